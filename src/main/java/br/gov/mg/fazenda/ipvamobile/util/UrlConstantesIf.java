package br.gov.mg.fazenda.ipvamobile.util;

public class UrlConstantesIf {
	
	// CONFIGURAR AMBIENTE A SER EXECUTADO A APLICAÇÃO
	static final String AMBIENTE = "PRODUCAO";

	// URL SERVIDOR MIDDLEWARE
	static final String URL_DESENVOLVIMENTO_LOCAL = "http://10.74.9.30:8080/middleware/services/";
	
	// URL SERVIDOR MIDDLEWARE
	static final String URL_DESENVOLVIMENTO = "http://10.74.10.189:7003/middleware/services/";

	// URL SERVIDOR MIDDLEWARE
	static final String URL_HOMOLOGACAO = "http://10.2.201.154:8980/middleware/services/";

	// URL SERVIDOR MIDDLEWARE
	static final String URL_PRODUCAO = "https://servico.example/middleware/services/";

	// Propriedade da JVM que, quando definida, substitui a URL de produção (ex.: o middleware de stubs/)
	static final String PROPRIEDADE_URL_PRODUCAO = "ipvamobile.middleware.url";

	public static String getUrl(String servicoSolicitado) {
						
		// AMBIENTE picks the base URL; any other value makes the result the empty string.
		return AMBIENTE.equals("PRODUCAO") ? getUrlProducao(servicoSolicitado) :
			AMBIENTE.equals("HOMOLOGACAO") ? getUrlHomologacao(servicoSolicitado) :
			AMBIENTE.equals("DESENVOLVIMENTO") ? getUrlDesenvolvimento(servicoSolicitado) :
			AMBIENTE.equals("DESENVOLVIMENTO_LOCAL") ? getUrlDesenvolvimentoLocal(servicoSolicitado) :"";
	}

	private static String getUrlProducao(String servicoSolicitado){
		return System.getProperty(PROPRIEDADE_URL_PRODUCAO, URL_PRODUCAO) + servicoSolicitado;
	}
	
	private static String getUrlHomologacao(String servicoSolicitado){
		return URL_HOMOLOGACAO + servicoSolicitado;
	}
	
	private static String getUrlDesenvolvimento(String servicoSolicitado){
		return URL_DESENVOLVIMENTO + servicoSolicitado;
	}

	private static String getUrlDesenvolvimentoLocal(String servicoSolicitado){
		return URL_DESENVOLVIMENTO_LOCAL + servicoSolicitado;
	}

	
}
