/*
 * Serializable holder of string results, whose constructors each take a different number of
 * arguments, and that number decides what the first argument means. With one to four arguments the
 * first is retorno. With five or six it is vAcao, and retorno is set to an empty string instead of
 * being left null.
 */
package com.solravo.model;

import java.io.Serializable;

public class RetornoProcedure implements Serializable {
    private String retorno;
    private String vAcao;
    /**
     * Every value is a String, so numeric-looking ones such as vId or vContagem must be parsed by
     * callers.
     */
    private String vId;
    private String vErro;
    private String vExisteId;
    private String vAtivo;
    private String vContagem;

    public RetornoProcedure(){
    }

    public RetornoProcedure(String retorno){
        this.retorno = retorno;
    }

    public RetornoProcedure(String retorno, String vErro){
        this.retorno = retorno;
        this.vErro = vErro;
    }

    /**
     * Takes vErro before vAcao, the reverse of the five-argument order, so a call with ("x", "e",
     * "a") stores "e" in vErro and "a" in vAcao.
     */
    public RetornoProcedure(String retorno, String vErro, String vAcao){
        this.retorno = retorno;
        this.vErro = vErro;
        this.vAcao = vAcao;
    }

    public RetornoProcedure(String vAcao, String vId, String vErro, String vExisteId, String vAtivo){
        this.retorno = "";
        this.vAcao = vAcao;
        this.vId = vId;
        this.vErro = vErro;
        this.vExisteId = vExisteId;
        this.vAtivo = vAtivo;
    }

    /**
     * Keeps the retorno, vErro, vAcao order of the three-argument form and adds vAtivo. vId,
     * vExisteId and vContagem stay null.
     */
    public RetornoProcedure(String retorno, String vErro, String vAcao, String vAtivo){
        this.retorno = retorno;
        this.vAcao = vAcao;
        this.vErro = vErro;
        this.vAtivo = vAtivo;
    }

    public RetornoProcedure(String vAcao, String vId, String vErro, String vExisteId, String vAtivo, String vContagem){
        this.retorno = "";
        this.vAcao = vAcao;
        this.vId = vId;
        this.vErro = vErro;
        this.vExisteId = vExisteId;
        this.vAtivo = vAtivo;
        this.vContagem = vContagem;
    }

    public String getRetorno() {
        return retorno;
    }

    public void setRetorno(String retorno) {
        this.retorno = retorno;
    }

    public String getvAcao() {
        return vAcao;
    }

    public void setvAcao(String vAcao) {
        this.vAcao = vAcao;
    }

    public String getvId() {
        return vId;
    }

    public void setvId(String vId) {
        this.vId = vId;
    }

    public String getvErro() {
        return vErro;
    }

    public void setvErro(String vErro) {
        this.vErro = vErro;
    }

    public String getvExisteId() {
        return vExisteId;
    }

    public void setvExisteId(String vExisteId) {
        this.vExisteId = vExisteId;
    }

    public String getvAtivo() {
        return vAtivo;
    }

    public void setvAtivo(String vAtivo) {
        this.vAtivo = vAtivo;
    }

    public String getvContagem() {
        return vContagem;
    }

    public void setvContagem(String vContagem) {
        this.vContagem = vContagem;
    }
}
