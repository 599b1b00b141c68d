package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.InternalTaskPage;
import com.dravotec.sysadm.ui.NameRenderer;
import com.dravotec.sysadm.ui.RButtonGroup;
import com.dravotec.sysadm.ui.RRadioButton;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.Task;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.LongRButtonGroupBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  Performs the delete volume elements task.
 *
 *  Any list of volume elements can be selected.  Depending on the
 *  chosen option and on the state of the selected elements, the
 *  deletion is done with several xvm commands:
 *
 *    vsnap -delete [-all]      for snapshot and snapshot base volumes
 *    repository -delete        for repositories
 *    detach -tempname          for unselected children of deleted elements
 *    delete [-all|-nonslice]   for the remaining selected elements
 */
public
class DeleteVeTask extends AbstractOperandsTask {

    //----------------- Static constants
    private final static String CLASS_NAME = "DeleteVeTask";

    //----------------- Data
    TaskData _taskData;
    private ResourceStack _rs;
    XVMBrowser _volumeFinder;

    // will generate one or more do commands
    Task.RunPrivInfo _doCommands[];
    Task.RunPrivInfo _undoCommands[];

    //---------------- Static data
    private static final String TD_FORCE_DELETION = "forcedeletion";
    private static final String TD_DELETE_OPTION = "option";

    // these values must correspond to the order of the radio buttons
    private static final long DELETE_VE_ONLY_OPTION = 0;
    public static final long DELETE_NONSLICE_OPTION = 1;
    private static final long DELETE_ALL_OPTION = 2;

    /**
     * Constructor
     */
    public
    DeleteVeTask(TaskContext taskContext)
    {
        super(taskContext, OPERAND_VE);

        _taskContext = taskContext;
        _taskData = _taskContext.getTaskData();
        _rs = _taskContext.getResourceStack();

        // preset defaults
        _taskData.setLong(TD_DELETE_OPTION, DELETE_VE_ONLY_OPTION);
        _taskData.setBoolean(TD_FORCE_DELETION, false);
    }


