/*
 * Holds a section's title label, its container and the RecyclerView listing the section's
 * questions, plus the MobiSectionQuestion bound to them. setSectionQuestion is left to a subclass,
 * and inflate builds row_section_mobi_question.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.MobiSectionQuestion;

public abstract class SectionQuestionBinding extends ViewDataBinding {
    public final AppCompatTextView labelTitle;

    public final ConstraintLayout layoutContainer;

    public final RecyclerView listQuestions;

    public MobiSectionQuestion mSectionQuestion;

    /**
     * Unlike the other bindings here, this constructor takes the root first and the binding
     * component last. Callers must not copy the argument order from those other bindings.
     */
    public SectionQuestionBinding(View _root, AppCompatTextView labelTitle, ConstraintLayout layoutContainer,
                                  RecyclerView listQuestions, Object _bindingComponent) {
        super(0, _root, _bindingComponent);
        this.labelTitle = labelTitle;
        this.layoutContainer = layoutContainer;
        this.listQuestions = listQuestions;
    }

    public abstract void setSectionQuestion(MobiSectionQuestion sectionQuestion);

    public static SectionQuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_section_mobi_question, parent,
                attachToParent, null);
    }
}
