// Framework replacement (stubs/): a view of another category holding what filterItem returns for
// each of its items (null leaves an item out). It reads the source only when first used.
package com.dravotec.sysadm.category;

import java.util.ArrayList;
import java.util.List;

public abstract class FilteredCategory extends Category {

    private final Category _source;
    private boolean _attached;

    public FilteredCategory(String name, Category source) {
        super(name);
        _source = source;
    }

    /** The item to show for a source item (it may be a changed clone), or null to leave it out. */
    protected abstract Item filterItem(Item item);

    protected void load() {
        if (_attached) {
            return;
        }
        _attached = true;
        _source.addCategoryListener(new CategoryListener() {
            public void itemAdded(Item item) { sourceChanged(null, item); }
            public void itemChanged(Item oldItem, Item newItem) { sourceChanged(oldItem, newItem); }
            public void itemRemoved(Item item) { sourceChanged(item, null); }
            public void beginBlockChanges() { fireBeginBlockChanges(); }
            public void endBlockChanges() { fireEndBlockChanges(); }
            public void endExists() { }
        });
    }

    private void sourceChanged(Item oldItem, Item newItem) {
        String selector = (newItem == null ? oldItem : newItem).getSelector();
        Item shown = get(selector);
        Item next = newItem == null ? null : filterItem(newItem);
        if (shown != null || next != null) {
            put(shown, next);
        }
    }

    /** Runs filterItem again over every source item and tells the listeners what changed. */
    public void refilter() {
        if (!_attached) {
            return;
        }
        List<Item> items = new ArrayList<Item>();
        for (Item item : _source.getItems()) {
            Item f = filterItem(item);
            if (f != null) {
                items.add(f);
            }
        }
        update(items);
    }
}
