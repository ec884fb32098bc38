/*
 * Ends the app by killing its own process from iniciar, so no page is ever loaded.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

public class FinalizarAplicativo extends HTML5MobileActivityAb {

	@Override
	protected String getArquivoHtml() {
		return null;
	}
	
	@Override
	public String iniciar() {
		android.os.Process.killProcess(android.os.Process.myPid());
		return "false";
	}

}
