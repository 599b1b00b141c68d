// Framework replacement (stubs/): an application whose frame is a TreeItemViewFrame; at launch the
// frame gets the tree view controller of the subclass.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.manager.RApp;
import com.dravotec.sysadm.ui.HostContext;

public abstract class TreeItemView extends RApp {

    /** The name of the tree view; the controller reads its trees under it. */
    protected String _treeName;

    /** The frame; createFrame sets it. */
    protected TreeItemViewFrame _frame;

    public TreeItemView(String runObject, String packageName, String treeName, String appMgrPackage,
                        String[] args) {
        super(runObject, packageName, appMgrPackage, args);
        _treeName = treeName;
    }

    /** The controller of the frame's trees; called once the frame exists and _hc is set. */
    protected abstract TreeViewController getTreeViewController();

    protected void launchApp(HostContext hc, RApp.RAppLaunchListener l) {
        _frame.init(hc, getTreeViewController());
        super.launchApp(hc, l);
    }
}
