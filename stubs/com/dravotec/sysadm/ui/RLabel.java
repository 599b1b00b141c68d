// Framework replacement (stubs/): a label styled from resources: <styleKey>.font, if present, sets its font.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;
import java.awt.Font;
import javax.swing.JLabel;

public class RLabel extends JLabel {

    public RLabel(String text, ResourceStack rs) { super(text); }

    public RLabel(ResourceStack rs, String styleKey) {
        String font = rs.getString(styleKey + ".font", null);
        if (font != null) {
            setFont(Font.decode(font));
        }
    }
}