    /**
     * Register the task pages
     */
    public void
    registerPages()
    {
        // We only have 1 page
        appendPage(new TaskPage(_rs, "Page1") {

            public void
            createUI()
            {
                super.createUI();

                Log.trace(CLASS_NAME + ".createUI", "Running");
                ResourceStack rs = _taskContext.getResourceStack();

                // create the domain widgets before the browser gets a category
                createDomainUI(this);

                // create target volume finder
                _volumeFinder =
                    new XVMBrowser(_taskContext, rs,
                                   "DeleteVolume.VolumeName", _operandCategory,
                                   new DeleteableVETester(),
                                   true);
                addTaskComponent(_volumeFinder, "DeleteVolume.VolumeName");

                _taskContext.appendTaskDataVerifier(
                        "DeleteVolume.VolumeName",
                        _volumeFinder.getRequiredVerifier());

                // Items that fail NoForceDeleteableVETester need a confirmation. Its answer is
                // stored under TD_FORCE_DELETION, which adds " -force" to the detach and delete
                // commands.
                _taskContext.appendTaskDataVerifier(
                        "ONLINE_VE",
                        _volumeFinder.getConfirmationVerifier(
                                new NoForceDeleteableVETester(),
                                TD_FORCE_DELETION));

                // pass in any preselected items
                if (getItemOperands() != null) {
                    _volumeFinder.setSelectedItems(getItemOperands());
                }

                // ... now the delete option widgets ...

                InternalTaskPage subpanel1 = new InternalTaskPage(rs, "subpanel1");
                addTaskComponent(subpanel1, "DeleteVolume.DeleteOption");
                RRadioButton deleteVeOnly = new RRadioButton(
                        rs.getString("DeleteVolume.noneOption"));
                subpanel1.addTaskComponent(deleteVeOnly);

                RRadioButton deleteNonSlice = new RRadioButton(
                        rs.getString("DeleteVolume.nonSliceOption"));
                subpanel1.addTaskComponent(deleteNonSlice);

                RRadioButton deleteAll = new RRadioButton(
                        rs.getString("DeleteVolume.allOption"));
                subpanel1.addTaskComponent(deleteAll);

                RButtonGroup rbGroup = new RButtonGroup();
                // The order in which buttons are added sets the index stored by the binder, so it
                // must match the option constants 0, 1 and 2.
                rbGroup.add(deleteVeOnly);
                rbGroup.add(deleteNonSlice);
                rbGroup.add(deleteAll);
                _taskData.addTaskDataBinder(TD_DELETE_OPTION,
                                            new LongRButtonGroupBinder(rbGroup));

                // set default value (TD was preset in the constructor)
                rbGroup.setSelectedIndex(DELETE_VE_ONLY_OPTION);

                // now the final verifier which we use to build our commands
                _taskContext.appendTaskDataVerifier("hopefullyLastVerifier",
                                                    new TaskDataVerifier() {
                public void
                dataOK(Object data, ResultListener listener)
                {
                    Log.trace(CLASS_NAME,
                              "snapshot verifier getting item hash");
                    // This relies on the early verifier having cleared the commands; if that
                    // verifier did not run first, this assertion fires on a second pass.
                    Log.assertTrue(_doCommands == null,
                                   "snapshot verifier hit with non-null commands");

                    // get the item hash so we can build our commands
                    _operandCategory.getItemHash(new ResultListener() {
                        public void
                        succeeded(ResultEvent e)
                        {
                            Hashtable items = (Hashtable) e.getResult();
                            verifierBuildCommands(items, listener);
                        }

                        public void
                        failed(ResultEvent e)
                        {
                            listener.failed(e);
                        }
                    });
                }
            });

                // this verifier is inserted at the head of the list
                // so it is the first to always be run; it clears
                // any commands left from an earlier pass
                _taskContext.insertTaskDataVerifier(null, "hopefullyNonLastVerifier",
                                                    new TaskDataVerifier() {
                    public void
                    dataOK(Object data, ResultListener listener)
                    {
                        Log.trace(CLASS_NAME, "early verifier clearing delete commands");
                        // Clearing here lets the last verifier rebuild the commands every time the
                        // data is verified.
                        _doCommands = null;
                        _undoCommands = null;

                        // Must be the 1st verifier called so we must succeed
                        listener.succeeded(null);
                    }
                });

            }
        });
    }


    /**
     * Start the actual work.
     */
    public void
    ok()
    {
        // The verifiers must have built the commands before ok() runs.
        Log.assertTrue(_doCommands != null,
                       "ok() hit with null commands");

        // one or more commands.
        runPriv(_doCommands, _undoCommands);
    }


    /**
     * on entry the _doCommands command list is null.  This method can
     * perform an async pop-up to confirm deletion.
     *
     * Build and make sure user wants this.
     */
    final void
    verifierBuildCommands(Hashtable items, ResultListener listener)
    {
        Log.trace(CLASS_NAME, "verifierBuildCommands() hit");

        final Vector doCmds = new Vector();
        final Vector undoCmds = new Vector();

        // The domain flag string is placed directly before each xvm verb with no separator added.
        buildCommands(_volumeFinder.getSelectedItems(), items,
                      getDomainFlag().toString(), _taskData.getLong(TD_DELETE_OPTION),
                      _taskData.getBoolean(TD_FORCE_DELETION), doCmds, undoCmds, this,
                      new ResultListener() {
                          public void
                          succeeded(ResultEvent e)
                          {
                              // throw out the last undo command if there is an equal number of do/undos
                              if (doCmds.size() == undoCmds.size())
                                  undoCmds.removeElementAt(undoCmds.size() - 1);

                              // By here the undo list holds one entry fewer than the do list:
                              // either the first delete command added no undo, or the last undo
                              // was dropped just above.
                              _doCommands = new Task.RunPrivInfo[doCmds.size()];
                              doCmds.copyInto(_doCommands);
                              _undoCommands = new Task.RunPrivInfo[undoCmds.size()];
                              undoCmds.copyInto(_undoCommands);

                              listener.succeeded(e);
                          }

                          public void
                          failed(ResultEvent e)
                          {
                              listener.failed(e);
                          }
                      });
    }

