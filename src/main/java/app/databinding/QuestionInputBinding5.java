/*
 * Declares a plain input question with a text view, an edit field and the layout holding them; a
 * concrete subclass implements setQuestion, and inflate creates the binding from its layout
 * resource.
 */
package app.databinding;

public abstract class QuestionInputBinding5 extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatEditText editText;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final androidx.appcompat.widget.AppCompatTextView textView;

    public com.talvatec.data.QuestionModel mQuestion;

    /**
     * Order is layout, text and then edit field, which differs from the field list.
     */
    public QuestionInputBinding5(Object _bindingComponent, android.view.View _root
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , androidx.appcompat.widget.AppCompatTextView textView
        , androidx.appcompat.widget.AppCompatEditText editText
        ) {
        super(_bindingComponent, _root, 0);
        this.layout = layout;
        this.textView = textView;
        this.editText = editText;
    }
    public abstract void setQuestion(com.talvatec.data.QuestionModel Question);

    /**
     * Inflates through the runtime with no binding component and returns the concrete subclass.
     */
    public static QuestionInputBinding5 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_9, parent,
                attachToParent, null);
    }
}
