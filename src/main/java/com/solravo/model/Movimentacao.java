/*
 * Carries one Movimentacao record: paired origem and destino fields for company and user ids and
 * names, stock ids, and date and time, plus type and acceptance flags, cost and sale prices, an
 * isEstorno flag with movimentacaoEstornoId, and a list of MovimentacaoProduto items. The class
 * has only constructors, getters and setters; it computes nothing and checks no value.
 */
package com.solravo.model;

import java.math.BigDecimal;
import java.util.List;

public class Movimentacao {

	public Movimentacao() {}

	/**
	 * Fills only the fields in its parameter list: isEstorno and movimentacaoEstornoId stay 0,
	 * every destino field stays 0 or null, and the two prices keep ZERO.
	 */
	public Movimentacao(int movimentacaoId, String movimentacao, String dataMovimentacaoOrigem, 
			String horaMovimentacaoOrigem, String entradaSaida, String estoqueOrigem,
			String elevaUsuarioOrigem, int produtoEstoqueOrigemId) {
		this.movimentacaoId = movimentacaoId;
		this.movimentacao = movimentacao;
		this.dataMovimentacaoOrigem = dataMovimentacaoOrigem;
		this.horaMovimentacaoOrigem = horaMovimentacaoOrigem;
		this.entradaSaida = entradaSaida;
		this.estoqueOrigem = estoqueOrigem;
		this.elevaUsuarioOrigem = elevaUsuarioOrigem;
		this.produtoEstoqueOrigemId = produtoEstoqueOrigemId;
	}
	
	/**
	 * Same assignments as the eight-argument constructor plus isEstorno and movimentacaoEstornoId.
	 * They are repeated here, not delegated with this(...), so a field added to one constructor
	 * must be added to the other by hand.
	 */
	public Movimentacao(int movimentacaoId, String movimentacao, String dataMovimentacaoOrigem, 
			String horaMovimentacaoOrigem, String entradaSaida, String estoqueOrigem,
			String elevaUsuarioOrigem, int produtoEstoqueOrigemId, int isEstorno,
			int movimentacaoEstornoId) {
		this.movimentacaoId = movimentacaoId;
		this.movimentacao = movimentacao;
		this.dataMovimentacaoOrigem = dataMovimentacaoOrigem;
		this.horaMovimentacaoOrigem = horaMovimentacaoOrigem;
		this.entradaSaida = entradaSaida;
		this.estoqueOrigem = estoqueOrigem;
		this.elevaUsuarioOrigem = elevaUsuarioOrigem;
		this.produtoEstoqueOrigemId = produtoEstoqueOrigemId;
		this.isEstorno = isEstorno;
		this.movimentacaoEstornoId = movimentacaoEstornoId;
	}

	private int movimentacaoId;
	private int movimentacaoEstornoId;
	private int produtoEstoqueDestinoId;
	private int produtoEstoqueOrigemId;
	/**
	 * estoqueOrigem and elevaUsuarioOrigem hold text beside the int id fields; the constructors
	 * set these two and produtoEstoqueOrigemId, but never elevaUsuarioOrigemId.
	 */
	private String estoqueOrigem;
	private int elevaEmpresaDestinoId;
	private int elevaEmpresaOrigemId;
	private int elevaUsuarioDestinoId;
	private int elevaUsuarioOrigemId;
	private int pessoaId;
	private String elevaUsuarioOrigem;
	/**
	 * Each side keeps its date and its time as separate Strings, stored as given with no parsing.
	 */
	private String dataMovimentacaoOrigem;
	private String dataMovimentacaoDestino;
	private String nomeRazaoSocial;
	private String usuario;
	private String elevaEmpresaOrigem;
	private String elevaEmpresaDestino;
	/**
	 * isTipoMovimentacao and isAceiteMovimentacao are ints with no checked range, and an unset one
	 * reads 0.
	 */
	private int isTipoMovimentacao;
	private String movimentacao;
	private int isAceiteMovimentacao;
	/**
	 * Both prices start at BigDecimal.ZERO, and these initializers run before either constructor
	 * body even though they follow the constructors in the source. The prices therefore read as
	 * zero, not null, unless a setter is passed null.
	 */
	private BigDecimal precoCustoTotal = BigDecimal.ZERO;
	private BigDecimal precoVenda = BigDecimal.ZERO;
	private String horaMovimentacaoOrigem;
	private String horaMovimentacaoDestino;
	/**
	 * entradaSaida is free text; nothing here limits it to particular values.
	 */
	private String entradaSaida;
	/**
	 * Null until setItens is called, because no constructor creates a list.
	 */
	private List<MovimentacaoProduto> itens;
	private int isEstorno;
	
	
	public int getMovimentacaoEstornoId() {
		return movimentacaoEstornoId;
	}
	public void setMovimentacaoEstornoId(int movimentacaoEstornoId) {
		this.movimentacaoEstornoId = movimentacaoEstornoId;
	}
	public int getIsEstorno() {
		return isEstorno;
	}
	public void setIsEstorno(int isEstorno) {
		this.isEstorno = isEstorno;
	}
	public String getEstoqueOrigem() {
		return estoqueOrigem;
	}
	public void setEstoqueOrigem(String estoqueOrigem) {
		this.estoqueOrigem = estoqueOrigem;
	}
	public String getEntradaSaida() {
		return entradaSaida;
	}
	
