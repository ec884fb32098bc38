package br.gov.mg.fazenda.ipvamobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its users do, under Robolectric as the Android host: the launcher activity of
 * the manifest, against the middleware replacement of stubs/ (or the one that
 * -Dipvamobile.middleware.url names), then the page's call pagebean.verificaVersao() and the
 * screen that follows. Run it with: mvn -B -q test -Dtest=IniciarApp -Dnotificacoes.skip=true
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

	@Test
	public void iniciar() throws Exception {
		// Starts the stub only when no URL was given. Otherwise this stays null, so the end stops
		// only a server this test started.
		HttpServer middleware = System.getProperty("ipvamobile.middleware.url") == null ? Host.middleware() : null;
		System.out.println("Middleware: " + System.getProperty("ipvamobile.middleware.url"));

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first launcher match of the manifest. get(0) throws if the manifest declares
		// none.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Activity inicial = Host.abrir(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
				launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
		mostrar(inicial);

		// Called by reflection because the launcher class is known only at run time. It needs a
		// public verificaVersao with no arguments.
		inicial.getClass().getMethod("verificaVersao").invoke(inicial);
		Intent proxima = shadowOf(inicial).getNextStartedActivity();
		// No next screen means the check ended on the page itself, so its last URL is printed
		// instead.
		if (proxima == null) {
			System.out.println("Versão verificada: " + Host.pagina(inicial));
		} else {
			mostrar(Host.abrir(Class.forName(proxima.getComponent().getClassName()).asSubclass(Activity.class), proxima));
		}
		if (middleware != null) {
			middleware.stop(0);
		}
	}

	private static void mostrar(Activity tela) {
		System.out.println("Tela: " + tela.getClass().getSimpleName() + " -> " + Host.pagina(tela));
	}
}
