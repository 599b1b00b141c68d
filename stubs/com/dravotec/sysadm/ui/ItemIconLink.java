// Framework replacement (stubs/): a link to an item, shown in a table cell: its text is the item's
// name (from the category's name renderer), and the cell is redrawn when the name changes. It shows
// no icon (no item icon is known to the framework); the icon size only reserves its width.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.richText.LinkListener;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

public class ItemIconLink extends IconLink {

    private final NameRenderer _nameRenderer;
    private final String _selector;
    private final RenderedObjectListener _nameListener;

    public ItemIconLink(String categoryName, String selector, LinkListener ll, final int iconWidth,
                        final int iconHeight, HostContext hc, final AbstractTableModel owner,
                        final int row, final int column) {
        super(new Icon() {
            public int getIconWidth() { return iconWidth; }
            public int getIconHeight() { return iconHeight; }
            public void paintIcon(Component c, Graphics g, int x, int y) { }
        }, selector, ItemView.createURLToLaunch(categoryName, selector), ll);
        _selector = selector;
        _nameRenderer = hc.getNameRenderer(categoryName);
        _nameListener = new RenderedObjectListener() {
            public void renderedObjectChanged(String cat, String sel, Object name) {
                setText((String)name);
                if (row < owner.getRowCount()) {
                    owner.fireTableCellUpdated(row, column);
                }
            }
        };
        _nameRenderer.addNameListener(selector, NameRenderer.ITEM_TABLE, _nameListener);
    }

    /** Stops following the item's name. */
    public void destroy() {
        _nameRenderer.removeNameListener(_selector, _nameListener);
    }
}
