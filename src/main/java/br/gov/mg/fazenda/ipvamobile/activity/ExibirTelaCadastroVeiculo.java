/*
 * Shows the vehicle registration page; iniciar does no setup and always lets it load.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

public class ExibirTelaCadastroVeiculo extends HTML5MobileActivityAb {

	@Override
	protected String getArquivoHtml() {
		return "file:///android_asset/cadastrar_veiculo.html";
	}

	@Override
	public String iniciar() {
		return "true";
	}

}
