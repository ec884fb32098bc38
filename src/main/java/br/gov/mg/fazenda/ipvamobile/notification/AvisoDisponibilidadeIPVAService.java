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
import br.gov.mg.fazenda.ipvamobile.controller.ConsultaTabelaVencimentosService;
import br.gov.mg.fazenda.ipvamobile.dao.AnoEscalaVencimentoContract;
import br.gov.mg.fazenda.ipvamobile.dao.DatabaseHelper;
import br.gov.mg.fazenda.ipvamobile.dao.VeiculoContract;
import br.gov.mg.fazenda.ipvamobile.model.AnoEscalaVenc;
import br.gov.mg.fazenda.ipvamobile.model.Pagamento;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaDadosVeiculoIn;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaDadosVeiculoOut;
import br.gov.mg.fazenda.ipvamobile.service.TabelaIn;
import br.gov.mg.fazenda.ipvamobile.service.TabelaOut;
import br.gov.mg.fazenda.ipvamobile.util.MensagemLogUtil;
import br.gov.mg.fazenda.ipvamobile.util.MensagemUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Queue;

public class AvisoDisponibilidadeIPVAService extends Service implements Runnable
{
	private static final String TAG = "UpdateService";
	/**
	 * 24 hours in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000. The long literal keeps the
	 * product in long arithmetic.
	 */
	private static final long UPDATE_INTERVAL = 24L * 60 * 60 * 1000;

	/**
	 * Guards sThreadRunning and the queue, because onStart and requestUpdate may run on different
	 * threads.
	 */
	private static Object sLock = new Object();
	private static boolean sThreadRunning = false;
	/**
	 * Only grows. The size()+1 values are just counters, and nothing in this class reads or
	 * removes them.
	 */
	private static Queue<Integer> sUpdateRequests = new LinkedList<Integer>();

	/**
	 * Set to next year at the start of each loop pass, and possibly replaced by the year the web
	 * service returns. Instance state is shared between these steps, so their order matters.
	 */
	private String anoDisponivel;

	public static void requestUpdate() 
	{
		synchronized (sLock) 
		{
			sUpdateRequests.add(sUpdateRequests.size()+1);
		}
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		// The check-and-set inside the lock ensures that repeated service starts never spawn a
		// second polling thread. sThreadRunning is never reset to false, even after the loop
		// exits.
		requestUpdate();
		Log.d(TAG, "Serviço criado");
		// Inicia a thread de processamento apenas uma vez
		synchronized (sLock) 
		{
			if (!sThreadRunning) 
			{
				sThreadRunning = true;
				new Thread(this).start();
			}
		}
	}

	@Override
	public void run() 
	{
		// Runs one check per day for the life of the process. Only an interrupt ends the loop.
		while (true)
		{
			// Must be set before novaTabelaDisponivel, because the database lookup there uses this
			// year as its key.
			anoDisponivel = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)+1);
			
			//Verifica se a nova tabela ja esta disponivel
			//Tela de notificacao de nova tabela de vencimentos disponivel
			MensagemLogUtil.publishLogCat("AvisoVencimentoService", "Iniciando processamento notificações", MensagemLogUtil.DEBUG);

