/*
 * Plugin hook that, when the host initializes it, logs a debug line and records the XVM GUI id
 * with CommonVerifier, the same id XVMApplet sets in its constructor.
 */
package com.dravotec.xvmgr;

import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.manager.RAppPlugin;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.util.Log;

public class XVMGUISetup implements RAppPlugin 
{
	private final static String CLASS_NAME = "XVMGUISetup";
	
	public XVMGUISetup()
	{
	}
	
	public void initRAppPlugin(final HostContext hostContext)
    {
		Log.debug(CLASS_NAME, "XVM GUI");
		
		// Mark this GUI as the XVM GUI
		CommonVerifier.setGUIID(CommonVerifier.XVM_GUI);
    }
}
