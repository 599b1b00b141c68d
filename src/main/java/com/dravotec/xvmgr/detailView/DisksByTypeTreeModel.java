/*
 * Shows the disks of a host's disk category as a tree whose top level has one header node per disk
 * kind (local physvol, cluster physvol, unlabeled, foreign), and turns drags and name edits on
 * that tree into privileged volume-manager commands or tasks. A category listener files each
 * added, changed or removed disk item under the header whose tester it passes; the tree root is
 * installed and queued update waiters are released only once the category reports endExists.
 * Dragging works in two calls: allowDrop records the dragged items and the source and target kinds
 * in instance fields, and drop then reads those fields to choose the command. Commands run through
 * the privilege broker, one after another, with busy state, progress and errors reported on the
 * tree's UI context.
 */
package com.dravotec.xvmgr.detailView;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.GlobItemTester;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemEventWaiter;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.ui.GenericItemRenderer;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.NameRenderer;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.dnd.DragContext;
import com.dravotec.sysadm.ui.dnd.DragMeister;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.ui.treeView.BaseTreeModel;
import com.dravotec.sysadm.ui.treeView.DraggableTreeModel;
import com.dravotec.sysadm.ui.treeView.EditableTreeModel;
import com.dravotec.sysadm.ui.treeView.GlobbableTreeModel;
import com.dravotec.sysadm.ui.treeView.ItemTreeCellEditor;
import com.dravotec.sysadm.ui.treeView.RTree;
import com.dravotec.sysadm.ui.treeView.TreeItemViewFrame;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.BinaryPredicate;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.PrivBroker;
import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.DomainSelection;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ftr.Disks;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeNode;

/**
 * Tree model for grouping disks by type.  Child nodes are
 * Categories of Items.  Currently on Disk Item category is handled.
 */
