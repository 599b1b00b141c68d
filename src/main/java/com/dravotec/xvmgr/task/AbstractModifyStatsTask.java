/*
 * Builds and runs an xvm "change stat" command that turns statistics on, turns them off or resets
 * them for the physical volumes or volume elements the user picks. The constructor chooses an item
 * tester from the action type and defaults the option to off. registerPages builds the page: a
 * domain selector for volume elements, a browser filtered by that tester, and three radio buttons
 * bound to TD_STAT_OPTION. domainChanged repoints the browser when the domain changes, and ok()
 * reads the option and the selection to build the command, so the page UI must exist before ok()
 * runs.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.InternalTaskPage;
import com.dravotec.sysadm.ui.RButtonGroup;
import com.dravotec.sysadm.ui.RRadioButton;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.LongRButtonGroupBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.swing.Box;

/**
 * This class abstracts the common logic of the modify statistics tasks,
 * which turn statistics on, off or reset them for physical volumes or
 * volume elements.
 */
public abstract class AbstractModifyStatsTask extends AbstractOperandsTask {
    /** TaskData for this task */
    protected TaskData _taskData;

    /** Resource stack. */
    protected ResourceStack _rs;

    /** For physvol or volume element to be modified */
    ItemTester _myItemTester;

    /**
     * Selector for physical volume or volume element.
     */
    XVMBrowser _physvolOrVeFinder;

    /**
     * physvol/vol element list that is selected.
     */
    private Vector _physvolOrVeList;

    /**
     * Compared only with OPERAND_VE, so any other value takes the physical-volume path for the
     * tester, the domain UI and category switching.
     */
    short _actionType;

    private String _name;

    /**
     * Resource text for the chosen option, set in ok(); it stays null until then.
     */
    private String _statsOption;

    /** physical or volume selection option */
    protected final static short STAT_PHYSVOL = 0;

    protected final static short STAT_VE = 1;


    /**
     * Values stored under TD_STAT_OPTION; ok() turns them into the words on, off and reset in the
     * command.
     */
    private static final long ON_BUTTON = 0;
    private static final long OFF_BUTTON = 1;
    private static final long RESET_BUTTON = 2;

    /* data for binding to TaskData */

    /** The key for the type of the modify stats option chosen in the modify
     * stats case. */
    private static final String TD_STAT_OPTION = "mod_type";

    private static final String CLASS_NAME = "AbstractModifyStatsTask";

    /**
     * Picks the item tester for the given operand type and sets the
     * default stats option.
     */
    public AbstractModifyStatsTask(TaskContext taskContext, short actionType) {
        // The action type doubles as the operand type, so STAT_VE (1) matches OPERAND_VE and
        // STAT_PHYSVOL (0) matches OPERAND_PHYSVOL, which picks the volume element or disk
        // category.
        super(taskContext, actionType);

	_taskData = _taskContext.getTaskData();
        _rs = _taskContext.getResourceStack();

	_actionType = actionType;

	// Both tester fields are already set here, because field initializers run after super() and
	// before the rest of the constructor body.
	if (_actionType == AbstractOperandsTask.OPERAND_VE) {
	    _name = "name";

	    _myItemTester = _veItemTester;
	} else {
	    _name = "name";
	    _myItemTester = _physvolItemTester;
	}

	// Off is the default, so if the user never touches the buttons the command is "change stat
	// off".
	_taskData.setLong(TD_STAT_OPTION, OFF_BUTTON);
    }

    /**
     * Passes an item only when its "type" is one of five volume element kinds: subvolume, concat,
     * mirror, stripe or slice.
     */
    public static final class VEItemTester implements ItemTester {
	public ItemTestResult testItem(Item item) {
	   long type = item.getLong("type");
	   if (type == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME ||
	       type == XVM.ItemAttrValues.VE_TYPE_CONCAT ||
	       type == XVM.ItemAttrValues.VE_TYPE_MIRROR ||
	       type == XVM.ItemAttrValues.VE_TYPE_STRIPE ||
	       type == XVM.ItemAttrValues.VE_TYPE_SLICE)
	       {
		   return ItemTestResult.TEST_PASSED;
	       }
	   return ItemTestResult.TEST_FAILED;
       }
    }

    private ItemTester _veItemTester =
        new VEItemTester();

    /**
     * Passes only items whose type is DISK_TYPE_PHYSVOL.
     */
    private ItemTester _physvolItemTester = new ItemTester() {
	    public ItemTestResult testItem(Item item) {
		long type = item.getLong("type");
		if (type == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL) {
		    return ItemTestResult.TEST_PASSED;
		}
		return ItemTestResult.TEST_FAILED;
	    }
	};

