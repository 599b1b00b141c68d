// Framework replacement (stubs/): hears a category's items and their changes.
package com.dravotec.sysadm.category;

public interface CategoryListener {
    void itemAdded(Item item);
    void itemChanged(Item oldItem, Item newItem);
    void itemRemoved(Item item);
    void beginBlockChanges();
    void endBlockChanges();
    /** All items that existed when the listener was added have been passed to itemAdded. */
    void endExists();
}
