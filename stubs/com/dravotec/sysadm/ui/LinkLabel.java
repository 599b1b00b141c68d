// Framework replacement (stubs/): a label of rich text, first the resource of its key, whose links
// open the linked item's view.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.util.ResourceStack;

public class LinkLabel extends RichTextComponent {

    public LinkLabel(ResourceStack rs, String key, HostContext hc, TaskLaunchRequestListener tl,
                     ItemViewLaunchRequestListener il) {
        super(rs.getString(key));
        addLinkListener(ItemView.createLinkListener(hc, tl, il));
    }
}
