/*
 * Supplies the table-column, field and additional-info renderers that show filesystem items,
 * reading item attributes such as flags, sizes, status strings and indexed server entries.
 * ColumnRenderer builds a rich-text server list for one table column. FieldRenderer fills six
 * labels with name, type, size, free space, status and mount mode. AdditionalInfoRenderer shows
 * volume or disk links, cluster and server links and CXFS-only tables, and registers category
 * listeners that write link text back into its own fields. Its init method must run before any
 * render call, and each re-render unregisters the listeners from the previous item before
 * registering new ones.
 */
package com.dravotec.xvmgr.category;

import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemBasedTable;
import com.dravotec.sysadm.ui.ItemTableColumnRenderer;
import com.dravotec.sysadm.ui.ItemTableContext;
import com.dravotec.sysadm.ui.ItemTableException;
import com.dravotec.sysadm.ui.ItemView;
import com.dravotec.sysadm.ui.ItemViewAdditionalInfoRenderer;
import com.dravotec.sysadm.ui.ItemViewContext;
import com.dravotec.sysadm.ui.ItemViewController;
import com.dravotec.sysadm.ui.ItemViewFieldRenderer;
import com.dravotec.sysadm.ui.LabelComponentPanel;
import com.dravotec.sysadm.ui.RLabel;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class XVMFilesystemCategoryRenderers implements XVM.CXFS {

   /**
    * Tag passed to Log.debug so messages from every nested renderer share one source name.
    */
   private static final String CLASS_NAME =
                        "XVMFilesystemCategoryRenderers";

   /**************************************************************************
    * Column renderer for the server list column.
    *
    **************************************************************************/
   public static class ColumnRenderer implements ItemTableColumnRenderer {

      /**
       * The only column name this renderer handles; any other name reaching
       * getRichTextForCellOfItemTable is logged as fatal.
       */
      private static final String SERVERLIST = "SERVERLIST";

      /**
       * Stays null until the first rich-text call; it doubles as the flag that the four cached
       * resource strings have been loaded.
       */
      private String _na = null;
      private String _sep;
      private String _serverStart;
      private String _serverEnd;

      /**
       * Logs a fatal message and returns null; only getRichTextForCellOfItemTable produces content
       * for this column.
       */
      public JComponent
      getComponentForCellOfItemTable(
         Item item, String column, ItemTableContext itc) {

         Log.fatal("Shouldn't get here!");

         return null;
      }

      /**
       * Returns the server column as rich text: N/A for items without the CXFS flag, otherwise the
       * ranked servers joined by the separator, with the current server wrapped in the start and
       * end markers.
       */
      public String
      getRichTextForCellOfItemTable(
         Item item, String column, ItemTableContext itc) {

         // Strings are loaded once, from the resource stack of the first context passed in; later
         // contexts do not replace them.
         if (_na == null) {
            ResourceStack rs = itc.getResourceStack();
            _na = rs.getString("XVMFilesystemCategoryRenderers.na");
            _sep = rs.getString("XVMFilesystemCategoryRenderers.separator");
            _serverStart =
               rs.getString("XVMFilesystemCategoryRenderers." +
               "serverStart");
            _serverEnd =
               rs.getString("XVMFilesystemCategoryRenderers.serverEnd");
         }

         if (column.equals(SERVERLIST)) {

            /* Not sharable, so just show N/A */
            long flags = 0;
            Attribute flagsAttr = item.getAttr("flags");
            if (flagsAttr != null) {
               // A missing flags attribute leaves flags at 0, which has no CXFS bit, so such items
               // also show N/A.
               flags = flagsAttr.longValue();
            }
            if ((flags & XVM.ItemAttrValues.FS_FLAG_CXFS_FS) == 0) {
               return _na;
            }

            StringBuffer value = new StringBuffer();

            // serverNode stays "" if the attribute is missing.
            // If any servers match serverNode, it is the current server.
            String serverNode = "";
            Attribute nodeAttr = item.getAttr("_CLUSTER_FS_SERVER_NODE_");
            if (nodeAttr != null) {
               serverNode = nodeAttr.stringValue();
            }
            
            // Collect the servers with their ranks.
            ServerList serverList = new ServerList();

            // Get the list of server nodes.
            long numServers = item.getLong("_CXFSFS_NUM_SERVERS");
            // Server entries are stored as indexed attribute pairs, _CXFSFSS_NODE_0 and
            // _CXFSFSS_RANK_0 up to numServers - 1; a non-numeric rank string makes
            // Integer.parseInt throw NumberFormatException out of this method.
            for (int i = 0; i < numServers; i++) {

               String node = item.getString("_CXFSFSS_NODE_" + i);

               String rankString = item.getString("_CXFSFSS_RANK_" + i);
               int rank = Integer.parseInt(rankString);

               serverList.add(node, rank);
            }

            // Servers are read back by position through serverAt, so the order shown is whatever
            // order ServerList gives to the ranks it was handed.
            for (int i = 0; i < numServers; i++) {

               String serverName = serverList.serverAt(i);

               // The separator goes before every entry except the first. Example: servers a and b
               // with serverNode b give "a" + separator + start marker + "b" + end marker.
               if (value.length() > 0) {
                  value.append(_sep);
               }

               if (serverName.equals(serverNode)) {
                  value.append(_serverStart);
                  value.append(serverName);
                  value.append(_serverEnd);
               } else {
                  value.append(serverName);
               }
            }

            return value.toString();

         } else {

            Log.fatal("attrName was unexpected value: " + column);

            return "";
         }
      }

      /**
       * Like the component method, this logs a fatal message; no plain-string form of the column
       * is produced.
       */
      public String
      getStringForCellOfItemTable(
         Item item, String column, ItemTableContext itc) {

         Log.fatal("Shouldn't get here!");

         return null;
      }

      /**
       * Logs a fatal message and returns 0, so this renderer supplies no sort order for the
       * column.
       */
      public int
      compareItemsForItemTable(Item i1, Item i2, String column) {

         Log.fatal("Shouldn't get here!");

         return 0;
      }
   }

   /**************************************************************************
    * field renderer
    *
    **************************************************************************/
   public static class FieldRenderer implements ItemViewFieldRenderer {

      /**
       * Context saved by initializeFieldRenderer; every other field here is also set there, so it
       * must run before any other method.
       */
      private ItemViewContext      _ivc;

      private ResourceStack        _rs;

      /**
       * The six labels come from the controller and are handed out by getComponentForField under
       * the field names MOUNT, STATUS, NAME, TYPE, SIZE and FREE.
       */
      private RLabel _name;
      private RLabel _type;
      private RLabel _mount;
      private RLabel _status;
      private RLabel _size;
      private RLabel _free;

      /**
       * Display strings for status, mount mode and type, looked up once at init time so rendering
       * only assigns them.
       */
      private String _down;
      private String _notMounted;
      private String _mountReady;
      private String _unmounted;
      private String _mounted;
      private String _enabled;
      private String _disabled;
      private String _temporary;
      private String _onReboot;
      private String _xfs;
      private String _cxfs;
      /**
       * Shown in place of size or free space when the attributes needed to compute them are
       * missing.
       */
      private String _unavail;

      public void
      initializeFieldRenderer(
         ItemViewContext  ivc,
         ItemViewController ivcon) {
         _ivc = ivc;

         _rs = _ivc.getResourceStack();

         ivc.getHostContext();

         // Each field gets its own label from the controller; all six are needed because
         // renderFieldsAgain and renderFieldsBlank write to every one without null checks.
         _mount = ivcon.getRLabelForFieldRenderer();
         _status = ivcon.getRLabelForFieldRenderer();
         _name = ivcon.getRLabelForFieldRenderer();
         _type = ivcon.getRLabelForFieldRenderer();
         _size = ivcon.getRLabelForFieldRenderer();
         _free = ivcon.getRLabelForFieldRenderer();

         _down = _rs.getString("XVMFilesystemCategoryRenderers.down");

         _notMounted =
            _rs.getString("XVMFilesystemCategoryRenderers.notMounted");

         _mountReady =
            _rs.getString("XVMFilesystemCategoryRenderers.mountReady");

         _unmounted =
            _rs.getString("XVMFilesystemCategoryRenderers.unmounted");

         _mounted =
            _rs.getString("XVMFilesystemCategoryRenderers.mounted");

         _enabled =
            _rs.getString("XVMFilesystemCategoryRenderers.enabled");

         _disabled =
            _rs.getString("XVMFilesystemCategoryRenderers.disabled");

         _temporary =
            _rs.getString("XVMFilesystemCategoryRenderers.temporary");

         _onReboot =
            _rs.getString("XVMFilesystemCategoryRenderers.onReboot");

         _xfs = _rs.getString("XVMFilesystemCategoryRenderers.xfs");

         _cxfs = _rs.getString("XVMFilesystemCategoryRenderers.cxfs");

         // This lookup passes "(unavailable)" as a second argument, which serves as the text when
         // the key gives nothing.
         _unavail =
            _rs.getString("XVMFilesystemCategoryRenderers.unavailable",
               "(unavailable)");
      }

      /**
       * Maps a field name to its label; any name other than the six known ones returns null.
       */
      public Component getComponentForField(String fieldName) {

         if (fieldName.equals("MOUNT")) {

            return _mount;

         } else if (fieldName.equals("STATUS")) {

            return _status;

         } else if (fieldName.equals("NAME")) {

            return _name;

         } else if (fieldName.equals("TYPE")) {

            return _type;

         } else if (fieldName.equals("SIZE")) {

            return _size;

         } else if (fieldName.equals("FREE")) {

            return _free;

         }

         return null;
      }

      /**
       * The first render and a refresh take the same path, so all fields are recomputed from the
       * item each time.
       */
      public void
      renderFields(Item item) {
         renderFieldsAgain(item);
      }

      public void
      renderFieldsAgain(Item item) {

         // Each call sets all six labels, so nothing from the previous item is left behind.
         _name.setText(XVM.getQualifiedName(item));

         Attribute attr;

         long flags = 0;
         attr = item.getAttr("flags");
         if (attr != null) {
            flags = attr.longValue();
         }

         // Is this a CXFS filesystem?
         boolean isCXFS = ((flags & XVM.ItemAttrValues.FS_FLAG_CXFS_FS) != 0);

         // Sizes are stored as block counts, so without blockSize neither size nor free can be
         // formatted and both show the unavailable text.
         attr = item.getAttr("blockSize");
         if (attr == null) {

            _size.setText(_unavail);
            _free.setText(_unavail);

         } else {

            long blockSize = attr.longValue();
            attr = item.getAttr("size");
            if (attr == null) {
               _size.setText(_unavail);
            } else {
               // xvmFormatSize takes the count and the block size; size and free are each checked
               // on their own, so one can show while the other is unavailable.
               _size.setText(XVM.xvmFormatSize(attr.longValue(), blockSize));
            }

            attr = item.getAttr("free");
            if (attr == null) {
               _free.setText(_unavail);
            } else {
               _free.setText(XVM.xvmFormatSize(attr.longValue(), blockSize));
            }
         }

         // Default status; may be changed below.
         String status = _unmounted;

         if (isCXFS) {

            _type.setText(_cxfs);

            attr = item.getAttr("CAM_STATUS");
            if (attr != null) {
               String camStatus = attr.stringValue();

               // Maps the cluster status strings to display text: DOWN to down, UP to mounted,
               // INACTIVE to not mounted and MOUNT_READY to mount ready.
               if (camStatus.equals("DOWN")) {
                  status = _down;
               } else if (camStatus.equals("UP")) {
                  status = _mounted;
               } else if (camStatus.equals("INACTIVE")) {
                  status = _notMounted;
               } else if (camStatus.equals("MOUNT_READY")) {
                  status = _mountReady;
               } 
            }

            attr = item.getAttr("_CXFSFS_GLOBAL_STATUS");
            // Only the exact string "enabled" shows as enabled; a missing attribute or any other
            // value shows disabled.
            if (attr != null && attr.stringValue().equals("enabled")) {
               _mount.setText(_enabled);
            } else {
               _mount.setText(_disabled);
            }

         } else {

            _type.setText(_xfs);

            // For plain XFS, status and mount mode both come from flag bits rather than from
            // string attributes.
            boolean isMounted;
            if ((flags & XVM.ItemAttrValues.FS_FLAG_MOUNTED) != 0) {
               isMounted = true;
               status = _mounted;
            } else {
               isMounted = false;
               status = _notMounted;
            }

            // Mount-on-reboot takes priority over the mounted bit. Example: mounted bit set and
            // reboot bit clear gives temporary; neither bit set gives disabled.
            if ((flags & XVM.ItemAttrValues.FS_FLAG_MOUNT_ON_REBOOT) != 0) {
               _mount.setText(_onReboot);
            } else if (isMounted) {
               _mount.setText(_temporary);
            } else {
               _mount.setText(_disabled);
            }
         }

         _status.setText(status);
      }

      /**
       * Empties every label without touching the item, for when no item is being shown.
       */
      public void
      renderFieldsBlank() {
         _mount.setText("");
         _status.setText("");
         _name.setText("");
         _type.setText("");
         _size.setText("");
         _free.setText("");
      }

   }; /* FieldRenderer */

   /**************************************************************************
    * AdditionalInfo renderer.
    *
    **************************************************************************/
   public static class AdditionalInfoRenderer
      implements ItemViewAdditionalInfoRenderer {

      /**
       * Host context used to test for cluster support and to look up the volume element and disk
       * categories.
       */
      private HostContext _hc;

      private ResourceStack _rs;

      /**
       * Rich-text fields for the link and CXFS values; their visibility is switched per item in
       * renderInfoAgain.
       */
      private RichTextComponent _volume;
      private RichTextComponent _disk;
      private RichTextComponent _device;
      private RichTextComponent _cluster;
      private RichTextComponent _server;
      private RLabel _mountNew;
      private RLabel _force;

      /**
       * Created only when the host is clusterable; otherwise it stays null, and every use below
       * checks for that.
       */
      private ServerTableModel _serverTable;
      private JPanel _serverPanel;
      /**
       * Also null when the host is not clusterable or when its constructor throws
       * ItemTableException.
       */
      CommonRenderers.FsMachinesItemTable _fsMachines;

      /**
       * These categories and listeners stay paired: a listener is only non-null while it is
       * registered with the category stored beside it, so it can be removed from the same category
       * later.
       */
      private Category _localveCategory;
      private Category _clusterveCategory;
      private Category _diskCategory;
      private VEListener _localveListener = null;
      private VEListener _clusterveListener = null;
      private DiskListener _diskListener = null;

      /**
       * Link text written by the listeners when a matching volume element or disk appears, and
       * reset to _none when it goes away.
       */
      private String _volumeLink;
      private String _diskLink;

      /**
       * Text shown when no volume, disk, device or cluster applies; _noServer is the equivalent
       * for the server field.
       */
      private String _none;
      private String _noServer;

      /**
       * Two-column table of rank and server node, rebuilt from the same indexed _CXFSFSS_
       * attributes that ColumnRenderer reads.
       */
      private static class ServerTableModel
         extends ItemBasedTable {

         /**
          * Rows are read back by position, and row i of the table shows entry i of this list.
          */
         ServerList _serverList;

         public
         ServerTableModel(String headerKey, ResourceStack rs) {
            super(headerKey, rs);
           
            _serverList = new ServerList();
         }

         /**
          * Column 0 gives the rank as a string and column 1 the node name; any other column goes
          * to the superclass.
          */
         public Object
         getValueAt(int rowIndex, int columnIndex) {

           if (columnIndex == 0) {
               return Integer.toString(_serverList.rankAt(rowIndex));
           } else if (columnIndex == 1) {
               return _serverList.serverAt(rowIndex);
           }

           return super.getValueAt(rowIndex, columnIndex);
         }

         public Class
         getColumnClass(int columnIndex) {
            if (columnIndex == 0) {
               return Long.class;
            } else if (columnIndex == 1) {
               return String.class;
            } else {
               return super.getColumnClass(columnIndex);
            }
         }

         /**
          * The list is cleared before the null check, so setItem(null) leaves an empty table.
          */
         public void
         setItem(Item i) {

            super.setItem(i);

            _serverList.clear();

            if (i == null) {
              return;
            }

            // Load the server list.
            for (int j = 0; j < _numRows; j++) {

               String node =
                  i.getString("_CXFSFSS_NODE_" + j);

               String rankString =
                  i.getString("_CXFSFSS_RANK_" + j);

               // Rank starts at 0, but we want to display it as one based.
               int rank =
                  Integer.parseInt(rankString) + 1;

               _serverList.add(node, rank);
            }
         }
      }

      public
      AdditionalInfoRenderer() {
      }

      /**
       * Builds every component once and adds it to the panel; the render methods later only change
       * text and visibility, so this must run before any of them.
       */
      public void
      initializeAdditionalInfoRenderer(
         LabelComponentPanel lcp,
         ItemViewContext ivc,
         ItemViewController ivcon) {

         _rs = ivc.getResourceStack();
         _hc = ivc.getHostContext();

         _disk = ivcon.getRichTextForFieldRenderer("");
         lcp.addComponent(_disk, "XVMFilesystemCategoryRenderers.disk");

         _volume = ivcon.getRichTextForFieldRenderer("");
         lcp.addComponent(_volume, "XVMFilesystemCategoryRenderers.volume");

         _device = ivcon.getRichTextForFieldRenderer("");
         lcp.addComponent(_device, "XVMFilesystemCategoryRenderers.device");

         _server = ivcon.getRichTextForFieldRenderer("");
         lcp.addComponent(_server, "XVMFilesystemCategoryRenderers.server");

         _cluster = ivcon.getRichTextForFieldRenderer("");
         lcp.addComponent(_cluster, "XVMFilesystemCategoryRenderers." +
            "cluster");

         _none = _rs.getString("XVMFilesystemCategoryRenderers.none");

         _noServer = _rs.getString("XVMFilesystemCategoryRenderers.noServer");

         _force = new RLabel(_rs, "ItemView.values");
         lcp.addComponent(_force, "XVMFilesystemCategoryRenderers.force");

         // The server table and machine table exist only on clusterable hosts; elsewhere both stay
         // null and the CXFS-only code skips them.
         if (CommonVerifier.serverIsClusterable(_hc)) {

            _serverTable = new ServerTableModel(
               "XVMFilesystemCategoryRenderers.serverTable",
               _rs);
            _serverPanel = _serverTable.createTable(true);
   
            lcp.addComponent(_serverPanel,
               "XVMFilesystemCategoryRenderers.serverTable");

            // If the machine table can't be built, the error is logged and _fsMachines stays null,
            // so the rest of the renderer works without it.
            try {
               _fsMachines =
                  new CommonRenderers.FsMachinesItemTable(_hc, ivcon, _rs);

               lcp.addComponent(_fsMachines.getItemTablePanel(),
                  "CommonRenderers.machineTable");

            } catch (ItemTableException exc) {
               Log.fatal("Got an ItemTableException: " + exc);
            }

         } else {
            _fsMachines = null;
            _serverTable = null;
         }

         _mountNew = new RLabel(_rs, "ItemView.values");
         lcp.addComponent(_mountNew, "XVMFilesystemCategoryRenderers." +
            "mountNew");
      }

      /**
       * The machine table is started here and stopped in renderInfoBlank; refreshes go straight to
       * renderInfoAgain, so they don't start it again.
       */
      public void
      renderInfo(Item i) {

         if (_fsMachines != null) {
            _fsMachines.start();
         }

         renderInfoAgain(i);
      }

      public void
      renderInfoAgain(Item i) {

         Attribute attr;

         // Both tables are pointed at the new item first, so they refresh even when the fields
         // below are hidden.
         if (_serverTable != null) {
            _serverTable.setItem(i);
         }

         if (_fsMachines != null) {
            _fsMachines.fsChanged(i);
         }

         //
         // look for volumes.
         //
         boolean hasVolume = false;
         // An item has either a volume or a disk link, never both: the disk test runs only when
         // there is no volume attribute, and it needs a name of the form /dev/dsk/...s0.
         boolean isDisk = false;
         attr = i.getAttr("volume");
         if (attr != null) {

            hasVolume = true;

         } else {

            String name = i.getString("name");

            if (name.startsWith("/dev/dsk/") &&
               name.endsWith("s0")) {

               isDisk = true;
            }
         }

         // The disk field is shown only for names of that form.
         _disk.setVisible(isDisk);

         //
         // get rid of any old links
         //
         if (_localveListener != null) {
            // Old listeners must be removed before new ones are added; otherwise a listener for
            // the previous item could keep rewriting the volume or disk link.
            _localveCategory.removeCategoryListener(_localveListener);
            _localveListener = null;
         }
         if (_clusterveListener != null) {
            _clusterveCategory.removeCategoryListener(_clusterveListener);
            _clusterveListener = null;
         }
         if (_diskListener != null) {
            _diskCategory.removeCategoryListener(_diskListener);
            _diskListener = null;
         }

         // create and register a listener for these categories

         if (hasVolume) {

            // The volume may be reported by either the local or the cluster volume element
            // category, so both are watched and each listener links into its own category.
            _localveCategory =
               _hc.getCategory("com.dravotec.xvmgr.category." +
               "LocalVolumeElementCategory");

            _clusterveCategory =
               _hc.getCategory("com.dravotec.xvmgr.category." +
               "ClusterVolumeElementCategory");

            _diskCategory = null;

         } else if (isDisk) {

            _localveCategory = null;
            _clusterveCategory = null;

            _diskCategory =
               _hc.getCategory("com.dravotec.xvmgr.category." +
               "DiskCategory");
         }

         // Links start as _none and are replaced only when a listener's itemAdded sees the
         // matching item, so an unmatched item keeps showing _none.
         _volumeLink = _none;
         _diskLink = _none;
         _volume.setText(_volumeLink);
         _disk.setText(_diskLink);

         if (hasVolume) {

            // Not null here, since hasVolume was set only when this attribute exists.
            attr =
               i.getAttr("volume");
            if (Log.isLevelOn(2)) {
               Log.debug(CLASS_NAME, "FS_VOLUME is " +
                  attr.stringValue());
            }

            // Both listeners look for the same volume name and differ only in the category their
            // link points to.
            _localveListener =
               new VEListener(this, attr.stringValue(),
                  "com.dravotec.xvmgr.category." +
                  "LocalVolumeElementCategory");

            _localveCategory.addCategoryListener(_localveListener);

            _clusterveListener =
               new VEListener(this, attr.stringValue(),
                  "com.dravotec.xvmgr.category." +
                  "ClusterVolumeElementCategory");

            _clusterveCategory.addCategoryListener(_clusterveListener);

         } else if (isDisk) {

            attr =
               i.getAttr("name");
            if (Log.isLevelOn(2)) {
               Log.debug(CLASS_NAME, "FS_NAME is " +
                  attr.stringValue());
            }

            // The full device name is passed; DiskListener strips the prefix and suffix itself.
            _diskListener =
               new DiskListener(this, attr.stringValue());

            _diskCategory.addCategoryListener(_diskListener);
         }

         long flags = 0;
         attr = i.getAttr("flags");
         if (attr != null) {
            flags = attr.longValue();
         }

         // Based on CXFS flags, show/hide various fields.
         if ((flags & XVM.ItemAttrValues.FS_FLAG_CXFS_FS) != 0) {

            if (_fsMachines != null) {
               _fsMachines.getItemTablePanel().setVisible(true);
            }

            if (_serverTable != null) {
               _serverPanel.setVisible(true);
            }

            String localStatus = null;
            attr = i.getAttr("_CXFSFS_DFLT_LOCAL_STATUS");
            if (attr != null) {
               localStatus = attr.stringValue();
            }
            // A missing or empty value falls back to "disabled", which becomes the suffix of the
            // resource key. Example: "enabled" looks up
            // XVMFilesystemCategoryRenderers.mountNew.enabled.
            if (localStatus == null || localStatus.length() == 0) {
               localStatus = "disabled";
            }
            _mountNew.setText(
               _rs.getString("XVMFilesystemCategoryRenderers.mountNew." +
               localStatus));

            boolean force = false;
            attr = i.getAttr("_CXFSFS_FORCE");
            if (attr != null) {
               force = attr.booleanValue();
            }
            // The force flag picks the key suffix true or false, so both keys must be in the
            // resource stack.
            _force.setText(
               _rs.getString("XVMFilesystemCategoryRenderers.force." +
               (force ? "true" : "false")));

            _mountNew.setVisible(true);
            _force.setVisible(true);
            _cluster.setVisible(true);
            _server.setVisible(true);
            _device.setVisible(true);

            attr = i.getAttr("_CXFSFS_DEVNAME");
            if (attr != null) {
               _device.setText(attr.stringValue());
            } else {
               _device.setText(_none);
            }

            // An empty cluster name counts as none, just like a missing one.
            attr = i.getAttr("_CLUSTER");
            if (attr != null && attr.stringValue().length() > 0) {

               Log.debug(CLASS_NAME, "CLUSTER is " +
                  attr.stringValue());

               // Builds a link that opens the cluster in the cluster category with its name as the
               // selector; quoteString is applied to both the URL and the link text.
               _cluster.setText("<A HREF=" +
                  RichTextComponent.
                     quoteString(ItemView.createURLToLaunch(
                     "com.dravotec.clmgr.category.ClusterCategory",
                     attr.stringValue())) +
                  ">" +
                  RichTextComponent.quoteString(i.getString("_CLUSTER")) +
                  "</A>");

            } else {
               _cluster.setText(_none);
            }

            attr = i.getAttr("_CLUSTER_FS_SERVER_NODE_");
            if (attr != null && attr.stringValue().length() != 0) {

               Log.debug(CLASS_NAME, "SERVER is " +
                  attr.stringValue());

               // Same link form as the cluster link, pointing at the machine category with the
               // server node as the selector.
               _server.setText("<A HREF=" +
                  RichTextComponent.
                     quoteString(ItemView.createURLToLaunch(
                     "com.dravotec.clmgr.category.MachineCategory",
                     attr.stringValue())) + ">" +
                  RichTextComponent.quoteString(attr.stringValue()) +
                  "</A>");

            } else {
               _server.setText(_noServer);
            }

            // For CXFS the volume row is always shown, even when the item has no volume and shows
            // _none.
            _volume.setVisible(true);

         } else {

            //
            // turn off cxfs fields
            //
            _volume.setVisible(hasVolume);

            if (_fsMachines != null) {
               _fsMachines.getItemTablePanel().setVisible(false);
            }
            if (_serverTable != null) {
               _serverPanel.setVisible(false);
            }

            _mountNew.setVisible(false);
            _force.setVisible(false);
            _cluster.setVisible(false);
            _server.setVisible(false);
            _device.setVisible(false);
         }
      }

      /**
       * Undoes renderInfo and renderInfoAgain: stops the machine table, empties the server table,
       * clears and hides the fields and unregisters all listeners.
       */
      public void
      renderInfoBlank() {
         if (_fsMachines != null) {
            _fsMachines.getItemTablePanel().setVisible(false);
            _fsMachines.stop();
         }

         if (_serverTable != null) {
            _serverPanel.setVisible(false);
            _serverTable.setItem(null);
         }

         _mountNew.setVisible(false);
         _mountNew.setText("");

         _force.setVisible(false);
         _force.setText("");

         _volume.setText("");
         _disk.setText("");
         _cluster.setText("");
         _server.setText("");
         _device.setText("");

         // After the listener is removed, the category reference is cleared as well, so the next
         // renderInfoAgain starts with no leftover pairs.
         if (_localveListener != null) {
            _localveCategory.removeCategoryListener(_localveListener);
         }

         _localveCategory = null;
         _localveListener = null;

         if (_clusterveListener != null) {
            _clusterveCategory.removeCategoryListener(_clusterveListener);
         }

         _clusterveCategory = null;
         _clusterveListener = null;

         if (_diskListener != null) {
            _diskCategory.removeCategoryListener(_diskListener);
         }

         _diskCategory = null;
         _diskListener = null;

         _volume.setVisible(false);
         _disk.setVisible(false);
         _cluster.setVisible(false);
         _server.setVisible(false);
         _device.setVisible(false);
      }

      /**
       * Watches one volume element category for the element whose name matches the filesystem's
       * volume and writes its link into the renderer. The renderer is passed in because this
       * nested class is static.
       */
      private static class VEListener
         extends CategoryAdapter {

         /**
          * Running count of matching elements added minus removed; the assertions expect it to
          * stay at 0 or 1.
          */
         private int _numVEs;
         private String _volumeName;
         private String _categoryName;
         private final AdditionalInfoRenderer renderer;

         public
         VEListener(AdditionalInfoRenderer renderer,
            String volumeName, String categoryName) {
            this.renderer = renderer;
            _numVEs = 0;
            _volumeName = volumeName;
            _categoryName = categoryName;

            Log.debug(CLASS_NAME, "looking for "+ _volumeName);
         }

         /**
          * A match needs type equal to VE_TYPE_VOLUME and a name exactly equal to the volume name;
          * a missing type or name attribute never matches.
          */
         private boolean
         isOurVE(Item i) {

            Attribute attr;

            attr = i.getAttr("type");
            if (attr == null) {
               return false;
            }

            // only volume elements of type 0
            if (attr.longValue() != XVM.ItemAttrValues.VE_TYPE_VOLUME) {
               return false;
            }

            attr = i.getAttr("name");
            if (attr == null) {
               return false;
            }

            if (Log.isLevelOn(2)) {
               Log.debug(CLASS_NAME, "checking " +
                  attr.stringValue());
            }

            if (!attr.stringValue().equals(_volumeName)) {
               return false;
            }

            return true;
         }

         /**
          * Sets the volume link to the matched element, using the category this listener was built
          * for and the element's selector.
          */
         public void
         itemAdded(Item i) {

            if (!isOurVE(i)) {
               return;
            }

            _numVEs++;

            Log.assertTrue(_numVEs <= 1,
               "more than one volume for a filesystem!");

            renderer._volumeLink = "<A HREF=" +
               RichTextComponent.quoteString(ItemView.createURLToLaunch(
               _categoryName,
               i.getSelector())) + ">" +
               RichTextComponent.quoteString(XVM.getQualifiedName(i)) +
               "</A>";

            renderer._volume.setText(renderer._volumeLink);
         }

         /**
          * Removing the matched element resets both the stored link and the shown text to _none.
          */
         public void
         itemRemoved(Item i) {

            if (!isOurVE(i)) {
               return;
            }

            _numVEs--;

            Log.assertTrue(_numVEs >= 0,
               "fewer than zero volumes for a filesystem!");

            renderer._volumeLink = renderer._none;
            renderer._volume.setText(renderer._none);
         }

      }; /* VEListener */

      /**
       * Watches the disk category for the disk that belongs to a /dev/dsk/...s0 filesystem name
       * and writes its link into the renderer.
       */
      private static class DiskListener
         extends CategoryAdapter {

         private int _numDisks;
         private String _diskName;
         private final AdditionalInfoRenderer renderer;

         public
         DiskListener(AdditionalInfoRenderer renderer, String diskName) {

            this.renderer = renderer;
            _numDisks = 0;
            _diskName = diskName;

            // The same prefix and suffix test that renderInfoAgain applied before it created this
            // listener.
            Log.assertTrue(_diskName.startsWith("/dev/dsk/") &&
               _diskName.endsWith("s0"),
               _diskName +
               " does not start with /dev/dsk/ or end with s0");

            // strip leading "/dev/dsk/" and trailing "s0"
            _diskName = _diskName.substring(9, _diskName.length() - 2);

            Log.debug(CLASS_NAME, "looking for "+ _diskName);
         }

         /**
          * A match needs type DISK_TYPE_UNLABELED and a name that is exactly the stripped name
          * plus "vol"; a missing type or name never matches.
          */
         private boolean
         isOurDisk(Item i) {

            Attribute attr;

            attr = i.getAttr("type");
            if (attr == null) {
               return false;
            }

            // only items of type 3
            if (attr.longValue() != XVM.ItemAttrValues.DISK_TYPE_UNLABELED) {
               return false;
            }

            attr = i.getAttr("name");
            if (attr == null) {
               return false;
            }

            String diskName = attr.stringValue();

            if (Log.isLevelOn(2)) {
               Log.debug(CLASS_NAME, "testing " +
                  diskName);
            }

            // The three tests together require an exact match. Example: with _diskName abc, only
            // abcvol passes; abcxvol fails the length test and xabvol fails the indexOf test.
            if (diskName.endsWith("vol") &&
               diskName.length() == _diskName.length() + 3 &&
               diskName.indexOf(_diskName) == 0) {
               return true;
            }

            return false;
         }

         /**
          * Sets the disk link to the matched disk, always within the disk category, using its
          * selector and qualified name.
          */
         public void
         itemAdded(Item i) {

            if (!isOurDisk(i)) {
               return;
            }

            _numDisks++;

            Log.assertTrue(_numDisks <= 1,
               "more than one disk for a filesystem!");

            renderer._diskLink = "<A HREF=" +
               RichTextComponent.quoteString(ItemView.createURLToLaunch(
               "com.dravotec.xvmgr.category.DiskCategory",
               i.getSelector())) + ">" +
               RichTextComponent.quoteString(XVM.getQualifiedName(i)) +
               "</A>";

            renderer._disk.setText(renderer._diskLink);
         }

         /**
          * Removing the matched disk resets both the stored link and the shown text to _none.
          */
         public void
         itemRemoved(Item i) {

            if (!isOurDisk(i)) {
               return;
            }

            _numDisks--;

            Log.assertTrue(_numDisks >= 0,
               "fewer than zero disks for a filesystem!");

            renderer._diskLink = renderer._none;
            renderer._disk.setText(renderer._none);
         }

      }; /* DiskListener */

   }; /* AdditionalInfoRenderer */

}; /* XVMFilesystemCategoryRenderers */
