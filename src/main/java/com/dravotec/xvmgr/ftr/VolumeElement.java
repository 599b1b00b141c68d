package com.dravotec.xvmgr.ftr;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.FtrIcon;

/**
 * Icon whose draw() picks one of the includeN routines from the "flags" and "type" values.
 * getNumFrames() gives the frame count for the one animated case.
 */
public class VolumeElement
        extends FtrIcon {

    /**
     * Returns 2 only for type 2 with bit 0x1000 set, and 0 (not 1) for every other icon. The 2
     * matches the frame switch in draw(), which draws frames 0 and 1 and nothing for any other
     * frame value.
     */
    public int getNumFrames(final Item item) {
        // Both longs are narrowed to int before masking. Every bit tested here and in draw() lies
        // in the low 32 bits, so the narrowing does not change any test.
        if ((int)(item.getLong("type")) == 2 &&
                ((int)(item.getLong("flags")) & 0x1000) != 0)
            return 2;
        return 0;
    }


    // Picks the drawing that matches the element's state flags and type.
    protected void draw() {
        final int flags = (int)(this.get("flags").longValue());
        final int type = (int)(this.get("type").longValue());

        // The order of these tests sets the priority. A set 0x40 bit overrides bits 4 and 1, and
        // bit 1 matters only when bit 4 is set and 0x40 is clear. That gives four exclusive
        // groups: 0x40 set; 0x40 and 4 clear; 4 and 1 set; 4 set and 1 clear. For example, flags
        // 0x45 (0x40|4|1) lands in the first group.
        if ((flags & 0x40) != 0) {
            // Types with no case draw nothing. Type 6 has a case only in the second group, so in
            // this group and the last two a type 6 icon is left blank.
            switch (type) {
                case 0:
                    // 0x40000 is tested before 0x80000, so if both bits are set the 0x40000
                    // drawing wins. If neither is set, the plain drawing is used.
                    if ((flags & 0x40000) != 0)
                        this.include0();
                    else if ((flags & 0x80000) != 0)
                        this.include1();
                    else
                        this.include2();
                    break;

                case 1:
                    this.include3();
                    break;

                // In this group and the next, type 2 always gets one fixed drawing and "frame" is
                // not read, whatever bit 0x1000 says.
                case 2:
                    this.include4();
                    break;

                case 3:
                    this.include5();
                    break;

                case 4:
                    this.include6();
                    break;

                case 5:
                    this.include7();
                    break;

                case 7:
                    this.include8();
                    break;
            }
        }
        else if ((flags & 4) == 0) {
            switch (type) {
                case 0:
                    if ((flags & 0x40000) != 0)
                        this.include9();
                    else if ((flags & 0x80000) != 0)
                        this.include10();
                    else
                        this.include11();
                    break;

                case 1:
                    this.include12();
                    break;

                case 2:
                    this.include13();
                    break;

                case 3:
                    this.include14();
                    break;

                case 4:
                    this.include15();
                    break;

                case 5:
                    this.include16();
                    break;

                case 6:
                    this.include17();
                    break;

                case 7:
                    this.include18();
                    break;
            }
        }
        else if ((flags & 1) != 0) {
            switch (type) {
                case 0:
                    if ((flags & 0x40000) != 0)
                        this.include19();
                    else if ((flags & 0x80000) != 0)
                        this.include20();
                    else
                        this.include21();
                    break;

                case 1:
                    this.include22();
                    break;

                case 2:
                    // With bit 0x1000 set, the "frame" value alone decides the drawing.
                    if ((flags & 0x1000) != 0) {
                        // Animated: draw the current frame
                        switch ((int)(this.get("frame").longValue())) {
                            case 0:
                                this.include23();
                                // return, not break. A break would fall through to include25 and
                                // paint the still drawing over the frame.
                                return;

                            case 1:
                                this.include24();
                                return;

                            // A frame outside 0..1 draws nothing at all, not even the still
                            // drawing.
                            default:
                                return;
                        }
                    }
                    this.include25();
                    break;

                case 3:
                    this.include26();
                    break;

                case 4:
                    this.include27();
                    break;

                case 5:
                    this.include28();
                    break;

                case 7:
                    this.include29();
                    break;
            }
        }
        else {
            // Reached with 0x40 clear, bit 4 set and bit 1 clear. The cases match the previous
            // group one for one, with include30..include40.
            switch (type) {
                case 0:
                    if ((flags & 0x40000) != 0)
                        this.include30();
                    else if ((flags & 0x80000) != 0)
                        this.include31();
                    else
                        this.include32();
                    break;

                case 1:
                    this.include33();
                    break;

                case 2:
                    if ((flags & 0x1000) != 0) {
                        // Animated: draw the current frame
                        switch ((int)(this.get("frame").longValue())) {
                            case 0:
                                this.include34();
                                // As above, return keeps include36 from being drawn over the
                                // frame. Any other frame value draws nothing.
                                return;

                            case 1:
                                this.include35();
                                return;

                            default:
                                return;
                        }
                    }
                    this.include36();
                    break;

                case 3:
                    this.include37();
                    break;

                case 4:
                    this.include38();
                    break;

                case 5:
                    this.include39();
                    break;

                case 7:
                    this.include40();
                    break;
            }
        }
    }


    /**
     * Drawn in call order: two rear faces and the base, the banded cylinder, then the front faces,
     * and last the -147 shape with its outline and the -136 ring. Moving a block changes which
     * shapes end up over which.
     */
    protected void include0()
    {
        // This face and the one at 238 come before the cylinder. The faces from 467 onward come
        // after it and cover its lower part; the front-left face spans x 7.5..45, which includes
        // the cylinder's x 24.8..45.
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
        // The cylinder wall is filled as vertical strips that share edges, so there are no gaps.
        // By x they run 24.8–27.5, 27.5–34.9, 34.9–40.22, 40.22–45, 45–55.09, 55.09–62.48 and
        // 62.48–65.2. This strip takes the middle slot.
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
        // The edges at 27.5, 34.9, 40.22, 45 and 55.09 are shared with the neighbouring strips.
        // Moving one edge means moving it in both polygons.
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
        color(-255);
        {
            // The rim outline has 13 points around centre (45, 74.9). Its half-width is 20.2 (65.2
            // − 45) and its half-height is about 10.1 (85 − 74.9). The point (58.79, 68.0) lies on
            // the straight segment between its neighbours ((62.48 + 55.09) / 2 = 58.785), so it
            // does not change the shape.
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
            // The inner braces are only Java scopes. One bgnline/endline pair makes a single
            // polyline through all eight points, the front half of the bottom edge from (65.2,
            // 39.01) to (24.8, 39.01).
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
            // The side lines join the ends of the bottom arc to the ends of the rim, both at y
            // 74.90.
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
            // The two band lines repeat the bottom arc with x unchanged, shifted up about 10.62
            // (49.63 − 39.01) and 22.51 (61.52 − 39.01).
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
        color(-255);
        {
            // These faces are drawn after the cylinder and sit over its base.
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
        color(-147);
        {
            // The -147 shape is built from five filled pieces: this bar, a round end, and three
            // pieces on the left. They meet at shared points such as (72.23, 17.79) and (27.96,
            // 39.93).
            bgnpolygon();
            {
                vertex(30.44d, 51.98d);

                vertex(27.96d, 39.93d);

                vertex(72.23d, 17.79d);

                vertex(74.70d, 29.84d);

            }
            endpolygon();
            // The round end has 11 points around about (84.38, 18.67), with a radius of about 12.3
            // (96.65 − 84.38).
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
            // This one closed loop of 22 points traces the outer boundary of the five pieces
            // above. Changing an outer point of a piece means changing it here too.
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
            // The ring is centred near (84.49, 18.67) with a radius of about 5.5 (90.00 − 84.49).
            // That keeps it well inside the round end's radius of about 12.3. The point (88.25,
            // 14.89) is the midpoint of its two neighbours and does not change the shape.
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
     * Same scheme as include0 on a taller cylinder centred at x 50 (19.55..80.43), with walls from
     * y 25.69 to 79.78, plus a box in front. The -147 shape, its outline and the ring use exactly
     * the same point lists as in include0, so edits belong in both.
     */
    protected void include1()
    {
        // The footprint ellipse goes first, around about (50.25, 15.14), so everything after it is
        // laid on top.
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
            // The rim is centred at (50, 79.78) with half-width 30.43 and half-height 15.22. That
            // is the same 2:1 ratio as include0's 20.2 : 10.1.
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
            // The band lines repeat the bottom arc shifted up 16.01 (41.70 − 25.69) and 33.93
            // (59.62 − 25.69).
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
            // The box front face spans (15, 10) to (60, 67.5). The closed line at 1116 traces the
            // same four corners later, so a change to one needs the same change in the other.
            bgnoutlinepolygon();
            {
                vertex(15.00d, 45.0d);

                vertex(15.00d, 10.0d);

                vertex(60.00d, 32.50d);

                vertex(60.00d, 67.50d);

            }
            endoutlinepolygon(0);
        }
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
        // This is the only colour here not given as a literal. The diamond is centred at (15,
        // 52.5) with a half-width of 5 and a half-height of 2.5.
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
        // From here to the end, the point lists are identical to include0's from 524 onward.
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
}
