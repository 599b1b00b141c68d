/*
 * Mirrors a category of volume elements as a Swing tree and turns drags and in-place renames on
 * that tree into privileged xvm commands. Category events register one VeTreeNode per item in
 * _ves, put parentless items into per-type buckets and record each node's child names. When a
 * block of changes ends, those names are connected into subtrees, the tree is diffed and queued
 * waitForUpdate listeners are released. allowDrop checks a drag and stores what it finds in shared
 * fields that drop and doDrop read later, so it has to run first for the same drag. doDrop builds
 * a detach, attach, remake or subvolume command, and ChainedProcessListener starts any follow-up
 * command once the first one exits.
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
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.dnd.DragContext;
import com.dravotec.sysadm.ui.dnd.DragMeister;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.ui.treeView.BaseTreeModel;
import com.dravotec.sysadm.ui.treeView.DraggableTreeModel;
import com.dravotec.sysadm.ui.treeView.EditableTreeModel;
import com.dravotec.sysadm.ui.treeView.GlobbableTreeModel;
import com.dravotec.sysadm.ui.treeView.ItemTreeCellEditor;
import com.dravotec.sysadm.ui.treeView.RTree;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.BinaryPredicate;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.PrivBroker;
import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.sysadm.util.Sort;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ftr.VolumeElements;
import com.dravotec.xvmgr.task.AbstractRenamePhysvolVeTask;
import com.dravotec.xvmgr.ui.XVMNameTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeNode;

/**
 * Tree model for the XVM volume element displays.  The root holds the
 * volumes and one bucket per volume element type; each element without
 * a parent sits in the bucket of its type and elements are linked to
 * their children by their child slots.  Category events are collected
 * while a block of changes is in progress and applied to the tree when
 * the block ends.  Volume elements can be dragged and dropped to attach,
 * detach or reorder them, and renamed in place.
 */
