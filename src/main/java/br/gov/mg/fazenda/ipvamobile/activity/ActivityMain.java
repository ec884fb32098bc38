package br.gov.mg.fazenda.ipvamobile.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import br.gov.mg.fazenda.ipvamobile.R;
import br.gov.mg.fazenda.ipvamobile.controller.ValidaVersaoAppService;
import br.gov.mg.fazenda.ipvamobile.dao.DatabaseHelper;
import br.gov.mg.fazenda.ipvamobile.dao.VeiculoContract;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;
import br.gov.mg.fazenda.ipvamobile.notification.AvisoDisponibilidadeIPVAService;
import br.gov.mg.fazenda.ipvamobile.notification.AvisoVencimentoService;
import br.gov.mg.fazenda.ipvamobile.service.DefaultIn;
import br.gov.mg.fazenda.ipvamobile.service.DefaultOut;
import br.gov.mg.fazenda.ipvamobile.util.MensagemUtil;
import br.gov.mg.fazenda.ipvamobile.util.ResponseCode;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * @description Activity que monta a tela inicial
 */
public class ActivityMain extends HTML5MobileActivityAb {
	
	/**
	 * Time of day for the notification schedule; set on each call to iniciar(), and the date part
	 * stays today's date.
	 */
	private Calendar agendamentoExecucaoServico;
	private int versaoAtualizada;
	
	/**
	 * Starts each notification service only if the ActivityManager doesn't already list it, so a
	 * repeat launch doesn't start a second copy. Always returns "true".
	 */
	@Override
	public String iniciar() {
		
		// iniciar agendamento do servico de notificações
		iniciaAgendamentoServico();
		
		// Iniciar o servico de aviso disponibilização ipva, somente se não estiver em execução
		if (!servicoAvisoIpvaEmExecucao()){
			Intent intent = new Intent(this, AvisoDisponibilidadeIPVAService.class);
			startService(intent);
		}
		
		// Iniciar o servico de aviso do vencimento de veículo, somente se não estiver em execução
		if (!servicoAvisoVencimentoEmExecucao()){
			Intent intent = new Intent(this, AvisoVencimentoService.class);
			startService(intent);
		}
		
		return "true";
	}
	
	@Override
	protected String getArquivoHtml() {
		return "file:///android_asset/tela_inicial.html";
	}
	
	/**
	 * The progress dialog is turned off for the opening screen.
	 */
	public ActivityMain() {
		this.exibeProgressDialog = false;
	}
	
	/**
	 * Método que define as configurações e data do agendamento do serviço de notificação.
	 */
	private void iniciaAgendamentoServico(){
		// Only the hour, minute and second are changed. Milliseconds keep their current value, so
		// two calls give slightly different instants.
		agendamentoExecucaoServico = Calendar.getInstance();
		
		// Agendamento ocorrerá às 10:00h da manhã 
		agendamentoExecucaoServico.set(Calendar.HOUR_OF_DAY, 10);
		agendamentoExecucaoServico.set(Calendar.MINUTE, 0);
		agendamentoExecucaoServico.set(Calendar.SECOND, 0);
	}
	
	/**
	 * Método que checa a atualização da versão e redirecionar a próxima activity.
	 */
	public void verificaVersao(){
		// Verificar se tem uma nova versão disponível
		versaoAtualizada = isVersaoAtual();
		
		// The pause blocks the calling thread for MensagemUtil.SHORT_DURATION before the result is
		// shown. An interrupt just ends the pause early.
		try {
			Thread.sleep(MensagemUtil.SHORT_DURATION);
		} catch (InterruptedException e) {
		}
		
		// Uses the codes from isVersaoAtual(): 0 shows the version dialog, 1 moves on, and any
		// other value (2) shows the connection dialog.
		if (versaoAtualizada == 0) {
			
			// Informar de uma nova versão disponível do app
			myWebView.loadUrl("javascript:openDialogVersion()");
		
		} else if (versaoAtualizada == 1) {

			if (existeVeiculoCadastrado()){
				// Redirecionar para a tela de listagem de veículos cadastrados caso exista cadastros no banco de dados.
				startActivity(new Intent(this, ExibirTelaVeiculosCadastrados.class));
			}else{
				// Redirecionar para a tela de consulta renavam caso não exista veículo cadastrado.
				startActivity(new Intent(this, ExibirTelaConsultaRenavam.class));
			}
			
			// Finishes this activity so that Back from the next screen doesn't come back to the
			// version check.
			finish();
		
		} else {
			
			// interno e conexão
			myWebView.loadUrl("javascript:openDialogConnection()");
		}
	}
	
	/**
	 * Método que informa se a versão do aplicativo está atualizada.
	 * @return 1 = atualizada, 0 = versão nova disponível ou sem resposta e 2 = problemas ao acessar o web service
	 */
	private int isVersaoAtual() {
		// Starts at 2 so that any exception leaves the "service error" code.
		int flagRetorno = 2;
		
		try {
			// instancia a classe de validação da versão
			ValidaVersaoAppService validaVersaoAppServc = new ValidaVersaoAppService();
			DefaultIn consulta = new DefaultIn(getResources().getString(R.string.token), getResources().getString(R.string.plataforma));
			
			// Executa consulta
			DefaultOut resposta = validaVersaoAppServc.executa(consulta);
			
			// A null response and a 501 response both count as "new version available" (0). Every
			// other response code counts as up to date.
			if (resposta != null && resposta.getResponseCode() != ResponseCode.INVALID_TOKEN) {
				flagRetorno = 1;
			} else { 
				flagRetorno = 0;
			}
		
		} catch (Exception e) {
			flagRetorno = 2;
		}
		
		return flagRetorno;
	}
	
	/**
	 * Método que verifica se existe veículo cadastrado no banco de dados.
	 * @return <b>true</b> - caso exista veículo(s) cadastrado(s) e <b>false</b> -  caso não exista cadastros.
	 */
	private boolean existeVeiculoCadastrado(){
		// The helper and the database are closed before returning. Only the size of the list is
		// used after that.
		DatabaseHelper lBDHelper = new DatabaseHelper(this);
		SQLiteDatabase lSQLiteDB  = lBDHelper.getReadableDatabase();
		ArrayList<Veiculo> retorno = VeiculoContract.query(lSQLiteDB);
		lBDHelper.close();
		lSQLiteDB.close();
		
		return (retorno != null && retorno.size() != 0);
	}

	/**
	 * Método que verifica se existe uma instância do <b>AvisoDisponibilidadeIPVAService</b> em execução.
	 * @return <b>true</b> - caso exista um serviço em execução e <b>false</b> -  caso não exista serviço em execução.
	 */
	private boolean servicoAvisoIpvaEmExecucao() {
        // Matches by fully qualified class name against every running service. The
        // Integer.MAX_VALUE limit means the list is never cut short.
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (AvisoDisponibilidadeIPVAService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
	
	/**
	 * Método que verifica se existe uma instância do <b>AvisoVencimentoService</b> em execução.
	 * @return <b>true</b> - caso exista um serviço em execução e <b>false</b> -  caso não exista serviço em execução.
	 */
	private boolean servicoAvisoVencimentoEmExecucao() {
        // Same check as servicoAvisoIpvaEmExecucao, but for AvisoVencimentoService.
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (AvisoVencimentoService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
