/*
 * Draws one fixed picture: draw calls include0, which issues an upright banded column on the left,
 * then three stacked outlined rectangles shifted down and to the right, a cluster of short spokes
 * and two small bars. Each group sets its color before its shapes, using iconcolor, 0 and several
 * negative values. No attribute is read, so the output is the same on every call.
 */
package com.dravotec.xvmgr.ftr;

import com.dravotec.sysadm.ui.FtrIcon;

//=========================================================================
// Class	: SmallXVMMetaTask
//-------------------------------------------------------------------------
/**
 * An icon class used to depict a XVM Meta-Task.
 *
 */

//=========================================================================
public class SmallXVMMetaTask
    extends	FtrIcon
{
    protected void
    draw()
    {
	include0();
    }

    /**
     * The column comes first: seven vertical quads between x 2.09 and 57.91, each about 50 tall,
     * then the thirteen-point top outline, the black bottom edge and the two sides.
     */
    protected void
    include0()
    {
	color(iconcolor);
	bgnpolygon();
	    vertex(15.77, 68.99);
	    vertex(23.4, 67.98);
	    vertex(23.67, 18.36);
	    vertex(16.05, 19.38);
	endpolygon();
	color(-246);
	// The quads meet edge to edge at x 5.83, 15.77 or 16.05, 23.4 (23.67 at the bottom), 30, 43.94
	// and 54.16, ending at 57.91. The iconcolor quad issued first fills the gap between 16.05 and
	// 23.4.
	bgnpolygon();
	    vertex(2.09, 81.05);
	    vertex(5.83, 74.07);
	    vertex(5.83, 24.48);
	    vertex(2.09, 31.46);
	endpolygon();
	color(-118);
	bgnpolygon();
	    vertex(5.83, 74.07);
	    vertex(16.05, 68.97);
	    vertex(16.05, 19.38);
	    vertex(5.83, 24.48);
	endpolygon();
	color(-246);
	bgnpolygon();
	    vertex(23.4, 67.98);
	    vertex(30, 67.09);
	    vertex(30, 17.51);
	    vertex(23.67, 18.36);
	endpolygon();
	color(-230);
	bgnpolygon();
	    vertex(30, 67.09);
	    vertex(43.94, 68.97);
	    vertex(43.94, 19.38);
	    vertex(30, 17.51);
	endpolygon();
	color(-134);
	bgnpolygon();
	    vertex(43.94, 68.97);
	    vertex(54.16, 74.07);
	    vertex(54.16, 24.48);
	    vertex(43.94, 19.38);
	endpolygon();
	color(-238);
	bgnpolygon();
	    vertex(54.16, 74.07);
	    vertex(57.91, 81.05);
	    vertex(57.91, 31.46);
	    vertex(54.16, 24.48);
	endpolygon();
	color(iconcolor);
	// The top outline closes the column, and its lower half repeats the upper corners of the
	// quads, for example (54.16, 74.07) and (16.05, 68.97).
	bgnoutlinepolygon();
	    vertex(16.05, 93.13);
	    vertex(30, 95);
	    vertex(43.94, 93.13);
	    vertex(54.16, 88.02);
	    vertex(57.91, 81.05);
	    vertex(54.16, 74.07);
	    vertex(49.06, 71.51);
	    vertex(43.94, 68.97);
	    vertex(30, 67.09);
	    vertex(16.05, 68.97);
	    vertex(5.83, 74.07);
	    vertex(2.09, 81.05);
	    vertex(5.83, 88.02);
	endoutlinepolygon(0);
	color(0);
	bgnline();
	    vertex(57.91, 31.46);
	    vertex(54.16, 24.48);
	    vertex(49.06, 21.93);
	    vertex(43.94, 19.38);
	    vertex(30, 17.51);
	    vertex(16.05, 19.38);
	    vertex(5.83, 24.48);
	    vertex(2.09, 31.46);
	endline();
	bgnline();
	    vertex(2.09, 81.05);
	    vertex(2.09, 31.46);
	endline();
	bgnline();
	    vertex(57.91, 31.46);
	    vertex(57.91, 81.05);
	endline();
	// The two inner lines repeat the bottom curve raised by 14.68 (31.46 to 46.14) and then by a
	// further 16.43 (to 62.57), which splits the column into three tiers.
	bgnline();
	    vertex(57.91, 46.14);
	    vertex(54.16, 39.17);
	    vertex(49.06, 36.62);
	    vertex(43.94, 34.06);
	    vertex(30, 32.2);
	    vertex(16.05, 34.06);
	    vertex(5.83, 39.17);
	    vertex(2.09, 46.14);
	endline();
	bgnline();
	    vertex(57.91, 62.57);
	    vertex(54.16, 55.6);
	    vertex(49.06, 53.04);
	    vertex(43.94, 50.49);
	    vertex(30, 48.62);
	    vertex(16.05, 50.49);
	    vertex(5.83, 55.6);
	    vertex(2.09, 62.57);
	endline();
	color(-254);
	bgnpolygon();
	    vertex(23.93, 96.36);
	    vertex(23.93, 96.36);
	    vertex(23.81, 90.68);
	    vertex(23.93, 96.36);
	endpolygon();
	color(iconcolor);
	bgnpolygon();
	    vertex(55, 68.54);
	    vertex(65.23, 78.44);
	    vertex(65.23, 52.08);
	    vertex(60.46, 45.23);
	    vertex(54.88, 42.44);
	endpolygon();
	color(0);
	bgnline();
	    vertex(54.88, 42.44);
	    vertex(49.44, 48.77);
	endline();
	bgnline();
	    vertex(65.23, 78.44);
	    vertex(60.58, 71.34);
	    vertex(54.87, 68.69);
	endline();
	color(iconcolor);
	// Each rectangle sits about 8.1 right of and 8.1 below the one before: left edges 32.97, 41.06
	// and 49.16, tops 78.69, 70.59 and 62.5. Each one is followed by a square about 9.7 wide in
	// -34 near its upper-left corner.
	bgnoutlinepolygon();
	    vertex(32.97, 78.69);
	    vertex(81.53, 78.69);
	    vertex(81.8, 17.4);
	    vertex(32.97, 17.99);
	endoutlinepolygon(0);
	color(-34);
	bgnpolygon();
	    vertex(36.99, 74.06);
	    vertex(46.71, 74.06);
	    vertex(46.71, 64.35);
	    vertex(36.99, 64.35);
	endpolygon();
	color(iconcolor);
	bgnoutlinepolygon();
	    vertex(41.06, 70.59);
	    vertex(89.62, 70.59);
	    vertex(90, 10);
	    vertex(41.06, 9.9);
	endoutlinepolygon(0);
	color(-34);
	bgnpolygon();
	    vertex(44.69, 66.71);
	    vertex(54.4, 66.71);
	    vertex(54.4, 57);
	    vertex(44.69, 57);
	endpolygon();
	color(-51);
	bgnline();
	    vertex(48.14, 40.96);
	    vertex(36, 45.01);
	endline();
	bgnline();
	    vertex(49.16, 40.24);
	    vertex(45.11, 28.1);
	endline();
	color(iconcolor);
	bgnoutlinepolygon();
	    vertex(49.16, 62.5);
	    vertex(97.72, 62.5);
	    vertex(97.72, 1.8);
	    vertex(49.16, 1.8);
	endoutlinepolygon(0);
	color(-34);
	bgnpolygon();
	    vertex(53.34, 58.25);
	    vertex(63.05, 58.25);
	    vertex(63.05, 48.54);
	    vertex(53.34, 48.54);
	endpolygon();
	color(0);
	bgnline();
	    vertex(86.62, 53.44); 
	    vertex(67.37, 53.4);
	endline();
	color(-119);
	// The -119 fill and the -238 band meet at y 19.35 on the right, but the -119 fill reaches
	// 21.02 at x 59.27, so on the left the two fills overlap. The black closed line after the
	// spokes outlines their union, x 59.27 to 87.74 and y 8.88 to 27.09.
	bgnpolygon();
	    vertex(59.27, 21.02);
	    vertex(87.74, 19.35);
	    vertex(87.74, 8.88);
	    vertex(59.27, 8.88);
	endpolygon();
	color(-238);
	bgnpolygon();
	    vertex(59.27, 27.09);
	    vertex(87.74, 27.09);
	    vertex(87.74, 19.35);
	    vertex(59.27, 19.35);
	endpolygon();

	color(-85);
	// From here the segments alternate between -85 and -51. Each -51 segment, including the two
	// issued before the last rectangle, has one end within about 1.7 of (49, 40). Each -85 segment
	// stops at least 2.6 away from that point.
	bgnline();
	    vertex(58.55,51.76);
	    vertex(53,45.05);
	endline();
	color(-51);
	bgnline();
	    vertex(60.62,46.22);
	    vertex(49.63,41);
	endline();
	color(-85);
	bgnline();
	    vertex(60.39,40.47);
	    vertex(51.61,40.47);
	endline();
	color(-51);
	bgnline();
	    vertex(48.49,40.31);
	    vertex(58.89,34.18);
	endline();
	color(-85);
	bgnline();
	    vertex(59.94,29.1);
	    vertex(52.31,35.57);
	endline();
	color(-51);
	bgnline();
	    vertex(48.98,40.13);
	    vertex(53.03,28.38);
	endline();
	color(-85);
	bgnline();
	    vertex(49.16,34.24);
	    vertex(49.16,22.67);
	endline();
	bgnline();
	    vertex(38.2,29.1);
	    vertex(45.47,36.88);
	endline();
	color(-51);
	bgnline();
	    vertex(48.69,39.87);
	    vertex(36.55,35.83);
	endline();
	color(-85);
	bgnline();
	    vertex(44.71,40.21);
	    vertex(38.24,40.45);
	endline();
	bgnline();
	    vertex(38.28,49.63);
	    vertex(45.91,43.39);
	endline();
	color(-51);
	bgnline();
	    vertex(44.46,52.06);
	    vertex(48.98,40.13);
	endline();
	color(-85);
	bgnline();
	    vertex(49.16,47.24);
	    vertex(49.16,56.73);
	endline();
	color(-51);
	bgnline();
	    vertex(53.11,52.03);
	    vertex(49.5,41.54);
	endline();

	color(0);
	bgnclosedline();
	    vertex(59.27, 27.09);
	    vertex(87.74, 27.09);
	    vertex(87.74, 8.88);
	    vertex(59.27, 8.88);
	endclosedline();
	color(-170);
	// The last bar spans the same x range, 67.37 to 86.62, as the black line at y 53.4, and lies
	// about 12 to 18 below it.
	bgnpolygon();
	    vertex(67.37, 41.26);
	    vertex(86.62, 41.3);
	    vertex(86.62, 35.23);
	    vertex(67.37, 35.19);
	endpolygon();
    }
}

//=========================================================================
// End of SmallXVMMetaTask.java			// Mode   : Java
