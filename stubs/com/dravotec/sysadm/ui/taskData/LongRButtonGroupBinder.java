// Framework replacement (stubs/): binds a long key and the index of a radio group's selected button
// (the order the buttons were added), both ways.
package com.dravotec.sysadm.ui.taskData;

import com.dravotec.sysadm.ui.RButtonGroup;

public class LongRButtonGroupBinder extends TwoWayBinder {

    private final RButtonGroup _g;

    public LongRButtonGroupBinder(RButtonGroup g) { _g = g; }

    void listen() {
        _g.addRButtonGroupListener(new RButtonGroup.RButtonGroupListener() {
            public void selectionChanged(long selectedIndex) { uiChanged(); }
        });
    }

    void toUI() {
        long index = _td.getLong(_key);
        if (index >= 0 && index < _g.getButtonCount() && index != _g.getSelectedIndex()) {
            _g.setSelectedIndex(index);
        }
    }

    void toData() {
        if (_g.getSelectedIndex() >= 0) {
            _td.setLong(_key, _g.getSelectedIndex());
        }
    }
}
