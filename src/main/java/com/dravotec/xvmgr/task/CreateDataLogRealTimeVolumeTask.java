/*
 * Declares a task whose behavior comes entirely from AbstractDumbMetaTask; it only forwards the
 * task context.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.TaskContext;

public class CreateDataLogRealTimeVolumeTask extends AbstractDumbMetaTask {
    private static final String CLASS_NAME = "CreateDataLogRealTimeVolumeTask";

    public CreateDataLogRealTimeVolumeTask(TaskContext taskContext) {
	super(taskContext);
    }
}
