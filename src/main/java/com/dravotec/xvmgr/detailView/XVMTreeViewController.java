/*
 * Supplies the tree models and category names for the volume manager's tree views. The constructor
 * records the host context, resources, frame and tree name, passes the logo image to
 * fireIconChanged, and fills the static name renderer on first construction. createTreeModel maps
 * a tree index to a model, with separate index tables for clusterable and nonclustered servers,
 * and sends indexes it doesn't handle to the superclass. getCategoryForTree reads its table lazily
 * from resources keyed by the tree name, and FSCompare orders items by their rendered tree-node
 * names, treating runs of digits as numbers.
 */
package com.dravotec.xvmgr.detailView;

import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.clmgr.detailView.ClusterTreeItemView;
import com.dravotec.clmgr.detailView.NodeTreeModel;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemComparator;
import com.dravotec.sysadm.ui.GenericItemRenderer;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.NameRenderer;
import com.dravotec.sysadm.ui.treeView.TreeItemViewFrame;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Toolkit;
import java.net.URL;

import javax.swing.tree.TreeModel;

public class XVMTreeViewController extends
                ClusterTreeItemView.ClusterResourceBasedTreeViewController {

    private HostContext _hc;

    private ResourceStack _rs;

    private TreeItemViewFrame _frame;

    private String[] _categoryForTree = null;

    private String _treeName;

    private static NameRenderer _nameRenderer = null;

    private static final String CLASS_NAME = "XVMTreeViewController";


    public XVMTreeViewController(HostContext hc, ResourceStack rs, String id,
                    TreeItemViewFrame frame) {
        super(hc, rs, id, frame);
        _hc = hc;
        _rs = rs;
        _frame = frame;
        _treeName = id;

        URL logoUrl = this.getClass().getResource(
                        "/com/dravotec/xvmgr/detailView/images/xvmmanager.gif");
        fireIconChanged(Toolkit.getDefaultToolkit().getImage(logoUrl));

        // Static and filled only once, so every controller and FSCompare share the renderer taken
        // from the first controller's host context.
        if (_nameRenderer == null) {
            _nameRenderer = _hc
                            .getNameRenderer("com.dravotec.xvmgr.category.XVMFilesystemCategory");
        }

    }


    public TreeModel createTreeModel(int i) {
        TreeModel treeModel = null;
        // Clustered indexes are 0 for local and 1 for cluster volume elements, 2 for disks by type
        // and 4 for nodes; 3 and any other index go to the superclass. Nonclustered servers have
        // no cluster tree, so disks by type moves to index 1.
        if (CommonVerifier.serverIsClusterable(_hc)) {
            Log.debug(CLASS_NAME, "clustered " + i);
            switch (i) {
            case 0:
                treeModel = new VETreeModel(_hc, _rs,
                                "com.dravotec.xvmgr.category.LocalVolumeElementCategory");
                break;
            case 1:
                treeModel = new VETreeModel(_hc, _rs,
                                "com.dravotec.xvmgr.category.ClusterVolumeElementCategory");
                break;
            case 2:
                treeModel = new DisksByTypeTreeModel(_hc, _rs, _frame);
                break;
            case 4:
                treeModel = new NodeTreeModel(_hc, _rs);
                break;
            case 3:
            default:
                treeModel = super.createTreeModel(i);
                break;
            }
        }
        else {
            Log.debug(CLASS_NAME, "nonclustered " + i);
            switch (i) {
            case 0:
                treeModel = new VETreeModel(_hc, _rs,
                                "com.dravotec.xvmgr.category.LocalVolumeElementCategory");
                break;
            case 1:
                treeModel = new DisksByTypeTreeModel(_hc, _rs, _frame);
                break;
            case 2:
            default:
                treeModel = super.createTreeModel(i);
                break;
            }
        }

        return treeModel;
    }


    public String getCategoryForTree(int i) {
        // Loaded on the first call and then cached; the key includes the tree name, as in
        // XVMTreeViewController.xvm.nonclustered.categoryForTree, and an index past the array's
        // end throws ArrayIndexOutOfBoundsException.
        if (_categoryForTree == null) {
            _categoryForTree = _rs
                            .getStringArray("XVMTreeViewController."
                                            + _treeName
                                            + ".categoryForTree");
        }

        return _categoryForTree[i];
    }

    /**
     * A controller must be constructed first, because _nameRenderer is set only in the
     * constructor. Example: fs2 and fs10 reach digit runs of length 1 and 2, so fs2 sorts first.
     */
    public static final class FSCompare implements ItemComparator {
        public int compareItems(Item item0, Item item1) {
            return NumericStringCompare.compare(
                            _nameRenderer.createName(item0,
                            GenericItemRenderer.TREE_NODE),
                            _nameRenderer.createName(item1,
                            GenericItemRenderer.TREE_NODE));
        }
    }

}
