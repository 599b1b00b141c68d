// Plain stand-in (stubs/): picks the default cluster. It takes the sole cluster of the server's
// ClusterCategory as product com.dravotec.clmgr's _CLUSTER; with none or several it fails.
package com.dravotec.clmgr;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.util.Hashtable;

public class ClusterSelection {

    /**
     * Sets _CLUSTER to the sole cluster and tells l succeeded, or tells l failed. The stand-in
     * never asks the user, so askUser and the launch listeners are not used.
     */
    public static void getDefaultCluster(final HostContext hc, boolean askUser, final ResultListener l,
                                         TaskLaunchRequestListener tl, ItemViewLaunchRequestListener il) {
        hc.getCategory("com.dravotec.clmgr.category.ClusterCategory").getItemHash(new ResultListener() {
            public void succeeded(ResultEvent e) {
                Hashtable<?, ?> clusters = (Hashtable<?, ?>)e.getResult();
                if (clusters.size() != 1) {
                    l.failed(new ResultEvent(hc, null, clusters.size() + " clusters, no default"));
                    return;
                }
                Item cluster = (Item)clusters.elements().nextElement();
                Attribute attr = new Attribute("_CLUSTER", cluster.getSelector());
                hc.setProductAttribute("com.dravotec.clmgr", attr);
                l.succeeded(new ResultEvent(hc, attr));
            }

            public void failed(ResultEvent e) {
                l.failed(e);
            }
        });
    }
}
