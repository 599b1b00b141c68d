// Framework replacement (stubs/): shows rich text, the HTML-like markup of the program's texts
// (<P>, <B>, <UL><LI>, <A HREF=url>label</A>), read-only; a click on a link goes to the link
// listeners.
package com.dravotec.sysadm.ui.richText;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class RichTextComponent extends JEditorPane {

    private final List<LinkListener> _linkListeners = new ArrayList<LinkListener>();
    private boolean _autoWrap = true;
    private String _richText;

    public RichTextComponent(String richText) {
        setContentType("text/html");
        setEditable(false);
        setOpaque(false);
        addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    for (LinkListener l : new ArrayList<LinkListener>(_linkListeners)) {
                        l.linkActivated(e.getDescription());
                    }
                }
            }
        });
        setText(richText);
    }

    public void addLinkListener(LinkListener l) {
        _linkListeners.add(l);
    }

    public void setText(String richText) {
        _richText = richText == null ? "" : richText;
        super.setText("<html><body>" + (_autoWrap ? _richText : "<nobr>" + _richText + "</nobr>") +
                      "</body></html>");
    }

    public void setMargins(Insets margins) {
        setMargin(margins);
    }

    /** Whether long lines wrap at the component's width (they do by default). */
    public void setAutoWrap(boolean autoWrap) {
        _autoWrap = autoWrap;
        setText(_richText);
    }

    /** The text as rich text that shows it as it is. */
    public static String quoteString(String s) {
        return quoteString(s, false);
    }

    /** The text as rich text that shows it as it is; with keepLines its line breaks stay. */
    public static String quoteString(String s, boolean keepLines) {
        String q = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        return keepLines ? q.replace("\n", "<BR>") : q;
    }
}
