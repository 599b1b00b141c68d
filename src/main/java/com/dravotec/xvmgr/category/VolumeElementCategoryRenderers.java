package com.dravotec.xvmgr.category;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.FilteredCategory;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemTable;
import com.dravotec.sysadm.ui.ItemTableContext;
import com.dravotec.sysadm.ui.ItemTableException;
import com.dravotec.sysadm.ui.ItemView;
import com.dravotec.sysadm.ui.ItemViewContext;
import com.dravotec.sysadm.ui.ItemViewController;
import com.dravotec.sysadm.ui.LabelComponentPanel;
import com.dravotec.sysadm.ui.NameRenderer;
import com.dravotec.sysadm.ui.RLabel;
import com.dravotec.sysadm.ui.RenderedObjectListener;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
    Provides the renderers for the data represented in the
    VolumeElementCategory and XVMVolumeCategory.
    */
public class VolumeElementCategoryRenderers {

    private static final String CLASS_NAME = "VolumeElementCategoryRenderers";

    // types of tables we have in our panel
    private static final String SNAPSHOT = "Snapshot";
    private static final String BASE = "BaseVolume";
    private static final String CHILDREN = "Children";

    /**
     * The directory where a filesystem in a cluster is located.
     */
    private static final String CLUSTER_XVM_DIR = "/dev/cxvm/";

    /**
	 * The name renderer for the Category.
     */
    public static class XVMNameRenderer extends NameRenderer {
        /**
         * The full category name.
         */
        private String _fullCategoryName;

        public XVMNameRenderer(final String categoryName,
                               final ResourceStack rs,
                               final HostContext hc) {
            super(categoryName, rs, hc);
            _fullCategoryName = categoryName;
        }

        /**
         * Create the name.
         *
         * @param   item    The item.
         * @param   clo     The client object.
         * @return  Returns the name.
         */
        public String createName(final Item item, final Object clo) {
            // The client object is not used; the name depends on the item alone.
            return(XVM.getQualifiedName(item));
        }

        /**
         * Implementation of the create category name method in
         * the NameRenderer class.
         */
        public String createCategoryName(final Object clO) {

            // Returns the category name given at construction unchanged, whatever the client
            // object is.
            return(_fullCategoryName);
        }
    }

    /**
     * For displaying an item table in the Additional Info panel of
     * the XVMVolume Category, this class does the work of making a
     * filtered category for the vol_obj_t, and then creating and
     * updating an item table.
     */
    public static class VETable {

		// associated item table
        private ItemTable _it;

        // associated category of the top-panel items
        private FilteredCategory _VECategory;

        // so we don't have to keep looking into _ve
        private Hashtable _snapshots = new Hashtable(1);
        private Hashtable _basevols = new Hashtable(1);

        // current item associated with the item view this controls
        private Item _ve;

        /**
         * Filtered category for selecting the right children.
         */
        private static class VECategory extends FilteredCategory {
            /**
             * Table controller.
             */
            private final VETable table;

            /**
             * Construction.
             *
             * @param   table   The controller
             * @param   hc      The host context
             * @param   catPath The category to filter.
             */
            public VECategory(final VETable table,
                              final HostContext hc,
                              final String catPath) {
                super("VECategory", hc.getCategory(catPath));
                this.table = table;
            }

            /**
             * Return the item to keep in the filtered category,
             * or <code>null</code> to cull it out.
             *
             * @param   item    The item to consider.
             * @return  A copy of the item with its slot position,
             *          or <code>null</code> if it is not a child.
             */
            protected Item filterItem(final Item item) {
                Item clone = null;
                Attribute at;

                // see if the item is any name
                String s = item.getSelector();
                // Types 0 and 1 are the volume and subvolume codes used in renderInfo. For those
                // elements any selector starting with "!" is culled, both the candidate item here
                // and matching child slots below. table._ve must already be set by veChanged
                // before this category filters.
                long ltype = table._ve.getLong("type");

                if (s.startsWith("!")
                    && (ltype == XVM.ItemAttrValues.VE_TYPE_VOLUME || ltype == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME)) {
                    return(null);
                }

                // A missing numSlots attribute counts as zero slots, so no item passes the filter.
                at = table._ve.getAttr("numSlots");
                long numSlots = (at == null) ? 0 : at.longValue();

                for (int i = 0; i < numSlots; i++) {
                    String childSelector = table._ve.getString("child_" + i);

                    if (childSelector.startsWith("!")
                        && (ltype == XVM.ItemAttrValues.VE_TYPE_VOLUME
                            || ltype == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME)) {

                        continue;
                    } else if (s.equals(childSelector) == false) {
                        continue;
                    }

                    // The kept item is a clone carrying the index of the matching slot in
                    // "slotPos", and the first matching slot wins. For example, with numSlots 3
                    // and child_1 equal to the item's selector, the clone gets slotPos 1.
                    clone = (Item) item.clone();
                    clone.setLong("slotPos", i);

                    return(clone);
                }

                return(null);
            }
        }

        /**
         * Filter table category where the items in the
         * table are limited to the snapshots of the
         * current volume element.
         */
        private static class Snapshots extends FilteredCategory {
            /**
             * Table controller.
             */
            private final VETable table;

            /**
             * Construction.
             *
             * @param   table   The controller
             * @param   hc      The host context
             * @param   catPath The category to filter.
             */
            public Snapshots(final VETable table,
                             final HostContext hc,
                             final String catPath) {
                super("Snapshots", hc.getCategory(catPath));
                this.table = table;
            }

            /**
             * Return the item to keep in the filtered category,
             * or <code>null</code> to cull it out.
             *
             * @param   item    The item to consider.
             * @return  The item if it is a snapshot, or
             *          <code>null</code> otherwise.
             */
            protected Item filterItem(final Item item) {
                // The selector set is built lazily from the current element on the first item
                // after veChanged clears it, then reused for the rest of the refilter. With
                // numSnapshots 0 it stays empty, so it is rebuilt, to nothing, for every item and
                // every item is culled.
                if (table._snapshots.isEmpty()) {
                    int max = (int) table._ve.getLong("numSnapshots");

                    for (int i = 0; i < max; i++) {
                        String snapSelector = table._ve.getString("snapshot_"
                                                                  + i);
                        // Each selector is stored as both key and value. contains() below searches
                        // values, so storing it as a value is what makes the lookup match.
                        table._snapshots.put(snapSelector, snapSelector);
                    }
                }

                if (table._snapshots.contains(item.getSelector()) == true) {
                    return(item);
                } else {
                    return(null);
                }
            }
        }

        /**
         * Filter table category that limits the items to the base volumes listed in the current
         * element's base_ attributes.
         */
        private static class BaseVols extends FilteredCategory {
            /**
             * Table controller.
             */
            private final VETable table;

            /**
             * Construction.
             *
             * @param   table   The controller
             * @param   hc      The host context
             * @param   catPath The category to filter.
             */
            public BaseVols(final VETable table,
                            final HostContext hc,
                            final String catPath) {
                super("BaseVols", hc.getCategory(catPath));
                this.table = table;
            }

