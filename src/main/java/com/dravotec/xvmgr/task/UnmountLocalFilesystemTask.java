/*
 * Lets the user pick one filesystem from an XVMBrowser filtered by FsItemTester and unmounts it by
 * running the privileged xvmUmountfs command on its mount point. The constructor seeds the
 * RemoveMountInfo task data flag as false, createUI binds that flag to a check box that a
 * selection listener shows or hides, and ok() reads the selected item and the flag to build the
 * arguments. createUI must run before ok(), because ok() uses the _fsFinder that createUI creates.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.RCheckBox;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.BooleanAbstractButtonBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class UnmountLocalFilesystemTask extends AbstractOperandsTask {

    private static final String CLASS_NAME = "UnmountLocalFilesystemTask";

    /**
        Task data key for the remove-mount-info check box.
    */
    private static final String TD_REMOVE_MOUNT_INFO = "RemoveMountInfo";

    /**
     * Set in the constructor to the same context that is passed to the superclass; the page and
     * ok() read task data and resources through it.
     */
    TaskContext _taskContext;
    TaskData _taskData;
    private ResourceStack _rs;
    
    XVMBrowser _fsFinder;
    private String _fsName;
    
    RCheckBox _removeMountInfo;
    

    public UnmountLocalFilesystemTask(TaskContext taskContext){
        super(taskContext, OPERAND_FS);

        _taskContext = taskContext;

        _taskData = _taskContext.getTaskData();
        _rs = _taskContext.getResourceStack();
        _taskContext.getHostContext();

        // Starts false so the -r option is left out unless the user checks the box.
        _taskData.setBoolean(TD_REMOVE_MOUNT_INFO, false);
    }

   
    public void registerPages() {
        appendPage (
            new TaskPage(_rs, "Page1") {
                public void createUI() {
                    super.createUI();
                    final String 
                        CLASS_METHOD = CLASS_NAME + ".createUI";
                    Log.trace(CLASS_METHOD, "Running");
		    
                    ResourceStack rs = _taskContext.getResourceStack();		
		    
                    // The browser lists items of _operandCategory that FsItemTester passes; ok()
                    // reads only one selected item from it.
                    _fsFinder = new XVMBrowser(
                        _taskContext, rs,
                        "UnmountLocalFilesystemTask.fsName",
                        _operandCategory,
                        new FsItemTester(),
                        false
                    );

                    addTaskComponent(_fsFinder, "UnmountLocalFilesystemTask.fsName");
                    // The required verifier is registered under the same key as the browser
                    // component it checks.
                    _taskContext.appendTaskDataVerifier (
                        "UnmountLocalFilesystemTask.fsName",
                        _fsFinder.getRequiredVerifier()
                    );

                    // optional check box to remove the mount info
                    _removeMountInfo = new RCheckBox();
                    _taskData.addTaskDataBinder (
                        TD_REMOVE_MOUNT_INFO, 
                        new BooleanAbstractButtonBinder(_removeMountInfo)
                    );
                    addTaskComponent (
                        _removeMountInfo, 
                        "UnmountLocalFilesystemTask.removeMountInfo"
                    );



                    // show the check box only when flag bit 0x10 is set
                    _fsFinder.addListener(new XVMBrowser.Listener() {
                        public void selectionChanged(XVMBrowser browser) {
                            Item fs = browser.getSelectedItem();
                            // With no selection or no flags attribute, flags stays 0, so the check
                            // box is hidden.
                            long flags = 0;
                            if(fs != null) {
                                final Attribute flagsAttr = fs.getAttr("flags");
                                if(flagsAttr != null) {
                                    flags = flagsAttr.longValue();   
                                }
                            }
                            // Resetting the flag on every selection change keeps a checked box
                            // from a previous filesystem from carrying over to one whose box is
                            // now hidden, where the user could not see or clear it.
                            _taskData.setBoolean(TD_REMOVE_MOUNT_INFO, false);
                            _removeMountInfo.setVisible( (flags & XVM.ItemAttrValues.FS_FLAG_MOUNT_ON_REBOOT) != 0);
                        }
                    }); // _fsFinder.addListener

                    // OK, autopopulate what someone else wants selected
                    final Vector popItem = getItemOperands();
                    // Only the first operand is used, since the browser is given a single selected
                    // item.
                    if(popItem != null) {
                        _fsFinder.setSelectedItem( (Item) popItem.firstElement() );
                    }
                }
            }
        );
    }

    public void ok() {
        if( Log.isLevelOn(2) ) {
            Log.debug( CLASS_NAME, "ok: " + _taskData.toString() );
        }

        // ok() calls getString on this item without a null check, so a filesystem must be selected
        // by the time OK is pressed.
        final Item item = _fsFinder.getSelectedItem();
        _fsName = item.getString("name");

        // For example, a mountPt of "/mnt/data" with the box checked gives the arguments "-d
        // /mnt/data -r".
        final StringBuffer args = new StringBuffer ( "-d ");
        args.append(item.getString("mountPt"));

        if(_taskData.getBoolean(TD_REMOVE_MOUNT_INFO)) {
            args.append(" -r");
        }

        // Nothing is written to the returned stream here; it is closed at once, and a failure to
        // close is only logged at debug level.
        OutputStream os = runPriv( "xvmUmountfs", args.toString() );
    
        try {
            os.close();
        } catch(IOException ignored) {
            Log.debug(CLASS_NAME, "Error when closing runPriv output stream.");
        }
    }
	

    /**
     * Returning null means the task shows no result view panel.
     */
    public ResultViewPanel createResultViewPanel() {
        return(null);
    }


    // - - - Inner classes
    //=====================

    /**
        For choosing which local filesystem to umount.
        Passes filesystems whose flags have bits 8 and 1 set,
        unless bit 2 is set and the CXFS global status is present
        and not "disabled".
    */
    public static class FsItemTester implements ItemTester {
        /**
         * The checks run in order and the first failing one decides: an item without a flags
         * attribute has flag 0 and fails at the FS_FLAG_MOUNTED test. An item with FS_FLAG_MOUNTED
         * and FS_FLAG_REAL_FS but not FS_FLAG_CXFS_FS passes at the final return.
         */
        public ItemTestResult testItem(Item item) {
            long flag = 0;
            final Attribute mountFlagsAttr = item.getAttr("flags");
            if(mountFlagsAttr != null) {
                flag = mountFlagsAttr.longValue();
            }
            if( (flag & XVM.ItemAttrValues.FS_FLAG_MOUNTED) == 0 ) {
                return ItemTestResult.TEST_FAILED;
            }
            if( (flag & XVM.ItemAttrValues.FS_FLAG_REAL_FS) == 0 ) {
                return ItemTestResult.TEST_FAILED;
            }
            
            
            // With bit 2 set, only filesystems whose CXFS global status
            // is missing or disabled pass.
            if( (flag & XVM.ItemAttrValues.FS_FLAG_CXFS_FS) != 0) {
                final Attribute cxfsStatus = 
                    item.getAttr("_CXFSFS_GLOBAL_STATUS");
                // For a CXFS-flagged item, a missing status attribute passes. Otherwise only the
                // exact string "disabled" passes, and any other status fails.
                if(cxfsStatus == null) {
                    return ItemTestResult.TEST_PASSED;
                }
                else if(cxfsStatus.stringValue().equals("disabled")) {
                    return ItemTestResult.TEST_PASSED;
                }
                else {
                    return ItemTestResult.TEST_FAILED;
                }
            }

            return ItemTestResult.TEST_PASSED;
        }
    }


} //class UnmountLocalFilesystemTask
