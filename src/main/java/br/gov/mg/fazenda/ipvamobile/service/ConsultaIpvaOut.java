package br.gov.mg.fazenda.ipvamobile.service;

/**
 * IPVA query response: the vehicle-data response plus the RENAVAM it answers for.
 */
public class ConsultaIpvaOut extends ConsultaDadosVeiculoOut {

	/**
	 * The only field this subclass adds. Every other part of the reply is inherited from
	 * ConsultaDadosVeiculoOut.
	 */
	private String renavam;

	public String getRenavam() {
		return renavam;
	}

	public void setRenavam(String renavam) {
		this.renavam = renavam;
	}
}
