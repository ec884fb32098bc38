/*
 * Client for the IPVA status query: posts a ConsultaIpvaIn through ServiceClientAb and parses the
 * reply into ConsultaDadosVeiculoOut, the same type the vehicle-data query returns.
 */
package br.gov.mg.fazenda.ipvamobile.controller;

import br.gov.mg.fazenda.ipvamobile.service.ConsultaDadosVeiculoOut;
import br.gov.mg.fazenda.ipvamobile.service.ConsultaIpvaIn;
import br.gov.mg.fazenda.ipvamobile.util.UrlConstantesIf;

public class ConsultaSituacaoVeiculoService extends ServiceClientAb<ConsultaIpvaIn, ConsultaDadosVeiculoOut>{
	
	/**
	 * Endpoint key, resolved by UrlConstantesIf.getUrl on each call.
	 */
	private String CONSULTA_SITUACAO_VEICULO_SERVICE = "consultarIpvaService"; 
	
	public ConsultaSituacaoVeiculoService(){
		super(ConsultaDadosVeiculoOut.class);
	}

	@Override
	protected String getUrlService() {
		return UrlConstantesIf.getUrl(CONSULTA_SITUACAO_VEICULO_SERVICE);
	}

}
