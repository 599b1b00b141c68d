package com.dravotec.xvmgr.task;

import com.dravotec.sysadm.ui.ExtraCleanup;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.InternalTaskPage;
import com.dravotec.sysadm.ui.RButtonGroup;
import com.dravotec.sysadm.ui.RRadioButton;
import com.dravotec.sysadm.ui.Task;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.ValueLabel;
import com.dravotec.sysadm.ui.taskData.BooleanComponentEnabledBinder;
import com.dravotec.sysadm.ui.taskData.LongRButtonGroupBinder;
import com.dravotec.sysadm.ui.taskData.StringJLabelBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.util.AttrEvent;
import com.dravotec.sysadm.util.AttrListener;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.DomainSelection;
import com.dravotec.xvmgr.XVM;

import javax.swing.Box;

/**
    Base class for tasks that run in either the local or the cluster
    domain.
*/
public abstract class TaskWithDefaultDomain extends Task implements XVM.GUIConstants, ExtraCleanup {

    /**
        The task context, kept for quick access.
    */
    TaskContext _tc;
    
    private AttrListener _clmgrAttrListener = null;    

    private static final String 
        CLASS_NAME = "TaskWithDefaultDomain";

    public static final String 
        PRODUCT_NAME = "com.dravotec.xvmgr";

    private static final String 
        DOMAIN_STR = "domainStr";


    private RRadioButton _localButton = null;

    /**
        The name of a category whose objects are qualified by a domain.
        The default value is the LocalVolumeElementCategory.
    */
    public String _domainCategoryName;

    /**
     * Defaults are set before the listener is registered and before any page is built, so every
     * later read of these keys finds a value.
     */
    public TaskWithDefaultDomain(TaskContext taskContext) {
        super(taskContext);

        _tc = taskContext;
        final TaskData td = _tc.getTaskData();
        
        // DOMAIN is 0 for local and any other value for cluster; the category binder, the label
        // and getDomainFlag all test only for 0.
        td.setLong("DOMAIN", DOMAIN_LOCAL);
        td.setString("_CLUSTER", "");
        td.setBoolean("clusterServicesOn", false);

        /**
            A task may set this true if it needs to operate in a
            required domain.  When true, verifyPrereqsBeforeCheckPrivs
            checks that cluster services are on if the cluster domain
            is required.
        */
        td.setBoolean("domainIsRequired", false);

        /**
            A task may set the requiredDomain task data item to 
            either 0 (local, default) or 1 (cluster).  When the domain
            is required, this value is copied into DOMAIN.
        */
        td.setLong("requiredDomain", DOMAIN_LOCAL);

        // This must match the default DOMAIN of 0; the DOMAIN binder replaces it whenever DOMAIN
        // changes.
        _domainCategoryName = "com.dravotec.xvmgr.category.LocalVolumeElementCategory";
 
        // The listener captures td, so it keeps writing into this task's data until extraCleanup
        // unregisters it.
        _clmgrAttrListener = new AttrListener() {
            public void attrAdded(AttrEvent e) {
                final Attribute a = e.getAttr();
                if(a.getKey().equals("clusterServicesOn")) {
                    td.setAttr(a);
                    /* 
                        When cluster services go off, fall back to
                        the local domain.
                    */
                    if(!a.booleanValue()) {
                        // Forcing DOMAIN back to 0 keeps a cluster choice from standing while
                        // cluster services are off.
                        td.setLong("DOMAIN", DOMAIN_LOCAL);
                        // _localButton stays null until createDomainUI builds the radio buttons,
                        // and it is never built when the domain is required.
                        if(_localButton != null) {
                            _localButton.repaint();
                        }
                    }
                }
            }
            // A changed value follows the same path as an added one, so turning services off at
            // any time resets DOMAIN.
            public void attrChanged(AttrEvent e) {
                // Treat a change like a newly added attribute.
                attrAdded(e);
            }
            public void attrRemoved(AttrEvent e) {
                final Attribute a = e.getAttr();
                Log.debug(CLASS_NAME, "attrRemoved " + a.getKey());
                if(a.getKey().equals("clusterServicesOn")) {
                    // Only the removal of clusterServicesOn is reported as fatal; removal of any
                    // other key is just logged.
                    Log.fatal(CLASS_NAME + a.getKey() + " became unset");
                }
            }
        };
         
        // watch the product attributes for the cluster services state
        _tc.getHostContext().monitorProductAttributes(PRODUCT_NAME, _clmgrAttrListener);
    }

