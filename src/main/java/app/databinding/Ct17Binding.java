/*
 * Binds a question model onto a layout with a title text view, a flow layout and a select button.
 * It sets the title text, the title's font style and the root frame's bottom margin. The question
 * is held in mItem. setQuestion and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings reads and clears those bits under the object's lock, then decides which values
 * to recompute. A required question's title is shown with '*', any other with the bare title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;

public final class Ct17Binding extends QuestionBinding2
{
  /**
   * Slot numbers of id-mapped views in the 7-slot array from mapBindings; they must match the
   * casts in the private constructor.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * 0x1 means a new question and 0x2 means the first pass. 0x4 (plain title) and 0x8 (required
   * title) are added only inside executeBindings.
   */
  public long mDirtyFlags = -1L;
  public final FrameLayout rootFrame;

  static
  {
    viewIdMap.put(com.talvatec.mia.R.id.ct_17_constLay, 2);
    viewIdMap.put(com.talvatec.mia.R.id.ct_17_flow_layout, 3);
    viewIdMap.put(com.talvatec.mia.R.id.ct_17_constView, 4);
    viewIdMap.put(com.talvatec.mia.R.id.ct_17_txtTitle, 5);
    viewIdMap.put(com.talvatec.mia.R.id.ct_17_imgSelect, 6);
  }
  public Ct17Binding(DataBindingComponent _bindingComponent, View root)
  {
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 7, null, viewIdMap));
  }

  private Ct17Binding(DataBindingComponent _bindingComponent, View root, Object[] _views)
  {
    // Slot 1 becomes titleText, and slot 0, the root frame, is read two lines below; neither is in
    // viewIdMap.
    super(_bindingComponent, root, (ConstraintLayout)_views[2], (ConstraintLayout)_views[4], (FlowLayout)_views[3], (AppCompatButton)_views[6], (AppCompatTextView)_views[1]);

    this.titleText.setTag(null);
    (this.rootFrame= (FrameLayout)_views[0]).setTag(null);
    root.setTag(com.talvatec.mia.R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings()
  {
    String title;
    String requiredTitle;
    long dirtyFlags;
    synchronized(this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    // Read once, so every step below works on the same question even if setQuestion runs
    // meanwhile.
    QuestionModel questionModel = this.mItem;

    long dirtyFlags_2 = dirtyFlags & 0x3L;
    boolean b = false;
    if(dirtyFlags_2 != 0L)
    {
      if(questionModel != null)
      {
        b = questionModel.getRequired();
      }

      // 0x8: the title gets the required marker, 0x4: the plain title is used
      if(dirtyFlags_2 != 0L)
      {
        if(b)
        {
          dirtyFlags |= 0x8L;
        }
        else
        {
          dirtyFlags |= 0x4L;
        }
      }
    }

    String text=null;
    // 12 is 0x4 | 0x8, so the title is read whenever either title bit was set above, which happens
    // whenever a 0x3 bit is set.
    long dirtyFlags_3 = dirtyFlags & 12L;

    if(dirtyFlags_3!= 0L)
    {
      if(questionModel != null)
      {
        title=questionModel.getQuestionTitle();
      }
      else
      {
        title=null;
      }

      if((dirtyFlags & 8L)!= 0L)
      {
        requiredTitle = androidx.activity.CommonHelpers.concat(title, '*');
      }
      else
      {
        requiredTitle=null;
      }
    }
    else
    {
      title=null;
      requiredTitle=null;
    }

    // With a null question b stays false, so text becomes the null title. Example: a required
    // question on the first pass gives flags 0x2 | 0x8, so requiredTitle is built and chosen.
    if((dirtyFlags & 0x3L) != 0L)
    {
      if(b)
      {
        text=requiredTitle;
      }
      else
      {
        text=title;
      }
    }

    if((dirtyFlags & 0x3L)!= 0L)
    {
      BindingAdapters.setTextIfChanged(this.titleText, text);
      MagnitudeModelsKt.setFontStyle(this.titleText, questionModel);
      MagnitudeModelsKt.setBottomMargin(this.rootFrame, questionModel);
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized(this)
    {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll()
  {
    synchronized(this)
    {
      // First-pass bit. executeBindings then treats it like a question change through the 0x3 mask.
      this.mDirtyFlags = 0x2L;
    }

    this.requestRebind();
  }

  @Override
  public final void setQuestion(QuestionModel questionModel)
  {
    this.mItem = questionModel;
    synchronized(this)
    {
      this.mDirtyFlags |= 0x1L;
    }

    this.notifyChange();
    this.requestRebind();
  }
}