	public BigDecimal getPrecoVenda() {
		return precoVenda;
	}
	public void setPrecoVenda(BigDecimal precoVenda) {
		this.precoVenda = precoVenda;
	}
	public void setEntradaSaida(String entradaSaida) {
		this.entradaSaida = entradaSaida;
	}
	public int getMovimentacaoId() {
		return movimentacaoId;
	}
	public String getNomeRazaoSocial() {
		return nomeRazaoSocial;
	}
	public void setNomeRazaoSocial(String nomeRazaoSocial) {
		this.nomeRazaoSocial = nomeRazaoSocial;
	}
	public String getUsuario() {
		return usuario;
	}
	public String getElevaEmpresaOrigem() {
		return elevaEmpresaOrigem;
	}
	public void setElevaEmpresaOrigem(String elevaEmpresaOrigem) {
		this.elevaEmpresaOrigem = elevaEmpresaOrigem;
	}
	public String getElevaEmpresaDestino() {
		return elevaEmpresaDestino;
	}
	public void setElevaEmpresaDestino(String elevaEmpresaDestino) {
		this.elevaEmpresaDestino = elevaEmpresaDestino;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	public void setMovimentacaoId(int movimentacaoId) {
		this.movimentacaoId = movimentacaoId;
	}
	public int getProdutoEstoqueDestinoId() {
		return produtoEstoqueDestinoId;
	}
	public void setProdutoEstoqueDestinoId(int produtoEstoqueDestinoId) {
		this.produtoEstoqueDestinoId = produtoEstoqueDestinoId;
	}
	public int getProdutoEstoqueOrigemId() {
		return produtoEstoqueOrigemId;
	}
	public void setProdutoEstoqueOrigemId(int produtoEstoqueOrigemId) {
		this.produtoEstoqueOrigemId = produtoEstoqueOrigemId;
	}
	public int getElevaEmpresaDestinoId() {
		return elevaEmpresaDestinoId;
	}
	public void setElevaEmpresaDestinoId(int elevaEmpresaDestinoId) {
		this.elevaEmpresaDestinoId = elevaEmpresaDestinoId;
	}
	public int getElevaEmpresaOrigemId() {
		return elevaEmpresaOrigemId;
	}
	public void setElevaEmpresaOrigemId(int elevaEmpresaOrigemId) {
		this.elevaEmpresaOrigemId = elevaEmpresaOrigemId;
	}
	public int getElevaUsuarioDestinoId() {
		return elevaUsuarioDestinoId;
	}
	public int getPessoaId() {
		return pessoaId;
	}
	public void setPessoaId(int pessoaId) {
		this.pessoaId = pessoaId;
	}
	public void setElevaUsuarioDestinoId(int elevaUsuarioDestinoId) {
		this.elevaUsuarioDestinoId = elevaUsuarioDestinoId;
	}
	public int getElevaUsuarioOrigemId() {
		return elevaUsuarioOrigemId;
	}
	public void setElevaUsuarioOrigemId(int elevaUsuarioOrigemId) {
		this.elevaUsuarioOrigemId = elevaUsuarioOrigemId;
	}
	public String getDataMovimentacaoOrigem() {
		return dataMovimentacaoOrigem;
	}
	public void setDataMovimentacaoOrigem(String dataMovimentacaoOrigem) {
		this.dataMovimentacaoOrigem = dataMovimentacaoOrigem;
	}
	public String getDataMovimentacaoDestino() {
		return dataMovimentacaoDestino;
	}
	public void setDataMovimentacaoDestino(String dataMovimentacaoDestino) {
		this.dataMovimentacaoDestino = dataMovimentacaoDestino;
	}
	public int getIsTipoMovimentacao() {
		return isTipoMovimentacao;
	}
	public void setIsTipoMovimentacao(int isTipoMovimentacao) {
		this.isTipoMovimentacao = isTipoMovimentacao;
	}
	public String getMovimentacao() {
		return movimentacao;
	}
	public void setMovimentacao(String movimentacao) {
		this.movimentacao = movimentacao;
	}
	public int getIsAceiteMovimentacao() {
		return isAceiteMovimentacao;
	}
	public void setIsAceiteMovimentacao(int isAceiteMovimentacao) {
		this.isAceiteMovimentacao = isAceiteMovimentacao;
	}
	public BigDecimal getPrecoCustoTotal() {
		return precoCustoTotal;
	}
	public void setPrecoCustoTotal(BigDecimal precoCustoTotal) {
		this.precoCustoTotal = precoCustoTotal;
	}
	public String getHoraMovimentacaoOrigem() {
		return horaMovimentacaoOrigem;
	}
	public void setHoraMovimentacaoOrigem(String horaMovimentacaoOrigem) {
		this.horaMovimentacaoOrigem = horaMovimentacaoOrigem;
	}
	public String getHoraMovimentacaoDestino() {
		return horaMovimentacaoDestino;
	}
	public void setHoraMovimentacaoDestino(String horaMovimentacaoDestino) {
		this.horaMovimentacaoDestino = horaMovimentacaoDestino;
	}
	/**
	 * Returns the stored list itself, so a caller that adds or removes items changes this record's
	 * list.
	 */
	public List<MovimentacaoProduto> getItens() {
		return itens;
	}
	/**
	 * Keeps the caller's list by reference, with no copy; later changes made through that list
	 * show up in getItens.
	 */
	public void setItens(List<MovimentacaoProduto> itens) {
		this.itens = itens;
	}
	public String getElevaUsuarioOrigem() {
		return elevaUsuarioOrigem;
	}
	public void setElevaUsuarioOrigem(String elevaUsuarioOrigem) {
		this.elevaUsuarioOrigem = elevaUsuarioOrigem;
	}
	
}
