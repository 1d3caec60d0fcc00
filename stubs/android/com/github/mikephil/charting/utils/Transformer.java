// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: only the
// members the app's chart classes use.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

/** Turns chart values into screen pixels and back through one value-to-pixel matrix. */
public class Transformer {
    protected final Matrix mMatrixValueToPx = new Matrix();

    public Matrix getValueMatrix() {
        return mMatrixValueToPx;
    }

    /** The pixel position of the value (x, y). */
    public MPPointD getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        mMatrixValueToPx.mapPoints(pts);
        return MPPointD.getInstance(pts[0], pts[1]);
    }

    /** The value under the touch point (x, y), through the inverse of the value-to-pixel matrix. */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        Matrix inverse = new Matrix();
        mMatrixValueToPx.invert(inverse);
        float[] pts = {x, y};
        inverse.mapPoints(pts);
        return MPPointD.getInstance(pts[0], pts[1]);
    }
}
