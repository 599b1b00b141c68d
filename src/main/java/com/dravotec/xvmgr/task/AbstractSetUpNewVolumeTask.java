package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.GenericItemRenderer;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.NameRenderer;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskFrame;
import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.XVM;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Set up a new volume. This task displays 7 TaskLaunchComponents:
 * <ul>
 *  <li>labelDisk - invoke create physvol task
 *  <li>slicePhysvol - invoke create slice task
 *  <li>createStripe - invoke create stripe task
 *  <li>createMirror - invoke create mirror task
 *  <li>createConcat - invoke create concat task
 *  <li>makeFS - invoke make filesystem task
 *  <li>mountFS - invoke mount filesystem task
 * </ul>
 * The enabled states of the TaskLaunchComponents are manipulated through
 * the events fired on completion of the TaskLaunchComponents. The ordering
 * of the TaskLaunchComponents is:
 * <pre>
 * [labelDisk] -> [slicePhysvol] -> [createStripe] -> [makeFS] -> [mountFS]
 *                                -> [createMirror] ->
 *                                -> [createConcat] ->
 * </pre>
 */
public class AbstractSetUpNewVolumeTask extends TaskWithDefaultDomain
  implements XVM.ItemAttrKeys,
  XVM.GUIConstants {

  /**
   * Class name for debugging and errors.
   */
  private static final String CLASS_NAME = "AbstractSetUpNewVolumeTask";

  /**
   * Generic Task Data Key.
   */
  public static final String TD_VOLUME_SET_UP = "volumeSetUp";

  /**
   * Disk TaskData Key.
   */
  public static final String LABEL_DISK_TD = "labeldisk";

  /**
   * Filesystem Name Key.
   */
  public static final String FS_NAME = "fsName";

  /**
   * Slice physvol Task Data Key.
   */
  public static final String SLICE_PHYSVOL_TD = "slicephysvol";

  /**
   * Create VE Task Data Key.
   */
  public static final String CREATE_VE_TD = "createVE";

  /**
   * TaskContext instance.
   */
  protected TaskContext _taskContext;

  /**
   * Task Data instance shared by TaskLaunchComponents.
   */
  protected TaskData _taskData;

  /**
   * ResourceStack instance.
   */
  protected ResourceStack _rs;

  /**
   * TaskLoader instances passed to TaskLaunchComponents.
   */
  protected TaskLoader _labelDiskTL;
  protected TaskLoader _slicePhysvolTL;
  protected TaskLoader _createStripeTL;
  protected TaskLoader _createMirrorTL;
  protected TaskLoader _createConcatTL;
  protected TaskLoader _makeFSTL;
  protected TaskLoader _mountFSTL;

  /**
   * TaskLaunchComponent instances.
   */
  protected TaskLaunchComponent _labelDisk;
  protected TaskLaunchComponent _slicePhysvol;
  protected TaskLaunchComponent _createStripe;
  protected TaskLaunchComponent _createConcat;
  protected TaskLaunchComponent _createMirror;
  protected TaskLaunchComponent _makeFS;
  protected TaskLaunchComponent _mountFS;

  /**
   * Create a AbstractSetUpNewVolumeTask instance.
   * 
   * @param ctx
   *        a TaskContext
   */
  public AbstractSetUpNewVolumeTask(TaskContext ctx) {

    super(ctx);

    _taskContext = ctx;

    HostContext hc = _taskContext.getHostContext();

    _rs = _taskContext.getResourceStack();

    _taskData = _taskContext.getTaskData();

    // Only the loaders are built here; the TaskLaunchComponents that use them are created in
    // registerPages.
    _labelDiskTL = new TaskLoader(hc, "com.dravotec.xvmgr.task.CreatePhysvolTask");
    _slicePhysvolTL = new TaskLoader(hc, "com.dravotec.xvmgr.task.CreateSliceTask");

    _createStripeTL = new TaskLoader(hc, "com.dravotec.xvmgr.task.CreateStripeTask");

    _createMirrorTL = new TaskLoader(hc, "com.dravotec.xvmgr.task.CreateMirrorTask");

    _createConcatTL = new TaskLoader(hc, "com.dravotec.xvmgr.task.CreateConcatTask");

    _makeFSTL =
      new TaskLoader(hc, "com.dravotec.xvmgr.task.MakeFilesystemTask");

    _mountFSTL =
      new TaskLoader(hc, "com.dravotec.xvmgr.task.MountLocalFilesystemTask");

    // Set default task data

    _taskData.setBoolean(TD_VOLUME_SET_UP, false);

    // LABEL_DISK_TD, SLICE_PHYSVOL_TD and CREATE_VE_TD are set true only by the matching
    // completion listeners in registerPages, and TD_VOLUME_SET_UP only by the mountFS listener.
    _taskData.setBoolean(LABEL_DISK_TD, false);

    _taskData.setBoolean(SLICE_PHYSVOL_TD, false);

    _taskData.setBoolean(CREATE_VE_TD, false);

    _taskData.setString(FS_NAME, "");

    // Selector of disk to be labeled
    _taskData.setString("selector", "");

    // Selector to VE to be used for FS creation
    _taskData.setString("veSelector", "");

    // Category name of VE to be used as backing store
    _taskData.setString("veType", "");

    // Selector of filesystem to be created.
    _taskData.setString("fsSelector", "");

    // Selector flag passed to the launched tasks.
    _taskData.setBoolean("selectorFlag", true);

  } // end AbstractSetUpNewVolumeTask()

  /**
   * Register the pages that comprise this Task.
   */
  public void registerPages() {

    // Register Task Launch Component widgets
    _labelDisk =
      new TaskLaunchComponent(_taskContext, _labelDiskTL, _taskData,
        "labelDisk", _rs, getTaskLaunchRequestListener(),
        getItemViewLaunchRequestListener());

    _slicePhysvol =
      new TaskLaunchComponent(_taskContext, _slicePhysvolTL, _taskData,
        "slicePhysvol", _rs, getTaskLaunchRequestListener(),
        getItemViewLaunchRequestListener());

    _createStripe =
      new TaskLaunchComponent(_taskContext, _createStripeTL, _taskData,
        "createStripe", _rs, getTaskLaunchRequestListener(),
        getItemViewLaunchRequestListener());
    _createConcat =
      new TaskLaunchComponent(_taskContext, _createConcatTL, _taskData,
        "createConcat", _rs, getTaskLaunchRequestListener(),
        getItemViewLaunchRequestListener());

    _createMirror =
      new TaskLaunchComponent(_taskContext, _createMirrorTL, _taskData,
        "createMirror", _rs, getTaskLaunchRequestListener(),
        getItemViewLaunchRequestListener());

    _makeFS =
      new TaskLaunchComponent(_taskContext, _makeFSTL, _taskData, "makeFS", _rs,
        getTaskLaunchRequestListener(), getItemViewLaunchRequestListener());

    _mountFS =
      new TaskLaunchComponent(_taskContext, _mountFSTL, _taskData, "mountFS",
        _rs, getTaskLaunchRequestListener(), getItemViewLaunchRequestListener());

    // Set up input bindings

    _labelDisk.addInTaskDataBinding("selectorFlag", "selectorFlag");
    _labelDisk.addInTaskDataBinding("domainIsRequired", "domainIsRequired");
    _labelDisk.addInTaskDataBinding("requiredDomain", "requiredDomain");

    // The disks chosen by labelDisk land in "selector", which slicePhysvol reads. Its DOMAIN
    // result becomes requiredDomain, which every later step reads.
    _labelDisk.addOutTaskDataBinding("selector", "selector");
    _labelDisk.addOutTaskDataBinding("DOMAIN", "requiredDomain");

    _slicePhysvol.addInTaskDataBinding("domainIsRequired", "domainIsRequired");
    _slicePhysvol.addInTaskDataBinding("requiredDomain", "requiredDomain");
    _slicePhysvol.addInTaskDataBinding("selector", "selector");

    // updateSliceStatus reads "physvol" once slicing completes.
    _slicePhysvol.addOutTaskDataBinding("physvol", "physvol");
    _slicePhysvol.addOutTaskDataBinding("DOMAIN", "requiredDomain");

    _createStripe.addInTaskDataBinding("selectorFlag", "selectorFlag");
    _createStripe.addInTaskDataBinding("domainIsRequired", "domainIsRequired");
    _createStripe.addInTaskDataBinding("requiredDomain", "requiredDomain");

    // Stripe, mirror and concat all write the same two keys. makeFS and the shared create listener
    // read them.
    _createStripe.addOutTaskDataBinding("veSelector", "veSelector");
    _createStripe.addOutTaskDataBinding("veType", "veType");
    _createStripe.addOutTaskDataBinding("DOMAIN", "requiredDomain");

    _createMirror.addInTaskDataBinding("selectorFlag", "selectorFlag");
    _createMirror.addInTaskDataBinding("domainIsRequired", "domainIsRequired");
    _createMirror.addInTaskDataBinding("requiredDomain", "requiredDomain");

    _createMirror.addOutTaskDataBinding("veSelector", "veSelector");
    _createMirror.addOutTaskDataBinding("veType", "veType");
    _createMirror.addOutTaskDataBinding("DOMAIN", "requiredDomain");

    _createConcat.addInTaskDataBinding("selectorFlag", "selectorFlag");
    _createConcat.addInTaskDataBinding("domainIsRequired", "domainIsRequired");
    _createConcat.addInTaskDataBinding("requiredDomain", "requiredDomain");
    _createConcat.addOutTaskDataBinding("veSelector", "veSelector");
    _createConcat.addOutTaskDataBinding("veType", "veType");
    _createConcat.addOutTaskDataBinding("DOMAIN", "requiredDomain");

    // makeFS starts disabled. It is enabled by the labelDisk, slicePhysvol or create completion
    // listeners.
    _makeFS.setEnabled(false);
    _makeFS.addInTaskDataBinding("selectorFlag", "selectorFlag");
    _makeFS.addInTaskDataBinding("domainIsRequired", "domainIsRequired");
    _makeFS.addInTaskDataBinding("requiredDomain", "requiredDomain");
    _makeFS.addInTaskDataBinding("veSelector", "veSelector");
    _makeFS.addInTaskDataBinding("veType", "veType");

    // fsSelector is mountFS's only input, and the makeFS listener also reads it to find the new
    // filesystem.
    _makeFS.addOutTaskDataBinding("fsSelector", "fsSelector");

    // mountFS starts disabled until a filesystem has been made
    _mountFS.setEnabled(false);
    _mountFS.addInTaskDataBinding("fsSelector", "fsSelector");

    // Register listener to affect enabled/disabled state of other
    // TaskLaunchComponents.
    _labelDisk.
      addTaskLaunchComponentListener(new TaskLaunchComponentListener() {

        public void
          taskLaunchComponentStateChanged(TaskLaunchComponentEvent evt) {

          if (evt.getComponentState().getTaskState() == TaskFrame.COMPLETED) {

            // Marks the step done in the shared task data.
            _taskData.setBoolean(LABEL_DISK_TD, true);

            // turn off labelDisk button
            _labelDisk.setEnabled(false);
            // Slicing is optional: after labelling, any create step and makeFS can run directly.
            _slicePhysvol.setEnabled(true);
            _createStripe.setEnabled(true);
            _createMirror.setEnabled(true);
            _createConcat.setEnabled(true);
            _makeFS.setEnabled(true);

            // From here on, launched tasks are held to requiredDomain, which comes from
            // labelDisk's DOMAIN out-binding.
            _taskData.setBoolean("domainIsRequired", true);

            // Update text status in labelDisk TaskLaunchComponent.
            String diskSelector = _taskData.getString("selector");

            // Search for a ',' in the selector: multiple disk case.
            int offset, count;

            offset = diskSelector.indexOf(',');

            if (offset == -1) {

              // Single disk label. Get disk item from the disk category.
              final HostContext hc = _taskContext.getHostContext();

              // The lookup is asynchronous, so the status text is set only in the callback. If the
              // lookup fails, the status is left unchanged.
              Category diskCategory =
                hc.getCategory("com.dravotec.xvmgr.category.DiskCategory");

              diskCategory.getItem(diskSelector,
                new ResultListener() {

                  public void succeeded(ResultEvent evt) {

                    Item diskItem = (Item) evt.getResult();
                    NameRenderer nr =
                      hc.getNameRenderer("com.dravotec.xvmgr.category.DiskCategory");

                    _labelDisk.setStatus(MessageFormat
                      .format(_rs.getString("labelDisk.single"),
                        new String[] {nr.createName(diskItem,
                          GenericItemRenderer.ITEM_FINDER)}));
                  }

                  public void failed(ResultEvent evt) {
                  }
                });
            }
            else {

              // multiple disk label parse ','
              count = 2;

              // ++offset starts each search just past the last comma found, so count ends as
              // commas plus one. For example, "a,b,c" gives 3.
              while ((offset = diskSelector.indexOf(',', ++offset)) != -1) {

                count++;
              } // end while

              _labelDisk.setStatus(MessageFormat
                .format(_rs.getString("labelDisk.multiple"), new String[] {Integer
                  .toString(count)}));
            }
          }
        }
      });

    _slicePhysvol.
      addTaskLaunchComponentListener(new TaskLaunchComponentListener() {

        public void
          taskLaunchComponentStateChanged(TaskLaunchComponentEvent evt) {

          if (evt.getComponentState().getTaskState() == TaskFrame.COMPLETED) {

            _taskData.setBoolean(SLICE_PHYSVOL_TD, true);

            // disable the labelDisk and slicePhysvol buttons

            _labelDisk.setEnabled(false);
            _slicePhysvol.setEnabled(false);

            // The later steps are enabled only from this success callback, which runs after
            // updateSliceStatus has written requiredDomain. If the disk lookup fails, they stay
            // disabled.
            updateSliceStatus(new ResultListener() {

              public void succeeded(ResultEvent evt) {

                _createStripe.setEnabled(true);
                _createMirror.setEnabled(true);
                _createConcat.setEnabled(true);
                _makeFS.setEnabled(true);
              }

              public void failed(ResultEvent evt) {
              }
            });
          }
        }
      });

    // One listener serves stripe, mirror and concat; evt.getSource() tells which one finished.
    TaskLaunchComponentListener createVeTLCListener =
      new TaskLaunchComponentListener() {

      public void
        taskLaunchComponentStateChanged(TaskLaunchComponentEvent evt) {

        if (evt.getComponentState().getTaskState() == TaskFrame.COMPLETED) {

          _taskData.setBoolean(CREATE_VE_TD, true);

          _labelDisk.setEnabled(false);
          _slicePhysvol.setEnabled(false);

          _createStripe.setEnabled(false);
          _createMirror.setEnabled(false);
          _createConcat.setEnabled(false);
          // Only one volume element is built on this path, so all create steps close and only
          // makeFS stays enabled.
          _makeFS.setEnabled(true);

          _taskData.setBoolean("domainIsRequired", true);

          // Update text status in the createVE TaskLaunchComponent.
          final String veType = _taskData.getString("veType");

          final String veSelector = _taskData.getString("veSelector");

          final HostContext hc = _taskContext.getHostContext();

          // veType holds a category name. The same string is used to look up the item and to pick
          // its name renderer.
          Category category = hc.getCategory(veType);

          // Captured here because the inner callback's own evt parameter hides this event.
          final TaskLaunchComponent tlc = (TaskLaunchComponent) evt.getSource();

          category.getItem(veSelector, new ResultListener() {

            public void succeeded(ResultEvent evt) {

              Item item = (Item) evt.getResult();
              NameRenderer nr = hc.getNameRenderer(veType);

              String key = null;

              // The status key is chosen by comparing the captured source against each create
              // component.
              if (tlc == _createStripe) {
                key = "createStripe.created";
              }
              else if (tlc == _createMirror) {
                key = "createMirror.created";
              }
              else if (tlc == _createConcat) {
                key = "createConcat.created";
              }
              else {
                Log.fatal("AbstractSetUpNewVolumeTask unknown TaskLaunchComponent");
              }

              tlc.setStatus(MessageFormat
                .format(_rs.getString(key), new String[] {nr.createName(item,
                  GenericItemRenderer.ITEM_FINDER)}));
            }

            public void failed(ResultEvent evt) {
            }
          });
        }
      }
    };

    // Register listener to affect enabled/disabled state of other
    // TaskLaunchComponents.
    _createStripe.addTaskLaunchComponentListener(createVeTLCListener);
    _createMirror.addTaskLaunchComponentListener(createVeTLCListener);
    _createConcat.addTaskLaunchComponentListener(createVeTLCListener);

    // Register listener to affect enabled/disabled state of other
    // TaskLaunchComponents.
    _makeFS.
      addTaskLaunchComponentListener(new TaskLaunchComponentListener() {

        public void
          taskLaunchComponentStateChanged(TaskLaunchComponentEvent evt) {

          if (evt.getComponentState().getTaskState() == TaskFrame.COMPLETED) {

            // Once the filesystem is made, every earlier step closes and only mountFS remains
            // enabled.
            _labelDisk.setEnabled(false);
            _slicePhysvol.setEnabled(false);

            _createStripe.setEnabled(false);
            _createMirror.setEnabled(false);
            _createConcat.setEnabled(false);

            _makeFS.setEnabled(false);
            _mountFS.setEnabled(true);
            _taskData.setBoolean("domainIsRequired", true);

            // Update text status in makeFS TaskLaunchComponent.
            String fsSelector = _taskData.getString("fsSelector");

            final HostContext hc = _taskContext.getHostContext();

            Category fsCategory =
              hc.getCategory("com.dravotec.xvmgr.category.XVMFilesystemCategory");

            fsCategory.
              getItem(fsSelector, new ResultListener() {

              public void succeeded(ResultEvent evt) {

                Item fsItem = (Item) evt.getResult();
                NameRenderer nr = hc.getNameRenderer(
                  "com.dravotec.xvmgr.category.XVMFilesystemCategory");

                _makeFS.setStatus(MessageFormat
                  .format(_rs.getString("makeFS.created"), new String[] {nr
                    .createName(fsItem, GenericItemRenderer.ITEM_FINDER)}));
              }

              public void failed(ResultEvent evt) {

                Log.fatal("AbstractSetUpNewVolumeTask getItem failed");
              }
            });
          }
        }
      });

    _mountFS.
      addTaskLaunchComponentListener(new TaskLaunchComponentListener() {

        public void
          taskLaunchComponentStateChanged(TaskLaunchComponentEvent evt) {

          if (evt.getComponentState().getTaskState() == TaskFrame.COMPLETED) {
            // Disable all TaskLaunchComponents
            _taskData.setBoolean(TD_VOLUME_SET_UP, true);

            // After mounting, no step can be launched again.
            _labelDisk.setEnabled(false);
            _slicePhysvol.setEnabled(false);

            _createStripe.setEnabled(false);
            _createMirror.setEnabled(false);
            _createConcat.setEnabled(false);

            _makeFS.setEnabled(false);
            _mountFS.setEnabled(false);

            _mountFS.
              setStatus(_rs.getString("mountFS.mounted"));
          }
        }
      });
  } // end registerPages()

  /*
   * Find if slice chosen is whole disk or smaller xvm slice and update
   * status text in the slicePhysvol TaskLaunchComponent to reflect this.
   * Also sets the required domain based on the slice flags when all
   * selected slices share them.
   */
  public void
    updateSliceStatus(final ResultListener resultListener) {

    final HostContext hc = _taskContext.getHostContext();

    // A single getItemHash fetch of all disk items is filtered against the parsed selectors rather
    // than looking up each slice.
    hc.getCategory("com.dravotec.xvmgr.category.DiskCategory").
      getItemHash(new ResultListener() {

      public void succeeded(ResultEvent evt) {

        String physvolSelector = _taskData.getString("physvol");

        // Search for a ',' in the selector: multiple slice case.
        int offset;

        // Used as a set: each selector maps to itself.
        Hashtable selectors = new Hashtable();
        // Ends as commas plus one, so "a,b,c" gives 3.
        int sliceCount = 1;

        offset = physvolSelector.indexOf(',');

        if (offset == -1) {

          selectors.put(physvolSelector, physvolSelector);
        }
        else {
          // multiple slice label parse ','
          int start = 0;

          while (offset != -1) {

            // Takes the text between start and the comma at offset. start then moves just past
            // that comma.
            String slice = physvolSelector.substring(start, offset);

            Log.debug(CLASS_NAME, "slice " + slice);
            selectors.put(slice, slice);

            sliceCount++;

            start = offset + 1;
            offset = physvolSelector.indexOf(',', start);
          } // end while
          selectors.put(physvolSelector.substring(start), physvolSelector.substring(start));

          // The multi-slice status is set here. The single-slice status is set later, when the
          // matching disk item is found.
          _slicePhysvol.setStatus(MessageFormat
            .format(_rs.getString("sliceDisk.multiple"), new String[] {Integer
              .toString(sliceCount)}));
        }

        boolean sameFlags = true;
        boolean foundFirst = false;
        boolean firstIsClustered = false;

        Enumeration disks = ((Hashtable) evt.getResult()).elements();

        while (disks.hasMoreElements()) {

          Item disk = (Item) disks.nextElement();

          if (selectors.containsKey(disk.getSelector())) {

            // With one slice there is at most one match, so the status is set once.
            if (sliceCount == 1) {
              NameRenderer nr =
                hc.getNameRenderer("com.dravotec.xvmgr.category.DiskCategory");

              _slicePhysvol.setStatus(MessageFormat
                .format(_rs.getString("sliceDisk.single"), new String[] {nr
                  .createName(disk, GenericItemRenderer.ITEM_FINDER)}));
            }

            boolean isClustered;

            isClustered = ((disk.getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER) != 0);

            // Do all the selected physvols share the same cluster flag?
            if (!foundFirst) {
              // firstIsClustered holds the first match's cluster flag, and any later mismatch clears
              // sameFlags. For example, one cluster physvol and one local physvol leave
              // requiredDomain as it was.
              firstIsClustered = isClustered;
              foundFirst = true;
            }
            else if (firstIsClustered != isClustered) {
              sameFlags = false;
            }

          } // end if

        } // end while
        // Only set domain selection mode if selected physvols have the same
        // cluster/local flags
        if (sameFlags) {
          // requiredDomain becomes 1 when every matched physvol is clustered and 0 otherwise. If no
          // selected slice matches a disk item, sameFlags stays true and requiredDomain is set to
          // 0.
          _taskData.setBoolean("domainIsRequired", true);

          _taskData.setLong("requiredDomain", firstIsClustered ? DOMAIN_CLUSTER : DOMAIN_LOCAL);
        }
        // Called after the task data is written, so the caller's enabling sees the new domain.
        resultListener.succeeded(evt);
      }

      // The caller's resultListener is not notified on failure.
      public void failed(ResultEvent evt) {

        Log.fatal("AbstractSetUpNewVolumeTask getItemHash failed?");
      }
    });
  }

  /**
   * Subclasses must override this; this version only logs a fatal error.
   */
  public void
    ok() {

    Log.fatal("AbstractSetUpNewVolumeTask.ok not overridden");
  }

  /**
   * No result view is provided; this returns null.
   */
  public ResultViewPanel
    createResultViewPanel() {

    return null;
  }
}
