package br.gov.mg.fazenda.ipvamobile.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import br.gov.mg.fazenda.ipvamobile.R;
import br.gov.mg.fazenda.ipvamobile.activity.Notificacao;
import br.gov.mg.fazenda.ipvamobile.controller.ConsultaDadosVeiculoService;
import br.gov.mg.fazenda.ipvamobile.dao.DatabaseHelper;
import br.gov.mg.fazenda.ipvamobile.dao.VeiculoContract;
import br.gov.mg.fazenda.ipvamobile.dao.VeiculoContract.VeiculoEntry;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaDadosVeiculoIn;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaDadosVeiculoOut;
import br.gov.mg.fazenda.ipvamobile.util.MensagemLogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * Background service that, once per interval, looks up vehicles with IPVA or licensing-fee dates
 * near or past due and posts one notification per alert. It implements Runnable so one worker
 * thread runs the whole loop.
 */
public class AvisoVencimentoService extends Service implements Runnable{

	private static final int MILLISECONDS = 1000;
    private static final int MINUTES = 60;
    private static final int HOURS = 24;
    private static final String TAG = "UpdateService";

	/**
	 * 60 * 1000 * 60 * 24 = 86,400,000 ms, one day between passes. The product fits in an int
	 * (under 2^31) before it widens to long.
	 */
	private static final long UPDATE_INTERVAL = MINUTES * MILLISECONDS * MINUTES * HOURS;

    /**
     * Guards sThreadRunning and sUpdateRequests, so concurrent onStart calls start at most one
     * worker thread.
     */
    private static Object sLock = new Object();

    /**
     * Set once the worker starts and never cleared, including when the thread returns after an
     * interrupt. Later onStart calls then start no new thread while the service object lives.
     */
    private static boolean sThreadRunning = false;

    /**
     * Only ever added to, never read or drained in this class, so it grows by one on each
     * requestUpdate call.
     */
    private static Queue<Integer> sUpdateRequests = new LinkedList<Integer>();

    public static void requestUpdate() {
    	synchronized (sLock) {

    		// Appends size + 1, so the values form a running count: 1, 2, 3, ...
    		sUpdateRequests.add(sUpdateRequests.size()+1);
    	}
    }

	@Override
	public void onStart(Intent intent, int startId) {

		// Runs before the thread check, so a queue entry is added on every start, even when a
		// worker is already running.
		requestUpdate();

		Log.d(TAG,"Serviço criado");
		synchronized (sLock) {

			if (!sThreadRunning) {

				// Set inside the lock before start(), so a second onStart that gets the lock next
				// sees true and does not start another thread.
				sThreadRunning = true;
				new Thread(this).start();

			}
		}

	}

