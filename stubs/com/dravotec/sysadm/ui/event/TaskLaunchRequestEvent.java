// Framework replacement (stubs/): a request to launch a task with operands (a Vector of ItemId, or null).
package com.dravotec.sysadm.ui.event;

import com.dravotec.sysadm.ui.TaskLoader;
import java.util.Vector;

public class TaskLaunchRequestEvent extends java.util.EventObject {

    private final TaskLoader _loader;
    private final Vector _operands;
    private final Vector _environment;

    public TaskLaunchRequestEvent(Object source, TaskLoader loader, Vector operands, Vector environment) {
        super(source);
        _loader = loader;
        _operands = operands;
        _environment = environment;
    }

    public TaskLoader getTaskLoader() { return _loader; }

    public Vector getOperands() { return _operands; }

    public Vector getEnvironment() { return _environment; }
}
