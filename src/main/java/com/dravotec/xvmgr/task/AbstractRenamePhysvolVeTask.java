package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.StringJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;
import com.dravotec.xvmgr.ui.XVMNameTextField;

import java.io.IOException;
import java.io.OutputStream;

/**
   This task renames either a physvol or a volume element. The actionType
   field determines which item tester to use based on whether the user is
   trying to rename a physvol or a volume element.
 */
public abstract class AbstractRenamePhysvolVeTask
    extends AbstractOperandsTask {
    private static final String CLASS_NAME = "AbstractRenamePhysvolVeTask";
    /**
       This <code>TaskData</code> object is used for storing the task's data
       inputs.
    */
    protected TaskData _taskData =
        _taskContext.getTaskData();
    protected ResourceStack _rs =
        _taskContext.getResourceStack();
    XVMBrowser _physvolAndVeFinder;
    /**
     * Holds RENAME_PHYSVOL or RENAME_VE and picks the item tester, the domain UI and the
     * domain-change handling.
     */
    short _actionType;
    ItemTester _XVMBrowserItemTester;
    private String _newName;

    private static final String TD_NEW_NAME = "name";

    protected static final short RENAME_PHYSVOL = 0;
    protected static final short RENAME_VE = 1;

    public AbstractRenamePhysvolVeTask(TaskContext taskContext, short actionType) {
        super(taskContext, actionType);
        // Starts the new name empty; the text field binder for this key is attached later, in
        // registerPages.
        _taskData.setString(TD_NEW_NAME, "");
        _actionType = actionType;
        // Any action type other than RENAME_VE, not just RENAME_PHYSVOL, gets the physvol tester.
        if (_actionType == RENAME_VE) {
            _XVMBrowserItemTester =
                new RenameableVETester();
        } else {
            _XVMBrowserItemTester =
                new RenameablePhysvolTester();
        }
    }

    /**
       This method is called when the user hits the "OK" button on the task
       sheet. It is used to get the user specified data from the "taskData" map
       and issues the correct xvm command
    */
    public void ok() {
        if (Log.isLevelOn(2)
            ) {
            Log.debug(CLASS_NAME,
                      "ok: "
                      + _taskData.toString());
        }
        _newName = _taskData.getString(TD_NEW_NAME);

        StringBuffer command = getDomainFlag();
        command.append("change name ");
        command.append(_newName);
        command.append(" ");
        // The built command is the domain flag, then "change name <new> <qualified current name>".
        // The new name goes before the selected item's qualified name.
        command.append(XVM.getQualifiedName(_physvolAndVeFinder.getSelectedItem(),
                                            true));

        // The output of the privileged command is never read; the stream is closed straight away,
        // and a failure to close is only logged.
        OutputStream temp = runPriv("xvm", command.toString());
        try {
            temp.close();
        } catch (IOException e) {
            Log.debug(CLASS_NAME,
                      "Error when closing attachVe runPriv output stream.");
        }
    }

    /**
       This method registers the task page for the ui panel.
    */
    public void registerPages() {
        appendPage(new TaskPage(_rs, "Page1") {
            public void createUI() {
                super.createUI();
                final ResourceStack resourceStack =
                    _taskContext.getResourceStack();
                // The domain chooser is shown only for volume elements, matching domainChanged,
                // which acts only for RENAME_VE.
                if (_actionType == RENAME_VE) {
                    createDomainUI(this);
                }
                _physvolAndVeFinder = new XVMBrowser(_taskContext,
                                                   resourceStack,
                                                   "AbstractRenamePhysvolVe.Name",
                                                   _operandCategory,
                                                   _XVMBrowserItemTester,
                                                   false);
                addTaskComponent(_physvolAndVeFinder, "AbstractRenamePhysvolVe.Name");
                _taskContext.appendTaskDataVerifier("AbstractRenamePhysvolVe.Name",
                                                    _physvolAndVeFinder.getRequiredVerifier());
                // When the task is launched with operands, the first one is preselected in the
                // browser.
                if (getItemOperands() != null) {
                    _physvolAndVeFinder.setSelectedItem((Item) getItemOperands().firstElement());
                }

                // Create the new name text field.
                XVMNameTextField newNameTF =
                    new XVMNameTextField(resourceStack);
                addTaskComponent(newNameTF, "AbstractRenamePhysvolVe.NewName");
                _taskData.addTaskDataBinder(TD_NEW_NAME,
                                            new StringJTextComponentBinder(newNameTF));
                _taskContext.appendTaskDataVerifier(TD_NEW_NAME,
                                                    new TaskDataVerifier() {
                    public void dataOK(Object target,
                            ResultListener listener) {
                        // The selected item's type is passed, so the name check depends on what is
                        // selected when it runs.
                        XVM.verifyVEName(_taskContext,
                                         listener,
                                         _taskData.getString(TD_NEW_NAME),
                                         _physvolAndVeFinder.getSelectedItem().getLong("type"),
                                         resourceStack.getString("AbstractRenamePhysvolVe.NewName.typeStr"),
                                         resourceStack.getString("AbstractRenamePhysvolVe.NewName.label"),
                                         _operandCategoryName);
                    }
                });
            }
        });
    }

    public ResultViewPanel createResultViewPanel() {
        // This task provides no result view panel.
        return null;
    }

    /**
       This class provides the test for the XVMBrowser in order
       to determine selectable items.
     */
    public static final class RenameableVETester
        implements ItemTester {

        public ItemTestResult testItem(Item item) {
            // The type is cast to int for the switch. Type 0 passes only if both flag bits are
            // clear, types 2 to 4 always pass, and every other type, including 1, fails.
            switch ((int) item.getLong("type")) {
                case XVM.ItemAttrValues.VE_TYPE_VOLUME :
                    // Reject the item if either of these flag bits is set.
                    long flags = item.getLong("flags");
                    if ((flags & XVM.ItemAttrValues.VE_FLAG_OPEN) != 0) {
                        return ItemTestResult.TEST_FAILED;
                    }
                    if ((flags & XVM.ItemAttrValues.VE_FLAG_SNAPSHOT) != 0) {
                        return ItemTestResult.TEST_FAILED;
                    }
                    return ItemTestResult.TEST_PASSED;
                case XVM.ItemAttrValues.VE_TYPE_MIRROR :
                case XVM.ItemAttrValues.VE_TYPE_CONCAT :
                case XVM.ItemAttrValues.VE_TYPE_STRIPE :
                    return ItemTestResult.TEST_PASSED;
                default :
                    return ItemTestResult.TEST_FAILED;
            }
        }
    }

    /**
       Called when user selects a different administrative domain. When
       renaming a volume element, the operand category is updated and the
       _physvolAndVeFinder is told to set its category to the current category.
     */
    public void domainChanged(long domain) {
        if (_actionType == RENAME_VE) {
            HostContext hc = _taskContext.getHostContext();
            // The name and the category are updated together, so the browser and the new-name
            // verifier keep referring to the same domain category.
            _operandCategoryName = _domainCategoryName;
            _operandCategory = hc.getCategory(_domainCategoryName);
            // The browser is created only when the page's UI is built, so a domain change before
            // that updates just the category fields.
            if (_physvolAndVeFinder != null) {
                _physvolAndVeFinder.setCategory(_operandCategory);
            }
       }
    }

    /**
       This class provides the test for the XVMBrowser in order
       to determine selectable items.
     */
    public static final class RenameablePhysvolTester
        implements ItemTester {

        public ItemTestResult testItem(Item item) {
            // Pass only items of type 1 that have no slices.
            if (item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL &&
                item.getLong("numSlices") == 0L) {
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    }
}
