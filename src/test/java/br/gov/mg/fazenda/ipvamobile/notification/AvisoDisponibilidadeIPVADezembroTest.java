/*
 * Runs the new-table notice service against stub data extended with a table for next year. The
 * first test drives the service as the host does, waiting for one pass of its thread. It then
 * checks the stored year, the stored vehicle's new dates and the posted notification. The second
 * test calls novaTabelaDisponivel() directly on a created service, once for a missing table and
 * once for a table of the current year. Both tests rely on the JVM clock reading 10 December,
 * which the first test asserts.
 */
package br.gov.mg.fazenda.ipvamobile.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.gov.mg.fazenda.ipvamobile.Host;
import br.gov.mg.fazenda.ipvamobile.dao.AnoEscalaVencimentoContract;
import br.gov.mg.fazenda.ipvamobile.dao.DatabaseHelper;
import br.gov.mg.fazenda.ipvamobile.model.AnoEscalaVenc;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;

import com.sun.net.httpserver.HttpServer;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 10, the new IPVA table notice. Runs in a JVM whose clock faketime sets to 10 December (see
 * the pom).
 */
@RunWith(RobolectricTestRunner.class)
public class AvisoDisponibilidadeIPVADezembroTest {

	/**
	 * Taken from the JVM clock, so the expected year follows whatever year the clock is set to.
	 */
	static final int PROXIMO_ANO = Calendar.getInstance().get(Calendar.YEAR) + 1;
	/**
	 * A line appended to the stub data: escala, the year, then ten numbers; the vehicle's new
	 * dates below come from it.
	 */
	static final String ESCALA = "escala; " + PROXIMO_ANO + "; 19 8 11 12 13 14 15 18 19 20";

	static Veiculo guardarGol() {
		Veiculo gol = new Veiculo();
		gol.setNome("Gol");
		gol.setRenavam("98765432109");
		gol.setPlaca("HNX-5678");
		// An old first-instalment date, so the later check shows that the service replaced it.
		gol.setVenc1Parc("20/01/2026");
		return Host.guardar(gol);
	}

	static List<AnoEscalaVenc> anos() {
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		List<AnoEscalaVenc> anos = AnoEscalaVencimentoContract.query(db);
		db.close();
		return anos;
	}

	@Test
	public void publishedTableIsStoredRefreshesTheVehiclesAndIsNotified() throws Exception {
		// Fails at once when the clock does not read 10 December, since everything after this line
		// assumes that date.
		assertEquals("10/12", String.format("%1$td/%1$tm", Calendar.getInstance()));
		guardarGol();
		// Appends the table to a temporary copy of the standard data. The server is stopped once
		// the service's pass is done, before any check runs.
		HttpServer middleware = Host.middleware(d -> d + ESCALA + "\n");
		AvisoDisponibilidadeIPVAService servico;
		try {
			servico = Host.iniciarServico(AvisoDisponibilidadeIPVAService.class);
		} finally {
			middleware.stop(0);
		}

		AnoEscalaVenc ano = anos().get(0);
		// One stored row for next year, with its updated flag at 1.
		assertEquals(PROXIMO_ANO + " 1", ano.getAno() + " " + ano.getTabelaAtualizada());
		Veiculo gol = Host.guardados().get(0);
		String fim = "/" + PROXIMO_ANO;
		// The vehicle's three instalment dates now fall on the 19th of January, February and March
		// of next year.
		assertEquals("19/01" + fim + " 19/02" + fim + " 19/03" + fim, gol.getVenc1Parc() + " " + gol.getVenc2Parc() + " " + gol.getVenc3Parc());
		NotificationManager avisos = (NotificationManager) servico.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(MensagemAlerta.getMensagemNovoIPVA(String.valueOf(PROXIMO_ANO)),
				shadowOf(avisos).getNotification(0).extras.getCharSequence("android.text").toString());
	}

	@Test
	public void unpublishedOrOtherYearsTableIsNotAvailable() throws Exception {
		// Created without startCommand, unlike the first test, and the method under test is called
		// directly.
		AvisoDisponibilidadeIPVAService servico = Robolectric.buildService(AvisoDisponibilidadeIPVAService.class).create().get();
		// Any occurrence of the table line is removed. The service must answer false and store no
		// year.
		HttpServer middleware = Host.middleware(d -> d.replace(ESCALA, ""));
		try {
			assertFalse(servico.novaTabelaDisponivel());
			assertTrue(anos().isEmpty());
		} finally {
			middleware.stop(0);
		}
		// A well-formed reply whose table is for the current year rather than next year also
		// counts as not available.
		middleware = Host.resposta("{\"sucess\":true,\"responseCode\":200,\"mensagemErro\":\"\",\"anoExercicio\":\""
				+ (PROXIMO_ANO - 1) + "\",\"placas\":[]}");
		try {
			assertFalse(servico.novaTabelaDisponivel());
		} finally {
			middleware.stop(0);
		}
	}
}
