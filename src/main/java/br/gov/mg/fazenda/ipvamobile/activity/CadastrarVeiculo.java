/*
 * Registers a vehicle in the local SQLite database from the RENAVAM, name and notification flag
 * that the HTML page passes in parametros. iniciar copies those values into the SessionUtils
 * vehicle and queries the vehicle-data web service. It rejects a RENAVAM already stored, then
 * inserts a Veiculo built from the session values plus the first payment entry of the response.
 * The result goes back to the page as "true/" or "false/" followed by a message.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

import android.database.sqlite.SQLiteDatabase;

import br.gov.mg.fazenda.ipvamobile.R;
import br.gov.mg.fazenda.ipvamobile.controller.ConsultaDadosVeiculoService;
import br.gov.mg.fazenda.ipvamobile.controller.SessionUtils;
import br.gov.mg.fazenda.ipvamobile.dao.DatabaseHelper;
import br.gov.mg.fazenda.ipvamobile.dao.VeiculoContract;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaDadosVeiculoIn;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaDadosVeiculoOut;
import br.gov.mg.fazenda.ipvamobile.util.MensagemUtil;
import br.gov.mg.fazenda.ipvamobile.util.ResponseCode;

import java.util.ArrayList;
import java.util.List;

/**
 * @description Activity responsável pela ordem de serviço da inserção de um determinado veículo no banco de dados interno.
 */
public class CadastrarVeiculo extends HTML5MobileActivityAb {
	
	private String renavam;
	private String nomeVeiculo;
	private Integer recebeNotificacao;
	
	@Override
	protected String getArquivoHtml() {
		return "file:///android_asset/veiculo_cadastrado.html";
	}
	
