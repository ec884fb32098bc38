/*
 * Holds the app's shared state in one lazily created instance: the vehicle and payment data of the
 * last query, plus a single user session with an expiry time. The static toSessionUtils copies a
 * query reply into that instance, and the session methods compare the caller's id with the stored
 * one by reference, moving the expiry 300 hours ahead on start and on each successful check.
 */
package br.gov.mg.fazenda.ipvamobile.controller;

import br.gov.mg.fazenda.ipvamobile.model.DadosVeiculo;
import br.gov.mg.fazenda.ipvamobile.model.Pagamento;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaDadosVeiculoOut;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SessionUtils {

	/**
	 * Public and static, so it can be read or replaced directly; getInstance creates it only while
	 * it is still null.
	 */
	public static SessionUtils instance;
	
	private Object sessionId;
	private Date sessionExpire;
	
	/**
	 * Created eagerly and never replaced, so toSessionUtils and the getters below work on the same
	 * DadosVeiculo.
	 */
	private DadosVeiculo consultaVeiculo = new DadosVeiculo();
	private String renavam;
	private String nomeVeiculo;
	private int recebeNotificacao;
	private String anoAtual;
	
	private SessionUtils() {}

	public static SessionUtils getInstance() {
         if (instance == null) {
               instance = new SessionUtils();
         }
         return instance;
   }
	
	/**
	 * Overwrites the stored vehicle fields with the reply, taking renavam and name from the
	 * arguments. The reply needs at least six payments: the first becomes the current payment and
	 * supplies anoAtual, and the first six replace the stored list in order.
	 */
	public static void toSessionUtils(ConsultaDadosVeiculoOut resposta, String renavam, String nomeVeiculo) {
		
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setAno(resposta.getAno());
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setChassi(resposta.getChassi());
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setDataLicenciamento(resposta.getDataLicenciamento());
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setImpedimentos(resposta.getImpedimentos());
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setMarca(resposta.getMarca());
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setModelo(resposta.getModelo());
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setMunicipio(resposta.getMunicipio());
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setNome(nomeVeiculo);
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setNumeroAR(resposta.getNumeroAR());
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setPlaca(resposta.getPlaca());
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setQtdeMultas(resposta.getQtdeMultas());
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setQtdeNotificacoes(resposta.getQtdeNotificacoes());
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setRenavam(renavam);
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setSeguroAnteriorPago(resposta.getSeguroAnteriorPago());
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setSeguroPago(resposta.getSeguroPago());
		SessionUtils.getInstance().getConsultaVeiculo().getVeiculo().setSituacaoLicenciamento(resposta.getSituacaoLicenciamento());
		SessionUtils.getInstance().getConsultaVeiculo().setPagamentoAtual(resposta.getPagamentos().get(0));
		
		// Clearing first leaves exactly six entries after each query.
		SessionUtils.getInstance().getPagamentos().clear();
		SessionUtils.getInstance().getPagamentos().add(resposta.getPagamentos().get(0));
		SessionUtils.getInstance().getPagamentos().add(resposta.getPagamentos().get(1));
		SessionUtils.getInstance().getPagamentos().add(resposta.getPagamentos().get(2));
		SessionUtils.getInstance().getPagamentos().add(resposta.getPagamentos().get(3));
		SessionUtils.getInstance().getPagamentos().add(resposta.getPagamentos().get(4));
		SessionUtils.getInstance().getPagamentos().add(resposta.getPagamentos().get(5));
		
		SessionUtils.getInstance().setAnoAtual(resposta.getPagamentos().get(0).getExercicio());
	}
	
	/**
	 * Same copy, then swaps the current payment taken from index 0 for the given one; the list and
	 * anoAtual stay as set from the reply.
	 */
	public static void toSessionUtils(ConsultaDadosVeiculoOut resposta, String renavam, String nomeVeiculo, Pagamento pagamentoAtual) {
		toSessionUtils(resposta, renavam, nomeVeiculo);
		SessionUtils.getInstance().getConsultaVeiculo().setPagamentoAtual(pagamentoAtual);
	}

	//Criar sessao de usuario
	public boolean startUserSession(Object sessionId){
			this.sessionId = sessionId;
			return renewUserSession(sessionId);
	}

	//Renovar sessao de usuario
	private boolean renewUserSession(Object sessionId){
			boolean renovada = false;
			// Identity check: the same object given to startUserSession must be passed again; an
			// equal but different object fails.
			if (this.sessionId == sessionId) {
					Calendar cal = Calendar.getInstance();
					cal.add(Calendar.HOUR, 300);
					this.sessionExpire = cal.getTime();
					renovada = true;
			}
			return renovada;
	}	

	//Verificar sessao ativa
	public boolean isActiveUserSession(Object sessionId){
			// With no session yet, the first check starts one for this id, so it then passes.
			if (this.sessionExpire == null) {
					startUserSession(sessionId);
			}
			boolean ativa = false;
			// Active while now is not past the expiry and the id is the same object; each active
			// check renews the expiry.
			if (this.sessionExpire.compareTo(new Date()) >= 0 && this.sessionId == sessionId) {
					ativa = true;
			}
			if (ativa) {
					renewUserSession(sessionId);
			}
			return ativa;
	}

	//Fechar sessao de usuario
	public boolean closeUserSession(Object sessionId){
			boolean encerrada = false;
			if(this.sessionId == sessionId){
					Calendar cal = Calendar.getInstance();
					// Setting the expiry to now makes later checks fail once the clock moves on; a
					// different id leaves the session unchanged and returns false.
					this.sessionExpire = cal.getTime();
					encerrada = true;
			}
			return encerrada;
	}

	public DadosVeiculo getConsultaVeiculo() {
		return consultaVeiculo;
	}

	public Veiculo getVeiculo() {
		return consultaVeiculo.getVeiculo();
	}
	
	public void setVeiculo(Veiculo veiculo) {
		consultaVeiculo.setVeiculo(veiculo);
	}

	public List<Pagamento> getPagamentos() {
		return consultaVeiculo.getPagamentos();
	}
	
	public void setPagamento(List<Pagamento> pagamento) {
		consultaVeiculo.setPagamentos(pagamento);
	}

	public String getRenavam() {
		return renavam;
	}

	public void setRenavam(String renavam) {
		this.renavam = renavam;
	}

	public String getNomeVeiculo() {
		return nomeVeiculo;
	}

	public void setNomeVeiculo(String nomeVeiculo) {
		this.nomeVeiculo = nomeVeiculo;
	}

	public int getRecebeNotificacao() {
		return recebeNotificacao;
	}

	public void setRecebeNotificacao(int recebeNotificacao) {
		this.recebeNotificacao = recebeNotificacao;
	}

	public String getAnoAtual() {
		return anoAtual;
	}

	public void setAnoAtual(String anoAtual) {
		this.anoAtual = anoAtual;
	}

}
