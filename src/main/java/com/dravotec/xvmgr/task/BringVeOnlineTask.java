/*
 * Brings selected offline volume elements back online with one privileged xvm command.
 * registerPages builds a single page with a domain selector and a browser that offers only items
 * passing OfflineItemTester, and preselects any operands the task was opened with. domainChanged
 * points that browser at the category for the new domain. ok reads the browser's selection,
 * appends each element's qualified name after the domain flag and "change online", runs the
 * command and closes the returned stream; there is no result panel.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * A task for bringing an offline Volume Element back online.
 */
public class BringVeOnlineTask extends AbstractOperandsTask {

    /**
     * Field initializers run after the superclass constructor returns, so this relies on
     * _taskContext already being assigned there.
     */
    ResourceStack _rs = _taskContext.getResourceStack();
    
    public BringVeOnlineTask(TaskContext taskContext) {
	super(taskContext, OPERAND_VE);
    }

    /**
     * OK button was hit.
     */
    public void ok() {
	_taskContext.getTaskData();
	StringBuffer buf = getDomainFlag();
	// Example: with elements A and B selected, the argument is the domain flag text followed by
	// "change online" and the qualified names of A and B, each preceded by a space.
	buf.append("change online");

	_offlineVEs = _veFinder.getSelectedItems();
	for (int i = 0; i < _offlineVEs.size(); i++) {
	    Item item = (Item)_offlineVEs.elementAt(i);
	    buf.append(" ").append(XVM.getQualifiedName(item));
	}

	OutputStream oStream = runPriv("xvm", buf.toString());

	// Close the stream returned by runPriv.
	try {
	    // Nothing is written to the stream. It is closed at once, and a close failure is only
	    // logged, so ok still completes.
	    oStream.close();
	} catch (IOException ioe) {
	    Log.debug(CLASS_NAME, "Error when closing runPriv output stream.");
	}
							       
    } // ok()

    /**
     * BringVeOnlineTask has no result panel
     */
    public ResultViewPanel createResultViewPanel() {
        return null;
    }

    /**
     * Add the task pages.
     */
    public void registerPages() {
        appendPage(new TaskPage(_rs, "Page1") {
	    public void createUI() {
		super.createUI();
	        Log.trace("BringVeOnlineTask.createUI", "Running");

		ResourceStack rs = _rs;

		createDomainUI(this);

		// Only items that pass OfflineItemTester are offered, and the selection made in this
		// browser is what ok later reads.
		_veFinder = new XVMBrowser(_taskContext, rs,
					   "BringVeOnline.veName",
					   _operandCategory,
					   new OfflineItemTester(),
					   true);
		addTaskComponent(_veFinder, "BringVeOnline.veName");
		_taskContext.appendTaskDataVerifier("BringVeOnline.veName",
						    _veFinder.getRequiredVerifier());

		// Operands supplied when the task was launched are preselected; without them the user
		// starts with nothing selected.
		if (getItemOperands() != null) {
		    _veFinder.setSelectedItems(getItemOperands());
		}

	    }
	});

    } // registerPages()
    

    /**
     * Handle domain changes
     */
    public void domainChanged(long domain) {
        // Re-resolves the operand category for the new domain. _veFinder stays null until the page
        // UI is created, which is why the null check is there.
        _operandCategory = _taskContext.getHostContext().
					getCategory(_domainCategoryName);
        if (_veFinder != null) {
            _veFinder.setCategory(_operandCategory);
	}
    }

    /**
     * Tests for selectable VEs (offline)
     */
    public static class OfflineItemTester implements ItemTester {
	/**
	 * Slot and volume element types fail outright. Any other type passes only when the online,
	 * incomplete and disabled flag bits are all clear: flags of 0 pass, and flags with just the
	 * online bit set fail.
	 */
	public ItemTestResult testItem(Item item) {
	    long type  = item.getLong("type");
	    long flags = item.getLong("flags");

	    // exclude element types 6 and 0
	    if ((type == XVM.ItemAttrValues.VE_TYPE_SLOT) ||
		(type == XVM.ItemAttrValues.VE_TYPE_VOLUME))
		return ItemTestResult.TEST_FAILED;

	    // pass only when none of flags 0x4, 0x10 and 0x40 is set
	    if ((flags & XVM.ItemAttrValues.VE_FLAG_ONLINE)  == 0L &&
		(flags & XVM.ItemAttrValues.VE_FLAG_INCOMPLETE)  == 0L &&
		(flags & XVM.ItemAttrValues.VE_FLAG_DISABLED) == 0L) {
		return ItemTestResult.TEST_PASSED;
	    }
	    
	    return ItemTestResult.TEST_FAILED;
	}
    }

    // Data
    XVMBrowser	_veFinder;
    /**
     * Filled by ok from the browser selection and read only there.
     */
    private Vector	_offlineVEs;
    private static final String CLASS_NAME = "BringVeOnlineTask";

} // class BringVeOnlineTask
