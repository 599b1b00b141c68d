/*
 * Draws a feature icon in one of two variants, chosen by its "enabled" attribute, using the vertex
 * and primitive calls inherited from FtrIcon. draw() reads the attribute and hands off to one of
 * two methods that emit the same geometry in the same order. That geometry is a six-point zigzag
 * shape and two column-like figures, each built from a base oval, seven side bands, a ring-shaped
 * top cap and edge lines. The variants differ only in the values passed to color and
 * endoutlinepolygon, so any vertex change in one method must be copied into the other to keep the
 * two drawings aligned. Every vertex lies between 1.25 and 98.75 on both axes.
 */
package com.dravotec.xvmgr.ftr;

import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.util.Attribute;

/**
 * Holds no state of its own; the attribute lookup through get and the iconcolor value both come
 * from FtrIcon.
 */
public class Detach extends FtrIcon {
        
    /* A disabled icon is drawn in the greyed-out variant. */
    protected void draw() {
        // get may return null when the attribute was never set, and that case is treated the same
        // as enabled.
        Attribute attribute = get("enabled");
        // Only an explicit false selects include1; a missing attribute or true both fall through
        // to include0, so an icon with no "enabled" attribute is drawn in the normal variant.
        if (attribute != null && !attribute.booleanValue()) {
            include1();
        } else {
            include0();
        }
    }

