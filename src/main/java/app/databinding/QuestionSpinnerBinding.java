/*
 * Declares a spinner question made of an included icon header, a spinner, a text view and their
 * layout, with question and checked variables whose setters a concrete subclass implements.
 */
package app.databinding;

public abstract class QuestionSpinnerBinding extends androidx.databinding.ViewDataBinding {

    public final ImageIconBinding header;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final android.widget.Spinner spinner;
    public final androidx.appcompat.widget.AppCompatTextView textView;

    public com.talvatec.data.QuestionModel mQuestion;
    /**
     * Boxed, so the checked state may be null.
     */
    public java.lang.Boolean mChecked;

    public QuestionSpinnerBinding(Object _bindingComponent, android.view.View _root
        , ImageIconBinding header
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , android.widget.Spinner spinner
        , androidx.appcompat.widget.AppCompatTextView textView
        ) {
        // Reserves one observable local field, as the other bindings with an included header do.
        super(_bindingComponent, _root, 1);
        this.header = header;
        this.layout = layout;
        this.spinner = spinner;
        this.textView = textView;
    }
    public abstract void setQuestion(com.talvatec.data.QuestionModel Question);
    public abstract void setChecked(java.lang.Boolean Checked);
}
