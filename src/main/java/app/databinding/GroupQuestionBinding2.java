/*
 * Typed references for a question-group layout with title, subtitle and count text, a nested
 * question list and the root container, plus the group model it shows. Because setGroup is
 * abstract, a layout-specific subclass does the binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.GroupQuestionModel;

public abstract class GroupQuestionBinding2 extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView countText;
    public final RecyclerView questionList;
    public final ConstraintLayout rootLayout;

    /**
     * Null until assigned from outside this class; the constructor leaves it unset.
     */
    public GroupQuestionModel mGroup;

    public GroupQuestionBinding2(View root, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView countText,
                                 ConstraintLayout rootLayout, RecyclerView questionList, Object bindingComponent) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.rootLayout = rootLayout;
        this.questionList = questionList;
    }

    public abstract void setGroup(GroupQuestionModel group);
}
