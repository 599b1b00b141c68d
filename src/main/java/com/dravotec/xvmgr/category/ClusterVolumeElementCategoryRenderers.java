/*
 * Each nested class overrides one interface entry point and forwards it to the matching method of
 * its VolumeElementCategoryRenderers superclass, adding one trailing argument: the fully qualified
 * name of the cluster volume element category. All rendering work happens in those superclass
 * methods; this file only binds them to that one category, so the category string has to stay
 * identical in all three forwarding calls.
 */
package com.dravotec.xvmgr.category;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.ItemTableColumnRenderer;
import com.dravotec.sysadm.ui.ItemTableContext;
import com.dravotec.sysadm.ui.ItemViewAdditionalInfoRenderer;
import com.dravotec.sysadm.ui.ItemViewContext;
import com.dravotec.sysadm.ui.ItemViewController;
import com.dravotec.sysadm.ui.ItemViewFieldRenderer;
import com.dravotec.sysadm.ui.LabelComponentPanel;

/**
 * Renderers for the ClusterVolumeElementCategory.
 *
 * Delegates to the VolumeElementCategoryRenderers classes, passing the
 * cluster volume element category.
 */
public class ClusterVolumeElementCategoryRenderers {
    private static final String CLASS_NAME = "ClusterVolumeElementCategoryRenderers";

    /**
     * TableCellRenderer for the attributes inherited from the
     * volumeElementCategory.
     */
    public static class ColumnRenderer
            extends VolumeElementCategoryRenderers.ColumnRenderer
            implements ItemTableColumnRenderer {

        public String
        getRichTextForCellOfItemTable(Item item, String columnAttr,
                ItemTableContext context) {
            // The superclass variant takes the category name as a fourth parameter; the item,
            // column attribute and context are passed through unchanged and its rich text is
            // returned as is.
            return super.getRichTextForCellOfItemTable(item, columnAttr,
                    context, "com.dravotec.xvmgr.category.ClusterVolumeElementCategory");
        }

    } // ColumnRenderer

    /**
     * ItemViewAdditionalInfoRenderer for the attributes inherited from the
     * volumeElementCategory.
     */
    public static class AdditionalInfoRenderer
            extends VolumeElementCategoryRenderers.AdditionalInfoRenderer
            implements ItemViewAdditionalInfoRenderer {

        // called once, before any renders:
        public void
        initializeAdditionalInfoRenderer(
                LabelComponentPanel lcp,
                ItemViewContext context,
                ItemViewController ivctl) {
            // The panel, context and controller go to the superclass unchanged, with the cluster
            // volume element category name added as the last argument.
            super.initializeAdditionalInfoRenderer(lcp, context, ivctl,
                    "com.dravotec.xvmgr.category.ClusterVolumeElementCategory");
        }

    } // ClusterVolumeElementCategoryRenderers.AdditionalInfoRenderer

    /**
     * FieldRenderer for the attributes inherited from the
     * volumeElementCategory.
     */
    public static class FieldRenderer
            extends VolumeElementCategoryRenderers.FieldRenderer
            implements ItemViewFieldRenderer {

        public void
        initializeFieldRenderer(ItemViewContext context,
                ItemViewController ivctl) {
            // Same forwarding as the other two classes, with the same category name appended.
            super.initializeFieldRenderer(context, ivctl,
                    "com.dravotec.xvmgr.category.ClusterVolumeElementCategory");
        } // initializeFieldRenderer()

    } // ClusterVolumeElementCategoryRenderers.FieldRenderer

} // ClusterVolumeElementCategoryRenderers