            /**
             * Return the item to keep in the filtered category,
             * or <code>null</code> to cull it out.
             *
             * @param   item    The item to consider.
             * @return  The item if it is a base volume, or
             *          <code>null</code> otherwise.
             */
            protected Item filterItem(final Item item) {
                // Same lazy scheme as Snapshots, using numBases and the base_ attributes of the
                // current element.
                if (table._basevols.isEmpty()) {
                    int max = (int) table._ve.getLong("numBases");

                    for (int i = 0; i < max; i++) {
                        String baseVolSelector = table._ve.getString("base_" + i);
                        table._basevols.put(baseVolSelector, baseVolSelector);
                    }
                }

                if (table._basevols.contains(item.getSelector())) {
                    return(item);
                } else {
                    return(null);
                }
            }
        }

        /**
         * Construct a table.
         *
         * @param   hc      The host context
         * @param   ivc     The item view controller
         * @param   rs      The resource stack
         * @param   path    The category to filter.
         * @param   kind    The kind of item table (CHILDREN, SNAPSHOT, or BASE)
         * @exception   ItemTableException
         *              On an error creating the item table
         */
        public VETable(final HostContext hc,
                       final ItemViewController ivc,
                       final ResourceStack rs,
                       final String path,
                       final String kind)
            throws ItemTableException {

            // kind is matched by reference, so only the CHILDREN, SNAPSHOT and BASE constants
            // select a branch. The snapshot and base tables share the SNAPSHOT table layout and
            // the snapshotsRows row count; only their filter differs.
            if (kind == CHILDREN) {
                _it = ItemTable.createItemTable(hc,
                                                path,
                                                path + "P",
                                                CHILDREN,
                                                rs.getInt("VolumeElementCategoryRenderers.childrenRows"),
                                                ivc.getTaskLaunchRequestListener(),
                                                ivc.getItemViewLaunchRequestListener());

                // The filters read _ve, which stays null until veChanged is first called.
                _VECategory = new VECategory(this, hc, path);
            } else {
                _it = ItemTable.createItemTable(hc,
                                                path,
                                                path + "P",
                                                SNAPSHOT,
                                                rs.getInt("VolumeElementCategoryRenderers.snapshotsRows"),
                                                ivc.getTaskLaunchRequestListener(),
                                                ivc.getItemViewLaunchRequestListener());

                if (kind == SNAPSHOT) {
                    _VECategory = new Snapshots(this, hc, path);
                } else if (kind == BASE) {
                    _VECategory = new BaseVols(this, hc, path);
                }
            }
        }

        /**
         * Get the component to display.
         */
        public JPanel getItemTablePanel() {
            return(_it.getItemTablePanel());
        }

        /**
         * Tell the table that a new volume has been selected
         * in the top panel of the ItemView, so it can refresh
         * its contents.
         *
         * @param   item    The new item
         */
        public void veChanged(final Item item) {
            // update our item
            _ve = item;

            // update the table

            _snapshots.clear();
            // Both caches are cleared whatever kind this table is, so the next refilter rebuilds
            // them from the new item.
            _basevols.clear();

            // Runs only after the new item and the cleared caches are in place, because the
            // filters read both.
            _VECategory.refilter();
        }

        /**
         * Get rid of our category so that other items may be
         * viewed by the category.
         */
        public void stop() {
            // With its category detached the table shows nothing until start() is called again.
            _it.setCategory(null);
        }

        /**
         * Make us the category again.
         */
        public void start() {
            _it.setCategory(_VECategory);
        }
    }

    /**
     * Provides a class that renders those fields that aren't pure
     * attributes from items.
     *
     */
    public static class AdditionalInfoRenderer {

        private HostContext _hc;
        private ResourceStack _rs;

        private String _categoryName;

        // the additional info
        private RichTextComponent _filesystem;
        private RLabel _uid;
        private RLabel _gid;
        private RLabel _mode;
        private RLabel _startBlock;
        private RLabel _readPolicy;
        private RLabel _slots;
        private RLabel _stats;
        private RLabel _stripeUnit;
        private RLabel _slotLabel;

        private RLabel _primary;
        private RLabel _norevive;
        private RLabel _revivestart;
        private RLabel _reviveend;
        private RLabel _revivepct;

        private RichTextComponent _baseVol;
        private RichTextComponent _repVol;
        private RichTextComponent _physvol;

        // selectors for the base volume and repository
        private String _baseSel;
        private String _repSel;
        private NameRenderer _nameRenderer;

        // item table of children
        private VETable _veTable;
        private VETable _snapshotTable;
        private VETable _baseTable;

        private String _baseVolLink;
        private String _repVolLink;
        private String _physvolLink;

        private Category _diskCategory;
        private DiskListener _diskListener = null;
        private String _filesystemLink;
        private Category _filesystemCategory;
        private FilesystemListener _filesystemListener = null;

        private LabelComponentPanel _panel;
        // this is the Item View Context used for associating the additional info components with the item view.
        private ItemViewContext _ivc;

        private String _true;
        private String _false;

        private String _rr;
        private String _seq;

        // some various messages.
        private String _empty;
        private String _na;
        private String _none;
        private String _unknown;
        private String _notreviving;
        private String _revivepctfmt;

        private String _internal; // text for internal volumes

        /**
         * Listener for name changes to the base volume.
         */
        private RenderedObjectListener _baseListener = new RenderedObjectListener() {
                // Rebuilt whenever the name renderer reports a name for the base volume. The URL
                // and the name are quoted before they are placed in the rich-text anchor.
                public void renderedObjectChanged(String categoryName, String selector, Object name) {
                    // create a link
                    _baseVolLink = "<A HREF="
                        + RichTextComponent.quoteString(ItemView.createURLToLaunch(categoryName, selector))
                        + ">"
                        + RichTextComponent.quoteString((String) name)
                        + "</A>";
                    _baseVol.setText(_baseVolLink);
                }
            };

        /**
         * Listener for name changes to the repository.
         */
        private RenderedObjectListener _repListener = new RenderedObjectListener() {
                public void renderedObjectChanged(String categoryName, String selector, Object name) {
                    // create a link
                    _repVolLink = "<A HREF="
                        + RichTextComponent.quoteString(ItemView.createURLToLaunch(categoryName, selector))
                        + ">"
                        + RichTextComponent.quoteString((String) name)
                        + "</A>";
                    _repVol.setText(_repVolLink);
                }
            };

