/*
 * Printing tests that go through the Main window and also fill the report directly. The first case
 * queues rows, prints to the saved PDF printer and counts the pages of the new file with pdfinfo.
 * The second makes the fill fail and checks that the queue survives. The third fills
 * etiqueta_preco to check label order, grade text and where each price comes from.
 */
package com.solravo.veloetiqueta;

import static com.solravo.veloetiqueta.Programa.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solravo.conf.ConexaoManager;
import com.solravo.dao.UsuarioDAO;
import com.solravo.geral.Global;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;

import java.awt.event.KeyEvent;

import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ImpressaoTest {

	@AfterEach
	void fechar() throws Exception {
		fecharJanelas();
	}

	@Test
	void imprimirMandaUmaEtiquetaPorQuantidadeParaAImpressoraSalva() throws Exception {
		// Files older than this start, less one second of slack, are skipped below, so old PDFs in
		// the folder cannot satisfy the check.
		long inicio = System.currentTimeMillis();
		Main main = abrirMain("[IMPRESSORA]\nPADRAO=PDF\n");
		naEdt(() -> campo(main, "cmbTabelasPreco", JComboBox.class).setSelectedIndex(1));
		buscarCodigo("2");
		Grade grade = esperarJanela(Grade.class);
		naEdt(() -> tecla(campo(grade, "lstGrade", JList.class), KeyEvent.VK_ENTER));
		esperar(() -> "Camiseta Basica (P - Azul)".equals(Main.txtProduto.getText()));
		adicionar(main, "2", 1);
		// The queue now holds the grade product with quantity 2 and product 1 with quantity 1,
		// three labels in all, which is the page count asserted at the end.
		porNaFila(main, "1", "Caneca Branca", "1", 2);

		naEdt(() -> campo(main, "btnImprimir", JButton.class).doClick());

		// The queue is already empty right after the click, before the PDF shows up.
		assertEquals(0, linhas(fila(main)));
		File pasta = new File(System.getProperty("user.home"), "PDF");
		String info = esperar(() -> {
			// listFiles returns null if the folder is missing, hence the empty-array fallback;
			// null is returned until a finished file is found.
			File[] pdfs = pasta.listFiles((d, nome) -> nome.endsWith(".pdf"));
			for (File pdf : pdfs == null ? new File[0] : pdfs) {
				if (pdf.lastModified() >= inicio - 1000) {
					String saida = executar("pdfinfo", pdf.getPath());
					// If pdfinfo exits nonzero, executar gives "", which has no "Pages:", so a
					// file still being written is passed over.
					if (saida.contains("Pages:")) {
						return saida;
					}
				}
			}
			return null;
		});
		// (?s) lets .* cross the line breaks of the pdfinfo output.
		assertTrue(info.matches("(?s).*Pages:\\s+3\\s.*"), info);
	}

	@Test
	void falhaAoGerarAvisaEMantemAFila() throws Exception {
		Main main = abrirMain("[IMPRESSORA]\nPADRAO=PDF\n");
		porNaFila(main, "1", "Caneca Branca", "1", 1);

		// o banco recusa a senha: o preenchimento falha
		String token = Global.rdsToken;
		Global.rdsToken = "errada";
		depois(() -> campo(main, "btnImprimir", JButton.class).doClick());
		responder(esperarMensagem(), JOptionPane.OK_OPTION);
		// The real token is restored only after the message is answered, so later tests can still
		// connect.
		Global.rdsToken = token;
		assertEquals(1, linhas(fila(main)));
	}

	@Test
	void etiquetasSaemNaOrdemComGradeEPrecoDaTabelaOuDoProduto() throws Exception {
		prepararAmbiente();
		assertTrue(new UsuarioDAO().login("loja@exemplo.com", "segredo", 1));

		// o produto 5 é de outro inquilino e não sai
		List<String> comTabela = etiquetas("3|1|2|5", "0|0|1|0", "1");
		// Four ids go in and three pages come out, in the order given.
		assertEquals(3, comTabela.size());
		assertTrue(comTabela.get(0).contains("Camiseta Termica") && comTabela.get(0).contains("R$ 80,91"), comTabela.get(0));
		// A product without grade shows no " - " separator.
		assertFalse(comTabela.get(0).contains(" - "), comTabela.get(0));
		assertTrue(comTabela.get(1).contains("Caneca Branca") && comTabela.get(1).contains("R$ 17,91"), comTabela.get(1));
		assertTrue(comTabela.get(2).contains("Camiseta Basica") && comTabela.get(2).contains("P - Azul") && comTabela.get(2).contains("R$ 45,00"), comTabela.get(2));
		assertTrue(comTabela.get(2).contains("Loja Centro") && comTabela.get(2).contains("7891000000028"), comTabela.get(2));

		// With table "0" product 3 is priced at 89,90 instead of the 80,91 it gets with table 1.
		List<String> semTabela = etiquetas("2|3", "3|0", "0");
		assertTrue(semTabela.get(0).contains("P - Preta") && semTabela.get(0).contains("R$ 50,00"), semTabela.get(0));
		assertTrue(semTabela.get(1).contains("R$ 89,90"), semTabela.get(1));
	}

	/** Preenche a etiqueta com os parâmetros que o Main põe; devolve o texto de cada etiqueta. */
	private static List<String> etiquetas(String produtos, String grades, String tabela) throws Exception {
		HashMap<String, Object> parametros = new HashMap<>();
		parametros.put("produtoUnicoId", produtos);
		parametros.put("produtoGradeUnicoId", grades);
		// totalEtiquetas is the number of ids: "3|1|2|5" splits into 4.
		parametros.put("totalEtiquetas", produtos.split("\\|").length);
		parametros.put("veloId", Global.veloId);
		parametros.put("elevaEmpresaId", 1);
		parametros.put("produtoTabelaPrecoId", tabela);
		JasperPrint impressao;
		try (Connection con = ConexaoManager.getConnexao()) {
			impressao = JasperFillManager.fillReport("etiquetas/etiqueta_preco.jasper", parametros, con);
		}
		// Each page becomes one string of its elements' text joined by newlines; the cast treats
		// every element as text.
		return impressao.getPages().stream()
				.map(p -> p.getElements().stream().map(e -> ((JRPrintText) e).getFullText()).collect(Collectors.joining("\n")))
				.collect(Collectors.toList());
	}

	private static String executar(String... comando) {
		try {
			Process p = new ProcessBuilder(comando).redirectErrorStream(true).start();
			String saida = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			// Output counts only when the exit status is 0; otherwise "" is returned.
			return p.waitFor() == 0 ? saida : "";
		} catch (Exception ex) {
			// Any failure to start or read the process fails the test.
			throw new AssertionError(ex);
		}
	}
}