	@Override
	public void run (){

		// Runs until the sleep is interrupted. Each pass re-queries every list, so the same alert
		// is posted again on each daily pass while its date still matches.
		while (true){
			// The year is read on each pass, so a thread that runs past New Year states the
			// current year in its messages, as getData and getDataTaxaLicenciamento use the current date.
			String stringAnoAtual = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
			
			MensagemLogUtil.publishLogCat("AvisoVencimentoService", "Iniciando processamento notificações", MensagemLogUtil.DEBUG);

			//Se estiver na véspera do vencimento da taxa de licenciamento
			ArrayList<Veiculo> listaVeiculosTaxaLic1dia = getVesperaVencimentoTaxaLicenciamento();
			
			//Se estiver na véspera do vencimento da cota única
			ArrayList<Veiculo> listaVeiculosCotaUnica1dia = getVencimentoCotaUnica1Parcela(1);

			//se estiver uma semana antes do vencimento da cota única
			ArrayList<Veiculo> listaVeiculosCotaUnica7dias = getVencimentoCotaUnica1Parcela(7);

			//Se estiver na noite véspera do vencimento da 2° Parcela
			ArrayList<Veiculo> listaVeiculos2Parc1dia = getVesperaVencimento2Parcela(1);

			//se estiver uma semana antes do vencimento da 2° parcela
			ArrayList<Veiculo> listaVeiculos2Parc7dias = getVesperaVencimento2Parcela(7);

			//Se estiver na noite véspera do vencimento da 3° Parcela
			ArrayList<Veiculo> listaVeiculos3Parc1dia = getVesperaVencimento3Parcela(1);
			//se estiver uma semana antes do vencimento da 3° parcela
			ArrayList<Veiculo> listaVeiculos3Parc7dias = getVesperaVencimento3Parcela(7);

			ArrayList<Veiculo> listaVeiculo3ParcAtrasada = get3ParcelaAtrasada(10);

			ArrayList<Veiculo> listaVeiculoTxLicAtrasada = getTaxaLicenciamentoAtrasada(10);
			

			//monta e exibe as notificações de cada lista

			MensagemAlerta mensagemAlerta = null;
			// Notification ids are the category digit followed by the counter as text, e.g. "4" +
			// "12" = 412. From the tenth vehicle on, ids of one category overlap the range of the
			// next; e.g. category 1 with count 10 gives 110.
			int cont = 0;
			String idNotificacao = "";

			//monta mensagem do aviso de licenciamento
			for (Veiculo vei : listaVeiculosTaxaLic1dia) {

				cont++;
				//idNotificacao recebe nº 1 concatenado com nº ordinal do alerta. Ex.: "1" + "5" = id "15"
				idNotificacao = "1" + String.valueOf(cont);

				mensagemAlerta = new MensagemAlerta(getResources().getString(R.string.app_name),
						MensagemAlerta.getMensagemTaxaLicVespera(stringAnoAtual, vei.getPlaca()), Integer.valueOf(idNotificacao));

				criarNotificacao(this, mensagemAlerta, Notificacao.class,vei.getRenavam());

			}
            // The counter is reset per category so each category's ids start at digit + "1".
            cont = 0;
			for (Veiculo vei : listaVeiculosCotaUnica1dia) {

				cont++;
			    idNotificacao = "2" + String.valueOf(cont);
				mensagemAlerta = new MensagemAlerta(getResources().getString(R.string.app_name),
						MensagemAlerta.getMensagemCotaUnicaVespera(stringAnoAtual, vei.getPlaca()), Integer.valueOf(idNotificacao));

				criarNotificacao(this, mensagemAlerta, Notificacao.class, vei.getRenavam());
			}

            // cont is fixed at 1 here, so every vehicle in this list gets id 31. Each notify
            // replaces the previous one, leaving a single "this month" notice. The message carries
            // no plate, so one notice covers all vehicles.
            for (Veiculo vei : listaVeiculosCotaUnica7dias) {

                //possibilitando a criação da notificação, uma vez que o id da notificação só pode ser incrementado uma vez
                cont = 1;
                idNotificacao = "3" + String.valueOf(cont);
                mensagemAlerta = new MensagemAlerta(getResources().getString(R.string.app_name),
                        MensagemAlerta.getMensagemCotaUnicaSemanaAntes(stringAnoAtual), Integer.valueOf(idNotificacao));
                criarNotificacao(this, mensagemAlerta, Notificacao.class, vei.getRenavam());
            }

			// Reset is needed because the loop above left cont at 1, not at 0.
			cont = 0;
			for (Veiculo vei : listaVeiculos2Parc1dia) {

				cont++;
                idNotificacao = "4" + String.valueOf(cont);
				mensagemAlerta = new MensagemAlerta(getResources().getString(R.string.app_name),
						MensagemAlerta.getMensagem2ParcelaVespera(stringAnoAtual, vei.getPlaca()),
						Integer.valueOf(idNotificacao));

				criarNotificacao(this, mensagemAlerta, Notificacao.class, vei.getRenavam());
			}

			// Same fixed id 51 for every vehicle, so only one notice remains showing.
			for (Veiculo vei : listaVeiculos2Parc7dias) {

				//possibilitando a criação da notificação, uma vez que o id da notificação só pode ser incrementado uma vez
				cont = 1;
                idNotificacao = "5" + String.valueOf(cont);
				mensagemAlerta = new MensagemAlerta(getResources().getString(R.string.app_name),
						MensagemAlerta.getMensagem2ParcelaSemanaAntes(stringAnoAtual), Integer.valueOf(idNotificacao));

				criarNotificacao(this, mensagemAlerta, Notificacao.class, vei.getRenavam());
			}

			cont = 0;
			for (Veiculo vei : listaVeiculos3Parc1dia) {

				cont++;
                idNotificacao = "6" + String.valueOf(cont);
				mensagemAlerta = new MensagemAlerta(getResources().getString(R.string.app_name),
						MensagemAlerta.getMensagem3ParcelaVespera(stringAnoAtual, vei.getPlaca()),
						Integer.valueOf(idNotificacao));

				criarNotificacao(this, mensagemAlerta, Notificacao.class, vei.getRenavam());
			}

			// Same fixed id 71 for every vehicle, so only one notice remains showing.
			for (Veiculo vei : listaVeiculos3Parc7dias) {

				//possibilitando a criação da notificação, uma vez que o id da notificação só pode ser incrementado uma vez
				cont = 1;
                idNotificacao = "7" + String.valueOf(cont);

				mensagemAlerta = new MensagemAlerta(getResources().getString(R.string.app_name),
						MensagemAlerta.getMensagem3ParcelaSemanaAntes(stringAnoAtual), Integer.valueOf(idNotificacao));

				criarNotificacao(this, mensagemAlerta, Notificacao.class,vei.getRenavam());
			}

			// Reset, since the loop above left cont at 1.
			cont = 0;
			for (Veiculo vei : listaVeiculo3ParcAtrasada) {

				cont++;
                idNotificacao = "8" + String.valueOf(cont);
				mensagemAlerta = new MensagemAlerta(getResources().getString(R.string.app_name),
						MensagemAlerta.getMensagemAposVencimentoIPVA(stringAnoAtual, vei.getPlaca()),
						Integer.valueOf(idNotificacao));

				criarNotificacao(this, mensagemAlerta, Notificacao.class, vei.getRenavam());
			}

			cont = 0;
			for (Veiculo vei : listaVeiculoTxLicAtrasada) {

				cont++;
                idNotificacao = "9" + String.valueOf(cont);

				mensagemAlerta = new MensagemAlerta(getResources().getString(R.string.app_name),
						MensagemAlerta.getMensagemAposVencimentoLicenc(stringAnoAtual, vei.getPlaca()),
						Integer.valueOf(idNotificacao));

				criarNotificacao(this, mensagemAlerta, Notificacao.class, vei.getRenavam());
			}

			try{

				// Sleeps a fixed day after the work finishes, so pass start times drift later by
				// however long the queries and web calls took.
				Thread.sleep(UPDATE_INTERVAL);

			} catch (InterruptedException e) {

				MensagemLogUtil.publishLogCat("AvisoVencimentoService", "ERRO: " + e.getMessage(), MensagemLogUtil.ERRO);
				// An interrupt ends the loop for good, and sThreadRunning stays true.
				return;
			}

		}
	}

