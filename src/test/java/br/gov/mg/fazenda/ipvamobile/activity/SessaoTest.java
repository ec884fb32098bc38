/*
 * Covers the app's exit screen and an expired session, using the SessionUtils singleton that the
 * screens share. After each test a new session is started under the empty key, so a closed session
 * from one test does not reach the next.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import br.gov.mg.fazenda.ipvamobile.Host;
import br.gov.mg.fazenda.ipvamobile.controller.SessionUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 13 and 14: leaving the app, and an expired session. */
@RunWith(RobolectricTestRunner.class)
public class SessaoTest {

	@After
	public void novaSessao() {
		SessionUtils.getInstance().startUserSession("");
	}

	@Test
	public void leavingEndsTheProcessWithoutLoadingAPage() {
		FinalizarAplicativo tela = Host.abrir(FinalizarAplicativo.class, new Intent());

		// Robolectric records the kill instead of ending the JVM, so the test can go on to check
		// that the screen finished and loaded nothing.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(tela.isFinishing());
		assertNull(Host.pagina(tela));
	}

	@Test
	public void expiredSessionSendsAScreenBackToActivityMainWhichStartsANewOne() throws Exception {
		SessionUtils.getInstance().closeUserSession("");
		Thread.sleep(5);
		// With the session closed, an ordinary screen starts ActivityMain as its next screen.
		ExibirTelaConsultaRenavam tela = Host.abrir(ExibirTelaConsultaRenavam.class, new Intent());
		assertEquals(ActivityMain.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());

		SessionUtils.getInstance().closeUserSession("");
		Thread.sleep(5);
		// ActivityMain does not send itself back. It starts no other screen and opens a new
		// session under the same empty key, which then reports as active.
		ActivityMain main = Host.abrir(ActivityMain.class, new Intent());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(SessionUtils.getInstance().isActiveUserSession(""));
	}
}
