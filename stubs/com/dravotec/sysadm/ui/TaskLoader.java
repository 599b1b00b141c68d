// Framework replacement (stubs/): a handle to a task class and its resources: the product's package
// bundles (SysadmUIP, then <product>.PackageP) with the task's own bundle <task class>P on top. The
// optional key TaskLoader.itemTester names the public ItemTester class that operands must pass.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.util.Vector;

public class TaskLoader {

    private final HostContext _hc;
    private final String _taskClassName;
    private final ResourceStack _rs = new ResourceStack();

    /** Throws MissingResourceException when the task has no bundle. */
    public TaskLoader(HostContext hc, String taskClassName) {
        _hc = hc;
        _taskClassName = taskClassName;
        _rs.pushPackageBundles(getProduct(taskClassName));
        _rs.pushBundle(taskClassName + "P");
    }

    /** The product of a class: the first three parts of its name, e.g. com.dravotec.xvmgr. */
    private static String getProduct(String className) {
        String[] parts = className.split("\\.");
        return parts.length < 4 ? className : parts[0] + "." + parts[1] + "." + parts[2];
    }

    public HostContext getHostContext() { return _hc; }

    public String getTaskClassName() { return _taskClassName; }

    public ResourceStack getResourceStack() { return _rs; }

    /** Makes the task, with tc as its context. */
    Task createTask(TaskContext tc) throws TaskLoaderException {
        try {
            Task task = (Task)Class.forName(_taskClassName).getConstructor(TaskContext.class).newInstance(tc);
            tc.setTask(task);
            return task;
        } catch (ReflectiveOperationException e) {
            throw new TaskLoaderException("cannot create task " + _taskClassName, e);
        }
    }

    /** The tester that the task's operands must pass, or null when the task takes any operand. */
    public ItemTester getPrimaryItemTester() throws TaskLoaderException {
        String name = _rs.getString("TaskLoader.itemTester", null);
        if (name == null) {
            return null;
        }
        try {
            return (ItemTester)Class.forName(name.trim()).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new TaskLoaderException("cannot create item tester " + name, e);
        }
    }

    /**
     * Succeeds with a Vector of the operands (ItemIds) whose item passes the primary item tester;
     * fails when the tester cannot be made or an operand's item cannot be found.
     */
    public void acceptsAsOperands(Vector operands, final ResultListener l) {
        final Vector accepted = new Vector();
        final ItemTester tester;
        try {
            tester = getPrimaryItemTester();
        } catch (TaskLoaderException e) {
            l.failed(new ResultEvent(this, null, e.getMessage()));
            return;
        }
        if (operands == null) {
            l.succeeded(new ResultEvent(this, accepted));
            return;
        }
        for (Object o : operands) {
            final ItemId id = (ItemId)o;
            if (tester == null) {
                accepted.addElement(id);
                continue;
            }
            Category c = _hc.getCategory(id.type);
            final ResultEvent[] failure = new ResultEvent[1];
            c.getItem(id.selector, new ResultListener() {
                public void succeeded(ResultEvent e) {
                    if (tester.testItem((Item)e.getResult()).passed()) {
                        accepted.addElement(id);
                    }
                }

                public void failed(ResultEvent e) { failure[0] = e; }
            });
            if (failure[0] != null) {
                l.failed(failure[0]);
                return;
            }
        }
        l.succeeded(new ResultEvent(this, accepted));
    }
}
