// Framework replacement (stubs/): what an item view does for its renderers: makes their value
// components, opens links, and hears that a field's component changed.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.ui.richText.LinkListener;
import com.dravotec.sysadm.ui.richText.RichTextComponent;

public interface ItemViewController {
    TaskLaunchRequestListener getTaskLaunchRequestListener();
    ItemViewLaunchRequestListener getItemViewLaunchRequestListener();
    /** A new value label ("ItemView.values" style). */
    RLabel getRLabelForFieldRenderer();
    /** A new rich-text value whose links open the linked item's view. */
    RichTextComponent getRichTextForFieldRenderer(String initialText);
    /** Opens the item view a link names. */
    LinkListener getDefaultLinkListener();
    /** The component of that field changed (after its text was set). */
    void fireFieldChanged(String fieldName);
}
