/*
 * Mutable record with three constructors of growing width, a getter and setter for each field, and
 * a toString that shows only tabelaPreco. Values are stored as given: nothing here computes a
 * price from percentualPreco, margem or markup. The int fields used as flags accept any value.
 */
package com.solravo.model;

import java.math.BigDecimal;

public class ProdutoTabelaPreco {

    private int produtoTabelaPrecoId;
    private String tabelaPreco;
    private int isAtivo;
    private int isTipoTabelaPreco;
    private BigDecimal percentualPreco;
    /**
     * Declared together but set separately; both stay null unless the nine-argument constructor or
     * their setters assign them.
     */
    private BigDecimal margem, markup;
    private String tipoPreco;
    private int isPrecoFixoObrigatorio;

    public ProdutoTabelaPreco(){
    }

    /**
     * Fills only the id and tabelaPreco, so toString works. The int fields stay 0, and
     * percentualPreco, margem, markup and tipoPreco stay null.
     */
    public ProdutoTabelaPreco (int produtoTabelaPrecoId, String tabelaPreco){
        this.produtoTabelaPrecoId = produtoTabelaPrecoId;
        this.tabelaPreco = tabelaPreco;
    }

    /**
     * Adds the two int flags and percentualPreco, but leaves tipoPreco, margem and markup null and
     * isPrecoFixoObrigatorio at 0.
     */
    public ProdutoTabelaPreco (int produtoTabelaPrecoId, String tabelaPreco, int isAtivo, int isTipoTabelaPreco, BigDecimal percentualPreco){
        this.produtoTabelaPrecoId = produtoTabelaPrecoId;
        this.tabelaPreco = tabelaPreco;
        this.isAtivo = isAtivo;
        this.isTipoTabelaPreco = isTipoTabelaPreco;
        this.percentualPreco = percentualPreco;
    }

    /**
     * Sets every field, but after percentualPreco the parameters run tipoPreco, margem, markup,
     * which is not the order the fields are declared. Positional callers must follow this
     * parameter list.
     */
    public ProdutoTabelaPreco (int produtoTabelaPrecoId, String tabelaPreco, int isAtivo, int isTipoTabelaPreco, BigDecimal percentualPreco
            , String tipoPreco, BigDecimal margem, BigDecimal markup, int isPrecoFixoObrigatorio){
        this.produtoTabelaPrecoId = produtoTabelaPrecoId;
        this.tabelaPreco = tabelaPreco;
        this.isAtivo = isAtivo;
        this.isTipoTabelaPreco = isTipoTabelaPreco;
        this.percentualPreco = percentualPreco;
        this.tipoPreco = tipoPreco;
        this.margem = margem;
        this.markup = markup;
        this.isPrecoFixoObrigatorio = isPrecoFixoObrigatorio;
    }

    public int getIsPrecoFixoObrigatorio() {
        return isPrecoFixoObrigatorio;
    }

    public void setIsPrecoFixoObrigatorio(int isPrecoFixoObrigatorio) {
        this.isPrecoFixoObrigatorio = isPrecoFixoObrigatorio;
    }

    public BigDecimal getMargem() {
        return margem;
    }

    public void setMargem(BigDecimal margem) {
        this.margem = margem;
    }

    public BigDecimal getMarkup() {
        return markup;
    }

    public void setMarkup(BigDecimal markup) {
        this.markup = markup;
    }

    public int getProdutoTabelaPrecoId() {
        return produtoTabelaPrecoId;
    }

    public void setProdutoTabelaPrecoId(int produtoTabelaPrecoId) {
        this.produtoTabelaPrecoId = produtoTabelaPrecoId;
    }

    public String getTabelaPreco() {
        return tabelaPreco;
    }

    public void setTabelaPreco(String tabelaPreco) {
        this.tabelaPreco = tabelaPreco;
    }

    public int getIsAtivo() {
        return isAtivo;
    }

    public void setIsAtivo(int isAtivo) {
        this.isAtivo = isAtivo;
    }

    public int getIsTipoTabelaPreco() {
        return isTipoTabelaPreco;
    }

    public void setIsTipoTabelaPreco(int isTipoTabelaPreco) {
        this.isTipoTabelaPreco = isTipoTabelaPreco;
    }

    public BigDecimal getPercentualPreco() {
        return percentualPreco;
    }

    public void setPercentualPreco(BigDecimal percentualPreco) {
        this.percentualPreco = percentualPreco;
    }

    public String getTipoPreco() {
        return tipoPreco;
    }

    public void setTipoPreco(String tipoPreco) {
        this.tipoPreco = tipoPreco;
    }

    /**
     * Returns tabelaPreco alone, so two instances with the same name and different ids print the
     * same, and a null tabelaPreco gives a null result.
     */
    @Override
    public String toString(){
        return tabelaPreco;
    }



}
