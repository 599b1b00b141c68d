package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskInitFailedException;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * This class serves as the superclass of all tasks
 * that need to handle (possibly multiple) operands. It maintains the logic
 * of getting an operand category and vector full of items.
 */
public abstract class AbstractOperandsTask extends TaskWithDefaultDomain {

    private static final String CLASS_NAME = "AbstractOperandsTask";

    /**
     * These are the types of operands that can be used with the various
     * xvm tasks.
     */
    public final static short OPERAND_PHYSVOL = 0;
    /**
     * These values select the category branches in the constructor. Any other value reaches
     * Log.fatal.
     */
    public final static short OPERAND_VE = 1;
    public final static short OPERAND_FS = 2;

    private Vector _operands;
    private Vector _itemOperands;
    // The category of the operands for this task.
    protected Category _operandCategory;
    // The host context of this task.
    protected HostContext _hc;

    protected TaskContext _taskContext;

    /**
     * This variable tells us what the type of the operands are for this
     * task.
     */
    protected short _operandType;
    protected String _operandCategoryName;

    /**
     * Picks the operand category name for the given operand type.
     */
    public AbstractOperandsTask(TaskContext taskContext, short operandType) {
        super(taskContext);

	_taskContext = taskContext;
	_hc = _taskContext.getHostContext();

	_operandType = operandType;
	if (operandType == OPERAND_FS) {
	    _operandCategoryName =
		"com.dravotec.xvmgr.category.XVMFilesystemCategory";
	} else if (operandType == OPERAND_VE) {
	    _operandCategoryName =
		"com.dravotec.xvmgr.category.LocalVolumeElementCategory";
	} else if (operandType == OPERAND_PHYSVOL) {
	    _operandCategoryName =
		"com.dravotec.xvmgr.category.DiskCategory";
	} else {
	    // After this, _operandCategoryName stays null.
	    Log.fatal("AbstractOperandsTask unknown operand type " +
		       operandType);
	}
    }

    /**
     * Get the item operands, if any. This will be non-null if
     * an XVM location was passed as a parameter to an XVM task.
     */
    public Vector getItemOperands() {
	return _itemOperands;
    }

    /**
     * Verifies whether the prereqs are ok before checking privileges.
     * In AbstractOperandsTask, this ensures that operands are initialized.
     */
    public void verifyPrereqsBeforeCheckPrivs(final ResultListener listener) {
	// The operands are resolved only after the superclass prerequisites succeed. A failure there
	// goes straight to the caller's listener.
	super.verifyPrereqsBeforeCheckPrivs(new ResultListener() {
		public void succeeded(ResultEvent e) {
		    if (_operandType == OPERAND_VE) {
			// Only the first operand decides the category and DOMAIN. DOMAIN is 0 for the local
			// volume element category and 1 for any other type.
			if (_operands != null && _operands.size() > 0) {
			    ItemId id = (ItemId) _operands.elementAt(0);
			    _operandCategoryName = id.type;
			    TaskData taskData = _taskContext.getTaskData();

			    if (id.type.equals("com.dravotec.xvmgr.category." +
					       "LocalVolumeElementCategory")) {
				taskData.setLong("DOMAIN", DOMAIN_LOCAL);
			    } else {
				taskData.setLong("DOMAIN", DOMAIN_CLUSTER);
			    }
			} else if (_hc.getProductAttribute(
			    "com.dravotec.xvmgr", "DOMAIN").longValue()==DOMAIN_CLUSTER) {
			    _operandCategoryName = "com.dravotec.xvmgr.category." +
			    "ClusterVolumeElementCategory";
			}
		    }

		    Log.debug(CLASS_NAME, "getting category " +
			      _operandCategoryName);
		    // The lookup runs after the name may have been replaced above, so it uses the final
		    // category name.
		    _operandCategory = _hc.getCategory(_operandCategoryName);

		    // Without operands the listener gets a null event and _itemOperands stays null, which
		    // is what getItemOperands then returns.
		    if (_operands != null) {
			ItemId.getItemList(_operands, _hc, new ResultListener() {
				public void succeeded(ResultEvent e) {
				    Object[] itemArray =
					(Item[])e.getResult();
				    int n = itemArray.length;
				    Log.debug(CLASS_NAME, "getItemList succeeded " + n);

				    // setSize is needed before setElementAt. The item order follows the result
				    // array.
				    _itemOperands = new Vector(n);
				    _itemOperands.setSize(n);
				    for(int i = 0; i < n; i++) {
					_itemOperands.setElementAt(itemArray[i], i);
				    }

				    // The caller is notified only after _itemOperands is filled.
				    listener.succeeded(e);
				}

				// On failure the caller's listener is told, so the task does not start.
				public void failed(ResultEvent e) {
				    Log.fatal("AbstractOperandsTask ItemId.getItemList failed");
				    listener.failed(e);
				}
			    });
		    }
		    else {
			listener.succeeded(null);
		    }
		}

		public void failed(ResultEvent e) {
		    listener.failed(e);
		}
	    });
    }

