package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.StringJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;
import com.dravotec.xvmgr.ui.XVMNameTextField;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Base for tasks that build an "xvm" command creating a volume element of type _vetype from pieces
 * picked in a browser.
 */
public abstract class AbstractCreateVeTask extends TaskWithDefaultDomain {

    private static final String CLASS_NAME = "AbstractCreateVeTask";

    protected TaskContext _taskContext;    // saved in ctor
    protected TaskData _taskData;       // saved in ctor
    protected ResourceStack _rs;        // saved in ctor
    protected Category _veCategory;     // defined by the domain
    protected XVMBrowser _childrenFinder;// browser for the child pieces
    long _vetype;


    static final String TD_VE_NAME = "name";
    static final String TD_VOLUME_NAME = "volumename";

    /**
     * Used only if the `selector' option is set: matches the volume named
     * in the task data and records its selector and type.
     */
    private ItemTester _volTester = new ItemTester() {
	    // Passes only an item of type 0 whose name equals the volume name in the task data. On a
	    // match, it also stores that item's selector and type in the task data.
	    public ItemTestResult testItem(Item item) {
		if (((item.getLong("type") == XVM.ItemAttrValues.VE_TYPE_VOLUME)
		     && (item.getString("name").equals(_taskData.
						       getString(TD_VOLUME_NAME))))) {
		    _taskData.setString("veSelector", item.getSelector());
		    _taskData.setString("veType", item.getType());
		    return ItemTestResult.TEST_PASSED;
		} else {
		    return ItemTestResult.TEST_FAILED;
		}
	    }
	};
    
    /**
     * Create a new task object.
     * 
     * @param taskContext super tasks require a task context for initialization.
     * @param vetype the type of volume element to create.
     */
    public AbstractCreateVeTask(TaskContext taskContext,
				long vetype) {
        super(taskContext);

        _taskContext = taskContext;
        _taskData = _taskContext.getTaskData();
        _rs = _taskContext.getResourceStack();
        _veCategory 
	    = _taskContext.getHostContext().getCategory
	    ("com.dravotec.xvmgr.category.LocalVolumeElementCategory");

       	// Every key starts as an empty string, so the equals("") checks in ok() and in the
       	// verifier never see an unset value.
       	_taskData.setString(TD_VE_NAME, "");
       	_taskData.setString("veSelector", "");
       	_taskData.setString("veType", "");
       	_taskData.setString(TD_VOLUME_NAME, "");
       	// Subclasses must set this before the page's createUI runs. It decides there which fields
       	// are required and which tester the browser uses, and ok() reads it again.
       	_taskData.setBoolean("selectorFlag", false);
	_vetype = vetype;

	_taskContext.appendTaskDataVerifier(TD_VE_NAME,
					    new TaskDataVerifier() {
			    public void dataOK(Object dataElem,
					       ResultListener resultListener) {
				// an empty name is accepted without verification
				if (_taskData.getString(TD_VE_NAME).equals("")) {
				    resultListener.succeeded(null);
				} else {
				    XVM.verifyVEName(_taskContext,
						     resultListener,
						     _taskData.getString(TD_VE_NAME),
						     _vetype,
						     _rs.getString("AbstractCreateVe.VeName.typeStr"),
						     _rs.getString("AbstractCreateVe.VeName.label"),
						     _domainCategoryName);
				}
			    }
			});
    }

