package com.solravo.estilo;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento de campo de quantidade de etiquetas: aceita só dígitos.
 */
public class FormataQuantidade extends PlainDocument {

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str != null && str.chars().allMatch(Character::isDigit)) {
			super.insertString(offs, str, a);
		}
	}
}
