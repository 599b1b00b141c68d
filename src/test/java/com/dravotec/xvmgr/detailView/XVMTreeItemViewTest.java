/*
 * Opens the main window once for the whole class on a served copy of the sample server. Tests then
 * drive its trees, toolbar, drag-and-drop model, in-place editor and find field on the event
 * thread. Most outcomes are checked through the privcmd lines the application prints to
 * System.out, which privcmds captures. Every test shares the static _frame, so each one first
 * picks a tree with show(n) and sets its selection. Tests that change served data or product
 * attributes put them back in finally blocks. Nodes are located by item selector or node text, and
 * buttons and menu items by their texts from the resource bundle.
 */
package com.dravotec.xvmgr.detailView;

import static com.dravotec.xvmgr.task.TaskRun.LOCAL;
import static com.dravotec.xvmgr.task.TaskRun.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.FilteredTextField;
import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.dnd.DragContext;
import com.dravotec.sysadm.ui.treeView.DraggableTreeModel;
import com.dravotec.sysadm.ui.treeView.RTree;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.xvmgr.ftr.VolumeElement;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main window on the sample server (stubs/sample-server.txt): its trees, toolbar, drops,
 * in-place renames and find field. It needs a display (xvfb-run) and a JVM of its own.
 */
public class XVMTreeItemViewTest {

    static {
        // Set in the static block so the properties are in place before the window is created in
        // start.
        System.setProperty("java.awt.headless", "false");
        // questions are answered at once with their first button (continue)
        System.setProperty("sysadm.ui.answer", "0");
    }

    /**
     * Tool tips and menu texts come from the window's own bundle, so the finders match whatever
     * text the bundle holds.
     */
    private static final ResourceBundle RB =
        ResourceBundle.getBundle("com.dravotec.xvmgr.detailView.XVMTreeItemViewP");

    private static XVMTreeItemViewFrame _frame;

    @BeforeClass
    public static void start() throws Exception {
        serve(null); // the server is a copy of the sample
        // The application is created, logged in and its frame captured on the event thread. _frame
        // then serves every test.
        edt(() -> {
            XVMTreeItemView app = new XVMTreeItemView(XVMTreeItemView.class.getName(),
                "com.dravotec.xvmgr", "xvm.clustered", "com.dravotec.xvmgr.detailView.XVMTreeItemViewP", null);
            app.loginAndRun(null);
            _frame = (XVMTreeItemViewFrame) app.getFrame();
        });
    }

    @Test
    public void treesHoldTheItemsUnderTheirNodes() throws Exception {
        // the cluster volume elements are shown first, as they have items
        assertEquals(1, _frame.getTreeViewPanel().getViewMenu().getSelectedIndex());
        show(0);
        assertEquals(Arrays.asList("slice/d1s3", "slice/d2s3"), children("Slices"));
        assertEquals(Arrays.asList("concat/c0", "stripe/st0"), children("mirror/m0"));
        // An empty slot of concat/c1 has a node of its own after the real piece.
        assertEquals(Arrays.asList("slice/d2s4", "!concat/c1/1"), children("concat/c1"));
        show(2);
        assertEquals(Arrays.asList("phys/d1", "phys/d2", "phys/d3"), children("Local Physvols"));
        assertEquals(Arrays.asList("phys/d4"), children("Cluster Physvols"));
        assertEquals(Arrays.asList("unlabeled/dks2d1vol"), children("Unlabeled Disks"));
    }

    @Test
    public void toolbarMakesVolumeElementsInTheViewsDomain() throws Exception {
        show(1);
        // The created element's domain follows the tree shown: tree 1 gives cluster and tree 0
        // gives local.
        assertEquals("privcmd xvm -domain cluster concat -tempname", privcmds(() -> button("concat").doClick()));
        show(0);
        assertEquals("privcmd xvm -domain local stripe -tempname", privcmds(() -> button("stripe").doClick()));
    }

