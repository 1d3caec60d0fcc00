/*
 * Abstract binding for a question shown as a title above a FlowLayout of tags, with a question
 * variable set by subclasses through setQuestion and a static inflate method for the ct_1 layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.QuestionModel;

public abstract class QuestionTagsBinding extends ViewDataBinding {

    // variables
    public QuestionModel question;

    // views
    @Nullable
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FlowLayout tagLayout;
    @NonNull
    public final AppCompatTextView titleText;


    public QuestionTagsBinding(@Nullable Object bindingComponent,
                               @NonNull View root,
                               ConstraintLayout rootLayout,
                               FlowLayout tagLayout,
                               AppCompatTextView titleText) {
        // Passes 0; no included binding is held.
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.tagLayout = tagLayout;
        this.titleText = titleText;
    }


    public abstract void setQuestion(@Nullable QuestionModel question);

    /**
     * Creates the row from ct_1 with no binding component and returns it typed as this class.
     */
    public static QuestionTagsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_1, parent,
                attachToParent, null);
    }
}
