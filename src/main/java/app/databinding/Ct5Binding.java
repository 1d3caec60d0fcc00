/*
 * Binds a question row laid out with a flow layout. A QuestionModel and a nullable valid flag
 * choose the text of the title view, and the question alone sets its font style and the root
 * frame's bottom margin. Setters store the value, set a dirty bit under the lock and request a
 * rebind. executeBindings takes and clears the bits, derives helper bits on a local copy, writes
 * the affected views and then runs the included row binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

public final class Ct5Binding
  extends QuestionFlowBinding
{
  /**
   * Five slots: the root frame at 0, the root layout at 1, the title at 2, the included row
   * binding at 3 and the flow layout at 4. The include sits inside the view at slot 1.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
  public static final SparseIntArray VIEWS_WITH_IDS;
  /**
   * All bits are set until the constructor's invalidateAll() call replaces them. 0x2 is the question, 0x4 the
   * valid flag and 0x8 a full rebind; 0x10 to 0x80 are set only inside executeBindings.
   */
  public long mDirtyFlags = -1L;
  public final FrameLayout frameLayout;
  
  static
  {
    String[] includeNames = new String[1];
	int[] includeIds = new int[1];
    includeNames[0] = "advance_ct_row_remove";
    includeIds[0] = 3;
    int[] layoutIds = new int[1];
    layoutIds[0] = R.layout.advance_ct_row_remove;
    INCLUDES.setIncludes(1, includeNames, includeIds, layoutIds);
    VIEWS_WITH_IDS = new SparseIntArray();
    // The flow layout has no binding expression, so it is found by its id and stored in slot 4.
    VIEWS_WITH_IDS.put(R.id.ct_5_flow_layout, 4);
  }
  
  public Ct5Binding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
  }

  private Ct5Binding(DataBindingComponent bindingComponent, View root, Object[] os)
  {
    // The casts rely on the slot numbers set in the static block.
    super(bindingComponent, root, (ImageIconBinding)os[3], (ConstraintLayout)os[1], (FlowLayout)os[4], (AppCompatTextView)os[2]);
    // Links the included binding to this one, so its rebind requests pass through this binding.
    if (advanceRowInclude != null) {
      advanceRowInclude.mContainingBinding = this;
    }
    // Clears the tags that mapBindings used to find these views.
    rootLayout.setTag(null);
    titleView.setTag(null);
    frameLayout = ((FrameLayout)os[0]);
    frameLayout.setTag(null);
    // Lets DataBindingUtil.getBinding return this object for the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    // Read and clear under the lock, so a setter running during executeBindings marks its change for the next
    // pass instead of losing it.
    synchronized (this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    QuestionModel model = question;
    Boolean valid = isValid;
    boolean required = false;
    // 0xE is 0x2|0x4|0x8. A null valid flag unboxes to false.
    long validDirty = dirtyFlags & 0xEL;
    boolean validValue;
    if (validDirty != 0L) {
      validValue = ViewDataBinding.safeUnbox(valid);
      if (validDirty != 0L) {
        if (validValue) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
    } else {
      validValue = false;
    }
    // when valid the short name is shown, otherwise the question title
    String title;
    if ((dirtyFlags & 0xC0L) != 0L) {
      long invalidDirty = dirtyFlags & 0x40L;
      // The question's required value is read only when not valid (0x40). Otherwise required stays
      // false.
      if (invalidDirty != 0L) {
        if (model != null) {
          required = model.getRequired();
        }
        if (invalidDirty != 0L) {
          if (required) {
            dirtyFlags |= 0x20L;
          } else {
            dirtyFlags |= 0x10L;
          }
        }
      }
      if (((dirtyFlags & 0x80L) != 0L) && (model != null)) {
        title = model.getShortName();
      } else {
        title = null;
      }
    } else {
      title = null;
    }
    String questionTitle;
    String requiredTitle;
    // 0x30 is set only on the not-valid path, so the title is not fetched for a valid question.
    if ((dirtyFlags & 0x30L) != 0L) {
      if (model != null) {
        questionTitle = model.getQuestionTitle();
      } else {
        questionTitle = null;
      }
      // required questions get a trailing '*'
      requiredTitle = (dirtyFlags & 0x20L) != 0L ? androidx.activity.CommonHelpers.concat(questionTitle, '*') : null;
    } else {
      questionTitle = null;
      requiredTitle = null;
    }
    // Example: after invalidateAll() the flags are 0x8. A null flag adds 0x40 and a required question adds
    // 0x20, giving 0x68, so the title becomes the question title with '*'.
    if ((dirtyFlags & 0x40L) != 0L) {
      if (required) {
        questionTitle = requiredTitle;
      }
    } else {
      // Without 0x40 the question is valid, so the plain title is dropped and only the short name
      // can reach the view.
      questionTitle = null;
    }
    // Every pass that reaches here with 0xE set has either 0x40 or 0x80, so title ends as either
    // the short name or the chosen question title.
    long textDirty = dirtyFlags & 0xEL;
    if (textDirty != 0L) {
      if (!validValue) {
        title = questionTitle;
      }
    } else {
      title = null;
    }
    if (textDirty != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, title);
    }
    // 0xA is 0x2|0x8, so a change to the valid flag alone leaves font style and margin untouched.
    if ((dirtyFlags & 0xAL) != 0L) {
      MagnitudeModelsKt.setFontStyle(titleView, model);
      MagnitudeModelsKt.setBottomMargin(frameLayout, model);
    }
    // Runs the included row's pending bindings after this row's views are set.
    executeBindingsOn(advanceRowInclude);
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the included binding also counts as pending here.
    if (advanceRowInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns 8 rather than OR-ing, because a full pass covers every input.
      mDirtyFlags = 8L;
    }
    advanceRowInclude.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final void setIsValid(Boolean valid)
  {
    isValid = valid;
    synchronized (this)
    {
      // Bit 0x4 only recomputes the title text.
      mDirtyFlags |= 0x4;
    }
    notifyChange();
    requestRebind();
  }
  
  @Override
  public final void setQuestion(QuestionModel model)
  {
    question = model;
    synchronized (this)
    {
      // Bit 0x2 recomputes the text and reapplies font style and margin.
      mDirtyFlags |= 0x2;
    }
    notifyChange();
    requestRebind();
  }
}
