// Framework replacement (stubs/): names an item by its category name and selector.
package com.dravotec.sysadm.category;

public class ItemId {

    public String type;
    public String selector;

    public ItemId(String type, String selector) {
        this.type = type;
        this.selector = selector;
    }

    public void setSelector(String selector) { this.selector = selector; }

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
