package br.gov.mg.fazenda.ipvamobile.activity;

import android.database.sqlite.SQLiteDatabase;

import br.gov.mg.fazenda.ipvamobile.R;
import br.gov.mg.fazenda.ipvamobile.controller.ConsultaSituacaoVeiculoService;
import br.gov.mg.fazenda.ipvamobile.controller.SessionUtils;
import br.gov.mg.fazenda.ipvamobile.dao.DatabaseHelper;
import br.gov.mg.fazenda.ipvamobile.dao.VeiculoContract;
import br.gov.mg.fazenda.ipvamobile.model.DadosVeiculo;
import br.gov.mg.fazenda.ipvamobile.model.Pagamento;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaDadosVeiculoOut;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaIpvaIn;
import br.gov.mg.fazenda.ipvamobile.util.MensagemUtil;
import br.gov.mg.fazenda.ipvamobile.util.ResponseCode;

import java.util.ArrayList;

/**
 * @description Activity responsável pela ordem de serviço da detalhamento dos pagamentos do determinado veículo.
 */
public class DetalharPagamentoEmAberto extends HTML5MobileActivityAb {

	private String renavam;

	@Override
	protected String getArquivoHtml() {
		return "file:///android_asset/vencimentos_veiculo.html";
	}

	/**
	 * Looks up the payment whose exercicio matches the "ano" parameter and puts it in the session
	 * with the response.
	 */
	@Override
	public String iniciar() {
		String ordemServico;

		// Recebe o renavam e ano digitado pelo usuário do HTML5MobileActivityAb através do metodo OnJavascriptInterface
		String ano = parametros.get("ano");
		renavam = parametros.get("renavam");

		try {

			// Realiza a consulta no webservice
			ConsultaSituacaoVeiculoService consultaSituacaoVeiculoServc = new ConsultaSituacaoVeiculoService();
			ConsultaIpvaIn consulta = new ConsultaIpvaIn(getResources().getString(R.string.token), getResources().getString(R.string.plataforma));
			consulta.setRenavam(renavam);
			ConsultaDadosVeiculoOut resposta = consultaSituacaoVeiculoServc.executa(consulta);

			// Verifica se a consulta ao web service foi realizado com sucesso
			if (resposta != null && resposta.getMensagemErro().equals("")) {

				// Stays null when no payment matches the year. It is still passed to the session
				// as null.
				Pagamento pagamentoAtual = null;
				for (Pagamento pagamento : resposta.getPagamentos()) {
					// An exercicio that is null throws here, and the catch then reports "service
					// unavailable".
					if (pagamento.getExercicio().equals(ano)) {
						pagamentoAtual = pagamento;
						break;
					}
				}

				// Colocar dados na sessão para a consulta do ano
				SessionUtils.toSessionUtils(resposta, renavam, getNomeVeiculoBD(renavam), pagamentoAtual);
				return "true";

			} else {

				if (resposta == null) {
					ordemServico = "false/" + MensagemUtil.SERVICO_INDISPONIVEL;

				} else {

					// Error text is shown to the user unless the code is 401; a 401 gets the
					// generic message.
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
	public DadosVeiculo getVeiculo() {
		return SessionUtils.getInstance().getConsultaVeiculo();
	}

	/**
	 * Método que retorna o ano atual definido na sessão ativa
	 * 
	 * @return String - Ano Atual
	 */
	public String getAnoAtual() {
		return SessionUtils.getInstance().getAnoAtual();
	}

	/**
	 * Método que retorna o nome de um determinado veículo que já está salvo no banco de dados interno.
	 */
	public String getNomeVeiculoBD(String renavam) {

		// Returns the stored name, or "Veículo" when no row matches the renavam.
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
