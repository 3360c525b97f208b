/*
 * Mutable bean with a no-argument constructor and one getter and setter per field. It holds an id,
 * a column and a row label, and their numeric positions. The two numbers stay 0 and the two labels
 * stay null until they are set.
 */
package com.solravo.model;

public class ProdutoGrade {

    private int produtoGradeId;
    private String coluna;
    private String linha;
    private int numColuna;
    private int numLinha;

    public ProdutoGrade() {
    }

    public int getProdutoGradeId() {
        return produtoGradeId;
    }

    public void setProdutoGradeId(int produtoGradeId) {
        this.produtoGradeId = produtoGradeId;
    }

    public String getColuna() {
        return coluna;
    }

    public void setColuna(String coluna) {
        this.coluna = coluna;
    }

    public String getLinha() {
        return linha;
    }

    public void setLinha(String linha) {
        this.linha = linha;
    }

    public int getNumColuna() {
        return numColuna;
    }

    public void setNumColuna(int numColuna) {
        this.numColuna = numColuna;
    }

    public int getNumLinha() {
        return numLinha;
    }

    public void setNumLinha(int numLinha) {
        this.numLinha = numLinha;
    }
}