    /**
     * Build the xvm command line and run it.
     *
     * @param flagsSoFar the flags already generated.
     */
    protected void ok(StringBuffer flagsSoFar) {
	// Argument order is domain flag, caller flags, volume name, VE name, piece count, then piece
	// names. For example, with no volume name, VE name "ve1" and two pieces, this appends "
	// -tempname -vename ve1 -pieces 2 p1 p2".
	StringBuffer privString = getDomainFlag();
	privString.append(flagsSoFar.toString());

	String volumeName = _taskData.getString(TD_VOLUME_NAME);
	// An empty volume name asks for a temporary name instead of -volname.
	if (volumeName.equals("")) {
	    privString.append(" -tempname");
	} else {
	    privString.append(" -volname ");
	    privString.append(volumeName);
	}
	
	if (!(_taskData.getString(TD_VE_NAME).equals(""))) {
	    privString.append(" -vename ");
	    privString.append(_taskData.getString(TD_VE_NAME));
	}
	
	// _childrenFinder is set only in the page's createUI, so ok() needs that page to have been
	// built. The loop walks a shallow copy of the selection.
	Vector backVector = (Vector)_childrenFinder.getSelectedItems().clone();
	int nbPieces = backVector.size();
	
	// With nothing selected, -pieces is left out entirely.
	if (nbPieces > 0) {
	    privString.append(" -pieces ");
	    privString.append(nbPieces);
	}
	Object o;
	for (int i=0; i<nbPieces; i++) {
	    o = backVector.elementAt(i);
	    if (o instanceof Item) {
		privString.append(" ");
		privString.append(XVM.getQualifiedName((Item)o));
	    }
	}
	OutputStream out;
	// In selector mode, runPriv also gets the category and _volTester, which fills veSelector and
	// veType when it matches.
	if (!_taskData.getBoolean("selectorFlag")) {
	    out = runPriv("xvm", privString.toString());
	} else {
	    out = runPriv("xvm", privString.toString(), _veCategory, _volTester,
			       1);
	}

        // Failure to close the stream is only logged and does not fail the task.
        try{out.close();} 
        catch(IOException ioe){
            Log.debug(CLASS_NAME, "Error when closing runPriv output stream.");
        }
    }

    /**
     * Adds no type-specific privileges by default.
     *
     * @param requiredPrivs a Vector in which to put required privileges.
     * @param optionalPrivs a Vector in which to put optional privileges.
     */
    protected void addTypeSpecificPrivs(Vector requiredPrivs,
					Vector optionalPrivs) {
    }

