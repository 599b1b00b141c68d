/*
 * Creates snapshots of one or more volumes in a single run and prepares a snapshot repository when
 * one is needed. The single page holds a multi-selection base-volume browser and a repository
 * browser. A listener on the base browser shows the repository browser only when nothing is
 * selected or some selected volume lacks the base flag. RepositoryVerifier rejects a repository
 * that is also chosen as a base, and two nested testers decide what each browser offers. ok builds
 * up to three xvm commands (repository creation, snapshots needing a repository, snapshots of
 * existing bases) and runs them in that order in one runPriv call.
 */
package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.Task;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * A task for creating Snapshots of Volume Elements.
 *
 * Can create multiple snapshots in one shot
 */
public class CreateSnapshotTask extends AbstractOperandsTask {

    /**
     * Assigned after the superclass constructor returns, so it depends on _taskContext being set
     * by then.
     */
    ResourceStack _rs = _taskContext.getResourceStack();
    
    public CreateSnapshotTask(TaskContext taskContext) {
	super(taskContext, OPERAND_VE);
    }

    /**
     * Add the task pages.
     */
    public void registerPages() {
        appendPage(new TaskPage(_rs, "Page1") { // the only page

	    // -----------------------------------------------------------
	    // createUI()
	    // -----------------------------------------------------------

	    public void createUI() {
		super.createUI();
		createDomainUI(this);

		_baseVolFinder = 
		    new XVMBrowser (
			    _taskContext, _rs, 
			    "CreateSnapshot.basevol",
			    _operandCategory, new PotentialBaseVolTester(), true);

		addTaskComponent(_baseVolFinder,
			                          "CreateSnapshot.basevol");
		 _taskContext.appendTaskDataVerifier(
						"CreateSnapshot.basevol", 
						_baseVolFinder.getRequiredVerifier());


		// The listener uses _repositoryFinder and _repositoryTester, which are created below. This
		// works because the selection is set programmatically only at the end of createUI, after
		// both exist.
		_baseVolFinder.addListener(new XVMBrowser.Listener() {

		    // ---------------------------------------------------
		    // selectionChanged
		    // ---------------------------------------------------
		    public void selectionChanged(XVMBrowser browser) {
			Vector bases = browser.getSelectedItems();

			// Example: with selections A (base flag set) and B (not set), this becomes true when B
			// is reached. With only A selected it stays false and the repository browser is
			// hidden.
			boolean expandRepository =
			    (bases.size() == 0 ? true : false);

			for (int i = bases.size() - 1; i >= 0; i--) {
			    Item base = (Item)bases.elementAt(i);
			    long flags = base.getLong("flags");
			    if ((flags & XVM.ItemAttrValues.VE_FLAG_BASE) == 0) {
				expandRepository = true;
				break;
			    }
			}

			// Re-applying the tester has the repository candidates judged again, because
			// PotentialRepositoryTester excludes volumes currently chosen as bases.
			if (expandRepository) {
			    _repositoryFinder.
				setItemTester(_repositoryTester);
			}

			// Visibility is changed only when it differs from the current state.
			if (expandRepository != _repositoryFinder.isVisible()) {
			    _repositoryFinder.setVisible(expandRepository);
			}
		    }
		});

			    
		_repositoryTester = new PotentialRepositoryTester();

		_repositoryFinder = 
		    new XVMBrowser(
			    _taskContext, _rs,
			    "CreateSnapshot.repository",
			    _operandCategory, _repositoryTester, false);

		_repositoryVerifier =
		    _repositoryFinder.getRequiredVerifier();

		_taskContext.appendTaskDataVerifier(
			          "CreateSnapshot.repository",
			          new RepositoryVerifier());

		addTaskComponent(_repositoryFinder,
			                          "CreateSnapshot.repository");

		// Placed last so the selection listener fires only after the repository browser and its
		// tester exist.
		if (getItemOperands() != null) {
		    _baseVolFinder.setSelectedItems(getItemOperands());
		}


	    }
	});

    } // registerPages()

