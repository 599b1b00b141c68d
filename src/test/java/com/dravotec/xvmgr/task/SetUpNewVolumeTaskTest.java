/*
 * Runs the guided set-up task on a private copy of the sample data file, and plays the server by
 * editing that copy and reloading the host context. launch must run first, since it sets the
 * fields that serve, item and assertEnabled use. The main test opens each step's sub-task in turn.
 * After every completion it checks which step launchers are enabled and the status each shows, and
 * it captures standard output to compare the privcmd lines in order. Other tests check the status
 * wording for several disks or physvols, and that DeleteVeTask.buildCommands returns false for a
 * snapshot volume.
 */
package com.dravotec.xvmgr.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JLabel;
import org.junit.Test;

/** The guided set-up (J38) on a copy of the sample server, whose part the test plays; mends B1 and B3. */
public class SetUpNewVolumeTaskTest {

    /**
     * Category of the local volume elements, used in the item lines written by serve.
     */
    static final String VE = "com.dravotec.xvmgr.category.LocalVolumeElementCategory";

    /**
     * Copy of the file named by the xvmgr.data system property, so each test edits only its own
     * data.
     */
    private Path _data;
    private HostContext _hc;
    private SetUpNewVolumeTask _task;
    private TaskFrame _frame;

    /**
     * Copies the data file, builds a HostContext over the copy and opens the set-up frame, waiting
     * up to 5 seconds for OPEN.
     */
    private SetUpNewVolumeTask launch() throws Exception {
        _data = Files.createTempFile("xvmgr", ".txt");
        // REPLACE_EXISTING is needed because createTempFile has already created the target, and
        // without it Files.copy would throw FileAlreadyExistsException.
        Files.copy(Paths.get(System.getProperty("xvmgr.data")), _data, StandardCopyOption.REPLACE_EXISTING);
        _data.toFile().deleteOnExit();
        _hc = new HostContext(_data.toString());
        _frame = TaskFrame.launchTaskFrame(new TaskLaunchRequestEvent(this,
            new TaskLoader(_hc, "com.dravotec.xvmgr.task.SetUpNewVolumeTask"), null, null), new UIContext(), 0, null, null);
        assertEquals(TaskFrame.OPEN, _frame.waitForState(5000));
        return _task = (SetUpNewVolumeTask)_frame.getTask();
    }

    /** The server's part: the data file with from replaced by to, read again. */
    private void serve(String from, String to) throws Exception {
        String s = new String(Files.readAllBytes(_data));
        // The contains check makes an outdated from string fail loudly. String.replace would
        // otherwise leave the text unchanged and serve nothing.
        assertTrue(from, s.contains(from));
        Files.write(_data, s.replace(from, to).getBytes());
        // reload makes the host context read the edited file.
        _hc.reload();
    }

    /**
     * Looks an item up by selector. It returns null if the lookup fails or if the result is not
     * delivered before getItem returns.
     */
    private Item item(String cat, String selector) {
        final Item found[] = new Item[1];
        _hc.getCategory(cat).getItem(selector, new ResultListener() {
            public void succeeded(ResultEvent e) { found[0] = (Item)e.getResult(); }

            public void failed(ResultEvent e) { }
        });
        return found[0];
    }

    private static TaskFrame open(TaskLaunchComponent c) throws InterruptedException {
        TaskFrame f = c.launch();
        assertEquals(TaskFrame.OPEN, f.waitForState(5000));
        return f;
    }

    /**
     * enabled needs one value per launcher, in the order of all: label, slice, stripe, mirror,
     * concat, mkfs, mount. Passing fewer values throws ArrayIndexOutOfBoundsException.
     */
    private void assertEnabled(String step, boolean... enabled) {
        TaskLaunchComponent all[] = { _task._labelDisk, _task._slicePhysvol, _task._createStripe,
                                      _task._createMirror, _task._createConcat, _task._makeFS, _task._mountFS };
        for (int i = 0; i < all.length; i++) {
            assertEquals(step + " " + all[i].getName(), enabled[i], all[i].isEnabled());
        }
    }

