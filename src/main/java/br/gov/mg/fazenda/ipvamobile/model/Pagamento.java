package br.gov.mg.fazenda.ipvamobile.model;

/**
 * One payment record as returned by the vehicle query. All values, amounts and dates alike, are
 * kept as unparsed strings.
 */
public class Pagamento
{
	private String situacao;
	private String exercicio;
	private String taxaLic;
	/**
	 * Each amount field is paired with its own due-date field. parcelaUnica is the single-payment
	 * option, and parcela1 to parcela3 are the instalments.
	 */
	private String dataVencimentoTaxaLic;

	/**
	 * The service reads only the three instalment dates from the first Pagamento of a response.
	 * Renaming those getters affects AvisoDisponibilidadeIPVAService.
	 */
	private String parcelaUnica;
	private String dataVencimentoParcelaUnica;

	private String parcela1;
	private String dataVencimentoP1;

	private String parcela2;
	private String dataVencimentoP2;

	private String parcela3;
	private String dataVencimentoP3;

	/**
	 * @return the exercicio
	 */
	public String getExercicio()
	{
		return exercicio;
	}

	/**
	 * @param exercicio the exercicio to set
	 */
	public void setExercicio(String exercicio)
	{
		this.exercicio = exercicio;
	}

	/**
	 * @return the taxaLic
	 */
	public String getTaxaLic()
	{
		return taxaLic;
	}

	/**
	 * @param taxaLic the taxaLic to set
	 */
	public void setTaxaLic(String taxaLic)
	{
		this.taxaLic = taxaLic;
	}

	/**
	 * @return the dataVencimentoTaxaLic
	 */
	public String getDataVencimentoTaxaLic()
	{
		return dataVencimentoTaxaLic;
	}

	/**
	 * @param dataVencimentoTaxaLic the dataVencimentoTaxaLic to set
	 */
	public void setDataVencimentoTaxaLic(String dataVencimentoTaxaLic)
	{
		this.dataVencimentoTaxaLic = dataVencimentoTaxaLic;
	}

	/**
	 * @return the parcelaUnica
	 */
	public String getParcelaUnica()
	{
		return parcelaUnica;
	}

	/**
	 * @param parcelaUnica the parcelaUnica to set
	 */
	public void setParcelaUnica(String parcelaUnica)
	{
		this.parcelaUnica = parcelaUnica;
	}

	/**
	 * @return the dataVencimentoParcelaUnica
	 */
	public String getDataVencimentoParcelaUnica()
	{
		return dataVencimentoParcelaUnica;
	}

	/**
	 * @param dataVencimentoParcelaUnica the dataVencimentoParcelaUnica to set
	 */
	public void setDataVencimentoParcelaUnica(String dataVencimentoParcelaUnica)
	{
		this.dataVencimentoParcelaUnica = dataVencimentoParcelaUnica;
	}

	/**
	 * @return the parcela1
	 */
	public String getParcela1()
	{
		return parcela1;
	}

	/**
	 * @param parcela1 the parcela1 to set
	 */
	public void setParcela1(String parcela1)
	{
		this.parcela1 = parcela1;
	}

	/**
	 * @return the dataVencimentoP1
	 */
	public String getDataVencimentoP1()
	{
		return dataVencimentoP1;
	}

	/**
	 * @param dataVencimentoP1 the dataVencimentoP1 to set
	 */
	public void setDataVencimentoP1(String dataVencimentoP1)
	{
		this.dataVencimentoP1 = dataVencimentoP1;
	}

	/**
	 * @return the parcela2
	 */
	public String getParcela2()
	{
		return parcela2;
	}

	/**
	 * @param parcela2 the parcela2 to set
	 */
	public void setParcela2(String parcela2)
	{
		this.parcela2 = parcela2;
	}

	/**
	 * @return the dataVencimentoP2
	 */
	public String getDataVencimentoP2()
	{
		return dataVencimentoP2;
	}

	/**
	 * @param dataVencimentoP2 the dataVencimentoP2 to set
	 */
	public void setDataVencimentoP2(String dataVencimentoP2)
	{
		this.dataVencimentoP2 = dataVencimentoP2;
	}

	/**
	 * @return the parcela3
	 */
	public String getParcela3()
	{
		return parcela3;
	}

	/**
	 * @param parcela3 the parcela3 to set
	 */
	public void setParcela3(String parcela3)
	{
		this.parcela3 = parcela3;
	}

	/**
	 * @return the dataVencimentoP3
	 */
	public String getDataVencimentoP3()
	{
		return dataVencimentoP3;
	}

	/**
	 * @param dataVencimentoP3 the dataVencimentoP3 to set
	 */
	public void setDataVencimentoP3(String dataVencimentoP3)
	{
		this.dataVencimentoP3 = dataVencimentoP3;
	}

	/**
	 * @return the situacao
	 */
	public String getSituacao()
	{
		return situacao;
	}

	/**
	 * @param situacao the situacao to set
	 */
	public void setSituacao(String situacao)
	{
		this.situacao = situacao;
	}

}
