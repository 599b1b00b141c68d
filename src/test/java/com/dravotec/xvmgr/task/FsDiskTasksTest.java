/*
 * Launches filesystem, disk and information-only tasks against the sample server through TaskRun,
 * and compares the privcmd lines each sends on OK with the expected ones. Filesystem tasks take an
 * item of the filesystem category, named by its device path. The mount points and mount options in
 * the expected commands are not set by the tests. One test builds the launch itself to read a
 * refusal made before the task opens, and the last checks that tasks with no command still
 * complete.
 */
package com.dravotec.xvmgr.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;
import org.junit.Test;

/** The filesystem, disk and information-only tasks (J32-J37, J39) on the sample server. */
public class FsDiskTasksTest {

    /**
     * Category of the filesystem items, which are addressed by device path.
     */
    static final String FS = "com.dravotec.xvmgr.category.XVMFilesystemCategory";

    @Test
    public void mountSendsNameMountPointAndOptionsOfTheFilesystem() throws Exception {
        TaskRun r = TaskRun.launch("MountLocalFilesystemTask", FS, "/dev/lxvm/v2");
        // savemountInfo is set to false before OK, and the expected line ends in -n.
        r.data.setBoolean("savemountInfo", false);
        assertEquals(Arrays.asList("privcmd xvmMountfs -c -s /dev/lxvm/v2 -d /mnt/v2 -o rw,noatime -t xfs -n"),
                     r.ok());
        assertEquals(TaskFrame.COMPLETED, r.frame.getState());
    }

    @Test
    public void unmountRemovesTheTableEntryWhenAsked() throws Exception {
        TaskRun r = TaskRun.launch("UnmountLocalFilesystemTask", FS, "/dev/lxvm/v1");
        // With RemoveMountInfo set to true, the expected unmount line carries -r.
        r.data.setBoolean("RemoveMountInfo", true);
        assertEquals(Arrays.asList("privcmd xvmUmountfs -d /mnt/v1 -r"), r.ok());
    }

    @Test
    public void removeMountInfoSendsTheMountPoint() throws Exception {
        TaskRun r = TaskRun.launch("RemoveFilesystemMountInfoTask", FS, "/dev/lxvm/v2");
        // The double space after xvmRmFstabEntry is part of the expected text, so the comparison
        // needs it exactly.
        assertEquals(Arrays.asList("privcmd xvmRmFstabEntry  -d /mnt/v2"), r.ok());
    }

    @Test
    public void probeNamesEverySelectedDisk() throws Exception {
        // A single probe command lists both operands, a physvol and an unlabeled disk, in the
        // order given.
        TaskRun r = TaskRun.launch("ProbeDiskForLabelTask", TaskRun.DISK, "phys/d3", "unlabeled/dks2d1vol");
        assertEquals(Arrays.asList("privcmd xvm probe phys/d3 unlabeled/dks2d1vol"), r.ok());
    }

    @Test
    public void probeOfAForeignDiskFailsNamingTheDisk() throws Exception {
        // The frame is launched directly so that its final state and the messages posted to its
        // UIContext can be read.
        TaskLoader tl = new TaskLoader(TaskRun.HC, "com.dravotec.xvmgr.task.ProbeDiskForLabelTask");
        Vector ids = new Vector(Arrays.asList(new ItemId(TaskRun.DISK, "phys/d1"),
                                              new ItemId(TaskRun.DISK, "foreign/dks3d1vol")));
        TaskFrame f = TaskFrame.launchTaskFrame(new TaskLaunchRequestEvent(this, tl, ids, null),
                                                new UIContext(), 0, null, null);
        // The foreign disk makes the whole launch fail. The message names it by the last part of
        // its selector, dks3d1vol.
        assertEquals(TaskFrame.FAILED, f.waitForState(5000));
        assertEquals(Arrays.asList("Disk dks3d1vol cannot be probed: only physvols and unlabeled disks can be."),
                     f.getUIContext().getPostedMessages());
    }

    @Test
    public void unlabelOfAPhysvolWithoutSlicesAsksNothing() throws Exception {
        TaskRun r = TaskRun.launch("UnlabelPhysvolTask", TaskRun.DISK, "phys/d3");
        // No confirmation is posted, so lastMessage is null and no -force is added.
        assertEquals(Arrays.asList("privcmd xvm unlabel local:phys/d3"), r.ok());
        assertNull(r.lastMessage());
    }

    @Test
    public void unlabelOfPhysvolsWithSlicesIsConfirmedAndForced() throws Exception {
        // The expected command adds -force and prefixes each physvol with its domain, with d4
        // under cluster. The confirmation lists phys/d1 and phys/d4, in that order, but not
        // phys/d3.
        TaskRun r = TaskRun.launch("UnlabelPhysvolTask", TaskRun.DISK, "phys/d1", "phys/d3", "phys/d4");
        assertEquals(Arrays.asList("privcmd xvm unlabel -force local:phys/d1 local:phys/d3 cluster:phys/d4"),
                     r.ok());
        assertTrue(r.lastMessage(), r.lastMessage().contains("phys/d1\nphys/d4\n"));
    }

    @Test
    public void takeControlStealsEachDiskIntoTheChosenDomain() throws Exception {
        TaskRun r = TaskRun.launch("TakeControlForeignDiskTask", TaskRun.DISK, "foreign/dks3d1vol");
        // With StealOption 1 the command names the cluster domain and the disk as /dev/rdsk/
        // followed by its name.
        r.data.setLong("StealOption", 1);
        assertEquals(Arrays.asList("privcmd xvmStealDisk cluster /dev/rdsk/dks3d1vol"), r.ok());
    }

    @Test
    public void informationOnlyTasksCompleteWithoutACommand() throws Exception {
        // Each of these tasks must complete on OK without a command. The task name is the
        // assertion message, so a failure reports which task it was.
        for (String task : new String[] { "CreateStripedMirrorTask", "CreateDataLogVolumeTask",
                                          "CreateDataLogRealTimeVolumeTask",
                                          "OnlineReconfigurationWithMirrorTask", "StripePortionDiskTask" }) {
            TaskRun r = TaskRun.launch(task, null);
            assertEquals(task, Collections.emptyList(), r.ok());
            assertEquals(task, TaskFrame.COMPLETED, r.frame.getState());
        }
    }
}
