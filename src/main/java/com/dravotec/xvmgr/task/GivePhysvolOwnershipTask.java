package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.FilteredTextField;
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
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * This class implements the task of giving physvols to another host,
 * which makes them foreign here.  This is done using the
 * <code>give</code> command of the <code>xvm</code> utility.
 */
public class GivePhysvolOwnershipTask extends AbstractOperandsTask {

    /**
     * The name of the current class for diagnostic messages
     */
    private static final String CLASS_NAME = "GivePhysvolOwnershipTask";

    /**
     * Task data keys
     */
    private static final String TD_HOST_NAME = "hostname";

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
                ((item.getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER) != 0) ==
                (_taskData.getLong(DOMAIN) != DOMAIN_LOCAL)) {
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    };

    /**
     * Construct a new <code>GivePhysvolOwnershipTask</code> instance.
     */
    public GivePhysvolOwnershipTask(TaskContext taskContext) {
        super(taskContext, OPERAND_PHYSVOL);

        _taskData.setString(TD_HOST_NAME, "");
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
                                                "GivePhysvolOwnership.PhysvolName",
                                                _operandCategory,
                                                _domainPhysvolTester,
                                                true);
                addTaskComponent(_physvolFinder, "GivePhysvolOwnership.PhysvolName");
                _taskContext.appendTaskDataVerifier("GivePhysvolOwnership.PhysvolName",
                                                    _physvolFinder.getRequiredVerifier());

                // Items the task was started on are preselected, in the domain of the
                // first one (flag 0x20 for the cluster domain), as for volume elements.
                if (getItemOperands() != null) {
                    _taskData.setLong(DOMAIN, (((Item)getItemOperands().firstElement())
                                               .getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER) != 0
                                              ? DOMAIN_CLUSTER : DOMAIN_LOCAL);
                    _physvolFinder.setSelectedItems(getItemOperands());
                }

                FilteredTextField hostName = new FilteredTextField(
                    rs.getInt("GivePhysvolOwnership.hostNameLength"));
                addTaskComponent(hostName, "GivePhysvolOwnership.hostName");
                _taskData.addTaskDataBinder(TD_HOST_NAME,
                                            new StringJTextComponentBinder(hostName));

                // The command needs the host to give the physvols to.
                _taskContext.appendTaskDataVerifier(TD_HOST_NAME, new TaskDataVerifier() {
                    public void dataOK(Object data, ResultListener listener) {
                        if (_taskData.getString(TD_HOST_NAME).trim().equals("")) {
                            ResultEvent event = new ResultEvent(_taskContext.getTask());
                            event.setReason(_rs.getString("Error.missingHostName"));
                            listener.failed(event);
                        } else {
                            listener.succeeded(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Give the selected physvols with one command, for example
     * "-domain local give hostB phys/d1 phys/d2".
     */
    public void ok() {
        if (Log.isLevelOn(2)) {
            Log.debug(CLASS_NAME, "ok: " + _taskData.toString());
        }

        StringBuffer args = getDomainFlag();
        args.append("give ");
        args.append(_taskData.getString(TD_HOST_NAME).trim());

        Vector physvols = _physvolFinder.getSelectedItems();
        for (int i = 0; i < physvols.size(); i++) {
            args.append(" ");
            args.append(XVM.getQualifiedName((Item)physvols.elementAt(i)));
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
     * The browser shows the physvols of the new domain.
     * @param domain the new domain
     */
    public void domainChanged(long domain) {
        if (_physvolFinder != null) {
            _physvolFinder.setItemTester(_domainPhysvolTester);
        }
    }

    /**
     * Passes the disks that can be given away: physvols (type 1).
     */
    public static class GiveableTester implements ItemTester {

        public ItemTestResult testItem(Item item) {
            if (item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL) {
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    }
}