    /**
     * Normal variant. Blocks are emitted in a fixed order, with fills before the outlines and edge
     * lines that belong on top of them, so moving a fill block after an edge block would paint
     * over that edge.
     */
    protected void include0() {
        // The zigzag is filled as three pieces whose corners are the six points traced by the
        // closed line near the end. Two triangles form the arms, and a quadrilateral at
        // (50.23,54.91), (67.73,48.66), (45.23,47.41), (35.23,54.91) joins them.
        color(-49);
        bgnpolygon();
        vertex(67.73,48.66);
        vertex(12.500000,23.750000);
        vertex(45.23,47.41);
        endpolygon();
        bgnpolygon();
        vertex(50.23,54.91);
        vertex(82.73,78.66);
        vertex(35.23,54.91);
        endpolygon();
        bgnpolygon();
        vertex(50.23,54.91);
        vertex(67.73,48.66);
        vertex(45.23,47.41);
        vertex(35.23,54.91);
        endpolygon();
        // Base oval of the left column, 13 points spanning y 54.34 to 68.55. It is drawn before
        // the side bands, whose lower corners reach down only to about y 59, so its lower rim
        // stays visible under the column.
        color(8);
        bgnpolygon();
        vertex(10.51,67.6);
        vertex(17.62,68.55);
        vertex(24.73,67.6);
        vertex(29.94,65.0);
        vertex(31.84,61.44);
        vertex(29.94,57.89);
        vertex(27.34,56.59);
        vertex(24.73,55.29);
        vertex(17.62,54.340000);
        vertex(10.51,55.29);
        vertex(5.3,57.89);
        vertex(3.4,61.44);
        vertex(5.3,65.0);
        endpolygon();
        // Seven quadrilateral bands, each covering a slice of x between 3.28 and 31.73, make up
        // the side of the left column. They are not drawn left to right, and the two iconcolor
        // bands after the 3.28–5.18 band share a single color call.
        color(iconcolor);
        bgnpolygon();
        vertex(10.25,85.500000);
        vertex(14.14,84.98);
        vertex(14.28,59.7);
        vertex(10.39,60.22);
        endpolygon();
        color(-246);
        bgnpolygon();
        vertex(3.28,91.64);
        vertex(5.18,88.09);
        vertex(5.18,62.82);
        vertex(3.28,66.37);
        endpolygon();
        color(iconcolor);
        bgnpolygon();
        vertex(5.18,88.09);
        vertex(10.39,85.49);
        vertex(10.39,60.22);
        vertex(5.18,62.82);
        endpolygon();
        bgnpolygon();
        vertex(14.14,84.98);
        vertex(17.5,84.53);
        vertex(17.5,59.26);
        vertex(14.28,59.7);
        endpolygon();
        color(-246);
        bgnpolygon();
        vertex(17.5,84.53);
        vertex(24.61,85.49);
        vertex(24.61,60.22);
        vertex(17.5,59.26);
        endpolygon();
        color(-134);
        bgnpolygon();
        vertex(24.61,85.49);
        vertex(29.82,88.09);
        vertex(29.82,62.82);
        vertex(24.61,60.22);
        endpolygon();
        color(-238);
        bgnpolygon();
        vertex(29.82,88.09);
        vertex(31.73,91.64);
        vertex(31.73,66.37);
        vertex(29.82,62.82);
        endpolygon();
        // Top cap ring from y 84.53 to 98.75. Its lower half reuses the bands' top corners
        // (24.61,85.49), (17.5,84.53) and (10.39,85.49), so the cap meets the side bands without a
        // gap.
        color(iconcolor);
        bgnoutlinepolygon();
        vertex(10.39,97.8);
        vertex(17.5,98.750000);
        vertex(24.61,97.8);
        vertex(29.82,95.21);
        vertex(31.73,91.64);
        vertex(29.82,88.09);
        vertex(27.21,86.78);
        vertex(24.61,85.49);
        vertex(17.5,84.53);
        vertex(10.39,85.49);
        vertex(5.18,88.09);
        vertex(3.28,91.64);
        vertex(5.18,95.21);
        endoutlinepolygon(0);
        // The bottom curve repeats the bands' lower corners, and the two verticals at x 3.28 and
        // 31.73 close the column's sides.
        color(0);
        bgnline();
        vertex(31.73,66.37);
        vertex(29.82,62.82);
        vertex(27.21,61.52);
        vertex(24.61,60.22);
        vertex(17.5,59.26);
        vertex(10.39,60.22);
        vertex(5.18,62.82);
        vertex(3.28,66.37);
        endline();
        bgnline();
        vertex(3.28,91.64);
        vertex(3.28,66.37);
        endline();
        bgnline();
        vertex(31.73,66.37);
        vertex(31.73,91.64);
        endline();
        // The right column repeats the left one, shifted by +64.88 in x and −53.09 in y. For
        // example, the base oval point (10.51,67.6) becomes (75.39,14.51), and the band corner
        // (10.25,85.5) becomes (75.13,32.41).
        color(8);
        bgnpolygon();
        vertex(75.39,14.510000);
        vertex(82.5,15.470000);
        vertex(89.61,14.510000);
        vertex(94.82,11.91);
        vertex(96.72,8.360000);
        vertex(94.82,4.800000);
        vertex(92.21,3.500000);
        vertex(89.61,2.200000);
        vertex(82.5,1.250000);
        vertex(75.39,2.200000);
        vertex(70.18,4.800000);
        vertex(68.27,8.360000);
        vertex(70.18,11.91);
        endpolygon();
        color(iconcolor);
        bgnpolygon();
        vertex(75.13,32.410000);
        vertex(79.02,31.900000);
        vertex(79.16,6.610000);
        vertex(75.27,7.130000);
        endpolygon();
        color(-246);
        bgnpolygon();
        vertex(68.16,38.56);
        vertex(70.06,35.000000);
        vertex(70.06,9.730000);
        vertex(68.16,13.280000);
        endpolygon();
        color(iconcolor);
        bgnpolygon();
        vertex(70.06,35.000000);
        vertex(75.27,32.4);
        vertex(75.27,7.130000);
        vertex(70.06,9.730000);
        endpolygon();
        bgnpolygon();
        vertex(79.02,31.900000);
        vertex(82.38,31.45);
        vertex(82.38,6.170000);
        vertex(79.16,6.610000);
        endpolygon();
        color(-246);
        bgnpolygon();
        vertex(82.38,31.45);
        vertex(89.49,32.4);
        vertex(89.49,7.130000);
        vertex(82.38,6.170000);
        endpolygon();
        color(-134);
        bgnpolygon();
        vertex(89.49,32.4);
        vertex(94.7,35.000000);
        vertex(94.7,9.730000);
        vertex(89.49,7.130000);
        endpolygon();
        color(-238);
        bgnpolygon();
        vertex(94.7,35.000000);
        vertex(96.6,38.56);
        vertex(96.6,13.280000);
        vertex(94.7,9.730000);
        endpolygon();
        color(iconcolor);
        bgnoutlinepolygon();
        vertex(75.27,44.71);
        vertex(82.38,45.660000);
        vertex(89.49,44.71);
        vertex(94.7,42.11);
        vertex(96.6,38.56);
        vertex(94.7,35.000000);
        vertex(92.09,33.69);
        vertex(89.49,32.4);
        vertex(82.38,31.45);
        vertex(75.27,32.4);
        vertex(70.06,35.000000);
        vertex(68.16,38.56);
        vertex(70.06,42.11);
        endoutlinepolygon(0);
        color(0);
        bgnline();
        vertex(96.6,13.280000);
        vertex(94.7,9.730000);
        vertex(92.09,8.430000);
        vertex(89.49,7.130000);
        vertex(82.38,6.170000);
        vertex(75.27,7.130000);
        vertex(70.06,9.730000);
        vertex(68.16,13.280000);
        endline();
        bgnline();
        vertex(68.16,38.56);
        vertex(68.16,13.280000);
        endline();
        bgnline();
        vertex(96.6,13.280000);
        vertex(96.6,38.56);
        endline();
        // Outline of the zigzag, closing back from (45.23,47.41) to (12.5,23.75). It is still
        // drawn in color 0, set before the right column's edge lines, because there is no new
        // color call in between.
        bgnclosedline();
        vertex(12.500000,23.750000);
        vertex(67.73,48.66);
        vertex(50.23,54.91);
        vertex(82.73,78.66);
        vertex(35.23,54.91);
        vertex(45.23,47.41);
        endclosedline();
        // Two short open strokes in their own color: a bent three-point line between x 17.5 and
        // 25, and a straight line from (47.5,31.25) to (64.59,22.71).
        color(-68);
        bgnline();
        vertex(25.000000,42.500000);
        vertex(17.500000,46.250000);
        vertex(17.500000,53.750000);
        endline();
        bgnline();
        vertex(47.500000,31.250000);
        vertex(64.59,22.71);
        endline();
    }

