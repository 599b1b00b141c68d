// Framework replacement (stubs/): the client objects that say where a rendered name is shown.
package com.dravotec.sysadm.ui;

public class GenericItemRenderer {

    /** The name is shown in a message about a found item. */
    public static final Object ITEM_FINDER = "ITEM_FINDER";

    /** The name labels a tree node. */
    public static final Object TREE_NODE = "TREE_NODE";
}
