package com.dravotec.xvmgr.ftr;
import com.dravotec.sysadm.ui.FtrIcon;

/*
 * Drawing routines that paint the shapes of a volume icon using polygon,
 * outline and line primitives.
 */
public class VolumeElement extends FtrIcon
{
   /**
    * Paints two upright shapes side by side, a thin one at x 7.5 to 36.51 and a wide one at x
    * 51.94 to 93.07, each as colored side strips, a top cap and black edges. Strips that touch
    * share their x edges exactly.
    */
   protected void include25 ()
   {

      color(8);
      bgnpolygon();
      vertex(11.87, 40.15);
      vertex(20.07, 41.25);
      vertex(28.28, 40.15);
      vertex(34.29, 37.13);
      vertex(36.51, 33.03);
      vertex(34.29, 28.93);
      vertex(31.29, 27.41);
      vertex(28.28, 25.92);
      vertex(20.31, 24.82);
      vertex(11.87, 25.92);
      vertex(7.50, 28.26);
      vertex(7.50, 37.89);
      endpolygon();

      // The side strips meet at x 11.87, 20.07, 28.28 and 34.30. The cap outline at 73 and the
      // bottom edge at 91 reuse these corner points, so moving a strip edge means changing all
      // three lists.
      color(-118);
      bgnpolygon();
      vertex(11.87, 64.16);
      vertex(20.07, 63.04);
      vertex(20.07, 33.85);
      vertex(11.87, 34.95);
      endpolygon();

      color(iconcolor);
      bgnpolygon();
      vertex(7.50, 66.25);
      vertex(11.87, 64.16);
      vertex(11.87, 34.95);
      vertex(7.50, 37.28);
      endpolygon();

      color(-230);
      bgnpolygon();
      vertex(20.07, 63.04);
      vertex(28.28, 64.16);
      vertex(28.28, 34.95);
      vertex(20.07, 33.85);
      endpolygon();


      color(-134);
      bgnpolygon();
      vertex(28.28, 64.16);
      vertex(34.30, 67.15);
      vertex(34.30, 37.95);
      vertex(28.28, 34.95);
      endpolygon();

      color(-238);
      bgnpolygon();
      vertex(34.30, 67.15);
      vertex(36.51, 71.26);
      vertex(36.51, 42.06);
      vertex(34.30, 37.95);
      endpolygon();


      color(iconcolor);
      bgnoutlinepolygon();
      vertex(29.35, 77.17);
      vertex(34.30, 75.36);
      vertex(36.51, 71.26);
      vertex(34.30, 67.15);
      vertex(31.29,  65.64);
      vertex(28.28, 64.16);
      vertex(20.07, 63.04);
      vertex(11.87, 64.16);
      vertex(7.50, 66.25);
      endoutlinepolygon(0);

      // The black edges come after the fills they border. Moving them earlier would let a later
      // fill paint over them.
      color(0);
      bgnline();
      vertex(36.51, 42.06);
      vertex(36.51, 71.26);
      endline();

      bgnline();
      vertex(36.51, 42.06);
      vertex(34.30, 37.95);
      vertex(31.29, 36.45);
      vertex(28.28, 34.95);
      vertex(20.07, 33.85);
      vertex(11.87, 34.95);
      vertex(7.50, 37.28);
      endline();

      // This filled block at the base is drawn before the wide shape's strips, so those strips
      // cover the part of it that they overlap.
      color(8);
      bgnpolygon();
      vertex(62.56, 19.82);
      vertex(72.50, 21.15);
      vertex(82.44, 19.82);
      vertex(89.73, 16.17);
      vertex(92.40, 11.18);
      vertex(89.73, 6.23);
      vertex(86.09, 4.40);
      vertex(82.44, 2.58);
      vertex(72.50, 1.25);
      vertex(62.56, 2.58);
      vertex(55.27, 6.23);
      vertex(52.60, 11.18);
      vertex(55.27, 16.17);
      endpolygon();

      // This is a slanted four-sided frame from (7.5, 1.25) to (72.5, 98.75). It is drawn after
      // the thin shape and before the wide one, so only the wide shape's fills can cover it.
      color(0);
      bgnclosedline();
      vertex(7.50, 66.25);
      vertex(7.50, 1.25);
      vertex(72.50, 33.75);
      vertex(72.50, 98.75);
      endclosedline();

      color(iconcolor);
      bgnpolygon();
      vertex(62.02, 48.93);
      vertex(67.63, 48.18);
      vertex(67.85, 11.50);
      vertex(62.24, 12.24);
      endpolygon();

      color(-246);
      bgnpolygon();
      vertex(51.94, 57.67);
      vertex(54.70, 52.54);
      vertex(54.70, 16.01);
      vertex(51.94, 21.16);
      endpolygon();

      color(-118);
      bgnpolygon();
      vertex(54.70, 52.54);
      vertex(62.24, 48.79);
      vertex(62.24, 12.24);
      vertex(54.70, 16.01);
      endpolygon();

      color(-246);
      bgnpolygon();
      vertex(67.63, 48.06);
      vertex(72.50, 47.39);
      vertex(72.50, 10.87);
      vertex(67.85, 11.50);
      endpolygon();

      color(-230);
      bgnpolygon();
      vertex(72.50, 47.39);
      vertex(82.77, 48.79);
      vertex(82.77, 12.24);
      vertex(72.50, 10.87);
      endpolygon();

      color(-134);
      bgnpolygon();
      vertex(82.77, 48.79);
      vertex(90.30, 52.54);
      vertex(90.30, 16.01);
      vertex(82.77, 12.24);
      endpolygon();

      color(-238);
      bgnpolygon();
      vertex(90.30, 52.54);
      vertex(93.07, 57.67);
      vertex(93.07, 21.16);
      vertex(90.30, 16.01);
      endpolygon();

      color(iconcolor);
      // The cap's lower edge follows the strips' top corners (54.70, 62.24, 72.51, 82.77, 90.30).
      // Its two end points at x 51.94 and 93.06 match the tops of the side lines at 212 and 217.
      bgnoutlinepolygon();
      vertex(62.24, 66.56);
      vertex(72.51, 67.94);
      vertex(82.77, 66.56);
      vertex(90.30, 62.80);
      vertex(93.06, 57.67);
      vertex(90.30, 52.52);
      vertex(86.54, 50.64);
      vertex(82.77, 48.76);
      vertex(72.51, 47.39);
      vertex(62.24, 48.76);
      vertex(54.70, 52.52);
      vertex(51.94, 57.67);
      vertex(54.70, 62.80);
      endoutlinepolygon(0);

      color(0);
      bgnline();
      vertex(93.07, 21.16);
      vertex(90.30, 16.01);
      vertex(86.54, 14.14);
      vertex(82.77, 12.24);
      vertex(72.50, 10.87);
      vertex(62.24, 12.24);
      vertex(54.70, 16.01);
      vertex(51.94, 21.16);
      endline();

      bgnline();
      vertex(51.94, 57.67);
      vertex(51.94, 21.16);
      endline();

      bgnline();
      vertex(93.07, 21.16);
      vertex(93.07, 57.67);
      endline();

      // This block and the line after it are identical in include26, so they stay in the same
      // place in both drawings.
      color(-34);
      bgnoutlinepolygon();
      vertex(85.00, 92.50);
      vertex(85.00, 75.00);
      vertex(97.50, 81.25);
      vertex(97.50, 98.75);
      endoutlinepolygon(0);

      color(-51);
      bgnline();
      vertex(91.09, 84.27);
      vertex(91.09, 90.94);
      endline();
   }

