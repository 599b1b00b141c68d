// Framework replacement (stubs/): tells an AttrListener which attribute was added, changed or removed.
package com.dravotec.sysadm.util;

public class AttrEvent extends java.util.EventObject {

    private final Attribute _attr;

    public AttrEvent(Object source, Attribute attr) {
        super(source);
        _attr = attr;
    }

    public Attribute getAttr() { return _attr; }
}
