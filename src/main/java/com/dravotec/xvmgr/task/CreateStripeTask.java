/*
 * Creates a stripe volume element with a stripe unit the user can set. The constructor stores the
 * default unit in task data and registers a verifier that accepts only units from
 * MIN_STRIPE_UNIT_SIZE to MAX_STRIPE_UNIT_SIZE inclusive. createMidAdditionalUI binds an integer
 * field to the same task-data key. ok appends "-unit" with the stored value and passes the buffer
 * to the inherited ok(StringBuffer).
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.IntegerTextField;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.LongJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.XVM;

import java.text.MessageFormat;

public class CreateStripeTask extends AbstractCreateVeTask {
    private static final String CLASS_NAME = "CreateStripeTask";

    public CreateStripeTask(TaskContext taskContext) {
	super(taskContext, XVM.ItemAttrValues.VE_TYPE_STRIPE);
        _taskData.setLong(TD_VE_STRIPE_UNIT, DEFAULT_STRIPE_UNIT);

	_taskContext.appendTaskDataVerifier(
	    TD_VE_STRIPE_UNIT, 
	    new TaskDataVerifier() {
		public void dataOK(java.lang.Object object,
				   ResultListener resultListener) {

		    // Is the stripe unit within range?
		    long stripeUnit = _taskData.getLong(TD_VE_STRIPE_UNIT);
		    // Both bounds are inclusive: 1 and 65536 pass, while 0 or 65537 fail with a message
		    // naming both limits.
		    if (stripeUnit >= MIN_STRIPE_UNIT_SIZE &&
			stripeUnit <= MAX_STRIPE_UNIT_SIZE) {
			resultListener.succeeded(null);
		    } else {
			ResultEvent result = 
			    new ResultEvent (this);
			result.setReason
			    (MessageFormat.format (
				_rs.getString("Error.invalidStripeUnit"),
				new Object[] {
				    String.valueOf(MIN_STRIPE_UNIT_SIZE),
				    String.valueOf(MAX_STRIPE_UNIT_SIZE)
			    }));
			resultListener.failed(result);
			return;
		    }
		}});
    }

    public void ok() {

	// With the default unit the argument becomes "stripe -unit 128".
	StringBuffer buf = new StringBuffer("stripe");

        // -stripe unit
        buf.append(" -unit " + 
                     _taskData.getLong(TD_VE_STRIPE_UNIT));

	ok(buf);
    }
    
    // 
    // createMidAdditionalUI()
    // 

    public void createMidAdditionalUI(TaskPage myTaskPage, ResourceStack rs) {
	// The field width comes from the resource stack. The binder links the field's text to the
	// stripeUnit entry that ok and the verifier read.
	final IntegerTextField stripeSizeTextField = 
	    new IntegerTextField
	    (_rs.getInt("CreateStripe.StripeSizeLength"));

	myTaskPage.addTaskComponent(stripeSizeTextField, "CreateStripe.StripeSize");

	_taskData.addTaskDataBinder(TD_VE_STRIPE_UNIT,
	    new LongJTextComponentBinder(stripeSizeTextField));
    }

    // task data constants
    private static final String TD_VE_STRIPE_UNIT  = "stripeUnit";

    // min and max size of a stripe unit
    private static final long MIN_STRIPE_UNIT_SIZE = 1L;
    private static final long MAX_STRIPE_UNIT_SIZE = 65536L;

    // default stripe unit
    private static final long DEFAULT_STRIPE_UNIT = 128L;

}