    /**
     * Stores the operands of the task; they are turned into items
     * in verifyPrereqsBeforeCheckPrivs().
     * @param operands A Vector containing something appropriate
     * to describe the operands of the task.
     * @exception TaskInitFailedException Thrown if the task cannot
     * initialize from the passed parameter.
     */
    public void setOperands(Vector operands, Vector environment)
       throws TaskInitFailedException {
	Log.trace("AbstractOperandsTask.setOperands", "running");
	_operands = operands;
    }

    /**
     * Run the given list of commands, reporting progress along the way.
     * If any command fails, that will be reported as a failure of
     * the task.
     * When all commands succeed, the output of the last command
     * is reported as the success result of the task.
     * <strong>
     * The assumption is that each of the commands will run 'xvm foo'
     * of some sort.
     * </strong>
     * i.e. the same as the runPriv method, but starting with
     * the local command array.
     *
     * @param commands An array of command lines to try. The first failure
     * aborts the rest and is considered a task failure.
     */
    public void runPrivs(String[] commands) {
	_taskContext.busy(_taskContext.getResourceStack().getString(
			    "Task.Busy.performingTask"));
	// Progress restarts at 0 before the first command. commands must not be empty, because index 0
	// is read right away.
	_taskContext.setProgressValue(0);
	runPrivs((String[]) null, commands,  0);
    }

    /**
     * Like runPrivs(String[]), but specify the (fx) command also.
     * @param privcmds The privileged commands like "fx" to run
     * for the corresponding xvm command in commands.
     * @param commands The actual commands like "xvm...".
     */
    public void runPrivs(String[] privcmds, String[] commands) {
	_taskContext.busy(_taskContext.getResourceStack().getString(
			    "Task.Busy.performingTask"));
	_taskContext.setProgressValue(0);
	runPrivs(privcmds, commands,  0);
    }

    /**
     * Implementation of runPrivs(String[]).
     * @param commands The commands to run.
     * @param index The command to run.
     */
    private void runPrivs(final String[] privcmds,
			  final String[] commands, final int index) {
	// "xvm" is used unless privcmds has a non-null entry at this index. A non-null privcmds must
	// be at least as long as commands.
	String cmd = "xvm";
	if (privcmds != null && privcmds[index] != null) {
	    cmd = privcmds[index];
	}

	Log.debug(CLASS_NAME, cmd + " " + commands[index]);

	OutputStream os =
	    runPriv(cmd, commands[index], new ProcessListener() {
		    private StringBuffer outputText = new StringBuffer();
		    private StringBuffer errorText = new StringBuffer();

		    public void processOutputData(ProcessEvent evt) {
			// Output accumulates over all chunks of this command, and the progress string shows
			// everything received so far. Each command gets a fresh listener, so the success
			// result holds the last command's output only.
			outputText.append(new String(evt.getBytes()));
			_taskContext.setProgressString(outputText);
		    }

		    public void processErrorData(ProcessEvent evt) {
			errorText.append(new String(evt.getBytes()));
		    }

		    public void processExited(ProcessEvent evt) {
			if (evt.getExitCode() == 0) {
			    // Integer division. With 3 commands, progress after the second is 100*2/3 = 66,
			    // and the last always gives 100.
			    int progress =
				(100 * (index + 1)) / commands.length;

			    Log.debug(CLASS_NAME, "progress " + progress);
			    _taskContext.setProgressValue(progress);
			    if (index + 1 == commands.length) {
				ResultEvent
				    ev =
				    new ResultEvent(this,
						    RichTextComponent.
						    quoteString(
							outputText.toString().
							trim(), true));

				ev.setReason(RichTextComponent.
					     quoteString(
						 errorText.toString().trim(),
						 true));

				_taskContext.notBusy();
				taskSucceeded(ev);
			    } else {
				// The next command starts only from this exit callback, so commands run strictly
				// one after another. A nonzero exit ends the chain.
				runPrivs(privcmds, commands, index + 1);
			    }
			} else {
			    ResultEvent
				ev =
				new ResultEvent(this,
						RichTextComponent.
						quoteString(
						    outputText.toString().trim(),
						    true));

			    ev.setReason(RichTextComponent.
					 quoteString(
					     errorText.toString().trim(),
					     true));

			    _taskContext.notBusy();
			    taskFailed(ev);
			}
		    }
		});

	try {
	    // The stream is closed immediately, so no input is sent to the command.
	    os.close();
	}
	catch (IOException ie) {
	    Log.debug(CLASS_NAME, "Error when closing runPriv output stream.The exception is " +
		      ie);

	}
    }
}
