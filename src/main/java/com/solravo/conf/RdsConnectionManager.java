package com.solravo.conf;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Gerenciador de conexão RDS (MySQL)
 * Suporta conexão com token fornecido pela API
 */
public class RdsConnectionManager {

	/**
	 * The token is used as the JDBC password and SSL is required. Every failure, including bad
	 * input, surfaces as SQLException.
	 */
	public Connection getConnectionWithToken(String rdsUrl, String rdsDbName, String username, String token) throws SQLException {
		if (rdsUrl == null || rdsUrl.trim().isEmpty()) {
			throw new SQLException("RDS URL não pode ser vazia");
		}
		if (username == null || username.trim().isEmpty()) {
			throw new SQLException("Username não pode ser vazio");
		}
		if (token == null || token.trim().isEmpty()) {
			throw new SQLException("Token não pode ser vazio");
		}

		try {
			// Extrair hostname e porta da URL
			String hostname = extractHostname(rdsUrl.trim());
			int port = extractPort(rdsUrl.trim());

			// Configurar propriedades de conexão
			Properties connectionProps = new Properties();
			connectionProps.setProperty("user", username);
			connectionProps.setProperty("password", token);
			connectionProps.setProperty("requireSSL", "true");
			connectionProps.setProperty("useSSL", "true");
			connectionProps.setProperty("serverTimezone", "UTC");

			// Montar URL JDBC para MySQL
			String jdbcUrl = String.format("jdbc:mysql://%s:%d/%s?enabledTLSProtocols=TLSv1.2,TLSv1.3", hostname, port, rdsDbName);

			// Conectar ao banco de dados
			return DriverManager.getConnection(jdbcUrl, connectionProps);

		} catch (Exception e) {
			System.err.println("Erro ao conectar ao RDS usando token da API");
			throw new SQLException("Erro ao conectar ao banco de dados", e);
		}
	}

	/* Extrai o hostname da URL RDS (ignora prefixo jdbc se presente)*/

	private String extractHostname(String rdsUrl) {
		// Without a colon or slash, the whole remaining string is taken as the hostname.
		if (rdsUrl.startsWith("jdbc:mysql://")) {
			rdsUrl = rdsUrl.substring("jdbc:mysql://".length());
		}

		// Remove porta e caminho se presente
		if (rdsUrl.contains(":")) {
			return rdsUrl.substring(0, rdsUrl.indexOf(":"));
		}
		if (rdsUrl.contains("/")) {
			return rdsUrl.substring(0, rdsUrl.indexOf("/"));
		}

		return rdsUrl;
	}

	/* Extrai a porta da URL RDS (padrão 3306 se não especificada)*/
	private int extractPort(String rdsUrl) {
		if (rdsUrl.startsWith("jdbc:mysql://")) {
			rdsUrl = rdsUrl.substring("jdbc:mysql://".length());
		}

		// The port is read between the first ':' and the first '/', or the end when there is no
		// path. A non-numeric value falls back to 3306.
		try {
			// Procura por padrão ":porta/" ou ":porta" na URL
			if (rdsUrl.contains(":")) {
				String portStr = rdsUrl.substring(rdsUrl.indexOf(":") + 1, rdsUrl.contains("/") ? rdsUrl.indexOf("/") : rdsUrl.length());
				return Integer.parseInt(portStr);
			}
		} catch (NumberFormatException e) {
			// Ignora e usa porta padrão
		}
		return 3306; // MySQL porta padrão
	}
}