    /**
     * Alternate variant whose vertex lists match include0 block for block. It uses different fill
     * colors, passes -136 instead of 0 to endoutlinepolygon, and draws the edge lines in -136
     * instead of 0.
     */
    protected void include1() {
        color(-248);
        bgnpolygon();
        vertex(67.73,48.66);
        vertex(12.500000,23.750000);
        vertex(45.23,47.41);
        endpolygon();
        bgnpolygon();
        vertex(50.23,54.91);
        vertex(82.73,78.66);
        vertex(35.23,54.91);
        endpolygon();
        bgnpolygon();
        vertex(50.23,54.91);
        vertex(67.73,48.66);
        vertex(45.23,47.41);
        vertex(35.23,54.91);
        endpolygon();
        color(8);
        bgnpolygon();
        vertex(10.51,67.6);
        vertex(17.62,68.55);
        vertex(24.73,67.6);
        vertex(29.94,65.0);
        vertex(31.84,61.44);
        vertex(29.94,57.89);
        vertex(27.34,56.59);
        vertex(24.73,55.29);
        vertex(17.62,54.340000);
        vertex(10.51,55.29);
        vertex(5.3,57.89);
        vertex(3.4,61.44);
        vertex(5.3,65.0);
        endpolygon();
        color(iconcolor);
        bgnpolygon();
        vertex(10.25,85.500000);
        vertex(14.14,84.98);
        vertex(14.28,59.7);
        vertex(10.39,60.22);
        endpolygon();
        color(-255);
        bgnpolygon();
        vertex(3.28,91.64);
        vertex(5.18,88.09);
        vertex(5.18,62.82);
        vertex(3.28,66.37);
        endpolygon();
        color(iconcolor);
        bgnpolygon();
        vertex(5.18,88.09);
        vertex(10.39,85.49);
        vertex(10.39,60.22);
        vertex(5.18,62.82);
        endpolygon();
        bgnpolygon();
        vertex(14.14,84.98);
        vertex(17.5,84.53);
        vertex(17.5,59.26);
        vertex(14.28,59.7);
        endpolygon();
        color(-255);
        bgnpolygon();
        vertex(17.5,84.53);
        vertex(24.61,85.49);
        vertex(24.61,60.22);
        vertex(17.5,59.26);
        endpolygon();
        // One color call here covers both right-hand bands of the left column, which take separate
        // colors in include0.
        color(-248);
        bgnpolygon();
        vertex(24.61,85.49);
        vertex(29.82,88.09);
        vertex(29.82,62.82);
        vertex(24.61,60.22);
        endpolygon();
        bgnpolygon();
        vertex(29.82,88.09);
        vertex(31.73,91.64);
        vertex(31.73,66.37);
        vertex(29.82,62.82);
        endpolygon();
        color(iconcolor);
        bgnoutlinepolygon();
        vertex(10.39,97.8);
        vertex(17.5,98.750000);
        vertex(24.61,97.8);
        vertex(29.82,95.21);
        vertex(31.73,91.64);
        vertex(29.82,88.09);
        vertex(27.21,86.78);
        vertex(24.61,85.49);
        vertex(17.5,84.53);
        vertex(10.39,85.49);
        vertex(5.18,88.09);
        vertex(3.28,91.64);
        vertex(5.18,95.21);
        endoutlinepolygon(-136);
        color(-136);
        bgnline();
        vertex(31.73,66.37);
        vertex(29.82,62.82);
        vertex(27.21,61.52);
        vertex(24.61,60.22);
        vertex(17.5,59.26);
        vertex(10.39,60.22);
        vertex(5.18,62.82);
        vertex(3.28,66.37);
        endline();
        bgnline();
        vertex(3.28,91.64);
        vertex(3.28,66.37);
        endline();
        bgnline();
        vertex(31.73,66.37);
        vertex(31.73,91.64);
        endline();
        color(8);
        bgnpolygon();
        vertex(75.39,14.510000);
        vertex(82.5,15.470000);
        vertex(89.61,14.510000);
        vertex(94.82,11.91);
        vertex(96.72,8.360000);
        vertex(94.82,4.800000);
        vertex(92.21,3.500000);
        vertex(89.61,2.200000);
        vertex(82.5,1.250000);
        vertex(75.39,2.200000);
        vertex(70.18,4.800000);
        vertex(68.27,8.360000);
        vertex(70.18,11.91);
        endpolygon();
        color(iconcolor);
        bgnpolygon();
        vertex(75.13,32.410000);
        vertex(79.02,31.900000);
        vertex(79.16,6.610000);
        vertex(75.27,7.130000);
        endpolygon();
        color(-255);
        bgnpolygon();
        vertex(68.16,38.56);
        vertex(70.06,35.000000);
        vertex(70.06,9.730000);
        vertex(68.16,13.280000);
        endpolygon();
        color(iconcolor);
        bgnpolygon();
        vertex(70.06,35.000000);
        vertex(75.27,32.4);
        vertex(75.27,7.130000);
        vertex(70.06,9.730000);
        endpolygon();
        bgnpolygon();
        vertex(79.02,31.900000);
        vertex(82.38,31.45);
        vertex(82.38,6.170000);
        vertex(79.16,6.610000);
        endpolygon();
        color(-255);
        bgnpolygon();
        vertex(82.38,31.45);
        vertex(89.49,32.4);
        vertex(89.49,7.130000);
        vertex(82.38,6.170000);
        endpolygon();
        // As on the left column, one color call covers the last two bands of the right column.
        color(-248);
        bgnpolygon();
        vertex(89.49,32.4);
        vertex(94.7,35.000000);
        vertex(94.7,9.730000);
        vertex(89.49,7.130000);
        endpolygon();
        bgnpolygon();
        vertex(94.7,35.000000);
        vertex(96.6,38.56);
        vertex(96.6,13.280000);
        vertex(94.7,9.730000);
        endpolygon();
        color(iconcolor);
        bgnoutlinepolygon();
        vertex(75.27,44.71);
        vertex(82.38,45.660000);
        vertex(89.49,44.71);
        vertex(94.7,42.11);
        vertex(96.6,38.56);
        vertex(94.7,35.000000);
        vertex(92.09,33.69);
        vertex(89.49,32.4);
        vertex(82.38,31.45);
        vertex(75.27,32.4);
        vertex(70.06,35.000000);
        vertex(68.16,38.56);
        vertex(70.06,42.11);
        endoutlinepolygon(-136);
        color(-136);
        bgnline();
        vertex(96.6,13.280000);
        vertex(94.7,9.730000);
        vertex(92.09,8.430000);
        vertex(89.49,7.130000);
        vertex(82.38,6.170000);
        vertex(75.27,7.130000);
        vertex(70.06,9.730000);
        vertex(68.16,13.280000);
        endline();
        bgnline();
        vertex(68.16,38.56);
        vertex(68.16,13.280000);
        endline();
        bgnline();
        vertex(96.6,13.280000);
        vertex(96.6,38.56);
        endline();
        // The zigzag outline and the two strokes after it keep -136, because this variant has no
        // counterpart to include0's switch to -68.
        bgnclosedline();
        vertex(12.500000,23.750000);
        vertex(67.73,48.66);
        vertex(50.23,54.91);
        vertex(82.73,78.66);
        vertex(35.23,54.91);
        vertex(45.23,47.41);
        endclosedline();
        bgnline();
        vertex(25.000000,42.500000);
        vertex(17.500000,46.250000);
        vertex(17.500000,53.750000);
        endline();
        bgnline();
        vertex(47.500000,31.250000);
        vertex(64.59,22.71);
        endline();
    }
}
