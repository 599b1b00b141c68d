/*
 * Draws one fixed picture: draw always calls include0, which issues a long run of filled polygons,
 * outlined polygons and polylines through the inherited drawing calls, setting a color before each
 * group. Fills use iconcolor, -254, 8 and -100, and lines use 0 and 8. No attribute is read, so
 * the output is the same on every call. Every coordinate lies between 0 and 100.
 */
package com.dravotec.xvmgr.ftr;

import com.dravotec.sysadm.ui.FtrIcon;

//=========================================================================
// Class	: PhysVol
//-------------------------------------------------------------------------
/**
 * An icon class used to depict a XVM PhysVol.
 */

//=========================================================================
public class PhysVol
    extends	FtrIcon
{
    /**
     * There is no branch here, so every call gives exactly the output of include0.
     */
    protected void
    draw()
    {
	include0();
    }

    /**
     * A color set once applies to every shape issued until the next color call. For example, the
     * -254 set before the outline polygon at (53.59, 80.81) also covers the five-point polygon
     * issued right after it.
     */
    protected void
    include0()
    {
	color(-254);
	bgnpolygon();
	    vertex(9.78, 80.62);
	    vertex(39.42, 77.42);
	    vertex(39.51, 74.88);
	    vertex(9.78, 70.62);
	endpolygon();
	color(0);
	bgnline();
	    vertex(9.78, 70.62);
	    vertex(9.78, 80.62);
	endline();
	color(-254);
	bgnpolygon();
	    vertex(36.2,93.78);
	    vertex(36.2,93.78);
	    vertex(45.5, 80.62);
	    vertex(43.34,79.26);
	    vertex(36.03,86.24);
	    vertex(36.2,93.78);
	endpolygon();
	color(8);
	// The thirteen-point base is close to a mirror image about x = 50: pairs such as 28.59 and
	// 71.39, or 7.18 and 92.81, sum to about 100, and it is widest at y 24.19.
	bgnpolygon();
	    vertex( 28.59, 42.74);
	    vertex( 50, 45.6);
	    vertex( 71.39, 42.74);
	    vertex( 87.07, 34.9);
	    vertex( 92.81, 24.19);
	    vertex( 87.07, 13.5);
	    vertex( 79.24, 9.56);
	    vertex( 71.39, 5.66);
	    vertex( 50, 2.8);
	    vertex( 28.59, 5.66);
	    vertex( 12.92, 13.5);
	    vertex( 7.18, 24.19);
	    vertex( 12.92, 34.9);
	endpolygon();
	color(iconcolor);
	// These two fills are the side panels, the left one between x 7.28 and 22.28 and the right one
	// between 77.29 and 91.03. Later fills and the black polylines reuse their corner points, such
	// as (22.28, 56.86) and (77.44, 56.84).
	bgnpolygon();
	    vertex( 22.28, 56.86);
	    vertex( 22.28, 21.86);
	    vertex( 14.35, 25.87);
	    vertex( 7.28, 36.86);
	    vertex( 7.28, 70.62);
	endpolygon();
	bgnpolygon();
	    vertex( 77.44, 56.84);
	    vertex( 91.03, 69.99);
	    vertex( 91.03, 34.99);
	    vertex( 84.7, 25.9);
	    vertex( 77.29, 22.19);
	endpolygon();
	color(-254);
	bgnoutlinepolygon();
	    vertex( 88.53, 69.99);
	    vertex( 88.53, 79.99);
	    vertex( 58.97, 77.02);
	    vertex( 59.16, 69.96);
	endoutlinepolygon(0);
	color(iconcolor);
	bgnoutlinepolygon();
	    vertex(45.5, 80.62); 
	    vertex(36.03, 93.74);
	    vertex(49.78, 95.62);
	    vertex(63.53, 93.74);
	    vertex(53.59, 80.81);
	    vertex(51.37, 81.02);
	    vertex(48.53, 81.02);
	endoutlinepolygon(0);
	color(-254);
	bgnoutlinepolygon();
	    vertex( 53.59, 80.81);
	    vertex( 63.53, 93.74);
	    vertex( 63.53, 79.99);
	    vertex( 53.69, 76.06);
	endoutlinepolygon(0);
	bgnpolygon();
	    vertex(41.03, 72.49);
	    vertex(43.53, 71.24);
	    vertex(42.28, 39.36);
	    vertex(22.28, 21.86);
	    vertex(22.28, 56.86);
	endpolygon();
	color(iconcolor);
	bgnpolygon();
	    vertex(41.66, 72.33);
	    vertex(22.28, 56.86);
	    vertex(14.43, 60.51);
	    vertex(39.25, 73.95);
	    vertex(39.25, 73.95);
	endpolygon();
	bgnpolygon();
	    vertex(14.43, 60.51);
	    vertex(7.28, 70.62);
	    vertex(39.16, 74.81);
	    vertex(39.46, 73.95);
	endpolygon();
	color(0);
	// This polyline is left open: it ends at (41.86, 72.18) and does not return to (7.28, 36.86).
	// The lower left edge is traced by the last black polyline in the method.
	bgnline();
	    vertex(7.28, 36.86);
	    vertex(7.28, 70.62);
	    vertex(38.55, 74.73);
	    vertex(39.45, 73.8);
	    vertex(41.86, 72.18);
	endline();
	color(iconcolor);
	bgnpolygon();
	    vertex(54.78, 80.62);
	    vertex(72.28, 91.86);
	    vertex(81.3, 87.87);
	    vertex(85.18, 83.73);
	    vertex(57.83, 78.79);
	endpolygon();
	bgnpolygon();
	    vertex(85.18, 83.73);
	    vertex(88.53, 79.99);
	    vertex(58.97, 77.02);
	    vertex(57.83, 78.79);
	endpolygon();
	color(0);
	bgnclosedline();
	    vertex(54.78, 80.62);
	    vertex(72.28, 91.86);
	    vertex(81.3, 87.87);
	    vertex(88.53, 79.99);
	    vertex(58.97, 77.02);
	    vertex(57.83, 78.79);
	endclosedline();
	color(iconcolor);
	bgnpolygon();
	    vertex(55.94, 73.44);
	    vertex(57.16, 74.04);
	    vertex(58.17, 74.85);
	    vertex(91.03, 69.99);
	    vertex(77.44, 56.84);
	endpolygon();
	color(-254);
	bgnpolygon();
	    vertex( 56.03, 73.74);
	    vertex( 77.27, 57.05);
	    vertex( 77.29, 22.19);
	    vertex( 56.95, 45.82);
	endpolygon();
	color(iconcolor);
	// The front face spans x 29.54 to 70.02 and y 15.74 to 71.32. The black line right after it
	// crosses the face from (69.77, 53.16) through (50.11, 50.3) to (29.54, 53.14).
	bgnoutlinepolygon();
	    vertex( 56.03, 71.24);
	    vertex( 70.01, 53.14);
	    vertex( 70.02, 18.52);
	    vertex( 49.43, 15.74);
	    vertex( 29.56, 18.4);
	    vertex( 29.54, 53.14);
	    vertex( 43.89, 71.32);
	    vertex( 51.03, 71.24);
	endoutlinepolygon(0);
	color(0);
	bgnline();
	    vertex( 69.77, 53.16);
	    vertex( 50.11, 50.3);
	    vertex( 29.54, 53.14);
	endline();
	bgnline();
	    vertex( 77.29, 22.19);
	    vertex( 70.06, 30.59);
	endline();
	bgnline();
	    vertex( 59.43, 74.55);
	    vertex( 91.2, 69.78);
	    vertex( 91.2, 34.78);
	    vertex( 84.87, 25.69);
	    vertex( 77.46, 21.98);
	    vertex( 77.44, 56.84);
	    vertex( 56.2, 73.53);
	endline();
	bgnline();
	    vertex( 22.28, 56.86);
	    vertex( 14.43, 60.51);
	    vertex( 7.28, 70.62);
	endline();
	bgnline();
	    vertex( 91.03, 69.99);
	    vertex( 84.85, 60.56);
	    vertex( 77.27, 57.05);
	endline();
	bgnline();
	    vertex( 22.28, 21.86);
	    vertex( 29.56, 28.07);
	endline();
	bgnline();
	    vertex( 36.03, 86.24);
	    vertex( 36.03, 93.74);
	endline();
	// Each of these four lines in 8 is a single two-point segment, issued after the face and the
	// side panels.
	color(8);
	bgnline();
	    vertex( 70.02, 27.92);
	    vertex( 50.36, 25.06);
	endline();
	bgnline();
	    vertex( 39.98, 35.48);
	    vertex( 29.78, 36.86);
	endline();
	bgnline();
	    vertex( 22.28, 38.12);
	    vertex( 13.53, 42.49);
	endline();
	bgnline();
	    vertex( 70.01, 43.14);
	    vertex( 54.84, 40.87);
	endline();
	color(iconcolor);
	bgnoutlinepolygon();
	    vertex( 39.84, 77.38);
	    vertex( 9.78, 80.62);
	    vertex( 16.34, 86.63);
	    vertex( 27.28, 91.86);
	    vertex( 44.78, 80.62);
	    vertex( 41.07, 78.79);
	endoutlinepolygon(0);
	color(0);
	// Traces the left panel again in 0, from (41.66, 72.33) down to (7.28, 36.86), after the fills
	// issued since the first left-edge line.
	bgnline();
	    vertex( 41.66, 72.33);
	    vertex( 22.28, 56.86);
	    vertex( 22.28, 21.86);
	    vertex( 14.35, 25.87);
	    vertex( 7.28, 36.86);
	endline();
	color(-100);
	// The final oval is centred on (49.78, 75.47), with a half-width of 62 - 49.78 = 12.22 and a
	// half-height of 81.58 - 75.47 = 6.11, so it is twice as wide as it is high. It is the last
	// shape issued.
	bgnoutlinepolygon();
	    vertex( 43.68, 80.75);
	    vertex( 49.78, 81.58);
	    vertex( 55.88, 80.75);
	    vertex( 60.36, 78.52);
	    vertex( 62, 75.47);
	    vertex( 60.36, 72.41);
	    vertex( 55.88, 70.17);
	    vertex( 49.78, 69.36);
	    vertex( 43.68, 70.17);
	    vertex( 39.2, 72.41);
	    vertex( 37.56, 75.47);
	    vertex( 39.2, 78.52);
	endoutlinepolygon(0);
    }
}

//=========================================================================
// End of PhysVol.java				// Mode   : Java
