/*
 * Binds one row of an in/out form list to an OutDataModel. The constructor maps twenty-three
 * slots, gives the superclass eighteen of them and tags the root. setOutData stores the model and
 * sets bit 0, invalidateAll sets bit 1, and both request a rebind. executeBindings takes and
 * clears the bits under the lock. If either bit is set, it writes the model's capture date, report
 * ID and setPI value into three text views, or null into all three when no model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;

import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

public final class RowInOutFormBinding extends RowFeedbackDetailOutFormBinding {
    /**
     * Ids fill slots 4 to 22; slots 1 to 3 have no entry here and are cast to text views in the
     * constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * It starts at -1 (all bits set), so hasPendingBindings reports dirty and executeBindings's mask 3 matches before any setter
     * runs.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.rowInOutFormConstraintLayoutTopView, 4);
        viewIds.put(R.id.rowInOutFormImgStatusIcon, 5);
        viewIds.put(R.id.rowInOutFormTxtStatusDateTime, 6);
        viewIds.put(R.id.rowInOutFormImgMobiLink, 7);
        viewIds.put(R.id.rowInOutFormImgResolveUnResolve, 8);
        viewIds.put(R.id.rowInOutFormImgMore, 9);
        viewIds.put(R.id.rowInOutFormViewLine, 10);
        viewIds.put(R.id.rowInOutFormImgGroupIcon, 11);
        viewIds.put(R.id.rowInOutFormImgINOutForm, 12);
        viewIds.put(R.id.rowInOutFormImgPosNegIcon, 13);
        viewIds.put(R.id.rowInOutFormConstLayFailedItems, 14);
        viewIds.put(R.id.rowInOutFormTxtFailedItems, 15);
        viewIds.put(R.id.rowInOutTxtFailedItemsCount, 16);
        viewIds.put(R.id.rowInOutFormImgFlag, 17);
        viewIds.put(R.id.rowInOutFormImgArrowDownUp, 18);
        viewIds.put(R.id.rowInOutFormRecyclerView, 19);
        viewIds.put(R.id.rowInOutFormRecyclerviewGroupRepetitive, 20);
        viewIds.put(R.id.rowInOutFormTxtTransferFrom, 21);
        viewIds.put(R.id.rowInOutFormTxtTransferTo, 22);
    }

    public RowInOutFormBinding(DataBindingComponent bind, View root) {
        // Twenty-three slots, one more than the highest id slot, 22.
        this(bind, root, ViewDataBinding.mapBindings(bind, root, 23, null, viewIds));
    }

    // Receives the views mapped from the layout
    private RowInOutFormBinding(DataBindingComponent bind, View root, Object[] views) {
        super(bind, root,
                (ConstraintLayout) views[14],
                (AppCompatImageView) views[18],
                (AppCompatImageView) views[17],
                (AppCompatImageView) views[11],
                (AppCompatImageView) views[12],
                (AppCompatImageView) views[7],
                (AppCompatImageView) views[9],
                (AppCompatImageView) views[13],
                (AppCompatImageView) views[8],
                (AppCompatImageView) views[5],
                (RecyclerView) views[19],
                (AppCompatTextView) views[3],
                (AppCompatTextView) views[2],
                (AppCompatTextView) views[1],
                (AppCompatTextView) views[6],
                (AppCompatTextView) views[21],
                (AppCompatTextView) views[22],
                (AppCompatTextView) views[16]);
        ConstraintLayout topView = (ConstraintLayout) views[4];
        RecyclerView groupRepetitiveList = (RecyclerView) views[20];
        AppCompatTextView failedItemsText = (AppCompatTextView) views[15];
        View lineView = (View) views[10];
        ((ConstraintLayout) views[0]).setTag(null);
        this.textView3.setTag(null);
        this.textView2.setTag(null);
        this.textView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll runs last, after every field and the root tag are set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        OutDataModel model;
        String date;
        long dirty;
        String no, name;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setter that runs during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        date = null;
        no = null;
        name = null;
        // With the model null and a dirty bit set, the three strings stay null and are still
        // written to the views.
        model = this.mOutData;
        // Bit 0: model changed, bit 1: full rebind
        if ((dirty & 3) != 0 && model != null) {
            date = model.getCaptureDate();
            no = model.reportID();
            name = model.setPI();
        }

        // Example: after setOutData(null) dirty is 1, and 1 & 3 = 1, so all three views receive
        // null; with dirty 0 nothing is written.
        if ((dirty & 3) != 0) {
            // The pairing does not follow declaration order: textView3 gets the date, textView2
            // the setPI value and textView1 the report ID.
            BindingAdapters.setTextIfChanged(this.textView3, date);
            BindingAdapters.setTextIfChanged(this.textView2, name);
            BindingAdapters.setTextIfChanged(this.textView1, no);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 (value 2) marks a full rebind and is kept apart from the setter's bit 0, so
            // both can be pending: 2 | 1 = 3, which executeBindings's mask catches.
            dirtyFlags = 2;
        }
        // Schedules executeBindings to run later rather than binding now.
        requestRebind();
    }

    @Override
    public final void setOutData(OutDataModel model) {
        // The model is stored before the bit is set, so an executeBindings that sees bit 0 reads the new model.
        this.mOutData = model;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Tells observers of this binding that a property changed, before the rebind is requested.
        notifyChange();
        requestRebind();
    }
}
