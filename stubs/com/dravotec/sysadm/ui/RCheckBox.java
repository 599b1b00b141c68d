// Framework replacement (stubs/): a check box of a task page.
package com.dravotec.sysadm.ui;

public class RCheckBox extends javax.swing.JCheckBox {

    public RCheckBox() {
    }

    public RCheckBox(String text) { super(text); }
}
