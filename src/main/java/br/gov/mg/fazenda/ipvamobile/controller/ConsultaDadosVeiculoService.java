/*
 * Client for the vehicle-data query: ServiceClientAb.executa posts a ConsultaDadosVeiculoIn as
 * JSON and parses the reply into ConsultaDadosVeiculoOut.
 */
package br.gov.mg.fazenda.ipvamobile.controller;

import br.gov.mg.fazenda.ipvamobile.service.ConsultaDadosVeiculoIn;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaDadosVeiculoOut;
import br.gov.mg.fazenda.ipvamobile.util.UrlConstantesIf;

public class ConsultaDadosVeiculoService extends ServiceClientAb<ConsultaDadosVeiculoIn, ConsultaDadosVeiculoOut>{
	
	/**
	 * Key handed to UrlConstantesIf.getUrl on each call to find the endpoint.
	 */
	private String CONSULTA_DADOS_VEICULO_SERVICE = "consultarDadosVeiculoService"; 
	
	public ConsultaDadosVeiculoService(){
		super(ConsultaDadosVeiculoOut.class);
	}

	@Override
	protected String getUrlService() {
		return UrlConstantesIf.getUrl(CONSULTA_DADOS_VEICULO_SERVICE);
	}

}
