/*
 * Mutable group record whose all-field constructor and setters store values as given, while
 * toString builds a label indented by the group's depth. The depth is read only from '>'
 * characters in grupoNomeCompleto, so grupoCompletoId and produtoGrupoPaiId play no part in the
 * display. No method here relates a group to its parent.
 */
package com.solravo.model;

public class ProdutoGrupo {

    private int produtoGrupoId;
    private int produtoGrupoPaiId;
    private String grupo;
    /**
     * Held as a double with no range check, and nothing in this class applies it.
     */
    private double descontoMaximo;
    private String grupoCompletoId;
    private String grupoNomeCompleto;
    private int elevaEmpresaId;
    private int isAtivo;

    public ProdutoGrupo(){}

    public ProdutoGrupo(int produtoGrupoId, int produtoGrupoPaiId, String grupo, double descontoMaximo, String grupoCompletoId, String grupoNomeCompleto,
                        int elevaEmpresaId, int isAtivo) {
        this.produtoGrupoId = produtoGrupoId;
        this.produtoGrupoPaiId = produtoGrupoPaiId;
        this.grupo = grupo;
        this.descontoMaximo = descontoMaximo;
        this.grupoCompletoId = grupoCompletoId;
        this.grupoNomeCompleto = grupoNomeCompleto;
        this.elevaEmpresaId = elevaEmpresaId;
        this.isAtivo = isAtivo;
    }

    public int getProdutoGrupoId() {
        return produtoGrupoId;
    }

    public void setProdutoGrupoId(int produtoGrupoId) {
        this.produtoGrupoId = produtoGrupoId;
    }

    public int getProdutoGrupoPaiId() {
        return produtoGrupoPaiId;
    }

    public void setProdutoGrupoPaiId(int produtoGrupoPaiId) {
        this.produtoGrupoPaiId = produtoGrupoPaiId;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public double getDescontoMaximo() {
        return descontoMaximo;
    }

    public void setDescontoMaximo(double descontoMaximo) {
        this.descontoMaximo = descontoMaximo;
    }

    public String getGrupoCompletoId() {
        return grupoCompletoId;
    }

    public void setGrupoCompletoId(String grupoCompletoId) {
        this.grupoCompletoId = grupoCompletoId;
    }

    public String getGrupoNomeCompleto() {
        return grupoNomeCompleto;
    }

    public void setGrupoNomeCompleto(String grupoNomeCompleto) {
        this.grupoNomeCompleto = grupoNomeCompleto;
    }

    public int getElevaEmpresaId() {
        return elevaEmpresaId;
    }

    public void setElevaEmpresaId(int elevaEmpresaId) {
        this.elevaEmpresaId = elevaEmpresaId;
    }

    public int getIsAtivo() {
        return isAtivo;
    }

    public void setIsAtivo(int isAtivo) {
        this.isAtivo = isAtivo;
    }

    @Override
    public String toString(){

        if (grupoNomeCompleto != null){
            // indent by nesting depth: three non-breaking spaces per '>' in the full name
            int nivel = 0;
            // Every '>' counts wherever it sits in the string, so "A > B > C" gives nivel 2 and an
            // indent of six characters.
            for (int i = 0; i < grupoNomeCompleto.length(); i++){
                char caractere = grupoNomeCompleto.charAt(i);
                if (caractere == '>'){
                    nivel++;
                }
            }
            String espaco = "";
            for (int i = 0; i < nivel*3; i++){
                espaco = espaco+String.valueOf((char)(160));
            }

            // If grupo is null, this yields the indent followed by the text "null". An empty
            // grupoNomeCompleto gives nivel 0, so the result is grupo unchanged, or the string
            // "null" rather than a null reference when grupo is null.
            return espaco+grupo;
        }

        // Without grupoNomeCompleto, grupo is returned without indent, and may be null.
        return grupo;
    }


}
