package com.dravotec.xvmgr.ftr;
import com.dravotec.sysadm.ui.FtrIcon;

/**
 * Icon drawn with immediate-mode calls inherited from FtrIcon. Every coordinate in both routines
 * lies between 0 and 98.06 on each axis.
 */
public class VolumeElement extends FtrIcon {

    /**
     * Primitives are emitted strictly in sequence, so a later fill is drawn over an earlier one
     * wherever they overlap. Reordering blocks changes what stays visible.
     */
    protected void include7() {
	color( -255 );
	bgnpolygon();
	{
	  // Faces share corner points with their neighbours and with the outline and lines further
	  // down. The seam at x = 28.86, for example, repeats in the blocks at 25, 59, 133 and 223, so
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

	// The fill index is set by color(), while endoutlinepolygon gets its own index argument, -136
	// here.
	color( -255 );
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

	// The lines below take the current index, so it is set again here to match the outline index
	// passed above.
	color( -136 );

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

	bgnline();
	{
	  vertex( 76.5, 80.57 );	vertex( 76.5, 26.57 );
	}
	endline();

	// This ellipse is filled before the lower faces. Those faces reach down to about y = 10.74 to
	// 18.57 and cover its upper part, so only the rim below them shows.
	color( 8 );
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
	  // This retraces the seam between the upper and lower face rows at 133 to 171, so it must
	  // follow any change to those corners.
	  vertex( 76.5, 70.44 );	vertex( 71.59, 62.39 );
	  vertex( 65.87, 59.52 );	vertex( 60.13, 56.66 );
	  vertex( 44.5, 54.57 );	vertex( 28.86, 56.66 );
	  vertex( 17.4, 62.39 );	vertex( 12.5, 70.43 );
	}
	endline();

	// These four fills are drawn last so they lie over the shape behind them.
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

	// This closed line traces the outer boundary of the four fills above, skipping their shared
	// inner edges. Change it along with them.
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
	  // The round part above is centred near (84.4, 18.67) with radius about 12.27, since 96.65 -
	  // 84.38 = 12.27. This inner ring shares that centre with radius about 5.51, since 90.0 -
	  // 84.49 = 5.51.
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
     * Draws two copies of one shape. The lower-right copy is the upper-left one shifted by
     * (+49.81, -38.24): for example, (13.46, 63.85) becomes (63.27, 25.61).
     */
    protected void include8() {
	// This ellipse comes first so the faces drawn next cover most of it.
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

	// No color() call sits between 524 and here, so these fills still use index -255.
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

	color( 0 );
	// Traces the outer boundary of the two fills above as one closed line, so its points must stay
	// in step with theirs.
	bgnclosedline();
	{
	  vertex( 47.5, 63.75 );	vertex( 70.0, 52.5 );
	  vertex( 80.0, 57.5 );	vertex( 80.0, 40.0 );
	  vertex( 45.0, 40.0 );	vertex( 60.0, 47.5 );
	  vertex( 37.5, 58.75 );
	}
	endclosedline();

	// Everything from here to the end of this method repeats the coordinates and indices at 228 to
	// 298 of include7. Edit both places together.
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
}
