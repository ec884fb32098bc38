package br.gov.mg.fazenda.ipvamobile.util;

import android.util.Log;

/**
 * Classe referente à camada de Util da aplicação, responsável por tratar as mensagens que serão mostradas no LOGCAT da aplicação em desenvolvimento
 *
 */
public class MensagemLogUtil {

	public static final int DEBUG = 1; 
	public static final int INFO = 2; 
	public static final int WARN = 3; 
	public static final int ERRO = 4;
	
	/**
	 * Any tipoMensagem other than the four constants falls through the switch and nothing is
	 * logged.
	 */
	public static void publishLogCat(String classe, String mensagem, int tipoMensagem){
		switch (tipoMensagem) {
		case DEBUG:
			Log.d(classe, mensagem);
			break;
		case INFO:
			Log.i(classe, mensagem);
			break;
		case WARN:
			Log.w(classe, mensagem);
			break;
		case ERRO:
			Log.e(classe, mensagem);
			break;
		}
	}
}
