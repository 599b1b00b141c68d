package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.ResourceStack;

import java.text.MessageFormat;

/**
 * Base class for subvolume tasks.
 */
public abstract class AbstractSubvolTask
  extends AbstractOperandsTask {

    /**
     * ResourceStack.
     */
    protected ResourceStack _rs;

    /**
     * TaskData.
     */
    protected TaskData _taskData;

    /**
     * User ID.
     */
    protected static final String TD_USER_ID = "user_id";

    /**
     * Group ID.
     */
    protected static final String TD_GROUP_ID = "group_id";

    /**
     * Permissions Mode.
     */
    protected static final String TD_SUBVOL_MODE = "subvol_mode";

    /**
     * Constructor.
     * @param tc a TaskContext.
     */
    public AbstractSubvolTask(
        final TaskContext tc) {

        super(tc, OPERAND_VE);

        _rs = tc.getResourceStack();

        _taskData = _taskContext.getTaskData();

        // default owner and group ids
        _taskData.setLong(TD_USER_ID, 0L);
        _taskData.setLong(TD_GROUP_ID, 0L);
    } // end AbstractSubvolTask()

    /**
     * Verifies that the mode is empty or an octal number of at most four
     * digits.
     *
     * @return null if valid, otherwise an error message.
     */
    public String
        verifyMode(final String mode) {

        // Modes are optional so "" is a valid mode.
        if (mode.equals("")) {
            return null;
        }

        // Length is checked before parsing, so "01777" is rejected even though it is valid octal,
        // while "0755" passes.
        if (mode.length() > 4) {
            return MessageFormat.format(_rs.getString("Error.invalidMode"),
                                        mode);
        }

        try {
            // Radix 8 rejects the digits 8 and 9, so "0789" fails. The parsed value is not kept;
            // only the check matters.
            Integer.parseInt(mode, 8);
            return null;
        }
        catch (NumberFormatException nfe) {
            return MessageFormat.format(_rs.getString("Error.invalidMode"),
                                        mode);
        }
    }

    /**
     * Perform the OK operation on the Xpanels.
     */
    public abstract void ok();

    /**
     * Creates the pages.
     */
    public abstract void registerPages();

    /**
     * Returns the ResultViewPanel component.
     *
     * @return a ResultViewPanel.
     */
    public abstract ResultViewPanel createResultViewPanel();
}
