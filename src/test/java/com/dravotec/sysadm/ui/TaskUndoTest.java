/*
 * Drives one task through its frame with a stub broker and checks what happens when a privileged
 * command fails. UndoTask.ok passes runPriv four do slots, one of them null, and three undo slots.
 * The stub prints each command it gets and fails any whose arguments end in "fail". The test
 * captures standard output while the frame opens and OK is pressed, then compares the printed
 * commands in order and the reason of the frame's result event.
 */
package com.dravotec.sysadm.ui;

import static org.junit.Assert.assertEquals;

import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.util.PrivBroker;
import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ListResourceBundle;
import org.junit.Test;

/** Task.runPriv(do, undo): when a command fails, the undo commands of those done run, last first. */
public class TaskUndoTest {

    /** Runs a, (nothing), b, then c, which fails; b and a have undos, the empty slot has none. */
    public static class UndoTask extends Task {
        public UndoTask(TaskContext tc) { super(tc); }

        /**
         * No pages are registered, so the test can press OK as soon as the frame reports it is
         * open.
         */
        public void registerPages() {
        }

        public void ok() {
            // The undo slots line up with the do slots by index: "undo none" sits opposite the
            // null slot and c has no undo at all. The expected output below has no line for
            // either.
            runPriv(new RunPrivInfo[] { new RunPrivInfo("xvm", "a"), null, new RunPrivInfo("xvm", "b"),
                                        new RunPrivInfo("xvm", "c fail") },
                    new RunPrivInfo[] { new RunPrivInfo("xvm", "undo a"), new RunPrivInfo("xvm", "undo none"),
                                        new RunPrivInfo("xvm", "undo b") });
        }

        public ResultViewPanel createResultViewPanel() { return null; }
    }

    public static class UndoTaskP extends ListResourceBundle {
        protected Object[][] getContents() { return new Object[][] { { "Task.title", "Undo" } }; }
    }

    @Test
    public void failedCommandUndoesTheDoneOnesLastFirstAndFailsTheTask() throws Exception {
        // A failure sends error data first and then exit code 1; that error text is what the test
        // later expects as the result reason.
        final PrivBroker broker = new PrivBroker(null) {
            public void runPriv(String privcmd, CharSequence args, ProcessListener l) {
                // Each call prints one line, and that line is the record the final assertion
                // compares.
                System.out.println("privcmd " + privcmd + " " + args);
                if (args.toString().endsWith("fail")) {
                    l.processErrorData(new ProcessEvent(this, "no such volume".getBytes(), 1));
                    l.processExited(new ProcessEvent(this, new byte[0], 1));
                } else {
                    l.processExited(new ProcessEvent(this, new byte[0], 0));
                }
            }
        };
        HostContext hc = new HostContext(System.getProperty("xvmgr.data")) {
            public PrivBroker getPrivBroker() { return broker; }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Autoflush is on, so each println reaches the buffer at once; the finally block puts
        // standard output back even when a wait fails.
        System.setOut(new PrintStream(out, true));
        TaskFrame f;
        try {
            f = TaskFrame.launchTaskFrame(new TaskLaunchRequestEvent(this,
                new TaskLoader(hc, UndoTask.class.getName()), null, null), new UIContext(), 0, null, null);
            // The frame must be open before pressOK. Each wait is bounded by 5000 so a stuck task
            // fails the test instead of hanging it.
            assertEquals(TaskFrame.OPEN, f.waitForState(5000));
            f.pressOK();
            assertEquals(TaskFrame.FAILED, f.waitForState(5000));
        } finally {
            System.setOut(stdout);
        }
        // The trailing empty string makes the joined text end with a line separator, because
        // println leaves one after the last command too.
        assertEquals(String.join(System.lineSeparator(), "privcmd xvm a", "privcmd xvm b", "privcmd xvm c fail",
                                 "privcmd xvm undo b", "privcmd xvm undo a", ""), out.toString());
        assertEquals("no such volume", f.getResultEvent().getReason());
    }
}
