/*
 * Draws the filesystem icon for the topology view by choosing one of six hard-coded vector
 * pictures from item attributes. draw() tests bits of the "flags" attribute and, when
 * FS_FLAG_CXFS_FS is set, the CAM_STATUS string, then calls exactly one includeN method. Each
 * includeN issues a fixed sequence of inherited color, begin, vertex and end calls, with every
 * coordinate between 0 and 100 on both axes. include0 to include3 share one geometry of a left
 * face and two striped boxes and differ in colors and in an extra antenna shape. include4 and
 * include5 share a simpler single-box geometry.
 */
package com.dravotec.xvmgr.ftr;

import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.xvmgr.XVM;

/**
 * The Filesystem class represents a filesystem in the topology view.
 *
 * @sgi.os XVM
 */
public class Filesystem extends FtrIcon
{
    /**
     * Method to draw the filesystem icon.
     **/
    protected void draw()
    {

        /*
         * With flag 2 set, the icon depends on CAM_STATUS.
         * Else flag 8 and the default each draw their own icon.
         */
        long flags = get("flags").longValue();
        Attribute attribute;
        String status;
        
        // The CXFS bit is tested first, so it wins. If flags holds both FS_FLAG_CXFS_FS and
        // FS_FLAG_MOUNTED, the mounted bit is never looked at and the icon depends only on
        // CAM_STATUS. get("flags") is dereferenced above with no null check, so that attribute
        // must be present whenever draw runs.
        if ((flags & XVM.ItemAttrValues.FS_FLAG_CXFS_FS) != 0) {
            // A missing CAM_STATUS attribute becomes the empty string, which matches none of the
            // three names and so ends in include3. String.equals is case-sensitive, so a value of
            // "up" also ends in include3.
            status = (attribute = get("CAM_STATUS")) == null ? "" : attribute.stringValue();           
            if (status.equals("UP")) {              
                // UP is the only CAM_STATUS value whose picture, include0, adds the antenna shape.
                include0();
            } else if (status.equals("MOUNT_READY")) {
                // MOUNT_READY draws include1, which is include0 in the same colors but without the
                // antenna.
                include1();
            } else if (status.equals("DOWN")) {
                // DOWN draws include2, which keeps the shared geometry but swaps in a different
                // set of color values for the faces, stripes and shadows.
                include2();
            } else { 
                // Any other status, including the empty string from a missing attribute, draws
                // include3.
                include3();
            }
        } else if ((flags & XVM.ItemAttrValues.FS_FLAG_MOUNTED) != 0) {
            // Reached only when the CXFS bit is clear. A mounted filesystem draws the single-box
            // include4, which carries the same antenna as include0.
            include4();
        } else {
            // With neither bit set, include5 draws include4's box without the antenna and with the
            // -248, -255 and -136 values also used in include3.
            include5();          
        }
    }


