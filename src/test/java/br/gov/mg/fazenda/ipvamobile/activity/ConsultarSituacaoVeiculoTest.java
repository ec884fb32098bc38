/*
 * Looks up a vehicle's IPVA situation and one year's payment through the real screens. The
 * middleware replacement is started before each test and stopped after it, so each test has its
 * own port. Each test reaches its screen through the lookup screen's form submit, as the page
 * does. It reads the result from the opened screen's getters, from the toast, or from the string
 * that iniciar() returns, such as false/RENAVAM inválido.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import br.gov.mg.fazenda.ipvamobile.Host;
import br.gov.mg.fazenda.ipvamobile.controller.SessionUtils;
import br.gov.mg.fazenda.ipvamobile.model.DadosVeiculo;
import br.gov.mg.fazenda.ipvamobile.util.MensagemUtil;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3: a vehicle's IPVA situation, and one year's payment, from the middleware. */
@RunWith(RobolectricTestRunner.class)
public class ConsultarSituacaoVeiculoTest {

	private HttpServer middleware;

	@Before
	public void iniciarMiddleware() throws Exception {
		middleware = Host.middleware();
	}

	@After
	public void pararMiddleware() {
		middleware.stop(0);
	}

	/**
	 * Opens a new lookup screen on each call and passes the Intent that its form submit starts to
	 * the target screen, so that screen receives the extras the page's submit produces.
	 */
	private static <T extends HTML5MobileActivityAb> T submeter(Class<T> tela, String form) {
		ExibirTelaConsultaRenavam consulta = Host.abrir(ExibirTelaConsultaRenavam.class, new Intent());
		return Host.abrir(tela, Host.submeter(consulta, form));
	}

	@Test
	public void knownRenavamShowsTheVehicleWithItsSixYearsNewestFirst() {
		ConsultarSituacaoVeiculo tela = submeter(ConsultarSituacaoVeiculo.class,
				"__destino=ConsultarSituacaoVeiculo&renavam=12345678900");

		assertEquals("file:///android_asset/situacao_veiculo.html", Host.pagina(tela));
		DadosVeiculo dados = tela.getVeiculo();
		assertEquals("GMF-1234", dados.getVeiculo().getPlaca());
		assertEquals("Veículo", dados.getVeiculo().getNome());
		// There are six payments, newest first: index 5 is 2021, and the current payment is 2026,
		// the year also shown as the current year.
		assertEquals(6, dados.getPagamentos().size());
		assertEquals("2021", dados.getPagamentos().get(5).getExercicio());
		assertEquals("2026", dados.getPagamentoAtual().getExercicio());
		assertEquals("2026", tela.getAnoAtual());
	}

	@Test
	public void unknownRenavamToastsTheMiddlewaresMessageAndGoesBack() {
		ConsultarSituacaoVeiculo tela = submeter(ConsultarSituacaoVeiculo.class,
				"__destino=ConsultarSituacaoVeiculo&renavam=99999999999");

		assertTrue(tela.isFinishing());
		assertEquals("RENAVAM não encontrado.", ShadowToast.getTextOfLatestToast());
		// A RENAVAM of only three digits is refused with a different message. Calling iniciar()
		// again returns the outcome as a string instead of reading it from a toast.
		assertEquals("false/RENAVAM inválido.", submeter(ConsultarSituacaoVeiculo.class,
				"__destino=ConsultarSituacaoVeiculo&renavam=123").iniciar());
	}

	@Test
	public void detailShowsTheAskedYearsPayment() {
		DetalharPagamentoEmAberto tela = submeter(DetalharPagamentoEmAberto.class,
				"__destino=DetalharPagamentoEmAberto&renavam=12345678900&ano=2024");

		assertEquals("file:///android_asset/vencimentos_veiculo.html", Host.pagina(tela));
		assertEquals("2024", tela.getVeiculo().getPagamentoAtual().getExercicio());
		assertEquals("11/02/2024", tela.getVeiculo().getPagamentoAtual().getDataVencimentoP2());
		// After the detail screen runs, the session singleton holds 2026 as the current year.
		assertEquals("2026", SessionUtils.getInstance().getAnoAtual());
	}

	@Test
	public void a401ReplyOrOneJacksonCannotReadCountsAsUnavailable() throws Exception {
		// Both replies below must end in the same unavailable message. One has a 401 code with
		// sucess false; the other is a 200 reply whose only extra field, cor, does not map onto
		// the response type.
		String indisponivel = "false/" + MensagemUtil.SERVICO_INDISPONIVEL;
		// Host.resposta gives this body for every path, so the content of the app's request plays
		// no part in the outcome.
		HttpServer servidor = Host.resposta("{\"sucess\":false,\"responseCode\":401,\"mensagemErro\":\"JSON+inv%C3%A1lido.\"}");
		try {
			assertEquals(indisponivel, submeter(ConsultarSituacaoVeiculo.class, "__destino=ConsultarSituacaoVeiculo&renavam=12345678900").iniciar());
		} finally {
			servidor.stop(0);
		}
		servidor = Host.resposta("{\"sucess\":true,\"responseCode\":200,\"mensagemErro\":\"\",\"cor\":\"azul\"}");
		try {
			assertEquals(indisponivel, submeter(ConsultarSituacaoVeiculo.class, "__destino=ConsultarSituacaoVeiculo&renavam=12345678900").iniciar());
		} finally {
			servidor.stop(0);
		}
	}
}
