/*
 * Base response extended by the Out classes, holding a success flag, a code from ResponseCode and
 * an error message.
 */
package br.gov.mg.fazenda.ipvamobile.service;

import br.gov.mg.fazenda.ipvamobile.util.ResponseCode;

import java.net.URLDecoder;

public class DefaultOut {

	private Boolean succes;
	private int		responseCode;
	private String mensagemErro;
	
	/**
	 * Default state is success, with the SUCCESS code and an empty message; subclasses reach it
	 * through super().
	 */
	public DefaultOut(){
		this.succes = true;
		this.responseCode = ResponseCode.SUCCESS;
		this.mensagemErro = "";
	}

	public DefaultOut(Boolean sucess, int responseCode, String mensagemErro){
		this.succes = sucess;
		this.responseCode = responseCode;
		this.mensagemErro = mensagemErro;
	}

	public void setSucess(Boolean sucess){
		this.succes = sucess;
	}
	
	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public String getMensagemErro() {
		// Decodes on every read, so a stored "Falha+na+rede" comes back as "Falha na rede" while
		// the field keeps the encoded form.
		return URLDecoder.decode(mensagemErro);
	}

	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}

	public Boolean isSucess(){
		return this.succes;
	}
	
}
