/*
 * Request for vehicle data: DefaultIn receives the token and platform, and renavam stays null
 * until setRenavam is called.
 */
package br.gov.mg.fazenda.ipvamobile.service;

public class ConsultarDadosVeiculoIn extends DefaultIn {

	private String renavam;
	
	public ConsultarDadosVeiculoIn(String token, String plataforma) {
		super(token, plataforma);
	}

	public String getRenavam() {
		return renavam;
	}

	public void setRenavam(String renavam) {
		this.renavam = renavam;
	}	
}