    /**
     * Registers the single input page of the task.
     */
    public void registerPages() {

	appendPage(new TaskPage(_rs, "Page1") {
            
		public void createUI() {

		    super.createUI();
		    final ResourceStack rs = _taskContext.getResourceStack();

		    createDomainUI(this);

		    //
		    // TD_VE_NAME
		    //
		    XVMNameTextField veName = new XVMNameTextField(rs);
		    addOptionalTaskComponent(veName, "AbstractCreateVe.VeName");
		    _taskData.addTaskDataBinder(TD_VE_NAME,
						new StringJTextComponentBinder(veName));
		    
		    //
		    // volume name
		    //
		    XVMNameTextField volName = new XVMNameTextField(rs);
		    // In selector mode, the volume name is required and is verified as a volume (type 0).
		    if (_taskData.getBoolean("selectorFlag")) {
			addTaskComponent(volName, "AbstractCreateVe.VolumeName");
			_taskContext.appendTaskDataVerifier(TD_VOLUME_NAME,
							    new TaskDataVerifier() {
									    public void dataOK(Object dataElem,
											       ResultListener resultListener) {
										XVM.verifyVEName(_taskContext,
												 resultListener,
												 _taskData.getString(TD_VOLUME_NAME),
												 XVM.ItemAttrValues.VE_TYPE_VOLUME,
												 rs.getString("AbstractCreateVe.VolumeName.typeStr"),
												 rs.getString("AbstractCreateVe.VolumeName.label"),
												 _domainCategoryName);
									    }
								    });
		    } else {
			addOptionalTaskComponent(volName, "AbstractCreateVe.VolumeName");
		    }
		    _taskData.addTaskDataBinder(TD_VOLUME_NAME,
						new StringJTextComponentBinder(volName));
		    _taskData.addTaskDataBinder(TD_VOLUME_NAME,
						new StringJTextComponentBinder(volName));

		    createMidAdditionalUI(this, rs);


		    //
		    // children
		    //
		    ItemTester childTester = new ItemTester() {
			    public ItemTestResult testItem(Item item) {
				long type = item.getLong("type");
				long flags = item.getLong("flags");
				// Passes only items with flag bit 0x8000 set and a type of 2, 3, 4 or 5.
				if ((((flags & XVM.ItemAttrValues.VE_FLAG_MOVEABLE) == 0)
				     || ((type != XVM.ItemAttrValues.VE_TYPE_MIRROR)
					 && (type != XVM.ItemAttrValues.VE_TYPE_STRIPE)
					 && (type != XVM.ItemAttrValues.VE_TYPE_CONCAT)
					 && (type != XVM.ItemAttrValues.VE_TYPE_SLICE)))) {
				    return ItemTestResult.TEST_FAILED;
				} else {
				    return ItemTestResult.TEST_PASSED;
				}
			    }
			};
		    ItemTester selChildTester = new ItemTester() {
			    public ItemTestResult testItem(Item item) {
				long type = item.getLong("type");
				long flags = item.getLong("flags");
				// Same as childTester, but flag bit 4 must also be set.
				if ((((flags & XVM.ItemAttrValues.VE_FLAG_MOVEABLE) == 0)
				     || ((flags & XVM.ItemAttrValues.VE_FLAG_ONLINE) == 0)
				     || ((type != XVM.ItemAttrValues.VE_TYPE_MIRROR)
					 && (type != XVM.ItemAttrValues.VE_TYPE_STRIPE)
					 && (type != XVM.ItemAttrValues.VE_TYPE_CONCAT)
					 && (type != XVM.ItemAttrValues.VE_TYPE_SLICE)))) {
				    return ItemTestResult.TEST_FAILED;
				} else {
				    return ItemTestResult.TEST_PASSED;
				}
			    }
			};
		    _childrenFinder = new XVMBrowser(_taskContext,
						     rs,
						     "AbstractCreateVe.Children",
						     _veCategory,
						     (_taskData.getBoolean("selectorFlag")?selChildTester:childTester),
						     true);
		    _childrenFinder.showEmptySlotHeader(true);
		    // The browser is ordered, so pieces go into the command line in the order shown.
		    _childrenFinder.setOrdered(true);
		    // Children are required in selector mode and optional otherwise.
		    if (_taskData.getBoolean("selectorFlag")) {
			addTaskComponent(_childrenFinder,
				     "AbstractCreateVe.Children");
			_taskContext.appendTaskDataVerifier("AbstractCreateVe.Children",
							    _childrenFinder.getRequiredVerifier());
		    } else {
			addOptionalTaskComponent(_childrenFinder,
						 "AbstractCreateVe.Children");
			_taskContext.appendTaskDataVerifier("AbstractCreateVe.Children",
							    _childrenFinder.getOptionalVerifier());
		    }
		    
		    createBottomAdditionalUI(this, rs);

		}
	    });
	
    }

    //
    // To allow subclass specific work to factored out. This method is
    // called after the UI for the base class is created.
    //
    public void createMidAdditionalUI(TaskPage page, ResourceStack rs) {
	// default -- do nothing!
    }
    public void createBottomAdditionalUI(TaskPage page, ResourceStack rs) {
	// default -- do nothing!
    }

    /**
     * You probably do not need to override this method.
     *
     * @see com.dravotec.sysadm.ui.Task#createResultViewPanel
     */
    public ResultViewPanel createResultViewPanel() {
        return null; // no result view panel by default
    }

    /**
     * The constructor uses a fixed category name. After a domain change, the category follows
     * _domainCategoryName and is pushed to the browser only if the page already exists.
     */
    public void domainChanged(long nodeDomain) {
	super.domainChanged(nodeDomain);
	_veCategory = 
	    _taskContext.getHostContext().getCategory(_domainCategoryName);
	if (_childrenFinder != null) {
	    _childrenFinder.setCategory(_veCategory);
	}
    }
}
