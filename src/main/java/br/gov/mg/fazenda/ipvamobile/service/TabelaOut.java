/*
 * Response holding an exercise year as text and a list of VencimentoPlacaPeriodo entries, besides
 * DefaultOut's status.
 */
package br.gov.mg.fazenda.ipvamobile.service;

import br.gov.mg.fazenda.ipvamobile.model.VencimentoPlacaPeriodo;

import java.util.ArrayList;

public class TabelaOut extends DefaultOut {
	
	private String anoExercicio;
	private ArrayList<VencimentoPlacaPeriodo> placas;
	
	public TabelaOut() {
		super();
		this.setPlacas(new ArrayList<VencimentoPlacaPeriodo>());
	}

	/**
	 * Failure result: unlike the no-argument constructor, this leaves placas null, so readers must
	 * check before iterating.
	 */
	public TabelaOut(boolean succes, int responseCode, String mensagemErro) {
		super(succes, responseCode, mensagemErro);
	}

	public String getAnoExercicio() {
		return anoExercicio;
	}

	public void setAnoExercicio(String ano) {
		this.anoExercicio = ano;
	}

	public ArrayList<VencimentoPlacaPeriodo> getPlacas() {
		return placas;
	}

	public void setPlacas(ArrayList<VencimentoPlacaPeriodo> placas) {
		this.placas = placas;
	}
	
}
