/*
 * Builds the detail panel for a disk item. initializeAdditionalInfoRenderer creates the value
 * labels, a rich-text filesystem field and a slice table, and caches the localized flag words.
 * renderInfo sets which components are visible from the item's type, then calls renderInfoAgain to
 * fill them. A physical volume gets state text built from its flag bits, plus slice rows from
 * SliceTableModel. An unlabeled disk shows _none and registers a FilesystemListener on the
 * filesystem category; that listener writes a link into the field when a matching filesystem item
 * is added. Each re-render, and renderInfoBlank, first removes the listener registered before.
 */
package com.dravotec.xvmgr.category;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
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

import javax.swing.JPanel;

public class DiskCategoryRenderers {

    private static final String CLASS_NAME = "DiskCategoryRenderers";

    /**
     * Keeps the context and resource stack but draws nothing: each render method leaves the view
     * unchanged, and getComponentForField returns null for every tag.
     */
    public static class FieldRenderer implements ItemViewFieldRenderer {
	private ItemViewContext _ivc;
	private ResourceStack _rs;

	public void initializeFieldRenderer(ItemViewContext ivc,
						ItemViewController ivctl){
	    _ivc = ivc;
	    _rs = _ivc.getResourceStack();
	    _ivc.getHostContext();
	}

	public void renderFields(Item item){

	}

	public void renderFieldsAgain(Item item){

	}
	
	public Component getComponentForField(String tag){
	    return null;
	}

	public void renderFieldsBlank(){

	}
    }
    
