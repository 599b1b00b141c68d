// Framework replacement (stubs/): a panel that shows the result of a succeeded task.
package com.dravotec.sysadm.ui;

public class ResultViewPanel extends javax.swing.JPanel {
}
