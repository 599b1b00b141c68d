// Framework replacement (stubs/): decides whether an item passes.
package com.dravotec.sysadm.category;

public interface ItemTester {
    ItemTestResult testItem(Item item);
}