    public static class AdditionalInfoRenderer implements
						ItemViewAdditionalInfoRenderer {

	private HostContext _hc;
	private ResourceStack _rs;
	private RLabel _state;
	private RLabel _size;
	private RLabel _sectorSize;
	private RLabel _userSize;
	private RLabel _volHdrSize;
	private RLabel _labelSize;
	private RLabel _statsCollection;
	private RLabel _numSlice;
	private RichTextComponent _filesystem;
	private SliceTableModel _tableModel;
	private JPanel _tablePanel;
	/**
	 * Current filesystem text: either _none or the rich-text link written by FilesystemListener,
	 * which sets this and the _filesystem text together.
	 */
	private String _filesystemLink;
	/**
	 * Looked up lazily and kept so that the listener can later be removed from the same category
	 * it was added to.
	 */
	private Category _filesystemCategory;
	/**
	 * Non-null only while a listener created by this renderer is registered.
	 */
	private FilesystemListener _filesystemListener = null;

	/**
	 * Localized words read once at setup and reused by every render.
	 */
	private String _online;
	private String _offline;
	private String _spare;
	private String _mediaerror;
	private String _recovering;
	private String _private;
	private String _cluster;
	private String _labelsprocessed;
	private String _bootable;
	private String _duplicate;
	private String _sync;
	private String _namededges;
	private String _system;
	private String _enabled;
	private String _disabled;
	private String _sep;
	private String _none;
	
	/**
	 * Must run before any render call, because it creates every component that the render methods
	 * touch and adds each one to the panel under its resource key.
	 */
	public void initializeAdditionalInfoRenderer(LabelComponentPanel lcp,
							ItemViewContext ivc,
					ItemViewController ivctl){

	    _rs = ivc.getResourceStack();
	    _hc = ivc.getHostContext();

	    _state = new RLabel(_rs, "ItemView.values");
	    lcp.addComponent(_state,"DiskCategoryRenderers.state");
	    
	    _size = new RLabel(_rs, "ItemView.values");
	    lcp.addComponent(_size,"DiskCategoryRenderers.size");
	    
	    _sectorSize = new RLabel(_rs, "ItemView.values");
	    lcp.addComponent(_sectorSize,"DiskCategoryRenderers.sectorSize");

	    _userSize = new RLabel(_rs, "ItemView.values");
	    lcp.addComponent(_userSize,"DiskCategoryRenderers.userSize");

	    _volHdrSize = new RLabel(_rs, "ItemView.values");
	    lcp.addComponent(_volHdrSize,"DiskCategoryRenderers.volHdrSize");

	    _labelSize = new RLabel(_rs, "ItemView.values");
	    lcp.addComponent(_labelSize,"DiskCategoryRenderers.labelSize");

	    _numSlice = new RLabel(_rs, "ItemView.values");
	    lcp.addComponent(_numSlice,"DiskCategoryRenderers.numSlice");

	    // The filesystem value is rich text so that it can later hold a link.
	    _filesystem = ivctl.getRichTextForFieldRenderer("");
	    lcp.addComponent(_filesystem,"DiskCategoryRenderers.filesystem");

	    _statsCollection = new RLabel(_rs, "ItemView.values");
	    lcp.addComponent(_statsCollection,
					"DiskCategoryRenderers.statsCollection");
	    //
	    // Setup the slice table:
	    //
	    _tableModel = new SliceTableModel(_hc, _rs,
				ivctl.getDefaultLinkListener());

	    // The four slice-table columns get one name width followed by three equal widths taken
	    // from tableWidth.
	    int tableWidth = _rs.getPixels("DiskCategoryRenderers.tableWidth");
	    int[] columnWidths = new int[] {
		_rs.getPixels("DiskCategoryRenderers.tableNameWidth"),
		tableWidth, tableWidth, tableWidth
	    };

	    _tablePanel = SliceTableModel.setupTable(_rs, _tableModel,
				    columnWidths, true, 
				    _tableModel.getRowHeight());
	    lcp.addComponent(_tablePanel, "DiskCategoryRenderers.table");

	    //
	    // Store the flag strings that we may need during the display:
	    //
	    _online = _rs.getString("DiskCategoryRenderers.online");
	    _offline = _rs.getString("DiskCategoryRenderers.offline");
	    _spare = _rs.getString("DiskCategoryRenderers.spare");
	    _mediaerror = _rs.getString("DiskCategoryRenderers.mediaerror");
	    _recovering = _rs.getString("DiskCategoryRenderers.recovering");
	    _private = _rs.getString("DiskCategoryRenderers.private");
	    _cluster = _rs.getString("DiskCategoryRenderers.cluster");
	    _labelsprocessed =
			    _rs.getString("DiskCategoryRenderers.labelsprocessed");
	    _bootable = _rs.getString("DiskCategoryRenderers.bootable");
	    _duplicate = _rs.getString("DiskCategoryRenderers.duplicate");
	    _sync = _rs.getString("DiskCategoryRenderers.sync");
	    _namededges = _rs.getString("DiskCategoryRenderers.namededges");
	    _system = _rs.getString("DiskCategoryRenderers.system");
	    _enabled = _rs.getString("DiskCategoryRenderers.enabled");
	    _disabled = _rs.getString("DiskCategoryRenderers.disabled");
	    _sep = _rs.getString("DiskCategoryRenderers.separator");
	    _none = _rs.getString("DiskCategoryRenderers.none");
	}

	/**
	 * A physical volume shows the labels and the slice table, and an unlabeled disk shows only the
	 * filesystem field. Any other type shows nothing, although renderInfoAgain still runs.
	 */
	public void renderInfo(Item item){

	    long type = item.getLong("type");
	    boolean isDisk = (type == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL);
	    boolean isFilesystem = (type == XVM.ItemAttrValues.DISK_TYPE_UNLABELED);
	    
	    _state.setVisible(isDisk);
	    _size.setVisible(isDisk);
	    _sectorSize.setVisible(isDisk);
	    _userSize.setVisible(isDisk);
	    _volHdrSize.setVisible(isDisk);
	    _labelSize.setVisible(isDisk);
	    _statsCollection.setVisible(isDisk);
	    _numSlice.setVisible(isDisk);
	    _tablePanel.setVisible(isDisk);

	    _filesystem.setVisible(isFilesystem);

	    renderInfoAgain(item);
	}
	
	/**
	 * Refills values without changing visibility, so it relies on renderInfo having set visibility
	 * for the same type.
	 */
	public void renderInfoAgain(Item item){

	    long type = item.getLong("type");
	    boolean isDisk = (type == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL);
	    boolean isFilesystem = (type == XVM.ItemAttrValues.DISK_TYPE_UNLABELED);

	    // Unregister before either branch runs: the disk branch nulls _filesystemCategory, and the
	    // filesystem branch adds a fresh listener, so an earlier listener would otherwise stay
	    // attached and keep writing into the field.
	    if (_filesystemListener != null){
		_filesystemCategory.removeCategoryListener(_filesystemListener);
		_filesystemListener = null;
	    }

	    if (isDisk ){
		_filesystemCategory = null;

		long sectorSize = item.getLong("sectorSize");
		
		_sectorSize.setText(String.valueOf(sectorSize));
		// Capacity is formatted with a unit of 1, while the user, volume header and label sizes
		// below are passed the item's sector size.
		_size.setText(XVM.xvmFormatSize(item.getLong("capacity"), 1L));
		_userSize.setText(XVM.xvmFormatSize(item.getLong("userSize"),
							    sectorSize));
		_volHdrSize.setText(XVM.xvmFormatSize(item.getLong("volhdrblks"),
							    sectorSize));
		_labelSize.setText(XVM.xvmFormatSize(item.getLong("labelSize"),
							    sectorSize));

		// The state text lists flag words in a fixed order, joined by _sep: online or offline
		// first, then each set flag. The length checks keep a separator from leading the text. For
		// example, online with spare and sync set gives online, _sep, spare, _sep, sync.
		long flags = item.getLong("flags");
		StringBuffer sb = new StringBuffer();
		if ((flags & XVM.ItemAttrValues.DISK_FLAG_ONLINE) != 0){
		    sb.append(_online);
		} else {
		    sb.append(_offline);
		}
		if ((flags & XVM.ItemAttrValues.DISK_FLAG_SPARE) != 0){
		    if (sb.length() > 0){
			sb.append(_sep);
		    }
		    sb.append(_spare);
		}
		if ((flags & XVM.ItemAttrValues.DISK_FLAG_MEDIAERROR) != 0){
		    if (sb.length() > 0){
			sb.append(_sep);
		    }
		    sb.append(_mediaerror);
		}
		if ((flags & XVM.ItemAttrValues.DISK_FLAG_RECOVERING) != 0){
		    if (sb.length() > 0){
			sb.append(_sep);
		    }
		    sb.append(_recovering);
		}
		if ((flags & XVM.ItemAttrValues.DISK_FLAG_PRIVATE) != 0){
		    if (sb.length() > 0){
			sb.append(_sep);
		    }
		    sb.append(_private);
		}
		if ((flags & XVM.ItemAttrValues.DISK_FLAG_CLUSTER) != 0){
		    if (sb.length() > 0){
			sb.append(_sep);
		    }
		    sb.append(_cluster);
		}
		if ((flags & XVM.ItemAttrValues.DISK_FLAG_LABELSPROCESSED) != 0){
		    if (sb.length() > 0){
			sb.append(_sep);
		    }
		    sb.append(_labelsprocessed);
		}
		if ((flags & XVM.ItemAttrValues.DISK_FLAG_BOOTABLE) != 0){
		    if (sb.length() > 0){
			sb.append(_sep);
		    }
		    sb.append(_bootable);
		}
		if ((flags & XVM.ItemAttrValues.DISK_FLAG_DUPLICATE) != 0){
		    if (sb.length() > 0){
			sb.append(_sep);
		    }
		    sb.append(_duplicate);
		}
		if ((flags & XVM.ItemAttrValues.DISK_FLAG_SYNC) != 0){
		    if (sb.length() > 0){
			sb.append(_sep);
		    }
		    sb.append(_sync);
		}
		if ((flags & XVM.ItemAttrValues.DISK_FLAG_NAMEDEDGES) != 0){
		    if (sb.length() > 0){
			sb.append(_sep);
		    }
		    sb.append(_namededges);
		}
		if ((flags & XVM.ItemAttrValues.DISK_FLAG_SYSTEM) != 0){
		    if (sb.length() > 0){
			sb.append(_sep);
		    }
		    sb.append(_system);
		}
		_state.setText(sb.toString());

		// The stats flag goes to its own field, not into the state text.
		if ((flags & XVM.ItemAttrValues.DISK_FLAG_STATS) != 0){
		    _statsCollection.setText(_enabled);
		} else {
		    _statsCollection.setText(_disabled);
		}

		_numSlice.setText(String.valueOf(item.getLong("numSlices")));

		// Rebuilds the slice table rows from this disk's slice attributes.
		_tableModel.setItem(item);
		
	    } else if (isFilesystem){
		// Shows _none until the listener sees a matching filesystem item.
		_filesystemLink = _none;

		_filesystem.setText(_filesystemLink);

		if (_filesystemCategory == null){
		    _filesystemCategory =
			    _hc.getCategory("com.dravotec.xvmgr.category.XVMFilesystemCategory");
		}
		// The listener gets the raw item name and strips any trailing vol suffix itself before
		// matching.
		_filesystemListener = new FilesystemListener(this,
							item.getString("name"));
		_filesystemCategory.addCategoryListener(_filesystemListener);
	    }
	}

	/**
	 * Clears the text, detaches the listener and hides every component; the slice table rows are
	 * left as they are.
	 */
	public void renderInfoBlank(){
	    _state.setText("");
	    _size.setText("");
	    _sectorSize.setText("");
	    _userSize.setText("");
	    _volHdrSize.setText("");
	    _labelSize.setText("");
	    _statsCollection.setText("");
	    _numSlice.setText("");
	    _filesystem.setText("");
	    if (_filesystemListener != null) {
	      _filesystemCategory.removeCategoryListener(_filesystemListener);
	    }
	    _filesystemCategory = null;
	    _filesystemListener = null;

	    _state.setVisible(false);
	    _size.setVisible(false);
	    _sectorSize.setVisible(false);
	    _userSize.setVisible(false);
	    _volHdrSize.setVisible(false);
	    _labelSize.setVisible(false);
	    _statsCollection.setVisible(false);
	    _numSlice.setVisible(false);
	    _filesystem.setVisible(false);
	    _tablePanel.setVisible(false);
	}

	/**
	 * Counts filesystem items whose device name matches the disk and writes either a link or _none
	 * back into the owning renderer's fields.
	 */
	private static class FilesystemListener extends CategoryAdapter {
	    private int _num;
	    private String _diskName;
	    private final AdditionalInfoRenderer renderer;

	    public FilesystemListener(AdditionalInfoRenderer renderer,
							String diskName){
		this.renderer = renderer;
		_num = 0;
		_diskName = diskName;

		// For example, abcvol becomes abc; a name without that suffix is used whole.
		if (_diskName.endsWith("vol")){
		    _diskName = _diskName.substring(0, _diskName.length() - 3);
		}
		Log.debug(CLASS_NAME, "looking for "+_diskName);
	    
	    }

	    /**
	     * Accepts only /dev/dsk/ followed by the disk name and then s0, with a length of exactly 9
	     * + n + 2, where 9 is the length of /dev/dsk/. For abc the length must be 14, so only
	     * /dev/dsk/abcs0 passes. Items with no name attribute never match.
	     */
	    private boolean isOurFilesystem(Item xfsitem){

		Attribute namea = xfsitem.getAttr("name");
		if (namea == null) return false;
		
		String name = namea.stringValue();
		if (Log.isLevelOn(2)){
		    Log.debug(CLASS_NAME, "testing "+name+" : "+
					    name.indexOf(_diskName, 9));
		}
		
		if ((!name.startsWith("/dev/dsk/")) ||
						(!name.endsWith("s0")) ||
						(name.length() != 9 +
						_diskName.length()+2) ||
						(name.indexOf(_diskName,9) ==
								-1)){
		    return false;
		}
		return true;
	    }
	    
	    /**
	     * Each matching add raises the count and replaces the field with an anchor. Its href is a
	     * quoted launch URL for the item's selector in the filesystem category, and its text is
	     * the quoted qualified name. The assertion flags a second match for one disk.
	     */
	    public void itemAdded(Item xfsitem){
		if (!isOurFilesystem(xfsitem)){
		    return;
		}
		_num++;
		Log.assertTrue((_num <= 1),
					"more than one filesystem for a volume!");
		renderer._filesystemLink =
				    "<A HREF="+
				    RichTextComponent.quoteString(
				    ItemView.createURLToLaunch(
					"com.dravotec.xvmgr.category.XVMFilesystemCategory",
					xfsitem.getSelector()))+
				    ">"+
				    RichTextComponent.quoteString(
					XVM.getQualifiedName(xfsitem))+
				    "</A>";
		renderer._filesystem.setText(renderer._filesystemLink);
	    }

	    /**
	     * A matching removal lowers the count and resets the field to _none, even if the count
	     * stays above zero.
	     */
	    public void itemRemoved(Item xfsitem){
		if (!isOurFilesystem(xfsitem)){
		    return;
		}
		_num--;
		Log.assertTrue((_num >= 0),
				"fewer than zero filesystems for a volume!");
		renderer._filesystemLink = renderer._none;
		renderer._filesystem.setText(renderer._filesystemLink);
	    }
	}
    }
}
