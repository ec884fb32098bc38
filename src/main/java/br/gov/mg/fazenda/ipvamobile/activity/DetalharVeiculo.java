package br.gov.mg.fazenda.ipvamobile.activity;

import android.database.sqlite.SQLiteDatabase;

import br.gov.mg.fazenda.ipvamobile.dao.DatabaseHelper;
import br.gov.mg.fazenda.ipvamobile.dao.VeiculoContract;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;

import java.util.ArrayList;

/**
 * @description Activity responsável pela ordem de serviço da consulta do determinado veículo.
 */
public class DetalharVeiculo extends HTML5MobileActivityAb {
	
	private String renavam;
	
	@Override
	protected String getArquivoHtml() {
		return "file:///android_asset/dados_veiculo.html";
	}
	
	/**
	 * Only stores the renavam here. The row is read later, when the page calls getDadosVeiculo().
	 */
	@Override
	public String iniciar() {
		// Recebe o renavam do veículo digitado pelo usuário do HTML5MobileActivityAb através do metodo OnJavascriptInterface
		renavam = parametros.get("renavam");
		
		return "true";
	}
	
	/**
	 * Returns null when no stored row has this renavam, and the first row when several match.
	 */
	public Veiculo getDadosVeiculo(){
		DatabaseHelper lBDHelper = new DatabaseHelper(this);
		SQLiteDatabase lSQLiteDB  = lBDHelper.getReadableDatabase();
		
        Veiculo veiculo = null;
        ArrayList<String> params = new ArrayList<String>();
        params.add(renavam);
        ArrayList<Veiculo> retorno = VeiculoContract.query(lSQLiteDB, "renavam=?", params);
        
        //Verifica se existe veículo para montar o veículo.
        if(retorno != null && retorno.size() > 0){
        	veiculo = retorno.get(0);
        }
        
        lSQLiteDB.close();
        lBDHelper.close();
        
        return veiculo;
	}
}
