/*
 * Logs in before each case, then checks the connection that ConexaoManager.getConnexao builds from
 * the Global RDS fields filled by that login. The cases cover a TLS session with the tenant's
 * product count, the port taken from a URL with no path, and the error messages for a blank URL or
 * a missing token. Later cases overwrite those Global fields, and the next login refills them.
 */
package com.solravo.veloetiqueta;

import static com.solravo.veloetiqueta.Programa.prepararAmbiente;
import static org.junit.jupiter.api.Assertions.*;

import api.ApiEtiquetas;

import com.solravo.conf.ConexaoManager;
import com.solravo.dao.UsuarioDAO;
import com.solravo.geral.Global;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A conexão ao banco com as credenciais que o login entrega. */
class ConexaoTest {

	@BeforeEach
	void entrar() throws Exception {
		prepararAmbiente();
		assertTrue(new UsuarioDAO().login("loja@exemplo.com", "segredo", 1));
	}

	@Test
	void conexaoDoLoginUsaTlsELeOSchema() throws Exception {
		try (Connection con = ConexaoManager.getConnexao(); Statement st = con.createStatement()) {
			ResultSet ssl = st.executeQuery("SHOW SESSION STATUS LIKE 'Ssl_version'");
			assertTrue(ssl.next());
			// The second column holds the TLS version; a non-empty value shows the session is
			// encrypted.
			assertFalse(ssl.getString(2).isEmpty());
			// The tenant id comes from Global.veloId as set by the login; four products are
			// expected for it.
			ResultSet produtos = st.executeQuery("SELECT COUNT(*) FROM produto WHERE veloId = " + Global.veloId);
			assertTrue(produtos.next());
			assertEquals(4, produtos.getInt(1));
		}
	}

	@Test
	void urlSemCaminhoUsaAPortaDada() throws Exception {
		Global.rdsUrl = ApiEtiquetas.HOST + ":" + ApiEtiquetas.PORTA;
		ConexaoManager.getConnexao().close();

		// A connection to port 1 is expected to fail, so the throw proves the port in rdsUrl is
		// actually used.
		Global.rdsUrl = ApiEtiquetas.HOST + ":1";
		assertThrows(SQLException.class, ConexaoManager::getConnexao);
	}

	@Test
	void semUrlOuSemTokenRecusa() {
		Global.rdsUrl = " ";
		SQLException semUrl = assertThrows(SQLException.class, ConexaoManager::getConnexao);
		assertTrue(semUrl.getMessage().contains("rdsUrl"), semUrl.getMessage());

		// A URL is set here so that only the missing token can cause the second failure.
		Global.rdsUrl = "jdbc:mysql://127.0.0.1:3306/";
		Global.rdsToken = null;
		SQLException semToken = assertThrows(SQLException.class, ConexaoManager::getConnexao);
		assertTrue(semToken.getMessage().contains("token JWT"), semToken.getMessage());
	}
}
