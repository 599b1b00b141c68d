/*
 * Table model for a disk's slice layout. setItem turns a disk item's slice attributes into rows,
 * inserting gap rows for ranges that no slice covers, and fires delete and insert events.
 * getValueAt serves the name component, start, end and formatted size of each row. setupTable is a
 * static helper that wraps any AbstractTableModel in a ComponentTable inside a scroll pane sized
 * from column widths and a resource row count. Callers construct the model, pass getRowHeight to
 * setupTable, then call setItem for each displayed item.
 */
package com.dravotec.xvmgr.category;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.ComponentTable;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.IconLink;
import com.dravotec.sysadm.ui.ItemIconLink;
import com.dravotec.sysadm.ui.richText.LinkListener;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

public class SliceTableModel extends AbstractTableModel {

    private static final String CLASS_NAME = "SliceTableModel";
    private HostContext _hc;
    /**
     * Static, so each new model replaces it. setupTable reads its own rs argument instead.
     */
    private static ResourceStack _rs;
    private Item	_item;
    private String[]	_headers;
    /**
     * Array copy of _rowItem read by getValueAt. It is rebuilt only when an item has slices, while
     * getRowCount uses _rowItem, so an old array is never read when there are no rows.
     */
    private SliceRowStruct[] _srs;
    /**
     * Sector size passed to the size formatter; it stays 512 until an item with slices supplies
     * its own.
     */
    private long _sectorSize = 512;
    private Vector _rowItem;
    private LinkListener _linkListener;

    /**
     * One table row, either a slice or a gap covering an unused range from start to end. Gap rows
     * have a null selector and a SliceRichTextComponent as name; slice rows hold an ItemIconLink.
     */
    public class SliceRowStruct {
	public JComponent name;
	public long start;
	public long end;
	public long size;
	public boolean gap;
	public String selector;
	public SliceRowStruct(JComponent name,
			    long start,
			    long end,
			    long size,
			    boolean gap,
			    String selector){
	    this.name = name;
	    this.start = start;
	    this.end = end;
	    this.size = size;
	    this.gap = gap;
	    this.selector = selector;
	}
    }

    /**
     * Gap-row cell: plain text with no margins, an opaque background and no wrapping.
     */
    public static class SliceRichTextComponent extends RichTextComponent {
	private final SliceTableModel model;
	public SliceRichTextComponent(final SliceTableModel _model, String text) {
	    super(text);
	    model = _model;
	    setMargins(new Insets(0,0,0,0));
	    setOpaque(true);
	    setAutoWrap(false);
	}
    }
    
    /** Creates a new instance of SliceTableModel */
    public SliceTableModel(HostContext hc,
					ResourceStack rs,
					LinkListener linkListener) {
	_hc = hc;
	_rs = rs;
	_linkListener = linkListener;
	_rowItem = new Vector();
	_headers = new String[4];
	// Header order matches the column numbers used in getValueAt.
	_headers[0] = _rs.getString("SliceTableModel.name");
	_headers[1] = _rs.getString("SliceTableModel.start");
	_headers[2] = _rs.getString("SliceTableModel.end");
	_headers[3] = _rs.getString("SliceTableModel.size");
    }

    /**
     * Column 0 returns the component itself for ComponentTable to draw. Start and end are raw
     * numbers, and size goes through the formatter with the current sector size. Any other column
     * throws.
     */
    public Object getValueAt(int r,
				int c){
				    
	switch (c){
	    case 0:
		return _srs[r].name;
	    case 1:
		return String.valueOf(_srs[r].start);
	    case 2:
		return String.valueOf(_srs[r].end);
	    case 3:
		return XVM.xvmFormatSize(_srs[r].size, _sectorSize);
	    default:
		throw new IllegalArgumentException("Bad cell ("+
						r+", "+c+")");
	}
    }
    
    public String getColumnName(int column){
	return _headers[column];
    }

    public int getRowCount(){
	return _rowItem.size();
    }

    public int getColumnCount(){
	return _headers.length;
    }

    /**
     * Column 0 reports JComponent so that name cells are handled as components.
     */
    public Class getColumnClass(int column){
	if (column == 0){
	    return JComponent.class;
	}
	return String.class;
    }

    public int getRowHeight(){
	return IconLink.getPreferredHeight(_rs.getPixels("SliceTableModel.iconHeight"));
    }

