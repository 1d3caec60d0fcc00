/*
 * Describes a grouped-question row: a title, a nested RecyclerView for the group's items and the
 * row layout. A concrete subclass implements setGroup to supply the model, and inflate creates the
 * row from its layout resource.
 */
package app.databinding;

public abstract class GroupQuestionBinding3 extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    public com.talvatec.data.GroupQuestionModel mGroup;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Takes the root view first and the binding component last, unlike the other bindings here, so
     * subclasses must pass arguments in this order.
     */
    public GroupQuestionBinding3(android.view.View _root
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , Object _bindingComponent
        ) {
        super(_bindingComponent, _root, 0);
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
    public abstract void setGroup(com.talvatec.data.GroupQuestionModel Group);

    /**
     * Inflates the row layout and creates its binding through the data binding runtime with no
     * binding component; attachToParent decides whether the row is added to parent at once.
     */
    public static GroupQuestionBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_chat_repetative, parent,
                attachToParent, null);
    }
}
