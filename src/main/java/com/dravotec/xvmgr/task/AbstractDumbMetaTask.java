package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.Task;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.ResourceStack;

/**
 * Task with one empty page whose ok() reports success without running anything.
 */
public abstract class AbstractDumbMetaTask extends Task {

    private static final String CLASS_NAME = "AbstractDumbMetaTask";

    protected TaskContext _taskContext;    // saved in ctor
    protected TaskData _taskData;       // saved in ctor
    protected ResourceStack _rs;        // saved in ctor

    /**
     * Create a new task object.
     * 
     * @param taskContext super tasks require a task context for initialization.
     */
    public AbstractDumbMetaTask(TaskContext taskContext) {
        super(taskContext);

        _taskContext = taskContext;
        _rs = _taskContext.getResourceStack();
        _taskData = _taskContext.getTaskData();
    }

    /**
     * Registers a single empty form page.
     */
    public void registerPages() {
	// The "Form" page shows only what TaskPage.createUI adds itself.
	appendPage(new TaskPage(_rs, "Form") {
            
		public void createUI() {

		    super.createUI();
		}
	    });
	
    }

    /**
     * Completes the task immediately as succeeded.
     */
    public void ok() {
	// Success is reported with a null result, and no command is run.
	taskSucceeded(null);
    }

    /**
     * You probably do not need to override this method.
     *
     * @see com.dravotec.sysadm.ui.Task#createResultViewPanel
     */
    public ResultViewPanel createResultViewPanel() {
        return null; // no result view panel by default
    }

}
