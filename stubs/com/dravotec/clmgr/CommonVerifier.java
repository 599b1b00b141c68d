// Plain stand-in (stubs/): the cluster manager's checks of this GUI and of the server, read from the
// stand-in server: product com.dravotec.clmgr attributes cxfsInstalled and failSafeInstalled (booleans),
// the host's clusterable flag, and the cluster item's CAM_STATUS_CX ("UP" when its services run).
package com.dravotec.clmgr;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.util.Attribute;

public class CommonVerifier {

    /** The GUI id of the XVM GUI. */
    public static final int XVM_GUI = 2;

    private static int _guiId;

    public static void setGUIID(int id) { _guiId = id; }

    public static boolean isXVM() { return _guiId == XVM_GUI; }

    /** Whether CXFS is installed on the server of this program. */
    public static boolean isCXFS() { return productFlag(HostContext.connect(), "cxfsInstalled"); }

    public static boolean hasFailSafe(HostContext hc) { return productFlag(hc, "failSafeInstalled"); }

    public static boolean serverIsClusterable(HostContext hc) { return hc.isClusterable(); }

    /** Whether the cluster services of the cluster (an item of the ClusterCategory) are running. */
    public static boolean verifyCXServicesActive(Item clusterItem) {
        return "UP".equals(clusterItem.getString("CAM_STATUS_CX"));
    }

    private static boolean productFlag(HostContext hc, String key) {
        Attribute a = hc.getProductAttribute("com.dravotec.clmgr", key);
        return a != null && a.booleanValue();
    }
}
