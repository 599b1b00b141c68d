// Framework replacement (stubs/): a task's class, or a class its bundle names, cannot be loaded.
package com.dravotec.sysadm.ui;

public class TaskLoaderException extends Exception {

    public TaskLoaderException(String msg, Throwable cause) { super(msg, cause); }
}
