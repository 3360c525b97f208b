/*
 * Holds three separate API calls: the product group list, the price tables for an elevaEmpresaId,
 * and login. login is the only one that sends no veloIdCrypt. It targets autenticar, which the
 * Unirest interceptor sends without a bearer token.
 */
package com.solravo.api.service;

import com.solravo.conf.DataSource;
import com.solravo.geral.Global;
import com.solravo.model.LoginResponse;
import com.solravo.model.ProdutoGrupo;
import com.solravo.model.ProdutoTabelaPreco;

import java.util.List;

import kong.unirest.GenericType;
import kong.unirest.Unirest;

public class UtilsService {

	public static List<ProdutoGrupo> listarGrupo() {
		// mostrarInativos is fixed at false, so inactive groups are never requested from here.
		return Unirest.get(DataSource.getURLAPI() + "listarProdutoGrupo").header("Content-Type", "application/json") 
				.queryString("veloId", Global.veloIdCrypt)
				.queryString("mostrarInativos", false)
				.asObject(new GenericType<List<ProdutoGrupo>>() {}).getBody();
	}
	
	public static List<ProdutoTabelaPreco> listarTabelasPreco(int elevaEmpresaId) {  
		return Unirest.get(DataSource.getURLAPI() + "listarTabelasDePreco").header("Content-Type", "application/json") 
			.queryString("veloId", Global.veloIdCrypt)
			.queryString("elevaEmpresaId", elevaEmpresaId)
			.asObject(new GenericType<List<ProdutoTabelaPreco>>() {}).getBody();
	}
	
	public static LoginResponse login(String email, String pass) {
		// The credentials travel as the query parameters email and senha. The reply maps to a
		// single LoginResponse rather than a list.
		return Unirest.get(DataSource.getURLAPI() + "autenticar").header("Content-Type", "application/json")
				.queryString("email", email)
				.queryString("senha", pass)
				.asObject(new GenericType<LoginResponse>() {}).getBody();
	}
	
}
