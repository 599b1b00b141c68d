// Framework replacement (stubs/): listens to a set of attributes.
package com.dravotec.sysadm.util;

public interface AttrListener {
    void attrAdded(AttrEvent event);
    void attrChanged(AttrEvent event);
    void attrRemoved(AttrEvent event);
}
