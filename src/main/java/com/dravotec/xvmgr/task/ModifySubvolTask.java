/*
 * Lets the user change the user id, group id and mode of one or more subvolumes through privileged
 * xvm change commands. registerPages builds a browser restricted to subvolumes and three text
 * fields bound to the task data keys user_id, group_id and subvol_mode, then calls updateFields to
 * attach a selection listener. That listener records each selected subvolume's current values in
 * parallel arrays, fills the fields from the first one and clears any value the selection does not
 * share, using -1 or an empty string. ok compares the fields against the recorded values and runs
 * one change command per differing value, with undo commands that restore the old values.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.IntegerTextField;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.LongJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.StringJTextComponentBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class ModifySubvolTask extends AbstractSubvolTask {

    XVMBrowser _subvolFinder;

    private Vector _subvols;

    /**
     * _subvolItem, _oldUid, _oldGid and _oldMode are parallel arrays indexed by selection position
     * and reallocated at size _numSubvols on every selection change; ok reads them as the values
     * before editing.
     */
    private long[] _oldUid;

    private long[] _oldGid;

    private String[] _oldMode;

    private Item[] _subvolItem;

    IntegerTextField _userIdField;

    IntegerTextField _groupIdField;

    IntegerTextField _modeField;

    private int _numSubvols;

    /**
     * True while every selected subvolume matches the first one in this value; when false the
     * field is cleared, so ok leaves that value alone unless the user types one.
     */
    private boolean _uidSame = true;

    private boolean _gidSame = true;

    private boolean _modeSame = true;

    private static final String CLASS_NAME = "ModifySubvolTask";

    public ModifySubvolTask(final TaskContext context) {
        super(context);
        // An empty mode means unset, so ok sends no mode change before a selection fills it.
        _taskData.setString("subvol_mode", "");
        _taskContext.appendTaskDataVerifier("subvol_mode", new TaskDataVerifier() {
            public void dataOK(final Object data, final ResultListener listener) {
                final ResultEvent ev = new ResultEvent(this);
                final String mode = _taskData.getString("subvol_mode");

                // Verify mode
                final String modeFail = verifyMode(mode);

                // verifyMode returns null when the mode text is acceptable and otherwise a reason,
                // which is passed on to the listener.
                if (modeFail == null) {
                    listener.succeeded(null);
                }
                else {
                    ev.setReason(modeFail);
                    listener.failed(ev);
                }
            } // dataOK()
        });
    } // ModifySubvolTask constructor

    public void ok() {
        if (Log.isLevelOn(2)) {
            Log.debug(CLASS_NAME, "ok: " + _taskData.toString());
        }

        // _numSubvols and the old-value arrays come from the latest selection, so ok must run
        // after the selection listener has filled them.
        final String subvols[] = new String[_numSubvols];
        final long u = _taskData.getLong("user_id");
        final long g = _taskData.getLong("group_id");
        final String m = _taskData.getString("subvol_mode");
        // The domain flag text starts each command line, ahead of the change subcommand.
        final String domainName = getDomainFlag().toString();
        final Vector changes = new Vector();
        final Vector undos = new Vector();

        for (int i = 0; i < _numSubvols; i++) {
            // The leading space separates the qualified name from the value before it, as in
            // "change uid 300" followed by " name".
            subvols[i] = " " + XVM.getQualifiedName(_subvolItem[i]);

            // If u is set (-1 marks differing values) and not the same as the old userId
            if (u != -1 && u != _oldUid[i]) {
                // Each change is paired with an undo that restores that subvolume's old value; for
                // uids 100, 100 and 200 with 200 typed into the field, only the first two
                // subvolumes get change uid 200 commands.
                changes.addElement(new RunPrivInfo("xvm", domainName + "change uid " + u
                        + subvols[i]));
                undos.addElement(new RunPrivInfo("xvm", domainName + "change uid "
                        + _oldUid[i] + subvols[i]));
            }

            // if g is set (-1 marks differing values) and not the same as the old group id
            if (g != -1 && g != _oldGid[i]) {
                changes.addElement(new RunPrivInfo("xvm", domainName + "change gid " + g
                        + subvols[i]));
                undos.addElement(new RunPrivInfo("xvm", domainName + "change gid "
                        + _oldGid[i] + subvols[i]));
            }

            // if the mode is set ("" marks differing values) and not the same
            if (!m.equals("") && !m.equals(_oldMode[i])) {
                // The old mode is stored as octal text with a leading 0, so a field left unchanged
                // equals _oldMode[i] and is skipped.
                changes.addElement(new RunPrivInfo("xvm", domainName + "change mode " + "0"
                        + m + subvols[i]));
                undos.addElement(new RunPrivInfo("xvm", domainName + "change mode " + "0"
                        + _oldMode[i] + subvols[i]));
            }
        } // for all subvols

        final int numChanges = changes.size();

        // With nothing to change the task posts an error whose action listener fails the task
        // through commandFailed(null) instead of running any command.
        if (numChanges == 0) {
            _taskContext.postError(_rs.getString("Error.mustMakeChanges"), new ActionListener() {
                public void actionPerformed(final ActionEvent e) {
                    commandFailed(null); // complete immediately
                }
            });

            return;
        }

        // remove the last undo
        undos.removeElementAt(numChanges - 1);

        final RunPrivInfo[] commands = new RunPrivInfo[numChanges];
        // undosArray holds one entry fewer than commands, so the removal above must come first or
        // copyInto would throw for lack of room; with three changes, commands gets three entries
        // and undosArray two.
        final RunPrivInfo[] undosArray = new RunPrivInfo[numChanges - 1];

        changes.copyInto(commands);
        undos.copyInto(undosArray);
        runPriv(commands, undosArray);
    } // ok()

    public ResultViewPanel createResultViewPanel() {
        return null;
    } // createResultViewPanel()

    final void updateFields() {
        // In the shown code this listener is the only place the old values are captured, so it
        // must be attached before any selection is made.
        _subvolFinder.addListener(new XVMBrowser.Listener() {
            public void selectionChanged(final XVMBrowser xvmBrowser) {
                Log.trace(CLASS_NAME, "selectionChanged called");
                _subvols = xvmBrowser.getSelectedItems();
                _numSubvols = _subvols.size();
                _subvolItem = new Item[_numSubvols];
                _oldUid = new long[_numSubvols];
                _oldGid = new long[_numSubvols];
                _oldMode = new String[_numSubvols];

                // Each new selection starts with the values assumed equal
                _uidSame = true;
                _gidSame = true;
                _modeSame = true;

                // Set viewing mode of fields
                _userIdField.setEnabled(_numSubvols > 0 ? true : false);
                _groupIdField.setEnabled(_numSubvols > 0 ? true : false);
                _modeField.setEnabled(_numSubvols > 0 ? true : false);

                // Get values of first Item
                if (_numSubvols > 0) {
                    // The first item's values seed the fields; later items only clear them when
                    // they differ.
                    _subvolItem[0] = (Item)_subvols.elementAt(0);
                    _oldUid[0] = _subvolItem[0].getLong("uid");
                    _oldGid[0] = _subvolItem[0].getLong("gid");
                    // Modes are kept as octal text with a leading 0; a mode of 493 becomes "0755".
                    _oldMode[0] = "0"
                            + Integer.toOctalString((int)_subvolItem[0].getLong("mode"));

                    _taskData.setLong("user_id", _oldUid[0]);
                    _taskData.setLong("group_id", _oldGid[0]);
                    _taskData.setString("subvol_mode", _oldMode[0]);
                }

                if (_numSubvols > 1) {
                    // get the rest of the values
                    for (int i = 1; i < _numSubvols; i++) {
                        _subvolItem[i] = (Item)_subvols.elementAt(i);
                        _oldUid[i] = _subvolItem[i].getLong("uid");
                        _oldGid[i] = _subvolItem[i].getLong("gid");
                        _oldMode[i] = "0"
                                + Integer.toOctalString((int)_subvolItem[i]
                                        .getLong("mode"));

                        // Every subvolume is compared with the first one only. Once all three
                        // values are known to differ, the loop still reads the remaining items.
                        if (_uidSame && (_oldUid[i] != _oldUid[0]))
                            _uidSame = false;

                        if (_gidSame && (_oldGid[i] != _oldGid[0]))
                            _gidSame = false;

                        if (_modeSame && !(_oldMode[i].equals(_oldMode[0])))
                            _modeSame = false;

                        // all 3 are false: nothing is left to compare, yet ok() needs every item
                        if ((!_uidSame) && (!_gidSame) && (!_modeSame))
                            continue;
                    }
                }
                // Clear values that differ between the selected subvolumes
                if (_numSubvols > 1) {
                    if (!_uidSame)
                        _taskData.setLong("user_id", -1);
                    if (!_gidSame)
                        _taskData.setLong("group_id", -1);
                    if (!_modeSame)
                        _taskData.setString("subvol_mode", "");
                } // if _numSubvols > 1
            } // selectionChanged()
        });
    } // updateFields() method

    public void registerPages() {
        appendPage(new TaskPage(_rs, "Page1") {
            public void createUI() {
                super.createUI();
                Log.trace(CLASS_NAME + ".createUI", "Running");
                final ResourceStack rs = _rs;

                createDomainUI(this);

                _subvolFinder = new XVMBrowser(_taskContext, rs, "ModifySubvol.name",
                        _operandCategory, new SubvolItemTester(), true);
                addTaskComponent(_subvolFinder, "ModifySubvol.name");

                _taskContext.appendTaskDataVerifier("ModifySubvol.name", _subvolFinder
                        .getRequiredVerifier());

                // User id TextField
                _userIdField = new IntegerTextField(rs.getInt("ModifySubvol.userIdLength"));
                // Each field is bound to the task data key that ok and the selection listener read
                // and write: uid and gid as longs, the mode as text.
                _taskData.addTaskDataBinder("user_id", new LongJTextComponentBinder(
                        _userIdField));
                addTaskComponent(_userIdField, "ModifySubvol.userId");
                // Fields stay disabled until the selection listener sees at least one subvolume.
                _userIdField.setEnabled(false);

                // Group id TextField
                _groupIdField = new IntegerTextField(rs.getInt("ModifySubvol.groupIdLength"));
                _taskData.addTaskDataBinder("group_id", new LongJTextComponentBinder(
                        _groupIdField));
                addTaskComponent(_groupIdField, "ModifySubvol.groupId");
                _groupIdField.setEnabled(false);

                // Mode TextField
                _modeField = new IntegerTextField(rs.getInt("ModifySubvol.modeLength"));
                _taskData.addTaskDataBinder("subvol_mode", new StringJTextComponentBinder(
                        _modeField));
                addTaskComponent(_modeField, "ModifySubvol.mode");
                _modeField.setEnabled(false);

                // Called only after all three fields exist, because the listener enables and
                // disables them, and before operands are preselected.
                updateFields();

                if (getItemOperands() != null)
                    _subvolFinder.setSelectedItems(getItemOperands());

            } // createUI
        });
    } // registerPages

    /**
     * Fails the task with the given result event.
     *
     * @param err
     *            the error to report. May be null.
     */
    private void commandFailed(final ResultEvent err) {
        taskFailed(err);
    } // commandFailed()

    public void domainChanged(final long newDomain) {
        // Reloads the operand category for the new domain and points the browser at it if the page
        // is already built.
        _operandCategory = _taskContext.getHostContext().getCategory(_domainCategoryName);

        if (_subvolFinder != null) {
            _subvolFinder.setCategory(_operandCategory);
        }
    }

    /**
     * A <code>ItemTester</code> that tests to see if the subvolume is a valid one to
     * manipulate.
     */
    public static class SubvolItemTester implements ItemTester {
        public SubvolItemTester() {
            super();
        }

        /**
         * Only items whose type attribute is VE_TYPE_SUBVOLUME are offered for editing.
         */
        public ItemTestResult testItem(final Item t) {
            final ItemTestResult result;
            final long type = t.getLong("type");

            if (type == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME) {
                result = ItemTestResult.TEST_PASSED;
            }
            else {
                result = ItemTestResult.TEST_FAILED;
            }

            return result;
        } // testItem()
    } // SubvolItemTester
} // ModifySubvolTask