    /**
     * Picture for a CXFS filesystem whose CAM_STATUS is UP: two faces on the left, then two
     * striped boxes, then the antenna. The lower box is a copy of the upper one shifted by (-35,
     * -17.5). For example, the upper hole corner (62.5, 26.25) becomes the lower one at (27.5,
     * 8.75). include1, include2 and include3 repeat these vertices exactly, so a geometry change
     * here must be copied into all four methods.
     */
    protected void include0()
    {
        // top face
        color(iconcolor);
        // This face is filled with the inherited iconcolor value rather than a fixed index. The
        // two right-hand box tops below also use iconcolor.
        bgnoutlinepolygon();
        vertex(2.5, 76.25);
        vertex(7.5, 82.5);
        vertex(37.5, 97.5);
        vertex(42.5, 95.0);
        vertex(42.5, 60.0);
        vertex(2.5, 40.0); 
        endoutlinepolygon(0); //beige

        //holes 1
        color(8);
        // The first hole sets color 8 and also passes 8 to endoutlinepolygon. All six pictures
        // keep this pair unchanged.
        bgnoutlinepolygon();	
        vertex(2.5, 32.5); 
        vertex(45.0, 53.75);
        vertex(60.0, 46.25);
        vertex(17.5, 25.0);
        endoutlinepolygon(8); //beige

        //left side
        color(-255);
	bgnpolygon();
	vertex(2.5, 61.5);
	vertex(42.5, 81.5);
	vertex(42.5, 60.0);
	vertex(2.5, 40.0);
	endpolygon();

        //HDA
        color(-246);
      	// The 7.5-wide rectangle from x 2.5 to 10.0 is followed by an outlined copy shifted right
      	// by 7.5 and down by 5.0, covering x 10.0 to 17.5 and y 35.0 to 56.25. Both rectangles use
      	// -246, because no color call sits between them.
      	bgnpolygon();
        vertex(2.5, 61.25);
	vertex(2.5, 40.0);
	vertex(10.0, 40.0);
	vertex(10.0, 61.25);
        endpolygon();
      	bgnoutlinepolygon();
	vertex(10.0, 56.25);
	vertex(10.0, 35.0);
	vertex(17.5, 35.0);
	vertex(17.5, 56.25);                 	
     	endoutlinepolygon(0); //beige

        // This strip covers x 6.17 to 10.0, the right part of the first rectangle, in a second
        // color.
        color(-238);
      	bgnpolygon();
        vertex(6.17, 40.0);
        vertex(6.17, 61.25);
        vertex(10.0, 61.25);
        vertex(10.0, 40.0);
        endpolygon();

      	// The closed line repeats the four corners of the first rectangle exactly, in color 0.
      	// Moving that rectangle means editing both vertex lists.
      	color(0);
        bgnclosedline();
        vertex(2.5, 61.25);
	vertex(2.5, 40.0);
	vertex(10.0, 40.0);
	vertex(10.0, 61.25); 
        endclosedline(); // black

        //top face lower part
        color(-230);
        // The second face starts 15 units to the right of the first. Its top corners drop by 10
        // (76.25 to 66.25) and its bottom corners by 5 (40.0 to 35.0), so it is not a plain
        // translation of the first face.
        bgnoutlinepolygon();
	vertex(17.5, 66.25);
	vertex(22.5, 72.5);
	vertex(52.5, 87.5);
	vertex(57.5, 85.0);
	vertex(57.5, 55.0);
	vertex(17.5, 35.0);
	endoutlinepolygon(0); //beige

        // holes 2
        color(8);
        // Unlike the first hole, this hole and the third one are filled with bgnpolygon and take
        // no outline argument.
        bgnpolygon();	
        vertex(62.5, 26.25); 
        vertex(80.0, 17.5);
        vertex(95.0, 25.0);
        vertex(77.5, 33.75);
        endpolygon(); //beige

        // upper right side
        color(iconcolor);
        bgnoutlinepolygon();
	vertex(62.5, 66.25);
        vertex(80.0, 57.5);
	vertex(95.0, 65.0);
	vertex(77.5, 73.75);
        endoutlinepolygon(0); //beige

        // upper right side shadow
        color(-192);  //darker grey
        // The shadow face is a parallelogram 15 wide whose edges rise 7.5 across it, from (80, 25)
        // to (95, 32.5) and from (80, 57.5) to (95, 65). That is a slope of 0.5, and the stripes
        // follow the same slope.
        bgnpolygon();
        vertex(95.0, 32.5);
        vertex(95.0, 65.0); 
        vertex(80.0, 57.5);
        vertex(80.0, 25.0);
        endpolygon();

        // top left side
        color(-252);
        bgnoutlinepolygon();
	vertex(62.5, 33.75);
        vertex(72.5, 28.75);
	vertex(72.5, 61.25);
	vertex(62.5, 66.25);
        endoutlinepolygon(0); //beige

        // lines
        color(-204);
        // Four stripes, each 2.5 tall, step down by 7.5 at x 80, with their lower edges at 50.81,
        // 43.31, 35.81 and 28.31. Each stripe rises 7.5 across the 15-wide face to match the
        // shadow edges. For example, 50.81 at x 80 becomes 58.31 at x 95.
        bgnpolygon();
	vertex(80.0, 50.81);
        vertex(80.0, 53.31);
        vertex(95.0, 60.81);
	vertex(95.0, 58.31);
	endpolygon();

        bgnpolygon();
	vertex(80.0, 43.31);
	vertex(80.0, 45.81);
        vertex(95.0, 53.31);
        vertex(95.0, 50.81);
	endpolygon();

        bgnpolygon();
	vertex(80.0, 35.81);
	vertex(80.0, 38.31);
        vertex(95.0, 45.81);
	vertex(95.0, 43.31);
        endpolygon();

        bgnpolygon();
        vertex(80.0, 28.31);
        vertex(80.0, 30.81);
	vertex(95.0, 38.31);
	vertex(95.0, 35.81);
	endpolygon();

        // top lower section
        bgnoutlinepolygon();
        // No color call precedes this section, so it keeps -204 from the stripes. Adding a color
        // call before the stripes would recolor this section as well.
        vertex(70.0, 47.5);
	vertex(72.5, 28.75);
        vertex(80.0, 25.0);
        vertex(80.0, 57.5);
	vertex(72.5, 61.25);
	endoutlinepolygon(0); //beige

	// draw right face edges
	color(0);
	// The closed line repeats the shadow face's four corners in color 0.
	bgnclosedline();
	vertex(95.0, 32.5);
        vertex(95.0, 65.0);
        vertex(80.0, 57.5);
        vertex(80.0, 25.0);
        endclosedline(); // black

        // holes 3
        color(8);
        bgnpolygon();	
        // This hole is the second hole shifted by (-35, -17.5). For example, (80.0, 17.5) becomes
        // (45.0, 0.0), the lowest point of the picture.
        vertex(27.5, 8.75); 
        vertex(45.0, 0.0);
        vertex(60.0, 7.5);
        vertex(42.5, 16.25);
        endpolygon(); //beige

        // lower right side
        color(iconcolor);
        bgnoutlinepolygon();
	// The lower box top is the upper one shifted by (-35, -17.5): (62.5, 66.25) becomes (27.5,
	// 48.75).
	vertex(27.5, 48.75);
        vertex(45.0, 40.0);
	vertex(60.0, 47.5);
	vertex(42.5, 56.25);
        endoutlinepolygon(0); //beige

        // lower right side shadow
        color(-192);
        bgnpolygon();
        vertex(60.0, 15.0);
        vertex(60.0, 47.5); 
        vertex(45.0, 40.0);
        vertex(45.0, 7.5);
        endpolygon();

        // lower left side
        color(-252);
        bgnoutlinepolygon();
	vertex(27.5, 16.25);
        vertex(37.5, 11.25);
	vertex(37.5, 43.75);
	vertex(27.5, 48.75);
        endoutlinepolygon(0); //beige

        // lines
        color(-204);
        bgnpolygon();
	// These stripes are the upper stripes shifted by (-35, -17.5). For example, 50.81 at x 80
	// becomes 33.31 at x 45.
	vertex(45.0, 33.31);
        vertex(45.0, 35.81);
        vertex(60.0, 43.31);
	vertex(60.0, 40.81);
	endpolygon();

        bgnpolygon();
	vertex(45.0, 25.81);
	vertex(45.0, 28.31);
        vertex(60.0, 35.81);
        vertex(60.0, 33.31);
	endpolygon();

        bgnpolygon();
	vertex(45.0, 18.31);
	vertex(45.0, 20.81);
        vertex(60.0, 28.31);
	vertex(60.0, 25.81);
        endpolygon();

        bgnpolygon();
        vertex(45.0, 10.81);
        vertex(45.0, 13.31);
	vertex(60.0, 20.81);
	vertex(60.0, 18.31);
	endpolygon();

        // lower left side
        bgnoutlinepolygon();
        // This section also inherits -204 from the stripes just above it.
        vertex(35.0, 30.0);
	vertex(37.5, 11.25);
        vertex(45.0, 7.5);
        vertex(45.0, 40.0);
	vertex(37.5, 43.75);
	endoutlinepolygon(0); //beige

        // draw right face edges
	color(0);
	bgnclosedline();
	vertex(60.0, 15.0);
        vertex(60.0, 47.5); 
        vertex(45.0, 40.0);
        vertex(45.0, 7.5);
        endclosedline(); // black

        // antennae      
        color(-34);
        // The antenna is drawn only here and in include4. It is a quadrilateral spanning x 85 to
        // 97.5 in the top right corner. The segment at x 91.09, from y 84.27 to 90.94, lies inside
        // it. At that x, the quadrilateral's lower edge is at about 78.05 and its upper edge at
        // about 95.55.
        bgnoutlinepolygon(); 
        vertex(85.0, 92.5);
        vertex(85.0, 75.0); 
        vertex(97.5, 81.25);
        vertex(97.5, 98.75);
        endoutlinepolygon(0); //steel green

        color(-51);
        bgnline();
        vertex(91.09, 84.27);
        vertex(91.09, 90.94);
        endline(); //turquoise
               
    }