    /**
     * Called when user clicks "OK"
     */
    public void ok() {
	// Slot 0 holds repository creation, slot 1 snapshots that need a repository, and slot 2
	// snapshots of existing base volumes; unused slots stay null.
	String xvmCommand[] = new String[3];

	String domainFlag = getDomainFlag().toString();
	String repositoryFlag = "";


	// The repository is read only while its browser is visible. RepositoryVerifier hands an empty
	// selection to the required verifier, so a repository is expected to be selected here.
	if (_repositoryFinder.isVisible()) {
	    Item repository = _repositoryFinder.getSelectedItem();

	    String repositoryName = "";

	    // A volume is named by its qualified name; any other element is named as "vol/" plus the
	    // result of XVM.getVolumeNameFromVE for it.
	    if (repository.getLong("type") == XVM.ItemAttrValues.VE_TYPE_VOLUME) {
		repositoryName = XVM.getQualifiedName(repository);
	    } else {
		repositoryName = "vol/" +
		    XVM.getVolumeNameFromVE(repository);
	    }

	    long flags = repository.getLong("flags");
	    // Only an element without the repository flag gets a preceding mkfs command.
	    if ((flags & XVM.ItemAttrValues.VE_FLAG_REPOSITORY) == 0) {
		xvmCommand[0] = domainFlag + 
			"repository -mkfs " +
			repositoryName;
	    }
	    repositoryFlag = "-repository " +
		repositoryName;
	}

	Vector bases = _baseVolFinder.getSelectedItems();

	for (int i = 0; i < bases.size(); i++) {
	    Item base = (Item)bases.elementAt(i);
	    int line;

	    String baseName =
		XVM.getQualifiedName(base, false);

	    long flags = base.getLong("flags");
	    if ((flags & XVM.ItemAttrValues.VE_FLAG_BASE) == 0) {
		line = 1;
		if (xvmCommand[line] == null) {
		    
		    xvmCommand[line] = domainFlag +
			"vsnap -create " + repositoryFlag;
		}
	    } else {
		line = 2;
		if (xvmCommand[line] == null) {
		    xvmCommand[line] = domainFlag +
			"vsnap -create";
		}
	    }

	    xvmCommand[line] = xvmCommand[line] +
		" " + baseName;

	}

	// The array keeps the fixed order of mkfs, new-base snapshots and existing-base snapshots,
	// with null where a command is not needed.
	runPriv(new Task.RunPrivInfo[] {
		xvmCommand[0] == null ? null : 
		    new Task.RunPrivInfo("xvm", xvmCommand[0]),
		xvmCommand[1] == null ? null :
		    new Task.RunPrivInfo("xvm", xvmCommand[1]),
		xvmCommand[2] == null ? null :
		    new Task.RunPrivInfo("xvm", xvmCommand[2]),
	    }, null);

    }

    /**
     * CreateSnapshotTask has no result panel
     */
    public ResultViewPanel createResultViewPanel() {
        return null;
    }

    /**
     * Handle domain changes
     */
    public void domainChanged(long domain) {
        // Both browsers are pointed at the category for the new domain. They are null until
        // createUI runs.
        _operandCategory = _taskContext.getHostContext().
					getCategory(_domainCategoryName);
        if (_baseVolFinder != null) {
            _baseVolFinder.setCategory(_operandCategory);
	}
        if (_repositoryFinder != null) {
            _repositoryFinder.setCategory(_operandCategory);
	}
    }

    //
    // Snapshot-specific verifiers
    //

    /**
     * Ensures repository not selected as a Base Volume
     */

    class RepositoryVerifier implements TaskDataVerifier {
	
