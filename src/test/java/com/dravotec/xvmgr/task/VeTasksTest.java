/*
 * Each test launches one volume element task through TaskRun on operands from the sample server,
 * sets the task's data fields as a user would, presses OK and compares the privcmd lines the task
 * printed, in order, with the expected xvm commands. A refused input shows up as no privcmd lines
 * plus the message the window posted last. Some tests first call TaskRun.serve to add items to the
 * sample.
 */
package com.dravotec.xvmgr.task;

import static com.dravotec.xvmgr.task.TaskRun.DISK;
import static com.dravotec.xvmgr.task.TaskRun.LOCAL;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import java.util.Collections;
import java.util.Vector;
import org.junit.Test;

/** J24-J31: the tasks that delete, remake, insert, collapse, bring online, change and rename elements. */
public class VeTasksTest {

    @Test
    public void deleteAnOnlineConcatDetachesItsChildrenOnceForced() throws Exception {
        TaskRun r = TaskRun.launch("DeleteVeTask", LOCAL, "concat/c0");
        // c0 is online, so the task asks before deleting, and the question is checked below. Each
        // of its two slices is detached with -tempname before the concat itself is deleted, all
        // with -force.
        assertEquals(asList("privcmd xvm -domain local detach -force -tempname slice/d1s0",
                            "privcmd xvm -domain local detach -force -tempname slice/d1s1",
                            "privcmd xvm -domain local delete -force concat/c0"), r.ok());
        assertEquals("These volume elements are online:\nconcat/c0\nDelete them anyway?", r.lastMessage());
    }

    @Test
    public void deleteAConcatDetachesItsSliceButNotItsEmptySlot() throws Exception {
        TaskRun r = TaskRun.launch("DeleteVeTask", LOCAL, "concat/c1");
        // Only one detach is expected, because the concat's empty slot holds no slice and so
        // yields no command.
        assertEquals(asList("privcmd xvm -domain local detach -force -tempname slice/d2s4",
                            "privcmd xvm -domain local delete -force concat/c1"), r.ok());
    }

    @Test
    public void deleteAllOfAnElementWhoseParentIsGone() throws Exception {
        // Appends an item in the server's text form: a header line with category and selector,
        // then one indented attribute per line. The parent, mirror/gone, is the one the test
        // treats as gone.
        TaskRun.serve("item " + LOCAL + " concat/c8\n name = \"c8\"\n type = 3\n parent = \"mirror/gone\"\n");
        TaskRun r = TaskRun.launch("DeleteVeTask", LOCAL, "concat/c8");
        // Option 2 picks the delete -all form, as the expected command shows.
        r.data.setLong("option", 2);
        assertEquals(asList("privcmd xvm -domain local delete -all concat/c8"), r.ok());
        assertEquals(TaskFrame.COMPLETED, r.frame.getState());
    }

    @Test
    public void aTaskWhoseOperandIsGoneFailsToStart() throws Exception {
        // Launched directly, not through TaskRun.launch, whose operand check would throw
        // AssertionError for concat/gone before any frame exists. Here the frame itself must meet
        // the missing item and end FAILED.
        TaskFrame f = TaskFrame.launchTaskFrame(new TaskLaunchRequestEvent(this,
            new TaskLoader(TaskRun.HC, "com.dravotec.xvmgr.task.RemakeVolumeElementTask"),
            new Vector(asList(new ItemId(LOCAL, "concat/gone"))), null), new UIContext(), 0, null, null);
        assertEquals(TaskFrame.FAILED, f.waitForState(5000));
    }

    @Test
    public void remake() throws Exception {
        TaskRun r = TaskRun.launch("RemakeVolumeElementTask", LOCAL, "concat/c1");
        assertEquals(asList("privcmd xvm -domain local remake concat/c1"), r.ok());
    }

    @Test
    public void insertAConcat() throws Exception {
        TaskRun r = TaskRun.launch("InsertMirrorConcatTask", LOCAL, "slice/d1s3");
        r.data.setLong("type", 1);
        assertEquals(asList("privcmd xvm -domain local insert concat slice/d1s3"), r.ok());
    }

    @Test
    public void collapse() throws Exception {
        TaskRun r = TaskRun.launch("RemoveMirrorConcatTask", LOCAL, "concat/c1");
        assertEquals(asList("privcmd xvm -domain local collapse concat/c1"), r.ok());
    }

    @Test
    public void bringOnline() throws Exception {
        TaskRun r = TaskRun.launch("BringVeOnlineTask", LOCAL, "slice/d2s3");
        assertEquals(asList("privcmd xvm -domain local change online slice/d2s3"), r.ok());
    }

