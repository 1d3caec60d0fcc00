/*
 * Abstract binding for a searchable list layout: a root ConstraintLayout holding a SearchView,
 * header and empty-state texts, an action button and a RecyclerView. The constructor stores each
 * of these in a final public field from views a subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBinding4 extends ViewDataBinding {
   public final AppCompatButton actionButton;
   public final AppCompatTextView emptyText;
   public final AppCompatTextView headerText;
   public final RecyclerView recyclerView;
   public final ConstraintLayout rootLayout;
   public final SearchView searchView;

   /**
    * Unlike the other bindings here, the root view comes first and the binding component last;
    * each view is assigned by name.
    */
   public SearchListBinding4(View root, AppCompatButton actionButton, AppCompatTextView emptyText, AppCompatTextView headerText, SearchView searchView, ConstraintLayout rootLayout, RecyclerView recyclerView, Object bindingComponent) {
      super(0, root, bindingComponent);
      this.rootLayout = rootLayout;
      this.searchView = searchView;
      this.emptyText = emptyText;
      this.actionButton = actionButton;
      this.recyclerView = recyclerView;
      this.headerText = headerText;
   }
}
