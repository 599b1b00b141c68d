package com.dravotec.xvmgr.ftr;
import com.dravotec.sysadm.ui.FtrIcon;

public class VolumeElement extends FtrIcon
{
	/**
	 * Draws two volume images with a sheet of paper between them.
	 */
	protected void include29()
	{
	   // add volume image
	   color(8);
	   // Drawn first so that the volume drawn afterwards covers all but its rim. It spans x 2.12
	   // to 48.25, slightly right of the volume's 1.93 to 48.06.
	   bgnpolygon();
	     vertex(13.66,62.26);
	     vertex(25.19,63.80);
	     vertex(36.71,62.26);
	     vertex(45.16,58.03);
	     vertex(48.25,52.26);
	     vertex(45.16,46.51);
	     vertex(40.94,44.39);
	     vertex(36.71,42.28);
	     vertex(25.19,40.74);
	     vertex(13.66,42.28);
	     vertex(5.21,46.51);
	     vertex(2.12,52.26);
	     vertex(5.21,58.03);
	   endpolygon();
	
	   // add volume image
	   color(iconcolor);
	   bgnpolygon();
	     // Seven vertical strips run left to right, and each shares its side edge with the next.
	     // Their top corners match the rim line at 102-109, so moving one corner means moving it
	     // in both places.
	     vertex(13.46,63.85);
	     vertex(19.92,62.99);
	     vertex(19.70,49.60);
	     vertex(13.66,50.13);
	   endpolygon();
	   color(-246);
	   bgnpolygon();
	     vertex(1.93,73.84);
	     vertex(5.02,68.08);
	     vertex(5.02,54.50);
	     vertex(1.93,60.26);
	   endpolygon();
	   color(-118);
	   bgnpolygon();
	     vertex(5.02,68.08);
	     vertex(13.46,63.85);
	     vertex(13.66,50.13);
	     vertex(5.02,54.50);
	   endpolygon();
	   color(-246);
	   bgnpolygon();
	     vertex(19.92,62.99);
	     vertex(25.00,62.31);
	     vertex(25.00,48.74);
	     vertex(19.70,49.60);
	   endpolygon();
	   color(-230);
	   bgnpolygon();
	     vertex(25.00,62.31);
	     vertex(36.52,63.85);
	     vertex(36.52,50.28);
	     vertex(25.00,48.74);
	   endpolygon();
	   color(-134);
	   bgnpolygon();
	     vertex(36.52,63.85);
	     vertex(44.97,68.08);
	     vertex(44.97,54.50);
	     vertex(36.52,50.28);
	   endpolygon();
	   color(-238);
	   bgnpolygon();
	     vertex(44.97,68.08);
	     vertex(48.06,73.84);
	     vertex(48.06,60.26);
	     vertex(44.97,54.50);
	   endpolygon();
	
	   color(0);
	   bgnline();
	     // The side edges rise from the ends of the bottom arc (y 60.26) to 85.97, where the top
	     // ring at 132-145 is widest.
	     vertex(1.93,85.97);
	     vertex(1.93,60.26);
	   endline();
	   bgnline();
	     vertex(48.06,60.26);
	     vertex(48.06,85.97);
	   endline();
	
	   bgnline();
	     // This middle vertex sits exactly between its neighbours: (54.50 + 50.28) / 2 = 52.39. It
	     // adds no bend, so keep it midway if either neighbour moves.
	     vertex(48.06,60.26);
	     vertex(44.97,54.50);
	     vertex(40.75,52.39);
	     vertex(36.52,50.28);
	     vertex(25.00,48.74);
	     vertex(13.46,50.28);
	     vertex(5.02,54.50);
	     vertex(1.93,60.26);
	   endline();
	   bgnline();
	     vertex(48.06,73.84);
	     vertex(44.97,68.08);
	     vertex(40.75,65.97);
	     vertex(36.52,63.85);
	     vertex(25.00,62.31);
	     vertex(13.46,63.85);
	     vertex(5.02,68.08);
	     vertex(1.93,73.84);
	   endline();
	
	   // add volume image
	   color(iconcolor);
	   bgnoutlinepolygon();
	     // The lower half of this outline repeats the rim at 102-109, so the fill meets the strips
	     // without a gap. The upper half peaks at y 85.37.
	     vertex(13.46,83.82);
	     vertex(25.00,85.37);
	     vertex(36.52,83.82);
	     vertex(44.97,79.60);
	     vertex(48.06,73.84);
	     vertex(44.97,68.07);
	     vertex(40.75,65.96);
	     vertex(36.52,63.85);
	     vertex(25.00,62.31);
	     vertex(13.46,63.85);
	     vertex(5.02,68.07);
	     vertex(1.93,73.84);
	     vertex(5.02,79.60);
	   endoutlinepolygon(0);
	
	   color(0);
	   bgnclosedline();
	     // This is the same ellipse as 115-127 raised by 12.13 (85.97 - 73.84). It is drawn as a
	     // line only, so whatever lies behind it shows through.
	     vertex(13.46,95.95);
	     vertex(25.00,97.50);
	     vertex(36.52,95.95);
	     vertex(44.97,91.73);
	     vertex(48.06,85.97);
	     vertex(44.97,80.20);
	     vertex(40.75,78.09);
	     vertex(36.52,75.98);
	     vertex(25.00,74.44);
	     vertex(13.46,75.98);
	     vertex(5.02,80.20);
	     vertex(1.93,85.97);
	     vertex(5.02,91.73);
	   endclosedline();
	
	//
	// add volume image
	//
	   color(8);
	   // This second volume is the first one shifted by +49.81 in x and -38.24 in y, for example
	   // 13.66,62.26 becomes 63.47,24.02. A shape change to one should be repeated on the other.
	   // This copy has no top ring.
	   bgnpolygon();
	     vertex(63.47,24.02);
	     vertex(75.00,25.56);
	     vertex(86.52,24.02);
	     vertex(94.97,19.79);
	     vertex(98.06,14.02);
	     vertex(94.97,8.27);
	     vertex(90.75,6.15);
	     vertex(86.52,4.04);
	     vertex(75.00,2.50);
	     vertex(63.47,4.04);
	     vertex(55.02,8.27);
	     vertex(51.93,14.02);
	     vertex(55.02,19.79);
	   endpolygon();
	
	   color(iconcolor);
	   bgnpolygon();
	     vertex(63.27,25.61);
	     vertex(69.73,24.75);
	     vertex(69.51,11.36);
	     vertex(63.47,11.89);
	   endpolygon();
	   color(-246);
	   bgnpolygon();
	     vertex(51.74,35.60);
	     vertex(54.83,29.84);
	     vertex(54.83,16.26);
	     vertex(51.74,22.02);
	   endpolygon();
	   color(-118);
	   bgnpolygon();
	     vertex(54.83,29.84);
	     vertex(63.27,25.61);
	     vertex(63.47,11.89);
	     vertex(54.83,16.26);
	   endpolygon();
	   color(-246);
	   bgnpolygon();
	     vertex(69.73,24.75);
	     vertex(74.81,24.07);
	     vertex(74.81,10.50);
	     vertex(69.51,11.36);
	   endpolygon();
	   color(-230);
	   bgnpolygon();
	     vertex(74.81,24.07);
	     vertex(86.33,25.61);
	     vertex(86.33,12.04);
	     vertex(74.81,10.50);
	   endpolygon();
	   color(-134);
	   bgnpolygon();
	     vertex(86.33,25.61);
	     vertex(94.78,29.84);
	     vertex(94.78,16.26);
	     vertex(86.33,12.04);
	   endpolygon();
	   color(-238);
	   bgnpolygon();
	     vertex(94.78,29.84);
	     vertex(97.87,35.60);
	     vertex(97.87,22.02);
	     vertex(94.78,16.26);
	   endpolygon();
	
	   color(0);
	   bgnline();
	     vertex(51.74,35.60);
	     vertex(51.74,22.02);
	   endline();
	   bgnline();
	     vertex(97.87,22.02);
	     vertex(97.87,35.60);
	   endline();
	
	   bgnline();
	     vertex(97.87,22.02);
	     vertex(94.78,16.26);
	     vertex(90.56,14.15);
	     vertex(86.33,12.04);
	     vertex(74.81,10.50);
	     vertex(63.27,12.04);
	     vertex(54.83,16.26);
	     vertex(51.74,22.02);
	   endline();
	   bgnline();
	     vertex(97.87,35.60);
	     vertex(94.78,29.84);
	     vertex(90.56,27.73);
	     vertex(86.33,25.61);
	     vertex(74.81,24.07);
	     vertex(63.27,25.61);
	     vertex(54.83,29.84);
	     vertex(51.74,35.60);
	   endline();
	
	   // add volume image
	   color(iconcolor);
	   bgnoutlinepolygon();
	     vertex(63.27,45.58);
	     vertex(74.81,47.13);
	     vertex(86.33,45.58);
	     vertex(94.78,41.36);
	     vertex(97.87,35.60);
	     vertex(94.78,29.83);
	     vertex(90.56,27.72);
	     vertex(86.33,25.61);
	     vertex(74.81,24.07);
	     vertex(63.27,25.61);
	     vertex(54.83,29.83);
	     vertex(51.74,35.60);
	     vertex(54.83,41.36);
	   endoutlinepolygon(0);
	
	//	paper
	   color(-34);
	   // The paper outline is concave at (60,47.5). Its fill is therefore split into two convex
	   // pieces that share the edge (60,47.5)-(70,52.5). The closed line at 283-289 then traces
	   // the whole outline once.
	   bgnpolygon();
	     vertex(47.5,63.75);
	     vertex(70.0,52.5);
	     vertex(60.0,47.5);
	     vertex(37.5,58.75);
	   endpolygon();
	   bgnpolygon();
	     vertex(60.0,47.5);
	     vertex(70.0,52.5);
	     vertex(80.0,57.5);
	     vertex(80.0,40.0);
	     vertex(45.0,40.0);
	   endpolygon();
	   color(0);
	   bgnclosedline();
	     vertex(47.5,63.75);
	     vertex(70.0,52.5);
	     vertex(80.0,57.5);
	     vertex(80.0,40.0);
	     vertex(45.0,40.0);
	     vertex(60.0,47.5);
	     vertex(37.5,58.75);
	   endclosedline();
	
	   color(-34);
	   bgnoutlinepolygon();
	     vertex(85.0,92.5);
	     vertex(85.0,75.0);
	     vertex(97.5,81.25);
	     vertex(97.5,98.75);
	   endoutlinepolygon(0);
	
	   color(-51);
	   bgnline();
	     vertex(91.09,84.270);
	     vertex(91.09,90.940);
	   endline();
	} // include29()
	
	
	/**
	 * Draws a volume image framed by mirror panels.
	 */
	protected void include30()
	{
		// mirror
	   color(-185);
	   // This panel and the one at 330 are drawn before the volume so that the volume stands in
	   // front of them.
	   bgnoutlinepolygon();
	     vertex(7.50,58.75);
	     vertex(7.50,28.75);
	     vertex(45.00,47.50);
	     vertex(45.00,77.50);
	   endoutlinepolygon(0);
	   color(8);
	   bgnpolygon();
	     vertex(7.50,18.75);
	     vertex(45.00,0.00);
	     vertex(82.50,18.75);
	     vertex(50.00,40.00);
	   endpolygon();
	   color(-185);
	   bgnoutlinepolygon();
	     vertex(50.00,75.00);
	     vertex(50.00,45.00);
	     vertex(82.50,28.75);
	     vertex(82.50,58.75);
	   endoutlinepolygon(0);
	
	   color(iconcolor);
	   bgnpolygon();
	     vertex(34.70,66.18);
	     vertex(40.22,65.43);
	     vertex(40.41,29.53);
	     vertex(34.90,30.26);
	   endpolygon();
	   color(-246);
	   bgnpolygon();
	     vertex(24.80,74.90);
	     vertex(27.50,69.84);
	     vertex(27.50,33.95);
	     vertex(24.80,39.01);
	   endpolygon();
	   color(-118);
	   bgnpolygon();
	     vertex(27.50,69.84);
	     vertex(34.90,66.15);
	     vertex(34.90,30.26);
	     vertex(27.50,33.95);
	   endpolygon();
	   color(-246);
	   bgnpolygon();
	     vertex(40.22,65.43);
	     vertex(45.00,64.80);
	     vertex(45.00,28.91);
	     vertex(40.41,29.53);
	   endpolygon();
	   color(-230);
	   bgnpolygon();
	     vertex(45.00,64.80);
	     vertex(55.09,66.15);
	     vertex(55.09,30.26);
	     vertex(45.00,28.91);
	   endpolygon();
	   color(-134);
	   bgnpolygon();
	     vertex(55.09,66.15);
	     vertex(62.48,69.84);
	     vertex(62.48,33.95);
	     vertex(55.09,30.26);
	   endpolygon();
	   color(-238);
	   bgnpolygon();
	     vertex(62.48,69.84);
	     vertex(65.20,74.90);
	     vertex(65.20,39.01);
	     vertex(62.48,33.95);
	   endpolygon();
	
	   color(iconcolor);
	   bgnoutlinepolygon();
	     vertex(34.90,83.64);
	     vertex(45.00,85.00);
	     vertex(55.09,83.64);
	     vertex(62.48,79.94);
	     vertex(65.20,74.90);
	     vertex(62.48,69.84);
	     vertex(58.79,68.00);
	     vertex(55.09,66.15);
	     vertex(45.00,64.80);
	     vertex(34.90,66.15);
	     vertex(27.50,69.84);
	     vertex(24.80,74.90);
	     vertex(27.50,79.94);
	   endoutlinepolygon(0);
	
	   color(0);
	   bgnline();
	     vertex(65.20,39.01);
	     vertex(62.48,33.95);
	     vertex(58.79,32.12);
	     vertex(55.09,30.26);
	     vertex(45.00,28.91);
	     vertex(34.90,30.26);
	     vertex(27.50,33.95);
	     vertex(24.80,39.01);
	   endline();
	
	   bgnline();
	     vertex(24.80,74.90);
	     vertex(24.80,39.01);
	   endline();
	   bgnline();
	     vertex(65.20,39.01);
	     vertex(65.20,74.90);
	   endline();
	
	   bgnline();
	     // These are the band lines at y 49.63 and 61.52 on the sides, between the bottom arc at
	     // 39.01 and the top at 74.90.
	     vertex(65.20,49.63);
	     vertex(62.48,44.59);
	     vertex(58.79,42.74);
	     vertex(55.09,40.88);
	     vertex(45.00,39.53);
	     vertex(34.90,40.88);
	     vertex(27.50,44.59);
	     vertex(24.80,49.63);
	   endline();
	   bgnline();
	     vertex(65.20,61.52);
	     vertex(62.48,56.48);
	     vertex(58.79,54.62);
	     vertex(55.09,52.77);
	     vertex(45.00,51.42);
	     vertex(34.90,52.77);
	     vertex(27.50,56.48);
	     vertex(24.80,61.52);
	   endline();
	
	   color(iconcolor);
	   // This panel shares its left edge (7.50,58.75)-(7.50,28.75) with the back panel at 316-317.
	   // Its right edge at x 45 is shared with the next panel.
	   bgnoutlinepolygon();
	     vertex(7.50,58.75);
	     vertex(7.50,28.75);
	     vertex(45.00,10.00);
	     vertex(45.00,40.00);
	   endoutlinepolygon(0);
	
	   color(0xffffff05);
	   bgnoutlinepolygon();
	     vertex(45.00,40.00);
	     vertex(45.00,10.00);
	     vertex(82.50,28.75);
	     vertex(82.50,58.75);
	   endoutlinepolygon(0);
	   color(0xffffff49);
	   bgnoutlinepolygon();
	     vertex(45.00,40.00);
	     vertex(52.50,23.75);
	     vertex(92.50,43.75);
	     vertex(82.50,58.75);
	   endoutlinepolygon(0);
	
	// paper
	   color(iconcolor);
	   // The paper is drawn last. It shares the edge (7.50,58.75)-(45.00,40.00) with the panel at
	   // 447-450, so the two meet without a gap.
	   bgnoutlinepolygon();
	     vertex(7.50,58.75);
	     vertex(0.00,42.50);
	     vertex(37.50,23.75);
	     vertex(45.00,40.00);
	   endoutlinepolygon(0);
	} // include30()
	
	
	/**
	 * Draws a volume image with a second volume in front of it.
	 */
	protected void include31()
	{
	   // add volume
	   color(8);
	   // The lowest point dips to y -0.07, just below zero.
	   bgnpolygon();
	     vertex(35.04, 28.33);
	     vertex(50.25, 30.36);
	     vertex(65.46, 28.33);
	     vertex(76.61, 22.75);
	     vertex(80.69, 15.14);
	     vertex(76.61, 7.54);
	     vertex(71.04, 4.74);
	     vertex(65.46, 1.96);
	     vertex(50.25, -0.07);
	     vertex(35.04, 1.96);
	     vertex(23.89, 7.54);
	     vertex(19.81, 15.14);
	     vertex(23.89, 22.75);
	   endpolygon();
	
	   color(iconcolor);
	   bgnpolygon();
	     vertex(34.47, 66.63);
	     vertex(42.81, 65.52);
	     vertex(43.09, 11.40);
	     vertex(34.78, 12.51);
	   endpolygon();
	   color(-246);
	   bgnpolygon();
	     vertex(19.55, 79.78);
	     vertex(23.63, 72.17);
	     vertex(23.63, 18.07);
	     vertex(19.55, 25.69);
	   endpolygon();
	   color(-118);
	   bgnpolygon();
	     vertex(23.63, 72.17);
	     vertex(34.78, 66.60);
	     vertex(34.78, 12.51);
	     vertex(23.63, 18.07);
	   endpolygon();
	   color(-246);
	   bgnpolygon();
	     vertex(42.81, 65.52);
	     vertex(50.00, 64.55);
	     vertex(50.00, 10.47);
	     vertex(43.09, 11.40);
	   endpolygon();
	   color(-230);
	   bgnpolygon();
	     vertex(50.00, 64.55);
	     vertex(65.21, 66.60);
	     vertex(65.21, 12.51);
	     vertex(50.00, 10.47);
	   endpolygon();
	   color(-134);
	   bgnpolygon();
	     vertex(65.21, 66.60);
	     vertex(76.36, 72.17);
	     vertex(76.36, 18.07);
	     vertex(65.21, 12.51);
	   endpolygon();
	   color(-238);
	   bgnpolygon();
	     vertex(76.36, 72.17);
	     vertex(80.43, 79.78);
	     vertex(80.43, 25.69);
	     vertex(76.36, 18.07);
	   endpolygon();
	
	   color(iconcolor);
	   bgnoutlinepolygon();
	     vertex(34.78, 92.96);
	     vertex(50.00, 95.00);
	     vertex(65.21, 92.96);
	     vertex(76.36, 87.39);
	     vertex(80.43, 79.78);
	     vertex(76.36, 72.17);
	     vertex(70.79, 69.38);
	     vertex(65.21, 66.60);
	     vertex(50.00, 64.55);
	     vertex(34.78, 66.60);
	     vertex(23.63, 72.17);
	     vertex(19.55, 79.78);
	     vertex(23.63, 87.39);
	   endoutlinepolygon(0);
	
	   color(0);
	   bgnline();
	     vertex(80.43, 25.69);
	     vertex(76.36, 18.07);
	     vertex(70.79, 15.30);
	     vertex(65.21, 12.51);
	     vertex(50.00, 10.47);
	     vertex(34.78, 12.51);
	     vertex(23.63, 18.07);
	     vertex(19.55, 25.69);
	   endline();
	
	   bgnline();
	     vertex(19.55, 79.78);
	     vertex(19.55, 25.69);
	   endline();
	   bgnline();
	     vertex(80.43, 25.69);
	     vertex(80.43, 79.78);
	   endline();
	
	   bgnline();
	     vertex(80.43, 41.70);
	     vertex(76.36, 34.1);
	     vertex(70.79, 31.31);
	     vertex(65.21, 28.52);
	     vertex(50.00, 26.48);
	     vertex(34.78, 28.52);
	     vertex(23.63, 34.1);
	     vertex(19.55, 41.70);
	   endline();
	   bgnline();
	     vertex(80.43, 59.62);
	     vertex(76.36, 52.02);
	     vertex(70.79, 49.23);
	     vertex(65.21, 46.44);
	     vertex(50.0, 44.41);
	     vertex(34.78, 46.44);
	     vertex(23.63, 52.02);
	     vertex(19.55, 59.62);
	   endline();
	
	
	// volume being moved
	   color(0xffffff01);
	   // Drawn after the standing volume so that this box overlaps it. These fills use fixed
	   // colors rather than iconcolor.
	   bgnoutlinepolygon();
	     vertex(15.00, 45.00);
	     vertex(15.00, 10.00);
	     vertex(60.00, 32.50);
	     vertex(60.00, 67.50);
	   endoutlinepolygon(0);
	   color(0xffffff78);
	   bgnoutlinepolygon();
	     vertex(38.77, 51.7);
	     vertex(42.52, 52.12);
	     vertex(46.27, 51.29);
	     vertex(48.77, 49.47);
	     vertex(50.16, 46.62);
	     vertex(50.64, 42.97);
	     vertex(50.16, 38.62);
	     vertex(48.77, 35.7);
	     vertex(46.27, 32.5);
	     vertex(42.52, 29.57);
	     vertex(38.77, 27.91);
	     vertex(35.00, 27.5);
	     vertex(31.24, 28.32);
	     vertex(28.75, 30.13);
	     vertex(27.48, 32.91);
	     vertex(26.8, 36.58);
	     vertex(27.48, 40.43);
	     vertex(28.75, 43.9);
	     vertex(31.24, 47.11);
	     vertex(35.00, 50.04);
	   endoutlinepolygon(0);
	   color(0xffffff08);
	   bgnpolygon();
	     vertex(15.00, 45.00);
	     vertex(15.00, 10.00);
	     vertex(25.00, 15.00);
	     vertex(25.00, 50.00);
	   endpolygon();
	   color(0xffffff78);
	   bgnpolygon();
	     vertex(52.50, 51.25);
	     vertex(52.50, 28.75);
	     vertex(60.00, 32.50);
	     vertex(60.00, 55.00);
	   endpolygon();
	   color(iconcolor);
	   bgnpolygon();
	     vertex(39.51, 44.76);
	     vertex(42.78, 44.58);
	     vertex(44.42, 42.58);
	     vertex(44.42, 39.29);
	     vertex(42.78, 36.39);
	     vertex(39.51, 34.38);
	     vertex(36.25, 34.57);
	     vertex(34.6, 36.57);
	     vertex(34.6, 39.85);
	     vertex(36.25, 42.74);
	   endpolygon();
	
	// paper
	   bgnoutlinepolygon();
	     vertex(50.00, 52.50);
	     vertex(60.00, 57.50);
	     vertex(60.00, 65.00);
	     vertex(50.00, 60.00);
	   endoutlinepolygon(0);
	   bgnoutlinepolygon();
	     vertex(2.50, 51.25);
	     vertex(15.00, 45.00);
	     vertex(60.00, 67.50);
	     vertex(47.50, 73.75);
	   endoutlinepolygon(0);
	   bgnoutlinepolygon();
	     vertex(10.00, 52.50);
	     vertex(15.00, 50.00);
	     vertex(20.00, 52.50);
	     vertex(15.00, 55.00);
	   endoutlinepolygon(0);
	   bgnoutlinepolygon();
	     vertex(2.50, 51.25);
	     vertex(2.50, 16.25);
	     vertex(15.00, 10.00);
	     vertex(15.00, 45.00);
	   endoutlinepolygon(0);
	
	   color(0);
	   // This redraws the edges of the box at 615-618 in color 0 after the paper fills, so the
	   // fills above cannot hide the border.
	   bgnclosedline();
	     vertex(15.00, 45.00);
	     vertex(15.00, 10.00);
	     vertex(60.00, 32.50);
	     vertex(60.00, 67.50);
	   endclosedline();
	} // include31()
	
}
