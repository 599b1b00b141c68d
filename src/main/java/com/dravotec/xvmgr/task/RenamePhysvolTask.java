package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.TaskContext;

/**
 * This class implements the task of renaming a physvol.
 */
public class RenamePhysvolTask
    extends AbstractRenamePhysvolVeTask
{
    /**
     * The name of this class.
     */
    private static final String CLASS_NAME =
        "RenamePhysvolTask";

    /**
     * Construct a new <code>RenamePhysvolTask</code> instance.
     */
    public RenamePhysvolTask(TaskContext taskContext) {
        // Passes 0 here and 1 in RenameVeTask; the shared base class handles the rest.
        super(taskContext, RENAME_PHYSVOL);
    }

}
