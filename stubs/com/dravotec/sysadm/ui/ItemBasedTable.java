// Framework replacement (stubs/): a table model whose rows come from one item's indexed attributes.
// Its bundle keys, under headerKey: .columns (the headers), .attrs (per column, the attribute name to
// which the row number is appended), .numRows (the attribute holding the number of rows), .rows (the
// rows the table shows without scrolling).
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.ResourceStack;
import java.awt.BorderLayout;
import java.awt.Dimension;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class ItemBasedTable extends AbstractTableModel {

    private final String _headerKey;
    private final ResourceStack _rs;
    private final String[] _headers;
    private final String[] _attrs;
    private Item _item;
    protected int _numRows;

    public ItemBasedTable(String headerKey, ResourceStack rs) {
        _headerKey = headerKey;
        _rs = rs;
        _headers = rs.getStringArray(headerKey + ".columns");
        _attrs = rs.getStringArray(headerKey + ".attrs");
    }

    /** Shows the rows of item; null empties the table. */
    public void setItem(Item item) {
        _item = item;
        _numRows = item == null ? 0 : (int)item.getLong(_rs.getString(_headerKey + ".numRows"));
        fireTableDataChanged();
    }

    public int getRowCount() { return _numRows; }

    public int getColumnCount() { return _headers.length; }

    public String getColumnName(int col) { return _headers[col]; }

    public Class getColumnClass(int col) { return String.class; }

    public Object getValueAt(int row, int col) { return _item.getString(_attrs[col] + row); }

    /** The table in a panel, in a scroll pane when scrollable. */
    public JPanel createTable(boolean scrollable) {
        JTable table = new JTable(this);
        JPanel panel = new JPanel(new BorderLayout());
        if (scrollable) {
            Dimension d = table.getPreferredScrollableViewportSize();
            table.setPreferredScrollableViewportSize(
                new Dimension(d.width, table.getRowHeight() * _rs.getInt(_headerKey + ".rows")));
            panel.add(new JScrollPane(table));
        } else {
            panel.add(table.getTableHeader(), BorderLayout.NORTH);
            panel.add(table);
        }
        return panel;
    }
}
