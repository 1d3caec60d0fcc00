/*
 * Abstract binding for a section of questions. It holds a title text view, a root layout and a
 * recycler view, plus a SectionQuestion model that subclasses set through setSectionQuestion.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.SectionQuestion;

public abstract class SectionQuestionBinding3 extends ViewDataBinding
{
  public final AppCompatTextView titleView;
  public final ConstraintLayout rootLayout;
  public final RecyclerView recyclerView;
  public SectionQuestion model;

  public SectionQuestionBinding3(View root, AppCompatTextView titleView, ConstraintLayout rootLayout, RecyclerView recyclerView, Object localFieldObject)
  {
    // Passes 0, the root and the given object up to ViewDataBinding.
    super(0, root, localFieldObject);
    this.titleView=titleView;
    this.rootLayout=rootLayout;
    this.recyclerView=recyclerView;
  }

  public abstract void setSectionQuestion(SectionQuestion sectionQuestion);

}
