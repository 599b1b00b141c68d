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

/**
 * This class implements the task of making an XFS filesystem on a
 * volume, with the privileged command xvmMkfsXfs.  The sizes of the
 * second page (in blocks) are passed only when the user asks for them.
 *
 * In selector mode (task data selectorFlag, set by the set-up task)
 * the volume comes from the task data veSelector, and the task waits
 * for the new filesystem and writes its selector to fsSelector.
 */
public class MakeFilesystemTask extends AbstractFilesystemTask {

    /**
     * The name of the current class for diagnostic messages
     */
    private static final String CLASS_NAME = "MakeFilesystemTask";

    /** The volume browser */
    XVMBrowser _volFinder;

    /** The volume the filesystem is made on, kept for the filesystem tester. */
    private Item _volume;

    /**
     * Used only in selector mode: matches the filesystem made on the
     * volume (its volume attribute is the volume's name, in the same
     * domain) and records its selector.
     */
    private ItemTester _fsTester = new ItemTester() {
        public ItemTestResult testItem(Item item) {
            if (_volume.getString("name").equals(item.getString("volume")) &&
                ((item.getLong("flags") & XVM.ItemAttrValues.FS_FLAG_CLUSTER) != 0) ==
                ((_volume.getLong("flags") & XVM.ItemAttrValues.VE_FLAG_CLUSTER) != 0)) {
                _taskData.setString(TD_FS_SELECTOR, item.getSelector());
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    };

    /**
     * Construct a new <code>MakeFilesystemTask</code> instance.
     */
    public MakeFilesystemTask(TaskContext taskContext) {
        super(taskContext);

        _taskData.setLong(TD_LOG_SIZE, DEFAULT_LOG_SIZE);
        _taskData.setBoolean(TD_SELECTOR_FLAG, false);
        _taskData.setString(TD_VE_SELECTOR, "");
        _taskData.setString(TD_VE_TYPE, "");
        _taskData.setString(TD_FS_SELECTOR, "");
    }

    /**
     * Adds the browser of volumes to the first page.
     */
    public void addVolOrFsFinder(TaskPage page, ResourceStack rs) {
        // The volume made by the set-up task is looked for in its own category.
        if (!_taskData.getString(TD_VE_TYPE).equals("")) {
            _operandCategory = _taskContext.getHostContext().
                getCategory(_taskData.getString(TD_VE_TYPE));
        }

        _volFinder = new XVMBrowser(_taskContext, rs,
                                    "MakeFilesystem.volName",
                                    _operandCategory,
                                    new VolumeTester(),
                                    false);
        page.addTaskComponent(_volFinder, "MakeFilesystem.volName");
        _taskContext.appendTaskDataVerifier("MakeFilesystem.volName",
                                            _volFinder.getRequiredVerifier());

        // The volume made by the set-up task, or else the first operand, is preselected.
        if (!_taskData.getString(TD_VE_SELECTOR).equals("")) {
            _volFinder.setSelectedItem(_taskData.getString(TD_VE_SELECTOR), null);
        } else if (getItemOperands() != null) {
            _volFinder.setSelectedItem((Item)getItemOperands().firstElement());
        }
    }

    /**
     * Make the filesystem, for example
     * "-s local:vol/v1 -d 20000 -l 1000 -r 0" when the sizes are given,
     * or "-s local:vol/v1" when they are not.
     */
    public void ok() {
        if (Log.isLevelOn(2)) {
            Log.debug(CLASS_NAME, "ok: " + _taskData.toString());
        }

        _volume = _volFinder.getSelectedItem();

        StringBuffer args = new StringBuffer("-s ");
        args.append(XVM.getQualifiedName(_volume, true));

        if (_taskData.getBoolean(TD_SET_OPTION)) {
            args.append(" -d ");
            args.append(_taskData.getLong(TD_DATA_REGION_SIZE));
            if (_taskData.getBoolean(TD_USE_LOG_SUBVOL)) {
                args.append(" -l ");
                args.append(_taskData.getLong(TD_LOG_SIZE));
            }
            args.append(" -r ");
            args.append(_taskData.getLong(TD_REAL_TIME_SECTION_SIZE));
        }

        Log.debug(CLASS_NAME, "firing " + XVM.Privcmds.MKFS_XFS + " " + args.toString());
        OutputStream out;
        if (!_taskData.getBoolean(TD_SELECTOR_FLAG)) {
            out = runPriv(XVM.Privcmds.MKFS_XFS, args.toString());
        } else {
            out = runPriv(XVM.Privcmds.MKFS_XFS, args.toString(),
                          _taskContext.getHostContext().getCategory(
                              XVM.CategoryNames.FILESYSTEM_CATEGORY),
                          _fsTester, 1);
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
     * Called when the domain selection changes; the browser reads the
     * volumes of the new domain.
     * @param domain the new domain
     */
    public void domainChanged(long domain) {
        _operandCategory = _taskContext.getHostContext().
            getCategory(_domainCategoryName);

        if (_volFinder != null) {
            _volFinder.setCategory(_operandCategory);
        }
    }

    /**
     * Passes the volumes (type 0) that are not open (flag 1).
     */
    public static class VolumeTester implements ItemTester {

        public ItemTestResult testItem(Item item) {
            if (item.getLong("type") == XVM.ItemAttrValues.VE_TYPE_VOLUME &&
                (item.getLong("flags") & XVM.ItemAttrValues.VE_FLAG_OPEN) == 0) {
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    }
}
