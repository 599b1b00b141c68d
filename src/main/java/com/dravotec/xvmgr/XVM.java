package com.dravotec.xvmgr;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.text.MessageFormat;
import java.text.NumberFormat;

/**
 * Static helpers for naming, validating and sizing XVM items, plus the constant groups shared by
 * the XVM GUI. Holds only static members.
 */
public final class XVM 
{
	
	/**
	 * The java class name corresponding to this class
	 */
	private static final String _class = 
		ResourceStack.getClassName( XVM.class );

	/**
	 * The message format describing an empty slot, looked up
	 * in the resource bundle properties.
	 */
	private static String _emptySlotStr;

	/**
	 * Various strings describing filesystem sizes in
	 * different units.  Looked up in the resource bundle
	 * properties.
	 */
	private static String[] _sizeUnits = null;

	/**
	 * An object to format XVM VE sizes in a nice way
	 */
	private static NumberFormat _nf = null;

	/**
	 * Various strings that describe veSize in various units.
	 * Only used if one cannot be found in the resource
	 * bundle properties files
	 */
	private static String[] _sizeUnitStr =
		{ 
		  "bytes",
		  "KB",
		  "MB",
		  "GB",
		  "TB",
		  "PB",
		  "EB",
		  "ZB",
		  "YB",
		};

	/**
	 * The prefix for different VE's
	 */
	private  static String[] _veTypeString = 
	{
		"vol/", 
		"subvol/", 
		"mirror/",
		"concat/", 
		"stripe/", 
		"slice/", 
		null, 
		"copy-on-write/",
		"snapshot/",
	};

	/**
	 * Find out the string corresponding to a particular VE
	 * type.  Has to match up with the "VE_TYPE_*" values
	 * defined in ItemAttrValues.
	 * @param type Type of VE
	 * @return The string ("mirror/" etc) that corresponds to 
	 * the type.  Will return "" if it doesn't know what the type 
	 * corresponds to.	
	 * @see XVM.ItemAttrValues#VE_TYPE_VOLUME
	 * @see XVM.ItemAttrValues#VE_TYPE_SUBVOLUME
	 * @see XVM.ItemAttrValues#VE_TYPE_MIRROR
	 * @see XVM.ItemAttrValues#VE_TYPE_CONCAT
	 * @see XVM.ItemAttrValues#VE_TYPE_STRIPE
	 * @see XVM.ItemAttrValues#VE_TYPE_SLICE
	 * @see XVM.ItemAttrValues#VE_TYPE_SLOT
	 */
	public static String getVETypeString( int type )
	{
		// An index outside the table yields "". VE_TYPE_SLOT's entry is null, so that type yields
		// null rather than "".
		String s = "";
		// Each VE_TYPE_* value is used directly as an index, so the table order must follow those
		// values.
		if( type >= 0 && type < _veTypeString.length ) 
			s = _veTypeString[type];

		return( s );
	}

	/**
	 * Return just the volume name from the given VE Item attribute
	 *
     * @param item the volume element
	 * @return The volume name.
	 */
	public static String getVolumeNameFromVE( Item item ) 
	{
        // The path must hold a '/' after the volume name, or substring throws. An empty path
        // throws at charAt(0).
        String path = item.getString(XVM.ItemAttrKeys.VE_PATH);
		// A leading slash is skipped, so "/vol1/data" and "vol1/data" both give "vol1".
		int start = (path.charAt(0) == '/') ? 1 : 0;
		return path.substring(start, path.indexOf('/', start));
	}

	/**
	 * Method returns the qualified name of the given item. If the type of
	 * the given item is not one of the three types of Item objects: volume
	 * element, disk or filesystem, this method returns null.
	 *
     * @param item the volume element
	 * @return qualified name of volume element with pathname specifying the VE
	 */
	public static synchronized String getQualifiedName(Item item)
	{
		// Same as the two-argument form with no "cluster:" or "local:" prefix.
		return getQualifiedName(item, false);
	}
	
