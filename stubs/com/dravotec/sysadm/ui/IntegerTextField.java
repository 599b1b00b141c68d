// Framework replacement (stubs/): a text field for a whole number: digits, and a minus sign in front.
package com.dravotec.sysadm.ui;

public class IntegerTextField extends FilteredTextField {

    public IntegerTextField(int columns) { super(columns); }

    protected boolean accepts(char c) { return Character.isDigit(c) || c == '-'; }
}
