/*
 * Checks which of six fixed items a GlobItemTester passes for a glob string: matches runs the
 * tester over ITEMS in order and joins the names of the items that pass, marking cluster items
 * with c:. The tests cover exact names, wildcards, character classes, comma-separated lists,
 * domain prefixes, type prefixes, and how ignored or repeated entries combine.
 */
package com.dravotec.xvmgr.util;

import static org.junit.Assert.assertEquals;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.Attribute;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class GlobItemTesterTest {

    private static final String LOCAL = "com.dravotec.xvmgr.category.LocalVolumeElementCategory";
    private static final String CLUSTER = "com.dravotec.xvmgr.category.ClusterVolumeElementCategory";
    private static final String DISK = "com.dravotec.xvmgr.category.DiskCategory";

    private static Item item(String cat, String name, long type, long flags) {
        // The selector holds category, name and type, so the two items named foo stay distinct.
        Item item = new Item(cat, cat + "/" + name + "/" + type);
        item.setAttr(new Attribute("name", name));
        item.setAttr(new Attribute("type", type));
        item.setAttr(new Attribute("flags", flags));
        return item;
    }

    private static final Item[] ITEMS = {
        item(LOCAL, "foo", 2, 0),       // local mirror foo
        item(CLUSTER, "foo", 3, 0),     // cluster concat foo
        item(LOCAL, "foobar", 4, 0),    // local stripe foobar
        item(LOCAL, "data", 1, 0),      // local subvol data
        item(DISK, "d1", 1, 0x20),      // cluster physvol d1
        item(DISK, "d2", 3, 0),         // unlabeled disk d2
    };

    /** The selectors' names, in ITEMS order, that the glob matches. */
    private static String matches(String glob) {
        GlobItemTester tester = new GlobItemTester(glob);
        List<String> names = new ArrayList<String>();
        for (Item item : ITEMS) {
            if (tester.testItem(item).passed()) {
                // The c: mark tells the cluster foo from the local foo in the joined result.
                names.add((item.getType().equals(CLUSTER) ? "c:" : "") + item.getString("name"));
            }
        }
        return String.join(" ", names);
    }

    @Test
    public void exactPrefixAndRegexGlobbets() {
        assertEquals("foo c:foo", matches("foo"));
        assertEquals("foo c:foo foobar", matches("fo*"));
        // d? needs exactly one character after d, so d1 and d2 pass and data does not.
        assertEquals("d1 d2", matches("d?"));
        assertEquals("foobar data", matches("foobar, da[st]a"));
    }

    @Test
    public void domainAndTypeGlobbets() {
        assertEquals("foo foobar data", matches("l:*"));
        // d1 is a disk, yet c:* passes it; its 0x20 flag is all that sets it apart from d2.
        assertEquals("c:foo d1", matches("c:*"));
        assertEquals("foo", matches("mirror/foo"));
        // The type prefix s passes both the stripe (type 4) and the subvol (type 1).
        assertEquals("foobar data", matches("s/*"));
        assertEquals("d2", matches("unlabeled/d*"));
    }

    @Test
    public void repeatedExactNameKeepsTheWiderMatch() {
        // An exact name listed twice keeps its wider form, so bare foo still passes the cluster
        // foo beside l:foo.
        assertEquals("foo c:foo", matches("foo, l:foo"));
        assertEquals("foo c:foo", matches("mirror/foo, foo"));
        assertEquals("foo", matches("l:foo, l:foo"));
    }

    @Test
    public void unknownDomainOrEmptyNameIsIgnored() {
        assertEquals("", matches("x:foo"));
        assertEquals("", matches("vol/"));
        // The ignored x:foobar entry does not stop foo from matching.
        assertEquals("foo c:foo", matches("x:foobar, foo"));
    }
}
