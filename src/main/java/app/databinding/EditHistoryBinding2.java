/*
 * Abstract data-binding base for an edit-history row. It keeps three text views for a field name,
 * an old value and a new value, all fixed at construction, plus a public EditHistoryModel field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.EditHistoryModel;

public abstract class EditHistoryBinding2 extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final AppCompatTextView fieldNameView, oldValueView, newValueView;

    public EditHistoryModel history;

    public EditHistoryBinding2(Object obj, View root,
                                  AppCompatTextView fieldNameView,
                                  AppCompatTextView oldValueView,
                                  AppCompatTextView newValueView) {
        super(0, root, obj);
        this.fieldNameView = fieldNameView;
        this.oldValueView = oldValueView;
        this.newValueView = newValueView;
    }

    /**
     * A concrete subclass decides how a history entry reaches the three views.
     */
    public abstract void setHistory(EditHistoryModel history);

}
