/*
 * Creates a concat volume element: the constructor fixes the element type to VE_TYPE_CONCAT, and
 * ok passes the command word "concat" to the inherited ok(StringBuffer).
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.xvmgr.XVM;

public class CreateConcatTask extends AbstractCreateVeTask {
    private static final String CLASS_NAME = "CreateConcatTask";

    public CreateConcatTask(TaskContext taskContext) {
	super(taskContext, XVM.ItemAttrValues.VE_TYPE_CONCAT);
    }

    public void ok() {
	ok(new StringBuffer("concat"));
    }
    
}
