package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.xvmgr.XVM;
import com.dravotec.xvmgr.ui.XVMBrowser;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/** 
    Task to remove XVM labels from a physvol. 
*/
public class UnlabelPhysvolTask extends AbstractOperandsTask {

    private static final String CLASS_NAME = "UnlabelPhysvolTask";


    /**
     * Field initializers run after super(...) returns, so these rely on the superclass constructor
     * having set _taskContext.
     */
    private TaskData _taskData = _taskContext.getTaskData();

    private ResourceStack _rs = _taskContext.getResourceStack();

    XVMBrowser _physvolFinder;

    /**
        Task data keys
    */
    private static final String TD_FORCE_UNLABEL = "forcedeletion";

    /**
        Constructor.
        @param taskContext you are running in.
    */
    public UnlabelPhysvolTask(TaskContext taskContext){
        super(taskContext, OPERAND_PHYSVOL);

        // Forced unlabel starts off. Only the confirmation verifier registered in createUI is tied
        // to this key.
        _taskData.setBoolean(TD_FORCE_UNLABEL, false);
    }


    /** 
        Overrided method to register TaskPages.
    */
    public void registerPages() {
	appendPage (
            new TaskPage(_rs, "Page1") {		 
                public void createUI() {
                    super.createUI();
		    
                    final String 
                        CLASS_METHOD = CLASS_NAME + ".createUI";
                    Log.trace(CLASS_METHOD, "Running");

                    ResourceStack rs = _taskContext.getResourceStack();

                    // The XVMBrowser lists the physvols; the
                    // UnlabelableTester decides which of them are shown.
		
                    _physvolFinder = 
                        new XVMBrowser (
                            _taskContext, rs, 
                            "UnlabelPhysvol.PhysvolName", _operandCategory, 
                            new UnlabelableTester(),
                            true
                        );
                    // The required verifier below is what keeps the operand list in ok() from
                    // being empty.
                    addTaskComponent(_physvolFinder, "UnlabelPhysvol.PhysvolName");
		
                    // make sure something was selected
                    _taskContext.appendTaskDataVerifier(
                        "UnlabelPhysvol.PhysvolName", 
                        _physvolFinder.getRequiredVerifier()
                    );
		    
                    // ask for confirmation when a physvol still has slices
                    _taskContext.appendTaskDataVerifier (
                        "PHYSVOL_WITH_SLICES",
                        _physvolFinder.getConfirmationVerifier (
                            new NoForceUnlabelableTester(),
                            TD_FORCE_UNLABEL
                        )
                    );
		    
                    //autopop any operands passed in 
                    if(getItemOperands() != null) {
                        // Passed-in operands preselect the browser, and the verifiers above still
                        // apply to them.
                        _physvolFinder.setSelectedItems(getItemOperands());
                    }
                } //public void createUI()
            } //new TaskPage()		
        ); //appendPage
    } //public void registerPages()


    /** 
        Overrided method defined in the superclass.
        It is called when OK button is pressed. Details 
        are taken from TaskData and a command is constructed
        accordingly and this command is executed.
    */
    public void ok() {
        if(Log.isLevelOn(2)) {
            Log.debug(CLASS_NAME, "ok: " + _taskData.toString());
        }

        StringBuffer command = new StringBuffer("unlabel");

        // if the task data indicates force deletion,
        // add the force options to the command.
        if(_taskData.getBoolean(TD_FORCE_UNLABEL)){
            // The force option comes before the operands, as in "unlabel -force" followed by the
            // names.
            command.append(" -force");
        }

        @SuppressWarnings("unchecked")
        Vector<Item> selectedPhysvols = (Vector<Item>) _physvolFinder.getSelectedItems();
        
        // Each selected physvol is added as its qualified name, separated by a space.
        for(int i=0; i < selectedPhysvols.size(); i++) {
            command.append(" ");
            command.append ( XVM.getQualifiedName(selectedPhysvols.elementAt(i), true));
        }


        // Nothing is written to the command's input, so the stream is closed at once. A close
        // error is only logged and does not fail the task.
        OutputStream os = runPriv("xvm", command.toString());

        try {
            os.close();
        } catch(IOException ignored) {
            Log.debug(CLASS_NAME, "Error when closing runPriv output stream.");
        }
    } //public void ok()

    
    /**
        Overrided method defined in superclass.
        This task shows no result view panel.
        @return null.
    */
    public ResultViewPanel createResultViewPanel() {
 	return(null);
    }


    // - - - Inner classes
    //=====================

    /**
        A tester used by the physvolFinder.  It passes only
        items whose type is 1.
    */
    public final static class UnlabelableTester implements ItemTester {
        public UnlabelableTester() {}
	
        public ItemTestResult testItem(Item item) {
            // items are physvols
            if(item.getLong( "type" ) == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL) {
                return ItemTestResult.TEST_PASSED;
            }
            return ItemTestResult.TEST_FAILED;
        }
    }


    /**
        An item tester that fails physvols which still have slices,
        so that the user must confirm a forced unlabel.
    */
    public final static class NoForceUnlabelableTester implements ItemTester {
        public NoForceUnlabelableTester() {
        }


        public ItemTestResult testItem(Item item){
            final Attribute numSlicesAttr = item.getAttr ( "numSlices" );
            // A missing numSlices attribute passes, and so does zero. Any other count fails, which
            // asks the user to confirm the forced unlabel.
            if( numSlicesAttr != null && 
                numSlicesAttr.longValue() != 0  
            ) {
                return(ItemTestResult.TEST_FAILED);     	     	     	     
            }
	
            return(ItemTestResult.TEST_PASSED);   
        }
    } //public final static class NoForceUnlabelableTester
}
