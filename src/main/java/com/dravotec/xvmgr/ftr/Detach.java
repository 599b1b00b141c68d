package com.dravotec.xvmgr.ftr;

import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.util.Attribute;

/**
 * Draws the icon as two upright elliptical drums, one upper left and one lower right, joined by a
 * zigzag band. Every coordinate lies between 0 and 100 on both axes.
 */
public class Detach extends FtrIcon {
        
    /* A disabled icon is drawn in the greyed-out variant. */
    protected void draw() {
        // A missing "enabled" attribute falls through to include0, so such an icon draws the same
        // as one whose attribute is true.
        Attribute attribute = get("enabled");
        // Only an attribute that is present and false selects include1.
        if (attribute != null && !attribute.booleanValue()) {
            include1();
        } else {
            include0();
        }
    }

    /**
     * Shapes are painted in call order, so a later fill covers an earlier one where they overlap.
     * Each shadow comes before its drum, and the edge lines come after the faces they outline.
     */
    protected void include0() {
        // These three fills together cover exactly the six-point outline traced by the closed line
        // near the end. Moving a vertex here means moving the matching vertex there, in both
        // methods.
        color(-49);
        bgnpolygon();
        // The (double) casts leave the values unchanged, since the literals are already double.
        vertex((double)67.73,(double)48.66);
        vertex((double)12.500000,(double)23.750000);
        vertex((double)45.23,(double)47.41);
        endpolygon();
        bgnpolygon();
        vertex((double)50.23,(double)54.91);
        vertex((double)82.73,(double)78.66);
        vertex((double)35.23,(double)54.91);
        endpolygon();
        bgnpolygon();
        vertex((double)50.23,(double)54.91);
        vertex((double)67.73,(double)48.66);
        vertex((double)45.23,(double)47.41);
        vertex((double)35.23,(double)54.91);
        endpolygon();
        // Shadow ellipse under the upper drum's base. It is drawn before the drum so the side
        // faces paint over part of it.
        color(8);
        bgnpolygon();
        vertex((double)10.51,(double)67.6);
        vertex((double)17.62,(double)68.55);
        vertex((double)24.73,(double)67.6);
        vertex((double)29.94,(double)65.0);
        vertex((double)31.84,(double)61.44);
        vertex((double)29.94,(double)57.89);
        vertex((double)27.34,(double)56.59);
        vertex((double)24.73,(double)55.29);
        vertex((double)17.62,(double)54.340000);
        vertex((double)10.51,(double)55.29);
        vertex((double)5.3,(double)57.89);
        vertex((double)3.4,(double)61.44);
        vertex((double)5.3,(double)65.0);
        endpolygon();
        // The side faces are vertical strips between the base curve (y near 60) and the rim (y
        // near 85). Each strip reuses its neighbour's edge x values, for example 10.39 and 17.5,
        // so they meet without gaps.
        color(iconcolor);
        bgnpolygon();
        vertex((double)10.25,(double)85.500000);
        vertex((double)14.14,(double)84.98);
        vertex((double)14.28,(double)59.7);
        vertex((double)10.39,(double)60.22);
        endpolygon();
        color(-246);
        bgnpolygon();
        vertex((double)3.28,(double)91.64);
        vertex((double)5.18,(double)88.09);
        vertex((double)5.18,(double)62.82);
        vertex((double)3.28,(double)66.37);
        endpolygon();
        color(iconcolor);
        bgnpolygon();
        vertex((double)5.18,(double)88.09);
        vertex((double)10.39,(double)85.49);
        vertex((double)10.39,(double)60.22);
        vertex((double)5.18,(double)62.82);
        endpolygon();
        bgnpolygon();
        vertex((double)14.14,(double)84.98);
        vertex((double)17.5,(double)84.53);
        vertex((double)17.5,(double)59.26);
        vertex((double)14.28,(double)59.7);
        endpolygon();
        color(-246);
        bgnpolygon();
        vertex((double)17.5,(double)84.53);
        vertex((double)24.61,(double)85.49);
        vertex((double)24.61,(double)60.22);
        vertex((double)17.5,(double)59.26);
        endpolygon();
        color(-134);
        bgnpolygon();
        vertex((double)24.61,(double)85.49);
        vertex((double)29.82,(double)88.09);
        vertex((double)29.82,(double)62.82);
        vertex((double)24.61,(double)60.22);
        endpolygon();
        color(-238);
        bgnpolygon();
        vertex((double)29.82,(double)88.09);
        vertex((double)31.73,(double)91.64);
        vertex((double)31.73,(double)66.37);
        vertex((double)29.82,(double)62.82);
        endpolygon();
        // Top rim ellipse, 13 points going round once. The argument to endoutlinepolygon differs
        // between variants: 0 here, -136 in include1.
        color(iconcolor);
        bgnoutlinepolygon();
        vertex((double)10.39,(double)97.8);
        vertex((double)17.5,(double)98.750000);
        vertex((double)24.61,(double)97.8);
        vertex((double)29.82,(double)95.21);
        vertex((double)31.73,(double)91.64);
        vertex((double)29.82,(double)88.09);
        vertex((double)27.21,(double)86.78);
        vertex((double)24.61,(double)85.49);
        vertex((double)17.5,(double)84.53);
        vertex((double)10.39,(double)85.49);
        vertex((double)5.18,(double)88.09);
        vertex((double)3.28,(double)91.64);
        vertex((double)5.18,(double)95.21);
        endoutlinepolygon(0);
        // Only the front half of the base is traced, 8 points from right to left, because the rear
        // half lies behind the faces. The two vertical lines at x 3.28 and 31.73 complete the
        // silhouette.
        color(0);
        bgnline();
        vertex((double)31.73,(double)66.37);
        vertex((double)29.82,(double)62.82);
        vertex((double)27.21,(double)61.52);
        vertex((double)24.61,(double)60.22);
        vertex((double)17.5,(double)59.26);
        vertex((double)10.39,(double)60.22);
        vertex((double)5.18,(double)62.82);
        vertex((double)3.28,(double)66.37);
        endline();
        bgnline();
        vertex((double)3.28,(double)91.64);
        vertex((double)3.28,(double)66.37);
        endline();
        bgnline();
        vertex((double)31.73,(double)66.37);
        vertex((double)31.73,(double)91.64);
        endline();
        // The lower drum repeats the upper one shifted by about +64.88 in x and -53.09 in y. For
        // example, the left edge moves from 3.28 to 68.16, and the rim top from 98.75 to 45.66.
        // Keep the same shift when editing either drum.
        color(8);
        bgnpolygon();
        vertex((double)75.39,(double)14.510000);
        vertex((double)82.5,(double)15.470000);
        vertex((double)89.61,(double)14.510000);
        vertex((double)94.82,(double)11.91);
        vertex((double)96.72,(double)8.360000);
        vertex((double)94.82,(double)4.800000);
        vertex((double)92.21,(double)3.500000);
        vertex((double)89.61,(double)2.200000);
        vertex((double)82.5,(double)1.250000);
        vertex((double)75.39,(double)2.200000);
        vertex((double)70.18,(double)4.800000);
        vertex((double)68.27,(double)8.360000);
        vertex((double)70.18,(double)11.91);
        endpolygon();
        color(iconcolor);
        bgnpolygon();
        vertex((double)75.13,(double)32.410000);
        vertex((double)79.02,(double)31.900000);
        vertex((double)79.16,(double)6.610000);
        vertex((double)75.27,(double)7.130000);
        endpolygon();
        color(-246);
        bgnpolygon();
        vertex((double)68.16,(double)38.56);
        vertex((double)70.06,(double)35.000000);
        vertex((double)70.06,(double)9.730000);
        vertex((double)68.16,(double)13.280000);
        endpolygon();
        color(iconcolor);
        bgnpolygon();
        vertex((double)70.06,(double)35.000000);
        vertex((double)75.27,(double)32.4);
        vertex((double)75.27,(double)7.130000);
        vertex((double)70.06,(double)9.730000);
        endpolygon();
        bgnpolygon();
        vertex((double)79.02,(double)31.900000);
        vertex((double)82.38,(double)31.45);
        vertex((double)82.38,(double)6.170000);
        vertex((double)79.16,(double)6.610000);
        endpolygon();
        color(-246);
        bgnpolygon();
        vertex((double)82.38,(double)31.45);
        vertex((double)89.49,(double)32.4);
        vertex((double)89.49,(double)7.130000);
        vertex((double)82.38,(double)6.170000);
        endpolygon();
        color(-134);
        bgnpolygon();
        vertex((double)89.49,(double)32.4);
        vertex((double)94.7,(double)35.000000);
        vertex((double)94.7,(double)9.730000);
        vertex((double)89.49,(double)7.130000);
        endpolygon();
        color(-238);
        bgnpolygon();
        vertex((double)94.7,(double)35.000000);
        vertex((double)96.6,(double)38.56);
        vertex((double)96.6,(double)13.280000);
        vertex((double)94.7,(double)9.730000);
        endpolygon();
        color(iconcolor);
        bgnoutlinepolygon();
        vertex((double)75.27,(double)44.71);
        vertex((double)82.38,(double)45.660000);
        vertex((double)89.49,(double)44.71);
        vertex((double)94.7,(double)42.11);
        vertex((double)96.6,(double)38.56);
        vertex((double)94.7,(double)35.000000);
        vertex((double)92.09,(double)33.69);
        vertex((double)89.49,(double)32.4);
        vertex((double)82.38,(double)31.45);
        vertex((double)75.27,(double)32.4);
        vertex((double)70.06,(double)35.000000);
        vertex((double)68.16,(double)38.56);
        vertex((double)70.06,(double)42.11);
        endoutlinepolygon(0);
        color(0);
        bgnline();
        vertex((double)96.6,(double)13.280000);
        vertex((double)94.7,(double)9.730000);
        vertex((double)92.09,(double)8.430000);
        vertex((double)89.49,(double)7.130000);
        vertex((double)82.38,(double)6.170000);
        vertex((double)75.27,(double)7.130000);
        vertex((double)70.06,(double)9.730000);
        vertex((double)68.16,(double)13.280000);
        endline();
        bgnline();
        vertex((double)68.16,(double)38.56);
        vertex((double)68.16,(double)13.280000);
        endline();
        bgnline();
        vertex((double)96.6,(double)13.280000);
        vertex((double)96.6,(double)38.56);
        endline();
        // Outline of the zigzag band, closed back to its first point. It is drawn after both
        // drums, so nothing later covers it.
        bgnclosedline();
        vertex((double)12.500000,(double)23.750000);
        vertex((double)67.73,(double)48.66);
        vertex((double)50.23,(double)54.91);
        vertex((double)82.73,(double)78.66);
        vertex((double)35.23,(double)54.91);
        vertex((double)45.23,(double)47.41);
        endclosedline();
        // Two short strokes beside the band. Here they get their own value, -68, while include1
        // leaves them in its edge value -136.
        color(-68);
        bgnline();
        vertex((double)25.000000,(double)42.500000);
        vertex((double)17.500000,(double)46.250000);
        vertex((double)17.500000,(double)53.750000);
        endline();
        bgnline();
        vertex((double)47.500000,(double)31.250000);
        vertex((double)64.59,(double)22.71);
        endline();
    }

