/*
 * Bridge from the WebView page to the native app: shows messages as toast and log, loads URLs in
 * the activity's WebView, and turns a submitted parameter string into a jump to another activity.
 */
package br.gov.mg.fazenda.ipvamobile.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import br.gov.mg.fazenda.ipvamobile.R;
import br.gov.mg.fazenda.ipvamobile.util.MensagemLogUtil;
import br.gov.mg.fazenda.ipvamobile.util.MensagemUtil;
import br.gov.mg.fazenda.ipvamobile.util.RequestUtil;

import java.util.HashMap;

public class WebAppInterface {
	
	Activity mContext;

	/** Instancia a classe */
	public WebAppInterface(Context c){
		// The context must be an Activity; the cast fails otherwise, and findViewById and
		// startActivity need one.
		mContext = (Activity) c;
	}

	public void alert(String toast){
		MensagemLogUtil.publishLogCat("WebAppInterface", toast, MensagemLogUtil.DEBUG);
		MensagemUtil.publishToast(mContext, toast, MensagemUtil.LONG_DURATION);
	}
	
	public void loadUrl(String url){
		WebView wv = (WebView)mContext.findViewById(R.id.webView);
		wv.loadUrl(url);
	}

	public void formSubmit(String parametros){
	  HashMap<String, String> mapa = RequestUtil.getParametrosGET(parametros);
		try {
			// "__destino" must name a simple class in the activity package; if none exists the
			// stack trace is printed and no screen opens.
			Class proxima = Class.forName("br.gov.mg.fazenda.ipvamobile.activity." + mapa.get("__destino"));
			Intent next = new Intent(mContext, proxima);
			next.putExtra("parametros", mapa);
			next.putExtra("calling", mContext.getClass().getSimpleName());
			mContext.startActivity(next);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
