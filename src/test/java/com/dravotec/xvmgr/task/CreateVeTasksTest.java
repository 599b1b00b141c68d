/*
 * Drives the volume-element creation tasks through TaskRun. Each test launches a task, fills its
 * task data or finder selections, presses OK through r.ok() and compares the privcmd lines
 * collected with the expected ones. When a check refuses the input, the tests expect an empty list
 * from ok() and read the user-facing text from lastMessage(). TaskRun.settle() is called after a
 * data change the task reacts to, such as the domain, and before the finders are used. Two tests
 * serve a new item, or select one, to show a follow-on command that uses it.
 */
package com.dravotec.xvmgr.task;

import static com.dravotec.xvmgr.task.TaskRun.CLUSTER;
import static com.dravotec.xvmgr.task.TaskRun.LOCAL;
import static com.dravotec.xvmgr.task.TaskRun.item;
import static com.dravotec.xvmgr.task.TaskRun.items;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.xvmgr.ui.XVMBrowser;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Vector;
import org.junit.Test;

/** J19-J23: the tasks that create concats, stripes, mirrors, volumes and snapshots. */
public class CreateVeTasksTest {

    @Test
    public void concatNamesItsPiecesInTheOrderPickedAndCountsEmptySlots() throws Exception {
        TaskRun r = TaskRun.launch("CreateConcatTask", null);
        CreateConcatTask t = r.task();
        r.data.setString("name", "c9");
        // No operands were passed at launch, so the pieces are set through _childrenFinder.
        Vector pieces = items(LOCAL, "slice/d2s3", "slice/d1s3");
        // A plain string is added after the two slices. The expected command counts it in -pieces
        // 3 but names only the two slices, in the order they were added.
        pieces.addElement("(empty slot)");
        t._childrenFinder.setSelectedItems(pieces);
        assertEquals(asList("privcmd xvm -domain local concat -tempname -vename c9 -pieces 3 slice/d2s3 slice/d1s3"),
                     r.ok());
        assertEquals(TaskFrame.COMPLETED, r.frame.getState());
    }

    @Test
    public void stripeTakesItsUnitWithin1To65536() throws Exception {
        TaskRun r = TaskRun.launch("CreateStripeTask", null);
        CreateStripeTask t = r.task();
        r.data.setString("name", "s9");
        r.data.setString("volumename", "v9");
        t._childrenFinder.setSelectedItems(items(LOCAL, "slice/d1s3", "slice/d2s3"));
        // These are the two values just outside the allowed range. Each must be refused with no
        // command sent and the same message.
        for (long unit : new long[] { 0, 65537 }) {
            r.data.setLong("stripeUnit", unit);
            assertEquals(Collections.emptyList(), r.ok());
            assertEquals("The stripe unit must be a number of blocks from 1 to 65536.", r.lastMessage());
        }
        // 64 lies within 1 to 65536, so the command goes out with -unit 64, its -volname taken
        // from volumename and its -vename from name.
        r.data.setLong("stripeUnit", 64);
        assertEquals(asList("privcmd xvm -domain local stripe -unit 64 -volname v9 -vename s9 -pieces 2"
                            + " slice/d1s3 slice/d2s3"), r.ok());
    }

    @Test
    public void clusterMirrorWithPolicyReviveOptionAndPrimaryLeg() throws Exception {
        TaskRun r = TaskRun.launch("CreateMirrorTask", null);
        CreateMirrorTask t = r.task();
        // DOMAIN 1 yields -domain cluster in the expected command. settle lets the task apply the
        // change before the children are selected.
        r.data.setLong("DOMAIN", 1);
        TaskRun.settle();
        t._childrenFinder.setSelectedItems(items(CLUSTER, "mirror/cm0", "slice/d4s4"));
        // These two values show up in the command as -rpolicy sequential and -clean.
        r.data.setLong("readpolicy", 1);
        r.data.setLong("reviveoption", 1);
        TaskRun.settle();
        // _primaryVeFinder is private, so it is reached by reflection. The primary chosen here is
        // one of the two pieces selected above, and the command names it with -primary.
        Field f = CreateMirrorTask.class.getDeclaredField("_primaryVeFinder");
        f.setAccessible(true);
        ((XVMBrowser)f.get(t)).setSelectedItem(item(CLUSTER, "slice/d4s4"));
        assertEquals(asList("privcmd xvm -domain cluster mirror -rpolicy sequential -clean -primary slice/d4s4"
                            + " -tempname -pieces 2 mirror/cm0 slice/d4s4"), r.ok());
    }

