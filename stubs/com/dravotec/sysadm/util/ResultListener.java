// Framework replacement (stubs/): hears the outcome of an asynchronous request.
package com.dravotec.sysadm.util;

public interface ResultListener {
    void succeeded(ResultEvent event);
    void failed(ResultEvent event);
}
