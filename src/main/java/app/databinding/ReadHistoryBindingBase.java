package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ReadHistoryResult;

/**
 * Base binding for one read-history row with a date and a status text. mReadHistory holds the last
 * value given to setReadHistory.
 */
public abstract class ReadHistoryBindingBase extends ViewDataBinding {
    protected ReadHistoryResult mReadHistory;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView dateText;
    public final AppCompatTextView statusText;

    public ReadHistoryBindingBase(Object bindingComponent, View root, ConstraintLayout rootLayout, AppCompatTextView dateText, AppCompatTextView statusText) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    public ReadHistoryResult getReadHistory() {
        return mReadHistory;
    }

    public abstract void setReadHistory(ReadHistoryResult readHistory);
}