	@Override
	public IBinder onBind(Intent intent) {

		// Started service only; binding is not supported.
		return null;
	}
	
	/**
	 * Cria e exibe uma notificação que abre a activity informada ao ser tocada.
	 * @param context
	 * @param mensagemAlerta título, corpo e id da notificação
	 * @param activity activity aberta pela notificação
	 * @param renavam renavam do veículo repassado à activity
	 */
	protected void criarNotificacao(Context context, MensagemAlerta mensagemAlerta, Class<?> activity, String renavam) {
		
		//Cria builder notificação.
		NotificationCompat.Builder mBuilder = 
		        new NotificationCompat.Builder(this);
		mBuilder.setSmallIcon(R.drawable.notificacao);
		mBuilder.setContentTitle(mensagemAlerta.getTitulo());
		mBuilder.setContentText(mensagemAlerta.getCorpo());
		
		mBuilder.setStyle(new NotificationCompat.BigTextStyle(mBuilder).bigText(mensagemAlerta.getCorpo()));

		//Pega activity necessária
		Intent intent = new Intent(getApplicationContext(),activity);

		// A unique action makes each Intent distinct under Intent.filterEquals. With request code
		// 0 and no flags, identical Intents would reuse one PendingIntent and its first set of
		// extras.
		String action = UUID.randomUUID().toString();
		intent.setAction(action);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

		//passa dados necessários para a activity
		intent.putExtra("notificationMessage",mensagemAlerta.getCorpo());
		intent.putExtra("notificationRenavam",renavam);
		// The type is always "1" for every alert posted by this service.
		intent.putExtra("notificationType","1");

        //cria pendingIntent necessário
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
		//Inclui Pending na notificação
		mBuilder.setContentIntent(pendingIntent);

		//Build notificação.
		Notification notification = mBuilder.build();
		// FLAG_AUTO_CANCEL removes the notification when it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// The pattern alternates off and on times in milliseconds: wait 100, vibrate 300.
		notification.vibrate = new long[]{100, 300};
		notification.sound = Uri.withAppendedPath(
				MediaStore.Audio.Media.INTERNAL_CONTENT_URI,"6");

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		//Cancela notificação anterior com o mesmo id
		mNotificationManager.cancel(mensagemAlerta.getIdNotificacao());
		//exibe a notificação
		mNotificationManager.notify(mensagemAlerta.getIdNotificacao(), notification);

	}

