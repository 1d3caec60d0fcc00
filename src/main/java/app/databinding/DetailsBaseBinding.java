/*
 * Abstract binding base that only stores twenty-five view references, grouped by the argument
 * types its constructor takes. Each constructor argument is written once into a final field, so
 * the views are fixed at construction, and nothing here reassigns or inspects them. The class is
 * abstract and declares no factory method, so instances come only from a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DetailsBaseBinding extends ViewDataBinding {
    public final AppCompatImageView closeButton;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout bodyLayout;

    /**
     * One of two RecyclerView fields. This one is the fourth constructor argument and
     * listRecyclerView is the last, so only their positions, not their types, tell them apart.
     */
    public final RecyclerView recyclerView;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView statusIcon;

    public final AppCompatImageView actionIcon;

    public final AppCompatImageView rightIcon;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final ConstraintLayout footerLayout;

    public final AppCompatTextView valueText;

    public final AppCompatImageView footerIcon;

    public final AppCompatImageView footerExtraIcon;

    public final AppCompatImageView footerCheck;

    /**
     * itemLayout and itemContainer are both ConstraintLayouts and adjacent arguments, so swapping
     * them at the call site compiles without error.
     */
    public final ConstraintLayout itemLayout;

    public final ConstraintLayout itemContainer;

    public final AppCompatTextView labelText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView timeText;

    public final AppCompatTextView amountText;

    public final AppCompatTextView statusText;

    public final AppCompatTextView actionText;

    public final AppCompatTextView hintText;

    public final RecyclerView listRecyclerView;


    /**
     * Arguments after view must follow the field order exactly. Eight image views, five
     * ConstraintLayouts, two RecyclerViews and ten text views are interleaved, and runs such as
     * dateText, timeText, amountText, statusText, actionText and hintText share one type, so a
     * misordered call still compiles.
     */
    public DetailsBaseBinding(
            Object obj,
            View view,
            AppCompatImageView closeButton,
            ConstraintLayout headerLayout,
            ConstraintLayout bodyLayout,
            RecyclerView recyclerView,
            AppCompatImageView leftIcon,
            AppCompatImageView statusIcon,
            AppCompatImageView actionIcon,
            AppCompatImageView rightIcon,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            ConstraintLayout footerLayout,
            AppCompatTextView valueText,
            AppCompatImageView footerIcon,
            AppCompatImageView footerExtraIcon,
            AppCompatImageView footerCheck,
            ConstraintLayout itemLayout,
            ConstraintLayout itemContainer,
            AppCompatTextView labelText,
            AppCompatTextView dateText,
            AppCompatTextView timeText,
            AppCompatTextView amountText,
            AppCompatTextView statusText,
            AppCompatTextView actionText,
            AppCompatTextView hintText,
            RecyclerView listRecyclerView) {
        // Java runs this before any field assignment, so the fields below are still unset while
        // the superclass constructor runs.
        super(0, view, obj);
        this.closeButton = closeButton;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.recyclerView = recyclerView;
        this.leftIcon = leftIcon;
        this.statusIcon = statusIcon;
        this.actionIcon = actionIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.valueText = valueText;
        this.footerIcon = footerIcon;
        this.footerExtraIcon = footerExtraIcon;
        this.footerCheck = footerCheck;
        this.itemLayout = itemLayout;
        this.itemContainer = itemContainer;
        this.labelText = labelText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.listRecyclerView = listRecyclerView;
    }

    public static final int noIncludes = 0;
}
