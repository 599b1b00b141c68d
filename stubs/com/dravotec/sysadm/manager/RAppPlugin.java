// Framework replacement (stubs/): a plug-in that an application starts (RApp.plugins names it)
// once it has signed in to the server.
package com.dravotec.sysadm.manager;

import com.dravotec.sysadm.ui.HostContext;

public interface RAppPlugin {

    void initRAppPlugin(HostContext hostContext);
}
