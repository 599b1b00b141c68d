package com.dravotec.xvmgr.detailView;

import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.Log;

/**
 * Listener that gets added to the Cluster category so that the domain is
 * fetched again whenever the cluster changes.
 */
class ClusterCategoryListener extends CategoryAdapter {

    /**
     * The frame whose domain is refreshed.
     */
    private final XVMTreeItemViewFrame owner;

    ClusterCategoryListener(XVMTreeItemViewFrame owner) {
        this.owner = owner;
    }

    /**
     * Only changes are handled; additions and removals of the cluster item fall to
     * CategoryAdapter.
     */
    public void itemChanged(Item oldItem, Item newItem) {
        // The cluster changed, so fetch the domain again.
        Log.debug("XVMTreeItemViewFrame", "CLUSTER changed");
        owner.getDomain();
    }

}
