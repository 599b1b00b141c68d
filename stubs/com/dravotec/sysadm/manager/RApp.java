// Framework replacement (stubs/): the base of an application: its resources (the package bundles
// of its product, then its own bundle), its frame and its start. The stand-in sign-in asks no
// password and connects to the stand-in server.
package com.dravotec.sysadm.manager;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.RFrame;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public abstract class RApp {

    /** Hears how the launch of an application ended. */
    public interface RAppLaunchListener {
        void launchSucceeded(RAppLaunchEvent e);
        void launchFailed(RAppLaunchEvent e);
        void launchAlreadyRunning(RAppLaunchEvent e);
    }

    public static class RAppLaunchEvent extends java.util.EventObject {
        public RAppLaunchEvent(RApp app) {
            super(app);
        }
    }

    protected HostContext _hc;
    protected ResourceStack _rs = new ResourceStack();
    protected String _packageName;
    private RFrame _appFrame;

    /** appMgrPackage: the application's own bundle. */
    public RApp(String runObject, String packageName, String appMgrPackage, String[] args) {
        _packageName = packageName;
        _rs.pushPackageBundles(packageName);
        _rs.pushBundle(appMgrPackage);
    }

    /** Makes the application's frame. */
    public abstract RFrame createFrame();

    public void initApp() {
        _appFrame = createFrame();
    }

    public RFrame getFrame() {
        return _appFrame;
    }

    /** Signs in, then runs the application; closing its frame ends the program. */
    public void loginAndRun(String[] args) {
        final HostContext hc = HostContext.connect();
        initApp();
        run(hc, new RAppLaunchListener() {
            public void launchSucceeded(RAppLaunchEvent e) {
                getFrame().addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent we) {
                        hc.exit(0);
                    }
                });
            }

            public void launchFailed(RAppLaunchEvent e) {
                hc.exit(1);
            }

            public void launchAlreadyRunning(RAppLaunchEvent e) {
            }
        });
    }

    /** Starts the plug-ins the resource RApp.plugins names, then launches the application on hc. */
    public void run(HostContext hc, RAppLaunchListener l) {
        _hc = hc;
        for (String name : _rs.getStringArray("RApp.plugins", new String[0])) {
            try {
                ((RAppPlugin)Class.forName(name).getConstructor().newInstance()).initRAppPlugin(hc);
            } catch (ReflectiveOperationException e) {
                Log.fatal("cannot start plug-in " + name + ": " + e);
            }
        }
        launchApp(hc, l);
    }

    /** Shows the frame and tells l the launch succeeded. */
    protected void launchApp(HostContext hc, RAppLaunchListener l) {
        _appFrame.pack();
        _appFrame.setVisible(true);
        l.launchSucceeded(new RAppLaunchEvent(this));
    }
}
