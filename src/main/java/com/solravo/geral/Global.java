package com.solravo.geral;

import com.solravo.model.ElevaEmpresa;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Estado global da aplicação: sessão da API (preenchida pelo UsuarioDAO.login), credenciais do
 * banco e preferências lidas do VELO.INI.
 */
public class Global {

	// Sessão da API
	public static String token;
	public static String veloIdCrypt;
	public static int veloId;
	public static List<ElevaEmpresa> empresas = new ArrayList<>();

	// Credenciais do banco (RDS) fornecidas pela autenticação
	public static String rdsToken;
	public static String rdsUrl;
	public static String rdsAuthUser;
	public static String rdsDbName;

	// Tela e preferências
	public static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	public static String etiquetaPadrao = "";
	public static String impressoraSelecionada = "";
	public static int isGrade = 1;
	public static Color corButton1 = new Color(96, 28, 108);
	public static DecimalFormat formataValor = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));

	public static void limparCredenciais() {
		token = null;
		veloIdCrypt = null;
		veloId = 0;
		empresas = new ArrayList<>();
		rdsToken = null;
		rdsUrl = null;
		rdsAuthUser = null;
		rdsDbName = null;
	}
}
