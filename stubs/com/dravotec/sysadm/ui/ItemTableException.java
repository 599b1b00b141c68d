// Framework replacement (stubs/): an item table could not be built from its bundle.
package com.dravotec.sysadm.ui;

public class ItemTableException extends Exception {

    public ItemTableException(String message, Throwable cause) { super(message, cause); }
}