        /**
         * Initialize the Additional Info renderer, associate all the components with
         * the top label panel.
         *
         * @param   panel   Contains the labels and components of the Additional Info panel.
         * @param   ivc     Context for controlling the ItemView.
         * @param   ivcon   The controller.
         * @param   categoryName    The name of the category.
         */
        public void initializeAdditionalInfoRenderer(LabelComponentPanel panel,
                                                     final ItemViewContext ivc,
                                                     final ItemViewController ivcon,
                                                     final String categoryName) {
            _ivc = ivc;

            _rs = _ivc.getResourceStack();
            _hc = _ivc.getHostContext();

            _panel = panel;
            _categoryName = categoryName;

            _nameRenderer = _hc.getNameRenderer(_categoryName);

            // create the item tables and add them first.
            try {
                // The tables are added before the labelled fields so they come first in the panel.
                // If a table cannot be created, Log.fatal is called and the tables after it are
                // not created.
                _veTable = new VETable(_hc, ivcon, _rs, categoryName, CHILDREN);
                panel.addComponent(_veTable.getItemTablePanel(), "VolumeElementCategoryRenderers.children");

                _snapshotTable = new VETable(_hc, ivcon, _rs, categoryName, SNAPSHOT);
                panel.addComponent(_snapshotTable.getItemTablePanel(), "VolumeElementCategoryRenderers.snapshots");

                _baseTable = new VETable(_hc, ivcon, _rs, categoryName, BASE);
                panel.addComponent(_baseTable.getItemTablePanel(), "VolumeElementCategoryRenderers.baseVols");
            } catch (ItemTableException ex) {
                Log.fatal("Got an ItemTableException: " + ex);
            }

            // add all the components to the LabelComponentPanel
            _slots = ivcon.getRLabelForFieldRenderer();
            panel.addComponent(_slots, "VolumeElementCategoryRenderers.slots");

            // Each field is created once here; afterwards it is only shown, hidden and given new
            // text.
            _physvol = ivcon.getRichTextForFieldRenderer("");
            panel.addComponent(_physvol, "VolumeElementCategoryRenderers.physvol");

            _filesystem = ivcon.getRichTextForFieldRenderer("");
            panel.addComponent(_filesystem, "VolumeElementCategoryRenderers.filesystem");

            _uid = ivcon.getRLabelForFieldRenderer();
            panel.addComponent(_uid, "VolumeElementCategoryRenderers.uid");

            _gid = ivcon.getRLabelForFieldRenderer();
            panel.addComponent(_gid, "VolumeElementCategoryRenderers.gid");

            _mode = ivcon.getRLabelForFieldRenderer();
            panel.addComponent(_mode, "VolumeElementCategoryRenderers.mode");

            _startBlock = ivcon.getRLabelForFieldRenderer();
            panel.addComponent(_startBlock, "VolumeElementCategoryRenderers.startBlock");

            _primary = ivcon.getRLabelForFieldRenderer();
            panel.addComponent(_primary, "VolumeElementCategoryRenderers.primary");

            _norevive = ivcon.getRLabelForFieldRenderer();
            panel.addComponent(_norevive, "VolumeElementCategoryRenderers.norevive");

            _revivepct = ivcon.getRLabelForFieldRenderer();
            panel.addComponent(_revivepct, "VolumeElementCategoryRenderers.revivepct");

            _revivestart = ivcon.getRLabelForFieldRenderer();
            panel.addComponent(_revivestart, "VolumeElementCategoryRenderers.revivestart");

            _reviveend = ivcon.getRLabelForFieldRenderer();
            panel.addComponent(_reviveend, "VolumeElementCategoryRenderers.reviveend");

            _readPolicy = ivcon.getRLabelForFieldRenderer();
            panel.addComponent(_readPolicy, "VolumeElementCategoryRenderers.readPolicy");

            _stripeUnit = ivcon.getRLabelForFieldRenderer();
            panel.addComponent(_stripeUnit, "VolumeElementCategoryRenderers.stripeUnit");

            _slotLabel = ivcon.getRLabelForFieldRenderer();
            panel.addComponent(_slotLabel, "VolumeElementCategoryRenderers.slotLabel");

            _stats = ivcon.getRLabelForFieldRenderer();
            panel.addComponent(_stats, "VolumeElementCategoryRenderers.stats");

            _baseVol = ivcon.getRichTextForFieldRenderer("");
            panel.addComponent(_baseVol, "VolumeElementCategoryRenderers.baseVol");

            _repVol = ivcon.getRichTextForFieldRenderer("");
            panel.addComponent(_repVol, "VolumeElementCategoryRenderers.repVol");

            // get some strings
            _true = _rs.getString("VolumeElementCategoryRenderers.true");
            _false = _rs.getString("VolumeElementCategoryRenderers.false");
            _rr = _rs.getString("VolumeElementCategoryRenderers.rr");
            _seq = _rs.getString("VolumeElementCategoryRenderers.seq");
            _empty = _rs.getString("VolumeElementCategoryRenderers.empty");
            _na = _rs.getString("VolumeElementCategoryRenderers.na");
            _none = _rs.getString("VolumeElementCategoryRenderers.none");
            _unknown = _rs.getString("VolumeElementCategoryRenderers.unknown");
            _notreviving = _rs.getString("VolumeElementCategoryRenderers.notreviving");
            _revivepctfmt = _rs.getString("VolumeElementCategoryRenderers.revivepctfmt");
            _internal = _rs.getString("VolumeElementCategoryRenderers.internal");
        }

        /**
         * Update the Additional Info components with the the new item selected.
         *
         * @param   item    The item selected for display.
         */
        public void renderInfo(final Item item) {

            // remove our listener, if there is one, even if there is a new one.
            if (_diskListener != null) {
                // Visibility is decided here, and the values are filled by renderInfoAgain.
                // renderInfoAgain can also be called alone for the same item to refresh text
                // without changing which fields show.
                _diskCategory.removeCategoryListener(_diskListener);
                _diskListener = null;
            }

            if (_filesystemListener != null) {
                _filesystemCategory.removeCategoryListener(_filesystemListener);
                _filesystemListener = null;
            }

            // see which type of VE we are displaying
            long ltype = item.getLong("type");
            // Type codes: 0 volume, 1 subvolume, 2 plex, 3 concat, 4 stripe, 5 physvol, 6 slot, 7
            // snapshot element. renderInfoAgain and the field and column renderers use the same
            // codes.
            boolean volume = (ltype == XVM.ItemAttrValues.VE_TYPE_VOLUME);
            boolean subvol = (ltype == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME);
            boolean plex = (ltype == XVM.ItemAttrValues.VE_TYPE_MIRROR);
            boolean concatv = (ltype == XVM.ItemAttrValues.VE_TYPE_CONCAT);
            boolean stripv = (ltype == XVM.ItemAttrValues.VE_TYPE_STRIPE);
            boolean physvol = (ltype == XVM.ItemAttrValues.VE_TYPE_SLICE);
            boolean slot = (ltype == XVM.ItemAttrValues.VE_TYPE_SLOT);
            boolean snapshotVE = (ltype == XVM.ItemAttrValues.VE_TYPE_COW);

            long fl = item.getLong("flags");

            // Volume flag bits: 0x20000 snapshot, 0x40000 internal, 0x80000 clone. They count only
            // when the type is volume.
            boolean snapshot = (volume && ((fl & XVM.ItemAttrValues.VE_FLAG_BASE) != 0));
            boolean internal = (volume && ((fl & XVM.ItemAttrValues.VE_FLAG_REPOSITORY) != 0));
            boolean clonevol = (volume && ((fl & XVM.ItemAttrValues.VE_FLAG_SNAPSHOT) != 0));

            // children are shown for subvols, plexes, concats, stripes, type 7 elements and non-clone volumes
            if ((volume && !clonevol) || subvol || plex || concatv || stripv
                || snapshotVE) {

                // The children table is started only here, and stop() is called only from
                // renderInfoBlank, so hiding the panel does not detach its category.
                _veTable.getItemTablePanel().setVisible(true);
                _veTable.start();
            } else {
                _veTable.getItemTablePanel().setVisible(false);
            }

            // filesystem is for volumes
            _filesystem.setVisible(volume);

            // uid, gid, and mode are for subvols
            _uid.setVisible(subvol);
            _gid.setVisible(subvol);
            _mode.setVisible(subvol);

            // startBlock is only for physvols
            _startBlock.setVisible(physvol);

            // Primary, Norevive, Vol Reviv: State, Percent, Start, End, Read Policy are all
            // for plexes.
            _primary.setVisible(plex);
            _norevive.setVisible(plex);
            _revivestart.setVisible(plex);
            _reviveend.setVisible(plex);
            _revivepct.setVisible(plex);
            _readPolicy.setVisible(plex);

            // stripe unit is for strips
            _stripeUnit.setVisible(stripv);

            // slot label is for slot
            _slotLabel.setVisible(slot);

            // _slots for plexes, concats, strips, and volumes.
            _slots.setVisible(plex || concatv || stripv || volume);

            // _stats is for plexes, concats, strips, and subvols.
            _stats.setVisible(plex || concatv || stripv || subvol);

            // _physvol is for physvols
            _physvol.setVisible(physvol);

            // fill in the values
            renderInfoAgain(item);
        }

