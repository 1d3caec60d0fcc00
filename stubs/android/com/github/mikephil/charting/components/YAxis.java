// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: only the
// members the app's chart interfaces use.
package com.github.mikephil.charting.components;

public class YAxis {
    /** The side of the chart an axis (and the data sets plotted against it) sits on. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
