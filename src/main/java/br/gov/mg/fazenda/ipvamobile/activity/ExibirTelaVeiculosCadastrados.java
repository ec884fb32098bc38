/*
 * Lists the vehicles stored on the device. The page calls getVeiculosCadastrados for the full list
 * and getNomeVeiculoBD to label one vehicle. The base class's onResume re-runs the page's
 * obterVeiculosCadastrados script, so the list refreshes whenever this screen comes back.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

import android.database.sqlite.SQLiteDatabase;

import br.gov.mg.fazenda.ipvamobile.dao.DatabaseHelper;
import br.gov.mg.fazenda.ipvamobile.dao.VeiculoContract;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;

import java.util.ArrayList;
import java.util.List;

public class ExibirTelaVeiculosCadastrados extends HTML5MobileActivityAb {

	@Override
	protected String getArquivoHtml() {
		return "file:///android_asset/veiculo_cadastrado.html";
	}

	@Override
	public String iniciar() {
		return "true";
	}

	public String getNomeVeiculoBD(String renavam) {
		DatabaseHelper lBDHelper = new DatabaseHelper(this);
		SQLiteDatabase database = lBDHelper.getReadableDatabase();
		ArrayList<String> params = new ArrayList<String>();
		params.add(renavam);
		ArrayList<Veiculo> retorno = VeiculoContract.query(database, "renavam=?", params);
		String nomeVeiculo;
		// A renavam with no stored row falls back to the generic label "Veículo".
		if(retorno != null && retorno.size() != 0)
			nomeVeiculo = retorno.get(0).getNome();
		else
			nomeVeiculo = "Veículo";
		database.close();
		lBDHelper.close();
		return nomeVeiculo;
	}
	
	public List<Veiculo> getVeiculosCadastrados() {
		DatabaseHelper lBDHelper = new DatabaseHelper(this);
		SQLiteDatabase database = lBDHelper.getReadableDatabase();
		// No filter is given, so every stored vehicle is returned.
		ArrayList<Veiculo> retorno = VeiculoContract.query(database);
		lBDHelper.close();
		database.close();
		return retorno;
	}

}
