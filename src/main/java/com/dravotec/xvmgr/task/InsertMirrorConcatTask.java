/*
 * Builds and runs a privileged xvm insert command that places a mirror or a concat above virtual
 * elements the user chooses. registerPages builds one page holding the domain controls, an
 * XVMBrowser filtered by ApplicableItemTester and a two-button radio group bound to the task data
 * key "type". ok reads that key and the browser's selection, joins them after the domain flag into
 * one argument string and hands it to runPriv. domainChanged keeps the browser's category in step
 * with the chosen domain once the page exists.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.InternalTaskPage;
import com.dravotec.sysadm.ui.RButtonGroup;
import com.dravotec.sysadm.ui.RRadioButton;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.LongRButtonGroupBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.swing.Box;

public class InsertMirrorConcatTask extends AbstractOperandsTask {

    /**
     * Field initializers run after the superclass constructor returns, so _taskContext must be set
     * by then; both fields are ready when the constructor body runs.
     */
    TaskData _taskData = _taskContext.getTaskData();

    ResourceStack _rs = _taskContext.getResourceStack();

    /**
     * Assigned only in createUI, so it stays null until the page is built; domainChanged checks
     * for that, while ok relies on the page having been created.
     */
    XVMBrowser _childrenFinder;

    private Vector _children;

    private static final String TD_BUTTON_ID = "type";

    private static final long BUTTON_MIRROR = 0;

    private static final long BUTTON_CONCAT = 1;

    private static final String CLASS_NAME = "InsertMirrorConcatTask";

    public InsertMirrorConcatTask(final TaskContext context) {
        super(context, OPERAND_VE);
        // Mirror is the default until the radio group binder changes the value.
        _taskData.setLong(TD_BUTTON_ID, BUTTON_MIRROR);
    } // InsertMirrorConcatTask constructor

    public void ok() {
        if (Log.isLevelOn(2))
            Log.debug(CLASS_NAME, "ok: " + _taskData.toString());

        // The domain flag text is extended in place, so the subcommand follows it; for a concat
        // over two selected items A and B the string ends in "insert concat A B", each name coming
        // from XVM.getQualifiedName.
        StringBuffer args = getDomainFlag();

        args.append("insert ");
        // Any value other than BUTTON_MIRROR (0) is sent as concat.
        args.append((_taskData.getLong(TD_BUTTON_ID) == BUTTON_MIRROR ? "mirror" : "concat"));

        _children = _childrenFinder.getSelectedItems();

        for (int i = 0; i < _children.size(); i++) {
            Item t = (Item)_children.elementAt(i);

            args.append(" ");
            args.append(XVM.getQualifiedName(t));
        } // for all children
        // Nothing is written to the stream runPriv returns; it is closed straight away, and a
        // failure to close is only logged.
        final OutputStream os = runPriv("xvm", args.toString());

        try {
            os.close();
        }
        catch (IOException e) {
            Log.debug(CLASS_NAME,
                    "Error when closing runPriv output stream.The exception is " + e);
        }
    } // ok()

    public ResultViewPanel createResultViewPanel() {
        return null;
    }

    public void registerPages() {
        appendPage(new TaskPage(_rs, "Page1") {
            public void createUI() {
                super.createUI();
                Log.trace(CLASS_NAME + ".createUI", "Running");
                final ResourceStack rs = _rs;

                createDomainUI(this);

                // ApplicableItemTester decides which items of the operand category the browser
                // offers.
                _childrenFinder = new XVMBrowser(_taskContext, rs, "InsertMirrorConcat.children",
                        _operandCategory, new ApplicableItemTester(), true);
                addTaskComponent(_childrenFinder, "InsertMirrorConcat.children");

                // Registers the browser's own required verifier as a task data check under the
                // same key used for the component.
                _taskContext.appendTaskDataVerifier("InsertMirrorConcat.children",
                        _childrenFinder.getRequiredVerifier());

                TaskPage typePage = new InternalTaskPage(rs, "typePanel");

                // This is the button panel
                final Box bb = Box.createHorizontalBox();

                typePage.addTaskComponent(bb);

                addTaskComponent(typePage, "InsertMirrorConcat.buttonGroup");

                final RRadioButton mirrorButton = new RRadioButton(rs.getString("InsertMirrorConcat.mirror"));

                bb.add(mirrorButton);
                bb.add(Box.createHorizontalStrut(5));

                final RRadioButton concatButton = new RRadioButton(rs.getString("InsertMirrorConcat.concat"));

                bb.add(concatButton);

                // Buttons join the group mirror first and concat second, the same order as the
                // values 0 and 1 of BUTTON_MIRROR and BUTTON_CONCAT that ok tests.
                final RButtonGroup g = new RButtonGroup();

                g.add(mirrorButton);
                g.add(concatButton);

                _taskData.addTaskDataBinder(TD_BUTTON_ID, new LongRButtonGroupBinder(g));

                // Operands handed to the task at launch become the initial selection.
                if (getItemOperands() != null) {
                    _childrenFinder.setSelectedItems(getItemOperands());
                }
            } // createUI
        });
    } // registerPages

    public void domainChanged(final long newDomain) {
        _operandCategory = _taskContext.getHostContext().getCategory(_domainCategoryName);

        if (_childrenFinder != null) {
            _childrenFinder.setCategory(_operandCategory);
        }
    }

    public static class ApplicableItemTester implements ItemTester {
        public ApplicableItemTester() {
            super();
        }

        public ItemTestResult testItem(final Item t) {
            final long type = t.getLong("type");
            final ItemTestResult result;

            // Only mirror, concat, stripe and slice elements pass; every other type, subvolumes
            // included, fails.
            if ((type == XVM.ItemAttrValues.VE_TYPE_MIRROR) || (type == XVM.ItemAttrValues.VE_TYPE_CONCAT)
                    || (type == XVM.ItemAttrValues.VE_TYPE_STRIPE) || (type == XVM.ItemAttrValues.VE_TYPE_SLICE)) {
                result = ItemTestResult.TEST_PASSED;
            }
            else {
                result = ItemTestResult.TEST_FAILED;
            }

            return result;
        } // testItem()
    } // ApplicableItemTester
} // InsertMirrorConcatTask
