// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: only the
// members the app's chart interfaces use.
package com.github.mikephil.charting.components;

public class Legend {
    /** Shape drawn next to a legend label. */
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }
}
