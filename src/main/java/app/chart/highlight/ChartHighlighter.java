/*
 * Finds the plotted entry nearest to a touch point. getHighlight turns the touch x into a data
 * value with the left-axis transformer and hands it to getClosestHighlight. That method refills
 * the shared highlightBuffer with one Highlight per entry of every highlight-enabled data set,
 * keeps only the left or right axis side (whichever has a point vertically nearer the touch), and
 * returns the point with the smallest pixel distance. The buffer is cleared at the start of every
 * lookup, so it only ever holds the latest call's candidates.
 */
package app.chart.highlight;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet.Rounding;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.utils.MPPointD;
import app.chart.dataset.DataSet;

public class ChartHighlighter<T extends BarLineScatterCandleBubbleDataProvider> implements Highlighter {

    public final ArrayList<Highlight> highlightBuffer = new ArrayList<>();
    public final T chart;

    public ChartHighlighter(T chart) {
        this.chart = chart;
    }

    /**
     * Smallest vertical pixel gap between pos and any highlight on the given axis, or
     * Float.MAX_VALUE if none use that axis; e.g. LEFT yPixels 100 and 140 with pos 120 give 20.
     */
    public static float getMinDistance(ArrayList<Highlight> closestValues, float pos, YAxis.AxisDependency axis) {
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < closestValues.size(); i++) {
            Highlight high = closestValues.get(i);
            if (high.axis == axis) {
                float tempDistance = Math.abs(high.yPixel - pos);
                if (tempDistance < distance) {
                    distance = tempDistance;
                }
            }
        }
        return distance;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        // Only the x value of the touch is used; the y value from the transformer is dropped.
        MPPointD pos = this.chart.getTransformer(YAxis.AxisDependency.LEFT)
                .getValuesByTouchPoint(x, y);
        float xVal = (float) pos.x;
        // The pooled point goes back to the pool right after x is read, so pos must not be touched
        // after this line.
        MPPointD.recycleInstance(pos);
        return getClosestHighlight(xVal, x, y);
    }

    /**
     * Produces one Highlight per entry, with screen pixels from the transformer of the set's own
     * axis; xVal and rounding play no part in which entries are included.
     */
    public ArrayList<Highlight> buildHighlights(DataSet set, int dataSetIndex, float xVal, Rounding rounding) {

        ArrayList<Highlight> highlights = new ArrayList<>();

        List<Entry> entries = set.getEntries();

        if (entries.size() == 0) {
            Entry minEntry = set.getMinEntry();
            if (minEntry != null) {
                minEntry.getX();
                entries = set.getEntries();
            }
        }

        // A set with no entries adds no candidates.
        if (entries.size() == 0)
            return highlights;

        for (Entry e : entries) {
            MPPointD pixel = this.chart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY());
            Highlight highlight = new Highlight(e.getX(), e.getY(),
                    (float) pixel.x, (float) pixel.y,
                    dataSetIndex, set.getAxisDependency());
            highlights.add(highlight);
        }
        return highlights;
    }

    public BarLineScatterCandleBubbleData<? extends DataSet> getChartData() {
        return this.chart.getData();
    }

    /**
     * Euclidean pixel distance, e.g. from (0,0) to (3,4) it is 5.
     */
    public float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    public final Highlight getClosestHighlight(float xVal, float x, float y) {
        ArrayList<Highlight> closestValues = this.highlightBuffer;
        closestValues.clear();
        ChartData<? extends DataSet> data = getChartData();
        // Without chart data there is nothing to pick from.
        if (data == null)
            return null;
        int dataSetCount = data.getDataSetCount();
        for (int i = 0; i < dataSetCount; i++) {
            DataSet dataSet = data.getDataSetByIndex(i);
            // Sets with highlighting turned off contribute no candidates.
            if (!dataSet.isHighlightEnabled())
                continue;
            closestValues.addAll(buildHighlights(dataSet, i, xVal, Rounding.CLOSEST));
        }
        if (closestValues.isEmpty())
            return null;
        YAxis.AxisDependency axis = YAxis.AxisDependency.LEFT;
        float leftDistance = getMinDistance(closestValues, y, axis);
        float rightDistance = getMinDistance(closestValues, y, YAxis.AxisDependency.RIGHT);
        // Only consider the axis whose values lie closest to the touch point
        if (!(leftDistance < rightDistance)) {
            // A tie goes to RIGHT, e.g. left 20 and right 20; a side with no points scores
            // Float.MAX_VALUE and so loses to any side that has one.
            axis = YAxis.AxisDependency.RIGHT;
        }
        // Starting from the chart's maximum highlight distance means points farther than that are
        // never chosen, and null is returned if every point is that far.
        float min = this.chart.getMaxHighlightDistance();
        Highlight closest = null;
        for (int i = 0, closestValuesSize = closestValues.size(); i < closestValuesSize; i++) {
            Highlight value = closestValues.get(i);
            if (axis == null || value.axis == axis) {
                float cDistance = getDistance(x, y, value.xPixel, value.yPixel);
                // The strict comparison keeps the first candidate when two are equally far away.
                if (cDistance < min) {
                    min = cDistance;
                    closest = value;
                }
            }
        }
        return closest;
    }
}
