/*
 * Pie data set contract over PieEntry values, adding nothing to the base.
 */
package app.chart.dataset;

import com.github.mikephil.charting.data.PieEntry;

public interface PieDataSet extends DataSet<PieEntry> {

}
