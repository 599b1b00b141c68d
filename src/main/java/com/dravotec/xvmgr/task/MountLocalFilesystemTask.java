/*
 * Presents one page for choosing a filesystem that is not flagged as mounted, editing its mount
 * point and options, and deciding whether to save the mount information. It then runs the
 * privileged xvmMountfs command from those choices. The constructor seeds four task-data keys, and
 * createUI builds the browser and the fields bound to those keys. A selection listener copies the
 * chosen filesystem's mountPt and mountOpt attributes into the same keys, and ok() reads the
 * browser selection and task data back to build the argument string. The nested FsItemTester
 * rejects CXFS filesystems as well as mounted ones, a stricter rule than the tester the page uses.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.FilteredTextField;
import com.dravotec.sysadm.ui.RCheckBox;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.BooleanAbstractButtonBinder;
import com.dravotec.sysadm.ui.taskData.StringJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 *  MountLocalFilesystemTask. Mounts the selected local filesystem on the specified mount point; also gives you the option to
 *  update the host's filesystem table with this information.
 */


public class MountLocalFilesystemTask extends AbstractOperandsTask
{
    /**
     * Prefix for the trace and debug log lines written by this task.
     */
    private final static String CLASS_NAME = "MountLocalFilesystemTask";

    /** mountpoint taskDataField name */
    private final static String TD_FS_MOUNTPOINT = "mountpoint";

    /** mountoptions taskDataField name */
    private final static String TD_FS_MOUNTOPTIONS = "mountoption";

    /** savemountInfo taskDataField name */
    private final static String TD_SAVE_MOUNT_INFO = "savemountInfo";

    /** fsSelector taskDataField name */
    private final static String TD_FS_SELECTOR = "fsSelector";

    /**
     * References captured in the constructor; _taskData holds the values shared between the page's
     * widgets, the selection listener and ok().
     */
    TaskContext _taskContext;
    TaskData _taskData;
    private ResourceStack _rs;

    // The filesystem category
    Category _fsCategory;

    // The filesystem selector browser
    XVMBrowser _fsFinder;

    // The selected filesystem name and mount point
    private String _fsName;
    /**
     * Both are written only by ok(), while it builds the command arguments.
     */
    private String _fsMountPt;


