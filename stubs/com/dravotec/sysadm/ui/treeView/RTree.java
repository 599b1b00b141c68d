// Framework replacement (stubs/): the tree of a tree view. An item node is labelled by the name
// renderer of its category and shows the item's icon, if its category names one (an animated icon
// is redrawn for each frame); tool tips and in-place editing come from the model, and items are
// dragged and dropped through the DragMeister.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.ui.GenericItemRenderer;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.dnd.DragMeister;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import javax.swing.DropMode;
import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class RTree extends JTree {

    private static final int ICON_SIZE = 20;

    private final HostContext _hc;
    private final UIContext _uic;
    private final Timer _animator = new Timer(FtrIcon.FRAME_MS, new ActionListener() {
        public void actionPerformed(ActionEvent e) { repaint(); }
    });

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
        _animator.setRepeats(false);
        setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                          boolean expanded, boolean leaf, int row,
                                                          boolean hasFocus) {
                super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
                Object o = ((DefaultMutableTreeNode)value).getUserObject();
                Icon icon = o instanceof Item ?
                    FtrIcon.createItemIcon((Item)o, ICON_SIZE, ICON_SIZE, _animator) : null;
                if (icon != null) {
                    setIcon(icon);
                }
                return this;
            }
        });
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
