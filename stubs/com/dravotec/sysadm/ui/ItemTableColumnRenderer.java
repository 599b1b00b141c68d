// Framework replacement (stubs/): draws the cells of the columns an item table's bundle lists as rendered.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Item;
import javax.swing.JComponent;

public interface ItemTableColumnRenderer {
    JComponent getComponentForCellOfItemTable(Item item, String column, ItemTableContext itc);
    String getRichTextForCellOfItemTable(Item item, String column, ItemTableContext itc);
    String getStringForCellOfItemTable(Item item, String column, ItemTableContext itc);
    int compareItemsForItemTable(Item item0, Item item1, String column);
}
