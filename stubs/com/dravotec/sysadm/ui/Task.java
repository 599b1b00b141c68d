// Framework replacement (stubs/): the base of every task. Its TaskFrame drives its life
// (setOperands, the prerequisite and privilege checks, registerPages, ok) and shows its outcome
// (taskSucceeded, taskFailed, taskDone). runPriv runs privileged commands through the host's PrivBroker.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.ItemEventWaiter;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.privmgr.PrivilegeManager;
import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskResult;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public abstract class Task {

    /** One privileged command and its argument string; a null command does nothing. */
    public static class RunPrivInfo {

        private final String _command;
        private final String _args;

        public RunPrivInfo(String command, String args) {
            _command = command;
            _args = args;
        }

        /** An empty entry, e.g. an undo that has nothing to revert. */
        public RunPrivInfo(String command) { this(command, ""); }

        public String getCommand() { return _command; }

        public String getArgString() { return _args; }
    }

    private final TaskContext _taskContext;
    private final List<TaskPage> _pages = new ArrayList<TaskPage>();
    TaskFrame _frame;

    public Task(TaskContext tc) { _taskContext = tc; }

    /** Builds the pages with appendPage. */
    public abstract void registerPages();

    /** Runs when OK is pressed and every verifier has passed; ends in taskSucceeded, taskFailed or taskDone. */
    public abstract void ok();

    /** The panel that shows the result of a succeeded task, or null for none. */
    public abstract ResultViewPanel createResultViewPanel();

    public void setOperands(Vector operands, Vector environment) throws TaskInitFailedException {
    }

    public void verifyPrereqsBeforeCheckPrivs(ResultListener l) { l.succeeded(new ResultEvent(this)); }

    public void checkPrivs(ResultListener l) {
        checkPrivs(getClass().getName(), l);
    }

    /** Checks the privileges of every task of the loaders up front. */
    public void checkPrivs(TaskLoader[] loaders, ResultListener l) {
        for (TaskLoader loader : loaders) {
            if (!PrivilegeManager.isTaskAllowed(loader.getTaskClassName())) {
                checkPrivs(loader.getTaskClassName(), l);
                return;
            }
        }
        l.succeeded(new ResultEvent(this));
    }

    private void checkPrivs(String taskClassName, ResultListener l) {
        if (PrivilegeManager.isTaskAllowed(taskClassName)) {
            l.succeeded(new ResultEvent(this));
        } else {
            l.failed(new ResultEvent(this, null, MessageFormat.format(
                _taskContext.getResourceStack().getString("Task.notAllowed"), taskClassName)));
        }
    }

    public void verifyPrereqsAfterCheckPrivs(ResultListener l) { l.succeeded(new ResultEvent(this)); }

    public void appendPage(TaskPage page) {
        synchronized (_pages) {
            _pages.add(page);
        }
        if (_frame != null) {
            _frame.pagesChanged();
        }
    }

    public void removePage(TaskPage page) {
        synchronized (_pages) {
            _pages.remove(page);
        }
        if (_frame != null) {
            _frame.pagesChanged();
        }
    }

    List<TaskPage> getPages() {
        synchronized (_pages) {
            return new ArrayList<TaskPage>(_pages);
        }
    }

    public void taskSucceeded(ResultEvent ev) { _frame.taskEnded(TaskFrame.COMPLETED, ev); }

    /** The task failed; its window stays open, showing the reason when there is one. */
    public void taskFailed(ResultEvent ev) { _frame.taskEnded(TaskFrame.FAILED, ev); }

    /** The task ended with the given result. */
    public void taskDone(TaskResult r) { _frame.taskEnded(TaskFrame.COMPLETED, r); }

    public TaskLaunchRequestListener getTaskLaunchRequestListener() { return _frame.getTaskLaunchRequestListener(); }

    public ItemViewLaunchRequestListener getItemViewLaunchRequestListener() {
        return _frame.getItemViewLaunchRequestListener();
    }

    /** Runs the command and ends the task with its outcome. Returns the command's standard input. */
    public OutputStream runPriv(String privCmd, String args) {
        return runPriv(privCmd, args, endingListener());
    }

    /** Shows the task busy and gives a listener that ends the task with the outcome. */
    private ResultListener endingListener() {
        _taskContext.busy(_taskContext.getResourceStack().getString("Task.Busy.performingTask"));
        return new ResultListener() {
            public void succeeded(ResultEvent e) {
                _taskContext.notBusy();
                taskSucceeded(e);
            }

            public void failed(ResultEvent e) {
                _taskContext.notBusy();
                taskFailed(e);
            }
        };
    }

    /** Runs the command and passes its output, error output and exit to l. */
    public OutputStream runPriv(String privCmd, String args, ProcessListener l) {
        Log.debug(Task.class.getName(), "runPriv " + privCmd + " " + args);
        _taskContext.getHostContext().getPrivBroker().runPriv(privCmd, args, l);
        return OutputStream.nullOutputStream(); // the stand-in broker's commands read no input
    }

    /**
     * Runs the command and tells l: succeeded with the output as the result, or failed with the error
     * output (or the exit code) as the reason.
     */
    public OutputStream runPriv(final String privCmd, final String args, final ResultListener l) {
        return runPriv(privCmd, args, new ProcessListener() {
            private final StringBuffer _out = new StringBuffer();
            private final StringBuffer _err = new StringBuffer();

            public void processOutputData(ProcessEvent e) {
                _out.append(new String(e.getBytes()));
                _taskContext.setProgressString(_out);
            }

            public void processErrorData(ProcessEvent e) { _err.append(new String(e.getBytes())); }

            public void processExited(ProcessEvent e) {
                ResultEvent ev = new ResultEvent(Task.this, _out.toString().trim(), _err.toString().trim());
                if (e.getExitCode() == 0) {
                    l.succeeded(ev);
                    return;
                }
                if (ev.getReason().length() == 0) {
                    ev.setReason(MessageFormat.format(_taskContext.getResourceStack().getString(
                        "Task.commandFailed"), privCmd, args, Integer.valueOf(e.getExitCode())));
                }
                l.failed(ev);
            }
        });
    }

    /**
     * Runs the command, then waits in c for an item event of eventKind (1 = added, 2 = changed) whose
     * item passes t, and ends the task with the outcome.
     */
    public OutputStream runPriv(String privCmd, String args, Category c, ItemTester t, int eventKind) {
        return runPriv(privCmd, args, new ItemEventWaiter(endingListener(), c, t, eventKind));
    }

    /** Tells l once an item event of eventKind (1 = added, 2 = changed) whose item passes t comes in c. */
    public void waitForEvent(ResultListener l, Category c, ItemTester t, int eventKind) {
        new ItemEventWaiter(l, c, t, eventKind).processExited(new ProcessEvent(this, new byte[0], 0));
    }

    /**
     * Runs the commands in order (null entries are skipped) and ends the task. When one fails, the
     * undo commands of those already done run, last first (undoCmds[i] reverts doCmds[i]), and the
     * task fails with the failed command's reason.
     */
    public void runPriv(RunPrivInfo[] doCmds, RunPrivInfo[] undoCmds) {
        _taskContext.busy(_taskContext.getResourceStack().getString("Task.Busy.performingTask"));
        _taskContext.setProgressValue(0);
        runDo(doCmds, undoCmds, 0, new ResultEvent(this));
    }

    private void runDo(final RunPrivInfo[] doCmds, final RunPrivInfo[] undoCmds, final int i,
                       ResultEvent last) {
        if (i == doCmds.length) {
            _taskContext.notBusy();
            taskSucceeded(last);
            return;
        }
        if (isEmpty(doCmds[i])) {
            runDo(doCmds, undoCmds, i + 1, last);
            return;
        }
        close(runPriv(doCmds[i].getCommand(), doCmds[i].getArgString(), new ResultListener() {
            public void succeeded(ResultEvent e) {
                _taskContext.setProgressValue(100 * (i + 1) / doCmds.length);
                runDo(doCmds, undoCmds, i + 1, e);
            }

            public void failed(ResultEvent e) { runUndo(doCmds, undoCmds, i - 1, e); }
        }));
    }

    private void runUndo(final RunPrivInfo[] doCmds, final RunPrivInfo[] undoCmds, final int i,
                         final ResultEvent failure) {
        if (i < 0 || undoCmds == null) {
            _taskContext.notBusy();
            taskFailed(failure);
            return;
        }
        if (isEmpty(doCmds[i]) || i >= undoCmds.length || isEmpty(undoCmds[i])) {
            runUndo(doCmds, undoCmds, i - 1, failure);
            return;
        }
        close(runPriv(undoCmds[i].getCommand(), undoCmds[i].getArgString(), new ResultListener() {
            public void succeeded(ResultEvent e) { runUndo(doCmds, undoCmds, i - 1, failure); }

            public void failed(ResultEvent e) {
                Log.warning(Task.class.getName(), "undo failed: " + e.getReason());
                runUndo(doCmds, undoCmds, i - 1, failure);
            }
        }));
    }

    private static boolean isEmpty(RunPrivInfo info) { return info == null || info.getCommand() == null; }

    private static void close(OutputStream os) {
        try {
            os.close();
        } catch (java.io.IOException e) {
            Log.debug(Task.class.getName(), "cannot close the command's input: " + e);
        }
    }
}
