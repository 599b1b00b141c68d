/*
 * Declares a task built entirely on AbstractDumbMetaTask; its constructor just forwards the task
 * context.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.TaskContext;

public class CreateDataLogVolumeTask extends AbstractDumbMetaTask {
    private static final String CLASS_NAME = "CreateDataLogVolumeTask";

    public CreateDataLogVolumeTask(TaskContext taskContext) {
	super(taskContext);
    }
}
