package com.dravotec.xvmgr.category;

import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.FilteredCategory;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.SingleSelectorNotificationFilter;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemTable;
import com.dravotec.sysadm.ui.ItemTableException;
import com.dravotec.sysadm.ui.ItemViewAdditionalInfoRenderer;
import com.dravotec.sysadm.ui.ItemViewContext;
import com.dravotec.sysadm.ui.ItemViewController;
import com.dravotec.sysadm.ui.ItemViewFieldRenderer;
import com.dravotec.sysadm.ui.LabelComponentPanel;
import com.dravotec.sysadm.ui.LinkLabel;
import com.dravotec.sysadm.ui.RLabel;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Renderers for the cluster item view: an additional-info section with the cluster's machine and
 * filesystem tables, and the NOTIFICATION and POWERFAIL field labels.
 */
public class ClusterCategoryRenderers implements XVM.CXFS {

  private static final String CLASS_NAME = "ClusterCategoryRenderers";

  /**
   * Fills the cluster view's extra section. The filesystem table is built only when _isCXFS is
   * true, so every use of _cxfsItemTable is guarded by that same flag.
   */
  public static class AdditionalInfoRenderer
    implements ItemViewAdditionalInfoRenderer {

    private HostContext _hc;
    private ResourceStack _rs;
    private RLabel _clusterType;
    private String _typeCXFS;
    private ItemTable _clusterItemTable;
    private ClusterFsItemTable _cxfsItemTable;
    private boolean _isCXFS;

    // called once, before any renders:
    public void
      initializeAdditionalInfoRenderer(
        LabelComponentPanel lcp,
        ItemViewContext ivc,
        ItemViewController ivctl) {
      LinkLabel cntLabel;
      // save some context pointers for later
      _hc = ivc.getHostContext();
      _rs = ivc.getResourceStack();

      // precache some messages
      _typeCXFS = _rs.getString("ClusterCategoryRenderers.clusterType.CXFS");

      // determine if we are a CXFS machine
      _isCXFS = CommonVerifier.isCXFS() && ! CommonVerifier.isXVM();

      // only show cluster type if FailSafe is present
      if (CommonVerifier.hasFailSafe(_hc)) {
        // Without FailSafe, _clusterType stays null, and the render methods check for null before
        // writing to it.
        _clusterType = new RLabel(_rs, "ItemView.values");
        lcp.addComponent(_clusterType, "ClusterCategoryRenderers.clusterType");
      }

      // A failure to build either table is reported through Log.fatal.
      try {
        _clusterItemTable =
          ItemTable.createItemTable(
            _hc,
            "com.dravotec.clmgr.category.MachineCategory",
            "com.dravotec.clmgr.category.ClusterCategoryP",
            _rs.getInt("ClusterCategoryRenderers.machinesRows"),
            ivctl.getTaskLaunchRequestListener(),
            ivctl.getItemViewLaunchRequestListener());
        lcp.addComponent(_clusterItemTable.getItemTablePanel(),
          "ClusterCategoryRenderers.machines");
        if (_isCXFS) {
          // This link label is the title of the filesystem section. ClusterFsItemTable rewrites
          // its text with the mounted and unmounted counts.
          cntLabel =
            new LinkLabel(
              _rs,
              "ClusterCategoryRenderers.filesystems",
              _hc,
              ivctl.getTaskLaunchRequestListener(),
              ivctl.getItemViewLaunchRequestListener());
          _cxfsItemTable =
            new ClusterFsItemTable(_hc, ivctl, _rs, cntLabel);
          lcp.addComponent(_cxfsItemTable.getItemTablePanel(),
            "ClusterCategoryRenderers.filesystems", cntLabel);
        }
      }
      catch (ItemTableException itex) {
        Log.fatal("Got an ItemTableException: " + itex);
      }
    } // initializeAdditionalInfoRenderer()


    // a cluster is selected; indicate its messages:
    public void
      renderInfo(
        Item item) {
      // The machine table is pointed at this cluster first. renderInfoAgain then sets _cluster
      // through clusterChanged before start() attaches the filtered category, so the table opens
      // on the new cluster's filesystems.
      String objectID;

      // extract pertinent values and cache them for widgets:
      objectID = item.getSelector();

      // have the machines currently in this cluster show up
      _clusterItemTable.setCategory(
        _hc.getAssociation(
          "com.dravotec.clmgr.category.ClusterCategory",
          objectID,
          "com.dravotec.clmgr.category.MachineCategory"));

      // cheat; do this after we set the machine category above
      renderInfoAgain(item);

      // enable the filesystem table when CXFS
      if (_isCXFS) {
        // start() zeroes the counts and attaches the counter. This pairs with stop() in
        // renderInfoBlank.
        _cxfsItemTable.start();
      }
    } // renderInfo()

    // the same cluster is selected again:
    public void
      renderInfoAgain(
        Item item) {
      // Also reached from renderInfo. The type label shows the CXFS text only when
      // _CLUSTER_IS_CELLULAR is true; otherwise it is blank.
      String s;

      // zap old info:
      if (_clusterType != null) {
        // determine the type:
        if (item.getBoolean("_CLUSTER_IS_CELLULAR")) {
          s = _typeCXFS;
        }
        else {
          s = "";
        }
        _clusterType.setText(s);
      }

      if (_isCXFS) {
        // This refilters only when the item's _CLUSTER name differs from the last one seen.
        _cxfsItemTable.clusterChanged(item);
      }
    } // renderInfoAgain()

    // nothing is selected:
    public void
      renderInfoBlank() {

      // zap old info:
      if (_clusterType != null) {
        _clusterType.setText("");
      }
      // A null category empties the machine table.
      _clusterItemTable.setCategory(null);

      // disable the filesystem table when CXFS
      if (_isCXFS) {
        // stop() detaches the counter so nothing updates the title while no cluster is shown.
        _cxfsItemTable.stop();
      }
    } // renderInfoBlank()

  } // AdditionalInfoRenderer