    /**
     * Build up the commands to perform deletion
     *
     * Listener can be null if you don't expect to be asked about snaps;
     * false is returned when the selection would need it.
     */
    public static boolean
    buildCommands(Vector selectedItems, Hashtable items, String cmd, long deleteOption,
                  boolean force, Vector doCmds, Vector undoCmds, DeleteVeTask dvt,
                  ResultListener listener)
    {
        // work on a copy of the item table
        items = (Hashtable) items.clone();
        Vector deleteArgs = new Vector();

        // we're going to want to search for direct parents a lot, and we'd
        // rather not order n**2 from array indexing lookups.
        Hashtable selectedItemHash;
        // The capacity is sized so the load factor is never exceeded while the selection is added,
        // so no rehash is needed; for 30 selected items it is 30 / 0.75 + 1 = 41.
        selectedItemHash =
            new Hashtable((int) (selectedItems.size() / 0.75f) + 1, 0.75f);
        int idx = selectedItems.size() - 1;
        Item selectedItem;
        for ( ; idx >= 0; idx--) {
            selectedItem = ((Item) selectedItems.elementAt(idx));
            // Only the keys of this table are used; every later check is a containsKey on a
            // selector, so the stored value is never read.
            selectedItemHash.put(selectedItem.getSelector(), selectedItemHash);
        }

        // will generate this if we need to detach unselected children
        Vector detachDoCommands = null;
        Vector detachUndoCommands = null;

        // volumes and repositories removed with vsnap and repository commands
        Hashtable allVolumes = null;
        Hashtable allRepositories = null;
        Hashtable baseVolumes = null;

        // Used for gathering up repositories or volumes that have
        // unselected snapshots so we can pop up confirmation windows.
        Vector badSnapRepos = null;
        Vector badSnapBases = null;
        Vector volsWithOlderSnaps = null;

        // Selected snapshot volumes, keyed by their base volume.  We
        // build a hash table of volumes so we only get one snapshot
        // associated with each base volume, the newest one.
        Hashtable baseVolumesDesc = null;
        Item item, itemp, parentItem, volume;
        Attribute parentAttr, numChildrenAttr;
        boolean parentSelected = false;
        boolean findParentAttr =
            (deleteOption == DELETE_ALL_OPTION) || (deleteOption == DELETE_NONSLICE_OPTION);
        // Holds a leading space because it is appended directly after the verb in detach and
        // delete commands.
        String forceCmd = "";
        if (force)
            forceCmd = " -force";

        // Here we walk the selected item list backwards.
        int x = selectedItems.size() - 1;
        // Walking backwards leaves deleteArgs in reverse selection order.
        for ( ; x >= 0; x--) {

            item = (Item) selectedItems.elementAt(x);
            boolean addItem = true;

            long flags = item.getLong("flags");

            // snapshot volume: remember the newest one for each base
            if ((flags & XVM.ItemAttrValues.VE_FLAG_SNAPSHOT) != 0) {
                if (listener == null)
                    return false;
                if (baseVolumesDesc == null)
                    baseVolumesDesc = new Hashtable();

                // getVolume walks up the parent chain to the first type 0 item. It returns null
                // when the chain leaves the item table.
                volume = getVolume(item, items);
                Log.assertTrue(volume != null,
                               "couldn't get volume for ve " +
                               item.getSelector());
                // Only one snapshot per base is kept, the one with the highest snapidx; if
                // snapshots with snapidx 2 and 5 of the same base are selected, only the one with
                // 5 is used.
                Item baseVolumeDesc = (Item)
                    baseVolumesDesc.get(volume.getString("base"));
                // if we have no snapshot for the base yet or an older one, replace it
                if ((baseVolumeDesc == null) ||
                    (baseVolumeDesc.getLong("snapidx") <
                     volume.getLong("snapidx")))
                    baseVolumesDesc.put(volume.getString("base"), volume);
            } else {
                // the owning volume is deleted through vsnap
                if ((flags & XVM.ItemAttrValues.VE_FLAG_BASE) != 0) {

                    // A caller without a listener cannot take part in the confirmation chain, so
                    // it gets false; nothing has been added to doCmds yet.
                    if (listener == null)
                        return false;

                    if (allVolumes == null)
                        allVolumes = new Hashtable();
                    volume = getVolume(item, items);
                    Log.assertTrue(volume != null,
                                   "couldn't get volume for ve " +
                                   item.getSelector());
                    allVolumes.put(volume.getSelector(), volume);
                }

                // the owning volume is deleted as a repository
                if ((flags & XVM.ItemAttrValues.VE_FLAG_REPOSITORY) != 0) {

                    if (listener == null)
                        return false;

                    if (allRepositories == null)
                        allRepositories = new Hashtable();

                    volume = getVolume(item, items);
                    Log.assertTrue(volume != null,
                                   "couldn't get volume for ve " +
                                   item.getSelector());
                    allRepositories.put(volume.getSelector(), volume);
                }

                // with the nonslice option, type 5 elements go straight
                // onto the delete command
                if (deleteOption == DELETE_NONSLICE_OPTION &&
                    item.getLong("type") == XVM.ItemAttrValues.VE_TYPE_SLICE) {
                    // With the nonslice option these items are listed without any parent check, so
                    // they can appear next to a selected parent on the same delete command.
                    deleteArgs.addElement(XVM.getQualifiedName(item));
                } else {

                    // searching for the parent is an order n**2 op because getItem
                    // is an order n op.
                    if ((parentAttr = item.getAttr("parent")) != null) {
                        // An item whose direct parent is also selected is left off the delete
                        // list, because deleting the parent covers it.
                        if (selectedItemHash.containsKey(parentAttr.stringValue())) {
                            addItem = false;
                            if (deleteOption == DELETE_VE_ONLY_OPTION)
                                parentSelected = true;
                        }

                        // search the other elements for a parent - findParentAttr
                        // constraints
                        else if (findParentAttr) {

                            // The full ancestor walk happens only for -all and -nonslice, the
                            // options that also delete descendants. It stops at the first selected
                            // ancestor, at an item with no parent attribute, or when a parent,
                            // the direct one included, is not in the item table.
                            parentItem = (Item) items.get(parentAttr.stringValue());
                            while (parentItem != null &&
                                   (parentAttr = parentItem.getAttr("parent")) != null) {
                                if (selectedItemHash.containsKey(parentAttr.stringValue())) {
                                    addItem = false;
                                    break;
                                }
                                parentItem = (Item) items.get(parentAttr.stringValue());
                                if (parentItem == null)
                                    break;
                            }
                        }
                    }

                    if (addItem)
                        deleteArgs.addElement(XVM.getQualifiedName(item));

                    // if any of our children are not in the selected items we need
                    // to detach them to save progeny
                    if ((deleteOption == DELETE_VE_ONLY_OPTION) &&
                        (numChildrenAttr = item.getAttr("numChildren")) != null &&
                        numChildrenAttr.longValue() > 0) {

                        // Detaching unselected children needs a listener for the same reason, so
                        // false is returned here too.
                        if (listener == null)
                            return false;

                        if (detachDoCommands == null) {
                            detachDoCommands = new Vector();
                            detachUndoCommands = new Vector();
                        }

                        int z = 0;
                        boolean seenDescendantNotSelected = false;
                        boolean undoOnly = false;
                        Attribute childAttr;

                        Attribute numSlotsAttr = item.getAttr("numSlots");
                        // Without a numSlots attribute no slots are scanned, even when numChildren
                        // is positive.
                        int numSlots = numSlotsAttr != null ? (int) numSlotsAttr.longValue() : 0;

                        // look at all of the slots, not only the non nil children
                        while (z < numSlots) {

                            // if the child is non nil (not an empty slot) and not in the items
                            // selected list, we need to do a temp detach on it
                            childAttr = item.getAttr("child_" + z);

                            if ((childAttr != null) &&
                                ((itemp = (Item) items.get(childAttr.stringValue())) != null) &&
                                (itemp.getLong("type") != XVM.ItemAttrValues.VE_TYPE_SLOT) &&
                                (!selectedItemHash.containsKey(itemp.getSelector()))) {

                                if (seenDescendantNotSelected == false) {
                                    seenDescendantNotSelected = true;
                                    // The choice is made once, at the first unselected child. For
                                    // an item of type 0 or 1, every detach of this item gets an
                                    // empty undo instead of a reattach.
                                    if (item.getLong("type") == XVM.ItemAttrValues.VE_TYPE_VOLUME ||
                                        item.getLong("type") == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME)
                                        undoOnly = true;
                                }

                                // the associated item is not being deleted so detach it
                                detachDoCommands.addElement(new Task.RunPrivInfo("xvm", cmd + "detach" +
                                                                                 forceCmd + " -tempname " +
                                                                                 XVM.getQualifiedName(itemp)));

                                // reattach it to the same parent on undo
                                detachUndoCommands.addElement(undoOnly ? new Task.RunPrivInfo(null) :
                                                              new Task.RunPrivInfo("xvm", cmd + "attach " +
                                                                                   XVM.getQualifiedName(itemp) +
                                                                                   " " + XVM.getQualifiedName(item)));
                            }
                            z++;
                        }
                    }
                }
            }
        }
        int i;
        Item repository = null, vol;

        // delete repositories with one repository command.  We'll end
        // up prompting if there are unselected snapshots using them.
        StringBuffer repCmd = null;
        if (allRepositories != null) {
            for (Enumeration e = allRepositories.elements(); e.hasMoreElements();) {
                repository = ((Item) e.nextElement());

                if (repCmd == null) {
                    repCmd = new StringBuffer(cmd);
                    repCmd.append("repository -delete");
                }

                repCmd.append(" ");
                repCmd.append(XVM.getQualifiedName(repository));

                i = (int) repository.getLong("numSnapshots");
                Attribute attr;
                for (int j = 0; j < i; j++) {

                    attr = repository.getAttr("snapshot_" + j);

                    if (attr != null) {
                        itemp = (Item) items.get(attr.stringValue());

                        if ((itemp != null) && !selectedItemHash.containsKey(itemp.getSelector())) {
                            if (badSnapRepos == null)
                                badSnapRepos = new Vector();
                            // Each repository is recorded at most once, however many of its
                            // snapshots are unselected.
                            badSnapRepos.addElement(repository);
                            break;
                        }
                    }
                }

                // make sure to delete any target bases, too.
                // keep track of them to make sure that we never
                // pass the same volume to vsnap more than once
                // on the same command
                i = (int) repository.getLong("numBases");
                for (int j = 0; j < i; j++) {
                    // The bases of a deleted repository are moved out of allVolumes into
                    // baseVolumes, so each one is named only once on the vsnap command.
                    itemp = (Item) items.get(repository.getString("base_" + j));
                    if (allVolumes != null)
                        allVolumes.remove(itemp.getSelector());
                    if (baseVolumes == null)
                        baseVolumes = new Hashtable();
                    baseVolumes.put(itemp.getSelector(), itemp);
                }
            }
        }

        // Delete volume building loop.
        if ((allVolumes != null) || (baseVolumes != null)) {

            // delete the volumes by themselves.
            StringBuffer volCmd = new StringBuffer(cmd);
            // All volumes and repository bases share one vsnap -delete -all command, and that
            // command gets a single empty undo.
            volCmd.append("vsnap -delete -all");
            if (allVolumes != null) {
                for (Enumeration e = allVolumes.elements(); e.hasMoreElements();) {
                    vol = ((Item) e.nextElement());
                    volCmd.append(" ");
                    volCmd.append(XVM.getQualifiedName(vol));

                    // Walk through the snapshots for this volume, looking for
                    // snapshots outside our selection.
                    i = (int) vol.getLong("numSnapshots");
                    for (int j = 0; j < i; j++) {

                        Attribute attr = vol.getAttr("snapshot_" + j);
                        if (attr != null) {
                            itemp = (Item) items.get(attr.stringValue());
                            if (itemp != null && !selectedItemHash.containsKey(itemp.getSelector())) {
                                if (badSnapBases == null)
                                    badSnapBases = new Vector();
                                badSnapBases.addElement(vol);
                                break;
                            }
                        }
                    }
                }
            }

            // each base volume is deleted in the same deletion command
            // as the snapshots
            if (baseVolumes != null) {
                for (Enumeration e = baseVolumes.elements(); e.hasMoreElements();) {
                    vol = ((Item) e.nextElement());
                    volCmd.append(" ");
                    volCmd.append(XVM.getQualifiedName(vol));
                }
            }

            doCmds.addElement(new Task.RunPrivInfo("xvm", volCmd.toString()));
            undoCmds.addElement(new Task.RunPrivInfo(null));
        }

        // Delete the selected snapshots.  Bases that are already deleted
        // by the command above are skipped.  The base is named once for
        // each snapshot up to and including the selected one.
        if (baseVolumesDesc != null) {
            StringBuffer volCmd = null;
            Item snap, bas;
            boolean found;
            String snapName, baseName;
            for (Enumeration descs = baseVolumesDesc.elements(); descs.hasMoreElements();) {
                found = false;
                snap = (Item) descs.nextElement();
                bas = (Item) items.get(snap.getString("base"));

                // Snapshots whose base is already named on the -all command above are skipped.
                if (((baseVolumes != null) && baseVolumes.containsKey(bas.getSelector())) ||
                    ((allVolumes != null) && allVolumes.containsKey(bas.getSelector())))
                    continue;

                if (volCmd == null) {
                    volCmd = new StringBuffer(cmd);
                    volCmd.append("vsnap -delete");
                }

                i = (int) bas.getLong("numSnapshots");
                for (int j = 0; j < i; j++) {

                    Attribute attr = bas.getAttr("snapshot_" + j);
                    if (attr != null) {
                        snapName = attr.stringValue();
                        if (snap.getSelector().equals(snapName)) {
                            // The base is named j + 1 times, once for each snapshot up to and
                            // including the selected one; a selected snapshot at index 2 gives
                            // "vsnap -delete v v v" for base v.
                            baseName = " " + XVM.getQualifiedName(bas);
                            for (int k = 0; k <= j; k++)
                                volCmd.append(baseName);
                            break;
                        }
                        // an older snapshot that isn't selected is affected too
                        if ((found == false) &&
                            (selectedItemHash.containsKey(snapName) == false)) {
                            if (volsWithOlderSnaps == null)
                                volsWithOlderSnaps = new Vector();
                            volsWithOlderSnaps.addElement(bas);
                            found = true;
                        }
                    }
                }
            }

            if (volCmd != null) {
                doCmds.addElement(new Task.RunPrivInfo("xvm", volCmd.toString()));
                undoCmds.addElement(new Task.RunPrivInfo(null));
            }
        }

        // So we got ourselves a repository, lets delete it(them)
        if (repCmd != null) {
            // The repository command is queued after both vsnap commands.
            doCmds.addElement(new Task.RunPrivInfo("xvm", repCmd.toString()));
            undoCmds.addElement(new Task.RunPrivInfo(null));
        }

        // those detach commands that we put together are done after the volume deletions
        if (detachDoCommands != null) {
            int size = detachDoCommands.size();
            for (x = 0; x < size; x++) {
                // Each detach stays paired with its undo at the same position in the two lists.
                doCmds.addElement(detachDoCommands.elementAt(x));
                undoCmds.addElement(detachUndoCommands.elementAt(x));
            }
        }

        // Start breaking up the rest of the delete commands into
        // several chunks
        int nextIdx = 0, nelements = deleteArgs.size();
        boolean firstCmd = true;
        while (nextIdx < nelements) {

            // Without a listener only a single delete command can be built. This return happens
            // after earlier commands were queued, so doCmds and undoCmds may then hold partial
            // content.
            if ((listener == null) && (doCmds.size() > 0))
                return false;

            StringBuffer curCmd = new StringBuffer(cmd);

            curCmd.append("delete");
            if (force == true) {
                curCmd.append(forceCmd);
            }

            // A single item in VE-only mode whose direct parent is selected switches every delete
            // chunk to -all, not only the chunk that holds its parent.
            if (parentSelected || (deleteOption == DELETE_ALL_OPTION))
                curCmd.append(" -all");
            else if (deleteOption == DELETE_NONSLICE_OPTION)
                curCmd.append(" -nonslice");

            // now add the items to the list
            while (nextIdx < nelements) {
                curCmd.append(" ");
                curCmd.append((String) deleteArgs.elementAt(nextIdx++));

                // The limit is checked after a name is appended, so a chunk can run past 2048
                // characters by one name and always holds at least one name. Every chunk gets the
                // same delete flags.
                if (curCmd.length() > XVM.GUIConstants.ARG_MAX) {
                    break;
                }
            }

            doCmds.addElement(new Task.RunPrivInfo("xvm", curCmd.toString()));

            // only the delete commands after the first one get an empty undo
            if (!firstCmd) {
                undoCmds.addElement(new Task.RunPrivInfo(null));
            } else
                firstCmd = false;
        }

        // now trigger the pop-ups if we have any
        if (listener != null)
            dvt.confirmRepos(badSnapBases, badSnapRepos, volsWithOlderSnaps, listener);

        // When a listener is given, the pop-ups are chained in order: repositories, then bases,
        // then older snapshots. A failure at any step ends the chain with listener.failed.
        return true;
    }

