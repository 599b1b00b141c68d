package com.dravotec.xvmgr.ftr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.Attribute;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class VolumeElementTest {

    private static int paintedPixels(VolumeElement icon) {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        icon.setSize(32, 32);
        icon.paintIcon(null, img.getGraphics(), 0, 0);
        int n = 0;
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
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
        assertTrue(paintedPixels(icon) > 100);
    }

    @Test
    public void onlyAnAnimatedMirrorHasTwoFrames() {
        Item mirror = new Item("com.dravotec.xvmgr.category.LocalVolumeElementCategory", "m");
        mirror.setAttr(new Attribute("type", 2L));
        mirror.setAttr(new Attribute("flags", 0x1005L));
        VolumeElement icon = new VolumeElement();
        assertEquals(2, icon.getNumFrames(mirror));
        mirror.setAttr(new Attribute("flags", 5L));
        assertEquals(0, icon.getNumFrames(mirror));
    }
}
