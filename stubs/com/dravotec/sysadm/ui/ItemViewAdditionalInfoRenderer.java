// Framework replacement (stubs/): fills the additional-information rows of an item view.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Item;

public interface ItemViewAdditionalInfoRenderer {
    /** Called once, before any render; adds the rows to lcp. */
    void initializeAdditionalInfoRenderer(LabelComponentPanel lcp, ItemViewContext ivc,
                                          ItemViewController ivctl);
    /** A newly selected item. */
    void renderInfo(Item item);
    /** The same item again, or a change of it. */
    void renderInfoAgain(Item item);
    /** Nothing is selected. */
    void renderInfoBlank();
}
