/*
 * Draws a two-state picture chosen by the "enabled" attribute: draw picks include0 or include1,
 * and both issue the same shapes through the inherited color, polygon and line calls. The two
 * variants share every vertex. include1 replaces the fills of the triangles, strips and ovals with
 * -248, and the 0 used for outlines with -136. The iconcolor panel and the bar in 8 stay the same
 * in both. Every coordinate lies between 0 and 100.
 */
package com.dravotec.xvmgr.ftr;

import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.util.Attribute;

/**
 * An icon class used to depict the Performance Co-Pilot daemon.
 */

public class PCP extends FtrIcon {
    /**
     * Only an attribute that exists and reads false selects include1; a missing attribute (null)
     * falls through to include0, so an icon with no "enabled" value is drawn the same as one set
     * to true.
     */
    protected void	draw() {
	Attribute	attr = get("enabled");
	if (attr != null && !attr.booleanValue())
	    include1();		// inactive
	else
	    include0();		// active
    }

    /**
     * Issues the picture in this order: panel, two triangles, two stacked strips with a closed
     * border, the bar under the panel, then three ovals.
     */
    protected void	include0() {
	color(iconcolor);
	// The panel is a parallelogram whose long edges rise by half the run: from (20, 12.5) to (80,
	// 42.5) is 60 across and 30 up, and the strips, bar and ovals below follow the same slope.
	bgnoutlinepolygon();
	    vertex( 20, 12.5);
	    vertex( 80, 42.5);
	    vertex( 80, 100.0);
	    vertex( 20, 70.0);
	endoutlinepolygon(0);

	color(-232);
	bgnpolygon();
	    vertex(47.5, 38.75);
	    vertex(62.5, 46.25);
	    vertex(47.5, 73.75);
	endpolygon();

	bgnpolygon();
	    vertex(54.14, 42.07);
	    vertex(75, 52.5);
	    vertex(65, 72.5);
	endpolygon();

	color(-85);
	// This strip runs from 31.25 to 50.98 and the next from 50.98 to 60.98, and they share the
	// edge (27.5, 50.98)-(35, 54.73), so the two fills meet along one line.
	bgnpolygon();
	    vertex(27.5, 31.25);
	    vertex(27.5, 50.98);
	    vertex(35, 54.73);
	    vertex(35, 35);
	endpolygon();

	color(-238);
	bgnpolygon();
	    vertex(27.5, 50.98);
	    vertex(27.5, 60.98);
	    vertex(35, 64.73);
	    vertex(35, 54.73);
	endpolygon();

	color(0);
	// The closed line traces the combined outline of both strips and lists its first vertex again
	// as the last.
	bgnclosedline();
	    vertex(27.5, 31.25);
	    vertex(27.5, 61.25);
	    vertex(35, 65);
	    vertex(35, 35);
	    vertex(27.5, 31.25);
	endclosedline();

	color(8);
	// The bar starts at (25, 0) and runs parallel to the panel's lower edge, rising 30 over 60
	// across.
	bgnpolygon();
	    vertex( 25, 0);
	    vertex( 85, 30);
	    vertex( 77.5, 33.75);
	    vertex( 17.5, 3.75);
	endpolygon();

	color(-51);
	bgnoutlinepolygon();
	    // Each oval is the same twelve-point outline moved along the panel slope: its top vertex
	    // goes from (47.5, 31.25) to (68.49, 41.75) to (88.49, 51.74), steps of about 21 then 20
	    // across and 10.5 then 10 up; only the fill value differs between them.
	    vertex( 47.5, 31.25);
	    vertex( 50.52, 31.02);
	    vertex( 52.26, 28.87);
	    vertex( 52.26, 25.39);
	    vertex( 50.52, 21.50);
	    vertex( 47.5, 18.25);
	    vertex( 44.02, 16.50);
	    vertex( 41.0, 16.74);
	    vertex( 39.26, 18.88);
	    vertex( 39.26, 22.37);
	    vertex( 41.0, 26.26);
	    vertex( 44.02, 29.51);
	endoutlinepolygon(0);

	color(-32);
	bgnoutlinepolygon();
	    vertex( 68.49, 41.75);
	    vertex( 71.51, 41.51);
	    vertex( 73.25, 39.37);
	    vertex( 73.25, 35.88);
	    vertex( 71.51, 31.99);
	    vertex( 68.49, 28.74);
	    vertex( 65, 27.00);
	    vertex( 61.99, 27.23);
	    vertex( 60.24, 29.38);
	    vertex( 60.24, 32.86);
	    vertex( 61.99, 36.75);
	    vertex( 65, 40.00);
	endoutlinepolygon(0);

	color(-49);
	bgnoutlinepolygon();
	    vertex( 88.49, 51.74);
	    vertex( 91.5, 51.50);
	    vertex( 93.25, 49.36);
	    vertex( 93.25, 45.87);
	    vertex( 91.5, 41.98);
	    vertex( 88.49, 38.73);
	    vertex( 85, 36.99);
	    vertex( 81.98, 37.22);
	    vertex( 80.24, 39.37);
	    vertex( 80.24, 42.86);
	    vertex( 81.98, 46.74);
	    vertex( 85, 50.00);
	endoutlinepolygon(0);
    }