	/**
	 * Method returns the qualified name of the given item. If the type of
	 * the given item is not one of the three types of Item objects: volume
	 * element, disk or filesystem, this method returns null. If "includeHost"
	 * flag is "true", the name returned will prepend "cluster:" or "local:"
	 * to the qualified name of volume elements and physvols.
	 *
     * @param item the volume element
	 * @param includeHost flag to prepend host to qualified name
	 * @return qualified name of volume element with pathname specifying the VE
	 */
	public static synchronized String getQualifiedName(Item item,
                                                       boolean includeHost)
	{
		// Synchronized because the empty-slot message is loaded once into a static field on first
		// use.
		StringBuffer buf = new StringBuffer();
        final String type = item.getType();

		if(type.equals(XVM.CategoryNames.LOCAL_VE_CATEGORY) ||
		   type.equals(XVM.CategoryNames.CLUSTER_VE_CATEGORY))
		{
            // The type is stored as a long but used as a table index and switch-style compare, so
            // it is narrowed to int.
            int itemType = (int)item.getLong(XVM.ItemAttrKeys.VE_TYPE);

            // Slots have no name of their own, so they get a formatted "empty slot" text instead
            // of a type prefix and name.
            if(itemType != XVM.ItemAttrValues.VE_TYPE_SLOT)
            {
                if (includeHost)
				{
					// Only the VE_FLAG_CLUSTER bit decides the host prefix. A clustered mirror
					// named m0 gives "cluster:mirror/m0".
					long flags = item.getLong(XVM.ItemAttrKeys.VE_FLAGS);

					if ((flags & XVM.ItemAttrValues.VE_FLAG_CLUSTER) != 0)
						buf.append("cluster:");
					else
						buf.append("local:");
				}
                buf.append(getVETypeString(itemType));
                buf.append(item.getValueString(XVM.ItemAttrKeys.VE_NAME));
			}
			else 
			{	
				// no name for slots, call it "empty slot"
				if( XVM._emptySlotStr == null ) 
				{
					// Loaded once per JVM and reused by later calls. The lock on this method keeps
					// two callers from loading it at once.
					final ResourceStack rs = new ResourceStack();
					rs.pushBundle( "com.dravotec.xvmgr.PackageP" );
					XVM._emptySlotStr = rs.getString(XVM.PropertyKeys.XVM_EMPTY_SLOT_NAME);
				}

                // The slot position fills the message's first argument.
                String msg = MessageFormat.format(XVM._emptySlotStr,
                                                  item.getValueString(XVM.ItemAttrKeys.VE_SLOT_POS));

				Log.debug( _class, msg );

                buf.append(msg);
			}
		}
		else if(item.getType().equals(XVM.CategoryNames.DISK_CATEGORY))
		{
            // Only physvols get a host prefix. A disk type outside the three known values gets no
            // prefix, just the name.
            switch((int)item.getLong(XVM.ItemAttrKeys.DISK_TYPE))
            {
            case XVM.ItemAttrValues.DISK_TYPE_PHYSVOL:
               if (includeHost)
			   {
					if ((item.getLong(XVM.ItemAttrKeys.DISK_FLAGS) &
						 XVM.ItemAttrValues.DISK_FLAG_CLUSTER) != 0)
					{
						buf.append("cluster:");
					}
					else
					{
						buf.append("local:");
					}
			   }
			   buf.append("phys/");
               break;

            case XVM.ItemAttrValues.DISK_TYPE_FOREIGN:
               buf.append("foreign/");
               break;

            case XVM.ItemAttrValues.DISK_TYPE_UNLABELED:
               buf.append("unlabeled/");
               break;
            }

            // Appended for every disk type, including types that matched no case.
            buf.append(item.getValueString(XVM.ItemAttrKeys.DISK_NAME));
		}
		else if(item.getType().equals(XVM.CategoryNames.FILESYSTEM_CATEGORY))
		{
			// A missing flags attribute counts as no flags, so the plain filesystem name is used.
			long flags = 0;
			Attribute attr = item.getAttr(XVM.ItemAttrKeys.FS_FLAGS);

			if(attr != null)
				flags = attr.longValue();

			// FS_FLAG_CXFS_FS filesystems prefer the "_CXFS_FILESYSTEM" attribute,
			// and fall back to FS_NAME when it is absent or empty.
			if((XVM.ItemAttrValues.FS_FLAG_CXFS_FS & flags) != 0)
			{
				attr = item.getAttr("_CXFS_FILESYSTEM");

				if ( attr != null && attr.stringValue().length() > 0 )
				{
					buf.append(attr.stringValue());
				}
				else
				{
					buf.append(item.getString(XVM.ItemAttrKeys.FS_NAME));
				}
			}
			else
            {
				buf.append(item.getString(XVM.ItemAttrKeys.FS_NAME));
            }
		}
		else
        {
			// Any other category is reported through an assertion and gives null, so callers must
			// allow a null name.
			Log.assertTrue(false, "XVM.getQualifiedName() doesn't know "
                           + "how to handle " + item.getSelector());
			return null;
        }
        
		return buf.toString();
	}

	/** 
	 * Verify the name of a potential new Volume Element and
	 * report success/failure to the listener.
     *
     * @param taskContext the task context object
     * @param listener result listener
     * @param veName volume element name
     * @param veType volume element type
     * @param typeName type name used in the error messages
     * @param fieldName field name used in the error messages
     * @param parentCategoryName category searched for an existing item
	 */
	public static void verifyVEName( TaskContext taskContext, ResultListener listener,
									 String veName, long veType, String typeName, 
									 String fieldName, String parentCategoryName )
	{
		// pass-through to main worker routine
		verifyXVMName( taskContext, listener, veName, veType, 
					   typeName, fieldName, parentCategoryName );
	}

