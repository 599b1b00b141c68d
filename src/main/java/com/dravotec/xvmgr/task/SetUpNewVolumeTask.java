/*
 * Builds a three-page wizard out of the sub-task components the superclass provides, and checks
 * privileges for all seven sub-task loaders in one call. Page1 and Page2 hold the disk-labelling,
 * physvol-slicing, stripe, mirror and concat steps. Page3 holds the make-file-system and mount
 * steps. When the user presses ok, the outcome depends only on the boolean "volumeSetUp" in the
 * task data, not on anything run here.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.event.TaskResult;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements the task to set up a new volume.
 *
 */
public class SetUpNewVolumeTask extends AbstractSetUpNewVolumeTask {

    /**
     * The name of the current class for diagnostic messages
     */
    private static final String CLASS_NAME = "SetUpNewVolumeTask";

    String _fsName;

    // Task interface

    /**
     * Construct a new <code>SetUpNewVolumeTask</code> instance.
     */
    public SetUpNewVolumeTask(TaskContext taskContext) {
        super(taskContext);
    }

    public void registerPages() {
        // Run the superclass registration first, so any pages it appends come before these three.
        super.registerPages();

        appendPage(new TaskPage(_rs, "Page1") {
            public void createUI() {
                super.createUI();
                // Page1 and Page2 use addOptionalTaskComponent, while the file-system steps on
                // Page3 go through addTaskComponent.
                addOptionalTaskComponent(_labelDisk, "labelDisk");
                addOptionalTaskComponent(_slicePhysvol, "slicePhysvol");
            }
        });

        appendPage(new TaskPage(_rs, "Page2") {
            public void createUI() {
                super.createUI();
                addOptionalTaskComponent(_createStripe, "createStripe");
                addOptionalTaskComponent(_createMirror, "createMirror");
                addOptionalTaskComponent(_createConcat, "createConcat");
            }
        });

        appendPage(new TaskPage(_rs, "Page3") {
            public void createUI() {
                super.createUI();
                addTaskComponent(_makeFS, "makeFS");
                addTaskComponent(_mountFS, "mountFS");
            }
        });
    }

    public void checkPrivs(ResultListener listener) {
        // One privilege check covers every sub-task this wizard can launch, and the single result
        // goes to the listener.
        checkPrivs(new TaskLoader[] {_labelDiskTL,
                                     _slicePhysvolTL,
                                     _createStripeTL,
                                     _createMirrorTL,
                                     _createConcatTL,
                                     _makeFSTL,
                                     _mountFSTL}, listener);
    }

    /**
     * The ok method is called when the
     * user presses the ok button and performs most of task functionality.
     */
    public void ok() {
        Log.debug(CLASS_NAME, "ok:" + _taskData.toString());
        // The flag must be true for the task to succeed with no result object. Otherwise the user
        // is asked the "notDone" question. The first listener ends the task through taskDone with
        // a TaskResult of code 1, and the second calls taskFailed(null).
        if (_taskData.getBoolean("volumeSetUp")) {
            taskSucceeded(null);
        } else {
            _taskContext.postQuestion(_rs.getString("SetUpNewVolumeTask.notDone"),
                                      new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    taskDone(new TaskResult(SetUpNewVolumeTask.this,
                                             1));
                }
            },
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    taskFailed(null);
                }
            });
        }
    }

    public ResultViewPanel createResultViewPanel() {
        return null;
    }
}
