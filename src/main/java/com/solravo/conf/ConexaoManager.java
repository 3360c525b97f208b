package com.solravo.conf;

import com.solravo.geral.Global;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Gerenciador de conexão com acesso exclusivo com token
 * As credenciais sempre são fornecidas pela API de autenticação
 */
public class ConexaoManager {
	
	private static RdsConnectionManager rdsConnectionManager = new RdsConnectionManager();

	/**
	 * rdsUrl and rdsToken are checked first so a missing login fails with a clear message. Any
	 * driver error is rethrown as SQLException with its cause attached.
	 */
	public static Connection getConnexao() throws SQLException {
		// Verifica se a URL do RDS foi fornecida pela API
		if (Global.rdsUrl == null || Global.rdsUrl.trim().isEmpty()) {
			throw new SQLException("Conexão não autorizada: rdsUrl não fornecida pela API de autenticação");
		}
		
		// Verifica se o token foi fornecido
		if (Global.rdsToken == null || Global.rdsToken.trim().isEmpty()) {
			throw new SQLException("Conexão não autorizada: token JWT não disponível");
		}
		
		try {
			// Usa o token da API
			return rdsConnectionManager.getConnectionWithToken(Global.rdsUrl, Global.rdsDbName, Global.rdsAuthUser, Global.rdsToken);
		} catch (Exception ex) {
			System.err.println("Erro ao estabelecer conexão com RDS usando token da API");
			throw new SQLException("Erro ao estabelecer conexão com banco de dados", ex);
		}
	}
}
