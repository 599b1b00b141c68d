// Framework replacement (stubs/): binds a boolean key and a button's selected state, both ways.
package com.dravotec.sysadm.ui.taskData;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.AbstractButton;

public class BooleanAbstractButtonBinder extends TwoWayBinder {

    private final AbstractButton _b;

    public BooleanAbstractButtonBinder(AbstractButton b) { _b = b; }

    void listen() {
        _b.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) { uiChanged(); }
        });
    }

    void toUI() { _b.setSelected(_td.getBoolean(_key)); }

    void toData() { _td.setBoolean(_key, _b.isSelected()); }
}
