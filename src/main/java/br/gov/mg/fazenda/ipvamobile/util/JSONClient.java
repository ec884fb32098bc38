/*
 * Contract for a call that turns a T request into a V result.
 */
package br.gov.mg.fazenda.ipvamobile.util;

public interface JSONClient<T, V> {
	 V executa(T t) throws Exception;
}
