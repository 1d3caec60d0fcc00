/*
 * Line data set contract over Entry values, extending the line-scatter contract with line width,
 * the charting library's drawing mode and cubic intensity, fill settings and fill formatter, and
 * circle markers with their radius, hole radius and colors.
 */
package app.chart.dataset;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.LineDataSet.Mode;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.formatter.IFillFormatter;

public interface LineDataSet extends LineScatterDataSet<Entry> {


    public boolean isDrawCubic();

    public float getLineWidth();

    public boolean isDrawFilled();

    public Mode getMode();

    public IFillFormatter getFillFormatter();

    public float getCubicIntensity();

    public DashPathEffect getDashPathEffectFill();

    public float getCircleHoleRadius();

    public float getCircleRadius();

    public int getCircleColor();

    public boolean isDrawCircles();

    boolean isDrawCircleHole();

    public int getCircleSize();

    public int getCircleHoleColor();

}