	/** 
	 * Verify the name of a physical volume name and
	 * report success/failure to the listener.
     *
     * @param taskContext the task context object
	 * @param listener result listener
	 * @param pvName name of physical volume
	 * @param pvType physical volume type
	 * @param typeName type name used in the error messages
	 * @param fieldName field name used in the error messages
	 */
	public static void verifyPhysvolName( TaskContext taskContext, ResultListener listener,
								   String pvName, long pvType, String typeName, 
								   String fieldName )
	{
		// pass-through to main worker routine
		verifyXVMName( taskContext, listener, pvName, pvType, typeName, 
					   fieldName, XVM.CategoryNames.DISK_CATEGORY );
	}

	/** 
	 * Verify the name of a new XVM thing.  This procedure checks the
	 * name and sees if there are errors, and if not, checks also to make
	 * sure that it doesn't conflict with existing names (unless not
	 * required to, depending on categoryName used)
	 *
     * @param taskContext the task context object
	 * @param listener result listener
	 * @param vename the name to verify
 	 * @param veType volume element type
	 * @param typeName type name used in the error messages
	 * @param fieldName field name used in the error messages
	 * @param parentCategoryName category searched for an existing item
	 */
	private static void verifyXVMName( 
			TaskContext taskContext, final ResultListener listener,
			final			String vename, long veType,
			final			String typeName, 
			final			String fieldName,
			final			String parentCategoryName )
	{
		// Checks run in a fixed order: empty, leading digit, length, reserved word, then an
		// existing-name query. The first failing check calls listener.failed once and returns.
		// Only the final query reports success, and it does so through a callback.
		Log.trace( _class, "verifyXVMName \"" + vename + "\" (TYPE " + veType + ")" );

		// One event serves every outcome. A reason is set only when the name is rejected.
		final ResultEvent event = new ResultEvent( taskContext.getTask() );
		final ResourceStack rs = taskContext.getResourceStack();

		// empty name is not allowed
		if ( vename.equals( "" ) )
		{
			event.setReason(MessageFormat.format(
				rs.getString(XVM.PropertyKeys.XVMNAME_MISSING_NEW_NAME), typeName, fieldName));

			Log.trace( _class, "  failed, empty name" );
			listener.failed( event );
			return;
		}
		
		// name cannot start with a digit
		else if ( Character.isDigit( vename.charAt( 0 ) ) )
		{
			// Message arguments are {0} the offending char, {1} the name, {2} typeName and {3}
			// fieldName. The empty-name check above runs first, so charAt(0) always has a
			// character to read.
			event.setReason(MessageFormat.format(
				rs.getString(XVM.PropertyKeys.XVMNAME_INVALID_START_CHAR),
				new Character( vename.charAt( 0 ) ), vename, typeName, fieldName ));

			Log.trace( _class, "  failed, starts with digit" );
			listener.failed( event );
			return;
		}

		// the name can be at most 32 chars
		else if ( vename.length() > XVM.GUIConstants.MAX_NAME_LENGTH )
		{
			// {3} is the limit and {4} the actual length. A 33-char name gives 32 and 33.
			event.setReason(MessageFormat.format(
				rs.getString(XVM.PropertyKeys.XVMNAME_NAME_TOO_LONG),
				vename, typeName, fieldName, new Integer( XVM.GUIConstants.MAX_NAME_LENGTH ),
				new Integer( vename.length() ) ));

			Log.trace( _class, "  failed, too long" );
			listener.failed( event );
			return;
		}
		
		// make sure that the volume or stripe etc name
		// does not conflict with an existing keyword
		else
		{
			// Reserved words are matched without regard to case, so "Mirror" and "VOL" are refused
			// as well.
			final String lowerCaseName = vename.toLowerCase();
			if( lowerCaseName.equals( "vol" ) ||
				lowerCaseName.equals( "stripe" ) ||
				lowerCaseName.equals( "concat" ) ||
				lowerCaseName.equals( "mirror" ) ||
				lowerCaseName.equals( "raid" ) ||
				lowerCaseName.equals( "slice" ) ||
				lowerCaseName.equals( "phys" ) ||
				lowerCaseName.equals( "unlabeled" ) ||
				lowerCaseName.equals( "subvol" ) ||
				lowerCaseName.equals( "snapshot" ) ||
				lowerCaseName.equals( "copy-on-write" ) ) 
			{
				event.setReason(MessageFormat.format(
					rs.getString(XVM.PropertyKeys.XVMNAME_RESERVED_WORD), vename, typeName, fieldName ));

				Log.trace( _class, "  failed, keyword" );
				listener.failed( event );
				return;
			}
		} 

		// now we need to verify that it doesn't exist already.
		// Volume element names only clash with volume elements
		// of the same type; physvol names clash with any physvol.
		final boolean isVeName = !(parentCategoryName.
		                           equals(XVM.CategoryNames.DISK_CATEGORY));

		// Volume element names are matched on name and VE type, so the same name with a different
		// type is accepted. Physvol names are matched on DISK_NAME alone.
		Category category = taskContext.getHostContext().
			getCategory(parentCategoryName);

		// The sense is inverted. containsItem succeeding means a matching item exists, which is a
		// failure for the new name. Its failure means the name is free.
		ResultListener rl = new ResultListener()
		{
			public void succeeded( ResultEvent result )
			{
				// a matching item was found, so the name is taken
				event.setReason(MessageFormat.format(
					rs.getString(XVM.PropertyKeys.XVMNAME_NAME_EXISTS), vename, typeName, fieldName ));

				Log.trace( _class, "  failed, already exists" );
				listener.failed( event );
				return;
			}

			public void failed( ResultEvent result )
			{
				Log.trace( _class, "  succeeded" );
				listener.succeeded( event );
				return;
			}
		};

		// search the category for an object with the given name,
		// as well as the given type if it is a volume element name

 		category.containsItem(rl,
							  isVeName ?
							  new Attribute(XVM.ItemAttrKeys.VE_NAME, vename) :
							  new Attribute(XVM.ItemAttrKeys.DISK_NAME, vename),
							  isVeName ? new VETypeTester(veType) : null);
	}

