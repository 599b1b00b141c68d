/*
 * Renders the sample server's items in ItemView panels and reads back what a user would see.
 * Labelled rows and tables are found by walking the Swing component tree. Most tests use the
 * default connection. Those that change data start a server of their own on a temporary copy of
 * the sample, rewrite that copy with edit, and check that the same view follows the reload without
 * being shown again. show runs setItem on the event thread and then waits once more so that late
 * table rows are present. text normalises labels, text components and table cell values to plain
 * strings before comparison.
 */
package com.dravotec.xvmgr.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemView;
import com.dravotec.sysadm.ui.LabelComponentPanel;
import java.awt.Component;
import java.awt.Container;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.Test;

/** The item views of the sample server's items, drawn by the category renderers (J40-J44, B11). */
public class CategoryRenderersTest {

    /**
     * Package prefix shared by every xvmgr category name used in these views.
     */
    private static final String CAT = "com.dravotec.xvmgr.category.";
    private static final String LOCAL_VE = CAT + "LocalVolumeElementCategory";

    /** Shows the item (on the event thread), once the item tables have their rows (they come later). */
    private static ItemView show(final ItemView v, String category, String selector) throws Exception {
        // A null selector gives a null id, which leaves the view blank; the blank-view tests rely
        // on this.
        final ItemId id = selector == null ? null : new ItemId(category, selector);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() { v.setItem(id); }
        });
        // This empty task runs only after everything setItem queued on the event thread, because
        // that queue runs in order. Without it, table rows added later could still be missing when
        // the assertions read them.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() { }
        });
        return v;
    }

    private static ItemView view(HostContext hc, String category, String selector) throws Exception {
        return show(new ItemView(hc, null, null), category, selector);
    }

    private static ItemView view(String category, String selector) throws Exception {
        // Uses the shared connection from HostContext.connect() for tests that never edit the
        // data.
        return view(HostContext.connect(), category, selector);
    }

    /**
     * Path of the data file behind the most recent server call. It is a single static, so edit
     * always writes to the latest server's file and must follow server in the same test.
     */
    private static Path _data;

    private static String sample() throws IOException {
        // Reads the whole file named by the xvmgr.data system property as UTF-8. Without that
        // property, Paths.get receives null and throws.
        return new String(Files.readAllBytes(Paths.get(System.getProperty("xvmgr.data"))), StandardCharsets.UTF_8);
    }

    /** A server of its own on a data file that holds text. */
    private static HostContext server(String text) throws IOException {
        _data = Files.createTempFile("server", ".txt");
        Files.write(_data, text.getBytes(StandardCharsets.UTF_8));
        return new HostContext(_data.toString());
    }

    /** The server's part: its data file now holds text, which hc reads again. */
    private static void edit(HostContext hc, String text) throws Exception {
        Files.write(_data, text.getBytes(StandardCharsets.UTF_8));
        // After the file is rewritten, reload makes hc read it again. The assertions that follow
        // expect an already shown view to reflect the new text.
        hc.reload();
    }

    /** The shown text of a label, a rich text or a table cell. */
    private static String text(Object o) {
        if (o instanceof JLabel) {
            return ((JLabel)o).getText();
        }
        if (o instanceof JTextComponent) {
            try {
                JTextComponent t = (JTextComponent)o;
                // The full document text is trimmed. BadLocationException cannot arise for the
                // range 0 to length, so it is only rethrown unchecked.
                return t.getDocument().getText(0, t.getDocument().getLength()).trim();
            } catch (javax.swing.text.BadLocationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Any other value goes through String.valueOf, so null becomes "null", and HTML tags are
        // stripped. For example, "<B>xvmhost1</B>, xvmhost2" becomes "xvmhost1, xvmhost2".
        return String.valueOf(o).replaceAll("<[^>]*>", "");
    }

    /** The component of the row labelled label in the shown view, or null when it is hidden. */
    private static Component row(Container c, String label) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponent(i);
            // In a LabelComponentPanel, labels sit at even indexes with their value at the next
            // index. A hidden value returns null from this level only, and the parent's loop keeps
            // searching its other children.
            if (c instanceof LabelComponentPanel && i % 2 == 0 && label.equals(text(child))) {
                Component value = c.getComponent(i + 1);
                return value.isVisible() ? value : null;
            }
            // Only visible containers are searched, so rows inside hidden panels count as absent.
            if (child instanceof Container && child.isVisible()) {
                Component found = row((Container)child, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String value(Container c, String label) {
        Component r = row(c, label);
        // Null when the row is missing or hidden, which is what the assertNull checks depend on.
        return r == null ? null : text(r);
    }

    /** The rows of the table in the row labelled label, cells joined by "|". */
    private static List<String> table(Container c, String label) {
        // If the row is absent, the null reaches find and its getComponents call throws, failing
        // the test.
        JTable t = find((Container)row(c, label));
        List<String> rows = new ArrayList<String>();
        for (int r = 0; r < t.getRowCount(); r++) {
            StringBuilder s = new StringBuilder();
            for (int col = 0; col < t.getColumnCount(); col++) {
                // The separator goes only between cells, and every cell passes through text. A
                // slice row reads like "slice/d2s3|3145728|4194304|512 MB".
                s.append(col == 0 ? "" : "|").append(text(t.getValueAt(r, col)));
            }
            rows.add(s.toString());
        }
        return rows;
    }

    /**
     * Depth-first search that returns the first JTable below c, or null.
     */
    private static JTable find(Container c) {
        for (Component child : c.getComponents()) {
            JTable t = child instanceof JTable ? (JTable)child :
                child instanceof Container ? find((Container)child) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void diskViewShowsStateSizesAndSlicesWithGaps() throws Exception {
        ItemView v = view(CAT + "DiskCategory", "phys/d2");
        assertEquals("online, labels processed", value(v, "State"));
        assertEquals("8 GB", value(v, "Size"));
        assertEquals("2 MB", value(v, "Volume header"));
        assertEquals("enabled", value(v, "Statistics"));
        assertEquals("7", value(v, "Slices"));
        List<String> slices = table(v, "Slice table");
        // Slices reports 7, but the table has 9 rows: the two extra are the (free) gaps between
        // and after slices.
        assertEquals(9, slices.size());
        assertEquals("slice/d2s3|3145728|4194304|512 MB", slices.get(3));
        // The last column matches (end − start) × 512 bytes: 5242880 − 4194304 = 1048576 blocks,
        // which is 536,870,912 bytes, or 512 MB.
        assertEquals("(free)|4194304|5242880|512 MB", slices.get(4));
        // 16771072 − 8388608 = 8382464 blocks, which is 4,291,821,568 bytes, just under 4 GiB,
        // rounded to 4 GB.
        assertEquals("(free)|8388608|16771072|4 GB", slices.get(8));
        assertNull(value(v, "Filesystem"));
    }

    @Test
    public void volumeElementViewShowsStatusReasonSizeChildrenAndMirrorFields() throws Exception {
        ItemView v = view(LOCAL_VE, "mirror/m0");
        assertEquals("open, online, reviving", value(v, "Status"));
        assertEquals("1 GB", value(v, "Size"));
        assertEquals("subvol/v1/data", value(v, "Parent"));
        assertEquals("[0|concat/c0|open, online, 1|stripe/st0|open, online]", table(v, "Pieces").toString());
        assertEquals("0", value(v, "Primary piece"));
        assertEquals("42 percent, last block 880803", value(v, "Revive progress"));
        assertEquals("round robin", value(v, "Read policy"));

        // Reuses the same view for another item, so rows left over from the mirror must be updated
        // or hidden.
        show(v, LOCAL_VE, "slice/d2s3");
        assertEquals("offline", value(v, "Status"));
        assertEquals("(inconsistent)", value(v, "Reason"));

        // The "!"-prefixed selector names an empty slot of concat/c1. It has no name or status,
        // only its slot number.
        show(v, LOCAL_VE, "!concat/c1/1");
        assertEquals("n/a", value(v, "Name"));
        assertEquals("n/a", value(v, "Status"));
        assertEquals("1", value(v, "Slot"));
    }

    @Test
    public void blankViewAfterMirrorHidesReviveFields() throws Exception {
        ItemView v = view(LOCAL_VE, "mirror/m0");
        // Blanking after a mirror must hide the mirror-only rows, not leave their old values
        // showing.
        show(v, null, null);
        assertNull(value(v, "Revive progress"));
        assertNull(value(v, "Revive start"));
        assertNull(value(v, "Slot"));
    }

    @Test
    public void blankViewAfterAVolumeElementShowsNoSize() throws Exception {
        ItemView v = view(LOCAL_VE, "slice/d2s4");
        show(v, null, null);
        // After blanking, the Size row stays visible but its text is cleared.
        assertEquals("", value(v, "Size"));
    }

    @Test
    public void filesystemViewForXfsAndCxfsMountedAndNot() throws Exception {
        ItemView v = view(CAT + "XVMFilesystemCategory", "/dev/lxvm/v1");
        assertEquals("XFS|mounted|at every boot|1 GB", value(v, "Type") + "|" + value(v, "Status") + "|" +
                     value(v, "Mount") + "|" + value(v, "Size"));
        assertEquals("vol/v1", value(v, "Volume"));
        show(v, CAT + "XVMFilesystemCategory", "/dev/lxvm/v2");
        assertEquals("not mounted", value(v, "Status"));
        assertNull(value(v, "Cluster"));

        // A private server is used here so the CAM_STATUS edit below cannot change the shared
        // connection's data.
        HostContext hc = server(sample());
        v = view(hc, CAT + "XVMFilesystemCategory", "/dev/cxvm/cv1");
        assertEquals("cv1|CXFS|mounted|enabled", value(v, "Name") + "|" + value(v, "Type") + "|" +
                     value(v, "Status") + "|" + value(v, "Mount"));
        assertEquals("c1|xvmhost1|/dev/cxvm/cv1", value(v, "Cluster") + "|" + value(v, "Metadata server") + "|" +
                     value(v, "Device"));
        assertEquals("[xvmhost1|UP|enabled, xvmhost2|UP|enabled]", table(v, "Machines").toString());
        // Once the mount status becomes INACTIVE, the already shown view reports "not mounted".
        edit(hc, sample().replace("CAM_STATUS = \"UP\"", "CAM_STATUS = \"INACTIVE\""));
        assertEquals("not mounted", value(v, "Status"));
    }

    @Test
    public void serverListHasRanksAndMarksTheCurrentServer() throws Exception {
        ItemView v = view(CAT + "XVMFilesystemCategory", "/dev/cxvm/cv1");
        assertEquals("[1|xvmhost1, 2|xvmhost2]", table(v, "Servers").toString());
        CommonVerifier.setGUIID(0);
        v = view("com.dravotec.clmgr.category.ClusterCategory", "c1");
        JTable t = find((Container)row(v, "1 mounted, 0 unmounted"));
        // The raw cell value is read rather than text, so the <B> mark on the current server is
        // kept.
        assertEquals("<B>xvmhost1</B>, xvmhost2", t.getValueAt(0, 2));
    }

    @Test
    public void clusterViewShowsMachinesFilesystemsAndNotification() throws Exception {
        CommonVerifier.setGUIID(0);
        ItemView v = view("com.dravotec.clmgr.category.ClusterCategory", "c1");
        assertEquals("/usr/bin/mail root@xvmhost1", value(v, "Notification"));
        assertEquals("CXFS", value(v, "Cluster type"));
        assertEquals("[xvmhost1|UP, xvmhost2|UP]", table(v, "Machines").toString());
        assertEquals("[/dev/cxvm/cv1|UP|xvmhost1, xvmhost2]", table(v, "1 mounted, 0 unmounted").toString());
    }

    @Test
    public void cloneViewLinksTheBaseItHasNowAndNoEarlierOne() throws Exception {
        HostContext hc = server(sample());
        ItemView v = view(hc, LOCAL_VE, "vol/snap0");
        assertEquals("vol/sb", value(v, "Base volume"));
        // The match includes the following "repository" line, so only snap0's base changes. A
        // second edit then renames sb to sbx, and the view must show the base it has now.
        String text = sample().replace("base = \"vol/sb\"\n    repository", "base = \"vol/v2\"\n    repository");
        edit(hc, text);
        edit(hc, text.replace("name = \"sb\"", "name = \"sbx\""));
        assertEquals("vol/v2", value(v, "Base volume"));
    }

    @Test
    public void clusterViewCountsADownFilesystemAsUnmounted() throws Exception {
        CommonVerifier.setGUIID(0);
        ItemView v = view(server(sample().replace("CAM_STATUS = \"UP\"", "CAM_STATUS = \"DOWN\"")),
                          "com.dravotec.clmgr.category.ClusterCategory", "c1");
        // A DOWN status counts as unmounted, and the table's row label carries the new counts.
        assertEquals("[/dev/cxvm/cv1|DOWN|xvmhost1, xvmhost2]", table(v, "0 mounted, 1 unmounted").toString());
    }

    @Test
    public void clusterViewFollowsPowerFail() throws Exception {
        HostContext hc = server(sample());
        ItemView v = view(hc, "com.dravotec.clmgr.category.ClusterCategory", "c1");
        assertEquals("off", value(v, "Power-fail"));
        edit(hc, sample().replace("_RUN_POWERFAIL = false", "_RUN_POWERFAIL = true"));
        assertEquals("on", value(v, "Power-fail"));
    }
}
