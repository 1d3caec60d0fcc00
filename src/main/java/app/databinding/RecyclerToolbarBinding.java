/*
 * Declares a screen made of a toolbar, a RecyclerView and two text views, each exposed as a final
 * field. It has no bound variables, so content reaches these views only through the fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
  public final RecyclerView list;

  public final AppCompatTextView emptyText;

  public final Toolbar toolbar;

  public final AppCompatTextView footerText;

  public RecyclerToolbarBinding(Object _bindingComponent, View _root,
      RecyclerView list, AppCompatTextView emptyText, Toolbar toolbar,
      AppCompatTextView footerText) {
    super(0, _root, _bindingComponent);
    this.list = list;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }
}
