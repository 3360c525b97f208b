package com.solravo.model;

public class ConfigServer {

	public ConfigServer() {}
	
	/**
	 * Starts as "" so getUrlServidor works before a URL is set. Setting null makes that getter
	 * throw NullPointerException.
	 */
	private String urlServidor = "";
	private String senhaServidor;
	private String usuarioServidor;
	/**
	 * veloId has no accessors in this class.
	 */
	private String veloId;
	
	/**
	 * @return the urlServidor without the "jdbc:mysql://" prefix
	 */
	public String getUrlServidor() {
		return urlServidor.replace("jdbc:mysql://", "");
	}
	/**
	 * @param urlServidor the urlServidor to set
	 */
	public void setUrlServidor(String urlServidor) {
		this.urlServidor = urlServidor;
	}
	/**
	 * @return the senhaServidor
	 */
	public String getSenhaServidor() {
		return senhaServidor;
	}
	/**
	 * @param senhaServidor the senhaServidor to set
	 */
	public void setSenhaServidor(String senhaServidor) {
		this.senhaServidor = senhaServidor;
	}
	/**
	 * @return the usuarioServidor
	 */
	public String getUsuarioServidor() {
		return usuarioServidor;
	}
	/**
	 * @param usuarioServidor the usuarioServidor to set
	 */
	public void setUsuarioServidor(String usuarioServidor) {
		this.usuarioServidor = usuarioServidor;
	}
}
