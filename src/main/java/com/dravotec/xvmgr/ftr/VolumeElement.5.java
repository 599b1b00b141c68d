package com.dravotec.xvmgr.ftr;

import com.dravotec.sysadm.ui.FtrIcon;

/**
 * An icon drawn entirely from fixed vertex lists. Every coordinate lies roughly between 0 and 100
 * on both axes, except one y of -0.07 in include20. Each routine is a straight run of color,
 * begin, vertex and end calls with no branches, so the call order is the drawing order, and where
 * shapes overlap the later one is laid down last.
 */
public class VolumeElement extends FtrIcon {

    //
    // ColorTop
    //
    protected void include18(){
        // include18 draws the same cylinder twice. The second copy, starting at the next green
        // base polygon, is the first moved by (+49.81, -38.24). For example, the wall seam vertex
        // (25.00, 62.31) becomes (74.81, 24.07). Edit both copies together or they stop matching.
        color(8); // ground green
	// large shadow:base green
        bgnpolygon();
	vertex(13.66000, 62.26000);
	vertex(25.19000, 63.80000);
	vertex(36.71000, 62.26000);
	vertex(45.16000, 58.03000);
	vertex(48.25000, 52.26000);
	vertex(45.16000, 46.51000);
	vertex(40.94000, 44.39000);
	vertex(36.71000, 42.28000);
	vertex(25.19000, 40.74000);
	vertex(13.66000, 42.28000);
	vertex(5.21000, 46.51000);
	vertex(2.12000, 52.26000);
	vertex(5.21000, 58.03000);
	endpolygon();
	// highlight base polygon, large shadow
      	color(iconcolor);
	bgnpolygon();
	vertex(13.46000, 63.85000);
	vertex(19.92000, 62.99000);
	vertex(19.70000, 49.60000);
	vertex(13.66000, 50.13000);
	endpolygon();
	// left side of left connector
	color(-248); // shadowgrey
	bgnpolygon();
	vertex(1.93000, 73.84000);
	vertex(5.02000, 68.08000);
	vertex(5.02000, 54.50000);
	vertex(1.93000, 60.26000);
	endpolygon();
	// front of left connector
	color(-255); // green
	bgnpolygon();
	vertex(5.02000, 68.08000);
	vertex(13.46000, 63.85000);
	vertex(13.66000, 50.13000);
	vertex(5.02000, 54.50000);
	endpolygon();
	// left side wall
	bgnpolygon();
	// Shares its left edge with the highlight strip and its right edge, at x = 25.00, with the
	// right side wall, so the front faces tile without gaps. Move a shared vertex in every polygon
	// that lists it.
	vertex(19.92000, 62.99000);
	vertex(25.00000, 62.31000);
	vertex(25.00000, 48.74000);
	vertex(19.70000, 49.60000);
	endpolygon();
	// right side wall
	bgnpolygon();
	vertex(25.00000, 62.31000);
	vertex(36.52000, 63.85000);
	vertex(36.52000, 50.28000);
	vertex(25.00000, 48.74000);
	endpolygon();
	// left side of right connector
	color(-248); // shadowgrey
	bgnpolygon();
	vertex(36.52000, 63.85000);
	vertex(44.97000, 68.08000);
	vertex(44.97000, 54.50000);
	vertex(36.52000, 50.28000);
	endpolygon();
	// front of right connector
	bgnpolygon();
	vertex(44.97000, 68.08000);
	vertex(48.06000, 73.84000);
	vertex(48.06000, 60.26000);
	vertex(44.97000, 54.50000);
	endpolygon();
	// black lines:lighting box
	color(0);
	// right edge of shadow
	bgnline();
	// The side lines at x = 1.93 and x = 48.06 run from y = 60.26, where the lower edge line ends,
	// up to 85.97, where the top ellipse has its side points.
	vertex(1.93000, 85.97000);
	vertex(1.93000, 60.26000);
	endline();
	// left edge of shadow
	bgnline();
	vertex(48.06000, 60.26000);
	vertex(48.06000, 85.97000);
	endline();
	// top edge of shadow
	bgnline();
	// Passes through the lower corners of the connector and wall faces above, such as (36.52,
	// 50.28) and (25.00, 48.74), so it traces their bottom edge.
	vertex(48.06000, 60.26000);
	vertex(44.97000, 54.50000);
	vertex(40.75000, 52.39000);
	vertex(36.52000, 50.28000);
	vertex(25.00000, 48.74000);
	vertex(13.46000, 50.28000);
	vertex(5.02000, 54.50000);
	vertex(1.93000, 60.26000);
	endline();
	// bottom edge of shadow
	bgnline();
	// Passes through their upper corners, such as (36.52, 63.85) and (25.00, 62.31), and repeats
	// the lower half of the cylinder bottom drawn next.
	vertex(48.06000, 73.84000);
	vertex(44.97000, 68.08000);
	vertex(40.75000, 65.97000);
	vertex(36.52000, 63.85000);
	vertex(25.00000, 62.31000);
	vertex(13.46000, 63.85000);
	vertex(5.02000, 68.08000);
	vertex(1.93000, 73.84000);
        endline();
	// grey lines:lighting box
        color(iconcolor);
	// bottom of shadow cylinder
	bgnoutlinepolygon();
	vertex(13.46000, 83.82000);
	vertex(25.00000, 85.37000);
	vertex(36.52000, 83.82000);
	vertex(44.97000, 79.60000);
	vertex(48.06000, 73.84000);
	vertex(44.97000, 68.07000);
	vertex(40.75000, 65.96000);
	vertex(36.52000, 63.85000);
	vertex(25.00000, 62.31000);
	vertex(13.46000, 63.85000);
	vertex(5.02000, 68.07000);
	vertex(1.93000, 73.84000);
	vertex(5.02000, 79.60000);
	endoutlinepolygon(/*flag=*/0);
	// top of shadow cylinder
	color(     0);
	// Uses the same x values as the outline polygon above, with each y raised by 12.13 (83.82 to
	// 95.95, 73.84 to 85.97), so this ellipse is that one lifted. The side lines end at 85.97 to
	// meet it.
	bgnclosedline();
	vertex(13.46000, 95.95000);
	vertex(25.00000, 97.50000);
	vertex(36.52000, 95.95000);
	vertex(44.97000, 91.73000);
	vertex(48.06000, 85.97000);
	vertex(44.97000, 80.20000);
	vertex(40.75000, 78.09000);
	vertex(36.52000, 75.98000);
	vertex(25.00000, 74.44000);
	vertex(13.46000, 75.98000);
	vertex(5.02000, 80.20000);
	vertex(1.93000, 85.97000);
	vertex(5.02000, 91.73000);
	endclosedline();
	// highlight base polygon, shadow
        color(8);
        // Start of the second copy, offset by (+49.81, -38.24) from the first.
        bgnpolygon();
	vertex(63.47000, 24.02000);
	vertex(75.00000, 25.56000);
	vertex(86.52000, 24.02000);
	vertex(94.97000, 19.79000);
	vertex(98.06000, 14.02000);
	vertex(94.97000, 8.27000);
	vertex(90.75000, 6.15000);
	vertex(86.52000, 4.04000);
	vertex(75.00000, 2.50000);
	vertex(63.47000, 4.04000);
	vertex(55.02000, 8.27000);
	vertex(51.93000, 14.02000);
	vertex(55.02000, 19.79000);
        endpolygon();
	// highlight base polygon
      	color(iconcolor);
        bgnpolygon();
	vertex(63.27000, 25.61000);
	vertex(69.73000, 24.75000);
	vertex(69.51000, 11.36000);
	vertex(63.47000, 11.89000);
        endpolygon();
	// left side of left connector
        color(-248); // shadowgrey
        bgnpolygon();
	vertex(51.74000, 35.60000);
	vertex(54.83000, 29.84000);
	vertex(54.83000, 16.26000);
	vertex(51.74000, 22.02000);
        endpolygon();
	// front of left connector
        color(-255); // green
        bgnpolygon();
	vertex(54.83000, 29.84000);
	vertex(63.27000, 25.61000);
	vertex(63.47000, 11.89000);
	vertex(54.83000, 16.26000);
        endpolygon();
	// left side wall
        bgnpolygon();
	vertex(69.73000, 24.75000);
	vertex(74.81000, 24.07000);
	vertex(74.81000, 10.50000);
	vertex(69.51000, 11.36000);
        endpolygon();
	// right side wall
	bgnpolygon();
	vertex(74.81000, 24.07000);
	vertex(86.33000, 25.61000);
	vertex(86.33000, 12.04000);
	vertex(74.81000, 10.50000);
        endpolygon();
	// left side of right connector
        color(-248); // shadowgrey
	bgnpolygon();
	vertex(86.33000, 25.61000);
	vertex(94.78000, 29.84000);
	vertex(94.78000, 16.26000);
	vertex(86.33000, 12.04000);
        endpolygon();
	// front of right connector
        bgnpolygon();
	vertex(94.78000, 29.84000);
	vertex(97.87000, 35.60000);
	vertex(97.87000, 22.02000);
	vertex(94.78000, 16.26000);
        endpolygon();
	// black lines
	color(0);
	// right edge of shadow
	bgnline();
	vertex(51.74000, 35.60000);
	vertex(51.74000, 22.02000);
	endline();
	// left edge of shadow
	bgnline();
	vertex(97.87000, 22.02000);
	vertex(97.87000, 35.60000);
	endline();
	// top edge of shadow
	bgnline();
	vertex(97.87000, 22.02000);
	vertex(94.78000, 16.26000);
	vertex(90.56000, 14.15000);
	vertex(86.33000, 12.04000);
	vertex(74.81000, 10.50000);
	vertex(63.27000, 12.04000);
	vertex(54.83000, 16.26000);
	vertex(51.74000, 22.02000);
	endline();
	// bottom edge of shadow
	bgnline();
	vertex(97.87000, 35.60000);
	vertex(94.78000, 29.84000);
	vertex(90.56000, 27.73000);
	vertex(86.33000, 25.61000);
	vertex(74.81000, 24.07000);
	vertex(63.27000, 25.61000);
	vertex(54.83000, 29.84000);
	vertex(51.74000, 35.60000);
	endline();
	// grey lines
        color(iconcolor);
	// bottom of shadow cylinder
   	bgnoutlinepolygon();
	vertex(63.27000, 45.58000);
	vertex(74.81000, 47.13000);
	vertex(86.33000, 45.58000);
	vertex(94.78000, 41.36000);
	vertex(97.87000, 35.60000);
	vertex(94.78000, 29.83000);
	vertex(90.56000, 27.72000);
	vertex(86.33000, 25.61000);
	vertex(74.81000, 24.07000);
	vertex(63.27000, 25.61000);
	vertex(54.83000, 29.83000);
	vertex(51.74000, 35.60000);
	vertex(54.83000, 41.36000);
	endoutlinepolygon(/*flag=*/0);
	// top of shadow cylinder
	color(-255); // green
	// These two polygons share the edge from (60.00, 47.50) to (70.00, 52.50) and together make
	// one seven-corner shape.
	bgnpolygon();
	vertex(47.50000, 63.75000);
	vertex(70.00000, 52.50000);
	vertex(60.00000, 47.50000);
	vertex(37.50000, 58.75000);
        endpolygon();
	bgnpolygon();
	vertex(60.00000, 47.50000);
	vertex(70.00000, 52.50000);
	vertex(80.00000, 57.50000);
	vertex(80.00000, 40.00000);
	vertex(45.00000, 40.00000);
	endpolygon();
	// black lines
	color(0);
	// Retraces the outer boundary of the two polygons above and leaves out their shared edge.
	// Change a corner there and here together.
	bgnclosedline();
	vertex(47.50000, 63.75000);
	vertex(70.00000, 52.50000);
	vertex(80.00000, 57.50000);
	vertex(80.00000, 40.00000);
	vertex(45.00000, 40.00000);
	vertex(60.00000, 47.50000);
	vertex(37.50000, 58.75000);
	endclosedline();
    }

