// Framework replacement (stubs/): passes the machines of this product's cluster, i.e. the
// machines that belong to a cluster (they have a non-empty _CLUSTER).
package com.dravotec.clmgr;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;

public class ThisProductTester implements ItemTester {

    public ItemTestResult testItem(Item item) {
        String cluster = item.getString("_CLUSTER");
        return cluster != null && cluster.length() > 0 ?
            ItemTestResult.TEST_PASSED : ItemTestResult.TEST_FAILED;
    }
}
