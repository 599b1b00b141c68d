/*
 * Chooses whether work happens in the local or the cluster domain for a host, stores that choice
 * as the "DOMAIN" product attribute and reports it to a ResultListener. getDomain checks that the
 * server can cluster and that a default cluster is set, asking for one through ClusterSelection if
 * not. verifyClusterDomain then looks up the cluster item asynchronously and, if its services are
 * active, either asks the user or reuses the stored domain. Each failure path ends in
 * setLocalDomain, which reports local instead. The host context is held in a static field that all
 * three methods and their callbacks read.
 */
package com.dravotec.xvmgr;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.ClusterSelection;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

/**
 * Utility to select the domain to work in by querying the
 * user or just using the local domain.
 */
public class DomainSelection 
        implements XVM.GUIConstants,
		   ClusterConstants
{
        /**
         * Class name for use in messages
         */
        private static final String CLASS_NAME = "DomainSelection";
	
	 /**
         * Translate into local domain
         */
	public static final String LOCAL_BUTTON = 
	        "DomainSelection.local";
			
	/**
         * Translate into cluster domain
         */
	public static final String CLUSTER_BUTTON = 
	        "DomainSelection.cluster";
		
	/**
         * Translation text for domain question
         */
	public static final String CHOOSE_DOMAIN = 
	        "DomainSelection.text";
	
	/**
         * Translation text when not a clustered host
         */
	public static final String NOT_CLUSTERABLE = 
	        "DomainSelection.notClusterable";
	
	/**
         * Translation text when no cluster is defined
         */
	public static final String NO_CLUSTER = 
	        "DomainSelection.noCluster";
	
	/**
         * Translation text when cluster is not active
         */
	public static final String NOT_ACTIVE = 
	        "DomainSelection.notActive";
	
	/**
         * Product name for use in attributes
         */
	
	public static final String PRODUCT_NAME =
	        "com.dravotec.xvmgr";
	
	/**
	 * Replaced on every getDomain call and read later by asynchronous callbacks, so a second call
	 * before the first finishes changes the host those callbacks use.
	 */
	private static HostContext _hc;
	private static UIContext _uic = new UIContext();
	/**
	 * Message keys such as CHOOSE_DOMAIN resolve through this stack, which holds the sysadm UI
	 * bundle and then the package bundles for PRODUCT_NAME.
	 */
	private static ResourceStack _rs = new ResourceStack();
	
	static {
	    _rs.pushBundle("com.dravotec.sysadm.ui.SysadmUIP");
	    _rs.pushPackageBundles(PRODUCT_NAME);
	}
    
	/**
	 * Getdomain, trying the cluster if user wants one
	 */
	
	public static void getDomain(HostContext hc,
			     final boolean askUser,
			     final ResultListener listener,
			     TaskLaunchRequestListener tl,
			     ItemViewLaunchRequestListener il)
	{
	    _hc = hc;
 
	    // A server that cannot cluster goes straight to the local domain, and the host name fills
	    // the message.
	    if (!CommonVerifier.serverIsClusterable(_hc)) {
		setLocalDomain(askUser, listener,
		    NOT_CLUSTERABLE, _hc.getHostName());
		return;
	    }

            //
            //  Get the cluster name and verify it
            //
            Attribute attr = _hc.getProductAttribute("com.dravotec.clmgr",
                                                     "_CLUSTER");

	    // Only the null check matters here; verifyClusterDomain reads the attribute again, so a
	    // cluster picked through ClusterSelection is seen there.
	    if (attr == null) { 
		//  No default, have user specify one
		ClusterSelection.getDefaultCluster(hc,
		    false,
			  new ResultListener() {
			      public void succeeded(ResultEvent event) {
				  // If the attribute is still unset after this, verifyClusterDomain falls back to
				  // local with NO_CLUSTER.
				  verifyClusterDomain(askUser, listener);
			      }

			      public void failed(ResultEvent event) {
				  setLocalDomain(askUser, listener,
					      NO_CLUSTER, _hc.getHostName());
			      }
			  }, tl, il);
		return;
	    }
	    
	    verifyClusterDomain(askUser, listener);
	}
	
	/**
	 * Get the cluster name from the host and verify it
	 */
	private static void verifyClusterDomain(final boolean askUser,
					      final ResultListener listener) {
	    
	    Attribute attr = _hc.getProductAttribute("com.dravotec.clmgr",             
		       "_CLUSTER");
	    if (attr == null) {
		setLocalDomain(askUser, listener, NO_CLUSTER, _hc.getHostName());
		return;
	    }
	    
	     // The cluster item is fetched by the stored cluster name, and the outcome arrives in one
	     // of the two callbacks below.
	     _hc.getCategory("com.dravotec.clmgr.category.ClusterCategory")
		 .getItem(attr.stringValue(), new ResultListener() {
		 public void succeeded(ResultEvent event) {
		     Item item = (Item) event.getResult();
		     Log.debug(CLASS_NAME, "verifyClusterDomain found cluster "
			       + item.getString("_CLUSTER"));
		     // When the services are inactive, the message names the cluster rather than the host.
		     if (!CommonVerifier.verifyCXServicesActive(item)) {
			 setLocalDomain(askUser, listener, NOT_ACTIVE,
					item.getString("_CLUSTER"));
			 return;
		     }
		      
		      // This is set before the domain is chosen, so it stays true even if the user then
		      // picks local.
		      Attribute attribute = new Attribute("clusterServicesOn", true);
		         _hc.setProductAttribute(PRODUCT_NAME,
					   attribute);
		      if (askUser) {
			  // The default named in the question is the stored domain, or cluster if none is
			  // stored; a stored DOMAIN_LOCAL makes the question show the local button text.
			  long dom = DOMAIN_CLUSTER;
			  Attribute domain =
			      _hc.getProductAttribute(PRODUCT_NAME, "DOMAIN");
			  if (domain!= null)
			     dom = domain.longValue();
 		          String defaultDomain = _rs.getString(
				dom == DOMAIN_CLUSTER ? CLUSTER_BUTTON : LOCAL_BUTTON);
		          // The two listeners follow the order of the button labels passed last: local
		          // first, then cluster; each stores its choice before reporting it.
		          _uic.postQuestion(
				   MessageFormat.format(
				         _rs.getString(CHOOSE_DOMAIN),
			                     defaultDomain),
			           new ActionListener() {
				         public void actionPerformed(ActionEvent ev) {
				             Attribute attribute =
						 new Attribute("DOMAIN", DOMAIN_LOCAL);
					     _hc.setProductAttribute(PRODUCT_NAME, attribute);
					     listener.succeeded(new ResultEvent(attribute));
				         } 
				      },
				   new ActionListener() {
				          public void actionPerformed(ActionEvent ev) {
				             Attribute attribute =
						  new Attribute("DOMAIN", DOMAIN_CLUSTER);
					      _hc.setProductAttribute(PRODUCT_NAME, attribute);
					      listener.succeeded(new ResultEvent(attribute));
				          } 
				      },
				   _rs.getString(LOCAL_BUTTON),
				   _rs.getString(CLUSTER_BUTTON));
		      } else {
			  // Without asking, an earlier stored choice is reported unchanged; only when none
			  // exists is cluster stored and reported.
			  Attribute curDomain =
			     _hc.getProductAttribute(PRODUCT_NAME, "DOMAIN");
			  if (curDomain != null) {
			      listener.succeeded(new ResultEvent(curDomain));
			      return;
			  }
			  attribute =
			      new Attribute("DOMAIN", DOMAIN_CLUSTER);
			  _hc.setProductAttribute(PRODUCT_NAME, attribute);
		          listener.succeeded(new ResultEvent(attribute));
		      }
		  }
		  
		  // A failed lookup is treated the same as having no cluster defined.
		  public void failed(ResultEvent event) {
		      setLocalDomain(askUser, listener,
				     NO_CLUSTER, _hc.getHostName());
		  }
	      });
	}

		      
	/**
	 * Always reports success with a DOMAIN_LOCAL attribute and sets clusterServicesOn to false;
	 * the error is shown only when askUser is set, with inst filling the message pattern.
	 */
	private static void setLocalDomain(boolean askUser,
					   ResultListener listener,
					   String msgKey,
					   String inst) {
	    
	    if (askUser) {
		_uic.postError(
		    MessageFormat.format(_rs.getString(msgKey),
					 inst));		             
	    }
	    Attribute attribute =
		new Attribute("DOMAIN", DOMAIN_LOCAL);
	    _hc.setProductAttribute(PRODUCT_NAME, attribute);

	    Attribute attr = new Attribute("clusterServicesOn", false);
	    _hc.setProductAttribute(PRODUCT_NAME,
				   attr);
	    // The listener receives the DOMAIN attribute, not the clusterServicesOn one.
	    listener.succeeded(new ResultEvent(attribute));	
       }
}
