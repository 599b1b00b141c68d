/*
 * Draws a fixed vector icon through the drawing calls inherited from FtrIcon, with draw() handing
 * off to include0(). include0() builds a cylinder from colored side strips, a top cap, a front
 * bottom arc, side edges and two bands, then a rectangular panel over its right part holding a
 * square, a rule, stacked boxes, a bar and a fan of short lines. Coordinates lie in a roughly
 * 0–100 square. Each shape takes the color from the most recent color() call, so call order
 * decides both color and overlap.
 */
package com.dravotec.xvmgr.ftr;

import com.dravotec.sysadm.ui.FtrIcon;

public class SmallXVMTask extends FtrIcon
{
	/**
	 * Has no geometry of its own; the whole picture comes from include0().
	 */
	protected void draw()
	{
		include0();
	}

	protected void include0()
	{
		// The cylinder side is split into vertical strips, each with its own color; this first
		// strip leans slightly (top x 15.77–23.40, bottom 16.05–23.67) and uses the inherited
		// iconcolor.
		color(iconcolor);
		bgnpolygon();
			vertex(15.77,  68.99);
			vertex(23.40,  67.98);
			vertex(23.67,  18.36);
			vertex(16.05,  19.38);
		endpolygon();
		// The strip edges run left to right at x 2.09, 5.83, 16.05, 23.40, 30.00, 43.94, 54.16 and
		// 57.91, and the body is symmetric about x 30.00, e.g. 30.00 − 2.09 = 27.91 = 57.91 −
		// 30.00.
		color(0xFFFFFF0A);
		bgnpolygon();
			vertex(2.09,  81.05);
			vertex(5.83,  74.07);
			vertex(5.83,  24.48);
			vertex(2.09,  31.46);
		endpolygon();
		color(0xFFFFFF8A);
		bgnpolygon();
			vertex(5.83,  74.07);
			vertex(16.05,  68.97);
			vertex(16.05,  19.38);
			vertex(5.83,  24.48);
		endpolygon();
		color(0xFFFFFF0A);
		bgnpolygon();
			vertex(23.40,  67.98);
			vertex(30.00,  67.09);
			vertex(30.00,  17.51);
			vertex(23.67,  18.36);
		endpolygon();
		color(0xFFFFFF1A);
		bgnpolygon();
			vertex(30.00,  67.09);
			vertex(43.94,  68.97);
			vertex(43.94,  19.38);
			vertex(30.00,  17.51);
		endpolygon();
		color(0xFFFFFF7A);
		bgnpolygon();
			vertex(43.94,  68.97);
			vertex(54.16,  74.07);
			vertex(54.16,  24.48);
			vertex(43.94,  19.38);
		endpolygon();
		color(0xFFFFFF12);
		bgnpolygon();
			vertex(54.16,  74.07);
			vertex(57.91,  81.05);
			vertex(57.91,  31.46);
			vertex(54.16,  24.48);
		endpolygon();
		// Top cap as a closed 13-point outline spanning y 67.09–95.00; its lower points repeat the
		// strips' top corners, so cap and body meet without a gap.
		color(iconcolor);
		bgnoutlinepolygon();
			vertex(16.05,  93.13);
			vertex(30.00,  95.00);
			vertex(43.94,  93.13);
			vertex(54.16,  88.02);
			vertex(57.91,  81.05);
			vertex(54.16,  74.07);
			vertex(49.06,  71.51);
			vertex(43.94,  68.97);
			vertex(30.00,  67.09);
			vertex(16.05,  68.97);
			vertex(5.83,  74.07);
			vertex(2.09,  81.05);
			vertex(5.83,  88.02);
		endoutlinepolygon(0);
		// Only the front half of the base is traced, as an open arc from (57.91, 31.46) to (2.09,
		// 31.46).
		color(0x00000000);
		bgnline();
			vertex(57.91,  31.46);
			vertex(54.16,  24.48);
			vertex(49.06,  21.93);
			vertex(43.94,  19.38);
			vertex(30.00,  17.51);
			vertex(16.05,  19.38);
			vertex(5.83,  24.48);
			vertex(2.09,  31.46);
		endline();
		/* Left outline */
		bgnline();
			vertex(2.09,  81.05);
			vertex(2.09,  31.46);
		endline();
		/* Right outline */
		bgnline();
			vertex(57.91,  31.46);
			vertex(57.91,  81.05);
		endline();
		/* Bottom midbar */
		bgnline();
			// This is the base arc raised by about 14.7 (31.46 → 46.14, 17.51 → 32.20); the top
			// band below raises it by 31.11 (17.51 → 48.62).
			vertex(57.91,  46.14);
			vertex(54.16,  39.17);
			vertex(49.06,  36.62);
			vertex(43.94,  34.06);
			vertex(30.00,  32.20);
			vertex(16.05,  34.06);
			vertex(5.83,  39.17);
			vertex(2.09,  46.14);
		endline();
		/* Top midbar */
		bgnline();
			vertex(57.91,  62.57);
			vertex(54.16,  55.60);
			vertex(49.06,  53.04);
			vertex(43.94,  50.49);
			vertex(30.00,  48.62);
			vertex(16.05,  50.49);
			vertex(5.83,  55.60);
			vertex(2.09,  62.57);
		endline();
		// Fan of short lines, most aiming at a spot near (38.5, 48.7) and switching between two
		// colors; these first two are emitted before the panel, the rest after it.
		color(0xFFFFFFCD);
		bgnline();
			vertex(37.23,  49.60);
			vertex(22.60,  54.48);
		endline();
		bgnline();
			vertex(38.46,  48.74);
			vertex(33.58,  34.11);
		endline();
		color(iconcolor);
		// Panel rectangle x 38.46–96.98, y 2.41–75.56, emitted after the cylinder, so it overlaps
		// the cylinder from x 38.46 to 57.91.
		bgnoutlinepolygon();
			vertex(38.46,  75.56);
			vertex(96.98,  75.56);
			vertex(96.98,  2.41);
			vertex(38.46,  2.41);
		endoutlinepolygon(0);
		color(0xFFFFFFDE);
		bgnpolygon();
			vertex(43.50,  70.44);
			vertex(55.20,  70.44);
			vertex(55.20,  58.74);
			vertex(43.50,  58.74);
		endpolygon();
		color(0x00000000);
		bgnline();
			vertex(83.61,  64.60);
			vertex(60.41,  64.60);
		endline();
		// Two boxes share the edge y 23.56 (lower 10.94–23.56, upper 23.56–32.89); the later
		// closed line outlines their combined extent as one box.
		color(0xFFFFFF89);
		bgnpolygon();
			vertex(50.65,  23.56);
			vertex(84.96,  23.56);
			vertex(84.96,  10.94);
			vertex(50.65,  10.94);
		endpolygon();
		color(0xFFFFFF12);
		bgnpolygon();
			vertex(50.65,  32.89);
			vertex(84.96,  32.89);
			vertex(84.96,  23.56);
			vertex(50.65,  23.56);
		endpolygon();
		color(0xFFFFFFAB);
		bgnline();
			vertex(49.78,  62.62);
			vertex(43.09,  54.53);
		endline();
		color(0xFFFFFFCD);
		bgnline();
			vertex(52.27,  55.94);
			vertex(39.03,  49.65);
		endline();
		color(0xFFFFFFAB);
		bgnline();
			vertex(52.00,  49.01);
			vertex(41.41,  49.01);
		endline();
		color(0xFFFFFFCD);
		bgnline();
			vertex(37.65,  48.82);
			vertex(50.19,  41.43);
		endline();
		color(0xFFFFFFAB);
		bgnline();
			vertex(51.45,  35.31);
			vertex(42.26,  43.11);
		endline();
		color(0xFFFFFFCD);
		bgnline();
			vertex(38.24,  48.60);
			vertex(43.13,  34.44);
		endline();
		color(0xFFFFFFAB);
		bgnline();
			vertex(38.46,  41.50);
			vertex(38.46,  27.56);
		endline();
		bgnline();
			vertex(25.25,  35.31);
			vertex(34.01,  44.69);
		endline();
		color(0xFFFFFFCD);
		bgnline();
			vertex(37.87,  48.57);
			vertex(25.73,  44.53);
		endline();
		color(0xFFFFFFAB);
		bgnline();
			vertex(33.10,  48.70);
			vertex(25.30,  48.99);
		endline();
		bgnline();
			vertex(25.35,  60.05);
			vertex(34.55,  52.53);
		endline();
		color(0xFFFFFFCD);
		bgnline();
			vertex(32.80,  62.98);
			vertex(37.65,  48.82);
		endline();
		color(0xFFFFFFAB);
		bgnline();
			vertex(38.46,  57.17);
			vertex(38.46,  68.61);
		endline();
		color(0xFFFFFFCD);
		bgnline();
			vertex(43.22,  62.94);
			vertex(38.87,  50.30);
		endline();
		color(0x00000000);
		bgnclosedline();
			vertex(50.65,  32.89);
			vertex(84.96,  32.89);
			vertex(84.96,  10.94);
			vertex(50.65,  10.94);
		endclosedline();
		// Last bar, x 60.41–83.61; its right edge (y 42.70–50.01) sits 0.05 above its left edge
		// (42.65–49.96), so the bar is not quite level.
		color(0xFFFFFF56);
		bgnpolygon();
			vertex(60.41,  49.96);
			vertex(83.61,  50.01);
			vertex(83.61,  42.70);
			vertex(60.41,  42.65);
		endpolygon();
	}
}
