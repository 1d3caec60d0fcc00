/*
 * Abstract binding base with no view fields that holds one ReadUserHistoryResult, which subclasses
 * receive through setHistory. The constructor never sets it, so it starts null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ReadUserHistoryResult;

public abstract class HistoryItemBaseBinding extends ViewDataBinding {

    public ReadUserHistoryResult historyResult;
    public HistoryItemBaseBinding(View root, Object component) {
        super(0, root, component);
    }

    public abstract void setHistory(ReadUserHistoryResult result);
}
