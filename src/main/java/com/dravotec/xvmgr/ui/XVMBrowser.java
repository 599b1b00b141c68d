package com.dravotec.xvmgr.ui;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.NameRenderer;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.detailView.NumericStringCompare;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * XVMBrowser lists the items of a category that pass an item tester, and
 * lets the user pick one of them or several. It listens to the category, so
 * the list follows the items as they are added, changed and removed; a
 * selected item that goes away or stops passing the tester leaves the
 * selection.
 * <p>
 * Its texts are read from the task's resources under the resource prefix
 * it is given (the same prefix is usually the task component's label key):
 * <ul>
 * <li><code>&lt;prefix&gt;.required</code> the error of the required
 *     verifier when nothing is selected;
 * <li><code>&lt;prefix&gt;.emptySlot</code> the text of the empty-slot
 *     row, read only when that row is shown;
 * <li><code>&lt;prefix&gt;.confirm.text</code> the question of the
 *     confirmation verifier (see popupMultiItemConfirmation).
 * </ul>
 * When the prefix lacks <code>required</code> or <code>emptySlot</code>,
 * <code>XVMBrowser.required</code> or <code>XVMBrowser.emptySlot</code> of
 * the package resources is used. A browser made without a prefix uses the
 * prefix <code>XVMBrowser</code>.
 */
public class XVMBrowser extends JPanel {

    private static final String CLASS_NAME = "XVMBrowser";

    /**
     * The prefix of a browser made without one, and of the package
     * resources' default texts.
     */
    public static final String DEFAULT_PREFIX = "XVMBrowser";

    /**
     * The number of rows shown before the list scrolls.
     */
    private static final int VISIBLE_ROWS = 6;

    /**
     * Listener told of every change of a browser's selection, whether the
     * user, the caller or a change of the category made it.
     */
    public interface Listener {
	public void selectionChanged(XVMBrowser browser);
    }

    private TaskContext _taskContext;
    private ResourceStack _rs;
    private String _prefix;
    private Category _category;
    private ItemTester _tester;
    private boolean _ordered = false;

    // The empty-slot row, or null while it is not shown. It is always the
    // first row, and when selected it is a non-Item entry of the selection.
    private String _emptySlot;

    private DefaultListModel _model = new DefaultListModel();
    private JList _list;

    // The selected entries, in the order they were picked.
    private Vector _selected = new Vector();
    private Vector _listeners = new Vector();

    // Set while the list's selection is being made to match _selected, so
    // the list's own selection events are not taken for the user's.
    private boolean _syncing = false;

    // Set from the start of a (re)load of the category until endExists:
    // the selection is kept as it is until every item is back.
    private boolean _loading = false;
    private boolean _listening = false;

    private CategoryAdapter _categoryListener = new CategoryAdapter() {
	public void itemAdded(final Item item) {
	    inUI(new Runnable() {
		public void run() {
		    addItem(item);
		    selectionMayHaveChanged();
		}
	    });
	}

	public void itemChanged(final Item oldItem, final Item newItem) {
	    inUI(new Runnable() {
		public void run() {
		    removeItem(oldItem);
		    addItem(newItem);
		    // The changed item keeps its place in the selection if it
		    // still passes the tester.
		    int i = _selected.indexOf(oldItem);
		    if (i >= 0) {
			_selected.setElementAt(newItem, i);
		    }
		    selectionMayHaveChanged();
		}
	    });
	}

	public void itemRemoved(final Item item) {
	    inUI(new Runnable() {
		public void run() {
		    removeItem(item);
		    selectionMayHaveChanged();
		}
	    });
	}

	public void endExists() {
	    inUI(new Runnable() {
		public void run() {
		    _loading = false;
		    selectionMayHaveChanged();
		}
	    });
	}
    };

    /**
     * Creates a browser of the items of category that pass tester.
     *
     * @param taskContext the task the browser belongs to
     * @param rs the task's resources
     * @param resourcePrefix the prefix of the browser's texts
     * @param category the category whose items are listed; may be null
     * @param tester the test an item must pass to be listed
     * @param multiSelect true to let the user pick several items
     */
    public XVMBrowser(TaskContext taskContext, ResourceStack rs,
		      String resourcePrefix, Category category,
		      ItemTester tester, boolean multiSelect) {
	super(new BorderLayout());
	Log.trace(CLASS_NAME, "creating browser " + resourcePrefix);
	_taskContext = taskContext;
	_rs = rs;
	_prefix = resourcePrefix;
	_category = category;
	_tester = tester;

	_list = new JList(_model);
	_list.setSelectionMode(multiSelect ?
			       ListSelectionModel.MULTIPLE_INTERVAL_SELECTION :
			       ListSelectionModel.SINGLE_SELECTION);
	_list.setVisibleRowCount(VISIBLE_ROWS);
	_list.setCellRenderer(new DefaultListCellRenderer() {
	    public Component getListCellRendererComponent(JList list,
							  Object value,
							  int index,
							  boolean isSelected,
							  boolean hasFocus) {
		String text = getEntryName(value);
		// An ordered browser numbers the selected entries in the
		// order they will be used.
		int pos = _selected.indexOf(value);
		if (_ordered && pos >= 0) {
		    text = (pos + 1) + ". " + text;
		}
		return super.getListCellRendererComponent(list, text, index,
							  isSelected, hasFocus);
	    }
	});
	_list.addListSelectionListener(new ListSelectionListener() {
	    public void valueChanged(ListSelectionEvent e) {
		if (_syncing || e.getValueIsAdjusting()) {
		    return;
		}
		userSelectionChanged();
	    }
	});
	add(new JScrollPane(_list), BorderLayout.CENTER);

	load();
    }

    /**
     * Creates a browser without a resource prefix; it reads the
     * <code>XVMBrowser</code> texts.
     */
    public XVMBrowser(TaskContext taskContext, ResourceStack rs,
		      Category category, ItemTester tester,
		      boolean multiSelect) {
	this(taskContext, rs, DEFAULT_PREFIX, category, tester, multiSelect);
    }

    /**
     * Lists the items of another category. Selected items that are not in
     * it leave the selection.
     */
    public void setCategory(Category category) {
	Log.debug(CLASS_NAME, _prefix + " setCategory " +
		  (category == null ? null : category.getName()));
	stopListening();
	_category = category;
	load();
    }

    /**
     * Tests every item again with tester. Callers pass the same tester
     * again when what it tests has changed.
     */
    public void setItemTester(ItemTester tester) {
	stopListening();
	_tester = tester;
	load();
    }

    /**
     * With ordered true, getSelectedItems gives the selected entries in the
     * order the user (or setSelectedItems) picked them, and the list numbers
     * them; otherwise they come in the order of the list.
     */
    public void setOrdered(boolean ordered) {
	_ordered = ordered;
	_list.repaint();
    }

    /**
     * Shows or hides the empty-slot row at the top of the list. Selecting
     * it adds an empty slot, a non-Item entry, to the selection.
     */
    public void showEmptySlotHeader(boolean show) {
	_syncing = true;
	if (show && _emptySlot == null) {
	    _emptySlot = getText("emptySlot");
	    _model.add(0, _emptySlot);
	} else if (!show && _emptySlot != null) {
	    _model.removeElement(_emptySlot);
	    _emptySlot = null;
	}
	_syncing = false;
	selectionMayHaveChanged();
    }

    public void setEnabled(boolean enabled) {
	super.setEnabled(enabled);
	_list.setEnabled(enabled);
    }

    public void addListener(Listener l) {
	_listeners.addElement(l);
    }

    /**
     * The selected entries: Items, and the empty slot if it is selected.
     * Ordered browsers give them in the order picked, others in the order
     * of the list.
     *
     * @return a new Vector the caller may keep
     */
    public Vector getSelectedItems() {
	if (_ordered) {
	    return (Vector)_selected.clone();
	}
	Vector items = new Vector();
	for (int i = 0; i < _model.size(); i++) {
	    if (_selected.contains(_model.elementAt(i))) {
		items.addElement(_model.elementAt(i));
	    }
	}
	return items;
    }

    /**
     * The first selected item, or null when no item is selected.
     */
    public Item getSelectedItem() {
	Vector items = getSelectedItems();
	for (int i = 0; i < items.size(); i++) {
	    if (items.elementAt(i) instanceof Item) {
		return (Item)items.elementAt(i);
	    }
	}
	return null;
    }

    public boolean isItemSelected(Item item) {
	return _selected.contains(item);
    }

    /**
     * Selects the listed ones of items, in their order, and nothing else.
     * A single-selection browser selects only the first of them.
     */
    public void setSelectedItems(Vector items) {
	Vector selection = new Vector();
	for (int i = 0; i < items.size(); i++) {
	    int index = _model.indexOf(items.elementAt(i));
	    if (index >= 0 && !selection.contains(_model.elementAt(index))) {
		selection.addElement(_model.elementAt(index));
	    }
	    if (selection.size() == 1 &&
		_list.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
		break;
	    }
	}
	setSelection(selection);
    }

    /**
     * Selects item alone; null clears the selection.
     */
    public void setSelectedItem(Item item) {
	Vector items = new Vector();
	if (item != null) {
	    items.addElement(item);
	}
	setSelectedItems(items);
    }

    /**
     * Selects the listed item with this selector alone.
     *
     * @param selector the item's selector
     * @param categoryName the item's category name, or null for the
     * browser's category
     */
    public void setSelectedItem(String selector, String categoryName) {
	Vector items = new Vector();
	for (int i = 0; i < _model.size(); i++) {
	    if (_model.elementAt(i) instanceof Item) {
		Item item = (Item)_model.elementAt(i);
		if (item.getSelector().equals(selector) &&
		    (categoryName == null || categoryName.equals(item.getType()))) {
		    items.addElement(item);
		    break;
		}
	    }
	}
	setSelectedItems(items);
    }

    /**
     * A verifier that fails with <code>&lt;prefix&gt;.required</code> when
     * nothing is selected.
     */
    public TaskDataVerifier getRequiredVerifier() {
	return new TaskDataVerifier() {
	    public void dataOK(Object data, ResultListener listener) {
		if (_selected.size() == 0) {
		    Log.debug(CLASS_NAME, _prefix + " nothing selected");
		    listener.failed(new ResultEvent(_taskContext.getTask(), null,
						    getText("required")));
		} else {
		    listener.succeeded(null);
		}
	    }
	};
    }

    /**
     * A verifier for a browser whose selection may be empty: any selection
     * passes.
     */
    public TaskDataVerifier getOptionalVerifier() {
	return new TaskDataVerifier() {
	    public void dataOK(Object data, ResultListener listener) {
		listener.succeeded(null);
	    }
	};
    }

    /**
     * A verifier that asks the user to confirm the selected items that fail
     * noForceTester (the ones that need forcing), with the question
     * <code>&lt;prefix&gt;.confirm.text</code>. The answer is stored as a
     * boolean under booleanTaskDataKey: true when the user confirmed, false
     * when no item needed it; a refusal fails the verifier with no reason.
     */
    public TaskDataVerifier getConfirmationVerifier(final ItemTester noForceTester,
						    final String booleanTaskDataKey) {
	return new TaskDataVerifier() {
	    public void dataOK(Object data, final ResultListener listener) {
		final TaskData taskData = _taskContext.getTaskData();
		Vector needForce = new Vector();
		Vector selected = getSelectedItems();
		for (int i = 0; i < selected.size(); i++) {
		    Object o = selected.elementAt(i);
		    if (o instanceof Item && !noForceTester.testItem((Item)o).passed()) {
			needForce.addElement(o);
		    }
		}
		if (needForce.size() == 0) {
		    taskData.setBoolean(booleanTaskDataKey, false);
		    listener.succeeded(null);
		    return;
		}
		Item items[] = new Item[needForce.size()];
		needForce.copyInto(items);
		popupMultiItemConfirmation(items, items.length, 0, 0, _rs,
					   _prefix + ".confirm", null,
					   _taskContext, null,
					   new ResultListener() {
		    public void succeeded(ResultEvent e) {
			taskData.setBoolean(booleanTaskDataKey, true);
			listener.succeeded(null);
		    }

		    public void failed(ResultEvent e) {
			listener.failed(e);
		    }
		});
	    }
	};
    }

    /**
     * Asks the user to confirm an action on several items. The question is
     * <code>&lt;resourcePrefix&gt;.text</code>, formatted with {0} the
     * items' names, one a line, and {1} their number.
     *
     * @param items the items
     * @param count how many items, from start on, the question is about
     * @param start the index in items of the first of them
     * @param max the most names listed (the first ones); 0 lists them all
     * @param rs the resources holding the question
     * @param resourcePrefix the prefix of the question's key
     * @param nr the renderer of the items' names, or null for their
     * qualified names
     * @param tc the task asking
     * @param clientObj the client object passed to nr
     * @param rl told succeeded when the user confirms, failed (with no
     * reason) when not
     */
    public static void popupMultiItemConfirmation(Item[] items, int count,
						  int start, int max,
						  ResourceStack rs,
						  String resourcePrefix,
						  NameRenderer nr,
						  TaskContext tc,
						  Object clientObj,
						  final ResultListener rl) {
	StringBuffer names = new StringBuffer();
	for (int i = start; i < start + count; i++) {
	    if (max > 0 && i - start == max) {
		break;
	    }
	    if (i > start) {
		names.append("\n");
	    }
	    names.append(nr == null ? XVM.getQualifiedName(items[i])
			 : nr.createName(items[i], clientObj));
	}
	String question = MessageFormat.format(rs.getString(resourcePrefix + ".text"),
					       new Object[] { names.toString(),
							      Integer.valueOf(count) });
	final Object source = tc.getTask();
	tc.postQuestion(question,
			new ActionListener() {
			    public void actionPerformed(ActionEvent e) {
				rl.succeeded(new ResultEvent(source));
			    }
			},
			new ActionListener() {
			    public void actionPerformed(ActionEvent e) {
				rl.failed(new ResultEvent(source));
			    }
			});
    }

    public void addNotify() {
	super.addNotify();
	// The category is listened to again if the browser was taken off
	// the screen before.
	if (!_listening) {
	    load();
	}
    }

    public void removeNotify() {
	super.removeNotify();
	stopListening();
    }

    /**
     * Empties the list and fills it again from the category. The selection
     * is kept until the category has told all of its items.
     */
    private void load() {
	_syncing = true;
	for (int i = _model.size() - 1; i >= 0; i--) {
	    if (_model.elementAt(i) != _emptySlot) {
		_model.removeElementAt(i);
	    }
	}
	_syncing = false;
	if (_category == null) {
	    selectionMayHaveChanged();
	    return;
	}
	_loading = true;
	_listening = true;
	_category.addCategoryListener(_categoryListener);
    }

    private void stopListening() {
	if (_listening) {
	    _category.removeCategoryListener(_categoryListener);
	    _listening = false;
	}
    }

    /**
     * Lists item, in name order after the empty-slot row, if it passes the
     * tester.
     */
    private void addItem(Item item) {
	if (_tester != null && !_tester.testItem(item).passed()) {
	    return;
	}
	String name = getEntryName(item);
	int i = (_emptySlot == null ? 0 : 1);
	while (i < _model.size() &&
	       NumericStringCompare.compare(getEntryName(_model.elementAt(i)), name) <= 0) {
	    i++;
	}
	_syncing = true;
	_model.add(i, item);
	_syncing = false;
    }

    private void removeItem(Item item) {
	_syncing = true;
	_model.removeElement(item);
	_syncing = false;
    }

    /**
     * Drops from the selection what is no longer listed, shows the
     * selection and tells the listeners if it changed. Nothing is dropped
     * while the category is being loaded.
     */
    private void selectionMayHaveChanged() {
	if (_loading) {
	    return;
	}
	Vector selection = new Vector();
	for (int i = 0; i < _selected.size(); i++) {
	    int index = _model.indexOf(_selected.elementAt(i));
	    if (index >= 0) {
		selection.addElement(_model.elementAt(index));
	    }
	}
	if (selection.size() != _selected.size()) {
	    setSelection(selection);
	} else {
	    _selected = selection;
	    showSelection();
	}
    }

    /**
     * Takes the list's selection as the user's: an ordered browser keeps
     * the entries picked before in their order and puts the new ones after
     * them.
     */
    private void userSelectionChanged() {
	Vector picked = new Vector();
	for (int i = 0; i < _model.size(); i++) {
	    if (_list.isSelectedIndex(i)) {
		picked.addElement(_model.elementAt(i));
	    }
	}
	if (_ordered) {
	    Vector selection = new Vector();
	    for (int i = 0; i < _selected.size(); i++) {
		if (picked.contains(_selected.elementAt(i))) {
		    selection.addElement(_selected.elementAt(i));
		}
	    }
	    for (int i = 0; i < picked.size(); i++) {
		if (!selection.contains(picked.elementAt(i))) {
		    selection.addElement(picked.elementAt(i));
		}
	    }
	    picked = selection;
	}
	setSelection(picked);
    }

    /**
     * Makes selection the browser's selection and tells the listeners if it
     * differs from the one before.
     */
    private void setSelection(Vector selection) {
	boolean changed = !selection.equals(_selected);
	_selected = selection;
	showSelection();
	if (changed) {
	    Log.debug(CLASS_NAME, _prefix + " selection " + _selected.size());
	    Vector listeners = (Vector)_listeners.clone();
	    for (int i = 0; i < listeners.size(); i++) {
		((Listener)listeners.elementAt(i)).selectionChanged(this);
	    }
	}
    }

    /**
     * Makes the list's selection match _selected.
     */
    private void showSelection() {
	_syncing = true;
	_list.clearSelection();
	for (int i = 0; i < _selected.size(); i++) {
	    int index = _model.indexOf(_selected.elementAt(i));
	    if (index >= 0) {
		_list.addSelectionInterval(index, index);
	    }
	}
	_syncing = false;
	_list.repaint();
    }

    /**
     * The name an entry is listed by: an item's qualified name, or the
     * empty-slot text.
     */
    private static String getEntryName(Object entry) {
	if (entry instanceof Item) {
	    return XVM.getQualifiedName((Item)entry);
	}
	return String.valueOf(entry);
    }

    /**
     * The text of key under the prefix, or the package default.
     */
    private String getText(String key) {
	String text = _rs.getString(_prefix + "." + key, null);
	if (text == null) {
	    text = _rs.getString(DEFAULT_PREFIX + "." + key);
	}
	return text;
    }

    /**
     * Runs r now, or on the event thread once the browser is on the screen
     * and the category speaks from another thread.
     */
    private void inUI(Runnable r) {
	if (!isDisplayable() || SwingUtilities.isEventDispatchThread()) {
	    r.run();
	} else {
	    SwingUtilities.invokeLater(r);
	}
    }
}
