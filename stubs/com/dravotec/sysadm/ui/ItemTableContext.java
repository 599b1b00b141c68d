// Framework replacement (stubs/): what an item table gives its column renderer.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;

public interface ItemTableContext {
    ResourceStack getResourceStack();
}