    @Test
    public void toolbarCreateSelectsTheElementThatTheServerNames() throws Exception {
        show(0);
        assertEquals("privcmd xvm -domain local mirror -tempname", privcmds(() -> button("mirror").doClick()));
        try {
            // Serving this extra item adds mirror0. The empty edt call waits for the resulting
            // updates, and serve(null) in finally restores the sample copy for later tests.
            serve("item " + LOCAL + " mirror/mirror0\n name = \"mirror0\"\n type = 2\n flags = 0x8004\n");
            edt(() -> { });
            assertEquals("mirror/mirror0", ((ItemId) _frame.getCurrentSelection().get(0)).selector);
        } finally {
            serve(null);
        }
    }

    @Test
    public void toolbarLabelsTheSelectedDisk() throws Exception {
        show(2);
        select("unlabeled/dks2d1vol");
        assertEquals("privcmd xvm -domain cluster label unlabeled/dks2d1vol",
                     privcmds(() -> button("disk").doClick()));
    }

    @Test
    public void toolbarLabelsOnlyTheUnlabeledDisksOfAMixedSelection() throws Exception {
        show(2);
        edt(() -> tree().setSelectionPaths(new TreePath[] { new TreePath(node("phys/d3").getPath()),
                                                            new TreePath(node("unlabeled/dks2d1vol").getPath()) }));
        // Only the unlabeled disk is labelled. With local phys/d3 in the selection, the domain
        // becomes local, where the single-disk case above used cluster.
        assertEquals("privcmd xvm -domain local label unlabeled/dks2d1vol", privcmds(() -> button("disk").doClick()));
    }

    @Test
    public void toolbarDetachesTheSelection() throws Exception {
        show(0);
        select("slice/d2s4");
        // Detach names the element by its qualified local: name instead of passing -domain.
        assertEquals("privcmd xvm detach -tempname local:slice/d2s4", privcmds(() -> button("detach").doClick()));
    }

    @Test
    public void trashDeletesVolumeElementsAndUnlabelsDisks() throws Exception {
        show(0);
        select("slice/d2s3");
        assertEquals("privcmd xvm -domain local delete -nonslice slice/d2s3",
                     privcmds(() -> button("trash").doClick()));
        show(2);
        select("phys/d3");
        // Trash on a labelled disk unlabels it rather than deleting it.
        assertEquals("privcmd xvm unlabel local:phys/d3", privcmds(() -> button("trash").doClick()));
    }

    @Test
    public void dropsInTheVolumeElementTreesAttachDetachAndReorder() throws Exception {
        show(0);
        assertFalse(allowDrop("slice/d1s3", "slice/d2s4", 1)); // nothing can be attached to a slice
        assertEquals("privcmd xvm -domain local attach  slice/d1s3 concat/c1", privcmds(() -> drop("slice/d1s3", "concat/c1", 1)));
        assertEquals("privcmd xvm -domain local detach -tempname  slice/d2s4",
                     privcmds(() -> drop("slice/d2s4", "Slices", 1)));
        show(1);
        // At position 4 inside the cluster mirror, the drop reorders its pieces rather than
        // attaching.
        assertEquals("privcmd xvm -domain cluster remake mirror/cm0 reorder slice/d4s3 slice/d4s2",
                     privcmds(() -> drop("slice/d4s2", "slice/d4s3", 4)));
    }

    @Test
    public void dropOntoAVolumeWithoutDataSubvolumeAttachesTheSubvolumeThatTheServerNames() throws Exception {
        show(0);
        // Both privcmd lines must appear, in this order, joined by a newline.
        assertEquals("privcmd xvm -domain local subvolume -tempname -type data slice/d1s3\n"
                     + "privcmd xvm -domain local attach subvol/subvol0 vol/v3",
                     privcmds(() -> drop("slice/d1s3", "vol/v3", 1)));
    }

    @Test
    public void dropsInTheDiskTreeLabelUnlabelAndGive() throws Exception {
        show(2);
        // Dropping a disk back onto its own group is refused.
        assertFalse(allowDrop("unlabeled/dks2d1vol", "Unlabeled Disks", 1));
        assertEquals("privcmd xvm -domain local label unlabeled/dks2d1vol",
                     privcmds(() -> drop("unlabeled/dks2d1vol", "Local Physvols", 1)));
        assertEquals("privcmd xvm unlabel local:phys/d3", privcmds(() -> drop("phys/d3", "Unlabeled Disks", 1)));
        assertEquals("privcmd xvm -domain local give -cluster c1 phys/d3",
                     privcmds(() -> drop("phys/d3", "Cluster Physvols", 1)));
    }

