package br.gov.mg.fazenda.ipvamobile.model;

import android.provider.BaseColumns;

/**
 * Implements BaseColumns only to inherit the _ID and _COUNT column-name constants. It declares no
 * column of its own.
 */
public class Veiculo implements BaseColumns
{
	/**
	 * Local database id. It stays null until the row has been stored.
	 */
	private Integer codigo;
	private String nome;
	private String ano;
	private String anoExercicio;
	private String chassi;
	private String dataLicenciamento;
	private String impedimentos;
	private String marca;
	private String modelo;
	private String municipio;
	private String numeroAR;
	private String placa;
	/**
	 * Counts are held as strings, exactly as received, so they are never checked as numbers here.
	 */
	private String qtdeMultas;
	private String qtdeNotificacoes;
	private String seguroAnteriorPago;
	private String seguroPago;
	private String situacaoLicenciamento;
	private String renavam;
	/**
	 * Stored as 0 or 1 per the accessor docs. A primitive int defaults to 0, so a new vehicle
	 * receives no notifications until this is set.
	 */
	private int recebeNotificacao;

	//Datas de vencimento de cada parcela
	private String vencTaxaLicenc;
	/**
	 * The date fields below are strings with no format enforced. The service overwrites only
	 * venc1Parc to venc3Parc when a new scale appears; vencCotaUnica and vencTaxaLicenc keep their
	 * old values.
	 */
	private String vencCotaUnica;
	private String venc1Parc;
	private String venc2Parc;
	private String venc3Parc;

