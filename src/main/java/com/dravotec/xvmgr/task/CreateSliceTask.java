package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskInitFailedException;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.io.IOException;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class implements the task of slicing physvols: each chosen
 * physvol gets a slice over all of its free space.  This is done
 * using the <code>slice -all</code> command of the <code>xvm</code>
 * utility.
 *
 * The set-up task passes the physvols it labelled as comma-separated
 * selectors in the task data selector; they become the operands.  The
 * selectors of the sliced physvols are written, comma-separated, to
 * the task data physvol.
 */
public class CreateSliceTask extends AbstractOperandsTask {

    /**
     * The name of the current class for diagnostic messages
     */
    private static final String CLASS_NAME = "CreateSliceTask";

    /**
     * These initializers run after the superclass constructor, so they see the _taskContext that
     * constructor left.
     */
    TaskData _taskData = _taskContext.getTaskData();
    ResourceStack _rs = _taskContext.getResourceStack();
    XVMBrowser _physvolFinder;

    /**
     * Passes the physvols of the current domain (flag 0x20 for the
     * cluster domain).
     */
    private ItemTester _domainPhysvolTester = new ItemTester() {
        public ItemTestResult testItem(Item item) {
            if (item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL &&
                ((item.getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER) != 0) == (_taskData.getLong(DOMAIN) != DOMAIN_LOCAL)) {
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    };

    /**
     * Construct a new <code>CreateSliceTask</code> instance.
     */
    public CreateSliceTask(TaskContext taskContext) {
        super(taskContext, OPERAND_PHYSVOL);

        _taskData.setString(TD_SELECTOR, "");
        _taskData.setString(TD_PHYSVOL_NAME, "");
    }

    /**
     * The physvols named in the task data selector, if any, replace the
     * operands before they are turned into items.
     */
    public void verifyPrereqsBeforeCheckPrivs(ResultListener listener) {
        String selectors = _taskData.getString(TD_SELECTOR);
        if (!selectors.equals("")) {
            Vector operands = new Vector();
            StringTokenizer st = new StringTokenizer(selectors, ",");
            while (st.hasMoreTokens()) {
                operands.addElement(new ItemId(XVM.CategoryNames.DISK_CATEGORY, st.nextToken()));
            }
            try {
                setOperands(operands, null);
            }
            catch (TaskInitFailedException e) {
                Log.debug(CLASS_NAME, "setOperands failed: " + e);
            }
        }
        super.verifyPrereqsBeforeCheckPrivs(listener);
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

                createDomainUI(this);

                _physvolFinder = new XVMBrowser(_taskContext, rs,
                                                "CreateSlice.PhysvolName",
                                                _operandCategory,
                                                _domainPhysvolTester,
                                                true);
                addTaskComponent(_physvolFinder, "CreateSlice.PhysvolName");
                _taskContext.appendTaskDataVerifier("CreateSlice.PhysvolName",
                                                    _physvolFinder.getRequiredVerifier());

                // Items the task was started on are preselected.
                if (getItemOperands() != null) {
                    _physvolFinder.setSelectedItems(getItemOperands());
                }
            }
        });
    }

    /**
     * Slice the selected physvols with one command, for example
     * "-domain local slice -all phys/d1 phys/d2".
     */
    public void ok() {
        if (Log.isLevelOn(2)) {
            Log.debug(CLASS_NAME, "ok: " + _taskData.toString());
        }

        StringBuffer args = getDomainFlag();
        args.append("slice -all");

        StringBuffer selectors = new StringBuffer();
        Vector physvols = _physvolFinder.getSelectedItems();
        for (int i = 0; i < physvols.size(); i++) {
            Item physvol = (Item)physvols.elementAt(i);
            args.append(" ");
            args.append(XVM.getQualifiedName(physvol));
            if (i > 0) {
                selectors.append(",");
            }
            selectors.append(physvol.getSelector());
        }
        _taskData.setString(TD_PHYSVOL_NAME, selectors.toString());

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
     * The browser shows the physvols of the new domain.
     * @param domain the new domain
     */
    public void domainChanged(long domain) {
        if (_physvolFinder != null) {
            _physvolFinder.setItemTester(_domainPhysvolTester);
        }
    }

    /**
     * Passes the disks that can be sliced: physvols (type 1).
     */
    public static class SliceableTester implements ItemTester {

        public ItemTestResult testItem(Item item) {
            if (item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL) {
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    }
}