    //
    // ColorFront
    //
    protected void include19(){
	// base of white base box, (8)
	// large shadow, grey 15, white base board
        color(-185); // dark grey shading
	// Front view. Most faces here carry their own color call, but the line group after color(0)
	// all shares black, and the three box outlines after it rely on their own preceding calls.
	bgnoutlinepolygon();
	vertex( 7.50000, 58.75000);
	vertex( 7.50000, 28.75000);
	vertex(45.00000, 47.50000);
	vertex(45.00000, 77.50000);
	endoutlinepolygon(0);
	// large shadow, base green
	color(8); // drawing green
	bgnpolygon();
	vertex( 7.50000, 18.75000);
	vertex(45.00000,  0.00000);
	vertex(82.50000, 18.75000);
	vertex(50.00000, 40.00000);
	endpolygon();
	// large shadow, base grey
	color(-185); // dark grey shading
	bgnoutlinepolygon();
	vertex(50.00000, 75.00000);
	vertex(50.00000, 45.00000);
	vertex(82.50000, 28.75000);
	vertex(82.50000, 58.75000);
	endoutlinepolygon(0);
	// width lines
	// highlight base polygon, shadow case
      	color(iconcolor);
	bgnpolygon();
	vertex(34.70000, 66.18000);
	vertex(40.22000, 65.43000);
	vertex(40.41000, 29.53000);
	vertex(34.90000, 30.26000);
	endpolygon();
	// left side of left connector
        color(-246); // dark shadowgrey
        bgnpolygon();
	vertex(24.80000, 74.90000);
	vertex(27.50000, 69.84000);
	vertex(27.50000, 33.95000);
	vertex(24.80000, 39.01000);
        endpolygon();
	// front of left connector
        color(-118); // green
        bgnpolygon();
	vertex(27.50000, 69.84000);
	vertex(34.90000, 66.15000);
	vertex(34.90000, 30.26000);
	vertex(27.50000, 33.95000);
        endpolygon();
	// left side wall
        color(-246); // dark shadowgrey
        bgnpolygon();
	vertex(40.22000, 65.43000);
	vertex(45.00000, 64.80000);
	vertex(45.00000, 28.91000);
	vertex(40.41000, 29.53000);
        endpolygon();
	// right side wall
	color(-230); // more green
	bgnpolygon();
	vertex(45.00000, 64.80000);
	vertex(55.09000, 66.15000);
	vertex(55.09000, 30.26000);
	vertex(45.00000, 28.91000);
        endpolygon();
	// left side of right connector
        color(-134); // shadowgrey
	bgnpolygon();
	vertex(55.09000, 66.15000);
	vertex(62.48000, 69.84000);
	vertex(62.48000, 33.95000);
	vertex(55.09000, 30.26000);
        endpolygon();
	// front of right connector
        color(-238); // dark shadowgrey
        bgnpolygon();
	vertex(62.48000, 69.84000);
	vertex(65.20000, 74.90000);
	vertex(65.20000, 39.01000);
	vertex(62.48000, 33.95000);
        endpolygon();
	// grey lines:lighting box
        color(iconcolor);
	// bottom of shadow cylinder
   	bgnoutlinepolygon();
	// The ellipse's side points, (24.80, 74.90) and (65.20, 74.90), are where the vertical edge
	// lines below end.
	vertex(34.90000, 83.64000);
	vertex(45.00000, 85.00000);
	vertex(55.09000, 83.64000);
	vertex(62.48000, 79.94000);
	vertex(65.20000, 74.90000);
	vertex(62.48000, 69.84000);
	vertex(58.79000, 68.00000);
	vertex(55.09000, 66.15000);
	vertex(45.00000, 64.80000);
	vertex(34.90000, 66.15000);
	vertex(27.50000, 69.84000);
	vertex(24.80000, 74.90000);
	vertex(27.50000, 79.94000);
	endoutlinepolygon(/*flag=*/0);
	// tall black vertical lines
	// height lines
	color(0);
	// left edge in shadow
	bgnline();
	// Runs through the lower corners of the connector and wall faces, such as (45.00, 28.91), and
	// ends at y = 39.01 on both sides, where the vertical edges start.
	vertex(65.20000, 39.01000);
	vertex(62.48000, 33.95000);
	vertex(58.79000, 32.12000);
	vertex(55.09000, 30.26000);
	vertex(45.00000, 28.91000);
	vertex(34.90000, 30.26000);
	vertex(27.50000, 33.95000);
	vertex(24.80000, 39.01000);
	endline();
        // right edge in shadow
	bgnline();
	// Along with the front edge, this joins the lower curve at y = 39.01 to the cylinder bottom at
	// y = 74.90.
	vertex(24.80000, 74.90000);
	vertex(24.80000, 39.01000);
	endline();
        // front edge in light
	bgnline();
	vertex(65.20000, 39.01000);
	vertex(65.20000, 74.90000);
	endline();
        // top of front
	bgnline();
	// Same x values as the lower curve, lifted by about 10.6. The top-of-back line repeats this
	// pattern about 11.9 higher.
	vertex(65.20000, 49.63000);
	vertex(62.48000, 44.59000);
	vertex(58.79000, 42.74000);
	vertex(55.09000, 40.88000);
	vertex(45.00000, 39.53000);
	vertex(34.90000, 40.88000);
	vertex(27.50000, 44.59000);
	vertex(24.80000, 49.63000);
	endline();
	// top of back
        bgnline();
	vertex(65.20000, 61.52000);
	vertex(62.48000, 56.48000);
	vertex(58.79000, 54.62000);
	vertex(55.09000, 52.77000);
	vertex(45.00000, 51.42000);
	vertex(34.90000, 52.77000);
	vertex(27.50000, 56.48000);
	vertex(24.80000, 61.52000);
        endline();
	// leftside, box
        color(iconcolor);
	bgnoutlinepolygon();
	vertex( 7.50000, 58.75000);
	vertex( 7.50000, 28.75000);
	vertex(45.00000, 10.00000);
	vertex(45.00000, 40.00000);
	endoutlinepolygon(0);
	// right side
        color(-251); // grey shadow
	bgnoutlinepolygon();
	vertex(45.00000, 40.00000);
	vertex(45.00000, 10.00000);
	vertex(82.50000, 28.75000);
	vertex(82.50000, 58.75000);
	endoutlinepolygon(0);
	// top of box
        color(-183); // lightgrey
	bgnoutlinepolygon();
	vertex(45.00000, 40.00000);
	vertex(52.50000, 23.75000);
	vertex(92.50000, 43.75000);
	vertex(82.50000, 58.75000);
	endoutlinepolygon(0);
	// highlights
        color(iconcolor); // grey highlight
	bgnoutlinepolygon();
	vertex( 7.50000, 58.75000);
	vertex( 0.00000, 42.50000);
	vertex(37.50000, 23.75000);
        vertex(45.00000, 40.00000);
	endoutlinepolygon(0);
	// medium grey strip
        color(-34); // dark grey
	bgnoutlinepolygon();
	// Has the same coordinates and colors as the strip at the end of include20. Changing one
	// leaves the two views different.
	vertex(85.00000,  92.50000);
	vertex(85.00000,  75.00000);
	vertex(97.50000,  81.25000);
	vertex(97.50000,  98.75000);
	endoutlinepolygon(0);
	// narrow light grey strip
        color(-51); // lightgrey
	bgnline();
	vertex(91.09000, 84.27000);
	vertex(91.09000, 90.94000);
	endline();
    }

