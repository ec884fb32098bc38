package br.gov.mg.fazenda.ipvamobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import br.gov.mg.fazenda.ipvamobile.controller.WebAppInterface;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import middleware.Middleware;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Does the host's part in tests: opens screens as Android does and runs the middleware of stubs/. */
public final class Host {

	public static final String DADOS = "stubs/middleware/middleware.dat";

	/** Starts the middleware replacement on a free loopback port and points the app at it. */
	public static HttpServer middleware(Path dados) throws Exception {
		HttpServer servidor = Middleware.iniciar(0, dados);
		System.setProperty("ipvamobile.middleware.url",
				"http://127.0.0.1:" + servidor.getAddress().getPort() + "/middleware/services/");
		return servidor;
	}

	public static HttpServer middleware() throws Exception {
		return middleware(Paths.get(DADOS));
	}

	/** The standard data file with some lines added, e.g. to publish another exercise. */
	public static HttpServer middleware(String... linhas) throws Exception {
		Path dados = Files.createTempFile("middleware", ".dat");
		Files.write(dados, Files.readAllLines(Paths.get(DADOS)));
		Files.write(dados, java.util.Arrays.asList(linhas), java.nio.file.StandardOpenOption.APPEND);
		return middleware(dados);
	}

	/** Creates, starts and resumes a screen, then lets its iniciar() and onPostExecute run. */
	public static <T extends Activity> T abrir(Class<T> tela, Intent intent) {
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		T activity = Robolectric.buildActivity(tela, intent).setup().get();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** What the page's WebAppInterface.formSubmit(form) starts from the given screen. */
	public static Intent submeter(Activity de, String form) {
		new WebAppInterface(de).formSubmit(form);
		return shadowOf(de).getNextStartedActivity();
	}

	private Host() {
	}
}
