// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: only the
// members the app's chart classes use.
package com.github.mikephil.charting.data;

public abstract class DataSet {
    /** Which entry a lookup by x-value picks when no entry sits exactly on it. */
    public enum Rounding {
        UP, DOWN, CLOSEST
    }
}
