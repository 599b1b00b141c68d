/*
 * Checks the volume-element icons by painting them into 32-by-32 off-screen ARGB images and
 * inspecting the pixels. One helper counts the pixels that have any alpha. The other hashes the
 * whole pixel array, so tests can tell two drawings apart by comparing ints. Attributes are set on
 * an icon before it is painted. The tests check that type, flags, CXFS status and the enabled
 * value change the drawing, and how many frames a mirror item reports.
 */
package com.dravotec.xvmgr.ftr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.util.Attribute;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class VolumeElementTest {

    /**
     * Counts pixels with a non-zero alpha byte after painting at 32 by 32. A new TYPE_INT_ARGB
     * image starts fully transparent, so only what paintIcon drew is counted, giving a result from
     * 0 to 1024.
     */
    private static int paintedPixels(VolumeElement icon) {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        icon.setSize(32, 32);
        icon.paintIcon(null, img.getGraphics(), 0, 0);
        int n = 0;
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                // The unsigned shift >>> 24 moves the alpha byte down without sign extension, so
                // an opaque pixel such as 0xFF000000 gives 255 rather than a negative number.
                n += (img.getRGB(x, y) >>> 24) != 0 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void onlineOpenConcatIsDrawn() {
        VolumeElement icon = new VolumeElement();
        icon.set(new Attribute("type", 3L));
        icon.set(new Attribute("flags", 5L));
        // More than 100 of the 1024 pixels must be painted, so an icon that draws nothing, or only
        // a speck, fails.
        assertTrue(paintedPixels(icon) > 100);
    }

    @Test
    public void onlyAnAnimatedMirrorHasTwoFrames() {
        Item mirror = new Item("com.dravotec.xvmgr.category.LocalVolumeElementCategory", "m");
        mirror.setAttr(new Attribute("type", 2L));
        mirror.setAttr(new Attribute("flags", 0x1005L));
        VolumeElement icon = new VolumeElement();
        assertEquals(2, icon.getNumFrames(mirror));
        // The two flag values differ only in the 0x1000 bit. With that bit the mirror item reports
        // two frames, and without it zero.
        mirror.setAttr(new Attribute("flags", 5L));
        assertEquals(0, icon.getNumFrames(mirror));
    }

    /** A hash of the icon's pixels, painted with those attributes set. */
    private static int picture(FtrIcon icon, Attribute... attrs) {
        for (Attribute a : attrs) {
            icon.set(a);
        }
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        icon.setSize(32, 32);
        icon.paintIcon(null, img.getGraphics(), 0, 0);
        // getRGB with a scansize of 32 returns the 1024 pixels row by row, so identical drawings
        // give identical hashes.
        return Arrays.hashCode(img.getRGB(0, 0, 32, 32, null, 0, 32));
    }

    @Test
    public void diskTypeAndOnlineFlagPickTheDrawing() {
        Set<Integer> pictures = new HashSet<Integer>();
        // Each pair is {type, flags}. The assertion below needs four distinct hashes, so each of
        // the four combinations must give its own drawing.
        for (long[] typeFlags : new long[][] { { 1, 1 }, { 1, 0 }, { 2, 1 }, { 3, 1 } }) {
            pictures.add(picture(new Disk(), new Attribute("type", typeFlags[0]),
                                 new Attribute("flags", typeFlags[1])));
        }
        assertEquals(4, pictures.size());
    }

    @Test
    public void filesystemDrawingFollowsCxfsStatusOrMountedFlag() {
        Set<Integer> pictures = new HashSet<Integer>();
        for (String status : new String[] { "UP", "MOUNT_READY", "DOWN", "UNKNOWN" }) {
            // Flags 0x2 is paired with each of four status strings. Together with the two
            // status-free pictures below, six distinct hashes are required.
            pictures.add(picture(new Filesystem(), new Attribute("flags", 0x2L), new Attribute("CAM_STATUS", status)));
        }
        // Flags 0x9 and 0x1 come with no CAM_STATUS, so these two pictures depend on the flags
        // alone.
        pictures.add(picture(new Filesystem(), new Attribute("flags", 0x9L)));
        pictures.add(picture(new Filesystem(), new Attribute("flags", 0x1L)));
        assertEquals(6, pictures.size());
        // a mounted CXFS filesystem is drawn by its status
        assertEquals(picture(new Filesystem(), new Attribute("flags", 0x2L), new Attribute("CAM_STATUS", "DOWN")),
                     picture(new Filesystem(), new Attribute("flags", 0xaL), new Attribute("CAM_STATUS", "DOWN")));
    }

    @Test
    public void actionIconsLookDisabledOnlyWhenEnabledIsFalse() {
        // Each icon instance is reused for its three pictures. The calls run in this order so that
        // enabled=false is applied only after the two pictures it must not influence.
        for (FtrIcon icon : new FtrIcon[] { new Detach(), new PCP(), new Dumpster() }) {
            int plain = picture(icon);
            assertEquals(plain, picture(icon, new Attribute("enabled", true)));
            assertNotEquals(plain, picture(icon, new Attribute("enabled", false)));
        }
    }
}