    /**
     * Walk up the chain of parents until we find a volume or the end.
     */
    private static Item
    getVolume(Item item, Hashtable items)
    {

        // The walk stops at the first type 0 item, or returns null when a parent is not in the
        // table.
        while (item != null) {

            if (item.getLong("type") == XVM.ItemAttrValues.VE_TYPE_VOLUME)
                return item;

            // get its parent
            item = (Item) items.get(item.getString("parent"));
        }

        return null;
    }


    /**
     * Pop up a confirmation window.
     */
    private void
    confirmRepos(final Vector badSnapBases, final Vector badSnapRepos,
                 final Vector volsWithOlderSnaps, final ResultListener listener)
    {

        // do it for the repositories
        if ((badSnapRepos == null) || (badSnapRepos.size() == 0)) {
            // With no affected repositories, the chain continues straight to the base volume
            // check.
            confirmBase(badSnapBases, volsWithOlderSnaps, listener);
            return;
        }

        Item repArray[] = new Item[badSnapRepos.size()];
        badSnapRepos.copyInto(repArray);

        // now do a multi-item confirmation window
        XVMBrowser.popupMultiItemConfirmation(repArray, repArray.length,
                                              0,
                                              0, _rs, "reposAffectsSnapshots",
                                              (NameRenderer) null, _taskContext, null,
                                              new ResultListener() {

                                                  public void
                                                  succeeded(ResultEvent ev)
                                                  {
                                                      confirmBase(badSnapBases, volsWithOlderSnaps, listener);
                                                  }

                                                  public void
                                                  failed(ResultEvent ev)
                                                  {
                                                      listener.failed(ev);
                                                  }
                                              });

    }