    //
    // ColorRear
    //
    protected void include20(){
        // base of white base box, (8)
	// large shadow, grey 15, white base board
        color(8); // drawing green
	// large shadow, base green
	bgnpolygon();
	// Rear view. This base ellipse is the only shape here reaching below y = 0.
	vertex(35.04000, 28.33000);
	vertex(50.25000, 30.36000);
	vertex(65.46000, 28.33000);
	vertex(76.61000, 22.75000);
	vertex(80.69000, 15.14000);
	vertex(76.61000, 7.54000);
	vertex(71.04000, 4.74000);
	vertex(65.46000, 1.96000);
	// This is the only negative coordinate in the class, just below the 0 to 100 range the rest
	// keep.
	vertex(50.25000, -0.07000);
	vertex(35.04000, 1.96000);
	vertex(23.89000, 7.54000);
	vertex(19.81000, 15.14000);
	vertex(23.89000, 22.75000);
        endpolygon();
	// width lines
	// highlight base polygon, shadow case
      	color(iconcolor);
	bgnpolygon();
	vertex(34.47000, 66.63000);
	vertex(42.81000, 65.52000);
	vertex(43.09000, 11.40000);
	vertex(34.78000, 12.51000);
	endpolygon();
	// left side of left connector
        color(-246); // dark shadowgrey
        bgnpolygon();
	vertex(19.55000, 79.78000);
	vertex(23.63000, 72.17000);
	vertex(23.63000, 18.07000);
	vertex(19.55000, 25.69000);
        endpolygon();
	// front of left connector
        color(-118); // green
        bgnpolygon();
	vertex(23.63000, 72.17000);
	vertex(34.78000, 66.60000);
	vertex(34.78000, 12.51000);
	vertex(23.63000, 18.07000);
        endpolygon();
	// left side wall
        color(-246); // dark shadowgrey
        bgnpolygon();
	vertex(42.81000, 65.52000);
	vertex(50.00000, 64.55000);
	vertex(50.00000, 10.47000);
	vertex(43.09000, 11.40000);
        endpolygon();
	// right side wall
	color(-230); // more green
	bgnpolygon();
	vertex(50.00000, 64.55000);
	vertex(65.21000, 66.60000);
	vertex(65.21000, 12.51000);
	vertex(50.00000, 10.47000);
        endpolygon();
	// left side of right connector
        color(-134); // shadowgrey
	bgnpolygon();
	vertex(65.21000, 66.60000);
	vertex(76.36000, 72.17000);
	vertex(76.36000, 18.07000);
	vertex(65.21000, 12.51000);
        endpolygon();
	// front of right connector
        color(-238); // dark shadowgrey
        bgnpolygon();
	vertex(76.36000, 72.17000);
	vertex(80.43000, 79.78000);
	vertex(80.43000, 25.69000);
	vertex(76.36000, 18.07000);
        endpolygon();
	// grey lines:lighting box
        color(iconcolor);
	// bottom of shadow cylinder
   	bgnoutlinepolygon();
	vertex(34.78000, 92.96000);
	vertex(50.00000, 95.00000);
	vertex(65.21000, 92.96000);
	vertex(76.36000, 87.39000);
	vertex(80.43000, 79.78000);
	vertex(76.36000, 72.17000);
	vertex(70.79000, 69.38000);
	vertex(65.21000, 66.60000);
	vertex(50.00000, 64.55000);
	vertex(34.78000, 66.60000);
	vertex(23.63000, 72.17000);
	vertex(19.55000, 79.78000);
	vertex(23.63000, 87.39000);
	endoutlinepolygon(/*flag=*/0);
	// tall black vertical lines
	// height lines
	color(0);
	// left edge in shadow
	bgnline();
	vertex(80.43000, 25.69000);
	vertex(76.36000, 18.07000);
	vertex(70.79000, 15.30000);
	vertex(65.21000, 12.51000);
	vertex(50.00000, 10.47000);
	vertex(34.78000, 12.51000);
	vertex(23.63000, 18.07000);
	vertex(19.55000, 25.69000);
	endline();
        // right edge in shadow
	bgnline();
	vertex(19.55000, 79.78000);
	vertex(19.55000, 25.69000);
	endline();
        // front edge in light
	bgnline();
	vertex(80.43000, 25.69000);
	vertex(80.43000, 79.78000);
	endline();
        // top of front
	bgnline();
	vertex(80.43000, 41.70000);
	vertex(76.36000, 34.10000);
	vertex(70.79000, 31.31000);
	vertex(65.21000, 28.52000);
	vertex(50.00000, 26.48000);
	vertex(34.78000, 28.52000);
	vertex(23.63000, 34.10000);
	vertex(19.55000, 41.70000);
	endline();
	// top of back
        bgnline();
	vertex(80.43000, 59.62000);
	vertex(76.36000, 52.02000);
	vertex(70.79000, 49.23000);
	vertex(65.21000, 46.44000);
        vertex(50.00000, 44.41000);
	vertex(34.78000, 46.44000);
	vertex(23.63000, 52.02000);
	vertex(19.55000, 59.62000);
        endline();
	// leftside, box
        color(-255); // green
	// The black closed line near the end retraces these four corners in the same order, so change
	// them in both places.
	bgnoutlinepolygon();
	vertex(15.00000, 45.00000);
	vertex(15.00000, 10.00000);
	vertex(60.00000, 32.50000);
	vertex(60.00000, 67.50000);
	endoutlinepolygon(0);
	// front edge of door
        color(-136); // lightish grey
	bgnoutlinepolygon();
	vertex(38.77000, 51.70000);
	vertex(42.52000, 52.12000);
        vertex(46.27000, 51.29000);
	vertex(48.77000, 49.47000);
        vertex(50.16000, 46.62000);
	vertex(50.64000, 42.97000);
	vertex(50.16000, 38.62000);
	vertex(48.77000, 35.70000);
	vertex(46.27000, 32.50000);
	vertex(42.52000, 29.57000);
	vertex(38.77000, 27.91000);
	vertex(35.00000, 27.50000);
	vertex(31.24000, 28.32000);
	vertex(28.75000, 30.13000);
	vertex(27.48000, 32.91000);
	vertex(26.80000, 36.58000);
	vertex(27.48000, 40.43000);
	vertex(28.75000, 43.90000);
	vertex(31.24000, 47.11000);
	vertex(35.00000, 50.04000);
	endoutlinepolygon(/*flag=*/0);
	// darker side edge of door
        color(-248); // grey slab
	bgnpolygon();
	vertex(15.00000, 45.00000);
	vertex(15.00000, 10.00000);
	vertex(25.00000, 15.00000);
	vertex(25.00000, 50.00000);
        endpolygon();
	// side of hinged door edge
	color(-136);
        bgnpolygon();
	vertex(52.50000, 51.25000);
	vertex(52.50000, 28.75000);
	vertex(60.00000, 32.50000);
        vertex(60.00000, 55.00000);
	endpolygon();
	// door hinge
        color(iconcolor); // grey highlight
	bgnpolygon();
        vertex(39.51000, 44.76000);
        vertex(42.78000, 44.58000);
        vertex(44.42000, 42.58000);
        vertex(44.42000, 39.29000);
        vertex(42.78000, 36.39000);
        vertex(39.51000, 34.38000);
        vertex(36.25000, 34.57000);
        vertex(34.60000, 36.57000);
        vertex(34.60000, 39.85000);
        vertex(36.25000, 42.74000);
        endpolygon();
	// end of hinged door
	bgnoutlinepolygon();
        vertex(50.00000, 52.50000);
	vertex(60.00000, 57.50000);
	vertex(60.00000, 65.00000);
	vertex(50.00000, 60.00000);
	endoutlinepolygon(/*flag=*/0);
	// high shadow of second case
	bgnoutlinepolygon();
        vertex(2.50000, 51.25000);
	vertex(15.00000, 45.00000);
	vertex(60.00000, 67.50000);
	vertex(47.50000, 73.75000);
	endoutlinepolygon(/*flag=*/0);
	// up arrow on door
	bgnoutlinepolygon();
        vertex(10.00000, 52.50000);
        vertex(15.00000, 50.00000);
        vertex(20.00000, 52.50000);
        vertex(15.00000, 55.00000);
	endoutlinepolygon(/*flag=*/0);
	// sideshadow
        bgnoutlinepolygon();
	vertex(2.50000, 51.25000);
	vertex(2.50000, 16.25000);
	vertex(15.00000, 10.00000);
	vertex(15.00000, 45.00000);
	endoutlinepolygon(/*flag=*/0);
	// black grid lines
	color(0);
	// Retraces the leftside box polygon's corners exactly, in black.
	bgnclosedline();
	vertex(15.00000, 45.00000);
	vertex(15.00000, 10.00000);
	vertex(60.00000, 32.50000);
	vertex(60.00000, 67.50000);
	endclosedline();
	// medium grey strip
        color(-34); // dark grey
	bgnoutlinepolygon();
	// Identical to the strip at the end of include19.
	vertex(85.00000,  92.50000);
	vertex(85.00000,  75.00000);
	vertex(97.50000,  81.25000);
	vertex(97.50000,  98.75000);
	endoutlinepolygon(0);
	// narrow light grey strip
        color(-51); // lightgrey
	bgnline();
	vertex(91.09000, 84.27000);
	vertex(91.09000, 90.94000);
	endline();
    }
}
