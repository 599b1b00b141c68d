// Framework replacement (stubs/): says which trees a tree view has and builds their models. The
// trees' names, shown in the view menu, are the comma-separated list under the tree name's key.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.util.ResourceStack;
import java.awt.Image;
import javax.swing.tree.TreeModel;

public abstract class TreeViewController {

    protected HostContext _hc;
    protected ResourceStack _rs;
    protected String _treeName;
    protected TreeItemViewFrame _frame;

    public TreeViewController(HostContext hc, ResourceStack rs, String treeName, TreeItemViewFrame frame) {
        _hc = hc;
        _rs = rs;
        _treeName = treeName;
        _frame = frame;
    }

    /** The name of the tree view; it starts the resource keys of its trees. */
    public String getTreeName() {
        return _treeName;
    }

    /** The names of the trees, in the order of their indices. */
    public String[] getTreeNames() {
        return _rs.getStringArray(_treeName);
    }

    /** The model of tree i. */
    public abstract TreeModel createTreeModel(int i);

    /** Makes icon the icon of the tree view's window. */
    protected void fireIconChanged(Image icon) {
        _frame.setIconImage(icon);
    }
}
