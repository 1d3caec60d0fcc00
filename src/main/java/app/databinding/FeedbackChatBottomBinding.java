/*
 * Wraps a feedback chat row: mapBindings fills a 7-entry array, and the card, the root layout and
 * four text views are cast from it and handed to the superclass. No view takes a bound value, so
 * the dirty mask only records that a pass is pending: invalidateAll sets 0x01 and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class FeedbackChatBottomBinding extends CardTextBinding {

    /**
     * Ids 1 to 6 are placed by id lookup. Slot 0 is the root, the only view whose tag the
     * constructor clears.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.rowFeedbackDetailBottomChatTxtChatHeader, 1);
        viewIds.put(R.id.rowFeedbackDetailBottomChatTxtNoAction, 2);
        viewIds.put(R.id.rowFeedbackDetailBottomChatCardView, 3);
        viewIds.put(R.id.rowFeedbackDetailBottomChatTxtUserName, 4);
        viewIds.put(R.id.rowFeedbackDetailBottomChatTxtMessage, 5);
        viewIds.put(R.id.rowFeedbackDetailBottomChatTxtDatTime, 6);
    }

    /**
     * Overwritten with 0x01 by the constructor's invalidateAll, so the initial all-bits value
     * never reaches a pass.
     */
    public long dirtyFlags = -1L;

    public FeedbackChatBottomBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
    }

    private FeedbackChatBottomBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view,
                (CardView) objects[3],
                (ConstraintLayout) objects[0],
                (AppCompatTextView) objects[6],
                (AppCompatTextView) objects[5],
                (AppCompatTextView) objects[2],
                (AppCompatTextView) objects[4]);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Runs from the constructor so that hasPendingBindings reports true until the first pass
        // clears the mask.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x01L;
        }
        requestRebind();
    }
}
