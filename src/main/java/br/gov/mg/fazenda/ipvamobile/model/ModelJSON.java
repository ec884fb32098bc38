/*
 * Holds one mutable string, exec, that starts as "1" until setExec replaces it.
 */
package br.gov.mg.fazenda.ipvamobile.model;

public class ModelJSON
{
	private String exec = "1";

	public String getExec() 
	{
		return exec;
	}

	/**
	 * Any value is stored as given, null included, and getExec returns it.
	 */
	public void setExec(String exec) 
	{
		this.exec = exec;
	}
}
