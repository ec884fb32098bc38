/*
 * Builds made-up IPVA query results from random data. popularConsultaIpva stores the given
 * renavam, a random plate and six Pagamento entries derived from that plate. The remaining public
 * helpers generate years, models, makes and renavam numbers independently. Each call makes a new
 * Random, so results differ between calls and cannot be repeated from a seed.
 */
package br.gov.mg.fazenda.ipvamobile.util;

import br.gov.mg.fazenda.ipvamobile.model.Pagamento;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaIpvaOut;

import java.util.ArrayList;
import java.util.Random;

public class PopuladorUtil {
	/**
	 * The plate must be set before gerarPagamentos reads it back through getPlaca, because every
	 * due date depends on its last digit.
	 */
	public static ConsultaIpvaOut popularConsultaIpva(String renavam) {
		ConsultaIpvaOut novaConsulta = new ConsultaIpvaOut();
		
		novaConsulta.setRenavam(renavam);
		novaConsulta.setPlaca(gerarPlacaVeiculo());
		novaConsulta.setPagamentos(gerarPagamentos(novaConsulta.getPlaca()));
		novaConsulta.setSucess(null);
		return novaConsulta;
	}
	
	// função de geração aleatória de ano
	public static String gerarAno(){
		Random r = new Random();
		String MC;
		String DA;
		int da;
		// nextInt(2) returns 0 or 1: 1 gives a year from 1950 to 1998, 0 one from 2000 to 2012.
		int mc = r.nextInt(2);
		if (mc > 0){
			MC = "19";
			// nextInt(99) gives 0 to 98 and every value up to 50 becomes 50, so 1950 comes out far
			// more often than any other year.
			da = r.nextInt(99);
			if(da <=50)
				da = 50;
		}else{
			MC = "20";
			da = r.nextInt(13);
		}
		if (da < 10)
			DA = "0"+da;
		else
			DA = ""+da;
		return MC+DA;
	}
	
	// função de definição de modelo segundo o ano de fabricação Ex.: 1960 -> FUSCA; 1975 -> OPALA; 1985 -> ESCORT; 1995 -> ECLIPSE; 2010 -> CIVIC; demais -> AUDI TT.
	public static String gerarModelo(String ano){
		// parseInt throws NumberFormatException on non-numeric text. Ranges are inclusive, and
		// every year gerarAno makes lies between 1950 and 2012, so AUDI TT needs a year from
		// elsewhere.
		int year = Integer.parseInt(ano);
		return (year >= 1950 && year <=1970) ?  "FUSCA": (year >=1971 && year <=1980) ?
				   "OPALA":(year >=1981 && year <=1990) ?
				   "ESCORT":(year >=1991 && year <=2000) ? "ECLIPSE" :
				   (year >=2001 && year <=2013) ? "CIVIC":"AUDI TT";
	}
	
	// função de definição de marca segundo o modelo Ex.: FUSCA -> WOLKSWAGEN; OPALA ->CHEVROLET ; ESCORT -> FORD; ECLIPSE -> MITSUBISHI; CIVIC -> HONDA; demais -> AUDI
	public static String gerarMarca(String modelo) {
		// A null modelo throws NullPointerException; any unlisted name, lower case included, gives
		// AUDI.
		return (modelo.equals("FUSCA")) ?  "WOLKSWAGEN": (modelo.equals("OPALA")) ?
				   "CHEVROLET":(modelo.equals("ESCORT")) ?
				   "FORD":(modelo.equals("ECLIPSE")) ? "MITSUBISHI" :
				   (modelo.equals("CIVIC")) ? "HONDA":"AUDI";
	}
	
	// método de geração de Renavam: 10 dígitos aleatórios seguidos de um dígito verificador
	public static String geraNumeroRenavam() {
		Random r = new Random();
		String digitos = "";

		for (int i = 0; i < 10; i++) {
			digitos += r.nextInt(10);
		}

		// Weights run from 2 on the first digit to 11 on the tenth: "1000000000" sums to 2, giving
		// "10000000002". A remainder of 10 becomes 0, keeping the result at 11 characters.
		int soma = 0;
		int i = 0;
		for (i = 0; i < 10; i++) {
			soma = soma + Integer.parseInt(digitos.substring(i, i + 1))
					* (i + 2);
		}

		soma = soma % 11;

		if (soma == 10) {
			soma = 0;
		}

		return digitos + soma;
	}
	
