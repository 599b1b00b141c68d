// Framework replacement (stubs/): runs a task's life and shows its pages (one tab each) in a window
// with OK and Cancel: setOperands, verifyPrereqsBeforeCheckPrivs, checkPrivs,
// verifyPrereqsAfterCheckPrivs, registerPages and createUI; on OK the verifiers in order, then ok().
// A succeeded or done task closes the window; a failed one shows its reason and stays open.
// In a headless run there is no window; pressOK, pressCancel and waitForState drive it.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TaskFrame {

    /** The task's states. */
    public static final int STARTING = 0, OPEN = 1, RUNNING = 2, COMPLETED = 3, FAILED = 4, CANCELLED = 5;

    private final TaskLoader _loader;
    private final UIContext _uic;
    private final TaskLaunchRequestListener _tl;
    private final ItemViewLaunchRequestListener _il;
    private final TaskContext _tc;
    private Task _task;
    private final JPanel _content = new JPanel(new BorderLayout());
    private final JTabbedPane _tabs = new JTabbedPane();
    private final JButton _ok;
    private final JButton _cancel;
    private JFrame _window;
    private final Set<TaskPage> _created = new HashSet<TaskPage>();
    private boolean _pagesShown;
    private boolean _syncing;
    private boolean _pagesDirty;
    private int _state = STARTING;
    private ResultEvent _result;
    private final List<ChangeListener> _listeners = new ArrayList<ChangeListener>();

    /** Opens the task of ev with ev's operands; the int is not used. Returns the task's frame. */
    public static TaskFrame launchTaskFrame(TaskLaunchRequestEvent ev, UIContext uic, int flags,
                                            TaskLaunchRequestListener tl, ItemViewLaunchRequestListener il) {
        TaskFrame f = new TaskFrame(ev.getTaskLoader(), uic, tl, il);
        f.start(ev.getOperands(), ev.getEnvironment(), null);
        return f;
    }

    TaskFrame(TaskLoader loader, UIContext uic, TaskLaunchRequestListener tl,
                      ItemViewLaunchRequestListener il) {
        _loader = loader;
        _uic = uic;
        _tl = tl;
        _il = il;
        ResourceStack rs = loader.getResourceStack();
        _tc = new TaskContext(loader.getHostContext(), rs, uic);
        _uic.setDialogTitle(rs.getString("Task.title"));
        _ok = new JButton(rs.getString("TaskFrame.ok"));
        _cancel = new JButton(rs.getString("TaskFrame.cancel"));
        _ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { pressOK(); }
        });
        _cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { pressCancel(); }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(_ok);
        buttons.add(_cancel);
        _content.add(_tabs, BorderLayout.CENTER);
        _content.add(buttons, BorderLayout.SOUTH);
    }

    /** Starts the task's life; afterCreate (if any) runs once the task is made, before setOperands. */
    void start(Vector operands, Vector environment, Runnable afterCreate) {
        try {
            _task = _loader.createTask(_tc);
            _task._frame = this;
            if (afterCreate != null) {
                afterCreate.run();
            }
            // No operands at all is handed on as null, as the tasks expect.
            _task.setOperands(operands == null || operands.isEmpty() ? null : operands, environment);
        } catch (TaskLoaderException e) {
            Log.warning(TaskFrame.class.getName(), e + ": " + e.getCause());
            startFailed(new ResultEvent(this, null, e.getMessage()));
            return;
        } catch (TaskInitFailedException e) {
            startFailed(new ResultEvent(this, null, e.getMessage()));
            return;
        }
        _task.verifyPrereqsBeforeCheckPrivs(new Step() {
            void next() {
                _task.checkPrivs(new Step() {
                    void next() {
                        _task.verifyPrereqsAfterCheckPrivs(new Step() {
                            void next() { showPages(); }
                        });
                    }
                });
            }
        });
    }

    /** A step of the start: goes on to next() or ends the task. */
    private abstract class Step implements ResultListener {
        abstract void next();

        public void succeeded(ResultEvent e) { next(); }

        public void failed(ResultEvent e) { startFailed(e); }
    }

    private void startFailed(ResultEvent e) {
        postReason(e);
        end(FAILED, e);
    }

    private void showPages() {
        _task.registerPages();
        _pagesShown = true;
        pagesChanged();
        if (!GraphicsEnvironment.isHeadless()) {
            _window = new JFrame(_loader.getResourceStack().getString("Task.title"));
            _window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            _window.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) { pressCancel(); }
            });
            _window.setContentPane(_content);
            pack(_window);
            _window.setLocationRelativeTo(null);
            _uic.setDialogParent(_window);
            _window.setVisible(true);
        }
        setState(OPEN, null);
    }

    /** Builds the pages not built yet and shows the task's pages, in order. */
    void pagesChanged() {
        if (!_pagesShown || _syncing) {
            _pagesDirty = true;
            return;
        }
        _syncing = true;
        try {
            do {
                _pagesDirty = false;
                List<TaskPage> pages = _task.getPages();
                for (TaskPage p : pages) {
                    if (_created.add(p)) {
                        p.createUI();
                    }
                }
                if (!_pagesDirty) {
                    Component selected = _tabs.getSelectedComponent();
                    _tabs.removeAll();
                    for (TaskPage p : pages) {
                        _tabs.addTab(p.getTitle(), p);
                    }
                    if (selected != null && pages.contains(selected)) {
                        _tabs.setSelectedComponent(selected);
                    }
                    _content.revalidate();
                }
            } while (_pagesDirty);
        } finally {
            _syncing = false;
        }
        pack(_window);
    }

    /** Packs w (if any) twice, as a wrapped text knows its height only once it has its width. */
    static void pack(Window w) {
        if (w != null) {
            w.pack();
            w.pack();
        }
    }

    /** What OK does: runs the verifiers in order, then the task's ok(). */
    public void pressOK() {
        synchronized (this) {
            if (_state != OPEN && _state != FAILED) {
                return;
            }
        }
        final int before = _state;
        setState(RUNNING, null);
        _tc.verifyTaskData(new ResultListener() {
            public void succeeded(ResultEvent e) {
                try {
                    _task.ok();
                } catch (RuntimeException ex) {
                    setState(FAILED, new ResultEvent(_task, null, ex.toString()));
                    throw ex;
                }
            }

            public void failed(ResultEvent e) {
                postReason(e);
                setState(before, e);
            }
        });
    }

    /** What Cancel (or closing the window) does, unless the task is running. */
    public void pressCancel() {
        synchronized (this) {
            if (_state != OPEN && _state != FAILED) {
                return;
            }
        }
        end(CANCELLED, null);
    }

    /** The task ended (COMPLETED) or failed (FAILED) with ev. */
    void taskEnded(int state, ResultEvent ev) {
        if (state == FAILED) {
            postReason(ev);
            setState(FAILED, ev);
            return;
        }
        final ResultViewPanel p = _task.createResultViewPanel();
        if (p != null && !GraphicsEnvironment.isHeadless()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    JOptionPane.showMessageDialog(null, p, _loader.getResourceStack().getString("Task.title"),
                                                  JOptionPane.INFORMATION_MESSAGE);
                }
            });
        }
        end(COMPLETED, ev);
    }

    private void postReason(ResultEvent e) {
        String reason = e == null ? null : e.getReason();
        if (reason != null && reason.length() > 0) {
            _uic.postError(reason);
        }
    }

    private void end(int state, ResultEvent ev) {
        if (_window != null) {
            final JFrame w = _window;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() { w.dispose(); }
            });
        }
        if (_task instanceof ExtraCleanup) {
            ((ExtraCleanup)_task).extraCleanup();
        }
        setState(state, ev);
    }

    private void setState(int state, ResultEvent ev) {
        List<ChangeListener> listeners;
        synchronized (this) {
            _state = state;
            if (ev != null || state == RUNNING) {
                _result = ev;
            }
            notifyAll();
            listeners = new ArrayList<ChangeListener>(_listeners);
        }
        final boolean open = state == OPEN || state == FAILED;
        Runnable buttons = new Runnable() {
            public void run() {
                _ok.setEnabled(open);
                _cancel.setEnabled(open);
            }
        };
        if (_window == null || SwingUtilities.isEventDispatchThread()) {
            buttons.run();
        } else {
            SwingUtilities.invokeLater(buttons);
        }
        for (ChangeListener l : listeners) {
            l.stateChanged(new ChangeEvent(this));
        }
    }

    /** Hears every change of the task's state. */
    public synchronized void addStateListener(ChangeListener l) { _listeners.add(l); }

    public synchronized int getState() { return _state; }

    /** The event of the last outcome: the task's success or failure, or a verifier's or check's failure. */
    public synchronized ResultEvent getResultEvent() { return _result; }

    /** Waits up to ms milliseconds while the task is starting or running; returns its state. */
    public synchronized int waitForState(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while ((_state == STARTING || _state == RUNNING) && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return _state;
    }

    public Task getTask() { return _task; }

    public TaskContext getTaskContext() { return _tc; }

    public UIContext getUIContext() { return _uic; }

    public TaskLaunchRequestListener getTaskLaunchRequestListener() { return _tl; }

    public ItemViewLaunchRequestListener getItemViewLaunchRequestListener() { return _il; }
}
