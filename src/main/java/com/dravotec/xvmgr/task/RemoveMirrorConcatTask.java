package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * This class implements the task of removing a mirror or concat
 * that has a single child.  This is
 * done using the <code>collapse</code> command of
 * the <code>xvm</code> utility.
 */
public class RemoveMirrorConcatTask extends AbstractOperandsTask {

    /**
     * This initializer runs after the superclass constructor, so it sees the _taskContext that
     * constructor left.
     */
    ResourceStack _rs = _taskContext.getResourceStack();
    XVMBrowser _veFinder;

    /**
     * The list of VolumeElements to be removed.
     */
    private Vector _vesToRemove;

    /**
     * The name of the current class for diagnostic messages
     */
    private static final String CLASS_NAME = "RemoveMirrorConcatTask";

    /**
     * Construct a new <code>RemoveMirrorConcatTask</code> instance.
     */
    public RemoveMirrorConcatTask(TaskContext taskContext) {
        super(taskContext, OPERAND_VE);
    }

    // Task interface

    /**
     * The ok method is called when the
     * user presses the ok button and performs most of task functionality.
     */
    public void ok() {
        _taskContext.getTaskData();

        // The domain flag goes in before the subcommand, so the command reads as the flag, then
        // "collapse", then each qualified name after a single space. Two selected items give
        // "collapse" followed by two space-separated names.
        StringBuffer args = getDomainFlag();
        args.append("collapse");
        // All selected elements go to one collapse run, since the browser allows multiple
        // selection. With nothing selected the command would end at "collapse"; createUI registers
        // the browser's required verifier for this field.
        _vesToRemove = _veFinder.getSelectedItems();
        for (int i = 0; i < _vesToRemove.size(); i++) {
            Item ve = (Item)_vesToRemove.elementAt(i);
            args.append(" ");
            args.append(XVM.getQualifiedName(ve));
        }

        // Nothing is written to the stream, so it is closed at once. A failure to close is only
        // logged at debug level and the task still returns normally.
        OutputStream out =
            runPriv("xvm", args.toString());
        try {
            out.close();
        }
        catch (IOException e) {
            Log.debug(CLASS_NAME, "Error when closing runPriv output stream.");
        }
        return;
    }

    public ResultViewPanel createResultViewPanel() {
        return null;
    }

    public void registerPages() {
        final String pageNameSuffix;
        // A DOMAIN of 0 picks the local page resources and any other value picks the cluster ones.
        // The page is chosen once; later domain changes only swap the category.
        if (_taskContext.getTaskData().getLong("DOMAIN") == DOMAIN_LOCAL) {
            pageNameSuffix = "LocalPage";
        } else {
            pageNameSuffix = "ClusterPage";
        }

        appendPage(new TaskPage(_rs, pageNameSuffix) {
            public void createUI() {
                super.createUI();

                Log.trace(CLASS_NAME + ".createUI", "Running");

                // add volume element selection browser
                ResourceStack rs = _rs;
                // domainChanged skips the browser while _veFinder is null, so a change made here
                // only updates _operandCategory, which the browser below then reads.
                createDomainUI(this);

                _veFinder = new XVMBrowser
                    (_taskContext,
                     rs,
                     "RemoveMirrorConcat.veName",
                     _operandCategory,
                     new MirrorConcatItemTester(),
                     true); // allowMultipleSelections
                addTaskComponent(_veFinder, "RemoveMirrorConcat.veName");
                _taskContext.appendTaskDataVerifier("RemoveMirrorConcat.veName",
                    _veFinder.getRequiredVerifier());

                // Items the task was started on are preselected.
                if (getItemOperands() != null) {
                    _veFinder.setSelectedItems(getItemOperands());
                }
            }
        });
    }

    /**
     * Called when the domain selection changes and we need to
     * update the category we're reading from.
     * @param domain the new domain
     */
    public void domainChanged(long domain) {
        // The browser exists only once createUI has run, hence the null check.
        _operandCategory = _taskContext.getHostContext().
            getCategory(_domainCategoryName);

        if (_veFinder != null) {
            _veFinder.setCategory(_operandCategory);
        }
    }

    /**
     * Only type 2 or 3 with exactly one child passes. Zero or several children fail, so such items
     * cannot be chosen for collapse.
     */
    public static class MirrorConcatItemTester implements ItemTester {

        /**
         * Test the incoming item and pass the test only if
         * it is a concat/mirror with 1 child.
         * @param testItem The item that was selected
         */
        public ItemTestResult testItem(Item testItem) {
            final long type = testItem.getLong("type");

            if((type == XVM.ItemAttrValues.VE_TYPE_MIRROR || type == XVM.ItemAttrValues.VE_TYPE_CONCAT) &&
                testItem.getLong("numChildren") == 1) { // 1 child
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    }
}
