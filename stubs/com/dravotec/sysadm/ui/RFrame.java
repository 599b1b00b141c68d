// Framework replacement (stubs/): a top-level window with its resources (_rs) and its UIContext, whose
// dialogs it parents. Requests to launch tasks and item views from inside it go to the window itself.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.util.ResourceStack;
import javax.swing.JFrame;

public class RFrame extends JFrame implements TaskLaunchRequestListener, ItemViewLaunchRequestListener {

    protected ResourceStack _rs;
    private final UIContext _uic = new UIContext();

    public RFrame(ResourceStack rs) {
        _rs = rs;
        _uic.setResourceStack(rs);
        _uic.setDialogParent(this);
    }

    public UIContext getUIContext() { return _uic; }

    public TaskLaunchRequestListener getTaskLaunchRequestListener() { return this; }

    public ItemViewLaunchRequestListener getItemViewLaunchRequestListener() { return this; }
}
