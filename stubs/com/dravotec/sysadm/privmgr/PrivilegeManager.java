// Framework replacement (stubs/): which products' tasks may run; it asks no password and grants every
// privilege of an allowed task.
package com.dravotec.sysadm.privmgr;

import com.dravotec.sysadm.ui.HostContext;

public class PrivilegeManager {

    private static String[] _products;

    /** Only the tasks of these products (package prefixes) may run from now on. */
    public static synchronized void setAllowedTaskProducts(HostContext hc, String[] products) {
        _products = products.clone();
    }

    /** Whether the task may run: always, until setAllowedTaskProducts names the products. */
    public static synchronized boolean isTaskAllowed(String taskClassName) {
        if (_products == null) {
            return true;
        }
        for (String p : _products) {
            if (taskClassName.startsWith(p + ".")) {
                return true;
            }
        }
        return false;
    }
}
