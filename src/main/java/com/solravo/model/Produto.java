/*
 * Mutable product record with a getter and setter for each field and one convenience constructor.
 * The class only holds values and runs no checks, so any field left unset keeps its Java default
 * of null, 0 or false.
 */
package com.solravo.model;

import java.math.BigDecimal;

public class Produto {
    private int produtoId;
    private String unidade;
    private String produto;
    private String referencia;
    private String codBarras;
    private BigDecimal precoVenda;
    private BigDecimal quantidade;
    private int produtoGradeId;
    /**
     * Starts false and changes only through setSelecionado; no method in this class reads it.
     */
    private boolean selecionado;
    /**
     * Held as an int rather than a boolean, so any int is accepted and nothing here limits it to 0
     * or 1.
     */
    private int isGrade;

    public Produto(){

    }

    /**
     * Takes quantidade as an int and converts it with BigDecimal.valueOf, which gives scale 0, so
     * 12 becomes 12 rather than 12.00. unidade, referencia and precoVenda stay null, and isGrade
     * stays 0.
     */
    public Produto(int produtoId, String produto, int produtoGradeId, int quantidade, String codBarras) {
        this.produtoId = produtoId;
        this.produto = produto;
        this.quantidade = BigDecimal.valueOf(quantidade);
        this.produtoGradeId = produtoGradeId;
        this.codBarras = codBarras;
    }

    public int getProdutoId() {
        return produtoId;
    }

    public void setProdutoId(int produtoId) {
        this.produtoId = produtoId;
    }

    public String getProduto() {
        return produto;
    }

    public void setProduto(String produto) {
        this.produto = produto;
    }

    public String getCodBarras() {
        return codBarras;
    }

    public void setCodBarras(String codBarras) {
        this.codBarras = codBarras;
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

    public String getUnidade() {
        return unidade;
    }

    public void setUnidade(String unidade) {
        this.unidade = unidade;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public BigDecimal getPrecoVenda() {
        return precoVenda;
    }

    public void setPrecoVenda(BigDecimal precoVenda) {
        this.precoVenda = precoVenda;
    }

    public int getIsGrade() {
        return isGrade;
    }

    public void setIsGrade(int isGrade) {
        this.isGrade = isGrade;
    }

    public boolean isSelecionado() {
        return selecionado;
    }

    public void setSelecionado(boolean selecionado) {
        this.selecionado = selecionado;
    }
}