    /**
     * Picture for MOUNT_READY. Every shape, vertex and color matches include0 up to the lower
     * box's black edges, and the method ends there, without the antenna.
     */
    protected void include1()
    {
        // top face
        color(iconcolor);
        bgnoutlinepolygon();
        vertex(2.5, 76.25);
        vertex(7.5, 82.5);
        vertex(37.5, 97.5);
        vertex(42.5, 95.0);
        vertex(42.5, 60.0);
        vertex(2.5, 40.0); 
        endoutlinepolygon(0); //beige

        //holes 1
        color(8);
        bgnoutlinepolygon();	
        vertex(2.5, 32.5); 
        vertex(45.0, 53.75);
        vertex(60.0, 46.25);
        vertex(17.5, 25.0);
        endoutlinepolygon(8); //beige

        //left side
        color(-255);
	bgnpolygon();
	vertex(2.5, 61.5);
	vertex(42.5, 81.5);
	vertex(42.5, 60.0);
	vertex(2.5, 40.0);
	endpolygon();

        //HDA
        color(-246);
      	bgnpolygon();
        vertex(2.5, 61.25);
	vertex(2.5, 40.0);
	vertex(10.0, 40.0);
	vertex(10.0, 61.25);
        endpolygon();
      	bgnoutlinepolygon();
	vertex(10.0, 56.25);
	vertex(10.0, 35.0);
	vertex(17.5, 35.0);
	vertex(17.5, 56.25);                 	
     	endoutlinepolygon(0); //beige

        color(-238);
      	bgnpolygon();
        vertex(6.17, 40.0);
        vertex(6.17, 61.25);
        vertex(10.0, 61.25);
        vertex(10.0, 40.0);
        endpolygon();

      	color(0);
        bgnclosedline();
        vertex(2.5, 61.25);
	vertex(2.5, 40.0);
	vertex(10.0, 40.0);
	vertex(10.0, 61.25); 
        endclosedline(); // black

        //top face lower part
        color(-230);
        bgnoutlinepolygon();
	vertex(17.5, 66.25);
	vertex(22.5, 72.5);
	vertex(52.5, 87.5);
	vertex(57.5, 85.0);
	vertex(57.5, 55.0);
	vertex(17.5, 35.0);
	endoutlinepolygon(0); //beige

        // holes 2
        color(8);
        bgnpolygon();	
        vertex(62.5, 26.25); 
        vertex(80.0, 17.5);
        vertex(95.0, 25.0);
        vertex(77.5, 33.75);
        endpolygon(); //beige

        // upper right side
        color(iconcolor);
        bgnoutlinepolygon();
	vertex(62.5, 66.25);
        vertex(80.0, 57.5);
	vertex(95.0, 65.0);
	vertex(77.5, 73.75);
        endoutlinepolygon(0); //beige

        // upper right side shadow
        color(-192);  //dark grey
        bgnpolygon();
        vertex(95.0, 32.5);
        vertex(95.0, 65.0); 
        vertex(80.0, 57.5);
        vertex(80.0, 25.0);
        endpolygon();

        // top left side
        color(-252);
        bgnoutlinepolygon();
	vertex(62.5, 33.75);
        vertex(72.5, 28.75);
	vertex(72.5, 61.25);
	vertex(62.5, 66.25);
        endoutlinepolygon(0); //beige

        // lines
        color(-204);
        bgnpolygon();
	vertex(80.0, 50.81);
        vertex(80.0, 53.31);
        vertex(95.0, 60.81);
	vertex(95.0, 58.31);
	endpolygon();

        bgnpolygon();
	vertex(80.0, 43.31);
	vertex(80.0, 45.81);
        vertex(95.0, 53.31);
        vertex(95.0, 50.81);
	endpolygon();

        bgnpolygon();
	vertex(80.0, 35.81);
	vertex(80.0, 38.31);
        vertex(95.0, 45.81);
	vertex(95.0, 43.31);
        endpolygon();

        bgnpolygon();
        vertex(80.0, 28.31);
        vertex(80.0, 30.81);
	vertex(95.0, 38.31);
	vertex(95.0, 35.81);
	endpolygon();

        // top lower section
        bgnoutlinepolygon();
        // As in include0, this section inherits -204 from the stripes.
        vertex(70.0, 47.5);
	vertex(72.5, 28.75);
        vertex(80.0, 25.0);
        vertex(80.0, 57.5);
	vertex(72.5, 61.25);
	endoutlinepolygon(0); //beige

	// draw right face edges
	color(0);
	bgnclosedline();
	vertex(95.0, 32.5);
        vertex(95.0, 65.0);
        vertex(80.0, 57.5);
        vertex(80.0, 25.0);
        endclosedline(); // black

        // holes 3
        color(8);
        bgnpolygon();	
        vertex(27.5, 8.75); 
        vertex(45.0, 0.0);
        vertex(60.0, 7.5);
        vertex(42.5, 16.25);
        endpolygon(); //beige

        // lower right side
        color(iconcolor);
        bgnoutlinepolygon();
	vertex(27.5, 48.75);
        vertex(45.0, 40.0);
	vertex(60.0, 47.5);
	vertex(42.5, 56.25);
        endoutlinepolygon(0); //beige

        // lower right side shadow
        color(-192);
        bgnpolygon();
        vertex(60.0, 15.0);
        vertex(60.0, 47.5); 
        vertex(45.0, 40.0);
        vertex(45.0, 7.5);
        endpolygon();

        // lower left side
        color(-252);
        bgnoutlinepolygon();
	vertex(27.5, 16.25);
        vertex(37.5, 11.25);
	vertex(37.5, 43.75);
	vertex(27.5, 48.75);
        endoutlinepolygon(0); //beige

        // lines
        color(-204);
        bgnpolygon();
	vertex(45.0, 33.31);
        vertex(45.0, 35.81);
        vertex(60.0, 43.31);
	vertex(60.0, 40.81);
	endpolygon();

        bgnpolygon();
	vertex(45.0, 25.81);
	vertex(45.0, 28.31);
        vertex(60.0, 35.81);
        vertex(60.0, 33.31);
	endpolygon();

        bgnpolygon();
	vertex(45.0, 18.31);
	vertex(45.0, 20.81);
        vertex(60.0, 28.31);
	vertex(60.0, 25.81);
        endpolygon();

        bgnpolygon();
        vertex(45.0, 10.81);
        vertex(45.0, 13.31);
	vertex(60.0, 20.81);
	vertex(60.0, 18.31);
	endpolygon();

        // lower left side
        bgnoutlinepolygon();
        vertex(35.0, 30.0);
	vertex(37.5, 11.25);
        vertex(45.0, 7.5);
        vertex(45.0, 40.0);
	vertex(37.5, 43.75);
	endoutlinepolygon(0); //beige

        // draw right face edges
	color(0);
	bgnclosedline();
	vertex(60.0, 15.0);
        vertex(60.0, 47.5); 
        vertex(45.0, 40.0);
        vertex(45.0, 7.5);
        endclosedline(); // black
               
    }
    
