// Framework replacement (stubs/): shows a String key's value in a label (one way).
package com.dravotec.sysadm.ui.taskData;

import javax.swing.JLabel;

public class StringJLabelBinder implements TaskDataBinder {

    private final JLabel _l;

    public StringJLabelBinder(JLabel l) { _l = l; }

    public void taskDataChanged(TaskDataEvent e) {
        if (e.getTaskData().getAttr(e.getKey()) != null) {
            _l.setText(e.getTaskData().getString(e.getKey()));
        }
    }
}
