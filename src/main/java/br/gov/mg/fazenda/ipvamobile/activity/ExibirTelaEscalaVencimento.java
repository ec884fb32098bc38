/*
 * Shows the due-date schedule page. The page calls getEscalas, which asks a remote service for the
 * schedule by plate and, on success, records the year the service reports in the shared session so
 * getAnoAtual can return it later. Any failure becomes a toast, and a rejected reply also gives a
 * null result.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

import br.gov.mg.fazenda.ipvamobile.R;
import br.gov.mg.fazenda.ipvamobile.controller.ConsultaTabelaVencimentosService;
import br.gov.mg.fazenda.ipvamobile.controller.SessionUtils;
import br.gov.mg.fazenda.ipvamobile.model.EscalaVencimento;
import br.gov.mg.fazenda.ipvamobile.service.TabelaIn;
import br.gov.mg.fazenda.ipvamobile.service.TabelaOut;
import br.gov.mg.fazenda.ipvamobile.util.MensagemLogUtil;
import br.gov.mg.fazenda.ipvamobile.util.MensagemUtil;
import br.gov.mg.fazenda.ipvamobile.util.ResponseCode;

import java.util.Calendar;

public class ExibirTelaEscalaVencimento extends HTML5MobileActivityAb {

	@Override
	protected String getArquivoHtml() {
		return "file:///android_asset/escala_vencimento.html";
	}

	@Override
	public String iniciar() {
		return "true";
	}

	public EscalaVencimento getEscalas() {

		Calendar cal = Calendar.getInstance();
		// The default year comes from the device clock; the session later keeps the year the
		// service reports instead.
		String anoExercicio = String.valueOf(cal.get(Calendar.YEAR));

		EscalaVencimento escala = new EscalaVencimento();
		escala.setAnoExercicio(anoExercicio);
		try {
			ConsultaTabelaVencimentosService service = new ConsultaTabelaVencimentosService();

			// The request carries the token and platform strings from the app resources.
			TabelaIn consulta = new TabelaIn(getResources().getString(R.string.token),
					getResources().getString(R.string.plataforma));
			TabelaOut resposta = service.executa(consulta);

			// An empty error message marks success.
			if (resposta != null && resposta.getMensagemErro().equals("")) {
				escala.setListaVencimentos(resposta.getPlacas());
				SessionUtils.getInstance().setAnoAtual(resposta.getAnoExercicio());
			} else {
				// Server error text is shown as is, except for an unparseable reply or no reply at
				// all, which both get the generic unavailable message.
				if (resposta != null && (!resposta.getMensagemErro().equals("") && resposta.getResponseCode() != ResponseCode.INVALID_JSON)) {
					MensagemUtil.publishToast(this, resposta.getMensagemErro(), MensagemUtil.LONG_DURATION);
				} else {
					MensagemUtil.publishToast(this, MensagemUtil.SERVICO_INDISPONIVEL, MensagemUtil.LONG_DURATION);
				}
				// null tells the page there is no schedule to show.
				escala = null;
			}
		} catch (Exception e) {
			MensagemLogUtil.publishLogCat("ExibirEscalaVencimento", e.getMessage(), MensagemLogUtil.DEBUG);
			MensagemUtil.publishToast(this, MensagemUtil.SERVICO_INDISPONIVEL,
					MensagemUtil.LONG_DURATION);
		}
		return escala;
	}

	/**
	 * Returns whatever year the session holds, set by the last successful getEscalas.
	 */
	public String getAnoAtual() {
		return SessionUtils.getInstance().getAnoAtual();
	}
}
