/*
 * Keeps a task manager frame's title in step with the "_CLUSTER" attribute of the
 * com.dravotec.clmgr product. initTaskManagerPlugin must run before startRendering, because the
 * listener uses the host name and format string stored there. The frame starts with the default
 * title; adding or changing the attribute puts the cluster name into the title, and removing it
 * restores the default.
 */
package com.dravotec.xvmgr.plugin;

import com.dravotec.sysadm.manager.taskManager.TaskManagerTitleRenderer;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.RFrame;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.util.AttrEvent;
import com.dravotec.sysadm.util.AttrListener;
import com.dravotec.sysadm.util.Attribute;

import java.text.MessageFormat;

public class XvmgrTitleRenderer implements TaskManagerTitleRenderer{

	private HostContext _hc;
	private UIContext _uic;
	private String _serverName;
	private String _titleFmtString;

	public void initTaskManagerPlugin(HostContext hc, UIContext uic){
		_hc = hc;
		_serverName = _hc.getHostName();
		_uic = uic;
		_titleFmtString = _uic.
			getResourceStack().getString("Xvmgr.titleFmtString");
	}

	public void startRendering(final RFrame frame){

		setDefaultTitle(frame);

		_hc.monitorProductAttributes("com.dravotec.clmgr", new AttrListener() {
			public void attrChanged(AttrEvent event){
				Attribute attr = event.getAttr(); 
				if (!attr.getKey().equals("_CLUSTER")){
					return; // ignore all others
				}
				String clusterName = attr.stringValue();
				// The cluster name fills argument {0} and the host name fills argument {1} of the
				// resource format string.
				frame.setTitle(MessageFormat.format(_titleFmtString,
							clusterName, _serverName));
			}
			public void attrRemoved(AttrEvent event){
				Attribute attr = event.getAttr(); 
				if (!attr.getKey().equals("_CLUSTER")){
					return; // ignore all others
				}
				setDefaultTitle(frame);
			}
			public void attrAdded(AttrEvent event){
				Attribute attr = event.getAttr(); 
				if (!attr.getKey().equals("_CLUSTER")){
					return; // ignore all others
				}
				String clusterName = attr.stringValue();
				frame.setTitle(MessageFormat.format(_titleFmtString,
							clusterName, _serverName));
			}
		});

	}

	/**
	 * The host name is the only argument, so it fills {0} of the default title format.
	 */
	private void setDefaultTitle(RFrame frame){
		frame.setTitle(MessageFormat.format(
					_uic.getResourceStack().
					getString("TaskManager.frameTitle"), _serverName));
	}

}
