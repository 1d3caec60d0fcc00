/*
 * Holds the views of a two-sided status row for a question: left and right layouts with a label
 * each, a divider, a close icon and a right icon. It also holds two bound values, a QuestionModel
 * and a Boolean flag. A subclass implements both setters and decides what each one changes.
 * inflate creates the ct_26 layout and returns its binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionStatusBinding extends ViewDataBinding {
    public final View dividerView;

    public final ConstraintLayout layoutLeft;

    public final ConstraintLayout layoutRight;

    public final AppCompatTextView labelLeft;

    public final AppCompatTextView labelRight;

    /** Clears a scanned QR answer; shown with rightIcon once the question has an answer. */
    public final AppCompatImageView closeIcon;

    /** The row's right-hand icon (ct_26_ivReload). */
    public final AppCompatImageView rightIcon;

    public QuestionModel mQuestion;

    /**
     * A boxed Boolean, so it can be null as well as true or false. Code that reads it must check
     * for null before unboxing it.
     */
    public Boolean mFlag;

    public QuestionStatusBinding(Object _bindingComponent, View _root,
                                 View dividerView, ConstraintLayout layoutLeft, ConstraintLayout layoutRight,
                                 AppCompatTextView labelLeft, AppCompatTextView labelRight,
                                 AppCompatImageView closeIcon, AppCompatImageView rightIcon) {
        super(0, _root, _bindingComponent);
        this.dividerView = dividerView;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.labelLeft = labelLeft;
        this.labelRight = labelRight;
        this.closeIcon = closeIcon;
        this.rightIcon = rightIcon;
    }

    public abstract void setQuestion(QuestionModel question);

    public abstract void setFlag(Boolean flag);

    /**
     * attachToParent controls whether the new view joins parent immediately. The null argument
     * keeps the default binding component.
     */
    public static QuestionStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_26, parent,
                attachToParent, null);
    }
}
