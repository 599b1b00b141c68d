// Framework replacement (stubs/): how a task ended through taskDone; 1 = done, not every step finished.
package com.dravotec.sysadm.ui.event;

import com.dravotec.sysadm.util.ResultEvent;

public class TaskResult extends ResultEvent {

    public TaskResult(Object source, int result) { super(source, Integer.valueOf(result)); }
}
