/*
 * Starts the XVM Manager GUI as an applet: the constructor records the XVM GUI id with
 * CommonVerifier, and launchFrame builds a tree item view, initializes it, runs it against the
 * host context and returns the view's frame.
 */
package com.dravotec.xvmgr;

import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.manager.RApp;
import com.dravotec.sysadm.manager.RApplet;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.RFrame;
import com.dravotec.xvmgr.detailView.XVMTreeItemView;

/**
 * Applet entry point for the XVM Manager GUI.
 */

public class XVMApplet extends RApplet {

	public XVMApplet() {
		super("com.dravotec.xvmgr.XVMApplet", "com.dravotec.xvmgr");
		CommonVerifier.setGUIID(CommonVerifier.XVM_GUI);
	}

	public void start() {
		useFtrIconButton("XVMApplet");
	}

	protected RFrame launchFrame(final HostContext hc) {
		RFrame frame;
		XVMTreeItemView view =
			new XVMTreeItemView(XVMTreeItemView.class.getName(),
			                    "com.dravotec.xvmgr", "xvm.clustered", "com.dravotec.xvmgr.detailView.XVMTreeItemViewP", null);
		view.initApp();
		frame = view.getFrame();
		// The frame is read after initApp but before run. A failed launch ends the host context
		// with status 1, while a successful or already-running launch needs no action.
		view.run(hc,
		         new RApp.RAppLaunchListener() {
		            public void launchSucceeded(final RApp.RAppLaunchEvent e) {}

		            public void launchFailed(final RApp.RAppLaunchEvent e) {
		               hc.exit(1);
		            }

		            public void launchAlreadyRunning(final RApp.RAppLaunchEvent e) {}
                 });
		return frame;
	}
}
