package br.gov.mg.fazenda.ipvamobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every screen of the manifest loads a page that the packaged assets hold. */
@RunWith(RobolectricTestRunner.class)
public class PaginasTest {

	@Test
	public void everyActivitysPageIsPackaged() throws Exception {
		String prefixo = "file:///android_asset/";
		ActivityInfo[] telas = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		assertEquals(14, telas.length);
		for (ActivityInfo tela : telas) {
			String pagina = ((HTML5MobileActivityAb) Class.forName(tela.name).getDeclaredConstructor().newInstance()).getArquivoHtml();
			// The page value of FinalizarAplicativo is read but not checked, because that screen
			// loads no page.
			if (tela.name.equals(FinalizarAplicativo.class.getName())) {
				continue;
			}
			assertTrue(pagina, pagina.startsWith(prefixo));
			// AssetManager.open throws when the file is missing, so the open itself is the check;
			// try-with-resources closes each stream.
			try (InputStream arquivo = RuntimeEnvironment.getApplication().getAssets().open(pagina.substring(prefixo.length()))) {
				assertNotNull(arquivo);
			}
		}
	}
}
