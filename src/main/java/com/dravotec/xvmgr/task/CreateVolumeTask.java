/*
 * Runs a one-page wizard that creates an XVM volume. The volume can have an optional name, an
 * existing moveable subvolume as its child, or a new subvolume built over a moveable data element.
 * The constructor seeds the task data and its verifiers, and registerPages builds the page, whose
 * radio group writes the attach choice into that task data. ok() turns the task data into an xvm
 * command line run through runPriv. When a data child is chosen and no name is given, the work
 * becomes asynchronous: createIntermediateSubvol creates the subvolume with -tempname, reads its
 * generated name from the output, waits for that subvolume to appear in the category, and then
 * attachVolCLI creates the volume on it.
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
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.ui.taskData.StringJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ProcessEvent;
import com.dravotec.sysadm.util.ProcessListener;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;
import com.dravotec.xvmgr.ui.XVMNameTextField;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Wizard to create an XVM Volume
 *
 * <pre>
 * Panel 0: Domain, Volume Name (optional), Children
 * Creates an XVM volume
 * </pre>
 */
public class CreateVolumeTask extends AbstractOperandsTask
{
    /**
     * Prefix used in every log message written by this class.
     */
    private static final String CLASS_NAME = "CreateVolumeTask";

    /**
     * task data
     */
    TaskData _taskData;

    /**
     * Taken from the task context in the constructor; the name verifier reads its type and label
     * strings from it.
     */
    private ResourceStack _rs;

    // TASK DATA:
    private static final String TD_VE_NAME = "name";
    /**
     * The same key string is read from browsed items as their element type, so the testers below
     * compare item types against the XVM type constants through it.
     */
    private static final String TD_VE_TYPE = "type";
    /**
     * Holds one of the three ATTACH values below, written by the radio group listener and read by
     * the verifier and by ok().
     */
    private static final String TD_SELECTED_ATTACH = "option";

    /**
     * These values double as radio button indexes, in the order the buttons are added to the
     * group: 0 means no child, 1 means an existing subvolume becomes the child, and 2 means a
     * subvolume is created over a data element.
     */
    private static final long ATTACH_NO_CHILDREN = 0;
    private static final long ATTACH_CHILD_SUBVOL = 1;
    private static final long ATTACH_SUBVOL_CHILD = 2;

    // Volume Children:
    /**
     * browser to chose the child subvol
     */
    XVMBrowser _childsubvolFinder;

    /**
     * browser to choose the subvol that the new
     * volume will be the child of
     */
    XVMBrowser _childForDataSubvolFinder;

    /**
     * data verifier
     */
    TaskDataVerifier _childSubvolBrowserVerifier;

    /**
     * data verifier
     */
    TaskDataVerifier _childForDataSubvolBrowserVerifier;

    /**
     * This is a simple place to store the name of the subvolume
     * that is created.  It is not part of the task data.
     */
    private String _parsedSubvolName = null;

    /**
     * This is an ItemTester which can test if an item has a particular
     * name and is a subvol.
     */
    private ItemTester _tempNameSubvolTester = 
        new ItemTester() {
            // Passes only for a subvolume whose name equals _parsedSubvolName. With a null
            // _parsedSubvolName, equals returns false, so nothing matches until a name has been
            // parsed from the command output.
            public ItemTestResult testItem(Item item) {
                if (item.getLong(TD_VE_TYPE) == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME &&
                    item.getString(TD_VE_NAME).equals(_parsedSubvolName)) {
                    return ItemTestResult.TEST_PASSED;
                } else {
                    return ItemTestResult.TEST_FAILED;
                }
            }
        };



