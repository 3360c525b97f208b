/*
 * UI tests for the Login window, closed after each case. The user remembered in section LOGIN
 * fills the user field and ticks the remember box. An empty user shows only its own error label. A
 * wrong password keeps the window open with a message and leaves Global.token null. A good login
 * opens Main with the tenant's companies and saves the user to VELO.INI.
 */
package com.solravo.veloetiqueta;

import static com.solravo.veloetiqueta.Programa.*;
import static org.junit.jupiter.api.Assertions.*;

import com.formdev.flatlaf.FlatLightLaf;
import com.solravo.geral.Global;
import com.solravo.util.IniFiles;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LoginTest {

	@AfterEach
	void fechar() throws Exception {
		fecharJanelas();
	}

	@Test
	void inicioAbreLoginComEmailLembrado() throws Exception {
		Login login = abrirLogin("[LOGIN]\nUSUARIO=loja@exemplo.com\n");

		// Opening the login is expected to leave FlatLightLaf installed as the look and feel.
		assertTrue(UIManager.getLookAndFeel() instanceof FlatLightLaf);
		assertEquals("loja@exemplo.com", campo(login, "txtUsuario", JTextField.class).getText());
		assertTrue(campo(login, "chkUsuarioPadrao", JCheckBox.class).isSelected());
	}

	@Test
	void campoVazioMostraSeuAviso() throws Exception {
		Login login = abrirLogin("");
		naEdt(() -> {
			campo(login, "txtSenha", JTextField.class).setText("segredo");
			campo(login, "btnEntrar", JButton.class).doClick();
		});

		assertTrue(campo(login, "lblErroUsuario", JLabel.class).isVisible());
		// Only the user is empty, so the password error stays hidden and the window stays open.
		assertFalse(campo(login, "lblErroSenha", JLabel.class).isVisible());
		assertTrue(login.isShowing());
	}

	@Test
	void senhaErradaMantemLoginComMensagem() throws Exception {
		Login login = abrirLogin("");
		entrar(login, "loja@exemplo.com", "errada");

		JOptionPane mensagem = esperarMensagem();
		assertEquals("Usuário ou senha inválidos", mensagem.getMessage());
		responder(mensagem, JOptionPane.OK_OPTION);
		assertTrue(login.isShowing());
		// A failed login must leave no session token behind.
		assertNull(Global.token);
	}

	@Test
	void loginAbreMainComAsEmpresasESalvaEmail() throws Exception {
		Login login = abrirLogin("");
		// Ticking the box before entering is what gets the user saved, checked at the end.
		naEdt(() -> campo(login, "chkUsuarioPadrao", JCheckBox.class).setSelected(true));
		entrar(login, "loja@exemplo.com", "segredo");

		Main main = esperarJanela(Main.class);
		JComboBox<?> empresas = campo(main, "cmbEmpresas", JComboBox.class);
		assertEquals(2, empresas.getItemCount());
		// Companies show by name through ElevaEmpresa.toString, in the order they come.
		assertEquals("Loja Centro", empresas.getItemAt(0).toString());
		assertEquals("Loja Shopping", empresas.getItemAt(1).toString());
		assertFalse(login.isShowing());
		assertEquals("loja@exemplo.com", new IniFiles("VELO.INI").getString("LOGIN", "USUARIO"));
	}
}
