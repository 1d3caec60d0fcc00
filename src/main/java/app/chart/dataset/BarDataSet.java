/*
 * Bar data set contract adding stack queries: stacked flag, stack size and labels.
 */
package app.chart.dataset;

import com.github.mikephil.charting.data.Entry;

public interface BarDataSet extends EntryDataSet<Entry> {

    public String[] getStackLabels();

    public boolean isStacked();

    public int getStackSize();

}
