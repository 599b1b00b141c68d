// Framework replacement (stubs/): rows of "label  component" in the order they are added; a row's
// label is the resource of its key and is shown only while its component is.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LabelComponentPanel extends JPanel {

    private final ResourceStack _rs;
    private int _rows;

    public LabelComponentPanel(ResourceStack rs) {
        super(new GridBagLayout());
        _rs = rs;
    }

    public void addComponent(Component c, String labelKey) {
        addRow(c, new JLabel(_rs.getString(labelKey)));
    }

    /** A row whose label is titleLabel (its text is the caller's). */
    public void addComponent(Component c, String labelKey, LinkLabel titleLabel) {
        addRow(c, titleLabel);
    }

    private void addRow(final Component c, final Component label) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridy = _rows++;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(2, 4, 2, 8);
        add(label, g);
        g.weightx = 1;
        g.fill = GridBagConstraints.HORIZONTAL;
        add(c, g);
        label.setVisible(c.isVisible());
        c.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) { label.setVisible(c.isVisible()); }
        });
    }
}
