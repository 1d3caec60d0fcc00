/*
 * Holds typed references to a layout's five buttons, two text views and its root ConstraintLayout
 * so that subclasses hand them over once, at construction. It declares no binding logic of its
 * own, and the public final fields are assigned only in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    public final AppCompatButton buttonFirst;
    public final AppCompatButton buttonSecond;
    public final AppCompatButton buttonThird;
    public final AppCompatButton buttonFourth;
    public final AppCompatButton buttonFifth;
    public final AppCompatTextView textPrimary;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    public final AppCompatTextView textSecondary;

    /**
     * Each argument is stored as-is in the matching field. The superclass receives the root view
     * and the binding component, and nothing here checks the views for null.
     */
    public ActionButtonsBinding(Object bindingComponent, View view, AppCompatButton buttonFirst, AppCompatButton buttonSecond, AppCompatButton buttonThird, AppCompatButton buttonFourth, AppCompatButton buttonFifth, AppCompatTextView textPrimary, androidx.constraintlayout.widget.ConstraintLayout layoutRoot, AppCompatTextView textSecondary) {
        super(0, view, bindingComponent);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.buttonFifth = buttonFifth;
        this.textPrimary = textPrimary;
        this.layoutRoot = layoutRoot;
        this.textSecondary = textSecondary;
    }
}