    /**
        Have DomainSelection resolve the domain which the user
        wants to run this task in.
        @param resultListener get's the success or failure of
        the user's choice.
    */
    public void verifyPrereqsBeforeCheckPrivs(final ResultListener resultListener) {
        final HostContext hc = _tc.getHostContext();
        final TaskData td = _tc.getTaskData();
        final ResourceStack rs = _tc.getResourceStack();
        DomainSelection.getDomain (
            hc, 
            false,
            new ResultListener () {
            
                    public void succeeded(ResultEvent e) {
                        Attribute a;
                        /* 
                            Copy the domain, the cluster name and the
                            cluster services state from the product
                            attributes into the task data.
                        */
                        a = hc.getProductAttribute(PRODUCT_NAME, "DOMAIN");
                        // These copies overwrite the constructor defaults with what
                        // DomainSelection resolved.
                        td.setAttr(a);
                    
                        // _CLUSTER is read from the com.dravotec.clmgr product, not from PRODUCT_NAME.
                        // When it is absent, the task data keeps the empty string set in the
                        // constructor.
                        a = hc.getProductAttribute("com.dravotec.clmgr", "_CLUSTER");
                        if(a != null) {
                            Log.debug(CLASS_NAME, "CLUSTER is " + a.stringValue());
                            td.setAttr(a);
                        }
                    
                        // This lookup must stay last, because the required-domain check below
                        // reads a and expects it to hold clusterServicesOn.
                        a = hc.getProductAttribute(PRODUCT_NAME, "clusterServicesOn");
                        td.setAttr(a);


                        /* 
                            If a domain is required, fail when the cluster
                            domain is needed but cluster services are off;
                            otherwise use the required domain.
                        */
                        switch(0) {
                        // The switch on a constant exists only so the break after failed() can
                        // skip succeeded(). Exactly one of the two is called on the caller's
                        // listener.
                        case 0:
                            if(td.getBoolean("domainIsRequired")) {
                                long neededDomain=td.getLong("requiredDomain");
                                if(neededDomain==DOMAIN_CLUSTER &&
                                    !a.booleanValue()) {
                                
                                    e.setReason(rs.getString(
                                        "Error.clusterDomainRequired",
                                         "In order to set up a clustered volume," +
                                         " a cluster must be defined, CXFS services" +
                                         " must be active, and you must set your domain" +
                                         " to \"Cluster\"."
                                    ));
                                    resultListener.failed(e);
                                    break;
                                }                   
                                // A required domain overrides whatever domain the user or
                                // DomainSelection chose.
                                td.setLong("DOMAIN", neededDomain);
                            }
                            resultListener.succeeded(e);
                        } //switch case 0:
                    } //public void succeeded(ResultEvent e)
            
                    public void failed(ResultEvent e) {
                        resultListener.failed(e);
                    } //public void failed(ResultEvent e)
                }, //ResultListener() { //getDomain
            getTaskLaunchRequestListener(), 
            getItemViewLaunchRequestListener()
        );
    } // verifyPrereqsBeforeCheckPrivs