    /**
     * Used when enabled is false. The geometry is identical to include0 and only the colour values
     * change, so any vertex edit must be made in both methods.
     */
    protected void include1() {
        // -248 replaces include0's -49 for the band fill. The shadow fills (8) and the iconcolor
        // fills stay the same as in include0.
        color(-248);
        bgnpolygon();
        vertex((double)67.73,(double)48.66);
        vertex((double)12.500000,(double)23.750000);
        vertex((double)45.23,(double)47.41);
        endpolygon();
        bgnpolygon();
        vertex((double)50.23,(double)54.91);
        vertex((double)82.73,(double)78.66);
        vertex((double)35.23,(double)54.91);
        endpolygon();
        bgnpolygon();
        vertex((double)50.23,(double)54.91);
        vertex((double)67.73,(double)48.66);
        vertex((double)45.23,(double)47.41);
        vertex((double)35.23,(double)54.91);
        endpolygon();
        color(8);
        bgnpolygon();
        vertex((double)10.51,(double)67.6);
        vertex((double)17.62,(double)68.55);
        vertex((double)24.73,(double)67.6);
        vertex((double)29.94,(double)65.0);
        vertex((double)31.84,(double)61.44);
        vertex((double)29.94,(double)57.89);
        vertex((double)27.34,(double)56.59);
        vertex((double)24.73,(double)55.29);
        vertex((double)17.62,(double)54.340000);
        vertex((double)10.51,(double)55.29);
        vertex((double)5.3,(double)57.89);
        vertex((double)3.4,(double)61.44);
        vertex((double)5.3,(double)65.0);
        endpolygon();
        color(iconcolor);
        bgnpolygon();
        vertex((double)10.25,(double)85.500000);
        vertex((double)14.14,(double)84.98);
        vertex((double)14.28,(double)59.7);
        vertex((double)10.39,(double)60.22);
        endpolygon();
        // include0 uses three distinct values for the outer side strips (-246, -134, -238). This
        // variant uses -255 and -248, and the two right-hand strips share -248.
        color(-255);
        bgnpolygon();
        vertex((double)3.28,(double)91.64);
        vertex((double)5.18,(double)88.09);
        vertex((double)5.18,(double)62.82);
        vertex((double)3.28,(double)66.37);
        endpolygon();
        color(iconcolor);
        bgnpolygon();
        vertex((double)5.18,(double)88.09);
        vertex((double)10.39,(double)85.49);
        vertex((double)10.39,(double)60.22);
        vertex((double)5.18,(double)62.82);
        endpolygon();
        bgnpolygon();
        vertex((double)14.14,(double)84.98);
        vertex((double)17.5,(double)84.53);
        vertex((double)17.5,(double)59.26);
        vertex((double)14.28,(double)59.7);
        endpolygon();
        color(-255);
        bgnpolygon();
        vertex((double)17.5,(double)84.53);
        vertex((double)24.61,(double)85.49);
        vertex((double)24.61,(double)60.22);
        vertex((double)17.5,(double)59.26);
        endpolygon();
        color(-248);
        bgnpolygon();
        vertex((double)24.61,(double)85.49);
        vertex((double)29.82,(double)88.09);
        vertex((double)29.82,(double)62.82);
        vertex((double)24.61,(double)60.22);
        endpolygon();
        bgnpolygon();
        vertex((double)29.82,(double)88.09);
        vertex((double)31.73,(double)91.64);
        vertex((double)31.73,(double)66.37);
        vertex((double)29.82,(double)62.82);
        endpolygon();
        color(iconcolor);
        bgnoutlinepolygon();
        vertex((double)10.39,(double)97.8);
        vertex((double)17.5,(double)98.750000);
        vertex((double)24.61,(double)97.8);
        vertex((double)29.82,(double)95.21);
        vertex((double)31.73,(double)91.64);
        vertex((double)29.82,(double)88.09);
        vertex((double)27.21,(double)86.78);
        vertex((double)24.61,(double)85.49);
        vertex((double)17.5,(double)84.53);
        vertex((double)10.39,(double)85.49);
        vertex((double)5.18,(double)88.09);
        vertex((double)3.28,(double)91.64);
        vertex((double)5.18,(double)95.21);
        // The rim outline argument and all edge lines that follow use -136, where include0 uses 0.
        endoutlinepolygon(-136);
        color(-136);
        bgnline();
        vertex((double)31.73,(double)66.37);
        vertex((double)29.82,(double)62.82);
        vertex((double)27.21,(double)61.52);
        vertex((double)24.61,(double)60.22);
        vertex((double)17.5,(double)59.26);
        vertex((double)10.39,(double)60.22);
        vertex((double)5.18,(double)62.82);
        vertex((double)3.28,(double)66.37);
        endline();
        bgnline();
        vertex((double)3.28,(double)91.64);
        vertex((double)3.28,(double)66.37);
        endline();
        bgnline();
        vertex((double)31.73,(double)66.37);
        vertex((double)31.73,(double)91.64);
        endline();
        color(8);
        bgnpolygon();
        vertex((double)75.39,(double)14.510000);
        vertex((double)82.5,(double)15.470000);
        vertex((double)89.61,(double)14.510000);
        vertex((double)94.82,(double)11.91);
        vertex((double)96.72,(double)8.360000);
        vertex((double)94.82,(double)4.800000);
        vertex((double)92.21,(double)3.500000);
        vertex((double)89.61,(double)2.200000);
        vertex((double)82.5,(double)1.250000);
        vertex((double)75.39,(double)2.200000);
        vertex((double)70.18,(double)4.800000);
        vertex((double)68.27,(double)8.360000);
        vertex((double)70.18,(double)11.91);
        endpolygon();
        color(iconcolor);
        bgnpolygon();
        vertex((double)75.13,(double)32.410000);
        vertex((double)79.02,(double)31.900000);
        vertex((double)79.16,(double)6.610000);
        vertex((double)75.27,(double)7.130000);
        endpolygon();
        color(-255);
        bgnpolygon();
        vertex((double)68.16,(double)38.56);
        vertex((double)70.06,(double)35.000000);
        vertex((double)70.06,(double)9.730000);
        vertex((double)68.16,(double)13.280000);
        endpolygon();
        color(iconcolor);
        bgnpolygon();
        vertex((double)70.06,(double)35.000000);
        vertex((double)75.27,(double)32.4);
        vertex((double)75.27,(double)7.130000);
        vertex((double)70.06,(double)9.730000);
        endpolygon();
        bgnpolygon();
        vertex((double)79.02,(double)31.900000);
        vertex((double)82.38,(double)31.45);
        vertex((double)82.38,(double)6.170000);
        vertex((double)79.16,(double)6.610000);
        endpolygon();
        color(-255);
        bgnpolygon();
        vertex((double)82.38,(double)31.45);
        vertex((double)89.49,(double)32.4);
        vertex((double)89.49,(double)7.130000);
        vertex((double)82.38,(double)6.170000);
        endpolygon();
        color(-248);
        bgnpolygon();
        vertex((double)89.49,(double)32.4);
        vertex((double)94.7,(double)35.000000);
        vertex((double)94.7,(double)9.730000);
        vertex((double)89.49,(double)7.130000);
        endpolygon();
        bgnpolygon();
        vertex((double)94.7,(double)35.000000);
        vertex((double)96.6,(double)38.56);
        vertex((double)96.6,(double)13.280000);
        vertex((double)94.7,(double)9.730000);
        endpolygon();
        color(iconcolor);
        bgnoutlinepolygon();
        vertex((double)75.27,(double)44.71);
        vertex((double)82.38,(double)45.660000);
        vertex((double)89.49,(double)44.71);
        vertex((double)94.7,(double)42.11);
        vertex((double)96.6,(double)38.56);
        vertex((double)94.7,(double)35.000000);
        vertex((double)92.09,(double)33.69);
        vertex((double)89.49,(double)32.4);
        vertex((double)82.38,(double)31.45);
        vertex((double)75.27,(double)32.4);
        vertex((double)70.06,(double)35.000000);
        vertex((double)68.16,(double)38.56);
        vertex((double)70.06,(double)42.11);
        endoutlinepolygon(-136);
        color(-136);
        bgnline();
        vertex((double)96.6,(double)13.280000);
        vertex((double)94.7,(double)9.730000);
        vertex((double)92.09,(double)8.430000);
        vertex((double)89.49,(double)7.130000);
        vertex((double)82.38,(double)6.170000);
        vertex((double)75.27,(double)7.130000);
        vertex((double)70.06,(double)9.730000);
        vertex((double)68.16,(double)13.280000);
        endline();
        bgnline();
        vertex((double)68.16,(double)38.56);
        vertex((double)68.16,(double)13.280000);
        endline();
        bgnline();
        vertex((double)96.6,(double)13.280000);
        vertex((double)96.6,(double)38.56);
        endline();
        // Same six points as the band fills at the top of this method. It keeps -136 from the edge
        // lines above.
        bgnclosedline();
        vertex((double)12.500000,(double)23.750000);
        vertex((double)67.73,(double)48.66);
        vertex((double)50.23,(double)54.91);
        vertex((double)82.73,(double)78.66);
        vertex((double)35.23,(double)54.91);
        vertex((double)45.23,(double)47.41);
        endclosedline();
        // No colour change comes before these strokes, so they keep -136, unlike the separate -68
        // in include0.
        bgnline();
        vertex((double)25.000000,(double)42.500000);
        vertex((double)17.500000,(double)46.250000);
        vertex((double)17.500000,(double)53.750000);
        endline();
        bgnline();
        vertex((double)47.500000,(double)31.250000);
        vertex((double)64.59,(double)22.71);
        endline();
    }
}