    /**
     * Picture for DOWN. It uses the same vertices as include0, but the first face uses -113
     * instead of iconcolor. The left side, HDA, strip, shadows and left box sides use -241, -17,
     * -16 and -145. The two right-hand box tops still use iconcolor, and there is no antenna.
     */
    protected void include2()
    {
        // top face
        color(-113);
        bgnoutlinepolygon();
        vertex(2.5, 76.25);
        vertex(7.5, 82.5);
        vertex(37.5, 97.5);
        vertex(42.5, 95.0);
        vertex(42.5, 60.0);
        vertex(2.5, 40.0); 
        endoutlinepolygon(0); //dark beige

        //holes 1
        color(8);
        bgnoutlinepolygon();	
        vertex(2.5, 32.5); 
        vertex(45.0, 53.75);
        vertex(60.0, 46.25);
        vertex(17.5, 25.0);
        endoutlinepolygon(8); //beige

        //left side
        color(-241);
	bgnpolygon();
	vertex(2.5, 61.5);
	vertex(42.5, 81.5);
	vertex(42.5, 60.0);
	vertex(2.5, 40.0);
	endpolygon();

        //HDA
        color(-17);
      	bgnpolygon();
        vertex(2.5, 61.25);
	vertex(2.5, 40.0);
	vertex(10.0, 40.0);
	vertex(10.0, 61.25);
        endpolygon();
      	bgnoutlinepolygon();
	vertex(10.0, 56.25);
	vertex(10.0, 35.0);
	vertex(17.5, 35.0);
	vertex(17.5, 56.25);                 	
     	endoutlinepolygon(0); //beige

        color(-16);
      	bgnpolygon();
        vertex(6.17, 40.0);
        vertex(6.17, 61.25);
        vertex(10.0, 61.25);
        vertex(10.0, 40.0);
        endpolygon();

      	color(0);
        bgnclosedline();
        vertex(2.5, 61.25);
	vertex(2.5, 40.0);
	vertex(10.0, 40.0);
	vertex(10.0, 61.25); 
        endclosedline(); // black

        //top face lower part
        color(-17);
        bgnoutlinepolygon();
	vertex(17.5, 66.25);
	vertex(22.5, 72.5);
	vertex(52.5, 87.5);
	vertex(57.5, 85.0);
	vertex(57.5, 55.0);
	vertex(17.5, 35.0);
	endoutlinepolygon(0); //beige

        // holes 2
        color(8);
        bgnpolygon();	
        vertex(62.5, 26.25); 
        vertex(80.0, 17.5);
        vertex(95.0, 25.0);
        vertex(77.5, 33.75);
        endpolygon(); //beige

        // upper right side
        color(iconcolor);
        bgnoutlinepolygon();
	vertex(62.5, 66.25);
        vertex(80.0, 57.5);
	vertex(95.0, 65.0);
	vertex(77.5, 73.75);
        endoutlinepolygon(0); //beige

        // upper right side shadow
        color(-16);  //dark grey
        bgnpolygon();
        vertex(95.0, 32.5);
        vertex(95.0, 65.0); 
        vertex(80.0, 57.5);
        vertex(80.0, 25.0);
        endpolygon();

        // top left side
        color(-145);
        bgnoutlinepolygon();
	vertex(62.5, 33.75);
        vertex(72.5, 28.75);
	vertex(72.5, 61.25);
	vertex(62.5, 66.25);
        endoutlinepolygon(0); //darker beige

        // lines
        color(-17); //light green
        // The stripes reuse -17 from the HDA and the second face, and the top lower section after
        // them inherits -17 as well.
        bgnpolygon();
	vertex(80.0, 50.81);
        vertex(80.0, 53.31);
        vertex(95.0, 60.81);
	vertex(95.0, 58.31);
	endpolygon();

        bgnpolygon();
	vertex(80.0, 43.31);
	vertex(80.0, 45.81);
        vertex(95.0, 53.31);
        vertex(95.0, 50.81);
	endpolygon();

        bgnpolygon();
	vertex(80.0, 35.81);
	vertex(80.0, 38.31);
        vertex(95.0, 45.81);
	vertex(95.0, 43.31);
        endpolygon();

        bgnpolygon();
        vertex(80.0, 28.31);
        vertex(80.0, 30.81);
	vertex(95.0, 38.31);
	vertex(95.0, 35.81);
	endpolygon();

        // top lower section
        bgnoutlinepolygon();
        vertex(70.0, 47.5);
	vertex(72.5, 28.75);
        vertex(80.0, 25.0);
        vertex(80.0, 57.5);
	vertex(72.5, 61.25);
	endoutlinepolygon(0); //darker beige

	// draw right face edges
	color(0);
	bgnclosedline();
	vertex(95.0, 32.5);
        vertex(95.0, 65.0);
        vertex(80.0, 57.5);
        vertex(80.0, 25.0);
        endclosedline(); // black

        // holes 3
        color(8);
        bgnpolygon();	
        vertex(27.5, 8.75); 
        vertex(45.0, 0.0);
        vertex(60.0, 7.5);
        vertex(42.5, 16.25);
        endpolygon(); //beige

        // lower right side
        color(iconcolor);
        bgnoutlinepolygon();
	vertex(27.5, 48.75);
        vertex(45.0, 40.0);
	vertex(60.0, 47.5);
	vertex(42.5, 56.25);
        endoutlinepolygon(0); //beige

        // lower right side shadow
        color(-16);
        bgnpolygon();
        vertex(60.0, 15.0);
        vertex(60.0, 47.5); 
        vertex(45.0, 40.0);
        vertex(45.0, 7.5);
        endpolygon();

        // lower left side
        color(-145);
        bgnoutlinepolygon();
	vertex(27.5, 16.25);
        vertex(37.5, 11.25);
	vertex(37.5, 43.75);
	vertex(27.5, 48.75);
        endoutlinepolygon(0); //darker beige

        // lines
        color(-17);
        bgnpolygon();
	vertex(45.0, 33.31);
        vertex(45.0, 35.81);
        vertex(60.0, 43.31);
	vertex(60.0, 40.81);
	endpolygon();

        bgnpolygon();
	vertex(45.0, 25.81);
	vertex(45.0, 28.31);
        vertex(60.0, 35.81);
        vertex(60.0, 33.31);
	endpolygon();

        bgnpolygon();
	vertex(45.0, 18.31);
	vertex(45.0, 20.81);
        vertex(60.0, 28.31);
	vertex(60.0, 25.81);
        endpolygon();

        bgnpolygon();
        vertex(45.0, 10.81);
        vertex(45.0, 13.31);
	vertex(60.0, 20.81);
	vertex(60.0, 18.31);
	endpolygon();

        // lower left side
        bgnoutlinepolygon();
        vertex(35.0, 30.0);
	vertex(37.5, 11.25);
        vertex(45.0, 7.5);
        vertex(45.0, 40.0);
	vertex(37.5, 43.75);
	endoutlinepolygon(0); //darker beige

        // draw right face edges
	color(0);
	bgnclosedline();
	vertex(60.0, 15.0);
        vertex(60.0, 47.5); 
        vertex(45.0, 40.0);
        vertex(45.0, 7.5);
        endclosedline(); // black
               
    }


