// Framework replacement (stubs/): what an item view gives its renderers: the server and the resources
// (the package bundles with the renderers' own bundle on top).
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.util.ResourceStack;

public interface ItemViewContext {
    HostContext getHostContext();
    ResourceStack getResourceStack();
}