	/**
	 * convert a given xvm size into something a real human
	 * can understand
	 *
	 * @param xvmBlocks A number of xvm blocks
	 * @param blockSize how big is each xvm block
	 * @return String representation of the size
	 */
	public static synchronized String xvmFormatSize( long xvmBlocks, long blockSize ) 
	{
		// Unit names and the formatter are set up once on first use. The built-in unit list is
		// used when the bundle has no "XVM.Sizeps" entry.
		if( XVM._sizeUnits == null )
		{
			final ResourceStack rsValues = new ResourceStack();
			rsValues.pushBundle( "com.dravotec.xvmgr.PackageP" );

			XVM._sizeUnits = rsValues.getStringArray( "XVM.Sizeps", XVM._sizeUnitStr );

			// create a numberformatter we'll use to print
			// filesystem sizes.
			XVM._nf = NumberFormat.getInstance();
			// The fraction digit count is reset on every call below, so this setting is only a
			// starting value.
			XVM._nf.setMaximumFractionDigits( 1 );
		}

		final String ans;

		// Zero is shown as a bare "0" with no unit.
		if( xvmBlocks == 0 ) 
		{
			ans = "0";
		}
		else 
		{
			int pos = 0;
			// The product is taken in double so that a large block count times block size cannot
			// overflow a long. Any precision lost this way is too small to show at one decimal
			// place.
			double val = ( (double)xvmBlocks * (double)blockSize );

			// keep going until we've gotten to the right
			// units that convey the most information to the
			// user
			while( val >= 1024.0 )
			{
				// Each division moves one unit up the list. 3,000,000 blocks of 512 bytes is
				// 1,536,000,000 bytes, which divides down to about 1.43 at pos 3 and prints as
				// "1.4 GB".
				val /= 1024.0;
				pos++;
			}
			
			// only go to one decimal point for < 1000
			if( val >= 1000.0 ) 
				XVM._nf.setMaximumFractionDigits( 0 );
			else 
				XVM._nf.setMaximumFractionDigits( 1 );

			// convert the resultant to text
			// and add the unit string
			ans = XVM._nf.format( val ) + " " + _sizeUnits[pos];
		}

		// A value from 1000 to just under 1024 in its unit is printed with no fraction. Smaller
		// values keep one decimal place.
		return( ans );
	}
	
	/**
	 * Passes only when the item has both the given VE name and the given VE type. A missing
	 * attribute fails the test.
	 */
	public static final class VENameAndTypeTester implements ItemTester 
	{
		private String _name;
		private long _type;

		public VENameAndTypeTester(final String name, final long type)
		{
			_name = name;
			_type = type;
		}

		public ItemTestResult testItem( final Item item )
		{
			Attribute attr = item.getAttr( XVM.ItemAttrKeys.VE_NAME );

			// Names are compared with equals, so case matters.
			if ( attr != null && attr.stringValue().equals(_name) )
			{
				attr = item.getAttr( XVM.ItemAttrKeys.VE_TYPE );

				if ( attr != null && attr.longValue() == _type )
					return ItemTestResult.TEST_PASSED;
				else
					return ItemTestResult.TEST_FAILED;
			}
			else
				return ItemTestResult.TEST_FAILED;
		}
	}

	/**
	 * a little ItemTester class for verifying an item
	 * has a certain VE type.  This is a convenience only
	 */
	public static final class VETypeTester implements ItemTester 
	{
		// store the type we're looking for
		private long _type = 0;

		/**
		 * Constructor
		 * @param type The VE type we're looking for
		 */
		public VETypeTester( final long type )
		{
			// The type is compared against the item's VE_TYPE attribute as a long.
			_type = type;
		}

