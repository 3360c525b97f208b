/*
 * Each test opens Main, switches the add mode by clicking its radio button and adds with a
 * quantity and an expected row count. It then checks the names and quantities of the queue in row
 * order. The note test instead opens PesquisaNota, filters the notes by text and takes one with
 * Enter. It then checks the note data shown in Main, the switch to stock mode and the quantities
 * for quantity 0 and for a fixed 7.
 */
package com.solravo.veloetiqueta;

import static com.solravo.veloetiqueta.Programa.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solravo.model.ProdutoGrupo;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Os modos de pôr produtos na fila além do código: grupo, intervalo, não impressos, todos e nota. */
class ModosTest {

	@AfterEach
	void fechar() throws Exception {
		fecharJanelas();
	}

	/**
	 * Opens Main with an empty INI and clicks the named mode radio button.
	 */
	private static Main modo(String botao) throws Exception {
		Main main = abrirMain("");
		naEdt(() -> campo(main, botao, JRadioButton.class).doClick());
		return main;
	}

	/**
	 * Checks the row count, then each row's name in column 2 and its quantity in column 3;
	 * compareTo lets 2 equal 2.00.
	 */
	private static void assertFila(Main main, String quantidade, String... produtos) {
		JTable fila = fila(main);
		assertEquals(produtos.length, linhas(fila));
		for (int i = 0; i < produtos.length; i++) {
			assertEquals(produtos[i], fila.getValueAt(i, 2));
			assertEquals(0, new BigDecimal(quantidade).compareTo((BigDecimal) fila.getValueAt(i, 3)));
		}
	}

	@Test
	void grupoPoeOsProdutosDoGrupo() throws Exception {
		Main main = modo("rbGrupo");
		JComboBox<?> grupos = campo(main, "cmbGrupo", JComboBox.class);
		naEdt(() -> grupos.setSelectedIndex(2));
		// Index 2 must be Camisetas; this guards the fixture order before adding.
		assertEquals("Camisetas", ((ProdutoGrupo) grupos.getSelectedItem()).getGrupo());
		adicionar(main, "2", 4);

		// The grade product gives one row per grade, three here, plus one product without grade.
		assertFila(main, "2", "Camiseta Basica", "Camiseta Basica", "Camiseta Basica", "Camiseta Termica");
	}

	@Test
	void intervaloPoeOsAlteradosNoPeriodo() throws Exception {
		Main main = modo("rbIntervalo");
		SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The period is set through four spinners, with date and hour apart for each end.
		naEdt(() -> {
			campo(main, "spDataInicial", JSpinner.class).setValue(formato.parse("2026-01-10 00:00"));
			campo(main, "spHoraInicial", JSpinner.class).setValue(formato.parse("2026-01-10 09:30"));
			campo(main, "spDataFinal", JSpinner.class).setValue(formato.parse("2026-01-11 00:00"));
			campo(main, "spHoraFinal", JSpinner.class).setValue(formato.parse("2026-01-11 10:00"));
		});
		adicionar(main, "1", 5);

		// Five rows changed in the period, the grade product once per grade.
		assertFila(main, "1", "Caneca Branca", "Camiseta Basica", "Camiseta Basica", "Camiseta Basica", "Camiseta Termica");
	}

	@Test
	void naoImpressosPoeOsPendentes() throws Exception {
		Main main = modo("rbNaoImpresso");
		adicionar(main, "3", 2);

		// Only products not yet printed are added, two in the fixture.
		assertFila(main, "3", "Caneca Branca", "Camiseta Termica");
	}

	@Test
	void todosProdutosPoeTodos() throws Exception {
		Main main = modo("rbTodosProdutos");
		adicionar(main, "1", 6);

		// Six rows from four products, the grade product three times.
		assertFila(main, "1", "Caneca Branca", "Camiseta Basica", "Camiseta Basica", "Camiseta Basica", "Camiseta Termica", "Bone Preto");
	}

	@Test
	void notaSubstituiAFilaPelosItensDaNota() throws Exception {
		Main main = abrirMain("");
		// This row is queued before the note is taken and must be gone afterwards, since the
		// note's items replace the queue.
		porNaFila(main, "4", "Bone Preto", "1", 1);

		depois(() -> campo(main, "rbEntradaNota", JRadioButton.class).doClick());
		PesquisaNota pesquisa = esperarJanela(PesquisaNota.class);
		JTable notas = campo(pesquisa, "dgPesquisaEntradaNota", JTable.class);
		// Two notes are listed before filtering; the text filter leaves one.
		esperar(() -> linhas(notas) == 2);
		JTextField texto = campo(pesquisa, "txtPesquisar", JTextField.class);
		naEdt(() -> {
			texto.setText("Alfa");
			texto.postActionEvent();
		});
		assertEquals(1, linhas(notas));
		naEdt(() -> tecla(notas, KeyEvent.VK_ENTER));

		esperar(() -> "1".equals(campo(main, "lblCodNota", JLabel.class).getText()));
		assertEquals("1234", campo(main, "lblNumNota", JLabel.class).getText());
		assertEquals("Fornecedor Alfa Ltda", campo(main, "lblFornecedorNota", JLabel.class).getText());
		// Taking a note switches the mode to stock.
		assertTrue(campo(main, "rbEstoque", JRadioButton.class).isSelected());
		// With quantity 0 each item gets its own count, 4 and 2, rather than 0.
		adicionar(main, "0", 2);
		assertEquals("Caneca Branca", fila(main).getValueAt(0, 2));
		assertEquals(0, new BigDecimal("4").compareTo((BigDecimal) fila(main).getValueAt(0, 3)));
		assertEquals("Camiseta Basica", fila(main).getValueAt(1, 2));
		assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) fila(main).getValueAt(1, 3)));

		// In fixed mode the typed 7 goes to every item of the note.
		naEdt(() -> campo(main, "rbFixa", JRadioButton.class).doClick());
		adicionar(main, "7", 2);
		assertFila(main, "7", "Caneca Branca", "Camiseta Basica");
	}
}