    /**
     * Seeds the task data defaults and registers the verifiers before any page exists; the
     * browser-backed verifiers are only looked up when verification runs.
     */
    public CreateVolumeTask(TaskContext taskContext)
    {
        super(taskContext, OPERAND_VE);

        // get task data
        _taskData = _taskContext.getTaskData();

        // get resource stack
        _rs = _taskContext.getResourceStack();

        // task data initializations
        _taskData.setString(TD_VE_NAME, "");
        // The type is always volume, so verifyVEName checks the entered text as a volume name.
        _taskData.setLong(TD_VE_TYPE, XVM.ItemAttrValues.VE_TYPE_VOLUME);
        // Matches button 0, which createUI selects in the radio group.
        _taskData.setLong(TD_SELECTED_ATTACH, ATTACH_NO_CHILDREN);

        // Data Verifiers
        _taskContext.appendTaskDataVerifier(TD_SELECTED_ATTACH,
                new TaskDataVerifier() {
                // Forwards to the required verifier of the browser that matches the attach choice.
                // Those verifier fields are assigned only in createUI, so this verification has to
                // run after the page UI has been built.
                public void dataOK(Object caller,
                               ResultListener listener) {
                    if (_taskData.getLong(TD_SELECTED_ATTACH) == ATTACH_NO_CHILDREN) {
                        listener.succeeded(null);
                    } else if (_taskData.getLong(TD_SELECTED_ATTACH) == ATTACH_CHILD_SUBVOL) {
                        _childSubvolBrowserVerifier.dataOK(caller, listener);
                    } else {
                        // Any value other than 0 or 1 lands here, which in practice is
                        // ATTACH_SUBVOL_CHILD.
                        _childForDataSubvolBrowserVerifier.dataOK(caller,
                                                                  listener);
                    }
                }
            });


        _taskContext.appendTaskDataVerifier(TD_VE_NAME,
            new TaskDataVerifier() {

                // An empty name passes, and ok() then uses -tempname in place of -volname.
                public void dataOK(Object caller, ResultListener listener) {

                    // If the user didn't enter a name, they strictly don't want one.
                    if (_taskData.getString(TD_VE_NAME).equals("")) {
                        listener.succeeded(null);
                    } else {

                        // Passes the name, the fixed volume type, localized type and label
                        // strings, and the domain category to verifyVEName, which reports to the
                        // same listener.
                        XVM.verifyVEName(_taskContext,
                                listener,
                                _taskData.getString(TD_VE_NAME),
                                _taskData.getLong(TD_VE_TYPE),
                                _rs.getString("CreateVolume.VolumeName.typeStr"),
                                _rs.getString("CreateVolume.VolumeName.label"),
                                _domainCategoryName);
                    }
                }
            });

    }

