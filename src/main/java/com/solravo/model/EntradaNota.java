/*
 * Carries one EntradaNota record as mutable fields with plain getters and setters, and no
 * validation or derived values. Money is held as BigDecimal, dates and times as Strings, and the
 * situation, cancellation and stock flags as ints whose allowed values this class does not check.
 */
package com.solravo.model;

import java.math.BigDecimal;

public class EntradaNota {
		
	/**
	 * The no-arg constructor sets this to -1, while the other constructor stores whatever id it is
	 * given, so -1 is not rejected there.
	 */
	private int entradaNotaId;
	private int isSituacao;
	private int isLancouConta;
	private int pessoaFornecedorId;
	private String chNFe;
	/**
	 * Stays null until the constructor or setvNf gives it a value, since there is no zero default;
	 * code that adds or compares it must handle null.
	 */
	private BigDecimal vNf;
	private int nNf; 
	/**
	 * Date and time parts are kept as separate Strings, stored as given, with no parsing or format
	 * check.
	 */
	private String dataEmissao;
	private String horaEmissao;
	private String dataCadastro;
	private String horaCadastro;
	/**
	 * These explicit 0 initializers equal the int default, and both constructors leave the two
	 * fields at 0.
	 */
	private int isLancarEstoque = 0;
	private int estoqueOrigemId = 0;
	private int isCancelado;
	private int isConferiuPrecos;
	private String fornecedorRazaoSocial;
	
	/**
	 * A record made here has only entradaNotaId set, to -1; every String and vNf stay null and
	 * every other int is 0.
	 */
	public EntradaNota() {
		this.entradaNotaId = -1;
	}
	/**
	 * Only the fields assigned below are set. chNFe, pessoaFornecedorId and the other int flags
	 * keep their defaults.
	 */
	public EntradaNota(int entradaNotaId, int isSituacao,
			String fornecedorRazaoSocial, int nNF, int serie, BigDecimal vNf, String dataEmissao,
			String horaEmissao, String dataCadastro, String horaCadastro) {
		super();
		this.entradaNotaId = entradaNotaId;
		this.isSituacao = isSituacao;
		this.nNf = nNF;
		this.vNf = vNf;
		this.dataEmissao = dataEmissao;
		this.horaEmissao = horaEmissao;
		this.dataCadastro = dataCadastro;
		this.horaCadastro = horaCadastro;
		this.fornecedorRazaoSocial = fornecedorRazaoSocial;
	}
	
	public int getEntradaNotaId() {
		return entradaNotaId;
	}
	public void setEntradaNotaId(int entradaNotaId) {
		this.entradaNotaId = entradaNotaId;
	}

	public int getIsSituacao() {
		return isSituacao;
	}
	public void setIsSituacao(int isSituacao) {
		this.isSituacao = isSituacao;
	}
	public int getIsLancouConta() {
		return isLancouConta;
	}
	public void setIsLancouConta(int isLancouConta) {
		this.isLancouConta = isLancouConta;
	}
	public String getChNFe() {
		return chNFe;
	}
	public void setChNFe(String chNFe) {
		this.chNFe = chNFe;
	}
	public BigDecimal getvNf() {
		return vNf;
	}
	public void setvNf(BigDecimal vNf) {
		this.vNf = vNf;
	}
	public String getDataEmissao() {
		return dataEmissao;
	}
	public void setDataEmissao(String dataEmissao) {
		this.dataEmissao = dataEmissao;
	}
	public String getHoraEmissao() {
		return horaEmissao;
	}
	public void setHoraEmissao(String horaEmissao) {
		this.horaEmissao = horaEmissao;
	}
	public String getDataCadastro() {
		return dataCadastro;
	}
	public void setDataCadastro(String dataCadastro) {
		this.dataCadastro = dataCadastro;
	}
	public String getHoraCadastro() {
		return horaCadastro;
	}
	public void setHoraCadastro(String horaCadastro) {
		this.horaCadastro = horaCadastro;
	}
	public int getIsLancarEstoque() {
		return isLancarEstoque;
	}
	public void setIsLancarEstoque(int isLancarEstoque) {
		this.isLancarEstoque = isLancarEstoque;
	}
	public int getEstoqueOrigemId() {
		return estoqueOrigemId;
	}
	public void setEstoqueOrigemId(int estoqueOrigemId) {
		this.estoqueOrigemId = estoqueOrigemId;
	}
	
	public int getIsCancelado() {
		return isCancelado;
	}
	public void setIsCancelado(int isCancelado) {
		this.isCancelado = isCancelado;
	}
	public int getIsConferiuPrecos() {
		return isConferiuPrecos;
	}
	public void setIsConferiuPrecos(int isConferiuPrecos) {
		this.isConferiuPrecos = isConferiuPrecos;
	}
	public int getPessoaFornecedorId() {
		return pessoaFornecedorId;
	}
	public void setPessoaFornecedorId(int pessoaFornecedorId) {
		this.pessoaFornecedorId = pessoaFornecedorId;
	}
	public String getFornecedorRazaoSocial() {
		return fornecedorRazaoSocial;
	}
	public void setFornecedorRazaoSocial(String fornecedorRazaoSocial) {
		this.fornecedorRazaoSocial = fornecedorRazaoSocial;
	}
	public int getnNf() {
		return nNf;
	}
	public void setnNf(int nNf) {
		this.nNf = nNf;
	}
}
