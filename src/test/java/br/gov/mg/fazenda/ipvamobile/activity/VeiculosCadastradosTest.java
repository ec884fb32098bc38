/*
 * Exercises the stored-vehicle screens against a database seeded before each test with two
 * vehicles, Uno and Gol, written through the same VeiculoContract the app uses. Screens open as
 * the list page's buttons open them: the list screen is built once per test, and its form submits
 * give the Intents for detail, edit and delete. Results come from screen getters, from the latest
 * toast, and from Host.guardados(). No middleware is started in this class.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import br.gov.mg.fazenda.ipvamobile.Host;
import br.gov.mg.fazenda.ipvamobile.dao.DatabaseHelper;
import br.gov.mg.fazenda.ipvamobile.dao.VeiculoContract;
import br.gov.mg.fazenda.ipvamobile.model.Veiculo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 to 8: the stored vehicles, listed, shown, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class VeiculosCadastradosTest {

	/**
	 * Created lazily by abrirDaLista and kept for the rest of the test, so several submits in one
	 * test share one list screen. JUnit makes a new instance for each test, which resets this
	 * field to null.
	 */
	private ExibirTelaVeiculosCadastrados lista;

	@Before
	public void guardarDoisVeiculos() {
		Host.guardar(veiculo("Uno", "12345678900", "GMF-1234"));
		Host.guardar(veiculo("Gol", "98765432109", "HNX-5678"));
	}

	/**
	 * Fills only the fields the assertions read. The flag 1, the year 2026 and one instalment date
	 * are set so that the edit test can check they survive an edit.
	 */
	private static Veiculo veiculo(String nome, String renavam, String placa) {
		Veiculo v = new Veiculo();
		v.setNome(nome);
		v.setRenavam(renavam);
		v.setPlaca(placa);
		v.setRecebeNotificacao(1);
		v.setAnoExercicio("2026");
		v.setVenc2Parc("20/02/2026");
		return v;
	}

	/** Opens a screen from the vehicle list, as the list page's buttons do. */
	private <T extends HTML5MobileActivityAb> T abrirDaLista(Class<T> tela, String form) {
		if (lista == null) {
			lista = Host.abrir(ExibirTelaVeiculosCadastrados.class, new Intent());
		}
		return Host.abrir(tela, Host.submeter(lista, form));
	}

	/**
	 * Joins names with single spaces in list order, so an assertion checks the order as well as
	 * the contents.
	 */
	private static String nomes(List<Veiculo> veiculos) {
		StringBuilder s = new StringBuilder();
		for (Veiculo v : veiculos) {
			s.append(v.getNome()).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void listShowsTheStoredVehiclesByNameAndReloadsOnResume() {
		ActivityController<ExibirTelaVeiculosCadastrados> tela = Host.controlar(ExibirTelaVeiculosCadastrados.class, new Intent());
		assertEquals("file:///android_asset/veiculo_cadastrado.html", Host.pagina(tela.get()));
		// Uno is stored first and Gol second, yet the list reads Gol Uno, so the screen sorts by
		// name.
		assertEquals("Gol Uno", nomes(tela.get().getVeiculosCadastrados()));
		// On pause and resume the screen does not reload its page. It calls the page's
		// obterVeiculosCadastrados through a javascript: URL.
		tela.pause().resume();
		assertEquals("javascript:obterVeiculosCadastrados()", Host.pagina(tela.get()));
	}

	@Test
	public void detailReturnsTheStoredRowOrNull() {
		Veiculo uno = abrirDaLista(DetalharVeiculo.class, "__destino=DetalharVeiculo&renavam=12345678900").getDadosVeiculo();
		assertEquals("Uno GMF-1234", uno.getNome() + " " + uno.getPlaca());
		// An unknown RENAVAM gives a null vehicle rather than an error.
		assertNull(abrirDaLista(DetalharVeiculo.class, "__destino=DetalharVeiculo&renavam=11111111111").getDadosVeiculo());
	}

	@Test
	public void editChangesNameAndFlagAndKeepsTheRest() {
		ExibirTelaAlteraVeiculo formulario = abrirDaLista(ExibirTelaAlteraVeiculo.class,
				"__destino=ExibirTelaAlteraVeiculo&renavam=98765432109");
		// The same getter is read again after the edit and then returns the changed values.
		Veiculo antes = formulario.getVeiculo();
		assertEquals("Gol", antes.getNome());

		AlterarDadosVeiculo alterar = Host.abrir(AlterarDadosVeiculo.class, Host.submeter(formulario,
				"__destino=AlterarDadosVeiculo&renavam=98765432109&nomeVeiculo=carro%20da%20casa&checkNotificacao=false"));
		assertEquals("Veículo alterado com sucesso.", ShadowToast.getTextOfLatestToast());
		Veiculo depois = formulario.getVeiculo();
		assertEquals("Carro da casa", depois.getNome());
		assertEquals(0, depois.getRecebeNotificacao());
		// The codigo, plate, year and instalment date must match the values from before the edit,
		// so the edit changes only the name and the flag.
		assertEquals(antes.getCodigo() + " HNX-5678 2026 20/02/2026", depois.getCodigo() + " " + depois.getPlaca() + " "
				+ depois.getAnoExercicio() + " " + depois.getVenc2Parc());
		assertEquals("true/Veículo alterado com sucesso.", alterar.iniciar());

		AlterarDadosVeiculo desconhecido = Host.abrir(AlterarDadosVeiculo.class, Host.submeter(formulario,
				"__destino=AlterarDadosVeiculo&renavam=11111111111&nomeVeiculo=&checkNotificacao=true"));
		assertTrue(desconhecido.isFinishing());
		assertEquals("false", desconhecido.iniciar());
	}

	@Test
	public void deleteRemovesOnlyThatRow() {
		ExcluirVeiculo tela = abrirDaLista(ExcluirVeiculo.class, "__destino=ExcluirVeiculo&renavam=12345678900");

		assertEquals("Veículo excluído com sucesso.", ShadowToast.getTextOfLatestToast());
		// Only the row with the submitted RENAVAM, Uno's, is gone; Gol remains.
		assertEquals("Gol", nomes(tela.getVeiculosCadastrados()));
	}

	@Test
	public void updateFindsTheRowByCodigoAndKeepsIt() {
		// Host.guardados() returns Gol first here, so get(0) is Gol and get(1) is Uno.
		Veiculo gol = Host.guardados().get(0);
		Integer codigo = gol.getCodigo();
		gol.setPlaca("ABC-0001");
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// update finds the row by codigo and returns the vehicle with that codigo unchanged. The
		// row's plate is itself changed, so the lookup cannot rest on the plate.
		assertEquals(codigo, VeiculoContract.update(db, gol).getCodigo());
		db.close();
		assertEquals("ABC-0001 GMF-1234", Host.guardados().get(0).getPlaca() + " " + Host.guardados().get(1).getPlaca());
	}
}
