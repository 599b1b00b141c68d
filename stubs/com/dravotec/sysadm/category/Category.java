// Framework replacement (stubs/): the items of one category of the server, and its listeners.
// A new listener is first given every item, then endExists; later changes come inside
// beginBlockChanges/endBlockChanges. Requests answer at once.
package com.dravotec.sysadm.category;

import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Category {

    private final String _name;
    private final LinkedHashMap<String, Item> _items = new LinkedHashMap<String, Item>();
    private final List<CategoryListener> _listeners = new ArrayList<CategoryListener>();
    private final Map<CategoryListener, SingleSelectorNotificationFilter> _filters =
        new HashMap<CategoryListener, SingleSelectorNotificationFilter>();

    public Category(String name) { _name = name; }

    public String getName() { return _name; }

    /** Called before the items are read; a filtered category attaches to its source here. */
    protected void load() {
    }

    /** The items now in the category. */
    public synchronized List<Item> getItems() {
        load();
        return new ArrayList<Item>(_items.values());
    }

    public void addCategoryListener(CategoryListener l) { addCategoryListener(l, null); }

    public void addCategoryListener(CategoryListener l, SingleSelectorNotificationFilter filter) {
        List<Item> items;
        synchronized (this) {
            items = getItems();
            _listeners.add(l);
            if (filter != null) {
                _filters.put(l, filter);
            }
        }
        for (Item item : items) {
            if (!_listeners.contains(l)) {
                return;
            }
            if (filter == null || filter.passes(item)) {
                l.itemAdded(item);
            }
        }
        if (_listeners.contains(l)) {
            l.endExists();
        }
    }

    public synchronized void removeCategoryListener(CategoryListener l) {
        _listeners.remove(l);
        _filters.remove(l);
    }

    public void getItem(String selector, ResultListener l) {
        Item item;
        synchronized (this) {
            load();
            item = _items.get(selector);
        }
        if (item == null) {
            l.failed(new ResultEvent(this, null, "No item " + selector + " in " + _name));
        } else {
            l.succeeded(new ResultEvent(this, item));
        }
    }

    /** Succeeds with a Hashtable of every item by its selector. */
    public void getItemHash(ResultListener l) {
        Hashtable<String, Item> hash = new Hashtable<String, Item>();
        for (Item item : getItems()) {
            hash.put(item.getSelector(), item);
        }
        l.succeeded(new ResultEvent(this, hash));
    }

    /** Succeeds when an item has the attribute attr and passes tester (if any). */
    public void containsItem(ResultListener l, Attribute attr, ItemTester tester) {
        for (Item item : getItems()) {
            if (attr.equals(item.getAttr(attr.getKey())) &&
                    (tester == null || tester.testItem(item).passed())) {
                l.succeeded(new ResultEvent(this, item));
                return;
            }
        }
        l.failed(new ResultEvent(this));
    }

    /**
     * Makes the category hold these items, telling the listeners what was added, changed and
     * removed.
     */
    public void update(Collection<Item> items) {
        List<Item[]> changes = new ArrayList<Item[]>();
        synchronized (this) {
            LinkedHashMap<String, Item> next = new LinkedHashMap<String, Item>();
            for (Item item : items) {
                next.put(item.getSelector(), item);
            }
            for (Item old : _items.values()) {
                if (!next.containsKey(old.getSelector())) {
                    changes.add(new Item[] { old, null });
                }
            }
            for (Item item : next.values()) {
                Item old = _items.get(item.getSelector());
                if (old == null || !old.sameAttrs(item)) {
                    changes.add(new Item[] { old, item });
                }
            }
            _items.clear();
            _items.putAll(next);
        }
        if (!changes.isEmpty()) {
            fireBeginBlockChanges();
            for (Item[] c : changes) {
                fire(c[0], c[1]);
            }
            fireEndBlockChanges();
        }
    }

    /** Sets, replaces (new item) or removes (null new item) one item and tells the listeners. */
    protected void put(Item oldItem, Item newItem) {
        synchronized (this) {
            if (newItem == null) {
                _items.remove(oldItem.getSelector());
            } else {
                _items.put(newItem.getSelector(), newItem);
            }
        }
        fire(oldItem, newItem);
    }

    protected synchronized Item get(String selector) { return _items.get(selector); }

    private synchronized List<CategoryListener> listeners() {
        return new ArrayList<CategoryListener>(_listeners);
    }

    private void fire(Item oldItem, Item newItem) {
        Item item = newItem == null ? oldItem : newItem;
        for (CategoryListener l : listeners()) {
            SingleSelectorNotificationFilter f = _filters.get(l);
            // A listener removed by an earlier one while this change is told hears no more.
            if (!_listeners.contains(l) || f != null && !f.passes(item)) {
                continue;
            }
            if (oldItem == null) {
                l.itemAdded(newItem);
            } else if (newItem == null) {
                l.itemRemoved(oldItem);
            } else {
                l.itemChanged(oldItem, newItem);
            }
        }
    }

    protected void fireBeginBlockChanges() {
        for (CategoryListener l : listeners()) {
            l.beginBlockChanges();
        }
    }

    protected void fireEndBlockChanges() {
        for (CategoryListener l : listeners()) {
            l.endBlockChanges();
        }
    }
}