		/**
		 * Test if the given Item has the same VE type
		 * that was given to the constructor for us to
		 * look for.
		 * @param item The Item to test
		 * @return ItemTestResult.TEST_PASSED if the item
		 * is of the same type we're looking for.  
		 * ItemTestResult.TEST_FAILED if not, or if there
		 * is no VE type attribute in the given item.
		 */
		public ItemTestResult testItem( final Item item )
		{
			// An item without a VE_TYPE attribute fails the test.
			final Attribute attr = item.getAttr( XVM.ItemAttrKeys.VE_TYPE );
			if( attr != null && attr.longValue() == this._type )
				return ItemTestResult.TEST_PASSED;
			else
				return ItemTestResult.TEST_FAILED;
		}
	}

	/**
	 * a little ItemTester class for verifying an item
	 * has a certain VE name.  This is a convenience only
	 */
	public static final class VENameTester implements ItemTester 
	{
		// store the name we're looking for
		private String _name;

		/**
		 * Constructor
		 * @param name The VE name we're looking for
		 */
		public VENameTester( final String name )
		{
			// The name is matched exactly and case-sensitively.
			_name = name;
		}

		/**
		 * Test if the given Item has the same VE name
		 * that was given to the constructor for us to
		 * look for.
		 * @param item The Item to test
		 * @return ItemTestResult.TEST_PASSED if the item
		 * has the name we're looking for.  
		 */
		public ItemTestResult testItem( final Item item )
		{
			// An item without a VE_NAME attribute fails the test.
			final Attribute attr = item.getAttr( XVM.ItemAttrKeys.VE_NAME );
			if ( attr != null && attr.stringValue().equals(_name) )
				return ItemTestResult.TEST_PASSED;
			else
				return ItemTestResult.TEST_FAILED;
		}
	}

	/**
	 * An interface to hold some CXFS-related information
	 * @see com.dravotec.clmgr.ClusterConstants
	 */
    public interface CXFS extends ClusterConstants 
	{
    	/**
    	 * The key of the status, for example "CAM_STATUS"
    	 */
		public static final String STATUS_KEY = "CAM_STATUS";

    	/**
    	 * The possible values of the status
		 */
		public static final String STATUS_MOUNT_READY = "MOUNT_READY";
		public static final String STATUS_UP = "UP";
		public static final String STATUS_DOWN = "DOWN";
		public static final String STATUS_MOUNTED = "MOUNTED";
		public static final String STATUS_UNMOUNTED = "UNMOUNTED";
	}

	/**
	 * An interface to hold some GUI-related variables
	 */
    public interface GUIConstants 
	{
		/**
		 * Maximum length of a volume element name.
		 */
		public static final int MAX_NAME_LENGTH = 32;

		/**
		 * Convenience string with "DOMAIN" in it.  Do not localize
		 */
		public static final String DOMAIN = "DOMAIN";

		/**
		 * Task data key for whether cluster services are on.
		 */
		public static final String TD_CLUSTER_ON = "clusterServicesOn";

		/*
		 * keys in the applet task data
		 */
		public static final String TD_DOMAIN_IS_REQUIRED = "domainIsRequired";
		/**
		 * Holds a DOMAIN_LOCAL or DOMAIN_CLUSTER value, which XvmgrVerifier compares against the
		 * DOMAIN entry.
		 */
		public static final String TD_REQUIRED_DOMAIN = "requiredDomain";

		/*
		 * values for the DOMAIN toggle
		 */
		public static final int DOMAIN_LOCAL = 0;
		/**
		 * Cluster domain value. Any other required value is treated as local by XvmgrVerifier.
		 */
		public static final int DOMAIN_CLUSTER = 1;
		
		/*
		 * list of invalid characters for XVM names
		 */
		public static final String ILLEGAL_XVM_NAME_CHARS = "`~!@#$%^&*()+=[]{}|\\<>,/?;:'\"";
		/**
		 * Same as ILLEGAL_XVM_NAME_CHARS without '*', '[' and ']', so wildcard patterns get past
		 * this check.
		 */
		public static final String ILLEGAL_XVM_GLOB_CHARS = "`~!@#$%^&()+={}|\\<>,/?;:'\"";

		/*
		 * misc XVM things
		 */
		public static final String  TD_SELECTOR = "selector";
		public static final String  TD_SELECTOR_FLAG = "selectorFlag";
		public static final String TD_PHYSVOL_NAME = "physvol";
		public static final String TD_VE_SELECTOR = "veSelector";

		public static final String TD_VE_TYPE = "veType";
		public static final String TD_FS_SELECTOR = "fsSelector";

		public static final String ENABLED = "enabled";

		/** max length of cmd line to a priv cmd */
		public static final int ARG_MAX = 2048;
		
	}

	/**
	 * The names of the privcmd targets
	 */
	public interface Privcmds
	{
		/**
		 * Names of privileged commands run by the XVM GUI.
		 */
		public static final String XVM 								= "xvm";

		public static final String MKFS_XFS							= "xvmMkfsXfs";
		public static final String GROWFS							= "xvmXFSGrowfs";
		
		public static final String MOUNTFS							= "xvmMountfs";
		public static final String UMOUNTFS							= "xvmUmountfs";

		public static final String RMFSTABENTRY						= "xvmRmFstabEntry";

