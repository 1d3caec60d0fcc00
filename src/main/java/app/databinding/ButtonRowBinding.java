/*
 * Exposes the views of a row with an icon, a message and OK and cancel buttons, so callers can set
 * text and click handling directly; a concrete subclass supplies the views, and no bindable
 * variables are declared.
 */
package app.databinding;

public abstract class ButtonRowBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    public final androidx.appcompat.widget.AppCompatButton okButton;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;

    /**
     * Views are passed by position, icon first and message last, which does not match the field
     * order, so subclasses must follow this order.
     */
    public ButtonRowBinding(Object _bindingComponent, android.view.View _root
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , androidx.appcompat.widget.AppCompatButton okButton
        , androidx.appcompat.widget.AppCompatButton cancelButton
        , androidx.appcompat.widget.AppCompatTextView messageText
        ) {
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.layout = layout;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
    }
}
