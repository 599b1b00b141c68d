// Framework replacement (stubs/): the sub-task of a TaskLaunchComponent (the source) changed state.
package com.dravotec.sysadm.ui.event;

public class TaskLaunchComponentEvent extends java.util.EventObject {

    /** The state of the sub-task: one of the TaskFrame states; 3 = completed. */
    public static class ComponentState {

        private final int _taskState;

        public ComponentState(int taskState) { _taskState = taskState; }

        public int getTaskState() { return _taskState; }
    }

    private final ComponentState _state;

    public TaskLaunchComponentEvent(Object source, int taskState) {
        super(source);
        _state = new ComponentState(taskState);
    }

    public ComponentState getComponentState() { return _state; }
}