    /**
     * register pages
     */
    public void registerPages()
    {
        /**
         * First Page
         */
        appendPage(new TaskPage(_rs, "Page1") {
                // Builds the optional name field, the domain chooser and a subpanel holding three
                // radio buttons and two browsers, then preselects a choice from any operand passed
                // in.
                public void createUI() {
                    super.createUI();

                    Log.trace(CLASS_NAME + ".createUI", "Running");

                    ResourceStack rs =
                        _taskContext.getResourceStack();

                    XVMNameTextField nameField =
                        new XVMNameTextField(rs);
                    addOptionalTaskComponent(nameField, "CreateVolume.VolumeName");
                    // The binder keeps TD_VE_NAME in step with the text field, and that value is
                    // what the name verifier and ok() read.
                    _taskData.addTaskDataBinder(TD_VE_NAME,
                            new StringJTextComponentBinder(nameField));

                    // domain chooser
                    createDomainUI(this);


                    // Groups the radio buttons and both browsers under the single "VolumeChildren"
                    // label.
                    TaskPage subpanel = new InternalTaskPage(rs, "subpanel1");

                    addTaskComponent(subpanel,
                                     "CreateVolume.VolumeChildren");
                    // No Child Subvolume
                    RRadioButton plainVolButton = new RRadioButton(rs.getString("CreateVolume.noChild"));
                    subpanel.addTaskComponent(plainVolButton);

                    // Subvolume Child
                    RRadioButton childsubvolVolButton =
                        new RRadioButton(rs.getString("CreateVolume.Subvol"));
                    subpanel.addTaskComponent(childsubvolVolButton);
                    // Lists candidate subvolumes that can become the new volume's child.
                    _childsubvolFinder =
                        new XVMBrowser(_taskContext,
                                rs,
                                "CreateVolume.subvolume",
                                _operandCategory,
                                new ItemTester() {
                                    public ItemTestResult testItem(Item item)
                                    { // item is a subvol with flag 0x8000 set
                                        // Both conditions are required: the item must be a
                                        // subvolume and the moveable bit must be nonzero. A
                                        // subvolume whose flags lack that bit fails.
                                        if (item.getLong(TD_VE_TYPE) == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME &&
                                            (item.getLong("flags")&XVM.ItemAttrValues.VE_FLAG_MOVEABLE)!=0) {
                                            return ItemTestResult.TEST_PASSED;
                                        } else {
                                            return ItemTestResult.TEST_FAILED;
                                        }
                                    }
                                },
                                // We could specify a verifier here, but it's not necessary; the
                                // task data already has the verifier required for success
                                false);
                    subpanel.addTaskComponent(_childsubvolFinder,
                                              "CreateVolume.subvolume").setText("");
                    // Kept for the TD_SELECTED_ATTACH verifier, so a selection in this browser is
                    // only required when its option is chosen.
                    _childSubvolBrowserVerifier = _childsubvolFinder.getRequiredVerifier();
                    // Stays disabled until the listener enables it for option 1.
                    _childsubvolFinder.setEnabled(false);

                    // Subvolume Data Child
                    RRadioButton subvolChildVolButton =
                        new RRadioButton(rs.getString("CreateVolume.subvolChild"));
                    subpanel.addTaskComponent(subvolChildVolButton);

                    // Lists data elements that a new subvolume can be created over.
                    _childForDataSubvolFinder =
                        new XVMBrowser(_taskContext, 
                                rs,
                                "CreateVolume.childDataSubvol",
                                _operandCategory,
                                new ItemTester() {
                                    public ItemTestResult testItem(Item item) {

                                        // The moveable check comes first; after it only slice,
                                        // concat, mirror and stripe pass. Subvolumes are excluded
                                        // here, unlike in ChildTester.
                                        if ((item.getLong("flags")
                                            & XVM.ItemAttrValues.VE_FLAG_MOVEABLE) == 0) {
                                            return ItemTestResult.TEST_FAILED;
                                        } else {
                                            long itemType =
                                                item.getLong(TD_VE_TYPE);

                                             if (itemType == XVM.ItemAttrValues.VE_TYPE_SLICE ||
                                                 itemType == XVM.ItemAttrValues.VE_TYPE_CONCAT ||
                                                 itemType == XVM.ItemAttrValues.VE_TYPE_MIRROR ||
                                                 itemType == XVM.ItemAttrValues.VE_TYPE_STRIPE) {
                                                return ItemTestResult.TEST_PASSED;
                                            } else {
                                                return ItemTestResult.TEST_FAILED;
                                            }
                                        }
                                    }
                                },
                                // We could specify a verifier here, but it's not necessary; the
                                // task data already has the verifier required for success
                                false);
                    subpanel.addTaskComponent(_childForDataSubvolFinder,
                                              "CreateVolume.childDataSubvol").setText("");
                    // Like the other browser's verifier, this is only consulted when option 2 is
                    // selected.
                    _childForDataSubvolBrowserVerifier = _childForDataSubvolFinder.getRequiredVerifier();
                    _childForDataSubvolFinder.setEnabled(false);

                    // only one of the three buttons can be selected at a time
                    RButtonGroup attachButtonGroup = new RButtonGroup();

                    attachButtonGroup.add( plainVolButton );
                    attachButtonGroup.add( childsubvolVolButton );
                    attachButtonGroup.add( subvolChildVolButton );
                    // Runs before the listener is added, and task data already holds
                    // ATTACH_NO_CHILDREN, so no update is needed here.
                    attachButtonGroup.setSelectedIndex(ATTACH_NO_CHILDREN); // selects
                                                                        // button 0

                    attachButtonGroup.addRButtonGroupListener(
                                new RButtonGroup.RButtonGroupListener() {
                                // Stores the button index directly as the attach value, which
                                // relies on the buttons being added in the same order as the
                                // ATTACH constants. It then enables only the browser for the
                                // chosen option.
                                public void selectionChanged(long selectedIndex) {

                                    _taskData.setLong(TD_SELECTED_ATTACH,
                                                      selectedIndex);

                                    if (selectedIndex == ATTACH_NO_CHILDREN) {
                                        _childsubvolFinder.setEnabled(false);
                                        _childForDataSubvolFinder.setEnabled(false);
                                    } else if (selectedIndex == ATTACH_CHILD_SUBVOL) {
                                        _childsubvolFinder.setEnabled(true);
                                        _childForDataSubvolFinder.setEnabled(false);
                                    } else {
                                        _childsubvolFinder.setEnabled(false);
                                        _childForDataSubvolFinder.setEnabled(true);
                                    }

                                }
                            });


                    /*
                     * accept operands
                     */
                    Vector operands = getItemOperands();
                    // Added after the listener, so any notification from setSelectedIndex below
                    // reaches it. A subvolume operand selects option 1, and any other type selects
                    // option 2.
                    if ( (operands != null) && (operands.size() > 0) ) {
                        // Panel only takes one operand at a time
                        Log.assertTrue(operands.size() == 1, "CreateVolumeTask accepts only one operand, but got multiple");
                        Item itemToAttach = (Item)operands.elementAt(0);
                        // For example, a stripe operand goes to the data-child browser and the
                        // other browser is cleared. The operand is not run through that browser's
                        // tester here.
                        if (itemToAttach.getLong(TD_VE_TYPE) == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME) {
                            attachButtonGroup.setSelectedIndex(ATTACH_CHILD_SUBVOL);
                            _childsubvolFinder.setSelectedItem(itemToAttach);
                            _childForDataSubvolFinder.setSelectedItem(null);
                        } else {
                            attachButtonGroup.setSelectedIndex(ATTACH_SUBVOL_CHILD);
                            _childsubvolFinder.setSelectedItem(null);
                            _childForDataSubvolFinder.setSelectedItem(itemToAttach);
                        }
                    }
                }
            }
        );
    }

