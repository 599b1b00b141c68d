/*
 * Exercises the detach, label, slice, give and make-filesystem tasks on the sample server,
 * checking the commands they send and the messages they post. Some tests launch through a
 * TaskLaunchComponent with set-up data bound in and out, and read the out-bound values back from
 * that data after the task ends. Where a task waits for the server to report a new item, withItem
 * adds that item to its category for the span of the wait, then restores the earlier list.
 */
package com.dravotec.xvmgr.task;

import static com.dravotec.xvmgr.task.TaskRun.DISK;
import static com.dravotec.xvmgr.task.TaskRun.LOCAL;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import org.junit.Test;

/** The detach, label, slice, give and make-filesystem tasks (J8, J9, J11, J15, J38) on the sample server. */
public class LabelSliceGiveDetachMkfsTest {

    static final String FS = "com.dravotec.xvmgr.category.XVMFilesystemCategory";

    @Test
    public void detachOfAnOpenElementIsConfirmedAndForced() throws Exception {
        // The confirmation names only slice/d1s0 as open. Even so, the single detach command
        // carries -force and both elements.
        TaskRun r = TaskRun.launch("DetachVeTask", LOCAL, "slice/d1s0", "slice/d2s4");
        assertEquals(asList("privcmd xvm -domain local detach -tempname -force slice/d1s0 slice/d2s4"), r.ok());
        assertEquals("These volume elements are open:\nslice/d1s0\nDetach them anyway?", r.lastMessage());
    }

    @Test
    public void onlyElementsWithAParentAreDetachedAndClosedOnesWithoutForce() throws Exception {
        TaskLoader tl = new TaskLoader(TaskRun.HC, "com.dravotec.xvmgr.task.DetachVeTask");
        Vector ids = new Vector();
        // Of these four candidates, acceptsAsOperands must keep only slice/d2s4, turning away the
        // volume, the selector that starts with '!' and the copy-on-write element.
        for (String s : new String[] { "vol/v2", "!concat/c1/1", "copy-on-write/cow0", "slice/d2s4" }) {
            ids.addElement(new ItemId(LOCAL, s));
        }
        final Vector accepted = new Vector();
        // The assertion that follows reads accepted straight away, so the result must be delivered
        // before acceptsAsOperands returns. A failure becomes an AssertionError carrying its
        // reason.
        tl.acceptsAsOperands(ids, new ResultListener() {
            public void succeeded(ResultEvent e) { accepted.addAll((Vector)e.getResult()); }

            public void failed(ResultEvent e) { throw new AssertionError(e.getReason()); }
        });
        assertEquals(asList(new ItemId(LOCAL, "slice/d2s4")), accepted);
        TaskRun r = TaskRun.launch("DetachVeTask", LOCAL, "slice/d2s4");
        // A closed element is detached without -force, and no confirmation is posted.
        assertEquals(asList("privcmd xvm -domain local detach -tempname slice/d2s4"), r.ok());
        assertNull(r.lastMessage());
    }

    @Test
    public void labelOnlyWithANewPhysvolName() throws Exception {
        TaskRun r = TaskRun.launch("CreatePhysvolTask", DISK, "unlabeled/dks2d1vol");
        // d1 already exists, so the first OK is refused. The same run then succeeds with d5, which
        // goes out as -name d5.
        r.data.setString("name", "d1");
        assertEquals(Collections.emptyList(), r.ok());
        assertEquals("Physvol name: a physvol named \"d1\" already exists.", r.lastMessage());
        r.data.setString("name", "d5");
        assertEquals(asList("privcmd xvm -domain local label -name d5 unlabeled/dks2d1vol"), r.ok());
    }

    @Test
    public void labelInSelectorModeWaitsForThePhysvolAndGivesItsSelector() throws Exception {
        TaskRun r = TaskRun.launch("CreatePhysvolTask", DISK, "unlabeled/dks2d1vol");
        // In selector mode the label command has no -name. The frame stays RUNNING after OK until
        // the new physvol appears.
        r.data.setBoolean("selectorFlag", true);
        assertEquals(asList("privcmd xvm -domain local label unlabeled/dks2d1vol"),
                     TaskRun.privcmds(() -> r.frame.pressOK()));
        assertEquals(TaskFrame.RUNNING, r.frame.getState());
        // This is the physvol the label produces, built by hand. withItem keeps it in the category
        // only while the frame is awaited.
        Item physvol = new Item(DISK, "phys/dks2d1vol");
        physvol.setString("name", "dks2d1vol");
        physvol.setLong("type", 1);
        physvol.setLong("flags", 0x41);
        withItem(DISK, physvol, () -> assertEquals(TaskFrame.COMPLETED, r.frame.waitForState(5000)));
        // Once the task completes, the new physvol's selector is in the task data.
        assertEquals("phys/dks2d1vol", r.data.getString("selector"));
    }

