/*
 * Shows when a user read a form, in one text view of a history row. setHistory stores a
 * ReadUserHistoryResult and raises bit 0x1, and invalidateAll sets 0x2. executeBindings takes and
 * clears the flags under the lock and writes the ReadOn text. The constructor calls invalidateAll
 * last, so the first pass runs even before any result is set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.data.ReadUserHistoryResult;
import com.talvatec.mia.R;

import app.binding.BindingAdapters;

/**
 * Binding of a read-history row (row_user_history): the time the form was read (ReadOn) goes into the text view
 * tagged binding_1. Slot 0 is the root.
 */
public final class RowUserHistoryBinding extends HistoryItemBaseBinding {

    /**
     * Held here because the base constructor receives no views.
     */
    private final AppCompatTextView readOnText;

    public long mDirtyFlags = -1L;

    public RowUserHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so both slots are filled only through layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private RowUserHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        ((View) bindings[0]).setTag(null);
        this.readOnText = (AppCompatTextView) bindings[1];
        this.readOnText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags, so a pending 0x1 is dropped. The text is still rewritten,
            // because 0x2 passes the same 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHistory(ReadUserHistoryResult result) {
        this.historyResult = result;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReadUserHistoryResult result = this.historyResult;
        // 0x1 is setHistory and 0x2 a full rebind; a null result clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
            String readOn = null;
            if (result != null) {
                readOn = result.getReadOn();
            }
            BindingAdapters.setTextIfChanged(this.readOnText, readOn);
        }
    }
}