    /**
     * Child Tester
     *
     */
    public static class ChildTester implements ItemTester {
        /**
         * Rejects items without the moveable bit. Of the rest, only subvolume, concat, mirror,
         * slice and stripe types pass.
         */
        public ItemTestResult testItem(Item item) {
            if ((item.getLong("flags")&XVM.ItemAttrValues.VE_FLAG_MOVEABLE)==0) {
                    return ItemTestResult.TEST_FAILED;
            }

            long itemType = item.getLong(TD_VE_TYPE);

            if (itemType == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME ||
                itemType == XVM.ItemAttrValues.VE_TYPE_CONCAT ||
                itemType == XVM.ItemAttrValues.VE_TYPE_MIRROR ||
                itemType == XVM.ItemAttrValues.VE_TYPE_SLICE ||
                itemType == XVM.ItemAttrValues.VE_TYPE_STRIPE) {

                return ItemTestResult.TEST_PASSED;

            } else {

                return ItemTestResult.TEST_FAILED;
            }
        }
    }

    /**
     * OK
     */
    public void ok()
    {
        Log.debug(CLASS_NAME, "ok: " + _taskData.toString());

        // The buffer starts with the domain flag, and the xvm subcommand is appended after it.
        StringBuffer commandBuffer= getDomainFlag();

        String volumeName = _taskData.getString(TD_VE_NAME);

        // A data child builds a "subvolume" command, and the other two choices build a "volume"
        // command.
        if (_taskData.getLong(TD_SELECTED_ATTACH) == ATTACH_SUBVOL_CHILD) {

            // subvolume -volname <vol> <child>
            if (!volumeName.equals("")) {
                // For example, the name "v1" with a data child gives the domain flag followed by
                // "subvolume -volname v1 " and the child's qualified name.
                commandBuffer.append("subvolume -volname ");
                commandBuffer.append(volumeName);
            } else {
                commandBuffer.append("subvolume -tempname");
            }
            // Relies on the required verifier for this browser having passed, so that a child item
            // is selected.
            Item childItem = _childForDataSubvolFinder.getSelectedItem();
            commandBuffer.append(" ");
            commandBuffer.append(XVM.getQualifiedName(childItem));

            // Without a volume name the subvolume is created first and
            // the volume is attached to it afterwards
            if (volumeName.equals("")) {
                // The command already contains -tempname and the child. The asynchronous path
                // finishes the task, so ok() returns without running anything else.
                createIntermediateSubvol(commandBuffer.toString());
                return;
            }

        } else {

            // Yields "volume -volname <name>" or "volume -tempname". For option 1 the child
            // subvolume's qualified name is appended after it.
            if (!volumeName.equals("")) {
                commandBuffer.append("volume -volname ");
                commandBuffer.append(volumeName);
            } else {
                commandBuffer.append("volume -tempname");
            }

            if (_taskData.getLong(TD_SELECTED_ATTACH) == ATTACH_CHILD_SUBVOL) {
                Item childItem = _childsubvolFinder.getSelectedItem();
                commandBuffer.append(" ");
                commandBuffer.append(XVM.getQualifiedName(childItem));
            }
        }
        // create the volume
        OutputStream stdin = runPriv("xvm",commandBuffer.toString());
        try {stdin.close();}
        catch(IOException e) {Log.debug(CLASS_NAME, "Error when closing runPriv output stream.");
        }

    }

