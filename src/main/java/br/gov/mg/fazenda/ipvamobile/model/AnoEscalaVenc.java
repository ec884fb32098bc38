package br.gov.mg.fazenda.ipvamobile.model;

/**
 * Row of the local table of published due-date scales, keyed by ano. The notification service
 * treats a row as "table available" only when tabelaAtualizada equals 1.
 */
public class AnoEscalaVenc
{
	private String ano;
	private Integer codigo;
	/**
	 * Flag stored as 1 when the scale for ano has been fetched. Any other value, or null, counts
	 * as not updated; a null here also fails unboxing in the service's comparison.
	 */
	private Integer tabelaAtualizada;

	/**
	 * Retorna o codigo atualizado.
	 * @return Codigo atualizado.
	 */
	public Integer getCodigo() 
	{
		return this.codigo;
	}
	/**
	 * Atualiza o codigo.
	 * @param codigo atualizado.
	 */
	public void setCodigo(Integer codigo) 
	{
		this.codigo = codigo;
	}
	/**
	 * Retorna o indicador de tabela atualizada.
	 * @return Indicador de tabela atualizada.
	 */
	public Integer getTabelaAtualizada() 
	{
		return this.tabelaAtualizada;
	}
	/**
	 * Atualiza o indicador de tabela atualizada.
	 * @param tabelaAtualizada Indicador de tabela atualizada.
	 */
	public void setTabelaAtualizada(Integer tabelaAtualizada) 
	{
		this.tabelaAtualizada = tabelaAtualizada;
	}
	/**
	 * Retorna ano atualizado.
	 * @return Ano atualizado.
	 */
	public String getAno()
	{
		return ano;
	}
	/**
	 * Atualiza ano.
	 * @param ano Ano atualizado.
	 */
	public void setAno(String ano)
	{
		this.ano = ano;
	}
}
