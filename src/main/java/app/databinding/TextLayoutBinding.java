/*
 * Abstract binding for a layout with a title text view and a constraint-layout container; after
 * the superclass call, the constructor only stores the two views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextLayoutBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  public final AppCompatTextView titleText;

  public final ConstraintLayout container;

  public TextLayoutBinding(Object _bindingComponent, View _root, AppCompatTextView titleText,
      ConstraintLayout container) {
    super(0, _root, _bindingComponent);
    this.titleText = titleText;
    this.container = container;
  }
}
