// Framework replacement (stubs/): orders items.
package com.dravotec.sysadm.category;

public interface ItemComparator {
    int compareItems(Item item0, Item item1);
}
