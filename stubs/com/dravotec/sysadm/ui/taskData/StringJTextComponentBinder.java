// Framework replacement (stubs/): binds a String key and a text component's text, both ways.
package com.dravotec.sysadm.ui.taskData;

import javax.swing.text.JTextComponent;

public class StringJTextComponentBinder extends TwoWayBinder {

    private final JTextComponent _c;

    public StringJTextComponentBinder(JTextComponent c) { _c = c; }

    void listen() { listenToText(_c); }

    void toUI() {
        String s = _td.getString(_key);
        if (!s.equals(_c.getText())) {
            _c.setText(s);
        }
    }

    void toData() { _td.setString(_key, _c.getText()); }
}
