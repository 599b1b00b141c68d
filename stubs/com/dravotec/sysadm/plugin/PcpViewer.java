// Plain stand-in (stubs/): starts Performance Co-Pilot charting of a product by running its
// privileged command through the server's broker.
package com.dravotec.sysadm.plugin;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;

public class PcpViewer {

    public static void launchPCP(String product, HostContext hc, String privCmd) {
        hc.getPrivBroker().runPriv(privCmd, "", new ProcessListener() {
            public void processOutputData(ProcessEvent e) {
            }

            public void processErrorData(ProcessEvent e) {
            }

            public void processExited(ProcessEvent e) {
            }
        });
    }
}
