package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.SelectorItemTester;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;

/**
 * A class used to find items that pass the selector test and carry a given
 * attribute key and value.
 */
public class AttributeItemTester extends SelectorItemTester {

    private Attribute _attr;

    /**
     * Constructor.
     *
     * @param selector The selector
     * @param attr The attribute
     */
    public AttributeItemTester(final String selector, final Attribute attr) {

        super(selector);

        Log.assertTrue(attr != null, "attribute is null");
        _attr = attr;
    }

    /**
     * Passes items that pass the selector test and have an equal attribute.
     */
    public ItemTestResult testItem(final Item item) {

        ItemTestResult res = ItemTestResult.TEST_FAILED;

        // The attribute is compared only for items that pass the selector test; all other items
        // fail.
        if (super.testItem(item).passed()) {
            Attribute a = item.getAttr(_attr.getKey());

            // _attr is the receiver of equals, so the item's attribute a is never dereferenced
            // here.
            if (_attr.equals(a)) {
                res = ItemTestResult.TEST_PASSED;
            }
            else {
                res = ItemTestResult.TEST_FAILED;
            }
        }

        return res;
    }
}
