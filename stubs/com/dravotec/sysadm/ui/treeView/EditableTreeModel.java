// Framework replacement (stubs/): a tree model whose nodes can be renamed in place.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.util.ResourceStack;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeNode;

public interface EditableTreeModel {

    boolean isNodeEditable(TreeNode node);

    /** The editor of the tree's nodes; rsPrefix starts the resource keys of the tree. */
    TreeCellEditor getTreeCellEditor(RTree tree, ResourceStack rs, String rsPrefix);
}
