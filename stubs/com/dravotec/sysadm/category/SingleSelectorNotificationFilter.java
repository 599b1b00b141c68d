// Framework replacement (stubs/): lets through only the notifications about one item.
package com.dravotec.sysadm.category;

public class SingleSelectorNotificationFilter {

    private final String _selector;

    public SingleSelectorNotificationFilter(String selector) { _selector = selector; }

    boolean passes(Item item) { return item.getSelector().equals(_selector); }
}
