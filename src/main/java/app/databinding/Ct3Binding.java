/*
 * Binds one question row. A QuestionModel and a nullable Boolean flag decide the text of a single
 * title view, and the question alone sets that view's font style and the root frame's bottom
 * margin. Each setter stores its value, sets a dirty bit under the object lock and requests a
 * rebind. executeBindings then takes and clears those bits, derives more bits on a local copy, and
 * writes only the views whose inputs changed. It finishes by running the included row layout's
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;

public final class Ct3Binding extends QuestionInputBinding2
{
  /**
   * Size 8 covers the root frame at slot 0, the tagged views at slots 1 and 2, the included row
   * binding at slot 3, and the four id-only views at slots 4 to 7. The static block places the
   * include inside the view at slot 1.
   */
  public static final ViewDataBinding.IncludedLayouts includes= new ViewDataBinding.IncludedLayouts(8);

  /**
   * Maps the layout ids of the views that have no binding expression to their slots, so
   * mapBindings can store them by id.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * 0x2 means a new question, 0x4 a new selected flag and 0x8 the first pass. 0x10/0x20
   * (plain/required title) and 0x40/0x80 (not selected/selected) are added only inside executeBindings.
   */
  public long mDirtyFlags = -1L;
  public final FrameLayout rootFrame;

  static
  {
    includes .setIncludes(1, new String[]{"advance_ct_row_remove"}, new int[]{3}, new int[]{com.talvatec.mia.R.layout.advance_ct_row_remove});

    viewIdMap.put(com.talvatec.mia.R.id.ct_3_lnrEditText, 4);
    viewIdMap.put(com.talvatec.mia.R.id.ct_3_edtText, 5);
    viewIdMap.put(com.talvatec.mia.R.id.ct_3_lnrQrCode, 6);
    viewIdMap.put(com.talvatec.mia.R.id.ct_3_btnQrCode, 7);
  }

  public Ct3Binding(DataBindingComponent _bindingComponent, View root)
  {
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 8, Ct3Binding.includes, Ct3Binding.viewIdMap));
  }

  private Ct3Binding(DataBindingComponent _bindingComponent, View root, Object[] _views)
  {
    // Each slot is cast to the type the superclass expects. The slot numbers must agree with
    // includes and viewIdMap, or a cast fails or the wrong view is bound.
    super(_bindingComponent, root, (ImageIconBinding)_views[3], (AppCompatTextView)_views[7], (ConstraintLayout)_views[1], (AppCompatEditText)_views[5], (ConstraintLayout)_views[4], (LinearLayout)_views[6], (AppCompatTextView)_views[2]);

    // Links the included binding to this one so that its rebind requests are routed through this
    // binding.
    if(this.icon != null)
    {
      this.icon.mContainingBinding = this;
    }
    // Clears the tags that mapBindings used to locate these views.
    this.inputLayout.setTag(null);
    this.actionText.setTag(null);
    (this.rootFrame = (FrameLayout)_views[0]).setTag(null);
    // Lets DataBindingUtil.getBinding return this object for the root view.
    root.setTag(com.talvatec.mia.R.id.dataBinding, this);
    // Replaces the all-ones starting flags with 0x8, so the first pass computes every view.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized(this)
    {
      dirtyFlags = this.mDirtyFlags;
      // Bits 0x10 to 0x80 are only ever added to the local copy, so between passes the field holds
      // at most 0x2, 0x4 and 0x8.
      this.mDirtyFlags = 0L;
    }

    QuestionModel qm = this.mItem;

    Boolean flag = this.mHasContent;

    // 14 is 0x2|0x4|0x8, so a new question, a new flag or a full pass recomputes the text. A null
    // flag unboxes to false.
    long dirty_0 = dirtyFlags & 14L;
    boolean required = false;
    boolean selected = false;
    if(dirty_0 != 0L)
    {
      selected = ViewDataBinding.safeUnbox(flag);

      if(dirty_0 != 0L)
      {
        if(selected)
        {
          dirtyFlags |= 0x80L;
        }
        else
        {
          dirtyFlags |= 0x40L;
        }
      }

    }

    String shortName=null;
    long dirty_2 = dirtyFlags & 0xc0L;

    // required is read only on the not-selected path (0x40). When the flag is true it stays false
    // and is never used.
    if(dirty_2 != 0L)
    {
      dirty_2 = dirtyFlags & 0x40L;
      if(dirty_2 != 0L)
      {
        if(qm != null)
        {
          required = qm.getRequired();
        }

        if(dirty_2 != 0L)
        {
          if(required)
          {
            dirtyFlags |= 0x20L;
          }
          else
          {
            dirtyFlags |= 0x10L;
          }
        }
      }

      if((dirtyFlags & 0x80L) != 0L)
      {
        if(qm != null)
        {
          shortName = qm.getShortName();
        }
      }
    }

    String title= null;
    String requiredTitle= null;
    // 48 is 0x10|0x20, so the plain title is fetched in both cases, and the starred form is built
    // only for a required question. Example: flag false on a required question gives 0x8|0x40|0x20
    // = 0x68, so text becomes the concatenated title and '*'.
    if((dirtyFlags & 48L)!= 0L)
    {
      if(qm != null)
      {
        title = qm.getQuestionTitle();
      }

      if((dirtyFlags & 0x20L)!= 0L)
      {
        requiredTitle = androidx.activity.CommonHelpers.concat(title, '*');
      }
    }

    String text =null;

    if((dirtyFlags & 0x40L)!= 0L)
    {
      if(required)
      {
        text =requiredTitle;
      }
      else
      {
        text =title;
      }
    }
    // a selected question shows its short name instead of the title
    if((dirtyFlags & 14L) != 0L)
    {
      if(selected)
      {
        text = shortName;
      }
    }

    if((dirtyFlags & 14L)!= 0L)
    {
      BindingAdapters.setTextIfChanged(this.actionText, text);
    }
    // 0xa is 0x2|0x8. Changing only the flag (0x4) leaves font style and margin as they were.
    if((dirtyFlags & 0xaL)!= 0L)
    {
      MagnitudeModelsKt.setFontStyle(this.actionText, qm);
      MagnitudeModelsKt.setBottomMargin(this.rootFrame, qm);
    }

    // The included row's own pending bindings run after this binding's views are set.
    executeBindingsOn(this.icon);
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized(this)
    {
      if(this.mDirtyFlags != 0L)
      {
        return true;
      }
    }

    // Pending work in the included binding also counts as pending here.
    if(this.icon.hasPendingBindings())
    {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized(this)
    {
      // Assigns instead of OR-ing, because 0x8 already recomputes everything the 0x2 and 0x4 bits
      // would.
      this.mDirtyFlags = 0x8L;
    }

    this.icon.invalidateAll();
    this.requestRebind();
  }

  @Override
  public final void setSelectedFlag(Boolean selectedFlag)
  {
    // notifyChange alerts observers of this binding object, and requestRebind schedules
    // executeBindings.
    this.mHasContent = selectedFlag;
    synchronized(this)
    {
      this.mDirtyFlags |= 0x4L;
    }

    this.notifyChange();
    this.requestRebind();
  }

  @Override
  public final void setQuestionModel(QuestionModel question)
  {
    // Bit 0x2 also reaches the 0xa check, so a new question reapplies font style and margin.
    this.mItem=question;
    synchronized(this)
    {
      this.mDirtyFlags |= 0x2L;
    }

    this.notifyChange();
    this.requestRebind();
  }
}
