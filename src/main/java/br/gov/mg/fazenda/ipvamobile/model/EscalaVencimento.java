package br.gov.mg.fazenda.ipvamobile.model;

import java.util.ArrayList;

/**
* Classe que contem a escala de vencimentos.
* 
*/
public class EscalaVencimento
{
	/**
	* Atributos
	*/

	private ArrayList<VencimentoPlacaPeriodo> listaVencimentos;
	/**
	 * Kept as text, matching the string year written to AnoEscalaVenc and returned by the web
	 * service.
	 */
	private String anoExercicio;
	/**
	* Construtor
	*/
	public EscalaVencimento()
	{
		// Starts with an empty list so callers can add entries without a null check. A later
		// setListaVencimentos can still store null.
		this.setListaVencimentos(new ArrayList<VencimentoPlacaPeriodo>());
	}
	/**
	* @return the listaVencimentos
	*/
	public ArrayList<VencimentoPlacaPeriodo> getListaVencimentos()
	{
		return listaVencimentos;
	}
	/**
	* @param listaVencimentos the listaVencimentos to set
	*/
	public void setListaVencimentos(ArrayList<VencimentoPlacaPeriodo> listaVencimentos)
	{
		this.listaVencimentos = listaVencimentos;
	}
	/**
	 * Retorna o ano de exercicio.
	 * @return Ano de exercicio .
	 */
	public String getAnoExercicio()
	{
		return anoExercicio;
	}
	/**
	 * Atualiza o ano de exercicio.
	 * @param anoExercicio Ano de exercicio.
	 */
	public void setAnoExercicio(String anoExercicio)
	{
		this.anoExercicio = anoExercicio;
	}
}
