/*
 * Declares a task built entirely on AbstractDumbMetaTask; its constructor only forwards the task
 * context.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.TaskContext;

public class CreateStripedMirrorTask extends AbstractDumbMetaTask {
    private static final String CLASS_NAME = "CreateStripedMirrorTask";

    public CreateStripedMirrorTask(TaskContext taskContext) {
	super(taskContext);
    }

}
