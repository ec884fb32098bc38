package br.gov.mg.fazenda.ipvamobile.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Vehicle looked up in the session: its data, its payments and the payment being shown.
 */
public class DadosVeiculo
{
	/**
	 * Both start filled, an empty Veiculo and an empty list, so a new instance gives no null from
	 * these getters until a setter replaces them. pagamentoAtual stays null until set.
	 */
	private Veiculo veiculo = new Veiculo();
	private List<Pagamento> pagamentos = new ArrayList<Pagamento>();
	private Pagamento pagamentoAtual;

	public Veiculo getVeiculo()
	{
		return veiculo;
	}

	public void setVeiculo(Veiculo veiculo)
	{
		this.veiculo = veiculo;
	}

	public List<Pagamento> getPagamentos()
	{
		return pagamentos;
	}

	public void setPagamentos(List<Pagamento> pagamentos)
	{
		this.pagamentos = pagamentos;
	}

	public Pagamento getPagamentoAtual()
	{
		return pagamentoAtual;
	}

	public void setPagamentoAtual(Pagamento pagamentoAtual)
	{
		this.pagamentoAtual = pagamentoAtual;
	}
}
