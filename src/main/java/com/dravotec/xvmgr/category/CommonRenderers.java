/*
 * Shared helpers: a set-style comparison of two Hashtables, a renderer that turns an item's
 * machine or cluster into a rich-text link, and FsMachinesItemTable, a table of this product's
 * machines in one filesystem's cluster. fsChanged reads the filesystem item into a status string,
 * two flags and two name sets. If any of them differs from what is saved, it stores all of them
 * and refilters FsMachineCategory. Its filterItem reads those saved fields through its owner to
 * choose which machines pass and what status and MOUNTABLE value each gets. start and stop attach
 * the filtered category to the table or detach it.
 */
package com.dravotec.xvmgr.category;

import com.dravotec.clmgr.ThisProductTester;
import com.dravotec.sysadm.category.FilteredCategory;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemTable;
import com.dravotec.sysadm.ui.ItemTableException;
import com.dravotec.sysadm.ui.ItemView;
import com.dravotec.sysadm.ui.ItemViewController;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Methods and/or classes shared by different types of categories.  These are
 * pretty specific.  Move them to more useful files as they become better
 * organized.
 */
public class CommonRenderers implements XVM.CXFS {

    /**
     * Used as the tag for the Log.debug calls in fsChanged.
     */
    private static final String CLASS_NAME = "CommonRenderers";

    // true if both tables hold the same keys with equal values
    public static boolean
      hashEqual(
        Hashtable ht1,
        Hashtable ht2) {
      String skey;

      // With equal sizes, checking that every key of ht1 is in ht2 with an equal value is enough
      // to prove the tables equal, so the loop never walks ht2. Example: {a=1} against {a=1, b=2}
      // returns false here.
      if (ht1.size() != ht2.size()) {
        return false;
      }

      for (Enumeration e = ht1.keys(); e.hasMoreElements();) {
        skey = (String) e.nextElement();
        if (! ht2.containsKey(skey)) {
          return false;
        }
        // Values are compared too, not only keys, so callers that store positions as values see a
        // reordering as a difference.
        if (! ht2.get(skey).equals(ht1.get(skey))) {
          return false;
        }
      }
      return true;

    } // hashEqual()

    /**
     * Return the rich text representation of the scope of the object
     * referenced by item, something like "cluster" or
     * "machine of cluster".  It is general enough to be used by renderers
     * for different categories.
     */
    static String renderScope(Item item, ResourceStack rs) {

        // An item with a _MACHINE attribute is scoped to a machine and links to the
        // MachineCategory view by _MACHINE_OBJECT_ID. Any other item links to its cluster by
        // _CLUSTER_OBJECT_ID. The link is the single argument substituted into the resource
        // format.
        if (item.getAttr("_MACHINE") != null) {
                return MessageFormat.format(
                        rs.getString("CommonRenderers.renderScope.machine"),
                        new String[] {
                            "<A HREF=" + RichTextComponent.quoteString(ItemView.createURLToLaunch("com.dravotec.clmgr.category.MachineCategory", item.getString("_MACHINE_OBJECT_ID"))) +
                            ">" +
                            RichTextComponent.quoteString(item.getString("_MACHINE")) +
                            "</A>"
                        });
        } else {
                return MessageFormat.format(
                        rs.getString("CommonRenderers.renderScope.cluster"),
                        new String[] {
                            "<A HREF=" + RichTextComponent.quoteString(ItemView.createURLToLaunch("com.dravotec.clmgr.category.ClusterCategory", item.getString("_CLUSTER_OBJECT_ID"))) +
                            ">" +
                            RichTextComponent.quoteString(item.getString("_CLUSTER")) +
                            "</A>"
                        });
        }

    } // renderScope()

  static class FsMachinesItemTable {
    // table that holds the filesystem's machines
    private ItemTable _it;

    // the machines of the filesystem's cluster:
    private FilteredCategory _fsMachineCategory;

    /**
     * Names of the machines that mount the filesystem (the clients plus the server node), each
     * mapped to its position in the parsed list. filterItem only tests the keys, but hashEqual
     * also compares the positions, so the same clients in a new order count as a change.
     */
    private Hashtable _machines;
    /**
     * Names from the filesystem's explicit disabled-node list or enabled-node list, chosen by
     * _mountNew; each name is both key and value.
     */
    private Hashtable _clientNodes;
    private String _status;
    private boolean _isEnabled;
    /**
     * Starts false, while fsChanged treats a missing default-local attribute as true, so a first
     * item without that attribute still counts as changed.
     */
    private boolean _mountNew;
    private String _cluster;

