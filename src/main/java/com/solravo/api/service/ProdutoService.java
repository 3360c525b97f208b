/*
 * Wraps the product endpoints in static methods. Each method sends one GET to
 * DataSource.getURLAPI() plus an endpoint name and maps the JSON reply to a list. Every call sends
 * Global.veloIdCrypt, and all but listarGrade also send Global.isGrade, so these globals are read
 * when the call is made. Each method returns getBody() directly, with no check of the response
 * status.
 */
package com.solravo.api.service;

import com.solravo.conf.DataSource;
import com.solravo.geral.Global;
import com.solravo.model.Produto;
import com.solravo.model.ProdutoGrade;

import java.util.List;

import kong.unirest.GenericType;
import kong.unirest.Unirest;

public class ProdutoService {

	/**
	 * codBarras is sent as txtPesquisa. tipoPesquisa and elevaEmpresaId pass through unchanged, so
	 * the server decides how they are matched.
	 */
	public static List<Produto> pesquisaProduto(String codBarras, int tipoPesquisa, int elevaEmpresaId) {
		return Unirest.get(DataSource.getURLAPI() + "pesquisaProdutoEtiqueta").header("Content-Type", "application/json") 
				.queryString("veloId", Global.veloIdCrypt)
				.queryString("isGrade", Global.isGrade)
				.queryString("tipoPesquisa", tipoPesquisa)
				.queryString("elevaEmpresaId", elevaEmpresaId)
				.queryString("txtPesquisa", codBarras)
				.asObject(new GenericType<List<Produto>>() {}).getBody();
	}
	
	/**
	 * Sends the same fields as the other list methods plus produtoGrupoId. qtd travels as
	 * quantidade.
	 */
	public static List<Produto> listarProdutoGrupo(int produtoGrupoId, int qtd, int elevaEmpresaId) {
		return Unirest.get(DataSource.getURLAPI() + "listarProdutosGrupo").header("Content-Type", "application/json") 
				.queryString("veloId", Global.veloIdCrypt)
				.queryString("isGrade", Global.isGrade)
				.queryString("produtoGrupoId", produtoGrupoId)
				.queryString("elevaEmpresaId", elevaEmpresaId)
				.queryString("quantidade", qtd)
				.asObject(new GenericType<List<Produto>>() {}).getBody();
	}
	
	/**
	 * The dates and times are sent as the caller's strings with no parsing or format check here.
	 * Their format therefore has to be one the endpoint accepts.
	 */
	public static List<Produto> listarProdutoIntervalo(String dataInicial, String horaInicial, String dataFinal, String horaFinal, int qtd, int elevaEmpresaId) {
		return Unirest.get(DataSource.getURLAPI() + "listarProdutosIntervalo").header("Content-Type", "application/json") 
				.queryString("veloId", Global.veloIdCrypt)
				.queryString("isGrade", Global.isGrade)
				.queryString("elevaEmpresaId", elevaEmpresaId)
				.queryString("quantidade", qtd)
				.queryString("dataInicial", dataInicial)
				.queryString("horaInicial", horaInicial)
				.queryString("dataFinal", dataFinal)
				.queryString("horaFinal", horaFinal)
				.asObject(new GenericType<List<Produto>>() {}).getBody();
	}
	
	/**
	 * Differs from listarTodosProdutos only in the endpoint name. Both send isGrade,
	 * elevaEmpresaId and qtd as quantidade.
	 */
	public static List<Produto> listarProdutosNaoImpresso(int qtd, int elevaEmpresaId) {
		return Unirest.get(DataSource.getURLAPI() + "listarProdutosNaoImpresso").header("Content-Type", "application/json") 
				.queryString("veloId", Global.veloIdCrypt)
				.queryString("isGrade", Global.isGrade)
				.queryString("elevaEmpresaId", elevaEmpresaId)
				.queryString("quantidade", qtd)
				.asObject(new GenericType<List<Produto>>() {}).getBody();
	}
	
	public static List<Produto> listarTodosProdutos(int qtd, int elevaEmpresaId) {
		return Unirest.get(DataSource.getURLAPI() + "listarTodosProdutos").header("Content-Type", "application/json") 
				.queryString("veloId", Global.veloIdCrypt)
				.queryString("isGrade", Global.isGrade)
				.queryString("elevaEmpresaId", elevaEmpresaId)
				.queryString("quantidade", qtd)
				.asObject(new GenericType<List<Produto>>() {}).getBody();
	}
	
	/**
	 * Unlike the other methods, it sends no isGrade flag. It returns ProdutoGrade rows for a
	 * single produtoId.
	 */
	public static List<ProdutoGrade> listarGrade(int produtoId, int elevaEmpresaId) {
		return Unirest.get(DataSource.getURLAPI() + "pesquisaProdutoEtiquetaGrade").header("Content-Type", "application/json") 
				.queryString("veloId", Global.veloIdCrypt)
				.queryString("produtoId", produtoId)
				.queryString("elevaEmpresaId", elevaEmpresaId)
				.asObject(new GenericType<List<ProdutoGrade>>() {}).getBody();
	}
	
}
