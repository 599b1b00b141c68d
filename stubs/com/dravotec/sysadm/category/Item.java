// Framework replacement (stubs/): one item of a category: its category name, selector and attributes.
package com.dravotec.sysadm.category;

import com.dravotec.sysadm.util.Attribute;
import java.util.Collection;
import java.util.LinkedHashMap;

public class Item implements Cloneable {

    private final String _type;
    private final String _selector;
    private LinkedHashMap<String, Attribute> _attrs = new LinkedHashMap<String, Attribute>();

    public Item(String type, String selector) {
        _type = type;
        _selector = selector;
    }

    public void setAttr(Attribute attr) { _attrs.put(attr.getKey(), attr); }

    /** The attribute, or null when the item has none of that key. */
    public Attribute getAttr(String key) { return _attrs.get(key); }

    /** The item's attributes. */
    public Collection<Attribute> getAttrs() { return _attrs.values(); }

    public String getString(String key) {
        Attribute a = getAttr(key);
        return a == null ? null : a.stringValue();
    }

    public String getValueString(String key) { return getString(key); }

    public long getLong(String key) {
        Attribute a = getAttr(key);
        return a == null ? 0 : a.longValue();
    }

    public boolean getBoolean(String key) {
        Attribute a = getAttr(key);
        return a != null && a.booleanValue();
    }

    public double getDouble(String key) {
        Attribute a = getAttr(key);
        return a == null ? 0 : Double.parseDouble(a.stringValue());
    }

    public void setString(String key, String value) { setAttr(new Attribute(key, value)); }

    public void setLong(String key, long value) { setAttr(new Attribute(key, value)); }

    public String getSelector() { return _selector; }

    /** The name of the item's category. */
    public String getType() { return _type; }

    public ItemId getItemId() { return new ItemId(_type, _selector); }

    boolean sameAttrs(Item other) { return _attrs.equals(other._attrs); }

    @SuppressWarnings("unchecked")
    public Object clone() {
        try {
            Item copy = (Item)super.clone();
            copy._attrs = (LinkedHashMap<String, Attribute>)_attrs.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Two items are the same item when their category and selector are. */
    public boolean equals(Object o) {
        return o instanceof Item && _type.equals(((Item)o)._type) &&
            _selector.equals(((Item)o)._selector);
    }

    public int hashCode() { return _selector.hashCode(); }

    public String toString() { return _type + ":" + _selector + _attrs.values(); }
}