    /*
     * We only get here if the user asked for a subvolume which is a
     * child of a data volume, but did not specify a name for the volume.
     * We use the "-tempname" switch to create the subvolume; the name
     * of the new subvolume is taken from the text following the last
     * " subvol/" in the command output.
     * We then wait for an event for a subvolume with that name,
     * and then we create a volume with that subvolume.
     */
    private void createIntermediateSubvol(String commandLineArg) {
        // These accumulate output and error chunks as they arrive. They are final so the listener
        // callbacks can append to them.
        final StringBuffer outputText = new StringBuffer("");
        final StringBuffer errorText = new StringBuffer("");

        // Cleared so that a name parsed on an earlier run cannot satisfy _tempNameSubvolTester.
        _parsedSubvolName = null;

        _taskContext.busy(_taskContext.getResourceStack().
                          getString("Task.Busy.performingTask"));
        // Progress goes to 0 here, to 50 when the subvolume command exits, and to 100 when the
        // attach command succeeds.
        _taskContext.setProgressValue(0);
        OutputStream stdin = runPriv("xvm",commandLineArg,new ProcessListener() {
            public void processOutputData(ProcessEvent event) {
                // Each chunk is decoded with the platform default charset and shown as the
                // progress string.
                outputText.append(new String(event.getBytes()));
                _taskContext.setProgressString(outputText);
            }
            
            public void processErrorData(ProcessEvent event) {
                errorText.append(new String(event.getBytes()));
            }

            public void processExited(ProcessEvent event) {
                // The trimmed, quoted output becomes the result message for every outcome below.
                ResultEvent resultEvent = new ResultEvent(this,
                            (RichTextComponent.quoteString(outputText.toString().trim())));
                _taskContext.setProgressValue(50);
                // A nonzero exit fails the task with the trimmed error output as its reason, and
                // no attach is attempted.
                if (event.getExitCode() != 0) {
                    resultEvent.setReason(RichTextComponent.quoteString(errorText.toString().trim()));
                    _taskContext.notBusy();
                    taskFailed(resultEvent);
                } else {

                    String outputString = outputText.toString().trim();

                    Log.debug(CLASS_NAME, "Got xvm output \"" + outputString + "\"");

                    // The name is everything after the last " subvol/" in the trimmed output. For
                    // example, with "x subvol/s7" lastIndexOf returns 1, the start is 1+8=9, and
                    // the name is "s7".
                    String searchString = " subvol/";
                    int subvolStringOccurrence = outputString.lastIndexOf(searchString);
                    // When the marker is not found, the task is reported as succeeded with the
                    // command output, and no volume is created.
                    if (subvolStringOccurrence == -1) {
                        Log.warning(CLASS_NAME, "  didn't find \"" + searchString + "\"!");
                        _taskContext.notBusy();
                        taskSucceeded(resultEvent);

                        return;
                    }
                    
                    int subvolNameStart = subvolStringOccurrence + searchString.length();
                    // Because the output was trimmed, a start before its end leaves at least one
                    // non-space character as the name.
                    if (subvolNameStart >= outputString.length()) {
                        Log.warning(CLASS_NAME, "  \"" + searchString + "\" is at end of" +
                                    "output!");
                        _taskContext.notBusy();
                        taskSucceeded(resultEvent);
                        return;
                    }

                    _parsedSubvolName = outputString.substring(subvolNameStart);
                    Log.debug(CLASS_NAME, "  subvol name == \"" + _parsedSubvolName + "\"");

                    // Waits on the operand category for an item accepted by _tempNameSubvolTester.
                    // Success runs attachVolCLI, and failure clears busy and fails the task.
                    waitForEvent(new ResultListener() {
                            public void succeeded(ResultEvent result) {
                                attachVolCLI(_parsedSubvolName);
                            }

                            public void failed(ResultEvent result) {
                                _taskContext.notBusy();
                                taskFailed(result);
                            }
                        },
                        _operandCategory,
                        _tempNameSubvolTester,
                        1);
                }
            }});
        // Closed right after the start because the command is given no input. The listener above
        // handles everything that follows.
        try {stdin.close();}
        catch(java.io.IOException exception) {Log.debug(CLASS_NAME,
                "Error when closing runPriv output stream." +
                "The exception is " + exception);}
    }

