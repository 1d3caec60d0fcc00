/*
 * Declares one status-history row with an icon, title, date and status text; a concrete subclass
 * implements setHistory to fill it from a history entry, and inflate creates the row from its
 * layout resource.
 */
package app.databinding;

public abstract class StatusHistoryItemBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * History entry model for the row, available to subclass binding code.
     */
    public com.talvatec.data.GetStatusHistoryList mHistory;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views come in the order icon, title, date, status, and subclasses must pass them that way.
     */
    public StatusHistoryItemBinding(Object _bindingComponent, android.view.View _root
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView dateText
        , androidx.appcompat.widget.AppCompatTextView statusText
        ) {
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.dateText = dateText;
        this.statusText = statusText;
    }
    public abstract void setHistory(com.talvatec.data.GetStatusHistoryList History);

    /**
     * Inflates the row layout with no binding component; attachToParent controls whether the row
     * joins parent immediately.
     */
    public static StatusHistoryItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_status_history_detail, parent,
                attachToParent, null);
    }
}
