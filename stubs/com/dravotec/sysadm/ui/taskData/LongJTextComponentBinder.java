// Framework replacement (stubs/): binds a long key and a text component's number, both ways; an empty
// text (or one that is not a number) is 0.
package com.dravotec.sysadm.ui.taskData;

import javax.swing.text.JTextComponent;

public class LongJTextComponentBinder extends TwoWayBinder {

    private final JTextComponent _c;

    public LongJTextComponentBinder(JTextComponent c) { _c = c; }

    void listen() { listenToText(_c); }

    private long textValue() {
        try {
            return Long.parseLong(_c.getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    void toUI() {
        long value = _td.getLong(_key);
        if (value != textValue() || _c.getText().trim().length() == 0) {
            _c.setText(Long.toString(value));
        }
    }

    void toData() { _td.setLong(_key, textValue()); }
}