        /**
         * Update the Additional Info components with the the same item as the last time.
         *
         * @param   item    The item selected for display.
         */
        public void renderInfoAgain(final Item item) {
            // see which type of VE we are displaying
            long ltype = item.getLong("type");
            boolean volume = (ltype == XVM.ItemAttrValues.VE_TYPE_VOLUME);
            boolean subvol = (ltype == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME);
            boolean plex = (ltype == XVM.ItemAttrValues.VE_TYPE_MIRROR);
            boolean concatv = (ltype == XVM.ItemAttrValues.VE_TYPE_CONCAT);
            boolean stripv = (ltype == XVM.ItemAttrValues.VE_TYPE_STRIPE);
            boolean physvol = (ltype == XVM.ItemAttrValues.VE_TYPE_SLICE);
            boolean slot = (ltype == XVM.ItemAttrValues.VE_TYPE_SLOT);
            boolean snapshotVE = (ltype == XVM.ItemAttrValues.VE_TYPE_COW);

            long fl = item.getLong("flags");

            boolean snapshot = (volume && ((fl & XVM.ItemAttrValues.VE_FLAG_BASE) != 0));
            boolean internal = (volume && ((fl & XVM.ItemAttrValues.VE_FLAG_REPOSITORY) != 0));
            boolean clonevol = (volume && ((fl & XVM.ItemAttrValues.VE_FLAG_SNAPSHOT) != 0));

            // Bit 0x2000 marks a clustered element. FieldRenderer shows it as the cluster domain;
            // here it decides which filesystem names match.
            boolean clustered = ((fl & XVM.ItemAttrValues.VE_FLAG_CLUSTER) != 0);

            // Base Volume is only shown when it's a clone volume.
            _baseVol.setVisible(clonevol);

            // Repository is shown for clone and snapshot volumes and type 7 elements
            _repVol.setVisible(clonevol || snapshot || snapshotVE);

            // refresh the item table
            if ((volume && !clonevol) || subvol || plex || concatv || stripv
                || snapshotVE) {

                // The children table is refreshed under the same condition that renderInfo uses to
                // show it.
                _veTable.veChanged(item);
            }

            // snapshots are shown for snapshot volumes and type 7 elements
            if (snapshot || snapshotVE) {
                _snapshotTable.getItemTablePanel().setVisible(true);
                _snapshotTable.start();
                _snapshotTable.veChanged(item);
            } else {
                _snapshotTable.getItemTablePanel().setVisible(false);
            }

            // show base vol stuff only for an internal volume.
            if (internal) {
                // The base table follows the internal-volume flag, while the single base volume
                // link above follows the clone flag.
                _baseTable.getItemTablePanel().setVisible(true);
                _baseTable.start();
                _baseTable.veChanged(item);
            } else {
                _baseTable.getItemTablePanel().setVisible(false);
            }

            // These defaults stay until a listener finds a match: none for the physvol and the
            // links, unknown for the filesystem.
            _physvolLink = _none;
            _filesystemLink = _unknown;

            _baseVolLink = _none;
            _repVolLink = _none;

            _physvol.setText(_physvolLink);
            _filesystem.setText(_filesystemLink);
            _baseVol.setText(_baseVolLink);
            _repVol.setText(_repVolLink);

            // for the case where we re-set the text for other fields, we should clear the listeners.
            if (_diskListener != null) {
                // Removed again because renderInfoAgain can be called without renderInfo. Without
                // this, each call would stack another listener on the category.
                _diskCategory.removeCategoryListener(_diskListener);
                _diskListener = null;
            }

            if (_filesystemListener != null) {
                _filesystemCategory.removeCategoryListener(_filesystemListener);
                _filesystemListener = null;
            }

            // attach filesystem/physvol if we have one.
            if (physvol == true) {
                if (_diskCategory == null) {
                    // The disk category is looked up once and kept until the view is blanked or a
                    // volume is shown, both of which set it to null.
                    _diskCategory = _hc.getCategory("com.dravotec.xvmgr.category.DiskCategory");
                }

                // listen for the disk holding our slice
                _diskListener = new DiskListener(this, item.getSelector());

                _diskCategory.addCategoryListener(_diskListener);

                // Only one of the disk and filesystem categories is held at a time.
                _filesystemCategory = null;
                _startBlock.setText(String.valueOf(item.getLong("startBlock")));

            } else if (volume == true) {
                if (_filesystemCategory == null) {
                    _filesystemCategory = _hc.getCategory("com.dravotec.xvmgr.category.XVMFilesystemCategory");
                }
                // The link is cleared, but the field text keeps the unknown placeholder until the
                // listener finds a filesystem.
                _filesystemLink = "";
                // Matches on the volume's name attribute, not its selector, together with the
                // clustered flag.
                _filesystemListener = new FilesystemListener(this, item.getString("name"), clustered);
                _filesystemCategory.addCategoryListener(_filesystemListener);

                _diskCategory = null;
            } else if (slot == true) {
                _slotLabel.setText(item.getValueString("slotPos"));
            } else if (subvol) {
                // uid/gid/mode only shown for subvols
                _uid.setText(String.valueOf(item.getLong("uid")));
                _gid.setText(String.valueOf(item.getLong("gid")));
                // mode is shown in octal with a leading zero. For example, 420 becomes "0644".
                _mode.setText("0" + Integer.toOctalString((int) item.getLong("mode")));
            } else if (plex) {

                // primary is shown only for plexes
                Attribute at = item.getAttr("primary");

                // The primary attribute holds a child selector, and its index among child_0 to
                // child_(numChildren - 1) is shown. Without the attribute the plex has one child,
                // shown as index 0.
                if (at != null) {
                    String selector = at.stringValue();
                    long l = item.getLong("numChildren");

                    for (int i = 0; i < l; i++) {
                        if (selector.equals(item.getString("child_" + i)) == false) {
                            continue;
                        }

                        // found it
                        _primary.setText((new Integer(i)).toString());
                        break;
                    }
                } else {
                    // there is only 1 child
                    _primary.setText("0");
                }

                // norevive.
                if ((fl & XVM.ItemAttrValues.VE_FLAG_ONREBOOT) == 0) {
                    // Shows the true string when bit 0x400 is clear and the false string when it
                    // is set.
                    _norevive.setText(_true);
                } else {
                    _norevive.setText(_false);
                }

                // vol reviv.
                if ((fl & XVM.ItemAttrValues.VE_FLAG_MIRRORREVIVING) != 0) {
                    // it's reviving .. the percentage .
                    long lper = (long) (0.5 + item.getDouble("revivePercent"));
                    // Bit 0x1000 means reviving. Bit 0x200 without 0x1000 means queued, which
                    // shows 0 percent and n/a. revivePercent is rounded half up, so 42.6 shows as
                    // 43. reviveLast is the second format argument.
                    long lno = item.getLong("reviveLast");

                    _revivepct.setText(MessageFormat.format(_revivepctfmt,
                                                            Long.toString(lper),
                                                            Long.toString(lno)));

                    lno = item.getLong("reviveStart");
                    _revivestart.setText(Long.toString(lno));

                    lno = item.getLong("reviveEnd");
                    _reviveend.setText(Long.toString(lno));
                } else if ((fl & XVM.ItemAttrValues.VE_FLAG_QUEUED) == 0) {
                    // not reviving
                    _revivepct.setText(_notreviving);
                    _revivestart.setText(_na);
                    _reviveend.setText(_na);
                } else {
                    // revive queued
                    _revivepct.setText(MessageFormat.format(_revivepctfmt, "0", _na));
                    _revivestart.setText(_na);
                    _reviveend.setText(_na);
                }

                // read policy.
                long lrp = item.getLong("readPolicy");

                // A readPolicy of 0 shows the rr string; any other value shows the seq string.
                _readPolicy.setText((lrp == XVM.ItemAttrValues.VE_MIRROR_READ_POLICY_RR) ? _rr : _seq);
            } else if (stripv) {
                // stripe unit
                _stripeUnit.setText(String.valueOf(item.getLong("stripeUnit")));
            }

            /*
             * only shown for plexes, concats, strips, and volumes.
             */
            if (plex || concatv || stripv || volume) {
                // slots
                long l = item.getLong("numSlots");
                // Slots beyond the child count are reported as empty. For example, numSlots 4 and
                // numChildren 3 shows "4 (1 empty)" using the empty resource string. When numSlots
                // is no greater than numChildren only the count is shown.
                long lchildren = item.getLong("numChildren");
                StringBuffer sb = new StringBuffer(String.valueOf(l));

                if (l > lchildren) {
                    sb.append(" (");
                    sb.append(String.valueOf(l - lchildren));
                    sb.append(" ");
                    sb.append(_empty);
                    sb.append(")");
                }

                _slots.setText(sb.toString());
            }

            // statistics are captured
            if ((fl & XVM.ItemAttrValues.VE_FLAG_STATS) != 0) {
                // Bit 0x800 set means statistics are captured.
                _stats.setText(_true);
            } else {
                _stats.setText(_false);
            }

            // grab the selectors for the baseVol and repVol
            if (clonevol) {
                // The base link text comes from _baseListener once the name renderer reports the
                // base's name. Until then it shows the none default set above. A listener left
                // from an earlier render is removed first, so only the current base renames it.
                if (_baseSel != null) {
                    _nameRenderer.removeNameListener(_baseSel, _baseListener);
                }
                _baseSel = item.getString("base");

                /*
                 * we just let the name listeners do the renaming when the
                 * base volumes change.
                 */
                _nameRenderer.addNameListener(_baseSel,
                                              NameRenderer.ITEM_TABLE,
                                              _baseListener);
            }

            if (clonevol || snapshot || snapshotVE) {
                // Uses the same name-listener scheme for the repository link of clone, snapshot
                // and type 7 elements.
                if (_repSel != null) {
                    _nameRenderer.removeNameListener(_repSel, _repListener);
                }
                _repSel = item.getString("repository");

                _nameRenderer.addNameListener(_repSel,
                                              NameRenderer.ITEM_TABLE,
                                              _repListener);
            }

            if (internal) {
                // Set last so the internal text replaces the unknown placeholder set above.
                _filesystem.setText(_internal);
            }
        }

