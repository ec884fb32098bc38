/*
 * Opens the vehicle edit page for one renavam: iniciar keeps the renavam passed in the intent
 * parameters, and the page later calls getVeiculo through the JavaScript bridge to read that
 * vehicle's stored data.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

import android.database.sqlite.SQLiteDatabase;

import br.gov.mg.fazenda.ipvamobile.dao.DatabaseHelper;
import br.gov.mg.fazenda.ipvamobile.dao.VeiculoContract;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;

import java.util.ArrayList;

public class ExibirTelaAlteraVeiculo extends HTML5MobileActivityAb {
	private String renavam;

	@Override
	protected String getArquivoHtml() {
		return "file:///android_asset/alterar_veiculo.html";
	}

	@Override
	public String iniciar() {
		renavam = parametros.get("renavam");
		return "true";
	}

	public Veiculo getVeiculo() {
		DatabaseHelper lBDHelper = new DatabaseHelper(this);
		SQLiteDatabase database = lBDHelper.getReadableDatabase();
		Veiculo dadosVeiculo = null;
		ArrayList<String> params = new ArrayList<String>();
		params.add(renavam);
		// The renavam is a bound parameter matched exactly; only the first row is used, and null
		// is returned when nothing matches.
		ArrayList<Veiculo> retorno = VeiculoContract.query(database, "renavam=?", params);
		if (retorno != null && retorno.size() > 0) {
			dadosVeiculo = retorno.get(0);
		}
		database.close();
		lBDHelper.close();
		return dadosVeiculo;
	}

}
