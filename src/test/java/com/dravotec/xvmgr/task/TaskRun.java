package com.dravotec.xvmgr.task;

import static org.junit.Assert.assertEquals;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.SwingUtilities;

/**
 * A task launched on the sample server as the main window's Tasks menu does: TaskLoader keeps the
 * operands its item tester accepts, then TaskFrame runs the task. ok() presses OK and gives the
 * privcmd lines the task printed. The server reads a copy of the sample, which serve edits.
 */
public final class TaskRun {

    public static final String LOCAL = "com.dravotec.xvmgr.category.LocalVolumeElementCategory";
    static final String CLUSTER = "com.dravotec.xvmgr.category.ClusterVolumeElementCategory";
    static final String DISK = "com.dravotec.xvmgr.category.DiskCategory";

    private static final String SAMPLE = copySample();
    static final HostContext HC = HostContext.connect();

    final TaskFrame frame;
    final TaskData data;

    /** Launches the task (simple class name) with operands of category cat, or with none. */
    static TaskRun launch(String task, String cat, String... selectors) throws Exception {
        final TaskLoader tl = new TaskLoader(HC, "com.dravotec.xvmgr.task." + task);
        final Vector operands[] = new Vector[1];
        if (selectors.length > 0) {
            Vector ids = new Vector();
            for (String s : selectors) {
                ids.addElement(new ItemId(cat, s));
            }
            tl.acceptsAsOperands(ids, new ResultListener() {
                public void succeeded(ResultEvent e) { operands[0] = (Vector)e.getResult(); }

                public void failed(ResultEvent e) { throw new AssertionError(e.getReason()); }
            });
            assertEquals("operands accepted", selectors.length, operands[0].size());
        }
        return new TaskRun(TaskFrame.launchTaskFrame(
            new TaskLaunchRequestEvent(TaskRun.class, tl, operands[0], null), new UIContext(), 0, null, null));
    }

    TaskRun(TaskFrame f) throws InterruptedException {
        frame = f;
        assertEquals("task open", TaskFrame.OPEN, frame.waitForState(5000));
        data = frame.getTaskContext().getTaskData();
    }

    private static String copySample() {
        try {
            Path data = Files.createTempFile("xvmgr", ".txt");
            data.toFile().deleteOnExit();
            String sample = new String(Files.readAllBytes(Paths.get(System.getProperty("xvmgr.data"))));
            Files.write(data, sample.getBytes());
            System.setProperty("xvmgr.data", data.toString());
            return sample;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The server's part: the data file holds the sample with text added (none for null), read again. */
    public static void serve(String text) throws IOException {
        Files.write(Paths.get(System.getProperty("xvmgr.data")), (SAMPLE + (text == null ? "" : text)).getBytes());
        HC.reload();
    }

    /** Waits until the event thread has handled what is queued (a shown browser reloads there). */
    static void settle() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    @SuppressWarnings("unchecked")
    <T> T task() { return (T)frame.getTask(); }

    static Item item(String cat, String selector) {
        final Item found[] = new Item[1];
        HC.getCategory(cat).getItem(selector, new ResultListener() {
            public void succeeded(ResultEvent e) { found[0] = (Item)e.getResult(); }

            public void failed(ResultEvent e) { throw new AssertionError(e.getReason()); }
        });
        return found[0];
    }

    static Vector items(String cat, String... selectors) {
        Vector v = new Vector();
        for (String s : selectors) {
            v.addElement(item(cat, s));
        }
        return v;
    }

    interface Action {
        void run() throws Exception;
    }

    /** Presses OK, waits for the outcome and returns the privcmd lines printed meanwhile. */
    List<String> ok() throws Exception {
        return privcmds(() -> {
            frame.pressOK();
            frame.waitForState(5000);
        });
    }

    /** The privcmd lines printed while a runs. */
    static List<String> privcmds(Action a) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            a.run();
        } finally {
            System.setOut(out);
        }
        List<String> lines = new ArrayList<String>();
        for (String line : buf.toString().split("\\R")) {
            if (line.startsWith("privcmd ")) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** The last message the task's window showed (an error or a question), or null. */
    String lastMessage() {
        List<String> m = frame.getUIContext().getPostedMessages();
        return m.isEmpty() ? null : m.get(m.size() - 1);
    }
}
