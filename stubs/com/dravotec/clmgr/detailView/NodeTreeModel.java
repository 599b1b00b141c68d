// Framework replacement (stubs/): the tree of the cluster's machines (the clmgr MachineCategory
// items that pass ThisProductTester).
package com.dravotec.clmgr.detailView;

import com.dravotec.clmgr.ThisProductTester;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.util.ResourceStack;

public class NodeTreeModel extends ClusterTreeItemView.CategoryTreeModel {

    public NodeTreeModel(HostContext hc, ResourceStack rs) {
        super(hc, rs, "com.dravotec.clmgr.category.MachineCategory", new ThisProductTester(), null, null);
    }
}
