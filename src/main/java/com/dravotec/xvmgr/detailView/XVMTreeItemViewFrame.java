package com.dravotec.xvmgr.detailView;

import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.clmgr.detailView.ClusterTreeItemView;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryListener;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.category.SingleSelectorNotificationFilter;
import com.dravotec.sysadm.plugin.PcpViewer;
import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.Task;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.TaskLoaderException;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.ui.richText.RichTextArea;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.ui.treeView.TreeItemViewFrame;
import com.dravotec.sysadm.ui.treeView.TreeViewController;
import com.dravotec.sysadm.ui.treeView.TreeViewPanel;
import com.dravotec.sysadm.util.AttrEvent;
import com.dravotec.sysadm.util.AttrListener;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.PrivBroker;
import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.DomainSelection;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.task.DeleteVeTask;
import com.dravotec.xvmgr.task.DetachVeTask;
import com.dravotec.xvmgr.task.UnlabelPhysvolTask;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * A class to display details about the selected objects in the treeview.  This
 * class derives from TreeItemViewFrame, and extends that class to add
 * functionality that is specific to the various XVM tools.
 */
public class XVMTreeItemViewFrame extends TreeItemViewFrame
    implements ActionListener, ProcessListener, CategoryListener, MouseListener {
    /**
     * Name of this class
     */
    private static final String CLASS_NAME = "XVMTreeItemViewFrame";

    /**
     * Size we want the icons to be.
     */
    private static final int ICON_SIZE = 25;

    /**
     * Local domain flag
     */
    private static final int DOMAIN_FLAG_LOCAL   = 0x01;

    /**
     * Cluster domain flag
     */
    private static final int DOMAIN_FLAG_CLUSTER = 0x02;

    /**
     * Button id for disk button.
     */
    private static final int BUTTON_DISK = 0;

    /**
     * Button id for slice button.
     */
    private static final int BUTTON_SLICE = 1;

    /**
     * Button id for concat button.
     */
    private static final int BUTTON_CONCAT = 2;

    /**
     * Button id for mirror button.
     */
    private static final int BUTTON_MIRROR = 3;

    /**
     * Button id for stripe button.
     */
    private static final int BUTTON_STRIPE = 4;

    /**
     * Button id for subvol button.
     */
    private static final int BUTTON_SUBVOL = 5;

    /**
     * Button id for vol button.
     */
    private static final int BUTTON_VOLUME = 6;

    /**
     * Button id for trash button.
     */
    private static final int BUTTON_TRASH = 7;

    /**
     * Button id for PCP button.
     */
    private static final int BUTTON_PCP = 8;

    /**
     * Button id for detach button.
     */
    private static final int BUTTON_DETACH = 9;

    /**
     * The toolbar.
     */
    private JToolBar _toolbar;

    /**
     * Host context used to access the host.
     */
    private HostContext _hc;
    
    /**
     * Privileged command broker.
     */
    private PrivBroker _broker;

    /**
     * Our UI context
     */
    private UIContext _uic;

    /**
     * Product for which we are displaying information.
     */
    private String _product;
    
    /**
     * Cluster category, listened to for changes of the current cluster.
     */
    private Category _clusterCategory;
    
    /**
     * Listens for changes in the Cluster category, so that the domain
     * can be fetched again.
     */
    private CategoryListener _lastListener = null;
    
    /**
     * Listens for changes in the Clmgr _CLUSTER attribute.
	 */
    private AttrListener _clmgrAttrListener = null;

    /**
     * Captured ouput text from processes we spawn to run xvm.
     */
    private StringBuffer _outputText = new StringBuffer();

    /**
     * Captured error text from processes we spawn.
     */
    private StringBuffer _errorText = new StringBuffer();

    /**
     * Category to try to display next time items are added.
     */
    private String _categoryName;

    /**
     * Category we are listening to.
     */
    private Category _category = null;

    /** 
     * Item selector of item to try to display next time items are added.
     */
    private String _itemName;

    /**
     * Name of attribute beging used as item type selector.
     */
    private String _itemTypeAttrName;

    /**
     * Name of attribute for item name selector
     */
    private String _itemNameAttrName;

    /**
     * Value of attribute for item type selector
     */
    private long _itemType;

    /**
     * Set to true once endExists() has been called.
     */
    private boolean _endExists;

    /**
     * Set to true when we have been notified that block changes is on.
     */
    private boolean _inBlockChanges;

    /**
     * ItemId of target to select.
     */
    private ItemId _itemId;

    /**
     * Domain the commands run in: 1 means the cluster domain, 0 the
     * local domain.
     */
    private int _domain = XVM.GUIConstants.DOMAIN_LOCAL;

    /**
     * View menu of the tree view panel; a change of view updates the
     * buttons and the domain.
     */
    private JComboBox _viewMenu;
    
    /**
     * The panel for use in the case where no cluster domain exists.
     */
    private JPanel _noClusterDomainPanel;
    
    /**
     * A flag indicating whether the JPanel _noClusterDomainPanel is being
     * displayed. 
     */
    private boolean _showingNoClusterDomainPanel = false;

    /**
     * Busy message
     */
    private String _busyString;

    /**
     * true if running cxfs version of application
     */
    private boolean _cxfsGUI;

    /**
     * ItemTester for CXFS filesystem delete action
     */
    private ItemTester _cxfsFilesystemDeleteTester = null;

    /**
     * CXFS filesystem delete task name
     */
    private static final String DELETE_FILESYSTEM_TASK =
        "com.dravotec.cxmgr.task.DeleteFilesystemTask";

    /**
     * Detach button
     */
    private ToolBarButton _detachButton;

    /**
     * Delete button
     */
    private ToolBarButton _deleteButton;

    /**
     * Label button
     */
    private ToolBarButton _labelButton;

    /**
     * Slice button
     */
    private ToolBarButton _sliceButton;

    /**
     * Concat button
     */
    private ToolBarButton _concatButton;

    /**
     * Stripe button
     */
    private ToolBarButton _stripeButton;

    /**
     * Mirror button
     */
    private ToolBarButton _mirrorButton;

    /**
     * Volume button
     */
    private ToolBarButton _volButton;

    /**
     * Subvolume button
     */
    private ToolBarButton _subvolButton;

    /**
     * PCP button
     */
    private ToolBarButton _pcpButton;

    /**
     * Tester used to see if we can detach items
     */
    private static final ItemTester _detachTester =
        new DetachVeTask.DetachableTester();

    /**
     * Each tester pair works the same way. The plain tester says whether the action applies to an
     * item at all, and its NoForce partner says whether it can run without -force. Callers test
     * the plain one first.
     */
    private static final ItemTester _noForceDetachTester =
        new DetachVeTask.NoForceDetachableTester();

    private static final ItemTester _deleteVETester =
        new DeleteVeTask.DeleteableVETester();

    private static final ItemTester _noForceDeleteVETester =
        new DeleteVeTask.NoForceDeleteableVETester();

    private static final ItemTester _unlabelTester =
        new UnlabelPhysvolTask.UnlabelableTester();

    private static final ItemTester _noForceUnlabelTester =
        new UnlabelPhysvolTask.NoForceUnlabelableTester();

    /**
     * ItemTester for use when direct unlabel/delete command must use -force.
     */
    private final ItemTester _forceDeleteTester = new ItemTester() {
        // Passes when the item can be deleted or unlabelled at all, even if that needs -force. It
        // is an instance field because it reads _cxfsFilesystemDeleteTester, which init sets only
        // in the CXFS GUI.
        public ItemTestResult testItem(Item item) {
            String type = item.getType();
            if (type.equals("com.dravotec.xvmgr.category.LocalVolumeElementCategory") ||
                type.equals("com.dravotec.xvmgr.category.ClusterVolumeElementCategory")) {
                return _deleteVETester.testItem(item);
            } else if (type.equals("com.dravotec.xvmgr.category.DiskCategory")) {
                return _unlabelTester.testItem(item);
            } else if (type.equals("com.dravotec.xvmgr.category.XVMFilesystemCategory") &&
                       _cxfsFilesystemDeleteTester != null) {
                return _cxfsFilesystemDeleteTester.testItem(item);
            }
            // Clusters, machines and any other type fail, so a selection of only those leaves the
            // trash button disabled.
            return ItemTestResult.TEST_FAILED;
        }
    };

    /**
     * ItemTester for use when direct unlabel/delete command can run
     * without -force.
     */
    private static final ItemTester _noForceDeleteTester = new ItemTester() {
        // Passes only when both the general test and the no-force test pass. Filesystems, clusters
        // and machines always fail here, so deleteObjects launches the task for them instead of
        // running xvm.
        public ItemTestResult testItem(Item item) {
            String type = item.getType();
            if (type.equals("com.dravotec.xvmgr.category.LocalVolumeElementCategory") ||
                type.equals("com.dravotec.xvmgr.category.ClusterVolumeElementCategory")) {
                return _deleteVETester.testItem(item).passed() ?
                    _noForceDeleteVETester.testItem(item) : ItemTestResult.TEST_FAILED;
            }
            if (type.equals("com.dravotec.xvmgr.category.DiskCategory")) {
                return _unlabelTester.testItem(item).passed() ?
                    _noForceUnlabelTester.testItem(item) : ItemTestResult.TEST_FAILED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    };

    /**
     * Create an XVMTreeItemViewFrame that displays information on tree items
     * from the specified product.
     *
     * @param product the product to display
     * @param rs resourc stack to use for looking up strings in resources.
     */
    public XVMTreeItemViewFrame(String product, ResourceStack rs) {
        super(product, rs);

        _product = product;

	    // The UI context comes from the base frame. This class uses it for the busy state,
	    // privilege prompts and errors.
	    _uic = getUIContext();

        // Set up the dialog title.
        _uic.setDialogTitle(_rs.getString("RApp.dialogTitle", "Dialog"));
    }

    /**
     * Copy constructor
     */
    protected XVMTreeItemViewFrame(TreeItemViewFrame f) {
        super(f);

	    // _uic is fetched through getUIContext on the copy rather than taken from f.
	    _uic = getUIContext();

        // Set up the dialog title.
        _uic.setDialogTitle(_rs.getString("RApp.dialogTitle", "Dialog"));
    }

    /**
     * Clone the current object and return the clone as a
     * TreeItemViewFrame reference.
     * @return a copy of this object
     */
    protected TreeItemViewFrame getNewFrame(TreeItemViewFrame f) {
        Log.debug(CLASS_NAME, "getNewFrame");
        // Returning the subclass means a copied frame is again an XVMTreeItemViewFrame.
        return new XVMTreeItemViewFrame(f);
    }

    /**
     * Initialize the new frame.
     */
    public void init(HostContext hc, TreeViewController tvc) {
        Log.debug(CLASS_NAME, "before super.init()");

        // The CXFS GUI is the case where CXFS is present without XVM. Only then is the filesystem
        // delete tester loaded below.
        _cxfsGUI = CommonVerifier.isCXFS() && !CommonVerifier.isXVM();

	    final ResourceStack rs = _rs;

        BorderLayout mgr = new BorderLayout();

        // Create the toolbar.
        _toolbar = new JToolBar(JToolBar.HORIZONTAL);
        _toolbar.setRollover(true);

        // A JToolBar can be dragged out into a window of its own. Its parent is then no longer the
        // content pane, so the nearest enclosing Frame is found and given the ToolBar.title
        // string. While docked, no title is changed.
        _toolbar.addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent event) {
                Container c = _toolbar.getParent();

                if (c != getContentPane()) {
                    while (c != null) {
                        if (c instanceof Frame) {
                            break;
                        }
                        c = c.getParent();
                    }
                    if (c != null  &&  c instanceof Frame) {
                        ((Frame)c).setTitle(rs.getString("ToolBar.title"));
                    }
                }
            }
            public void ancestorMoved(AncestorEvent event) {
            }
            public void ancestorRemoved(AncestorEvent event) {
            }
        });

        // Create the UI.  The existing child components are removed, the
        // toolbar is put on top and the components are added back below it.
	
        Container cp = getContentPane();

        // The children are saved before removeAll so the layout can be replaced by a BorderLayout
        // with the toolbar placed NORTH. Every saved child goes to CENTER. BorderLayout keeps one
        // component per position, so with several children only the last one added is laid out.
        Component[] comps = cp.getComponents();
        cp.removeAll();
        cp.setLayout(mgr);

        Insets margin = new Insets(2, 0, 0, 0);
        _toolbar.setMargin(margin);
        cp.add(_toolbar, BorderLayout.NORTH);

        // Re-add the saved components.
        int ma = 0;
        while (ma < comps.length) {
            cp.add(comps[ma], BorderLayout.CENTER);
            ma++;
        }

        // Need to re-validate the window to give the more desired
        // child layout a try first.
        invalidate();

        super.init(hc, tvc);

        Log.debug(CLASS_NAME, "after super.init()");

        // _hc must be set before checkButtonsAndSetDomain runs, since that reads product
        // attributes through it.
        _hc = hc;

	    _broker = _hc.getPrivBroker();

        // If the task cannot be loaded, the tester stays null. Filesystem items then never pass
        // the delete tests, and deleteStuff ignores them.
        if (_cxfsGUI) {
            try {
                _cxfsFilesystemDeleteTester =
                    new TaskLoader(_hc, DELETE_FILESYSTEM_TASK).getPrimaryItemTester();
            }
            catch (MissingResourceException e) {
                Log.fatal("Cannot find resources for task "+DELETE_FILESYSTEM_TASK);
            }
            catch (TaskLoaderException e) {
                Log.debug(CLASS_NAME, "cannot get primary item tester for task" +
                          DELETE_FILESYSTEM_TASK);
            }
        }

        // Add a bunch of buttons to the toolbar.

        _toolbar.add(new JToolBar.Separator());

        // Disk button
        FtrIcon icon;
	    icon = FtrIcon.createIcon("com.dravotec.xvmgr.ftr.Disk");
        icon.setSize(ICON_SIZE, ICON_SIZE);
        // The "type" values given to the icons match those parseProcessOutput maps from xvm
        // output: vol 0, subvol 1, mirror 2, concat 3, stripe 4, slice 5, and 1 for a disk.
        icon.set(new Attribute("type", XVM.ItemAttrValues.DISK_TYPE_PHYSVOL));
        Attribute enabledAttr = new Attribute("flags", XVM.ItemAttrValues.DISK_FLAG_ONLINE);
        Attribute disabledAttr = new Attribute("flags", 0L);
        _labelButton = new ToolBarButton(this,
                                       icon,
                                       enabledAttr,
                                       disabledAttr,
                                       BUTTON_DISK,
                                       _rs,
                                       "disk",
                                       this);
        _toolbar.add(_labelButton);

        // Slice button
        icon = FtrIcon.createIcon("com.dravotec.xvmgr.ftr.VolumeElement");
        icon.setSize(ICON_SIZE, ICON_SIZE);
        icon.set(new Attribute("type", XVM.ItemAttrValues.VE_TYPE_SLICE));
        enabledAttr = new Attribute("flags", XVM.ItemAttrValues.VE_FLAG_ONLINE);
        // This only gives the icon a starting look. The constructor ends with setEnabled(true),
        // which applies its third argument over it.
        icon.set(enabledAttr);
        _sliceButton = new ToolBarButton(this,
                                       icon,
                                       enabledAttr,
                                       new Attribute("flags", 0L),
                                       BUTTON_SLICE,
                                       _rs,
                                       "slice",
                                       this);
        _toolbar.add(_sliceButton);

        // Concat button
        _toolbar.add(new JToolBar.Separator());
        icon = FtrIcon.createIcon("com.dravotec.xvmgr.ftr.VolumeElement");
        icon.setSize(ICON_SIZE, ICON_SIZE);
        icon.set(new Attribute("type", XVM.ItemAttrValues.VE_TYPE_CONCAT));
        enabledAttr = new Attribute("flags", XVM.ItemAttrValues.VE_FLAG_ONLINE);
        icon.set(enabledAttr);
        _concatButton = new ToolBarButton(this,
                                          icon,
                                          enabledAttr,
                                          new Attribute("flags", 0L),
                                          BUTTON_CONCAT, 
                                          _rs,
                                          "concat",
                                          this);
        _toolbar.add(_concatButton);

        // Mirror button
        icon = FtrIcon.createIcon("com.dravotec.xvmgr.ftr.VolumeElement");
        icon.setSize(ICON_SIZE, ICON_SIZE);
        icon.set(new Attribute("type", XVM.ItemAttrValues.VE_TYPE_MIRROR));
        enabledAttr = new Attribute("flags", XVM.ItemAttrValues.VE_FLAG_ONLINE);
        icon.set(enabledAttr);
        _mirrorButton = new ToolBarButton(this,
                                          icon,
                                          enabledAttr,
                                          new Attribute("flags", 0L),
                                          BUTTON_MIRROR,
                                          _rs,
                                          "mirror",
                                          this);
        _toolbar.add(_mirrorButton);

        // Stripe button
        icon = FtrIcon.createIcon("com.dravotec.xvmgr.ftr.VolumeElement");
        icon.setSize(ICON_SIZE, ICON_SIZE);
        icon.set(new Attribute("type", XVM.ItemAttrValues.VE_TYPE_STRIPE));
        enabledAttr = new Attribute("flags", XVM.ItemAttrValues.VE_FLAG_ONLINE);
        icon.set(enabledAttr);
        _stripeButton = new ToolBarButton(this,
                                          icon,
                                          enabledAttr,
                                          new Attribute("flags", 0L),
                                          BUTTON_STRIPE,
                                          _rs,
                                          "stripe",
                                          this);
        _toolbar.add(_stripeButton);

        _toolbar.add(new JToolBar.Separator());
        // Volume Element button
        icon = FtrIcon.createIcon("com.dravotec.xvmgr.ftr.VolumeElement");
        icon.setSize(ICON_SIZE, ICON_SIZE);
        icon.set(new Attribute("type", XVM.ItemAttrValues.VE_TYPE_VOLUME));
        enabledAttr = new Attribute("flags", XVM.ItemAttrValues.VE_FLAG_ONLINE);
        icon.set(enabledAttr);
        _volButton = new ToolBarButton(this,
                                       icon,
                                       enabledAttr,
                                       new Attribute("flags", 0L),
                                       BUTTON_VOLUME,
                                       _rs,
                                       "volume",
                                       this);
        _toolbar.add(_volButton);

        // Subvolume button
        icon = FtrIcon.createIcon("com.dravotec.xvmgr.ftr.VolumeElement");
        icon.setSize(ICON_SIZE, ICON_SIZE);
        icon.set(new Attribute("type", XVM.ItemAttrValues.VE_TYPE_SUBVOLUME));
        enabledAttr = new Attribute("flags", XVM.ItemAttrValues.VE_FLAG_ONLINE);
        icon.set(enabledAttr);
        _subvolButton = new ToolBarButton(this,
                                          icon,
                                          enabledAttr,
                                          new Attribute("flags", 0L),
                                          BUTTON_SUBVOL,
                                          _rs,
                                          "subvol",
                                          this);
        _toolbar.add(_subvolButton);

        // Performance Co-Pilot
	    _toolbar.add(new JToolBar.Separator());
        icon = FtrIcon.createIcon("com.dravotec.xvmgr.ftr.PCP");
        icon.setSize(ICON_SIZE, ICON_SIZE);

        enabledAttr = new Attribute("enabled", true);
        icon.set(enabledAttr);
        _pcpButton = new ToolBarButton(this,
                                       icon,
                                       enabledAttr,
                                       new Attribute("enabled", false),
                                       BUTTON_PCP,
                                       _rs,
                                       "pcp",
                                       this);
        _toolbar.add(_pcpButton);

        _toolbar.add(new JToolBar.Separator());
        _toolbar.add(new JToolBar.Separator());
        _toolbar.add(new JToolBar.Separator());
        _toolbar.add(new JToolBar.Separator());

        // Detach Volume Element button
        icon = FtrIcon.createIcon("com.dravotec.xvmgr.ftr.Detach");
        icon.setSize(ICON_SIZE, ICON_SIZE);

        enabledAttr = new Attribute("enabled", true);
        icon.set(enabledAttr);
        _detachButton = new ToolBarButton(this,
                                          icon,
                                          enabledAttr,
                                          new Attribute("enabled", false),
                                          BUTTON_DETACH,
                                          _rs,
                                          "detach",
                                          this);
        _toolbar.add(_detachButton);
        // Detach and trash start disabled. They are enabled only after a selection has been
        // fetched and tested in checkButtonsAndSetDomain.
        _detachButton.setEnabled(false);

	    _toolbar.add(new JToolBar.Separator());

        // Trash button
        icon = FtrIcon.createIcon("com.dravotec.xvmgr.ftr.Dumpster");
        icon.setSize(ICON_SIZE, ICON_SIZE);
        enabledAttr = new Attribute("enabled", true);
        icon.set(enabledAttr);
        _deleteButton = new ToolBarButton(this,
                                          icon,
                                          enabledAttr,
                                          new Attribute("enabled", false),
                                          BUTTON_TRASH,
                                          _rs,
                                          "trash",
                                          this);
        _deleteButton.setEnabled(false);
        _toolbar.add(_deleteButton);
        
        // Create the _noClusterDomainPanel and add to it the RichTextArea
        // that will contain the instructions on how to remedy a lack of a
        // configured cluserservices domain.
        _noClusterDomainPanel = new JPanel();
        // Shown in place of the tree when the cluster volume element view is chosen but
        // clusterServicesOn is not true.
        RichTextArea rta= new RichTextArea("XVMTreeItemView.noClusterDomain", rs,
                                           null, null, null);
        _noClusterDomainPanel.add(rta);

        // When the tree view item selection changes, a new item may be
        // listened for.
        getTreeViewPanel().addItemSelectionListener(
            new TreeViewPanel.ItemSelectionListener() {
                // Passing the selected ids lets detach, delete and the domain follow the
                // selection.
                public void itemSelectionChanged(Vector ids) {
                    checkButtonsAndSetDomain(ids);
                }
            });

        // Listen for the main frame and the tree to see if the mouse enters.
        addMouseListener(this);
        // Both the frame and the tree report mouse entry, so mouseEntered can republish this
        // frame's domain.
        getTreeViewPanel().getRTree().addMouseListener(this);
        
        // Listen for when the view changes in the view menu.
        _viewMenu = getTreeViewPanel().getViewMenu();
        _viewMenu.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // A view change passes no ids, so detach and delete stay disabled until something
                // is selected again.
                checkButtonsAndSetDomain(null);
            }
        });
        
        // Call checkButtonsAndSetDomain() to set the correct bools in the
        // buttons for the current domain.
        checkButtonsAndSetDomain(null);

        // Every button action passes this string to busy().
        _busyString = _rs.getString("XVMTreeItemView.busy",
                                    "Waiting for command to complete on server ...");
        
        // Nothing more to set up if the server can't be part of a cluster.
        if (!CommonVerifier.serverIsClusterable(_hc)) return;

        // Determine the cluster.   
        Attribute attr =
            _hc.getProductAttribute("com.dravotec.clmgr", "_CLUSTER");
        // Without a _CLUSTER attribute no cluster listener is added yet; the attribute listener
        // below adds one when the attribute appears. On a server that cannot be clustered, init
        // returns before this point and _clmgrAttrListener stays null, which dispose allows for.
        if (attr != null) {
            getDomain();
            addClusterListener(attr.stringValue());
        }

        // If the clmgr _CLUSTER attribute changes, the domain and the
        // cluster listener have to be updated.
        _clmgrAttrListener = new AttrListener() {
            public void attrAdded(AttrEvent e) {
                Attribute attr = e.getAttr();
                // Only the _CLUSTER key matters; other clmgr attributes are ignored.
                if (attr.getKey().equals("_CLUSTER") == true) {
                    getDomain();
                    addClusterListener(attr.stringValue());
                }
            }

            public void attrChanged(AttrEvent e) {
                // A change is handled like an addition. addClusterListener drops the listener for
                // the previous cluster first.
                attrAdded(e);
            }

            public void attrRemoved(AttrEvent e) {
                Attribute attr = e.getAttr();
                if (attr.getKey().equals("_CLUSTER") == true) {
                    // Stop listening to the cluster category.
                    if (_lastListener != null) {
                        // _clusterCategory is always set when _lastListener is, since
                        // addClusterListener assigns both.
                        _clusterCategory.removeCategoryListener(_lastListener);
                        _lastListener = null;
                    }
                    
                    // Fetch the domain again and update the buttons.
                    getDomain();
                }
            }
        };

        hc.monitorProductAttributes("com.dravotec.clmgr",
                                    _clmgrAttrListener);
    }

    /**
     * Check the state of all the displayed broswer buttons and set their
     * states appropriately.
     */
    private void checkButtonsAndSetDomain(Vector ids) {
        // Private callback class
        class MyItemListener implements ResultListener {
            /**
             * Button state is set in two steps. First, synchronously, the view and
             * clusterServicesOn decide _domain and the create buttons. Then, if ids is non-empty,
             * the items are fetched asynchronously, and this listener sets detach and delete and
             * may change _domain again from the selected disks. A new listener is made per call,
             * so its flags always start false.
             */
            boolean _delete = false;
            boolean _detach = false;

            ToolBarButton _detachButton;
            ToolBarButton _deleteButton;

            MyItemListener(ToolBarButton detach,
                           ToolBarButton delete) {
                _detachButton = detach;
                _deleteButton = delete;
            }

            public void succeeded(ResultEvent event) {
                Item[] items = (Item[])event.getResult();
                if (items != null && items.length > 0) {

                    Log.assertTrue(items[0] != null,
                                   "XVMTreeItemViewFrame item[0] is null!");

                    // Determine if the selected tree is a VE category; only
                    // volume elements can be detached.
                    String type = items[0].getType();
                    // The first item's type stands for the whole selection, the same assumption
                    // deleteStuff makes.
                    boolean virtual = type.equals("com.dravotec.xvmgr.category.ClusterVolumeElementCategory") ||
                                   type.equals("com.dravotec.xvmgr.category.LocalVolumeElementCategory");
                    
                    boolean disk = false;
                    
                    if (virtual == false && type.equals("com.dravotec.xvmgr.category.DiskCategory")) {
                        disk = true;
                    }
                    
                    // We loop thru all selected Items, determining if one of
                    // them is enabled for detach and one of them is enabled
                    // for delete.  
                    for (int ma = 0; ma < items.length; ma++) {
                        Item item = items[ma];

                        Log.assertTrue(items[ma] != null,
                                       "XVMTreeItemViewFrame item["+ma+"] is null!");

                        // Detach is tested only for volume element selections.
                        if (virtual &&
                            !_detach &&
                            _detachTester.testItem(item).passed()) {
                            _detach = true;
                            // Stop early once both buttons are known to be enabled.
                            if (_delete) {
                                break;
                            }
                        }
                        if (!_delete && _forceDeleteTester.testItem(item).passed()) {
                            _delete = true;
                            // For other selections detach can never be set, so one deletable item
                            // is enough.
                            if (_detach || !virtual) {
                                break;
                            }
                        }
                    }
                    // After looping through, make sure the detach and delete
                    // buttons are properly enabled/disabled.
                    _detachButton.setEnabled(_detach);
                    _deleteButton.setEnabled(_delete);

		    // Keep track of the domains the selected disks are in
                    int domain = 0;

		    // Only determine domain if we have a disks selected.
		    if (disk) {
		      // Determine which, if any, domain this disk is in
		      for (int ma = 0; ma < items.length; ma++) {
			Item item = items[ma];
			// domain collects one bit per domain seen among items with type 1. For example, one
			// local disk and one cluster disk give 0x03, and the cluster bit wins below, making
			// _domain 1.
			if (item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL) {
			  long flags = item.getLong("flags");
			  Log.debug(CLASS_NAME, "disk " +
				    ((flags & XVM.ItemAttrValues.DISK_FLAG_CLUSTER) != 0 ?
				     "cluster" : "local"));
			  // A disk counts as cluster when flag bit 0x20 is set, local otherwise.
			  if ((flags & XVM.ItemAttrValues.DISK_FLAG_CLUSTER) != 0) {
			    domain |= DOMAIN_FLAG_CLUSTER;
			  } else {
			    domain |= DOMAIN_FLAG_LOCAL;
			  }
			}
		      }
		    }
                    // With no type 1 item in the selection, _domain keeps the value chosen from
                    // the view.
                    if (domain != 0) {
                        _domain = (domain & DOMAIN_FLAG_CLUSTER) != 0 ? XVM.GUIConstants.DOMAIN_CLUSTER : XVM.GUIConstants.DOMAIN_LOCAL;
                    }
                    Log.debug(CLASS_NAME, "domain " + 
                              (_domain == XVM.GUIConstants.DOMAIN_CLUSTER ? "cluster" : "local"));
                } else {
                    // A null or empty result disables both buttons.
                    _detach = _delete = false;
                    _detachButton.setEnabled(_detach);
                    _deleteButton.setEnabled(_delete);
                }
            }
            public void failed(ResultEvent event) {
                Log.fatal("XVMTreeItemViewFrame ItemId.getItemList failed");
            }
        }


        // The tree is put back first. The panel is shown again below if the cluster view still has
        // no configured domain.
        if (_showingNoClusterDomainPanel) {
            getTreeViewPanel().getTreeViewPane().setViewportView(
                getTreeViewPanel().getRTree() );
            _showingNoClusterDomainPanel =  false;
        }    
        
        int view = _viewMenu.getSelectedIndex();
        
        // _tvc must be a ClusterResourceBasedTreeViewController. The view menu index picks the
        // category of the tree shown.
        String category =
            ((ClusterTreeItemView.ClusterResourceBasedTreeViewController)_tvc).
                getCategoryForTree(view);
        
        Log.debug(CLASS_NAME, "view category " + category);
            
        // Must use a different view category if the cluster domain is
        // not configured. 
        Attribute clusterServicesOn = _hc.getProductAttribute("com.dravotec.xvmgr",
                                                              "clusterServicesOn");
        // A missing clusterServicesOn attribute counts as off.
        boolean csvOn = false;
        if (clusterServicesOn != null) {
            csvOn = clusterServicesOn.booleanValue();
        }
        
        if (clusterServicesOn != null) {
            Log.debug(CLASS_NAME, "TD_CLUSTER_ON " +
                      clusterServicesOn.booleanValue());
        }

        // This is the default domain. The local volume element view forces 0 below, and a disk
        // selection may override it later.
        _domain = csvOn ? XVM.GUIConstants.DOMAIN_CLUSTER : XVM.GUIConstants.DOMAIN_LOCAL;

        boolean vecat = false;
        boolean diskcat = false;

        if (category.equals("com.dravotec.xvmgr.category.LocalVolumeElementCategory")) {
            // Local domain, type of VE doesn't matter
            vecat = true;
            // Set domain to local in order to ensure that all
            // commands/actions use the local domain.
            _domain = XVM.GUIConstants.DOMAIN_LOCAL;
        } else if (category.equals("com.dravotec.xvmgr.category.ClusterVolumeElementCategory")) {
            if (csvOn) {
                // Cluster domain, type of VE doesn't matter
                vecat = true;
            }
            else {
                // No cluster domain has been configured, so the view must be
                // changed to something else, and the no-configured domain
                // panel should be displayed in stead.
                if (_showingNoClusterDomainPanel == false) {
                    // The panel takes the pane's current bounds so it fills the space the tree
                    // used.
                    Rectangle bounds =
                        getTreeViewPanel().getTreeViewPane().getBounds();

                    _noClusterDomainPanel.setBounds(bounds);

                    getTreeViewPanel().getTreeViewPane().setViewportView(_noClusterDomainPanel);
                    _showingNoClusterDomainPanel =  true;
                }
            }
        } else if (category.equals("com.dravotec.xvmgr.category.DiskCategory")) {
            diskcat = true;
        }

        // Enable or disable various toolbar buttons based on the current
        // view.
        _pcpButton.setEnabled(true);
        // PCP is enabled on every call because disableAllButtons turns it off while a command
        // runs. Labelling and slicing need the disk view, and the create buttons need a volume
        // element view.
        _labelButton.setEnabled(diskcat);
        _sliceButton.setEnabled(diskcat);
        _concatButton.setEnabled(vecat);
        _stripeButton.setEnabled(vecat);
        _mirrorButton.setEnabled(vecat);
        _volButton.setEnabled(vecat);
        _subvolButton.setEnabled(vecat);
        
        // With no selection the item lookup is skipped and detach and delete are simply disabled.
        if (ids != null && ids.size() != 0) {
            ItemId.getItemList(ids, _hc, new MyItemListener(_detachButton,
                                                            _deleteButton));
        }
        else {
            _detachButton.setEnabled(false);
            _deleteButton.setEnabled(false);
        }
    }

    /** 
     * Disable (grey out) all of the buttons.
     */
    private void disableAllButtons() {
        // Used by runCommand so nothing can be started while a command runs.
        // checkButtonsAndSetDomain is what enables the buttons again.
        _labelButton.setEnabled(false);
        _sliceButton.setEnabled(false);

        _concatButton.setEnabled(false);
        _stripeButton.setEnabled(false);
        _mirrorButton.setEnabled(false);
        _volButton.setEnabled(false);
        _subvolButton.setEnabled(false);
	
        _detachButton.setEnabled(false);
        _deleteButton.setEnabled(false);

        _pcpButton.setEnabled(false);
    }
 
    /**
     * addClusterListener - starts listening to the ClusterCategory for
     * the cluster that is passed.
     */
    private void addClusterListener(String cluster)
    {
        // Remove the last listener that was added, since there's a new
        // cluster.
        if (_lastListener != null) {
            // The cluster category is looked up once and reused; only the listener is replaced.
            _clusterCategory.removeCategoryListener(_lastListener);
        }
        
        if (_clusterCategory == null) {
            _clusterCategory = _hc.getCategory("com.dravotec.clmgr.category.ClusterCategory");
        }

        // Keep the listener so that it can be removed again when the
        // cluster goes away.
        _lastListener = new ClusterCategoryListener(this);

        // The filter passes on notifications only for the item whose selector is the cluster name.
        _clusterCategory.addCategoryListener(_lastListener,
                                             new SingleSelectorNotificationFilter(cluster));
    }

    /**
     * Fetches the domain and then updates the buttons.
     */
    final void getDomain()
    {
        // Once the domain lookup succeeds, the buttons and _domain are recomputed. The lookup
        // result itself is not read here.
        DomainSelection.getDomain(_hc, false,
                                             new ResultListener() {
                public void succeeded(ResultEvent event)
                {
                    Log.debug(CLASS_NAME, "got domain");
                    checkButtonsAndSetDomain(null);
                }
                public void failed(ResultEvent event)
                {
                    Log.fatal(CLASS_NAME + " getDomain failed");
                }
            }, null, null);

    }


    /**
     * Class to handle XVM toolbar buttons which need to be individually
     * enabled/disabled.
     */
    private static class ToolBarButton extends JButton {
        /**
         * Our owner
         */
        private final XVMTreeItemViewFrame owner;

        /**
         * Button id, assumed to be one of the BUTTON_* constants.
         */
        int _id;

        /**
         * icon displayed
         */
        Icon _icon;

        /**
         * Enabled state
         */
        boolean _enabled;

        /**
         * Attribute change for when button is enabled.
         */
        Attribute _enabledAttr;

        /**
         * Attribute change for when button is disabled.
         */
        Attribute _disabledAttr;

        /**
         * keyName selects the tool tip resource; for example "disk" reads ToolBar.toolTip.disk,
         * and a missing key gives an empty tool tip. enabledAttr is set on the icon by
         * setEnabled(true) and disabledAttr by setEnabled(false).
         */
        public ToolBarButton(XVMTreeItemViewFrame owner,
                             Icon icon,
                             Attribute enabledAttr,
                             Attribute disabledAttr,
                             int id,
                             ResourceStack rs,
                             String keyName,
                             ActionListener listener) {
            super(icon);

	        this.owner = owner;

            _id = id;
            _icon = icon;
            _enabledAttr = enabledAttr;
            _disabledAttr = disabledAttr;

            addActionListener(listener);

            String key = "ToolBar.toolTip."+keyName;
            setToolTipText(rs.getString(key, ""));
	    
            // Applies enabledAttr to the icon, so each button shows its enabled look until told
            // otherwise.
            setEnabled(true);
        }

        public void setEnabled(boolean enabled) {
            // The icon is updated before the button state. A null attribute leaves the icon
            // unchanged, and icons that are not an FtrIcon are never touched.
            if (_icon instanceof FtrIcon) {
                Attribute attr = enabled ? _enabledAttr : _disabledAttr;
                if (attr != null) {
                    ((FtrIcon)_icon).set(attr);
                }
                repaint();
            }

            super.setEnabled(enabled);
            _enabled = enabled;
        }
    }

    /**
     * Called in response to the toolbar buttons being pushed.
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        // Every press first publishes _domain as the xvmgr DOMAIN attribute, as mouseEntered also
        // does.
        _hc.setProductAttribute("com.dravotec.xvmgr", new Attribute("DOMAIN", _domain));

        if (source instanceof ToolBarButton) {
            int id = ((ToolBarButton)source)._id;
            Log.debug(CLASS_NAME, "actionPerformed(" + id + ") ");

            // For example, the stripe button in the cluster domain builds "-domain cluster stripe
            // -tempname". Disk, slice, PCP, trash and detach leave the switch early and build
            // their own commands.
            StringBuffer cmdBuf = new StringBuffer("-domain ");
            if (_domain == XVM.GUIConstants.DOMAIN_CLUSTER) {
                cmdBuf.append("cluster ");
                // _categoryName is where parseProcessOutput will look for the created object.
                // labelDisk switches it to the disk category.
                _categoryName = "com.dravotec.xvmgr.category.ClusterVolumeElementCategory";
            } else {
                cmdBuf.append("local ");
                _categoryName = "com.dravotec.xvmgr.category.LocalVolumeElementCategory";
            }

            switch (id) {
            case BUTTON_DISK:
                labelDisk(cmdBuf);
                return;
            case BUTTON_STRIPE:
                cmdBuf.append("stripe");
                break;
            case BUTTON_MIRROR:
                cmdBuf.append("mirror");
                break;
            case BUTTON_CONCAT:
                cmdBuf.append("concat");
                break;
            case BUTTON_VOLUME:
                cmdBuf.append("vol");
                break;
            case BUTTON_SUBVOL:
                cmdBuf.append("subvol");
                break;
            case BUTTON_SLICE:
                sliceDisk(cmdBuf);
                return;
            case BUTTON_PCP:
                launchPCP();
                return;
            case BUTTON_TRASH:
                deleteStuff();
                return;
            case BUTTON_DETACH:
                detachVe();
                return;
            }

            cmdBuf.append(" -tempname");
            String command = cmdBuf.toString();

            _uic.busy(_busyString);

            // The output goes to this frame's processOutputData, processErrorData and
            // processExited.
            runCommand("xvm", command, this);
        } else {
            super.actionPerformed(event);
        }
    }

    /**
     * Method to handle output from the spawned process.
     */
    public void processOutputData(ProcessEvent event) {
        // Output may arrive in several chunks, so it is appended; runCommand empties the buffer
        // before each command. The bytes are decoded with the platform default charset.
        _outputText.append(new String(event.getBytes()));

        // Show the output collected so far as the progress string.
        _uic.setProgressString(_outputText);
    }

    /**
     * Method to save the error text written by the xvm process.
     */
    public void processErrorData(ProcessEvent event) {
        // Shown only if the process exits non-zero.
        _errorText.append(new String(event.getBytes()));
    }

    /**
     * Method to be called when the xvm process exits.
     */
    public void processExited(final ProcessEvent event) {
        // Buttons are rechecked and the output parsed only after the busy state has cleared.
        _uic.notBusy(new ResultListener() {
            public void succeeded(ResultEvent e) {
                checkButtonsAndSetDomain(null);
                parseProcessOutput(event);
            }

            public void failed(ResultEvent e) {
                Log.fatal("XVMTreeItemViewFrame notBusy failed");
            }
        });
    }

    /**
     * Method to do the actual work of responding to an XVM process
     * exiting.
     */
    private void parseProcessOutput(ProcessEvent event) {
        // Only the first line of output is parsed, and output without a newline is ignored. An
        // optional leading "<...>" tag and the spaces after it are skipped, then an optional
        // "domain:" prefix, then either "vetype/name" or a bare disk name. For example
        // "cluster:concat/c0\n" selects name "c0" with type 3 in the cluster volume element
        // category.
        if (event.getExitCode() != 0) {
            // Command failed, just display the error and bail
            _uic.postError(RichTextComponent.
                           quoteString(_errorText.toString().trim(), true));
        } else if (_outputText.length() != 0) {
            String text = _outputText.toString();

            //
            // If output line is empty or has unknown format, bail.
            //
            int nl_delim = text.indexOf('\n');
            if (nl_delim ==  -1) {
                return;
            }

            int start = 0;
            if (text.charAt(0) == '<') {
                start = text.indexOf('>');
                if ((start == -1) || (start > nl_delim)) {
                    return;
                }
                start++;
                while (Character.isWhitespace(text.charAt(start))) {
                    start++;
                }
            }
            
            int domain_delim = text.indexOf(':', start);
            if (domain_delim != -1 && domain_delim < nl_delim) {
                String domain = text.substring(start, domain_delim);
                Log.debug(CLASS_NAME, "found domain " + domain);
                // The domain printed by xvm wins over the one the command was started with.
                if (domain.equals("cluster")) {
                    if (_categoryName.equals("com.dravotec.xvmgr.category.LocalVolumeElementCategory")) {
                        Log.warning(CLASS_NAME, "domain does not match!");
                        _categoryName = "com.dravotec.xvmgr.category.ClusterVolumeElementCategory";
                    }
                } else if (domain.equals("local")) {
                    if (_categoryName.equals("com.dravotec.xvmgr.category.ClusterVolumeElementCategory")) {
                        Log.warning(CLASS_NAME, "domain does not match!");
                        _categoryName = "com.dravotec.xvmgr.category.LocalVolumeElementCategory";
                    }
                } else {
                    Log.warning(CLASS_NAME, "unable to parse domain in \"" + text +
                                "\", ignoring");
                    // An unknown domain word stops parsing, so no category is watched for the new
                    // object.
                    return;
                }
                start = domain_delim + 1;
            }

            int type_delim = text.indexOf('/', start);
            if (type_delim != -1 && type_delim < nl_delim) {
                //
                // Handles  volume element format.
                // Parse the VE type and set up search parameters accordingly.
                //
                String vetype = text.substring(start, type_delim);
                _itemName = text.substring(type_delim + 1, nl_delim);
                _itemNameAttrName = "name";
                _itemTypeAttrName = "type";

                Log.debug(CLASS_NAME, "found VE type \"" + vetype + "\"");
                if (vetype.equals("concat")) {
                    _itemType = XVM.ItemAttrValues.VE_TYPE_CONCAT;
                } else if (vetype.equals("mirror")) {
                    _itemType = XVM.ItemAttrValues.VE_TYPE_MIRROR;
                } else if (vetype.equals("stripe")) {
                    _itemType = XVM.ItemAttrValues.VE_TYPE_STRIPE;
                } else if (vetype.equals("subvol")) {
                    _itemType = XVM.ItemAttrValues.VE_TYPE_SUBVOLUME;
                } else if (vetype.equals("vol")) {
                    _itemType = XVM.ItemAttrValues.VE_TYPE_VOLUME;
                } else if (vetype.equals("slice")) {
                    _itemType = XVM.ItemAttrValues.VE_TYPE_SLICE;
                } else {
                    Log.warning(CLASS_NAME, " unknown VE type \"" + vetype +
                                "\", ignoring");
                    // An unknown type likewise leaves nothing watched.
                    return;
                }
            } else {
                //
                // Assume phys object.
                //
                _itemName = text.substring(start, nl_delim);
                _itemNameAttrName = "name";
                _itemTypeAttrName = "type";
                // A bare name is taken as a disk, matched as type 1 like the disk icon.
                _itemType = XVM.ItemAttrValues.DISK_TYPE_PHYSVOL; // disk
            }
            
            Log.debug(CLASS_NAME, "found \"" + _itemName + "\"");

            //
            // Switch on new category for change notification.
            //
            if (_category != null) {
                // Only one category is watched at a time; the previous one is dropped first.
                _category.removeCategoryListener(this);
            }
            _category = _hc.getCategory(_categoryName);
            // Reset so an item found for an earlier command cannot be shown. itemAdded sets
            // _itemId again when the new object appears, and showItem runs from endExists or
            // endBlockChanges.
            _endExists = false;
            _itemId = null;
            _category.addCategoryListener(this);
        }
    }

    /**
     * Run xvm to label a disk, then watch for the new disk to show up in the
     * treeview and then display it.
     */
    private void labelDisk(final StringBuffer buf) {
        // show message
        _uic.busy(_busyString);
      
        // Incantations required to invoke the task from GUI.
        final Vector operands = getCurrentSelection();
        // CreatePhysvolTask checks the selection. If any operand is accepted, xvm is run directly
        // with the accepted items; otherwise the task is opened to show the errors.
        TaskLoader tlx = null;
        try {
            tlx = new TaskLoader(_hc, "com.dravotec.xvmgr.task.CreatePhysvolTask");
        }
        catch (MissingResourceException e) {
            Log.fatal("Cannot find resources for task com.dravotec.xvmgr.task.CreatePhysvolTask");
        }
        final TaskLoader tl = tlx;
        tl.acceptsAsOperands(operands, new ResultListener() {
            public void succeeded(ResultEvent event) {
                Vector selectedItemIds = (Vector)event.getResult();
                if (selectedItemIds == null ||
                    selectedItemIds.size() == 0) {
                    // Invalid operands, use task to display errors.
                    launchTask(tl, null);
                } else {
                    // For example, a local-domain selection of two disks gives "-domain local
                    // label" followed by each disk's qualified name. Unlike the volume element
                    // commands, no -tempname is added.
                    buf.append("label");
                    // The new physical volume is looked for in the disk category.
                    _categoryName = "com.dravotec.xvmgr.category.DiskCategory";
                    ItemId.getItemList(selectedItemIds, _hc, new ResultListener() {
                        public void succeeded(ResultEvent event) {
                            Item[] items = (Item[])event.getResult();

                            for (int ma = 0; ma < items.length; ma++) {
                                buf.append(" ");
                                buf.append(XVM.getQualifiedName(items[ma]));
                            }
                            String command = buf.toString();
                            runCommand("xvm", command, XVMTreeItemViewFrame.this);
                        }
                        public void failed(ResultEvent event) {
                            Log.fatal("XVMTreeItemViewFrame ItemId.getItemList failed");
                        }
                    });
                }
            }

            public void failed(ResultEvent event) {
                // Invalid operands, use CreatePhysvolTask to display errors.
                launchTask(tl, null);
            }
        });
    }

    /**
     * Launch the CreateSliceTask for the selected disks.
     */
    private void sliceDisk(StringBuffer buf) {

        // show message
        _uic.busy(_busyString);
      
        // Incantations required to invoke the task from GUI.
        final Vector operands = getCurrentSelection();
        // Slices are always made through CreateSliceTask with the accepted operands; xvm is never
        // run directly from here.
        TaskLoader tlx = null;
        try {
            tlx = new TaskLoader(_hc, "com.dravotec.xvmgr.task.CreateSliceTask");
        }
        catch (MissingResourceException e) {
            Log.fatal("Cannot find resources for task com.dravotec.xvmgr.task.CreateSliceTask");
        }
        final TaskLoader tl = tlx;
        tl.acceptsAsOperands(operands, new ResultListener() {
            public void succeeded(ResultEvent event) {
                Vector selectedItemIds = (Vector)event.getResult();
                
                // Launch the task with the accepted operands; if there are
                // none, the task displays the errors.
                launchTask(tl, selectedItemIds);
            }

            public void failed(ResultEvent event) {
                // Invalid operands, can just launch the CreateSliceTask,
                // which will display a useful error message.
                launchTask(tl, null);
            }
        });
    }

    /**
     * Takes any selected VE objects and detaches them.
     */
    private void detachVe() {

        // show message
        _uic.busy(_busyString);

        ItemId.getItemList(getCurrentSelection(), _hc, new ResultListener() {
            public void succeeded(ResultEvent event) {
                Vector selectedItems = new Vector();

                // One command detaches all detachable items. As soon as any of them needs -force,
                // the buffer is dropped and DetachVeTask is launched with all detachable items
                // instead. For example, three selected items of which two can be detached, one of
                // those needing -force, open the task with those two.
                StringBuffer buf = new StringBuffer("detach -tempname");
                Item[] items = (Item[])event.getResult();

                for (int ma = 0; ma < items.length; ma++) {
                    if (_detachTester.testItem(items[ma]).passed()) {
                        selectedItems.addElement(items[ma].getItemId());
                        if (buf != null &&
                            !_noForceDetachTester.testItem(items[ma]).passed()) {
                            buf = null;
                        }
                        if (buf != null) {
                            buf.append(" ");
                            buf.append(XVM.getQualifiedName(items[ma], true));
                        }
                    }
                }

                // Nothing detachable: just clear the busy state.
                if (selectedItems.size() == 0) {
                    _uic.notBusy();
                }
                else if (buf != null) {
                    runCommand("xvm", buf.toString(), XVMTreeItemViewFrame.this);
                }
                else {
                    String tn = "com.dravotec.xvmgr.task.DetachVeTask";
                    launchTask(tn, selectedItems);
                }
            }

            public void failed(ResultEvent event) {
                Log.fatal("XVMTreeItemViewFrame ItemId.getItemList failed");
            }
        });
    }


    
    /**
     * Delete the selected objects, running the command directly where
     * possible and launching the matching task otherwise.
     */
    private void deleteStuff() {

        // show message
        _uic.busy(_busyString);
      
        final Vector operands = getCurrentSelection();

        // Operate on only the 1st item, WARNING! We assume all
        // operands are of the same type. This is the case when
        // operating from the tree browser.
        ItemId item = (ItemId)operands.elementAt(0);

        if (item.type.equals("com.dravotec.xvmgr.category.LocalVolumeElementCategory") ||
            item.type.equals("com.dravotec.xvmgr.category.ClusterVolumeElementCategory")) {
            // The whole category hash is fetched so each selected id can be looked up by its
            // selector. Ids missing from it are skipped.
            _hc.getCategory(item.type).getItemHash(new ResultListener() {
                public void succeeded(ResultEvent event) {
                    Hashtable hash = (Hashtable) event.getResult();
                    Vector deleteableItems = new Vector(operands.size());

                    // Collect the deleteable VEs and check whether any of
                    // them needs -force.
                    boolean force = false;
                    // Walking backwards stores the items in reverse order. The loop that builds
                    // task operands below walks backwards again, so the task sees the original
                    // order.
                    for (int ma = operands.size() - 1; ma >= 0; ma--) {
                        Item item = (Item) hash.get(((ItemId)operands.elementAt(ma)).selector);
                        if (item != null &&
                            _deleteVETester.testItem(item).passed()) {
                            deleteableItems.addElement(item);
                            if (!force &&
                                !_noForceDeleteVETester.testItem(item).passed()) {
                                force = true;
                            }
                        }
                    }
                    if (deleteableItems.size() == 0) {
                        _uic.notBusy();
                        return;
                    }
                    if (force == false) {
                        Vector commandsToRun = new Vector();
                        boolean localdomain =
                            ((Item)deleteableItems.elementAt(0)).getType().equals(
                                "com.dravotec.xvmgr.category.LocalVolumeElementCategory");
                        // The domain prefix comes from the first deletable item. When
                        // buildCommands succeeds, only the first command it produced is run.
                        if (DeleteVeTask.buildCommands(deleteableItems,
                                                       hash,
                                                       localdomain ?
                                                       "-domain local " :
                                                       "-domain cluster ",
                                                       DeleteVeTask.DELETE_NONSLICE_OPTION,
                                                       false,
                                                       commandsToRun,
                                                       null,
                                                       null,
                                                       null)) {
                            Task.RunPrivInfo info = (Task.RunPrivInfo)commandsToRun.elementAt(0);
                            String cmdStr = info.getCommand();
                            runCommand(cmdStr,info.getArgString(), XVMTreeItemViewFrame.this);
                            return;
                        }
                    }
                    // Something is wrong with at least one VE, just launch
                    // the DeleteVeTask and let it display the errors.
                  
                    Vector operands = new Vector(deleteableItems.size());
                    for (int ma = deleteableItems.size() - 1; ma >= 0; ma--) {
                        operands.addElement(((Item)deleteableItems.elementAt(ma)).getItemId());
                    }
                    String taskName = "com.dravotec.xvmgr.task.DeleteVeTask"; 
                    launchTask(taskName, operands);
                }
                public void failed(ResultEvent event) {
                    Log.fatal("getItemHash() failed");
                }
            });
        } else if (item.type.equals("com.dravotec.xvmgr.category.DiskCategory")) {
            // The command string is completed in deleteObjects() from the
            // item list.
            String taskName = "com.dravotec.xvmgr.task.UnlabelPhysvolTask";
            deleteObjects(taskName, new StringBuffer("unlabel"), operands);
        } else if (item.type.equals(
	                          "com.dravotec.clmgr.category.ClusterCategory")) {
            String taskName = "com.dravotec.clmgr.task.DeleteClusterTask";
            // A null buffer is fine here. Cluster and machine items always fail
            // _noForceDeleteTester, so deleteObjects launches the task for them.
            deleteObjects(taskName, null, operands);
        } else if (item.type.equals("com.dravotec.clmgr.category.MachineCategory")) {
            String taskName = "com.dravotec.clmgr.task.DeleteMachineTask";
            deleteObjects(taskName, null, operands);
        } else if (item.type.equals("com.dravotec.xvmgr.category.XVMFilesystemCategory") &&
                   _cxfsFilesystemDeleteTester != null) {
            // Don't really like trying to create a privileged command here but
            // won't know which CXFS filesystems can be deleted until deleteable
            // objects are evaluated.
            // Without a cluster, launch the task; otherwise run the
            // privileged delete command for each filesystem.
            Attribute cluster = null;
            // The privileged command needs the cluster name. Without one, the task is opened so it
            // can report the problem.
            if (CommonVerifier.serverIsClusterable(_hc)) {
                cluster = _hc.getProductAttribute("com.dravotec.clmgr", "_CLUSTER");
            }
            if (cluster == null) {
                // Let task display some errors
                String taskName = DELETE_FILESYSTEM_TASK;
                deleteObjects(taskName, null, operands);
                return;
            }
            final String cxfsClusterName = cluster.stringValue();
            Category cat = _hc.getCategory(item.type);
            ResultListener rl = new ResultListener() {
                public void succeeded(ResultEvent event) {
                    Hashtable items = (Hashtable)event.getResult();
                    Vector deleteableItems = new Vector(operands.size());

                    for (int ma = operands.size() - 1; ma >= 0; ma--) {
                        Item item = (Item) items.get(((ItemId)operands.elementAt(ma)).selector);
                        if (item != null &&
                            _cxfsFilesystemDeleteTester.testItem(item).passed() &&
                            item.getAttr("_CXFS_FILESYSTEM") != null) {
                            deleteableItems.addElement(item);
                        }
                    }
                    int size = deleteableItems.size();
                    if (size == 0) {
                        _uic.notBusy();
                        return;
                    }
                    String[] privcmds = new String[size];
                    String[] commands = new String[size];
                 
                    for (int ma = deleteableItems.size() - 1; ma >= 0; ma--) {
                        Item item = (Item)deleteableItems.elementAt(ma);
                        // One privileged command is built per filesystem. For example, cluster c1
                        // and filesystem fs1 give the arguments "_CLUSTER=c1
                        // _CXFS_FILESYSTEM=fs1".
                        privcmds[ma] = "cxfsfilesystemDelete";
                        commands[ma] = "_CLUSTER="+cxfsClusterName+" "+ 
                            "_CXFS_FILESYSTEM"+"="+item.getString("_CXFS_FILESYSTEM");
                    }
                    // runPrivs asks for privileges first and sets the busy state itself once they
                    // are granted.
                    _uic.notBusy();
                    runPrivs(privcmds, commands);
                }
                public void failed(ResultEvent event) {
                    Log.fatal("getItemHash() failed");
                }
            };
            cat.getItemHash(rl);
        } else {
            // Do nothing
            _uic.notBusy();
        }
    }

    /**
     * Run commands with privileges until there are no privileged commands to
     * run.
     *
     * @param privcmds privileged commands to run
     * @param commands commands or parameters for privileged commands to run
     */
    private void runPrivs(final String[] privcmds, final String[] commands)
    {
        // Privileges for all commands are requested once. If they are refused, nothing runs and
        // only a non-empty reason is posted.
        _uic.getPrivs(privcmds, new ResultListener() {
                public void succeeded(ResultEvent event) {
                    _uic.busy(_busyString);
                    _uic.setProgressValue(0);
                    runPrivs(privcmds, commands, 0);
                }
                public void failed(ResultEvent event) {
                    String reason = event.getReason();
                    if (reason != null  &&  reason.length() > 0) {
                        _uic.postError(reason);
                    }
                }
            });
    }

    /**
     * Run commands with privileges until there are no privileged commands to
     * run.
     *
     * @param privcmds privileged commands to run
     * @param commands commands or parameters for privileged commands to run
     * @param index starting index
     */
    private void runPrivs(final String[] privcmds, final String[] commands,
                          final int index)
    {
      // Precondition: index is within both arrays, which have the same length. Commands run one
      // after another. The next starts only when the previous one exits with 0; the first non-zero
      // exit stops the chain and posts its error text.
      Log.debug("XVMTreeItemViewFrame",""+index+": " + privcmds[index]
			+ " " + commands[index]);
        _broker.runPriv(privcmds[index], commands[index], new ProcessListener() {
                // Fresh buffers per command, so an error shows only that command's output.
                private StringBuffer outputText = new StringBuffer();
                private StringBuffer errorText = new StringBuffer();

                public void processOutputData(ProcessEvent e) {
                    outputText.append(new String(e.getBytes()));
                    _uic.setProgressString(outputText);
                }
                public void processErrorData(ProcessEvent e) {
                    errorText.append(new String(e.getBytes()));
                }
                public void processExited(ProcessEvent e) {
                    if (e.getExitCode() != 0) {
                      Log.debug("XVMTreeItemViewFrame", "exit code " + e.getExitCode());
                        _uic.notBusy();
                        _uic.postError(RichTextComponent.
                                       quoteString(errorText.toString().trim(), true));
                    }
                    else {
                        // Integer arithmetic: with three commands the progress goes 33, 66, 100.
                        int percent = 100 * (index + 1) / commands.length;
                        Log.debug("XVMTreeItemViewFrame", "progress " + percent);
                        _uic.setProgressValue(percent);

                        // Busy is cleared only after the last command.
                        if (index + 1 == commands.length) {
                          Log.debug("XVMTreeItemViewFrame", "all commands finished");
                            _uic.notBusy();
                        }
                        else {
                            runPrivs(privcmds, commands, index + 1);
                        }
                    }
                }
            });
    }

    /**
     * Launches and starts charting XVM data in Performance
     * Co-Pilot.
     */
    private void launchPCP()
    {
        PcpViewer.launchPCP(_product, _hc, "xvmRunStartPCP");
    }

    /**
     * Delete objects with the given task, running xvm directly when none of
     * them needs -force.
     */
    private void deleteObjects(String taskName, final StringBuffer buf,
                               final Vector operands)
    {
        // The task checks the operands first, and if none is accepted it is opened to show errors.
        // Otherwise the accepted items are tested. If every one can be removed without -force,
        // their qualified names are appended to buf and xvm is run; if not, the task is launched
        // with the full original operands.
        TaskLoader tlx = null;
        try {
            tlx = new TaskLoader(_hc, taskName);
        } catch (MissingResourceException e) {
            Log.fatal("Cannot find resources for task " + taskName);
        }
        final TaskLoader tl = tlx;

        tl.acceptsAsOperands(operands, new ResultListener() {
            public void succeeded(ResultEvent event) {
                Vector acceptableOperands = (Vector)event.getResult();
                if (acceptableOperands == null ||
                    acceptableOperands.size() == 0) {
                    // Invalid operands, deleteTask will display
                    // useful errors.
                    launchTask(tl, null);
                } else {
                    Log.debug(CLASS_NAME, "getting Item list");
                    ItemId.getItemList(acceptableOperands, _hc, new ResultListener() {
                        public void succeeded(ResultEvent event) {
                            Item[] items = (Item[])event.getResult();
                            boolean selectedTaskLaunch = false;
                            for (int ma = 0; ma < items.length; ma++) {
                                // The first item that needs -force ends the loop; names appended
                                // so far are not used.
                                if (!_noForceDeleteTester.testItem(items[ma]).passed()) {
                                    selectedTaskLaunch = true;
                                    break;
                                }
                                if (buf != null) {
                                    buf.append(" ");
                                    buf.append(XVM.getQualifiedName(items[ma], true));
                                }
                            }
                            if (selectedTaskLaunch) {
                                  Log.debug(CLASS_NAME, "good operands");
                                launchTask(tl, operands);
                            }
                            else {
                                String command = buf.toString();
                                runCommand("xvm", command, XVMTreeItemViewFrame.this);
                            }
                        }
                        public void failed(ResultEvent event) {
                            Log.fatal("XVMTreeItemViewFrame ItemId.getItemList failed");
                        }
                    });
                }
            }
            public void failed(ResultEvent event) {
                // Invalid operands task will display useful errors.
                launchTask(tl, null);
            }
        });
    }

    /**
     * Load the named task and launch it with the given operands.
     */
    private void launchTask(String taskName, Vector operands)
    {
    // Loads the task by name and opens it like the TaskLoader variant.
    TaskLoader tlx = null;
        try {
            tlx = new TaskLoader(_hc, taskName);
        }
    catch (MissingResourceException e) {
      Log.fatal("Cannot find resources for task " + taskName);
    }
    launchTask(tlx, operands);
    }

    /**
     * Launch the task with the given operands and clear the busy state.
     */
    private void launchTask(TaskLoader tl, Vector operands)
    {
        // The task frame gets a new UIContext of its own. The busy state here is cleared right
        // after the frame is launched, not when the task ends.
        TaskFrame.launchTaskFrame(new TaskLaunchRequestEvent(this, tl, operands, null),
                                  new UIContext(),
                                  0,
                                  getTaskLaunchRequestListener(),
                                  getItemViewLaunchRequestListener());

        // Allow use to continue to use panel browser.
        _uic.notBusy();
    }

    /**
     * Runs command with specified private command broker command.
     *
     * @param command command to run.
     */
    private void runCommand(final String privcmd,
			                        final String command,
			                        final ProcessListener listener)
    {
      // Buttons stay disabled from here until checkButtonsAndSetDomain runs, either after the
      // process exits or when privileges are refused.
      Log.debug("XVMTreeItemViewFrame", "runCommand " + command);
        // No further actions while the command runs.
        disableAllButtons();
        // The capture buffers are emptied so parseProcessOutput and the error dialog see only this
        // command's output.
        _outputText.setLength(0);
        _errorText.setLength(0);
        final String privs[] = new String[] {privcmd};
        // The busy state is cleared while privileges are requested and set again once they are
        // granted.
        _uic.notBusy(); // Clear progress status from busy() call.

        _uic.getPrivs(privs, new ResultListener() {
            public void succeeded(ResultEvent event) {
                _uic.busy(_busyString);
                _broker.runPriv(privcmd, command, listener);
            }
            public void failed(ResultEvent event) {
                String reason = event.getReason();
                if (reason != null  &&  reason.length() > 0) {
                    _uic.postError(reason);
                }
                // Update state of browser buttons
                checkButtonsAndSetDomain(null);
            }
        });
    }

    // CategoryListener methods

    /**
     * Called to indicate that a new item has been added to the category.
     * Part of our CategoryListener implementation.
     */
    public void itemAdded(Item item) {
        // Only items that carry the type attribute are of interest.
        Attribute itemTypeAttr = item.getAttr(_itemTypeAttrName);
        if (itemTypeAttr == null) {
            // No sense in continuing processing this item.
            return;
        }
        Log.debug(CLASS_NAME, itemTypeAttr.getValueString());
        // This listener is added only in parseProcessOutput, after the selector fields are set. An
        // item matches when its type attribute equals _itemType and its name attribute equals
        // _itemName.
        if (itemTypeAttr.longValue() != _itemType) {
            return;
        }

        // Get the item name attribute.
        Attribute itemNameAttr = item.getAttr(_itemNameAttrName);
        if (itemNameAttr == null) {
            return;
        }
        if (itemNameAttr.stringValue().equals(_itemName)) {
            _itemId = item.getItemId();

            // While changes are blocked, the item is kept and shown from endBlockChanges.
            if (! _inBlockChanges) {
                showItem();
            }
        }
    }

    /**
     * Called to indicate that a new item has changed.
     * Part of our CategoryListener implementation.
     */
    public void itemChanged(Item olditem, Item newitem) {
    }

    /**
     * Called to indicate that a new item has been removed to the category.
     * Part of our CategoryListener implementation.
     */
    public void itemRemoved(Item item) {
    }

    /**
     * Called to indicate that changes have been blocked for a while.
     * Part of our CategoryListener implementation.
     */
    public void beginBlockChanges() {
        Log.debug(CLASS_NAME, "beginBlockChanges");
        _inBlockChanges = true;
    }

    /**
     * Called to indicate that changes are being unblocked.
     * Part of our CategoryListener implementation.
     */
    public void endBlockChanges() {
        Log.debug(CLASS_NAME, "endBlockChanges");
        _inBlockChanges = false;
        // The item is shown here only once the existing items have all been reported.
        if (_endExists) {
            showItem();
        }
    }

    /**
     * Called to indicate that addition of all of the objects in the
     * category has been completed.
     * Part of our CategoryListener implementation.
     */
    public void endExists() {
        _endExists = true;
        // Shows the item if it was already among the existing ones; otherwise itemAdded shows it
        // when it arrives.
        showItem();
    }

    /**
     * Attribute added
     */
    public void attrAdded(AttrEvent e) {
    }

    /**
     * Attribute changed
     */
    public void attrChanged(AttrEvent e) {
    }

    /**
     * Attribute removed
     */
    public void attrRemoved(AttrEvent e) {
    }

    
    /**
     * Selects the item which was found and stops listening to its
     * category.
     */
    private void showItem() {
        // After showing, the category is dropped so later additions do not change the selection.
        if (_itemId != null) {
            showItem(_itemId);
            _category.removeCategoryListener(this);
            _category = null;
        }
    }

    /**
     * Clean up loose ends and clean up any resources being used.
     */
    public void dispose() {
        // The three listeners are released so the host context and categories no longer call into
        // this frame.
        if (_clmgrAttrListener != null) {
            _hc.unmonitorProductAttributes("com.dravotec.clmgr",_clmgrAttrListener);
            _clmgrAttrListener = null;
        }
        if (_lastListener != null) {
            _clusterCategory.removeCategoryListener(_lastListener);
            _lastListener = null;
        }
        if (_category != null) {
            _category.removeCategoryListener(this);
            _category = null;
        }
        super.dispose();
    }

    /**
     * Required by the MouseListener interface.  Ignored.
     */
    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Invoked when the mouse enters a component.
     */
    public void mouseEntered(MouseEvent e) {
        // Update domain because this frame listens to the tree view,
        // and another frame can update the domain attribute.
        Log.debug(CLASS_NAME, "mouseEntered domain " +
                  (_domain == XVM.GUIConstants.DOMAIN_CLUSTER ? "cluster" : "local"));
        // DOMAIN is shared through the host context and other frames can overwrite it, so entering
        // this frame puts its own domain back.
        _hc.setProductAttribute(
            "com.dravotec.xvmgr", 
            new Attribute("DOMAIN", _domain));
    }

    /**
     * Invoked when the mouse exits a component.
     */
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Required by the MouseListener interface.  Ignored.
     */
    public void mousePressed(MouseEvent e) {
    }
    
    /**
     * Required by the MouseListener interface.  Ignored.
     */
    public void mouseReleased(MouseEvent e) {
    }

}