		public static final String RUNSTARTPCPFORXVM				= "xvmRunStartPCP";

		public static final String XVMSTEALDISK						= "xvmStealDisk";

		public static final String CXFS_FILESYSTEM_DELETE       	= "cxfsfilesystemDelete";
	}

    /**
     * Item type strings. getQualifiedName compares Item.getType() against these to pick a naming
     * scheme.
     */
    public interface CategoryNames
	{
		public static final String FILESYSTEM_CATEGORY =
			"com.dravotec.xvmgr.category.XVMFilesystemCategory";
		public static final String LOCAL_VE_CATEGORY =
			"com.dravotec.xvmgr.category.LocalVolumeElementCategory";
		public static final String CLUSTER_VE_CATEGORY =
			"com.dravotec.xvmgr.category.ClusterVolumeElementCategory";
		public static final String DISK_CATEGORY =
			"com.dravotec.xvmgr.category.DiskCategory";
	}

	/**
	 * A grouping of the PropertyKeys
	 */
    public interface PropertyKeys 
	{	
		public static final String TOO_MANY_OPERANDS =
			"Error.tooManyOperands";
	
		public static final String CLUSTER_DOMAIN_ERROR =
			"Error.clusterDomainRequired";
	
		public static final String LOCAL_DOMAIN_ERROR =
			"Error.localDomainRequired";
	
		/**
		 * this message is to be used when a user does not type in a
		 * name for a volume element.
		 */
		public static final String XVMNAME_MISSING_NEW_NAME =
			"verifyXVMName.Error.missingNewName";
	
		/**
		 * this message is to be used when a user attempts to give
		 * a keyword name to a volume element.
		 */
		public static final String XVMNAME_RESERVED_WORD =
			"verifyXVMName.Error.reservedWord";
	
		/**
		 * this message is to be used when a user attempts to give
		 * a name starting with a digit, e.g. 750vol.
		 */
		public static final String XVMNAME_INVALID_START_CHAR =
			"verifyXVMName.Error.invalidStartChar";
	
		/**
		 * this message is to be used when a user attempts to give
		 * a name that is too long.
		 */
		public static final String XVMNAME_NAME_TOO_LONG =
			"verifyXVMName.Error.nameTooLong";
	
		/**
		 * this message is to be used when a user attempts to give
		 * a name that is already in use.
		 */
		public static final String XVMNAME_NAME_EXISTS =
			"verifyXVMName.Error.nameExists";
	
        public static final String TASK_TITLE_FORMAT_WITH_CLUSTER_NAME =
			"FsmgrTask.taskTitleFormatWithClusterName";

		/** 
		 * The message name describing an empty slot; formatted
		 * with the slot position.
		 */
  		public static final String XVM_EMPTY_SLOT_NAME =
			"XVM.emptySlot";
	}

	/**
	 * A grouping of Item attribute keys
	 */
    public interface ItemAttrKeys 
	{	
		/* Volume Element attribute keys */

		public static final String VE_PATH                  = "path";

		/**
		 * Volume element name.  
		 */
		public static final String VE_NAME                  = "name";

		/**
		 * VE Type.  Could be things like {@link XVM.ItemAttrValues#VE_TYPE_VOLUME}
		 */
		public static final String VE_TYPE                  = "type";

		/**
		 * Number of children a VE may have
		 */
		public static final String VE_NUM_CHILDREN          = "numChildren";

		/**
		 * Number of slots that a VE may have.
		 */
		public static final String VE_NUM_SLOTS             = "numSlots";

		/**
		 * Prefix of the child attribute keys
		 */
		public static final String VE_CHILD_            = "child_";

		/**
		 * VE flags, see {@link XVM.ItemAttrValues}
		 */
		public static final String VE_FLAGS                 = "flags";

		/**
		 * Parent of the VE, e.g., parent of a subvolume is always a volume.
		 */
		public static final String VE_PARENT                = "parent";

		/**
		 * Size of the VE in XVM blocks.
		 */
		public static final String VE_SIZE					= "size";
                   		
		/** 
		 * key for slotPos
		 */
        public static final String VE_SLOT_POS              = "slotPos";

		/**
		 * key for the a repository path
		 */
        public static final String VE_REPOSITORY 			= "repository";

		/**
		 * key for the number of snapshots
		 */
        public static final String VE_NUM_SNAPSHOTS         = "numSnapshots";

        public static final String VE_SNAPSHOT_            = "snapshot_";

		/**
		 * base name for snapshot
		 */
        public static final String VE_BASE                  = "base";

		/**
		 * number of snapshot bases
		 */
        public static final String VE_NUM_BASES             = "numBases";

		/**
		 * base_ + some num == base names
		 * @see #VE_NUM_BASES
		 */
        public static final String VE_BASE_                = "base_";

		/*
		 * Volume specific things
		 */

		/**
		 * volume's data section
		 * @see #VE_SUBVOL_TYPE
		 */
        public static final String VE_VOLUME_DATA           = "data";

