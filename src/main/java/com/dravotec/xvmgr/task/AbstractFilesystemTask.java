package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.IntegerTextField;
import com.dravotec.sysadm.ui.NameRenderer;
import com.dravotec.sysadm.ui.RCheckBox;
import com.dravotec.sysadm.ui.RLabel;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.BooleanAbstractButtonBinder;
import com.dravotec.sysadm.ui.taskData.LongJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * This class abstracts the common logic of all the filesystem tasks.
 * Subclasses implement what happens when the user clicks ok.
 */
public abstract class AbstractFilesystemTask extends AbstractOperandsTask {
    /** TaskData for this task */
    protected TaskData _taskData;

    /** Resource stack. */
    protected ResourceStack _rs;

    /** Object that renders names on the right category nodes */
    protected NameRenderer _nameRenderer;

    /**
     * Boolean selection option
     */
    protected RCheckBox _optionSet;

    /** 
     * Flag that indicates whether second page has been added. 
     */
    boolean _page2Flag = false;

    /** 
     * Flag that indicates whether the log params should be shown 
     */
    protected boolean _showLogOptions = true;

    /* data for binding to TaskData */
    /** The key for the button that determines whether a file system is
     * created. */
    protected static final String TD_SET_OPTION = "set_event";

    /** The key for the volume size data region of the XVMFilesystem.
     * type: Long */
    protected static final String TD_DATA_REGION_SIZE = "data_region_size";

    /** The key for the check box that determines whether to use the log
     * subvolume. type: Boolean */
    protected static final String TD_USE_LOG_SUBVOL = "use_log_subvol";

    /** The key for the log subvolume size in the XVMFilesystem task.
     * type: Long */
    protected static final String TD_LOG_SIZE = "log_size";

    /** The key for the real-time section size. type: Long */
    protected static final String TD_REAL_TIME_SECTION_SIZE =
	"rt_section_size";

    /** The key for whether to display use-log controls.
     *  type: Boolean */
    protected static final String TD_DISPLAY_USE_LOG_SUBVOL =
	"display_use_log";

    /** The key for whether to display real-time section controls.
     *  Boolean */
    protected static final String TD_DISPLAY_REAL_TIME_SIZE =
	"display_rt_size";

    /** Default size for the log sub-volume in the XVMFilesystem task. */
    protected static final long DEFAULT_LOG_SIZE = 1000;

    /** The minimum value for the size fields in the XVMFilesystem task. */
    protected static final long MIN_VALUE = 0;

    /** Block size for xvm volumes */
    protected static final long XVM_BLOCK_SIZE = 512L;

    private static final String CLASS_NAME = "AbstractFilesystemTask";

    /**
     * Sets up the task data defaults and the name renderer for the
     * volume element operands.
     */
    public AbstractFilesystemTask(TaskContext taskContext) {
        super(taskContext, AbstractOperandsTask.OPERAND_VE);
	_rs = taskContext.getResourceStack();
	_taskData = _taskContext.getTaskData();

	// TD_SET_OPTION starts false, so the second page is not part of the task until the user checks
	// the option and the binder registered in registerPages appends it.
	_taskData.setBoolean(TD_SET_OPTION, false);
	_taskData.setLong(TD_DATA_REGION_SIZE, MIN_VALUE);
	_taskData.setBoolean(TD_USE_LOG_SUBVOL, true);
	_taskData.setLong(TD_LOG_SIZE, MIN_VALUE);
	_taskData.setLong(TD_REAL_TIME_SECTION_SIZE, MIN_VALUE);
	_taskData.setBoolean(TD_DISPLAY_USE_LOG_SUBVOL, true);
	_taskData.setBoolean(TD_DISPLAY_REAL_TIME_SIZE, true);

	// _operandCategoryName is the one the superclass constructor chose for OPERAND_VE. It is read
	// here, before verifyPrereqsBeforeCheckPrivs can replace it.
	_nameRenderer = taskContext.getHostContext().
	    getNameRenderer(_operandCategoryName);
    }

    /**
     * A panel showing a component followed by a unit label.
     */
    protected static class UnitPanel extends JPanel {
	private final AbstractFilesystemTask task;
	public UnitPanel(AbstractFilesystemTask task, ResourceStack rs,
			 Component comp, String unitKey) {
	    this.task = task;
	    // The component and its unit label sit side by side, with a 5 pixel strut between them.
	    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	    add(comp);
	    Box b = Box.createHorizontalBox();
	    b.add(Box.createHorizontalStrut(5));
	    add(b);
	    add(new RLabel(rs.getString(unitKey), rs));
	}
    };

