// Framework replacement (stubs/): a page of a task: a heading (<name>.title), an optional intro text
// (<name>.text), then one row per component, with its label (<key>.label) beside it. A row's label
// is shown and hidden with its component.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class TaskPage extends JPanel {

    protected final ResourceStack _rs;
    protected final String _pageName;
    private int _row;

    public TaskPage(ResourceStack rs, String pageName) {
        super(new GridBagLayout());
        _rs = rs;
        _pageName = pageName;
    }

    /** The page's title: the required <name>.title. */
    public String getTitle() { return _rs.getString(_pageName + ".title"); }

    /** Adds the heading and the intro text; subclasses call it first, then add their components. */
    public void createUI() {
        RLabel heading = new RLabel(getTitle(), _rs);
        heading.setFont(heading.getFont().deriveFont(Font.BOLD));
        addTaskComponent(heading);
        addIntroText();
    }

    void addIntroText() {
        String text = _rs.getString(_pageName + ".text", null);
        if (text != null) {
            JTextArea area = new JTextArea(text);
            area.setEditable(false);
            area.setOpaque(false);
            area.setLineWrap(true);
            area.setWrapStyleWord(true);
            area.setColumns(40);
            area.setSize(area.getPreferredSize()); // wraps at its width before the window is first sized
            addTaskComponent(area);
        }
    }

    /** Adds a required component with its label; returns the label. */
    public RLabel addTaskComponent(Component c, String labelKey) {
        final RLabel label = new RLabel(_rs.getString(labelKey + ".label"), _rs);
        GridBagConstraints gc = constraints(0, 1);
        gc.anchor = GridBagConstraints.NORTHWEST;
        add(label, gc);
        gc = constraints(1, 1);
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;
        add(c, gc);
        _row++;
        label.setVisible(c.isVisible());
        c.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) { label.setVisible(true); }

            public void componentHidden(ComponentEvent e) { label.setVisible(false); }
        });
        return label;
    }

    /** Adds a component that the user may leave empty; returns its label. */
    public RLabel addOptionalTaskComponent(Component c, String labelKey) { return addTaskComponent(c, labelKey); }

    /** Adds a component across the whole row, without a label. */
    public void addTaskComponent(Component c) {
        GridBagConstraints gc = constraints(0, 2);
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;
        add(c, gc);
        _row++;
    }

    private GridBagConstraints constraints(int x, int width) {
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = x;
        gc.gridy = _row;
        gc.gridwidth = width;
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(3, 5, 3, 5);
        return gc;
    }
}
