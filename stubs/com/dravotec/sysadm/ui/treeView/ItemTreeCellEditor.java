// Framework replacement (stubs/): the in-place editor of a tree node's item. When an edit ends
// with a new text, itemEdited sends it to the server; the tree shows the change once the item's
// category reports it.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.awt.Component;
import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class ItemTreeCellEditor extends DefaultCellEditor {

    private final RTree _tree;
    private Object _node;
    private Item _item;
    private String _text;

    public ItemTreeCellEditor(RTree tree, ResourceStack rs, String rsPrefix) {
        this(new JTextField(), tree, rs, rsPrefix);
    }

    public ItemTreeCellEditor(JTextField field, RTree tree, ResourceStack rs, String rsPrefix) {
        super(field);
        _tree = tree;
    }

    /** The text the editor starts with: the item's name (its "name" attribute, else its selector). */
    public String getEditableString(Item item) {
        String name = item.getString("name");
        return name == null ? item.getSelector() : name;
    }

    /** Sends the new text of the item to the server; then calls l.succeeded or l.failed. */
    public abstract void itemEdited(Object node, Item item, String newText, ResultListener l);

    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
                                                boolean expanded, boolean leaf, int row) {
        _node = value;
        _item = (Item)((DefaultMutableTreeNode)value).getUserObject();
        _text = getEditableString(_item);
        return super.getTreeCellEditorComponent(tree, _text, isSelected, expanded, leaf, row);
    }

    public boolean stopCellEditing() {
        String text = ((String)getCellEditorValue()).trim();
        if (!super.stopCellEditing()) {
            return false;
        }
        if (text.length() > 0 && !text.equals(_text)) {
            itemEdited(_node, _item, text, new ResultListener() {
                public void succeeded(ResultEvent e) {
                }

                public void failed(ResultEvent e) {
                    String reason = e == null ? null : e.getReason();
                    if (reason != null && reason.length() > 0) {
                        _tree.getUIContext().postError(reason);
                    }
                }
            });
        }
        return true;
    }
}
