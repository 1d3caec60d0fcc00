/*
 * Abstract holder for a feedback-status dialog layout with a close icon, a constraint-layout root
 * and a RecyclerView for the status list. It binds no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFeedbackstatusBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView statuslistRecyclerview;

    /**
     * The View root goes to the superclass, while root_ is stored in the root field, which this
     * parameter shadows inside the constructor. DialogFeedbackstatusBinding2 passes its slot-0
     * layout as root_.
     */
    public DialogFeedbackstatusBinding(Object bindingComponent, View root
            , androidx.appcompat.widget.AppCompatImageView closeIcon
            , androidx.constraintlayout.widget.ConstraintLayout root_
            , androidx.recyclerview.widget.RecyclerView statuslistRecyclerview
            ) {
        super(0, root, bindingComponent);
        this.closeIcon = closeIcon;
        this.root = root_;
        this.statuslistRecyclerview = statuslistRecyclerview;
    }
}
