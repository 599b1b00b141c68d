// Framework replacement (stubs/): the items being dragged.
package com.dravotec.sysadm.ui.dnd;

import com.dravotec.sysadm.category.Item;

public class DragContext {

    private final Item[] _items;

    public DragContext(Item[] items) {
        _items = items;
    }

    public Item[] getItems() {
        return _items;
    }
}