    /**
     * Destroys the icon links created for the previous item, removes all rows and reports the
     * deletion, then builds and reports rows for the new item. A null item leaves the table empty.
     */
    public void setItem(Item item){
	_item = item;
	int count = _rowItem.size();
	if (count > 0){
	    for (int i=0; i<count; i++){
		SliceRowStruct srs = (SliceRowStruct)_rowItem.elementAt(i);
		if (!srs.gap){
		    ((ItemIconLink)srs.name).destroy();
		}
	    }
	    _rowItem.removeAllElements();
	    fireTableRowsDeleted(0, count-1);
	}
	if (item != null){

	    String category;
	    // Slice links point at the cluster volume-element category when the disk's cluster flag is
	    // set, otherwise at the local one.
	    if ((_item.getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER) != 0){
		category = "com.dravotec.xvmgr.category.ClusterVolumeElementCategory";
	    } else {
		category = "com.dravotec.xvmgr.category.LocalVolumeElementCategory";
	    }
	    
	    int numSlices = (int)_item.getLong("numSlices");
	    if (numSlices > 0){
		long start0 = _item.getLong("sliceStart_0");
		// The leading gap from 0 is added only when the first slice does not start at 0.
		if (start0 != 0){
		    _rowItem.addElement(new SliceRowStruct(new SliceRichTextComponent(this,
		      _rs.getString("SliceTableModel.gap")),
		    0,
		    start0,
		    (start0 - 0),
		    true,
		    null));
		}
		// Each slice after the first starts at the sliceStart_ value read ahead in the previous
		// pass; after the last slice the look-ahead is userSize. Example: starts 16 and 116, sizes
		// 100 and 50, userSize 200 give gap 0-16, slice 16-116, slice 116-166 and gap 166-200. No
		// gap falls between the slices, since 116 is not below 116.
		long nextStartSector = 0;
		for (int i=0; i < numSlices; i++){
		    long sliceStart;
		    if (i == 0){
			sliceStart = start0;
		    } else {
			sliceStart = nextStartSector;
		    }
		    long sliceSize = _item.getLong("sliceSize_"+i);
		    long sliceEnd = sliceStart+sliceSize;
		    String sliceName = _item.getString("slice_"+i);
		    _rowItem.addElement(new SliceRowStruct(new ItemIconLink(category,
			sliceName,
			_linkListener,
			_rs.getPixels("SliceTableModel.iconWidth"),
			_rs.getPixels("SliceTableModel.iconHeight"),
			_hc,
			this,
			i,
			0),
		    sliceStart,
		    sliceEnd,
		    sliceSize,
		    false,
		    sliceName));
		    if (i == (numSlices - 1)){
			nextStartSector = _item.getLong("userSize");
		    } else {
			nextStartSector = _item.getLong("sliceStart_"+(i+1));
		    }
		    if (sliceEnd < nextStartSector){
			_rowItem.addElement(new SliceRowStruct(new SliceRichTextComponent(this,
			  _rs.getString("SliceTableModel.gap")),
			sliceEnd,
			nextStartSector,
			(nextStartSector - sliceEnd),
			true,
			null));
		    }
		}
		_sectorSize = _item.getLong("sectorSize");
		// The array is copied only after every row, gaps included, has been added.
		_srs = new SliceRowStruct[_rowItem.size()];
		_rowItem.copyInto(_srs);
	    }

	}
	if (_rowItem.size() > 0){
	    fireTableRowsInserted(0, _rowItem.size()-1);
	}

    }

    /**
     * The widths array sets each column's preferred width in order, so it needs one entry per
     * model column. The viewport width is their sum plus one intercell spacing per column: for
     * example, 100+60+60+60 with spacing 1 gives 284.
     */
    public static JPanel setupTable(ResourceStack rs,
				AbstractTableModel atm,
				int[] widths,
				boolean scrollableY,
				int rowHeight){
	int tableRows;
	JTable table;
	JPanel tablePanel;
	int width;
	tableRows = rs.getInt("SliceTableModel.defaultRowNumber");
	table = new ComponentTable(atm);
	JScrollPane sp = new JScrollPane(table);
	if (scrollableY){
	    sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	}
	table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	tablePanel = new JPanel();
	tablePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	TableColumnModel tcm = table.getColumnModel();
	int tableWidth = 0;
	for (int i=0; i<widths.length; i++){
	    width = widths[i];
	    tcm.getColumn(i).setPreferredWidth(width);
	    tableWidth += width;
	}
	width = tableWidth + (widths.length * table.getIntercellSpacing().width);

	table.getFontMetrics(table.getFont());
	table.setRowHeight(rowHeight);
	// Visible height fits the resource row count; for example, 5 rows of height 20 with spacing 1
	// give 105.
	int height = ((table.getRowHeight() * tableRows) +
				(table.getIntercellSpacing().height * tableRows));
	table.setPreferredScrollableViewportSize(new Dimension(width, height));
	table.setColumnSelectionAllowed(false);
	table.setRowSelectionAllowed(false);
	table.setShowGrid(false);
	table.getTableHeader().setReorderingAllowed(false);
	tablePanel.add(sp);

	return tablePanel;
    }
}
