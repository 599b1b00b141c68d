// Framework replacement (stubs/): a task that must release things when its window closes.
package com.dravotec.sysadm.ui;

public interface ExtraCleanup {
    void extraCleanup();
}
