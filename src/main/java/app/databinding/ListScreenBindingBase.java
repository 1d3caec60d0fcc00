/*
 * Holds the views of a list screen: an included toolbar binding, an action button, an empty-state
 * layout, the RecyclerView, title and status texts and a content layout. The constructor only
 * stores the references given, in parameter order, and passes 1 as the first ViewDataBinding
 * argument, as ButtonRowBindingBase also does; no bound variables or setters are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBindingBase extends ViewDataBinding {
    public final CommonToolbarBinding toolbarLayout;
    public final AppCompatButton actionButton;
    public final ConstraintLayout emptyLayout;
    public final RecyclerView itemList;
    public final AppCompatTextView titleText;
    public final TextView statusText;
    public final ConstraintLayout contentLayout;

    public ListScreenBindingBase(Object bindingComponent, View root, CommonToolbarBinding toolbarLayout, AppCompatButton actionButton, ConstraintLayout emptyLayout, RecyclerView itemList, AppCompatTextView titleText, TextView statusText, ConstraintLayout contentLayout) {
        super(1, root, bindingComponent);
        this.toolbarLayout = toolbarLayout;
        this.actionButton = actionButton;
        this.emptyLayout = emptyLayout;
        this.itemList = itemList;
        this.titleText = titleText;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
    }
}
