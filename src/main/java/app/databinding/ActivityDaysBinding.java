/*
 * Shows an ActivityModel's name in a label and its day count in an edit text, and writes edited
 * text back as the day count. invalidateAll and setActivityModel set dirty bits under the object's
 * lock. executeBindings reads and clears those bits, pushes model values to the views, and
 * attaches the two-way watcher on the first pass only.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import app.binding.BindingAdapters;

import com.talvatec.data.ActivityModel;

public final class ActivityDaysBinding extends ActivityEditBinding
{
  /**
   * Parses the edit text and stores the result with setLastDays; with no model it does nothing.
   * For example, "12" stores 12, while "" fails to parse and stores the current count back
   * unchanged.
   */
  public final InverseBindingListener lastDaysWatcher = new InverseBindingListener()
  {
    @Override
    public final void onChange()
    {
      ActivityModel activityModel = ActivityDaysBinding.this.mItem;
      String text = BindingAdapters.getTextValue(editText);
      if(activityModel != null)
      {
        int old = activityModel.getLastDays();

        try
        {
          old = Integer.parseInt(text);
        }
        catch(NumberFormatException ignored)
        {
          // keeps the previous value when the text is not a number
        }

        activityModel.setLastDays(old);
      }
    }
  };
  /**
   * Starts with all bits set until invalidateAll runs in the constructor. 0x1 means a new model and 0x2 means
   * the first pass.
   */
  public long mDirtyFlags = -1L;

  public ActivityDaysBinding(DataBindingComponent _bindingComponent, View root)
  {
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 3, null, null));
  }

  /**
   * Slot 2 of the mapped views is the edit text and slot 1 is the label; invalidateAll then queues
   * the first pass.
   */
  private ActivityDaysBinding(DataBindingComponent _bindingComponent, View root, Object[] _views)
  {
    super(_bindingComponent, root, (AppCompatEditText)_views[2], (AppCompatTextView)_views[1]);
    this.editText.setTag(null);
    ((ConstraintLayout)_views[0]).setTag(null);
    this.labelText.setTag(null);
    root.setTag(com.talvatec.mia.R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings()
  {
    // Reading and clearing the flags in one locked step keeps any bits set afterwards for the next
    // pass.
    long dirtyFlags;
    synchronized(this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    ActivityModel activityModel = this.mItem;
    String lastDaysText = null;
    String activityName = null;

    long dirtyFlags_0 = 3L & dirtyFlags;
    int lastDays = 0;
    // Runs when a model was set or on the first pass; with no model the edit text shows "0" and
    // the label gets null.
    if(dirtyFlags_0 != 0L)
    {
      if(activityModel != null)
      {
        lastDays = activityModel.getLastDays();
        activityName = activityModel.getActivityName();
      }

      lastDaysText = "" + lastDays;
    }

    if((dirtyFlags_0 != 0L))
    {
      BindingAdapters.setTextIfChanged(this.editText, lastDaysText);

      BindingAdapters.setTextIfChanged(this.labelText, activityName);
    }

    // The watcher is bound only on passes that carry 0x2, which only invalidateAll sets. Setting a model alone
    // does not bind it again.
    if((dirtyFlags & 0x2L) != 0L)
    {
      BindingAdapters.bindTextWatcher(this.editText, this.lastDaysWatcher);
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
      this.mDirtyFlags = 0x2L;
    }

    this.requestRebind();
  }

  @Override
  public final void setActivityModel(ActivityModel activityModel)
  {
    // The model is stored before the bit is set, so the pass requested below reads it.
    this.mItem = activityModel;
    synchronized(this)
    {
      this.mDirtyFlags |= 0x1L;
    }

    this.notifyChange();
    this.requestRebind();
  }
}