    /**
     * When the user clicks "OK", run the appropriate xvm command to
     * do the work.
     */
    public void ok() {
	if (Log.isLevelOn(2)) {
	    Log.debug(CLASS_NAME, "ok: " + _taskData.toString());
	}

	// This command is common to the whole panel.
	StringBuffer cmd = getDomainFlag();
	// For example, with the on option and two selected items A and B, the command becomes the
	// domain flag followed by "change stat on A B", where A and B are qualified names.
	cmd.append("change stat ");

	// The stored long is cast to int for the switch; any other value is logged as fatal and leaves
	// the command with no action word.
	switch ((int) _taskData.getLong(TD_STAT_OPTION)) {
	case (int)ON_BUTTON:
	    cmd.append("on");
	    _statsOption = _rs.getString("AbstractModifyStats.onButton");
	    break;
	case (int)OFF_BUTTON:
	    cmd.append("off");
	    _statsOption = _rs.getString("AbstractModifyStats.offButton");
	    break;
	case (int)RESET_BUTTON:
	    cmd.append("reset");
	    _statsOption = _rs.getString("AbstractModifyStats.resetButton");
	    break;
	default:
	    Log.fatal("MODIFY_OPTION had unexpected value");
	    break;
	}

        // The browser is created in the page's createUI, so this needs the page UI to have been
        // built; a space goes before each name.
        _physvolOrVeList = _physvolOrVeFinder.getSelectedItems();
	for (int i = 0; i < _physvolOrVeList.size(); i++) {
	    Item actualItem = ((Item)_physvolOrVeList.elementAt(i));
	    cmd.append(" ");
	    cmd.append(XVM.getQualifiedName(actualItem, true));
	}

	// Nothing is written to the returned stream; it is closed at once, and a failure to close is
	// only logged.
	OutputStream os = runPriv("xvm", cmd.toString());
	try {
	    os.close();
	}
	catch (IOException ie) {
	    Log.debug(CLASS_NAME, "Error when closing runPriv output stream.");
	}
    }

    /**
     * This task has no result view panel.
     */
    public ResultViewPanel createResultViewPanel() {
	return null;
    }

    /**
     * Only volume-element tasks follow a domain change: the category is reloaded from
     * _domainCategoryName and handed to the browser. Physical-volume tasks keep their category.
     */
    public void domainChanged (long domain) {
	if (_actionType == AbstractOperandsTask.OPERAND_VE) {
	    _operandCategory = _taskContext.getHostContext().getCategory
		(_domainCategoryName);

	    // The domain can change before createUI has built the browser, so the browser may still be
	    // null here.
	    if (_physvolOrVeFinder != null) {
		_physvolOrVeFinder.setCategory
		    (_operandCategory);
	    }
	}
    }

    public void registerPages() {
	appendPage(new TaskPage(_rs, "Page1") {

		public void createUI() {
		    super.createUI();

		    ResourceStack rs = _rs;

		    // Physical volumes get no domain selector; only volume elements do.
		    if (_actionType == AbstractOperandsTask.OPERAND_VE) {
			createDomainUI(this);
		    }

		    _physvolOrVeFinder = new XVMBrowser(_taskContext, rs,
			"AbstractModifyStats.Name",
                                             _operandCategory,
                                             _myItemTester,
						      true);

		    addTaskComponent(_physvolOrVeFinder,
				     "AbstractModifyStats.Name");
		    _taskContext.appendTaskDataVerifier
			("AbstractModifyStats.Name",
			 _physvolOrVeFinder.getRequiredVerifier());

		    // initialize with pre-selected data if it exists
		    if (getItemOperands() != null) {
			// Preselects items that were resolved from the task's operands in
			// verifyPrereqsBeforeCheckPrivs.
			_physvolOrVeFinder.setSelectedItems(getItemOperands());
		    }

		    InternalTaskPage buttonPanel = new InternalTaskPage(rs, "subpanel1");
		    Box hBox = Box.createHorizontalBox();
		    buttonPanel.addTaskComponent(hBox);
		    addTaskComponent(buttonPanel,
				     "AbstractModifyStats.buttonGroup");

		    RRadioButton onButton = new RRadioButton(
			rs.getString("AbstractModifyStats.onButton"));
		    hBox.add(onButton);

                    RRadioButton offButton = new RRadioButton(
			rs.getString("AbstractModifyStats.offButton"));
		    hBox.add(offButton);

                    RRadioButton resetButton = new RRadioButton(
			rs.getString("AbstractModifyStats.resetButton"));
		    hBox.add(resetButton);

		    RButtonGroup statOptionButtonGroup = new RButtonGroup();
		    statOptionButtonGroup.add(onButton);
		    statOptionButtonGroup.add(offButton);
		    statOptionButtonGroup.add(resetButton);

		    // The group as a whole is bound, so one long value under TD_STAT_OPTION stands for the
		    // chosen button.
		    _taskData.addTaskDataBinder(TD_STAT_OPTION,
						new
						    LongRButtonGroupBinder(
							statOptionButtonGroup));
		}
	    });
    }
}
