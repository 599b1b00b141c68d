// Framework replacement (stubs/): rich text read from a resource, its {0}... filled with args.
package com.dravotec.sysadm.ui.richText;

import com.dravotec.sysadm.util.ResourceStack;
import java.awt.Insets;
import java.text.MessageFormat;

public class RichTextArea extends RichTextComponent {

    /** linkListener, args and margins may be null. */
    public RichTextArea(String key, ResourceStack rs, LinkListener linkListener, Object[] args,
                        Insets margins) {
        super(args == null ? rs.getString(key) : MessageFormat.format(rs.getString(key), args));
        if (linkListener != null) {
            addLinkListener(linkListener);
        }
        if (margins != null) {
            setMargins(margins);
        }
    }
}