    @Test
    public void subvolumesThatDifferChangeOnlyWhatTheUserSet() throws Exception {
        TaskRun.serve("item " + LOCAL + " subvol/w/data\n name = \"w/data\"\n type = 1\n uid = 0\n gid = 0\n mode = 0644\n");
        TaskRun r = TaskRun.launch("ModifySubvolTask", LOCAL, "subvol/v1/data", "subvol/vol7/data", "subvol/w/data");
        // With differing operands the form starts blank, with user_id -1 and an empty mode. Only
        // the mode is set, so each subvolume gets only a change mode command, and the entered 0700
        // is written as 00700.
        assertEquals(-1, r.data.getLong("user_id"));
        assertEquals("", r.data.getString("subvol_mode"));
        r.data.setString("subvol_mode", "0700");
        assertEquals(asList("privcmd xvm -domain local change mode 00700 subvol/v1/data",
                            "privcmd xvm -domain local change mode 00700 subvol/vol7/data",
                            "privcmd xvm -domain local change mode 00700 subvol/w/data"), r.ok());
    }

    @Test
    public void subvolumeModeMustBeOctalAndSomethingMustChange() throws Exception {
        TaskRun r = TaskRun.launch("ModifySubvolTask", LOCAL, "subvol/v1/data");
        // 0789 has digits that are not octal and 07555 has five digits, one over the limit. Each
        // refusal runs nothing and leaves the frame open for the next press of OK.
        for (String mode : new String[] { "0789", "07555" }) {
            r.data.setString("subvol_mode", mode);
            assertEquals(Collections.emptyList(), r.ok());
            assertEquals("The mode \"" + mode + "\" is not valid: use at most four octal digits, such as 0644.",
                         r.lastMessage());
        }
        // A valid mode that, by the asserted message, changes nothing ends the task as FAILED
        // instead of leaving it open.
        r.data.setString("subvol_mode", "0644");
        assertEquals(Collections.emptyList(), r.ok());
        assertEquals("Nothing was changed. Enter a new owner, group or mode.", r.lastMessage());
        assertEquals(TaskFrame.FAILED, r.frame.getState());
    }

    @Test
    public void statisticsOnForAVolumeElement() throws Exception {
        TaskRun r = TaskRun.launch("ModifyStatsVeTask", LOCAL, "concat/c0");
        // mod_type 0 gives stat on here and 2 gives stat reset below; these commands, like the
        // renames, prefix the operand with local:.
        r.data.setLong("mod_type", 0);
        assertEquals(asList("privcmd xvm -domain local change stat on local:concat/c0"), r.ok());
    }

    @Test
    public void statisticsResetForAPhysvol() throws Exception {
        TaskRun r = TaskRun.launch("ModifyStatsPhysvolTask", DISK, "phys/d3");
        r.data.setLong("mod_type", 2);
        assertEquals(asList("privcmd xvm -domain local change stat reset local:phys/d3"), r.ok());
    }

    @Test
    public void renameAVolumeElementOnlyToAGoodNewName() throws Exception {
        TaskRun r = TaskRun.launch("RenameVeTask", LOCAL, "concat/c1");
        // Pairs of a refused name and the message it must post: empty, starting with 9, 33
        // characters against a limit of 32, a reserved word, and c0, a name that already exists.
        String[][] refused = {
            { "", "New name: enter a name for the volume element." },
            { "9x", "New name: the volume element name \"9x\" may not start with the digit 9." },
            { "x".repeat(33), "New name: the volume element name \"" + "x".repeat(33)
                              + "\" has 33 characters; at most 32 are allowed." },
            { "Mirror", "New name: \"Mirror\" is a reserved word and cannot be a volume element name." },
            { "c0", "New name: a volume element named \"c0\" already exists." } };
        // One open frame takes every refused name in turn, so no refusal may close it; c9 then
        // renames concat/c1.
        for (String[] name : refused) {
            r.data.setString("name", name[0]);
            assertEquals(Collections.emptyList(), r.ok());
            assertEquals(name[1], r.lastMessage());
        }
        r.data.setString("name", "c9");
        assertEquals(asList("privcmd xvm -domain local change name c9 local:concat/c1"), r.ok());
    }

    @Test
    public void renameAPhysvolToANameNoDiskHas() throws Exception {
        TaskRun r = TaskRun.launch("RenamePhysvolTask", DISK, "phys/d3");
        r.data.setString("name", "d1");
        assertEquals(Collections.emptyList(), r.ok());
        assertEquals("New name: a physvol named \"d1\" already exists.", r.lastMessage());
        r.data.setString("name", "d9");
        assertEquals(asList("privcmd xvm -domain local change name d9 local:phys/d3"), r.ok());
    }
}
