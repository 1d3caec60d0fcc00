/*
 * Base binding that pairs an included TopViewFeedbackBinding with a LinearLayout container, both
 * fixed in the constructor; the count of 1 passed to super matches the one included binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class IncludedListBinding
  extends ViewDataBinding
{
  public final TopViewFeedbackBinding includedBinding;
  public final LinearLayout container;
  
  public IncludedListBinding(Object bindingComponent, View root, TopViewFeedbackBinding included, LinearLayout layout)
  {
    super(1, root, bindingComponent);
    includedBinding = included;
    container = layout;
  }
}