        /**
         * Blank the Additional Info components.
         */
        public void renderInfoBlank() {

            // let's just empty everything out first.
            _veTable.stop();
            // The children panel is left visible but detached, while the snapshot and base tables
            // are hidden.
            _veTable.getItemTablePanel().setVisible(true);

            // Each name listener is removed under the selector it was registered for. The selector
            // is then cleared, so a second blank does not remove it again.
            if (_baseSel != null) {
                _nameRenderer.removeNameListener(_baseSel, _baseListener);
            }
            _baseSel = null;

            if (_repSel != null) {
                _nameRenderer.removeNameListener(_repSel, _repListener);
            }
            _repSel = null;

            _snapshotTable.stop();
            _snapshotTable.getItemTablePanel().setVisible(false);

            _baseTable.stop();
            _baseTable.getItemTablePanel().setVisible(false);

            // filesystem is for volumes
            _filesystem.setVisible(false);

            // uid/gid/mode only shown for subvols
            _uid.setVisible(false);
            _gid.setVisible(false);
            _mode.setVisible(false);

            // startblock is for physvols
            _startBlock.setVisible(false);

            // primary only visible for plexes.
            _primary.setVisible(false);
            _norevive.setVisible(false);
            _revivepct.setVisible(false);
            _revivestart.setVisible(false);
            _reviveend.setVisible(false);
            _readPolicy.setVisible(false);

            // stripe Unit visible only for stripv
            _stripeUnit.setVisible(false);

            _slotLabel.setVisible(false);

            // slots is for plexes, concats, strips, and volumes
            _slots.setVisible(false);

            // stats visible for plexes, concats, strips, and subvols
            _stats.setVisible(false);

            // physvol is for physvols
            _physvol.setVisible(false);

            // baseVol only for clones
            _baseVol.setVisible(false);

            _repVol.setVisible(false);

            // Unlike renderInfoAgain, blanking also drops the cached categories, so the next
            // render looks them up again.
            if (_diskListener != null) {
                _diskCategory.removeCategoryListener(_diskListener);
            }
            _diskCategory = null;
            _diskListener = null;

            if (_filesystemListener != null) {
                _filesystemCategory.removeCategoryListener(_filesystemListener);
            }
            _filesystemCategory = null;
            _filesystemListener = null;

            // now, for good measure, let's clear out the fields
            _uid.setText("");
            _gid.setText("");
            _mode.setText("");
            _startBlock.setText("");

            _readPolicy.setText("");

            _primary.setText("");
            _norevive.setText("");
            _revivepct.setText("");
            _revivestart.setText("");
            _reviveend.setText("");

            _stripeUnit.setText("");

            _slots.setText("");
            _stats.setText("");

            _slotLabel.setText("");

            _physvol.setText("");
            _filesystem.setText("");

            _baseVol.setText("");
            _repVol.setText("");
        }

        /**
         * Category listener on the Disk Category.
         */
        private static class DiskListener extends CategoryAdapter {

            // the associated additional Info renderer
            private final AdditionalInfoRenderer renderer;

            /**
             * This counts how many Disk Items are for the associated volume
             * we're dealing with, in which case it should be 0 or 1.
             */
            private int _num;

            private String _sliceName;

            /**
             * Constructor.  Just initializes the number of items we've
             * seen and the slice name.
             *
             * @param   renderer    The associated renderer
             * @param   sliceName   The name of the slice
             */
            public DiskListener(final AdditionalInfoRenderer renderer,
                                final String sliceName) {
                this.renderer = renderer;
                _num = 0;
                _sliceName = sliceName;
            }

