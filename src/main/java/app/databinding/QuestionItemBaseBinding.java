/*
 * Abstract binding base pairing a title text and a root ConstraintLayout with a QuestionModel
 * variable, and inflated from a fixed layout through the data binding library.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionItemBaseBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    public final ConstraintLayout rootLayout;

    public QuestionModel question;

    /**
     * The container argument becomes rootLayout. question is not set here and stays null until
     * assigned.
     */
    public QuestionItemBaseBinding(
            Object component,
            View root,
            ConstraintLayout container,
            AppCompatTextView titleText
    ) {

        super(0, root, component);

        this.titleText = titleText;
        this.rootLayout = container;
    }

    public abstract void setQuestion(QuestionModel note);

    /**
     * attachToParent decides whether the inflated root is added to parent. No binding component is
     * passed.
     */
    public static QuestionItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_16, parent,
                attachToParent, null);
    }
}