  /**
   * Supplies the labels for the NOTIFICATION and POWERFAIL fields of the cluster view.
   */
  public static class FieldRenderer
    implements ItemViewFieldRenderer {

    private ItemViewContext _ivc;
    private ResourceStack _rs;

    private RLabel _notification;
    private RLabel _powerfail;
    private GlobalListener _globalListener;
    private String _on;
    private String _off;
    private String _noNotification;
    private static final String NOTIFICATION = "NOTIFICATION";
    private static final String POWERFAIL = "POWERFAIL";

    /**
     * Copies an item's _RUN_POWERFAIL into the powerfail label and tells the view that field
     * changed.
     */
    private static class GlobalListener
      extends CategoryAdapter {

      private final FieldRenderer renderer;
      ItemViewController _ivc;

      public
        GlobalListener(
          FieldRenderer renderer_arg,
          ItemViewController ivc) {
        this.renderer = renderer_arg;
        this._ivc = ivc;
      }

      public void
        itemAdded(
          Item item) {
        // An added item is handled as a change; the old item is never read.
        itemChanged(null, item);
      }

      public void
        itemChanged(
          Item old,
          Item item) {

        this.renderer._powerfail.setText(
          item.getBoolean("_RUN_POWERFAIL") ?
            this.renderer._on :
            this.renderer._off);
        _ivc.fireFieldChanged(POWERFAIL);
      }

      public void
        itemRemoved(
          Item item) {

        // Removing the item clears the label.
        this.renderer._powerfail.setText("");
        _ivc.fireFieldChanged(POWERFAIL);
      }
    }

    // called once, before any renders; save the context for later:
    public void
      initializeFieldRenderer(
        ItemViewContext ivc,
        ItemViewController ivctl) {
      // save context pointers for later
      _ivc = ivc;
      _rs = ivc.getResourceStack();
      // Two separate labels are requested, one per field, and getComponentForField hands them out
      // by name.
      _notification = ivctl.getRLabelForFieldRenderer();
      _powerfail = ivctl.getRLabelForFieldRenderer();

      _noNotification = _rs.getString("ClusterCategoryRenderers.noNotification");
      _on = _rs.getString("ClusterCategoryRenderers.on");
      _off = _rs.getString("ClusterCategoryRenderers.off");
      _globalListener = new GlobalListener(this, ivctl);
    } // initializeFieldRenderer()


    public Component
      getComponentForField(
        String fieldName) {
      if (fieldName.equals(NOTIFICATION)) {
        return _notification;
      }
      if (fieldName.equals(POWERFAIL)) {
        return _powerfail;
      }
      // Any other field name is a fatal error, and null is returned after logging.
      Log.fatal("field was unexpected value: " + fieldName);
      return null;
    }

    public void
      renderFields(
        Item item) {
      // First render and re-render do the same work; the shown cluster's power-fail state is
      // followed until the fields are blanked.
      renderFieldsAgain(item);
      _ivc.getHostContext().getCategory("com.dravotec.clmgr.category.ClusterCategory")
        .addCategoryListener(_globalListener,
                             new SingleSelectorNotificationFilter(item.getSelector()));
    }

    public void
      renderFieldsAgain(
        Item item) {
      // notification
      String cmd;
      String addr;
      Attribute attr;

      // A missing attribute counts as an empty string.
      cmd = "";
      addr = "";

      attr = item.getAttr("_CLUSTER_NOTIFY_CMD");
      if (attr != null) {
        cmd = attr.stringValue();
      }

      attr = item.getAttr("_CLUSTER_NOTIFY_ADDR");
      if (attr != null) {
        addr = attr.stringValue();
      }

      // With cmd "notify" and addr "ops" the text is "notify ops". If only one is present it is
      // shown alone. If neither is present, the no-notification message is shown.
      if (cmd.equals("") && addr.equals("")) {
        _notification.setText(_noNotification);
      }
      else if (!cmd.equals("") && !addr.equals("")) {
        _notification.setText(cmd + " " + addr);
      }
      else {
        _notification.setText(cmd + addr);
      }
    } // renderFieldsAgain()


    public void
      renderFieldsBlank() {
      _ivc.getHostContext().getCategory("com.dravotec.clmgr.category.ClusterCategory")
        .removeCategoryListener(_globalListener);
      _notification.setText("");
      _powerfail.setText("");
    } // renderFieldsBlank()

  } // FieldRenderer

