/*
 * Read contract for a chart data set over Entry values, covering its entries and count, x and y
 * bounds, first, last and minimum entries, colors and fill, value text and formatter, legend form,
 * highlight, icons and visibility, plus two update calls, calcMinMax and notifyDataSetChanged.
 */
package app.chart.dataset;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.MPPointF;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface DataSet<T extends Entry> {

    public void calcMinMax();

    public void notifyDataSetChanged();

    List<Integer> getColors();

    /**
     * Returns a raw List, so the compiler does not tie its elements to T.
     */
    List getEntries();

    float getValueTextSize();

    int getValueTextColor();

    YAxis.AxisDependency getAxisDependency();

    Typeface getValueTypeface();

    int getEntryCount();

    Entry getFirstEntry();

    String getLabel();

    float getXMin();

    ValueFormatter getValueFormatter();

    boolean isHighlightEnabled();

    int getFormColor();

    float getYMin();

    int getFillColor();

    int getHighLightColor();

    float getHighlightLineWidth();

    float getFormSize();

    float getFormLineDashPhase();

    Entry getMinEntry();

    MPPointF getIconsOffset();

    boolean isVisible();

    float getXMax();

    boolean isDrawIcons();

    boolean isNotEmpty();

    boolean isDrawValues();

    Legend.LegendForm getForm();

    Entry getLastEntry();

    DashPathEffect getFormLineDashEffect();
}
