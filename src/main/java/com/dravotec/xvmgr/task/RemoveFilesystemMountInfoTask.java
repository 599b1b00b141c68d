/*
 * Lets the user pick one filesystem that FSItemTester accepts, then runs the privileged
 * xvmRmFstabEntry command with that filesystem's mount point after -d. createUI builds a browser
 * over the operand category, makes a selection mandatory and preselects the first operand. ok()
 * reads the selected item's mountPt attribute to build the argument.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class RemoveFilesystemMountInfoTask extends AbstractOperandsTask
{
    private final static String CLASS_NAME = "RemoveFilesystemMountInfoTask";

    /** Reference to TaskContext etc. */
    TaskContext _taskContext;
    private TaskData _taskData;
    private ResourceStack _rs;

    /** filesystem browser */
    XVMBrowser _fsFinder;

    /**
     * Constructor
     *
     * @param taskContext TaskContext
     */
    public RemoveFilesystemMountInfoTask(TaskContext taskContext)
    {
        super(taskContext, OPERAND_FS);
        _taskContext = taskContext;
        _taskData = _taskContext.getTaskData();
        _rs = _taskContext.getResourceStack();

        _taskContext.getHostContext();
    }


    /**
     * registerPages
     */
    public void registerPages()
    {
        appendPage(new TaskPage(_rs, "Page1")
        {
            public void createUI()
            {
                super.createUI();

                Log.trace(CLASS_NAME + ".createUI","Running");

                ResourceStack stack = _taskContext.getResourceStack();

                // The browser offers only items that FSItemTester passes, and ok() later reads its
                // one selected item.
                _fsFinder = new XVMBrowser(_taskContext, stack, 
                                           "RemoveFilesystemMountInfo.fsName",
                                           _operandCategory, 
                                           new FSItemTester(), false);
                addTaskComponent(_fsFinder, "RemoveFilesystemMountInfo.fsName");    

                // Require a selection in the fs finder
                _taskContext.appendTaskDataVerifier("RemoveFilesystemMountInfo.fsName",
                                                    _fsFinder.getRequiredVerifier());

                // Only the first operand is preselected; a non-null vector must not be empty
                // because firstElement() is called.
                Vector items = getItemOperands();
                if (items != null)
                {
                    // Preselect the first fs passed to this task
                    _fsFinder.setSelectedItem((Item)items.firstElement());
                }
            }
        }); // PAGE
    }

    /**
     * ok
     */
    public void ok()
    {
        if (Log.isLevelOn(2))
        {
            Log.debug(CLASS_NAME, "ok: " + _taskData.toString());
        }

        // Relies on the mandatory selection; the mount point comes from the item's own mountPt
        // attribute, not from an editable field.
        Item selectedFS = _fsFinder.getSelectedItem();

        // The argument starts with a space: for mount point /mnt/a it is " -d /mnt/a".
        StringBuffer fsMountPt = new StringBuffer(" -d ");
        fsMountPt.append(selectedFS.getString("mountPt"));
        
        OutputStream os = runPriv("xvmRmFstabEntry", fsMountPt.toString());
        try
        {
            os.close(); // close the input stream of the privileged command
        }
        catch (IOException ioe)
        {
            Log.debug(CLASS_NAME, "Error when closing runPriv output stream.");
        }
    }

    public ResultViewPanel createResultViewPanel()
    {
        return null;
    }

    /**
     * FSItemTester class
     */
    public final static class FSItemTester
        implements ItemTester
    {
        public ItemTestResult testItem(Item item)
        {
            // A missing flags attribute counts as 0, which fails the first check. The checks run
            // in order: real-filesystem bit, then mounted bit, then mount-on-reboot bit. For
            // example, REAL_FS and MOUNT_ON_REBOOT set with MOUNTED clear passes, while also
            // setting MOUNTED fails.
            long itemFlags = 0;
            Attribute flagsAttr = item.getAttr("flags");
            if (flagsAttr != null)
            {
                itemFlags = flagsAttr.longValue();
            }

            // The fs must have flag 0x1 set, must not have flag 0x8 set
            // and must have flag 0x10 set.
            if( (itemFlags & XVM.ItemAttrValues.FS_FLAG_REAL_FS) == 0)
            {
                return ItemTestResult.TEST_FAILED;
            }
            else if( (itemFlags & XVM.ItemAttrValues.FS_FLAG_MOUNTED) != 0)
            {
                return ItemTestResult.TEST_FAILED;
            }
            else if( (itemFlags & XVM.ItemAttrValues.FS_FLAG_MOUNT_ON_REBOOT) != 0)
            {
                return ItemTestResult.TEST_PASSED;
            }
            else
            {
                return ItemTestResult.TEST_FAILED;
            }
        }
    }

}
