/*
 * Abstract data-binding holder for a chart detail layout: it keeps final references to two check
 * boxes, several labels and value texts, a legend LinearLayout, an icon, a LineChart and two
 * nested bindings, all handed in by a subclass constructor. It declares no variables and no
 * setters, so code that fills these views works through the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

public abstract class ChartDetailBinding extends ViewDataBinding {
    public final AppCompatCheckBox firstCheckBox;

    public final AppCompatTextView firstLabel;

    public final AppCompatCheckBox secondCheckBox;

    public final AppCompatTextView secondLabel;

    public final AppCompatTextView thirdLabel;

    /**
     * A binding object for an included layout rather than a view; its own views are reached
     * through it.
     */
    public final ChartBinding bottom;

    /**
     * Also a nested binding, not a view, so callers go one level deeper to reach its text views.
     */
    public final TextViewsBinding textViews;

    public final AppCompatTextView firstValue;

    public final AppCompatTextView secondValue;

    public final LinearLayout legendLayout;

    public final AppCompatTextView footerText;

    public final AppCompatImageView icon;

    public final LineChart lineChart;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView detailText;

    /**
     * Stores each reference exactly as given, with no null checks, casts, tag clearing or
     * invalidateAll(). Many parameters share a type, so a swapped argument compiles and binds the
     * wrong view.
     */
    public ChartDetailBinding(Object auto, View root,
                              AppCompatCheckBox firstCheckBox,
                              AppCompatTextView firstLabel,
                              AppCompatCheckBox secondCheckBox,
                              AppCompatTextView secondLabel,
                              AppCompatTextView thirdLabel,
                              ChartBinding bottom,
                              TextViewsBinding textViews,
                              AppCompatTextView firstValue,
                              AppCompatTextView secondValue,
                              LinearLayout legendLayout,
                              AppCompatTextView footerText,
                              AppCompatImageView icon,
                              LineChart lineChart,
                              AppCompatTextView subtitleText,
                              AppCompatTextView detailText) {
        super(2, root, auto);
        this.firstCheckBox = firstCheckBox;
        this.firstLabel = firstLabel;
        this.secondCheckBox = secondCheckBox;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.bottom = bottom;
        this.textViews = textViews;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.legendLayout = legendLayout;
        this.footerText = footerText;
        this.icon = icon;
        this.lineChart = lineChart;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
