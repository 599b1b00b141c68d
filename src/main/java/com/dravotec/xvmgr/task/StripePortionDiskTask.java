package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.TaskContext;

/**
 * A task for creating a stripe on a portion of a disk.
 */
public class StripePortionDiskTask extends AbstractDumbMetaTask {

    /**
     * Name of class for debugging purposes.
     */
    private static final String CLASS_NAME =
        "StripePortionDiskTask";

    /**
     * Adds nothing beyond AbstractDumbMetaTask apart from its own CLASS_NAME.
     */
    public StripePortionDiskTask(TaskContext taskContext) {
        super(taskContext);
    }
}