			//Verifica se existe alguma nova tabela de vencimentos disponivel para consulta.
			if ( novaTabelaDisponivel() )
			{
				MensagemLogUtil.publishLogCat("AvisoVencimentoService", "Nova tabela disponivel", MensagemLogUtil.DEBUG);
				//armazena ano que podera ser consultado
				insereNovaTabelaDisponivel();
				//Chama o app para atualiza informacoes de vencimento dos veiculos ja registrados
				atualizaRegistroSituacaoAtualVeiculo();
				//Mensagem de alerta
				MensagemAlerta alerta = new MensagemAlerta(getResources().getString(R.string.app_name),
						MensagemAlerta.getMensagemNovoIPVA(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) +1)), 0);
				//Exibe o alerta para o usuario
				this.criarNotificacao(this, alerta, Notificacao.class);
			}

			//Esse service so deve tentar executar novamente depois de 24 horas
			try
			{
				// The sleep starts after the work finishes, so the effective period is 24 hours
				// plus the processing time.
				Thread.sleep(UPDATE_INTERVAL);
			}
			catch (InterruptedException e)
			{
				MensagemLogUtil.publishLogCat("AvisoVencimentoService", "ERRO: "  + e.getMessage(), MensagemLogUtil.ERRO);
				// Leaving the loop stops daily checks for good, since sThreadRunning stays true
				// and no new thread will be started.
				break;
			}	
		}
	}

	@Override
	public IBinder onBind(Intent intent) 
	{
		// Started service only; binding is not supported.
		return null;
	}
	
	protected void criarNotificacao(Context context, MensagemAlerta mensagemAlerta, Class<?> activity)
	{
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setSmallIcon(R.drawable.notificacao);
		mBuilder.setContentTitle(mensagemAlerta.getTitulo());
		mBuilder.setContentText(mensagemAlerta.getCorpo());
		mBuilder.setStyle(new NotificationCompat.BigTextStyle(mBuilder).bigText(mensagemAlerta.getCorpo()));

		Intent intent = new Intent(getApplicationContext(), activity);
		// se o aplicativo nao esta ativo exibe a mensagem na tela.
		intent.putExtra("notificationMessage", mensagemAlerta.getCorpo().toString());
		// 0 - New message
		intent.putExtra("notificationType", "0");

		// Request code 0 with no flags, so a later notification can reuse an existing
		// PendingIntent that has the same target activity.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
		mBuilder.setContentIntent(pendingIntent);

		// Cria a notificacao com um acao associada.
		Notification notification = mBuilder.build();
		// fecha a notificação ao selecioná-la.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Defini a vibração da notificao
		notification.vibrate = new long[] 
				{ 100, 300 };
		// Defini a musica a ser tocada com a notificacao
		notification.sound = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");
		// Obtém referencia a manager notification.
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Atualiza a notificao de acordo com o id da notificacao.
		mNotificationManager.notify(mensagemAlerta.getIdNotificacao(), notification);
	}
	
	/**
	 * 
	 * Método que consulta se já existe uma nova tabela disponibilizada para consultas pelos proprietarios
	 * de veiculos.
	 * 
	 * @return Indica se a nova tabela já pode ser consultada.
	 * 
	 */
	public boolean novaTabelaDisponivel()
	{
		boolean resultado = true;
		int diaAtual = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		int mesAtual = Calendar.getInstance().get(Calendar.MONTH) + 1;
		int anoAtual = Calendar.getInstance().get(Calendar.YEAR);
		boolean tabelaAtualizada = proximaTabelaAtualizadaBD();
		
		// The query runs only in December, from the 6th on, and only when the stored row for
		// anoDisponivel is not yet marked 1. On every other day the method returns false without
		// any network call.
		if ( mesAtual == 12 && diaAtual > 5 && !tabelaAtualizada)
		{
			MensagemLogUtil.publishLogCat("AvisoVencimentoService",  "Atualizando tabela", MensagemLogUtil.DEBUG);
			try
			{
				//Faz a primeira chamada WS
				ConsultaTabelaVencimentosService service = new ConsultaTabelaVencimentosService();
				//Chamada que folhemente faz a conexao com o WS
				//Setup do TOKEN
				TabelaIn consulta = new TabelaIn(this.getResources().getString(R.string.token),
						this.getResources().getString(R.string.plataforma));
				//Setup da consulta parametrizada
				consulta.setExercicio(anoAtual+1);
				// Exceptions from the call, including a null error message on the response, fall
				// into the catch and count as not available.
				TabelaOut resposta = service.executa(consulta);
				//Pega a resposta.
				if (resposta != null && resposta.getMensagemErro().equals("")
						&& String.valueOf(anoAtual + 1).equals(resposta.getAnoExercicio()))
				{	//Faz a verificacao se, esta retornando o ano desejado.
					// Only a table of next year counts; its year becomes the key stored by
					// insereNovaTabelaDisponivel.
					anoDisponivel = resposta.getAnoExercicio();
				}
				else
				{
					resultado = false;
				}
			}
			catch(Exception e)
			{
				resultado = false;
			}
		}
		else
		{
			resultado = false;
		}
		
		return resultado;
	}

	/**
	 * Obtem registro do banco indicando:
	 * - ANO no qual, pode ser consultado a proxima tabela de vencimentos disponivel
	 * - se a tabela consta como disponivel.
	 * 
	 * @return se o ano retornado possui uma nova tabela marcada como disponivel.
	 */
	private boolean proximaTabelaAtualizadaBD()
	{
		// Stays true only if the first matching row has tabelaAtualizada equal to 1. No rows, or a
		// null list, gives false.
		boolean atualizada = true;
		//Faz a coleta no banco e ve se, na linha existente, 
		DatabaseHelper lBDHelper = new DatabaseHelper(this);
		SQLiteDatabase database = lBDHelper.getReadableDatabase();

		ArrayList<String> params = new ArrayList<String>();
		params.add(String.valueOf(anoDisponivel));
		ArrayList<AnoEscalaVenc> retorno = AnoEscalaVencimentoContract.query(database,
				"ano=?",params);

		//Verifica se existe algum registro
		if(retorno == null || retorno.size() <= 0 || retorno.get(0).getTabelaAtualizada() != 1 )
		{
			//E retorna que n esta atualizada
			atualizada = false;
		}
		// Runs only when no exception occurs earlier, so an exception thrown during the query
		// would skip both closes.
		lBDHelper.close();
		database.close();
		return atualizada;
	}
	
	/**
	 * atualiza registro do banco indicando:
	 * - ANO no qual, pode ser consultado a proxima tabela de vencimentos disponivel
	 * - se a tabela consta como disponivel.
	 */
	private void insereNovaTabelaDisponivel()
	{
		//Faz a coleta no banco e ve se, na linha existente, 
		DatabaseHelper lBDHelper = new DatabaseHelper(this);
		SQLiteDatabase database = lBDHelper.getReadableDatabase();

		//Inseri ano que podera ser consultado
		AnoEscalaVenc anoVenc = new AnoEscalaVenc();
		anoVenc.setAno(String.valueOf(this.anoDisponivel));
		anoVenc.setTabelaAtualizada(1);
		// Inserted without a codigo. Whether a second insert for the same year duplicates the row
		// depends on AnoEscalaVencimentoContract.
		AnoEscalaVencimentoContract.insert(database, anoVenc);
		lBDHelper.close();
		database.close();
	}

	/**
	 * Atualiza a situacao e vencimento dos veiculos.
	 * Para cada veiculo cadastrado:
	 * -Faz a coneccao com webservice requirindo informacoes sobre os veiculos
	 * -Registra os dados de vencimento de cada veiculo.
	 */
	private void atualizaRegistroSituacaoAtualVeiculo()
	{
		//Faz a coleta no banco e ve se, na linha existente, 
		DatabaseHelper lBDHelper = new DatabaseHelper(this);
		SQLiteDatabase database = lBDHelper.getReadableDatabase();

		//Coleta veiculos cadastrados
		ArrayList<Veiculo> listaVeiculosCadastrados = VeiculoContract.query(database);

		//Se ha algum dado retornado
		for ( Veiculo veiculo : listaVeiculosCadastrados ) 
		{
			// Each vehicle has its own try block, so a single failure shows a toast and moves on
			// to the remaining vehicles.
			try
			{	//Faz a primeira chamada WS
				ConsultaDadosVeiculoService service = new ConsultaDadosVeiculoService();
				//Chamada que folhemente faz a conexao com o WS
				//Setup do TOKEN
				ConsultaDadosVeiculoIn consulta = new ConsultaDadosVeiculoIn(this.getResources().getString(R.string.token),
						this.getResources().getString(R.string.plataforma));
				//Setup da consulta parametrizada
				consulta.setRenavam(veiculo.getRenavam());
				ConsultaDadosVeiculoOut resposta = service.executa(consulta);
				//Pega a resposta.
				if (resposta != null && resposta.getMensagemErro().equals(""))
				{
					// Assumes at least one Pagamento exists; an empty list throws and lands in the
					// catch. The new dates are written back to the vehicle's row.
					veiculo.setVenc1Parc(resposta.getPagamentos().get(0).getDataVencimentoP1());
					veiculo.setVenc2Parc(resposta.getPagamentos().get(0).getDataVencimentoP2());
					veiculo.setVenc3Parc(resposta.getPagamentos().get(0).getDataVencimentoP3());
					VeiculoContract.update(database, veiculo);
				}
			}
			catch(Exception e)
			{
				MensagemUtil.publishToast(this, MensagemUtil.SERVICO_INDISPONIVEL, MensagemUtil.LONG_DURATION);
			}
		}
		lBDHelper.close();
		database.close();
	}
}
