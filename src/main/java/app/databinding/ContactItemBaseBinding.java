/*
 * Abstract holder for a list row's root layout, check box and title view. Subclasses pass the
 * views in, and the final fields keep them for the binding's lifetime.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContactItemBaseBinding extends ViewDataBinding  {
  public  ContactItemBaseBinding( Object  _bindingComponent,  View _root, ConstraintLayout rootLayout,
AppCompatCheckBox checkBox, AppCompatTextView titleView ) {
    super(0, _root, _bindingComponent);
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.titleView = titleView;
  }

  public final AppCompatCheckBox checkBox;
  public final ConstraintLayout rootLayout;
  public final AppCompatTextView titleView;
}
