/*
 * Starts the volume manager tree GUI and chooses which tree to show first. getTreeViewController
 * builds the controller with a clustered or nonclustered tree name, depending on whether the
 * server is clusterable. On a clusterable server, launchApp disables the view menu and enters the
 * busy state, then findTree checks the categories from the last index down until one reports an
 * item. That category's tree is shown, or the no-volume-element tree if none report one, and only
 * then are the menu and busy state restored. The edit menu either selects every tree row or clears
 * the selection.
 */
package com.dravotec.xvmgr.detailView;

import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.clmgr.detailView.ClusterTreeItemView;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.manager.RApp;
import com.dravotec.sysadm.privmgr.PrivilegeManager;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.RFrame;
import com.dravotec.sysadm.ui.treeView.RTree;
import com.dravotec.sysadm.ui.treeView.TreeItemViewFrame;
import com.dravotec.sysadm.ui.treeView.TreeViewController;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * XVMTreeItemView is the RApp class for the XVM Manager GUI.
 * 
 * @see com.dravotec.sysadm.ui.treeView.TreeItemViewFrame
 */
public class XVMTreeItemView extends ClusterTreeItemView {

    private static final String CLASS_NAME = "XVMTreeItemView";

    private XVMTreeViewController _tvc;

    // order of the trees should correspond with treeIds
    private static final String[] categories = {
                    "com.dravotec.xvmgr.category.LocalVolumeElementCategory",
                    "com.dravotec.xvmgr.category.ClusterVolumeElementCategory" };

    /**
     * Resource key suffixes, index-aligned with categories: findTree reads XVMTreeItemView plus
     * treeIds[index] to get the tree to display, so both arrays must keep the same length and
     * order.
     */
    static final String[] treeIds = { ".localVETree", ".clusterVETree" };

    /**
     * Application entry point.
     */
    public static void main(String pArgs[]) {
        (new XVMTreeItemView(XVMTreeItemView.class.getName(), "com.dravotec.xvmgr",
                        "xvm.clustered",
                        "com.dravotec.xvmgr.detailView.XVMTreeItemViewP", pArgs))
                        .loginAndRun(pArgs);
    }

    /**
     * @param pRunObject
     * @param pPackageName
     * @param pTreeName
     * @param pAppMgrPackage
     * @param pArgs
     */
    public XVMTreeItemView(String pRunObject, String pPackageName,
                    String pTreeName, String pAppMgrPackage, String[] pArgs) {
        super(pRunObject, pPackageName, pTreeName, pAppMgrPackage, pArgs);
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.dravotec.sysadm.ui.treeView.TreeItemView#getTreeViewController()
     */
    @Override
    protected TreeViewController getTreeViewController() {
        // The tree name passed to the constructor is replaced before the controller is built, so a
        // nonclustered server also uses the nonclustered categoryForTree resource key in the
        // controller.
        if (!CommonVerifier.serverIsClusterable(_hc)) {
            _treeName = "xvm.nonclustered";
        }
        _tvc = new XVMTreeViewController(_hc, _rs, _treeName, _frame);

        return _tvc;
    }


    protected void launchApp(HostContext pContext,
                    final RApp.RAppLaunchListener pListener) {
        super.launchApp(pContext, pListener);

        // Runs before the clusterable check, so nonclustered servers get these task products too.
        PrivilegeManager.setAllowedTaskProducts(pContext, new String[] {
                        "com.dravotec.clmgr", "com.dravotec.xvmgr" });

        // Nonclustered servers skip the search, so the view menu stays enabled and no busy state
        // begins.
        if (!CommonVerifier.serverIsClusterable(_hc)) {
            return;
        }

        /*
         * keep the view menu disabled while the data is being fetched
         */
        _frame.getTreeViewPanel().getViewMenu().setEnabled(false);
        ((XVMTreeItemViewFrame) _frame).getUIContext().busy(new ResultListener() {

            // The search starts at the last category, the cluster volume element one, and falls
            // back toward index 0; with two categories this calls findTree(1).
            public void succeeded(ResultEvent pEvent) {
                // get the data across the wire
                findTree(categories.length - 1);
            }

            public void failed(ResultEvent pEvent) {
                Log.fatal("XVMTreeItemView"
                                + "unable to show busy dialog");
            }

        });

    }


    /**
     * Displays the first tree, searching from the given index downwards, whose
     * category has items, so the user starts with a populated tree.
     */
    final void findTree(final int index) {

        // Below index 0 no category had an item, so the noVETree resource picks the tree, and the
        // busy state begun in launchApp ends here.
        if (index < 0) {
            _frame.setTreeDisplayed(_rs.getInt("XVMTreeItemView.noVETree"));
            /*
             * can re-enable the view menu now
             */
            _frame.getTreeViewPanel().getViewMenu().setEnabled(true);
            ((XVMTreeItemViewFrame) _frame).getUIContext().notBusy();

            return;
        }
        // Final local copies let the anonymous listener use these values after findTree has
        // returned, because the search goes on as category events arrive.
        final Category cat = _hc.getCategory(categories[index]);
        final ResourceStack stack = _rs;
        final TreeItemViewFrame frame = _frame;
        cat.addCategoryListener(new CategoryAdapter() {
            // Set on the first itemAdded, so later items don't switch the displayed tree again.
            boolean found;


            public void itemAdded(Item item) {
                if (!found) {
                    frame.setTreeDisplayed(stack.getInt("XVMTreeItemView"
                                    + treeIds[index]));
                    found = true;
                }
            }


            // The listener removes itself first, so it can't continue the search twice. Example:
            // the cluster category adds no item, so index 1 falls to 0; the local category then
            // adds an item, the local tree is shown, and the menu is re-enabled.
            public void endExists() {
                cat.removeCategoryListener(this);
                if (!found) {
                    findTree(index - 1);
                }
                else {
                    /*
                     * can re-enable the view menu now
                     */
                    frame.getTreeViewPanel().getViewMenu().setEnabled(true);
                    ((XVMTreeItemViewFrame) frame).getUIContext().notBusy();
                }
            }
        });
    }


    /**
     * The frame starts hidden. The edit menu listener identifies the clicked entry by comparing
     * its text with the localized resource strings, so the menu labels must match those resources
     * exactly.
     */
    public RFrame createFrame() {
        _frame = new XVMTreeItemViewFrame(_packageName, _rs);
        _frame.setVisible(false);
        _frame.setTitle(_rs.getString("RApp.dialogTitle"));
        final TreeItemViewFrame frame = _frame;
        final ResourceStack rs = _rs;
        _frame.addEditMenuListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                String arg = ((JMenuItem) evt.getSource()).getText();
                Log.debug(CLASS_NAME, "menu " + arg);
                if (arg.equals(rs.getString("TreeItemViewFrame.editMenu.plugin0"))) {
                    selectAll();
                }
                else if (arg
                                .equals(rs.getString("TreeItemViewFrame.editMenu.plugin1"))) {
                    clearSelection();
                }
                else {
                    // Any other menu text is only logged and nothing is done.
                    Log.fatal(CLASS_NAME
                                    + ": unknown plugin in menu: " + arg);
                }
            }
        });

        return _frame;
    }


    public void clearSelection() {
        RTree rTree = _frame.getTreeViewPanel().getRTree();
        rTree.clearSelection();

    }


    public void selectAll() {
        RTree rTree = _frame.getTreeViewPanel().getRTree();
        // Uses the row count at call time, so rows that appear through later expansion are not
        // selected.
        rTree.setSelectionInterval(0, rTree.getRowCount());
    }

}
