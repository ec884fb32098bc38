/*
 * Stores vehicles whose due dates are set relative to today, runs AvisoVencimentoService against a
 * local middleware, and reads the posted reminders through Robolectric's shadow
 * NotificationManager by notification id. It then follows one reminder's content intent into the
 * Notificacao screen and checks what that screen takes from it. A second test opens the screen
 * with an empty intent.
 */
package br.gov.mg.fazenda.ipvamobile.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import br.gov.mg.fazenda.ipvamobile.Host;
import br.gov.mg.fazenda.ipvamobile.activity.ActivityMain;
import br.gov.mg.fazenda.ipvamobile.activity.Notificacao;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;

import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** Jobs 11 and 12: due-date reminders, and the screen that a reminder opens. */
@RunWith(RobolectricTestRunner.class)
public class AvisoVencimentoServiceTest {

	/**
	 * Returns today plus the given number of days as dd/MM/yyyy, with negative values giving past
	 * dates, so the due dates follow the JVM clock rather than fixed dates.
	 */
	private static String daquiA(int dias) {
		Calendar dia = Calendar.getInstance();
		dia.add(Calendar.DAY_OF_MONTH, dias);
		return new SimpleDateFormat("dd/MM/yyyy").format(dia.getTime());
	}

	/**
	 * Stores one vehicle named after its plate, with a single due date in the chosen column:
	 * "unica" for the single payment, "2" for the second instalment and anything else for the
	 * third. The value of notifica is passed to setRecebeNotificacao.
	 */
	private static void guardar(String renavam, String placa, int notifica, String coluna, String data) {
		Veiculo v = new Veiculo();
		v.setNome(placa);
		v.setRenavam(renavam);
		v.setPlaca(placa);
		v.setRecebeNotificacao(notifica);
		if (coluna.equals("unica")) {
			v.setVencCotaUnica(data);
		} else if (coluna.equals("2")) {
			v.setVenc2Parc(data);
		} else {
			v.setVenc3Parc(data);
		}
		Host.guardar(v);
	}

	@Test
	public void remindsOnTheEveTheWeekBeforeAndTenDaysAfterAnUnpaidInstalment() throws Exception {
		guardar("98765432109", "HNX-5678", 1, "2", daquiA(1));
		guardar("12345678900", "GMF-1234", 1, "unica", daquiA(7));
		guardar("11122233344", "OPA-9020", 1, "3", daquiA(-10));
		// This vehicle is due tomorrow like HNX-5678 but has 0 as its notification flag, so no
		// posted text may name it.
		guardar("55566677788", "SEM-0000", 0, "2", daquiA(1));
		String ano = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		HttpServer middleware = Host.middleware();
		AvisoVencimentoService servico;
		try {
			servico = Host.iniciarServico(AvisoVencimentoService.class);
		} finally {
			middleware.stop(0);
		}

		ShadowNotificationManager avisos = shadowOf((NotificationManager) servico.getSystemService(Context.NOTIFICATION_SERVICE));
		assertEquals(MensagemAlerta.getMensagem2ParcelaVespera(ano, "HNX-5678"), texto(avisos.getNotification(41)));
		assertEquals(MensagemAlerta.getMensagemCotaUnicaSemanaAntes(ano), texto(avisos.getNotification(31)));
		assertEquals(MensagemAlerta.getMensagemAposVencimentoIPVA(ano, "OPA-9020"), texto(avisos.getNotification(81)));
		for (Notification aviso : avisos.getAllNotifications()) {
			assertFalse(texto(aviso).contains("SEM-0000"));
		}

		// Gets the Intent saved in the reminder's PendingIntent, which is what a tap delivers, so
		// the screen opened with it sees the reminder's own extras.
		Intent abre = shadowOf(avisos.getNotification(41).contentIntent).getSavedIntent();
		assertEquals(Notificacao.class.getName(), abre.getComponent().getClassName());
		Notificacao tela = Host.abrir(Notificacao.class, abre);
		assertEquals(texto(avisos.getNotification(41)), tela.getNotificationMessage());
		assertEquals("98765432109", tela.getNotificationRenavam());
		assertEquals("1", tela.getNotificationType());
	}

	@Test
	public void notificationScreenWithoutExtrasOpensActivityMain() {
		Notificacao tela = Host.abrir(Notificacao.class, new Intent());
		// With no extras the screen starts ActivityMain, and its message is the empty string
		// rather than null.
		assertEquals(ActivityMain.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", tela.getNotificationMessage());
	}

	/**
	 * Asserts non-null first, so a reminder that was never posted under an id fails as an
	 * assertion rather than a NullPointerException.
	 */
	private static String texto(Notification aviso) {
		assertNotNull(aviso);
		return aviso.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}
}
