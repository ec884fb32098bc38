/*
 * Shows the renavam lookup page with no setup, since iniciar always returns "true" so the page
 * loads.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

/**
 * Classe da Tela de Renavam.
 */
public class ExibirTelaConsultaRenavam extends HTML5MobileActivityAb {

	@Override
	protected String getArquivoHtml() {
		return "file:///android_asset/consultar_veiculo.html";
	}

	@Override
	public String iniciar() {
		return "true";
	}

}