	/**
	 * Retorna uma lista dos veículos cuja cota única ou a primera parcela vencerão no
	 * dia corrente ou daqui a n dias
	 * @param diasAntesVencimento
	 * @return Lista de veículos
	 */
	private ArrayList<Veiculo> getVencimentoCotaUnica1Parcela(int diasAntesVencimento){

		//recupera valor da data de vencimento 
		String data = getData(diasAntesVencimento,true);
		
		ArrayList<Veiculo> listaResultante = new ArrayList<Veiculo>();

		//executa consulta para a véspera do vencimento da Cota única
		ArrayList<Veiculo> listaVeiculosCotaUnica = executaConsulta(VeiculoEntry.COLUNA_VENC_COTA_UNICA, data);

		//monta lista resultante sem repetição de veículos
		for (Veiculo vei : listaVeiculosCotaUnica) {
			// Relies on Veiculo.equals. If equals is not overridden, only the same instance counts
			// as a repeat.
			if (!listaResultante.contains(vei)){

				listaResultante.add(vei);
			}
		}

		//se a lista estiver vazia, executa consulta para a véspera do vencimento da 1° Parcela
		if (listaResultante.size() == 0){

			listaVeiculosCotaUnica = executaConsulta(VeiculoEntry.COLUNA_VENC_1_PARCELA, data);

			//monta lista resultante sem repetição de veículos
			for (Veiculo vei : listaVeiculosCotaUnica) {
				if (!listaResultante.contains(vei)){

					listaResultante.add(vei);
				}
			}

		}
		
		return listaResultante;
	}

	/**
	 * Retorna uma lista dos veículos cuja segunda parcela está a vencer no
	 * dia corrente ou daqui a n dias
	 * @param diasAntesVencimento
	 * @return Lista de Veículos
	 */
	private ArrayList<Veiculo> getVesperaVencimento2Parcela (int diasAntesVencimento){

		//recupera valor da data de vencimento 
		String data = getData(diasAntesVencimento,true);
		
		//executa consulta para a véspera do vencimento da 2° Parcela
		return executaConsulta(VeiculoEntry.COLUNA_VENC_2_PARCELA, data);
	}

