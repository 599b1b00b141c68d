// Plain stand-in (stubs/): the task-manager window of a product. Its resources are the bundle
// TaskManagerP, then the product's package bundles; the title renderer class that the resource
// TaskManager.titleRenderer names sets its title. main(product package) opens it on the server of
// this program; closing it ends the program.
package com.dravotec.sysadm.manager.taskManager;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.RFrame;
import com.dravotec.sysadm.util.ResourceStack;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class TaskManagerWindow {

    public static void main(final String[] args) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                open(HostContext.connect(), args[0]).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            }
        });
    }

    /** Opens the window of the product on hc and starts its title renderer. */
    public static RFrame open(HostContext hc, String packageName) {
        ResourceStack rs = new ResourceStack();
        rs.pushBundle("com.dravotec.sysadm.manager.taskManager.TaskManagerP");
        rs.pushPackageBundles(packageName);
        String rendererClassName = rs.getString("TaskManager.titleRenderer");
        TaskManagerTitleRenderer renderer;
        try {
            renderer = (TaskManagerTitleRenderer)Class.forName(rendererClassName).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make title renderer " + rendererClassName, e);
        }
        RFrame frame = new RFrame(rs);
        renderer.initTaskManagerPlugin(hc, frame.getUIContext());
        renderer.startRendering(frame);
        frame.setSize(500, 300);
        frame.setVisible(true);
        return frame;
    }
}
