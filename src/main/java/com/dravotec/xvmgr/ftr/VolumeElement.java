/*
 * Paints one of a fixed set of vector drawings, chosen from an item's type and state flags, using
 * colour indices, polygons, outlines, lines and points. draw reads "flags" and "type" through the
 * inherited get, picks one of four flag branches, and calls one includeN method for the type, or
 * none when the type has no case there. For a reviving mirror in the open or final branch it also
 * reads "frame" and draws frame 0 or 1; getNumFrames reports those two frames. Each includeN
 * paints in order, later shapes over earlier ones. Many drawings repeat each other's coordinate
 * lists, so one shape change often needs several edits.
 */
package com.dravotec.xvmgr.ftr;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.xvmgr.XVM;

/**
 * Everything it draws with comes from FtrIcon: get, iconcolor, color, vertex and the bgn/end
 * calls. The class declares no fields. draw therefore works only from the values get returns at
 * the time of the call, and getNumFrames works only from the item it is handed.
 */
public class VolumeElement
        extends FtrIcon {

    /**
     * Returns 2 when the item's type is VE_TYPE_MIRROR and its flags carry the
     * VE_FLAG_MIRRORREVIVING bit, and 0 otherwise. The 2 matches the frame 0 and frame 1 arms in
     * draw's open and final branches, where any other frame value draws nothing; raising this
     * count needs new arms there. It reads the item passed in, while draw reads its own values
     * through this.get.
     */
    public int getNumFrames(final Item item) {
        // Both longs are narrowed to int before the tests, so only their low 32 bits count. A type
        // of 0x1_0000_0000 plus the mirror value still counts as a mirror. The flag test is a
        // mask, so other set bits do not matter: MIRRORREVIVING together with ONLINE still gives
        // 2.
        if ((int)(item.getLong("type")) == XVM.ItemAttrValues.VE_TYPE_MIRROR &&
                ((int)(item.getLong("flags")) & XVM.ItemAttrValues.VE_FLAG_MIRRORREVIVING) != 0)
            return 2;
        // Every other combination returns 0, including a mirror without the reviving bit. In that
        // case draw paints a single fixed drawing (include25 or include36) and never looks up a
        // frame.
        return 0;
    }


    // Picks the drawing that matches the element's state flags and type.
    protected void draw() {
        // flags and type are each read once and narrowed to int. The branches then test bits in a
        // fixed order: DISABLED set, then ONLINE clear, then OPEN set, then everything else. The
        // first match wins, so an element with both DISABLED and OPEN set is drawn from the
        // disabled set.
        final int flags = (int)(this.get("flags").longValue());
        final int type = (int)(this.get("type").longValue());

        // DISABLED overrides every other state bit. For example, flags of DISABLED | ONLINE | OPEN
        // still land here, and a stripe gets include6 rather than include27. include0, include1
        // and include5 to include8 each end with the same color(-147) overlay, a black closed line
        // and a -136 ring.
        if ((flags & XVM.ItemAttrValues.VE_FLAG_DISABLED) != 0) {
            // None of the four switches has a default arm. A type with no case in the chosen
            // branch, such as VE_TYPE_SLOT here, falls out of the switch, and draw returns without
            // calling any include method.
            switch (type) {
                case XVM.ItemAttrValues.VE_TYPE_VOLUME:
                    // REPOSITORY is tested before SNAPSHOT, so a volume with both bits gets the
                    // repository drawing. The plain volume drawing runs only when neither bit is
                    // set. The same three-way order repeats in all four branches.
                    if ((flags & XVM.ItemAttrValues.VE_FLAG_REPOSITORY) != 0)
                        this.include0();
                    else if ((flags & XVM.ItemAttrValues.VE_FLAG_SNAPSHOT) != 0)
                        this.include1();
                    else
                        this.include2();
                    break;

                // The other cases map one type to one drawing with no further flag test. This
                // branch does not look at MIRRORREVIVING, so a reviving mirror that is disabled is
                // drawn the same as any disabled mirror.
                case XVM.ItemAttrValues.VE_TYPE_SUBVOLUME:
                    this.include3();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_MIRROR:
                    this.include4();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_CONCAT:
                    this.include5();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_STRIPE:
                    this.include6();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_SLICE:
                    this.include7();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_COW:
                    this.include8();
                    break;
            }
        }
        else if ((flags & XVM.ItemAttrValues.VE_FLAG_ONLINE) == 0) {
            switch (type) {
                case XVM.ItemAttrValues.VE_TYPE_VOLUME:
                    if ((flags & XVM.ItemAttrValues.VE_FLAG_REPOSITORY) != 0)
                        this.include9();
                    else if ((flags & XVM.ItemAttrValues.VE_FLAG_SNAPSHOT) != 0)
                        this.include10();
                    else
                        this.include11();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_SUBVOLUME:
                    this.include12();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_MIRROR:
                    this.include13();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_CONCAT:
                    this.include14();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_STRIPE:
                    this.include15();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_SLICE:
                    this.include16();
                    break;

                // Slots are drawn only in this branch. An online slot, open or not, matches no
                // case in the later switches and is not drawn.
                case XVM.ItemAttrValues.VE_TYPE_SLOT:
                    this.include17();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_COW:
                    this.include18();
                    break;
            }
        }
        else if ((flags & XVM.ItemAttrValues.VE_FLAG_OPEN) != 0) {
            switch (type) {
                case XVM.ItemAttrValues.VE_TYPE_VOLUME:
                    if ((flags & XVM.ItemAttrValues.VE_FLAG_REPOSITORY) != 0)
                        this.include19();
                    else if ((flags & XVM.ItemAttrValues.VE_FLAG_SNAPSHOT) != 0)
                        this.include20();
                    else
                        this.include21();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_SUBVOLUME:
                    this.include22();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_MIRROR:
                    // A reviving mirror draws one frame per call, chosen by the "frame" value from
                    // get. Every arm returns at once, so include25 is skipped. A mirror without
                    // the reviving bit skips this block and reaches include25.
                    if ((flags & XVM.ItemAttrValues.VE_FLAG_MIRRORREVIVING) != 0) {
                        // Animated: draw the current frame
                        switch ((int)(this.get("frame").longValue())) {
                            case 0:
                                this.include23();
                                return;

                            case 1:
                                this.include24();
                                return;

                            // Any frame other than 0 or 1, such as 2 or -1, returns with nothing
                            // drawn. getNumFrames reports two frames for this case, matching the
                            // two drawing arms.
                            default:
                                return;
                        }
                    }
                    // Only reached when the reviving bit is clear, because both frame arms and the
                    // default arm return.
                    this.include25();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_CONCAT:
                    this.include26();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_STRIPE:
                    this.include27();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_SLICE:
                    this.include28();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_COW:
                    this.include29();
                    break;
            }
        }
        else {
            // The final branch: DISABLED clear, ONLINE set, OPEN clear. Its cases mirror the open
            // branch with include30 to include40 in place of include19 to include29, and it also
            // has no slot case.
            switch (type) {
                case XVM.ItemAttrValues.VE_TYPE_VOLUME:
                    if ((flags & XVM.ItemAttrValues.VE_FLAG_REPOSITORY) != 0)
                        this.include30();
                    else if ((flags & XVM.ItemAttrValues.VE_FLAG_SNAPSHOT) != 0)
                        this.include31();
                    else
                        this.include32();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_SUBVOLUME:
                    this.include33();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_MIRROR:
                    // Same frame handling as the open branch, but with include34 and include35.
                    // The frame is narrowed to int, so a frame of 4294967296 (2^32) is read as 0
                    // and draws include34.
                    if ((flags & XVM.ItemAttrValues.VE_FLAG_MIRRORREVIVING) != 0) {
                        // Animated: draw the current frame
                        switch ((int)(this.get("frame").longValue())) {
                            case 0:
                                this.include34();
                                return;

                            case 1:
                                this.include35();
                                return;

                            default:
                                return;
                        }
                    }
                    // The fixed drawing for a mirror without the reviving bit in this branch.
                    this.include36();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_CONCAT:
                    this.include37();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_STRIPE:
                    this.include38();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_SLICE:
                    this.include39();
                    break;

                case XVM.ItemAttrValues.VE_TYPE_COW:
                    this.include40();
                    break;
            }
        }
    }


    /**
     * Draws the disabled repository volume: two back panels, a colour 8 shadow, a banded cylinder,
     * a box of two faces and two top flaps, then the shared overlay. The box, cylinder and shadow
     * use the same points as include19 and include30, which only change colours and leave out the
     * overlay. Any shape change must be made in all three.
     */
    protected void include0()
    {
        // This face and the other -248 face after the base come before the cylinder. The faces from
        // the color(-255) block after the band lines onward come after it and cover its lower part;
        // the front-left face spans x 7.5..45, which includes the cylinder's x 24.8..45.
        color(-248);
        {
            bgnoutlinepolygon();
            {
                vertex(7.50d, 58.75d);

                vertex(7.50d, 28.75d);

                vertex(45.00d, 47.50d);

                vertex(45.00d, 77.50d);

            }
            endoutlinepolygon(0);
        }
        // The shadow is a four-point shape from (45, 0) up to (50, 40). It comes after the first
        // back panel and before the second, so the second panel (x 50 to 82.5, y 28.75 to 75) lies
        // over the shadow's upper right part.
        color(8);
        {
            bgnpolygon();
            {
                vertex(7.50d, 18.75d);

                vertex(45.00d, 0.0d);

                vertex(82.50d, 18.75d);

                vertex(50.00d, 40.0d);

            }
            endpolygon();
        }
        color(-248);
        {
            bgnoutlinepolygon();
            {
                vertex(50.00d, 75.0d);

                vertex(50.00d, 45.0d);

                vertex(82.50d, 28.75d);

                vertex(82.50d, 58.75d);

            }
            endoutlinepolygon(0);
        }
        // The cylinder is seven vertical strips with edges at x 24.80, 27.50, about 34.8, about
        // 40.3, 45.00, 55.09, 62.48 and 65.20. Each strip takes its side from its neighbour, so
        // they meet without gaps. This -247 strip spans 34.70 to 40.41 and is painted first; the
        // strips beside it are painted after it and overlap its edges slightly.
        color(-247);
        {
            bgnpolygon();
            {
                vertex(34.70d, 66.18d);

                vertex(40.22d, 65.43d);

                vertex(40.41d, 29.53d);

                vertex(34.90d, 30.26d);

            }
            endpolygon();
        }
        color(-248);
        {
            bgnpolygon();
            {
                vertex(24.80d, 74.90d);

                vertex(27.50d, 69.84d);

                vertex(27.50d, 33.95d);

                vertex(24.80d, 39.01d);

            }
            endpolygon();
        }
        color(-255);
        {
            bgnpolygon();
            {
                vertex(27.50d, 69.84d);

                vertex(34.90d, 66.15d);

                vertex(34.90d, 30.26d);

                vertex(27.50d, 33.95d);

            }
            endpolygon();
            bgnpolygon();
            {
                vertex(40.22d, 65.43d);

                vertex(45.00d, 64.80d);

                vertex(45.00d, 28.91d);

                vertex(40.41d, 29.53d);

            }
            endpolygon();
            bgnpolygon();
            {
                vertex(45.00d, 64.80d);

                vertex(55.09d, 66.15d);

                vertex(55.09d, 30.26d);

                vertex(45.00d, 28.91d);

            }
            endpolygon();
        }
        color(-248);
        {
            bgnpolygon();
            {
                vertex(55.09d, 66.15d);

                vertex(62.48d, 69.84d);

                vertex(62.48d, 33.95d);

                vertex(55.09d, 30.26d);

            }
            endpolygon();
            bgnpolygon();
            {
                vertex(62.48d, 69.84d);

                vertex(65.20d, 74.90d);

                vertex(65.20d, 39.01d);

                vertex(62.48d, 33.95d);

            }
            endpolygon();
        }
        // The cap is a 13-point outline. Its lower half repeats the strips' top corners from
        // (65.20, 74.90) round to (24.80, 74.90), and its top reaches y 85 at x 45. The point
        // (58.79, 68.0) is the midpoint of the corners at 55.09 and 62.48, so it adds a vertex
        // without changing the rim's shape.
        color(-255);
        {
            bgnoutlinepolygon();
            {
                vertex(34.90d, 83.64d);

                vertex(45.00d, 85.0d);

                vertex(55.09d, 83.64d);

                vertex(62.48d, 79.94d);

                vertex(65.20d, 74.90d);

                vertex(62.48d, 69.84d);

                vertex(58.79d, 68.0d);

                vertex(55.09d, 66.15d);

                vertex(45.00d, 64.80d);

                vertex(34.90d, 66.15d);

                vertex(27.50d, 69.84d);

                vertex(24.80d, 74.90d);

                vertex(27.50d, 79.94d);

            }
            endoutlinepolygon(0);
        }
        color(0);
        {
            // The braces here only split the vertex list into two Java blocks. No endline comes
            // between them, so all eight points form one polyline along the cylinder's bottom rim,
            // from (65.20, 39.01) to (24.80, 39.01).
            bgnline();
            {
                vertex(65.20d, 39.01d);

                vertex(62.48d, 33.95d);

                vertex(58.79d, 32.12d);

            }
            {
                vertex(55.09d, 30.26d);

                vertex(45.00d, 28.91d);

                vertex(34.90d, 30.26d);

                vertex(27.50d, 33.95d);

                vertex(24.80d, 39.01d);

            }
            endline();
            bgnline();
            {
                vertex(24.80d, 74.90d);

                vertex(24.80d, 39.01d);

            }
            endline();
            bgnline();
            {
                vertex(65.20d, 39.01d);

                vertex(65.20d, 74.90d);

            }
            endline();
            // The two band lines are the bottom rim moved up, this one by about 10.62 and the next
            // by about 22.51. At the ends that gives 39.01 to 49.63 and 61.52; in the middle,
            // 28.91 to 39.53 and 51.42. A new band should keep one offset across all eight points
            // to stay parallel to the rim.
            bgnline();
            {
                vertex(65.20d, 49.63d);

                vertex(62.48d, 44.59d);

                vertex(58.79d, 42.74d);

            }
            {
                vertex(55.09d, 40.88d);

                vertex(45.00d, 39.53d);

                vertex(34.90d, 40.88d);

                vertex(27.50d, 44.59d);

                vertex(24.80d, 49.63d);

            }
            endline();
            bgnline();
            {
                vertex(65.20d, 61.52d);

                vertex(62.48d, 56.48d);

                vertex(58.79d, 54.62d);

            }
            {
                vertex(55.09d, 52.77d);

                vertex(45.00d, 51.42d);

                vertex(34.90d, 52.77d);

                vertex(27.50d, 56.48d);

                vertex(24.80d, 61.52d);

            }
            endline();
        }
        // The left face runs from (7.50, 28.75) down to (45, 10), and the right face from (45, 10)
        // up to (82.50, 28.75). The two faces meet on the vertical edge x 45 between y 10 and 40.
        color(-255);
        {
            bgnoutlinepolygon();
            {
                vertex(7.50d, 58.75d);

                vertex(7.50d, 28.75d);

                vertex(45.00d, 10.0d);

                vertex(45.00d, 40.0d);

            }
            endoutlinepolygon(0);
        }
        color(-248);
        {
            bgnoutlinepolygon();
            {
                vertex(45.00d, 40.0d);

                vertex(45.00d, 10.0d);

                vertex(82.50d, 28.75d);

                vertex(82.50d, 58.75d);

            }
            endoutlinepolygon(0);
        }
        // Two flaps open outward from the box top: one reaches out to (92.50, 43.75), the other
        // out to (0, 42.50). Both faces and both flaps share the corner (45, 40), so moving that
        // corner takes four edits.
        color(-255);
        {
            bgnoutlinepolygon();
            {
                vertex(45.00d, 40.0d);

                vertex(52.50d, 23.75d);

                vertex(92.50d, 43.75d);

                vertex(82.50d, 58.75d);

            }
            endoutlinepolygon(0);
            bgnoutlinepolygon();
            {
                vertex(7.50d, 58.75d);

                vertex(0.0d, 42.50d);

                vertex(37.50d, 23.75d);

                vertex(45.00d, 40.0d);

            }
            endoutlinepolygon(0);
        }
        // The shared overlay begins here and runs to the end of the method. Its outline has a
        // notch opening left between y 51.48 and 61.22 at x 17.90. The fill is therefore split
        // into a long bar, a round head and three left-hand pieces, and the closed line traces the
        // full outer edge once.
        color(-147);
        {
            bgnpolygon();
            {
                vertex(30.44d, 51.98d);

                vertex(27.96d, 39.93d);

                vertex(72.23d, 17.79d);

                vertex(74.70d, 29.84d);

            }
            endpolygon();
            // The head has 11 points, spans x 72.23 to 96.65 and y 6.35 to 30.98, and is centred
            // near (84.38, 18.67) with a radius of about 12.3. Its first and last points are the
            // bar's far corners (72.23, 17.79) and (74.70, 29.84), so the bar and head share that
            // edge.
            bgnpolygon();
            {
                vertex(72.23d, 17.79d);

                vertex(73.74d, 12.50d);

                vertex(78.23d, 8.0d);

                vertex(84.38d, 6.35d);

                vertex(90.51d, 8.0d);

                vertex(95.00d, 12.50d);

                vertex(96.65d, 18.67d);

                vertex(95.00d, 24.82d);

                vertex(90.51d, 29.34d);

                vertex(84.38d, 30.98d);

                vertex(74.70d, 29.84d);

            }
            endpolygon();
            bgnpolygon();
            {
                vertex(17.90d, 51.48d);

                vertex(0.86d, 51.48d);

                vertex(8.61d, 41.74d);

                vertex(19.89d, 38.64d);

                vertex(27.96d, 39.93d);

            }
            endpolygon();
            bgnpolygon();
            {
                vertex(30.44d, 51.98d);

                vertex(29.63d, 62.32d);

                vertex(24.54d, 70.71d);

                vertex(17.90d, 61.22d);

                vertex(17.90d, 51.48d);

                vertex(27.96d, 39.93d);

            }
            endpolygon();
            bgnpolygon();
            {
                vertex(24.54d, 70.71d);

                vertex(8.16d, 70.73d);

                vertex(0.42d, 61.22d);

                vertex(17.90d, 61.22d);

            }
            endpolygon();
        }
        color(0);
        {
            // The 22 points walk the outer edge of the five fills once: from the bar's near end
            // round the left pieces and into the notch, along the bar, round the head, and back.
            // Inner seams such as (27.96, 39.93) to (30.44, 51.98) are not traced. A point moved
            // in the fills must also be moved here.
            bgnclosedline();
            {
                vertex(30.44d, 51.98d);

                vertex(29.63d, 62.32d);

                vertex(24.54d, 70.71d);

                vertex(8.16d, 70.73d);

                vertex(0.42d, 61.22d);

                vertex(17.90d, 61.22d);

                vertex(17.90d, 51.48d);

                vertex(0.86d, 51.48d);

                vertex(8.61d, 41.74d);

                vertex(19.89d, 38.64d);

                vertex(27.96d, 39.93d);

                vertex(72.23d, 17.79d);

                vertex(73.74d, 12.50d);

                vertex(78.23d, 8.0d);

                vertex(84.38d, 6.35d);

                vertex(90.51d, 8.0d);

                vertex(95.00d, 12.50d);

                vertex(96.65d, 18.67d);

                vertex(95.00d, 24.82d);

                vertex(90.51d, 29.34d);

                vertex(84.38d, 30.98d);

                vertex(74.70d, 29.84d);

            }
            endclosedline();
        }
        color(-136);
        {
            // The ring sits inside the head: x 78.99 to 90.00, y 13.15 to 24.19, centred near
            // (84.49, 18.67) with a radius of about 5.5 against the head's 12.3. It is the last
            // shape drawn, so nothing covers it.
            bgnoutlinepolygon();
            {
                vertex(81.74d, 23.45d);

                vertex(84.49d, 24.19d);

                vertex(87.24d, 23.45d);

                vertex(89.26d, 21.42d);

                vertex(90.00d, 18.67d);

                vertex(89.26d, 15.90d);

                vertex(88.25d, 14.89d);

                vertex(87.24d, 13.88d);

                vertex(84.49d, 13.15d);

                vertex(81.74d, 13.88d);

                vertex(79.72d, 15.90d);

                vertex(78.99d, 18.67d);

                vertex(79.72d, 21.42d);

            }
            endoutlinepolygon(0);
        }
    }


    /**
     * Draws the disabled snapshot volume: a colour 8 shadow, a tall banded cylinder, and a box
     * front with a ring, strips and small shapes on it, then the shared overlay. The shadow,
     * cylinder and box points are the same as in include20 and include31, which change the colours
     * and leave out the overlay.
     */
    protected void include1()
    {
        color(8);
        {
            bgnpolygon();
            {
                vertex(35.04d, 28.33d);

                vertex(50.25d, 30.36d);

                vertex(65.46d, 28.33d);

                vertex(76.61d, 22.75d);

                vertex(80.69d, 15.14d);

                vertex(76.61d, 7.54d);

                vertex(71.04d, 4.74d);

                vertex(65.46d, 1.96d);

                vertex(50.25d, -0.07d);

                vertex(35.04d, 1.96d);

                vertex(23.89d, 7.54d);

                vertex(19.81d, 15.14d);

                vertex(23.89d, 22.75d);

            }
            endpolygon();
        }
        // This cylinder spans x 19.55 to 80.43. Its strips run from about y 10.5 at the bottom to
        // 79.78 at the cap's ends, and the cap peaks at y 95 at x 50. That makes it wider and
        // taller than include0's cylinder (x 24.80 to 65.20, cap top at 85).
        color(-247);
        {
            bgnpolygon();
            {
                vertex(34.47d, 66.63d);

                vertex(42.81d, 65.52d);

                vertex(43.09d, 11.40d);

                vertex(34.78d, 12.51d);

            }
            endpolygon();
        }
        color(-248);
        {
            bgnpolygon();
            {
                vertex(19.55d, 79.78d);

                vertex(23.63d, 72.17d);

                vertex(23.63d, 18.07d);

                vertex(19.55d, 25.69d);

            }
            endpolygon();
        }
        color(-255);
        {
            bgnpolygon();
            {
                vertex(23.63d, 72.17d);

                vertex(34.78d, 66.60d);

                vertex(34.78d, 12.51d);

                vertex(23.63d, 18.07d);

            }
            endpolygon();
            bgnpolygon();
            {
                vertex(42.81d, 65.52d);

                vertex(50.00d, 64.55d);

                vertex(50.00d, 10.47d);

                vertex(43.09d, 11.40d);

            }
            endpolygon();
            bgnpolygon();
            {
                vertex(50.00d, 64.55d);

                vertex(65.21d, 66.60d);

                vertex(65.21d, 12.51d);

                vertex(50.00d, 10.47d);

            }
            endpolygon();
        }
        color(-248);
        {
            bgnpolygon();
            {
                vertex(65.21d, 66.60d);

                vertex(76.36d, 72.17d);

                vertex(76.36d, 18.07d);

                vertex(65.21d, 12.51d);

            }
            endpolygon();
            bgnpolygon();
            {
                vertex(76.36d, 72.17d);

                vertex(80.43d, 79.78d);

                vertex(80.43d, 25.69d);

                vertex(76.36d, 18.07d);

            }
            endpolygon();
        }
        color(-255);
        {
            bgnoutlinepolygon();
            {
                vertex(34.78d, 92.96d);

                vertex(50.00d, 95.0d);

                vertex(65.21d, 92.96d);

                vertex(76.36d, 87.39d);

                vertex(80.43d, 79.78d);

                vertex(76.36d, 72.17d);

                vertex(70.79d, 69.38d);

                vertex(65.21d, 66.60d);

                vertex(50.00d, 64.55d);

                vertex(34.78d, 66.60d);

                vertex(23.63d, 72.17d);

                vertex(19.55d, 79.78d);

                vertex(23.63d, 87.39d);

            }
            endoutlinepolygon(0);
        }
        color(0);
        {
            // As in include0, the two brace blocks belong to one polyline. The eight points trace
            // the bottom rim from (80.43, 25.69) to (19.55, 25.69).
            bgnline();
            {
                vertex(80.43d, 25.69d);

                vertex(76.36d, 18.07d);

                vertex(70.79d, 15.30d);

            }
            {
                vertex(65.21d, 12.51d);

                vertex(50.00d, 10.47d);

                vertex(34.78d, 12.51d);

                vertex(23.63d, 18.07d);

                vertex(19.55d, 25.69d);

            }
            endline();
            bgnline();
            {
                vertex(19.55d, 79.78d);

                vertex(19.55d, 25.69d);

            }
            endline();
            bgnline();
            {
                vertex(80.43d, 25.69d);

                vertex(80.43d, 79.78d);

            }
            endline();
            // The bands are the bottom rim raised by about 16.01 and about 33.94. At the ends that
            // gives 25.69 to 41.70 and 59.62; in the middle, 10.47 to 26.48 and 44.41.
            bgnline();
            {
                vertex(80.43d, 41.70d);

                vertex(76.36d, 34.10d);

                vertex(70.79d, 31.31d);

            }
            {
                vertex(65.21d, 28.52d);

                vertex(50.00d, 26.48d);

                vertex(34.78d, 28.52d);

                vertex(23.63d, 34.10d);

                vertex(19.55d, 41.70d);

            }
            endline();
            bgnline();
            {
                vertex(80.43d, 59.62d);

                vertex(76.36d, 52.02d);

                vertex(70.79d, 49.23d);

            }
            {
                vertex(65.21d, 46.44d);

                vertex(50.00d, 44.41d);

                vertex(34.78d, 46.44d);

                vertex(23.63d, 52.02d);

                vertex(19.55d, 59.62d);

            }
            endline();
        }
        color(-255);
        {
            // The box front face spans (15, 10) to (60, 67.5). The color(0) closed line just
            // before the -147 shape traces the same four corners later, so a change to one needs
            // the same change in the other.
            bgnoutlinepolygon();
            {
                vertex(15.00d, 45.0d);

                vertex(15.00d, 10.0d);

                vertex(60.00d, 32.50d);

                vertex(60.00d, 67.50d);

            }
            endoutlinepolygon(0);
        }
        // This 20-point ring spans x 26.80 to 50.64 and y 27.50 to 52.12 on the box front. The
        // -248 strip drawn next spans x 15 to 25, so the two do not overlap.
        color(-136);
        {
            bgnoutlinepolygon();
            {
                vertex(38.77d, 51.70d);

                vertex(42.52d, 52.12d);

                vertex(46.27d, 51.29d);

                vertex(48.77d, 49.47d);

                vertex(50.16d, 46.62d);

                vertex(50.64d, 42.97d);

                vertex(50.16d, 38.62d);

                vertex(48.77d, 35.70d);

                vertex(46.27d, 32.50d);

                vertex(42.52d, 29.57d);

                vertex(38.77d, 27.91d);

                vertex(35.00d, 27.50d);

                vertex(31.24d, 28.32d);

                vertex(28.75d, 30.13d);

                vertex(27.48d, 32.91d);

                vertex(26.80d, 36.58d);

                vertex(27.48d, 40.43d);

                vertex(28.75d, 43.90d);

                vertex(31.24d, 47.11d);

                vertex(35.00d, 50.04d);

            }
            endoutlinepolygon(0);
        }
        // This strip shares its left edge, from (15, 45) to (15, 10), with the front face.
        color(-248);
        {
            bgnpolygon();
            {
                vertex(15.00d, 45.0d);

                vertex(15.00d, 10.0d);

                vertex(25.00d, 15.0d);

                vertex(25.00d, 50.0d);

            }
            endpolygon();
        }
        // A narrow panel at the front face's right end, x 52.50 to 60, y 28.75 to 55. Its right
        // side lies on the face's edge from (60, 32.50).
        color(-136);
        {
            bgnpolygon();
            {
                vertex(52.50d, 51.25d);

                vertex(52.50d, 28.75d);

                vertex(60.00d, 32.50d);

                vertex(60.00d, 55.0d);

            }
            endpolygon();
        }
        color(-247);
        {
            // A ten-point shape inside the ring, x 34.60 to 44.42 and y 34.38 to 44.76. It is
            // drawn after the ring, so it shows on top of it.
            bgnpolygon();
            {
                vertex(39.51d, 44.76d);

                vertex(42.78d, 44.58d);

                vertex(44.42d, 42.58d);

                vertex(44.42d, 39.29d);

                vertex(42.78d, 36.39d);

                vertex(39.51d, 34.38d);

                vertex(36.25d, 34.57d);

                vertex(34.60d, 36.57d);

                vertex(34.60d, 39.85d);

                vertex(36.25d, 42.74d);

            }
            endpolygon();
            // No color call comes before these two outlines, so both keep -247: a small one from
            // (50, 52.50) to (60, 65), and the wide strip along the box top from (2.50, 51.25) to
            // (47.50, 73.75).
            bgnoutlinepolygon();
            {
                vertex(50.00d, 52.50d);

                vertex(60.00d, 57.50d);

                vertex(60.00d, 65.0d);

                vertex(50.00d, 60.0d);

            }
            endoutlinepolygon(0);
            bgnoutlinepolygon();
            {
                vertex(2.50d, 51.25d);

                vertex(15.00d, 45.0d);

                vertex(60.00d, 67.50d);

                vertex(47.50d, 73.75d);

            }
            endoutlinepolygon(0);
        }
        // A diamond centred at (15, 52.50), 10 wide and 5 tall. At x 15 the strip below spans y 45
        // to 57.5, so the diamond (y 50 to 55) lies entirely on that strip.
        color(iconcolor);
        {
            bgnoutlinepolygon();
            {
                vertex(10.00d, 52.50d);

                vertex(15.00d, 50.0d);

                vertex(20.00d, 52.50d);

                vertex(15.00d, 55.0d);

            }
            endoutlinepolygon(0);
        }
        color(-255);
        {
            // The side face left of the box front, x 2.50 to 15. It shares the front's edge from
            // (15, 45) to (15, 10).
            bgnoutlinepolygon();
            {
                vertex(2.50d, 51.25d);

                vertex(2.50d, 16.25d);

                vertex(15.00d, 10.0d);

                vertex(15.00d, 45.0d);

            }
            endoutlinepolygon(0);
        }
        color(0);
        {
            bgnclosedline();
            {
                vertex(15.00d, 45.0d);

                vertex(15.00d, 10.0d);

                vertex(60.00d, 32.50d);

                vertex(60.00d, 67.50d);

            }
            endclosedline();
        }
        // From here to the end, the point lists are identical to include0's from its color(-147)
        // block onward.
        color(-147);
        {
            bgnpolygon();
            {
                vertex(30.44d, 51.98d);

                vertex(27.96d, 39.93d);

                vertex(72.23d, 17.79d);

                vertex(74.70d, 29.84d);

            }
            endpolygon();
            bgnpolygon();
            {
                vertex(72.23d, 17.79d);

                vertex(73.74d, 12.50d);

                vertex(78.23d, 8.0d);

                vertex(84.38d, 6.35d);

                vertex(90.51d, 8.0d);

                vertex(95.00d, 12.50d);

                vertex(96.65d, 18.67d);

                vertex(95.00d, 24.82d);

                vertex(90.51d, 29.34d);

                vertex(84.38d, 30.98d);

                vertex(74.70d, 29.84d);

            }
            endpolygon();
            bgnpolygon();
            {
                vertex(17.90d, 51.48d);

                vertex(0.86d, 51.48d);

                vertex(8.61d, 41.74d);

                vertex(19.89d, 38.64d);

                vertex(27.96d, 39.93d);

            }
            endpolygon();
            bgnpolygon();
            {
                vertex(30.44d, 51.98d);

                vertex(29.63d, 62.32d);

                vertex(24.54d, 70.71d);

                vertex(17.90d, 61.22d);

                vertex(17.90d, 51.48d);

                vertex(27.96d, 39.93d);

            }
            endpolygon();
            bgnpolygon();
            {
                vertex(24.54d, 70.71d);

                vertex(8.16d, 70.73d);

                vertex(0.42d, 61.22d);

                vertex(17.90d, 61.22d);

            }
            endpolygon();
        }
        color(0);
        {
            bgnclosedline();
            {
                vertex(30.44d, 51.98d);

                vertex(29.63d, 62.32d);

                vertex(24.54d, 70.71d);

                vertex(8.16d, 70.73d);

                vertex(0.42d, 61.22d);

                vertex(17.90d, 61.22d);

                vertex(17.90d, 51.48d);

                vertex(0.86d, 51.48d);

                vertex(8.61d, 41.74d);

                vertex(19.89d, 38.64d);

                vertex(27.96d, 39.93d);

                vertex(72.23d, 17.79d);

                vertex(73.74d, 12.50d);

                vertex(78.23d, 8.0d);

                vertex(84.38d, 6.35d);

                vertex(90.51d, 8.0d);

                vertex(95.00d, 12.50d);

                vertex(96.65d, 18.67d);

                vertex(95.00d, 24.82d);

                vertex(90.51d, 29.34d);

                vertex(84.38d, 30.98d);

                vertex(74.70d, 29.84d);

            }
            endclosedline();
        }
        color(-136);
        {
            bgnoutlinepolygon();
            {
                vertex(81.74d, 23.45d);

                vertex(84.49d, 24.19d);

                vertex(87.24d, 23.45d);

                vertex(89.26d, 21.42d);

                vertex(90.00d, 18.67d);

                vertex(89.26d, 15.90d);

                vertex(88.25d, 14.89d);

                vertex(87.24d, 13.88d);

                vertex(84.49d, 13.15d);

                vertex(81.74d, 13.88d);

                vertex(79.72d, 15.90d);

                vertex(78.99d, 18.67d);

                vertex(79.72d, 21.42d);

            }
            endoutlinepolygon(0);
        }
    }

/*
 * Draws a volume icon. include5 and include6 add polygons, lines and
 * outlines by setting colours and plotting vertices.
 */
    protected void include5()
    {
        // Draws the disabled concat element: two identical layers stacked 35 apart, an arrow over
        // both, then the shared overlay. include26 uses the same layer and arrow points with other
        // colours and without the overlay.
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
        // Each layer is six side faces plus a top outline. The face edges sit at x 13.0, 17.9,
        // 29.36, 45.0, 60.63, 72.09 and 77.0, and these corners repeat in the lower half of the
        // top outline.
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
        // No color call since the previous face, so this face is still -255. In the same way, the
        // face after the next -248 face keeps -248.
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
        
        // The left side edge of the first layer, x 13.0 from y 29.53 to 50.02. The right side
        // edges at x 77.0 are drawn near the end, after the arrow.
        color(-136);
        bgnline();
        vertex(13.0, 50.02);
        vertex(13.0, 29.53);
        endline();

        // 1st stacking's borders, top, entire
        color(-255);
        // The first layer's 12-point top, closed with endoutlinepolygon(-136) where include26
        // passes 0. Its lower half reuses the faces' top corners, so top and faces meet edge to
        // edge.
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
        // In the second layer every y is the first layer's plus 35 and x is unchanged: 35.81
        // becomes 70.81, 50.02 becomes 85.02, 65 becomes 100. The fill keeps -255 from the outline
        // before it.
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

        // The second layer's bottom rim, from (77.0, 62.95) round to (13.0, 64.53). It lies across
        // the first layer's top, which is why it is drawn after that top.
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
        // The arrow's shaft spans x 41.29 to 48.79 and y 49.53 to 79.53. The head spans x 33.79 to
        // 56.29, with its tip at (45.04, 21.41) and its base on y 49.53. The arrow crosses both
        // layers and is drawn after them, so it lies on top.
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
        // One seven-point outline goes round both arrow parts, starting at the head's left corner.
        // It leaves out the base segment between x 41.29 and 48.79, where shaft and head join.
        bgnclosedline();
        vertex(33.79, 49.53);
        vertex(45.04, 21.41);
        vertex(56.29, 49.53);
        vertex(48.79, 49.53);
        vertex(48.79, 79.53);
        vertex(41.29, 79.53);
        vertex(41.29, 49.53);
        endclosedline();

        // These edges come after the arrow but never meet it. The arrow stays between x 33.79 and
        // 56.29 and above y 21.41, while the lowest rim point is (45.06, 13.1) and the side lines
        // stand at x 77.0.
        bgnline();
        vertex(77.0, 85.02);
        vertex(77.0, 62.95);
        endline();

        bgnline();
        vertex(77.0, 50.02);
        vertex(77.0, 27.95);
        endline();

        bgnline();
        vertex(77.0, 27.95);
        vertex(71.9, 20.85);
        vertex(60.55, 15.17);
        vertex(45.06, 13.1);
        vertex(29.56, 15.17);
        vertex(18.21, 20.85);
        vertex(13.0, 29.53);
        endline();

        // The shared overlay, with the same points as in include0. The calls here have no braces
        // but draw the same shapes.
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

    /**
     * Draws the disabled stripe element: a shadow and three stacked slabs, each 20 higher than the
     * one below, with tops centred on y 41.82, 61.82 and 81.82. Each slab has a -248 patch over
     * the left half of its top. The shared overlay follows.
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
        // The first slab's faces span x 6.13 to 78.85 and y about 12.4 to 41.8. The two -255 faces
        // are the middle ones, 34.14 to 42.50 and 42.50 to 60.66.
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
        // The first slab's top is a filled 12-point ellipse, x 6.13 to 78.85 and y 23.64 to 60.00,
        // and its lower half reuses the faces' top corners. Unlike include5, it is filled with
        // bgnpolygon, and the bgnclosedline that follows outlines it.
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

        // This patch has corners (6.13, 41.82) and (42.63, 41.81) on the ellipse's centre line,
        // and (34.14, 24.76) on its lower rim. The -136 lines that follow trace its inner edge,
        // the face edge down from it, and later the centre line.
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

        // This face, x 24.33 to 34.14, is repainted -248 over the earlier -255 pass. Its edge at
        // 34.14 carries the patch's edge down the side.
        color(-248);
        bgnpolygon();
        vertex( 24.33, 26.08);
        vertex( 34.14, 24.76);
        vertex( 34.14, 13.50);
        vertex( 24.33, 14.81);
        endpolygon();

        // Top->down, top rim.
        color(-136);
        // The first slab's bottom rim. (67.33, 18.14) is the midpoint of the corners at 60.66 and
        // 73.97, so it adds a vertex without bending the line.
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
 
        // The second slab repeats the first with every y raised by 20 (23.64 becomes 43.64, 41.82
        // becomes 61.82). Its faces come after the first slab's top, so they cover that top's
        // upper part.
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

        // The third slab is raised another 20. Its top reaches y 100.00 at x 42.50, the highest
        // point in the method.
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

        // The shared overlay, with the same points as in include0.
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


    /**
     * Draws the disabled slice element: an upper row of faces, a cap with markings, a shadow, a
     * lower row of faces, band lines, then the shared overlay. The shadow comes after the cap. The
     * upper row stays above y 54.57 and the shadow below 30.99, so only the lower row covers the
     * shadow.
     */
    protected void include7() {
	color( -255 );
	bgnpolygon();
	{
	  // Faces share corner points with their neighbours and with the outline and lines further
	  // down. The seam at x = 28.86, for example, repeats in the third face, the color( -255 )
	  // outline polygon, the first color( -247 ) face and the last line before color( -147 ), so
	  // moving a corner means editing every copy.
	  vertex( 28.86, 66.36 );	vertex( 44.5, 64.26 );
	  vertex( 44.5, 54.57 );	vertex( 28.86, 56.66 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 12.5, 80.57 );	vertex( 17.4, 72.09 );
	  vertex( 17.4, 62.39 );	vertex( 12.5, 70.43 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 17.4, 72.09 );	vertex( 28.86, 66.36 );
	  vertex( 28.86, 56.66 );	vertex( 17.4, 62.39 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 44.5, 64.26 );	vertex( 60.13, 66.36 );
	  vertex( 60.13, 56.66 );	vertex( 44.5, 54.57 );
	}
	endpolygon();

	color( -248 );
	bgnpolygon();
	{
	  vertex( 60.13, 66.36 );	vertex( 71.59, 72.09 );
	  vertex( 71.59, 62.39 );	vertex( 60.13, 56.66 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 71.59, 72.09 );	vertex( 76.5, 80.57 );
	  vertex( 76.5, 70.44 );	vertex( 71.59, 62.39 );
	}
	endpolygon();

	color( -255 );
	// The cap is 12 points, x 12.5 to 76.5 and y 64.26 to 95.55, centred near (44.5, 80). Its
	// lower half repeats the upper row's top corners from (76.5, 80.57) to (12.5, 80.57).
	bgnoutlinepolygon();
	{
	  vertex( 28.86, 93.45 );	vertex( 44.5, 95.55 );
	  vertex( 60.13, 93.45 );	vertex( 71.59, 87.73 );
	  vertex( 76.5, 80.57 );	vertex( 71.59, 72.09 );
	  vertex( 60.13, 66.36 );	vertex( 44.5, 64.26 );
	  vertex( 28.86, 66.36 );	vertex( 17.4, 72.09 );
	  vertex( 12.5, 80.57 );	vertex( 17.4, 87.73 );
	}
	endoutlinepolygon( -136 );

	color( -136 );

	// The markings: a horizontal line at y 80.57 from x 76.5 to 16.5, and two diagonals that cross
	// near (44.45, 81.82), a point worked out from their end points.
	bgnline();
	{
	  vertex( 76.5, 80.57 ); 	vertex( 16.5, 80.57 );
	}
	endline();

	bgnline();
	{
	  vertex( 56.5, 93.93 ); 	vertex( 34.38, 71.7 );
	}
	endline();

	bgnline();
	{
	  vertex( 60.13, 66.36 ); 	vertex( 37.35, 88.83 );
	}
	endline();

	color( -248 );
	// A small ellipse, x 37.33 to 51.24 and y 76.72 to 83.67, outlined with -136. It contains the
	// diagonals' crossing near (44.45, 81.82) and is drawn over it.
	bgnoutlinepolygon();
	{
	  vertex( 40.81, 83.2 );	vertex( 44.29, 83.67 );
	  vertex( 47.76, 83.2 );	vertex( 50.31, 81.93 );
	  vertex( 51.24, 80.19 );	vertex( 50.31, 78.45 );
	  vertex( 49.03, 77.82 );	vertex( 47.76, 77.18 );
	  vertex( 44.29, 76.72 );	vertex( 40.81, 77.18 );
	  vertex( 38.26, 78.45 );	vertex( 37.33, 80.19 );
	  vertex( 38.26, 81.93 );
	}
	endoutlinepolygon( -136 );

	color( -136 );

	// Two short strokes on the cap's upper rim, one either side of the centre: (23.61, 90.83) to
	// (31.29, 86.89), and (58.55, 86.01) to (66.84, 90.1).
	bgnline();
	{
	  vertex( 23.61, 90.83 );	vertex( 31.29, 86.89 );
	}
	endline();

	bgnline();
	{
	  vertex( 58.55, 86.01 );	vertex( 66.84, 90.1 );
	}
	endline();

	// The cylinder's right side, from the cap's end at (76.5, 80.57) down to y 26.57. The left
	// side at x 12.5 is drawn after the lower faces.
	bgnline();
	{
	  vertex( 76.5, 80.57 );	vertex( 76.5, 26.57 );
	}
	endline();

	color( 8 );
	// The shadow ellipse, x 13.99 to 76.0 and y 0 to 30.99. The lower faces drawn next reach down
	// to about y 10.7 and cover its upper part.
	bgnpolygon();
	{
	  vertex( 29.5, 28.92 );	vertex( 45.0, 30.99 );
	  vertex( 60.49, 28.92 );	vertex( 71.84, 23.24 );
	  vertex( 76.0, 15.49 );	vertex( 71.84, 7.75 );
	  vertex( 66.17, 4.9 );	vertex( 60.49, 2.07 );
	  vertex( 45.0, 0.0 );	vertex( 29.5, 2.07 );
	  vertex( 18.15, 7.75 );	vertex( 13.99, 15.49 );
	  vertex( 18.15, 23.24 );
	}
	endpolygon();

	color( -247 );
	// The lower row starts at the seam (y about 54.57 to 70.44) and reaches down to about y 10.7.
	// At the top it uses the upper row's x positions (12.5, 17.4, 28.86, 44.5, 60.13, 71.59,
	// 76.5); at the bottom they shift slightly (17.89, 29.24, 44.74, 60.23, 71.83).
	bgnpolygon();
	{
	  vertex( 28.86, 56.66 );	vertex( 44.5, 54.57 );
	  vertex( 44.74, 10.74 );	vertex( 29.24, 12.81 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 12.5, 70.43 );	vertex( 17.4, 62.39 );
	  vertex( 17.89, 18.48 );	vertex( 12.5, 26.57 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 17.4, 62.39 );	vertex( 28.86, 56.66 );
	  vertex( 29.24, 12.81 );	vertex( 17.89, 18.48 );
	}
	endpolygon();

	color( -255 );
	bgnpolygon();
	{
	  vertex( 44.5, 54.57 );	vertex( 60.13, 56.66 );
	  vertex( 60.23, 12.81 );	vertex( 44.74, 10.74 );
	}
	endpolygon();

	color( -248 );
	bgnpolygon();
	{
	  vertex( 60.13, 56.66 );	vertex( 71.59, 62.39 );
	  vertex( 71.83, 18.57 );	vertex( 60.23, 12.81 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 71.59, 62.39 );	vertex( 76.5, 70.44 );
	  vertex( 76.5, 26.57 );	vertex( 71.83, 18.57 );
	}
	endpolygon();

	color( -136 );

	bgnline();
	{
	  vertex( 12.5, 80.57 );	vertex( 12.5, 26.57 );
	}
	endline();

	// The three bands sit at y 37.98, 48.11 and 58.5 at the right end and 36.78, 48.08 and 60.08
	// at the left. The bottom rim is drawn between the second and third bands.
	bgnline();
	{
	  vertex( 76.5, 37.98 );	vertex( 71.52, 29.25 );
	  vertex( 65.85, 26.41 );	vertex( 60.17, 23.57 );
	  vertex( 44.68, 21.5 );	vertex( 29.18, 23.57 );
	  vertex( 17.83, 29.25 );	vertex( 12.5, 36.78 );
	}
	endline();

	bgnline();
	{
	  vertex( 76.5, 48.11 );	vertex( 71.34, 40.33 );
	  vertex( 65.67, 37.49 );	vertex( 59.99, 34.65 );
	  vertex( 44.5, 32.58 );	vertex( 29.0, 34.65 );
	  vertex( 17.65, 40.33 );	vertex( 12.5, 48.08 );
	}
	endline();

	// The bottom rim, from (76.75, 26.48) to (12.75, 26.48). The side lines stand at x 76.5 and
	// 12.5 and end at y 26.57.
	bgnline();
	{
	  vertex( 76.75, 26.48 );	vertex( 72.08, 18.48 );
	  vertex( 66.36, 15.61 );	vertex( 60.62, 12.75 );
	  vertex( 44.99, 10.65 );	vertex( 29.35, 12.75 );
	  vertex( 17.89, 18.48 );	vertex( 12.75, 26.48 );
	}
	endline();

	bgnline();
	{
	  vertex( 76.5, 58.5 );	vertex( 71.4, 51.4 );
	  vertex( 65.73, 48.56 );	vertex( 60.05, 45.72 );
	  vertex( 44.56, 43.65 );	vertex( 29.06, 45.72 );
	  vertex( 17.71, 51.4 );	vertex( 12.5, 60.08 );
	}
	endline();

	bgnline();
	{
	  // This retraces the seam between the upper and lower face rows (the lower row being the six
	  // fills from color( -247 ) on), so it must follow any change to those corners.
	  vertex( 76.5, 70.44 );	vertex( 71.59, 62.39 );
	  vertex( 65.87, 59.52 );	vertex( 60.13, 56.66 );
	  vertex( 44.5, 54.57 );	vertex( 28.86, 56.66 );
	  vertex( 17.4, 62.39 );	vertex( 12.5, 70.43 );
	}
	endline();

	// The shared overlay: the same fills, closed line and ring as include0, with two vertex calls
	// per line.
	color( -147 );
	bgnpolygon();
	{
	  vertex( 30.44, 51.98 );	vertex( 27.96, 39.93 );
	  vertex( 72.23, 17.79 );	vertex( 74.7, 29.84 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 72.23, 17.79 );	vertex( 73.74, 12.5 );
	  vertex( 78.23, 8.0 );	vertex( 84.38, 6.35 );
	  vertex( 90.51, 8.0 );	vertex( 95.0, 12.5 );
	  vertex( 96.65, 18.67 );	vertex( 95.0, 24.82 );
	  vertex( 90.51, 29.34 );	vertex( 84.38, 30.98 );
	  vertex( 74.7, 29.84 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 17.9, 51.48 );	vertex( 0.86, 51.48 );
	  vertex( 8.61, 41.74 );	vertex( 19.89, 38.64 );
	  vertex( 27.96, 39.93 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 30.44, 51.98 );	vertex( 29.63, 62.32 );
	  vertex( 24.54, 70.71 );	vertex( 17.9, 61.22 );
	  vertex( 17.9, 51.48 );	vertex( 27.96, 39.93 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 24.54, 70.71 );	vertex( 8.16, 70.73 );
	  vertex( 0.42, 61.22 );	vertex( 17.9, 61.22 );
	}
	endpolygon();

	color( 0 );
	bgnclosedline();
	{
	  vertex( 30.44, 51.98 );	vertex( 29.63, 62.32 );
	  vertex( 24.54, 70.71 );	vertex( 8.16, 70.73 );
	  vertex( 0.42, 61.22 );	vertex( 17.9, 61.22 );
	  vertex( 17.9, 51.48 );	vertex( 0.86, 51.48 );
	  vertex( 8.61, 41.74 );	vertex( 19.89, 38.64 );
	  vertex( 27.96, 39.93 );	vertex( 72.23, 17.79 );
	  vertex( 73.74, 12.5 );	vertex( 78.23, 8.0 );
	  vertex( 84.38, 6.35 );	vertex( 90.51, 8.0 );
	  vertex( 95.0, 12.5 );	vertex( 96.65, 18.67 );
	  vertex( 95.0, 24.82 );	vertex( 90.51, 29.34 );
	  vertex( 84.38, 30.98 );	vertex( 74.7, 29.84 );
	}
	endclosedline();

	color( -136 );
	bgnoutlinepolygon();
	{
	  vertex( 81.74, 23.45 );	vertex( 84.49, 24.19 );
	  vertex( 87.24, 23.45 );	vertex( 89.26, 21.42 );
	  vertex( 90.0, 18.67 );	vertex( 89.26, 15.9 );
	  vertex( 88.25, 14.89 );	vertex( 87.24, 13.88 );
	  vertex( 84.49, 13.15 );	vertex( 81.74, 13.88 );
	  vertex( 79.72, 15.9 );	vertex( 78.99, 18.67 );
	  vertex( 79.72, 21.42 );
	}
	endoutlinepolygon( 0 );
    }
    
    /**
     * Draws the disabled VE_TYPE_COW element: two short cylinders, a seven-point shape between
     * them, then the shared overlay. The second cylinder is the first moved by (+49.81, -38.24),
     * so (13.66, 62.26) becomes (63.47, 24.02). include18 and include29 use the same points.
     */
    protected void include8() {
	color( 8 );
	bgnpolygon();
	{
	  vertex( 13.66, 62.26 );	vertex( 25.19, 63.8 );
	  vertex( 36.71, 62.26 );	vertex( 45.16, 58.03 );
	  vertex( 48.25, 52.26 );	vertex( 45.16, 46.51 );
	  vertex( 40.94, 44.39 );	vertex( 36.71, 42.28 );
	  vertex( 25.19, 40.74 );	vertex( 13.66, 42.28 );
	  vertex( 5.21, 46.51 );	vertex( 2.12, 52.26 );
	  vertex( 5.21, 58.03 );
	}
	endpolygon();

	color( -247 );
	bgnpolygon();
	{
	  vertex( 13.46, 63.85 );	vertex( 19.92, 62.99 );
	  vertex( 19.7, 49.6 );	vertex( 13.66, 50.13 );
	}
	endpolygon();

	color( -248 );
	bgnpolygon();
	{
	  vertex( 1.93, 73.84 );	vertex( 5.02, 68.08 );
	  vertex( 5.02, 54.5 );	vertex( 1.93, 60.26 );
	}
	endpolygon();

	color( -255 );
	bgnpolygon();
	{
	  vertex( 5.02, 68.08 );	vertex( 13.46, 63.85 );
	  vertex( 13.66, 50.13 );	vertex( 5.02, 54.5 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 19.92, 62.99 );	vertex( 25.0, 62.31 );
	  vertex( 25.0, 48.74 );	vertex( 19.7, 49.6 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 25.0, 62.31 );	vertex( 36.52, 63.85 );
	  vertex( 36.52, 50.28 );	vertex( 25.0, 48.74 );
	}
	endpolygon();

	color( -248 );
	bgnpolygon();
	{
	  vertex( 36.52, 63.85 );	vertex( 44.97, 68.08 );
	  vertex( 44.97, 54.5 );	vertex( 36.52, 50.28 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 44.97, 68.08 );	vertex( 48.06, 73.84 );
	  vertex( 48.06, 60.26 );	vertex( 44.97, 54.5 );
	}
	endpolygon();

	color( 0 );

	// The left cylinder's side lines rise from y 60.26 to 85.97, past its top outline at 73.84.
	// The closed line after the outline adds a second ring 12.13 higher, where the side lines end.
	bgnline();
	{
	  vertex( 1.93, 85.97 );	vertex( 1.93, 60.26 );
	}
	endline();

	bgnline();
	{
	  vertex( 48.06, 60.26 );	vertex( 48.06, 85.97 );
	}
	endline();

	bgnline();
	{
	  vertex( 48.06, 60.26 );	vertex( 44.97, 54.5 );
	  vertex( 40.75, 52.39 );	vertex( 36.52, 50.28 );
	  vertex( 25.0, 48.74 );	vertex( 13.46, 50.28 );
	  vertex( 5.02, 54.5 );	vertex( 1.93, 60.26 );
	}
	endline();

	bgnline();
	{
	  vertex( 48.06, 73.84 );	vertex( 44.97, 68.08 );
	  vertex( 40.75, 65.97 );	vertex( 36.52, 63.85 );
	  vertex( 25.0, 62.31 );	vertex( 13.46, 63.85 );
	  vertex( 5.02, 68.08 );	vertex( 1.93, 73.84 );
	}
	endline();

	color( -255 );
	bgnoutlinepolygon();
	{
	  vertex( 13.46, 83.82 );	vertex( 25.0, 85.37 );
	  vertex( 36.52, 83.82 );	vertex( 44.97, 79.6 );
	  vertex( 48.06, 73.84 );	vertex( 44.97, 68.07 );
	  vertex( 40.75, 65.96 );	vertex( 36.52, 63.85 );
	  vertex( 25.0, 62.31 );	vertex( 13.46, 63.85 );
	  vertex( 5.02, 68.07 );	vertex( 1.93, 73.84 );
	  vertex( 5.02, 79.6 );
	}
	endoutlinepolygon( 0 );

	color( 0 );
	bgnclosedline();
	{
	  vertex( 13.46, 95.95 );	vertex( 25.0, 97.5 );
	  vertex( 36.52, 95.95 );	vertex( 44.97, 91.73 );
	  vertex( 48.06, 85.97 );	vertex( 44.97, 80.2 );
	  vertex( 40.75, 78.09 );	vertex( 36.52, 75.98 );
	  vertex( 25.0, 74.44 );	vertex( 13.46, 75.98 );
	  vertex( 5.02, 80.2 );	vertex( 1.93, 85.97 );
	  vertex( 5.02, 91.73 );
	}
	endclosedline();

	color( 8 );
	// This is the first cylinder plus (49.81, -38.24): (25.19, 63.8) becomes (75.0, 25.56). Its
	// side lines stop at y 35.60 and it has no raised ring, so it is the shorter of the two.
	bgnpolygon();
	{
	  vertex( 63.47, 24.02 );	vertex( 75.0, 25.56 );
	  vertex( 86.52, 24.02 );	vertex( 94.97, 19.79 );
	  vertex( 98.06, 14.02 );	vertex( 94.97, 8.27 );
	  vertex( 90.75, 6.15 );	vertex( 86.52, 4.04 );
	  vertex( 75.0, 2.5 );	vertex( 63.47, 4.04 );
	  vertex( 55.02, 8.27 );	vertex( 51.93, 14.02 );
	  vertex( 55.02, 19.79 );
	}
	endpolygon();

	color( -247 );
	bgnpolygon();
	{
	  vertex( 63.27, 25.61 );	vertex( 69.73, 24.75 );
	  vertex( 69.51, 11.36 );	vertex( 63.47, 11.89 );
	}
	endpolygon();

	color( -248 );
	bgnpolygon();
	{
	  vertex( 51.74, 35.6 );	vertex( 54.83, 29.84 );
	  vertex( 54.83, 16.26 );	vertex( 51.74, 22.02 );
	}
	endpolygon();

	color( -255 );
	bgnpolygon();
	{
	  vertex( 54.83, 29.84 );	vertex( 63.27, 25.61 );
	  vertex( 63.47, 11.89 );	vertex( 54.83, 16.26 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 69.73, 24.75 );	vertex( 74.81, 24.07 );
	  vertex( 74.81, 10.5 );	vertex( 69.51, 11.36 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 74.81, 24.07 );	vertex( 86.33, 25.61 );
	  vertex( 86.33, 12.04 );	vertex( 74.81, 10.5 );
	}
	endpolygon();

	color( -248 );
	bgnpolygon();
	{
	  vertex( 86.33, 25.61 );	vertex( 94.78, 29.84 );
	  vertex( 94.78, 16.26 );	vertex( 86.33, 12.04 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 94.78, 29.84 );	vertex( 97.87, 35.6 );
	  vertex( 97.87, 22.02 );	vertex( 94.78, 16.26 );
	}
	endpolygon();

	color( 0 );

	bgnline();
	{
	  vertex( 51.74, 35.6 );	vertex( 51.74, 22.02 );
	}
	endline();

	bgnline();
	{
	  vertex( 97.87, 22.02 );	vertex( 97.87, 35.6 );
	}
	endline();

	bgnline();
	{
	  vertex( 97.87, 22.02 );	vertex( 94.78, 16.26 );
	  vertex( 90.56, 14.15 );	vertex( 86.33, 12.04 );
	  vertex( 74.81, 10.5 );	vertex( 63.27, 12.04 );
	  vertex( 54.83, 16.26 );	vertex( 51.74, 22.02 );
	}
	endline();

	bgnline();
	{
	  vertex( 97.87, 35.6 );	vertex( 94.78, 29.84 );
	  vertex( 90.56, 27.73 );	vertex( 86.33, 25.61 );
	  vertex( 74.81, 24.07 );	vertex( 63.27, 25.61 );
	  vertex( 54.83, 29.84 );	vertex( 51.74, 35.6 );
	}
	endline();

	color( -255 );
	bgnoutlinepolygon();
	{
	  vertex( 63.27, 45.58 );	vertex( 74.81, 47.13 );
	  vertex( 86.33, 45.58 );	vertex( 94.78, 41.36 );
	  vertex( 97.87, 35.6 );	vertex( 94.78, 29.83 );
	  vertex( 90.56, 27.72 );	vertex( 86.33, 25.61 );
	  vertex( 74.81, 24.07 );	vertex( 63.27, 25.61 );
	  vertex( 54.83, 29.83 );	vertex( 51.74, 35.6 );
	  vertex( 54.83, 41.36 );
	}
	endoutlinepolygon( 0 );

	// No color() call sits between the color( -255 ) before the outline polygon above and here, so
	// these fills still use index -255.
	bgnpolygon();
	{
	  vertex( 47.5, 63.75 );	vertex( 70.0, 52.5 );
	  vertex( 60.0, 47.5 );	vertex( 37.5, 58.75 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 60.0, 47.5 );	vertex( 70.0, 52.5 );
	  vertex( 80.0, 57.5 );	vertex( 80.0, 40.0 );
	  vertex( 45.0, 40.0 );
	}
	endpolygon();

	// This closed line traces the seven-point outline once. It passes the inner corner (60, 47.5),
	// which the two fills share.
	color( 0 );
	bgnclosedline();
	{
	  vertex( 47.5, 63.75 );	vertex( 70.0, 52.5 );
	  vertex( 80.0, 57.5 );	vertex( 80.0, 40.0 );
	  vertex( 45.0, 40.0 );	vertex( 60.0, 47.5 );
	  vertex( 37.5, 58.75 );
	}
	endclosedline();

	// Everything from here to the end of this method repeats the coordinates and indices of
	// include7 from its color( -147 ) block to its end. Edit both places together.
	color( -147 );
	bgnpolygon();
	{
	  vertex( 30.44, 51.98 );	vertex( 27.96, 39.93 );
	  vertex( 72.23, 17.79 );	vertex( 74.7, 29.84 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 72.23, 17.79 );	vertex( 73.74, 12.5 );
	  vertex( 78.23, 8.0 );	vertex( 84.38, 6.35 );
	  vertex( 90.51, 8.0 );	vertex( 95.0, 12.5 );
	  vertex( 96.65, 18.67 );	vertex( 95.0, 24.82 );
	  vertex( 90.51, 29.34 );	vertex( 84.38, 30.98 );
	  vertex( 74.7, 29.84 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 17.9, 51.48 );	vertex( 0.86, 51.48 );
	  vertex( 8.61, 41.74 );	vertex( 19.89, 38.64 );
	  vertex( 27.96, 39.93 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 30.44, 51.98 );	vertex( 29.63, 62.32 );
	  vertex( 24.54, 70.71 );	vertex( 17.9, 61.22 );
	  vertex( 17.9, 51.48 );	vertex( 27.96, 39.93 );
	}
	endpolygon();

	bgnpolygon();
	{
	  vertex( 24.54, 70.71 );	vertex( 8.16, 70.73 );
	  vertex( 0.42, 61.22 );	vertex( 17.9, 61.22 );
	}
	endpolygon();

	color( 0 );
	bgnclosedline();
	{
	  vertex( 30.44, 51.98 );	vertex( 29.63, 62.32 );
	  vertex( 24.54, 70.71 );	vertex( 8.16, 70.73 );
	  vertex( 0.42, 61.22 );	vertex( 17.9, 61.22 );
	  vertex( 17.9, 51.48 );	vertex( 0.86, 51.48 );
	  vertex( 8.61, 41.74 );	vertex( 19.89, 38.64 );
	  vertex( 27.96, 39.93 );	vertex( 72.23, 17.79 );
	  vertex( 73.74, 12.5 );	vertex( 78.23, 8.0 );
	  vertex( 84.38, 6.35 );	vertex( 90.51, 8.0 );
	  vertex( 95.0, 12.5 );	vertex( 96.65, 18.67 );
	  vertex( 95.0, 24.82 );	vertex( 90.51, 29.34 );
	  vertex( 84.38, 30.98 );	vertex( 74.7, 29.84 );
	}
	endclosedline();

	color( -136 );
	bgnoutlinepolygon();
	{
	  vertex( 81.74, 23.45 );	vertex( 84.49, 24.19 );
	  vertex( 87.24, 23.45 );	vertex( 89.26, 21.42 );
	  vertex( 90.0, 18.67 );	vertex( 89.26, 15.9 );
	  vertex( 88.25, 14.89 );	vertex( 87.24, 13.88 );
	  vertex( 84.49, 13.15 );	vertex( 81.74, 13.88 );
	  vertex( 79.72, 15.9 );	vertex( 78.99, 18.67 );
	  vertex( 79.72, 21.42 );
	}
	endoutlinepolygon( 0 );
    }

	// *******************************************************************
	// draws a banded cylinder over an elliptical shadow.
	protected void include16() {
		// Draws the offline slice element with include7's upper row, cap, markings, shadow, lower
		// row and bands, and no overlay. One lower face is iconcolor, and the bottom rim runs from
		// (76.64, 26.54) to (12.64, 26.54) instead of (76.75, 26.48) to (12.75, 26.48).
		color(-255);
		bgnpolygon();
		// The long decimals are the same numbers as include7's (28.860000000000000 is 28.86). Only
		// the bottom rim's points differ.
		vertex(28.860000000000000,66.360000000000000);
		vertex(44.500000000000000,64.260000000000000);
		vertex(44.500000000000000,54.570000000000000);
		vertex(28.860000000000000,56.660000000000000);
		endpolygon();
		bgnpolygon();
		vertex(12.5,80.57);
		vertex(17.40,72.09);
		vertex(17.40,62.39);
		vertex(12.50,70.43);
		endpolygon();
		bgnpolygon();
		vertex(17.40,72.09);
		vertex(28.86,66.36);
		vertex(28.86,56.66);
		vertex(17.40,62.39);
		endpolygon();
		bgnpolygon();
		vertex(44.50,64.26);
		vertex(60.13,66.36);
		vertex(60.13,56.66);
		vertex(44.50,54.57);
		endpolygon();
		color(-248);
		bgnpolygon();
		vertex(60.13,66.36);
		vertex(71.59,72.09);
		vertex(71.59,62.39);
		vertex(60.13,56.66);
		endpolygon();
		bgnpolygon();
		vertex(71.59,72.09);
		vertex(76.50,80.57);
		vertex(76.50,70.44);
		vertex(71.59,62.39);
		endpolygon();
		color(-255);
		bgnoutlinepolygon();
		vertex(28.86,93.45);
		vertex(44.50,95.55);
		vertex(60.13,93.45);
		vertex(71.59,87.73);
		vertex(76.50,80.57);
		vertex(71.59,72.09);
		vertex(60.13,66.36);
		vertex(44.50,64.26);
		vertex(28.86,66.36);
		vertex(17.40,72.09);
		vertex(12.50,80.57);
		vertex(17.40,87.73);
		endoutlinepolygon(-136);
		color(-136);
		bgnline();
		vertex(76.50,80.57);
		vertex(16.50,80.57);
		endline();
		bgnline();
		vertex(56.50,93.93);
		vertex(34.38,71.70);
		endline();
		bgnline();
		vertex(60.13,66.36);
		vertex(37.35,88.83);
		endline();
		color(-248);
		bgnoutlinepolygon();
		vertex(40.81,83.20);
		vertex(44.29,83.67);
		vertex(47.76,83.20);
		vertex(50.31,81.93);
		vertex(51.24,80.19);
		vertex(50.31,78.45);
		vertex(49.03,77.82);
		vertex(47.76,77.18);
		vertex(44.29,76.72);
		vertex(40.81,77.18);
		vertex(38.26,78.45);
		vertex(37.33,80.19);
		vertex(38.26,81.93);
		endoutlinepolygon(-136);
		color(-136);
		bgnline();
		vertex(23.61,90.83);
		vertex(31.29,86.89);
		endline();
		bgnline();
		vertex(58.55,86.01);
		vertex(66.84,90.10);
		endline();
		bgnline();
		vertex(76.50,80.57);
		vertex(76.50,26.57);
		endline();
		color(8);
		bgnpolygon();
		vertex(29.5,28.920000000000000);
		vertex(45.000000000000000,30.990000000000000);
		vertex(60.490000000000000,28.920000000000000);
		vertex(71.840000000000000,23.240000000000000);
		vertex(76.000000000000000,15.490000000000000);
		vertex(71.840000000000000,7.750000000000000);
		vertex(66.170000000000000,4.900000000000000);
		vertex(60.490000000000000,2.070000000000000);
		vertex(45.000000000000000,0);
		vertex(29.500000000000000,2.070000000000000);
		vertex(18.150000000000000,7.750000000000000);
		vertex(13.990000000000000,15.490000000000000);
		vertex(18.150000000000000,23.240000000000000);
		endpolygon();
		// This lower face, x 28.86 to 44.5, is the one face painted in iconcolor; include7 paints
		// the same face -247.
		color(iconcolor);
		bgnpolygon();
		vertex(28.860000000000000,56.660000000000000);
		vertex(44.500000000000000,54.570000000000000);
		vertex(44.740000000000000,10.740000000000000);
		vertex(29.240000000000000,12.810000000000000);
		endpolygon();
		color(-247);
		bgnpolygon();
		vertex(12.500000000000000,70.430000000000000);
		vertex(17.400000000000000,62.390000000000000);
		vertex(17.890000000000000,18.480000000000000);
		vertex(12.500000000000000,26.570000000000000);
		endpolygon();
		bgnpolygon();
		vertex(17.400000000000000,62.390000000000000);
		vertex(28.860000000000000,56.660000000000000);
		vertex(29.240000000000000,12.810000000000000);
		vertex(17.890000000000000,18.480000000000000);
		endpolygon();
		color(-255);
		bgnpolygon();
		vertex(44.500000000000000,54.570000000000000);
		vertex(60.130000000000000,56.660000000000000);
		vertex(60.230000000000000,12.810000000000000);
		vertex(44.740000000000000,10.740000000000000);
		endpolygon();
		color(-248);
		bgnpolygon();
		vertex(60.130000000000000,56.660000000000000);
		vertex(71.590000000000000,62.390000000000000);
		vertex(71.830000000000000,18.570000000000000);
		vertex(60.230000000000000,12.810000000000000);
		endpolygon();
		bgnpolygon();
		vertex(71.590000000000000,62.390000000000000);
		vertex(76.500000000000000,70.440000000000000);
		vertex(76.500000000000000,26.570000000000000);
		vertex(71.830000000000000,18.570000000000000);
		endpolygon();
		color(-136);
		bgnline();
		vertex(12.500000000000000,80.57);
		vertex(12.500000000000000,26.57);
		endline();
		bgnline();
		vertex(76.500000000000000,37.980000000000000);
		vertex(71.520000000000000,29.250000000000000);
		vertex(65.850000000000000,26.410000000000000);
		vertex(60.170000000000000,23.570000000000000);
		vertex(44.680000000000000,21.500000000000000);
		vertex(29.180000000000000,23.570000000000000);
		vertex(17.830000000000000,29.250000000000000);
		vertex(12.500000000000000,36.780000000000000);
		endline();
		bgnline();
		vertex(76.500000000000000,48.110000000000000);
		vertex(71.340000000000000,40.330000000000000);
		vertex(65.670000000000000,37.490000000000000);
		vertex(59.990000000000000,34.650000000000000);
		vertex(44.500000000000000,32.580000000000000);
		vertex(29.000000000000000,34.650000000000000);
		vertex(17.650000000000000,40.330000000000000);
		vertex(12.500000000000000,48.080000000000000);
		endline();
		bgnline();
		vertex(76.640000000000000,26.540000000000000);
		vertex(71.970000000000000,18.540000000000000);
		vertex(66.250000000000000,15.670000000000000);
		vertex(60.510000000000000,12.810000000000000);
		vertex(44.880000000000000,10.710000000000000);
		vertex(29.240000000000000,12.810000000000000);
		vertex(17.780000000000000,18.540000000000000);
		vertex(12.640000000000000,26.540000000000000);
		endline();
		bgnline();
		vertex(76.500000000000000,58.500000000000000);
		vertex(71.400000000000000,51.400000000000000);
		vertex(65.730000000000000,48.560000000000000);
		vertex(60.050000000000000,45.720000000000000);
		vertex(44.560000000000000,43.650000000000000);
		vertex(29.060000000000000,45.720000000000000);
		vertex(17.710000000000000,51.400000000000000);
		vertex(12.500000000000000,60.080000000000000);
		endline();
		bgnline();
		vertex(76.500000000000000,70.440000000000000);
		vertex(71.590000000000000,62.390000000000000);
		vertex(65.870000000000000,59.520000000000000);
		vertex(60.130000000000000,56.660000000000000);
		vertex(44.500000000000000,54.570000000000000);
		vertex(28.860000000000000,56.660000000000000);
		vertex(17.400000000000000,62.390000000000000);
		vertex(12.500000000000000,70.430000000000000);
		endline();
	}

	// *******************************************************************
	// draws a ring shape over an elliptical shadow.
	protected void include17() {
		// Draws the offline slot element: a slanted ring over a long shadow. The ring's outer
		// contour has 34 points spanning x 20.12 to 79.88 and y 30.00 to 99.88. The inner contour
		// spans x 34.10 to 65.30 and y 46.38 to 83.49. Point lists and iconcolor quads follow both
		// contours, and black closed lines finish the edges.
		color(iconcolor);
		bgnpolygon();
		vertex(43.85,96.99);
		vertex(38.67,93.85);
		vertex(34.82,90.00);
		vertex(44.46,79.52);
		vertex(49.40,82.41);
		endpolygon();
		bgnpolygon();
		vertex(77.47,86.26);
		vertex(73.97,91.44);
		vertex(68.19,96.14);
		vertex(61.57,81.69);
		vertex(62.77,78.79);
		endpolygon();
		// The shadow runs diagonally from about (20, 3) to (81, 29) and stays below y 33.49, so it
		// does not reach the two top fills drawn before it (y 78.79 and up).
		color(8);
		bgnpolygon();
		vertex(58.31,13.13);
		vertex(52.05,9.64);
		vertex(45.06,6.26);
		vertex(38.55,3.61);
		vertex(32.65,1.33);
		vertex(29.52,0.36);
		vertex(25.30,0.00);
		vertex(22.77,0.60);
		vertex(20.96,1.08);
		vertex(20.00,3.37);
		vertex(20.24,5.54);
		vertex(21.45,7.47);
		vertex(24.70,10.48);
		vertex(29.88,14.46);
		vertex(34.82,17.23);
		vertex(42.53,20.96);
		vertex(48.92,23.98);
		vertex(55.06,26.87);
		vertex(62.29,29.88);
		vertex(68.31,32.05);
		vertex(72.29,33.25);
		vertex(75.66,33.49);
		vertex(77.47,33.01);
		vertex(79.28,32.17);
		vertex(80.84,30.84);
		vertex(81.32,29.16);
		vertex(80.84,27.11);
		vertex(79.28,25.54);
		vertex(76.63,23.49);
		vertex(72.77,20.96);
		vertex(68.67,18.43);
		vertex(63.49,15.66);
		endpolygon();
		color(-238);
		// The -238 points go up the outer contour's left half from (43.61, 30.00) to (56.14,
		// 99.88), then back down the inner contour to (44.94, 46.38). The -136 list does the same
		// for the right half, so the two lists share all four end points.
		bgnpoint();
		vertex(43.61,30.00);
		vertex(37.59,30.96);
		vertex(31.57,33.85);
		vertex(26.14,38.43);
		vertex(22.77,43.73);
		vertex(20.48,49.04);
		vertex(20.12,55.42);
		vertex(20.60,61.08);
		vertex(21.45,66.38);
		vertex(23.13,72.05);
		vertex(25.18,76.99);
		vertex(28.19,81.81);
		vertex(31.33,86.02);
		vertex(34.82,90.00);
		vertex(43.85,96.99);
		vertex(49.88,99.64);
		vertex(56.14,99.88);
		vertex(55.06,83.49);
		vertex(49.40,82.41);
		vertex(44.46,79.52);
		vertex(40.36,75.54);
		vertex(37.95,71.20);
		vertex(35.18,65.06);
		vertex(34.10,59.16);
		vertex(35.18,53.25);
		vertex(37.11,50.12);
		vertex(39.64,47.83);
		vertex(44.94,46.38);
		endpoint();
		color(-136);
		bgnpoint();
		vertex(56.14,99.88);
		vertex(62.53,98.79);
		vertex(68.19,96.14);
		vertex(77.47,86.26);
		vertex(79.64,80.84);
		vertex(79.88,74.10);
		vertex(79.52,67.83);
		vertex(78.43,62.29);
		vertex(76.51,56.99);
		vertex(74.82,52.89);
		vertex(71.81,47.23);
		vertex(68.79,43.37);
		vertex(65.06,39.28);
		vertex(60.96,35.42);
		vertex(55.66,31.93);
		vertex(49.52,30.12);
		vertex(43.61,30.00);
		vertex(44.94,46.38);
		vertex(49.64,46.75);
		vertex(53.73,48.67);
		vertex(56.02,50.48);
		vertex(58.92,53.73);
		vertex(62.17,58.43);
		vertex(64.34,63.61);
		vertex(65.30,68.91);
		vertex(64.82,73.97);
		vertex(62.77,78.79);
		vertex(61.57,81.69);
		vertex(58.55,82.53);
		vertex(55.06,83.49);
		endpoint();
		color(iconcolor);
		// The quads join two neighbouring outer points to the matching inner points. They start at
		// the bottom: outer (43.61, 30.00)-(49.52, 30.12) against inner (44.94, 46.38)-(49.64,
		// 46.75). Some pieces are triangles, such as (55.66, 31.93), (49.52, 30.12), (49.64,
		// 46.75).
		bgnpolygon();
		vertex(44.94,46.38);
		vertex(49.64,46.75);
		vertex(49.52,30.12);
		vertex(43.61,30.00);
		endpolygon();
		bgnpolygon();
		vertex(55.66,31.93);
		vertex(49.52,30.12);
		vertex(49.64,46.75);
		endpolygon();
		bgnpolygon();
		vertex(55.66,31.93);
		vertex(60.96,35.42);
		vertex(53.73,48.67);
		vertex(49.64,46.75);
		endpolygon();
		bgnpolygon();
		vertex(60.96,35.42);
		vertex(65.06,39.28);
		vertex(56.02,50.48);
		vertex(53.73,48.67);
		endpolygon();
		bgnpolygon();
		vertex(65.06,39.28);
		vertex(68.79,43.37);
		vertex(58.92,53.73);
		vertex(56.02,50.48);
		endpolygon();
		bgnpolygon();
		vertex(71.81,47.23);
		vertex(68.79,43.37);
		vertex(58.92,53.73);
		vertex(62.17,58.43);
		endpolygon();
		bgnpolygon();
		vertex(71.81,47.23);
		vertex(74.82,52.89);
		vertex(64.34,63.61);
		vertex(62.17,58.43);
		endpolygon();
		bgnpolygon();
		vertex(65.30,68.91);
		vertex(76.51,56.99);
		vertex(74.82,52.89);
		vertex(64.34,63.61);
		endpolygon();
		bgnpolygon();
		vertex(76.51,56.99);
		vertex(78.43,62.29);
		vertex(79.52,67.83);
		vertex(64.82,73.97);
		vertex(65.30,68.91);
		endpolygon();
		bgnpolygon();
		vertex(79.52,67.83);
		vertex(79.88,74.10);
		vertex(79.64,80.84);
		vertex(77.47,86.26);
		vertex(62.77,78.79);
		vertex(64.82,73.97);
		endpolygon();
		bgnpolygon();
		vertex(68.19,96.14);
		vertex(62.53,98.79);
		vertex(58.55,82.53);
		vertex(61.57,81.69);
		endpolygon();
		bgnpolygon();
		vertex(62.53,98.79);
		vertex(56.14,99.88);
		vertex(55.06,83.49);
		vertex(58.55,82.53);
		endpolygon();
		bgnpolygon();
		vertex(56.14,99.88);
		vertex(49.88,99.64);
		vertex(55.06,83.49);
		endpolygon();
		bgnpolygon();
		vertex(49.88,99.64);
		vertex(43.85,96.99);
		vertex(49.40,82.41);
		vertex(55.06,83.49);
		endpolygon();
		bgnpolygon();
		vertex(34.82,90.00);
		vertex(31.33,86.02);
		vertex(28.19,81.81);
		vertex(40.36,75.54);
		vertex(44.46,79.52);
		endpolygon();
		bgnpolygon();
		vertex(28.19,81.81);
		vertex(25.18,76.99);
		vertex(37.95,71.20);
		vertex(40.36,75.54);
		endpolygon();
		bgnpolygon();
		vertex(25.18,76.99);
		vertex(23.13,72.05);
		vertex(21.45,66.38);
		vertex(35.18,65.06);
		vertex(37.95,71.20);
		endpolygon();
		bgnpolygon();
		vertex(21.45,66.38);
		vertex(20.60,61.08);
		vertex(20.12,55.42);
		vertex(34.10,59.16);
		vertex(35.18,65.06);
		endpolygon();
		bgnpolygon();
		vertex(20.12,55.42);
		vertex(20.48,49.04);
		vertex(22.77,43.73);
		vertex(35.18,53.25);
		vertex(34.10,59.16);
		endpolygon();
		bgnpolygon();
		vertex(22.77,43.73);
		vertex(26.14,38.43);
		vertex(37.11,50.12);
		vertex(35.18,53.25);
		endpolygon();
		bgnpolygon();
		vertex(37.11,50.12);
		vertex(26.14,38.43);
		vertex(31.57,33.85);
		vertex(39.64,47.83);
		endpolygon();
		bgnpolygon();
		vertex(44.94,46.38);
		vertex(43.61,30.00);
		vertex(37.59,30.96);
		vertex(31.57,33.85);
		vertex(39.64,47.83);
		endpolygon();
		// Three short black arcs lie inside the band. The outer contour follows as a closed line,
		// then the inner one. The inner closed line uses the inner points moved by (-0.18, -0.20),
		// so (44.94, 46.38) becomes (44.76, 46.18).
		color(0);
		bgnline();
		vertex(64.10,84.58);
		vertex(67.35,81.32);
		vertex(69.04,78.07);
		vertex(70.00,74.58);
		vertex(70.24,71.93);
		vertex(70.12,68.79);
		endline();
		bgnline();
		vertex(45.90,33.73);
		vertex(41.45,34.34);
		vertex(38.79,34.94);
		endline();
		bgnline();
		vertex(34.34,37.95);
		vertex(32.17,39.88);
		vertex(30.60,41.45);
		vertex(28.80,43.37);
		vertex(27.35,45.66);
		vertex(26.26,47.95);
		vertex(25.78,50.60);
		vertex(25.18,53.25);
		vertex(25.18,55.78);
		endline();
		// This line lists all 34 outer points, including (38.67, 93.85) and (73.97, 91.44). The
		// point lists and quads skip those two points; only the two top fills and this line use
		// them.
		bgnclosedline();
		vertex(43.61,30.00);
		vertex(37.59,30.96);
		vertex(31.57,33.85);
		vertex(26.14,38.43);
		vertex(22.77,43.73);
		vertex(20.48,49.04);
		vertex(20.12,55.42);
		vertex(20.60,61.08);
		vertex(21.45,66.38);
		vertex(23.13,72.05);
		vertex(25.18,76.99);
		vertex(28.19,81.81);
		vertex(31.33,86.02);
		vertex(34.82,90.00);
		vertex(38.67,93.85);
		vertex(43.85,96.99);
		vertex(49.88,99.64);
		vertex(56.14,99.88);
		vertex(62.53,98.79);
		vertex(68.19,96.14);
		vertex(73.97,91.44);
		vertex(77.47,86.26);
		vertex(79.64,80.84);
		vertex(79.88,74.10);
		vertex(79.52,67.83);
		vertex(78.43,62.29);
		vertex(76.51,56.99);
		vertex(74.82,52.89);
		vertex(71.81,47.23);
		vertex(68.79,43.37);
		vertex(65.06,39.28);
		vertex(60.96,35.42);
		vertex(55.66,31.93);
		vertex(49.52,30.12);
		endclosedline();
		bgnclosedline();
		vertex(44.76,46.18);
		vertex(49.46,46.55);
		vertex(53.55,48.47);
		vertex(55.84,50.28);
		vertex(58.74,53.53);
		vertex(61.99,58.23);
		vertex(64.16,63.41);
		vertex(65.12,68.71);
		vertex(64.64,73.77);
		vertex(62.59,78.59);
		vertex(61.39,81.49);
		vertex(58.37,82.33);
		vertex(54.88,83.29);
		vertex(54.88,83.29);
		vertex(49.22,82.21);
		vertex(44.28,79.32);
		vertex(40.18,75.34);
		vertex(37.77,71.00);
		vertex(35.00,64.86);
		vertex(33.92,58.96);
		vertex(35.00,53.05);
		vertex(36.93,49.92);
		vertex(39.46,47.63);
		endclosedline();
	}


    //
    // ColorTop
    //
    protected void include18(){
        // Draws the offline VE_TYPE_COW element with include8's two cylinders and seven-point
        // shape, and no overlay. The cylinder tops are iconcolor outlines where include8 uses
        // -255, and one strip per cylinder is iconcolor.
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
	// These two fills and the closed line after them form the seven-point shape. It is drawn last,
	// so it covers the second cylinder's top (y up to 47.13) where they overlap, for example
	// around (60, 45).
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
	// Draws the open repository volume with include0's panels, shadow, cylinder, bands, faces and
	// flaps, but no overlay. The strips use iconcolor, -246, -118, -246, -230, -134 and -238, and
	// the method ends with the corner parallelogram and line.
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
	// The right-hand flap, from (45, 40) out to (92.50, 43.75). It is drawn after the right face
	// it meets and before the left flap.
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
	// A parallelogram from (85, 75) to (97.5, 98.75): 12.5 wide, with sides 17.5 tall and edges of
	// slope 0.5. A -51 line runs at x 91.09 from y 84.27 to 90.94, near the middle (91.25).
	// include20, include25, include26 and include29 end with the same two pieces.
	bgnoutlinepolygon();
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
	// Draws the open snapshot volume with include1's shadow, cylinder and box points. The strips
	// use include19's colours, and the shapes on the box front are mostly iconcolor. The corner
	// parallelogram and line come last.
	vertex(35.04000, 28.33000);
	vertex(50.25000, 30.36000);
	vertex(65.46000, 28.33000);
	vertex(76.61000, 22.75000);
	vertex(80.69000, 15.14000);
	vertex(76.61000, 7.54000);
	vertex(71.04000, 4.74000);
	vertex(65.46000, 1.96000);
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
	// The hinge fill and the four outlines after it all stay iconcolor, because no color call
	// comes between here and the color(0) before the closed line.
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
	bgnclosedline();
	vertex(15.00000, 45.00000);
	vertex(15.00000, 10.00000);
	vertex(60.00000, 32.50000);
	vertex(60.00000, 67.50000);
	endclosedline();
	// medium grey strip
        color(-34); // dark grey
	bgnoutlinepolygon();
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

/*
 * Drawing routines that paint the shapes of a volume icon using polygon,
 * outline and line primitives.
 */
   protected void include25 ()
   {

      // Draws the open mirror without the reviving bit. A small cylinder on the left is cut off at
      // x 7.50. A parallelogram outline spans (7.50, 1.25) to (72.50, 98.75), and a second
      // cylinder (x 51.94 to 93.07) is drawn after it. The corner parallelogram and line come
      // last.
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

      // The side strips meet at x 11.87, 20.07, 28.28 and 34.30. The cap outline after the strips
      // and the bottom edge in the color(0) block after it reuse these corner points, so moving a
      // strip edge means changing all three lists.
      color(-118);
      bgnpolygon();
      vertex(11.87, 64.16);
      vertex(20.07, 63.04);
      vertex(20.07, 33.85);
      vertex(11.87, 34.95);
      endpolygon();

      // This strip begins at x 7.50, the parallelogram's left edge, and so does the shadow, whose
      // left side runs from (7.50, 28.26) to (7.50, 37.89). Nothing of this cylinder is drawn left
      // of that line.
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
      // Its two end points at x 51.94 and 93.06 match the tops of the two vertical side lines
      // further down.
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
    * Draws the open concat element with include5's layer and arrow points, no overlay, and the
    * corner pieces at the end. The six faces per layer are iconcolor, -246, -118, -230, -134 and
    * -238, and the arrow is -85.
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

      // The first layer's top is closed with endoutlinepolygon(0), where include5 passes -136.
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

      // There is no color call here, so this face keeps the iconcolor set before the outline just
      // above.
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
      // The closed line right after them traces both as one seven-point outline and must be
      // edited along with them.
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


      // This traces the lower copy's bottom edge. It is the upper copy's bottom edge line, the
      // bgnline that starts at vertex(77.00, 62.95), moved down by 35.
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

	/**
	 * Draws two volume images with a sheet of paper between them.
	 */
	protected void include29()
	{
	   // add volume image
	   color(8);
	   // The shadow under the left cylinder, the same 13 points as in include8 and include18.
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
	     // Their top corners match the rim line that starts at vertex(48.06,73.84), so moving one
	     // corner means moving it in both places.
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
	     // ring (the closed line further down) is widest.
	     vertex(1.93,85.97);
	     vertex(1.93,60.26);
	   endline();
	   bgnline();
	     vertex(48.06,60.26);
	     vertex(48.06,85.97);
	   endline();
	
	   bgnline();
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
	     // The lower half of this outline repeats the rim line just above, so the fill meets the
	     // strips without a gap. The upper half peaks at y 85.37.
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
	     // This is the same ellipse as the outline polygon above raised by 12.13 (85.97 - 73.84).
	     // It is drawn as a line only, so whatever lies behind it shows through.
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
	   // The right cylinder is the left one moved by (49.81, -38.24); for example (1.93, 73.84)
	   // becomes (51.74, 35.60). Unlike the left one, it has no raised ring.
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
	   // pieces that share the edge (60,47.5)-(70,52.5). The closed line after them then traces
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
	   // This panel and the other color(-185) panel after the base are drawn before the volume so
	   // that the volume stands in front of them.
	   bgnoutlinepolygon();
	     vertex(7.50,58.75);
	     vertex(7.50,28.75);
	     vertex(45.00,47.50);
	     vertex(45.00,77.50);
	   endoutlinepolygon(0);
	   // The shadow from (45, 0) to (50, 40) sits between the two back panels, as in include0 and
	   // include19.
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
	
	   // The cylinder strips, cap and bands use include19's points and colours. Only the box that
	   // follows differs, and no corner parallelogram comes after it.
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
	   // This panel shares its left edge (7.50,58.75)-(7.50,28.75) with the back panel drawn
	   // first in this method. Its right edge at x 45 is shared with the next panel.
	   bgnoutlinepolygon();
	     vertex(7.50,58.75);
	     vertex(7.50,28.75);
	     vertex(45.00,10.00);
	     vertex(45.00,40.00);
	   endoutlinepolygon(0);
	
	   // As Java ints these literals equal include19's indices: 0xffffff05 is -251 for the right
	   // face, and 0xffffff49 below is -183 for the right flap.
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
	   // The paper is drawn last. It shares the edge (7.50,58.75)-(45.00,40.00) with the iconcolor
	   // panel after the band lines, so the two meet without a gap.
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
	   // The shadow, cylinder and band points are include1's and include20's, and the strips use
	   // include20's colours.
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
	   // As Java ints these literals match include1 and include20: 0xffffff01 is -255, 0xffffff78
	   // is -136 and 0xffffff08 is -248.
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
	   // This redraws the edges of the color(0xffffff01) box in color 0 after the paper fills, so
	   // the fills above cannot hide the border.
	   bgnclosedline();
	     vertex(15.00, 45.00);
	     vertex(15.00, 10.00);
	     vertex(60.00, 32.50);
	     vertex(60.00, 67.50);
	   endclosedline();
	} // include31()

    // Missing art: blank placeholders for the drawings not in the project.
    protected void include2() {
    }
    protected void include3() {
    }
    protected void include4() {
    }
    protected void include9() {
    }
    protected void include10() {
    }
    protected void include11() {
    }
    protected void include12() {
    }
    protected void include13() {
    }
    protected void include14() {
    }
    protected void include15() {
    }
    protected void include21() {
    }
    protected void include22() {
    }
    protected void include23() {
    }
    protected void include24() {
    }
    protected void include27() {
    }
    protected void include28() {
    }
    protected void include32() {
    }
    protected void include33() {
    }
    protected void include34() {
    }
    protected void include35() {
    }
    protected void include36() {
    }
    protected void include37() {
    }
    protected void include38() {
    }
    protected void include39() {
    }
    protected void include40() {
    }
}
