// Framework replacement (stubs/): a link to an item, shown in a table cell: its text is the item's
// name (from the category's name renderer), and the cell is redrawn when the item changes. Its icon
// is the item's icon, if its category names one (an animated icon is redrawn for each frame).
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.richText.LinkListener;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.Icon;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;

public class ItemIconLink extends IconLink {

    private final NameRenderer _nameRenderer;
    private final String _selector;
    private final RenderedObjectListener _nameListener;

    public ItemIconLink(String categoryName, String selector, LinkListener ll, final int iconWidth,
                        final int iconHeight, HostContext hc, final AbstractTableModel owner,
                        final int row, final int column) {
        super(null, selector, ItemView.createURLToLaunch(categoryName, selector), ll);
        final ActionListener redraw = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (row < owner.getRowCount()) {
                    owner.fireTableCellUpdated(row, column);
                }
            }
        };
        final Timer animator = new Timer(FtrIcon.FRAME_MS, redraw);
        animator.setRepeats(false);
        setIcon(new Icon() {
            public int getIconWidth() { return iconWidth; }
            public int getIconHeight() { return iconHeight; }
            public void paintIcon(Component c, Graphics g, int x, int y) {
                for (Item item : hc.getCategory(categoryName).getItems()) {
                    FtrIcon icon = item.getSelector().equals(selector) ?
                        FtrIcon.createItemIcon(item, iconWidth, iconHeight, animator) : null;
                    if (icon != null) {
                        icon.paintIcon(c, g, x, y);
                    }
                }
            }
        });
        _selector = selector;
        _nameRenderer = hc.getNameRenderer(categoryName);
        _nameListener = new RenderedObjectListener() {
            public void renderedObjectChanged(String cat, String sel, Object name) {
                setText((String)name);
                redraw.actionPerformed(null);
            }
        };
        _nameRenderer.addNameListener(selector, NameRenderer.ITEM_TABLE, _nameListener);
    }

    /** Stops following the item's name. */
    public void destroy() {
        _nameRenderer.removeNameListener(_selector, _nameListener);
    }
}
