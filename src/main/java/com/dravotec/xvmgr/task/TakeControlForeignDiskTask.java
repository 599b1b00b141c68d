/*
 * Lets the user pick one or more foreign disks and, on ok, runs the privileged xvmStealDisk
 * command once per disk. Each run gets "local " or "cluster " followed by the disk's path. The
 * constructor seeds default task data and watches the product attribute clusterServicesOn, copying
 * it into the task data. When that attribute is false, it forces the option to local.
 * verifyPrereqsAfterCheckPrivs picks the default option from that attribute and from the product's
 * DOMAIN. On servers that can be clustered, Page1 binds the option to a pair of radio buttons and
 * enables the cluster button from clusterServicesOn.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.InternalTaskPage;
import com.dravotec.sysadm.ui.RButtonGroup;
import com.dravotec.sysadm.ui.RRadioButton;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.BooleanComponentEnabledBinder;
import com.dravotec.sysadm.ui.taskData.LongRButtonGroupBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.AttrEvent;
import com.dravotec.sysadm.util.AttrListener;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.util.Vector;

/**
 * This class implements the task to take control of a foreign disk.
 */
public class TakeControlForeignDiskTask extends AbstractOperandsTask {

    /**
     * The name of the current class for diagnostic messages
     */
    private static final String CLASS_NAME = "TakeControlForeignDiskTask";

    /**
     * Assigned in the constructor from its argument and the context's task data, resource stack
     * and host context.
     */
    TaskContext _taskContext;
    TaskData _taskData;
    private ResourceStack _rs;
    HostContext _hc;
    XVMBrowser _foreignDiskFinder;

    /**
     * Stay null unless Page1 is built on a server that can be clustered, so the attribute listener
     * checks for null before repainting.
     */
    RRadioButton _clusterDomainButton = null;
    RRadioButton _localDomainButton = null;
    
    // The keys for the taskData
    private static final String TD_PHYSVOL_NAME = "name";
    private static final String TD_STEAL_OPTION = "StealOption";
    private static final String TD_MACHINE_NAME = "machinename";
    private static final String TD_CLUSTER_NAME = "clustername";
    /**
     * ok turns this value into the "local" argument and any other value into "cluster".
     */
    private static final long BRING_TO_MACHINE_OPTION = 0;
    private static final long BRING_TO_CLUSTER_OPTION = 1;
    private static final String TD_CLUSTER_ON = "clusterServicesOn";

    // Task interface

    /**
     * Construct a new <code>TakeControlForeignDiskTask</code> instance.
     */
    public TakeControlForeignDiskTask(TaskContext taskContext) {
        super(taskContext, OPERAND_PHYSVOL);
        _taskContext = taskContext;
        _taskData = _taskContext.getTaskData();
        _rs = _taskContext.getResourceStack();

        // Defaults are empty names with the option on local, so ok produces "local" runs if
        // nothing changes it.
        _taskData.setString(TD_PHYSVOL_NAME, "");
        _taskData.setString(TD_MACHINE_NAME, "");
        _taskData.setString(TD_CLUSTER_NAME, "");
        _taskData.setLong(TD_STEAL_OPTION, BRING_TO_MACHINE_OPTION);

        _hc = _taskContext.getHostContext();
        
        // Treated as off until the monitored attribute or verifyPrereqsAfterCheckPrivs reports
        // otherwise.
        _taskData.setBoolean(TD_CLUSTER_ON, false);
 
        _hc.monitorProductAttributes("com.dravotec.xvmgr",
                new AttrListener () {
                    public void attrAdded(AttrEvent ev) {
                        Attribute a = ev.getAttr();
                        
                        // Only clusterServicesOn is copied into the task data, and other product
                        // attributes are ignored.
                        if (a.getKey().equals(TD_CLUSTER_ON)) {
                            _taskData.setAttr(a);
                            
                            // if it is false, make local  :
                            if (!a.booleanValue()) {
                            	// When cluster services go off, a cluster choice would no longer
                            	// apply, so the option falls back to local. The local button is
                            	// repainted to show the change.
                            	_taskData.setLong(TD_STEAL_OPTION, BRING_TO_MACHINE_OPTION);
                            	if (_localDomainButton != null) {
                            		_localDomainButton.repaint();
                            	}
                            }
                        }
                    }

                    public void attrChanged(AttrEvent ev) {
                        // A changed value goes through the same handling as a newly added one.
                        attrAdded(ev);
                    }

                    public void attrRemoved(AttrEvent ev) {
                        Attribute oldAttr = ev.getAttr();

                        Log.debug(CLASS_NAME,
                                  "attrRemoved " + oldAttr.getKey());

                        // Losing clusterServicesOn is logged as fatal, while other removals are
                        // only logged at debug level.
                        if (oldAttr.getKey().equals(TD_CLUSTER_ON)) {
                            Log.fatal(CLASS_NAME +
                                       oldAttr.getKey() +
                                       " became unset");
                        }
                    }
                });
    }

