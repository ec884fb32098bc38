package br.gov.mg.fazenda.ipvamobile.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Classe referente à camada de Util da aplicação, responsável por encapsular procedimentos muito utilizados ou particularidades da implementação
 * de certas interfaces 
 *
 */
public class RequestUtil {
	
	public static HashMap<String, String> getParametrosGETFromUrl(String url){
		// Without a '?', indexOf gives -1 and the whole string is used. Each key and value is
		// decoded once, after the split, by getParametrosGET.
		String s = url.substring(url.indexOf("?") + 1);
		return getParametrosGET(s);
	}

	public static HashMap<String, String> getParametrosGET(String parametros){
		HashMap<String, String> mapa = new HashMap<String, String>();
		
		String[] params = parametros.split("[&]");
	    for (String s:params){
	    	// Split at the first '=' only, so "a=" gives an empty value and a value keeps its own '='.
	    	String[] chaveValor = s.split("=", 2);
	    	if (chaveValor.length == 1)
	    		chaveValor = new String[] {chaveValor[0], ""};
	    	try {
				// A repeated key keeps its last value.
				mapa.put(URLDecoder.decode(chaveValor[0], "UTF8"), URLDecoder.decode(chaveValor[1], "UTF8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	    }
	    
	    return mapa;
	}

}
