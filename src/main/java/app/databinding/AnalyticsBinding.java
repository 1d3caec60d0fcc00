/*
 * Builds the analytics screen binding in two steps: the public constructor walks the inflated view
 * tree once with mapBindings, and the private one hands the views it found to the
 * ActionButtonsBinding constructor. The only state is the dirty flag: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

/**
 * Analytics screen binding. It has no variables, so executeBindings only clears the dirty flags.
 */
public final class AnalyticsBinding
  extends ActionButtonsBinding
{
  /**
   * Maps each view id to its slot in the array that mapBindings returns; slot 0 has no id entry
   * and is passed on as the root layout.
   */
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the first
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    VIEWS_WITH_IDS.put(R.id.analytics_toolbar, 1);
    VIEWS_WITH_IDS.put(R.id.toolbar_title, 2);
    VIEWS_WITH_IDS.put(R.id.analytics_txtActivityName, 3);
    VIEWS_WITH_IDS.put(R.id.analytics_btnSnapShot, 4);
    VIEWS_WITH_IDS.put(R.id.analytics_btnDetailedByItem, 5);
    VIEWS_WITH_IDS.put(R.id.analytics_btnTable, 6);
    VIEWS_WITH_IDS.put(R.id.analytics_btnActiviytBaromter, 7);
    VIEWS_WITH_IDS.put(R.id.analytics_btnTimeAnalysis, 8);
  }
  
  public AnalyticsBinding(DataBindingComponent bindingComponent, View root)
  {
    // An array size of 9 covers slot 0 for the root plus ids 1 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
  }

  private AnalyticsBinding(DataBindingComponent bindingComponent, View root, Object[] os)
  {
    // The arguments follow the base constructor's order, not slot order: slot 7
    // (analytics_btnActiviytBaromter) comes first, then slots 5, 4, 6 and 8.
    super(bindingComponent, root, (AppCompatButton)os[7], (AppCompatButton)os[5], (AppCompatButton)os[4], (AppCompatButton)os[6], (AppCompatButton)os[8], (AppCompatTextView)os[3], (ConstraintLayout)os[0], (AppCompatTextView)os[2]);
    Toolbar toolbar = (Toolbar)os[1];
    layoutRoot.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
