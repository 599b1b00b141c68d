// Framework replacement (stubs/): checks a task's data before ok(); answers succeeded or failed with a reason.
package com.dravotec.sysadm.ui.taskData;

import com.dravotec.sysadm.util.ResultListener;

public interface TaskDataVerifier {
    void dataOK(Object data, ResultListener listener);
}