    public void registerPages() {
      appendPage(new TaskPage(_rs, "Page1") {
          public void createUI() {
              super.createUI();

              Log.trace(CLASS_NAME + ".createUI", "Running");

              // add disk selection browser
              ResourceStack rs = _taskContext.getResourceStack();
              // The browser lists only items that pass DiskTester and lets several be selected at
              // once.
              _foreignDiskFinder = new XVMBrowser
                  (_taskContext,
                   rs,
                   "TakeControlForeignDisk.ForeignDiskName",
                   _operandCategory,
                   new DiskTester(),
                   true); // allowMultipleSelections
              addTaskComponent(_foreignDiskFinder,
                               "TakeControlForeignDisk.ForeignDiskName");
              // The browser's required verifier is registered under the same key the component
              // uses.
              _taskContext.appendTaskDataVerifier
                (
                  "TakeControlForeignDisk.ForeignDiskName",
                  _foreignDiskFinder.getRequiredVerifier());

              // Operands handed to the task are preselected in the browser.
              if (getItemOperands() != null) {
                 _foreignDiskFinder.setSelectedItems(getItemOperands());
              }

              // Without a server that can be clustered, no buttons exist and the option keeps
              // whatever the defaults or verifyPrereqsAfterCheckPrivs set.
              if (CommonVerifier.serverIsClusterable(_hc)) {
                  TaskPage subpage1 = new InternalTaskPage(rs, "subpanel1");
                  addTaskComponent(subpage1, "TakeControlForeignDisk.StealOption");

                  _localDomainButton =
                      new RRadioButton(rs.getString("TakeControlForeignDisk."+
                                                    "localDomainOption"));
                  subpage1.addTaskComponent(_localDomainButton);

                  _clusterDomainButton =
                      new RRadioButton(rs.getString("TakeControlForeignDisk."+
                                                    "clusterDomainOption"));
                  subpage1.addTaskComponent(_clusterDomainButton);

                  RButtonGroup bgroup = new RButtonGroup();
                  bgroup.add(_localDomainButton);
                  bgroup.add(_clusterDomainButton);

                  // The steal option follows the radio group, and the cluster button's enabled
                  // state follows clusterServicesOn.
                  _taskData.addTaskDataBinder(TD_STEAL_OPTION,
                                              new LongRButtonGroupBinder(bgroup));
                  _taskData.addTaskDataBinder(TD_CLUSTER_ON,
                                              new BooleanComponentEnabledBinder
                                              (_clusterDomainButton));                  
              }
          }
      });
    }

    /**
     * The ok method is called when the
     * user presses the ok button and performs most of task functionality.
     */
    public void ok() {
        // The task-data dump is only built when log level 2 is on.
        if (Log.isLevelOn(2)) {
            Log.debug(CLASS_NAME, "ok: " + _taskData.toString());
        }

        Vector disks = _foreignDiskFinder.getSelectedItems();
        final int length = disks.size();
        // The two arrays are parallel, so commands[i] is paired with args[i]. For example, two
        // selected disks with the cluster option give two xvmStealDisk runs, each with "cluster "
        // followed by that disk's "path" attribute.
        String commands[] = new String[length];
        String args[] = new String[length];

        for (int i = 0; i < length; i++) {
            commands[i] = "xvmStealDisk";
            Item disk = (Item) disks.elementAt(i);

            StringBuffer sb = new StringBuffer();
            sb.append(_taskData.getLong(TD_STEAL_OPTION) == BRING_TO_MACHINE_OPTION ?
                      "local " :
                      "cluster ");
            sb.append(disk.getString("path"));
            args[i] = sb.toString();
        }

        // All per-disk commands are handed to runPrivs together.
        runPrivs(commands, args);
    }

    public ResultViewPanel createResultViewPanel() {
        return null;
    }

    public void verifyPrereqsAfterCheckPrivs(ResultListener listener) {
        // Reading the attribute here sets the task data even if the monitor has not reported it
        // yet.
        Attribute clusterOn = _hc.getProductAttribute("com.dravotec.xvmgr", TD_CLUSTER_ON);
        _taskData.setAttr(clusterOn);
        
        if (!clusterOn.booleanValue())
        {
            // if not a cluster, should only be able to do "local"

            _taskData.setLong(TD_STEAL_OPTION,
                              BRING_TO_MACHINE_OPTION);
        } else { // In a cluster, set default = my domain
                // In a cluster, the default follows the product's DOMAIN. DOMAIN_CLUSTER selects
                // the cluster option, and any other domain selects the machine option.
                Attribute prod = _hc.getProductAttribute("com.dravotec.xvmgr", 
                                                         "DOMAIN");
        
                long domain = prod.longValue();
        
               _taskData.setLong(TD_STEAL_OPTION,
                                  domain == DOMAIN_CLUSTER ? BRING_TO_CLUSTER_OPTION :
                                                 BRING_TO_MACHINE_OPTION);
        }

        // allow task to proceed
        listener.succeeded(null);
    }

    public static final class DiskTester implements ItemTester {

        /**
         * Test the incoming item and fail the test unless the item's
         * type is 2 (a disk).
         * @param i The item that was selected
         */
        public ItemTestResult testItem(Item i) {
            // An item passes only when its "type" equals DISK_TYPE_FOREIGN, and every other type
            // fails.
            if (i.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_FOREIGN) {
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    }
}
