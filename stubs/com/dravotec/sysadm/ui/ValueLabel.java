// Framework replacement (stubs/): a label that shows a value on a task page.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;

public class ValueLabel extends RLabel {

    public ValueLabel(String text, ResourceStack rs) { super(text, rs); }
}
