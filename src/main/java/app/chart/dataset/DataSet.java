package app.chart.dataset;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import chartparts.ChartAxis;
import chartparts.ChartKey;
import chartutil.ChartPoint;

import com.github.mikephil.charting.data.Entry;

import format.LabelFormatter;

import java.util.List;

/**
 * Read contract a chart renderer uses for one series: entries, x and y bounds, colors, value text
 * styling, icons, highlighting and legend form.
 */
public interface DataSet<T extends Entry> {

    /**
     * Recomputes the bounds later returned by getXMin, getXMax and getYMin.
     */
    public void calcMinMax();

    /**
     * Call after entries change so derived state is refreshed.
     */
    public void notifyDataSetChanged();

    List<Integer> getColors();

    List getEntries();

    float getValueTextSize();

    int getValueTextColor();

    ChartAxis.Dependency getAxisDependency();

    Typeface getValueTypeface();

    int getEntryCount();

    Entry getFirstEntry();

    String getLabel();

    float getXMin();

    LabelFormatter getValueFormatter();

    boolean isHighlightEnabled();

    int getFormColor();

    float getYMin();

    int getFillColor();

    int getHighLightColor();

    float getHighlightLineWidth();

    float getFormSize();

    float getFormLineDashPhase();

    Entry getMinEntry();

    ChartPoint getIconsOffset();

    boolean isVisible();

    float getXMax();

    boolean isDrawIcons();

    boolean isNotEmpty();

    boolean isDrawValues();

    ChartKey.Shape getForm();

    Entry getLastEntry();

    DashPathEffect getFormLineDashEffect();
}