	@Override
	public String iniciar() {
		// Recebe o renavam e nome do veículo digitado pelo usuário do HTML5MobileActivityAb através do metodo OnJavascriptInterface
		renavam = parametros.get("renavam");
		// A blank name is kept as typed; otherwise only the first character is upper-cased, so
		// "fusca" becomes "Fusca".
		nomeVeiculo = parametros.get("nomeVeiculo");
		
		// Colocar primeira letra maiúscula
		if (nomeVeiculo.trim().length() > 0) nomeVeiculo = Character.toUpperCase(nomeVeiculo.charAt(0)) + nomeVeiculo.substring(1);
		
		try {
			// When checkNotificacao is absent, get returns null and the NullPointerException falls
			// to 0; any value other than "true" also gives 0.
			recebeNotificacao = parametros.get("checkNotificacao").equals("true") ? 1 : 0;
		}catch (NullPointerException e) {
			recebeNotificacao = 0;
		}
		
		// Colocar dados na sessão
		SessionUtils.getInstance().getVeiculo().setRenavam(renavam);
		SessionUtils.getInstance().getVeiculo().setNome(nomeVeiculo);
		SessionUtils.getInstance().getVeiculo().setRecebeNotificacao(recebeNotificacao);
		
		try {
			
			// Realiza a consulta no webservice
			ConsultaDadosVeiculoService consultaDadosVeiculoServc = new ConsultaDadosVeiculoService();
            // Token and platform come from string resources and are sent with every query.
            ConsultaDadosVeiculoIn consulta = new ConsultaDadosVeiculoIn(getResources().getString(R.string.token), getResources().getString(R.string.plataforma));
            consulta.setRenavam(renavam);
            ConsultaDadosVeiculoOut resposta = consultaDadosVeiculoServc.executa(consulta);
            
            // Verifica se a consulta ao web service foi realizado com sucesso
            if (resposta != null && resposta.getMensagemErro().equals("")){
            	
            	// Verifica se o veículo já está cadastrado
        		DatabaseHelper lBDHelper = new DatabaseHelper(this);
        		SQLiteDatabase lSQLiteDB  = lBDHelper.getReadableDatabase();
        		ArrayList<String> params = new ArrayList<String>();
        		params.add(renavam);
        		// The RENAVAM is bound as a selection argument, so only rows with exactly that
        		// value match.
        		ArrayList<Veiculo> retorno = VeiculoContract.query(lSQLiteDB, "renavam=?", params);
        		
        		// The read-only handle is closed before the duplicate check so that a fresh
        		// writable handle can be opened for the insert.
        		lSQLiteDB.close();
        		lBDHelper.close();
        		if (retorno != null && !retorno.isEmpty()) {
        			
        			// Returns before inserting, so a duplicate RENAVAM leaves the stored row and
        			// its name unchanged.
        			return "false/" + MensagemUtil.RENAVAM_EXISTENTE_CADASTRO;
        		
        		} else { // Realiza a inserção
        	
        			// Coletar os dados do veículo seleciona e montar o objeto Veiculo.
        			Veiculo lVeiculo = new Veiculo();
        			// Name, RENAVAM and flag are read back from the session, which holds the
        			// values set just above.
        			lVeiculo.setNome(SessionUtils.getInstance().getVeiculo().getNome());
        			lVeiculo.setRenavam(SessionUtils.getInstance().getVeiculo().getRenavam());
        			lVeiculo.setRecebeNotificacao(SessionUtils.getInstance().getVeiculo().getRecebeNotificacao());
        			lVeiculo.setAno(resposta.getAno()); 
        			lVeiculo.setMarca(resposta.getMarca());
        			lVeiculo.setModelo(resposta.getModelo());
        			lVeiculo.setPlaca(resposta.getPlaca());
        			// Only the first payment entry is stored; an empty list throws here, and the
        			// outer catch turns that into SERVICO_INDISPONIVEL.
        			lVeiculo.setAnoExercicio(resposta.getPagamentos().get(0).getExercicio());
        			lVeiculo.setVenc1Parc(resposta.getPagamentos().get(0).getDataVencimentoP1());
        			lVeiculo.setVenc2Parc(resposta.getPagamentos().get(0).getDataVencimentoP2());
        			lVeiculo.setVenc3Parc(resposta.getPagamentos().get(0).getDataVencimentoP3());
        			lVeiculo.setVencCotaUnica(resposta.getPagamentos().get(0).getDataVencimentoParcelaUnica());
        			lVeiculo.setVencTaxaLicenc(resposta.getPagamentos().get(0).getDataVencimentoTaxaLic());
        			
        			// Inicializa recurso novamente para salvar no banco de dados.
        			lBDHelper = new DatabaseHelper(this);
        			lSQLiteDB  = lBDHelper.getWritableDatabase();
        			
        			// Salva veículo
        			try {
        				// The finally block closes the writable handle even if the insert throws;
        				// that exception then reaches the outer catch.
        				VeiculoContract.insert(lSQLiteDB, lVeiculo);
        			} finally {
        				lSQLiteDB.close();
        				lBDHelper.close();
        			}
        			
                }
           
            } else {
                // A missing response, or an error whose response code is INVALID_JSON, gives the
                // generic message; any other non-empty server message is shown to the user.
                if (resposta == null) {
                    return "false/" + MensagemUtil.SERVICO_INDISPONIVEL;
                } else if (!resposta.getMensagemErro().equals("") && resposta.getResponseCode() != ResponseCode.INVALID_JSON) {
                    return "false/" + resposta.getMensagemErro();
                } else {
                    return "false/" + MensagemUtil.SERVICO_INDISPONIVEL;
                }
            }
			
		} catch (Exception e) {
			// Every exception, from the network or from the database, is reported with the same
			// generic message.
			return "false/" + MensagemUtil.SERVICO_INDISPONIVEL;
		}
		
		// Reached only after a successful insert, since every other path has already returned.
		return "true/" + MensagemUtil.REGISTRO_INCLUIDO;
	}
	
	 /**
     * Método que consulta todos os veículos cadastrados e atualiza o adaptador
     */
    public List<Veiculo> getVeiculosCadastrados() {
    	// Reads every stored vehicle with no filter and closes both handles before returning the
    	// list.
    	DatabaseHelper lBDHelper = new DatabaseHelper(this);
		SQLiteDatabase lSQLiteDB  = lBDHelper.getReadableDatabase();
		ArrayList<Veiculo> retorno = VeiculoContract.query(lSQLiteDB);
		lBDHelper.close();
		lSQLiteDB.close();
		
		return retorno;
    }
}
