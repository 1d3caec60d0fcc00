package app.chart.highlight;

import com.github.mikephil.charting.components.YAxis;

/**
 * One highlighted data point: its value (x, y), where it is drawn on screen (xPixel, yPixel), the
 * index of its data set and the y-axis that set is plotted against.
 */
public class Highlight {
    public final float x;
    public final float y;
    public final float xPixel;
    public final float yPixel;
    public final int dataSetIndex;
    public final YAxis.AxisDependency axis;

    public Highlight(float x, float y, float xPixel, float yPixel, int dataSetIndex, YAxis.AxisDependency axis) {
        this.x = x;
        this.y = y;
        this.xPixel = xPixel;
        this.yPixel = yPixel;
        this.dataSetIndex = dataSetIndex;
        this.axis = axis;
    }
}
