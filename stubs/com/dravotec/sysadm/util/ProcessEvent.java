// Framework replacement (stubs/): one chunk of a command's output, or its exit.
package com.dravotec.sysadm.util;

public class ProcessEvent extends java.util.EventObject {

    private final byte[] _bytes;
    private final int _exitCode;

    public ProcessEvent(Object source, byte[] bytes, int exitCode) {
        super(source);
        _bytes = bytes;
        _exitCode = exitCode;
    }

    public byte[] getBytes() { return _bytes; }

    public int getExitCode() { return _exitCode; }
}