   /**
    * Paints two copies of one shape stacked on top of each other. The upper copy is the lower one
    * moved up by exactly 35 units, for example 35.81 to 70.81 and 65.00 to 100.00, so an edit to
    * one copy must be repeated on the other with that offset.
    */
   protected void include26 ()
   {
      color(8);
      bgnpolygon();
      vertex(28.48, 30.81);
      vertex(45.00, 33.01);
      vertex(61.49, 30.81);
      vertex(73.59, 24.76);
      vertex(78.02, 16.50);
      vertex(73.59, 8.26);
      vertex(61.49, 2.21);
      vertex(45.00, 0.00);
      vertex(28.48, 2.21);
      vertex(16.39, 8.26);
      vertex(11.97, 16.50);
      vertex(16.39, 24.76);
      endpolygon();


      color(iconcolor);
      bgnpolygon();
      vertex(29.36, 35.81);
      vertex(45.00, 33.71);
      vertex(45.06, 13.10);
      vertex(29.56, 15.17);
      endpolygon();


      color(-246);
      bgnpolygon();
      vertex(13.00, 50.02);
      vertex(17.90, 41.54);
      vertex(18.21, 20.85);
      vertex(13.00, 29.53);
      endpolygon();

      color(-118);
      bgnpolygon();
      vertex(17.90, 41.54);
      vertex(29.36, 35.81);
      vertex(29.56, 15.17);
      vertex(18.21, 20.85);
      endpolygon();


      color(-230);
      bgnpolygon();
      vertex(45.00, 33.71);
      vertex(60.63, 35.81);
      vertex(60.55, 15.17);
      vertex(45.06, 13.10);
      endpolygon();



      color(-134);
      bgnpolygon();
      vertex(60.63, 35.81);
      vertex(72.09, 41.54);
      vertex(71.90, 20.85);
      vertex(60.55, 15.17);
      endpolygon();

      color(-238);
      bgnpolygon();
      vertex(72.09, 41.54);
      vertex(77.00, 50.02);
      vertex(77.00, 27.95);
      vertex(71.90, 20.85);
      endpolygon();

      color(0);
      bgnline();
      vertex(13.00, 50.02);
      vertex(13.00, 29.53);
      endline();

      color(iconcolor);
      bgnoutlinepolygon();
      vertex(29.36, 62.90);
      vertex(45.00, 65.00);
      vertex(60.63, 62.90);
      vertex(72.09, 57.18);
      vertex(77.00, 50.02);
      vertex(72.09, 41.54);
      vertex(60.63, 35.81);
      vertex(45.00, 33.71);
      vertex(29.36, 35.81);
      vertex(17.90, 41.54);
      vertex(13.00, 50.02);
      vertex(17.90, 57.18);
      endoutlinepolygon(0);

      // There is no color call here, so this face keeps the iconcolor set before the outline at
      // 314.
      bgnpolygon();
      vertex(29.36, 70.81);
      vertex(45.00, 68.71);
      vertex(45.06, 48.10);
      vertex(29.56, 50.17);
      endpolygon();


      color(-246);
      bgnpolygon();
      vertex(13.00, 85.02);
      vertex(17.90, 76.54);
      vertex(18.21, 55.85);
      vertex(13.00, 64.53);
      endpolygon();

      color(-118);
      bgnpolygon();
      vertex(17.90, 76.54);
      vertex(29.36, 70.81);
      vertex(29.56, 50.17);
      vertex(18.21, 55.85);
      endpolygon();


      color(-230);
      bgnpolygon();
      vertex(45.0, 68.71);
      vertex(60.63, 70.81);
      vertex(60.55, 50.17);
      vertex(45.06, 48.10);
      endpolygon();



      color(-134);
      bgnpolygon();
      vertex(60.63, 70.81);
      vertex(72.09, 76.54);
      vertex(71.90, 55.85);
      vertex(60.55, 50.17);
      endpolygon();

      color(-238);
      bgnpolygon();
      vertex(72.09, 76.54);
      vertex(77.00, 85.02);
      vertex(77.00, 62.95);
      vertex(71.90, 55.85);
      endpolygon();

      color(0);
      bgnline();
      vertex(13.00, 85.02);
      vertex(13.00, 64.53);
      endline();

      bgnline();
      vertex(77.00, 62.95);
      vertex(71.90, 55.85);
      vertex(60.55, 50.17);
      vertex(45.06, 48.10);
      vertex(29.56, 50.17);
      vertex(18.21, 55.85);
      vertex(13.00, 64.53);
      endline();


      color(iconcolor);
      bgnoutlinepolygon();
      vertex(29.36, 97.90);
      vertex(45.00, 100.00);
      vertex(60.63, 97.90);
      vertex(72.09, 92.18);
      vertex(77.00, 85.02);
      vertex(72.09, 76.54);
      vertex(60.63, 70.81);
      vertex(45.00, 68.71);
      vertex(29.36, 70.81);
      vertex(17.90, 76.54);
      vertex(13.00, 85.02);
      vertex(17.90, 92.18);
      endoutlinepolygon(0);


      // A rectangle (x 41.29 to 48.79, y 49.53 to 79.53) and a triangle share the base y = 49.53.
      // The closed line at 430 traces both as one seven-point outline and must be edited along
      // with them.
      color(-85);
      bgnpolygon();
      vertex(48.79, 49.53);
      vertex(48.79, 79.53);
      vertex(41.29, 79.53);
      vertex(41.29, 49.53);
      endpolygon();

      bgnpolygon();
      vertex(33.79, 49.53);
      vertex(45.04, 21.41);
      vertex(56.29, 49.53);
      endpolygon();


      color(0);
      bgnclosedline();
      vertex(33.79, 49.53);
      vertex(45.04, 21.41);
      vertex(56.29, 49.53);
      vertex(48.79, 49.53);
      vertex(48.79, 79.53);
      vertex(41.29, 79.53);
      vertex(41.29, 49.53);
      endclosedline();

      bgnline();
      vertex(77.00, 85.02);
      vertex(77.00, 62.95);
      endline();

      bgnline();
      vertex(77.00, 50.02);
      vertex(77.00, 27.95);
      endline();


      // This traces the lower copy's bottom edge. It is the line at 386 moved down by 35.
      bgnline();
      vertex(77.00, 27.95);
      vertex(71.90, 20.85);
      vertex(60.55, 15.17);
      vertex(45.06, 13.10);
      vertex(29.56, 15.17);
      vertex(18.21, 20.85);
      vertex(13.00, 29.53);
      endline();


      color(-34);
      bgnoutlinepolygon();
      vertex(85.00, 92.50);
      vertex(85.00, 75.00);
      vertex(97.50, 81.25);
      vertex(97.50, 98.75);
      endoutlinepolygon(0);

      color(-51);
      bgnline();
      vertex(91.09, 84.27);
      vertex(91.09, 90.94);
      endline();
   }

}