    @Test
    public void selectorModeRefusesTheNameOfAnExistingVolume() throws Exception {
        // As the set-up task (J38) launches it: selectorFlag is copied in before the page is built.
        TaskData setUp = new TaskData();
        setUp.setBoolean("selectorFlag", true);
        TaskLaunchComponent c = new TaskLaunchComponent(null, new TaskLoader(TaskRun.HC,
            "com.dravotec.xvmgr.task.CreateConcatTask"), setUp, "createConcat", null, null, null);
        c.addInTaskDataBinding("selectorFlag", "selectorFlag");
        TaskRun r = new TaskRun(c.launch());
        // With selectorFlag set, the task checks the volume name against existing volumes. v1
        // exists in the sample data, so OK is refused and no command is sent.
        r.data.setString("volumename", "v1");
        assertEquals(Collections.emptyList(), r.ok());
        assertEquals("Volume name: a volume named \"v1\" already exists.", r.lastMessage());
    }

    @Test
    public void volumeOverAChildSubvolume() throws Exception {
        // The operand is already a subvolume, so a single volume command wraps it.
        TaskRun r = TaskRun.launch("CreateVolumeTask", LOCAL, "subvol/vol7/data");
        r.data.setString("name", "v9");
        assertEquals(asList("privcmd xvm -domain local volume -volname v9 subvol/vol7/data"), r.ok());
    }

    @Test
    public void unnamedVolumeOverANewDataSubvolumeTakesTwoSteps() throws Exception {
        TaskRun r = TaskRun.launch("CreateVolumeTask", LOCAL, "concat/c1");
        // the volume is made once the subvolume that the server named appears
        assertEquals(asList("privcmd xvm -domain local subvolume -tempname concat/c1",
                            "privcmd xvm -domain local volume -tempname subvol/subvol0"), TaskRun.privcmds(() -> {
                r.frame.pressOK();
                // The served item is the subvolume named by the server. The second command uses
                // its selector, subvol/subvol0, so it can only be built after this item appears.
                TaskRun.serve("item " + LOCAL + " subvol/subvol0\n name = \"subvol0\"\n type = 1\n");
                // Blocks for up to 5000 ms, waiting for the frame to leave its running state.
                r.frame.waitForState(5000);
            }));
        assertEquals(TaskFrame.COMPLETED, r.frame.getState());
    }

    @Test
    public void snapshotsMakeTheRepositoryThenSnapshotEachKindOfBase() throws Exception {
        // Two bases are passed. The expected output makes the repository first, then sends one
        // vsnap command per base, and only the command for vol/v2 names the repository.
        TaskRun r = TaskRun.launch("CreateSnapshotTask", LOCAL, "vol/v2", "vol/sb");
        CreateSnapshotTask t = r.task();
        // The chosen repository is the data subvolume of vol7, yet the repository command names
        // vol/vol7, the volume above it.
        t._repositoryFinder.setSelectedItem(item(LOCAL, "subvol/vol7/data"));
        assertEquals(asList("privcmd xvm -domain local repository -mkfs vol/vol7",
                            "privcmd xvm -domain local vsnap -create -repository vol/vol7 vol/v2",
                            "privcmd xvm -domain local vsnap -create vol/sb"), r.ok());
    }

    @Test
    public void aVolumeCannotBeBothBaseAndRepository() throws Exception {
        TaskRun r = TaskRun.launch("CreateSnapshotTask", LOCAL, "vol/v2");
        CreateSnapshotTask t = r.task();
        // The repository list leaves out the chosen bases; the verifier is the check behind it.
        t._repositoryFinder.setItemTester(item -> ItemTestResult.TEST_PASSED);
        // settle lets the finder relist with the pass-all tester, so vol/v2 can be selected even
        // though it is a base.
        TaskRun.settle();
        t._repositoryFinder.setSelectedItem(item(LOCAL, "vol/v2"));
        assertEquals(Collections.emptyList(), r.ok());
        assertEquals("Volume v2 cannot be both a volume to snapshot and the repository.", r.lastMessage());
    }
}