    /**
     * Fallback picture for any other CAM_STATUS, using the same vertices as include0. Every
     * endoutlinepolygon argument except the first hole's is -136 instead of 0. The box edge lines
     * are drawn in -136 rather than 0. There is no antenna.
     */
    protected void include3()
    {
        // top face
        color(iconcolor);
        bgnoutlinepolygon();
        vertex(2.5, 76.25);
        vertex(7.5, 82.5);
        vertex(37.5, 97.5);
        vertex(42.5, 95.0);
        vertex(42.5, 60.0);
        vertex(2.5, 40.0); 
        endoutlinepolygon(-136); //beige

        //holes 1
        color(8);
        bgnoutlinepolygon();	
        vertex(2.5, 32.5); 
        vertex(45.0, 53.75);
        vertex(60.0, 46.25);
        vertex(17.5, 25.0);
        endoutlinepolygon(8); //beige

        //left side
        color(-248);
	bgnpolygon();
	vertex(2.5, 61.5);
	vertex(42.5, 81.5);
	vertex(42.5, 60.0);
	vertex(2.5, 40.0);
	endpolygon();

        //HDA
        color(-255);
      	bgnpolygon();
        vertex(2.5, 61.25);
	vertex(2.5, 40.0);
	vertex(10.0, 40.0);
	vertex(10.0, 61.25);
        endpolygon();
      	bgnoutlinepolygon();
	vertex(10.0, 56.25);
	vertex(10.0, 35.0);
	vertex(17.5, 35.0);
	vertex(17.5, 56.25);                 	
     	endoutlinepolygon(-136); //beige

        color(-248);
      	bgnpolygon();
        vertex(6.17, 40.0);
        vertex(6.17, 61.25);
        vertex(10.0, 61.25);
        vertex(10.0, 40.0);
        endpolygon();

      	// Here the HDA outline uses color 8, the same value as the hole fills, where include0 to
      	// include2 use 0.
      	color(8);
        bgnclosedline();
        vertex(2.5, 61.25);
	vertex(2.5, 40.0);
	vertex(10.0, 40.0);
	vertex(10.0, 61.25); 
        endclosedline();

        //top face lower part
        color(-255);
        bgnoutlinepolygon();
	vertex(17.5, 66.25);
	vertex(22.5, 72.5);
	vertex(52.5, 87.5);
	vertex(57.5, 85.0);
	vertex(57.5, 55.0);
	vertex(17.5, 35.0);
	endoutlinepolygon(-136); //beige

        // holes 2
        color(8);
        bgnpolygon();	
        vertex(62.5, 26.25); 
        vertex(80.0, 17.5);
        vertex(95.0, 25.0);
        vertex(77.5, 33.75);
        endpolygon(); //beige

        // upper right side
        color(iconcolor);
        bgnoutlinepolygon();
	vertex(62.5, 66.25);
        vertex(80.0, 57.5);
	vertex(95.0, 65.0);
	vertex(77.5, 73.75);
        endoutlinepolygon(-136); //beige

        // upper right side shadow
        color(-248);  
        bgnpolygon();
        vertex(95.0, 32.5);
        vertex(95.0, 65.0); 
        vertex(80.0, 57.5);
        vertex(80.0, 25.0);
        endpolygon();

        // top left side
        color(-255);
        bgnoutlinepolygon();
	vertex(62.5, 33.75);
        vertex(72.5, 28.75);
	vertex(72.5, 61.25);
	vertex(62.5, 66.25);
        endoutlinepolygon(-136); //beige

        // lines
        bgnpolygon();
	// No color call precedes these stripes, so they take -255 from the top left side above,
	// whereas include0 gives them their own -204.
	vertex(80.0, 50.81);
        vertex(80.0, 53.31);
        vertex(95.0, 60.81);
	vertex(95.0, 58.31);
	endpolygon();

        bgnpolygon();
	vertex(80.0, 43.31);
	vertex(80.0, 45.81);
        vertex(95.0, 53.31);
        vertex(95.0, 50.81);
	endpolygon();

        bgnpolygon();
	vertex(80.0, 35.81);
	vertex(80.0, 38.31);
        vertex(95.0, 45.81);
	vertex(95.0, 43.31);
        endpolygon();

        bgnpolygon();
        vertex(80.0, 28.31);
        vertex(80.0, 30.81);
	vertex(95.0, 38.31);
	vertex(95.0, 35.81);
	endpolygon();

        // top lower section
        color(-248);
        // Unlike include0, this section sets its own color, -248, instead of inheriting the stripe
        // color.
        bgnoutlinepolygon();
        vertex(70.0, 47.5);
	vertex(72.5, 28.75);
        vertex(80.0, 25.0);
        vertex(80.0, 57.5);
	vertex(72.5, 61.25);
	endoutlinepolygon(-136); //beige

	// draw right face edges
	color(-136);
	bgnclosedline();
	vertex(95.0, 32.5);
        vertex(95.0, 65.0);
        vertex(80.0, 57.5);
        vertex(80.0, 25.0);
        endclosedline();

        // holes 3
        color(8);
        bgnpolygon();	
        vertex(27.5, 8.75); 
        vertex(45.0, 0.0);
        vertex(60.0, 7.5);
        vertex(42.5, 16.25);
        endpolygon(); //beige

        // lower right side
        color(iconcolor);
        bgnoutlinepolygon();
	vertex(27.5, 48.75);
        vertex(45.0, 40.0);
	vertex(60.0, 47.5);
	vertex(42.5, 56.25);
        endoutlinepolygon(-136); //beige

        // lower right side shadow
        color(-248);
        bgnpolygon();
        vertex(60.0, 15.0);
        vertex(60.0, 47.5); 
        vertex(45.0, 40.0);
        vertex(45.0, 7.5);
        endpolygon();

        // lower left side
        color(-255);
        bgnoutlinepolygon();
	vertex(27.5, 16.25);
        vertex(37.5, 11.25);
	vertex(37.5, 43.75);
	vertex(27.5, 48.75);
        endoutlinepolygon(-136); //beige

        // lines
        bgnpolygon();
	// These lower stripes likewise inherit -255, here from the lower left side above.
	vertex(45.0, 33.31);
        vertex(45.0, 35.81);
        vertex(60.0, 43.31);
	vertex(60.0, 40.81);
	endpolygon();

        bgnpolygon();
	vertex(45.0, 25.81);
	vertex(45.0, 28.31);
        vertex(60.0, 35.81);
        vertex(60.0, 33.31);
	endpolygon();

        bgnpolygon();
	vertex(45.0, 18.31);
	vertex(45.0, 20.81);
        vertex(60.0, 28.31);
	vertex(60.0, 25.81);
        endpolygon();

        bgnpolygon();
        vertex(45.0, 10.81);
        vertex(45.0, 13.31);
	vertex(60.0, 20.81);
	vertex(60.0, 18.31);
	endpolygon();

        // lower left side
        color(-248);
        // The lower section is likewise set to -248 explicitly before its outline.
        bgnoutlinepolygon();
        vertex(35.0, 30.0);
	vertex(37.5, 11.25);
        vertex(45.0, 7.5);
        vertex(45.0, 40.0);
	vertex(37.5, 43.75);
	endoutlinepolygon(-136); //beige

        // draw right face edges
	color(-136);
	bgnclosedline();
	vertex(60.0, 15.0);
        vertex(60.0, 47.5); 
        vertex(45.0, 40.0);
        vertex(45.0, 7.5);
        endclosedline();
               
    }


