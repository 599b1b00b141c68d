// Framework replacement (stubs/): takes requests to open item views; the project only passes it along.
package com.dravotec.sysadm.ui.event;

public interface ItemViewLaunchRequestListener {
}
