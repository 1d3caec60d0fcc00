/*
 * Holds the views of a list screen: an included common toolbar, a RecyclerView and an empty-state
 * text inside a root ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListIncludeBinding2 extends ViewDataBinding {
   public final AppCompatTextView emptyView;
   public final RecyclerView recyclerView;
   public final ConstraintLayout rootLayout;
   public final CommonToolbarBinding toolbarInclude;

   public ListIncludeBinding2(Object bindingComponent, View root, CommonToolbarBinding toolbarInclude, ConstraintLayout rootLayout, RecyclerView recyclerView, AppCompatTextView emptyView) {
      // Reserves one observable local field in the base class, unlike the include-free layouts in
      // this package, which reserve none.
      super(bindingComponent, root, 1);
      this.toolbarInclude = toolbarInclude;
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
      this.emptyView = emptyView;
   }
}
