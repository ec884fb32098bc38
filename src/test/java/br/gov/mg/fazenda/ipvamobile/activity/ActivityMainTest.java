/*
 * Checks ActivityMain's launch and its version check under Robolectric. A launch must queue both
 * notice services and load the start page with its two JavaScript bridges. verificaVersao either
 * finishes the screen and starts the lookup screen or the vehicle list, depending on whether a
 * vehicle is stored, or keeps the screen and calls a dialog in the page when the token is refused
 * or no server answers. Each check opens a fresh screen through Host.abrir, and the middleware
 * replacement is stopped in finally so its port is freed even when an assertion fails.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import br.gov.mg.fazenda.ipvamobile.Host;
import br.gov.mg.fazenda.ipvamobile.R;
import br.gov.mg.fazenda.ipvamobile.controller.WebAppInterface;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;
import br.gov.mg.fazenda.ipvamobile.notification.AvisoDisponibilidadeIPVAService;
import br.gov.mg.fazenda.ipvamobile.notification.AvisoVencimentoService;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

	@Test
	public void launchStartsBothServicesAndLoadsTheStartPageWithItsBridges() {
		ActivityMain main = Host.abrir(ActivityMain.class, new Intent());

		List<String> servicos = new ArrayList<String>();
		// Drains the queue of started services until getNextStartedService returns null; only the
		// presence of each service is asserted, not their order.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			servicos.add(i.getComponent().getClassName());
		}
		assertTrue(servicos.contains(AvisoDisponibilidadeIPVAService.class.getName()));
		assertTrue(servicos.contains(AvisoVencimentoService.class.getName()));

		ShadowWebView webView = shadowOf((WebView) main.findViewById(R.id.webView));
		assertEquals("file:///android_asset/tela_inicial.html", webView.getLastLoadedUrl());
		// The page reaches the activity itself as pagebean, so a verificaVersao call from
		// JavaScript runs on this same instance.
		assertSame(main, webView.getJavascriptInterface("pagebean"));
		assertTrue(webView.getJavascriptInterface("WebAppInterface") instanceof WebAppInterface);
	}

	@Test
	public void versionCheckLeadsToTheLookupOrTheVehicleList() throws Exception {
		HttpServer middleware = Host.middleware();
		try {
			// With the database empty, the check leads to the RENAVAM lookup.
			assertEquals(ExibirTelaConsultaRenavam.class.getName(), proximaTelaAposVerificarVersao());

			Veiculo gol = new Veiculo();
			gol.setRenavam("98765432109");
			// Once one vehicle is stored, the same check opens the stored-vehicle list instead.
			Host.guardar(gol);
			assertEquals(ExibirTelaVeiculosCadastrados.class.getName(), proximaTelaAposVerificarVersao());
		} finally {
			middleware.stop(0);
		}
	}

	@Test
	public void refusedTokenOrNoMiddlewareOpensTheirDialogs() throws Exception {
		// Rewriting the data file's token line to another version makes the middleware refuse the
		// app's token, so the page's version dialog is called rather than a new screen being
		// started.
		HttpServer middleware = Host.middleware(d -> d.replace("token; IPVAMG-ANDROID-1.0", "token; IPVAMG-ANDROID-2.0"));
		try {
			assertEquals("javascript:openDialogVersion()", urlAposVerificarVersao());
		} finally {
			middleware.stop(0);
		}
		// No server listens on port 1 of the loopback address, so the connection fails. The
		// property keeps this address after the test until Host.middleware or Host.resposta sets
		// it again.
		System.setProperty("ipvamobile.middleware.url", "http://127.0.0.1:1/middleware/services/");
		assertEquals("javascript:openDialogConnection()", urlAposVerificarVersao());
	}

	/**
	 * Opens a fresh ActivityMain on each call so that each check sees the database as it is at
	 * that moment. The screen must be finishing, and the class name of the screen it started is
	 * returned.
	 */
	private static String proximaTelaAposVerificarVersao() {
		ActivityMain main = Host.abrir(ActivityMain.class, new Intent());
		main.verificaVersao();
		assertTrue(main.isFinishing());
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Counterpart for failures: no screen may be started, and the result is the last URL the
	 * WebView loaded, which is a javascript: call.
	 */
	private static String urlAposVerificarVersao() {
		ActivityMain main = Host.abrir(ActivityMain.class, new Intent());
		main.verificaVersao();
		assertNull(shadowOf(main).getNextStartedActivity());
		return Host.pagina(main);
	}
}
