// Framework replacement (stubs/): the view menu (one entry per tree of the controller), the find
// field and the tree. The models are made when their tree is first shown; the find field selects
// the items that have the attribute that the model's GlobItemTester tests and pass it, set to the
// typed glob.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.category.GlobItemTester;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class TreeViewPanel extends JPanel {

    /** Hears every change of the tree's selection. */
    public interface ItemSelectionListener {
        /** ids: the ItemIds of the selected items. */
        void itemSelectionChanged(Vector ids);
    }

    private final TreeViewController _tvc;
    private final ResourceStack _rs;
    private final RTree _tree;
    private final JComboBox _viewMenu;
    private final JTextField _findField = new JTextField(12);
    private final JScrollPane _pane;
    private final TreeModel[] _models;
    private final List<ItemSelectionListener> _listeners = new ArrayList<ItemSelectionListener>();

    public TreeViewPanel(HostContext hc, UIContext uic, ResourceStack rs, TreeViewController tvc) {
        super(new BorderLayout());
        _tvc = tvc;
        _rs = rs;
        _tree = new RTree(hc, uic);
        String[] names = tvc.getTreeNames();
        _models = new TreeModel[names.length];
        _viewMenu = new JComboBox(names);
        _viewMenu.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    showTree(_viewMenu.getSelectedIndex());
                }
            }
        });
        _findField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                find(_findField.getText().trim());
            }
        });
        _tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                Vector ids = getCurrentSelection();
                for (ItemSelectionListener l : new ArrayList<ItemSelectionListener>(_listeners)) {
                    l.itemSelectionChanged(ids);
                }
            }
        });
        JPanel top = new JPanel();
        top.setLayout(new BoxLayout(top, BoxLayout.X_AXIS));
        top.add(_viewMenu);
        top.add(new JLabel(" " + rs.getString("TreeViewPanel.find") + " "));
        top.add(_findField);
        _pane = new JScrollPane(_tree);
        _pane.setPreferredSize(new Dimension(320, 420));
        add(top, BorderLayout.NORTH);
        add(_pane, BorderLayout.CENTER);
        showTree(0);
    }

    public RTree getRTree() {
        return _tree;
    }

    /** The menu of the trees; its selected index is the index of the tree shown. */
    public JComboBox getViewMenu() {
        return _viewMenu;
    }

    /** The scroll pane that shows the tree. */
    public JScrollPane getTreeViewPane() {
        return _pane;
    }

    public void addItemSelectionListener(ItemSelectionListener l) {
        _listeners.add(l);
    }

    /** Shows tree i. */
    public void setTreeDisplayed(int i) {
        _viewMenu.setSelectedIndex(i);
        showTree(i);
    }

    private void showTree(int i) {
        if (_models[i] == null) {
            _models[i] = _tvc.createTreeModel(i);
        }
        TreeModel m = _models[i];
        if (_tree.getModel() == m) {
            return;
        }
        _tree.setModel(m);
        _tree.setEditable(m instanceof EditableTreeModel);
        if (m instanceof EditableTreeModel) {
            _tree.setCellEditor(((EditableTreeModel)m).getTreeCellEditor(_tree, _rs, _tvc.getTreeName()));
        }
    }

    /** The ItemIds of the selected items. */
    public Vector getCurrentSelection() {
        Vector ids = new Vector();
        TreePath[] paths = _tree.getSelectionPaths();
        for (int i = 0; paths != null && i < paths.length; i++) {
            Object o = ((DefaultMutableTreeNode)paths[i].getLastPathComponent()).getUserObject();
            if (o instanceof Item) {
                ids.addElement(((Item)o).getItemId());
            }
        }
        return ids;
    }

    /** Selects the item in the tree shown, once its model is up to date. */
    public void showItem(final ItemId id) {
        final TreeModel m = _tree.getModel();
        if (!(m instanceof BaseTreeModel)) {
            return;
        }
        ((BaseTreeModel)m).waitForUpdate(new ResultListener() {
            public void succeeded(ResultEvent e) {
                for (TreePath p : itemPaths(m)) {
                    if (((Item)((DefaultMutableTreeNode)p.getLastPathComponent()).getUserObject())
                            .getItemId().equals(id)) {
                        _tree.setSelectionPath(p);
                        _tree.scrollPathToVisible(p);
                        return;
                    }
                }
            }

            public void failed(ResultEvent e) {
            }
        });
    }

    /**
     * Selects the items of the tree shown that have the attribute of the model's GlobItemTester (if
     * any) and pass it for glob.
     */
    private void find(String glob) {
        TreeModel m = _tree.getModel();
        GlobItemTester tester = m instanceof GlobbableTreeModel ?
            ((GlobbableTreeModel)m).getGlobItemTester() : null;
        if (tester == null) {
            return;
        }
        tester.setGlob(glob);
        List<TreePath> found = new ArrayList<TreePath>();
        for (TreePath p : itemPaths(m)) {
            Item item = (Item)((DefaultMutableTreeNode)p.getLastPathComponent()).getUserObject();
            if (item.getAttr(tester.getAttrKey()) != null && tester.testItem(item).passed()) {
                found.add(p);
            }
        }
        _tree.setSelectionPaths(found.toArray(new TreePath[found.size()]));
        if (!found.isEmpty()) {
            _tree.scrollPathToVisible(found.get(0));
        }
    }

    /** The paths of the model's item nodes, breadth first. */
    private static List<TreePath> itemPaths(TreeModel m) {
        List<TreePath> paths = new ArrayList<TreePath>();
        if (m.getRoot() == null) {
            return paths;
        }
        Enumeration e = ((DefaultMutableTreeNode)m.getRoot()).breadthFirstEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
            if (node.getUserObject() instanceof Item) {
                paths.add(new TreePath(node.getPath()));
            }
        }
        return paths;
    }

    /** Drops the models the panel made. */
    public void dispose() {
        for (TreeModel m : _models) {
            if (m instanceof BaseTreeModel) {
                ((BaseTreeModel)m).dispose();
            }
        }
    }
}
