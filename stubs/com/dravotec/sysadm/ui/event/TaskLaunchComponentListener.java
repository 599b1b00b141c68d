// Framework replacement (stubs/): hears the state changes of a TaskLaunchComponent's sub-task.
package com.dravotec.sysadm.ui.event;

public interface TaskLaunchComponentListener {
    void taskLaunchComponentStateChanged(TaskLaunchComponentEvent evt);
}