    /**
     * Static and shared by every table; any machine that fails this test is dropped before the
     * cluster check.
     */
    private static final ItemTester  _thisTester = new ThisProductTester();
    private static final String MOUNTABLE = "MOUNTABLE";


    public FsMachinesItemTable(
      HostContext hc,
      ItemViewController ivctl,
      ResourceStack rs)
        throws ItemTableException {

      // Initialize one instance of each locally:
      _machines = new Hashtable(1);
      _clientNodes = new Hashtable(1);
      _status = "";
      _cluster = "";

      _it = ItemTable.createItemTable(
        hc,
        "com.dravotec.clmgr.category.MachineCategory",
        "com.dravotec.xvmgr.category.FsMachineP",
        rs.getInt("CommonRenderers.FsMachinesTable.rows"),
        ivctl.getTaskLaunchRequestListener(),
        ivctl.getItemViewLaunchRequestListener());

      _fsMachineCategory =
        new FsMachineCategory(FsMachinesItemTable.this, hc);
    }

    public JPanel
      getItemTablePanel() {
      return _it.getItemTablePanel();
    }


    /* category of this product's machines in the filesystem's cluster,
     * each marked with its mount status and whether it may mount:
     */

    private static class FsMachineCategory
      extends FilteredCategory {

      private final FsMachinesItemTable owner;

      public FsMachineCategory(
        FsMachinesItemTable fsmt,
        HostContext hc) {
        super("FsMachineCategory",
          hc.getCategory("com.dravotec.clmgr.category.MachineCategory"));
        this.owner = fsmt;
      }

      protected Item filterItem(
        Item item) {
        Attribute attr;
        String machine;
        boolean use;
        String status;

        // make sure we only get clustered machines
        if (! _thisTester.testItem(item).passed()) {
          return null;
        }

        // if the machine is in our cluster:
        attr = item.getAttr("_CLUSTER");
        if (attr == null) {
          return null;
        }
        if (! attr.stringValue().equals(owner._cluster)) {
          return null;
        }

        machine = item.getString("_MACHINE");

        // use comes out as mountNew XOR listed. When new nodes may mount by default, the list
        // holds exclusions. Otherwise it holds the only nodes allowed to mount.
        if (owner._mountNew) {
          if (owner._clientNodes.containsKey(machine)) {
            use = false;
          }
          else {
            use = true;
          }
        }
        else {
          if (owner._clientNodes.containsKey(machine)) {
            use = true;
          }
          else {
            use = false;
          }
        }

        // A machine that mounts the filesystem is always "UP". A machine not allowed to mount is
        // "UNKNOWN". For an allowed machine, a CAM_STATUS_CX of "UP" becomes "DOWN" when the
        // filesystem is globally enabled and "UNKNOWN" otherwise; any other value is kept.
        // Example: allowed, not mounted, CAM_STATUS_CX "UP", global disabled gives "UNKNOWN".
        status = item.getString("CAM_STATUS_CX");
        if (owner._machines.containsKey(machine)) {
          status = "UP";
        }
        else {
          if (! use) {
            status = "UNKNOWN";
          }
          else {
            if (status.equals("UP")) {
              if (owner._isEnabled) {
                status = "DOWN";
              }
              else {
                status = "UNKNOWN";
              }
            }
          }
        }

        // The two computed attributes are set on the clone, which is returned in place of the item
        // that was passed in.
        item = (Item) item.clone();

        item.setString(
          "_CLUSTER_FS_STATUS_",
          status);
        item.setString(
          MOUNTABLE,
          use ? "enabled" : "disabled");

        return item;

      } // filterItem()

    } // FsMachineCategory


