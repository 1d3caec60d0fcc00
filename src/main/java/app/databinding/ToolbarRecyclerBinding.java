/*
 * Holds the views of a list screen: a Toolbar, an included SortFilterCompactBinding, a title, a
 * RecyclerView and a footer text inside a root ConstraintLayout, with no bound variable declared.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
   public final AppCompatTextView footerView;
   public final RecyclerView recyclerView;
   public final ConstraintLayout rootLayout;
   public final Toolbar toolbar;
   public final SortFilterCompactBinding toolbarInclude;
   public final AppCompatTextView titleView;

   public ToolbarRecyclerBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, SortFilterCompactBinding toolbarInclude, AppCompatTextView titleView, RecyclerView recyclerView, Toolbar toolbar, AppCompatTextView footerView) {
      // Reserves one observable local field in the base class; the included sort and filter
      // binding is reached through toolbarInclude.
      super(bindingComponent, root, 1);
      this.rootLayout = rootLayout;
      this.toolbarInclude = toolbarInclude;
      this.titleView = titleView;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      this.footerView = footerView;
   }
}
