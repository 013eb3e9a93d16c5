/*
 * Text field whose document refuses any insertion that would push the text past maxLength.
 */
package com.selrenix.tools.textfield;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class LimitedTextField extends JTextField {

    private int maxLength;

    public LimitedTextField(int maxLength) {
        super();
        this.maxLength = maxLength;
    }

    public LimitedTextField(int maxLength, int columns) {
        super(columns);
        this.maxLength = maxLength;
    }

    /**
     * The JTextField constructor calls this before maxLength is assigned. That works because the
     * document reads maxLength only at insert time.
     */
    protected Document createDefaultModel() {
        return new LimitedDocument();
    }

    private class LimitedDocument extends PlainDocument {

        public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {

            if (str == null) return;

            // An oversized insert is dropped whole, not cut short. With maxLength 5 and 3
            // characters present, pasting "abc" would make 6, so nothing is inserted.
            if ((getLength() + str.length()) <= maxLength) {
                super.insertString(offset, str, attr);
            }

        }

    }

}
