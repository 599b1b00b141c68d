// Framework replacement (stubs/): enables a component while a boolean key is true (one way).
package com.dravotec.sysadm.ui.taskData;

import java.awt.Component;

public class BooleanComponentEnabledBinder implements TaskDataBinder {

    private final Component _c;

    public BooleanComponentEnabledBinder(Component c) { _c = c; }

    public void taskDataChanged(TaskDataEvent e) {
        if (e.getTaskData().getAttr(e.getKey()) != null) {
            _c.setEnabled(e.getTaskData().getBoolean(e.getKey()));
        }
    }
}
