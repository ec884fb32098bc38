/*
 * Response that adds only a plate to DefaultOut's status; placa has package access and starts null
 * under both constructors.
 */
package br.gov.mg.fazenda.ipvamobile.service;

public class NovoIpvaOut extends DefaultOut {

	public NovoIpvaOut() {
		super();
	}

	public NovoIpvaOut(boolean succes, int responseCode, String mensagemErro) {
		super(succes, responseCode, mensagemErro);
	}

	String placa;
	
	public String getPlaca() {
		return placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}
}