    /**
     * Runs the second xvm command, and its listener ends the asynchronous flow that
     * createIntermediateSubvol started.
     */
    private void attachVolCLI(String tempName) {
        StringBuffer commandBuffer = getDomainFlag();

        // For example, with temporary name "s1" this yields the domain flag followed by "volume
        // -tempname subvol/s1". That is the same form ok() uses for a volume with a subvolume child.
        commandBuffer.append("volume -tempname subvol/");
        commandBuffer.append(tempName);

        // Success sets progress to 100, clears busy and reports success. Failure clears busy and
        // reports the failure.
        OutputStream stdin = runPriv("xvm",commandBuffer.toString(),new ResultListener() {

            public void succeeded(ResultEvent resultEvent) {
                _taskContext.setProgressValue(100);
                _taskContext.notBusy();
                taskSucceeded(resultEvent);
            }
            public void failed(ResultEvent resultEvent) {
                _taskContext.notBusy();
                taskFailed(resultEvent);
            }
                            
        });
        try {stdin.close();}
        catch(java.io.IOException exception) {Log.debug(CLASS_NAME,
                "Error when closing attachVol runPriv output stream." +
                "The exception is " + exception);}
    }

    /**
     * createResultViewPanel
     */
    public ResultViewPanel createResultViewPanel()
    {
        // Returning null means the task supplies no result view panel of its own.
        return null;
    }

    /**
     * Points the browsers at the category of the new domain.
     */
    public void domainChanged(long newDomainOrdinalValue)
    {
        // Reloads the operand category by the current domain category name so that both browsers
        // show items from the new domain.
        _operandCategory =
            _hc.getCategory(_domainCategoryName);

        // The browsers are created only in createUI, so a domain change before the page is built
        // must skip them.
        if (_childForDataSubvolFinder != null) {
            _childForDataSubvolFinder.setCategory(_operandCategory);
        }
        if (_childsubvolFinder != null) {
            _childsubvolFinder.setCategory(_operandCategory);
        }
    }
}
