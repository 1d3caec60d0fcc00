/*
 * Abstract binding for a section-group layout with a title text, a container layout and a recycler
 * view. A SectionGroupQuestion is held in a public field, and setSectionGroup is left abstract.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.SectionGroupQuestion;

public abstract class SectionGroupBinding2 extends ViewDataBinding {
  public static final int NO_ID = 0;

  public SectionGroupQuestion mSectionGroup;

  public final ConstraintLayout container;

  public final AppCompatTextView titleText;

  public final RecyclerView recyclerView;

  /**
   * The parameters are ordered root, title, container, recycler, component, which differs from the
   * field order.
   */
  public SectionGroupBinding2(View _root, AppCompatTextView titleText, ConstraintLayout container,
      RecyclerView recyclerView, Object _bindingComponent) {
    super(0, _root, _bindingComponent);
    this.container = container;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  public abstract void setSectionGroup(SectionGroupQuestion sectionGroup);
}