	// método de geração de PlacaVeiculo Ex.: GGX-6583
	private static String gerarPlacaVeiculo() {
		Random r = new Random();
		String alfaNum = "";
		String num = "";
		
		for (int i = 0; i < 3; i++) {
			char c = (char) (r.nextInt(26) + 'A');
			alfaNum += c;
		}
		
		for (int i = 0; i < 4; i++) {
			num += r.nextInt(10);
		}
		
		return alfaNum + "-" + num;
	}
	
	// função de definição de Situação segundo o último dígito do ano Ex.: 0,1,2 - Quitado; 3 - Em aberto; 8,9 - Parcelado; demais - Autuado
	private static String gerarSituacao(String ano) {
		String situacao;
		if(ano.endsWith("1") || ano.endsWith("2")|| ano.endsWith("0"))
			situacao = "Quitado";
		else 
			if(ano.endsWith("3") )
				situacao = "Em aberto";
			else
				if(ano.endsWith("9") || ano.endsWith("8"))
					situacao = "Parcelado";
				else
					situacao = "Autuado";
		return situacao;
	}

	private static ArrayList<Pagamento> gerarPagamentos(String placa) {
		ArrayList<Pagamento> listaPagamentos = new ArrayList<Pagamento>();

		Integer ano = 2007;
		// i runs 6 down to 1, so exercises go from 2013 to 2008, newest first. Their situations
		// are Em aberto for 2013, Quitado for 2012 to 2010, and Parcelado for 2009 and 2008.
		for (int i = 6; i > 0; i--) {
			Pagamento pagNovo = new Pagamento();
			pagNovo.setTaxaLic("R$100,00");
			pagNovo.setExercicio(String.valueOf(ano + i));
			pagNovo.setSituacao(gerarSituacao(pagNovo.getExercicio()));
			pagNovo.setDataVencimentoP1(gerarDataVencimentoParcela(placa, 1,
					pagNovo.getExercicio()));
			pagNovo.setDataVencimentoP2(gerarDataVencimentoParcela(placa, 2,
					pagNovo.getExercicio()));
			pagNovo.setDataVencimentoP3(gerarDataVencimentoParcela(placa, 3,
					pagNovo.getExercicio()));
			// Uses the fixed 2007, not the exercise: 700 - i*100 gives 100 for 2013 (i 6) up to
			// 600 for 2008 (i 1).
			int valorParcela = (ano % 1000)*100 - (i*100);
			pagNovo.setParcelaUnica(valorParcela + "");
			pagNovo.setParcela1(gerarParcelamento(pagNovo.getExercicio(), 1, valorParcela));
			pagNovo.setParcela2(gerarParcelamento(pagNovo.getExercicio(), 2, valorParcela));
			pagNovo.setParcela3(gerarParcelamento(pagNovo.getExercicio(), 3, valorParcela));

			listaPagamentos.add(pagNovo);
		}

		return listaPagamentos;
	}

	private static String gerarDataVencimentoParcela(String placa,
			int numParcela, String ano) {
		String data = "";

		// The day comes from the plate's last character. gerarPlacaVeiculo always ends in a digit,
		// so one branch matches; any other ending leaves the day empty, as in "/01/2013".
		if (placa.endsWith("0")) {
			data = "25";
		} else if (placa.endsWith("1")) {
			data = "14";
		} else if (placa.endsWith("2")) {
			data = "15";
		} else if (placa.endsWith("3")) {
			data = "16";
		} else if (placa.endsWith("4")) {
			data = "17";
		} else if (placa.endsWith("5")) {
			data = "18";
		} else if (placa.endsWith("6")) {
			data = "21";
		} else if (placa.endsWith("7")) {
			data = "22";
		} else if (placa.endsWith("8")) {
			data = "23";
		} else if (placa.endsWith("9")) {
			data = "24";
		}
		return data + "/0" + numParcela + "/" + ano;
	}
	
	private static String gerarParcelamento(String ano, int nParcela, Integer parcelaUnica ){
		String parcela;
		// Only the 2013 exercise gets installment values. Installment 1 is Quitado, and the others
		// are a third of the single payment by integer division, so 100 gives "33".
		if(ano.equals("2013")){
			if( nParcela == 1 || nParcela == 0)
				parcela = "Quitado";
			else{
				parcela = parcelaUnica/3 + "";
			}
		
		}else
			parcela = "-";
		return parcela;
	}
	
	
}
