/*
 * Abstract binding base that stores nineteen view references: fifteen text views, one button, one
 * ConstraintLayout and two plain divider views. The constructor copies each argument into its
 * final field, and the class has no inflate factory, so a subclass supplies every view.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBaseBinding extends ViewDataBinding {

    /**
     * dividerOne and dividerTwo are typed as plain View, so any view type is accepted for them.
     */
    public final View dividerOne;

    public final View dividerTwo;

    public final ConstraintLayout footerLayout;

    public final AppCompatTextView activityText;

    public final AppCompatButton applyButton;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView timeText;

    public final AppCompatTextView fromDateText;

    public final AppCompatTextView toDateText;

    public final AppCompatTextView statusText;

    public final AppCompatTextView typeText;

    public final AppCompatTextView userText;

    public final AppCompatTextView redUnreadText;

    public final AppCompatTextView valueText;

    public final AppCompatTextView cancelText;

    public final AppCompatTextView applyText;

    public final AppCompatTextView resetText;


    /**
     * Parameter order differs from the order the fields are declared in. For example, activityText
     * comes eleventh, after userText, and resetText, cancelText and applyText come before
     * valueText, so callers must follow this signature and not the field list. Fifteen consecutive
     * AppCompatTextView parameters mean a swap still compiles and points fields at the wrong
     * views.
     */
    public SummaryBaseBinding(
            Object obj,
            View view,
            AppCompatButton applyButton,
            AppCompatTextView subtitleText,
            AppCompatTextView titleText,
            AppCompatTextView dateText,
            AppCompatTextView timeText,
            AppCompatTextView fromDateText,
            AppCompatTextView toDateText,
            AppCompatTextView statusText,
            AppCompatTextView typeText,
            AppCompatTextView userText,
            AppCompatTextView activityText,
            AppCompatTextView redUnreadText,
            AppCompatTextView resetText,
            AppCompatTextView cancelText,
            AppCompatTextView applyText,
            AppCompatTextView valueText,
            ConstraintLayout footerLayout,
            View dividerOne,
            View dividerTwo) {

        super(0, view, obj);

        // The assignment order here follows neither the parameters nor the declarations. This is
        // harmless, because each final field is set exactly once.
        this.applyButton = applyButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.fromDateText = fromDateText;
        this.toDateText = toDateText;
        this.statusText = statusText;
        this.typeText = typeText;
        this.userText = userText;
        this.activityText = activityText;
        this.redUnreadText = redUnreadText;
        this.valueText = valueText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.footerLayout = footerLayout;
        this.resetText = resetText;
        this.cancelText = cancelText;
        this.applyText = applyText;
    }
}
