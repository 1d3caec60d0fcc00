/*
 * Abstract binding base for a layout with a note text, a root ConstraintLayout and a FlowLayout,
 * plus a QuestionModel variable that subclasses handle through setQuestion. The static inflate
 * builds it from a fixed layout through the data binding library.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.QuestionModel;

public abstract class FlowQuestionBaseBinding extends ViewDataBinding {

    public final AppCompatTextView noteText;

    public final ConstraintLayout rootLayout;

    public final FlowLayout optionsLayout;

    /**
     * Public and not final. The constructor never sets it, so it stays null until something
     * assigns it.
     */
    public QuestionModel question;

    public FlowQuestionBaseBinding(
            Object component,
            View root,
            ConstraintLayout container,
            FlowLayout optionsLayout,
            AppCompatTextView noteText
    ) {

        super(0, root, component);

        this.noteText = noteText;
        this.optionsLayout = optionsLayout;
        // The container argument is stored as rootLayout.
        this.rootLayout = container;
    }

    public abstract void setQuestion(QuestionModel note);

    public static FlowQuestionBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_2, parent,
                attachToParent, null);
    }
}
