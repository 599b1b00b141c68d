/*
 * Draws a fixed icon of three cylinders through FtrIcon's drawing calls, with draw() handing off
 * to include0(). Each cylinder comes from the same sequence: a filled ellipse in color 8 near its
 * base, colored side strips, a 13-point top cap outline, an open front base arc, left and right
 * edges and one band. The cylinders are drawn from the upper right to the lower left and grow in
 * width (27.67, 34.87, 40.97), so each later one is drawn over the earlier one where they overlap.
 * A color set by color() stays in effect until the next color() call, so strips with no call of
 * their own reuse the previous color.
 */
package com.dravotec.xvmgr.ftr;

import com.dravotec.sysadm.ui.FtrIcon;

public class VolumeElements extends FtrIcon {
/**
 * No geometry here; the whole picture comes from include0().
 */
protected void draw() {
include0();
}

protected void include0() {
 // First cylinder, x 70.40–98.07 and centered on x 84.23 (84.23 − 70.40 = 13.83); its base ellipse
 // (x 70.51–98.18, y 51.66–65.49) is emitted before the body, so the strips are drawn over it.
 color( 8 );
 
bgnpolygon();
 vertex(77.43, 64.56);
vertex(84.35, 65.49);
vertex(91.26, 64.56);
vertex(96.33, 62.03);
vertex(98.18, 58.57);
vertex(96.33, 55.12);
vertex(93.80, 53.85);
vertex(91.26, 52.58);
vertex(84.35, 51.66);
vertex(77.43, 52.58);
vertex(72.37, 55.12);
vertex(70.51, 58.57);
vertex(72.37, 62.03);
endpolygon();
color(iconcolor);

bgnpolygon();
vertex(77.18, 81.97);
vertex(80.96, 81.47);
vertex(81.10, 56.87);
vertex(77.32, 57.38);
endpolygon();
color(0xFFFFFF0A);

bgnpolygon();
vertex(70.40, 87.95);
vertex(72.25, 84.49);
vertex(72.25, 59.91);
vertex(70.40, 63.36);
endpolygon();
color(iconcolor);

bgnpolygon();
vertex(72.25, 84.49);
vertex(77.32, 81.96);
vertex(77.32, 57.38);
vertex(72.25, 59.91);
endpolygon();


// No color() call comes between this strip and the one before it, so this strip is also filled
// with iconcolor.
bgnpolygon();
vertex(80.96, 81.47);
vertex(84.23, 81.03);
vertex(84.23, 56.45);
vertex(81.10, 56.87);
endpolygon();
color(0xFFFFFF0A);

bgnpolygon();
vertex(84.23, 81.03);
vertex(91.15, 81.96);
vertex(91.15, 57.38);
vertex(84.23, 56.45);
endpolygon();
// Java hex literals ignore case, so 0xFffffF7A is the same value as 0xFFFFFF7A.
color(0xFffffF7A);

bgnpolygon();
vertex(91.15, 81.96);
vertex(96.21, 84.49);
vertex(96.21, 59.91);
vertex(91.15, 57.38);
endpolygon();
color(0xfffffF12);

bgnpolygon();
vertex(96.21, 84.49);
vertex(98.07, 87.95);
vertex(98.07, 63.36);
vertex(96.21, 59.91);
endpolygon();

color(iconcolor);

// Top cap spanning y 81.03–94.86; its lower points repeat the strips' top corners, which joins cap
// to body.
bgnoutlinepolygon();
vertex(77.32, 93.94);
vertex(84.23, 94.86);
vertex(91.15, 93.94);
vertex(96.21, 91.41);
vertex(98.07, 87.95);
vertex(96.21, 84.49);
vertex(93.68, 83.22);
vertex(91.15, 81.96);
vertex(84.23, 81.03);
vertex(77.32, 81.96);
vertex(72.25, 84.49);
vertex(70.40, 87.95);
vertex(72.25, 91.41);
endoutlinepolygon(0);


color(0x00000000);

// Open arc for the front of the base, from (98.07, 63.36) to (70.40, 63.36); the back half is not
// drawn.
bgnline();
vertex(98.07, 63.36);
vertex(96.21, 59.91);
vertex(93.68, 58.64);
vertex(91.15, 57.38);
vertex(84.23, 56.45);
vertex(77.32, 57.38);
vertex(72.25, 59.91);
vertex(70.40, 63.36);
endline();

/* Left outline */
bgnline();
vertex(70.40, 87.95);
vertex(70.40, 63.36);
endline();

/* Right outline */
bgnline();
vertex(98.07, 63.36);
vertex(98.07, 87.95);
endline();

/* Bottom midbar */
bgnline();
// The band is the base arc raised by 11.55 (63.36 → 74.91, 56.45 → 68.00); each cylinder here gets
// only this one band.
vertex(98.07, 74.91);
vertex(96.21, 71.46);
vertex(93.68, 70.19);
vertex(91.15, 68.92);
vertex(84.23, 68.00);
vertex(77.32, 68.92);
vertex(72.25, 71.46);
vertex(70.40, 74.91);
endline();





// Second cylinder, x 38.85–73.72 and centered on 56.29; its right edge at 73.72 passes the first
// cylinder's left edge at 70.40, so it is drawn over that 3.32-wide strip.
color(8);

bgnpolygon();
vertex(47.72, 45.49);
vertex(56.44, 46.65);
vertex(65.15, 45.49);
vertex(71.53, 42.30);
vertex(73.87, 37.94);
vertex(71.53, 33.59);
vertex(68.34, 31.98);
vertex(65.15, 30.39);
vertex(56.44, 29.23);
vertex(47.72, 30.39);
vertex(41.34, 33.59);
vertex(39.00, 37.94);
vertex(41.34, 42.30);
endpolygon();
color(iconcolor);

bgnpolygon();
vertex(47.40, 67.42);
vertex(52.17, 66.79);
vertex(52.34, 35.80);
vertex(47.57, 36.43);
endpolygon();
color(0xFFFFFF0A);

bgnpolygon();
vertex(38.85, 74.95);
vertex(41.19, 70.60);
vertex(41.19, 39.62);
vertex(38.85, 43.98);
endpolygon();
color(iconcolor);

bgnpolygon();
vertex(41.19, 70.60);
vertex(47.57, 67.41);
vertex(47.57, 36.43);
vertex(41.19, 39.62);
endpolygon();


// Again reuses iconcolor from the strip before, because no color() call intervenes.
bgnpolygon();
vertex(52.17, 66.79);
vertex(56.29, 66.24);
vertex(56.29, 35.27);
vertex(52.34, 35.80);
endpolygon();
color(0xFFFFFF0A);

bgnpolygon();
vertex(56.29, 66.24);
vertex(65.00, 67.41);
vertex(65.00, 36.43);
vertex(56.29, 35.27);
endpolygon();
color(0xffffFF7A);

bgnpolygon();
vertex(65.00, 67.41);
vertex(71.38, 70.60);
vertex(71.38, 39.62);
vertex(65.00, 36.43);
endpolygon();
color(0xfffffF12);

bgnpolygon();
vertex(71.38, 70.60);
vertex(73.72, 74.95);
vertex(73.72, 43.98);
vertex(71.38, 39.62);
endpolygon();

color(iconcolor);

bgnoutlinepolygon();
vertex(47.57, 82.50);
vertex(56.29, 83.67);
vertex(65.00, 82.50);
vertex(71.38, 79.31);
vertex(73.72, 74.95);
vertex(71.38, 70.60);
vertex(68.19, 69.00);
vertex(65.00, 67.41);
vertex(56.29, 66.24);
vertex(47.57, 67.41);
vertex(41.19, 70.60);
vertex(38.85, 74.95);
vertex(41.19, 79.31);
endoutlinepolygon(0);


color(0x00000000);

bgnline();
vertex(73.72, 43.98);
vertex(71.38, 39.62);
vertex(68.19, 38.03);
vertex(65.00, 36.43);
vertex(56.29, 35.27);
vertex(47.57, 36.43);
vertex(41.19, 39.62);
vertex(38.85, 43.98);
endline();

/* Left outline */
bgnline();
vertex(38.85, 74.95);
vertex(38.85, 43.98);
endline();

/* Right outline */
bgnline();
vertex(73.72, 43.98);
vertex(73.72, 74.95);
endline();

/* Bottom midbar */
bgnline();
// The band is the base arc raised by 15.33 (43.98 → 59.31, 35.27 → 50.60).
vertex(73.72, 59.31);
vertex(71.38, 54.96);
vertex(68.19, 53.36);
vertex(65.00, 51.76);
vertex(56.29, 50.60);
vertex(47.57, 51.76);
vertex(41.19, 54.96);
vertex(38.85, 59.31);
endline();



// Third and widest cylinder, x 1.94–42.91 and centered on 22.43 (22.43 − 1.94 = 20.49); it
// overlaps the second from x 38.85 to 42.91 and is drawn last over that span.
color(8);

bgnpolygon();
vertex(12.36, 20.71);
vertex(22.60, 22.08);
vertex(32.83, 20.71);
vertex(40.33, 16.95);
vertex(43.08, 11.83);
vertex(40.33, 6.72);
vertex(36.59, 4.84);
vertex(32.83, 2.97);
vertex(22.60, 1.60);
vertex(12.36, 2.97);
vertex(4.86, 6.72);
vertex(2.11, 11.83);
vertex(4.86, 16.95);
endpolygon();
color(iconcolor);

bgnpolygon();
vertex(11.98, 46.48);
vertex(17.59, 45.74);
vertex(17.78, 9.32);
vertex(12.19, 10.06);
endpolygon();
color(0xFFFFFF0A);

bgnpolygon();
vertex(1.94, 55.33);
vertex(4.69, 50.21);
vertex(4.69, 13.81);
vertex(1.94, 18.93);
endpolygon();
color(iconcolor);

bgnpolygon();
vertex(4.69, 50.21);
vertex(12.19, 46.46);
vertex(12.19, 10.06);
vertex(4.69, 13.81);
endpolygon();


// Filled with iconcolor left over from the previous strip, the same as in the other two cylinders.
bgnpolygon();
vertex(17.59, 45.74);
vertex(22.43, 45.09);
vertex(22.43, 8.70);
vertex(17.78, 9.32);
endpolygon();
color(0xFFFFFF0A);

bgnpolygon();
vertex(22.43, 45.09);
vertex(32.66, 46.46);
vertex(32.66, 10.06);
vertex(22.43, 8.70);
endpolygon();
color(0xffffFF7A);

bgnpolygon();
vertex(32.66, 46.46);
vertex(40.16, 50.21);
vertex(40.16, 13.81);
vertex(32.66, 10.06);
endpolygon();
color(0xfffffF12);

bgnpolygon();
vertex(40.16, 50.21);
vertex(42.91, 55.33);
vertex(42.91, 18.93);
vertex(40.16, 13.81);
endpolygon();

color(iconcolor);

bgnoutlinepolygon();
vertex(12.19, 64.20);
vertex(22.43, 65.57);
vertex(32.66, 64.20);
vertex(40.16, 60.45);
vertex(42.91, 55.33);
vertex(40.16, 50.21);
vertex(36.42, 48.33);
vertex(32.66, 46.46);
vertex(22.43, 45.09);
vertex(12.19, 46.46);
vertex(4.69, 50.21);
vertex(1.94, 55.33);
vertex(4.69, 60.45);
endoutlinepolygon(0);


color(0x00000000);

bgnline();
vertex(42.91, 18.93);
vertex(40.16, 13.81);
vertex(36.42, 11.94);
vertex(32.66, 10.06);
vertex(22.43, 8.70);
vertex(12.19, 10.06);
vertex(4.69, 13.81);
vertex(1.94, 18.93);
endline();

/* Left outline */
bgnline();
vertex(1.94, 55.33);
vertex(1.94, 18.93);
endline();

/* Right outline */
bgnline();
vertex(42.91, 18.93);
vertex(42.91, 55.33);
endline();

/* Bottom midbar */
bgnline();
// The band is the base arc raised by 17.90 (18.93 → 36.83, 8.70 → 26.60); the offset grows with
// cylinder size (11.55, 15.33, 17.90).
vertex(42.91, 36.83);
vertex(40.16, 31.72);
vertex(36.42, 29.84);
vertex(32.66, 27.97);
vertex(22.43, 26.60);
vertex(12.19, 27.97);
vertex(4.69, 31.72);
vertex(1.94, 36.83);
endline();




}
}
