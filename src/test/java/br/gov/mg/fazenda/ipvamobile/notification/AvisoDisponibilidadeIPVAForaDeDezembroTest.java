/*
 * Checks that the IPVA-availability job does nothing before 6 December. With the clock at 5
 * December, it stores a vehicle through the December test's helper and runs
 * AvisoDisponibilidadeIPVAService against a local middleware whose data gets that test's ESCALA
 * line. It then asserts that no years were recorded, that the stored first-instalment date still
 * reads 20/01/2026, and that no notification was posted.
 */
package br.gov.mg.fazenda.ipvamobile.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import br.gov.mg.fazenda.ipvamobile.Host;

import com.sun.net.httpserver.HttpServer;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10 before 6 December: runs in a JVM whose clock faketime sets to 5 December (see the pom). */
@RunWith(RobolectricTestRunner.class)
public class AvisoDisponibilidadeIPVAForaDeDezembroTest {

	@Test
	public void beforeTheSixthNothingIsStoredOrPosted() throws Exception {
		// This guards the premise: on any other date the assertions below would not test the
		// before-the-sixth case.
		assertEquals("05/12", String.format("%1$td/%1$tm", Calendar.getInstance()));
		AvisoDisponibilidadeIPVADezembroTest.guardarGol();
		HttpServer middleware = Host.middleware(d -> d + AvisoDisponibilidadeIPVADezembroTest.ESCALA + "\n");
		AvisoDisponibilidadeIPVAService servico;
		try {
			servico = Host.iniciarServico(AvisoDisponibilidadeIPVAService.class);
		} finally {
			middleware.stop(0);
		}

		assertTrue(AvisoDisponibilidadeIPVADezembroTest.anos().isEmpty());
		assertEquals("20/01/2026", Host.guardados().get(0).getVenc1Parc());
		assertTrue(shadowOf((NotificationManager) servico.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
	}
}
