/*
 * Client for the app-version check: posts a DefaultIn through ServiceClientAb to the endpoint
 * found from the key below and parses the reply into DefaultOut.
 */
package br.gov.mg.fazenda.ipvamobile.controller;

import br.gov.mg.fazenda.ipvamobile.service.DefaultIn;
import br.gov.mg.fazenda.ipvamobile.service.DefaultOut;
import br.gov.mg.fazenda.ipvamobile.util.UrlConstantesIf;

public class ValidaVersaoAppService extends ServiceClientAb<DefaultIn, DefaultOut>{	
	
	private String VALIDA_VERSAO_APP_SERVICE = "validarTokenService";  
	
	public ValidaVersaoAppService(){
		super(DefaultOut.class);
	}

	@Override
	protected String getUrlService() {
		return UrlConstantesIf.getUrl(VALIDA_VERSAO_APP_SERVICE);
	}

}
