// Framework replacement (stubs/): a tree model whose items can be dropped onto its nodes.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.dnd.DragContext;
import javax.swing.Icon;
import javax.swing.tree.TreeNode;

public interface DraggableTreeModel {

    /** Drop positions, a bit mask: onto a node, before it, after it (among its siblings). */
    int ON = 1, BEFORE = 2, AFTER = 4;

    /** The drop positions the model takes, a mask of ON, BEFORE and AFTER. */
    int supportedDropPositions();

    /** Whether the dragged items may be dropped at position pos of the target node. */
    boolean allowDrop(DragContext dc, TreeNode target, int pos);

    /** Carries out a drop that allowDrop allowed. */
    void drop(DragContext dc, RTree tree, TreeNode target, int pos);

    /** The icon shown while the items are dragged, or null for the default. */
    Icon getDragIcon(Item[] items);
}
