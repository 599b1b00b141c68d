/*
 * Declares a task with no behaviour of its own: its constructor only hands the task context to
 * AbstractDumbMetaTask.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.TaskContext;

public class OnlineReconfigurationWithMirrorTask extends AbstractDumbMetaTask
{
    private final static String CLASS_NAME = "OnlineReconfigurationWithMirrorTask";

    /**
     * Constructor - makes a new OnlineReconfigurationWithMirrorTask
     *
     * @param taskContext TaskContext
     */
    public OnlineReconfigurationWithMirrorTask(TaskContext taskContext)
    {
        super(taskContext);
    }
}
