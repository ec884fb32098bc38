/*
 * Registers a vehicle along the real path. The registration screen's form submit yields the Intent
 * that opens CadastrarVeiculo, which takes the vehicle's data from the middleware replacement and
 * stores it. A second, identical submit must be refused without adding a row.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import br.gov.mg.fazenda.ipvamobile.Host;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: registering a vehicle with the middleware's data. */
@RunWith(RobolectricTestRunner.class)
public class CadastrarVeiculoTest {

	@Test
	public void storesTheMiddlewaresDataAndRefusesTheSameRenavamAgain() throws Exception {
		HttpServer middleware = Host.middleware();
		try {
			// The form is URL-encoded: %20 is a space and %C3%AD is the UTF-8 í. The stored name
			// shows both the decoding and a capital first letter, so gol da família becomes Gol da
			// família.
			String form = "__destino=CadastrarVeiculo&renavam=98765432109&nomeVeiculo=gol%20da%20fam%C3%ADlia&checkNotificacao=true";
			ExibirTelaCadastroVeiculo cadastro = Host.abrir(ExibirTelaCadastroVeiculo.class, new Intent());
			CadastrarVeiculo tela = Host.abrir(CadastrarVeiculo.class, Host.submeter(cadastro, form));

			assertEquals("file:///android_asset/veiculo_cadastrado.html", Host.pagina(tela));
			assertEquals("Veículo cadastrado com sucesso.", ShadowToast.getTextOfLatestToast());
			assertEquals(1, tela.getVeiculosCadastrados().size());
			Veiculo v = Host.guardados().get(0);
			assertEquals("Gol da família", v.getNome());
			// checkNotificacao=true is stored as the integer 1.
			assertEquals(1, v.getRecebeNotificacao());
			assertEquals("HNX-5678 VOLKSWAGEN GOL 1.0 2015 2026", v.getPlaca() + " " + v.getMarca() + " " + v.getModelo()
					+ " " + v.getAno() + " " + v.getAnoExercicio());
			// In the stub data the single-quota date equals the first instalment's date, and the
			// licence fee's date equals the third instalment's.
			assertEquals("20/01/2026 20/01/2026 20/02/2026 20/03/2026 20/03/2026", v.getVencCotaUnica() + " "
					+ v.getVenc1Parc() + " " + v.getVenc2Parc() + " " + v.getVenc3Parc() + " " + v.getVencTaxaLicenc());

			// Reuses the same registration screen and form. The repeated RENAVAM makes the new
			// screen finish at once with a toast, and the stored count stays at one.
			CadastrarVeiculo outra = Host.abrir(CadastrarVeiculo.class, Host.submeter(cadastro, form));
			assertTrue(outra.isFinishing());
			assertEquals("RENAVAM já existente.", ShadowToast.getTextOfLatestToast());
			assertEquals(1, Host.guardados().size());
		} finally {
			middleware.stop(0);
		}
	}
}
