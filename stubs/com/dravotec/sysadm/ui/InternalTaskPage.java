// Framework replacement (stubs/): a panel of labelled rows nested in a task page; its heading
// (<name>.title) and intro text (<name>.text) are optional.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;
import java.awt.Font;

public class InternalTaskPage extends TaskPage {

    public InternalTaskPage(ResourceStack rs, String name) { super(rs, name); }

    public String getTitle() { return _rs.getString(_pageName + ".title", null); }

    public void createUI() {
        if (getTitle() != null) {
            RLabel heading = new RLabel(getTitle(), _rs);
            heading.setFont(heading.getFont().deriveFont(Font.BOLD));
            addTaskComponent(heading);
        }
        addIntroText();
    }
}
