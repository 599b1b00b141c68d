// Framework replacement (stubs/): takes requests to launch tasks; the project only passes it along.
package com.dravotec.sysadm.ui.event;

public interface TaskLaunchRequestListener {
}
