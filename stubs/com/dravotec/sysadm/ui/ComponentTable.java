// Framework replacement (stubs/): a table whose JComponent cells are drawn as themselves; a click on
// an IconLink cell follows the link.
package com.dravotec.sysadm.ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Draws JComponent cells as themselves; clicking an IconLink cell calls activate, and clicks
 * outside any cell do nothing.
 */
public class ComponentTable extends JTable {

    public ComponentTable(TableModel model) {
        super(model);
        setDefaultRenderer(JComponent.class, new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable t, Object value, boolean selected,
                                                           boolean focus, int row, int col) {
                return (Component)value;
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                int col = columnAtPoint(e.getPoint());
                Object value = row < 0 || col < 0 ? null : getValueAt(row, col);
                if (value instanceof IconLink) {
                    ((IconLink)value).activate();
                }
            }
        });
    }
}