	/**
	 * Retorna uma lista dos veículos cuja terceira parcela está a vencer no
	 * dia corrente ou daqui a n dias
	 * @param diasAntesVencimento
	 * @return Lista de Veículos
	 */
	private ArrayList<Veiculo> getVesperaVencimento3Parcela (int diasAntesVencimento){

		//recupera valor da data de vencimento 
		String data = getData(diasAntesVencimento,true);
		
		//executa consulta para a véspera do vencimento da 3° Parcela
		return executaConsulta(VeiculoEntry.COLUNA_VENC_3_PARCELA, data);
	}

	/**
	 * Retorna uma lista dos veículos cuja taxa de licenciamento vence amanhã
	 * e ainda não foi quitada
	 * @return Lista de Veículos
	 */
	private ArrayList<Veiculo> getVesperaVencimentoTaxaLicenciamento (){

		ArrayList<Veiculo> listaVeiculosNaoQuitados = new ArrayList<Veiculo>();

		//Condição verifica se a data atual é a véspera do vencimento da taxa de licenciamento
		String data = getDataTaxaLicenciamento();
		String dataNotificacao = getData(1, true);
		
		// Web lookups run only on the day before the computed licensing due date; on other days an
		// empty list is returned.
		if (data.equals(dataNotificacao)){

		//recebe veículos que recebem notificação
		ArrayList<Veiculo> listaVeiculos = executaConsultaVeiculosRecebemNotificacao();
		
		ConsultaDadosVeiculoService servWS = null;
		ConsultaDadosVeiculoIn parametrosWS = null;
		ConsultaDadosVeiculoOut resultadoWS = null;
		
		//verifica serviço para cada veículo cadastrado
		for (Veiculo veiculo : listaVeiculos) {
			
				// Any failure, including an empty payment list or a null error message, skips just
				// that vehicle and is logged.
				try {

					//Executa serviço para consulta do pagamento
					servWS = new ConsultaDadosVeiculoService();

                    //cria objeto de requisição do serviço web
                    parametrosWS = new ConsultaDadosVeiculoIn(getResources().getString(R.string.token),
                            getResources().getString(R.string.plataforma));

                    //determina renavam da requisição
                    parametrosWS.setRenavam(veiculo.getRenavam());

                    //executa serviço
                    resultadoWS = servWS.executa(parametrosWS);

                    //se não houve erros
                    if (resultadoWS != null && resultadoWS.getMensagemErro().equals("")) {

                        //se tax lic atual estiver pendente
                        if (!resultadoWS.getPagamentos().get(0).getTaxaLic().equals("Quitado")) {

                            listaVeiculosNaoQuitados.add(veiculo);
                        }
                    }

                } catch (Exception e){
					MensagemLogUtil.publishLogCat("AvisoVencimentoService", "ERRO: " + e.getMessage(), MensagemLogUtil.ERRO);
				}
		}
		
		}
		
		return listaVeiculosNaoQuitados;
	}

	/**
	 * Vehicles whose 3rd installment fell due exactly diasDepoisVencimento days ago and that the
	 * web service still reports as not "Quitado". Vehicles on other dates are not checked.
	 */
	private ArrayList<Veiculo> get3ParcelaAtrasada (int diasDepoisVencimento){

		ArrayList<Veiculo> listaVeiculosNaoQuitados = new ArrayList<Veiculo>();

		//data de n dias atrás
		String data = getData(diasDepoisVencimento, false);

		//executa consulta para a 3° Parcela vencida nessa data
		ArrayList<Veiculo> listaVeiculos = executaConsulta(VeiculoEntry.COLUNA_VENC_3_PARCELA, data);

		ConsultaDadosVeiculoService servWS = null;
		ConsultaDadosVeiculoIn parametrosWS = null;
		ConsultaDadosVeiculoOut resultadoWS = null;

		//verifica para cada veículo se o pagamento ainda consta não pago
		for (Veiculo veiculo : listaVeiculos) {

			try{

				//Executa serviço para consulta do pagamento
				servWS = new ConsultaDadosVeiculoService();

                //cria objeto de requisição do serviço web
                parametrosWS = new ConsultaDadosVeiculoIn(getResources().getString(R.string.token),
                        getResources().getString(R.string.plataforma));

                //determina renavam da requisição
                parametrosWS.setRenavam(veiculo.getRenavam());

                //executa serviço
                resultadoWS = servWS.executa(parametrosWS);

                //se não houve erros
                if (resultadoWS != null && resultadoWS.getMensagemErro().equals("")) {

                    //se ainda consta ipva atual não quitado
                    if (!resultadoWS.getPagamentos().get(0).getParcela3().equals("Quitado")) {

                        listaVeiculosNaoQuitados.add(veiculo);
                    }
                }

            } catch (Exception e) {
				MensagemLogUtil.publishLogCat("AvisoVencimentoService", "ERRO: " + e.getMessage(), MensagemLogUtil.ERRO);
			}
		}

		return listaVeiculosNaoQuitados;
	}

