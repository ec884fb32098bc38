/*
 * Base for the HTTP JSON clients: a subclass passes its reply class to the constructor and
 * supplies getUrlService, and executa posts the input and turns the reply into that class. One
 * DefaultHttpClient is kept per instance and reused by every call.
 */
package br.gov.mg.fazenda.ipvamobile.controller;

import br.gov.mg.fazenda.ipvamobile.util.JSONClient;
import br.gov.mg.fazenda.ipvamobile.util.JSONParse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public abstract class ServiceClientAb<T, V> implements JSONClient<T, V> {
	
	 private DefaultHttpClient httpclient = new DefaultHttpClient();
	 private Class<V> classeRetorno;
	 
	 public ServiceClientAb(Class<V> pClasseRetorno){
		 classeRetorno = pClasseRetorno;
	 }
	 
	 public V executa(T pData) throws Exception{
		 String url = this.getUrlService();
		 
		 HttpPost httpost = new HttpPost(url);
		 List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		 // The whole input travels as one form field named "data" that holds its JSON text.
		 nvps.add(new BasicNameValuePair("data", JSONParse.toString(pData)));
		 httpost.setEntity(new UrlEncodedFormEntity(nvps));
		 HttpResponse response = httpclient.execute(httpost);
		 HttpEntity resEntity = response.getEntity();
		 // ISO-8859-1 is used only when the response declares no charset of its own.
		 String out = EntityUtils.toString(resEntity, "ISO-8859-1");
		 return JSONParse.fromString(out, classeRetorno);
	 }
	 
	 protected abstract String getUrlService();
}
