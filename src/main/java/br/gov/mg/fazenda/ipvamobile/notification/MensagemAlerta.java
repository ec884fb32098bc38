/*
 * Holds the title, body and id of one alert, and builds the Portuguese texts for IPVA and
 * licensing-fee due dates from a year and a plate. AvisoVencimentoService makes one instance per
 * vehicle, using the app name as title and one of these texts as body. criarNotificacao reads all
 * three, cancelling and then posting under the id, so a new alert with an id already on screen
 * replaces the old one.
 */
package br.gov.mg.fazenda.ipvamobile.notification;

public class MensagemAlerta {

	private CharSequence titulo;
    private CharSequence corpo;
    /**
     * Passed to NotificationManager cancel and notify, so it must not be null when unboxed; the
     * service builds it from a digit per alert kind plus a counter, e.g. "2" + "3" gives 23.
     */
    private Integer idNotificacao;

    public MensagemAlerta(CharSequence titulo, CharSequence corpo,
                          Integer idNotificacao) {
        this.titulo = titulo;
        this.corpo = corpo;
        this.idNotificacao = idNotificacao;
    }
    
    public CharSequence getTitulo() {
		return titulo;
	}

	public void setTitulo(CharSequence title) {
		this.titulo = title;
	}

	public CharSequence getCorpo() {
		return corpo;
	}

	public void setCorpo(CharSequence body) {
		this.corpo = body;
	}
	
	public Integer getIdNotificacao() {
		return idNotificacao;
	}

	public void setIdNotificacao(Integer idNotificacao) {
		this.idNotificacao = idNotificacao;
	}
	
	public static String getMensagemNovoIPVA(String ano){
		
		return "O IPVA "+ano+" já está disponível nos bancos arrecadadores.";
	}
	
	public static String getMensagemTaxaLicVespera(String ano,String placa){
		
		return "Amanhã vence a Taxa de Licenciamento do veículo placa "+placa+". " +
				"Para pagamento procure uma das agências dos Bancos arrecadadores.";
	}
	
	public static String getMensagemCotaUnicaVespera(String ano,String placa){
		
		// Covers both cases because the service falls back to the first-installment column when no
		// single-payment due date matches.
		return "Amanhã vence a cota única ou a 1ª parcela do IPVA "+ano+" do " +
				"veículo placa "+placa+". " +
				"Para pagamento procure uma das agências dos Bancos arrecadadores.";
	}
	
	public static String getMensagem2ParcelaVespera(String ano,String placa){
		
		return "Amanhã vence a 2ª parcela do IPVA "+ano+" do " +
				"veículo placa "+placa+". " +
				"Para pagamento procure uma das agências dos Bancos arrecadadores.";
	}
	
	public static String getMensagem3ParcelaVespera(String ano,String placa){
		
		return "Amanhã vence a 3ª parcela do IPVA "+ano+" do " +
				"veículo placa "+placa+". " +
				"Para pagamento procure uma das agências dos Bancos arrecadadores.";
	}
	
	/**
	 * Takes no plate: the service gives every vehicle of this kind the same id, 31, so only the
	 * last one stays shown.
	 */
	public static String getMensagemCotaUnicaSemanaAntes(String ano){
		
		return "Este mês vence a cota única ou a 1ª parcela do IPVA "+ano+". " +
				"Para pagamento procure uma das agências dos Bancos arrecadadores.";
	}
	
	public static String getMensagem2ParcelaSemanaAntes(String ano){
		
		return "Este mês vence a 2ª parcela do IPVA "+ano+". " +
				"Para pagamento procure uma das agências dos Bancos arrecadadores.";
	}
	
	public static String getMensagem3ParcelaSemanaAntes(String ano){
		
		return "Este mês vence 3ª parcela do IPVA "+ano+" e a Taxa de Licenciamento. " +
				"Para pagamento procure uma das agências dos Bancos arrecadadores.";
	}
	
	/**
	 * Shown when the third installment fell due ten days earlier and the web service still reports
	 * it as other than "Quitado".
	 */
	public static String getMensagemAposVencimentoIPVA(String ano,String placa){
		
		return "Não consta em nossos arquivos o pagamento do IPVA "+ano+" " +
				"referente ao veículo placa: "+placa+". " +
				"Para pagamento procure uma das agências dos Bancos arrecadadores.";
	}
	
	public static String getMensagemAposVencimentoLicenc(String ano,String placa){
		
		return "Não consta em nossos arquivos o pagamento da taxa de licenciamento "+ano+" " +
				"referente ao veículo placa: "+placa+". " +
				"Para pagamento procure uma das agências dos Bancos arrecadadores.";
	}

}
