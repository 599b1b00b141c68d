// Framework replacement (stubs/): a button (the sub-task's title) and a status text on a task page.
// The button launches the sub-task in a TaskFrame of its own: the in-bindings copy this task's data
// into the sub-task's once it is made, and on completion (state 3) the out-bindings copy the
// sub-task's data back. Listeners hear every state change of the sub-task.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.ResourceStack;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TaskLaunchComponent extends JPanel {

    private final TaskLoader _loader;
    private final TaskData _taskData;
    private final TaskLaunchRequestListener _tl;
    private final ItemViewLaunchRequestListener _il;
    private final JButton _button;
    private final JLabel _status = new JLabel();
    private final List<String[]> _in = new ArrayList<String[]>();
    private final List<String[]> _out = new ArrayList<String[]>();
    private final List<TaskLaunchComponentListener> _listeners = new ArrayList<TaskLaunchComponentListener>();
    private TaskFrame _subFrame;

    public TaskLaunchComponent(TaskContext tc, TaskLoader tl, TaskData td, String name, ResourceStack rs,
                               TaskLaunchRequestListener tlrl, ItemViewLaunchRequestListener ivlrl) {
        super(new FlowLayout(FlowLayout.LEFT, 5, 0));
        setName(name);
        _loader = tl;
        _taskData = td;
        _tl = tlrl;
        _il = ivlrl;
        _button = new JButton(tl.getResourceStack().getString("Task.title"));
        _button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { launch(); }
        });
        add(_button);
        add(_status);
    }

    /** Copies thisTaskKey of this task's data to subTaskKey of the sub-task's before it starts. */
    public void addInTaskDataBinding(String thisTaskKey, String subTaskKey) {
        _in.add(new String[] { thisTaskKey, subTaskKey });
    }

    /** Copies subTaskKey of the sub-task's data to thisTaskKey of this task's when it completes. */
    public void addOutTaskDataBinding(String subTaskKey, String thisTaskKey) {
        _out.add(new String[] { subTaskKey, thisTaskKey });
    }

    public void addTaskLaunchComponentListener(TaskLaunchComponentListener l) { _listeners.add(l); }

    /** Shows text beside the button, the window grown to fit it. */
    public void setStatus(String text) {
        _status.setText(text);
        TaskFrame.pack(SwingUtilities.getWindowAncestor(this));
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _button.setEnabled(enabled);
    }

    /** What the button does: launches the sub-task, unless it is already up; returns its frame. */
    public TaskFrame launch() {
        if (_subFrame != null) {
            int state = _subFrame.getState();
            if (state == TaskFrame.STARTING || state == TaskFrame.OPEN || state == TaskFrame.RUNNING) {
                return _subFrame;
            }
        }
        final TaskFrame f = new TaskFrame(_loader, new UIContext(), _tl, _il);
        _subFrame = f;
        f.addStateListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                int state = f.getState();
                if (state == TaskFrame.COMPLETED) {
                    copy(_out, f.getTaskContext().getTaskData(), _taskData);
                }
                TaskLaunchComponentEvent evt = new TaskLaunchComponentEvent(TaskLaunchComponent.this, state);
                for (TaskLaunchComponentListener l : new ArrayList<TaskLaunchComponentListener>(_listeners)) {
                    l.taskLaunchComponentStateChanged(evt);
                }
            }
        });
        f.start(null, null, new Runnable() {
            public void run() { copy(_in, _taskData, f.getTaskContext().getTaskData()); }
        });
        return f;
    }

    /** Copies each binding's first key of from to its second key of to; unset keys are left out. */
    private static void copy(List<String[]> bindings, TaskData from, TaskData to) {
        for (String[] b : bindings) {
            Attribute a = from.getAttr(b[0]);
            if (a != null) {
                to.setAttr(b[1], a);
            }
        }
    }
}
