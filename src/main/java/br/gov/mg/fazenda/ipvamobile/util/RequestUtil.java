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
		// Without a '?', indexOf gives -1 and the whole string is used.
		String s = url.substring(url.indexOf("?") + 1);
		try {
			// The query is decoded here and each key and value is decoded again below, so an
			// encoded '&' or '=' splits pairs, and doubly encoded text is decoded twice.
			s = URLDecoder.decode(s, "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return getParametrosGET(s);
	}

	public static HashMap<String, String> getParametrosGET(String parametros){
		HashMap<String, String> mapa = new HashMap<String, String>();
		
		String[] params = parametros.split("[&]");
	    for (String s:params){
	    	// split drops trailing empty parts, so "a=" becomes a key with an empty value; a value
	    	// containing '=' is cut at its second '='.
	    	String[] chaveValor = s.split("=");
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
