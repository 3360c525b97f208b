/*
 * Reads and writes an INI-style file line by line. Each call rereads the whole file and scans it
 * while tracking the current [section]. A key matches, ignoring case, on the trimmed text before
 * the first '='. getString stops at the first match. setString either replaces the matching line
 * or inserts a new one, then rewrites the whole file.
 */
package com.solravo.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Arquivo INI simples: seções [SECAO] com linhas CHAVE=valor. Arquivo ou chave ausente é lido
 * como "", e setString grava o arquivo na hora.
 */
public class IniFiles {

	private final Path arquivo;

	public IniFiles(String file) {
		this.arquivo = Paths.get(file);
	}

	public String getString(String section, String key) {
		String secaoAtual = "";
		for (String linha : lerLinhas()) {
			String texto = linha.trim();
			if (secao(texto) != null) {
				secaoAtual = secao(texto);
			} else if (secaoAtual.equalsIgnoreCase(section) && ehChave(texto, key)) {
				// The value is the text after the first '=', trimmed, so "PADRAO = PDF" yields
				// "PDF".
				return texto.substring(texto.indexOf('=') + 1).trim();
			}
		}
		return "";
	}

	public void setString(String section, String key, String value) {
		List<String> linhas = lerLinhas();
		// Unlike getString, this starts at null, and section.equalsIgnoreCase(null) is false, so
		// lines above any header are never edited here.
		String secaoAtual = null;
		int fimSecao = -1;
		for (int i = 0; i < linhas.size(); i++) {
			String texto = linhas.get(i).trim();
			if (secao(texto) != null) {
				secaoAtual = secao(texto);
				if (secaoAtual.equalsIgnoreCase(section)) {
					// fimSecao points just past the header, then moves past each non-blank line of
					// that section. A new key therefore lands after the last entry rather than
					// after trailing blank lines. If the section appears twice, the later one
					// decides.
					fimSecao = i + 1;
				}
			} else if (section.equalsIgnoreCase(secaoAtual)) {
				if (ehChave(texto, key)) {
					linhas.set(i, key + "=" + value);
					gravar(linhas);
					return;
				}
				if (!texto.isEmpty()) {
					fimSecao = i + 1;
				}
			}
		}
		if (fimSecao < 0) {
			// A missing section is appended at the end, and the key goes right after it.
			linhas.add("[" + section + "]");
			fimSecao = linhas.size();
		}
		linhas.add(fimSecao, key + "=" + value);
		gravar(linhas);
	}

	/** O nome da seção numa linha "[SECAO]", ou null em qualquer outra linha. */
	private static String secao(String texto) {
		return texto.startsWith("[") && texto.endsWith("]") ? texto.substring(1, texto.length() - 1).trim() : null;
	}

	private static boolean ehChave(String texto, String key) {
		return texto.contains("=") && texto.substring(0, texto.indexOf('=')).trim().equalsIgnoreCase(key);
	}

	private List<String> lerLinhas() {
		try {
			return new ArrayList<>(Files.readAllLines(arquivo, StandardCharsets.UTF_8));
		} catch (IOException ex) {
			return new ArrayList<>();
		}
	}

	private void gravar(List<String> linhas) {
		try {
			Files.write(arquivo, linhas, StandardCharsets.UTF_8);
		} catch (IOException ex) {
			throw new RuntimeException("Não foi possível gravar " + arquivo, ex);
		}
	}
}
