package com.dravotec.xvmgr;

import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;

public class XvmgrVerifier
{
	/**
	 * The java class name corresponding to this class
	 */
	private static final String _class = 
		ResourceStack.getClassName( XvmgrVerifier.class );

	/** 
	 * Check to see that the current requested domain matches the required
	 * domain.  
     *
     * @param taskContext the task context object
	 * @return A resultevent with a failure indication and reason if the domains
	 * do not match, or a null if they do match and no error has occurred.
	 */
	public static ResultEvent rejectIfNotRequiredDomain( final TaskContext taskContext )
	{
		// Returns null when no domain is required or the domains match. A non-null event means
		// rejection, with the reason set.
		final TaskData taskData = taskContext.getTaskData(); 
		final ResourceStack rs = taskContext.getResourceStack();

		// get some useful values
		final boolean domainIsRequired = taskData.getBoolean( XVM.GUIConstants.TD_DOMAIN_IS_REQUIRED );
		if( !domainIsRequired )
			return( null );

		final long clusterOrLocal = taskData.getLong( XVM.GUIConstants.TD_REQUIRED_DOMAIN );
		// Both values are longs compared directly. 0 is DOMAIN_LOCAL and 1 is DOMAIN_CLUSTER.
		final long requestedDomain = taskData.getLong( XVM.GUIConstants.DOMAIN );

		// things match up
		if ( clusterOrLocal == requestedDomain )
		{
			return( null );
		}

		// if we get here, we need to produce an event that
		// reports the fact that it failed and the reason
		// why (so the user knows why)
		final ResultEvent event = new ResultEvent( taskContext.getTask() );
		final String reason;

		// Only the cluster value gets the cluster message. Any other required domain is reported
		// as local, and only that message has built-in fallback text.
		if( clusterOrLocal == XVM.GUIConstants.DOMAIN_CLUSTER ) 
		{
			reason = rs.getString( XVM.PropertyKeys.CLUSTER_DOMAIN_ERROR );
		}
		else
		{
			reason = rs.getString( XVM.PropertyKeys.LOCAL_DOMAIN_ERROR,
				"In order to set up a local volume, you must set your domain to \"Local\"." );
		}

		event.setReason( reason );
		return( event );
	}
}