            /*
             * Returns true if the disk item passed is a physvol for our
             * slice.
             */
            private boolean ourPhysvol(final Item item) {
                // A disk without numSlices never matches. Otherwise a slice_ entry must equal the
                // slice name exactly.
                Attribute at = item.getAttr("numSlices");

                if (at == null) {
                    return(false);
                }

                boolean found = false;
                long l = at.longValue();

                for (int i = 0; i < l; i++) {
                    String str = item.getString("slice_" + i);

                    if (str.equals(_sliceName) == false) {
                        continue;
                    }

                    // found it
                    found = true;

                    break;
                }

                return(found);
            }

            /**
             * Called when an item has been added to the underlying
             * category.
             *
             * @param   item    The item that was added.
             */
            public void itemAdded(final Item item) {
                if (ourPhysvol(item) == false) {
                    return;
                }

                _num++;

                Log.assertTrue(_num <= 1, "more than one physvol for a slice!");

                // link to the physvol
                renderer._physvolLink = "<A HREF="
                    + RichTextComponent.quoteString(ItemView.createURLToLaunch("com.dravotec.xvmgr.category.DiskCategory", item.getSelector()))
                    + ">"
                    + RichTextComponent.quoteString(XVM.getQualifiedName(item))
                    + "</A>";

                // Writes straight into the fields of the renderer that registered this listener.
                renderer._physvol.setText(renderer._physvolLink);
            }

            /**
             * Called when an item has been removed from the underlying
             * category.
             *
             * @param   item    The item that was removed.
             */
            public void itemRemoved(final Item item) {
                if (ourPhysvol(item) == false) {
                    return;
                }

                _num--;

                Log.assertTrue(_num >= 0, "fewer than zero physvols for a slice!");

                // clear out the physvol
                renderer._physvolLink = "";
                // Removal clears the field to blank, not to the none default set in
                // renderInfoAgain.
                renderer._physvol.setText("");
            }
        }

        /**
         * Listens for filesystems that have the name/section
         * of the volume.
         */
        private static class FilesystemListener extends CategoryAdapter {

            // the associated additional Info renderer
            private final AdditionalInfoRenderer renderer;

            /**
             * This counts how many XVM Filesystem  Items are for the associated volume
             * we're dealing with, in which case it should be 0 or 1.
             */
            private int _num;

            // the volume name.
            private String _volumeName;

            // is it a clustered volume or not.
            private boolean _isCluster;

            /**
             * Constructor.  Just initializes the number of items we've
             * seen and the volume name.
             *
             * @param   renderer    The associated renderer
             * @param   volumeName  The name of the volume that we care about.
             * @param   isCluster   Whether the volume is clustered.
             */
            public FilesystemListener(final AdditionalInfoRenderer renderer,
                                      final String volumeName,
                                      final boolean isCluster) {
                this.renderer = renderer;
                _num = 0;
                _volumeName = volumeName;
                _isCluster = isCluster;
            }

            /*
             * Returns true if the XVMFilesystem item passed is a filesystem for
             * our volume.
             */
            private boolean isOurFilesystem(final Item check) {
                // A filesystem matches when its volume attribute equals the volume name. Without a
                // name attribute it matches regardless of domain. With a name, a clustered volume
                // accepts only names under /dev/cxvm/ and a local volume accepts only names
                // outside it; for example, a local volume rejects "/dev/cxvm/vol1".
                Attribute at = check.getAttr("volume");

                if (at == null) {
                    return(false);
                }

                if (at.stringValue().equals(_volumeName) == false) {
                    // different volume.
                    return(false);
                }

                at = check.getAttr("name");

                if (at == null) {
                    return(true); // no name to check against.
                }

                String name = at.stringValue();

                if (_isCluster) {
                    if (name.startsWith(CLUSTER_XVM_DIR))
                    // it's a clustered volume and it's a clustered filesystem, so return true.
                    {
                        return(true);
                    }
                } else {
                    // it is not clustered, so make sure the name doesn't start with /dev/cxvm/
                    if (name.startsWith(CLUSTER_XVM_DIR)) {
                        return(false);
                    }

                    // not clustered and not /dev/cxvm, so true.
                    return(true);
                }

                // Reached only for a clustered volume whose filesystem name lies outside
                // /dev/cxvm/.
                return(false);
            }

            /**
             * Called when an item has been added to the underlying
             * category.
             *
             * @param   item    The item that was added.
             */
            public void itemAdded(final Item item) {
                if (isOurFilesystem(item) == false) {
                    return;
                }

                _num++;
                Log.assertTrue(_num <= 1, "more than one filesystem for a volume!");

                renderer._filesystemLink = "<A HREF="
                    + RichTextComponent.quoteString(ItemView.createURLToLaunch("com.dravotec.xvmgr.category.XVMFilesystemCategory", item.getSelector()))
                    + ">"
                    + RichTextComponent.quoteString(XVM.getQualifiedName(item))
                    + "</A>";

                renderer._filesystem.setText(renderer._filesystemLink);
            }

            /**
             * Called when an item has been removed from the underlying
             * category.
             *
             * @param   item    The item that was removed.
             */
            public void itemRemoved(final Item item) {
                if (isOurFilesystem(item) == false) {
                    return;
                }

                _num--;

                Log.assertTrue(_num >= 0, "fewer than zero filesystems for a volume!");

                // clear out the filesystem
                renderer._filesystemLink = "";
                renderer._filesystem.setText("");
            }
        }
    }

    /**
     * Renders the NAME, DOMAIN, STATUS, REASON, PARENT and SIZE fields of a volume element.
     * initializeFieldRenderer must run before any other method.
     */
    public static class FieldRenderer {

        private ItemViewContext _ivc;
        private ResourceStack _rs;
        private ItemViewController _controller;

        private String _categoryName;

        // the fields themselves
        private RLabel _name;
        private RLabel _domain;
        private RLabel _status;
        private RLabel _reason;
        private RichTextComponent _parent;
        private RLabel _size;

        private String _na;
        private String _yes;
        private String _no;

        private String _true;
        private String _false;

        private String _cluster;
        private String _local;
        private String _nodomain;

        private String _inconsistent;
        private String _incomplete;
        private String _pieceoffline;
        private String _disabled;
        private String _mediaerror;
        private String _revivequeued;
        private String _reviving;
        private String _unknown;
        private String _none;
        private String _sep;
        private String _online;
        private String _offline;
        private String _open;

        // our link creator
        private String _parentLink;

        // so we can change the parentlink accordingly and add the listener dependent
        // upon whether we're rendering an item or not.
        private Category _veCategory;

        // a place to lookup the current parent volume of a sub-volume.
        private VEListener _veListener = null;

        // the name of the parent field
        private static final String PARENT = "PARENT";
        
