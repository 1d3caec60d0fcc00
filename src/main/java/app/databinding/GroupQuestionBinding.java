/*
 * Abstract base for a group-question layout. It keeps three text views, a root layout and a list
 * as final fields, along with the bound GroupQuestionModel. Subclasses supply setGroupQuestion().
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.GroupQuestionModel;

public abstract class GroupQuestionBinding extends ViewDataBinding {
    public final AppCompatTextView firstText;
    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    public GroupQuestionModel groupQuestion;

    public GroupQuestionBinding(View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3,
            ConstraintLayout constraintLayout, RecyclerView recyclerView, Object obj) {
        // The 0 tells ViewDataBinding that no observable local fields are tracked.
        super(0, view, obj);
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        // The constructor takes the three text views first, then the layout and list, so the
        // argument order differs from the field order.
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
        this.thirdText = appCompatTextView3;
    }

    public abstract void setGroupQuestion(GroupQuestionModel groupQuestionModel);
}
