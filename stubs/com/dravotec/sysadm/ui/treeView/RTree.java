// Framework replacement (stubs/): the tree of a tree view. An item node is labelled by the name
// renderer of its category; tool tips and in-place editing come from the model, and items are
// dragged and dropped through the DragMeister.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.GenericItemRenderer;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.dnd.DragMeister;
import java.awt.event.MouseEvent;
import javax.swing.DropMode;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class RTree extends JTree {

    private final HostContext _hc;
    private final UIContext _uic;

    public RTree(HostContext hc, UIContext uic) {
        super((TreeModel)null);
        _hc = hc;
        _uic = uic;
        setRootVisible(false);
        setShowsRootHandles(true);
        setDragEnabled(true);
        setDropMode(DropMode.ON_OR_INSERT);
        setTransferHandler(new DragMeister(this));
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    /** The UI context of the tree's window. */
    public UIContext getUIContext() {
        return _uic;
    }

    public String convertValueToText(Object value, boolean selected, boolean expanded,
                                     boolean leaf, int row, boolean hasFocus) {
        Object o = value instanceof DefaultMutableTreeNode ?
            ((DefaultMutableTreeNode)value).getUserObject() : null;
        if (o instanceof Item) {
            Item item = (Item)o;
            return _hc.getNameRenderer(item.getType()).createName(item, GenericItemRenderer.TREE_NODE);
        }
        return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
    }

    public boolean isPathEditable(TreePath path) {
        return isEditable() && getModel() instanceof EditableTreeModel &&
            ((EditableTreeModel)getModel()).isNodeEditable((TreeNode)path.getLastPathComponent());
    }

    public String getToolTipText(MouseEvent e) {
        TreePath path = getPathForLocation(e.getX(), e.getY());
        if (path == null || !(getModel() instanceof BaseTreeModel)) {
            return null;
        }
        return ((BaseTreeModel)getModel()).getToolTipText(this, (TreeNode)path.getLastPathComponent());
    }
}
