// Framework replacement (stubs/): a task's typed store of String, long and boolean values by key.
// A change of a value tells every binder of that key; a new binder is told at once.
package com.dravotec.sysadm.ui.taskData;

import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskData {

    private final Map<String, Attribute> _values = new LinkedHashMap<String, Attribute>();
    private final Map<String, List<TaskDataBinder>> _binders = new HashMap<String, List<TaskDataBinder>>();

    public void setString(String key, String value) { setAttr(new Attribute(key, value)); }

    public void setLong(String key, long value) { setAttr(new Attribute(key, value)); }

    public void setBoolean(String key, boolean value) { setAttr(new Attribute(key, value)); }

    /** Stores the attribute's value under its key and tells the key's binders if it changed. */
    public void setAttr(Attribute a) { setAttr(a.getKey(), a); }

    /** Stores the attribute's value under key and tells the key's binders if it changed. */
    public void setAttr(String key, Attribute a) {
        synchronized (this) {
            if (a.equals(_values.get(key))) {
                return;
            }
            _values.put(key, a);
        }
        fire(key);
    }

    /** The value of key as an attribute, or null when it was never set. */
    public synchronized Attribute getAttr(String key) { return _values.get(key); }

    /** The value of key; null when it was never set. */
    public String getString(String key) {
        Attribute a = getAttr(key);
        return a == null ? null : a.stringValue();
    }

    public long getLong(String key) {
        Attribute a = getAttr(key);
        if (a == null) {
            Log.warning(TaskData.class.getName(), "no value for " + key + ", reading 0");
            return 0;
        }
        return a.longValue();
    }

    public boolean getBoolean(String key) {
        Attribute a = getAttr(key);
        if (a == null) {
            Log.warning(TaskData.class.getName(), "no value for " + key + ", reading false");
            return false;
        }
        return a.booleanValue();
    }

    /** Adds a binder of key and tells it the current value at once. */
    public void addTaskDataBinder(String key, TaskDataBinder b) {
        synchronized (this) {
            List<TaskDataBinder> list = _binders.get(key);
            if (list == null) {
                list = new ArrayList<TaskDataBinder>();
                _binders.put(key, list);
            }
            list.add(b);
        }
        b.taskDataChanged(new TaskDataEvent(this, key));
    }

    private void fire(String key) {
        List<TaskDataBinder> list;
        synchronized (this) {
            List<TaskDataBinder> l = _binders.get(key);
            if (l == null) {
                return;
            }
            list = new ArrayList<TaskDataBinder>(l);
        }
        for (TaskDataBinder b : list) {
            b.taskDataChanged(new TaskDataEvent(this, key));
        }
    }

    public synchronized String toString() {
        StringBuilder b = new StringBuilder("TaskData{");
        for (Map.Entry<String, Attribute> e : _values.entrySet()) {
            b.append(b.length() > 9 ? ", " : "").append(e.getKey()).append('=').append(e.getValue().stringValue());
        }
        return b.append('}').toString();
    }
}