    /**
     * Pop up a confirmation window.
     */
    private void
    confirmBase(final Vector badSnapBases, final Vector volsWithOlderSnaps,
                final ResultListener listener)
    {

        // do it for the base volumes
        if ((badSnapBases == null) || (badSnapBases.size() == 0)) {
            // With no affected bases, the chain continues straight to the older snapshot check.
            confirmOlderSnapshots(volsWithOlderSnaps, listener);
            return;
        }

        Item snapArray[] = new Item[badSnapBases.size()];
        badSnapBases.copyInto(snapArray);

        XVMBrowser.popupMultiItemConfirmation(snapArray, snapArray.length,
                                              0,
                                              0, _rs, "baseAffectsSnapshots",
                                              (NameRenderer) null, _taskContext, null,
                                              new ResultListener() {

                                                  public void
                                                  succeeded(ResultEvent ev)
                                                  {
                                                      confirmOlderSnapshots(volsWithOlderSnaps, listener);
                                                  }

                                                  public void
                                                  failed(ResultEvent ev)
                                                  {
                                                      listener.failed(ev);
                                                  }
                                              });
    }

    /**
     * Pop up a confirmation window.
     */
    private void
    confirmOlderSnapshots(final Vector volsWithOlderSnaps,
                          final ResultListener listener)
    {

        // do it for the volumes with older snapshots
        if ((volsWithOlderSnaps == null) || (volsWithOlderSnaps.size() == 0)) {
            // When nothing needs confirming, success is reported directly so command building can
            // finish.
            listener.succeeded(new ResultEvent(this));
            return;
        }

        Item snapArray[] = new Item[volsWithOlderSnaps.size()];
        volsWithOlderSnaps.copyInto(snapArray);

        // The caller's listener is passed straight through, so this last pop-up's answer is the
        // chain's result.
        XVMBrowser.popupMultiItemConfirmation(snapArray, snapArray.length,
                                              0, 0, _rs,
                                              "olderSnapshots", (NameRenderer) null,
                                              _taskContext, null, listener);

    }

