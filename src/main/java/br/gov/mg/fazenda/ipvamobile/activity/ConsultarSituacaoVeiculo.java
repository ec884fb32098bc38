package br.gov.mg.fazenda.ipvamobile.activity;

import android.database.sqlite.SQLiteDatabase;

import br.gov.mg.fazenda.ipvamobile.R;
import br.gov.mg.fazenda.ipvamobile.controller.ConsultaSituacaoVeiculoService;
import br.gov.mg.fazenda.ipvamobile.controller.SessionUtils;
import br.gov.mg.fazenda.ipvamobile.dao.DatabaseHelper;
import br.gov.mg.fazenda.ipvamobile.dao.VeiculoContract;
import br.gov.mg.fazenda.ipvamobile.model.DadosVeiculo;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaDadosVeiculoOut;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaIpvaIn;
import br.gov.mg.fazenda.ipvamobile.util.MensagemUtil;
import br.gov.mg.fazenda.ipvamobile.util.ResponseCode;

import java.util.ArrayList;

/**
 * @description Activity responsável pela ordem de serviço da consulta da situação de um determinado veículo.
 */
public class ConsultarSituacaoVeiculo extends HTML5MobileActivityAb {
	
	private String renavam;
	
	@Override
	protected String getArquivoHtml() {
		return "file:///android_asset/situacao_veiculo.html";
	}
	
	/**
	 * Returns "true" after putting the response in the session, or "false/<message>". The message
	 * follows the same 401 rule as in the other activities.
	 */
	@Override
	public String iniciar() {
		String ordemServico;
		
		// Recebe o renavam digitado pelo usuário do HTML5MobileActivityAb através do metodo OnJavascriptInterface
		renavam = parametros.get("renavam");
		
		try {
			// Realiza a consulta no webservice
			ConsultaSituacaoVeiculoService consultaSituacaoVeiculoServc = new ConsultaSituacaoVeiculoService();
            ConsultaIpvaIn consulta = new ConsultaIpvaIn(getResources().getString(R.string.token), getResources().getString(R.string.plataforma));
            consulta.setRenavam(renavam);
            // The service is called with the renavam from the page; it isn't checked here first.
            ConsultaDadosVeiculoOut resposta = consultaSituacaoVeiculoServc.executa(consulta);
            
            // Verifica se a consulta ao web service foi realizado com sucesso
            if (resposta != null && resposta.getMensagemErro().equals("")){
            	
            	// Colocar dados na sessão para a consulta do ano
            	SessionUtils.toSessionUtils(resposta, renavam, getNomeVeiculoBD(renavam));
            	// On success, the session holds the response, the renavam and the stored name. The
            	// getters below read from the session.
            	ordemServico = "true";
            } else {
                if (resposta == null) {
                    ordemServico = "false/" + MensagemUtil.SERVICO_INDISPONIVEL;
                } else {
                    // A 401 is hidden behind the generic message even when there is an error text.
                    if (!resposta.getMensagemErro().equals("") && resposta.getResponseCode() != ResponseCode.INVALID_JSON) {
                        ordemServico = "false/" + resposta.getMensagemErro();
                    } else {
                        ordemServico = "false/" + MensagemUtil.SERVICO_INDISPONIVEL;
                    }
                }
            }
            
		} catch (Exception e) {
			ordemServico = "false/" + MensagemUtil.SERVICO_INDISPONIVEL;
		}
		
		return ordemServico;
	}

	/**
	 * Método que retorna veículo que está na sessão ativa
	 */
	public DadosVeiculo getVeiculo(){
		return SessionUtils.getInstance().getConsultaVeiculo();
	}
	
	
	/**
	 * Método que retorna o ano atual definido na sessão ativa
	 * @return String - Ano Atual
	 */
	public String getAnoAtual(){
		return SessionUtils.getInstance().getAnoAtual();
	}
	
	/**
	 * Método que retorna o nome de um determinado veículo que já está salvo no banco de dados interno.
	 */
	public String getNomeVeiculoBD(String renavam) {
		
		// Falls back to "Veículo" when this renavam isn't stored, so a vehicle that was only
		// looked up still gets a display name.
		String nomeVeiculo;
		DatabaseHelper lBDHelper = new DatabaseHelper(this);
        SQLiteDatabase lSQLiteDB = lBDHelper.getReadableDatabase();
        ArrayList<String> params = new ArrayList<String>();
        params.add(renavam);
        ArrayList<Veiculo> retorno = VeiculoContract.query(lSQLiteDB, "renavam=?", params);
        
        if (retorno != null && retorno.size() != 0) {
            nomeVeiculo = retorno.get(0).getNome();
        } else {
            nomeVeiculo = "Veículo";
        }

        lSQLiteDB.close();
        lBDHelper.close();
        
        return nomeVeiculo;
	}
}