    public void
      fsChanged(
        Item item) {
      boolean     cxfsStatusChanged;
      boolean     clusterChanged;
      boolean     globalChanged;
      boolean     dlocalChanged;
      boolean     machinesChanged;
      boolean     clientsChanged;
      boolean     changed;
      boolean     isEnabled;
      boolean     mountNew;
      long        count;
      String      cxfsStatus;
      String      cluster;
      String      clientStr;
      String      skey;
      Attribute   attr;
      String      clientNodeAttr;
      String      listAttr;
      String      baseStr;
      Hashtable   ht;
      Hashtable   clientNodes;
      int         nn;
      int         len;
      int         start;
      int         endOfThisMount;

      // extract pertinent values and stash for later:

      changed = false;

      cxfsStatus = item.getString("CAM_STATUS");
      cxfsStatusChanged = !cxfsStatus.equals(_status);
      if (cxfsStatusChanged) {
        changed = true;
      }

      attr = item.getAttr("_CLUSTER");
      cluster = (attr == null ? "" : attr.stringValue());
      clusterChanged = !cluster.equals(_cluster);
      if (clusterChanged) {
        changed = true;
      }

      // A missing global-status attribute counts as disabled.
      attr = item.getAttr("_CXFSFS_GLOBAL_STATUS");
      isEnabled = false;
      if (attr != null) {
        isEnabled = attr.stringValue().equals(
          "enabled");
      }
      globalChanged = isEnabled != _isEnabled;
      if (globalChanged) {
        changed = true;
      }

      attr = item.getAttr("_CXFSFS_DFLT_LOCAL_STATUS");
      mountNew = true;
      if (attr != null) {
        mountNew = attr.stringValue().equals(
          "enabled");
      }
      dlocalChanged = mountNew != _mountNew;
      if (dlocalChanged) {
        changed = true;
      }

      /* client nodes could be explicately allowed/disallowed, process based
       * on defaultLocal:
       */
      ht = new Hashtable();
      // Only one list applies at a time. Example: with mountNew true and
      // _CXFSFS_NUM_DISABLED_NODES equal to 2, the names are read from _CXFSFS_DISABLED_NODE_0 and
      // _CXFSFS_DISABLED_NODE_1.
      if (mountNew) {
        clientNodeAttr =
          "_CXFSFS_NUM_DISABLED_NODES";
        baseStr =
          "_CXFSFS_DISABLED_NODE_";
      }
      else {
        clientNodeAttr =
          "_CXFSFS_NUM_ENABLED_NODES";
        baseStr =
          "_CXFSFS_ENABLED_NODE_";
      }
      count = 0;
      attr = item.getAttr(clientNodeAttr);
      if (attr != null) {
        count = attr.longValue();
      }
      for (long j = 0; j < count; ++ j) {
        skey = item.getString(baseStr + j);
        ht.put(skey, skey);
      }
      clientsChanged = !hashEqual(ht, _clientNodes);
      clientNodes = ht;
      if (clientsChanged) {
        Log.debug(CLASS_NAME, "new clientNodes list");
        changed = true;
      }

      listAttr = "_CLUSTER_FS_CLIENTS_";

      /* The usual orgy of string processing and hashtables
       * to compare arrays as if they were sets:
       */
      skey = "";
      attr = item.getAttr(listAttr);
      if (attr != null) {
        skey = attr.stringValue();
      }

      // create a hashtable from the client string
      ht = new Hashtable();
      nn = 0;
      start = 0;
      endOfThisMount = 0;
      len = skey.length();
      // Splits on commas, skips empty pieces and numbers the pieces it keeps; the loop stops once
      // a search reaches the end of the string. Example: "a,,b" gives a=0 and b=1. An empty string
      // never enters the loop.
      while (endOfThisMount != len) {
        // find the next comma
        endOfThisMount = skey.indexOf(',', start);
        if (endOfThisMount == -1) {
          endOfThisMount = len;
        }
        if (endOfThisMount > start) {
          clientStr = skey.substring(start, endOfThisMount);
          ht.put(clientStr, new Integer(nn));
          ++ nn;
        }
        start = endOfThisMount + 1;
      }
      // add in the server node
      attr = item.getAttr(
        "_CLUSTER_FS_SERVER_NODE_");
      // The server gets the next position; if it is also listed as a client, this put replaces
      // that client's position.
      if (attr != null) {
        ht.put(
          attr.stringValue(),
          new Integer(nn));
      }
      machinesChanged = !hashEqual(ht, _machines);
      if (machinesChanged) {
        Log.debug(CLASS_NAME, "new machines list");
        changed = true;
      }

      // All saved fields are replaced together and only on a change, because filterItem reads them
      // all during the refilter and an unchanged item causes no refilter.
      if (changed) {
        // save these off for the next change
        _status = cxfsStatus;
        _cluster = cluster;
        _isEnabled = isEnabled;
        _machines = ht;
        _mountNew = mountNew;
        _clientNodes = clientNodes;

        // get the server to broadcast the appropriate changes:
        _fsMachineCategory.refilter();
      }
    } // fsChanged()


    /**
     * Detaching leaves the filtered category and the saved fields alone, so a later start shows
     * the machines as of the last fsChanged.
     */
    public void
      stop() {
      // zap old info:
      _it.setCategory(null);
    } // stop()


    public void
      start() {
      _it.setCategory(_fsMachineCategory);
    } // start()

  } // FsMachinesItemTable

} // class CommonRenderers
