// Framework replacement (stubs/): passes the item with one selector.
package com.dravotec.sysadm.category;

public class SelectorItemTester implements ItemTester {

    private final String _selector;

    public SelectorItemTester(String selector) { _selector = selector; }

    public ItemTestResult testItem(Item item) {
        return item != null && item.getSelector().equals(_selector) ?
            ItemTestResult.TEST_PASSED : ItemTestResult.TEST_FAILED;
    }
}