    /**
     * Reads the second child of the launch component as a JLabel holding the step's status text.
     */
    private static String status(TaskLaunchComponent c) { return ((JLabel)c.getComponent(1)).getText(); }

    @Test
    public void stepsOpenInOrderAsEachSubTaskCompletes() throws Exception {
        launch();
        // Standard output is swapped for a buffer so the privcmd lines can be checked at the end.
        // The finally block puts the old stream back even if an assertion fails.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            // At the start the five steps up to concat are open, and make-filesystem and mount are
            // not.
            assertEnabled("start", true, true, true, true, true, false, false);

            TaskFrame f = open(_task._labelDisk);
            ((CreatePhysvolTask)f.getTask())._diskFinder.setSelectedItem(item(TaskRun.DISK, "unlabeled/dks2d1vol"));
            f.getTaskContext().getTaskData().setString("name", "d1");
            f.pressOK();
            // d1 is taken, so OK leaves the frame OPEN. An empty name then lets the label go
            // through without -name, as the first expected command shows.
            assertEquals("a taken physvol name is refused", TaskFrame.OPEN, f.waitForState(5000));
            f.getTaskContext().getTaskData().setString("name", "");
            f.pressOK();
            // Rewriting the disk's entry from unlabeled to a physvol is what lets the label step
            // complete.
            serve("DiskCategory unlabeled/dks2d1vol\n    name = \"dks2d1vol\"\n    type = 3\n",
                  "DiskCategory phys/dks2d1vol\n    name = \"dks2d1vol\"\n    type = 1\n    numSlices = 0\n");
            assertEquals(TaskFrame.COMPLETED, f.waitForState(5000));
            assertEnabled("labelled", false, true, true, true, true, true, false);
            assertEquals("Labeled disk dks2d1vol.", status(_task._labelDisk));

            f = open(_task._slicePhysvol);
            f.pressOK();
            assertEquals(TaskFrame.COMPLETED, f.waitForState(5000));
            assertEnabled("sliced", false, false, true, true, true, true, false);
            assertEquals("Sliced physvol dks2d1vol.", status(_task._slicePhysvol));
            // The cluster marker line is replaced by a new local slice item, the piece that the
            // concat step selects next.
            serve("# ---------------------------------------------------------------- cluster volume elements",
                  "item " + VE + " slice/dks2d1vols0\n name = \"dks2d1vols0\"\n type = 5\n flags = 0x8004\n");

            f = open(_task._createConcat);
            f.getTaskContext().getTaskData().setString("volumename", "v9");
            ((CreateConcatTask)f.getTask())._childrenFinder.setSelectedItem(item(VE, "slice/dks2d1vols0"));
            f.pressOK();
            // vol/v9 is served by writing its item ahead of the slice's item line, which is kept.
            serve("item " + VE + " slice/dks2d1vols0\n",
                  "item " + VE + " vol/v9\n name = \"v9\"\n type = 0\n flags = 0x4\nitem " + VE + " slice/dks2d1vols0\n");
            assertEquals(TaskFrame.COMPLETED, f.waitForState(5000));
            // Once the volume exists, all five creation steps are closed and only make-filesystem
            // is open.
            assertEnabled("created", false, false, false, false, false, true, false);
            assertEquals("Created vol/v9 on a new concat.", status(_task._createConcat));

            f = open(_task._makeFS);
            f.pressOK();
            // The filesystem item is written ahead of vol/v9's line, which is kept.
            serve("item " + VE + " vol/v9\n", "item com.dravotec.xvmgr.category.XVMFilesystemCategory /dev/lxvm/v9\n"
                  + " name = \"/dev/lxvm/v9\"\n flags = 0x1\n volume = \"v9\"\nitem " + VE + " vol/v9\n");
            assertEquals(TaskFrame.COMPLETED, f.waitForState(5000));
            assertEnabled("made", false, false, false, false, false, false, true);
            assertEquals("Made filesystem /dev/lxvm/v9.", status(_task._makeFS));

            f = open(_task._mountFS);
            f.getTaskContext().getTaskData().setString("mountpoint", "/mnt/v9");
            f.pressOK();
            assertEquals(TaskFrame.COMPLETED, f.waitForState(5000));
            assertEnabled("mounted", false, false, false, false, false, false, false);
        } finally {
            System.setOut(out);
        }
        // \R splits on any line break, so the comparison holds whatever line separator println
        // wrote.
        assertEquals(Arrays.asList("privcmd xvm -domain local label unlabeled/dks2d1vol",
                                   "privcmd xvm -domain local slice -all phys/dks2d1vol",
                                   "privcmd xvm -domain local concat -volname v9 -pieces 1 slice/dks2d1vols0",
                                   "privcmd xvmMkfsXfs -s local:vol/v9",
                                   "privcmd xvmMountfs -c -s /dev/lxvm/v9 -d /mnt/v9 -o rw -t xfs"),
                     Arrays.asList(buf.toString().split("\\R")));
        _frame.pressOK();
        assertEquals("set up, so no question", TaskFrame.COMPLETED, _frame.waitForState(5000));
    }

    @Test
    public void labellingTwoDisksCountsBoth() throws Exception {
        launch();
        String disk2 = "item com.dravotec.xvmgr.category.DiskCategory unlabeled/dks2d2vol\n    name = \"dks2d2vol\"\n"
                       + "    type = 3\n    flags = 0x1\n";
        String disk1 = "item com.dravotec.xvmgr.category.DiskCategory unlabeled/dks2d1vol\n    name = \"dks2d1vol\"\n";
        // disk2 is inserted before disk1's entry, so the data now holds two unlabeled disks.
        serve(disk1, disk2 + disk1);
        TaskFrame f = open(_task._labelDisk);
        ((CreatePhysvolTask)f.getTask())._diskFinder.setSelectedItems(new Vector(Arrays.asList(
            item(TaskRun.DISK, "unlabeled/dks2d1vol"), item(TaskRun.DISK, "unlabeled/dks2d2vol"))));
        f.pressOK();
        // both also covers the type line after disk1's name. A single replace therefore turns both
        // entries into physvols, with unlabeled/ becoming phys/ and = 3 becoming = 1 in each.
        String both = disk2 + disk1 + "    type = 3";
        serve(both, both.replace("unlabeled/", "phys/").replace("= 3", "= 1"));
        assertEquals(TaskFrame.COMPLETED, f.waitForState(5000));
        assertEquals("Labeled 2 disks.", status(_task._labelDisk));
    }

    @Test
    public void slicesOfBothDomainsLeaveTheDomainOpen() throws Exception {
        TaskData td = launch()._taskData;
        // One local and one cluster physvol are passed, with the cluster one last, and
        // updateSliceStatus reads them from the task data.
        td.setString("physvol", "phys/d3,phys/d4");
        _task.updateSliceStatus(new ResultListener() {
            public void succeeded(ResultEvent e) { }

            public void failed(ResultEvent e) { }
        });
        assertFalse("the cluster slice of the last selector counts", td.getBoolean("domainIsRequired"));
        assertEquals("Sliced 2 physvols.", status(_task._slicePhysvol));
    }

    @Test
    public void toolbarDeleteOfASnapshotVolumeLeavesItToTheTask() throws Exception {
        final Hashtable items[] = new Hashtable[1];
        // The item table must arrive before getItemHash returns, or items[0] stays null.
        TaskRun.HC.getCategory(TaskRun.LOCAL).getItemHash(new ResultListener() {
            public void succeeded(ResultEvent e) { items[0] = (Hashtable)e.getResult(); }

            public void failed(ResultEvent e) { }
        });
        Vector done = new Vector();
        assertFalse(DeleteVeTask.buildCommands(TaskRun.items(TaskRun.LOCAL, "vol/snap0"), items[0], "-domain local ",
                                               1L, false, done, null, null, null));
    }
}
