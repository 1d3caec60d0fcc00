/*
 * Extends the base data set contract with a single value count query.
 */
package app.chart.dataset;

import com.github.mikephil.charting.data.Entry;

public interface EntryDataSet<T extends Entry> extends DataSet<T> {

    public int getValueCount();
}
