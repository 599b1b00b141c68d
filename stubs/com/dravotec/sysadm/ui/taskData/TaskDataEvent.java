// Framework replacement (stubs/): a key of a TaskData was bound or changed.
package com.dravotec.sysadm.ui.taskData;

public class TaskDataEvent extends java.util.EventObject {

    private final String _key;

    public TaskDataEvent(TaskData source, String key) {
        super(source);
        _key = key;
    }

    public TaskData getTaskData() { return (TaskData)getSource(); }

    public String getKey() { return _key; }
}
