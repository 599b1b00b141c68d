// Framework replacement (stubs/): hears the clicks on the links (<A HREF=url>) of rich text.
package com.dravotec.sysadm.ui.richText;

public interface LinkListener {

    void linkActivated(String url);
}
