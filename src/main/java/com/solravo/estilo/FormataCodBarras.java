package com.solravo.estilo;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento de campo de código ou código de barras: aceita letras e dígitos, sem espaços.
 */
public class FormataCodBarras extends PlainDocument {

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str != null && str.chars().allMatch(Character::isLetterOrDigit)) {
			super.insertString(offs, str, a);
		}
	}
}