    /**
     * Picture for a mounted filesystem without the CXFS bit: one larger box, the hole under it,
     * the HDA rectangles, then the same antenna as include0. The outline arguments are 0, as in
     * include0. include5 repeats these vertices, so geometry edits belong in both methods.
     */
    protected void include4()
    {
        // Here the hole is drawn first, before the face, whereas include0 draws the face before
        // its first hole.
        color(8);
        bgnoutlinepolygon();	
        vertex(5.0, 10.0); 
        vertex(70.0, 42.5);
        vertex(90.0, 32.5);
        vertex(25.0, 0.0);
        endoutlinepolygon(8); //beige

        color(iconcolor);
        bgnoutlinepolygon();
	vertex(5.0, 70.0);
	vertex(10.0, 77.5);
	vertex(55.0, 100.0);
	vertex(60.0, 97.5);
	vertex(60.0, 47.5);
	vertex(5.0, 20.0);
        endoutlinepolygon(0);

	// This side reaches x 65, five units past the first face's right edge at 60.0.
	color(-255);
	bgnpolygon();
	vertex(5.0, 50.0);
	vertex(65.0, 80.0);
	vertex(65.0, 55.0);
	vertex(5.0, 25.0);
	endpolygon();

	color(-230);
	bgnoutlinepolygon();
	vertex(25.0, 55.0);
	vertex(30.0, 62.5);
	vertex(75.0, 85);
	vertex(80.0, 82.5);
	vertex(80.0, 42.5);
	vertex(25.0, 15.0);
	endoutlinepolygon(0);

	color(-246);
	bgnpolygon();
	vertex(5.0, 50.0);
	vertex(5.0, 20.0);
	vertex(15.0, 20.0);
	vertex(15.0, 50.0);
	endpolygon();

	// No color call precedes this offset rectangle, so it keeps -246. It is the rectangle above,
	// which spans x 5 to 15 and y 20 to 50, shifted right by 10 and down by 5.
	bgnoutlinepolygon();
	vertex(15.0, 45.0);
	vertex(15.0, 15.0);
	vertex(25.0, 15.0);
	vertex(25.0, 45.0);
	endoutlinepolygon(0);

	color(-238);		 	
	bgnpolygon();
	// The strip spans roughly x 10.2 to 15, the right half of the first rectangle. Its left edge
	// moves from 10.39 at y 20 to 10.19 at y 50.
	vertex(10.39, 20.0);
	vertex(10.19, 50.0);
	vertex(15.0, 50.0);
	vertex(15.0, 20.0);
        endpolygon();

	// The closed line repeats the first rectangle's corners in color 0.
	color(0);
	bgnclosedline();
	vertex(5.0, 50.0);
	vertex(5.0, 20.0);
	vertex(15.0, 20.0);
	vertex(15.0, 50.0);
	endclosedline();
               
        // Same antenna shape and colors as in include0. include5 has no counterpart.
        color(-34);
        bgnoutlinepolygon(); 
        vertex(85.0, 92.5);
        vertex(85.0, 75.0); 
        vertex(97.5, 81.25);
        vertex(97.5, 98.75);
        endoutlinepolygon(0); //steel green

        color(-51);
        bgnline();
        vertex(91.09, 84.27);
        vertex(91.09, 90.94);
        endline(); //turquoise

    }

