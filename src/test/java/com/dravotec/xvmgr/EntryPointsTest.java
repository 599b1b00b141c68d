/*
 * Opens the program's windows on a real display and drives them by their buttons: through an
 * applet host, through the task manager window, and through XVMTreeItemView.main. Every frame is
 * disposed after each test, so a later test's lookup of the main window cannot find one left over.
 * onEdt runs a call on the event thread and waits for its result, find walks a component tree, and
 * mainWindow polls until the main window shows. Two tests capture standard output to see which
 * privileged command a click runs.
 */
package com.dravotec.xvmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.manager.AppletHost;
import com.dravotec.sysadm.manager.taskManager.TaskManagerWindow;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.RFrame;
import com.dravotec.xvmgr.detailView.XVMTreeItemView;
import com.dravotec.xvmgr.detailView.XVMTreeItemViewFrame;
import com.dravotec.xvmgr.ftr.PCP;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/**
 * J1-J4: the ways in that a host calls, and the main window's PCP button (J10), on the sample
 * server. It needs a display (xvfb-run) and a JVM of its own.
 */
public class EntryPointsTest {

    static {
        // Set when the class is initialized, before any test method runs.
        System.setProperty("java.awt.headless", "false");
    }

    @After
    public void closeWindows() {
        // Frame.getFrames also returns frames opened by earlier tests, so all of them are
        // disposed.
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
    }

    @Test
    public void appletButtonOpensTheMainWindow() throws Exception {
        JFrame host = onEdt(new Callable<JFrame>() {
            public JFrame call() { return AppletHost.show(XVMApplet.class.getName()); }
        });
        // The first button found in the host, depth first, is taken as the one that opens the
        // program; get(0) throws if the host has none.
        final AbstractButton button = find(host, AbstractButton.class).get(0);
        onEdt(new Callable<Object>() {
            public Object call() { button.doClick(); return null; }
        });
        // mainWindow polls, so the window may appear some time after the click returns.
        assertTrue(mainWindow().isShowing());
    }

    @Test
    public void titleShowsTheClusterWhileClmgrHasOne() throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(System.getProperty("xvmgr.data"))),
                                 StandardCharsets.UTF_8);
        // The regular expression removes the _CLUSTER line from the clmgr product block, and $1
        // keeps the product header and the whitespace after it.
        String noCluster = text.replaceFirst("(product com.dravotec.clmgr\\s+)_CLUSTER = \"c1\"\\s+", "$1");
        final Path data = Files.createTempFile("server", ".txt");
        Files.write(data, noCluster.getBytes(StandardCharsets.UTF_8));
        final HostContext hc = new HostContext(data.toString());
        RFrame frame = onEdt(new Callable<RFrame>() {
            public RFrame call() { return TaskManagerWindow.open(hc, "com.dravotec.xvmgr"); }
        });
        assertEquals("Task Manager on xvmhost1", frame.getTitle());
        // The file is rewritten and then hc.reload is called, and the existing frame's title is
        // expected to follow each state without being reopened.
        Files.write(data, text.getBytes(StandardCharsets.UTF_8));
        hc.reload();
        assertEquals("Task Manager on xvmhost1 (cluster c1)", frame.getTitle());
        Files.write(data, noCluster.getBytes(StandardCharsets.UTF_8));
        hc.reload();
        assertEquals("Task Manager on xvmhost1", frame.getTitle());
    }

    @Test
    public void programStartRunsTheXvmGuiPlugin() throws Exception {
        // Resetting the id first means isXVM afterwards reflects what main set.
        CommonVerifier.setGUIID(0);
        XVMTreeItemView.main(new String[0]);
        assertTrue(CommonVerifier.isXVM());
    }

    @Test
    public void pcpButtonStartsPcpCharting() throws Exception {
        XVMTreeItemView.main(new String[0]);
        // The buttons are collected before output is captured; only the click itself runs on the
        // event thread.
        final List<AbstractButton> buttons = find(mainWindow(), AbstractButton.class);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            onEdt(new Callable<Object>() {
                public Object call() {
                    for (AbstractButton b : buttons) {
                        // Only buttons whose icon is a PCP are clicked.
                        if (b.getIcon() instanceof PCP) {
                            b.doClick();
                        }
                    }
                    return null;
                }
            });
        } finally {
            System.setOut(stdout);
        }
        // Exactly one line is expected: the command, a space, then empty arguments. A second
        // matching button would print a second line and fail the test.
        assertEquals("privcmd xvmRunStartPCP " + System.lineSeparator(), out.toString());
    }

    /** The main window, once it shows. */
    private static XVMTreeItemViewFrame mainWindow() throws Exception {
        // Up to 100 rounds with a 100 ms sleep after each, so roughly ten seconds before giving
        // up.
        for (int i = 0; i < 100; i++) {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof XVMTreeItemViewFrame && f.isShowing()) {
                    return (XVMTreeItemViewFrame)f;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no main window");
    }

    /**
     * Depth first, a component before its children, and c itself counts when it matches.
     */
    private static <T> List<T> find(Component c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container)c).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    /**
     * invokeAndWait must not be called from the event thread itself. task.get rethrows a failure
     * of the call wrapped in an ExecutionException.
     */
    private static <T> T onEdt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<T>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }
}
