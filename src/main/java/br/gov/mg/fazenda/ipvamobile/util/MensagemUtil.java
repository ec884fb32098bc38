package br.gov.mg.fazenda.ipvamobile.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Classe referente à camada de Util da aplicação, responsável por tratar as mensagens mostradas ao usuário durante o uso do aplicativo
 *
 */
public class MensagemUtil {

	public static String APP_NAME = "IPVA MG";
	
	public static String CAMPO_OBRIGATORIO_NAO_ENVIADO = "Informe o campo ";
	public static String RENAVAM_EXISTENTE_CADASTRO = "RENAVAM já existente.";
	public static String RENAVAM_INVALIDO = "RENAVAM inválido.";
	public static String SERVICO_INDISPONIVEL = "Serviço indisponível. Tente novamente mais tarde.";
	
	public static String REGISTRO_INCLUIDO = "Veículo cadastrado com sucesso.";
	public static String REGISTRO_ALTERADO = "Veículo alterado com sucesso.";
	public static String REGISTRO_EXCLUIDO = "Veículo excluído com sucesso.";
	
	public static String ERRO_CONEXAO_INTERNET = "Ocorreu um problema durante a inicialização. Verifique sua conexão com a internet.";
	
	/**
	 * Built once when the class loads, so a later change to APP_NAME does not change this text.
	 */
	public static String ATUALIZACAO_APP = "Existe uma nova versão do "+MensagemUtil.APP_NAME+" para download, gostaria de realizar a atualização nesse momento?";
	
	/**
	 * Passed as the duracao argument of publishToast, which turns it into Toast's own constant.
	 */
	public static Integer LONG_DURATION = 5000;
	public static Integer SHORT_DURATION = 1000;
	
	
	public static void publishToast(Context context, String mensagem, int duracao){
		Toast.makeText(context, mensagem, duracao >= LONG_DURATION ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
