// Framework replacement (stubs/): the main window of a tree application: the tree view panel (view
// menu, find field, tree) beside the detail pane of the selected items; an Edit menu whose items
// (TreeItemViewFrame.editMenu.plugin0, plugin1, ...) go to the edit-menu listeners; and a Tasks
// menu of the task classes the resource TreeItemViewFrame.tasks lists, which launches the chosen
// task with the selected items it accepts as operands.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemView;
import com.dravotec.sysadm.ui.RFrame;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.MissingResourceException;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class TreeItemViewFrame extends RFrame implements ActionListener {

    /** The controller of the trees; init sets it. */
    protected TreeViewController _tvc;

    private final String _product;
    private final JSplitPane _split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    private final JMenu _editMenu;
    private final JMenu _tasksMenu;
    private TreeViewPanel _treeViewPanel;
    private HostContext _hc;

    /** The detail pane: the selectors of the selected items and the item view of the one selected. */
    private final JPanel _detailPanel = new JPanel(new BorderLayout());
    private final JLabel _detailLabel = new JLabel(" ");
    private ItemView _itemView;

    public TreeItemViewFrame(String product, ResourceStack rs) {
        super(rs);
        _product = product;
        JMenuBar bar = new JMenuBar();
        _editMenu = new JMenu(rs.getString("TreeItemViewFrame.editMenu"));
        String text;
        for (int i = 0; (text = rs.getString("TreeItemViewFrame.editMenu.plugin" + i, null)) != null; i++) {
            _editMenu.add(new JMenuItem(text));
        }
        _tasksMenu = new JMenu(rs.getString("TreeItemViewFrame.tasksMenu"));
        bar.add(_editMenu);
        bar.add(_tasksMenu);
        setJMenuBar(bar);
        _detailPanel.add(_detailLabel, BorderLayout.NORTH);
        _detailPanel.setPreferredSize(new Dimension(420, 420));
        _split.setRightComponent(_detailPanel);
        getContentPane().add(_split);
    }

    /** A new frame of the same product and resources. */
    protected TreeItemViewFrame(TreeItemViewFrame f) {
        this(f._product, f._rs);
    }

    /** Builds the tree view panel of tvc's trees and the Tasks menu. */
    public void init(HostContext hc, TreeViewController tvc) {
        _hc = hc;
        _tvc = tvc;
        _itemView = new ItemView(hc, getTaskLaunchRequestListener(), getItemViewLaunchRequestListener());
        _detailPanel.add(new JScrollPane(_itemView));
        _treeViewPanel = new TreeViewPanel(hc, getUIContext(), _rs, tvc);
        _treeViewPanel.addItemSelectionListener(new TreeViewPanel.ItemSelectionListener() {
            public void itemSelectionChanged(Vector ids) {
                showDetail(ids);
            }
        });
        _split.setLeftComponent(_treeViewPanel);
        for (String task : _rs.getStringArray("TreeItemViewFrame.tasks")) {
            try {
                JMenuItem item = new JMenuItem(new TaskLoader(hc, task).getResourceStack().getString("Task.title"));
                item.setActionCommand(task);
                item.addActionListener(this);
                _tasksMenu.add(item);
            } catch (MissingResourceException e) {
                Log.warning(TreeItemViewFrame.class.getName(), "no resources for task " + task);
            }
        }
    }

    private void showDetail(Vector ids) {
        StringBuilder s = new StringBuilder();
        for (Object id : ids) {
            s.append(s.length() == 0 ? "" : ", ").append(((ItemId)id).selector);
        }
        _detailLabel.setText(s.length() == 0 ? " " : s.toString());
        _itemView.setItem(ids.size() == 1 ? (ItemId)ids.get(0) : null);
    }

    public TreeViewPanel getTreeViewPanel() {
        return _treeViewPanel;
    }

    /** Shows tree i of the controller. */
    public void setTreeDisplayed(int i) {
        _treeViewPanel.setTreeDisplayed(i);
    }

    /** The ItemIds of the selected items. */
    public Vector getCurrentSelection() {
        return _treeViewPanel.getCurrentSelection();
    }

    /** Selects the item in the tree shown. */
    public void showItem(ItemId id) {
        _treeViewPanel.showItem(id);
    }

    public void addEditMenuListener(ActionListener l) {
        for (int i = 0; i < _editMenu.getItemCount(); i++) {
            _editMenu.getItem(i).addActionListener(l);
        }
    }

    /** A Tasks-menu item was chosen: launches its task with the selected items it accepts. */
    public void actionPerformed(ActionEvent e) {
        final TaskLoader tl = new TaskLoader(_hc, e.getActionCommand());
        tl.acceptsAsOperands(getCurrentSelection(), new ResultListener() {
            public void succeeded(ResultEvent ev) {
                launch(tl, (Vector)ev.getResult());
            }

            public void failed(ResultEvent ev) {
                launch(tl, null);
            }
        });
    }

    private void launch(TaskLoader tl, Vector operands) {
        TaskFrame.launchTaskFrame(new TaskLaunchRequestEvent(this, tl, operands, null), new UIContext(), 0,
                                  getTaskLaunchRequestListener(), getItemViewLaunchRequestListener());
    }

    public void dispose() {
        if (_treeViewPanel != null) {
            _treeViewPanel.dispose();
        }
        super.dispose();
    }
}