		/**
		 * volume's log section
		 * @see #VE_SUBVOL_TYPE
		 */
        public static final String VE_VOLUME_LOG            = "log";

		/**
		 * volume's RT section
		 * @see #VE_SUBVOL_TYPE
		 */
        public static final String VE_VOLUME_RT             = "rt";

		/*
		 * Subvolume specific things
		 */

		/** 
		 * Subvol type definitions: log/data/rt. When type is vol, it's one
		 * of log, data, or rt.
		 * @see #VE_VOLUME_DATA
		 * @see #VE_VOLUME_LOG
		 * @see #VE_VOLUME_RT
		 */
		public static final String VE_SUBVOL_TYPE           = "subvolType";

		/**
		 * subvol user id
		 */
        public static final String VE_SUBVOL_UID            = "uid";

		/**
		 * subvol group id
		 */
        public static final String VE_SUBVOL_GID            = "gid";

		/**
		 * subvol mode
		 */
        public static final String VE_SUBVOL_MODE           = "mode";

		/*
		 * Mirror specific things
		 */

	    /** mirror revive progress in percent */
		public static final String VE_MIRROR_REVIVE_PERCENT = "revivePercent";

		/** mirror revive start */
        public static final String VE_MIRROR_REVIVE_START   = "reviveStart";

		/** mirror revive end */
        public static final String VE_MIRROR_REVIVE_END     = "reviveEnd";
 
		/** mirror revive last */
        public static final String VE_MIRROR_REVIVE_LAST    = "reviveLast";

		/** primary sub-volume of the mirror */
        public static final String VE_MIRROR_PRIMARY        = "primary";  

		/** Read Policy is RR or Sequential*/
        public static final String VE_MIRROR_READ_POLICY    = "readPolicy";

		/*
		 * Stripe specific things
		 */

		/** Stripe Unit Info */
        public static final String VE_STRIPE_STRIPEUNIT     = "stripeUnit";
                				
		/*
		 * Slice specific things
		 */

		/** Slice Start Info */
        public static final String VE_SLICE_START_BLOCK    = "startBlock";

		/** Slice Length */
        public static final String VE_SLICE_LENGTH         = "length";

		/*
		 * VE Snapshot Specific
		 */

		/** index of snapshot */
        public static final String VE_SNAPSHOT_INDEX = "snapidx";

		/* DISK - physvol items */
		public static final String DISK_NAME               = "name";
		/**
		 * Disk keys share "name", "type" and "flags" with the VE keys. The item's category decides
		 * which meaning applies.
		 */
		public static final String DISK_TYPE               = "type";
		public static final String DISK_PHYSICAL           = "physical";
		public static final String DISK_ALIAS              = "alias";
		public static final String DISK_PATH               = "path";
		public static final String DISK_CLUSTER            = "cluster";
		public static final String DISK_HOST               = "host";
		public static final String DISK_FLAGS              = "flags";

		public static final String DISK_SECTOR_SIZE        = "sectorSize";
		public static final String DISK_LABEL_SIZE         = "labelSize";
		public static final String DISK_LABEL_START        = "labelStart";
		public static final String DISK_LABEL_USED         = "labelUsed";
		public static final String DISK_USER_START         = "userStart";
		public static final String DISK_USER_SIZE          = "userSize";
		public static final String DISK_USER_USED          = "userUsed";

		public static final String DISK_NUM_SLICES         = "numSlices";
		public static final String DISK_SLICE_             = "slice_";
		public static final String DISK_SLICE_START_       = "sliceStart_";
		public static final String DISK_SLICE_SIZE_        = "sliceSize_";
		public static final String DISK_NEEDS_PROBE        = "needsProbe";
		public static final String DISK_CAPACITY           = "capacity";

		/** volume header size */
		public static final String DISK_VOLHDR_SIZE         = "volhdrblks";

		/* FILESYSTEM ITEM KEYS (com.dravotec.xvmgr.category. XVMFilesystemCategory) */
		public static final String FS_FLAGS = "flags";
		/**
		 * FS_FLAGS also uses the key "flags". Its bits are the FS_FLAG_* values below.
		 */
		public static final String FS_NAME = "name";
		public static final String FS_BLOCK_SIZE = "blockSize";
		public static final String FS_SIZE = "size";
		public static final String FS_FREE = "free";
		public static final String FS_LONG_NAME = "long";
		public static final String FS_VOLUME = "volume";
		public static final String FS_MOUNT_PT = "mountPt";
		public static final String FS_MOUNT_OPT = "mountOpt";
		
	} /* ItemAttrKeys */

	/**
	 * A grouping of item attribute values.
	 */
    public interface ItemAttrValues 
	{
		/* VE Flags, see XVM.ItemAttrKeys#VE_FLAGS */
		/**
		 * vol open for I/O
		 */
		public static final int VE_FLAG_OPEN 		        = 0x1;

		/**
		 * vol has ephemeral name
		 */
		public static final int VE_FLAG_TEMPNAME            = 0x2;