public class DisksByTypeTreeModel extends BaseTreeModel
    implements DraggableTreeModel,
               EditableTreeModel,
               GlobbableTreeModel
{

    /**
     * Holds the four header nodes, but becomes the model's root only when endExists calls setRoot.
     */
    DefaultMutableTreeNode _root;
    /**
     * Set once the category has delivered all its existing items; until then waitForUpdate queues
     * its listeners and endBlockChanges does not play back changes.
     */
    boolean                _endExistsCalled;
    private boolean        _inEndExistsCalled;
    /**
     * True only while endExists runs endBlockChanges, so that the waiters are released once, after
     * setRoot, rather than inside endBlockChanges.
     */
    boolean                _inEndExists;
    /**
     * True between beginBlockChanges and endBlockChanges; waitForUpdate queues listeners while it
     * is set.
     */
    boolean                _inBlockUpdate;
    private NameRenderer   _nameRenderer;
    HostContext            _hc;
    private TreeItemViewFrame _frame;

    /**
     * Static so that the static physvolPriv can reach it; each constructor overwrites it with its
     * own host context's broker, so the latest model's broker is the one used.
     */
    private static PrivBroker _broker;
    /**
     * The drag state from here to _targetType is written by allowDrop and read by drop, popTask
     * and runPrivs callers, so drop acts on whatever the most recent allowDrop call saw.
     */
    private Item[] _items;
    private int _sourceNum;
    private long _sourceType;
    private int _targetType;
    // UI context used after a tree edit for busy state and errors
    UIContext _treeUIC;

    /**
     * These strings are loaded by the first constructor only (guarded by _newList being null) and
     * are shared by every instance and by the static helpers.
     */
    private static String _newList;
    private static String _newLine;
    private static String _endNewList;
    private static String _busyString;


    private static String _physvolToolTip;
    private static String _unlabeledToolTip;
    private static String _foreignToolTip;
    private static String _multiplePhysvols;
    private static String _giveClusterDisk;
    private static String _forceLabel;
    private static String _continueLabel;
    private static String _cancelLabel;
    private static String _singlePhysvol;
    private static String _multiplePhysvolWithSlices;

    /**
     * FIFO queue of ResultListeners from waitForUpdate, drained by updateListeners.
     */
    private Vector _updateListenerList = new Vector();

    private static final String CLASS_NAME = "DisksByTypeTreeModel";

    private static final String STEAL_TASK =
        "com.dravotec.xvmgr.task.TakeControlForeignDiskTask";

    private static final String GIVE_TASK =
        "com.dravotec.xvmgr.task.GivePhysvolOwnershipTask";

    /**
     * Header node for one disk kind: it decides membership through its ItemTester and hands the
     * model's name-based predicate to DiffingTreeNode as the ordering of its children.
     */
    static class DiskTypeTreeNode extends DiffingTreeNode {
        private ItemTester itemTester;
        public String toolTip;
        private final DisksByTypeTreeModel model;

        public DiskTypeTreeNode(DisksByTypeTreeModel model,
                                ItemTester itemTester, String name, String toolTip) {
            super(model, name);
            this.model = model;
            this.itemTester = itemTester;
            this.toolTip = toolTip;
        }

        public boolean testItem(Item item) {
            // Only TEST_PASSED counts as membership; any other result leaves the item out of this
            // header.
            return (itemTester.testItem(item) == ItemTestResult.TEST_PASSED);
        }

        protected BinaryPredicate getBinaryPredicate() {
            return model._binaryPredicate;
        }
    };

    private final static int DISK_TYPE_NONE = -1;
    private final static int DOMAIN_NONE = -1;
    // NOTE: DISK_TYPE_ and _diskTypes[] must be kept parallel!
    private final static int DISK_TYPE_LOCAL = 0;
    private final static int DISK_TYPE_CLUSTER = 1;
    private final static int DISK_TYPE_UNLABELED = 2;
    private final static int DISK_TYPE_FOREIGN = 3;

    /**
     * Passes physvols whose cluster flag bit is clear; together with the cluster tester below,
     * every physvol lands under exactly one of the two physvol headers.
     */
    private final ItemTester _localPhysvolIT = new ItemTester() {
        public ItemTestResult testItem(Item item){
            if (item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL &&
                    (item.getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER) == 0) {
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    };
    private final ItemTester _clusterPhysvolIT = new ItemTester() {
        public ItemTestResult testItem(Item item){
            if (item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL &&
                    (item.getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER) != 0) {
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    };
    /**
     * The three type values tested by these testers are distinct (they are separate case labels in
     * getToolTipText), so an item passes at most one of the four testers.
     */
    private final ItemTester _foreignIT = new ItemTester() {
        public ItemTestResult testItem(Item item){
            if (item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_FOREIGN) {
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    };
    private final ItemTester _unlabeledIT = new ItemTester() {
        public ItemTestResult testItem(Item item){
            if (item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_UNLABELED) {
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    };

    DiskTypeTreeNode[] _diskTypes;

    Category _diskCategory;
    private CategoryAdapter _myCategoryAdapter;

    /**
     * Orders two disk nodes by the names the renderer builds for tree nodes, returning true when
     * a's name compares below b's; both arguments must be DefaultMutableTreeNodes holding Items.
     */
    private BinaryPredicate _binaryPredicate = new BinaryPredicate() {
        public boolean apply(Object a, Object b) {
            Item itemA = (Item)((DefaultMutableTreeNode)a).getUserObject();
            Item itemB = (Item)((DefaultMutableTreeNode)b).getUserObject();
            return NumericStringCompare.compare(_nameRenderer.createName(itemA, GenericItemRenderer.TREE_NODE),_nameRenderer.createName(itemB, GenericItemRenderer.TREE_NODE)) < 0;

        }
    };


    /**
     * Create a tree model which displays the items of the disk
     * category grouped by disk type.
     *
     * @param hc The host context providing the disk category.
     * @param rs The resources for this tree item viewer.
     * @param frame The frame used to launch tasks.
     */
    public DisksByTypeTreeModel(HostContext hc, ResourceStack rs,
                               TreeItemViewFrame frame) {
        // The bundle is pushed before any resource string is read, since all keys below live in
        // it.
        super(rs);
        _hc = hc;
        _frame = frame;
        rs.pushBundle("com.dravotec.xvmgr.detailView.DisksByTypeTreeModelP");

        if (_newList == null) {
            _newList =
                rs.getString(CLASS_NAME + ".newList");
            _newLine =
                rs.getString(CLASS_NAME + ".newLine");
            _endNewList =
                rs.getString(CLASS_NAME + ".endNewList");
            _busyString =
                rs.getString(CLASS_NAME + ".busyString");
            _physvolToolTip =
                rs.getString(CLASS_NAME + ".ToolTip.physvol");
            _unlabeledToolTip =
                rs.getString(CLASS_NAME + ".ToolTip.unlabeled");
            _foreignToolTip =
                rs.getString(CLASS_NAME + ".ToolTip.foreign");
            _multiplePhysvols =
                rs.getString(CLASS_NAME + ".multiplePhysvols");
            _giveClusterDisk =
                rs.getString(CLASS_NAME + ".giveClusterDisk");
            _forceLabel =
                rs.getString(CLASS_NAME + ".forceLabel");
            _continueLabel =
                rs.getString(CLASS_NAME + ".continueLabel");
            _cancelLabel =
                rs.getString(CLASS_NAME + ".cancelLabel");
            _singlePhysvol =
                rs.getString(CLASS_NAME + ".singlePhysvol");
            _multiplePhysvolWithSlices =
                rs.getString(CLASS_NAME + ".multiplePhysvolWithSlices");
        }
        // The multi-disk drag icon is also shared and built once, sized to the drag system's
        // suggested size.
        if (_multipleDiskDragIcon == null) {
            _multipleDiskDragIcon = new Disks();
            Dimension d = DragMeister.getSuggestedDragIconSize();
            _multipleDiskDragIcon.setSize(d.width, d.height);
        }

        _broker = hc.getPrivBroker();


        // WARNING!!  NOTE: DISK_TYPE_ and _diskTypes[] must be kept parallel!
        _diskTypes = new DiskTypeTreeNode[] {
            new DiskTypeTreeNode(this, _localPhysvolIT,
                                 rs.getString(CLASS_NAME + ".local"),
                                 rs.getString(CLASS_NAME + ".ToolTip.localHeader")),
            new DiskTypeTreeNode(this, _clusterPhysvolIT,
                                 rs.getString(CLASS_NAME + ".cluster"),
                                 rs.getString(CLASS_NAME + ".ToolTip.clusteredHeader")),
            new DiskTypeTreeNode(this, _unlabeledIT,
                                 rs.getString(CLASS_NAME + ".unlabeled"),
                                 rs.getString(CLASS_NAME + ".ToolTip.unlabeledHeader")),
            new DiskTypeTreeNode(this, _foreignIT,
                                 rs.getString(CLASS_NAME + ".foreign"),
                                 rs.getString(CLASS_NAME + ".ToolTip.foreignHeader"))
        };

        // the name renderer is used to sort the disks locally by name
        _nameRenderer = hc.getNameRenderer("com.dravotec.xvmgr.category.DiskCategory");
        // create the real root of the description
        _root = new DefaultMutableTreeNode("ROOT");
        // add the disk type nodes
        for (int i=0; i<_diskTypes.length; i++) {
            _root.add(_diskTypes[i]);
        }

        // get the _diskCategory and add a listener to it
        _diskCategory = hc.getCategory("com.dravotec.xvmgr.category.DiskCategory");
        // The listener is kept in _myCategoryAdapter so dispose can remove exactly this instance.
        _diskCategory.addCategoryListener(_myCategoryAdapter = new CategoryAdapter() {
            public void itemAdded(Item item) {
                // The loop stops at the first passing header; an item whose type matches none of
                // the four testers is never added to the tree.
                DefaultMutableTreeNode node =
                    new DefaultMutableTreeNode(item);
                // see what categories this item is
                for (int i=0; i<_diskTypes.length; i++) {
                    if (_diskTypes[i].testItem(item)) {
                        // add the that node with the data
                        _diskTypes[i].add(node);
                        return;
                    }
                }
            }
            // Finds the header index of both the old and new version of the item, taking the first
            // passing tester for each, then either updates in place or moves the node.
            public void itemChanged(Item oldItem, Item newItem) {
                int oldTypeIndex = DISK_TYPE_NONE;
                int newTypeIndex = DISK_TYPE_NONE;

                // figure out how this affects the tree
                for (int i = 0; i < _diskTypes.length; i++) {
                    if (oldTypeIndex == DISK_TYPE_NONE &&
                        _diskTypes[i].testItem(oldItem)) {
                        oldTypeIndex = i;
                    }
                    if (newTypeIndex == DISK_TYPE_NONE &&
                        _diskTypes[i].testItem(newItem)) {
                        newTypeIndex = i;
                    }
                }
                Log.assertTrue(oldTypeIndex != DISK_TYPE_NONE &&
                               newTypeIndex != DISK_TYPE_NONE,
                               "itemChanged but item is not in the tree?");
                // Same header: search backwards by ItemId for the existing node, swap in the new
                // Item and mark the header for re-sorting, since the rendered name may have
                // changed.
                if (oldTypeIndex == newTypeIndex) {
                    ItemId id = oldItem.getItemId();
                    DiskTypeTreeNode ttn = _diskTypes[oldTypeIndex];
                    boolean foundIt = false;
                    for (int i = ttn.getChildCount() - 1; i >= 0; i--) {
                        DefaultMutableTreeNode child =
                            (DefaultMutableTreeNode) ttn.getChildAt(i);

                        Item item = (Item) child.getUserObject();
                        if (item.getItemId().equals(id)) {
                            // update the user object; the children are
                            // re-sorted below
                            child.setUserObject(newItem);
                            foundIt = true;
                            break;
                        }
                    }
                    // possible missed add
                    if (!foundIt) {
                        DefaultMutableTreeNode child =
                            new DefaultMutableTreeNode(newItem);
                        _diskTypes[newTypeIndex].add(child);
                    }
                    else {
                        _diskTypes[oldTypeIndex].childrenNeedSort();
                    }
                }
                else {
                    // delete from the old type and add to the new one
                    removeItemFromTree(oldItem, oldTypeIndex);
                    // now add to the new type
                    DefaultMutableTreeNode child =
                        new DefaultMutableTreeNode(newItem);
                    _diskTypes[newTypeIndex].add(child);
                }
            }
            /**
             * Remove the item from the tree
             */
            public void itemRemoved(Item item) {
                // search each of the types and remove the item if it's there
                for (int i=0; i<_diskTypes.length; i++) {
                    if (_diskTypes[i].testItem(item) ) {
                        removeItemFromTree(item, i);
                    }
                }
            }

            // Removes only the first node, scanning from the last child, whose Item has the same
            // ItemId; if none matches the header is left unchanged.
            private void removeItemFromTree(Item item, int diskTypeTreeIndex) {
                ItemId id = item.getItemId();
                DiskTypeTreeNode ttn = _diskTypes[diskTypeTreeIndex];
                for (int i = ttn.getChildCount() - 1; i >= 0; i--) {
                    DefaultMutableTreeNode child =
                        (DefaultMutableTreeNode) ttn.getChildAt(i);
                    Item tmp = (Item) child.getUserObject();
                    if (tmp.getItemId().equals(id)) {
                        ttn.remove(child);
                        return;
                    }
                }
            }

            public void beginBlockChanges() {
                _inBlockUpdate = true;
            }

            // After the initial load, each header has its queued deletes, then adds, applied and
            // its children re-diffed with _playingBack set for the duration; waiters are released
            // here except when called from endExists.
            public void endBlockChanges() {
                _inBlockUpdate = false;

                if (_endExistsCalled) {
                    _playingBack = true;
                    for (int i=0; i<_diskTypes.length; i++) {
                        _diskTypes[i].performDeletes();
                        _diskTypes[i].performAdds();
                        _diskTypes[i].performDiff();
                    }
                    _playingBack = false;

                    if (!_inEndExists) {
                        updateListeners();
                    }
                }
            }

            // Marks the initial load done, plays back pending changes with _inEndExists
            // suppressing the release of waiters, installs _root as the model root, and only then
            // releases the waiters, so they never see a tree without its root.
            public void endExists() {
                _endExistsCalled = true;
                _inEndExists = true;
                endBlockChanges();
                _inEndExists = false;
                setRoot(_root);
                Log.debug(CLASS_NAME, "endExists called");
                updateListeners();
            }
        });

    }

    /**
     * Waiters are released before the listener is detached, so nothing stays queued once the model
     * is dropped; _diskCategory is null afterwards.
     */
    public void dispose() {
        updateListeners();
        _diskCategory.removeCategoryListener(_myCategoryAdapter);
        _diskCategory = null;
    }
    /**
     * Returns the number of disk type and disk nodes in the tree.
     */
    public int getNumNodes() {
        // Counts each header plus its children, for example 3 local, 0 cluster, 2 unlabeled and 1
        // foreign disks give (3+1)+(0+1)+(2+1)+(1+1) = 10.
        int num = 0;
        for (int i = _diskTypes.length - 1; i >= 0; i--) 
            num += _diskTypes[i].getChildCount() + 1;
        return num;
    }
    /* Documentation is inherited */
    public String[] getPossibleCategories() {
        String[] cats = { "com.dravotec.xvmgr.category.DiskCategory" };
        return cats;
    }

    // -------------------------------------------------------------------
    // methods for DraggableTreeModel
    // -------------------------------------------------------------------
    /**
     * Drops are only made onto a node since these items are unordered
     * (only one level)
     */
    public int supportedDropPositions() {
        return ON;
    }

    /**
     * Only allows drops onto the disk type nodes.  All dropped items
     * must have the same type.  Foreign and unlabeled disks can't be
     * dropped onto the foreign or unlabeled nodes, physvols can't be
     * dropped onto the node they already belong to, and drops onto the
     * cluster node need cluster services to be on.
     * <b>Documentation inherited from DraggableTreeModel</b>
     */
    public boolean allowDrop(DragContext dc, TreeNode node, int position) {
        // Besides answering, this stores the dragged items, their count and the source and target
        // kinds in fields that the following drop call reads.
        if (Log.isLevelOn(2)) {
            Log.debug(CLASS_NAME, "allowDrop(dc, " + node.getClass().getName() +
                      ", " + position + ") hit!");
        }
        // get the items to drop
        _items = dc.getItems();
        _sourceNum = _items == null ? 0 : _items.length;
        // The source type is reset first, so a vetoed drag leaves _sourceType as DISK_TYPE_NONE
        // rather than a value from an earlier drag.
        _sourceType = DISK_TYPE_NONE;
        // test to be sure this is a disk type node; if not, veto
        if (!(node instanceof DiskTypeTreeNode)) {
            return false;
        }
        if (_items == null || _items.length == 0) {
            Log.debug(CLASS_NAME, "not allowing drop because it doesn't contain any items");
            return false;
        }
        // The loop runs from the last item to the first; the last item fixes the type and every
        // other item must match it, while for physvols it also tracks whether all items share the
        // same cluster flag bit.
        long type = DISK_TYPE_NONE;
        boolean sameflags = true;
        long flags = -1;
        for (int i = _sourceNum - 1; i >= 0; i--) {
            // only accept items of type disk in every category
            Item item = _items[i];
            if (item == null) {
                Log.debug(CLASS_NAME, "not allowing drop because item " + i +
                          " is null");
                return false;
            }
            if (Log.isLevelOn(2)) {
                Log.debug(CLASS_NAME, "examining dropped item " +
                          item.getSelector());
            }
            Attribute attr = item.getAttr("type");
            if (attr == null) {
                Log.debug(CLASS_NAME, "  not allowing drop because item doesn't have a DISK_TYPE");
                return false;
            }

            // make rules based on disk type
            if (i == _sourceNum - 1) {
                type = attr.longValue();
            } else if (attr.longValue() != type) {
                return false;
            }
            // flags starts at -1, which a masked flag value can never equal, so the first physvol
            // records its cluster bit and later ones are compared against it; for example one
            // local and one cluster physvol set sameflags to false.
            if (sameflags && type == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL) {
                if (flags == -1) {
                    flags = item.getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER;
                } else if (flags !=
                    (item.getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER)) {

                    sameflags = false;
                }
            }
        }

        // Every item has the same type by now, so the first item's type stands for all of them.
        _sourceType = _items[0].getLong("type");
        // Index of the dropped-on header among _root's children, which matches the DISK_TYPE
        // constants by construction.
        _targetType = _root.getIndex(node);

        // never allow a foreign disk to be dropped onto the foreign category
        if (_sourceType == XVM.ItemAttrValues.DISK_TYPE_FOREIGN &&
            _targetType == DISK_TYPE_FOREIGN) {

            return false;
        }
        // never allow a unlabeled disk to be dropped onto
        // the unlabeled category
        if (_sourceType == XVM.ItemAttrValues.DISK_TYPE_UNLABELED &&
            _targetType == DISK_TYPE_UNLABELED) {

            return false;
        }
        // for physical volumes, veto a drop onto the category matching
        // the cluster flag, or onto local/cluster if the flags differ
        if (_sourceType == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL) {
            if (sameflags) {
                if ((_items[0].getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER)
                    == 0 && _targetType == DISK_TYPE_LOCAL) {

                    return false;
                } else if
                    ((_items[0].getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER)
                     != 0 && _targetType == DISK_TYPE_CLUSTER) {

                    return false;
                }
            } else {    // !sameflags
                if (_targetType == DISK_TYPE_LOCAL ||
                    _targetType == DISK_TYPE_CLUSTER) {

                    return false;
                }
            }
        }

        // Foreign and unlabeled disks are never moved into each other's header; with the checks
        // above they can only go to the local or cluster header.
        if (_sourceType == XVM.ItemAttrValues.DISK_TYPE_FOREIGN &&
            _targetType == DISK_TYPE_UNLABELED) {
            return false;
        }
        if (_sourceType == XVM.ItemAttrValues.DISK_TYPE_UNLABELED &&
            _targetType == DISK_TYPE_FOREIGN) {
            return false;
        }
        // Any drop onto the cluster header needs the product attribute clusterServicesOn to be
        // present and true.
        if (_targetType == DISK_TYPE_CLUSTER) {
            Attribute attr = _hc.getProductAttribute(
                "com.dravotec.xvmgr", "clusterServicesOn");
            if (attr == null || !attr.booleanValue()) {
                return(false);
            }
        }

        Log.debug(CLASS_NAME, "allowDrop() did not fail!");
        return true;
    }

    /**
     * Handles a drop onto a disk type node by running the
     * appropriate commands.
     * <b>Documentation inherited from DraggableTreeModel</b>
     */
    public void drop(DragContext dc, RTree tree, TreeNode node, int position) {
        // drop assumes a preceding allowDrop call that returned true, since it reads _items,
        // _sourceNum, _sourceType and _targetType instead of the DragContext.
        UIContext uic = tree.getUIContext();
        // list of the dragged disk names
        final StringBuffer parts = new StringBuffer();

        // the command arguments and the list of disks they apply to
        final StringBuffer buf = new StringBuffer();
        // Every entry starts with a space so the list can be appended straight after a command
        // word, as in "unlabel" followed by each disk.
        final StringBuffer partslist = new StringBuffer();
        String withSlicesList = "";
        int numWithSlices = 0;

        // phase 1, physvol to unlabeled: qualify each disk with its
        // domain and list the disks that have slices
        if (_sourceType == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL &&
            _targetType == DISK_TYPE_UNLABELED) {

            for (int i=0; i<_sourceNum; i++) {
                Item item = _items[i];
                long flags = item.getLong("flags");
                partslist.append(" ");
                if ((flags & XVM.ItemAttrValues.DISK_FLAG_CLUSTER) == 0)  {
                    partslist.append("local:");
                } else {
                    partslist.append("cluster:");
                }
                partslist.append(XVM.getQualifiedName(item));
                if (item.getLong("numSlices") > 0) {
                    if (withSlicesList.length() == 0) {
                        withSlicesList += _newList;
                    }
                    withSlicesList += (_newLine + _nameRenderer.createName(item, GenericItemRenderer.ITEM_FINDER));
                    numWithSlices++;
                }
            }
        }
        // phase 2, dragged object is not a physvol to unlabeled drop
        // just continue filling partslist with the device name
        else {
            // For every other drop the disks are listed by qualified name only, since the command
            // itself carries the domain.
            for (int i=0; i<_sourceNum; i++) {
                partslist.append(" ");
                partslist.append(XVM.getQualifiedName(_items[i]));
            }
        }
        if (_sourceNum > 1) {
            parts.append(_newList);
            for (int i=0; i<_sourceNum; i++) {
                parts.append(_newLine);
                parts.append(XVM.getQualifiedName(_items[i]));
            }
            parts.append(_endNewList);
        } else {
            parts.append(XVM.getQualifiedName(_items[0]));
        }


        // PHYSVOL to unlabeled
        // ------------------------------
        if (_sourceType == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL &&
            _targetType == DISK_TYPE_UNLABELED) {
            // No disk with slices: unlabel runs at once. More than ten: the question shows only
            // the counts, with numWithSlices as the first argument and _sourceNum as the second.
            // One to ten: the question lists the names, using the singular text for exactly one.
            if (numWithSlices == 0) {
                  buf.append("unlabel");
                buf.append(partslist.toString());
                performDrop(uic, buf.toString());
            }
            else if (numWithSlices > 10) {
                uic.postQuestion(
                    MessageFormat.format(_multiplePhysvols,
                                         new String[] {Integer.toString(numWithSlices),
                                                       Integer.toString(_sourceNum)}),
                    new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // Only after the user picks the force button is "unlabel -force" and
                            // the disk list run; cancelling runs nothing.
                            buf.append("unlabel -force");
                            buf.append(partslist.toString());
                            performDrop(uic, buf.toString());
                        }
                    }, null, _forceLabel, _cancelLabel);
            } else {
                uic.postQuestion(
                    MessageFormat.format(numWithSlices == 1 ?
                                         _singlePhysvol : _multiplePhysvolWithSlices,
                                         withSlicesList + _endNewList),
                    new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            buf.append("unlabel -force");
                            buf.append(partslist.toString());

                            performDrop(uic, buf.toString());
                        }
                    }, null, _forceLabel, _cancelLabel);
            }
        }
        // UNLABELED to local or cluster
        // ------------------------------
        if (_sourceType == XVM.ItemAttrValues.DISK_TYPE_UNLABELED &&
            (_targetType == DISK_TYPE_LOCAL
             || _targetType == DISK_TYPE_CLUSTER)) {

            // Unlabeled disks are labelled in the target domain with one xvm command covering all
            // of them, for example "-domain cluster label" followed by the disk list.
            if (_targetType == DISK_TYPE_LOCAL) {
                buf.append("-domain local" + " label");
            } else {
                buf.append("-domain cluster" + " label");
            }
            buf.append(partslist.toString());
            performDrop(uic, buf.toString());
            return;
        }
        // FOREIGN to local or cluster
        // ------------------------------
        else if (_sourceType == XVM.ItemAttrValues.DISK_TYPE_FOREIGN &&
                 (_targetType == DISK_TYPE_LOCAL ||
                  _targetType == DISK_TYPE_CLUSTER)) {

            // take control of each foreign disk with its own privileged command
            String[] command = new String[_sourceNum];
            String[] privcmds = new String[_sourceNum];
            for (int i=0; i<_sourceNum; i++) {
                privcmds[i] = "xvmStealDisk";
                if (_targetType == DISK_TYPE_LOCAL) {
                    command[i] = "local ";
                } else {
                    command[i] = "cluster ";
                }
                command[i] += _items[i].getString("path");
            }
            runPrivs(uic, privcmds, command);
            return;
        }
        // PHYSVOL to FOREIGN, LOCAL, or CLUSTER
        // ------------------------------
        else if (_sourceType == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL) {
            // Physvol to foreign
            // ------------------------------
            if (_targetType == DISK_TYPE_FOREIGN) {
                // Physvols dropped on the foreign header start the give-ownership task with the
                // dragged ItemIds as operands instead of running a command.
                popTask(GIVE_TASK);
            // Physvol to local: give the cluster disks to this host
            // ------------------------------
            } else if (_targetType == DISK_TYPE_LOCAL) {
                // Moving physvols to the local header first asks the user, then gives them from
                // the cluster domain to this host's name.
                uic.postQuestion(
                        _giveClusterDisk,
                    new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // xvm -domain cluster give hostname disknames
                        buf.append("-domain cluster give ");
                        buf.append(_hc.getHostName());
                        buf.append(partslist.toString());
                        performDrop(uic, buf.toString());
                    }
                }, null, _continueLabel, _cancelLabel);
            // Physvol to cluster: give the local disks to the cluster
            // ------------------------------
            } else if (_targetType == DISK_TYPE_CLUSTER) {
                // Moving physvols to the cluster header runs without a question, giving them from
                // the local domain to the cluster named by the clmgr product attribute _CLUSTER.
                buf.append("-domain local give -cluster ");
                buf.append(_hc.getProductAttribute("com.dravotec.clmgr",
                                                   "_CLUSTER").stringValue());
                buf.append(partslist.toString());
                performDrop(uic, buf.toString());
            }
        }
    }

    /**
     * Runs a single xvm command with the given argument string through the privileged chain.
     */
    private void performDrop(UIContext uic, String args) {
        runPrivs(uic, new String[] { "xvm" }, new String[] { args });
    }

    /**
     * Asks once for all privileges named in privcmds; on success sets the busy text, resets
     * progress to 0 and starts the chain at the first command, while a failure with an empty or
     * null reason is taken as the user cancelling and posts nothing.
     */
    private void runPrivs(final UIContext uic, final String[] privcmds,
                          final String[] command) {
        uic.getPrivs(
            privcmds,
            new ResultListener() {
                public void succeeded(ResultEvent e) {
                    uic.busy(_busyString);
                    uic.setProgressValue(0);
                    runPrivs(uic, privcmds, command, 0);
                }

                public void failed(ResultEvent e) {
                    String msg = e.getReason();
                    if (msg != null && msg.length() > 0) {   // user did not cancel
                        uic.postError(msg);
                    }
                }
            }
            );
    }

    /**
     * Runs command index and, from its exit handler, the next one, so commands execute strictly in
     * order and each starts only after the previous one exited with code 0.
     */
    private void runPrivs(final UIContext uic, final String[] privcmds,
                          final String[] command, final int index) {
        Log.debug(CLASS_NAME, privcmds[index] + " " + command[index]);
        // carefull, this one has multiple space seprated lists!!
        _broker.runPriv(
            privcmds[index],
            command[index],
            new ProcessListener() {
                private StringBuffer outputText = new StringBuffer();
                private StringBuffer errorText = new StringBuffer();
                // Standard output accumulates across chunks and the whole text so far is shown as
                // the progress string; error output is only kept for a failure report.
                public void processOutputData(ProcessEvent event) {
                    outputText.append(new String(event.getBytes()));
                    uic.setProgressString(outputText);
                }
                public void processErrorData(ProcessEvent event) {
                    errorText.append(new String(event.getBytes()));
                }
                public void processExited(ProcessEvent event) {
                    // A nonzero exit clears busy, shows the trimmed error output as quoted rich
                    // text and stops the chain, so the remaining commands never run.
                    if (event.getExitCode() != 0) {
                        uic.notBusy();
                        uic.postError(RichTextComponent.quoteString(
                                          errorText.toString().trim(), true));
                        return;
                    }

                    // else command was successful, run the next one
                    // if needed
                    int value = ((index + 1) * 100) / command.length;
                    Log.debug(CLASS_NAME, "progress " + value);
                    uic.setProgressValue(value);
                    if (index + 1 == command.length) {
                        uic.notBusy();
                    } else {
                        runPrivs(uic, privcmds, command, index + 1);
                    }
                }
            });
    }

    /**
     * Wraps the caller's listener so the busy state set by physvolPriv is cleared before the
     * result is passed on, whether the command succeeded or failed.
     */
    class PhysvolResultListener implements ResultListener {
        private ResultListener _listener;
        private UIContext _uic;
        public PhysvolResultListener(UIContext uic, ResultListener listener) {
            _listener = listener;
            _uic = uic;
        }
        public void succeeded(ResultEvent e) {
            _uic.notBusy();
            _listener.succeeded(e);
        }
        public void failed(ResultEvent e) {
            _uic.notBusy();
            _listener.failed(e);
        }
    };

    /**
     * Gets the xvm privilege, then sets busy and runs one xvm command whose outcome the waiter
     * reports; if privileges are refused, the waiter's own result listener gets the failure
     * directly.
     */
    public static void physvolPriv(final StringBuffer args, final UIContext uic,
                                   final ItemEventWaiter waiter) {
        uic.getPrivs(
            new String[] { "xvm" },
            new ResultListener() {
                public void succeeded(ResultEvent e) {
                    uic.busy(_busyString);
                    _broker.runPriv("xvm", args.toString(), waiter);
                }

                public void failed(ResultEvent e) {
                    waiter.getResultListener().failed(e);
                }
            }
            );
    }

    /**
     * Collects the dragged items' ItemIds and asks the task loader which of them it accepts; the
     * task is launched either way, with the accepted operands on success and with no operands on
     * failure.
     */
    private void popTask(String taskName) {
        Vector operands = new Vector();
        for (int i=0; i<_sourceNum; i++) {
            operands.addElement(_items[i].getItemId());
        }
        TaskLoader taskLoader = null;

        try {
            taskLoader = new TaskLoader(_hc, taskName);
        }
        catch (MissingResourceException e) {
            Log.fatal("Cannot find resources for task " + taskName);
        }

        final TaskLoader tl = taskLoader;

        tl.acceptsAsOperands(
            operands,
            new ResultListener() {
            public void succeeded(ResultEvent ev) {
                Vector acceptedOperands = (Vector)ev.getResult();
                launchTask(tl, acceptedOperands);
            }
            public void failed(ResultEvent ev) {
                launchTask(tl, null);
            }
        });
    }

    /**
     * Opens the task in a new frame with a fresh UIContext, routing further task and item-view
     * launch requests to this model's frame.
     */
    private void launchTask(TaskLoader tl, Vector acceptedOperands) {
        TaskLaunchRequestEvent tle;

        tle = new TaskLaunchRequestEvent(this, tl, acceptedOperands, null);

        TaskFrame.launchTaskFrame(
            tle,
            new UIContext(),
            0,
            _frame.getTaskLaunchRequestListener(),
            _frame.getItemViewLaunchRequestListener());
    }

    private static FtrIcon _multipleDiskDragIcon;

    /**
     * Only drags of more than one item get the shared multi-disk icon; a single item gets null.
     */
    public Icon getDragIcon(Item[] items) {
        if (items.length > 1) {
            return _multipleDiskDragIcon;
        } else {
            return null;
        }
    }

    /**
     * Each call returns a new tester instance.
     */
    public GlobItemTester getGlobItemTester() {
        return new com.dravotec.xvmgr.util.GlobItemTester();
    }

    /**
     * Answers at once when the initial load is done and no block of changes is in progress;
     * otherwise the listener waits in _updateListenerList until updateListeners runs.
     */
    public void waitForUpdate(ResultListener l) {
        if (!_endExistsCalled || _inBlockUpdate) {
            // queue for later
            Log.debug(CLASS_NAME, "waitForUpdate queued");
            _updateListenerList.addElement(l);
        } else {
            Log.debug(CLASS_NAME, "waitForUpdate succeeded");
            l.succeeded(new ResultEvent(this));
        }
    }

    final void updateListeners() {
        Log.debug(CLASS_NAME, "updateListeners");
        // Each listener is removed before it is called, so the queue drains in arrival order and a
        // listener that queues another during the call is handled in the same loop.
        while (_updateListenerList.size() > 0) {
            ResultListener l =
                (ResultListener)_updateListenerList.firstElement();
            _updateListenerList.removeElementAt(0);
            l.succeeded(new ResultEvent(this));
        }
    }

    public String getToolTipText(RTree tree, TreeNode node) {
        // Header nodes carry their own tooltip; disk nodes get one by disk type, and the physvol
        // tooltip is the same for local and cluster disks.
        if (node instanceof DiskTypeTreeNode) {
            return ((DiskTypeTreeNode)node).toolTip;
        }
        // else node instanceof DefaultMutableTreeNode
        Object o = ((DefaultMutableTreeNode)node).getUserObject();
        if (!(o instanceof Item)) {
            return null;
        }
        switch ((int)((Item)o).getLong("type")) {
        case XVM.ItemAttrValues.DISK_TYPE_PHYSVOL:
            return _physvolToolTip;

        case XVM.ItemAttrValues.DISK_TYPE_FOREIGN:
            return _foreignToolTip;

        case XVM.ItemAttrValues.DISK_TYPE_UNLABELED:
            return _unlabeledToolTip;

        default:
            return null;
        }
    }

    /**
     * EditableTreeModel methods
     */
    public boolean isNodeEditable(TreeNode node) {
        // Only physvol and unlabeled disk nodes can be renamed; header nodes and foreign disks
        // cannot.
        if (node instanceof DiskTypeTreeNode) {
            return false;
        }
        // else node instanceof DefaultMutableTreeNode
        Item item = (Item)(((DefaultMutableTreeNode)node).getUserObject());

        if (item == null) {
            return false;
        }

        long type = item.getLong("type");
        if (type == XVM.ItemAttrValues.DISK_TYPE_UNLABELED || type == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL) {
            return true;
        }
        return false;
    }

    public TreeCellEditor getTreeCellEditor(RTree tree, ResourceStack rs, String cn) {
        // The tree's UI context is kept for the editor's commands, which read it back through
        // model._treeUIC for busy state and errors.
        _treeUIC = tree.getUIContext();
        return new DiskTreeCellEditor(this, tree, rs, cn);
    }

    static class DiskTreeCellEditor extends ItemTreeCellEditor {
        private final String CLASS_NAME;
        final DisksByTypeTreeModel model;

        public DiskTreeCellEditor(DisksByTypeTreeModel m, RTree tree, ResourceStack rs, String cn) {
            super(tree, rs, cn);
            model = m;
            CLASS_NAME = "DisksByTypeTreeModel.DiskTreeCellEditor";
        }

        /**
         * Renames a physvol, or labels an unlabeled disk under the new name; the ResultListener
         * finishes only when the disk category shows a physvol with the new name in the expected
         * domain.
         */
        public void itemEdited(Object obj, final Item item, final String newName,
                               final ResultListener l) {

            final long type = item.getLong("type");

            if (type == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL) {
                // The domain comes from the disk's own cluster flag bit, giving for example
                // "-domain cluster change name NEW" followed by the qualified name.
                StringBuffer buf = new StringBuffer("-domain ");
                buf.append((item.getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER)
                           != 0 ?
                           "cluster " : "local ");
                buf.append("change name " + newName + " ");
                buf.append(XVM.getQualifiedName(item));

                Log.info(CLASS_NAME, "running command: \"" + buf + "\"");
                // The waiter watches the disk category with a PhysvolTester for the new name and
                // the same domain, and the PhysvolResultListener clears busy before l is told.
                physvolPriv(
                    buf, model._treeUIC,
                    new ItemEventWaiter(
                        model.new PhysvolResultListener(model._treeUIC, l),
                        model._diskCategory,
                        new PhysvolTester((item.getLong("flags") &
                                           XVM.ItemAttrValues.DISK_FLAG_CLUSTER) != 0,
                                          newName),
                        2));
            } else if (type == XVM.ItemAttrValues.DISK_TYPE_UNLABELED) {
                // get local/cluster domain
                DomainSelection.getDomain(
                    model._hc, false,
                    new ResultListener() {
                        public void succeeded(ResultEvent evt) {
                            boolean cluster = model._hc.getProductAttribute("com.dravotec.xvmgr",
                                                                               "DOMAIN").longValue() ==
                                XVM.GUIConstants.DOMAIN_CLUSTER;
                            StringBuffer buf = new StringBuffer("-domain ");
                            buf.append(cluster ? "cluster " : "local ");
                            // Builds, for example, "-domain local label -name NEW" followed by the
                            // qualified name, and waits for a physvol with that name in the chosen
                            // domain.
                            buf.append("label -name " + newName + " ");
                            buf.append(XVM.getQualifiedName(item));

                            Log.info(CLASS_NAME, "running command: \"" + buf + "\"");
                            physvolPriv(
                                buf, model._treeUIC,
                                new ItemEventWaiter(
                                    model.new PhysvolResultListener(model._treeUIC, l),
                                    model._diskCategory,
                                    new PhysvolTester(cluster, newName),
                                    1));
                        }

                        // If the domain selection fails, the edit fails with the same event and no
                        // command runs.
                        public void failed(ResultEvent evt) {
                            l.failed(evt);
                        }
                    }, null, null);
            } else {
                // isNodeEditable only allows physvol and unlabeled nodes, so any other type
                // reaching this point is logged as fatal.
                Log.fatal("unexpected type " + type + " in DisksByTypeTreeModel.itemEdited()");
            }
        }
    }; // end DiskTreeCellEditor

    /**
     * Item test used to wait for an edit's effect: passes a physvol whose name equals the given
     * one and whose cluster flag bit matches the given domain.
     */
    static class PhysvolTester implements ItemTester {
        private boolean _clustered;
        private String _name;

        public PhysvolTester(boolean cluster, String name) {
            _clustered = cluster;
            _name = name;
        }

        public ItemTestResult testItem(Item item) {
            // passes for a physvol with the given name in the given domain
            boolean result = item.getValueString("name").equals(_name) &&
                item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL &&
                _clustered ==
                ((item.getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER) != 0);
            return result ?
                ItemTestResult.TEST_PASSED : ItemTestResult.TEST_FAILED;
        }
    };

}; // end DisksByTypeTreeModel
