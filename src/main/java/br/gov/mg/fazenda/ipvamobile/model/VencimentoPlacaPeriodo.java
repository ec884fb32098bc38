/*
 * A plain bean with no checks: every field starts null, each setter stores its argument as given,
 * and the dates stay strings in the form the source sends, such as 14/01/2026 in the test data.
 */
package br.gov.mg.fazenda.ipvamobile.model;

/**
 * Due dates in January, February and March for one plate ending.
 */
public class VencimentoPlacaPeriodo
{
	private Integer codigo;
	private String finalPlaca;
	/**
	 * The months are separate string fields rather than a list, so a reader takes each month's
	 * date by its own getter.
	 */
	private String jan;
	private String fev;
	private String mar;

	public Integer getCodigo()
	{
		return codigo;
	}

	public void setCodigo(Integer codigo)
	{
		this.codigo = codigo;
	}

	public String getFinalPlaca()
	{
		return finalPlaca;
	}

	public void setFinalPlaca(String finalPlaca)
	{
		this.finalPlaca = finalPlaca;
	}

	public String getJan()
	{
		return jan;
	}

	public void setJan(String jan)
	{
		this.jan = jan;
	}

	public String getFev()
	{
		return fev;
	}

	public void setFev(String fev)
	{
		this.fev = fev;
	}

	public String getMar()
	{
		return mar;
	}

	public void setMar(String mar)
	{
		this.mar = mar;
	}
}