		/**
		 * vol is online
		 */
		public static final int VE_FLAG_ONLINE              = 0x4;

		/**
		 * vol has VE or PV IO errors
		 */
		public static final int VE_FLAG_INCONSISTENT        = 0x8;

		/**
		 * vol doesn't have all PVs online
		 */
		public static final int VE_FLAG_INCOMPLETE          = 0x10;

		/**
		 * PV is offline or unknown
		 */
		public static final int VE_FLAG_PIECEOFFLINE        = 0x20;

		/**
		 * vol is disabled
		 */
		public static final int VE_FLAG_DISABLED            = 0x40;

		/**
		 * volume or subvolume has media error
		 */
		public static final int VE_FLAG_MEDIAERROR          = 0x80;

		/**
		 * mirror or raid is being recovered.
		 */
		public static final int VE_FLAG_REVIVING            = 0x100;

		public static final int VE_FLAG_QUEUED              = 0x200;

		public static final int VE_FLAG_ONREBOOT            = 0x400;

		public static final int VE_FLAG_STATS               = 0x800;

		public static final int VE_FLAG_MIRRORREVIVING      = 0x1000;

		/**
		 * getQualifiedName tests this bit to choose "cluster:" over "local:" for volume elements.
		 */
		public static final int VE_FLAG_CLUSTER             = 0x2000;

		public static final int VE_FLAG_SAVED               = 0x4000;

		public static final int VE_FLAG_MOVEABLE            = 0x8000;

		public static final int VE_FLAG_NONDETACHABLE       = 0x10000;

		public static final int VE_FLAG_BASE                = 0x20000;

		public static final int VE_FLAG_REPOSITORY          = 0x40000;

		public static final int VE_FLAG_SNAPSHOT            = 0x80000;

		/* VE Types */
		public static final int VE_TYPE_VOLUME              = 0x0;
		/**
		 * VE type values are indexes into _veTypeString, so each must equal the position of its
		 * prefix there.
		 */
		public static final int VE_TYPE_SUBVOLUME           = 0x1;
		public static final int VE_TYPE_MIRROR              = 0x2;
		public static final int VE_TYPE_CONCAT              = 0x3;
		public static final int VE_TYPE_STRIPE              = 0x4;
		public static final int VE_TYPE_SLICE               = 0x5;
		/**
		 * This position holds null in the prefix table. Slot names are formatted from the slot
		 * position instead.
		 */
		public static final int VE_TYPE_SLOT                = 0x6;
		public static final int VE_TYPE_COW                 = 0x7;
		public static final int VE_TYPE_SNAPSHOT            = 0x8;
		/*Disk Types*/
		public static final int DISK_TYPE_PHYSVOL           = 0x1;
		/**
		 * Disk types start at 1. Any other value gets no prefix in getQualifiedName.
		 */
		public static final int DISK_TYPE_FOREIGN           = 0x2;
		public static final int DISK_TYPE_UNLABELED         = 0x3;
                   		
		/* Disk Flags */
		public static final int DISK_FLAG_ONLINE            = 0x1;
		public static final int DISK_FLAG_SPARE             = 0x2;
		public static final int DISK_FLAG_MEDIAERROR        = 0x4;
		public static final int DISK_FLAG_RECOVERING        = 0x8;
		public static final int DISK_FLAG_PRIVATE 	        = 0x10;
		/**
		 * getQualifiedName tests this bit to choose "cluster:" over "local:" for physvols.
		 */
		public static final int DISK_FLAG_CLUSTER 	        = 0x20;
		public static final int DISK_FLAG_LABELSPROCESSED   = 0x40;
		public static final int DISK_FLAG_BOOTABLE  	    = 0x80;
		public static final int DISK_FLAG_DUPLICATE 	    = 0x100;
		public static final int DISK_FLAG_SYNC              = 0x200;
        public static final int DISK_FLAG_NAMEDEDGES        = 0x400;
        public static final int DISK_FLAG_STATS             = 0x800;
        public static final int DISK_FLAG_SYSTEM            = 0x1000;
		
		public static final int VE_SUBVOL_TYPE_LOG          = 0x1;
		public static final int VE_SUBVOL_TYPE_DATA         = 0x2;
		public static final int VE_SUBVOL_TYPE_RT           = 0x3;

		/*Mirror read polcy*/
		public static final int VE_MIRROR_READ_POLICY_RR    = 0x0;
		public static final int VE_MIRROR_READ_POLICY_SEQ   = 0x1;

		/* FILESYSTEM flags */
		public static final int FS_FLAG_REAL_FS 	= 0x1;
		/**
		 * getQualifiedName tests this bit to choose the CXFS name.
		 */
		public static final int FS_FLAG_CXFS_FS 	= 0x2;
		
		public static final int FS_FLAG_CLUSTER		= 0x4;
		
		public static final int FS_FLAG_MOUNTED 		= 0x8;
		public static final int FS_FLAG_MOUNT_ON_REBOOT = 0x10;

	} /* ItemAttrValues */

} /* XVM */
