/*
 * UI tests for the Main window, each opened from an INI text and closed afterwards. They cover the
 * combos loaded at start, lookup by code or barcode, quantity from stock, choosing a grade, and
 * the search dialog for one or many products. They also cover deleting queue rows, changing a
 * quantity with Q, clearing the queue after confirmation, and saving the default label and printer
 * to VELO.INI for the next start.
 */
package com.solravo.veloetiqueta;

import static com.solravo.veloetiqueta.Programa.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solravo.model.Produto;
import com.solravo.util.IniFiles;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MainTest {

	@AfterEach
	void fechar() throws Exception {
		fecharJanelas();
	}

	@Test
	void mainCarregaEmpresasEtiquetasImpressorasGruposETabelas() throws Exception {
		Main main = abrirMain("");

		// With no preference the first company is selected.
		assertEquals("Loja Centro", campo(main, "cmbEmpresas", JComboBox.class).getSelectedItem().toString());
		assertEquals("etiqueta_preco", campo(main, "cmbEtiquetas", JComboBox.class).getSelectedItem());
		JComboBox<?> impressoras = campo(main, "cmbImpressoras", JComboBox.class);
		// SELECIONAR is always the first entry and system printers follow, so the test machine
		// needs at least one printer.
		assertEquals("SELECIONAR", impressoras.getItemAt(0));
		assertTrue(impressoras.getItemCount() > 1, "as impressoras do sistema vêm depois de SELECIONAR");
		JComboBox<?> grupos = campo(main, "cmbGrupo", JComboBox.class);
		assertEquals(4, grupos.getItemCount(), "só os grupos ativos");
		// The fourth entry is indented with six non-breaking spaces, and toString must keep them.
		assertEquals("\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0Manga longa", grupos.getItemAt(3).toString());
		JComboBox<?> tabelas = campo(main, "cmbTabelasPreco", JComboBox.class);
		assertEquals(3, tabelas.getItemCount());
		// A null entry comes before the two price tables.
		assertNull(tabelas.getItemAt(0));
		assertEquals("Atacado", tabelas.getItemAt(1).toString());
		assertEquals("Promocional", tabelas.getItemAt(2).toString());
	}

	@Test
	void produtoPorCodigoOuBarras() throws Exception {
		Main main = abrirMain("");
		// A barcode finds the product just as its code does.
		buscarCodigo("7891000000035");
		esperar(() -> "Camiseta Termica".equals(Main.txtProduto.getText()));

		// An unknown code raises a message that must be answered before the test goes on.
		buscarCodigo("999");
		JOptionPane mensagem = esperarMensagem();
		assertEquals("Produto não encontrado", mensagem.getMessage());
		responder(mensagem, JOptionPane.OK_OPTION);

		// no modo Estoque a quantidade vem do estoque, arredondada para cima (3,2 -> 4)
		naEdt(() -> campo(main, "rbEstoque", JRadioButton.class).doClick());
		buscarCodigo("1");
		esperar(() -> "Caneca Branca".equals(Main.txtProduto.getText()));
		assertEquals("4", lerNaEdt(campo(main, "txtNumEtiquetas", JTextField.class)::getText));
		// com grade, o estoque é o da grade escolhida (M - Azul: 2), não o da primeira (P - Azul: 5)
		escolherGrade("2", 1, "Camiseta Basica (M - Azul)");
		assertEquals("2", lerNaEdt(campo(main, "txtNumEtiquetas", JTextField.class)::getText));
		// estoque redondo (10 na Loja Shopping) aparece por extenso, não como 1E+1
		naEdt(() -> campo(main, "cmbEmpresas", JComboBox.class).setSelectedIndex(1));
		buscarCodigo("1");
		esperar(() -> "Caneca Branca".equals(Main.txtProduto.getText()));
		assertEquals("10", lerNaEdt(campo(main, "txtNumEtiquetas", JTextField.class)::getText));
	}

	@Test
	void produtoComGradeAbreEscolhaDaGrade() throws Exception {
		Main main = abrirMain("");
		JList<?> lista = escolherGrade("2", 1, "Camiseta Basica (M - Azul)");
		assertEquals(3, lista.getModel().getSize());
		// Index 1 of the three grades is stored as grade id 2 in Main's produtoSelecionado.
		assertEquals(2, campo(main, "produtoSelecionado", Produto.class).getProdutoGradeId());
	}

	/** Busca o código de um produto com grade, escolhe a linha indice na Grade e espera o nome. */
	private static JList<?> escolherGrade(String codigo, int indice, String produto) throws Exception {
		buscarCodigo(codigo);
		JList<?> lista = campo(esperarJanela(Grade.class), "lstGrade", JList.class);
		naEdt(() -> {
			lista.setSelectedIndex(indice);
			// Enter on the list confirms the selected row; waiting for the product name ensures
			// Main has taken the choice before returning.
			tecla(lista, KeyEvent.VK_ENTER);
		});
		esperar(() -> produto.equals(Main.txtProduto.getText()));
		return lista;
	}

	@Test
	void adicionaNaFilaEEstoqueComZeroUsaOEstoque() throws Exception {
		Main main = abrirMain("");
		// Product 1 goes in with quantity 2 while fixed mode is still on.
		porNaFila(main, "1", "Caneca Branca", "2", 1);

		naEdt(() -> campo(main, "rbEstoque", JRadioButton.class).doClick());
		// In stock mode a typed 0 falls back to the stock, which gives 7 for product 3.
		porNaFila(main, "3", "Camiseta Termica", "0", 2);

		JTable fila = fila(main);
		// New rows go on top, so the last one added is row 0; column 2 holds the name and column 3
		// the quantity.
		assertEquals("Camiseta Termica", fila.getValueAt(0, 2));
		// compareTo ignores scale, so 7 and 7.00 compare equal where equals would not.
		assertEquals(0, new BigDecimal("7").compareTo((BigDecimal) fila.getValueAt(0, 3)));
		assertEquals("Caneca Branca", fila.getValueAt(1, 2));
		assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) fila.getValueAt(1, 3)));
		// Adding clears the product field.
		assertEquals("", Main.txtProduto.getText());
	}

	@Test
	void pesquisaDeProdutoUmOuVarios() throws Exception {
		Main main = abrirMain("");
		depois(() -> clicar(campo(main, "btnPesquisar", JLabel.class), 1));
		PesquisaProduto pesquisa = esperarJanela(PesquisaProduto.class);
		// "termica" must match exactly one row; Enter on it picks that product.
		JTable resultado = pesquisar(pesquisa, "termica", 1);
		naEdt(() -> tecla(resultado, KeyEvent.VK_ENTER));
		esperar(() -> "Camiseta Termica".equals(Main.txtProduto.getText()));

		depois(() -> clicar(campo(main, "btnPesquisar", JLabel.class), 1));
		PesquisaProduto outra = esperarJanela(PesquisaProduto.class);
		// "cam" matches four rows; ticking column 0 of rows 0 and 3 selects two of them.
		JTable varios = pesquisar(outra, "cam", 4);
		naEdt(() -> {
			varios.setValueAt(true, 0, 0);
			varios.setValueAt(true, 3, 0);
		});
		depois(() -> campo(outra, "btnSelecionarProdutos", JButton.class).doClick());
		// Several ticked products share one quantity from NumeroEtiquetas, so 3 reaches both new
		// rows.
		NumeroEtiquetas numero = esperarJanela(NumeroEtiquetas.class);
		naEdt(() -> {
			numero.txtNumItem.setText("3");
			numero.txtNumItem.postActionEvent();
		});

		esperar(() -> linhas(fila(main)) == 2);
		assertEquals(0, new BigDecimal("3").compareTo((BigDecimal) fila(main).getValueAt(0, 3)));
		assertEquals(0, new BigDecimal("3").compareTo((BigDecimal) fila(main).getValueAt(1, 3)));

		// uma só linha marcada + Selecionar fecha a pesquisa como a escolha de uma linha
		depois(() -> clicar(campo(main, "btnPesquisar", JLabel.class), 1));
		PesquisaProduto umaMarcada = esperarJanela(PesquisaProduto.class);
		JTable bone = pesquisar(umaMarcada, "bone", 1);
		// Only one row is ticked, which makes Selecionar act like picking a single product.
		naEdt(() -> bone.setValueAt(true, 0, 0));
		depois(() -> campo(umaMarcada, "btnSelecionarProdutos", JButton.class).doClick());
		esperar(() -> "Bone Preto".equals(Main.txtProduto.getText()));
		assertFalse(umaMarcada.isShowing());
	}

	private static JTable pesquisar(PesquisaProduto pesquisa, String texto, int linhasEsperadas) throws Exception {
		JTextField campoPesquisa = campo(pesquisa, "txtPesquisar", JTextField.class);
		// The text is set and the field action fired to run the search; the row count is checked
		// right after, with no wait.
		naEdt(() -> {
			campoPesquisa.setText(texto);
			campoPesquisa.postActionEvent();
		});
		JTable resultado = campo(pesquisa, "dgPesquisaProduto", JTable.class);
		assertEquals(linhasEsperadas, linhas(resultado));
		return resultado;
	}

	@Test
	void filaRemoveComDeleteEAlteraQuantidadeComQ() throws Exception {
		Main main = abrirMain("");
		porNaFila(main, "1", "Caneca Branca", "1", 1);
		porNaFila(main, "3", "Camiseta Termica", "1", 2);
		// With new rows on top the order is Bone, Termica, Caneca; deleting row 0 removes Bone and
		// leaves Caneca at row 1.
		porNaFila(main, "4", "Bone Preto", "1", 3);

		JTable fila = fila(main);
		naEdt(() -> {
			fila.setRowSelectionInterval(0, 0);
			tecla(fila, KeyEvent.VK_DELETE);
		});
		assertEquals(2, linhas(fila));
		assertEquals("Caneca Branca", fila.getValueAt(1, 2));

		// a linha alterada sobe para o topo, e a tabela é avisada da inserção na linha 0
		int[] inserida = {-1};
		// This records the first row of any INSERT event, proving the edited row is re-inserted at
		// 0 rather than updated in place.
		fila.getModel().addTableModelListener(e -> {
			if (e.getType() == TableModelEvent.INSERT) {
				inserida[0] = e.getFirstRow();
			}
		});
		// Row 1 is Caneca; Q opens the quantity dialog for it.
		naEdt(() -> fila.setRowSelectionInterval(1, 1));
		depois(() -> tecla(fila, KeyEvent.VK_Q));
		NumeroEtiquetas numero = esperarJanela(NumeroEtiquetas.class);
		// Layout check: the description label must not overlap the input field.
		assertFalse(lerNaEdt(() -> numero.lblDesc.getBounds().intersects(numero.txtNumItem.getBounds())), "o rótulo cobre o campo");
		naEdt(() -> {
			numero.txtNumItem.setText("5");
			numero.txtNumItem.postActionEvent();
		});
		// Unlike compareTo above, equals also compares scale, so this waits for a BigDecimal 5
		// with scale 0.
		esperar(() -> new BigDecimal("5").equals(valor(fila, 0, 3)));
		assertEquals("Caneca Branca", fila.getValueAt(0, 2));
		assertEquals(0, inserida[0]);
	}

	@Test
	void limparSelecionadosPedeConfirmacao() throws Exception {
		Main main = abrirMain("");
		porNaFila(main, "1", "Caneca Branca", "1", 1);

		depois(() -> campo(main, "btnSair", JButton.class).doClick());
		// Clicking btnSair asks for confirmation; answering no keeps the row.
		responder(esperarMensagem(), JOptionPane.NO_OPTION);
		assertEquals(1, linhas(fila(main)));

		depois(() -> campo(main, "btnSair", JButton.class).doClick());
		responder(esperarMensagem(), JOptionPane.YES_OPTION);
		esperar(() -> linhas(fila(main)) == 0);
	}

	@Test
	void etiquetaEImpressoraPadraoVoltamNoProximoInicio() throws Exception {
		Main main = abrirMain("");
		JComboBox<?> impressoras = campo(main, "cmbImpressoras", JComboBox.class);
		// The last entry is chosen so that it is a real printer rather than SELECIONAR.
		naEdt(() -> impressoras.setSelectedIndex(impressoras.getItemCount() - 1));
		String impressora = (String) impressoras.getSelectedItem();
		depois(() -> clicar(campo(main, "btnTornarImpressoraPadrao", JLabel.class), 1));
		// Both confirmations are answered with the button text Sim.
		responder(esperarMensagem(), "Sim");
		depois(() -> clicar(campo(main, "btnTornarEtiquetaPadrao", JLabel.class), 1));
		responder(esperarMensagem(), "Sim");
		// The button hides once the label is the default, which marks that the save has run.
		esperar(() -> !campo(main, "btnTornarEtiquetaPadrao", JLabel.class).isVisible());
		fecharJanelas();

		IniFiles ini = new IniFiles("VELO.INI");
		assertEquals("etiqueta_preco", ini.getString("ETIQUETA", "PADRAO"));
		assertEquals(impressora, ini.getString("IMPRESSORA", "PADRAO"));
		// The next Main starts from the file as saved, so it selects that printer and hides both
		// default buttons.
		Main proximo = abrirMain(new String(java.nio.file.Files.readAllBytes(INI)));
		assertEquals(impressora, campo(proximo, "cmbImpressoras", JComboBox.class).getSelectedItem());
		assertFalse(campo(proximo, "btnTornarImpressoraPadrao", JLabel.class).isVisible());
		assertFalse(campo(proximo, "btnTornarEtiquetaPadrao", JLabel.class).isVisible());
	}
}
