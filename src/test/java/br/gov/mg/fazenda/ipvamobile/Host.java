package br.gov.mg.fazenda.ipvamobile;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.webkit.WebView;

import br.gov.mg.fazenda.ipvamobile.activity.ActivityMain;
import br.gov.mg.fazenda.ipvamobile.controller.WebAppInterface;
import br.gov.mg.fazenda.ipvamobile.dao.DatabaseHelper;
import br.gov.mg.fazenda.ipvamobile.dao.VeiculoContract;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import middleware.Middleware;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Does the host's part in tests: opens screens as Android does and runs the middleware of stubs/. */
public final class Host {

	/**
	 * A relative path, so it resolves against the working directory, which must be the project
	 * directory.
	 */
	public static final String DADOS = "stubs/middleware/middleware.dat";

	/** Starts the middleware replacement on a free loopback port and points the app at it. */
	public static HttpServer middleware(Path dados) throws Exception {
		return apontar(Middleware.iniciar(0, dados), "/middleware/services/");
	}

	/** Points the app's middleware setting at a server on this machine. */
	private static HttpServer apontar(HttpServer servidor, String caminho) {
		// A system property lasts for the rest of the JVM. Later tests keep this URL, even after
		// its server stops, until another call sets the property again.
		System.setProperty("ipvamobile.middleware.url", "http://127.0.0.1:" + servidor.getAddress().getPort() + caminho);
		return servidor;
	}

	public static HttpServer middleware() throws Exception {
		return middleware(Paths.get(DADOS));
	}

	/** The middleware replacement on the standard data file as changed by edicao. */
	public static HttpServer middleware(UnaryOperator<String> edicao) throws Exception {
		Path dados = Files.createTempFile("middleware", ".dat");
		// Read and written as UTF-8, so accented text in the data survives the edit.
		Files.write(dados, edicao.apply(new String(Files.readAllBytes(Paths.get(DADOS)), UTF_8)).getBytes(UTF_8));
		return middleware(dados);
	}

	/** A server that gives every request the same reply, for replies that the middleware never gives. */
	public static HttpServer resposta(String json) throws Exception {
		// Port 0 takes any free port. Backlog 0 takes the system default.
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/", troca -> {
			// The length is in bytes, not chars, because accented text takes more than one byte.
			// sendResponseHeaders must get the exact body length.
			byte[] corpo = json.getBytes(UTF_8);
			troca.sendResponseHeaders(200, corpo.length);
			troca.getResponseBody().write(corpo);
			// Closing the exchange ends the response. Without it the client keeps waiting.
			troca.close();
		});
		servidor.start();
		// The path is "/" because this context answers every path.
		return apontar(servidor, "/");
	}

	/**
	 * Launches ActivityMain, then does the host's part for the service that it asked to start:
	 * creates and starts it, and waits until its thread has done one pass and sleeps.
	 */
	public static <T extends Service> T iniciarServico(Class<T> classe) throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		abrir(ActivityMain.class, new Intent());
		Intent pedido;
		// Skips the other services that ActivityMain starts until it reaches the requested one. If
		// that class was never started, the loop reaches null and fails there.
		do {
			pedido = app.getNextStartedService();
		} while (!pedido.getComponent().getClassName().equals(classe.getName()));
		// Flags 0 and startId 1, as on a first start.
		T servico = Robolectric.buildService(classe, pedido).create().startCommand(0, 1).get();
		// The service works on its own thread, so its effects can only be checked after it rests.
		// This polls every 50 ms for up to 60 s.
		for (long fim = System.currentTimeMillis() + 60000; !dormindo(classe); Thread.sleep(50)) {
			if (System.currentTimeMillis() > fim) {
				throw new AssertionError(classe.getSimpleName() + " did not finish its pass");
			}
		}
		return servico;
	}

	/**
	 * True when some thread is inside sleep with the service class's run() on its stack. A service
	 * that rests any other way is never seen as done.
	 */
	private static boolean dormindo(Class<?> servico) {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			StackTraceElement[] pilha = t.getValue();
			if (pilha.length > 1 && pilha[0].getMethodName().equals("sleep")) {
				for (StackTraceElement quadro : pilha) {
					if (quadro.getClassName().equals(servico.getName()) && quadro.getMethodName().equals("run")) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** Stores a vehicle as the app does. */
	public static Veiculo guardar(Veiculo veiculo) {
		// Uses a new helper on each call and closes the connection before returning, so no test
		// keeps one open.
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		VeiculoContract.insert(db, veiculo);
		db.close();
		return veiculo;
	}

	/** The stored vehicles, as the app reads them. */
	public static List<Veiculo> guardados() {
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		List<Veiculo> veiculos = VeiculoContract.query(db);
		db.close();
		return veiculos;
	}

	/** Creates, starts and resumes a screen, then lets its iniciar() and onPostExecute run. */
	public static <T extends Activity> T abrir(Class<T> tela, Intent intent) {
		return controlar(tela, intent).get();
	}

	/** As abrir, keeping the controller for later steps of the screen's life. */
	public static <T extends Activity> ActivityController<T> controlar(Class<T> tela, Intent intent) {
		// The paused executor keeps AsyncTask work from running until runAll(), which runs it
		// after setup(). Idling the main looper then delivers onPostExecute.
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		ActivityController<T> controlador = Robolectric.buildActivity(tela, intent).setup();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return controlador;
	}

	/** The URL that the screen's WebView loaded last: its page, or a javascript: call. */
	public static String pagina(Activity tela) {
		// Null when the WebView has loaded nothing, as with FinalizarAplicativo.
		return shadowOf((WebView) tela.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	/** What the page's WebAppInterface.formSubmit(form) starts from the given screen. */
	public static Intent submeter(Activity de, String form) {
		// Calls the bridge directly, as the page's JavaScript would. The result is null if
		// formSubmit started no activity.
		new WebAppInterface(de).formSubmit(form);
		return shadowOf(de).getNextStartedActivity();
	}

	private Host() {
	}
}