    /**
     * Constructor
     *
     * @param taskContext TaskContext
     */
    public MountLocalFilesystemTask(TaskContext taskContext)
    {
        super(taskContext, OPERAND_FS);
        _taskContext = taskContext;
        _taskData = _taskContext.getTaskData();
        _rs = _taskContext.getResourceStack();

        // The category is looked up by its fully qualified class name, and the browser lists its
        // items.
        _fsCategory = _taskContext.getHostContext().getCategory("com.dravotec.xvmgr.category.XVMFilesystemCategory");

        // Defaults: empty mount point, options and remembered selection, with the save box
        // checked, so an unchanged form builds the command without -n.
        _taskData.setString(TD_FS_MOUNTPOINT,"");
        _taskData.setString(TD_FS_MOUNTOPTIONS,"");
        _taskData.setBoolean(TD_SAVE_MOUNT_INFO,true);
        _taskData.setString(TD_FS_SELECTOR,"");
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

                // Kept in a field because ok() later reads its selected item from it.
                _fsFinder = new XVMBrowser(_taskContext, stack,
                                           "MountLocalFilesystem.fsName",
                                           _fsCategory,
                                           new ItemTester()
                {
                    /**
                     * testItem - A filesystem can be selected unless
                     *            flag 0x8 is set
                     */
                    public ItemTestResult testItem(Item item)
                    {
                        // A missing flags attribute is treated as 0, so an item without one
                        // passes.
                        long itemFlags = 0;
                        Attribute flagsAttr = item.getAttr("flags");
                        if (flagsAttr != null)
                        {
                            itemFlags = flagsAttr.longValue();
                        }

                        if ( (itemFlags & XVM.ItemAttrValues.FS_FLAG_MOUNTED) == 0 )
                        {
                            return ItemTestResult.TEST_PASSED;
                        }
                        else
                        {
                            return ItemTestResult.TEST_FAILED;
                        }
                    }
                }, false);
                addTaskComponent(_fsFinder, "MountLocalFilesystem.fsName");

                // Require a selection in the filesystem finder
                _taskContext.appendTaskDataVerifier("MountLocalFilesystem.fsName",
                                                    _fsFinder.getRequiredVerifier());

                // restore the selection of the filesystem finder
                if (!_taskData.getString(TD_FS_SELECTOR).equals(""))
                {
                    // Reached only when TD_FS_SELECTOR is non-empty; with the constructor's empty
                    // default this step is skipped.
                    _fsFinder.setSelectedItem(_taskData.getString(TD_FS_SELECTOR), null);
                }

                // add a XVMBrowser listener so we can inspect the current selection
                _fsFinder.addListener(new XVMBrowser.Listener()
                {
                    public void selectionChanged(XVMBrowser finder)
                    {
                        // Each selection change overwrites the mount point and options keys,
                        // replacing anything typed into the fields bound to them below.
                        Item selectedFS = _fsFinder.getSelectedItem();

                        // A cleared selection blanks both values instead of leaving the previous
                        // filesystem's values in place.
                        if (null == selectedFS)
                        {
                            _taskData.setString(TD_FS_MOUNTPOINT, "");
                            _taskData.setString(TD_FS_MOUNTOPTIONS, "");
                        }
                        else
                        {
                            // load the filesystem mountpoint and mount options
                            Attribute mountpointAttr = selectedFS.getAttr("mountPt");
                            // A missing attribute becomes an empty string rather than null, which
                            // keeps the equals("") test in ok() valid.
                            if (null == mountpointAttr)
                            {
                                _taskData.setString(TD_FS_MOUNTPOINT, "");
                            }
                            else
                            {
                                _taskData.setString(TD_FS_MOUNTPOINT, mountpointAttr.stringValue());
                            }

                            Attribute mountoptionAttr = selectedFS.getAttr("mountOpt");
                            if (null == mountoptionAttr)
                            {
                                _taskData.setString(TD_FS_MOUNTOPTIONS, "");
                            }
                            else
                            {
                                _taskData.setString(TD_FS_MOUNTOPTIONS, mountoptionAttr.stringValue());
                            }
                        }
                    }
                });

                FilteredTextField mountPtField = new FilteredTextField(
                    stack.getInt("MountLocalFilesystem.mountPtFieldLength"));
                addTaskComponent(mountPtField, "MountLocalFilesystem.mountPtFieldLabel");
                _taskData.addTaskDataBinder(TD_FS_MOUNTPOINT, new StringJTextComponentBinder(mountPtField));

                FilteredTextField mountOptField = new FilteredTextField(
                    stack.getInt("MountLocalFilesystem.mountOptFieldLength"), ',');
                // Unlike the mount point, the options field is added as optional; ok() substitutes
                // rw when the options are empty.
                addOptionalTaskComponent(mountOptField, "MountLocalFilesystem.mountOptFieldLabel");
                _taskData.addTaskDataBinder(TD_FS_MOUNTOPTIONS, new StringJTextComponentBinder(mountOptField));

                RCheckBox savemountInfo = new RCheckBox(stack.getString("MountLocalFilesystem.saveMountInfo"));
                _taskData.addTaskDataBinder(TD_SAVE_MOUNT_INFO, new BooleanAbstractButtonBinder(savemountInfo));
                addTaskComponent(savemountInfo, "MountLocalFilesystem.saveMountInfo");

                // Runs after the restore above, so the first operand replaces any restored
                // selection; a non-null vector must hold at least one item because firstElement()
                // is called.
                Vector items = getItemOperands();
                if (items != null)
                {
                    // Preselect the first filesystem passed to this task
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

        // Worked example: name fs1, mount point /mnt/a, empty options and the save box cleared
        // give "-c -s fs1 -d /mnt/a -o rw -t xfs -n".
        StringBuffer args = new StringBuffer("-c -s ");

        // Uses the browser's current item, which the required verifier registered in createUI
        // makes mandatory.
        _fsName = _fsFinder.getSelectedItem().getString("name");
        args.append(_fsName);

        args.append(" -d ");
        // The mount point is taken from task data, so it is either the attribute copied by the
        // listener or the user's edit of it.
        _fsMountPt = _taskData.getString(TD_FS_MOUNTPOINT);
        args.append(_fsMountPt);

        args.append(" -o ");
        if (_taskData.getString(TD_FS_MOUNTOPTIONS).equals(""))
        {
            args.append("rw");
        }
        else
        {
            args.append(_taskData.getString(TD_FS_MOUNTOPTIONS));
        }

        // The filesystem type passed is always xfs.
        args.append(" -t xfs");

        // -n is appended only when the save box is cleared.
        if (!_taskData.getBoolean(TD_SAVE_MOUNT_INFO))
        {
            args.append(" -n");
        }

        Log.debug(CLASS_NAME, "firing xvmMountfs " + args.toString());
        // The returned stream is closed straight away because nothing is written to the command's
        // input.
        OutputStream os = runPriv("xvmMountfs", args.toString());
        try
        {
            os.close(); // close the input stream of the privileged command
        }
        catch (IOException ioe)
        {
            // A close failure is only logged; ok() still returns normally.
            Log.debug(CLASS_NAME, "Error when closing runPriv output stream.");
        }
    }

    public ResultViewPanel createResultViewPanel()
    {
        return null;
    }

    /**
     * FsItemTester class
     */
    public static class FsItemTester
        implements ItemTester
    {
        /**
         * Passes only when both FS_FLAG_MOUNTED and FS_FLAG_CXFS_FS are clear; a missing flags
         * attribute counts as 0 and passes.
         */
        public ItemTestResult testItem(Item item)
        {
            long itemFlags = 0;
            Attribute flagsAttr = item.getAttr("flags");
            if (flagsAttr != null)
            {
                itemFlags = flagsAttr.longValue();
            }

            if ( (itemFlags & XVM.ItemAttrValues.FS_FLAG_MOUNTED) == 0 &&
                 (itemFlags & XVM.ItemAttrValues.FS_FLAG_CXFS_FS) == 0 )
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
