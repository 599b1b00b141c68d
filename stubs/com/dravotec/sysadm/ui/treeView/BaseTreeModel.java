// Framework replacement (stubs/): the base of the item tree models. A DiffingTreeNode queues the
// changes made to its children outside playback; the model plays them back (performDeletes,
// performAdds, performDiff) when a block of category changes ends, and only then tells the tree.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.util.BinaryPredicate;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.sysadm.util.Sort;
import java.util.ArrayList;
import java.util.List;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public abstract class BaseTreeModel extends DefaultTreeModel {

    /** True while the model plays queued changes back; changes to a node then apply at once. */
    protected boolean _playingBack;

    /** The root comes with setRoot once the category's first items are in. */
    public BaseTreeModel(ResourceStack rs) {
        super(null);
    }

    /** Stops listening to the category; the tree view panel calls it when it drops the model. */
    public abstract void dispose();

    /** Calls l.succeeded once the tree holds the category's items and no block of changes is open. */
    public abstract void waitForUpdate(ResultListener l);

    /** The tool tip of a node of the tree; none by default. */
    public String getToolTipText(RTree tree, TreeNode node) {
        return null;
    }

    /** An in-place edit goes to the server through the tree cell editor, not into the node. */
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    /**
     * A node whose child changes are queued until playback and then told to the tree. Without a
     * binary predicate its children keep the order they are added in.
     */
    public static class DiffingTreeNode extends DefaultMutableTreeNode {

        private final BaseTreeModel _model;
        private final List<Object[]> _adds = new ArrayList<Object[]>();   // {node, index or -1}
        private final List<Object> _deletes = new ArrayList<Object>();    // nodes, or this for all
        private boolean _needSort;
        private Object[] _shown = new Object[0];          // the children as the tree last heard
        private Object[] _shownObjects = new Object[0];   // and their user objects

        public DiffingTreeNode(BaseTreeModel model, Object userObject) {
            super(userObject);
            _model = model;
        }

        /** The "less than" of two child nodes that orders the children; null keeps their order. */
        protected BinaryPredicate getBinaryPredicate() {
            return null;
        }

        /** Sorts the array of child nodes in place; false when the children have no order. */
        protected boolean sort(Object[] children) {
            BinaryPredicate less = getBinaryPredicate();
            if (less == null) {
                return false;
            }
            Sort.stable_sort(children, 0, children.length, less);
            return true;
        }

        public void add(MutableTreeNode child) {
            if (_model._playingBack) {
                super.add(child);
                _needSort = true;
            } else {
                _adds.add(new Object[] { child, Integer.valueOf(-1) });
            }
        }

        public void insert(MutableTreeNode child, int index) {
            if (_model._playingBack) {
                super.insert(child, index);
                _needSort = true;
            } else {
                _adds.add(new Object[] { child, Integer.valueOf(index) });
            }
        }

        public void remove(MutableTreeNode child) {
            if (_model._playingBack) {
                super.remove(child);
                return;
            }
            // a child added in the same block is simply never added
            for (int i = _adds.size() - 1; i >= 0; i--) {
                if (_adds.get(i)[0] == child) {
                    _adds.remove(i);
                    return;
                }
            }
            _deletes.add(child);
        }

        public void removeAllChildren() {
            if (_model._playingBack) {
                super.removeAllChildren();
            } else {
                _deletes.add(this);
            }
        }

        /** Marks the children for sorting at the next performDiff, e.g. after a name changed. */
        public void childrenNeedSort() {
            _needSort = true;
        }

        public void performDeletes() {
            for (Object o : _deletes) {
                if (o == this) {
                    super.removeAllChildren();
                } else if (((TreeNode)o).getParent() == this) {
                    super.remove((MutableTreeNode)o);
                }
            }
            _deletes.clear();
        }

        public void performAdds() {
            for (Object[] a : _adds) {
                MutableTreeNode child = (MutableTreeNode)a[0];
                int index = ((Integer)a[1]).intValue();
                if (child.getParent() == this) {
                    super.remove(child);
                }
                super.insert(child, index < 0 ? getChildCount() : Math.min(index, getChildCount()));
                _needSort = true;
            }
            _adds.clear();
        }

        /** Sorts the children if needed and tells the tree how they differ from what it shows. */
        public void performDiff() {
            if (_needSort && children != null) {
                Object[] a = children.toArray();
                if (sort(a)) {
                    children.clear();
                    for (Object o : a) {
                        children.add((TreeNode)o);
                    }
                }
            }
            _needSort = false;
            Object[] now = children == null ? new Object[0] : children.toArray();
            Object[] nowObjects = new Object[now.length];
            for (int i = 0; i < now.length; i++) {
                nowObjects[i] = ((DefaultMutableTreeNode)now[i]).getUserObject();
            }
            Object[] old = _shown;
            Object[] oldObjects = _shownObjects;
            _shown = now;
            _shownObjects = nowObjects;
            if (_model.getRoot() == null || getRoot() != _model.getRoot()) {
                return;
            }
            List<Object> kept = new ArrayList<Object>();
            List<Integer> removed = new ArrayList<Integer>();
            for (int i = 0; i < old.length; i++) {
                if (indexOf(now, old[i]) < 0) {
                    removed.add(Integer.valueOf(i));
                } else {
                    kept.add(old[i]);
                }
            }
            List<Integer> inserted = new ArrayList<Integer>();
            List<Integer> changed = new ArrayList<Integer>();
            int k = 0;
            for (int i = 0; i < now.length; i++) {
                int o = indexOf(old, now[i]);
                if (o < 0) {
                    inserted.add(Integer.valueOf(i));
                } else if (kept.get(k++) != now[i]) {
                    // the kept children changed their order
                    _model.nodeStructureChanged(this);
                    return;
                } else if (oldObjects[o] != nowObjects[i]) {
                    changed.add(Integer.valueOf(i));
                }
            }
            if (!removed.isEmpty()) {
                Object[] nodes = new Object[removed.size()];
                for (int i = 0; i < nodes.length; i++) {
                    nodes[i] = old[removed.get(i).intValue()];
                }
                _model.nodesWereRemoved(this, indices(removed), nodes);
            }
            if (!inserted.isEmpty()) {
                _model.nodesWereInserted(this, indices(inserted));
            }
            if (!changed.isEmpty()) {
                _model.nodesChanged(this, indices(changed));
            }
        }

        private static int indexOf(Object[] a, Object o) {
            for (int i = 0; i < a.length; i++) {
                if (a[i] == o) {
                    return i;
                }
            }
            return -1;
        }

        private static int[] indices(List<Integer> l) {
            int[] a = new int[l.size()];
            for (int i = 0; i < a.length; i++) {
                a[i] = l.get(i).intValue();
            }
            return a;
        }
    }
}
