// Framework replacement (stubs/): a radio button of a task page.
package com.dravotec.sysadm.ui;

public class RRadioButton extends javax.swing.JRadioButton {

    public RRadioButton(String text) { super(text); }
}
