/*
 * Client for the due-date table: posts a TabelaIn through ServiceClientAb and parses the reply
 * into TabelaOut, with the URL resolved from the key below.
 */
package br.gov.mg.fazenda.ipvamobile.controller;

import br.gov.mg.fazenda.ipvamobile.service.TabelaIn;
import br.gov.mg.fazenda.ipvamobile.service.TabelaOut;
import br.gov.mg.fazenda.ipvamobile.util.UrlConstantesIf;

public class ConsultaTabelaVencimentosService extends ServiceClientAb<TabelaIn, TabelaOut>{
	
	private String CONSULTA_TABELA_VENCIMENTOS_SERVICE = "recuperarTabelaService"; 
	
	public ConsultaTabelaVencimentosService(){
		super(TabelaOut.class);
	}

	@Override
	protected String getUrlService() {
		return UrlConstantesIf.getUrl(CONSULTA_TABELA_VENCIMENTOS_SERVICE);
	}

}