    /**
     * Registers the first page, and a second page with the size options
     * that is shown only while the set option is checked.
     */
    public void registerPages() {
	// This page appears first
	appendPage(new TaskPage(_rs, "Page1") {
	    public void createUI() {
		super.createUI();

		_optionSet = new RCheckBox();

		ResourceStack rs = _rs;

		createDomainUI(this);

		addVolOrFsFinder(this, rs);

		// Toggling this check box changes TD_SET_OPTION, which fires the binder at the end of
		// registerPages that adds or removes the second page.
		_taskData.addTaskDataBinder(TD_SET_OPTION,
					    new BooleanAbstractButtonBinder(
								_optionSet));
		addTaskComponent(_optionSet, "Page1.optionSet");

		addNewVolumeNameField(this, rs);
	    }
	});

	// This is held in a final variable so that the very same page instance is appended and later
	// removed.
	final TaskPage page2 = new TaskPage(_rs, "Page2") {
	    public void createUI() {
		super.createUI();

		ResourceStack rs = _rs;

		// The subclass hook runs before the data region field, so its controls appear above it.
		addUpUI(this, rs);

		final IntegerTextField dataSize =
		    new IntegerTextField(rs.getInt("Page2.dataSizeLength"));
		_taskData.addTaskDataBinder(TD_DATA_REGION_SIZE,
					    new LongJTextComponentBinder(
						dataSize));
		addTaskComponent(new UnitPanel(AbstractFilesystemTask.this, rs,
					       dataSize, "Task.unit3"),
				 "Page2.dataSize");

		// This flag is read when the page UI is created, so a subclass must set it before then for
		// it to take effect.
		if(_showLogOptions) {

		    final RCheckBox useLogSubvol = new RCheckBox();
		    _taskData.addTaskDataBinder(TD_USE_LOG_SUBVOL,
						new BooleanAbstractButtonBinder(
						    useLogSubvol));
		    addTaskComponent(useLogSubvol, "Page2.useLogSubvol");
		    // The value only changes visibility. validate() lays the page out again so the hidden
		    // check box gives up its space.
		    _taskData.addTaskDataBinder(TD_DISPLAY_USE_LOG_SUBVOL,
						new TaskDataBinder() {
			    public void taskDataChanged(TaskDataEvent evt) {
				boolean visible =
				    evt.getTaskData().
				    getBoolean(TD_DISPLAY_USE_LOG_SUBVOL);
				useLogSubvol.setVisible(visible);
				validate();
			    }
			});

		    final IntegerTextField logSize =
			new IntegerTextField(rs.getInt("Page2.logSizeLength"));
		    _taskData.addTaskDataBinder(TD_LOG_SIZE,
						new LongJTextComponentBinder(
						    logSize));
		    addTaskComponent(new UnitPanel(AbstractFilesystemTask.this, rs,
						   logSize, "Task.unit3"),
				     "Page2.logSize");
		}

		final IntegerTextField rtSectionSize =
		    new IntegerTextField(rs.getInt("Page2.rtSectionLength"));
		_taskData.addTaskDataBinder(TD_REAL_TIME_SECTION_SIZE,
					    new LongJTextComponentBinder(
						rtSectionSize));

		final UnitPanel panel =
		    new UnitPanel(AbstractFilesystemTask.this, rs,
				  rtSectionSize, "Task.unit3");
		addTaskComponent(panel,
				 "Page2.rtSection");
		// The whole unit panel is hidden, label included, not just the text field.
		_taskData.addTaskDataBinder(TD_DISPLAY_REAL_TIME_SIZE,
					    new TaskDataBinder() {
			    public void taskDataChanged(TaskDataEvent evt) {
				boolean visible =
				    evt.getTaskData().
				    getBoolean(TD_DISPLAY_REAL_TIME_SIZE);
				panel.setVisible(visible);
				validate();
			    }
			});
	    }
	};

	// _page2Flag records whether page2 is currently appended, so removePage is only called after a
	// matching appendPage, for example not on an initial false value.
	_taskData.addTaskDataBinder(TD_SET_OPTION,
				    new TaskDataBinder() {
                                     public void taskDataChanged(TaskDataEvent evt) {
					 if (evt.getTaskData().getBoolean(TD_SET_OPTION)) {
                                             appendPage(page2);
					     _page2Flag = true;
                                         } else if (_page2Flag) {
                                             removePage(page2);
					     _page2Flag = false;
                                         }
                                     }
                                 });
    }

    /**
     * Defines extra UI that goes on up above the data region
     * controls.
     */
    public void addUpUI(TaskPage page, ResourceStack rs) {}

    public abstract void addVolOrFsFinder(TaskPage page, ResourceStack rs);

    public abstract ResultViewPanel createResultViewPanel();

    public abstract void ok();

    /**
     * Default adds nothing. It is called last on the first page.
     */
    protected void addNewVolumeNameField(TaskPage page, ResourceStack rs) {}
}
