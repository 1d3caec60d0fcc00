/*
 * Declares the views of a form row that shows an output record: a checkbox, the row layout and
 * nine text views covering title, label, value, date, amount, note, status, footer and action. It
 * carries two bindable variables, the record model and a name string, whose setters a concrete
 * subclass implements in order to update those views.
 */
package app.databinding;

public abstract class OutDataFormBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    public final androidx.appcompat.widget.AppCompatTextView footerText;
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final androidx.appcompat.widget.AppCompatTextView noteText;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView valueText;
    public final androidx.appcompat.widget.AppCompatTextView amountText;
    public final androidx.appcompat.widget.AppCompatTextView actionText;

    public com.talvatec.data.OutDataModel mOutData;
    /**
     * Second bindable variable, set through setName separately from the model.
     */
    public String mName;

    /**
     * Eleven views are passed by position, in an order that differs from the field list, so
     * subclasses must match it exactly.
     */
    public OutDataFormBinding(Object _bindingComponent, android.view.View _root
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , androidx.appcompat.widget.AppCompatCheckBox checkBox
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView labelText
        , androidx.appcompat.widget.AppCompatTextView valueText
        , androidx.appcompat.widget.AppCompatTextView dateText
        , androidx.appcompat.widget.AppCompatTextView amountText
        , androidx.appcompat.widget.AppCompatTextView noteText
        , androidx.appcompat.widget.AppCompatTextView statusText
        , androidx.appcompat.widget.AppCompatTextView footerText
        , androidx.appcompat.widget.AppCompatTextView actionText
        ) {
        // No observable local fields are tracked, so changes inside the model do not cause a
        // rebind on their own.
        super(_bindingComponent, _root, 0);
        this.layout = layout;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.actionText = actionText;
    }
    /**
     * A subclass implements these setters by storing the value, marking its flag and requesting a
     * rebind, as setUser in UserItemBinding2 does.
     */
    public abstract void setName(String Name);
    public abstract void setOutData(com.talvatec.data.OutDataModel OutData);
}
