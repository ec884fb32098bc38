package br.gov.mg.fazenda.ipvamobile.util;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Classe referente à camada de Util da aplicação, responsável por encapsular procedimentos muito utilizados ou particularidades da implementação
 * de certas interfaces 
 *
 */
public class JSONParse {

	/**
	 * A new ObjectMapper is built on each call, so no mapper state is shared between calls.
	 */
	public static String toString(Object obj) throws Exception {
		return new ObjectMapper().writeValueAsString(obj);
	}

	/**
	 * Jackson raises an exception for malformed JSON or JSON that does not match the target class.
	 */
	public static <T> T fromString(String obj, Class<T> classe) throws Exception {
		return new ObjectMapper().readValue(obj, classe);
	}

}
