// Framework replacement (stubs/): a stack of java.util.ResourceBundle names, searched top first.
package com.dravotec.sysadm.util;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceStack {

    private final List<ResourceBundle> _bundles = new ArrayList<ResourceBundle>();

    public static String getClassName(Class c) { return c.getName(); }

    /** Pushes a bundle; a bundle that does not exist throws MissingResourceException. */
    public void pushBundle(String bundleName) {
        _bundles.add(0, ResourceBundle.getBundle(bundleName));
    }

    /** Pushes the framework's bundle, then the package's PackageP bundle, where they exist. */
    public void pushPackageBundles(String packageName) {
        String[] names = { "com.dravotec.sysadm.ui.SysadmUIP", packageName + ".PackageP" };
        for (String name : names) {
            try {
                pushBundle(name);
            } catch (MissingResourceException e) {
                Log.debug(getClassName(ResourceStack.class), "no bundle " + name);
            }
        }
    }

    public String getString(String key) {
        for (ResourceBundle b : _bundles) {
            if (b.containsKey(key)) {
                return b.getString(key);
            }
        }
        throw new MissingResourceException("no resource " + key, getClass().getName(), key);
    }

    public String getString(String key, String dflt) {
        try {
            return getString(key);
        } catch (MissingResourceException e) {
            return dflt;
        }
    }

    /** A comma-separated list. */
    public String[] getStringArray(String key) {
        String s = getString(key).trim();
        return s.length() == 0 ? new String[0] : s.split("\\s*,\\s*");
    }

    public String[] getStringArray(String key, String[] dflt) {
        try {
            return getStringArray(key);
        } catch (MissingResourceException e) {
            return dflt;
        }
    }

    public int getInt(String key) { return Integer.parseInt(getString(key).trim()); }

    public int getPixels(String key) { return getInt(key); }

    /** The colour (#rrggbb) of the first of the keys that is present. */
    public Color getColor(String[] keys) {
        for (String key : keys) {
            String s = getString(key, null);
            if (s != null) {
                return Color.decode(s.trim());
            }
        }
        throw new MissingResourceException("no colour " + keys[0], getClass().getName(), keys[0]);
    }
}
