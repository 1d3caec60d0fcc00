// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: only the
// members the app's chart interfaces use.
package com.github.mikephil.charting.formatter;

/** Decides where the filled area under a line ends; the app's interfaces only pass it along. */
public interface IFillFormatter {
}
