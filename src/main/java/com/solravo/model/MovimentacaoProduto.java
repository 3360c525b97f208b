/*
 * Mutable data holder for one product entry, with three constructors that fill different subsets
 * of its fields and a plain getter and setter for each field. None of its methods checks a value
 * or derives one from another. Nothing here computes precoCustoTotal from precoCusto and
 * quantidade, so callers must supply it. No constructor sets precoVenda, so it stays null until
 * setPrecoVenda is called. Fields a constructor skips keep Java defaults: 0 for int, null for
 * String and BigDecimal.
 */
package com.solravo.model;

import java.math.BigDecimal;

public class MovimentacaoProduto {

    private int movimentacaoProdutoId;
    private int produtoId;
    private String produto;
    private String unidade;
    /**
     * Stored and returned as given; no method in this class uses it to scale quantidade or round
     * any price.
     */
    private int casaDecimal;
    private String codBarras;
    private BigDecimal quantidade;
    private int produtoGradeId;
    private BigDecimal precoCusto;
    private BigDecimal precoCustoTotal;
    private BigDecimal precoVenda;

    public MovimentacaoProduto(){
    }

    /**
     * Unlike the ten-argument constructor, this one takes unidade and codBarras last, so
     * positional calls must follow this order. casaDecimal stays 0 here, and precoCustoTotal and
     * precoVenda stay null.
     */
    public MovimentacaoProduto(int movimentacaoProdutoId, int produtoId, String produtoNome, BigDecimal quantidade, int produtoGradeId, BigDecimal precoCusto, String unidade, String codBarras) {
        this.movimentacaoProdutoId = movimentacaoProdutoId;
        this.produtoId = produtoId;
        this.produto = produtoNome;
        this.quantidade = quantidade;
        this.produtoGradeId = produtoGradeId;
        this.precoCusto = precoCusto;
        this.unidade = unidade;
        this.codBarras = codBarras;
    }

    /**
     * Leaves movimentacaoProdutoId and casaDecimal at 0 and unidade, codBarras and precoVenda
     * null, so their getters return those defaults. precoCustoTotal is kept exactly as passed:
     * quantidade 3 with precoCusto 2.50 does not force it to 7.50.
     */
    public MovimentacaoProduto(int produtoId, String produtoNome, BigDecimal quantidade, int produtoGradeId, BigDecimal precoCusto, BigDecimal precoCustoTotal) {
        this.produtoId = produtoId;
        this.produto = produtoNome;
        this.quantidade = quantidade;
        this.produtoGradeId = produtoGradeId;
        this.precoCusto = precoCusto;
        this.precoCustoTotal = precoCustoTotal;
    }

    /**
     * Sets every field except precoVenda, taking the parameters in the order the fields are
     * declared.
     */
    public MovimentacaoProduto(int movimentacaoProdutoId, int produtoId, String produto, String unidade, int casaDecimal, String codBarras, BigDecimal quantidade, int produtoGradeId, BigDecimal precoCusto, BigDecimal precoCustoTotal) {
        this.movimentacaoProdutoId = movimentacaoProdutoId;
        this.produtoId = produtoId;
        this.produto = produto;
        this.unidade = unidade;
        this.casaDecimal = casaDecimal;
        this.codBarras = codBarras;
        this.quantidade = quantidade;
        this.produtoGradeId = produtoGradeId;
        this.precoCusto = precoCusto;
        this.precoCustoTotal = precoCustoTotal;
    }

    public BigDecimal getPrecoCustoTotal() {
        return precoCustoTotal;
    }

    public void setPrecoCustoTotal(BigDecimal precoCustoTotal) {
        this.precoCustoTotal = precoCustoTotal;
    }

    public String getUnidade() {
        return unidade;
    }

    public void setUnidade(String unidade) {
        this.unidade = unidade;
    }

    public String getCodBarras() {
        return codBarras;
    }

    public void setCodBarras(String codBarras) {
        this.codBarras = codBarras;
    }

    public int getProdutoId() {
        return produtoId;
    }

    public void setProdutoId(int produtoId) {
        this.produtoId = produtoId;
    }

    public BigDecimal getPrecoVenda() {
        return precoVenda;
    }

    public void setPrecoVenda(BigDecimal precoVenda) {
        this.precoVenda = precoVenda;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public int getProdutoGradeId() {
        return produtoGradeId;
    }

    public void setProdutoGradeId(int produtoGradeId) {
        this.produtoGradeId = produtoGradeId;
    }

    public BigDecimal getPrecoCusto() {
        return precoCusto;
    }

    public void setPrecoCusto(BigDecimal precoCusto) {
        this.precoCusto = precoCusto;
    }

    public int getMovimentacaoProdutoId() {
        return movimentacaoProdutoId;
    }

    public void setMovimentacaoProdutoId(int movimentacaoProdutoId) {
        this.movimentacaoProdutoId = movimentacaoProdutoId;
    }

    public String getProduto() {
        return produto;
    }

    public void setProduto(String produto) {
        this.produto = produto;
    }

    public int getCasaDecimal() {
        return casaDecimal;
    }

    public void setCasaDecimal(int casaDecimal) {
        this.casaDecimal = casaDecimal;
    }
}
