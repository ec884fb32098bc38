/*
 * Deletes a stored vehicle as soon as the screen opens, then shows the registered-vehicles page
 * with a confirmation toast. iniciar runs on the base class's background task, so the delete
 * finishes before the page loads, and the page then calls getVeiculosCadastrados through the
 * JavaScript bridge to list what remains.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

import android.database.sqlite.SQLiteDatabase;

import br.gov.mg.fazenda.ipvamobile.dao.DatabaseHelper;
import br.gov.mg.fazenda.ipvamobile.dao.VeiculoContract;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;
import br.gov.mg.fazenda.ipvamobile.util.MensagemUtil;

import java.util.ArrayList;
import java.util.List;

public class ExcluirVeiculo extends HTML5MobileActivityAb{
	private String renavam;

	@Override
	protected String getArquivoHtml() {
		return "file:///android_asset/veiculo_cadastrado.html";
	}
	
	@Override
	public String iniciar() {
		renavam = parametros.get("renavam");
		
        DatabaseHelper lBDHelper = new DatabaseHelper (this);  
        SQLiteDatabase database = lBDHelper.getReadableDatabase();
        VeiculoContract.delete(database, renavam);
        database.close();
        lBDHelper.close();
        // The text after the slash becomes the toast shown by the base class, and "true" lets the
        // page load.
        return "true/"+ MensagemUtil.REGISTRO_EXCLUIDO;
	}

	public List<Veiculo> getVeiculosCadastrados() {
		DatabaseHelper lBDHelper = new DatabaseHelper (this);  
		SQLiteDatabase database = lBDHelper.getReadableDatabase();
		ArrayList<Veiculo> retorno = VeiculoContract.query(database);
		database.close();
		return retorno;
	}
	
}
