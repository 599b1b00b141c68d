// Framework replacement (stubs/): hears the changes of one key of a TaskData.
package com.dravotec.sysadm.ui.taskData;

public interface TaskDataBinder {
    void taskDataChanged(TaskDataEvent e);
}
