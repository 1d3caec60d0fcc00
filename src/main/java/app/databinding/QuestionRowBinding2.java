/*
 * Declares the base for a question row binding. It keeps final references to three views (the root
 * layout, the title text and the short name text) plus a nullable question model, and leaves
 * setQuestion to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionRowBinding2 extends ViewDataBinding {
    @Nullable
    public final ConstraintLayout rootLayout;
    @Nullable
    public final AppCompatTextView shortNameText;
    @Nullable
    public final AppCompatTextView titleText;

    @Nullable
    public QuestionModel question;

    /**
     * The view arguments arrive as root, title, short name, which differs from the order the
     * fields are declared in, so a subclass must pass its views in this order.
     */
    public QuestionRowBinding2(Object bindingComponent, View v, ConstraintLayout rootLayoutConstraint,
                               AppCompatTextView titleTextView, AppCompatTextView shortNameTextView) {
        super(0, v, bindingComponent);
        this.rootLayout = rootLayoutConstraint;
        this.titleText = titleTextView;
        this.shortNameText = shortNameTextView;
    }

    public abstract void setQuestion(@Nullable QuestionModel question);

}
