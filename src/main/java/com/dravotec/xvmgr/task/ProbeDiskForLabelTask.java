/*
 * Lets the user pick one or more disks and runs the privileged command "xvm probe" followed by
 * their qualified names. One ProbeDiskTester instance both filters what the browser offers and
 * drives verifyPrereqsAfterCheckPrivs. That method reports failure through the listener when any
 * disk operand is rejected, naming one of them. createUI preselects every operand, and ok() turns
 * the browser's selection into the argument string.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.GenericItemRenderer;
import com.dravotec.sysadm.ui.NameRenderer;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Vector;

/**
 *   Probe the selected disks for XVM labels.
 */
public class ProbeDiskForLabelTask extends AbstractOperandsTask
{
    private final static String CLASS_NAME = "ProbeDiskForLabelTask";

    /**
     * These initializers read the inherited _taskContext, which works because field initializers
     * run only after the superclass constructor returns, so that constructor must already have set
     * it.
     */
    private TaskData _taskData = _taskContext.getTaskData();

    private ResourceStack _rs = _taskContext.getResourceStack();

    XVMBrowser _diskFinder;

    /**
     * Filled by ok() from the browser's selection.
     */
    private Vector _diskToProbe; // vector of disk to probe

    ItemTester _probeItemTester;

    /**
     * Number of operands the tester rejected, incremented in verifyPrereqsAfterCheckPrivs.
     */
    private int _counter;

    private NameRenderer _nameRenderer;

    /**
     * The rejected operand that the failure message names.
     */
    private Item _failedItem;

    public ProbeDiskForLabelTask(TaskContext taskContext)
    {
        super(taskContext, OPERAND_PHYSVOL);
        // Renders item names for the failure message.
        _nameRenderer = taskContext.getHostContext().getNameRenderer("com.dravotec.xvmgr.category.DiskCategory");
        // One instance serves both the browser filter and the prerequisite check, so both apply
        // the same rule.
        _probeItemTester = new ProbeDiskTester();
    }

    public void registerPages()
    {
        appendPage(new TaskPage(_rs, "Page1")
        {
            public void createUI()
            {
                super.createUI();

                Log.trace(CLASS_NAME + ".createUI","Running");

                ResourceStack stack = _taskContext.getResourceStack();

                _diskFinder = new XVMBrowser(_taskContext, stack, 
                                             "ProbeDiskForLabel.DiskName", 
                                             _operandCategory,
                                             _probeItemTester, 
                                             true);

                addTaskComponent(_diskFinder, "ProbeDiskForLabel.DiskName");

                // Require that the disk browser has at least one item selected.
                _taskContext.appendTaskDataVerifier("ProbeDiskForLabel.DiskName",
                                                    _diskFinder.getRequiredVerifier());

                // Every operand is preselected, not only the first.
                if (null != getItemOperands())
                {
                    // Preselect the disks passed to this task
                    _diskFinder.setSelectedItems(getItemOperands());
                }
            }
        });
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

        // Example: two selected disks with qualified names q1 and q2 give "probe q1 q2"; an empty
        // selection would give just "probe", which the required verifier is there to prevent.
        StringBuffer disks = new StringBuffer("probe");
        _diskToProbe = _diskFinder.getSelectedItems();
        for (int i = 0; i < _diskToProbe.size(); i++)
        {
            disks.append(" ");
            disks.append(XVM.getQualifiedName((Item)_diskToProbe.elementAt(i)));
        }

        OutputStream os = runPriv("xvm", disks.toString());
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
     * verifyPrereqsAfterCheckPrivs - fails if any of the disks passed
     *                                to this task cannot be probed.
     *
     * @param listener ResultListener
     */
    public void verifyPrereqsAfterCheckPrivs(ResultListener listener)
    {
        Vector diskItem = getItemOperands();
        if (null != diskItem)
        {
            // The loop runs from the last operand down, so _failedItem ends as the failing operand
            // with the lowest index: for A (passes), B and C (both fail), C is seen first and then
            // B, leaving _counter at 2 and naming B.
            for (int i = diskItem.size() - 1; i >= 0; i--)
            {
                ItemTestResult status = _probeItemTester.testItem((Item)diskItem.elementAt(i));
                if (ItemTestResult.TEST_FAILED == status)
                {
                    _counter++;
                    _failedItem = (Item)diskItem.elementAt(i);
                }
            }
            // One rejected disk fails the whole check, but only one disk is named.
            if (_counter == 0)
            {
                listener.succeeded(null);
            }
            else
            {
                ResultEvent event = new ResultEvent(this);
                String name = _nameRenderer.createName(_failedItem, GenericItemRenderer.ITEM_FINDER);
                Object args[] = new Object[] { name };
                // Error.cannotProbe is used as a MessageFormat pattern whose {0} receives the
                // rendered disk name.
                event.setReason(MessageFormat.format(_rs.getString("Error.cannotProbe"), args));
                listener.failed(event);
            } 
        }
        else
        {
            // With no operands there is nothing to test, so the check succeeds.
            listener.succeeded(null);
        }
    }


    /**
     * ProbeDiskTester class
     */
    public static class ProbeDiskTester
        implements ItemTester
    {        
        public ItemTestResult testItem(Item item)
        {
            // Only unlabeled disks and disks already of physical-volume type pass; every other
            // type value fails.
            if (item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_UNLABELED ||
                item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL)
            {
                return ItemTestResult.TEST_PASSED;                
            }
            return ItemTestResult.TEST_FAILED;
        }
    }
}
