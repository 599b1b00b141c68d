package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.StringJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.XvmgrVerifier;
import com.dravotec.xvmgr.ui.XVMBrowser;
import com.dravotec.xvmgr.ui.XVMNameTextField;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * This class implements the task of labelling unlabeled disks, which
 * turns them into physvols of the chosen domain.  This is done using
 * the <code>label</code> command of the <code>xvm</code> utility.
 *
 * In selector mode (task data selectorFlag, set by the set-up task)
 * it waits for the new physvols and writes their selectors,
 * comma-separated, to the task data selector.
 */
public class CreatePhysvolTask extends AbstractOperandsTask {

    /**
     * The name of the current class for diagnostic messages
     */
    private static final String CLASS_NAME = "CreatePhysvolTask";

    /**
     * Task data keys
     */
    private static final String TD_PHYSVOL_NAME = "name";

    /**
     * These initializers run after the superclass constructor, so they see the _taskContext that
     * constructor left.
     */
    TaskData _taskData = _taskContext.getTaskData();
    ResourceStack _rs = _taskContext.getResourceStack();
    XVMBrowser _diskFinder;

    /**
     * The physvol names still awaited in selector mode, and whether the
     * new physvols are clustered.
     */
    private Vector _awaitedNames;
    private boolean _clustered;

    /**
     * Used only in selector mode: passes once every awaited physvol has
     * shown up, adding the selector of each one found to the task data.
     */
    private ItemTester _physvolTester = new ItemTester() {
        public ItemTestResult testItem(Item item) {
            if (item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL &&
                _clustered == ((item.getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER) != 0) &&
                _awaitedNames.removeElement(item.getString("name"))) {
                String selectors = _taskData.getString(TD_SELECTOR);
                _taskData.setString(TD_SELECTOR, selectors.equals("") ?
                                    item.getSelector() :
                                    selectors + "," + item.getSelector());
            }
            return _awaitedNames.isEmpty() ?
                ItemTestResult.TEST_PASSED : ItemTestResult.TEST_FAILED;
        }
    };

    /**
     * Construct a new <code>CreatePhysvolTask</code> instance.
     */
    public CreatePhysvolTask(TaskContext taskContext) {
        super(taskContext, OPERAND_PHYSVOL);

        // An empty name lets xvm name each physvol after its disk.
        _taskData.setString(TD_PHYSVOL_NAME, "");
        _taskData.setString(TD_SELECTOR, "");
        _taskData.setBoolean(TD_SELECTOR_FLAG, false);

        // A required domain (from the set-up task) must still hold when OK is pressed.
        _taskContext.appendTaskDataVerifier(TD_REQUIRED_DOMAIN, new TaskDataVerifier() {
            public void dataOK(Object data, ResultListener listener) {
                ResultEvent rejection = XvmgrVerifier.rejectIfNotRequiredDomain(_taskContext);
                if (rejection != null) {
                    listener.failed(rejection);
                } else {
                    listener.succeeded(null);
                }
            }
        });

        // A new name is checked as a physvol name; an empty one is not checked.
        _taskContext.appendTaskDataVerifier(TD_PHYSVOL_NAME, new TaskDataVerifier() {
            public void dataOK(Object data, ResultListener listener) {
                if (_taskData.getString(TD_PHYSVOL_NAME).equals("")) {
                    listener.succeeded(null);
                } else {
                    XVM.verifyPhysvolName(_taskContext,
                                          listener,
                                          _taskData.getString(TD_PHYSVOL_NAME),
                                          XVM.ItemAttrValues.DISK_TYPE_PHYSVOL,
                                          _rs.getString("CreatePhysvol.PhysvolName.typeStr"),
                                          _rs.getString("CreatePhysvol.PhysvolName.label"));
                }
            }
        });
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

                _diskFinder = new XVMBrowser(_taskContext, rs,
                                             "CreatePhysvol.DiskName",
                                             _operandCategory,
                                             new LabelableTester(),
                                             true);
                addTaskComponent(_diskFinder, "CreatePhysvol.DiskName");
                _taskContext.appendTaskDataVerifier("CreatePhysvol.DiskName",
                                                    _diskFinder.getRequiredVerifier());

                // Items the task was started on are preselected.
                if (getItemOperands() != null) {
                    _diskFinder.setSelectedItems(getItemOperands());
                }

                XVMNameTextField physvolName = new XVMNameTextField(rs);
                addOptionalTaskComponent(physvolName, "CreatePhysvol.PhysvolName");
                _taskData.addTaskDataBinder(TD_PHYSVOL_NAME,
                                            new StringJTextComponentBinder(physvolName));
            }
        });
    }

    /**
     * Label the selected disks with one command, for example
     * "-domain local label -name d5 unlabeled/dks1d2vol".
     */
    public void ok() {
        if (Log.isLevelOn(2)) {
            Log.debug(CLASS_NAME, "ok: " + _taskData.toString());
        }

        String name = _taskData.getString(TD_PHYSVOL_NAME);
        StringBuffer args = getDomainFlag();
        args.append("label");
        if (!name.equals("")) {
            args.append(" -name ");
            args.append(name);
        }

        // Each new physvol is named by the -name option, or else after its disk.
        _awaitedNames = new Vector();
        Vector disks = _diskFinder.getSelectedItems();
        for (int i = 0; i < disks.size(); i++) {
            Item disk = (Item)disks.elementAt(i);
            args.append(" ");
            args.append(XVM.getQualifiedName(disk));
            if (name.equals("")) {
                _awaitedNames.addElement(disk.getString("name"));
            } else if (i == 0) {
                _awaitedNames.addElement(name);
            }
        }

        OutputStream out;
        if (!_taskData.getBoolean(TD_SELECTOR_FLAG)) {
            out = runPriv("xvm", args.toString());
        } else {
            // The tester fills the selector task data as the physvols show up.
            _clustered = _taskData.getLong(DOMAIN) != DOMAIN_LOCAL;
            _taskData.setString(TD_SELECTOR, "");
            out = runPriv("xvm", args.toString(), _operandCategory, _physvolTester, 1);
        }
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
     * Passes the disks that can be labelled: unlabeled disks (type 3).
     */
    public static class LabelableTester implements ItemTester {

        public ItemTestResult testItem(Item item) {
            if (item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_UNLABELED) {
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    }
}
