/*
 * Fetches EntradaNota records matching a search text, and the Produto list of one nota, as GET
 * requests to DataSource.getURLAPI() plus an endpoint name. Both calls send Global.veloIdCrypt.
 * Each returns getBody() directly, with no status check.
 */
package com.solravo.api.service;

import com.solravo.conf.DataSource;
import com.solravo.geral.Global;
import com.solravo.model.EntradaNota;
import com.solravo.model.Produto;

import java.util.List;

import kong.unirest.GenericType;
import kong.unirest.Unirest;

public class EntradaNotaService {

	public static List<EntradaNota> pesquisaNota(String codBarras, int tipoPesquisa) {  
		// Asks for the first page (paginaAtual 0) of at most 250 rows, with empty orderBy and
		// ascDesc. The text in codBarras is sent as txtPesquisa.
		return Unirest.get(DataSource.getURLAPI() + "listarEntradaNotaPopUp").header("Content-Type", "application/json") 
				.queryString("veloId", Global.veloIdCrypt)
				.queryString("paginaAtual", 0)
				.queryString("limit", 250)
				.queryString("orderBy", "")
				.queryString("ascDesc", "")
				.queryString("txtPesquisa", codBarras)
				.asObject(new GenericType<List<EntradaNota>>() {}).getBody();
	}
	
	public static List<Produto> listarProdutosNota(int notaId) {
		return Unirest.get(DataSource.getURLAPI() + "getProdutoNota").header("Content-Type", "application/json") 
				.queryString("veloId", Global.veloIdCrypt)
				.queryString("notaId", notaId)
				.asObject(new GenericType<List<Produto>>() {}).getBody();
	}
	
}
