package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * This class implements the task of detaching volume elements from
 * their parents.  The detached elements are kept under temporary
 * names, using the <code>detach -tempname</code> command of the
 * <code>xvm</code> utility.  Open elements can only be detached with
 * <code>-force</code>, which the user must confirm.
 */
public class DetachVeTask extends AbstractOperandsTask {

    /**
     * The name of the current class for diagnostic messages
     */
    private static final String CLASS_NAME = "DetachVeTask";

    /**
     * Task data key set when the user confirms detaching open elements.
     */
    private static final String TD_FORCE_DETACH = "forcedetach";

    /**
     * These initializers run after the superclass constructor, so they see the _taskContext that
     * constructor left.
     */
    TaskData _taskData = _taskContext.getTaskData();
    ResourceStack _rs = _taskContext.getResourceStack();
    XVMBrowser _veFinder;

    /**
     * Construct a new <code>DetachVeTask</code> instance.
     */
    public DetachVeTask(TaskContext taskContext) {
        super(taskContext, OPERAND_VE);

        // No force until the confirmation verifier sets it.
        _taskData.setBoolean(TD_FORCE_DETACH, false);
    }

    /**
     * Register the task page.
     */
    public void registerPages() {
        appendPage(new TaskPage(_rs, "Page1") {
            public void createUI() {
                super.createUI();

                Log.trace(CLASS_NAME + ".createUI", "Running");

                ResourceStack rs = _rs;
                // domainChanged skips the browser while _veFinder is null, so a change made here
                // only updates _operandCategory, which the browser below then reads.
                createDomainUI(this);

                _veFinder = new XVMBrowser(_taskContext, rs,
                                           "DetachVe.veName",
                                           _operandCategory,
                                           new DetachableTester(),
                                           true);
                addTaskComponent(_veFinder, "DetachVe.veName");
                _taskContext.appendTaskDataVerifier("DetachVe.veName",
                                                    _veFinder.getRequiredVerifier());

                // Open elements fail NoForceDetachableTester and need a confirmation. Its answer
                // is stored under TD_FORCE_DETACH, which adds " -force" to the command.
                _taskContext.appendTaskDataVerifier("OPEN_VE",
                                                    _veFinder.getConfirmationVerifier(
                                                        new NoForceDetachableTester(),
                                                        TD_FORCE_DETACH));

                // Items the task was started on are preselected.
                if (getItemOperands() != null) {
                    _veFinder.setSelectedItems(getItemOperands());
                }
            }
        });
    }

    /**
     * Detach the selected elements with one command, for example
     * "-domain local detach -tempname -force slice/a concat/c1".
     */
    public void ok() {
        if (Log.isLevelOn(2)) {
            Log.debug(CLASS_NAME, "ok: " + _taskData.toString());
        }

        StringBuffer args = getDomainFlag();
        args.append("detach -tempname");
        if (_taskData.getBoolean(TD_FORCE_DETACH)) {
            args.append(" -force");
        }

        Vector ves = _veFinder.getSelectedItems();
        for (int i = 0; i < ves.size(); i++) {
            args.append(" ");
            args.append(XVM.getQualifiedName((Item)ves.elementAt(i)));
        }

        OutputStream out = runPriv("xvm", args.toString());
        try {
            out.close();
        }
        catch (IOException e) {
            Log.debug(CLASS_NAME, "Error when closing runPriv output stream.");
        }
    }

    public ResultViewPanel createResultViewPanel() {
        return null;
    }

    /**
     * Called when the domain selection changes; the browser reads the
     * category of the new domain.
     * @param domain the new domain
     */
    public void domainChanged(long domain) {
        _operandCategory = _taskContext.getHostContext().
            getCategory(_domainCategoryName);

        if (_veFinder != null) {
            _veFinder.setCategory(_operandCategory);
        }
    }

    /**
     * Passes the volume elements that can be detached at all: not
     * NONDETACHABLE (flag 0x10000), not an empty slot (type 6), not a
     * copy-on-write element (type 7), and not a root (no parent).
     */
    public static class DetachableTester implements ItemTester {

        public ItemTestResult testItem(Item item) {
            final long type = item.getLong("type");

            if ((item.getLong("flags") & XVM.ItemAttrValues.VE_FLAG_NONDETACHABLE) != 0 ||
                type == XVM.ItemAttrValues.VE_TYPE_SLOT ||
                type == XVM.ItemAttrValues.VE_TYPE_COW ||
                item.getAttr("parent") == null) {
                return ItemTestResult.TEST_FAILED;
            }
            return ItemTestResult.TEST_PASSED;
        }
    }

    /**
     * Passes the volume elements that can be detached without
     * <code>-force</code>: those that are not open (flag 1).
     */
    public static class NoForceDetachableTester implements ItemTester {

        public ItemTestResult testItem(Item item) {
            if ((item.getLong("flags") & XVM.ItemAttrValues.VE_FLAG_OPEN) == 0) {
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    }
}
