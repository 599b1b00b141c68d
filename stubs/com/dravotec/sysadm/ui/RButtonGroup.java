// Framework replacement (stubs/): a radio group whose selection is the index of a button in the order
// the buttons were added (0 first); listeners hear every new selection.
package com.dravotec.sysadm.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class RButtonGroup extends ButtonGroup {

    public interface RButtonGroupListener {
        void selectionChanged(long selectedIndex);
    }

    private final List<AbstractButton> _buttons = new ArrayList<AbstractButton>();
    private final List<RButtonGroupListener> _listeners = new ArrayList<RButtonGroupListener>();

    public void add(final AbstractButton b) {
        super.add(b);
        _buttons.add(b);
        b.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    long index = _buttons.indexOf(b);
                    for (RButtonGroupListener l : new ArrayList<RButtonGroupListener>(_listeners)) {
                        l.selectionChanged(index);
                    }
                }
            }
        });
    }

    public void addRButtonGroupListener(RButtonGroupListener l) { _listeners.add(l); }

    /** The index of the selected button, or -1 when none is. */
    public long getSelectedIndex() {
        for (int i = 0; i < _buttons.size(); i++) {
            if (_buttons.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public void setSelectedIndex(long index) { _buttons.get((int)index).setSelected(true); }
}