    /**
     * Issues the same vertices as include0 but fills the two strips before the triangles, so
     * changing a vertex in one method and not the other makes the two states differ in shape.
     */
    protected void	include1() {
	color(iconcolor);
	bgnoutlinepolygon();
	    vertex( 20, 12.5);
	    vertex( 80, 42.5);
	    vertex( 80, 100.0);
	    vertex( 20, 70.0);
	endoutlinepolygon(-136);

	color(-248);
	bgnpolygon();
	    vertex(27.5, 50.98);
	    vertex(27.5, 60.98);
	    vertex(35, 64.73);
	    vertex(35, 54.73);
	endpolygon();

	bgnpolygon();
	    vertex(27.5, 31.25);
	    vertex(27.5, 50.98);
	    vertex(35, 54.73);
	    vertex(35, 35);
	endpolygon();

	color(-136);
	bgnclosedline();
	    vertex(27.5, 31.25);
	    vertex(27.5, 61.25);
	    vertex(35, 65);
	    vertex(35, 35);
	    vertex(27.5, 31.25);
	endclosedline();

	color(-248);
	bgnpolygon();
	    vertex(47.5, 38.75);
	    vertex(62.5, 46.25);
	    vertex(47.5, 73.75);
	endpolygon();

	bgnpolygon();
	    vertex(54.14, 42.07);
	    vertex(75, 52.5);
	    vertex(65, 72.5);
	endpolygon();

	color(8);
	bgnpolygon();
	    vertex( 25, 0);
	    vertex( 85, 30);
	    vertex( 77.5, 33.75);
	    vertex( 17.5, 3.75);
	endpolygon();

	// One color call covers all three ovals, each passing -136 to endoutlinepolygon, so they
	// differ only in position.
	color(-248);
	bgnoutlinepolygon();
	    vertex( 47.5, 31.25);
	    vertex( 50.52, 31.02);
	    vertex( 52.26, 28.87);
	    vertex( 52.26, 25.39);
	    vertex( 50.52, 21.50);
	    vertex( 47.5, 18.25);
	    vertex( 44.02, 16.50);
	    vertex( 41.0, 16.74);
	    vertex( 39.26, 18.88);
	    vertex( 39.26, 22.37);
	    vertex( 41.0, 26.26);
	    vertex( 44.02, 29.51);
	endoutlinepolygon(-136);

	bgnoutlinepolygon();
	    vertex( 68.49, 41.75);
	    vertex( 71.51, 41.51);
	    vertex( 73.25, 39.37);
	    vertex( 73.25, 35.88);
	    vertex( 71.51, 31.99);
	    vertex( 68.49, 28.74);
	    vertex( 65, 27.00);
	    vertex( 61.99, 27.23);
	    vertex( 60.24, 29.38);
	    vertex( 60.24, 32.86);
	    vertex( 61.99, 36.75);
	    vertex( 65, 40.00);
	endoutlinepolygon(-136);

	bgnoutlinepolygon();
	    vertex( 88.49, 51.74);
	    vertex( 91.5, 51.50);
	    vertex( 93.25, 49.36);
	    vertex( 93.25, 45.87);
	    vertex( 91.5, 41.98);
	    vertex( 88.49, 38.73);
	    vertex( 85, 36.99);
	    vertex( 81.98, 37.22);
	    vertex( 80.24, 39.37);
	    vertex( 80.24, 42.86);
	    vertex( 81.98, 46.74);
	    vertex( 85, 50.00);
	endoutlinepolygon(-136);
    }
}
