/*
 * Shared contract for line and scatter data sets: highlight indicator toggles, highlighted dash
 * effect and scatter shape size.
 */
package app.chart.dataset;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

public interface LineScatterDataSet<T extends Entry> extends EntryDataSet<T> {

    public boolean isDrawHorizontalHighlightIndicator();

    public boolean isDrawVerticalHighlightIndicator();

    public float getScatterShapeSize();

    DashPathEffect getDashPathEffectHighlighted();


}
