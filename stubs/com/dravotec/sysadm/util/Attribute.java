// Framework replacement (stubs/): a named value of type String, long or boolean.
package com.dravotec.sysadm.util;

public class Attribute implements Cloneable {

    private final String _key;
    private final Object _value;

    public Attribute(String key, String value) { _key = key; _value = value; }

    public Attribute(String key, long value) { _key = key; _value = Long.valueOf(value); }

    public Attribute(String key, boolean value) { _key = key; _value = Boolean.valueOf(value); }

    public String getKey() { return _key; }

    /** The value as a string; a long or boolean gives its decimal or true/false form. */
    public String stringValue() { return _value == null ? null : _value.toString(); }

    public String getValueString() { return stringValue(); }

    public long longValue() {
        if (_value instanceof Long) {
            return ((Long)_value).longValue();
        }
        if (_value instanceof Boolean) {
            return ((Boolean)_value).booleanValue() ? 1 : 0;
        }
        String s = stringValue().trim();
        return s.startsWith("0x") ? Long.parseLong(s.substring(2), 16) : Long.parseLong(s);
    }

    public boolean booleanValue() {
        if (_value instanceof Boolean) {
            return ((Boolean)_value).booleanValue();
        }
        if (_value instanceof Long) {
            return ((Long)_value).longValue() != 0;
        }
        return Boolean.parseBoolean(stringValue().trim());
    }

    public boolean equals(Object o) {
        if (!(o instanceof Attribute)) {
            return false;
        }
        Attribute a = (Attribute)o;
        return _key.equals(a._key) &&
            (_value == null ? a._value == null : _value.equals(a._value));
    }

    public int hashCode() { return _key.hashCode() ^ (_value == null ? 0 : _value.hashCode()); }

    public String toString() { return _key + "=" + _value; }
}
