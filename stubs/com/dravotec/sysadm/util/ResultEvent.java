// Framework replacement (stubs/): the outcome of an asynchronous request.
package com.dravotec.sysadm.util;

public class ResultEvent {

    private final Object _source;
    private Object _result;
    private String _reason;

    public ResultEvent(Object source) { _source = source; }

    public ResultEvent(Object source, Object result) {
        _source = source;
        _result = result;
    }

    public ResultEvent(Object source, Object result, String reason) {
        this(source, result);
        _reason = reason;
    }

    public Object getSource() { return _source; }

    public Object getResult() { return _result; }

    /** Why a request failed; null or empty when the user cancelled. */
    public String getReason() { return _reason; }

    public void setReason(String reason) { _reason = reason; }
}
