/*
 * Opens the due-date table screen twice. The first time runs against the standard stub data and
 * reads the table through getEscalas(). The second runs against a copy with every escala line
 * removed, where the screen must hold null and show the middleware's message as a toast.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import br.gov.mg.fazenda.ipvamobile.Host;
import br.gov.mg.fazenda.ipvamobile.model.EscalaVencimento;
import br.gov.mg.fazenda.ipvamobile.model.VencimentoPlacaPeriodo;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the due-date table by plate ending. */
@RunWith(RobolectricTestRunner.class)
public class ExibirTelaEscalaVencimentoTest {

	@Test
	public void showsTheNewestTableOrNullOnAMiddlewareError() throws Exception {
		HttpServer middleware = Host.middleware();
		try {
			ExibirTelaEscalaVencimento tela = Host.abrir(ExibirTelaEscalaVencimento.class, new Intent());
			EscalaVencimento escala = tela.getEscalas();
			assertEquals("2026", tela.getAnoAtual());
			assertEquals(10, escala.getListaVencimentos().size());
			// There are ten rows, one per final plate digit, and index 4 holds ending 4, whose
			// three dates fall on the 14th.
			VencimentoPlacaPeriodo final4 = escala.getListaVencimentos().get(4);
			assertEquals("4 14/01/2026 14/02/2026 14/03/2026",
					final4.getFinalPlaca() + " " + final4.getJan() + " " + final4.getFev() + " " + final4.getMar());
		} finally {
			middleware.stop(0);
		}
		// (?m) makes ^ and $ match at each line, so every line starting with escala; is blanked,
		// leaving the middleware with no published table.
		middleware = Host.middleware(d -> d.replaceAll("(?m)^escala;.*$", ""));
		try {
			assertNull(Host.abrir(ExibirTelaEscalaVencimento.class, new Intent()).getEscalas());
			assertEquals("Nenhuma tabela publicada.", ShadowToast.getTextOfLatestToast());
		} finally {
			middleware.stop(0);
		}
	}
}