	/**
	 * A hidden repository browser means no repository is needed, so the check succeeds at once.
	 * With no selection, the decision goes to the browser's required verifier. Otherwise the
	 * repository's selector is compared with each base's selector; a match fails with the
	 * repository's name in the message, and no match defers to the required verifier.
	 */
	public void dataOK(Object o, ResultListener rl) {
	    if (!_repositoryFinder.isVisible()) {
		rl.succeeded(null);
		return;
	    }

	    Item repository = _repositoryFinder.getSelectedItem();
            Vector bases    = _baseVolFinder.getSelectedItems();

	    if (repository == null) {
		_repositoryVerifier.dataOK(o, rl);
                return;
            }
	    String repositorySel = repository.getSelector();
            for (int i = bases.size() - 1; i >= 0; i--) {
		Item base = (Item)bases.elementAt(i);
                String baseSel = base.getSelector();
		if (repositorySel.equals(baseSel)) {
                    rl.failed(new ResultEvent(
                            CreateSnapshotTask.this,
                            null,
                            MessageFormat.format(
                            _rs.getString("CreateSnapshot.Error.VolSelectedForBoth"),
				   new Object[] {
				       repository.getString("name")
				   }))
                    );
                    return;
		}
            }
	    _repositoryVerifier.dataOK(o, rl);
        }
	
    }

    // ---------------------------------------------------------------
    // PotentialRepositoryTester
    // ---------------------------------------------------------------

    final class PotentialRepositoryTester implements ItemTester {
	/**
	 * Not static, because it reads _baseVolFinder. A volume already flagged as a repository passes
	 * at once. Any other volume passes only if its flags masked by 0xa0005 equal exactly 4 and it
	 * is not among the selected bases, as decided by Vector.contains. Slice, concat, mirror,
	 * stripe and subvolume elements pass when their flags masked by 0xb8004 equal 0x8004; every
	 * other type fails.
	 */
	public ItemTestResult testItem(Item item) {
	    final long type = item.getLong("type");
	    final long flags = item.getLong("flags");

	    if (type == XVM.ItemAttrValues.VE_TYPE_VOLUME) {
		if ((flags & XVM.ItemAttrValues.VE_FLAG_REPOSITORY) != 0) {
		    return ItemTestResult.TEST_PASSED;
		}
		
		// of the masked flags, only flag 0x4 may be set

		if ((flags & 0xa0005L) != 4L) {
		    return ItemTestResult.TEST_FAILED;
		}
		
		// cannot be a base volume...
		if (_baseVolFinder != null) {
		    if (_baseVolFinder.getSelectedItems().contains(item)) {
			return ItemTestResult.TEST_FAILED;
		    }
		}
		return ItemTestResult.TEST_PASSED;
	    }

	    if (type == XVM.ItemAttrValues.VE_TYPE_SLICE ||
		type == XVM.ItemAttrValues.VE_TYPE_CONCAT ||
		type == XVM.ItemAttrValues.VE_TYPE_MIRROR  ||
		type == XVM.ItemAttrValues.VE_TYPE_STRIPE  ||
		type == XVM.ItemAttrValues.VE_TYPE_SUBVOLUME) {

		if ((flags & 0xb8004L) != 
		    0x8004L) {
		    return ItemTestResult.TEST_FAILED;
		} else {
		    return ItemTestResult.TEST_PASSED;
		}
	    }
	    return ItemTestResult.TEST_FAILED;
	}
    }
    
    // ---------------------------------------------------------------
    // PotentialBaseVolTester
    // ---------------------------------------------------------------

    public static final class PotentialBaseVolTester implements ItemTester {
	/**
	 * Static and stateless: only volumes are offered, and only when their flags masked by 0xc0004
	 * equal exactly 4.
	 */
	public ItemTestResult testItem(Item item) {
	    final long type = item.getLong("type");
	    final long flags = item.getLong("flags");

	    // must be a volume
	    if (type != XVM.ItemAttrValues.VE_TYPE_VOLUME) return ItemTestResult.TEST_FAILED;

	    // of the masked flags, only flag 0x4 may be set

	    if ((flags & 0xc0004L) != 
		4L) {
		return ItemTestResult.TEST_FAILED;
	    } else {
		return ItemTestResult.TEST_PASSED;
	    }
	}
    }

    // UI components and verifiers
    XVMBrowser	_baseVolFinder;
    XVMBrowser	_repositoryFinder;
    /**
     * The repository browser's own required verifier, kept so RepositoryVerifier can delegate to
     * it instead of registering it directly.
     */
    TaskDataVerifier	_repositoryVerifier;
    ItemTester		_repositoryTester;

}
