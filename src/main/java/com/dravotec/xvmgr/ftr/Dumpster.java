/*
 * Draws a fixed vector figure in one of two variants chosen from the "enabled" attribute: include0
 * gives the normal look and include1 the alternate one. Both variants first paint the same base
 * quad, three small outlined shapes, main body fill and edge lines. They then differ in line
 * colour, in the colour and paint order of one extra polygon, and in how the top pieces are split
 * into fills and outlines. The geometry is fixed; only the inherited iconcolor and the attribute
 * change what is drawn.
 */
package com.dravotec.xvmgr.ftr;

import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.util.Attribute;

public class  Dumpster
   extends FtrIcon
{
   protected void
   draw()
   {
      // The alternate drawing is used only when "enabled" is set to false.
      final Attribute enabled = get("enabled");
      // A missing attribute counts as enabled, so include1 runs only when the attribute is present
      // and false.
      if ((enabled == null) || (enabled.booleanValue() == true))
         include0();
      else
         include1();
   }

   /**
    * Shapes are painted in order, so each one covers those drawn before it where they meet.
    */
   protected void
   include0()
   {
      // c0 and c4 are passed to color() as given; z goes to each endoutlinepolygon call and, at 0,
      // matches the color(0) used for the lines.
      int c0 = 8;
      int c4 = 14;
      int z = 0;

      color(c0);

      // Base quad spanning x 21.96 to 96.18 and y 0 to 37.11; the body fill drawn later covers
      // most of it.
      bgnpolygon();
      vertex(48.76, 0.00);
      vertex(21.96, 13.40);
      vertex(71.03, 37.11);
      vertex(96.18, 24.23);
      endpolygon();

      color(iconcolor);

      // Three small outlined polygons (12, 15 and 10 points) come before the body fill, so the
      // fill covers whatever part of each lies inside the body outline.
      bgnoutlinepolygon();
      vertex(95.77, 34.95);
      vertex(96.39, 33.61);
      vertex(96.49, 32.06);
      vertex(96.08, 30.72);
      vertex(95.46, 29.59);
      vertex(94.12, 28.45);
      vertex(92.58, 27.83);
      vertex(91.23, 27.63);
      vertex(90.00, 27.83);
      vertex(88.76, 28.35);
      vertex(87.73, 29.28);
      vertex(87.01, 30.31);
      endoutlinepolygon(z);

      bgnoutlinepolygon();
      vertex(52.89, 13.09);
      vertex(53.40, 11.44);
      vertex(53.30, 9.69);
      vertex(52.58, 7.83);
      vertex(51.55, 6.70);
      vertex(50.51, 5.98);
      vertex(49.28, 5.46);
      vertex(47.94, 5.46);
      vertex(46.39, 5.67);
      vertex(45.26, 6.29);
      vertex(44.33, 7.22);
      vertex(43.50, 8.56);
      vertex(43.30, 10.00);
      vertex(43.30, 11.55);
      vertex(43.81, 12.89);
      endoutlinepolygon(z);

      bgnoutlinepolygon();
      vertex(31.44, 18.97);
      vertex(30.21, 17.53);
      vertex(28.76, 16.60);
      vertex(27.11, 16.29);
      vertex(25.05, 16.70);
      vertex(23.50, 17.63);
      vertex(22.47, 18.66);
      vertex(21.75, 20.31);
      vertex(22.06, 22.06);
      vertex(22.58, 23.40);
      endoutlinepolygon(z);

      // Main body in iconcolor, from 47.73,10.31 at the bottom to 70.00,81.96 at the top.
      bgnpolygon();
      vertex(47.73, 10.31);
      vertex(21.86, 23.92);
      vertex(21.86, 39.17);
      vertex(21.86, 58.25);
      vertex(70.00, 81.96);
      vertex(96.18, 59.28);
      vertex(96.18, 50.10);
      vertex(96.18, 34.95);
      endpolygon();

      //--------------------------------------------------------------------

      color(0);

      // This polyline traces the left face and leaves the x 47.73 edge open between y 20.62 and
      // 27.32, then turns off to 60.10,33.71.
      bgnline();
      vertex(47.73, 20.62);
      vertex(47.73, 10.31);
      vertex(21.86, 23.92);
      vertex(21.86, 32.78);
      vertex(21.86, 39.17);
      vertex(21.86, 58.25);
      vertex(47.73, 36.70);
      vertex(47.73, 27.32);
      vertex(60.10, 33.71);
      endline();

      // Right face: from the front corner 47.73,36.70 up to 96.18,59.28, down the right side and
      // back to the bottom point 47.73,10.31.
      bgnline();
      vertex(47.73, 36.70);
      vertex(96.18, 59.28);
      vertex(96.18, 34.95);
      vertex(47.73, 10.31);
      endline();

      bgnline();
      // Short stroke across the right face, from its right edge at y 44.12 to 79.07,35.57.
      vertex(96.18, 44.12);
      vertex(79.07, 35.57);
      endline();

      //--------------------------------------------------------------------

      color(iconcolor);

      // Eight-point shape on the left face, outlined here and then given two inner strokes in
      // colour 0.
      bgnoutlinepolygon();
      vertex(39.79, 28.25);
      vertex(35.67, 25.98);
      vertex(27.53, 30.00);
      vertex(27.53, 38.45);
      vertex(31.24, 40.62);
      vertex(39.79, 36.49);
      vertex(35.67, 34.33);
      vertex(35.67, 30.51);
      endoutlinepolygon(z);

      color(0);

      bgnline();
      vertex(35.67, 31.55);
      vertex(35.67, 27.01);
      endline();

      bgnline();
      vertex(27.53, 38.45);
      vertex(35.67, 34.33);
      endline();

      //--------------------------------------------------------------------

      color(iconcolor);

      // The two top pieces meet at 46.49,70.31; the second reaches y 100.00, the figure's highest
      // point, and the stroke after it divides that piece along 10.00,82.47 to 33.61,94.22.
      bgnoutlinepolygon();
      vertex(46.49, 70.31);
      vertex(69.90, 81.96);
      vertex(97.01, 58.66);
      vertex(97.01, 55.57);
      vertex(73.19, 44.43);
      vertex(73.19, 47.52);
      endoutlinepolygon(z);

      bgnoutlinepolygon();
      vertex(21.86, 58.25);
      vertex(10.00, 82.47);
      vertex(13.51, 88.55);
      vertex(37.01, 100.00);
      vertex(33.61, 94.22);
      vertex(46.49, 70.31);
      endoutlinepolygon(z);

      color(0);

      bgnline();
      vertex(10.00, 82.47);
      vertex(33.61, 94.22);
      endline();

      //--------------------------------------------------------------------

      color(c4);

      // Drawn last, from the front corner 47.73,36.70 to 72.40,48.20, so nothing else covers it.
      bgnoutlinepolygon();
      vertex(47.73, 36.70);
      vertex(37.11, 45.67);
      vertex(39.07, 55.77);
      vertex(45.98, 57.63);
      vertex(51.24, 66.25);
      vertex(72.40, 48.20);
      endoutlinepolygon(z);
   }

   /**
    * Repeats include0 unchanged up to the body fill, then uses z wherever include0 uses colour 0.
    * It draws a wider polygon in -248 before the top pieces instead of the c4 polygon after them,
    * and rebuilds the top pieces from plain fills plus separate outlines.
    */
   protected void
   include1()
   {
      int c0 = 8;
      // z is both the outline argument and the line colour in this variant, so changing it alters
      // both at once.
      int z = -136;

      color(c0);

      bgnpolygon();
      vertex(48.76, 0.00);
      vertex(21.96, 13.40);
      vertex(71.03, 37.11);
      vertex(96.18, 24.23);
      endpolygon();

      color(iconcolor);

      bgnoutlinepolygon();
      vertex(95.77, 34.95);
      vertex(96.39, 33.61);
      vertex(96.49, 32.06);
      vertex(96.08, 30.72);
      vertex(95.46, 29.59);
      vertex(94.12, 28.45);
      vertex(92.58, 27.83);
      vertex(91.23, 27.63);
      vertex(90.00, 27.83);
      vertex(88.76, 28.35);
      vertex(87.73, 29.28);
      vertex(87.01, 30.31);
      endoutlinepolygon(z);

      bgnoutlinepolygon();
      vertex(52.89, 13.09);
      vertex(53.40, 11.44);
      vertex(53.30, 9.69);
      vertex(52.58, 7.83);
      vertex(51.55, 6.70);
      vertex(50.51, 5.98);
      vertex(49.28, 5.46);
      vertex(47.94, 5.46);
      vertex(46.39, 5.67);
      vertex(45.26, 6.29);
      vertex(44.33, 7.22);
      vertex(43.50, 8.56);
      vertex(43.30, 10.00);
      vertex(43.30, 11.55);
      vertex(43.81, 12.89);
      endoutlinepolygon(z);

      bgnoutlinepolygon();
      vertex(31.44, 18.97);
      vertex(30.21, 17.53);
      vertex(28.76, 16.60);
      vertex(27.11, 16.29);
      vertex(25.05, 16.70);
      vertex(23.50, 17.63);
      vertex(22.47, 18.66);
      vertex(21.75, 20.31);
      vertex(22.06, 22.06);
      vertex(22.58, 23.40);
      endoutlinepolygon(z);

      bgnpolygon();
      vertex(47.73, 10.31);
      vertex(21.86, 23.92);
      vertex(21.86, 39.17);
      vertex(21.86, 58.25);
      vertex(70.00, 81.96);
      vertex(96.18, 59.28);
      vertex(96.18, 50.10);
      vertex(96.18, 34.95);
      endpolygon();

      //--------------------------------------------------------------------

      color(z);

      bgnline();
      vertex(47.73, 20.62);
      vertex(47.73, 10.31);
      vertex(21.86, 23.92);
      vertex(21.86, 32.78);
      vertex(21.86, 39.17);
      vertex(21.86, 58.25);
      vertex(47.73, 36.70);
      vertex(47.73, 27.32);
      vertex(60.10, 33.71);
      endline();

      bgnline();
      vertex(47.73, 36.70);
      vertex(96.18, 59.28);
      vertex(96.18, 34.95);
      vertex(47.73, 10.31);
      endline();

      bgnline();
      vertex(96.18, 44.12);
      vertex(79.07, 35.57);
      endline();

      //--------------------------------------------------------------------

      color(iconcolor);

      bgnoutlinepolygon();
      vertex(39.79, 28.25);
      vertex(35.67, 25.98);
      vertex(27.53, 30.00);
      vertex(27.53, 38.45);
      vertex(31.24, 40.62);
      vertex(39.79, 36.49);
      vertex(35.67, 34.33);
      vertex(35.67, 30.51);
      endoutlinepolygon(z);

      color(z);

      bgnline();
      vertex(35.67, 31.55);
      vertex(35.67, 27.01);
      endline();

      bgnline();
      vertex(27.53, 38.45);
      vertex(35.67, 34.33);
      endline();

      //--------------------------------------------------------------------

      color(-248);

      // Wider than include0's c4 polygon (reaching x 86.92 against 72.40) and drawn before the top
      // pieces, so they paint over the part of it that runs under them.
      bgnoutlinepolygon();
      vertex(47.73, 36.70);
      vertex(37.11, 45.67);
      vertex(39.07, 55.77);
      vertex(45.98, 57.63);
      vertex(53.92, 70.10);
      vertex(81.03, 58.35);
      vertex(86.92, 54.97);
      endoutlinepolygon(z);

      //--------------------------------------------------------------------

      color(iconcolor);

      // Filled version of the first top piece without its lower points 97.01,55.57 and
      // 73.19,44.43; those go into the strip filled further down, and the closed line at the end
      // restores the full outline.
      bgnpolygon();
      vertex(46.49, 70.31);
      vertex(69.90, 81.96);
      vertex(97.01, 58.66);
      vertex(73.19, 47.52);
      endpolygon();

      // The second top piece is split in two: this four-point part, and the strip reaching y
      // 100.00 that is drawn after the stroke.
      bgnoutlinepolygon();
      vertex(21.86, 58.25);
      vertex(10.00, 82.47);
      vertex(33.61, 94.22);
      vertex(46.49, 70.31);
      endoutlinepolygon(z);

      color(z);

      bgnline();
      vertex(10.00, 82.47);
      vertex(33.61, 94.22);
      endline();

      //--------------------------------------------------------------------

      color(iconcolor);

      bgnoutlinepolygon();
      vertex(10.00, 82.47);
      vertex(13.51, 88.55);
      vertex(37.01, 100.00);
      vertex(33.61, 94.22);
      endoutlinepolygon(z);

      bgnpolygon();
      vertex(97.01, 58.66);
      vertex(97.01, 55.57);
      vertex(73.19, 44.43);
      vertex(73.19, 47.52);
      endpolygon();

      //--------------------------------------------------------------------

      color(z);

      // Drawn last so this outline sits over both fills; it repeats the six points that include0
      // outlines in a single call.
      bgnclosedline();
      vertex(46.49, 70.31);
      vertex(69.90, 81.96);
      vertex(97.01, 58.66);
      vertex(97.01, 55.57);
      vertex(73.19, 44.43);
      vertex(73.19, 47.52);
      endclosedline();
   }
}