public class VETreeModel extends BaseTreeModel
    implements DraggableTreeModel, EditableTreeModel, GlobbableTreeModel {
    //
    // Member data
    //
    Category _veCategory;
    /**
     * The real root of the tree. It also fills the volume entry of _veTypeStructByConstOrder, so
     * volumes hang directly from it, ahead of the five type buckets.
     */
    VeTypeTreeNode _root;

    // my resource stack
    private ResourceStack _rs;
    /**
     * Set by getTreeCellEditor and used by the cell editor's rename for privileges and busy state,
     * so a rename needs getTreeCellEditor to have run first.
     */
    UIContext _treeUIC;

    /**
     * Builds the display names that _binaryPredicate sorts siblings by.
     */
    private NameRenderer _nameRenderer;

    private static int _diffsSkipped = 0;

    private String _categoryName;
    /**
     * One ItemId reused for every child lookup in connectChildren: its selector is overwritten
     * with each child name before it is used as the key into _ves.
     */
    private ItemId _id;
    PrivBroker _broker;
    /**
     * Filled by allowDrop from the drag context and read later by drop and doDrop; the drop fields
     * that follow share this life cycle.
     */
    private Item[] _items;
    private int _sourceNum; // len(_items)
    private int _numVol; // # of online volumes that would go offline
    private Item _target; // where was the drop??
    private long _targetType; // what type of VE was it?
    private long _sourceType; // what type of VE being dragged??
    private Item _topItem; // topmost dragged item when the others are its
                           // descendants
    DefaultMutableTreeNode _sourceNode; // the node of the first dragged VE
    // we hang on to the domain of dragged
    // VE's so that we don't attach anything
    // to a VE in the other domain
    private int _domain;
    // decides which items may be renamed
    private static ItemTester _renameTester = new AbstractRenamePhysvolVeTask.RenameableVETester();
    // are we dragging a sibling??
    private boolean _reorder;
    // are the dropped VEs open?
    private boolean _open;
    // are these VE's all the same type??
    private boolean _sameType = true;
    // Are sources children of another source??
    private boolean _isChildren = true;
    // Is a subvolume having children??
    private boolean _havingChild = false;
    // is the subvolume to be created a new one??
    private boolean _isNewSubvol = false;
    // are these volumes going to go offline??
    private boolean _volOnline = false;
    /**
     * The message strings are static, so every construction reloads them from the resource stack
     * and all instances share the latest values.
     */
    private static String _newList;
    private static String _newLine;
    private static String _endNewList;
    private static String _openVE;
    private static String _openVEs;
    private static String _offlineVol;
    private static String _offlineVols;
    static String _busyString;
    private static String _errorString;
    private static String _mirrorLegs;
    private static String _continueLabel;
    private static String _cancelLabel;

    /**
     * Created by the first model constructed and reused by every instance for drags of more than
     * one item.
     */
    private static FtrIcon _multipleVEDragIcon;
    private static final String CLASS_NAME = "VETreeModel";
    /**
     * Marks a source or target type that is not yet known; allowDrop refuses a target whose type
     * attribute has this value.
     */
    private static final int VE_TYPE_NONE = -1;
    /**
     * allowDrop refuses a drop that would give a mirror more children than this; for example 6
     * existing children plus 3 dragged items make 9, which is refused.
     */
    private static final int MAX_MIRROR = 8;

    //
    // Member classes
    //
    private class ChainedProcessListener implements ProcessListener {
        /**
         * Collects one xvm process's output and, on a zero exit, starts at most one queued
         * follow-up through runPrivs with this same listener, so every step of a chain reports
         * back here. In createSubvol mode the last step reads the new subvolume's name from the
         * output and attaches it.
         */
        public UIContext _uic;
        /**
         * Cleared just before it is started, so the next exit finds nothing queued and ends the
         * chain.
         */
        private String _nextCommand;
        private boolean _createSubvol;
        /**
         * Both buffers are created on first data and reset to null before each follow-up, so they
         * only hold the text of the current process.
         */
        private StringBuffer _outputText;
        private StringBuffer _errorText;

        /**
         * Every path that ends the chain calls notBusy on uic, matching the busy call doDrop makes
         * before starting the first command.
         */
        public ChainedProcessListener(UIContext uic,
                                      String nextCommand, boolean createSubvol) {
            _uic = uic;
            _nextCommand = nextCommand;
            _createSubvol = createSubvol;
        }

        /**
         * Each call appends, so output that arrives over several events is joined; the bytes are
         * decoded with the platform default charset.
         */
        public void processOutputData(final ProcessEvent e) {
            if (_outputText == null)
                _outputText = new StringBuffer();
            _outputText.append(new String(e.getBytes()));
        }

        public void processErrorData(final ProcessEvent e) {
            if (_errorText == null)
                _errorText = new StringBuffer();
            _errorText.append(new String(e.getBytes()));
        }

        /**
         * A nonzero exit stops the chain at once and shows the collected error text, or an empty
         * string if the process wrote none.
         */
        public void processExited(final ProcessEvent e) {
            if (e.getExitCode() != 0) {
                _uic.notBusy();
                _uic.postError(RichTextComponent.quoteString(
                    _errorText == null ? "" : _errorText.toString().trim(), true));
            } else if (!_createSubvol) {
                // run the follow-up command, if any
                if (_nextCommand == null)
                    _uic.notBusy();
                else {
                    // The buffers are dropped so the follow-up's output is not mixed with this
                    // process's output.
                    _outputText = null;
                    _errorText = null;
                    String nextCommand = _nextCommand;
                    _nextCommand = null;
                    runPrivs(nextCommand, this);
                }
            } else {
                // the createsubvol case is a combo case
                // of a detach followed by creating the subvol
                if (_nextCommand != null) {
                    // When a detach comes before the subvolume creation, the queued creation runs
                    // first; its exit returns here with _nextCommand null and reaches the parsing
                    // branch.
                    _outputText = null;
                    _errorText = null;
                    String nextCommand = _nextCommand;
                    _nextCommand = null;
                    runPrivs(nextCommand, this);
                } else {
                    boolean invalidOutput = false;

                    // The trimmed output must start with "</dev", contain a ">" and hold "
                    // subvol/" followed by a name; the name is everything after the last such
                    // marker.
                    String filteredOutput = _outputText == null ? "" : _outputText.toString().trim();
                    Log.debug("VETreeModel", "Got xvm output \"" + filteredOutput + "\"");

                    // output must start with "</dev" and end in " subvol/<name>"
                    if (!filteredOutput.startsWith("</dev")) {
                        invalidOutput = true;
                    } else if (filteredOutput.lastIndexOf(">") == -1) {
                        invalidOutput = true;
                    } else {
                        String subvolMarker = " subvol/";
                        // tailStart is moved past the marker; if the marker ends the string, no
                        // name is left. For example output ending in " subvol/abc" gives "abc",
                        // while output ending in " subvol/" is invalid.
                        int tailStart = filteredOutput.lastIndexOf(subvolMarker);
                        if (tailStart == -1) {
                            invalidOutput = true;
                        } else if ((tailStart += subvolMarker.length()) >= filteredOutput.length()) {
                            invalidOutput = true;
                        } else {
                            String subvolName = filteredOutput.substring(tailStart);
                            Log.debug("VETreeModel", "  subvol name == \"" + subvolName + "\"");

                            // The attach uses the model's _domain and _target as they are when
                            // this exit arrives.
                            StringBuffer newCommand = new StringBuffer();
                            newCommand.append("-domain ");
                            newCommand.append(_domain == XVM.GUIConstants.DOMAIN_CLUSTER ? "cluster " : "local ");
                            newCommand.append("attach subvol/");
                            newCommand.append(subvolName);
                            newCommand.append(" ");
                            newCommand.append(XVM.getQualifiedName(_target));

                            // Clearing _createSubvol sends the attach's exit to the plain branch,
                            // where the empty _nextCommand makes it call notBusy.
                            _createSubvol = false;
                            _nextCommand = null;
                            runPrivs(newCommand.toString(), this);

                            return;
                        }
                    }
                    // Only output that failed a check reaches this point; a valid name returned
                    // above.
                    if (invalidOutput) {
                        _uic.notBusy();
                        _uic.postError(_errorString);
                    }
                }
            }
        }
    }

    /**
     * Orders sibling nodes by the names the name renderer builds for tree nodes, compared with
     * NumericStringCompare; apply answers whether a sorts before b, and both nodes must hold
     * Items.
     */
    private BinaryPredicate _binaryPredicate = new BinaryPredicate() {
        public boolean apply(final Object a, final Object b) {
            Item aItem = (Item) ((DefaultMutableTreeNode) a).getUserObject();
            Item bItem = (Item) ((DefaultMutableTreeNode) b).getUserObject();
            return NumericStringCompare.compare(_nameRenderer.createName(aItem, GenericItemRenderer.TREE_NODE),
                                                _nameRenderer.createName(bItem, GenericItemRenderer.TREE_NODE)) < 0;
        }
    };

    /**
     * Node type for the root and the type buckets; it sorts its children with the model's name
     * predicate.
     */
    static class VeTypeTreeNode extends BaseTreeModel.DiffingTreeNode {

        private final VETreeModel model;

        public VeTypeTreeNode(VETreeModel model, Object o) {
            super(model, o);
            this.model = model;
        }

        protected BinaryPredicate getBinaryPredicate() {
            return model._binaryPredicate;
        }

        /**
         * The root holds its volumes first and the five buckets after them, so only the first
         * length minus five entries are sorted. With 3 volumes the root has 8 children: entries 0
         * to 2 are sorted and the buckets keep their constructor order.
         */
        protected boolean sort(Object[] array) {
            // under the root only the volumes ahead of the type buckets are sorted
            Sort.stable_sort(array, 0, (this == model._root) ?
                                        (array.length - NUM_TYPES + 1) : array.length, getBinaryPredicate());
            return true;
        }
    }

    /**
     * Node for one volume element. It keeps the child names it last connected and a pending list,
     * so its children are only rebuilt when the names change.
     */
    static class VeTreeNode extends BaseTreeModel.DiffingTreeNode {

        private String[] _newChildren;
        private String[] _oldChildren;
        private boolean _childrenChanged;
        private final VETreeModel model;

        /**
         * Create a VETreeNode suitable for diffing
         */
        public VeTreeNode(VETreeModel model, Object o) {
            super(model, o);
            this.model = model;
            _newChildren = null;
            _oldChildren = null;
            _childrenChanged = false;
        }

        /**
         * Stores the new child list if it differs from the current one.
         */
        public void setNewChildList(String[] newChildList) {
            // Compares against the last connected list, not a pending one, so a list equal to what
            // is already connected is ignored.
            if (model.childrenDiffer(newChildList, _oldChildren)) {
                _newChildren = newChildList;
                _childrenChanged = true;
            }
        }

        /**
         * Called for every node at the end of a block; a node whose names did not change keeps its
         * children as they are.
         */
        public void connectChildren() {
            if (!_childrenChanged) return;
            // Children are rebuilt from scratch in the order of the name list, so that order
            // becomes the display order.
            removeAllChildren();
            for (int i = 0; i < _newChildren.length; i++) {
                String child = _newChildren[i];
                // The shared _id is pointed at the child name and used as the key into _ves, so
                // each named child must already be registered by itemAdded.
                model._id.setSelector(child);
                MutableTreeNode node = (MutableTreeNode) model._ves.get(model._id);
                // slot entries get a fresh node wrapping the slot's item
                if (child.startsWith("!")) {
                    // Names starting with "!" are slot entries. DefaultMutableTreeNode.add takes a
                    // node away from any previous parent, so a fresh VeTreeNode wrapping the
                    // slot's item is added and the node registered in _ves stays where it is.
                    Log.assertTrue(node instanceof VeTreeNode, "VETreeModel slot node is not a VeTreeNode");
                    Item item = (Item) ((VeTreeNode) node).getUserObject();
                    node = new VeTreeNode(model, item);
                }
                if (node == null)
                    Log.fatal("VETreeModel didn't find " + child);
                add(node);
            }
            // The connected list becomes the baseline for the next setNewChildList comparison.
            _oldChildren = _newChildren;
            _newChildren = null;
            _childrenChanged = false;
        }
    }

    /**
     * Number of entries in _veTypeStructByConstOrder: the root, standing for volumes, plus five
     * buckets.
     */
    private static final int NUM_TYPES = 6;

    // root is slice-mirror-concat-stripe-subvolume <ORDERED!>
    BaseTreeModel.DiffingTreeNode[] _veTypeStructByConstOrder =
        new BaseTreeModel.DiffingTreeNode[NUM_TYPES];
    /**
     * _endExistsCalled holds back all tree work until the initial item set is in; _inEndExists
     * keeps endBlockChanges from releasing listeners before endExists has set the root;
     * _inBlockUpdate makes waitForUpdate queue while a block is open.
     */
    boolean _endExistsCalled;
    boolean _inEndExists;
    boolean _inBlockUpdate;

    private Vector _updateListenerList =
        new Vector(); // ResultListener s

    // this is an id->VeTreeNode that is kept in sync with our nodes
    Hashtable _ves = new Hashtable();

    private Vector _changes = new Vector(); // category Items
    private Vector _pendingDeletes = new Vector();

    /**
     * Kept so dispose can remove exactly the listener registered in the constructor.
     */
    private CategoryAdapter _myCategoryAdapter;

    //
    // Constructors, finalizers, and instance initializers
    //
    public VETreeModel(final HostContext hc,
                       final ResourceStack rs, String categoryName) {
        // Builds the fixed skeleton of root and five buckets before registering the category
        // listener, so every bucket exists when events arrive. The message bundle is pushed before
        // any string is read, since each label comes from it.
        super(rs);
        _rs = rs;
        _categoryName = categoryName;
        _id = new ItemId(categoryName, null);

        // push and load strings from the attached resource file
        _rs.pushBundle("com.dravotec.xvmgr.detailView.VETreeModelP");
        String subvolRoot =
            rs.getString("VETreeModel.subvolRoot");
        String mirrorRoot =
            rs.getString("VETreeModel.mirrorRoot");
        String concatRoot =
            rs.getString("VETreeModel.concatRoot");
        String stripeRoot =
            rs.getString("VETreeModel.stripeRoot");
        String sliceRoot =
            rs.getString("VETreeModel.sliceRoot");
        //
        // used when warning the user about detaching open VE's
        //
        _newList =
            rs.getString("VETreeModel.newList");
        _newLine =
            rs.getString("VETreeModel.newLine");
        _endNewList =
            rs.getString("VETreeModel.endNewList");
        _offlineVol =
            rs.getString("VETreeModel.offlineVol");
        _offlineVols =
            rs.getString("VETreeModel.offlineVols");
        // Only the open-element messages carry built-in fallbacks; drop fills their {0} through
        // MessageFormat with the list of open elements.
        _openVE =
            rs.getString("VETreeModel.openVE",
                         "Warning: The following volume element is part of an open " +
                         "subvolume: {0} <P>" +
                         "<B>Detaching this volume element may cause the subvolume " +
                         "to go offline.</B>");
        _openVEs =
            rs.getString("VETreeModel.openVEs",
                         "Warning: The following volume elements are part of open " +
                         "subvolumes: {0} <P>" +
                         "<B>Detaching these volume elements may cause the " +
                         "subvolumes to go offline.</B>");
        //
        // command being run
        //
        _busyString =
            rs.getString("VETreeModel.busyString");
        //
        // error strings
        //
        _errorString =
            rs.getString("VETreeModel.errorString");
        _mirrorLegs =
            rs.getString("VETreeModel.mirrorLegs");
        _continueLabel =
            rs.getString("VETreeModel.continueLabel");
        _cancelLabel =
            rs.getString("VETreeModel.cancelLabel");
        //
        // construct the multiple VE drag icon
        //
        if (_multipleVEDragIcon == null) {
            // The drag icon is static: only the first model creates it, sized to what DragMeister
            // suggests.
            _multipleVEDragIcon = new VolumeElements();
            Dimension dragIconSize = DragMeister.getSuggestedDragIconSize();
            _multipleVEDragIcon.setSize(dragIconSize.width, dragIconSize.height);
        }

        // setup to run xvm commands for detach/attach/remake
        _broker = hc.getPrivBroker();

        // setup our bookkeeping
        _nameRenderer = hc.getNameRenderer(categoryName);
        // Volumes go straight under the root, so the root doubles as the volume bucket. The five
        // other buckets are appended in slice, mirror, concat, stripe, subvolume order, which the
        // sort range in VeTypeTreeNode relies on.
        _root = new VeTypeTreeNode(this, "REAL-ROOT");
        // volumes hang directly off the root
        _veTypeStructByConstOrder[XVM.ItemAttrValues.VE_TYPE_VOLUME] = _root;
        // The slice bucket is stored at the last index, NUM_TYPES - 1, while the others are
        // indexed by their type constants.
        _root.add(_veTypeStructByConstOrder[NUM_TYPES - 1] =
                      new VeTypeTreeNode(this, sliceRoot));
        _root.add(_veTypeStructByConstOrder[XVM.ItemAttrValues.VE_TYPE_MIRROR] =
                      new VeTypeTreeNode(this, mirrorRoot));
        _root.add(_veTypeStructByConstOrder[XVM.ItemAttrValues.VE_TYPE_CONCAT] =
                      new VeTypeTreeNode(this, concatRoot));
        _root.add(_veTypeStructByConstOrder[XVM.ItemAttrValues.VE_TYPE_STRIPE] =
                      new VeTypeTreeNode(this, stripeRoot));
        _root.add(_veTypeStructByConstOrder[XVM.ItemAttrValues.VE_TYPE_SUBVOLUME] =
                      new VeTypeTreeNode(this, subvolRoot));

        // attach ourself to the category to hear its event broadcasts
        _veCategory = hc.getCategory(categoryName);
        // Events only update the node map, the buckets and the pending child lists; the names are
        // connected into subtrees only in endBlockChanges.
        _veCategory.addCategoryListener(_myCategoryAdapter =
                                            new CategoryAdapter() {
                                                public void itemAdded(final Item item) {
                                                    // buckets are initially flat and ordered
                                                    // subtrees are connected at the end of the block
                                                    ItemId id = item.getItemId();
                                                    // Every item, slots included, gets a node in _ves so
                                                    // connectChildren can find it by name.
                                                    VeTreeNode node = new VeTreeNode(VETreeModel.this, item);
                                                    _ves.put(id, node);
                                                    // deposit in bucket if there is a hope it will be a root
                                                    Attribute parent = item.getAttr("parent");
                                                    int bestType =
                                                        (int) item.getLong("type");
                                                    // empty slots stay out of the buckets
                                                    if (bestType != XVM.ItemAttrValues.VE_TYPE_SLOT) {
                                                        if (parent == null) {
                                                            // Volumes are inserted at index 0 so they stay ahead
                                                            // of the five buckets under the root; other roots
                                                            // are appended to their bucket.
                                                            if (bestType == XVM.ItemAttrValues.VE_TYPE_VOLUME)
                                                                _veTypeStructByConstOrder[bestType].insert(node, 0);
                                                            else
                                                                _veTypeStructByConstOrder[bestType].add(node);
                                                        }
                                                        // Slots get no child list because they have no
                                                        // children.
                                                        node.setNewChildList(getChildArray(item));
                                                    }
                                                }

                                                public void itemChanged(final Item oldItem,
                                                                        final Item newItem) {
                                                    // just connect and refresh string name as necessary
                                                    Attribute oldParent = oldItem.getAttr("parent");
                                                    Attribute newParent = newItem.getAttr("parent");
                                                    // The existing node keeps its identity and only
                                                    // takes the new item, so tree paths to it survive
                                                    // the change.
                                                    VeTreeNode node = (VeTreeNode) _ves.get(oldItem.getItemId());
                                                    node.setUserObject(newItem);
                                                    int bestType =
                                                        (int) newItem.getLong("type");
                                                    // empty slots stay out of the buckets
                                                    if (bestType != XVM.ItemAttrValues.VE_TYPE_SLOT) {
                                                        // Parent changes move the node: losing its parent
                                                        // adds it to its type bucket and gaining one removes
                                                        // it from there; the new child list is recorded in
                                                        // every case.
                                                        if (oldParent != null) {
                                                            if (newParent == null)
                                                                _veTypeStructByConstOrder[bestType].add(node);
                                                        } else if (newParent != null) {
                                                            _veTypeStructByConstOrder[bestType].remove(node);
                                                        } else {
                                                            // still a root - its name and so its order might have changed
                                                            _veTypeStructByConstOrder[bestType].childrenNeedSort();
                                                        }
                                                        node.setNewChildList(getChildArray(newItem));
                                                    }
                                                }

                                                public void itemRemoved(final Item oldItem) {
                                                    VeTreeNode node = (VeTreeNode) _ves.remove(oldItem.getItemId());
                                                    // roots also leave their bucket
                                                    if (oldItem.getAttr("parent") == null) {
                                                        // Only parentless items sit in a bucket, so only
                                                        // they are removed from one.
                                                        _veTypeStructByConstOrder[(int) oldItem.getLong("type")].remove(node);
                                                    }
                                                }

                                                public void beginBlockChanges() {
                                                    _inBlockUpdate = true;
                                                }

                                                // Blocks that end before endExists only reset the
                                                // flag; the initial set is applied once, from
                                                // endExists.
                                                public void endBlockChanges() {
                                                    _inBlockUpdate = false;
                                                    // nothing is applied until the initial item set is complete
                                                    if (_endExistsCalled) {
                                                        // 0) connect the new child lists
                                                        for (Enumeration ves = _ves.elements(); ves.hasMoreElements(); ) {
                                                            ((VeTreeNode) ves.nextElement()).connectChildren();
                                                        }
                                                        // 1) flag playback
                                                        _playingBack = true;
                                                        // 2) perform deletes on connected tree
                                                        for (Enumeration ves = _ves.elements(); ves.hasMoreElements(); ) {
                                                            ((VeTreeNode) ves.nextElement()).performDeletes();
                                                        }
                                                        // 3) perform deletes in the type buckets
                                                        for (int i = 0; i < NUM_TYPES; i++)
                                                            _veTypeStructByConstOrder[i].performDeletes();

                                                        // 4) perform adds on the nodes, then on the buckets
                                                        for (Enumeration ves = _ves.elements(); ves.hasMoreElements(); ) {
                                                            ((VeTreeNode) ves.nextElement()).performAdds();
                                                        }
                                                        for (int i = 0; i < NUM_TYPES; i++)
                                                            _veTypeStructByConstOrder[i].performAdds();

                                                        // 5) diff every node of the tree
                                                        for (Enumeration nodes = _root.breadthFirstEnumeration(); nodes.hasMoreElements(); ) {
                                                            // Breadth-first order diffs each parent before its
                                                            // children.
                                                            Object next = nodes.nextElement();
                                                            if (next instanceof BaseTreeModel.DiffingTreeNode) {
                                                                BaseTreeModel.DiffingTreeNode diffingnode =
                                                                    (BaseTreeModel.DiffingTreeNode) next;
                                                                diffingnode.performDiff();
                                                            }
                                                        }
                                                        // 6) playback done
                                                        _playingBack = false;
                                                        // 7) update waiting listeners unless endExists
                                                        // will do it
                                                        if (!_inEndExists) {
                                                            // Inside endExists the release is left to endExists,
                                                            // which first installs the root.
                                                            updateListeners();
                                                        }
                                                    }
                                                }

                                                // Runs once the base item set is complete: it turns
                                                // on block processing, applies everything gathered
                                                // so far, installs _root with setRoot, and only then
                                                // releases the queued waitForUpdate listeners.
                                                public void endExists() {
                                                    // called when base item set is complete
                                                    Log.debug(CLASS_NAME, "endExists called");
                                                    _endExistsCalled = true;
                                                    _inEndExists = true;
                                                    // now call end block to do actual work
                                                    endBlockChanges();
                                                    // finished with end exists flag
                                                    _inEndExists = false;
                                                    setRoot(_root);
                                                    // send event to listeners
                                                    updateListeners();
                                                }
                                            });
    }

    /**
     * Releases waiting listeners and unhooks our category adapter.
     */
    public void dispose() {
        // kick anybody who was waiting for update so they don't hang
        updateListeners();
        // disconnect listeners
        _veCategory.removeCategoryListener(_myCategoryAdapter);
    }

    /**
     * Counts one node per registered element plus the six type nodes; slot wrappers made in
     * connectChildren are not in _ves and are not counted.
     */
    public int getNumNodes() {
        return _ves.size() + NUM_TYPES;
    }

    public String[] getPossibleCategories() {
        return new String[]{_categoryName};
    }

    /**
     * Caches the attribute names child_0, child_1 and so on; it grows to the largest slot count
     * seen and is shared by all calls.
     */
    private Vector _childKeys = new Vector(10);

    /**
     * Returns an item's child names in the form setNewChildList expects. A volume with child_0 =
     * a, child_1 = !s, child_2 = b and numChildren 2 gives [b, a]: real children only, walked from
     * the last slot down. A subvolume without children gives an empty array. Other types give one
     * entry per slot in slot order, with null for a missing attribute and slot names kept.
     */
    final String[] getChildArray(final Item veItem) {
        long veType = veItem.getLong("type");
        // empty slots and slices have no children
        if (veType == XVM.ItemAttrValues.VE_TYPE_SLOT || veType == XVM.ItemAttrValues.VE_TYPE_SLICE) {
            return new String[0];
        }
        // For example numSlots 4 with two keys cached adds child_2 and child_3 to the cache.
        int numSlots = (int) veItem.getLong("numSlots");
        if (numSlots > _childKeys.size()) {
            int oldSize = _childKeys.size();
            _childKeys.setSize(numSlots);
            for (int i = oldSize; i < numSlots; i++)
                _childKeys.setElementAt("child_" + i, i);
        }
        int numChildren = (int) veItem.getLong("numChildren");
        // now build up child string appropriately
        if (veType == XVM.ItemAttrValues.VE_TYPE_VOLUME) {
            // volumes list only their real children, skipping slot entries
            String[] nonZeroChildren = new String[numChildren];
            int nonZeroIndex = 0;
            for (int i = numSlots - 1; i >= 0; i--) {
                Attribute childAttr = veItem.getAttr((String) _childKeys.elementAt(i));
                if (childAttr != null) {
                    String childName = childAttr.stringValue();
                    if (!childName.startsWith("!")) {
                        nonZeroChildren[nonZeroIndex++] = childName;
                    }
                }
            }
            return nonZeroChildren;
        } else if (veType == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME && numChildren == 0) {
            return new String[0];
        } else {
            String[] childArray = new String[numSlots];
            for (int i = numSlots - 1; i >= 0; i--) {
                Attribute childAttr = veItem.getAttr((String) _childKeys.elementAt(i));
                childArray[i] = (childAttr == null ? null : childAttr.stringValue());
            }
            return childArray;
        }
    }

    /**
     * Null arrays and null entries count as values: two nulls are equal, and null against non-null
     * differs. For example [a, null] against [a, null] is equal, while [a, null] against [a, b]
     * differs at index 1.
     */
    private boolean childrenDiffer(final String[] a, final String[] b) {
        // null is an acceptable member of both arrays
        if (a == null) {
            if (b == null)
                return false;
            else
                return true;
        } else if (b == null) {
            return true;
        } else if (a.length != b.length) {
            return true;
        } else {
            // we need to walk the array
            for (int i = a.length - 1; i >= 0; i--) {
                if (a[i] == null) {
                    if (b[i] != null)
                        return true;
                } else {
                    if (b[i] == null)
                        return true;
                    else if (!a[i].equals(b[i])) {
                        return true;
                    }
                }
            }
            // nothing differs
            return false;
        }
    }

    //
    // Implement DnD Sink
    //
    public int supportedDropPositions() {
        // ON covers attach and detach drops; BEFORE and AFTER are for the sibling reorder case.
        return ON | BEFORE | AFTER;
    }

    /**
     * Checks a drag and, as it goes, stores _items, _sourceType, _target, _targetType, _domain,
     * _isChildren, _topItem and _sameType for drop and doDrop. Only a reorder or an ON drop can
     * return true.
     */
    public boolean allowDrop(final DragContext dc,
                             final TreeNode target, final int pos) {
        Item localTarget = null;
        long localTargetType = VE_TYPE_NONE;
        boolean targetedSlot = false;

        if (Log.isLevelOn(2))
            Log.debug(CLASS_NAME, "allowDrop(dc, " + target.getClass().getName() + ", " + pos + ") hit!");

        //
        // collect source info
        //
        _items = dc.getItems();
        _sourceNum = _items.length;
        _target = null;
        _sourceType = VE_TYPE_NONE;
        _targetType = VE_TYPE_NONE;
        _sameType = true;
        _isChildren = true;

        // sourceTypeReg holds the type of the last item, which the loop sees first; numBuckets
        // counts the parentless items.
        long sourceTypeReg = VE_TYPE_NONE;
        int numBuckets = 0; /* Number of top level items */
        int minLevel = Integer.MAX_VALUE;
        int level;
        DefaultMutableTreeNode srcNode = null, tgtNode = null;

        /* Determine if we have any items at all up front */
        if ((_items == null) || (_items.length == 0)) {
            Log.debug(CLASS_NAME, "not allowing drop because it doesn't contain any items");
            return false;
        }

        /* Determine if we should accept the source items or not.
         * If any item is null, NONDETACHABLE, an empty slot or a cow
         * we reject the source, as we do when the items' domains differ.
         */
        _domain = -1; // unknown until the first item is seen
        // Any refused item ends the check at once, so the shared fields can be left partly set
        // when a drop is refused.
        for (int i = _sourceNum - 1; i >= 0; i--) {
            Item cur = _items[i];

            if (cur == null) {
                Log.debug(CLASS_NAME, "not allowing drop because item " + i + " is null");
                return false;
            }

            if (Log.isLevelOn(2))
                Log.debug(CLASS_NAME, "examining dropped item " + cur.getSelector());

            // VE open check
            long itemFlags = cur.getLong("flags");
            // Open elements may only go to a bucket, which detaches them; drop then asks the user
            // to confirm.
            if ((itemFlags & XVM.ItemAttrValues.VE_FLAG_OPEN) != 0) {
                if (target instanceof VeTreeNode)
                    return (false);
            }
            // NONDETACHABLE check
            if ((itemFlags & XVM.ItemAttrValues.VE_FLAG_NONDETACHABLE) != 0) {
                Log.debug(CLASS_NAME, "  not allowing drop because item is NONDETACHABLE");
                return (false);
            }
            // type check
            Attribute cpType = cur.getAttr("type");
            if (cpType == null) {
                Log.debug(CLASS_NAME, "  not allowing drop because item doesn't have a VE_TYPE");
                return (false);
            }
            // empty slot check
            if (cpType.longValue() == XVM.ItemAttrValues.VE_TYPE_SLOT) {
                Log.debug(CLASS_NAME, "  not allowing drop because item is an empty slot");
                return (false);
            }
            // cow check
            if (cpType.longValue() == XVM.ItemAttrValues.VE_TYPE_COW) {
                Log.debug(CLASS_NAME, "  not allowing drop because item is a cow");
                return false;
            }
            // see what types the items are
            if (i == _sourceNum - 1) {
                sourceTypeReg = cpType.longValue();
            } else if (cpType.longValue() != sourceTypeReg) {
                _sameType = false;
            }
            // now count how many roots
            if (cur.getAttr("parent") == null) {
                numBuckets++;
            }
            // check domain
            if ((itemFlags & XVM.ItemAttrValues.VE_FLAG_CLUSTER) != 0) {
                // The first item fixes the domain and any item in the other domain refuses the
                // drag; for example cluster then local is refused at the second item.
                if (_domain == XVM.GUIConstants.DOMAIN_LOCAL) {
                    Log.debug(CLASS_NAME, " not allowing drop because domains differ");
                    return false;
                }
                _domain = XVM.GUIConstants.DOMAIN_CLUSTER;
            } else {
                if (_domain == XVM.GUIConstants.DOMAIN_CLUSTER) {
                    Log.debug(CLASS_NAME, " not allowing drop because domains differ");
                    return false;
                }
                _domain = XVM.GUIConstants.DOMAIN_LOCAL;
            }
        }
        Log.assertTrue(_domain != -1, "domain of dragged items unknown");
        // Items that are all roots can only be attached to an element; dropping them on a bucket
        // would have nothing to detach.
        if (numBuckets == _sourceNum && !(target instanceof VeTreeNode))
            return false;
        // A mix of root and attached items is treated as not of the same type.
        if (numBuckets != 0 && numBuckets != _sourceNum)
            _sameType = false;

        // find the top of the source tree; the sources count as children
        // only when they all lie below one of them
        srcNode = (VeTreeNode) _ves.get(_items[0].getItemId());
        // srcNode moves up whenever a later item is its ancestor: dragging B and then its parent A
        // leaves srcNode at A with _isChildren true. Unrelated items clear _isChildren, and
        // siblings record their level in minLevel, so two siblings at level 3 give level ==
        // minLevel and also clear it.
        level = srcNode.getLevel();

        for (int i = 1; i < _sourceNum; i++) {
            tgtNode = (VeTreeNode) _ves.get(_items[i].getItemId());
            if (srcNode.isNodeAncestor(tgtNode)) {
                srcNode = tgtNode;
                level = tgtNode.getLevel();
            } else if (!srcNode.isNodeDescendant(tgtNode)) {
                if (!srcNode.isNodeSibling(tgtNode)) {
                    _isChildren = false;
                    break;
                } else {
                    if ((level = srcNode.getLevel()) < minLevel)
                        minLevel = level;
                }
            }
        }
        if (level == minLevel)
            _isChildren = false;

        // the _sourceType is associate with children or a few equivalent items
        if (_sourceNum > 1) {
            if (_isChildren) {
                _topItem = (Item) ((VeTreeNode) srcNode).getUserObject();
                _sourceType = _topItem.getLong("type");
            } else {
                if (_sameType)
                    _sourceType = _items[0].getLong("type");
            }
        } else {
            _sourceType = _items[0].getLong("type");
            _isChildren = false;
        }

        //
        // collect target info and bail early if target has obvious problems
        //
        if (target instanceof VeTreeNode) {
            _target = (Item) ((VeTreeNode) target).getUserObject();

            if (_target == null) {
                Log.debug(CLASS_NAME, "not allowing drop because target Item is null");
                return false;
            }

            _targetType = _target.getLong("type");
            if (_targetType == VE_TYPE_NONE) {
                Log.debug(CLASS_NAME, "not allowing drop because target type is invalid");
                return (false);
            }
            long targetFlags = _target.getLong("flags");
            // open stripe target
            if (_targetType == XVM.ItemAttrValues.VE_TYPE_STRIPE) {
                // Open stripes and snapshot targets accept nothing.
                if ((targetFlags & XVM.ItemAttrValues.VE_FLAG_OPEN) != 0)
                    return (false);
            }
            if ((targetFlags & XVM.ItemAttrValues.VE_FLAG_SNAPSHOT) != 0)
                return (false);
            // check if we're trying to cycle VE parent->child
            if (srcNode.isNodeDescendant((DefaultMutableTreeNode) target)) {
                Log.debug(CLASS_NAME, "not allowing drop a VE to its descendant VE");
                return (false);
            }
            // check domain
            if ((targetFlags & XVM.ItemAttrValues.VE_FLAG_CLUSTER) != 0) {
                if (_domain == XVM.GUIConstants.DOMAIN_LOCAL) {
                    Log.debug(CLASS_NAME, " not allowing drop because domains differ");
                    return false;
                }
                _domain = XVM.GUIConstants.DOMAIN_CLUSTER;
            } else {
                if (_domain == XVM.GUIConstants.DOMAIN_CLUSTER) {
                    Log.debug(CLASS_NAME, " not allowing drop because domains differ");
                    return false;
                }
                _domain = XVM.GUIConstants.DOMAIN_LOCAL;
            }
            // a single slice, mirror, stripe or concat dropped beside
            // one of its siblings is a reorder
            if (_sourceNum == 1) {
                // Reorder: one slice, mirror, stripe or concat inside an element, dropped BEFORE
                // or AFTER a non-slot sibling. It returns true without the target-type checks
                // below.
                DefaultMutableTreeNode parent = (DefaultMutableTreeNode) srcNode.getParent();
                if ((parent instanceof VeTreeNode) && srcNode.isNodeSibling(target) && pos != ON
                        && (_sourceType == XVM.ItemAttrValues.VE_TYPE_SLICE || _sourceType == XVM.ItemAttrValues.VE_TYPE_MIRROR
                            || _sourceType == XVM.ItemAttrValues.VE_TYPE_STRIPE || _sourceType == XVM.ItemAttrValues.VE_TYPE_CONCAT)) {
                    if (_targetType == XVM.ItemAttrValues.VE_TYPE_SLOT)
                        return false;
                    // dropping next to itself changes nothing
                    if (parent.getChildBefore(srcNode) == target && pos == AFTER)
                        return false;
                    // Dropping AFTER the previous sibling or BEFORE the next one leaves the order
                    // as it is; with siblings a, b, c and b dragged, "after a" and "before c" are
                    // both refused.
                    if (parent.getChildAfter(srcNode) == target && pos == BEFORE)
                        return false;
                    return true;
                }
            }

            // a drop on an empty slot is checked against the slot's parent
            if (_targetType == XVM.ItemAttrValues.VE_TYPE_SLOT) {
                if (Log.isLevelOn(2))
                    Log.debug(CLASS_NAME, "target " + (_target == null ? "null" : "set"));
                // For a slot target the type checks run against the slot's parent; localTarget and
                // localTargetType keep the slot so it can be put back before returning true.
                localTarget = _target;
                TreeNode parent = target.getParent();
                if (parent instanceof VeTreeNode) {
                    _target = (Item) ((VeTreeNode) parent).getUserObject();
                    if (_target == null) {
                        Log.debug(CLASS_NAME, "no drop - null target slot parent Item");
                        return false;
                    }
                    // targetedSlot also skips the already-a-child check, so an element can move
                    // into an empty slot of its own parent.
                    targetedSlot = true;
                    localTargetType = _targetType;
                    _targetType = _target.getLong("type");
                }
                if (Log.isLevelOn(2))
                    Log.debug(CLASS_NAME, "slot parent targetType " + _targetType);
            }
            // check various types of targets
            switch ((int) _targetType) {

                case XVM.ItemAttrValues.VE_TYPE_SUBVOLUME: {
                    // subvolume
                    long targetChildCount = _target.getLong("numChildren");
                    // A subvolume holds one child: an existing child, several unrelated items, or
                    // a volume or subvolume as source refuses the drop.
                    if (targetChildCount == 1) {
                        Log.debug("Subvolume", "already has one child");
                        return false;
                    } else if (_sourceNum > 1 && !_isChildren) {
                        Log.debug("Subvolume", "can't have more than one child");
                        return false;
                    } else if (_sourceType == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME || _sourceType == XVM.ItemAttrValues.VE_TYPE_VOLUME) {
                        Log.debug("Subvolume", "can't have a volume or another subvolume as its child");
                        return false;
                    }
                    break;
                }
                case XVM.ItemAttrValues.VE_TYPE_MIRROR: {
                    // mirror
                    long targetChildCount = _target.getLong("numChildren");
                    if ((targetChildCount + _sourceNum) > MAX_MIRROR) {
                        Log.debug("Mirror", "can't have more than 8 members");
                        return false;
                    }
                    break;
                }
                case XVM.ItemAttrValues.VE_TYPE_CONCAT:
                case XVM.ItemAttrValues.VE_TYPE_STRIPE: {
                    // concats and stripes take any children
                    break;
                }
                case XVM.ItemAttrValues.VE_TYPE_SLICE: {
                    Log.debug("User", "can't attach anything to a slice");
                    return false;
                }
                case XVM.ItemAttrValues.VE_TYPE_COW: {
                    Log.debug("Cow", "can't insert below cow");
                    return false;
                }
                default: {
                    break;
                }
            }
        }

        // a source that already is a child of the target need not move
        Attribute sourceParent = (_isChildren ? _topItem : _items[0]).getAttr("parent");
        if (!targetedSlot && sourceParent != null && _target != null
                && sourceParent.stringValue().equals(_target.getSelector())) {
            Log.debug("Source VE", "is a child of target VE - NO need to move!");
            return false;
        }
        // Volumes can only be roots.
        if (_sourceType == XVM.ItemAttrValues.VE_TYPE_VOLUME) {
            Log.debug("User", "can't attach a volume to any other VEs");
            return false;
        }
        // Subvolumes go only onto volumes or into buckets, with at most one data, log and rt
        // subvolume each and none of a kind the volume already has. A subtree drag counts only its
        // top item; on a bucket _target is null, so the per-kind checks are skipped.
        if (_sourceType == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME) {
            if (target instanceof VeTreeNode && _targetType != XVM.ItemAttrValues.VE_TYPE_VOLUME) {
                Log.debug("User", "can attach a subvolume to a volume only");
                return false;
            }
            // a volume takes at most one data, log and rt subvolume
            int numSubvols = _isChildren ? 1 : _sourceNum;
            int numData = 0;
            int numLog = 0;
            int numRt = 0;
            for (int i = 0; i < numSubvols; i++) {
                long subvolType = _isChildren ? _topItem.getLong("subvolType")
                                              : _items[i].getLong("subvolType");
                if (subvolType == XVM.ItemAttrValues.VE_SUBVOL_TYPE_DATA) {
                    numData++;
                    if (_target != null && _target.getAttr("data") != null) {
                        Log.debug("Volume", "already has a data subvolume");
                        return false;
                    }
                } else if (subvolType == XVM.ItemAttrValues.VE_SUBVOL_TYPE_LOG) {
                    numLog++;
                    if (_target != null && _target.getAttr("log") != null) {
                        Log.debug("Volume", "already has a log subvolume");
                        return false;
                    }
                } else if (subvolType == XVM.ItemAttrValues.VE_SUBVOL_TYPE_RT) {
                    numRt++;
                    if (_target != null && _target.getAttr("rt") != null) {
                        Log.debug("Volume", "already has a rt subvolume");
                        return false;
                    }
                }
                if (target instanceof VeTreeNode && _targetType == XVM.ItemAttrValues.VE_TYPE_VOLUME
                        && (numData > 1 || numLog > 1 || numRt > 1)) {
                    Log.debug("User", "selected multiple subvols of the same type");
                    return false;
                }
            }
        } else if ((_sourceType == XVM.ItemAttrValues.VE_TYPE_MIRROR || _sourceType == XVM.ItemAttrValues.VE_TYPE_CONCAT
                    || _sourceType == XVM.ItemAttrValues.VE_TYPE_STRIPE || _sourceType == XVM.ItemAttrValues.VE_TYPE_SLICE)
                && _targetType == XVM.ItemAttrValues.VE_TYPE_VOLUME) {
            // A single element dropped on a volume goes into the volume's data subvolume, and the
            // drop is refused once succeeded finds that subvolume already has children.
            if (_sourceNum == 1) {
                // no drop onto a volume whose data subvolume already has a child
                final Attribute dataSubvolAttr = _target.getAttr("data");
                if (dataSubvolAttr != null) {
                    _havingChild = false;
                    _veCategory.getItemHash(new ResultListener() {
                        public void succeeded(final ResultEvent e) {
                            Item dataSubvol = (Item) ((Hashtable) e.getResult()).get(dataSubvolAttr.stringValue());
                            if (dataSubvol.getLong("numChildren") != 0) {
                                _havingChild = true;
                            }
                        }

                        public void failed(final ResultEvent e) {
                            Log.fatal("getItemHash call failed");
                        }
                    });
                    if (_havingChild)
                        return false;
                }
            } else if (_sourceNum > 1) {
                // Several non-subvolume elements cannot go onto a volume.
                Log.debug("User", "Cannot drop multiple mirror/concat/stripe/slice onto a vol");
                return false;
            }
        }
        // Dragged items of mixed types are refused on a volume.
        if (_sourceNum > 1 && !_sameType && target instanceof VeTreeNode && _targetType == XVM.ItemAttrValues.VE_TYPE_VOLUME) {
            return false;
        }
        // restore the slot as the target
        if (targetedSlot) {
            // drop and doDrop see the slot again, which makes doDrop add a -pos option and attach
            // to the slot's parent.
            _target = localTarget;
            _targetType = localTargetType;
        }
        // apart from reorders only drops onto a node are allowed
        if (pos != ON) {
            // Every drop other than a reorder must be ON a node.
            return false;
        }
        Log.debug(CLASS_NAME, "allowDrop() did not fail!");
        return true;
    }

    /**
     * Runs after allowDrop accepted the same drag and relies on the fields it set. It works out
     * what needs confirmation (open elements sent to a bucket, online volumes that would go
     * offline, changed mirror legs), asks about the first that applies, and calls performDrop
     * either directly or from the confirm action.
     */
    public void drop(final DragContext dc, RTree jtree,
                     final TreeNode target, final int pos) {
        final UIContext uic = jtree.getUIContext();
        final StringBuffer offlineVolList = new StringBuffer();
        final StringBuffer openVEList = new StringBuffer();
        boolean needWarning = false;
        int nopenVE = 0;
        _numVol = 0;
        // The reorder test below uses the first item's node.
        _sourceNode = (VeTreeNode) _ves.get(_items[0].getItemId());
        _reorder = false;
        _open = false;
        _volOnline = false;
        //
        // check for open VE's
        //
        if (target instanceof VeTreeNode) {
            XVM.getQualifiedName(_target);
        } else {
            // dropped on a type root: this detaches
            String targetName =
                ((DefaultMutableTreeNode) target).getUserObject().toString();
            // A bucket drop detaches, so each open dragged element is listed: _newList opens the
            // list on the first one and each name follows _newLine. Two open items give two lines
            // and the plural message.
            for (int i = 0; i < _sourceNum; i++) {
                // detect open VEs!!
                if ((_items[i].getLong("flags") & XVM.ItemAttrValues.VE_FLAG_OPEN) != 0L) {
                    _open = true;
                    if (nopenVE == 0) {
                        openVEList.append(_newList);
                    }
                    // list the open VE's
                    openVEList.append(_newLine);
                    openVEList.append(XVM.getQualifiedName(_items[i]));
                    nopenVE++;
                }
            }
        }

        // Offline volumes and mirror legs are only checked when no open element was found.
        if (!_open) {
            // a sibling dropped beside another sibling is a reorder
            if (_sourceNode.isNodeSibling(target) &&
                    target.getParent() instanceof VeTreeNode &&
                    pos != ON && _targetType != XVM.ItemAttrValues.VE_TYPE_SLOT) {
                // Same test as the reorder case in allowDrop, repeated here because doDrop
                // branches on _reorder.
                _reorder = true;
            }

            // warn about changing the legs of a mirror
            if (!_reorder && _target != null) {
                // Attaching to a mirror that already has legs, or giving an empty mirror more than
                // one, calls for the mirror-legs warning.
                if (_target.getLong("type") == XVM.ItemAttrValues.VE_TYPE_MIRROR) {
                    if (_target.getLong("numChildren") == 0) {
                        needWarning = (_sourceNum > 1);
                    } else {
                        needWarning = true;
                    }
                }
            }
            // find the online volumes that the drop would take offline
            _veCategory.getItemHash(new ResultListener() {
                // For each attached dragged item, decides whether removing it takes its volume
                // offline, then walks up the parent attributes to the root and records that root
                // if it is an online volume. volumeHash is keyed by selector, so several items
                // under one volume count it once.
                public void succeeded(final ResultEvent e) {
                    Hashtable itemHash = (Hashtable) e.getResult();
                    // Set up table of online volumes
                    Hashtable volumeHash = new Hashtable();
                    Item curItem;
                    for (int i = 0; i < _sourceNum; i++) {
                        curItem = _items[i];
                        boolean volOnline = false;
                        Attribute parentAttr = curItem.getAttr("parent");
                        if (parentAttr != null) {
                            // It is at least attached as the child of something
                            Item parentItem = (Item) itemHash.get(parentAttr.stringValue());
                            // Under a mirror the volume is only counted if the mirror has one
                            // child or the dragged items include all its children. With a 3-leg
                            // mirror and 2 legs dragged, 3 > 2 and it is not counted; dragging all
                            // 3 counts it.
                            if (parentItem.getLong("type") == XVM.ItemAttrValues.VE_TYPE_MIRROR) {
                                // The parent is a mirror: the volume goes
                                // offline only if all of the mirror's
                                // children are being dropped.
                                int parentNumChildren = (int) parentItem.getLong("numChildren");
                                if (parentNumChildren == 1) {
                                    volOnline = true;
                                } else if (parentNumChildren > 1) {
                                    // only check if enough items are
                                    // being dropped in the first place.
                                    if (parentNumChildren <= _sourceNum) {
                                        // Dragged items are matched by their tree parent node, the
                                        // current item included.
                                        TreeNode parentNode = ((VeTreeNode) _ves.get(curItem.getItemId())).getParent();
                                        int matchingNodes = 0;
                                        for (int j = 0; j < _sourceNum; j++) {
                                            if (((VeTreeNode) _ves.get(_items[j].getItemId())).getParent() == parentNode) {
                                                matchingNodes++;
                                                if (matchingNodes == parentNumChildren) {
                                                    volOnline = true;
                                                    break;
                                                }
                                            }
                                        }
                                    } else
                                        volOnline = false;
                                }
                            } else {    // Parent isn't a mirror
                                // Under any other parent, removing the item counts as taking the
                                // volume offline.
                                volOnline = true;
                            }
                        }
                        if (volOnline) {
                            // Walk up the tree until we get a vol
                            while (parentAttr != null) {
                                // curItem ends at the root of the chain; only a root that is an
                                // online volume is listed.
                                curItem = (Item) itemHash.get(parentAttr.stringValue());
                                parentAttr = curItem.getAttr("parent");
                            }
                            if ((curItem.getLong("type") == XVM.ItemAttrValues.VE_TYPE_VOLUME) &&
                                    (curItem.getLong("flags") & XVM.ItemAttrValues.VE_FLAG_ONLINE) != 0) {
                                _volOnline = true;
                                String volName = curItem.getSelector();
                                volumeHash.put(volName, volName);
                            }
                        }
                    }
                    // Finished determining whether or not the user is
                    // taking any volumes offline
                    if (_volOnline) {
                        // One volume is named on its own; two or more are wrapped in _newList and
                        // _endNewList with one _newLine before each name.
                        _numVol = volumeHash.size();
                        Enumeration vols = volumeHash.elements();
                        if (_numVol == 1) { // One online volume
                            offlineVolList.append(XVM.getQualifiedName((Item) itemHash.get((String) vols.nextElement())));
                        } else if (_numVol > 1) { // Two or more online volumes
                            offlineVolList.append(_newList);
                            while (vols.hasMoreElements()) {
                                Item volItem = (Item) itemHash.get((String) vols.nextElement());
                                offlineVolList.append(_newLine);
                                offlineVolList.append(XVM.getQualifiedName(volItem));
                            }
                            offlineVolList.append(_endNewList);
                        }
                    }
                }

                public void failed(final ResultEvent e) {
                    Log.fatal("getItemHash call failed");
                }
            });
        }
        // move forward positively or suspend pending user response
        if (_open) {
            // Order of precedence is open elements, then offline volumes, then mirror legs; only
            // the first question that applies is shown, and its confirm action calls performDrop.
            openVEList.append(_endNewList);
            uic.postGlobalQuestion(MessageFormat.format(
                    nopenVE == 1 ? _openVE : _openVEs, openVEList.toString()),
                                   new ActionListener() {
                                       public void actionPerformed(final ActionEvent ae) {
                                           performDrop(uic, target, pos);
                                       }
                                   }, null, _continueLabel, _cancelLabel);
        } else if (_volOnline) {
            uic.postGlobalQuestion(MessageFormat.format(
                    _numVol == 1 ? _offlineVol : _offlineVols,
                    offlineVolList.toString()),
                                   new ActionListener() {
                                       public void actionPerformed(final ActionEvent ae) {
                                           performDrop(uic, target, pos);
                                       }
                                   },
                                   null,
                                   _continueLabel, _cancelLabel);
        } else if (needWarning) {
            uic.postGlobalWarning(_mirrorLegs,
                                  new ActionListener() {
                                      public void actionPerformed(final ActionEvent ae) {
                                          performDrop(uic, target, pos);
                                      }
                                  });
        } else {
            // Nothing needs confirming.
            performDrop(uic, target, pos);
        }
    }

    /**
     * Asks for the xvm privilege and runs doDrop once it is granted; on failure a non-empty reason
     * is shown and otherwise nothing happens.
     */
    private void performDrop(final UIContext uic,
                             final TreeNode target, final int pos) {
        // now get privilege
        uic.getPrivs(new String[]{"xvm"}, new ResultListener() {
            public void succeeded(final ResultEvent e) {
                doDrop(uic, target, pos);
            }

            public void failed(final ResultEvent e) {
                final String reason = e.getReason();
                if (reason != null && reason.length() > 0) {
                    uic.postError(reason);
                    return;
                }
            }
        });
    }

    /**
     * Builds the first command, starting with "-domain cluster" or "-domain local", and any
     * follow-up, then runs them through runPrivs. The busy state set here is cleared by
     * ChainedProcessListener when the chain ends.
     */
    private void doDrop(final UIContext uic,
                        final TreeNode target, final int pos) {
        final StringBuffer temp = new StringBuffer();
        final StringBuffer cmd = new StringBuffer();
        _isNewSubvol = false;

        cmd.append("-domain ");
        cmd.append(_domain == XVM.GUIConstants.DOMAIN_CLUSTER ? "cluster " : "local ");

        // fetch the items before building the command
        uic.busy(_busyString);
        _veCategory.getItemHash(new ResultListener() {
            public void succeeded(final ResultEvent e) {

                Hashtable itemHash = (Hashtable) e.getResult();

                boolean needDetach = false;
                boolean needAttach = false;
                StringBuffer attachCommand = null;
                // In a subtree drag the top item stands for all dragged items.
                Item sourceVE = (_isChildren ? _topItem : _items[0]);

                // parent of the dragged (top) item
                Attribute parentAttr = sourceVE.getAttr("parent");
                if (_reorder) {
                    // A reorder remakes the parent with its children listed in the new order. With
                    // siblings a, b, c, dragging c BEFORE a gives "remake P reorder c a b", and
                    // dragging a AFTER c gives "remake P reorder b c a". Slot siblings are left
                    // out.
                    Item parentItem = (Item) itemHash.get(parentAttr.stringValue());
                    cmd.append("remake ");
                    cmd.append(XVM.getQualifiedName(parentItem));
                    cmd.append(" reorder");
                    TreeNode parentTreeNode = target.getParent();
                    int targetIndex = parentTreeNode.getIndex(target);
                    int sourceIndex = parentTreeNode.getIndex(_sourceNode);
                    int sCount = parentTreeNode.getChildCount();
                    Item[] sourceItems = new Item[sCount];

                    // collect the sibling items
                    for (int i = 0; i < sCount; i++) {
                        sourceItems[i] = (Item) ((VeTreeNode) parentTreeNode.getChildAt(i)).getUserObject();
                    }
                    for (int i = 0; i < sCount; i++) {
                        if (i == targetIndex) {
                            if (pos == BEFORE) {
                                cmd.append(" ");
                                cmd.append(XVM.getQualifiedName(sourceItems[sourceIndex]));
                                cmd.append(" ");
                                cmd.append(XVM.getQualifiedName(sourceItems[targetIndex]));
                            } else if (pos == AFTER) {
                                cmd.append(" ");
                                cmd.append(XVM.getQualifiedName(sourceItems[targetIndex]));
                                cmd.append(" ");
                                cmd.append(XVM.getQualifiedName(sourceItems[sourceIndex]));
                            } else {
                                Log.fatal("pos had unexpected value");
                            }
                        } else if (i != sourceIndex &&
                                sourceItems[i].getLong("type") != XVM.ItemAttrValues.VE_TYPE_SLOT) {
                            cmd.append(" ");
                            cmd.append(XVM.getQualifiedName(sourceItems[i]));
                        }
                    }
                } else if (_sourceNum == 1 && _target != null &&
                        _targetType == XVM.ItemAttrValues.VE_TYPE_VOLUME &&
                        _sourceType != XVM.ItemAttrValues.VE_TYPE_SUBVOLUME) {
                    // single VE onto a volume: goes into its data subvolume
                    needDetach = parentAttr != null && ((Item) itemHash.get(parentAttr.stringValue())).getLong("type") != XVM.ItemAttrValues.VE_TYPE_SUBVOLUME;
                    Attribute dataSubvol = _target.getAttr("data");
                    attachCommand = new StringBuffer();
                    attachCommand.append("-domain ");
                    attachCommand.append(_domain == XVM.GUIConstants.DOMAIN_CLUSTER ? "cluster " : "local ");
                    if (dataSubvol != null) {
                        Item dataVolume = (Item) itemHash.get(dataSubvol.stringValue());
                        attachCommand.append("attach ");
                        attachCommand.append(XVM.getQualifiedName(_items[0]));
                        attachCommand.append(" ");
                        attachCommand.append(XVM.getQualifiedName(dataVolume));
                    } else {
                        // _isNewSubvol makes ChainedProcessListener read the new subvolume's name
                        // from the output and attach it to the volume afterwards.
                        attachCommand.append("subvolume -tempname -type data ");
                        attachCommand.append(XVM.getQualifiedName(_items[0]));
                        _isNewSubvol = true;
                    }
                    // With a detach, the attach waits as the follow-up. Without one, cmd is
                    // emptied and the attach, which has its own domain prefix, becomes the only
                    // command; attachCommand is set to null so nothing is queued.
                    if (needDetach) {
                        cmd.append("detach -tempname ");
                        cmd.append(XVM.getQualifiedName(_items[0]));
                    } else {
                        cmd.setLength(0);
                        cmd.append(attachCommand.toString());
                        attachCommand = null;
                    }
                } else {
                    // work out whether the sources must be detached, attached, or both
                    if (!(target instanceof VeTreeNode)) {
                        // dropped on a type root: detach only
                        needDetach = true;
                    } else if (parentAttr == null && _sameType) {
                        // A bucket target means detach only and a parentless source of one type
                        // means attach only. A subtree, or items under a non-subvolume parent,
                        // need a detach and then an attach, except that a subvolume, or an item
                        // under a subvolume, is attached without a detach.
                        needAttach = true;
                    } else if (_isChildren) {
                        if (parentAttr == null) {
                            needAttach = true;
                        } else {
                            // drop onto another VE
                            Item parent = (Item) itemHash.get(parentAttr.stringValue());
                            if (sourceVE.getLong("type") != XVM.ItemAttrValues.VE_TYPE_SUBVOLUME &&
                                    parent.getLong("type") != XVM.ItemAttrValues.VE_TYPE_SUBVOLUME) {
                                needAttach = true;
                                needDetach = true;
                            } else {
                                needAttach = true;
                            }
                        }
                    } else {
                        needAttach = true;
                        // needDetach is set as soon as one item qualifies.
                        for (int i = 0; i < _sourceNum; i++) {
                            Attribute parent = _items[i].getAttr("parent");
                            if (parent != null) {
                                Item parentItem = (Item) itemHash.get(parent.stringValue());
                                if (_items[i].getLong("type") != XVM.ItemAttrValues.VE_TYPE_SUBVOLUME &&
                                        parentItem.getLong("type") != XVM.ItemAttrValues.VE_TYPE_SUBVOLUME) {
                                    needDetach = true;
                                    break;
                                }
                            }
                        }
                    }

                    // A subtree drag onto an element names only its top item, which brings its
                    // descendants along; otherwise each non-volume item is named, each after a
                    // space.
                    if (_isChildren && target instanceof VeTreeNode) {
                        temp.append(XVM.getQualifiedName(_topItem));
                    } else {
                        for (int i = 0; i < _sourceNum; i++) {
                            if (_items[i].getLong("type") != XVM.ItemAttrValues.VE_TYPE_VOLUME) {
                                temp.append(" ");
                                temp.append(XVM.getQualifiedName(_items[i]));
                            }
                        }
                    }

                    if (needDetach) {
                        cmd.append("detach -tempname ");
                        // -force is added only when drop found open elements, which happens only
                        // for bucket drops.
                        if (_open)
                            cmd.append("-force ");
                        cmd.append(temp.toString());
                    }
                    if (needAttach) {
                        attachCommand = new StringBuffer();
                        attachCommand.append("-domain ");
                        attachCommand.append(_domain == XVM.GUIConstants.DOMAIN_CLUSTER ? "cluster " : "local ");
                        attachCommand.append("attach ");
                        // For a slot target the attach passes the slot's index within its parent
                        // through -pos and names the parent as the destination.
                        if (_targetType == XVM.ItemAttrValues.VE_TYPE_SLOT) {
                            attachCommand.append("-pos ");
                            attachCommand.append(target.getParent().getIndex(target));
                            attachCommand.append(" ");
                        }
                        attachCommand.append(temp.toString());
                        attachCommand.append(" ");
                        if (_targetType == XVM.ItemAttrValues.VE_TYPE_SLOT) {
                            attachCommand.append(XVM.getQualifiedName((Item) ((VeTreeNode) target.getParent()).getUserObject()));
                        } else {
                            attachCommand.append(XVM.getQualifiedName(_target));
                        }
                        if (!needDetach) {
                            cmd.setLength(0);
                            cmd.append(attachCommand.toString());
                            attachCommand = null;
                        }
                    }
                }
                // attachCommand is still non-null only when a detach has to run first, and it then
                // becomes the chained follow-up.
                runPrivs(cmd.toString(),
                         new ChainedProcessListener(uic,
                                                    (attachCommand != null ? attachCommand.toString() : null),
                                                    _isNewSubvol));
            }

            public void failed(final ResultEvent e) {
                Log.fatal("getItemHash call failed");
            }
        });
    }

    /**
     * Every xvm command from a drop, chained follow-ups included, goes through the privilege
     * broker.
     */
    private void runPrivs(String command, ChainedProcessListener listener) {
        // always run the xvm privileged command
        _broker.runPriv("xvm", command, listener);
    }

    /**
     * Only drags of more than one item get the shared icon; a single item returns null.
     */
    public Icon getDragIcon(final Item[] items) {
        if (items.length > 1)
            return _multipleVEDragIcon;
        return null;
    }

    public GlobItemTester getGlobItemTester() {
        return new com.dravotec.xvmgr.util.GlobItemTester();
    }

    /**
     * Answers at once when the initial set is in and no block is open; otherwise the listener is
     * queued until updateListeners runs from endBlockChanges, endExists or dispose.
     */
    public void waitForUpdate(ResultListener rl) {
        if (_endExistsCalled && !_inBlockUpdate) {
            Log.debug(CLASS_NAME, "waitForUpdate succeeded");
            rl.succeeded(new ResultEvent(this));
        } else {
            Log.debug(CLASS_NAME, "waitForUpdate queued");
            _updateListenerList.addElement(rl);
        }
    }

    /**
     * Listeners are answered in the order they were queued, and each is taken off the queue before
     * it is called.
     */
    final void updateListeners() {
        Log.debug(CLASS_NAME, "updateListeners");
        while (_updateListenerList.size() > 0) {
            ResultListener rl =
                (ResultListener) _updateListenerList.firstElement();
            _updateListenerList.removeElementAt(0);
            rl.succeeded(new ResultEvent(this));
        }
    }

    //--------------- implement Rename ----------//

    public boolean isNodeEditable(TreeNode node) {
        // Only element nodes holding an item can be edited, never the root or a bucket;
        // RenameableVETester decides the rest.
        if (!(node instanceof VeTreeNode)) return false;
        Item itemToTest = (Item) ((VeTreeNode) node).getUserObject();
        if (itemToTest == null) return false;
        return _renameTester.testItem(itemToTest) == ItemTestResult.TEST_PASSED;
    }


    /**
     * Also stores the tree's UIContext in _treeUIC, which VETreeCellEditor.itemEdited uses for
     * privileges and busy state.
     */
    public TreeCellEditor getTreeCellEditor(final RTree tree,
                                            final ResourceStack rs, String rsPrefix) {
        _treeUIC = tree.getUIContext();
        return new VETreeCellEditor(this, tree, rs, rsPrefix);
    }

    /**
     * Rename editor built on an XVMNameTextField, with a label on its left showing the element's
     * type.
     */
    static class VETreeCellEditor extends ItemTreeCellEditor {
        private final String CLASS_NAME;
        private LabelBorder _typeBorder;

        final VETreeModel model;

        public VETreeCellEditor(final VETreeModel model, RTree tree,
                                ResourceStack rs, String treeResourcePrefix) {
            super(new XVMNameTextField(), tree, rs, treeResourcePrefix);
            this.model = model;
            CLASS_NAME = "VETreeModel.VETreeCellEditor";
            // Only a compound border gets the type label, placed between the outside and inside
            // borders; its background colour is looked up with the tree prefix's background key
            // and RTree.background.
            Border border = editorComponent.getBorder();
            if (border instanceof CompoundBorder) {
                Border outsideBorder = ((CompoundBorder) border).getOutsideBorder();
                Border insideBorder = ((CompoundBorder) border).getInsideBorder();
                _typeBorder = new LabelBorder(rs.getColor(new String[]{treeResourcePrefix + ".background", "RTree.background"}));
                editorComponent.setBorder(new CompoundBorder(new CompoundBorder(outsideBorder, _typeBorder), insideBorder));
            }
        }

        /**
         * Called when editing starts: returns the plain name and sets the type label to the item's
         * type.
         */
        public String getEditableString(final Item item) {
            String result = item.getValueString("name");
            if (_typeBorder != null) _typeBorder.setLabel(XVM.getVETypeString((int) item.getLong("type")));
            return result;
        }

        /**
         * Runs "change name <newName> <qualified name>" in the item's domain after getting the xvm
         * privilege, and hands a forwarding listener to an ItemEventWaiter that watches the
         * category with RenamedItemTester. For example a local item named a renamed to b gives
         * "-domain local change name b" followed by a's qualified name.
         */
        public void itemEdited(final Object o, final Item item,
                               final String newName, final ResultListener rl) {
            Log.warning(VETreeModel.CLASS_NAME, "VETreeCellEditor.itemEdited() should verify name");
            //
            // build and issue the rename command
            //
            final StringBuffer newCommand = new StringBuffer("-domain ");
            newCommand.append(
                    (item.getLong("flags") & XVM.ItemAttrValues.VE_FLAG_CLUSTER) != 0 ? "cluster " : "local ");
            newCommand.append("change name ");
            newCommand.append(newName);
            newCommand.append(" ");
            newCommand.append(XVM.getQualifiedName(item));
            Log.info(CLASS_NAME,
                     "running command: \"" + newCommand + "\"");
            String[] domains = {"xvm"};
            final String command = newCommand.toString();
            model._treeUIC.getPrivs(domains,
                                    new ResultListener() {
                                        public void succeeded(final ResultEvent e) {
                                            // mark us busy for the xvm command
                                            model._treeUIC.busy(_busyString);
                                            // run command and wait for the renamed item
                                            model._broker.runPriv("xvm", command,
                                                                  new ItemEventWaiter(new ResultListener() {
                                                                      // Busy is cleared on both outcomes before the result
                                                                      // goes to rl.
                                                                      public void succeeded(final ResultEvent e) {
                                                                          model._treeUIC.notBusy();
                                                                          rl.succeeded(e);
                                                                      }

                                                                      public void failed(final ResultEvent e) {
                                                                          model._treeUIC.notBusy();
                                                                          rl.failed(e);
                                                                      }
                                                                  }, model._veCategory,
                                                                                      new RenamedItemTester(item, newName),
                                                                                      2));
                                        }

                                        // A denied privilege reaches rl without any busy state
                                        // having been set.
                                        public void failed(final ResultEvent e) {
                                            // propagate failure
                                            rl.failed(e);
                                        }
                                    });
        }
    }

    //--------------- end rename stuff ----------//

    // matches the renamed item by name, type and domain

    static class RenamedItemTester implements ItemTester {

        /**
         * Captures the domain and type of the item before it is renamed; testItem passes an item
         * only when its name equals the new name, its type matches and its cluster flag matches,
         * so a same-named element in the other domain is not taken for the renamed one.
         */
        private boolean _clustered;
        private long _type;
        private String _name;

        public RenamedItemTester(final Item item, String name) {
            _clustered = (item.getLong("flags") & XVM.ItemAttrValues.VE_FLAG_CLUSTER) != 0;
            _type = item.getLong("type");
            _name = name;
        }

        public ItemTestResult testItem(final Item testItem) {
            if (testItem.getValueString("name").equals(_name) &&
                    testItem.getLong("type") == _type) {
                // name and type match, what about clustered domain?
                return _clustered == ((testItem.getLong("flags") &
                        XVM.ItemAttrValues.VE_FLAG_CLUSTER) != 0) ?
                       ItemTestResult.TEST_PASSED : ItemTestResult.TEST_FAILED;
            } else {
                // if fields differ we return failure
                return ItemTestResult.TEST_FAILED;
            }
        }
    }

    /**
     * Border that paints a JLabel inside its left inset, giving the editor a type caption beside
     * the text.
     */
    private static class LabelBorder extends AbstractBorder {
        private Insets _insets;
        private JLabel _label;

        public LabelBorder(final Color initialColor) {
            _insets = new Insets(0, 0, 0, 0);
            _label = new JLabel();
            _label.setBackground(initialColor);
            _label.setOpaque(true);
        }

        /**
         * The left inset becomes the label's preferred width, so a longer type name pushes the
         * text further right; the other insets stay zero.
         */
        public void setLabel(String label) {
            _label.setText(label);
            // adjust insets
            _insets.left = _label.getPreferredSize().width;
        }

        /**
         * The opaque label fills the whole inset it paints.
         */
        public boolean isBorderOpaque() {
            return true;
        }

        public Insets getBorderInsets(Component c) {
            return _insets;
        }

        /**
         * The label is sized to the left inset and full height and painted at the border's origin;
         * translating back leaves the Graphics as it was for later painting.
         */
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            _label.setBounds(0, 0, _insets.left, height);
            g.translate(x, y);
            _label.paint(g);
            g.translate(-x, -y);
        }
    }

}