    /**
        Create the radiobuttons to choose between local and cluster
        domains in the UI.
    */
    public void createDomainUI(TaskPage taskPage) {
        final TaskData td = _tc.getTaskData();

        final ResourceStack rs = _tc.getResourceStack();

        // This binder runs for every DOMAIN change in both layouts. It keeps _domainCategoryName
        // in step, mapping 0 to the local category and any other value to the cluster category,
        // and then calls the domainChanged hook.
        td.addTaskDataBinder(
            "DOMAIN", 
            new TaskDataBinder() {
                public void taskDataChanged(TaskDataEvent e){
                    final TaskData td = e.getTaskData();
                    final long domain;

                    domain = td.getLong("DOMAIN");
                
                    _domainCategoryName = domain == DOMAIN_LOCAL ? 
                        "com.dravotec.xvmgr.category.LocalVolumeElementCategory" : 
                        "com.dravotec.xvmgr.category.ClusterVolumeElementCategory";

                    domainChanged(domain);
                } //public void taskDataChanged(TaskDataEvent e)
            }
        );

        // a task with a required domain may not need to toggle it ...
        final boolean isRequiredDomain = td.getBoolean("domainIsRequired");        

        // Without a required domain the user picks with radio buttons; with one, DOMAIN is only
        // shown as a read-only label.
        if(isRequiredDomain != true) {
            final InternalTaskPage domainPanel;
            domainPanel = new InternalTaskPage(rs, "domainPanel");
            final Box b = Box.createHorizontalBox();
            domainPanel.addTaskComponent(b);
            taskPage.addTaskComponent(domainPanel, "TaskWithDefaultDomain.setDomain");

            _localButton = new RRadioButton(rs.getString("TaskWithDefaultDomain.local"));
            b.add(_localButton);
            b.add(Box.createHorizontalStrut(5));
            RRadioButton clusterButton = 
                new RRadioButton(rs.getString("TaskWithDefaultDomain.cluster"));
            b.add(clusterButton);
            final RButtonGroup domainButtonGroup = new RButtonGroup();
            domainButtonGroup.add(_localButton);
            domainButtonGroup.add(clusterButton);
            td.addTaskDataBinder("DOMAIN", new LongRButtonGroupBinder(domainButtonGroup));
            // The cluster button is enabled only while clusterServicesOn is true.
            td.addTaskDataBinder("clusterServicesOn", new BooleanComponentEnabledBinder(clusterButton));
        } else {
            final ValueLabel vl = new ValueLabel("", rs);
            taskPage.addTaskComponent(vl,"TaskWithDefaultDomain.domain");
            // The label is fed in two steps: DOMAIN is turned into the DOMAIN_STR text, and a
            // second binder shows that text in the label.
            td.addTaskDataBinder(
                "DOMAIN", 
                new TaskDataBinder() {
                    public void taskDataChanged(TaskDataEvent e) {
                        long domain = e.getTaskData().getLong("DOMAIN");
                        String domainStr = 
                            rs.getString(
                                "TaskWithDefaultDomain" + (
                                (domain == DOMAIN_LOCAL) ?
                                    ".local" :
                                    ".cluster" ));
                        td.setString(DOMAIN_STR, domainStr);
                    }
                    
                }
            );
            td.addTaskDataBinder(DOMAIN_STR, new StringJLabelBinder(vl));            
        } // if(isRequiredDomain == true)
    } //public void createDomainUI()
    

    /**
        This callback is made when the domain changes. Subclasses can override
        this method to do some non-GUI type operation when the domain changes.
        @param domain is the true domain selected.
    */
    public void domainChanged(long domain) {
    }
    

    /** 
        Returns the flag that selects whether the command being composed
        executes in local or clustered domains.
        @return StringBuffer containting "-domain local" or "-domain cluster".
    */
    public StringBuffer getDomainFlag() {
        TaskData td = _tc.getTaskData();
        StringBuffer domainFlag = new StringBuffer("-domain ");
        // The trailing space lets the caller append the next argument directly, as in "-domain
        // cluster " followed by a name.
        domainFlag.append((td.getLong("DOMAIN")) == DOMAIN_LOCAL ? "local " : "cluster ");
        return domainFlag;
    } //public StringBuffer getDomainFlag() {


    /**
        Remove listeners.
    */
    public void extraCleanup() {
        // Nulling the field makes a second cleanup call do nothing.
        if(_clmgrAttrListener != null) {
            _tc.getHostContext().unmonitorProductAttributes(PRODUCT_NAME,
                                                            _clmgrAttrListener);
            _clmgrAttrListener = null;
        }
    } //extraCleanup() {


} //public abstract class TaskWithDefaultDomain extends Task
