/*
 * Request for an IPVA query: DefaultIn receives token and platform, and renavam stays null until
 * set.
 */
package br.gov.mg.fazenda.ipvamobile.service;

public class ConsultaIpvaIn extends DefaultIn {

	private String renavam;
	
	public ConsultaIpvaIn(String token, String plataforma) {
		super(token, plataforma);
	}

	public String getRenavam() {
		return renavam;
	}

	public void setRenavam(String renavam) {
		this.renavam = renavam;
	}	
}
