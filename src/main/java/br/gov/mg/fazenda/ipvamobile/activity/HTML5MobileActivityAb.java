/*
 * Base for the app's screens: each subclass names an HTML asset and an iniciar step, and onCreate
 * runs iniciar on a background task, then loads the page into a WebView with JavaScript enabled.
 * The page reaches native code through two bridges, WebAppInterface and the activity itself as
 * "pagebean", so its scripts can call a subclass's public methods. iniciar returns "flag/message":
 * the flag decides whether the page loads or the screen goes back, and the message becomes a
 * toast.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import br.gov.mg.fazenda.ipvamobile.R;
import br.gov.mg.fazenda.ipvamobile.controller.SessionUtils;
import br.gov.mg.fazenda.ipvamobile.controller.WebAppInterface;
import br.gov.mg.fazenda.ipvamobile.util.MensagemUtil;

import java.util.HashMap;

public abstract class HTML5MobileActivityAb extends Activity {

	WebView myWebView;
	ProgressDialog progressDialog;
	String mensagemRetorno;
	/**
	 * Filled in onCreate from the intent's "parametros" extra, or left empty, so subclasses can
	 * call get on it without a null check.
	 */
	HashMap<String, String> parametros;

	/**
	 * Also guards dismissDialog, since progressDialog is only created when this is true.
	 */
	public boolean exibeProgressDialog = true;

	public abstract String iniciar();

	protected abstract String getArquivoHtml();

	@SuppressLint("SetJavaScriptEnabled")
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if ((getIntent().getExtras() != null) //
				&& (getIntent().getExtras().containsKey("parametros"))) {
			parametros = (HashMap<String, String>) getIntent().getExtras().get("parametros");
		} else {
			parametros = new HashMap<String, String>();
		}

		setContentView(R.layout.activity_main);
		myWebView = (WebView) findViewById(R.id.webView);

		WebSettings webSettings = myWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		new AsyncTask<Integer, Integer, Boolean>() {

			protected void onPreExecute() {
				if (exibeProgressDialog) {
					progressDialog = ProgressDialog.show(HTML5MobileActivityAb.this, "", "Aguarde...");
				}
			};

			@Override
			protected Boolean doInBackground(Integer... params) {
				// Example: "true/msg" splits into flag "true" and message "msg", while plain
				// "true" leaves mensagemRetorno null; text after a second slash is dropped.
				String[] listaRetorno = iniciar().split("/");
				if (listaRetorno != null) {
					if (listaRetorno.length > 1 && !listaRetorno[1].equals("")) {
						mensagemRetorno = listaRetorno[1];
					}
					if (listaRetorno[0].equals("true")) {
						return true;
					}
				}
				return false;
			}

			protected void onPostExecute(Boolean result) {
				if (result)
				{
					// The bridges are added before loadUrl so the page's scripts can call them as
					// soon as they run.
					myWebView.addJavascriptInterface(new WebAppInterface(HTML5MobileActivityAb.this), "WebAppInterface");
					myWebView.addJavascriptInterface(HTML5MobileActivityAb.this, "pagebean");
					myWebView.loadUrl(getArquivoHtml());
					myWebView.setVerticalScrollBarEnabled(false);
					myWebView.setScrollContainer(false);
				}
				else
				{
					// A failed iniciar takes the back action, which finishes the screen because
					// nothing has been loaded yet; no page is left to close the dialog.
					dismissDialog();
					HTML5MobileActivityAb.this.onBackPressed();
				}
				// The toast shows on both outcomes, so a failed iniciar can still explain itself.
				if (mensagemRetorno != null && !mensagemRetorno.equals("")) {
					MensagemUtil.publishToast(getApplicationContext(), mensagemRetorno, MensagemUtil.LONG_DURATION);
				}
			};

		}.execute();
	}

	public void onBackPressed() {
		// Back steps through the WebView's history first and only closes the screen when there is
		// none.
		if (myWebView != null && myWebView.canGoBack()) {
			myWebView.goBack();
		} else {
			finish();
		}
	}

	public void onPause() {
		super.onPause();
		// Zero animations suppress the transition when leaving the screen.
		overridePendingTransition(0, 0);
	}

	public void onResume() {
		super.onResume();
		controlaSessaoUsuario();

		if (this.getClass().equals(ExibirTelaVeiculosCadastrados.class))
			myWebView.loadUrl("javascript:obterVeiculosCadastrados()");
	}

	public void controlaSessaoUsuario() {
		if (!SessionUtils.getInstance().isActiveUserSession("")) {
			if (!this.getClass().equals(ActivityMain.class)) {
				SessionUtils.getInstance().closeUserSession("");
				startActivity(new Intent(this, ActivityMain.class));
			} else {
				SessionUtils.getInstance().startUserSession("");
			}
		}
	}

	public void dismissDialog() {
		if (exibeProgressDialog) {
			progressDialog.dismiss();
		}
	}
}