    /**
     * Picture when neither flag bit is set. It uses include4's vertices, with -248 and -255 in
     * place of include4's side colors and -136 as the outline argument. There is no antenna.
     */
    protected void include5()
    {

        color(8);
        bgnoutlinepolygon();	
        vertex(5.0, 10.0); 
        vertex(70.0, 42.5);
        vertex(90.0, 32.5);
        vertex(25.0, 0.0);
        endoutlinepolygon(8); //beige

        color(iconcolor);
        bgnoutlinepolygon();
	vertex(5.0, 70.0);
	vertex(10.0, 77.5);
	vertex(55.0, 100.0);
	vertex(60.0, 97.5);
	vertex(60.0, 47.5);
	vertex(5.0, 20.0);
        endoutlinepolygon(-136);

	color(-248);
	bgnpolygon();
	vertex(5.0, 50.0);
	vertex(65.0, 80.0);
	vertex(65.0, 55.0);
	vertex(5.0, 25.0);
	endpolygon();

	color(-255);
	bgnoutlinepolygon();
	vertex(25.0, 55.0);
	vertex(30.0, 62.5);
	vertex(75.0, 85);
	vertex(80.0, 82.5);
	vertex(80.0, 42.5);
	vertex(25.0, 15.0);
	endoutlinepolygon(-136);

	// No color call precedes this rectangle, so it is filled with -255 from the face above, where
	// include4 sets -246.
	bgnpolygon();
	vertex(5.0, 50.0);
	vertex(5.0, 20.0);
	vertex(15.0, 20.0);
	vertex(15.0, 50.0);
	endpolygon();

	bgnoutlinepolygon();
	vertex(15.0, 45.0);
	vertex(15.0, 15.0);
	vertex(25.0, 15.0);
	vertex(25.0, 45.0);
	endoutlinepolygon(-136);
	
        color(-248);	 	
	bgnpolygon();
	vertex(10.39, 20.0);
	vertex(10.19, 50.0);
	vertex(15.0, 50.0);
	vertex(15.0, 20.0);
        endpolygon();

	// The rectangle outline uses -136, the same value passed to every other endoutlinepolygon in
	// this method except the hole's.
	color(-136);
	bgnclosedline();
	vertex(5.0, 50.0);
	vertex(5.0, 20.0);
	vertex(15.0, 20.0);
	vertex(15.0, 50.0);
	endclosedline();

    }

}
