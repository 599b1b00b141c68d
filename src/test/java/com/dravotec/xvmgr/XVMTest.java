/*
 * Checks the two static helpers of XVM: the qualified name built from an item's category and its
 * name, type, flags and extra attributes, and the size text built from a block count and a block
 * size. Each case builds a bare item with only the attributes it needs and compares the exact
 * string.
 */
package com.dravotec.xvmgr;

import static org.junit.Assert.assertEquals;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.Attribute;
import org.junit.Test;

public class XVMTest {

    /**
     * Builds an item in the given xvmgr category, holding only the name, type and flags attributes
     * that each case varies.
     */
    private static Item item(String cat, String name, long type, long flags) {
        Item item = new Item("com.dravotec.xvmgr.category." + cat, name);
        item.setAttr(new Attribute("name", name));
        item.setAttr(new Attribute("type", type));
        item.setAttr(new Attribute("flags", flags));
        return item;
    }

    @Test
    public void qualifiedNamesOfEachCategory() {
        Item mirror = item("ClusterVolumeElementCategory", "m0", 2, 0x2000);
        assertEquals("mirror/m0", XVM.getQualifiedName(mirror));
        assertEquals("cluster:mirror/m0", XVM.getQualifiedName(mirror, true));
        assertEquals("local:subvol/v1/data",
                     XVM.getQualifiedName(item("LocalVolumeElementCategory", "v1/data", 1, 0), true));
        Item slot = item("LocalVolumeElementCategory", "", 6, 0);
        slot.setAttr(new Attribute("slotPos", 3L));
        // An empty name with a slotPos attribute gives a slot label instead of a qualified path.
        assertEquals("(empty slot 3)", XVM.getQualifiedName(slot, true));
        assertEquals("local:phys/d1", XVM.getQualifiedName(item("DiskCategory", "d1", 1, 0), true));
        assertEquals("foreign/d2", XVM.getQualifiedName(item("DiskCategory", "d2", 2, 0x20), true));
        assertEquals("unlabeled/d3", XVM.getQualifiedName(item("DiskCategory", "d3", 3, 0)));
        Item cxfs = item("XVMFilesystemCategory", "/dev/cxvm/v1", 0, 2);
        cxfs.setAttr(new Attribute("_CXFS_FILESYSTEM", "v1"));
        // With _CXFS_FILESYSTEM set, the attribute's value is shown; without it, as on the next
        // line, the device name is shown.
        assertEquals("v1", XVM.getQualifiedName(cxfs));
        assertEquals("/dev/xvm/v2", XVM.getQualifiedName(item("XVMFilesystemCategory", "/dev/xvm/v2", 0, 1)));
    }

    @Test
    public void formattedSizes() {
        assertEquals("0", XVM.xvmFormatSize(0, 512));
        assertEquals("512 bytes", XVM.xvmFormatSize(1, 512));
        // 3000000 × 512 = 1,536,000,000 bytes, about 1.43 GiB, shown with one decimal as 1.4 GB.
        assertEquals("1.4 GB", XVM.xvmFormatSize(3000000, 512));
        // 2000 × 512 = 1,024,000 bytes, exactly 1,000 units of 1024 bytes. That is below 1,048,576
        // bytes, so the size stays in KB and gets a thousands separator.
        assertEquals("1,000 KB", XVM.xvmFormatSize(2000, 512));
    }
}
