package br.gov.mg.fazenda.ipvamobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import br.gov.mg.fazenda.ipvamobile.Host;
import br.gov.mg.fazenda.ipvamobile.R;
import br.gov.mg.fazenda.ipvamobile.controller.WebAppInterface;
import br.gov.mg.fazenda.ipvamobile.notification.AvisoDisponibilidadeIPVAService;
import br.gov.mg.fazenda.ipvamobile.notification.AvisoVencimentoService;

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
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			servicos.add(i.getComponent().getClassName());
		}
		assertTrue(servicos.contains(AvisoDisponibilidadeIPVAService.class.getName()));
		assertTrue(servicos.contains(AvisoVencimentoService.class.getName()));

		ShadowWebView webView = shadowOf((WebView) main.findViewById(R.id.webView));
		assertEquals("file:///android_asset/tela_inicial.html", webView.getLastLoadedUrl());
		assertSame(main, webView.getJavascriptInterface("pagebean"));
		assertTrue(webView.getJavascriptInterface("WebAppInterface") instanceof WebAppInterface);
	}
}
