// Framework replacement (stubs/): names an item by its category name and selector.
package com.dravotec.sysadm.category;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.util.Vector;

public class ItemId {

    public String type;
    public String selector;

    public ItemId(String type, String selector) {
        this.type = type;
        this.selector = selector;
    }

    public void setSelector(String selector) { this.selector = selector; }

    /** Succeeds with an Item[] of the items named by itemIds, in their order; fails when one is missing. */
    public static void getItemList(Vector itemIds, HostContext hc, ResultListener l) {
        Item[] items = new Item[itemIds.size()];
        for (int i = 0; i < items.length; i++) {
            ItemId id = (ItemId)itemIds.elementAt(i);
            for (Item item : hc.getCategory(id.type).getItems()) {
                if (item.getSelector().equals(id.selector)) {
                    items[i] = item;
                }
            }
            if (items[i] == null) {
                l.failed(new ResultEvent(itemIds, null, "No item " + id));
                return;
            }
        }
        l.succeeded(new ResultEvent(itemIds, items));
    }

    public boolean equals(Object o) {
        if (!(o instanceof ItemId)) {
            return false;
        }
        ItemId id = (ItemId)o;
        return java.util.Objects.equals(type, id.type) && java.util.Objects.equals(selector, id.selector);
    }

    public int hashCode() { return java.util.Objects.hash(type, selector); }

    public String toString() { return type + ":" + selector; }
}