	/**
	 * Same check as get3ParcelaAtrasada, applied to the licensing-fee column and the TaxaLic
	 * status.
	 */
	private ArrayList<Veiculo> getTaxaLicenciamentoAtrasada(int diaDepoisDoVencimento){

		ArrayList<Veiculo> listaVeiculosNaoQuitados = new ArrayList<Veiculo>();

		//data de n dias atrás
		String data = getData(diaDepoisDoVencimento, false);

		//executa consulta para a taxa de licenciamento vencida nessa data
		ArrayList<Veiculo> listaVeiculos = executaConsulta(VeiculoEntry.COLUNA_VENC_TAXA_LIC, data);

		ConsultaDadosVeiculoService servWS = null;
		ConsultaDadosVeiculoIn parametrosWS = null;
		ConsultaDadosVeiculoOut resultadoWS = null;

		//verifica para cada veículo se o pagamento ainda consta não pago
		for (Veiculo veiculo : listaVeiculos) {

			try{

				//Executa serviço para consulta do pagamento
				servWS = new ConsultaDadosVeiculoService();

                //cria objeto de requisição do serviço web
                parametrosWS = new ConsultaDadosVeiculoIn(getResources().getString(R.string.token),
                        getResources().getString(R.string.plataforma));

                //determina renavam da requisição
                parametrosWS.setRenavam(veiculo.getRenavam());

                //executa serviço
                resultadoWS = servWS.executa(parametrosWS);

                //se não houve erros
                if (resultadoWS != null && resultadoWS.getMensagemErro().equals("")) {

                    //se ainda consta taxa de licenciamento atual não quitada
                    if (!resultadoWS.getPagamentos().get(0).getTaxaLic().equals("Quitado")) {

                        listaVeiculosNaoQuitados.add(veiculo);
                    }
                }

            } catch (Exception e){
				MensagemLogUtil.publishLogCat("AvisoVencimentoService", "ERRO: " + e.getMessage(), MensagemLogUtil.ERRO);
			}
		}
		
		return listaVeiculosNaoQuitados;
	}

	/**
	 * Executa consulta na table VEICULOS.
	 * @param colunaSelecao - coluna a ser comparada na query
	 * @param data - data a ser comparada
     * @return Lista de veículos com informações retornadas do banco de dados conforme o critério
     * especificado na query
	 */
	private ArrayList<Veiculo> executaConsulta(String colunaSelecao,String data){
		
		DatabaseHelper lBDHelper= new DatabaseHelper(this);
		SQLiteDatabase database = lBDHelper.getReadableDatabase();
		
		ArrayList<String> params = new ArrayList<String>();
		params.add(data);

		//executa consulta e retorna lista de veículos
		ArrayList<Veiculo> listaVeiculos = VeiculoContract.query(database, colunaSelecao + "=?" + " AND " +
                 VeiculoEntry.COLUNA_RECEBE_NOTIFICACAO + " = 1", params);


		database.close();
		lBDHelper.close();
		
		return listaVeiculos;
	}

