// Framework replacement (stubs/): a product's plug-in that sets the title of the task-manager
// window; initTaskManagerPlugin is called first, then startRendering.
package com.dravotec.sysadm.manager.taskManager;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.RFrame;
import com.dravotec.sysadm.ui.UIContext;

public interface TaskManagerTitleRenderer {

    void initTaskManagerPlugin(HostContext hc, UIContext uic);

    void startRendering(RFrame frame);
}