  /* Table of the mountable filesystems in the viewed cluster; keeps the
   * title of its section showing the counts of mounted and unmounted
   * filesystems.
   */
  static class ClusterFsItemTable {
    // table that holds the cluster's filesystems
    private ItemTable _it;

    // the cluster we are currently viewing
    private String _cluster;

    // category that maps our cluster to the filesystems in it
    private FilteredCategory _clusterFsCategory;

    // listens to changes in the _clusterFsCategory
    private ClusterFilesystemCounter _clusterFsCounter;

    // title of ItemTabbedInspector section we live in
    private LinkLabel _title;

    // format string for title
    private String      _titleFormat;

    private static final String MOUNTABLE = "MOUNTABLE";

    public ClusterFsItemTable(
      HostContext hc,
      ItemViewController ivctl,
      ResourceStack rs,
      LinkLabel title)
        throws ItemTableException {
      // No cluster is viewed yet. filterItem compares each item's _CLUSTER against this value.
      _cluster = "";
      _title = title;
      _titleFormat = rs.getString("ClusterCategoryRenderers.filesystemsFormat");

      // The table starts with no category; start() attaches _clusterFsCategory.
      _it = ItemTable.createItemTable(
        hc,
        "com.dravotec.xvmgr.category.XVMFilesystemCategory",
        "com.dravotec.clmgr.category.ClusterCategoryP",
        rs.getInt("ClusterCategoryRenderers.filesystemsRows"),
        ivctl.getTaskLaunchRequestListener(),
        ivctl.getItemViewLaunchRequestListener());

      // The filter and the counter keep a reference back to this table to read _cluster, _title
      // and _titleFormat.
      _clusterFsCategory =
        new clusterFsCategory(ClusterFsItemTable.this, hc);

      _clusterFsCounter =
        new ClusterFilesystemCounter(ClusterFsItemTable.this);
    }

    public JPanel
      getItemTablePanel() {
      return _it.getItemTablePanel();
    }

    /* category containing the mountable filesystems in the cluster:
     */

