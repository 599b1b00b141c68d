// Framework replacement (stubs/): listens to a running command.
package com.dravotec.sysadm.util;

public interface ProcessListener {
    void processOutputData(ProcessEvent event);
    void processErrorData(ProcessEvent event);
    void processExited(ProcessEvent event);
}
