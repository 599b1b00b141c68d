package com.dravotec.xvmgr.ftr;

import com.dravotec.sysadm.ui.FtrIcon;

/*
 * Draws a volume icon. include5 and include6 add polygons, lines and
 * outlines by setting colours and plotting vertices.
 */
public class VolumeElement
    extends FtrIcon
{
    /**
     * Draws the two-layer icon inside a box with x from 0.42 to 96.65 and y from 0 to 100. The
     * current colour carries over between blocks, so a block with no color call uses whatever was
     * set last. Moving or inserting a block can recolour the blocks after it.
     */
    protected void include5()
    {
        // This base shape is drawn first, before either layer.
        color(8);
        bgnpolygon();
        vertex(28.48, 30.81);
        vertex(45.0, 33.01);
        vertex(61.49, 30.81);
        vertex(73.59, 24.76);
        vertex(78.02, 16.5);
        vertex(73.59, 8.26);
        vertex(61.49, 2.21);
        vertex(45.0, 0.0);
        vertex(28.48, 2.21);
        vertex(16.39, 8.26);
        vertex(11.97, 16.5);
        vertex(16.39, 24.76);
        endpolygon();

        // 1st layer, top side, top
        color(-255);
        bgnpolygon();
        vertex(29.36, 35.81);
        vertex(45.0, 33.71);
        vertex(45.06, 13.1);
        vertex(29.56, 15.17);
        endpolygon();

        // 1st layer, top, left side
        color(-248);
        bgnpolygon();
        vertex(13.0, 50.02);
        vertex(17.9, 41.54);
        vertex(18.21, 20.85);
        vertex(13.0, 29.53);
        endpolygon();

        // 1st layer, top, right side
        color(-255);
        bgnpolygon();
        vertex(17.9, 41.54);
        vertex(29.36, 35.81);
        vertex(29.56, 15.17);
        vertex(18.21, 20.85);
        endpolygon();

        //1st layer, top, top
        bgnpolygon();
        vertex(45.0, 33.71);
        vertex(60.63, 35.81);
        vertex(60.55, 15.17);
        vertex(45.06, 13.1);
        endpolygon();
        
        //1st layer, top, left side
        color(-248);
        bgnpolygon();
        vertex(60.63, 35.81);
        vertex(72.09, 41.54);
        vertex(71.9, 20.85);
        vertex(60.55, 15.17);
        endpolygon();
        
        //1st layer, top, right side
        bgnpolygon();
        vertex(72.09, 41.54);
        vertex(77.0, 50.02);
        vertex(77.0, 27.95);
        vertex(71.9, 20.85);
        endpolygon();
        
        // Left vertical edge of the 1st layer. Its ends, 13.0,50.02 and 13.0,29.53, are the outer
        // corners of the left side panel, so move them together.
        color(-136);
        bgnline();
        vertex(13.0, 50.02);
        vertex(13.0, 29.53);
        endline();

        // 1st stacking's borders, top, entire
        color(-255);
        // Top disc of the 1st layer. Its lower half reuses the upper panel corners (17.9,41.54,
        // 29.36,35.81, 45.0,33.71 and so on), which keeps the disc flush with the panels. The edge
        // colour -136 is passed separately from the -255 fill.
        bgnoutlinepolygon();
        vertex(29.36, 62.90);
        vertex(45.0, 65);
        vertex(60.63, 62.90);
        vertex(72.09, 57.18);
        vertex(77.0, 50.02);
        vertex(72.09, 41.54);
        vertex(60.63, 35.81);
        vertex(45.0, 33.71);
        vertex(29.36, 35.81);
        vertex(17.9, 41.54);
        vertex(13.0, 50.02);
        vertex(17.9, 57.18);
        endoutlinepolygon(-136);

        // 2nd layer, top side, top
        bgnpolygon();
        vertex(29.36, 70.81);
        vertex(45.0, 68.71);
        vertex(45.06, 48.1);
        vertex(29.56, 50.17);
        endpolygon();

        // 2nd layer, top, left side
        color(-248);
        bgnpolygon();
        vertex(13.0, 85.02);
        vertex(17.9, 76.54);
        vertex(18.21, 55.85);
        vertex(13.0, 64.53);
        endpolygon();

        // 2nd layer, top, right side
        color(-255);
        bgnpolygon();
        vertex(17.9, 76.54);
        vertex(29.36, 70.81);
        vertex(29.56, 50.17);
        vertex(18.21, 55.85);
        endpolygon();

        //2nd layer, top, top
        bgnpolygon();
        vertex(45.0, 68.71);
        vertex(60.63, 70.81);
        vertex(60.55, 50.17);
        vertex(45.06, 48.1);
        endpolygon();
        
        //2nd layer, top, left side
        color(-248);
        bgnpolygon();
        vertex(60.63, 70.81);
        vertex(72.09, 76.54);
        vertex(71.9, 55.85);
        vertex(60.55, 50.17);
        endpolygon();
        
        //2nd layer, top, right side
        bgnpolygon();
        vertex(72.09, 76.54);
        vertex(77.0, 85.02);
        vertex(77.0, 62.95);
        vertex(71.9, 55.85);
        endpolygon();

        color(-136);
        bgnline();
        vertex(13.0, 85.02);
        vertex(13.0, 64.53);
        endline();

        // Traces the bottom edges of the 2nd-layer side panels, vertex for vertex, from right to
        // left. Edit these points together with the panel polygons.
        bgnline();
        vertex(77.0, 62.95);
        vertex(71.9, 55.85);
        vertex(60.55, 50.17);
        vertex(45.06, 48.1);
        vertex(29.56, 50.17);
        vertex(18.21, 55.85);
        vertex(13.0, 64.53);
        endline();

        // 2nd stacking's borders, top, entire
        color(-255);
        // The highest point, 45.0,100, is the top of the drawing box.
        bgnoutlinepolygon();
        vertex(29.36, 97.90);
        vertex(45.0, 100);
        vertex(60.63, 97.90);
        vertex(72.09, 92.18);
        vertex(77.0, 85.02);
        vertex(72.09, 76.54);
        vertex(60.63, 70.81);
        vertex(45.0, 68.71);
        vertex(29.36, 70.81);
        vertex(17.9, 76.54);
        vertex(13.0, 85.02);
        vertex(17.9, 92.18);
        endoutlinepolygon(-136);

        // Arrow
        color(-216);
        bgnpolygon(); // Shaft
        vertex(48.79, 49.53);
        vertex(48.79, 79.53);
        vertex(41.29, 79.53);
        vertex(41.29, 49.53);
        endpolygon();

        bgnpolygon(); // Head
        vertex(33.79, 49.53);
        vertex(45.04, 21.41);
        vertex(56.29, 49.53);
        endpolygon();

        color(-136);
        // This outline walks the head, then the shaft, as one closed path. Its points must match
        // both fills, so edit all three together.
        bgnclosedline();
        vertex(33.79, 49.53);
        vertex(45.04, 21.41);
        vertex(56.29, 49.53);
        vertex(48.79, 49.53);
        vertex(48.79, 79.53);
        vertex(41.29, 79.53);
        vertex(41.29, 49.53);
        endclosedline();

        // Right vertical edges of both layers at x 77.0. They are drawn after the arrow, still in
        // -136.
        bgnline();
        vertex(77.0, 85.02);
        vertex(77.0, 62.95);
        endline();

        bgnline();
        vertex(77.0, 50.02);
        vertex(77.0, 27.95);
        endline();

        // Bottom edge of the 1st layer, using the same vertices as its side panels. The 2nd-layer
        // rim above repeats it at +35 in y.
        bgnline();
        vertex(77.0, 27.95);
        vertex(71.9, 20.85);
        vertex(60.55, 15.17);
        vertex(45.06, 13.1);
        vertex(29.56, 15.17);
        vertex(18.21, 20.85);
        vertex(13.0, 29.53);
        endline();

        // From here to the end, this overlay matches the tail of include6 exactly, so copy any
        // change to both. It is drawn after the stacks and the arrow.
        color(-147);
        bgnpolygon();
        vertex( 30.44, 51.98 );
        vertex( 27.96, 39.93 );
        vertex( 72.23, 17.79 );
        vertex( 74.70, 29.84 );
        endpolygon();

        // Shares 72.23,17.79 and 74.70,29.84 with the bar polygon above, so the two fills meet
        // along one edge.
        bgnpolygon();
        vertex( 72.23, 17.79 );
        vertex( 73.74, 12.50 );
        vertex( 78.23,  8.00 );
        vertex( 84.38,  6.35 );
        vertex( 90.51,  8.00 );
        vertex( 95.00, 12.50 );
        vertex( 96.65, 18.67 );
        vertex( 95.00, 24.82 );
        vertex( 90.51, 29.34 );
        vertex( 84.38, 30.98 );
        vertex( 74.70, 29.84 );
        endpolygon();

        bgnpolygon();
        vertex( 17.90, 51.48 );
        vertex(  0.86, 51.48 );
        vertex(  8.61, 41.74 );
        vertex( 19.89, 38.64 );
        vertex( 27.96, 39.93 );
        endpolygon();
        
        bgnpolygon();
        vertex( 30.44, 51.98 );
        vertex( 29.63, 62.32 );
        vertex( 24.54, 70.71 );
        vertex( 17.90, 61.22 );
        vertex( 17.90, 51.48 );
        vertex( 27.96, 39.93 );
        endpolygon();
        
        bgnpolygon();
        vertex( 24.54, 70.71 );
        vertex(  8.16, 70.73 );
        vertex(  0.42, 61.22 );
        vertex( 17.90, 61.22 );
        endpolygon();
        
        // The outline visits the outer vertices of the fills above in order. Adding or moving a
        // fill vertex needs the same change here.
        color(0);
        bgnclosedline();
        vertex( 30.44, 51.98 );
        vertex( 29.63, 62.32 );
        vertex( 24.54, 70.71 );
        vertex(  8.16, 70.73 );
        vertex(  0.42, 61.22 );
        vertex( 17.90, 61.22 );
        vertex( 17.90, 51.48 );
        vertex(  0.86, 51.48 );
        vertex(  8.61, 41.74 );
        vertex( 19.89, 38.64 );
        vertex( 27.96, 39.93 );
        vertex( 72.23, 17.79 );
        vertex( 73.74, 12.50 );
        vertex( 78.23,  8.00 );
        vertex( 84.38,  6.35 );
        vertex( 90.51,  8.00 );
        vertex( 95.00, 12.50 );
        vertex( 96.65, 18.67 );
        vertex( 95.00, 24.82 );
        vertex( 90.51, 29.34 );
        vertex( 84.38, 30.98 );
        vertex( 74.70, 29.84 );
        endclosedline();

        // 88.25,14.89 is the midpoint of its neighbours ((89.26+87.24)/2, (15.90+13.88)/2). It
        // lies on the straight edge and adds no corner. The edge colour 0 matches the outline
        // drawn just before.
        color(-136);
        bgnoutlinepolygon();
        vertex( 81.74, 23.45 );
        vertex( 84.49, 24.19 );
        vertex( 87.24, 23.45 );
        vertex( 89.26, 21.42 );
        vertex( 90.00, 18.67 );
        vertex( 89.26, 15.90 );
        vertex( 88.25, 14.89 );
        vertex( 87.24, 13.88 );
        vertex( 84.49, 13.15 );
        vertex( 81.74, 13.88 );
        vertex( 79.72, 15.90 );
        vertex( 78.99, 18.67 );
        vertex( 79.72, 21.42 );
        endoutlinepolygon(0);
    }

    /**
     * Draws the three-layer icon with no arrow. Layers repeat every 20 units in y: top faces start
     * at 23.64, 43.64 and 63.64, and disc tops reach 60, 80 and 100. Colours carry over between
     * blocks here too.
     */
    protected void include6()
    {
        color(8);
        bgnpolygon(); // Top
        vertex( 23.31, 35.80);
        vertex( 42.50, 38.36);
        vertex( 61.66, 35.80);
        vertex( 75.72, 28.77);
        vertex( 80.87, 19.17);
        vertex( 75.72,  9.59);
        vertex( 68.70,  6.07);
        vertex( 61.66,  2.57);
        vertex( 42.50,  0.00);
        vertex( 23.31,  2.57);
        vertex(  9.26,  9.59);
        vertex(  4.12, 19.17);
        vertex(  9.26, 28.77);
        endpolygon();

        // 1st layer, top->down, top
        color(-255);
        bgnpolygon();
        vertex( 42.50, 23.64);
        vertex( 60.66, 26.09);
        vertex( 60.66, 14.82);
        vertex( 42.50, 12.38);
        endpolygon();

        // 1st layer, top->down, right side
        bgnpolygon();
        vertex( 34.14, 24.76);
        vertex( 42.50, 23.64);
        vertex( 42.50, 12.38);
        vertex( 34.14, 13.50);
        endpolygon();

        // 1st layer, top->down, left side
        color(-248);
        bgnpolygon();
        vertex(  6.13, 41.82);
        vertex( 11.01, 32.74);
        vertex( 11.01, 21.47);
        vertex(  6.13, 30.55);
        endpolygon();
         
        // 1st layer, top->down, front side
        bgnpolygon();
        vertex( 60.66, 26.09);
        vertex( 73.97, 32.74);
        vertex( 73.97, 21.47);
        vertex( 60.66, 14.82);
        endpolygon();

        // 1st layer, top->down, rear side
        bgnpolygon();
        vertex( 73.97, 32.74);
        vertex( 78.85, 41.82);
        vertex( 78.85, 30.55);
        vertex( 73.97, 21.47);
        endpolygon();

        color(-136);
        // Right vertical edge of the 1st layer at x 78.85. The left edge at x 6.13 is drawn after
        // the disc.
        bgnline();
        vertex( 78.85, 30.55);
        vertex( 78.85, 41.82);
        endline();

        color(-248);
        bgnpolygon();
        vertex( 11.01, 32.74);
        vertex( 24.33, 26.09);
        vertex( 24.33, 14.82);
        vertex( 11.01, 21.47);
        endpolygon();

        // 1st+2nd layers borders, top (entire)
        color(-255);
        // The disc is drawn after its layer's side panels and shares their upper corners.
        bgnpolygon(); // Top
        vertex( 60.66, 57.56);
        vertex( 73.97, 50.91);
        vertex( 78.85, 41.82);
        vertex( 73.97, 32.74);
        vertex( 60.66, 26.09);
        vertex( 42.50, 23.64);
        vertex( 24.33, 26.09);
        vertex( 11.01, 32.74);
        vertex(  6.13, 41.82);
        vertex( 11.01, 50.91);
        vertex( 24.33, 57.56);
        vertex( 42.50, 60.00);
        endpolygon();

        color(-136);
        bgnline();
        vertex( 6.13, 41.82);
        vertex( 6.13, 30.55);
        endline();

        // Five-point panel whose top edge runs along y 41.81 from 6.13 to 42.63. That edge is
        // stroked after the rim outline.
        color(-248);
        bgnpolygon();
        vertex( 11.01, 32.74);
        vertex(  6.13, 41.82);
        vertex( 42.63, 41.81);
        vertex( 34.14, 24.76);
        vertex( 24.33, 26.09);
        endpolygon();

        color(-136);
        bgnline();
        vertex( 42.63, 41.80);
        vertex( 34.14, 24.76);
        endline();

        bgnline();
        vertex( 34.14, 24.76);
        vertex( 34.14, 13.50);
        endline();

        color(-248);
        bgnpolygon();
        vertex( 24.33, 26.08);
        vertex( 34.14, 24.76);
        vertex( 34.14, 13.50);
        vertex( 24.33, 14.81);
        endpolygon();

        // Top->down, top rim.
        color(-136);
        // 67.33,18.14 lies about midway between 73.97,21.47 and 60.66,14.82, so it adds no visible
        // corner.
        bgnline();
        vertex( 78.85, 30.55);
        vertex( 73.97, 21.47);
        vertex( 67.33, 18.14);
        vertex( 60.66, 14.82);
        vertex( 42.50, 12.38);
        vertex( 24.33, 14.82);
        vertex( 11.01, 21.47);
        vertex(  6.13, 30.55);        
        endline();

        // Same 12 points as the disc fill above; edit both together.
        bgnclosedline();
        vertex( 60.66, 57.56);
        vertex( 73.97, 50.91);
        vertex( 78.85, 41.82);
        vertex( 73.97, 32.74);
        vertex( 60.66, 26.09);
        vertex( 42.50, 23.64);
        vertex( 24.33, 26.09);
        vertex( 11.01, 32.74);
        vertex(  6.13, 41.82);
        vertex( 11.01, 50.91);
        vertex( 24.33, 57.56);
        vertex( 42.50, 60.00);
        endclosedline();

        // 1st+2nd layers border, cross section
        bgnline();
        vertex( 42.63, 41.81);
        vertex(  6.13, 41.82);
        endline();
 
        // Second layer: every y here is the 1st layer's value plus 20, e.g. 42.50,23.64 becomes
        // 42.50,43.64.
        color(-255);
        bgnpolygon(); // Top
        vertex( 42.50, 43.64);
        vertex( 60.66, 46.09);
        vertex( 60.66, 34.82);
        vertex( 42.50, 32.38);
        endpolygon();

        bgnpolygon();
        vertex( 34.14, 44.76);
        vertex( 42.50, 43.64);
        vertex( 42.50, 32.38);
        vertex( 34.14, 33.50);
        endpolygon();

        color(-248);
        bgnpolygon();
        vertex(  6.13, 61.82);
        vertex( 11.01, 52.74);
        vertex( 11.01, 41.47);
        vertex(  6.13, 50.55);
        endpolygon();

        bgnpolygon();
        vertex( 60.66, 46.09);
        vertex( 73.97, 52.74);
        vertex( 73.97, 41.47);
        vertex( 60.66, 34.82);
        endpolygon();

        bgnpolygon();
        vertex( 73.97, 52.74);
        vertex( 78.85, 61.82);
        vertex( 78.85, 50.55);
        vertex( 73.97, 41.47);
        endpolygon();

        color(-136);
        bgnline();
        vertex( 78.85, 50.55);
        vertex( 78.85, 61.82);
        endline();

        color(-248);
        bgnpolygon();
        vertex( 11.01, 52.74);
        vertex( 24.33, 46.09);
        vertex( 24.33, 34.82);
        vertex( 11.01, 41.47);
        endpolygon();

        color(-255);
        bgnpolygon(); // Top
        vertex( 60.66, 77.56);
        vertex( 73.97, 70.91);
        vertex( 78.85, 61.82);
        vertex( 73.97, 52.74);
        vertex( 60.66, 46.09);
        vertex( 42.50, 43.64);
        vertex( 24.33, 46.09);
        vertex( 11.01, 52.74);
        vertex(  6.13, 61.82);
        vertex( 11.01, 70.91);
        vertex( 24.33, 77.56);
        vertex( 42.50, 80.00);
        endpolygon();

        color(-136);
        bgnline();
        vertex( 6.13, 61.82);
        vertex( 6.13, 50.55);
        endline();

        color(-248);
        bgnpolygon();
        vertex( 11.01, 52.74);
        vertex(  6.13, 61.82);
        vertex( 42.63, 61.81);
        vertex( 34.14, 44.76);
        vertex( 24.33, 46.09);
        endpolygon();

        color(-136);
        bgnline();
        vertex( 42.63, 61.80);
        vertex( 34.14, 44.76);
        endline();

        bgnline();
        vertex( 34.14, 44.76);
        vertex( 34.14, 33.50);
        endline();

        color(-248);
        bgnpolygon();
        vertex( 24.33, 46.09);
        vertex( 34.14, 44.77);
        vertex( 34.14, 33.51);
        vertex( 24.33, 34.82);
        endpolygon();

        // Second stacking, top rim.

        color(-136);
        // Rim of the second layer, the 1st-layer rim shifted up by 20.
        bgnline();
        vertex( 78.85, 50.55);
        vertex( 73.97, 41.47);
        vertex( 67.33, 38.14);
        vertex( 60.66, 34.82);
        vertex( 42.50, 32.38);
        vertex( 24.33, 34.82);
        vertex( 11.01, 41.47);
        vertex(  6.13, 50.55);
        endline();

        bgnclosedline();
        vertex( 60.66, 77.56);
        vertex( 73.97, 70.91);
        vertex( 78.85, 61.82);
        vertex( 73.97, 52.74);
        vertex( 60.66, 46.09);
        vertex( 42.50, 43.64);
        vertex( 24.33, 46.09);
        vertex( 11.01, 52.74);
        vertex(  6.13, 61.82);
        vertex( 11.01, 70.91);
        vertex( 24.33, 77.56);
        vertex( 42.50, 80.00);
        endclosedline();

        bgnline();
        vertex( 42.63, 61.81);
        vertex(  6.13, 61.82);
        endline();

        // Third layer: the 1st layer's y values plus 40, e.g. 42.50,23.64 becomes 42.50,63.64.
        color(-255);
        bgnpolygon(); // Top
        vertex( 42.50, 63.64);
        vertex( 60.66, 66.09);
        vertex( 60.66, 54.82);
        vertex( 42.50, 52.38);
        endpolygon();

        bgnpolygon();
        vertex( 34.14, 64.77);
        vertex( 42.50, 63.64);
        vertex( 42.50, 52.38);
        vertex( 34.14, 53.51);
        endpolygon();

        color(-248);
        bgnpolygon();
        vertex(  6.13, 81.82);
        vertex( 11.01, 72.74);
        vertex( 11.01, 61.47);
        vertex(  6.13, 70.55);
        endpolygon();

        bgnpolygon();
        vertex( 60.66, 66.09);
        vertex( 73.97, 72.74);
        vertex( 73.97, 61.47);
        vertex( 60.66, 54.82);
        endpolygon();

        bgnpolygon();
        vertex( 73.97, 72.74);
        vertex( 78.85, 81.82);
        vertex( 78.85, 70.55);
        vertex( 73.97, 61.47);
        endpolygon();

        color(-136);
        bgnline();
        vertex( 78.85, 70.55);
        vertex( 78.85, 81.82);
        endline();

        color(-248);
        bgnpolygon();
        vertex( 11.01, 72.74);
        vertex( 24.33, 66.09);
        vertex( 24.33, 54.82);
        vertex( 11.01, 61.47);
        endpolygon();

        // Top disc of the third layer. It reaches y 100.00, the top of the drawing box.
        color(-255);
        bgnpolygon();
        vertex( 60.66, 97.56);
        vertex( 73.97, 90.91);
        vertex( 78.85, 81.82);
        vertex( 73.97, 72.74);
        vertex( 60.66, 66.09);
        vertex( 42.50, 63.64);
        vertex( 24.33, 66.09);
        vertex( 11.01, 72.74);
        vertex(  6.13, 81.82);
        vertex( 11.01, 90.91);
        vertex( 24.33, 97.56);
        vertex( 42.50, 100.00);
        endpolygon();

        color(-136);
        bgnline();
        vertex( 6.13, 81.82);
        vertex( 6.13, 70.55);
        endline();

        color(-248);
        bgnpolygon();
        vertex( 11.01, 72.74);
        vertex(  6.13, 81.82);
        vertex( 42.63, 81.81);
        vertex( 34.14, 64.77);
        vertex( 24.33, 66.09);
        endpolygon();

        color(-136);
        bgnline();
        vertex( 42.63, 81.80);
        vertex( 34.14, 64.77);
        endline();

        bgnline();
        vertex( 42.63, 81.81);
        vertex(  6.13, 81.82);
        endline();

        bgnline();
        vertex( 34.14, 64.77);
        vertex( 34.14, 53.51);
        endline();

        color(-248);
        bgnpolygon();
        vertex( 24.33, 66.09);
        vertex( 34.14, 64.77);
        vertex( 34.14, 53.51);
        vertex( 24.33, 54.82);
        endpolygon();

        // Rim of the third layer, the 1st-layer rim shifted up by 40.
        color(-136);
        bgnline();
        vertex( 78.85, 70.55);
        vertex( 73.97, 61.47);
        vertex( 67.33, 58.14);
        vertex( 60.66, 54.82);
        vertex( 42.50, 52.38);
        vertex( 24.33, 54.82);
        vertex( 11.01, 61.47);
        vertex(  6.13, 70.55);
        endline();

        bgnclosedline();
        vertex( 60.66, 97.56);
        vertex( 73.97, 90.91);
        vertex( 78.85, 81.82);
        vertex( 73.97, 72.74);
        vertex( 60.66, 66.09);
        vertex( 42.50, 63.64);
        vertex( 24.33, 66.09);
        vertex( 11.01, 72.74);
        vertex(  6.13, 81.82);
        vertex( 11.01, 90.91);
        vertex( 24.33, 97.56);
        vertex( 42.50, 100.00);
        endclosedline();

        // This overlay matches include5's exactly; keep both copies in step.
        color(-147);
        bgnpolygon();
        vertex( 30.44, 51.98 );
        vertex( 27.96, 39.93 );
        vertex( 72.23, 17.79 );
        vertex( 74.70, 29.84 );
        endpolygon();

        bgnpolygon();
        vertex( 72.23, 17.79 );
        vertex( 73.74, 12.50 );
        vertex( 78.23,  8.00 );
        vertex( 84.38,  6.35 );
        vertex( 90.51,  8.00 );
        vertex( 95.00, 12.50 );
        vertex( 96.65, 18.67 );
        vertex( 95.00, 24.82 );
        vertex( 90.51, 29.34 );
        vertex( 84.38, 30.98 );
        vertex( 74.70, 29.84 );
        endpolygon();

        bgnpolygon();
        vertex( 17.90, 51.48 );
        vertex(  0.86, 51.48 );
        vertex(  8.61, 41.74 );
        vertex( 19.89, 38.64 );
        vertex( 27.96, 39.93 );
        endpolygon();
        
        bgnpolygon();
        vertex( 30.44, 51.98 );
        vertex( 29.63, 62.32 );
        vertex( 24.54, 70.71 );
        vertex( 17.90, 61.22 );
        vertex( 17.90, 51.48 );
        vertex( 27.96, 39.93 );
        endpolygon();
        
        bgnpolygon();
        vertex( 24.54, 70.71 );
        vertex(  8.16, 70.73 );
        vertex(  0.42, 61.22 );
        vertex( 17.90, 61.22 );
        endpolygon();
        
        color(0);
        bgnclosedline();
        vertex( 30.44, 51.98 );
        vertex( 29.63, 62.32 );
        vertex( 24.54, 70.71 );
        vertex(  8.16, 70.73 );
        vertex(  0.42, 61.22 );
        vertex( 17.90, 61.22 );
        vertex( 17.90, 51.48 );
        vertex(  0.86, 51.48 );
        vertex(  8.61, 41.74 );
        vertex( 19.89, 38.64 );
        vertex( 27.96, 39.93 );
        vertex( 72.23, 17.79 );
        vertex( 73.74, 12.50 );
        vertex( 78.23,  8.00 );
        vertex( 84.38,  6.35 );
        vertex( 90.51,  8.00 );
        vertex( 95.00, 12.50 );
        vertex( 96.65, 18.67 );
        vertex( 95.00, 24.82 );
        vertex( 90.51, 29.34 );
        vertex( 84.38, 30.98 );
        vertex( 74.70, 29.84 );
        endclosedline();

        color(-136);
        bgnoutlinepolygon();
        vertex( 81.74, 23.45 );
        vertex( 84.49, 24.19 );
        vertex( 87.24, 23.45 );
        vertex( 89.26, 21.42 );
        vertex( 90.00, 18.67 );
        vertex( 89.26, 15.90 );
        vertex( 88.25, 14.89 );
        vertex( 87.24, 13.88 );
        vertex( 84.49, 13.15 );
        vertex( 81.74, 13.88 );
        vertex( 79.72, 15.90 );
        vertex( 78.99, 18.67 );
        vertex( 79.72, 21.42 );
        endoutlinepolygon(0);
    }
}
