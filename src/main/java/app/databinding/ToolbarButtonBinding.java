/*
 * Declares a screen with an included common toolbar, a RecyclerView and one button; it has no
 * variables, and a concrete subclass supplies the views.
 */
package app.databinding;

public abstract class ToolbarButtonBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton button;
    public final CommonToolbarBinding toolbar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The root comes first and the binding component last, so the argument order must be kept by
     * subclasses.
     */
    public ToolbarButtonBinding(android.view.View _root
        , androidx.appcompat.widget.AppCompatButton button
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , CommonToolbarBinding toolbar
        , Object _bindingComponent
        ) {
        super(_bindingComponent, _root, 1);
        this.toolbar = toolbar;
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
