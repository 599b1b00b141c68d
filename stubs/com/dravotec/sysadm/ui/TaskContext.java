// Framework replacement (stubs/): what a task gets from its window: its data, resources, host,
// verifiers, and the busy, progress, error and question UI (through the window's UIContext).
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class TaskContext {

    private final HostContext _hc;
    private final ResourceStack _rs;
    private final UIContext _uic;
    private final TaskData _taskData = new TaskData();
    private final List<String> _verifierKeys = new ArrayList<String>();
    private final List<TaskDataVerifier> _verifiers = new ArrayList<TaskDataVerifier>();
    private Task _task;

    public TaskContext(HostContext hc, ResourceStack rs, UIContext uic) {
        _hc = hc;
        _rs = rs;
        _uic = uic;
    }

    void setTask(Task task) { _task = task; }

    public Task getTask() { return _task; }

    public TaskData getTaskData() { return _taskData; }

    public ResourceStack getResourceStack() { return _rs; }

    public HostContext getHostContext() { return _hc; }

    public UIContext getUIContext() { return _uic; }

    public synchronized void appendTaskDataVerifier(String key, TaskDataVerifier v) {
        _verifierKeys.add(key);
        _verifiers.add(v);
    }

    /** Puts v before the verifier of key where; with a null where, at the head of the list. */
    public synchronized void insertTaskDataVerifier(String where, String key, TaskDataVerifier v) {
        int i = where == null ? 0 : _verifierKeys.indexOf(where);
        if (i < 0) {
            i = _verifiers.size();
        }
        _verifierKeys.add(i, key);
        _verifiers.add(i, v);
    }

    /** Runs the verifiers in order; the first that fails ends the run with its event. */
    public void verifyTaskData(ResultListener l) {
        List<TaskDataVerifier> verifiers;
        synchronized (this) {
            verifiers = new ArrayList<TaskDataVerifier>(_verifiers);
        }
        verify(verifiers, 0, l);
    }

    private void verify(final List<TaskDataVerifier> verifiers, final int i, final ResultListener l) {
        if (i == verifiers.size()) {
            l.succeeded(new ResultEvent(_task));
            return;
        }
        verifiers.get(i).dataOK(_taskData, new ResultListener() {
            public void succeeded(ResultEvent e) { verify(verifiers, i + 1, l); }

            public void failed(ResultEvent e) { l.failed(e); }
        });
    }

    public void busy(String message) { _uic.busy(message); }

    public void notBusy() { _uic.notBusy(); }

    public void setProgressValue(int percent) { _uic.setProgressValue(percent); }

    public void setProgressString(CharSequence s) { _uic.setProgressString(s); }

    public void postError(String msg, ActionListener onDismiss) { _uic.postError(msg, onDismiss); }

    public void postQuestion(String msg, ActionListener yes, ActionListener no) {
        _uic.postQuestion(msg, yes, no, _rs.getString("UIContext.yes"), _rs.getString("UIContext.no"));
    }
}
