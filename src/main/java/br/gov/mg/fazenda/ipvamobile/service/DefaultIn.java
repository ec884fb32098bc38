package br.gov.mg.fazenda.ipvamobile.service;

/**
 * Common part of every request: the app version's token and the platform. Jackson writes its
 * getters as the request JSON.
 */
public class DefaultIn {

	/**
	 * There are no setters, so both values are fixed when the object is built and cannot change
	 * before it is written.
	 */
	private String token;
	private String plataforma;

	public DefaultIn(String token, String plataforma) {
		this.token = token;
		this.plataforma = plataforma;
	}

	public String getToken() {
		return token;
	}

	public String getPlataforma() {
		return plataforma;
	}
}