	/**
	 * Retorna o ano de licenciamento.
	 * @return Ano de licenciamento.
	 */
	public String getAno()
	{
		return ano;
	}
	/**
	 * Atualiza o ano de licenciamento.
	 * @param ano Ano de licenciamento.
	 */
	public void setAno(String ano)
	{
		this.ano = ano;
	}
	/**
	 * Retorna o chassi do veiculo.
	 * @return Chassi do veiculo.
	 */
	public String getChassi()
	{
		return chassi;
	}
	/**
	 * Altera o chassi do veiculo.
	 * @param chassi Chassi do veiculo.
	 */
	public void setChassi(String chassi)
	{
		this.chassi = chassi;
	}
	/**
	 * Retorna a data de licenciamento do veiculo.
	 * @return Data de licenciamento.
	 */
	public String getDataLicenciamento()
	{
		return dataLicenciamento;
	}
	/**
	 * Altera a data de licenciamento do veiculo.
	 * @param dataLicenciamento Data de licenciamento do veiculo.
	 */
	public void setDataLicenciamento(String dataLicenciamento)
	{
		this.dataLicenciamento = dataLicenciamento;
	}
	/**
	 * Retorna os impedimentos para o veiculo.
	 * @return Impedimentos para o veiculo.
	 */
	public String getImpedimentos()
	{
		return impedimentos;
	}
	/**
	 * Atualiza os impedimentos para o veiculo.
	 * @param impedimentos Impedimento para o veiculo.
	 */
	public void setImpedimentos(String impedimentos)
	{
		this.impedimentos = impedimentos;
	}
	/**
	 * Retorna a marca do veiculo.
	 * @return Marca do veiculo.
	 */
	public String getMarca()
	{
		return marca;
	}
	/**
	 * Atualiza marca do veiculo.
	 * @param marca Marca do veiculo.
	 */
	public void setMarca(String marca)
	{
		this.marca = marca;
	}
	/**
	 * Retorna o modelo do veiculo.
	 * @return Modelo do veiculo.
	 */
	public String getModelo()
	{
		return modelo;
	}
	/**
	 * Atualiza o modelo do veiculo.
	 * @param modelo Modelo do veiculo.
	 */
	public void setModelo(String modelo)
	{
		this.modelo = modelo;
	}
	/**
	 * Retorna o municipio relacionado ao veiculo.
	 * @return Municipio relacionado ao veiculo.
	 */
	public String getMunicipio()
	{
		return municipio;
	}
	/**
	 * Atualiza o municipio relacionado ao veiculo.
	 * @param municipio Municipio associado ao veiculo.
	 */
	public void setMunicipio(String municipio)
	{
		this.municipio = municipio;
	}
	/**
	 * Retorna numero do AR do veiculo.
	 * @return Numero do AR.
	 */
	public String getNumeroAR()
	{
		return numeroAR;
	}
	/**
	 * Atualiza numero do AR do veiculo.
	 * @param numeroAR Numero do AR do veiculo.
	 */
	public void setNumeroAR(String numeroAR)
	{
		this.numeroAR = numeroAR;
	}
	/**
	 * Retorna placa do veiculo.
	 * @return Placa do veiculo.
	 */
	public String getPlaca()
	{
		return placa;
	}
	/**
	 * Atualiza placa do veiculo.
	 * @param placa Placa do veiculo.
	 */
	public void setPlaca(String placa)
	{
		this.placa = placa;
	}
	/**
	 * Retorna a quantidade de multas associadas ao veiculo.
	 * @return Quantidade de multas associadas ao veiculo.
	 */
	public String getQtdeMultas()
	{
		return qtdeMultas;
	}
	/**
	 * Atualiza a quantidade de multas associadas ao veiculo.
	 * @param qtdeMultas Quantidade de multas associadas ao veiculo.
	 */
	public void setQtdeMultas(String qtdeMultas)
	{
		this.qtdeMultas = qtdeMultas;
	}
	/**
	 * Retorna quantidade de notificacoes associadas ao veiculo.
	 * @return Quantidade de notificacoes.
	 */
	public String getQtdeNotificacoes()
	{
		return qtdeNotificacoes;
	}
	/**
	 * Atualiza quantidade de notificacoes do veiculo.
	 * @param qtdeNotificacoes Quantidade de notificacoes do veiculo.
	 */
	public void setQtdeNotificacoes(String qtdeNotificacoes)
	{
		this.qtdeNotificacoes = qtdeNotificacoes;
	}
	/**
	 * Retorna seguro anterior pago.
	 * @return Seguro anterior pago.
	 */
	public String getSeguroAnteriorPago()
	{
		return seguroAnteriorPago;
	}
	/**
	 * Atualiza seguro anterior pago.
	 * @param seguroAnteriorPago Seguro anterior pago.
	 */
	public void setSeguroAnteriorPago(String seguroAnteriorPago)
	{
		this.seguroAnteriorPago = seguroAnteriorPago;
	}
	/**
	 * Retorna se pagou o seguro.
	 * @return Indicacao se pagou o seguro.
	 */
	public String getSeguroPago()
	{
		return seguroPago;
	}
	/**
	 * Atualiza se o seguro foi pago.
	 * @param seguroPago Seguro foi pago.
	 */
	public void setSeguroPago(String seguroPago)
	{
		this.seguroPago = seguroPago;
	}
	/**
	 * Retorna situacao do licenciamento do veiculo.
	 * @return Situacao do licenciamento para o veiculo.
	 */
	public String getSituacaoLicenciamento()
	{
		return this.situacaoLicenciamento;
	}
	/**
	 * Atualiza situacao do licenciamento do veiculo.
	 * @param situacaoLicenciamento Situacao do licenciamento para o veiculo.
	 */
	public void setSituacaoLicenciamento(String situacaoLicenciamento)
	{
		this.situacaoLicenciamento = situacaoLicenciamento;
	}
	/**
	 * Retorna codigo identificador do veiculo no banco de dados local.
	 * @return Codigo identificador do veiculo.
	 */
	public Integer getCodigo()
	{
		return codigo;
	}
	/**
	 * Atualiza codigo identificador do banco de dados local.
	 * @param codigo Codigo identificador do veiculo no banco de dados.
	 */
	public void setCodigo(Integer codigo)
	{
		this.codigo = codigo;
	}
	/**
	 * Retorna nome relacionado ao veiculo.
	 * @return Nome relacionado ao veiculo.
	 */
	public String getNome()
	{
		return nome;
	}
	/**
	 * Atualiza o nome relacionado ao veiculo.
	 * @param nome Nome associado ao veiculo.
	 */
	public void setNome(String nome)
	{
		this.nome = nome;
	}
	/**
	 * Retorna o renavam do veiculo.
	 * @return Renavam do veiculo.
	 */
	public String getRenavam()
	{
		return renavam;
	}
	/**
	 * Atualiza o renavam do veiculo.
	 * @param renavam Renavam do veiculo.
	 */
	public void setRenavam(String renavam)
	{
		this.renavam = renavam;
	}
	/**
	 * Retorna se o veiculo deve receber notificacoes.
	 * @return 0 caso nao deva receber, 1 caso contrario.
	 */
	public int getRecebeNotificacao()
	{
		return recebeNotificacao;
	}
	/**
	 * Se o veiculo deve receber notificacoes.
	 * @param recebeNotificacao 0 caso nao deva receber, 1 caso contrario.
	 */
	public void setRecebeNotificacao(int recebeNotificacao)
	{
		this.recebeNotificacao = recebeNotificacao;
	}
	/**
	 * Retorna o ano em exercicio.
	 * @return Ano em exercicio.
	 */
	public String getAnoExercicio()
	{
		return anoExercicio;
	}
	/**
	 * Atualiza o ano em exercicio.
	 * @param anoExercicio Ano em exercicio para o veiculo.
	 */
	public void setAnoExercicio(String anoExercicio)
	{
		this.anoExercicio = anoExercicio;
	}
	/**
	 * Retorna data de vencimento da cota unica.
	 * @return Data de vencimento da cota unica.
	 */
	public String getVencCotaUnica()
	{
		return vencCotaUnica;
	}
	/**
	 * Atualiza data de vencimento da cota unica.
	 * @param vencCotaUnica Vencimento da cota unica.
	 */
	public void setVencCotaUnica(String vencCotaUnica)
	{
		this.vencCotaUnica = vencCotaUnica;
	}
	/**
	 * Retorna data de vencimento da taxa de licenciamento.
	 * @return Data de vencimento da taxa de licenciamento.
	 */
	public String getVencTaxaLicenc()
	{
		return vencTaxaLicenc;
	}
	/**
	 * Atualiza data de vencimento da taxa de licenciamento.
	 * @param vencTaxaLicenc Data de vencimento da taxa de licenciamento.
	 */
	public void setVencTaxaLicenc(String vencTaxaLicenc)
	{
		this.vencTaxaLicenc = vencTaxaLicenc;
	}
	/**
	 * Retorna vencimento da primeira parcela de pagamento.
	 * @return Vencimento da primeira parcela.
	 */
	public String getVenc1Parc()
	{
		return venc1Parc;
	}
	/**
	 * Atualiza vencimento da primeira parcela de pagamento.
	 * @param venc1Parc Vencimento da primeira parcela.
	 */
	public void setVenc1Parc(String venc1Parc)
	{
		this.venc1Parc = venc1Parc;
	}
	/**
	 * Retorna vencimento da segunda parcela de pagamento.
	 * @return Vencimento da segunda parcela.
	 */
	public String getVenc2Parc()
	{
		return venc2Parc;
	}
	/**
	 * Atualiza vencimento da segunda parcela de pagamento.
	 * @param venc2Parc Vencimento da segunda parcela.
	 */
	public void setVenc2Parc(String venc2Parc)
	{
		this.venc2Parc = venc2Parc;
	}
	/**
	 * Retorna vencimento da terceira parcela de pagamento.
	 * @return Vencimento da terceira parcela.
	 */
	public String getVenc3Parc()
	{
		return venc3Parc;
	}
	/**
	 * Atualiza vencimento da terceira parcela de pagamento.
	 * @param venc3Parc Vencimento da terceira parcela.
	 */
	public void setVenc3Parc(String venc3Parc)
	{
		this.venc3Parc = venc3Parc;
	}
}
