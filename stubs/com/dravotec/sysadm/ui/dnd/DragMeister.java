// Framework replacement (stubs/): drags the selected items of a tree onto a node of the same
// tree. While dragging it asks the model's allowDrop whether the place under the mouse takes
// them; on the drop it calls the model's drop. A place between two nodes is BEFORE the node below
// it (AFTER the last node); where the model takes no such position, it is ON the parent node.
package com.dravotec.sysadm.ui.dnd;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.treeView.DraggableTreeModel;
import com.dravotec.sysadm.ui.treeView.RTree;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class DragMeister extends TransferHandler {

    private static final DataFlavor ITEMS = new DataFlavor(DragContext.class, "items");

    private final RTree _tree;
    private DragContext _dragged;

    public DragMeister(RTree tree) {
        _tree = tree;
    }

    /** The size of the icon shown while several items are dragged. */
    public static Dimension getSuggestedDragIconSize() {
        return new Dimension(32, 32);
    }

    public int getSourceActions(JComponent c) {
        return MOVE;
    }

    protected Transferable createTransferable(JComponent c) {
        List<Item> items = new ArrayList<Item>();
        TreePath[] paths = _tree.getSelectionPaths();
        for (int i = 0; paths != null && i < paths.length; i++) {
            Object o = ((DefaultMutableTreeNode)paths[i].getLastPathComponent()).getUserObject();
            if (o instanceof Item) {
                items.add((Item)o);
            }
        }
        if (items.isEmpty() || !(_tree.getModel() instanceof DraggableTreeModel)) {
            return null;
        }
        Item[] a = items.toArray(new Item[items.size()]);
        Icon icon = ((DraggableTreeModel)_tree.getModel()).getDragIcon(a);
        BufferedImage image = null;
        if (icon != null) {
            image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics g = image.getGraphics();
            icon.paintIcon(_tree, g, 0, 0);
            g.dispose();
        }
        setDragImage(image);
        final DragContext dc = new DragContext(a);
        _dragged = dc;
        return new Transferable() {
            public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] { ITEMS }; }
            public boolean isDataFlavorSupported(DataFlavor f) { return ITEMS.equals(f); }
            public Object getTransferData(DataFlavor f) { return dc; }
        };
    }

    protected void exportDone(JComponent source, Transferable data, int action) {
        _dragged = null;
    }

    public boolean canImport(TransferSupport s) {
        Object[] target = target(s);
        return target != null &&
            model().allowDrop(_dragged, (TreeNode)target[0], ((Integer)target[1]).intValue());
    }

    public boolean importData(TransferSupport s) {
        Object[] target = target(s);
        if (target == null) {
            return false;
        }
        TreeNode node = (TreeNode)target[0];
        int pos = ((Integer)target[1]).intValue();
        if (!model().allowDrop(_dragged, node, pos)) {
            return false;
        }
        model().drop(_dragged, _tree, node, pos);
        return true;
    }

    private DraggableTreeModel model() {
        return (DraggableTreeModel)_tree.getModel();
    }

    /** {target node, drop position} of the place under the mouse, or null when nothing drops there. */
    private Object[] target(TransferSupport s) {
        if (!s.isDrop() || _dragged == null || !s.isDataFlavorSupported(ITEMS) ||
                !(_tree.getModel() instanceof DraggableTreeModel)) {
            return null;
        }
        JTree.DropLocation dl = (JTree.DropLocation)s.getDropLocation();
        if (dl.getPath() == null) {
            return null;
        }
        TreeNode parent = (TreeNode)dl.getPath().getLastPathComponent();
        int index = dl.getChildIndex();
        TreeNode node = parent;
        int pos = DraggableTreeModel.ON;
        if (index >= 0 && parent.getChildCount() > 0) {
            boolean after = index >= parent.getChildCount();
            node = parent.getChildAt(after ? parent.getChildCount() - 1 : index);
            pos = after ? DraggableTreeModel.AFTER : DraggableTreeModel.BEFORE;
        }
        if ((model().supportedDropPositions() & pos) == 0) {
            node = parent;
            pos = DraggableTreeModel.ON;
        }
        if ((model().supportedDropPositions() & pos) == 0 || node == _tree.getModel().getRoot()) {
            return null;
        }
        return new Object[] { node, Integer.valueOf(pos) };
    }
}
