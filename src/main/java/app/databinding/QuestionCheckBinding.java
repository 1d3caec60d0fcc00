/*
 * Declares the views of a checkbox question: an included icon header, the checkbox, start and end
 * layouts, an edit field and a text view. A concrete subclass implements setQuestion and
 * setChecked, and inflate creates the binding from its layout resource.
 */
package app.databinding;

public abstract class QuestionCheckBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    /**
     * Binding of the included icon layout, not a plain view.
     */
    public final ImageIconBinding header;
    public final androidx.appcompat.widget.AppCompatEditText editText;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutEnd;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutStart;
    public final androidx.appcompat.widget.AppCompatTextView textView;

    public com.talvatec.data.QuestionModel mQuestion;
    /**
     * Boxed Boolean, so it can hold null as well as true or false.
     */
    public java.lang.Boolean mChecked;

    public QuestionCheckBinding(Object _bindingComponent, android.view.View _root
        , ImageIconBinding header
        , androidx.appcompat.widget.AppCompatCheckBox checkBox
        , androidx.constraintlayout.widget.ConstraintLayout layoutStart
        , androidx.constraintlayout.widget.ConstraintLayout layoutEnd
        , androidx.appcompat.widget.AppCompatEditText editText
        , androidx.appcompat.widget.AppCompatTextView textView
        ) {
        // One observable local field slot is reserved, unlike the zero used by bindings without an
        // included header.
        super(_bindingComponent, _root, 1);
        this.header = header;
        this.checkBox = checkBox;
        this.layoutStart = layoutStart;
        this.layoutEnd = layoutEnd;
        this.editText = editText;
        this.textView = textView;
    }
    public abstract void setQuestion(com.talvatec.data.QuestionModel Question);
    public abstract void setChecked(java.lang.Boolean Checked);

    /**
     * Inflates this layout through the runtime with no binding component; the caller gets back the
     * concrete subclass behind this abstract type.
     */
    public static QuestionCheckBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_10, parent,
                attachToParent, null);
    }
}
