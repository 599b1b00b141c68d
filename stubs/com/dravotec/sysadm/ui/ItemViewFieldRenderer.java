// Framework replacement (stubs/): gives an item view the components of its fields and fills them.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Item;
import java.awt.Component;

public interface ItemViewFieldRenderer {
    /** Called once, before any render. */
    void initializeFieldRenderer(ItemViewContext ivc, ItemViewController ivctl);
    /** The component showing a field, or null when the renderer does not handle it. */
    Component getComponentForField(String fieldName);
    /** A newly selected item. */
    void renderFields(Item item);
    /** The same item again, or a change of it. */
    void renderFieldsAgain(Item item);
    /** Nothing is selected. */
    void renderFieldsBlank();
}
