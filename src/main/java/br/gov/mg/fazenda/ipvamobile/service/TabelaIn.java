/*
 * Request for a table: DefaultIn receives token and platform, and exercicio stays null until set.
 */
package br.gov.mg.fazenda.ipvamobile.service;

public class TabelaIn extends DefaultIn{

	private Integer exercicio;
	
	public TabelaIn(String token, String plataforma) {
		super(token, plataforma);
	}

	public Integer getExercicio() {
		return exercicio;
	}

	public void setExercicio(Integer anoExercicio) {
		this.exercicio = anoExercicio;
	}

}
