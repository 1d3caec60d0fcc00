/*
 * Candle data set contract adding colors for increasing and decreasing candles.
 */
package app.chart.dataset;

import com.github.mikephil.charting.data.Entry;

public interface CandleDataSet extends LineScatterDataSet<Entry> {

    public int getIncreasingColor();

    public int getDecreasingColor();

}