        public void initializeFieldRenderer(ItemViewContext ivc, ItemViewController ivcon, String categoryName) {
            _ivc = ivc;

            _rs = _ivc.getResourceStack();
            _ivc.getHostContext();

            _controller = ivcon;

            _categoryName = categoryName;

            _name = ivcon.getRLabelForFieldRenderer();
            _domain = ivcon.getRLabelForFieldRenderer();
            _status = ivcon.getRLabelForFieldRenderer();
            _reason = ivcon.getRLabelForFieldRenderer();
            _parent = ivcon.getRichTextForFieldRenderer("");
            _size = ivcon.getRLabelForFieldRenderer();

            // the resource strings

            _na = _rs.getString("VolumeElementCategoryRenderers.na");
            _yes = _rs.getString("VolumeElementCategoryRenderers.yes");
            _no = _rs.getString("VolumeElementCategoryRenderers.no");

            _true = _rs.getString("VolumeElementCategoryRenderers.true");
            _false = _rs.getString("VolumeElementCategoryRenderers.false");

            _cluster = _rs.getString("VolumeElementCategoryRenderers.cluster");
            _local = _rs.getString("VolumeElementCategoryRenderers.local");
            _nodomain = _rs.getString("VolumeElementCategoryRenderers.nodomain");

            _inconsistent = _rs.getString("VolumeElementCategoryRenderers.inconsistent");
            _incomplete = _rs.getString("VolumeElementCategoryRenderers.incomplete");
            _pieceoffline = _rs.getString("VolumeElementCategoryRenderers.pieceoffline");
            _disabled = _rs.getString("VolumeElementCategoryRenderers.disabled");
            _mediaerror = _rs.getString("VolumeElementCategoryRenderers.mediaerror");
            _revivequeued = _rs.getString("VolumeElementCategoryRenderers.revivequeued");
            _reviving = _rs.getString("VolumeElementCategoryRenderers.reviving");
            _unknown = _rs.getString("VolumeElementCategoryRenderers.unknown");
            _none = _rs.getString("VolumeElementCategoryRenderers.none");
            _sep = _rs.getString("VolumeElementCategoryRenderers.fieldSeparator");
            _online = _rs.getString("VolumeElementCategoryRenderers.online");
            _offline = _rs.getString("VolumeElementCategoryRenderers.offline");
            _open = _rs.getString("VolumeElementCategoryRenderers.open");

            // PARENT shows the none string until a VEListener finds the parent item.
            _parentLink = _none;
        }

        /**
         * Given the name of the field, return the component we are
         * using for it.  If we are not handling the named field,
         * then return null.
         *
         * @param   s   The name of the field whose component is returned.
         * @return  The right component, or null if we're not rendering that field.
         */
        public Component getComponentForField(String s) {
            // Returning null tells the caller that this renderer does not handle the field.
            if (s.equals("NAME")) {
                return(_name);
            }

            if (s.equals("DOMAIN")) {
                return(_domain);
            }

            if (s.equals("STATUS")) {
                return(_status);
            }

            if (s.equals("REASON")) {
                return(_reason);
            }

            // PARENT is shared with VEListener, which fires a field change under the same name.
            if (s.equals(PARENT)) {
                return(_parent);
            }
            
            if (s.equals("SIZE")) {
                return(_size);
            }
            
            return(null);
        }

        /**
         * Update the fields with the new volume element.  This item should be
         * the same as the Additional Info of this item.
         *
         * @param   item    The item to render.
         */
        public void renderFields(Item item) {

            // just do another render again.
            renderFieldsAgain(item);
        }

        /**
         * Update the fields with the new volume element.
         *
         * @param   item    The item to render.
         */
        public void renderFieldsAgain(Item item) {
            // The parent link resets to none on every render. The VEListener registered below sets
            // it when the parent item is seen.
            _parentLink = _none;
            _parent.setText(_parentLink);

            // look up the category of volume elements
            if (_veCategory == null) {
                // Kept across renders; renderFieldsBlank sets it back to null.
                _veCategory = _ivc.getHostContext().getCategory(_categoryName);
            }

            if (_veListener != null) {
                // The previous item's listener is removed first, so only one parent lookup is
                // active at a time.
                _veCategory.removeCategoryListener(_veListener);
                _veListener = null;
            }

            Attribute parentAt = item.getAttr("parent");

            // Elements without a parent attribute keep the none text.
            if (parentAt != null) {
                _veListener = new VEListener(this, parentAt.stringValue());

                _veCategory.addCategoryListener(_veListener);
            }

            long ltype = item.getLong("type");
            // Type 6 slots have none of these values, so every field shows n/a. The parent
            // listener above is still registered for them.
            boolean hole = (ltype == XVM.ItemAttrValues.VE_TYPE_SLOT);

            if (hole == true) {
                _parent.setText(_na);
                _name.setText(_na);
                _domain.setText(_na);
                _status.setText(_na);
                _reason.setText(_na);
                _size.setText(_na);

                return;
            }

            // set name
            _name.setText(item.getString("name"));

            Attribute sizeAt = null;

            // Volumes (type 0) never read size and show n/a, as does any element without a size
            // attribute.
            if (!(ltype == XVM.ItemAttrValues.VE_TYPE_VOLUME)) {
                sizeAt = item.getAttr("size");
            }

            // size is a block count and is passed to XVM.xvmFormatSize with a block size of 512.
            if (sizeAt == null) {
                _size.setText(_na);
            } else {
                // we have the number of blocks.
                _size.setText(XVM.xvmFormatSize(
                                  sizeAt.longValue(),
                                  512L));
            }

            // Flag bits read here: 1 open, 0x2000 cluster domain, 4 enabled (clear means offline),
            // 8, 0x10, 0x20, 0x40 and 0x80 the offline reasons, 0x200 revive queued (reported only
            // when online), and 0x100 reviving (reported in either state).
            long fl = item.getLong("flags");

            // Parts are joined with the fieldSeparator resource. For example, flags 0x19 (open,
            // bit 4 clear, bits 8 and 0x10 set) with a separator of ", " give the status "open,
            // offline" and the reason "(inconsistent, incomplete)", using those resource strings.
            StringBuffer statBuf = new StringBuffer();

            if ((fl & XVM.ItemAttrValues.VE_FLAG_OPEN) != 0) {
                statBuf.append(_open);
            }

            if ((fl & XVM.ItemAttrValues.VE_FLAG_CLUSTER) != 0) {
                _domain.setText(_cluster);
            } else {
                _domain.setText(_local);
            }

            StringBuffer reasonBuf = new StringBuffer();

            if ((fl & XVM.ItemAttrValues.VE_FLAG_ONLINE) == 0) {
                // disabled
                if (statBuf.length() > 0) {
                    statBuf.append(_sep);
                }

                statBuf.append(_offline);

                if ((fl & XVM.ItemAttrValues.VE_FLAG_INCONSISTENT) != 0) {
                    reasonBuf.append(_inconsistent);
                }

                if ((fl & XVM.ItemAttrValues.VE_FLAG_INCOMPLETE) != 0) {
                    if (reasonBuf.length() > 0) {
                        reasonBuf.append(_sep);
                    }

                    reasonBuf.append(_incomplete);
                }

                if ((fl & XVM.ItemAttrValues.VE_FLAG_PIECEOFFLINE) != 0) {
                    if (reasonBuf.length() > 0) {
                        reasonBuf.append(_sep);
                    }

                    reasonBuf.append(_pieceoffline);
                }

                if ((fl & XVM.ItemAttrValues.VE_FLAG_DISABLED) != 0) {
                    if (reasonBuf.length() > 0) {
                        reasonBuf.append(_sep);
                    }

                    reasonBuf.append(_disabled);
                }

                if ((fl & XVM.ItemAttrValues.VE_FLAG_MEDIAERROR) != 0) {
                    if (reasonBuf.length() > 0) {
                        reasonBuf.append(_sep);
                    }

                    reasonBuf.append(_mediaerror);
                }

                // An offline element with no reason bit set gets the unknown reason, so an offline
                // status always carries a reason.
                if (reasonBuf.length() == 0) {
                    // no known reason
                    if (reasonBuf.length() > 0) {
                        reasonBuf.append(_sep);
                    }

                    reasonBuf.append(_unknown);
                }
            } else {
                if (statBuf.length() > 0) {
                    statBuf.append(_sep);
                }

                statBuf.append(_online);

                if ((fl & XVM.ItemAttrValues.VE_FLAG_QUEUED) != 0) {
                    if (statBuf.length() > 0) {
                        statBuf.append(_sep);
                    }

                    statBuf.append(_revivequeued);
                }
            }

            // Parentheses are added only around a non-empty reason, so online elements show an
            // empty reason.
            if (reasonBuf.length() == 0) {
                _reason.setText("");
            } else {
                _reason.setText("(" + reasonBuf.toString() + ")");
            }

            if ((fl & XVM.ItemAttrValues.VE_FLAG_REVIVING) != 0) {
                if (statBuf.length() > 0) {
                    statBuf.append(_sep);
                }

                statBuf.append(_reviving);
            }

            _status.setText(statBuf.toString());

        }