    private static class clusterFsCategory
      extends FilteredCategory {

      private final ClusterFsItemTable owner;

      public
        clusterFsCategory(
          ClusterFsItemTable cfsit,
          HostContext hc) {
        super("clusterFsCategory",
          hc.getCategory("com.dravotec.xvmgr.category.XVMFilesystemCategory"));
        this.owner = cfsit;
      }

      /**
       * Keeps only items whose flags have bit 2L set and whose _CLUSTER equals the viewed cluster.
       * Missing flags count as 0, and a missing _CLUSTER drops the item.
       */
      protected Item
        filterItem(
          Item item) {
        long    flags;
        Attribute attr;

        flags = 0;
        attr = item.getAttr("flags");
        if (attr != null) {
          flags = attr.longValue();
        }
        // only mountable filesystems
        if ((flags & XVM.ItemAttrValues.FS_FLAG_CXFS_FS) == 0) {
          return null;
        }

        attr = item.getAttr("_CLUSTER");
        if (attr == null) {
          return null;
        }
        if (! attr.stringValue().equals(this.owner._cluster)) {
          return null;
        }

        return item;
      } // filterItem()
    } // clusterFsCategory


    public void
      clusterChanged(
        Item item) {
      String      skey;

      // extract pertinent values and stash them for later:
      skey = item.getString("_CLUSTER");

      // Refiltering is skipped when the same cluster is selected again.
      if (! _cluster.equals(skey)) {
        // there really was a change:
        _cluster = skey;
        // get the server to broadcast the appropriate changes:
        _clusterFsCategory.refilter();
      }
    } // clusterChanged()

    public void
      stop() {
      // zap old info:
      _it.setCategory(null);

      // and the categories and counters, of course
      _clusterFsCategory.removeCategoryListener(_clusterFsCounter);
    } // stop()


    public void
      start() {
      _it.setCategory(_clusterFsCategory);

      // Counts restart at zero before the listener is reattached, so tallies from an earlier
      // showing are not carried over.
      _clusterFsCounter.reset();
      _clusterFsCategory.addCategoryListener(_clusterFsCounter);
    } // start()


    /**
     * Tallies the items of _clusterFsCategory as mounted or unmounted and writes both numbers into
     * the section title.
     */
    private static class ClusterFilesystemCounter
      extends CategoryAdapter {

      private int _mounted;
      private int _unmounted;
      private final ClusterFsItemTable owner;

      private ClusterFilesystemCounter(
        ClusterFsItemTable cfsit) {
        this.owner = cfsit;
        _mounted = 0;
        _unmounted = 0;
      }

      /**
       * Returns true when CAM_STATUS is "UP". "DOWN", any other value, or a missing attribute,
       * gives false.
       */
      private boolean
      isMounted(
        Item item) {
        boolean rval;
        Attribute attr;

        rval = false;

        attr = item.getAttr("CAM_STATUS");
        if (attr != null) {
          if (attr.stringValue().equals("UP")) {
            rval = true;
          }
          else if (attr.stringValue().equals("DOWN")) {
            rval = false;
          }
          else {
            rval = false;
          }
        }
        return rval;
      } // isMounted()

      private void
      setTitle() {
        // For a format such as "{0} mounted, {1} unmounted" with counts 3 and 1, the title reads
        // "3 mounted, 1 unmounted".
        owner._title.setText(
          java.text.MessageFormat.format(
            owner._titleFormat,
            new String[] {String.valueOf(_mounted), String.valueOf(_unmounted)}));
      } // setTitle()

      public void
        itemAdded(
          Item item) {
        if (isMounted(item)) {
          _mounted ++;
        }
        else {
          _unmounted ++;
        }
        setTitle();
      }

      public void
        itemChanged(
          Item old,
          Item item) {
        // A change is counted as removing the old item and adding the new one, so a status change
        // moves one count between the tallies.
        itemRemoved(old);
        itemAdded(item);
      }

      public void
        itemRemoved(
          Item item) {
        if (isMounted(item)) {
          _mounted --;
        }
        else {
          _unmounted --;
        }
        setTitle();
      }

      /**
       * This does not refresh the title; the next add or remove does.
       */
      public void
        reset() {
        _mounted = 0;
        _unmounted = 0;
      }

    } // ClusterFilesystemCounter
  } // ClusterFsItemTable

} // ClusterCategoryRenderers
