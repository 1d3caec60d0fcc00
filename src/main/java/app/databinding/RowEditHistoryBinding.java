/*
 * Fills three text views with the question title, the previous answer and the edited answer of an
 * EditHistoryModel. setHistory() stores the model and raises bit 0x1, and invalidateAll()
 * overwrites the flags with 0x2. executeBindings() copies and clears the flags under the lock,
 * then rewrites all three texts when either bit is set. The constructor calls invalidateAll(), so
 * the first pass always runs, even before any history is given.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.EditHistoryModel;
import com.talvatec.mia.R;

import app.binding.BindingAdapters;

/**
 * Binding of an edit-history row (row_edit_history): the question title, the previous and the edited answer of
 * the EditHistoryModel go into the three text views found by id.
 */
public final class RowEditHistoryBinding extends EditHistoryBinding2 {

    /**
     * Maps the three text views to slots 1 to 3; slot 0 is the root. So mapBindings needs an array
     * of four, and the private constructor casts slots 1 to 3 in the same order.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fieldNameView, 1);
        sViewsWithIds.put(R.id.oldValueView, 2);
        sViewsWithIds.put(R.id.newValueView, 3);
    }

    public long mDirtyFlags = -1L;

    public RowEditHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RowEditHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public void setHistory(EditHistoryModel history) {
        // Written before the flag, so a pass that sees 0x1 reads this model. A null history makes
        // the next pass set all three texts to null.
        this.history = history;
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
            // Clearing inside the lock means a setHistory() that runs after this point raises 0x1
            // again, and the next pass picks it up instead of losing it.
            mDirtyFlags = 0;
        }
        EditHistoryModel history = this.history;
        // 0x1 is setHistory and 0x2 a full rebind; a null history clears the texts.
        if ((dirtyFlags & 0x3L) != 0) {
            String questionTitle = null;
            String previousDetail = null;
            String editedDetail = null;
            if (history != null) {
                questionTitle = history.getQuestionTitle();
                previousDetail = history.getPerviousDetail();
                editedDetail = history.getEditedDetail();
            }
            BindingAdapters.setTextIfChanged(this.fieldNameView, questionTitle);
            BindingAdapters.setTextIfChanged(this.oldValueView, previousDetail);
            BindingAdapters.setTextIfChanged(this.newValueView, editedDetail);
        }
    }
}
