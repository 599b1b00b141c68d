/*
 * Binds the three shared volume-element renderers to the local volume-element category. Each
 * subclass overrides only the entry point the framework calls and forwards to a base-class
 * overload that takes the category name as an extra argument.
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
 * Local-volume-element versions of the shared renderers. Each passes
 * "com.dravotec.xvmgr.category.LocalVolumeElementCategory" as the category argument to the base class.
 * The cluster category name is chosen instead in SliceTableModel when disk flag 0x20 is set.
 */
public class LocalVolumeElementCategoryRenderers {

    private static final String CLASS_NAME = "LocalVolumeElementCategoryRenderers";
    
    public static class ColumnRenderer extends VolumeElementCategoryRenderers.ColumnRenderer implements
							ItemTableColumnRenderer {
	public ColumnRenderer(){
	    super();
	}

	/**
	 * The framework calls this three-argument form; the category name is added so that the base
	 * class renders cells against the local category.
	 */
	public String getRichTextForCellOfItemTable(Item item,
						String columnName,
						ItemTableContext itc){
	    return super.getRichTextForCellOfItemTable(item,
						columnName,
						itc,
						"com.dravotec.xvmgr.category.LocalVolumeElementCategory");
	}
    }
    
    public static class FieldRenderer extends VolumeElementCategoryRenderers.FieldRenderer implements
							ItemViewFieldRenderer {
	public FieldRenderer(){
	    super();
	}

	public void initializeFieldRenderer(ItemViewContext ivc,
						ItemViewController ivctl){
	    // Forwards to the base setup with the local category name.
	    super.initializeFieldRenderer(ivc, ivctl, "com.dravotec.xvmgr.category.LocalVolumeElementCategory");
	}
    }
    
    public static class AdditionalInfoRenderer extends VolumeElementCategoryRenderers.AdditionalInfoRenderer
						    implements
					    ItemViewAdditionalInfoRenderer {

	public void initializeAdditionalInfoRenderer(LabelComponentPanel lcp,
							ItemViewContext ivc,
					ItemViewController ivctl){
	    // Forwards panel setup to the base class, tied to the local category.
	    super.initializeAdditionalInfoRenderer(lcp, ivc, ivctl,
			    "com.dravotec.xvmgr.category.LocalVolumeElementCategory");
	}
    }
}
