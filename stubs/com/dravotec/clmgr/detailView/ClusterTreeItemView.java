// Framework replacement (stubs/): a tree application of the cluster products. Its controller
// builds a tree the subclass does not build itself from the resources: a flat tree of the items of
// the tree's category (getCategoryForTree), ordered by the ItemComparator class that the resource
// <controller class>.<tree name>.comparatorForTree.<index> names, if any. Its find field selects
// the items that pass the GlobItemTester class that ...globItemTesterForTree.<index> names, if any,
// testing the attribute that ...globAttrKeyForTree.<index> names, if any.
package com.dravotec.clmgr.detailView;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.GlobItemTester;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemComparator;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.treeView.BaseTreeModel;
import com.dravotec.sysadm.ui.treeView.GlobbableTreeModel;
import com.dravotec.sysadm.ui.treeView.TreeItemView;
import com.dravotec.sysadm.ui.treeView.TreeItemViewFrame;
import com.dravotec.sysadm.ui.treeView.TreeViewController;
import com.dravotec.sysadm.util.BinaryPredicate;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

public abstract class ClusterTreeItemView extends TreeItemView {

    public ClusterTreeItemView(String runObject, String packageName, String treeName,
                               String appMgrPackage, String[] args) {
        super(runObject, packageName, treeName, appMgrPackage, args);
    }

    public abstract static class ClusterResourceBasedTreeViewController extends TreeViewController {

        public ClusterResourceBasedTreeViewController(HostContext hc, ResourceStack rs, String treeName,
                                                      TreeItemViewFrame frame) {
            super(hc, rs, treeName, frame);
        }

        /** The name of the category whose items tree i shows. */
        public abstract String getCategoryForTree(int i);

        public TreeModel createTreeModel(int i) {
            GlobItemTester globTester = (GlobItemTester)createForTree("globItemTesterForTree", i);
            if (globTester != null) {
                globTester.setAttrKey(getStringForTree("globAttrKeyForTree", i, globTester.getAttrKey()));
            }
            return new CategoryTreeModel(_hc, _rs, getCategoryForTree(i), null,
                                         (ItemComparator)createForTree("comparatorForTree", i), globTester);
        }

        /** The resource <controller class>.<tree name>.<key>.<i>, else dflt. */
        private String getStringForTree(String key, int i, String dflt) {
            return _rs.getString(getClass().getSimpleName() + "." + _treeName + "." + key + "." + i, dflt);
        }

        /** An object of the class that the resource key of tree i names, or null. */
        private Object createForTree(String key, int i) {
            String name = getStringForTree(key, i, null);
            if (name != null) {
                try {
                    return Class.forName(name.trim()).getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    Log.fatal("cannot make " + name + ": " + e);
                }
            }
            return null;
        }
    }

    /**
     * A flat tree of the items of a category that pass a tester (any item when it is null), found
     * by a glob through globTester (finds nothing when it is null).
     */
    static class CategoryTreeModel extends BaseTreeModel implements GlobbableTreeModel {

        private final Category _category;
        private final ItemTester _tester;
        private final GlobItemTester _globTester;
        private final DiffingTreeNode _root;
        private final CategoryAdapter _adapter;
        private final List<ResultListener> _waiting = new ArrayList<ResultListener>();
        private boolean _endExistsCalled;
        private boolean _inBlockUpdate;

        CategoryTreeModel(HostContext hc, ResourceStack rs, String categoryName, ItemTester tester,
                          final ItemComparator comparator, GlobItemTester globTester) {
            super(rs);
            _tester = tester;
            _globTester = globTester;
            _root = new DiffingTreeNode(this, categoryName) {
                protected BinaryPredicate getBinaryPredicate() {
                    return comparator == null ? null : new BinaryPredicate() {
                        public boolean apply(Object a, Object b) {
                            return comparator.compareItems(item(a), item(b)) < 0;
                        }
                    };
                }
            };
            _category = hc.getCategory(categoryName);
            _category.addCategoryListener(_adapter = new CategoryAdapter() {
                public void itemAdded(Item item) {
                    if (passes(item)) {
                        _root.add(new DefaultMutableTreeNode(item));
                    }
                }

                public void itemChanged(Item oldItem, Item newItem) {
                    DefaultMutableTreeNode node = find(oldItem);
                    if (node != null && passes(newItem)) {
                        node.setUserObject(newItem);
                        _root.childrenNeedSort();
                    } else if (node != null) {
                        _root.remove(node);
                    } else {
                        itemAdded(newItem);
                    }
                }

                public void itemRemoved(Item item) {
                    DefaultMutableTreeNode node = find(item);
                    if (node != null) {
                        _root.remove(node);
                    }
                }

                public void beginBlockChanges() {
                    _inBlockUpdate = true;
                }

                public void endBlockChanges() {
                    _inBlockUpdate = false;
                    if (_endExistsCalled) {
                        _playingBack = true;
                        _root.performDeletes();
                        _root.performAdds();
                        _root.performDiff();
                        _playingBack = false;
                        updateListeners();
                    }
                }

                public void endExists() {
                    _endExistsCalled = true;
                    endBlockChanges();
                    setRoot(_root);
                }
            });
        }

        private boolean passes(Item item) {
            return _tester == null || _tester.testItem(item).passed();
        }

        private static Item item(Object node) {
            return (Item)((DefaultMutableTreeNode)node).getUserObject();
        }

        private DefaultMutableTreeNode find(Item item) {
            for (int i = 0; i < _root.getChildCount(); i++) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)_root.getChildAt(i);
                if (item(node).equals(item)) {
                    return node;
                }
            }
            return null;
        }

        public GlobItemTester getGlobItemTester() {
            return _globTester;
        }

        public void dispose() {
            updateListeners();
            _category.removeCategoryListener(_adapter);
        }

        public void waitForUpdate(ResultListener l) {
            if (_endExistsCalled && !_inBlockUpdate) {
                l.succeeded(new ResultEvent(this));
            } else {
                _waiting.add(l);
            }
        }

        private void updateListeners() {
            while (!_waiting.isEmpty()) {
                _waiting.remove(0).succeeded(new ResultEvent(this));
            }
        }
    }
}
