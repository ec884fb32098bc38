/*
 * Response for a vehicle-data query. On top of DefaultOut's success flag, code and message, it
 * holds the vehicle's year, chassis, licensing date and status, impediments, make, model,
 * municipality, plate, fine and notice counts, insurance flags and a list of Pagamento entries.
 * Every value, counts included, is kept as a String with no parsing or checks. A caller either
 * fills it through the full constructor or the setters, or builds a failure with the
 * three-argument constructor.
 */
package br.gov.mg.fazenda.ipvamobile.service;

import br.gov.mg.fazenda.ipvamobile.model.Pagamento;

import java.util.ArrayList;
import java.util.List;

public class ConsultaDadosVeiculoOut extends DefaultOut{

	public ConsultaDadosVeiculoOut() {
		super();
	}

	/**
	 * Calls DefaultOut's no-argument constructor, so the result starts as a success with code 200
	 * and an empty message. The pagamentos initializer runs before this body, so the list passed
	 * in replaces the default empty one, and passing null leaves pagamentos null.
	 */
	public ConsultaDadosVeiculoOut(String ano, String chassi, String dataLicenciamento, String impedimentos,
			String marca, String modelo, String municipio, String numeroAR, String placa, String qtdeMultas,
			String qtdeNotificacoes, String seguroAnteriorPago, String seguroPago, String situacaoLicenciamento,
			List<Pagamento> pagamentos) {
		super();
		this.ano = ano;
		this.chassi = chassi;
		this.dataLicenciamento = dataLicenciamento;
		this.impedimentos = impedimentos;
		this.marca = marca;
		this.modelo = modelo;
		this.municipio = municipio;
		this.numeroAR = numeroAR;
		this.placa = placa;
		this.qtdeMultas = qtdeMultas;
		this.qtdeNotificacoes = qtdeNotificacoes;
		this.seguroAnteriorPago = seguroAnteriorPago;
		this.seguroPago = seguroPago;
		this.situacaoLicenciamento = situacaoLicenciamento;
		this.pagamentos = pagamentos;
	}

	/**
	 * Failure result: the status fields come from the arguments, every vehicle field stays null
	 * and pagamentos is an empty list.
	 */
	public ConsultaDadosVeiculoOut(boolean succes, int responseCode, String mensagemErro) {
		super(succes, responseCode, mensagemErro);
	}

	/**
	 * Starts as an empty list under every constructor except the full one, which may replace it.
	 * The getter returns this same list, so changes made through it change the result.
	 */
	private List<Pagamento> pagamentos = new ArrayList<Pagamento>();

	public List<Pagamento> getPagamentos() {
		return pagamentos;
	}

	public void setPagamentos(List<Pagamento> pagamentos) {
		this.pagamentos = pagamentos;
	}

	private String ano;
	private String chassi;
	private String dataLicenciamento;
	private String impedimentos;
	private String marca;
	private String modelo;
	private String municipio;
	private String numeroAR;
	private String placa;
	private String qtdeMultas;
	private String qtdeNotificacoes;
	private String seguroAnteriorPago;
	private String seguroPago;
	private String situacaoLicenciamento;

	public String getAno() {
		return ano;
	}

	public void setAno(String ano) {
		this.ano = ano;
	}

	public String getChassi() {
		return chassi;
	}

	public void setChassi(String chassi) {
		this.chassi = chassi;
	}

	public String getDataLicenciamento() {
		return dataLicenciamento;
	}

	public void setDataLicenciamento(String dataLicenciamento) {
		this.dataLicenciamento = dataLicenciamento;
	}

	public String getImpedimentos() {
		return impedimentos;
	}

	public void setImpedimentos(String impedimentos) {
		this.impedimentos = impedimentos;
	}

	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}

	public String getModelo() {
		return modelo;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public String getMunicipio() {
		return municipio;
	}

	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	public String getNumeroAR() {
		return numeroAR;
	}

	public void setNumeroAR(String numeroAR) {
		this.numeroAR = numeroAR;
	}

	public String getPlaca() {
		return placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	public String getQtdeMultas() {
		return qtdeMultas;
	}

	public void setQtdeMultas(String qtdeMultas) {
		this.qtdeMultas = qtdeMultas;
	}

	public String getQtdeNotificacoes() {
		return qtdeNotificacoes;
	}

	public void setQtdeNotificacoes(String qtdeNotificacoes) {
		this.qtdeNotificacoes = qtdeNotificacoes;
	}

	public String getSeguroAnteriorPago() {
		return seguroAnteriorPago;
	}

	public void setSeguroAnteriorPago(String seguroAnteriorPago) {
		this.seguroAnteriorPago = seguroAnteriorPago;
	}

	public String getSeguroPago() {
		return seguroPago;
	}

	public void setSeguroPago(String seguroPago) {
		this.seguroPago = seguroPago;
	}

	public String getSituacaoLicenciamento() {
		return situacaoLicenciamento;
	}

	public void setSituacaoLicenciamento(String situacaoLicenciamento) {
		this.situacaoLicenciamento = situacaoLicenciamento;
	}

	
}