    @Test
    public void sliceTakesTheSetUpSelectorsOfItsDomainAndGivesThemBack() throws Exception {
        // As the set-up task (J38) launches it: the labelled physvols come in as "selector".
        TaskData setUp = new TaskData();
        // The two selectors are joined by a comma. The in binding copies them into the task, and
        // the out binding lets the test read physvol back from setUp after OK.
        setUp.setString("selector", "phys/d3,phys/d4");
        TaskLaunchComponent c = new TaskLaunchComponent(null, new TaskLoader(TaskRun.HC,
            "com.dravotec.xvmgr.task.CreateSliceTask"), setUp, "slicePhysvol", null, null, null);
        c.addInTaskDataBinding("selector", "selector");
        c.addOutTaskDataBinding("physvol", "physvol");
        TaskRun r = new TaskRun(c.launch());
        // phys/d4 is a cluster physvol, so the local domain leaves it out.
        assertEquals(asList("privcmd xvm -domain local slice -all phys/d3"), r.ok());
        assertEquals("phys/d3", setUp.getString("physvol"));
    }

    @Test
    public void giveNeedsTheHostToGiveTo() throws Exception {
        TaskRun r = TaskRun.launch("GivePhysvolOwnershipTask", DISK, "phys/d3");
        assertEquals(Collections.emptyList(), r.ok());
        assertEquals("Enter the name of the host to give the physvols to.", r.lastMessage());
        // Without a hostname the task refuses. Once one is set, it becomes the argument of give.
        r.data.setString("hostname", "xvmhost2");
        assertEquals(asList("privcmd xvm -domain local give xvmhost2 phys/d3"), r.ok());
    }

    @Test
    public void mkfsPassesTheVolumeAndTheChosenSizes() throws Exception {
        TaskRun r = TaskRun.launch("MakeFilesystemTask", LOCAL, "vol/v2");
        // The test sets only set_event and the data region size of 2000. The -l 1000 and -r 0 in
        // the expected command come from the task.
        r.data.setBoolean("set_event", true);
        r.data.setLong("data_region_size", 2000);
        assertEquals(asList("privcmd xvmMkfsXfs -s local:vol/v2 -d 2000 -l 1000 -r 0"), r.ok());
    }

    @Test
    public void mkfsInSelectorModeTakesTheNewVolumeAndGivesTheNewFilesystem() throws Exception {
        // Three values go in: selector mode, the volume to use and its category. fsSelector comes
        // back out through the out binding.
        TaskData setUp = new TaskData();
        setUp.setBoolean("selectorFlag", true);
        setUp.setString("veSelector", "vol/v3");
        setUp.setString("veType", LOCAL);
        TaskLaunchComponent c = new TaskLaunchComponent(null, new TaskLoader(TaskRun.HC,
            "com.dravotec.xvmgr.task.MakeFilesystemTask"), setUp, "makeFS", null, null, null);
        for (String key : new String[] { "selectorFlag", "veSelector", "veType" }) {
            c.addInTaskDataBinding(key, key);
        }
        c.addOutTaskDataBinding("fsSelector", "fsSelector");
        TaskRun r = new TaskRun(c.launch());
        // In selector mode the mkfs command carries no size options.
        assertEquals(asList("privcmd xvmMkfsXfs -s local:vol/v3"), TaskRun.privcmds(() -> r.frame.pressOK()));
        Item fs = new Item(FS, "/dev/lxvm/v3");
        fs.setString("name", "/dev/lxvm/v3");
        fs.setString("volume", "v3");
        fs.setLong("flags", 1);
        withItem(FS, fs, () -> assertEquals(TaskFrame.COMPLETED, r.frame.waitForState(5000)));
        assertEquals("/dev/lxvm/v3", setUp.getString("fsSelector"));
    }

    /** Plays the server's part: item shows up in the category while a runs, then goes away. */
    private static void withItem(String cat, Item item, TaskRun.Action a) throws Exception {
        // Takes the current item list, then builds a copy with the item added. Calling update with
        // each list swaps the category's contents.
        Category c = TaskRun.HC.getCategory(cat);
        List<Item> before = c.getItems();
        List<Item> after = new ArrayList<Item>(before);
        after.add(item);
        c.update(after);
        try {
            a.run();
        } finally {
            c.update(before);
        }
    }
}
