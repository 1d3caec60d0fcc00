/*
 * Typed references for a question row with an icon, a title text, a chip group for its options and
 * the root container, plus the question model. Because setQuestion is abstract, a layout-specific
 * subclass does the binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.talvatec.data.QuestionModel;

public abstract class QuestionBinding3 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final ChipGroup optionGroup;

    /**
     * Null until assigned from outside this class.
     */
    public QuestionModel mQuestion;

    public QuestionBinding3(Object bindingComponent, View root,
                            ConstraintLayout rootLayout, AppCompatImageView icon, AppCompatTextView titleText, ChipGroup optionGroup) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.titleText = titleText;
        this.optionGroup = optionGroup;
    }

    public abstract void setQuestion(QuestionModel question);
}
