// Framework replacement (stubs/): hears the rendered name of an item when it is known or changes.
package com.dravotec.sysadm.ui;

public interface RenderedObjectListener {
    void renderedObjectChanged(String categoryName, String selector, Object name);
}
