/*
 * Lets the user pick one volume element that RemakeItemTester accepts, then runs the privileged
 * "xvm remake" command on its qualified name, prefixed with the domain flag. The DOMAIN value in
 * task data decides the page resource and the operand category. registerPages picks the local or
 * cluster page, createDomainUI adds the domain controls, and domainChanged swaps the browser's
 * category when the domain changes. ok() reads the single selection back from the browser.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class RemakeVolumeElementTask extends AbstractOperandsTask
{
    private final static String CLASS_NAME = "RemakeVolumeElementTask";

    /** Reference to TaskContext etc. */
    TaskContext _taskContext;
    private TaskData _taskData;
    private ResourceStack _rs;

    /** The volume category */
    private Category _veCategory;

    /** VE name taskDataField name */
    private final static String TD_VE_NAME = "name";


    /** volume browser */
    XVMBrowser _volumeFinder;

    /**
     * Remake item
     */
    private Item _item;

    /**
     * Constructor
     *
     * @param taskContext TaskContext
     */
    public RemakeVolumeElementTask(TaskContext taskContext)
    {
        super(taskContext, OPERAND_VE);
        _taskContext = taskContext;
        _taskData = _taskContext.getTaskData();
        _rs = _taskContext.getResourceStack();

        _taskContext.getHostContext();
        // Create and populate TaskData
        _taskData.setString(TD_VE_NAME, "");
    }

    /**
     * registerPages
     */
    public void registerPages()
    {
        String pageName;
        
        // The page resource name is chosen once, when pages are registered; domainChanged does not
        // switch pages later.
        if (_taskData.getLong("DOMAIN") == DOMAIN_LOCAL)
        {
            pageName = "LocalPage";    
        }
        else
        {
            pageName = "ClusterPage";      
        }
        
        appendPage(new TaskPage(_rs, pageName)
        {
            public void createUI()
            {
                super.createUI();

                Log.trace(CLASS_NAME + ".createUI","Running");

                ResourceStack stack = _taskContext.getResourceStack();
                
                // Domain controls are added before the browser, which is built with whatever
                // _operandCategory holds at that moment.
                createDomainUI(this);

                _volumeFinder = new XVMBrowser(_taskContext, stack,
                                               "RemakeVolumeElement.VolumeName",
                                               _operandCategory,
                                               new RemakeItemTester(), false);
                addTaskComponent(_volumeFinder,
                                 "RemakeVolumeElement.VolumeName");

                _taskContext.appendTaskDataVerifier("RemakeVolumeElement.VolumeName",
                                                    _volumeFinder.getRequiredVerifier());

                // Only the first operand is preselected; a non-null vector must not be empty
                // because firstElement() is called.
                Vector items = getItemOperands();
                if (items != null)
                {
                    // Preselect the first volume element passed to this task
                    _volumeFinder.setSelectedItem((Item)items.firstElement());
                }
            }
        });
    }

    /**
     * ok
     */
    public void ok()
    {
        Log.debug(CLASS_NAME, "ok: " + _taskData.toString());

        // getDomainFlag() starts the buffer, then "remake " and the qualified name follow, giving
        // "<domain flag>remake <qualified name>".
        StringBuffer args = getDomainFlag();
        args.append("remake ");
        _item = _volumeFinder.getSelectedItem();
        args.append(XVM.getQualifiedName(_item));

        OutputStream os = runPriv("xvm", args.toString());
        try
        {
            os.close(); // close the input stream of the privileged command
        }
        catch (IOException ioe)
        {
            Log.debug(CLASS_NAME, "Error when closing runPriv output stream.");
        }
    }

    public ResultViewPanel createResultViewPanel()
    {
        return null;
    }

    /**
     * Re-reads the category named by _domainCategoryName; the domain argument itself is not read
     * here.
     */
    public void domainChanged(long domain)
    {
        // force get new category
        _operandCategory = _taskContext.getHostContext().getCategory(_domainCategoryName);
        
        // The browser exists only after createUI has run, so an earlier domain change only updates
        // _operandCategory, which createUI then hands to the new browser.
        if (_volumeFinder != null)
        {
            _volumeFinder.setCategory(_operandCategory);
        }
    }
    
    /**
     * RemakeItemTester - VEs of type 0, 2, 3 or 4 can be remade if they
     * have more than one slot and fewer children than slots.
     */
    public final static class RemakeItemTester implements ItemTester
    {
        public ItemTestResult testItem(Item item)
        {
            long type = item.getLong("type");
            if (type == XVM.ItemAttrValues.VE_TYPE_VOLUME || type == XVM.ItemAttrValues.VE_TYPE_MIRROR ||
                type == XVM.ItemAttrValues.VE_TYPE_STRIPE || type == XVM.ItemAttrValues.VE_TYPE_CONCAT)
            {
                long numSlots = item.getLong("numSlots");
                // Example: numSlots 3 with 2 children passes, while 3 children, or numSlots 1 with
                // none, fails; types other than volume, mirror, stripe and concat fail without any
                // slot check.
                if (numSlots > 1 && item.getLong("numChildren") < numSlots)
                {
                    return ItemTestResult.TEST_PASSED;
                }
            }

            return ItemTestResult.TEST_FAILED;
        }
    }
}
