// Framework replacement (stubs/): the common part of the binders that work both ways: the UI shows the
// key's value, and a change in the UI is written to the key. When bound, an unset key takes the UI's value.
package com.dravotec.sysadm.ui.taskData;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

abstract class TwoWayBinder implements TaskDataBinder {

    TaskData _td;
    String _key;
    private boolean _updating;

    public void taskDataChanged(TaskDataEvent e) {
        if (_td == null) {
            _td = e.getTaskData();
            _key = e.getKey();
            listen();
            if (_td.getAttr(_key) == null) {
                uiChanged();
                return;
            }
        }
        if (!_updating) {
            _updating = true;
            try {
                toUI();
            } finally {
                _updating = false;
            }
        }
    }

    /** Called by the UI listener. */
    void uiChanged() {
        if (!_updating) {
            _updating = true;
            try {
                toData();
            } finally {
                _updating = false;
            }
        }
    }

    /** Adds the listener that calls uiChanged. */
    abstract void listen();

    /** Calls uiChanged whenever the text of c changes. */
    void listenToText(JTextComponent c) {
        c.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { uiChanged(); }

            public void removeUpdate(DocumentEvent e) { uiChanged(); }

            public void changedUpdate(DocumentEvent e) { uiChanged(); }
        });
    }

    abstract void toUI();

    abstract void toData();
}
