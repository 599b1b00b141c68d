// Framework replacement (stubs/): a task cannot start with the operands given; the message says why.
package com.dravotec.sysadm.ui;

public class TaskInitFailedException extends Exception {

    public TaskInitFailedException(String msg) { super(msg); }
}
