/*
 * Statistics task that passes STAT_VE to AbstractModifyStatsTask and inherits all other behaviour.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.TaskContext;

public class ModifyStatsVeTask extends AbstractModifyStatsTask {

    private static final String CLASS_NAME = "ModifyStatsVeTask";

    public ModifyStatsVeTask(final TaskContext context) {
        super(context, STAT_VE);
    }
}
