/*
 * Draws a fixed vector figure of three stacked column shapes, each built from the same sequence of
 * calls at a different position and size, using drawing calls inherited from FtrIcon. draw hands
 * off to include0, which paints the top-right group first and the bottom-left group last. Later
 * groups overlap earlier ones, so each one paints over the group before it. Within a group the
 * order is base polygon, vertical bands, top ring, then lines in colour 0, so each step covers the
 * edges of the one before.
 */
package com.dravotec.xvmgr.ftr;

import com.dravotec.sysadm.ui.FtrIcon;

public class Disks
   extends FtrIcon
{
   /**
    * The geometry never varies; only the fills set to the inherited iconcolor follow whatever
    * value that field holds when this runs.
    */
   protected void
   draw()
   {
      include0();
   }

   /**
    * All coordinates fall between 1.60 and 98.18, so the figure fits a 0-to-100 box; the three
    * groups repeat one template, scaled and moved.
    */
   protected void
   include0()
   {
      // Colour values are passed to color() as given: c0 fills the base polygons, c1, c3 and c5
      // shade some bands, and z is the argument every endoutlinepolygon call receives.
      int c0 = 8;
      int c1 = -246;
      int c3 = -134;
      int c5 = -238;
      int z = 0;

      color(c0);

      // Thirteen-point ring centred at x 84.35, spanning y 51.66 to 65.49; drawn first so the
      // bands, whose bottoms reach down to y 56.45, cover its upper part.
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

      // Bands run left to right across x 70.40 to 98.07; this one, x 77.18 to 81.10, is laid down
      // before its neighbours, which then overlap it along 77.32 and 80.96.
      bgnpolygon();
      vertex(77.18, 81.97);
      vertex(80.96, 81.47);
      vertex(81.10, 56.87);
      vertex(77.32, 57.38);
      endpolygon();

      color(c1);

      // Each band is 24.58 tall (84.49 - 59.91); top and bottom follow the ring's curve, so this
      // outermost band starts 3.46 higher than the next one in.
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

      bgnpolygon();
      vertex(80.96, 81.47);
      vertex(84.23, 81.03);
      vertex(84.23, 56.45);
      vertex(81.10, 56.87);
      endpolygon();

      color(c1);

      bgnpolygon();
      vertex(84.23, 81.03);
      vertex(91.15, 81.96);
      vertex(91.15, 57.38);
      vertex(84.23, 56.45);
      endpolygon();

      color(c3);

      bgnpolygon();
      vertex(91.15, 81.96);
      vertex(96.21, 84.49);
      vertex(96.21, 59.91);
      vertex(91.15, 57.38);
      endpolygon();

      color(c5);

      bgnpolygon();
      vertex(96.21, 84.49);
      vertex(98.07, 87.95);
      vertex(98.07, 63.36);
      vertex(96.21, 59.91);
      endpolygon();

      color(iconcolor);

      // Same 13-point layout as the base ring; its lower points (84.49, 81.96, 81.03) match the
      // band tops, and drawing it after the bands closes the column over their upper ends.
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
      endoutlinepolygon(z);

      // Lines in colour 0 come last so they stay on top of every fill in this group.
      color(0);

      // Bottom curve, traced right to left along the band bottoms.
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

      bgnline();
      // The side edges join the bottom curve to the top ring, at y 63.36 and 87.95 on both sides.
      vertex(70.40, 87.95);
      vertex(70.40, 63.36);
      endline();

      bgnline();
      vertex(98.07, 63.36);
      vertex(98.07, 87.95);
      endline();

      bgnline();
      // Middle curve is the bottom curve raised by 11.55 at every point, e.g. 56.45 to 68.00 at x
      // 84.23.
      vertex(98.07, 74.91);
      vertex(96.21, 71.46);
      vertex(93.68, 70.19);
      vertex(91.15, 68.92);
      vertex(84.23, 68.00);
      vertex(77.32, 68.92);
      vertex(72.25, 71.46);
      vertex(70.40, 74.91);
      endline();

      //------------------------------------------

      color(c0);

      // Second group: the same template moved left and down and scaled up, so its columns are
      // 30.97 tall (74.95 - 43.98) against 24.59 for the first.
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

      color(c1);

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

      bgnpolygon();
      vertex(52.17, 66.79);
      vertex(56.29, 66.24);
      vertex(56.29, 35.27);
      vertex(52.34, 35.80);
      endpolygon();

      color(c1);

      bgnpolygon();
      vertex(56.29, 66.24);
      vertex(65.00, 67.41);
      vertex(65.00, 36.43);
      vertex(56.29, 35.27);
      endpolygon();

      color(c3);

      bgnpolygon();
      vertex(65.00, 67.41);
      vertex(71.38, 70.60);
      vertex(71.38, 39.62);
      vertex(65.00, 36.43);
      endpolygon();

      color(c5);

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
      endoutlinepolygon(z);

      color(0);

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

      bgnline();
      vertex(38.85, 74.95);
      vertex(38.85, 43.98);
      endline();

      bgnline();
      vertex(73.72, 43.98);
      vertex(73.72, 74.95);
      endline();

      bgnline();
      // Middle curve offset in this group is 15.33 (43.98 to 59.31).
      vertex(73.72, 59.31);
      vertex(71.38, 54.96);
      vertex(68.19, 53.36);
      vertex(65.00, 51.76);
      vertex(56.29, 50.60);
      vertex(47.57, 51.76);
      vertex(41.19, 54.96);
      vertex(38.85, 59.31);
      endline();

      //-------------------------------------------

      color(c0);

      // Third and largest group, 36.40 tall (55.33 - 18.93); drawn last, so it covers the middle
      // group where they meet.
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

      color(c1);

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

      bgnpolygon();
      vertex(17.59, 45.74);
      vertex(22.43, 45.09);
      vertex(22.43, 8.70);
      vertex(17.78, 9.32);
      endpolygon();

      color(c1);

      bgnpolygon();
      vertex(22.43, 45.09);
      vertex(32.66, 46.46);
      vertex(32.66, 10.06);
      vertex(22.43, 8.70);
      endpolygon();

      color(c3);

      bgnpolygon();
      vertex(32.66, 46.46);
      vertex(40.16, 50.21);
      vertex(40.16, 13.81);
      vertex(32.66, 10.06);
      endpolygon();

      color(c5);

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
      endoutlinepolygon(z);

      color(0);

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

      bgnline();
      vertex(1.94, 55.33);
      vertex(1.94, 18.93);
      endline();

      bgnline();
      vertex(42.91, 18.93);
      vertex(42.91, 55.33);
      endline();

      bgnline();
      // Middle curve raised by 17.90 here (18.93 to 36.83).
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