    @Test
    public void dropOfALocalPhysvolOnForeignDisksGivesItInTheLocalDomain() throws Exception {
        show(2); // the window's domain is still the cluster one it starts in
        // DOMAIN 1 is the value a cluster selection publishes (see domainOnPress). Even so, the
        // give command below runs in the local domain of the dragged physvol. The attribute is not
        // put back.
        HostContext.connect().setProductAttribute("com.dravotec.xvmgr", new Attribute("DOMAIN", 1L));
        edt(() -> drop("phys/d3", "Foreign Disks", 1));
        String title = ResourceBundle.getBundle("com.dravotec.xvmgr.task.GivePhysvolOwnershipTaskP")
            .getString("Task.title");
        // The give task opens its own window, found by its bundle title. get throws if no such
        // window is showing.
        Frame task = Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && title.equals(f.getTitle()))
            .findFirst().get();
        // The first FilteredTextField in the task window receives the new owner.
        edt(() -> find(task, FilteredTextField.class, null).setText("xvmhost2"));
        assertEquals("privcmd xvm -domain local give xvmhost2 phys/d3",
                     privcmds(() -> find(task, AbstractButton.class, "OK").doClick()));
    }

    @Test
    public void renameInPlaceChangesTheName() throws Exception {
        show(0);
        assertEquals("privcmd xvm -domain local change name c9 concat/c1", privcmds(() -> rename("concat/c1", "c9")));
        show(2);
        assertEquals("privcmd xvm -domain local change name d9 phys/d3", privcmds(() -> rename("phys/d3", "d9")));
    }

    @Test
    public void findSelectsWhatTheGlobMatches() throws Exception {
        show(0);
        edt(() -> {
            JTextField find = find(_frame.getTreeViewPanel(), JTextField.class, null);
            // The glob concat/c* matches both concats. Selection order is not asserted, so the
            // selectors are sorted first.
            find.setText("concat/c*");
            find.postActionEvent();
        });
        List<String> selectors = new ArrayList<String>();
        for (Object id : _frame.getCurrentSelection()) {
            selectors.add(((ItemId) id).selector);
        }
        Collections.sort(selectors);
        assertEquals(Arrays.asList("concat/c0", "concat/c1"), selectors);
    }

    @Test
    public void findInTheFilesystemsMatchesTheirVolumes() throws Exception {
        show(3); // the filesystems, found by the names of their volumes
        edt(() -> {
            JTextField find = find(_frame.getTreeViewPanel(), JTextField.class, null);
            find.setText("v*");
            find.postActionEvent();
        });
        // In the filesystems tree, v* matches the volume names v1 and v2, and their device paths
        // are what gets selected.
        assertEquals(Arrays.asList("/dev/lxvm/v1", "/dev/lxvm/v2"), _frame.getCurrentSelection().stream()
                     .map(id -> ((ItemId) id).selector).sorted().collect(Collectors.toList()));
    }

    @Test
    public void treeNodesShowTheirItemsIconsAndARevivingMirrorItsFrames() throws Exception {
        show(0);
        Icon slice = icon("slice/d2s3"); // offline: its flags pick a drawing
        assertTrue(slice instanceof VolumeElement);
        // The icon carries the same flags attribute as the node's item.
        assertEquals(((Item) node("slice/d2s3").getUserObject()).getAttr("flags"), attr(slice, "flags"));
        Set<Long> frames = new HashSet<Long>();
        // Four samples half a frame period apart span about two frames, so a reviving mirror's
        // icon must show both frame 0 and frame 1. The sleep also runs after the last sample.
        for (int i = 0; i < 4; i++, Thread.sleep(FtrIcon.FRAME_MS / 2)) {
            frames.add(attr(icon("mirror/m0"), "frame").longValue());
        }
        assertEquals(new HashSet<Long>(Arrays.asList(0L, 1L)), frames);
    }

    @Test
    public void buttonsAndDomainFollowTheViewAndSelection() throws Exception {
        show(2);
        // In the disk tree only the label and slice buttons are enabled, and nothing is selected
        // yet.
        assertEquals(Arrays.asList(true, true, false, false, false),
                     enabled("disk", "slice", "concat", "detach", "trash"));
        select("phys/d4"); // a cluster physvol makes the domain cluster, a local one local
        assertEquals(1L, domainOnPress());
        select("phys/d3");
        assertEquals(0L, domainOnPress());
        show(0);
        select("slice/d2s4");
        assertEquals(Arrays.asList(false, false, true, true, true),
                     enabled("disk", "slice", "concat", "detach", "trash"));
        HostContext hc = HostContext.connect();
        // Turning cluster services off changes a shared product attribute. The finally block turns
        // them back on and shows tree 0 so later tests find a tree.
        hc.setProductAttribute("com.dravotec.xvmgr", new Attribute("clusterServicesOn", false));
        try {
            show(1); // the cluster view without cluster services shows a panel instead of the tree
            assertFalse(_frame.getTreeViewPanel().getTreeViewPane().getViewport().getView() instanceof RTree);
            assertFalse(button("concat").isEnabled());
        } finally {
            hc.setProductAttribute("com.dravotec.xvmgr", new Attribute("clusterServicesOn", true));
            show(0);
        }
        assertTrue(_frame.getTreeViewPanel().getTreeViewPane().getViewport().getView() instanceof RTree);
    }

    @Test
    public void toolbarSlicesTheSelectedPhysvolInItsDomain() throws Exception {
        show(2);
        select("phys/d4");
        // Slicing opens a task window; pressing its OK button prints the command.
        edt(() -> button("slice").doClick());
        String title = ResourceBundle.getBundle("com.dravotec.xvmgr.task.CreateSliceTaskP").getString("Task.title");
        Frame task = Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && title.equals(f.getTitle()))
            .findFirst().get();
        assertEquals("privcmd xvm -domain cluster slice -all phys/d4",
                     privcmds(() -> find(task, AbstractButton.class, "OK").doClick()));
    }

    @Test
    public void editMenuSelectsAllAndClearsTheSelection() throws Exception {
        show(0);
        // plugin0 selects every row and plugin1 clears the selection.
        edt(() -> editMenuItem("plugin0").doClick());
        assertEquals(tree().getRowCount(), tree().getSelectionCount());
        edt(() -> editMenuItem("plugin1").doClick());
        assertEquals(0, tree().getSelectionCount());
    }

    // ---- helpers

    /** The icon drawn on the tree node of that item. */
    private static Icon icon(String key) {
        // The renderer is asked for an expanded, unselected, non-leaf row 0 without focus. The
        // label it returns carries the node's icon.
        return ((JLabel) tree().getCellRenderer().getTreeCellRendererComponent(tree(), node(key), false, false,
                                                                               true, 0, false)).getIcon();
    }

    /** The attribute that the icon is drawn with. */
    private static Attribute attr(Icon icon, String key) throws Exception {
        // The method is looked up on FtrIcon itself, so invoke throws if the icon is not an
        // FtrIcon.
        Method get = FtrIcon.class.getDeclaredMethod("get", String.class);
        get.setAccessible(true); // it is protected
        return (Attribute) get.invoke(icon, key);
    }

    private static void edt(Runnable r) throws Exception {
        // invokeAndWait blocks until r finishes. It cannot be called from the event thread itself,
        // which is why helpers that already run there call their steps directly.
        SwingUtilities.invokeAndWait(r);
    }

    /** The privcmd lines that r prints. */
    private static String privcmds(Runnable r) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Standard output is swapped for a buffer while r runs and restored in finally, even when
        // r throws.
        System.setOut(new PrintStream(b, true));
        try {
            edt(r);
        } finally {
            System.setOut(out);
        }
        // Only lines starting with "privcmd" are kept, joined by "\n". The result is an empty
        // string when none were printed.
        return Arrays.stream(b.toString().split("\n")).filter(l -> l.startsWith("privcmd"))
            .collect(Collectors.joining("\n"));
    }

    /**
     * Tree indexes as used here: 0 local volume elements, 1 cluster volume elements, 2 disks, 3
     * filesystems.
     */
    private static void show(int tree) throws Exception {
        edt(() -> _frame.setTreeDisplayed(tree));
    }

    private static RTree tree() {
        return _frame.getTreeViewPanel().getRTree();
    }

    /** An item node's selector, or another node's text. */
    private static String key(Object node) {
        Object o = ((DefaultMutableTreeNode) node).getUserObject();
        // Item nodes are keyed by selector; group nodes such as "Slices" by their text.
        return o instanceof Item ? ((Item) o).getSelector() : o.toString();
    }

    /** The node of the tree shown whose key is key. */
    private static DefaultMutableTreeNode node(String key) {
        // Breadth-first, so the match nearest the root wins. A missing key fails with
        // AssertionError instead of returning null.
        Enumeration e = ((DefaultMutableTreeNode) tree().getModel().getRoot()).breadthFirstEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            if (key(n).equals(key)) {
                return n;
            }
        }
        throw new AssertionError("no node " + key);
    }

    private static List<String> children(String key) {
        List<String> l = new ArrayList<String>();
        DefaultMutableTreeNode n = node(key);
        for (int i = 0; i < n.getChildCount(); i++) {
            l.add(key(n.getChildAt(i)));
        }
        return l;
    }

    private static void select(String label) throws Exception {
        edt(() -> tree().setSelectionPath(new TreePath(node(label).getPath())));
    }

    private static AbstractButton button(String key) {
        // Buttons are matched by the bundle's "ToolBar.toolTip." text for the key.
        return find(_frame.getContentPane(), AbstractButton.class, RB.getString("ToolBar.toolTip." + key));
    }

    /** The enabled state of those toolbar buttons. */
    private static List<Boolean> enabled(String... keys) {
        return Arrays.stream(keys).map(k -> button(k).isEnabled()).collect(Collectors.toList());
    }

    /** The domain that a toolbar press (PCP) publishes as the xvmgr DOMAIN attribute. */
    private static long domainOnPress() throws Exception {
        // The press's privcmd output is discarded. Only the DOMAIN attribute it leaves on the
        // shared connection is read.
        privcmds(() -> button("pcp").doClick());
        return HostContext.connect().getProductAttribute("com.dravotec.xvmgr", "DOMAIN").longValue();
    }

    private static JMenuItem editMenuItem(String plugin) {
        return find(_frame.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class,
                    RB.getString("TreeItemViewFrame.editMenu." + plugin));
    }

    /** The first component of that class (and tool tip or button text, if not null) inside c. */
    private static <T extends Component> T find(Container c, Class<T> cls, String toolTip) {
        for (Component child : c.getComponents()) {
            // With no filter, the first instance of the class matches. Otherwise either the tool
            // tip or, for buttons, the button text must equal toolTip.
            if (cls.isInstance(child) &&
                (toolTip == null || toolTip.equals(((javax.swing.JComponent) child).getToolTipText()) ||
                 child instanceof AbstractButton && toolTip.equals(((AbstractButton) child).getText()))) {
                return cls.cast(child);
            }
            if (child instanceof Container) {
                T t = find((Container) child, cls, toolTip);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static DragContext dragging(String label) {
        // The drag carries just the one item behind that node.
        return new DragContext(new Item[] { (Item) node(label).getUserObject() });
    }

    private static boolean allowDrop(String source, String target, int pos) {
        return ((DraggableTreeModel) tree().getModel()).allowDrop(dragging(source), node(target), pos);
    }

    private static void drop(String source, String target, int pos) {
        DraggableTreeModel m = (DraggableTreeModel) tree().getModel();
        DragContext dc = dragging(source);
        // allowDrop is asserted first, so a refused drop fails the test instead of silently doing
        // nothing.
        assertTrue(m.allowDrop(dc, node(target), pos));
        m.drop(dc, tree(), node(target), pos);
    }

    private static void rename(String label, String name) {
        // Editing starts at the node, the editor's text field gets the new name, and stopEditing
        // commits it, which prints the change command. Callers run it on the event thread through
        // privcmds.
        tree().startEditingAtPath(new TreePath(node(label).getPath()));
        ((JTextField) ((DefaultCellEditor) tree().getCellEditor()).getComponent()).setText(name);
        tree().stopEditing();
    }
}
