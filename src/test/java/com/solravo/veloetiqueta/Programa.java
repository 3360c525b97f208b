package com.solravo.veloetiqueta;

import api.ApiEtiquetas;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.function.Supplier;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;

/**
 * Sobe o programa como o usuário o usa (Main.main, o login, as janelas) sobre o banco com os dados
 * de teste e a API de substituição, e age nas janelas pelos seus próprios componentes.
 */
final class Programa {

	static final Path INI = Paths.get("VELO.INI");
	private static boolean ambientePronto;
	private static boolean iniciado;

	interface Acao {
		void executar() throws Exception;
	}

	static synchronized void prepararAmbiente() throws Exception {
		if (ambientePronto) {
			return;
		}
		try (Connection con = DriverManager.getConnection("jdbc:mysql://" + ApiEtiquetas.HOST + ":" + ApiEtiquetas.PORTA + "/" + ApiEtiquetas.NOME,
				ApiEtiquetas.USUARIO, ApiEtiquetas.SENHA); Statement st = con.createStatement()) {
			for (String sql : new String(Programa.class.getResourceAsStream("/dados.sql").readAllBytes(), StandardCharsets.UTF_8).split(";")) {
				if (!sql.isBlank()) {
					st.execute(sql);
				}
			}
		}
		try {
			ApiEtiquetas.iniciar(8057);
		} catch (BindException ex) {
			// a API de substituição já está no ar
		}
		byte[] iniOriginal = Files.exists(INI) ? Files.readAllBytes(INI) : null;
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				if (iniOriginal == null) {
					Files.deleteIfExists(INI);
				} else {
					Files.write(INI, iniOriginal);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}));
		ambientePronto = true;
	}

	/** Grava o VELO.INI e inicia o programa (na primeira vez pelo Main.main): devolve o login aberto. */
	static Login abrirLogin(String ini) throws Exception {
		prepararAmbiente();
		Files.writeString(INI, ini);
		if (iniciado) {
			Main.chamaLogin();
		} else {
			iniciado = true;
			Main.main(new String[0]);
		}
		return esperarJanela(Login.class);
	}

	static void entrar(Login login, String email, String senha) throws Exception {
		naEdt(() -> {
			campo(login, "txtUsuario", JTextField.class).setText(email);
			campo(login, "txtSenha", JTextField.class).setText(senha);
		});
		depois(() -> campo(login, "txtSenha", JTextField.class).postActionEvent());
	}

	static Main abrirMain(String ini) throws Exception {
		entrar(abrirLogin(ini), "loja@exemplo.com", "segredo");
		return esperarJanela(Main.class);
	}

	static <T extends Window> T esperarJanela(Class<T> tipo) {
		return esperar(() -> Arrays.stream(Window.getWindows()).filter(w -> tipo.isInstance(w) && w.isShowing()).map(tipo::cast).findFirst().orElse(null));
	}

	/** A mensagem (JOptionPane) aberta agora. */
	static JOptionPane esperarMensagem() {
		return esperar(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing).map(w -> procurar(w, JOptionPane.class)).filter(p -> p != null).findFirst().orElse(null));
	}

	static void responder(JOptionPane mensagem, Object valor) throws Exception {
		naEdt(() -> mensagem.setValue(valor));
	}

	static <T> T esperar(Supplier<T> condicao) {
		long limite = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < limite) {
			T valor = condicao.get();
			if (valor != null && !Boolean.FALSE.equals(valor)) {
				return valor;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException ex) {
				throw new AssertionError(ex);
			}
		}
		throw new AssertionError("a condição não se cumpriu a tempo");
	}

	static <T> T campo(Object alvo, String nome, Class<T> tipo) {
		try {
			Field f = alvo.getClass().getDeclaredField(nome);
			f.setAccessible(true);
			return tipo.cast(f.get(alvo));
		} catch (ReflectiveOperationException ex) {
			throw new AssertionError(ex);
		}
	}

	static <T> T procurar(Container raiz, Class<T> tipo) {
		for (Component c : raiz.getComponents()) {
			if (tipo.isInstance(c)) {
				return tipo.cast(c);
			}
			if (c instanceof Container) {
				T achado = procurar((Container) c, tipo);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}

	static void naEdt(Acao acao) throws Exception {
		Exception[] erro = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				acao.executar();
			} catch (Exception ex) {
				erro[0] = ex;
			}
		});
		if (erro[0] != null) {
			throw erro[0];
		}
	}

	/** Para ações que abrem uma janela modal: não espera por ela. */
	static void depois(Acao acao) {
		SwingUtilities.invokeLater(() -> {
			try {
				acao.executar();
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		});
	}

	static void tecla(Component c, int codigo) {
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, codigo, KeyEvent.CHAR_UNDEFINED));
	}

	static void clicar(Component c, int cliques) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, cliques, false));
	}

	/** Lê um valor na thread da tela, depois dos eventos pendentes: é lá que a fila e os campos mudam. */
	@SuppressWarnings("unchecked")
	static <T> T lerNaEdt(Supplier<T> leitura) {
		Object[] v = new Object[1];
		try {
			naEdt(() -> v[0] = leitura.get());
		} catch (Exception ex) {
			throw new AssertionError(ex);
		}
		return (T) v[0];
	}

	static int linhas(JTable tabela) {
		return lerNaEdt(tabela::getRowCount);
	}

	static Object valor(JTable tabela, int linha, int coluna) {
		return lerNaEdt(() -> tabela.getRowCount() > linha ? tabela.getValueAt(linha, coluna) : null);
	}

	static JTable fila(Main main) {
		return campo(main, "dgItens", JTable.class);
	}

	/** Digita o código no campo Código/Cód. Barras e tecla Enter. */
	static void buscarCodigo(String codigo) throws Exception {
		naEdt(() -> Main.txtCodBarras.setText(codigo));
		depois(() -> Main.txtCodBarras.postActionEvent());
	}

	/** Busca o produto pelo código, espera o nome e o põe na fila com a quantidade. */
	static void porNaFila(Main main, String codigo, String produto, String quantidade, int linhasEsperadas) throws Exception {
		buscarCodigo(codigo);
		esperar(() -> produto.equals(Main.txtProduto.getText()));
		adicionar(main, quantidade, linhasEsperadas);
	}

	/** Digita a quantidade, tecla Enter e espera a fila ter linhasEsperadas linhas; a fila só pode mudar na thread da tela. */
	static void adicionar(Main main, String quantidade, int linhasEsperadas) throws Exception {
		JTextField qtd = campo(main, "txtNumEtiquetas", JTextField.class);
		boolean[] foraDaTela = {false};
		TableModelListener aviso = e -> foraDaTela[0] |= !SwingUtilities.isEventDispatchThread();
		fila(main).getModel().addTableModelListener(aviso);
		naEdt(() -> qtd.setText(quantidade));
		depois(() -> tecla(qtd, KeyEvent.VK_ENTER));
		esperar(() -> linhas(fila(main)) == linhasEsperadas && !campo(main, "popCarregando", Window.class).isShowing());
		fila(main).getModel().removeTableModelListener(aviso);
		if (foraDaTela[0]) {
			throw new AssertionError("a fila mudou fora da thread da tela");
		}
	}

	static void fecharJanelas() throws Exception {
		// o login só se fecha entrando, e então o programa segue até o Main: entra antes de fechar
		for (Window w : Window.getWindows()) {
			if (w instanceof Login && w.isShowing()) {
				entrar((Login) w, "loja@exemplo.com", "segredo");
				esperarJanela(Main.class);
			}
		}
		naEdt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}
}
