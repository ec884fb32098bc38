package br.gov.mg.fazenda.ipvamobile.activity;

import android.database.sqlite.SQLiteDatabase;

import br.gov.mg.fazenda.ipvamobile.controller.SessionUtils;
import br.gov.mg.fazenda.ipvamobile.dao.DatabaseHelper;
import br.gov.mg.fazenda.ipvamobile.dao.VeiculoContract;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;
import br.gov.mg.fazenda.ipvamobile.util.MensagemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description Activity responsável pela ordem de serviço da alteração dos dados de um determinado veículo no banco de dados interno.
 */
public class AlterarDadosVeiculo extends HTML5MobileActivityAb {
	
	private String renavam;
	private String nomeVeiculo;
	private Integer recebeNotificacao;
	
	@Override
	protected String getArquivoHtml() {
		return "file:///android_asset/veiculo_cadastrado.html";
	}
	
	/**
	 * Updates only the name, renavam and notification flag. Every other field is copied from the
	 * stored row. Returns "true/<message>" on success, or "false" when no row has that renavam.
	 */
	@Override
	public String iniciar() {
		// Recebe o renavam e nome do veículo digitado pelo usuário do HTML5MobileActivityAb através do metodo OnJavascriptInterface
		renavam = parametros.get("renavam");
		// nomeVeiculo must not be null, because trim() is called on it. An empty or blank name is
		// kept as it is.
		nomeVeiculo = parametros.get("nomeVeiculo");
		boolean foiSalvo = false;
		
		// Colocar primeira letra maiúscula
		if (nomeVeiculo.trim().length() > 0) nomeVeiculo = Character.toUpperCase(nomeVeiculo.charAt(0)) + nomeVeiculo.substring(1);
		
		try {
			// A missing "checkNotificacao" parameter throws NullPointerException, which is handled
			// as 0 (no notifications). Any value other than "true" also gives 0.
			recebeNotificacao = parametros.get("checkNotificacao").equals("true") ? 1 : 0;
		}catch (NullPointerException e) {
			recebeNotificacao = 0;
		}
		
		// Colocar dados na sessão
		SessionUtils.getInstance().getVeiculo().setRenavam(renavam);
		SessionUtils.getInstance().getVeiculo().setNome(nomeVeiculo);
		SessionUtils.getInstance().getVeiculo().setRecebeNotificacao(recebeNotificacao);
		
		// Atualiza o veículo alterado no banco de dados interno do aplicativo
		DatabaseHelper lBDHelper = new DatabaseHelper(this);
		SQLiteDatabase lSQLiteDB  = lBDHelper.getReadableDatabase();
		ArrayList<String> params = new ArrayList<String>();
		params.add(renavam);
		ArrayList<Veiculo> retorno = VeiculoContract.query(lSQLiteDB, "renavam=?", params);
		
		//Verifica se existe veículo para fazer a alteração.
		if (retorno != null && !retorno.isEmpty()) {
			
			// Coletar os dados do veículo seleciona e montar o objeto Veiculo.
			Veiculo veiculo = retorno.get(0);
			// Copies the stored codigo, which VeiculoContract.update uses to find the row.
			Veiculo lVeiculo = new Veiculo();
			lVeiculo.setCodigo(veiculo.getCodigo());
			lVeiculo.setNome(SessionUtils.getInstance().getVeiculo().getNome());
			lVeiculo.setRenavam(SessionUtils.getInstance().getVeiculo().getRenavam());
			lVeiculo.setRecebeNotificacao(SessionUtils.getInstance().getVeiculo().getRecebeNotificacao());
			lVeiculo.setAno(veiculo.getAno()); 
			lVeiculo.setMarca(veiculo.getMarca());
			lVeiculo.setModelo(veiculo.getModelo());
			lVeiculo.setPlaca(veiculo.getPlaca());
			lVeiculo.setAnoExercicio(veiculo.getAnoExercicio());
			lVeiculo.setVenc1Parc(veiculo.getVenc1Parc());
			lVeiculo.setVenc2Parc(veiculo.getVenc2Parc());
			lVeiculo.setVenc3Parc(veiculo.getVenc3Parc());
			lVeiculo.setVencCotaUnica(veiculo.getVencCotaUnica());
			lVeiculo.setVencTaxaLicenc(veiculo.getVencTaxaLicenc());
			
			// Inicializa recurso novamente para salvar no banco de dados.
			lSQLiteDB.close();
			lBDHelper.close();
			lBDHelper = new DatabaseHelper(this);
			lSQLiteDB  = lBDHelper.getWritableDatabase();
			
			// Salva veículo
			VeiculoContract.update(lSQLiteDB, lVeiculo);
			
			foiSalvo = true;
		}
		
		lSQLiteDB.close();
		lBDHelper.close();
		
		return (foiSalvo) ? "true/" + MensagemUtil.REGISTRO_ALTERADO : "false";
	}
	
	 /**
     * Método que consulta todos os veículos cadastrados e atualiza o adaptador
     */
    public List<Veiculo> getVeiculosCadastrados() {
    	DatabaseHelper lBDHelper = new DatabaseHelper(this);
		SQLiteDatabase lSQLiteDB  = lBDHelper.getReadableDatabase();
		ArrayList<Veiculo> retorno = VeiculoContract.query(lSQLiteDB);
		lBDHelper.close();
		lSQLiteDB.close();
		
		return retorno;
    }
}
