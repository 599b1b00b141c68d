// Framework replacement (stubs/): a text field that drops typed or set white space and the characters
// of a reject list; the extra character (none when '\0') is always let through.
package com.dravotec.sysadm.ui;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A document filter runs accepts over every inserted or replacing string; with reject list "/" and
 * allowed ' ', typing "a /b" leaves "a b".
 */
public class FilteredTextField extends JTextField {

    private static final int DEFAULT_COLUMNS = 20;

    private final String _rejected;
    private final char _allowed;

    public FilteredTextField(int columns) { this(columns, "", '\0'); }

    public FilteredTextField(int columns, char allowed) { this(columns, "", allowed); }

    public FilteredTextField(String rejected, char allowed) { this(DEFAULT_COLUMNS, rejected, allowed); }

    public FilteredTextField(int columns, String rejected, char allowed) {
        super(columns);
        _rejected = rejected;
        _allowed = allowed;
        ((AbstractDocument)getDocument()).setDocumentFilter(new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String s, AttributeSet a)
                    throws BadLocationException {
                super.insertString(fb, offset, filter(s), a);
            }

            public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a)
                    throws BadLocationException {
                super.replace(fb, offset, length, s == null ? null : filter(s), a);
            }
        });
    }

    /** Whether c may be in the field. */
    protected boolean accepts(char c) {
        return c == _allowed || (!Character.isWhitespace(c) && _rejected.indexOf(c) < 0);
    }

    private String filter(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (accepts(c)) {
                b.append(c);
            }
        }
        return b.toString();
    }
}
