// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: only the
// members the app's chart classes use.
package com.github.mikephil.charting.utils;

/** A point with double precision, as the transformer returns it. */
public class MPPointD {
    public double x;
    public double y;

    private MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointD getInstance(double x, double y) {
        return new MPPointD(x, y);
    }

    /** Gives a point back after use; this stand-in keeps no pool, so there is nothing to do. */
    public static void recycleInstance(MPPointD instance) {
    }
}
