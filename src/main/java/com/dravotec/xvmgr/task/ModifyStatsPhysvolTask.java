/*
 * Statistics task that passes STAT_PHYSVOL to AbstractModifyStatsTask and inherits all other
 * behaviour.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.TaskContext;

public class ModifyStatsPhysvolTask extends AbstractModifyStatsTask {

    private static final String CLASS_NAME = "ModifyStatsPhysvolTask";

    public ModifyStatsPhysvolTask(final TaskContext context) {
        super(context, STAT_PHYSVOL);
    }
}
