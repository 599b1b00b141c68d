// Framework replacement (stubs/): the listener of a privileged command that, once the command
// exits with 0, waits in a category for an item passing a tester to be added (kind 1) or changed
// (kind 2), and then succeeds with that item. A non-zero exit fails with the error output.
package com.dravotec.sysadm.category;

import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

public class ItemEventWaiter implements ProcessListener {

    private final ResultListener _l;
    private final Category _category;
    private final ItemTester _tester;
    private final int _eventKind;
    private final StringBuffer _errorText = new StringBuffer();

    public ItemEventWaiter(ResultListener l, Category category, ItemTester tester, int eventKind) {
        _l = l;
        _category = category;
        _tester = tester;
        _eventKind = eventKind;
    }

    public ResultListener getResultListener() { return _l; }

    public void processOutputData(ProcessEvent event) { }

    public void processErrorData(ProcessEvent event) { _errorText.append(new String(event.getBytes())); }

    public void processExited(ProcessEvent event) {
        if (event.getExitCode() != 0) {
            _l.failed(new ResultEvent(this, null, _errorText.toString()));
            return;
        }
        _category.addCategoryListener(new CategoryAdapter() {
            // items given before endExists were there already; only later events count
            private boolean _exists;
            public void endExists() { _exists = true; }
            public void itemAdded(Item item) {
                if (_exists && _eventKind == 1) {
                    check(item);
                }
            }
            public void itemChanged(Item oldItem, Item newItem) {
                if (_eventKind == 2) {
                    check(newItem);
                }
            }
            private void check(Item item) {
                if (_tester.testItem(item).passed()) {
                    _category.removeCategoryListener(this);
                    _l.succeeded(new ResultEvent(ItemEventWaiter.this, item));
                }
            }
        });
    }
}