	/**
	 * Executa consulta na table VEICULOS.
	 * @return Lista de veículos com informações retornadas do banco de dados conforme o critério
	 * especificado na query
	 */
	private ArrayList<Veiculo> executaConsultaVeiculosRecebemNotificacao(){

		DatabaseHelper lBDHelper= new DatabaseHelper(this);
		SQLiteDatabase database = lBDHelper.getReadableDatabase();

		//executa consulta e retorna lista de veículos
		ArrayList<Veiculo> listaVeiculos = VeiculoContract.query(database, VeiculoEntry.COLUNA_RECEBE_NOTIFICACAO + " = 1", null);

		database.close();
		lBDHelper.close();

		return listaVeiculos;
	}

	/**
	 * Retorna uma string contendo a data futura ou passada conforme a quantidade de dias informada
	 * @param quantidadeDias
	 * @param isAntes
	 * @return data futura ou passada conforme a quantidade de dias informada
	 */
	private String getData(int quantidadeDias,boolean isAntes){

		//recupera data atual
		Calendar novaData = Calendar.getInstance();

		if (isAntes){
			
			//atribui quantidade de dias antes do vencimento
			novaData.add(Calendar.DAY_OF_MONTH,quantidadeDias);
		}
		else{
			
			//atribui quantidade de dias depois do vencimento
			novaData.add(Calendar.DAY_OF_MONTH, -quantidadeDias);
		}

		// Calendar.MONTH is zero-based, so March is 2 + 1 = 3, printed as "03".
		int mes = novaData.get(Calendar.MONTH)+1;
		int dia = novaData.get(Calendar.DAY_OF_MONTH);
		
		//formata data (adiciona 0 a esquerda se necessário)
		StringBuilder data = new StringBuilder();
		data.append((dia < 10 ? "0"+dia : dia ));
		data.append("/");
		data.append((mes < 10 ? "0"+mes : mes));
		data.append("/");
		data.append(novaData.get(Calendar.YEAR));

		return data.toString();
	}

	/**
	 * getDataTaxaLicenciamento - Calcula a data de vencimento da taxa de licenciamento: o último dia
	 * de março do ano atual, adiado para a segunda-feira seguinte se cair em sábado ou domingo.
	 * @return Data válida final, conforme o ano atual, para vencimento da taxa de licenciamento
	 */
	private String getDataTaxaLicenciamento() {
		//recupera data atual
		Calendar dtAtual = Calendar.getInstance(); 
		
		//Define 31 de março do ano corrente
		final Date dtVenc = new Date(dtAtual.get(Calendar.YEAR)+"/03/31");
		//Cria uma nova instancia do calendar
		Calendar vencPadrao = Calendar.getInstance();
		//atribui a data de vencimento padrão ao calendar
		vencPadrao.setTime(dtVenc);
		// For example, 31/03/2024 was a Sunday, giving 01/04/2024.
		if (vencPadrao.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			//Condição checa se o ultimo dia de março cai em um domingo, se cair incrementa uma unidade
			//o que define para o dia 01/04/ano_corrente
			vencPadrao.add(Calendar.DAY_OF_MONTH, 1);
		} else if (vencPadrao.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
			//Condição checa se o ultimo dia de março cai em um sábado, se cair incrementa duas unidades
			//o que define para o dia 02/04/ano_corrente
			vencPadrao.add(Calendar.DAY_OF_MONTH, 2);
		}

		int mes = vencPadrao.get(Calendar.MONTH)+1;
		int dia = vencPadrao.get(Calendar.DAY_OF_MONTH);
		
		//formata data (adiciona 0 a esquerda se necessário)
		StringBuilder data = new StringBuilder();
		data.append((dia < 10 ? "0"+dia : dia ));
		data.append("/");
		data.append((mes < 10 ? "0"+mes : mes));
		data.append("/");
		data.append(vencPadrao.get(Calendar.YEAR));
		
		return data.toString();
	
	}	
	
}
