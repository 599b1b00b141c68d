// Framework replacement (stubs/): a table of the items of a category (setCategory), one row each in
// the category's order, following its changes. The table's bundle gives, for the table T (tableName,
// by default the simple name of the category): T.columns (the column names), T.<column> (a column's
// header) and T.rendered (the columns drawn as rich text by the ColumnRenderer nested in the
// category's renderers class, see ItemView); any other column shows the item's attribute of that
// name. rows is the number of rows shown without scrolling. A click on a cell's link opens the
// linked item's view. As with a server's answer, the rows of a category set come later, on the Swing
// event queue: a renderer may set a table's category before the item its filter reads.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.CategoryListener;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.ui.richText.LinkListener;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.util.ResourceStack;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.MissingResourceException;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

public class ItemTable implements ItemTableContext {

    private final ResourceStack _rs;
    private final String[] _columns;
    private final String[] _headers;
    private final List<String> _rendered;
    private final ItemTableColumnRenderer _renderer;
    private final List<Item> _items = new ArrayList<Item>();
    private final Model _model = new Model();
    private final JPanel _panel = new JPanel(new BorderLayout());
    private Category _category;
    private int _generation;
    private final CategoryListener _listener = new CategoryAdapter() {
        public void itemAdded(Item item) {
            _items.add(item);
            _model.fireTableRowsInserted(_items.size() - 1, _items.size() - 1);
        }

        public void itemChanged(Item oldItem, Item newItem) {
            int row = _items.indexOf(oldItem);
            _items.set(row, newItem);
            _model.fireTableRowsUpdated(row, row);
        }

        public void itemRemoved(Item item) {
            int row = _items.indexOf(item);
            _items.remove(row);
            _model.fireTableRowsDeleted(row, row);
        }
    };

    private ItemTable(String categoryName, String propsBundle, String tableName, int rows,
                      LinkListener linkListener) {
        String renderers = ItemView.getRenderersClassName(categoryName);
        _rs = ItemView.createResourceStack(renderers + "P");
        _rs.pushBundle(propsBundle);
        _columns = _rs.getStringArray(tableName + ".columns");
        _headers = new String[_columns.length];
        for (int i = 0; i < _columns.length; i++) {
            _headers[i] = _rs.getString(tableName + "." + _columns[i]);
        }
        _rendered = Arrays.asList(_rs.getStringArray(tableName + ".rendered", new String[0]));
        _renderer = (ItemTableColumnRenderer)ItemView.createInstance(renderers + "$ColumnRenderer");
        JTable table = new JTable(_model);
        CellRenderer cellRenderer = new CellRenderer();
        table.setDefaultRenderer(Object.class, cellRenderer);
        cellRenderer.setText("X");
        table.setRowHeight(cellRenderer.getPreferredSize().height);
        table.setPreferredScrollableViewportSize(
            new Dimension(table.getPreferredScrollableViewportSize().width, rows * table.getRowHeight()));
        table.addMouseListener(new LinkFollower(table, linkListener));
        _panel.add(new JScrollPane(table));
    }

    public static ItemTable createItemTable(HostContext hc, String categoryName, String propsBundle, int rows,
                                            TaskLaunchRequestListener tl, ItemViewLaunchRequestListener il)
        throws ItemTableException {
        return createItemTable(hc, categoryName, propsBundle,
                               categoryName.substring(categoryName.lastIndexOf('.') + 1), rows, tl, il);
    }

    public static ItemTable createItemTable(HostContext hc, String categoryName, String propsBundle,
                                            String tableName, int rows, TaskLaunchRequestListener tl,
                                            ItemViewLaunchRequestListener il)
        throws ItemTableException {
        try {
            return new ItemTable(categoryName, propsBundle, tableName, rows,
                                 ItemView.createLinkListener(hc, tl, il));
        } catch (MissingResourceException e) {
            throw new ItemTableException("no table " + tableName + " in " + propsBundle, e);
        }
    }

    public JPanel getItemTablePanel() { return _panel; }

    /** Shows the items of c (from the event queue on); null empties the table. */
    public void setCategory(final Category c) {
        if (_category != null) {
            _category.removeCategoryListener(_listener);
        }
        _items.clear();
        _model.fireTableDataChanged();
        _category = c;
        final int generation = ++_generation;
        if (c != null) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (generation == _generation) {
                        c.addCategoryListener(_listener);
                    }
                }
            });
        }
    }

    public ResourceStack getResourceStack() { return _rs; }

    /** The cells as rich text. */
    private class Model extends AbstractTableModel {

        public int getRowCount() { return _items.size(); }

        public int getColumnCount() { return _columns.length; }

        public String getColumnName(int col) { return _headers[col]; }

        public Object getValueAt(int row, int col) {
            Item item = _items.get(row);
            if (_renderer != null && _rendered.contains(_columns[col])) {
                return _renderer.getRichTextForCellOfItemTable(item, _columns[col], ItemTable.this);
            }
            String value = item.getString(_columns[col]);
            return RichTextComponent.quoteString(value == null ? "" : value);
        }
    }

    private static class CellRenderer extends RichTextComponent implements TableCellRenderer {

        CellRenderer() {
            super("");
            setAutoWrap(false);
        }

        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected,
                                                       boolean focus, int row, int col) {
            setText((String)value);
            return this;
        }
    }

    /** Follows the first link of a clicked cell. */
    private static class LinkFollower extends MouseAdapter {

        private final JTable _table;
        private final LinkListener _linkListener;

        LinkFollower(JTable table, LinkListener linkListener) {
            _table = table;
            _linkListener = linkListener;
        }

        public void mouseClicked(MouseEvent e) {
            int row = _table.rowAtPoint(e.getPoint());
            int col = _table.columnAtPoint(e.getPoint());
            String text = row < 0 || col < 0 ? "" : (String)_table.getValueAt(row, col);
            int start = text.toUpperCase().indexOf("<A HREF=");
            if (start >= 0) {
                String url = text.substring(start + 8, text.indexOf('>', start));
                _linkListener.linkActivated(url.replace("&quot;", "\"").replace("&lt;", "<")
                                            .replace("&gt;", ">").replace("&amp;", "&"));
            }
        }
    }
}
