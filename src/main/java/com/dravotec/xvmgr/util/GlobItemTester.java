/*
 * Decides whether an Item passes a comma-separated list of name globs. Each globbet may start with
 * a domain ("local:" or "cluster:", abbreviations allowed) and a type such as "mirror/" or "vol/".
 * setGlob splits the list, and addGlobbet files each globbet by its shape: exact names go into a
 * Hashtable, names with a single trailing '*' go into a prefix Vector, and anything else is
 * compiled to a regex. When the type part is an abbreviation, a second reading of the whole
 * "type/name" text is stored in parallel subvol tables, which apply only to subvol items. testItem
 * checks the item's name attribute against the tables and passes on the first globbet whose domain
 * and type masks also accept the item; getDomain and getType supply those masks lazily.
 */
package com.dravotec.xvmgr.util;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.util.BinaryPredicate;
import com.dravotec.xvmgr.XVM;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/** Implementation of GlobItemTester which parses and understands extended
  * globbets understood by XVMGR, including <code>local:</code> and
  * <code>cluster:</code> prefixes and <code>mirror/</code>,
  * <code>slice/</code>, <code>stripe/</code>, <code>concat/</code>,
  * <code>subvol/</code>, <code>vol/</code>, <code>snapshot/</code>,
  * <code>copy-on-write/</code>, <code>phys/</code>, <code>unlabeled/</code>,
  * <code>foreign/</code> prefixes.
  */
