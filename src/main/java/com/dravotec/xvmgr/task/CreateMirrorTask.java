/*
 * Creates a mirror volume element by extending the shared create-element flow with a read-policy
 * choice, a revive choice and an optional primary leg. The constructor seeds the read policy and
 * revive option in task data, and createMidAdditionalUI binds two radio-button groups to those
 * same keys. createBottomAdditionalUI adds a primary-leg browser that offers only items currently
 * selected among the children, and it stays disabled until at least one child is chosen. ok turns
 * the task data and the primary choice into option flags and hands them to the inherited
 * ok(StringBuffer).
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.InternalTaskPage;
import com.dravotec.sysadm.ui.RButtonGroup;
import com.dravotec.sysadm.ui.RRadioButton;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.LongRButtonGroupBinder;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import javax.swing.Box;

public class CreateMirrorTask extends AbstractCreateVeTask {
    private static final String CLASS_NAME = "CreateMirrorTask";

    public CreateMirrorTask(TaskContext taskContext) {
	super(taskContext, XVM.ItemAttrValues.VE_TYPE_MIRROR);
	// The defaults are round-robin reading and always revive, so an untouched form produces
	// "mirror -rpolicy rrobin" with no revive flag.
	_taskData.setLong(TD_READ_POLICY, RROBIN_READ_POLICY);
        _taskData.setLong(TD_REVIVE_OPTION, ALWAYS_REVIVE);
    }

    public void ok() {

	// Example: sequential policy, the clean revive option and a primary leg P give "mirror
	// -rpolicy sequential -clean -primary" followed by P's qualified name. ALWAYS_REVIVE adds no
	// flag.
	StringBuffer buf = new StringBuffer("mirror");
        if (_taskData.getLong(TD_READ_POLICY) == SEQUENTIAL_READ_POLICY) {
	    buf.append(" -rpolicy sequential");
        }
        if (_taskData.getLong(TD_READ_POLICY) == RROBIN_READ_POLICY) {
	    buf.append(" -rpolicy rrobin");
        }
        if (_taskData.getLong(TD_REVIVE_OPTION) == CLEAN_OPTION) {
            buf.append(" -clean");
        } else if (_taskData.getLong(TD_REVIVE_OPTION) == NOREVIVE_OPTION) {
            buf.append(" -norevive");
        }

	// The primary leg is optional; with no selection the -primary flag is left out.
	Item item = _primaryVeFinder.getSelectedItem();
	if (item != null) {
	    buf.append(" -primary ").append(XVM.getQualifiedName(item));
	}

	ok(buf);
    }

    public void createMidAdditionalUI(TaskPage myTaskPage, ResourceStack rs) {	
	InternalTaskPage readPolicyPage = new InternalTaskPage(rs, "readPolicyPanel");
        Box readPolicyBox = Box.createHorizontalBox();
        readPolicyPage.addTaskComponent(readPolicyBox);
        myTaskPage.addTaskComponent(readPolicyPage, "CreateMirror.readPolicy");

        RRadioButton rrobinButton =
                new RRadioButton(_rs.getString("CreateMirror.rrobin"));
        readPolicyBox.add(rrobinButton);
        readPolicyBox.add(Box.createHorizontalStrut(5));

        RRadioButton sequentialButton =
                new RRadioButton(_rs.getString("CreateMirror.sequential"));
        readPolicyBox.add(sequentialButton);

        // Buttons join the group in the same order as the read policy constant values, round-robin
        // 0 and then sequential 1.
        RButtonGroup readButtonGroup = new RButtonGroup();
        readButtonGroup.add(rrobinButton);
        readButtonGroup.add(sequentialButton);

        _taskData.addTaskDataBinder(TD_READ_POLICY,
                new LongRButtonGroupBinder(readButtonGroup));

        //
        // Add the Revive button group.
        //

        InternalTaskPage subPanel1 = new InternalTaskPage(rs, "subpanel1");
        myTaskPage.addTaskComponent(subPanel1, "CreateMirror.ReviveOption");

	RRadioButton alwaysReviveButton =
	    new RRadioButton(_rs.getString("CreateMirror.alwaysReviveOption"));
        subPanel1.addTaskComponent(alwaysReviveButton);

	RRadioButton cleanButton =
                new RRadioButton(_rs.getString("CreateMirror.cleanOption"));
        subPanel1.addTaskComponent(cleanButton);

	RRadioButton noReviveButton =
                new RRadioButton(_rs.getString("CreateMirror.noreviveOption"));
	subPanel1.addTaskComponent(noReviveButton);
	noReviveButton.setSelected(false);


        // The buttons are added in the same order as the revive constant values: always 0, clean
        // 1, norevive 2.
        RButtonGroup buttonGroup = new RButtonGroup();
        buttonGroup.add(alwaysReviveButton);
        buttonGroup.add(cleanButton);
	buttonGroup.add(noReviveButton);

        _taskData.addTaskDataBinder(TD_REVIVE_OPTION,
                new LongRButtonGroupBinder(buttonGroup));

    }

    public void createBottomAdditionalUI(TaskPage myTaskPage, ResourceStack rs) {

	// Passes only items currently selected in the children browser, so the primary leg must be one
	// of the chosen children.
	final ItemTester testSelectedChildren = new ItemTester() {
	    public ItemTestResult testItem(Item item) {
		if (_childrenFinder.isItemSelected(item)) {
		    return ItemTestResult.TEST_PASSED;
		}
		return ItemTestResult.TEST_FAILED;
	    }
	};

	_primaryVeFinder = new XVMBrowser(_taskContext,
					  rs,
					  _veCategory,
					  testSelectedChildren,
					  false);

	// _childrenFinder is dereferenced here, so it must already exist when this method runs. After
	// each child selection change the tester is set again, because its answer depends on that
	// selection. The primary browser is enabled only while at least one child is selected.
	_childrenFinder.addListener(new XVMBrowser.Listener() {
	    public void selectionChanged(XVMBrowser xvmBrowser) {
		_primaryVeFinder.setItemTester(testSelectedChildren);
		_primaryVeFinder.setEnabled(
		    xvmBrowser.getSelectedItems().size() > 0);
	    }
	});

	myTaskPage.addOptionalTaskComponent(_primaryVeFinder, "CreateMirror.primaryLeg");
	// Starts disabled because no children are selected yet.
	_primaryVeFinder.setEnabled(false);
    }

    /**
     * Handle domain changes
     */
    public void domainChanged(long domain) {
	// The superclass handler runs first. The primary browser is then pointed at _veCategory, which
	// is skipped if the UI has not been built yet.
	super.domainChanged(domain);
        if (_primaryVeFinder != null) {
            _primaryVeFinder.setCategory(_veCategory);
        }
    }

    // Private data
    private XVMBrowser _primaryVeFinder;

    // task data constants
    private static final String TD_READ_POLICY  = "readpolicy";
    private static final String TD_REVIVE_OPTION = "reviveoption";

    // Read Policy Options
    private static final long RROBIN_READ_POLICY = 0;
    private static final long SEQUENTIAL_READ_POLICY = 1;

    // Revive options
    private static final long ALWAYS_REVIVE = 0;
    private static final long CLEAN_OPTION = 1;
    private static final long NOREVIVE_OPTION = 2;

}