        /**
         * Blank the fields.
         */
        public void renderFieldsBlank() {
            _name.setText("");
            _domain.setText("");
            _status.setText("");
            _reason.setText("");
            _parent.setText("");
            _size.setText("");

            if (this._veListener != null) {
                _veCategory.removeCategoryListener(_veListener);
            }
            _veCategory = null;
            _veListener = null;
        }

        /**
         * Category listener used to find the parent of the
         * volume element currently being viewed.
         */
        private static class VEListener extends CategoryAdapter {

            // the associated field renderer
            private final FieldRenderer renderer;

            /**
             * This counts how many VEs are for the associated volume
             * we're dealing with, in which case it should be 0 or 1.
             */
            private int _numVEs;

            /**
             * The name of the parent - if or when it appears, we have to
             * establish the link.
             */
            private String _parentName;

            /**
             * Constructor.  Just initializes the number of items we've
             * seen and the parent name.
             *
             * @param   renderer    The associated renderer
             * @param   parentName  The selector of the parent
             */
            public VEListener(final FieldRenderer renderer,
                              final String parentName) {
                this.renderer = renderer;
                _numVEs = 0;
                _parentName = parentName;
            }

            /**
             * Called when an item has been added to the underlying
             * category.
             *
             * @param   item    The item that was added.
             */
            public void itemAdded(final Item item) {

                // if the selector doesn't match the name, then it's not the right reference
                if (item.getSelector().equals(_parentName) == false) {
                    return;
                }

                _numVEs++;

                Log.assertTrue(_numVEs <= 1, "more than one parent for a VE!");

                // add it to the parent
                renderer._parentLink = "<A HREF="
                    + RichTextComponent.quoteString(ItemView.createURLToLaunch(renderer._categoryName,
                                                                               item.getSelector()))
                    + ">"
                    + RichTextComponent.quoteString(XVM.getQualifiedName(item))
                    + "</A>";

                renderer._parent.setText(renderer._parentLink);
                // The controller is told that the PARENT component changed after its text was set
                // here.
                renderer._controller.fireFieldChanged(PARENT);
            }

            /**
             * Called when an item has been removed from the underlying
             * category.
             *
             * @param   item    The item that was removed.
             */
            public void itemRemoved(final Item item) {

                // if the selector doesn't match the name, then it's not the right reference
                if (item.getSelector().equals(_parentName) == false) {
                    return;
                }

                _numVEs--;

                Log.assertTrue(_numVEs >= 0, "fewer than zero parents for a VE!");

                // Removal resets the link to the none text, the same default that
                // renderFieldsAgain uses.
                renderer._parentLink = renderer._none;

                // clear it out of ye parent.
                renderer._parent.setText(renderer._none);
                renderer._controller.fireFieldChanged(PARENT);
            }
        }
    }

    /**
     * Renders the Status and Volume columns for item tables.
     */
    public static class ColumnRenderer {
        // the status is online,offline, and state
        private static final String STATUS = "STATUS";

        /**
         * Handles the volume name in the Volume column.
         */
        private static final String NAME = "NAME";

        /**
         * Get the component for a cell
         * @param item  The item
         * @param attr  The attribute, such as STATUS.
         * @param itc  The item table context
         */
        public JComponent getComponentForCellOfItemTable(Item item,
                                                         String attr,
                                                         ItemTableContext itc) {
            // we never use this

            Log.fatal("Shouldn't get here!");

            return(null);
        }

        /**
         * Get the rich text for a XVM cell.
         *
         * @param item  The item
         * @param attr  The attribute, such as STATUS.
         * @param itc   The item table context
         * @param categoryName     the name of the category.
         */
        public String getRichTextForCellOfItemTable(final Item item,
                                                    final String attr,
                                                    final ItemTableContext itc,
                                                    final String categoryName) {
            // Only STATUS and NAME are rendered here, as rich text. Any other attribute, and each
            // of the other cell methods, calls Log.fatal.
            if (attr.equals(STATUS)) {
                ResourceStack rs = itc.getResourceStack();

                long ltype = item.getLong("type");
                boolean hole = (ltype == XVM.ItemAttrValues.VE_TYPE_SLOT);

                if (hole == true) {
                    // it's a hole
                    return(rs.getString("VolumeElementCategoryRenderers.na"));
                }

                long fl = item.getLong("flags");

                StringBuffer statBuf = new StringBuffer();

                if ((fl & XVM.ItemAttrValues.VE_FLAG_OPEN) != 0) {
                    statBuf.append(rs.getString("VolumeElementCategoryRenderers.open"));
                }

                // The separator follows open only when open was appended, and then exactly one of
                // offline and online is added. For example, flags 5 (open, enabled) give open,
                // separator, online, while flags 0 give only offline.
                if (statBuf.length() > 0) {
                    statBuf.append(rs.getString("VolumeElementCategoryRenderers.fieldSeparator"));
                }

                if ((fl & XVM.ItemAttrValues.VE_FLAG_ONLINE) == 0) {
                    // disabled
                    statBuf.append(rs.getString("VolumeElementCategoryRenderers.offline"));
                } else {
                    statBuf.append(rs.getString("VolumeElementCategoryRenderers.online"));
                }

                return(statBuf.toString());
            }

            if (attr.equals(NAME)) {
                // The name cell is a link that launches an item view for this selector in
                // categoryName, labelled with the qualified name. Both the URL and the label are
                // quoted for rich text.
                return(new StringBuffer()
                       .append("<A HREF=")
                       .append(RichTextComponent.quoteString(
                                   ItemView.createURLToLaunch(
                                       categoryName,
                                       item.getSelector())))
                       .append(">")
                       .append(RichTextComponent.quoteString(
                                   XVM.getQualifiedName(item)))
                       .append("</A>")
                       .toString());
            }

            // there are no other renderers for attr

            Log.fatal("attrName was unexpected value: " + attr);

            return("");
        }

        /**
         * Get the string for a cell of the item table.
         * @param item  the item.
         * @param attr  the attribute.
         * @param itc   The item table context
         */
        public String getStringForCellOfItemTable(final Item item,
                                                  final String attr,
                                                  final ItemTableContext itc) {
            Log.fatal("Shouldn't get here!");

            return(null);
        }

        /**
         * Compare two rows when sorting.
         * @param item0  The first item.
         * @param item1  The second item.
         * @param attr  The attribute.
         */
        public int compareItemsForItemTable(final Item item0, final Item item1, final String attr) {
            Log.fatal("Shouldn't get here!");

            return(0);
        }
    }
}
