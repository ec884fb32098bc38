/*
 * Replacement for the IPVA middleware web service, which can't be had here: a small HTTP server on
 * the JDK's own com.sun.net.httpserver that serves the four services that the app calls, working
 * every answer out from a data file (stubs/middleware/middleware.dat by default).
 *
 * Run: java stubs/middleware/Middleware.java <port> [data file]
 * then start the app with -Dipvamobile.middleware.url=http://127.0.0.1:<port>/middleware/services/
 *
 * Wire form, as the app's controller/*Service classes make it: POST <base>/<service> with the form
 * field "data" holding the request as JSON; the reply is JSON in UTF-8 with sucess, responseCode
 * and mensagemErro (URL-encoded, "" on success) always present.
 */
package middleware;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class Middleware {

	static final int SUCESSO = 200, JSON_INVALIDO = 401, CAMPO_OBRIGATORIO = 402, ERRO_VALIDACAO = 403,
			TOKEN_INVALIDO = 501;

	private final Set<String> tokens = new TreeSet<String>();
	/** Published exercises, each with the due day of the month for plate endings 0 to 9. */
	private final TreeMap<Integer, String[]> escalas = new TreeMap<Integer, String[]>();
	private final Map<String, String[]> veiculos = new HashMap<String, String[]>();
	/** "renavam exercicio" to the items paid in that year. */
	private final Map<String, Set<String>> pagos = new HashMap<String, Set<String>>();

	public static void main(String[] args) throws IOException {
		Path dados = Paths.get(args.length > 1 ? args[1] : "stubs/middleware/middleware.dat");
		HttpServer servidor = iniciar(Integer.parseInt(args[0]), dados);
		System.out.println("Middleware em http://127.0.0.1:" + servidor.getAddress().getPort()
				+ "/middleware/services/ com os dados de " + dados);
	}

	/** Starts the middleware on 127.0.0.1 (port 0 picks a free one). */
	public static HttpServer iniciar(int porta, Path dados) throws IOException {
		final Middleware middleware = new Middleware(dados);
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		servidor.createContext("/", (HttpExchange troca) -> {
			String caminho = troca.getRequestURI().getPath();
			String servico = caminho.substring(caminho.lastIndexOf('/') + 1);
			String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			String resposta = middleware.responder(servico, campo(corpo, "data"));
			byte[] bytes = resposta.getBytes(StandardCharsets.UTF_8);
			troca.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			troca.sendResponseHeaders(resposta.startsWith("{") ? 200 : 404, bytes.length);
			try (OutputStream saida = troca.getResponseBody()) {
				saida.write(bytes);
			}
		});
		servidor.start();
		return servidor;
	}

	Middleware(Path dados) throws IOException {
		for (String linha : Files.readAllLines(dados, StandardCharsets.UTF_8)) {
			if (linha.trim().isEmpty() || linha.startsWith("#")) {
				continue;
			}
			String[] c = linha.trim().split("\\s*;\\s*");
			if (c[0].equals("token")) {
				tokens.add(c[1]);
			} else if (c[0].equals("escala")) {
				escalas.put(Integer.valueOf(c[1]), c[2].split("\\s+"));
			} else if (c[0].equals("veiculo")) {
				veiculos.put(c[1], c);
			} else if (c[0].equals("pago")) {
				pagos.put(c[1] + " " + c[2], new TreeSet<String>(List.of(c[3].split("\\s+"))));
			}
		}
	}

	/** The reply to one request, or "" for an unknown service. */
	String responder(String servico, String data) {
		Map<String, Object> pedido = data == null ? null : new Leitor(data).objeto();
		if (pedido == null) {
			return erro(JSON_INVALIDO, "JSON inválido.");
		}
		if (servico.equals("validarTokenService")) {
			return tokens.contains(pedido.get("token")) ? json(new LinkedHashMap<String, Object>(), SUCESSO, "")
					: erro(TOKEN_INVALIDO, "Versão do aplicativo desatualizada.");
		}
		if (servico.equals("consultarIpvaService") || servico.equals("consultarDadosVeiculoService")) {
			return veiculo((String) pedido.get("renavam"));
		}
		if (servico.equals("recuperarTabelaService")) {
			Object exercicio = pedido.get("exercicio");
			return tabela(exercicio != null ? Integer.valueOf(((Number) exercicio).intValue())
					: escalas.isEmpty() ? null : escalas.lastKey());
		}
		return "";
	}

	private String veiculo(String renavam) {
		if (renavam == null || renavam.isEmpty()) {
			return erro(CAMPO_OBRIGATORIO, "Informe o RENAVAM.");
		}
		if (!renavam.matches("\\d{11}")) {
			return erro(ERRO_VALIDACAO, "RENAVAM inválido.");
		}
		String[] v = veiculos.get(renavam);
		if (v == null) {
			return erro(ERRO_VALIDACAO, "RENAVAM não encontrado.");
		}
		// veiculo; renavam; placa; marca; modelo; ano; chassi; municipio; valor do IPVA; taxa
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("placa", v[2]);
		r.put("marca", v[3]);
		r.put("modelo", v[4]);
		r.put("ano", v[5]);
		r.put("chassi", v[6]);
		r.put("municipio", v[7]);
		BigDecimal valor = new BigDecimal(v[8]);
		BigDecimal parcela = valor.divide(BigDecimal.valueOf(3), 2, RoundingMode.HALF_UP);
		int finalPlaca = Character.getNumericValue(v[2].charAt(v[2].length() - 1));
		List<Object> pagamentos = new ArrayList<Object>();
		// Six years, newest first, ending at the newest published exercise.
		for (int ano = escalas.lastKey(); ano > escalas.lastKey() - 6; ano--) {
			Set<String> pago = pagos.getOrDefault(renavam + " " + ano, Set.of());
			String[] datas = datas(ano, finalPlaca);
			boolean unica = pago.contains("unica");
			Map<String, Object> p = new LinkedHashMap<String, Object>();
			p.put("exercicio", String.valueOf(ano));
			p.put("parcelaUnica", unica ? "Quitado" : reais(valor));
			p.put("dataVencimentoParcelaUnica", datas[0]);
			p.put("parcela1", unica || pago.contains("p1") ? "Quitado" : reais(parcela));
			p.put("dataVencimentoP1", datas[0]);
			p.put("parcela2", unica || pago.contains("p2") ? "Quitado" : reais(parcela));
			p.put("dataVencimentoP2", datas[1]);
			p.put("parcela3", unica || pago.contains("p3") ? "Quitado" : reais(parcela));
			p.put("dataVencimentoP3", datas[2]);
			p.put("taxaLic", pago.contains("taxa") ? "Quitado" : reais(new BigDecimal(v[9])));
			p.put("dataVencimentoTaxaLic", datas[2]);
			boolean quitado = (unica || pago.containsAll(List.of("p1", "p2", "p3"))) && pago.contains("taxa");
			p.put("situacao", quitado ? "Quitado" : "Em aberto");
			pagamentos.add(p);
		}
		r.put("pagamentos", pagamentos);
		return json(r, SUCESSO, "");
	}

	private String tabela(Integer exercicio) {
		if (exercicio == null || !escalas.containsKey(exercicio)) {
			return erro(ERRO_VALIDACAO, exercicio == null ? "Nenhuma tabela publicada." : "Tabela de " + exercicio + " não publicada.");
		}
		List<Object> placas = new ArrayList<Object>();
		for (int finalPlaca = 0; finalPlaca <= 9; finalPlaca++) {
			String[] datas = datas(exercicio, finalPlaca);
			Map<String, Object> p = new LinkedHashMap<String, Object>();
			p.put("finalPlaca", String.valueOf(finalPlaca));
			p.put("jan", datas[0]);
			p.put("fev", datas[1]);
			p.put("mar", datas[2]);
			placas.add(p);
		}
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("anoExercicio", String.valueOf(exercicio));
		r.put("placas", placas);
		return json(r, SUCESSO, "");
	}

	/** January, February and March due dates of a plate ending, as dd/MM/yyyy. */
	private String[] datas(int exercicio, int finalPlaca) {
		String dia = String.format("%02d", Integer.parseInt(escalas.get(exercicio)[finalPlaca]));
		return new String[] { dia + "/01/" + exercicio, dia + "/02/" + exercicio, dia + "/03/" + exercicio };
	}

	private static String reais(BigDecimal valor) {
		return valor.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ',');
	}

	private static String erro(int codigo, String mensagem) {
		return json(new LinkedHashMap<String, Object>(), codigo, mensagem);
	}

	private static String json(Map<String, Object> corpo, int codigo, String mensagem) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("sucess", codigo == SUCESSO);
		r.put("responseCode", codigo);
		r.put("mensagemErro", URLEncoder.encode(mensagem, StandardCharsets.UTF_8));
		r.putAll(corpo);
		return escrever(r);
	}

	@SuppressWarnings("unchecked")
	private static String escrever(Object valor) {
		if (valor instanceof Map) {
			StringBuilder s = new StringBuilder("{");
			for (Map.Entry<String, Object> e : ((Map<String, Object>) valor).entrySet()) {
				s.append(s.length() > 1 ? "," : "").append(escrever(e.getKey())).append(':').append(escrever(e.getValue()));
			}
			return s.append('}').toString();
		}
		if (valor instanceof List) {
			StringBuilder s = new StringBuilder("[");
			for (Object item : (List<Object>) valor) {
				s.append(s.length() > 1 ? "," : "").append(escrever(item));
			}
			return s.append(']').toString();
		}
		if (valor instanceof String) {
			return '"' + ((String) valor).replace("\\", "\\\\").replace("\"", "\\\"") + '"';
		}
		return String.valueOf(valor);
	}

	/** The URL-decoded value of one field of a form body, or null. */
	static String campo(String corpo, String nome) {
		for (String par : corpo.split("&")) {
			int igual = par.indexOf('=');
			if (igual > 0 && URLDecoder.decode(par.substring(0, igual), StandardCharsets.ISO_8859_1).equals(nome)) {
				return URLDecoder.decode(par.substring(igual + 1), StandardCharsets.ISO_8859_1);
			}
		}
		return null;
	}

	/** Reads one flat JSON object (string, number, boolean and null values); null if it isn't one. */
	static class Leitor {
		private final String texto;
		private int i;

		Leitor(String texto) {
			this.texto = texto.trim();
		}

		Map<String, Object> objeto() {
			try {
				Map<String, Object> mapa = new LinkedHashMap<String, Object>();
				esperar('{');
				while (!proximo('}')) {
					if (!mapa.isEmpty()) {
						esperar(',');
					}
					String chave = texto();
					esperar(':');
					mapa.put(chave, valor());
				}
				return i == texto.length() ? mapa : null;
			} catch (RuntimeException e) {
				return null;
			}
		}

		private Object valor() {
			espacos();
			char c = texto.charAt(i);
			if (c == '"') {
				return texto();
			}
			int inicio = i;
			while (i < texto.length() && ",}".indexOf(texto.charAt(i)) < 0 && !Character.isWhitespace(texto.charAt(i))) {
				i++;
			}
			String palavra = texto.substring(inicio, i);
			if (palavra.equals("null")) {
				return null;
			}
			if (palavra.equals("true") || palavra.equals("false")) {
				return Boolean.valueOf(palavra);
			}
			return new BigDecimal(palavra);
		}

		private String texto() {
			esperar('"');
			StringBuilder s = new StringBuilder();
			for (char c = texto.charAt(i++); c != '"'; c = texto.charAt(i++)) {
				if (c == '\\') {
					c = texto.charAt(i++);
					if (c == 'u') {
						c = (char) Integer.parseInt(texto.substring(i, i + 4), 16);
						i += 4;
					} else if ("bfnrt".indexOf(c) >= 0) {
						c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
					}
				}
				s.append(c);
			}
			return s.toString();
		}

		private boolean proximo(char c) {
			espacos();
			if (texto.charAt(i) == c) {
				i++;
				return true;
			}
			return false;
		}

		private void esperar(char c) {
			if (!proximo(c)) {
				throw new IllegalArgumentException("esperado " + c);
			}
		}

		private void espacos() {
			while (i < texto.length() && Character.isWhitespace(texto.charAt(i))) {
				i++;
			}
		}
	}
}
