/*
 * Checks PopuladorUtil's sample IPVA query and its RENAVAM generator against rules recomputed
 * inside the tests. Also checks how RequestUtil decodes query strings, including empty values,
 * encoded separators and literal = signs.
 */
package br.gov.mg.fazenda.ipvamobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.mg.fazenda.ipvamobile.model.Pagamento;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaIpvaOut;

import java.util.HashMap;

import org.junit.Test;

/** Job 15, the sample data, and the decoding of the pages' formSubmit strings. */
public class PopuladorUtilTest {

	@Test
	public void sampleHasSixYearsFromThePlatesEndingWithInstalmentsIn2013Only() {
		ConsultaIpvaOut consulta = PopuladorUtil.popularConsultaIpva("12345678900");

		assertEquals("12345678900", consulta.getRenavam());
		assertTrue(consulta.getPlaca(), consulta.getPlaca().matches("[A-Z]{3}-\\d{4}"));
		// The due day depends on the plate's last digit, charAt(7) of AAA-9999, used as an index:
		// ending 0 gives 25, and ending 3 gives 16.
		String dia = "25 14 15 16 17 18 21 22 23 24".split(" ")[consulta.getPlaca().charAt(7) - '0'];
		assertEquals(6, consulta.getPagamentos().size());
		for (int i = 0; i < 6; i++) {
			Pagamento p = consulta.getPagamentos().get(i);
			String ano = String.valueOf(2013 - i);
			assertEquals(ano, p.getExercicio());
			assertEquals(dia + "/01/" + ano + " " + dia + "/02/" + ano + " " + dia + "/03/" + ano,
					p.getDataVencimentoP1() + " " + p.getDataVencimentoP2() + " " + p.getDataVencimentoP3());
			// Only 2013, the first entry, has instalments: the first is Quitado and the other two
			// are each the single payment divided by 3 with integer division, so 100 gives 33.
			// Earlier years show "-" for all three.
			int terco = Integer.parseInt(p.getParcelaUnica()) / 3;
			assertEquals(i == 0 ? "Quitado " + terco + " " + terco : "- - -",
					p.getParcela1() + " " + p.getParcela2() + " " + p.getParcela3());
		}
	}

	@Test
	public void renavamEndsWithItsCheckDigit() {
		String renavam = PopuladorUtil.geraNumeroRenavam();
		assertTrue(renavam, renavam.matches("\\d{11}"));
		int soma = 0;
		for (int i = 0; i < 10; i++) {
			// The first ten digits are weighted 2 to 11. The last digit must equal the sum mod 11
			// mod 10, so a sum of 54 gives 10 and then 0.
			soma += (renavam.charAt(i) - '0') * (i + 2);
		}
		assertEquals(soma % 11 % 10, renavam.charAt(10) - '0');
	}

	@Test
	public void formSubmitStringsDecodeEmptyAndEncodedValues() {
		HashMap<String, String> mapa = RequestUtil.getParametrosGET(
				"__destino=CadastrarVeiculo&renavam=123&nomeVeiculo=&apelido=meu%20carro%2B1%20%26%20cia");
		assertEquals("CadastrarVeiculo", mapa.get("__destino"));
		assertEquals("", mapa.get("nomeVeiculo"));
		assertEquals("meu carro+1 & cia", mapa.get("apelido"));
		// Only the first = splits key from value, so the value's own padding stays.
		assertEquals("YQ==", RequestUtil.getParametrosGET("k=YQ==").get("k"));
		// Only the part after ? is read, and %26 and %3D are decoded after splitting, so they stay
		// inside the value.
		mapa = RequestUtil.getParametrosGETFromUrl("x.html?nome=A%26B%3DC&p=100%25");
		assertEquals("A&B=C 100%", mapa.get("nome") + " " + mapa.get("p"));
	}
}
