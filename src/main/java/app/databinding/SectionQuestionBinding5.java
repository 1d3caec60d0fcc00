/*
 * Abstract data-binding base for a section row. It keeps the header and content layouts, the
 * title, subtitle and footer text views, an icon and a RecyclerView of questions, all fixed at
 * construction, plus a public SectionQuestion field that a subclass's setSection handles.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.SectionQuestion;

public abstract class SectionQuestionBinding5 extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final ConstraintLayout headerLayout, contentLayout;
    @NonNull
    public final AppCompatTextView titleView, subtitleView, footerView;
    @NonNull
    public final RecyclerView questionList;
    @NonNull
    public final AppCompatImageView iconView;

    public SectionQuestion section;

    public SectionQuestionBinding5(Object obj, View root,
                                      AppCompatTextView titleView,
                                      ConstraintLayout headerLayout,
                                      ConstraintLayout contentLayout,
                                      AppCompatTextView subtitleView,
                                      RecyclerView questionList,
                                      AppCompatImageView iconView,
                                      AppCompatTextView footerView) {
        super(0, root, obj);
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.questionList = questionList;
        this.iconView = iconView;
        this.footerView = footerView;
    }

    /**
     * Subclasses decide how a section reaches the header, list and footer views.
     */
    public abstract void setSection(SectionQuestion section);

    /**
     * Inflates the row_feedbackdetail_section layout through inflateInternal with no binding
     * component. The result is returned as this type, so that layout must be generated with a
     * binding of this class or the cast fails at runtime.
     */
    public static SectionQuestionBinding5 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_feedbackdetail_section, parent,
                attachToParent, null);
    }
}
