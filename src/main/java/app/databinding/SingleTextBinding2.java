/*
 * Typed holder for a layout whose only referenced view is one text view, with no bound variables
 * and no observable fields reserved.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {
   public final AppCompatTextView textView;

   public SingleTextBinding2(Object bindingComponent, View root, AppCompatTextView textView) {
      super(bindingComponent, root, 0);
      this.textView = textView;
   }
}