public class GlobItemTester
       implements com.dravotec.sysadm.category.GlobItemTester
{
    /**
     * The last glob given to setGlob. setGlob compares against it so that an unchanged glob is not
     * parsed again.
     */
    private String      _glob;
    private String      _attrKey;           // key of the item attribute to test against

    // globs with no '*', '?' or '[' chars get hashed
    private Hashtable   _attrExact                  = null;

    // globs with '*' at end and no '*', '?' or '[' elsewhere get put here, with '*' chopped off
    private Vector      _attrStartsWith             = null;

    // other globs get turned into REs and put in here
    private Vector      _attrRE                     = null;


    /**
     * Parallel tables for the subvol reading of globbets whose type prefix was abbreviated. They
     * are stored like the three tables above, but every entry has type TYPE_FLAG_SUBVOL. testItem
     * consults them only for items whose getType equals that flag.
     */
    private Hashtable   _subvolKludgeExact          = null;
    private Vector      _subvolKludgeStartsWith     = null;
    private Vector      _subvolKludgeRE             = null;
    /**
     * Set once any subvol-reading entry is added, and cleared by setGlob. While it is true,
     * testItem computes the item's type up front to decide whether the subvol tables apply.
     */
    private boolean     _haveSubvolKludge           = false;


    /**
     * addGlobbet accepts any prefix of these names, so "l:" and "clu:" both work. The local check
     * runs first, so an empty domain, as in ":name", means local.
     */
    private static final String DOMAIN_CLUSTER      = "cluster";
    private static final String DOMAIN_LOCAL        = "local";

    /**
     * Domain bits in a QualifiedGlobbet mask; a mask of 0 accepts any domain.
     */
    private static final int    DOMAIN_FLAG_CLUSTER = 1;
    private static final int    DOMAIN_FLAG_LOCAL   = 2;

    /**
     * The text before '/' may be any leading abbreviation of these names. An abbreviation shared
     * by several names, such as "s", sets every matching flag: subvol, stripe, slice and snapshot.
     */
    private static final String TYPE_VOL            = "vol";
    private static final String TYPE_SUBVOL         = "subvol";
    private static final String TYPE_COW            = "copy-on-write";

    private static final String TYPE_MIRROR         = "mirror";
    private static final String TYPE_CONCAT         = "concat";
    private static final String TYPE_STRIPE         = "stripe";
    private static final String TYPE_SLICE          = "slice";

    private static final String TYPE_SNAPSHOT       = "snapshot";

    private static final String TYPE_PHYS           = "phys";
    private static final String TYPE_FOREIGN        = "foreign";
    private static final String TYPE_UNLABELED      = "unlabeled";

    /**
     * Added to a disk's type attribute in getType, so disk type bits start at bit 8, above the
     * volume element bits.
     */
    private static final int    diskTypeOffset      = 8;

    /**
     * Single-bit masks compared with getType's result. Bit n stands for volume element type n, and
     * bit n + 8 for disk type n. For example, TYPE_FLAG_PHYS, 512 = 1 << 9, matches a disk whose
     * type attribute is 1.
     */
    private static final int    TYPE_FLAG_VOL       = 1;
    private static final int    TYPE_FLAG_SUBVOL    = 2;
    private static final int    TYPE_FLAG_MIRROR    = 4;
    private static final int    TYPE_FLAG_CONCAT    = 8;
    private static final int    TYPE_FLAG_STRIPE    = 16;
    private static final int    TYPE_FLAG_SLICE     = 32;

    private static final int    TYPE_FLAG_COW       = 128;

    /**
     * Written as a disk bit: 1 << (0 + 8) = 256, so it matches a disk whose type attribute is 0.
     */
    private static final int    TYPE_FLAG_SNAPSHOT  = (1 << (0 + 8));

    private static final int    TYPE_FLAG_PHYS      = 512;
    private static final int    TYPE_FLAG_FOREIGN   = 1024;
    private static final int    TYPE_FLAG_UNLABELED = 2048;

    /**
     * Tag passed to every Log.debug call, also printed at the start of toString.
     */
    private static final String CLASS_NAME          = "GlobItemTester";

    /** Class which holds additional (beyond string match) things which must
      * be true to allow a glob to allow an item.
      */
    private static class QualifiedGlobbet
    {
        /**
         * Bit masks of DOMAIN_FLAG_* and TYPE_FLAG_* values. An item passes a mask when the mask
         * is 0 or shares a bit with the item's own value.
         */
        int domain          = 0;     // matches any domain
        int type            = 0;     // matches any type
        /**
         * Prefix entries hold the text before the '*'. Exact entries leave this null, because the
         * name is the Hashtable key. Regex entries set only re.
         */
        String  str         = null;  // using either this...
        Pattern re          = null;  // ...or this

        public QualifiedGlobbet(int d, int t, String s)
        {
            domain  = d;
            type    = t;
            str     = s;
        }

        public QualifiedGlobbet(int d, int t, Pattern r)
        {
            domain  = d;
            type    = t;
            re      = r;
        }

        /**
         * Used by the outer toString to list prefix and regex entries.
         */
        public String toString()
        {
            return "QualifiedGlobbet domain " + domain
              + ", type " + type
              + ", globbet \"" + (re != null ? re.toString() : str)
              + "\"";
        }
    }

    /** Constructs a GlobItemTester with an empty glob, matching
      * <code>name</code> item attribute.
      */
    public GlobItemTester() { setAttrKey("name");   setGlob(""); }

    /** Constructs a GlobItemTester with specified glob, which tests "name"
      * item attribute.
      */
    public GlobItemTester(String glob) { setAttrKey("name");    setGlob(glob); }

    /** Constructs a GlobItemTester with specified attribute key and glob.
      */
    public GlobItemTester(String attrKey, String glob) { setAttrKey(attrKey);   setGlob(glob); }


    public String getAttrKey()      { return _attrKey; }
    /**
     * testItem reads the key on every call, so a new key takes effect without reparsing the glob.
     */
    public void setAttrKey(String k){ _attrKey = k; }

    /** Returns the globbet set via {@link #setGlob(String)}
      */
    public String getGlob()         { return _glob; }


    /**
     * True when the glob holds more than one exact name, or any prefix or regex globbet. A single
     * exact name or an empty glob gives false. The subvol tables are not considered.
     */
    public boolean globMightMatchMultiple()
    {
        return _attrExact != null && (_attrExact.size() > 1)
          ||   _attrStartsWith != null && _attrStartsWith.size() > 0
          ||   _attrRE != null && _attrRE.size() > 0
          ;
    }

    /**
     * Rebuilds every table from scratch: old contents are cleared, the glob is split on commas,
     * and each trimmed, non-empty globbet goes to addGlobbet. An equal glob returns at once and
     * keeps the tables. On first use _glob is null, so the constructors' setGlob("") still runs.
     */
    public void setGlob(String glob)
    {
        if (glob.equals(_glob))
            return;

        if (com.dravotec.sysadm.util.Log.isLevelOn(2))
            com.dravotec.sysadm.util.Log.debug(CLASS_NAME, "setGlob(\"" + glob + "\") hit!");

        _glob = glob;

        // Tables are emptied rather than dropped, so their storage is reused. A table stays null
        // until addGlobbet first needs it.
        if (_attrExact != null)         _attrExact.clear();
        if (_attrRE != null)            _attrRE.setSize(0);
        if (_attrStartsWith != null)    _attrStartsWith.setSize(0);

        if (_subvolKludgeExact != null)     _subvolKludgeExact.clear();
        if (_subvolKludgeRE != null)        _subvolKludgeRE.setSize(0);
        if (_subvolKludgeStartsWith != null)_subvolKludgeStartsWith.setSize(0);
        _haveSubvolKludge = false;

        // For "a, b," the first pass takes "a" (idx 1) and the second takes " b", trimmed to "b"
        // (idx 4). pos then becomes 5, equal to the length, so the trailing empty piece is never
        // visited. An empty glob runs once with an empty piece, which is skipped.
        int idx, pos = 0;
        do
        {
            if ((idx = _glob.indexOf(',', pos)) == -1)
                idx = _glob.length();
            final String globbet = _glob.substring(pos, idx).trim();
            if (globbet.length() != 0)
                addGlobbet(globbet);
        } while ((pos = idx + 1) < _glob.length());

        // At log level 2, dumps the rebuilt tables through toString.
        if (com.dravotec.sysadm.util.Log.isLevelOn(2))
            com.dravotec.sysadm.util.Log.debug(CLASS_NAME, toString());
    }

    /** Called by setGlob().
      */
    private void addGlobbet(String globbet)
    {
        // Peels an optional "domain:" prefix, then an optional "type/" prefix, and files the
        // remaining name by shape with the domain and type bits found (0 when absent). For
        // example, "cl:mirror/m*" yields domain cluster, type mirror and prefix "m".
        int domain  = 0;        // 0 accepts all
        int type    = 0;
        String str  = globbet;
        // Set to the whole "type/name" text when the type part was an abbreviation rather than a
        // full type name. This gives the alternative reading of that text as a subvol name.
        String subvolStr = null;

        int idx, idx1;
        // A colon counts as a domain separator only if no "/dev/" comes before it. "local:/dev/x"
        // takes the local domain, while "/dev/a:b" has no domain part.
        if ((idx = globbet.indexOf(':')) != -1
          && ((idx1 = globbet.indexOf("/dev/")) == -1 || idx1 > idx))
        {
            com.dravotec.sysadm.util.Log.debug(CLASS_NAME, "idx = " + idx + ", idx1 = " + idx1);
            final String domStr = globbet.substring(0, idx);
            // For example, "loc:x" gives local, while "x:y" is dropped with a debug message.
            if (DOMAIN_LOCAL.startsWith(domStr))
                domain = DOMAIN_FLAG_LOCAL;
            else if (DOMAIN_CLUSTER.startsWith(domStr))
                domain = DOMAIN_FLAG_CLUSTER;
            else
            {
                com.dravotec.sysadm.util.Log.debug(CLASS_NAME, "ignoring globbet \"" + globbet
                  + "\" with broken domain \"" + domStr + "\"");
                return;
            }

            str = globbet.substring(idx + 1);
        }

        // A '/' splits off a candidate type. Every type name the text abbreviates adds its flag,
        // so the checks below are separate ifs, not else-ifs. An empty typeStr, as in "/x", is a
        // prefix of every type name and sets every flag.
        if ((idx = str.indexOf('/')) != -1)
        {
            final String typeStr = str.substring(0, idx);
            if (TYPE_VOL.startsWith(typeStr))
            {
                type |= TYPE_FLAG_VOL;
                // An abbreviation could also be the first half of a subvol name, so the whole
                // "type/name" text is kept in subvolStr for that reading.
                if (!TYPE_VOL.equals(typeStr))
                    subvolStr = str;
            }

            if (TYPE_SUBVOL.startsWith(typeStr))
            {
                type |= TYPE_FLAG_SUBVOL;
                if (!TYPE_SUBVOL.equals(typeStr))
                    subvolStr = str;
            }

            if (TYPE_MIRROR.startsWith(typeStr))
            {
                type |= TYPE_FLAG_MIRROR;
                if (!TYPE_MIRROR.equals(typeStr))
                    subvolStr = str;
            }

            if (TYPE_CONCAT.startsWith(typeStr))
            {
                type |= TYPE_FLAG_CONCAT;
                if (!TYPE_CONCAT.equals(typeStr))
                    subvolStr = str;
            }

            if (TYPE_STRIPE.startsWith(typeStr))
            {
                type |= TYPE_FLAG_STRIPE;
                if (!TYPE_STRIPE.equals(typeStr))
                    subvolStr = str;
            }

            if (TYPE_SLICE.startsWith(typeStr))
            {
                type |= TYPE_FLAG_SLICE;
                if (!TYPE_SLICE.equals(typeStr))
                    subvolStr = str;
            }

            if (TYPE_COW.startsWith(typeStr))
            {
                type |= TYPE_FLAG_COW;
                if (!TYPE_COW.equals(typeStr))
                    subvolStr = str;
            }

            if (TYPE_SNAPSHOT.startsWith(typeStr))
            {
                type |= TYPE_FLAG_SNAPSHOT;
                if (!TYPE_SNAPSHOT.equals(typeStr))
                    subvolStr = str;
            }

            if (TYPE_PHYS.startsWith(typeStr))
            {
                type |= TYPE_FLAG_PHYS;
                if (!TYPE_PHYS.equals(typeStr))
                    subvolStr = str;
            }

            if (TYPE_FOREIGN.startsWith(typeStr))
            {
                type |= TYPE_FLAG_FOREIGN;
                if (!TYPE_FOREIGN.equals(typeStr))
                    subvolStr = str;
            }

            if (TYPE_UNLABELED.startsWith(typeStr))
            {
                type |= TYPE_FLAG_UNLABELED;
                if (!TYPE_UNLABELED.equals(typeStr))
                    subvolStr = str;
            }

            // The subvol reading is kept only when the text has a single '/': "m/a" keeps "m/a",
            // but "m/a/b" keeps nothing.
            if (subvolStr != null && subvolStr.indexOf('/', idx + 1) != -1)
                subvolStr = null;

            // If no type name matched, the whole text, slash included, stays as the name with type
            // 0, e.g. "data/x".
            if (type != 0)
                str = str.substring(idx + 1);
            else
            {
                com.dravotec.sysadm.util.Log.debug(CLASS_NAME, "treating globbet \"" + globbet
                  + "\" with typeStr \"" + typeStr + "\" as a subvol");
            }
        }

        // Reached for text such as "vol/" or "local:", which leaves no name.
        if (str.length() == 0)
        {
            com.dravotec.sysadm.util.Log.debug(CLASS_NAME, "ignoring globbet \"" + globbet
              + "\" with no item name");
            return;
        }

        // knowing str.length() won't be 0, does this globbet contain any special chars?
        idx = str.indexOf('*');
        // The first '*' being the last character means it is the only '*'. A lone "*" gives an
        // empty prefix, which startsWith accepts for every name.
        if (idx + 1 == str.length() && str.indexOf('?') == -1
          && str.indexOf('[') == -1)
        {
            // it has a trailing '*' and no '*'s, '?'s or '['s elsewhere
            // so add a prefix pattern
            if (_attrStartsWith == null)
                _attrStartsWith = new Vector(2, 4);
            // The trailing '*' is dropped, so "ab*" stores "ab".
            _attrStartsWith.addElement(new QualifiedGlobbet(domain, type,
              str.substring(0, str.length() - 1)));


            if (subvolStr != null)
            {
                if (_subvolKludgeStartsWith == null)
                    _subvolKludgeStartsWith = new Vector(2, 4);

                // str is the tail of subvolStr, so subvolStr also ends with '*'. The subvol reading
                // always has type subvol.
                _subvolKludgeStartsWith.addElement(new QualifiedGlobbet(domain, TYPE_FLAG_SUBVOL,
                  subvolStr.substring(0, subvolStr.length() - 1)));

                _haveSubvolKludge = true;
            }
        }
        else if (idx == -1 && str.indexOf('?') == -1
          && str.indexOf('[') == -1)
        {
            // it has no '*', '?' or '['s
            // so add an exact pattern
            if (_attrExact == null)
                _attrExact = new Hashtable();
            // Repeated exact names share one entry, and their domain and type masks are ORed
            // together; a mask of 0 (any) stays 0.
            QualifiedGlobbet qg = (QualifiedGlobbet) _attrExact.get(str);
            // A new exact entry leaves str null, since the name is its key.
            if (qg == null)
                _attrExact.put(str, new QualifiedGlobbet(domain, type, (String) null));
            else
            {
                // Example: "local:a" then "cluster:a" leaves domain 3, accepting both domains; a
                // later plain "a" makes it 0.
                qg.domain   = (qg.domain == 0 || domain == 0) ? 0 : qg.domain | domain;
                qg.type     = (qg.type == 0 || type == 0) ? 0 : qg.type | type;
            }


            if (subvolStr != null)
            {
                if (_subvolKludgeExact == null)
                    _subvolKludgeExact = new Hashtable();
                // The subvol-reading entry is keyed by the full "type/name" text. A repeat only
                // widens its domain, and its type stays subvol.
                qg = (QualifiedGlobbet) _subvolKludgeExact.get(subvolStr);
                if (qg == null)
                {
                    _subvolKludgeExact.put(subvolStr, new QualifiedGlobbet(domain, TYPE_FLAG_SUBVOL,
                      (String) null));

                    _haveSubvolKludge = true;
                }
                else
                    qg.domain   = (qg.domain == 0 || domain == 0) ? 0 : qg.domain | domain;
            }
        }
        else
        {
            // the general case
            Pattern p = globbetToRE(str);
            // A globbet whose regex fails to compile is dropped, together with its subvol reading.
            if (p != null)
            {
                if (_attrRE == null)
                    _attrRE = new Vector(2, 4);
                _attrRE.addElement(new QualifiedGlobbet(domain, type, p));

                if (subvolStr != null)
                {
                    // The whole "type/name" text is converted. '/' has no special meaning in a
                    // Java regex, so it must appear literally in the name.
                    p = globbetToRE(subvolStr);
                    if (p != null)
                    {
                        if (_subvolKludgeRE == null)
                            _subvolKludgeRE = new Vector(2, 4);
                        _subvolKludgeRE.addElement(new QualifiedGlobbet(domain, TYPE_FLAG_SUBVOL,
                          p));

                        _haveSubvolKludge = true;
                    }
                }
            }
        }
    }

    /**
     * Derives the item's domain bits from its category type. Local or cluster volume elements give
     * their own flag. Physvol disks give cluster or local from their flags attribute. Other disks
     * and filesystems give 0, and any other category trips an assertion and gives 0. A 0 shares no
     * bit with a domain mask, so such items fail every domain-qualified globbet.
     */
    private int getDomain(final Item item)
    {
        final String type = item.getType();

        if (type.equals("com.dravotec.xvmgr.category.LocalVolumeElementCategory"))
            return DOMAIN_FLAG_LOCAL;

        if (type.equals("com.dravotec.xvmgr.category.ClusterVolumeElementCategory"))
            return DOMAIN_FLAG_CLUSTER;

        if (type.equals("com.dravotec.xvmgr.category.DiskCategory"))
        {
            // Only physvol disks carry a domain, taken from their DISK_FLAG_CLUSTER bit.
            if (item.getLong("type") == XVM.ItemAttrValues.DISK_TYPE_PHYSVOL)
                return ((item.getLong("flags") & XVM.ItemAttrValues.DISK_FLAG_CLUSTER) != 0)
                     ? DOMAIN_FLAG_CLUSTER
                     : DOMAIN_FLAG_LOCAL;
            return 0;
        }

        if (type.equals("com.dravotec.xvmgr.category.XVMFilesystemCategory"))
            return 0;

        com.dravotec.sysadm.util.Log.assertTrue(false,
          "GlobItemTester.getDomain() doesn't know how to handle " + type);

        return 0;
    }


    /**
     * Derives the item's type bit: 1 << type for volume elements, and 1 << (type + diskTypeOffset)
     * for disks, so a disk of type 1 gives 512, TYPE_FLAG_PHYS. Filesystems and unknown categories
     * give 0, so they fail any type-qualified globbet.
     */
    private int getType(final Item item)
    {
        final String type = item.getType();

        if (type.equals("com.dravotec.xvmgr.category.LocalVolumeElementCategory") ||
            type.equals("com.dravotec.xvmgr.category.ClusterVolumeElementCategory"))
            return 1 << (int)(item.getLong("type"));

        if (type.equals("com.dravotec.xvmgr.category.DiskCategory"))
            return 1 << (int)(item.getLong("type") + diskTypeOffset);

        if (type.equals("com.dravotec.xvmgr.category.XVMFilesystemCategory"))
            return 0;

        com.dravotec.sysadm.util.Log.assertTrue(false,
          "GlobItemTester.getType() doesn't know how to handle " + type);

        return 0;
    }


    /** The important part: test the specified {@link Item}, return its verdict.
      *
      */
    public ItemTestResult testItem(Item item)
    {
        // Reads the tested attribute once and checks it in a fixed order: exact, subvol exact,
        // prefixes, subvol prefixes, regexes, subvol regexes. The first globbet whose name test
        // and masks accept the item passes it; if none does, the item fails.
        final String name = item.getString(_attrKey);

        // -2 marks "not computed yet". getDomain and getType are called at most once each, and
        // only when a matching globbet has a nonzero mask, so they are computed before any mask is
        // ANDed with them.
        int domain      = -2;   // illegal values to distinguish from 0
        int type        = -2;   // ...which means "accept all"
        boolean doSubvolKludge = false;
        // The subvol tables apply only when the item's type bit is exactly TYPE_FLAG_SUBVOL, so
        // while they exist the type is needed before the first test.
        if (_haveSubvolKludge)
        {
            type            = getType(item);
            doSubvolKludge  = (type == TYPE_FLAG_SUBVOL);
        }


        QualifiedGlobbet qg;
        if (_attrExact != null && (qg = (QualifiedGlobbet) _attrExact.get(name)) != null)
        {
            if (qg.type != 0 && type == -2)
                type = getType(item);
            if (qg.domain != 0 && domain == -2)
                domain = getDomain(item);

            if ((qg.type == 0 || ((qg.type & type) != 0))
              && (qg.domain == 0 || ((qg.domain & domain) != 0)))
            {
                return ItemTestResult.TEST_PASSED;
            }
        }


        // Subvol entries check only the domain, since doSubvolKludge already guarantees their
        // type.
        if (doSubvolKludge
          && _subvolKludgeExact != null
          && (qg = (QualifiedGlobbet) _subvolKludgeExact.get(name)) != null)
        {
            if (qg.domain != 0 && domain == -2)
                domain = getDomain(item);

            if (qg.domain == 0 || ((qg.domain & domain) != 0))
                return ItemTestResult.TEST_PASSED;
        }


        // Entries are scanned from the last added back. Any passing entry ends the test, so this
        // order does not change the verdict.
        if (_attrStartsWith != null && _attrStartsWith.size() > 0)
            for (int i = _attrStartsWith.size() - 1; i >= 0; --i)
            {
                qg = (QualifiedGlobbet) _attrStartsWith.elementAt(i);
                if (name.startsWith(qg.str))
                {
                    if (qg.type != 0 && type == -2)
                        type = getType(item);
                    if (qg.domain != 0 && domain == -2)
                        domain = getDomain(item);

                    if ((qg.type == 0 || ((qg.type & type) != 0))
                      && (qg.domain == 0 || ((qg.domain & domain) != 0)))
                    {
                        return ItemTestResult.TEST_PASSED;
                    }
                }
            }


        if (doSubvolKludge
          && _subvolKludgeStartsWith != null)
            for (int i = _subvolKludgeStartsWith.size() - 1; i >= 0; --i)
            {
                qg = (QualifiedGlobbet) _subvolKludgeStartsWith.elementAt(i);
                if (name.startsWith(qg.str))
                {
                    if (qg.domain != 0 && domain == -2)
                        domain = getDomain(item);

                    if (qg.domain == 0 || ((qg.domain & domain) != 0))
                        return ItemTestResult.TEST_PASSED;
                }
            }


        if (_attrRE != null
          && _attrRE.size() > 0)
            for (int i = _attrRE.size() - 1; i >= 0; --i)
            {
                qg = (QualifiedGlobbet) _attrRE.elementAt(i);
                // matches() needs the whole name to match: "a?c" becomes "a.c", which matches
                // "abc" but not "abcd".
                if (qg.re.matcher(name).matches())
                {
                    if (qg.type != 0 && type == -2)
                        type = getType(item);
                    if (qg.domain != 0 && domain == -2)
                        domain = getDomain(item);

                    if ((qg.type == 0 || ((qg.type & type) != 0))
                      && (qg.domain == 0 || ((qg.domain & domain) != 0)))
                    {
                        return ItemTestResult.TEST_PASSED;
                    }
                }
            }


        if (doSubvolKludge
          && _subvolKludgeRE != null)
            for (int i = _subvolKludgeRE.size() - 1; i >= 0; --i)
            {
                qg = (QualifiedGlobbet) _subvolKludgeRE.elementAt(i);
                if (qg.re.matcher(name).matches())
                {
                    if (qg.domain != 0 && domain == -2)
                        domain = getDomain(item);

                    if (qg.domain == 0 || ((qg.domain & domain) != 0))
                        return ItemTestResult.TEST_PASSED;
                }
            }

        return ItemTestResult.TEST_FAILED;
    }


    /**
     * Translates a globbet to a Java regex: '.' is escaped, '*' becomes ".*" and '?' becomes ".".
     * Every other character, '[' included, is copied as is, so "[12]" stays a character class and
     * other regex metacharacters keep their regex meaning. For example, "d?.*" becomes d.\..* .
     * Returns null when the result does not compile, as with an unclosed '['.
     */
    private static Pattern globbetToRE(final String globbet)
    {
        final int length = globbet.length();
        StringBuffer re = new StringBuffer(length + 3);

        for (int i = 0; i < length; ++i)
        {
            final char c = globbet.charAt(i);
            if (c == '.')
                re.append("\\.");
            else if (c == '*')
                re.append(".*");
            else if (c == '?')
                re.append(".");
            else
                re.append(c);
        }

        try
        {
            if (com.dravotec.sysadm.util.Log.isLevelOn(2))
                com.dravotec.sysadm.util.Log.debug(CLASS_NAME, "globbetToRE(\"" + globbet
                  + "\") compiling re \"" + re + "\"");

            return Pattern.compile(re.toString());
        }
        catch (PatternSyntaxException e)
        {
            if (com.dravotec.sysadm.util.Log.isLevelOn(2))
                com.dravotec.sysadm.util.Log.debug(CLASS_NAME, "globbetToRE(\"" + globbet
                  + "\") failed to compile re \"" + re + "\"");

            return null;
        }
    }


    /**
     * Comparator shared by all instances and created on the first toString call. It orders objects
     * by their toString text.
     */
    private static BinaryPredicate _strcmp = null;
    /**
     * Builds a multi-line dump, which setGlob logs at level 2: the attribute key and glob, then
     * each non-empty table under its own heading.
     */
    public String toString()
    {
        if (_strcmp == null)
            _strcmp = new BinaryPredicate()
            { public boolean apply(Object a, Object b){ return (a.toString().compareTo(b.toString()) < 0);} };

        String str = CLASS_NAME + "("
          + _attrKey + ", \"" + _glob + "\")";

        if (_attrExact != null && _attrExact.size() > 0)
        {
            str += "\n  exact names:";
            final Object[] names = new Object[_attrExact.size()];
            int i = 0;
            for (Enumeration e = _attrExact.keys(); e.hasMoreElements(); )
                names[i++] = e.nextElement();

            // Hashtable key order is unspecified, so exact names are copied out and sorted to give
            // a stable listing.
            com.dravotec.sysadm.util.Sort.insertion_sort(names, 0, names.length, _strcmp);

            for (i = 0; i < names.length; ++i)
                str += "\n    " + names[i];
        }

        if (_subvolKludgeExact != null && _subvolKludgeExact.size() > 0)
        {
            str += "\n  subvol kludge exact names:";
            final Object[] names = new Object[_subvolKludgeExact.size()];
            int i = 0;
            for (Enumeration e = _subvolKludgeExact.keys(); e.hasMoreElements(); )
                names[i++] = e.nextElement();

            com.dravotec.sysadm.util.Sort.insertion_sort(names, 0, names.length, _strcmp);

            for (i = 0; i < names.length; ++i)
                str += "\n    " + names[i];
        }

        // Prefix and regex entries print in the order they were added, through
        // QualifiedGlobbet.toString.
        if (_attrStartsWith != null && _attrStartsWith.size() > 0)
        {
            str += "\n  names starting with:";
            for (Enumeration e = _attrStartsWith.elements(); e.hasMoreElements(); )
                str += "\n    " + e.nextElement();
        }

        if (_subvolKludgeStartsWith != null && _subvolKludgeStartsWith.size() > 0)
        {
            str += "\n  subvol kludge names starting with:";
            for (Enumeration e = _subvolKludgeStartsWith.elements(); e.hasMoreElements(); )
                str += "\n    " + e.nextElement();
        }

        if (_attrRE != null && _attrRE.size() > 0)
        {
            str += "\n  names matching RE:";
            for (Enumeration e = _attrRE.elements(); e.hasMoreElements(); )
                str += "\n    " + e.nextElement();
        }

        if (_subvolKludgeRE != null && _subvolKludgeRE.size() > 0)
        {
            str += "\n  subvol kludge names matching RE:";
            for (Enumeration e = _subvolKludgeRE.elements(); e.hasMoreElements(); )
                str += "\n    " + e.nextElement();
        }

        return str;
    }
}
