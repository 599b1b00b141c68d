// Framework replacement (stubs/): a link shown as an icon beside its text; activate() follows it.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.richText.LinkListener;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;

public class IconLink extends JLabel {

    private static final int MARGIN = 2;

    private final String _url;
    private final LinkListener _linkListener;

    public IconLink(Icon icon, String text, String url, LinkListener linkListener) {
        super(text, icon, LEADING);
        _url = url;
        _linkListener = linkListener;
        setBorder(BorderFactory.createEmptyBorder(MARGIN, MARGIN, MARGIN, MARGIN));
    }

    /** The height of a link whose icon is iconHeight high. */
    public static int getPreferredHeight(int iconHeight) {
        return iconHeight + 2 * MARGIN;
    }

    /** Follows the link. */
    public void activate() {
        _linkListener.linkActivated(_url);
    }
}