    //----------------- Overrides TaskImpl -------------------
    public ResultViewPanel
    createResultViewPanel()
    {
        return null;
    }

    /**
     * Called when the user changes the domain field in the domain selector.
     */
    public void
    domainChanged(long flag)
    {
        // The category is fetched again for the new domain. _volumeFinder is null until createUI
        // has run, so only the field is updated in that case.
        _operandCategory = _taskContext.getHostContext().getCategory(_domainCategoryName);
        if (_volumeFinder != null)
            _volumeFinder.setCategory(_operandCategory);
    }


    //------------ Local classes

    public final static class DeleteableVETester implements ItemTester {

        public ItemTestResult
        testItem(Item item)
        {
            long type = item.getLong("type");

            if ((type == XVM.ItemAttrValues.VE_TYPE_VOLUME) ||
                (type == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME) ||
                (type == XVM.ItemAttrValues.VE_TYPE_CONCAT) ||
                (type == XVM.ItemAttrValues.VE_TYPE_MIRROR) ||
                (type == XVM.ItemAttrValues.VE_TYPE_STRIPE) ||
                (type == XVM.ItemAttrValues.VE_TYPE_SLICE)) {
                // Only types 0 through 5 can be selected for deletion.
                return ItemTestResult.TEST_PASSED;
            } else
                return ItemTestResult.TEST_FAILED;
        }
    }


    /**
     * Passes items without flag bit 4 set; the others need a
     * confirmation to force their deletion.
     */
    public final static class NoForceDeleteableVETester implements ItemTester {

        public ItemTestResult
        testItem(Item item)
        {
            long flags = item.getLong("flags");

            // this flag means confirm
            if ((flags & XVM.ItemAttrValues.VE_FLAG_ONLINE) == 0)
                return ItemTestResult.TEST_PASSED;
            else
                return ItemTestResult.TEST_FAILED;
        }
    }
}
