package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.TaskContext;

/**
 * This class implements the task of renaming a volume element.
 */
public class RenameVeTask
    extends AbstractRenamePhysvolVeTask
{
    /**
     * The name of this class.
     */
    private static final String CLASS_NAME =
        "RenameVeTask";

    /**
     * Construct a new <code>RenameVeTask</code> instance.
     */
    public RenameVeTask(TaskContext taskContext) {
        // Passes 1 here and 0 in RenamePhysvolTask to the shared base class.
        super(taskContext, RENAME_VE);
    }
}
