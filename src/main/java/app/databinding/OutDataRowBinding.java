/*
 * Binds one list row to an OutDataModel. The constructor maps twenty-two slots from the inflated
 * row, hands them to the parent class and marks everything dirty. setOutData stores the model and
 * sets bit 0. The executeBindings pass then reads four values from the model (captureDate,
 * reportID(), capturedBy and setPI()) into four text views. The reads happen only when a flag bit
 * is set, and a null model sends null to all four views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

public final class OutDataRowBinding extends OutDataBinding{
/**
 * Slots 5 to 21 are found by view ID. Slots 0 to 4 have no entry here and are filled by
 * mapBindings without one.
 */
public static final SparseIntArray VIEW_IDS = new SparseIntArray();

static {
    VIEW_IDS.put(R.id.rowInOutFormConstraintLayoutTopView, 5);
    VIEW_IDS.put(R.id.rowInOutFormImgStatusIcon, 6);
    VIEW_IDS.put(R.id.rowInOutFormTxtStatusDateTime, 7);
    VIEW_IDS.put(R.id.rowInOutFormImgMobiLink, 8);
    VIEW_IDS.put(R.id.rowInOutFormImgResolveUnResolve, 9);
    VIEW_IDS.put(R.id.rowInOutFormImgMore, 10);
    VIEW_IDS.put(R.id.rowInOutFormConstraintLayoutTopViewSecond, 11);
    VIEW_IDS.put(R.id.rowInOutFormViewLine, 12);
    VIEW_IDS.put(R.id.rowInOutFormImgGroupIcon, 13);
    VIEW_IDS.put(R.id.rowInOutFormImgINOutForm, 14);
    VIEW_IDS.put(R.id.rowInOutFormImgPosNegIcon, 15);
    VIEW_IDS.put(R.id.rowInOutFormImgFlag, 16);
    VIEW_IDS.put(R.id.rowInOutFormImgArrowDownUp, 17);
    VIEW_IDS.put(R.id.rowInOutFormRecyclerView, 18);
    VIEW_IDS.put(R.id.rowInOutFormRecyclerviewGroupRepetitive, 19);
    VIEW_IDS.put(R.id.rowInOutFormTxtTransferFrom, 20);
    VIEW_IDS.put(R.id.rowInOutFormTxtTransferTo, 21);
}

    // bit 0: model changed, bit 1: everything invalidated
    public long dirtyFlags = -1L;

    public OutDataRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 22 is one more than the highest slot, 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, VIEW_IDS));
    }

    private OutDataRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order. For example, slot
        // 17 (the arrow image) comes first and slot 4 comes last.
        super(bindingComponent, root,
              (AppCompatImageView) bindings[17],
              (AppCompatImageView) bindings[16],
              (AppCompatImageView) bindings[8],
              (AppCompatImageView) bindings[10],
              (AppCompatImageView) bindings[15],
              (AppCompatImageView) bindings[9],
              (AppCompatImageView) bindings[6],
              (RecyclerView) bindings[18],
              (AppCompatTextView) bindings[3],
              (AppCompatTextView) bindings[2],
              (AppCompatTextView) bindings[1],
              (AppCompatTextView) bindings[7],
              (AppCompatTextView) bindings[20],
              (AppCompatTextView) bindings[21],
              (AppCompatTextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Tags are cleared on the root and on the four text views that executeBindings writes; the
        // views found by ID keep theirs.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.actionText.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Ends with bit 1 set, so the first executeBindings pass fills every bound view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void setOutData(@Nullable OutDataModel outData) {
        // The model reference is stored before the flag is set and the pass is requested, so that
        // pass reads the new model.
        this.mOutData = outData;
        synchronized (this) {
            // OR keeps a pending invalidate. Before the first pass 0x2 becomes 0x3, and after it 0
            // becomes 0x1; either value passes the 0x3 test.
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setOutData call during the pass
            // marks a new bit and schedules a fresh pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String outDataCaptureDate = null;
        String outDataPISetPI = null;
        String outDataForm = null;
        String outDataCapturedBy = null;

        OutDataModel outData = this.mOutData;

        // Both conditions must hold. With no flag set, the four reads are skipped; with a null
        // model, the four locals stay null.
        if ((dirtyFlags & 0x3L) != 0 && outData != null) {

                // read outData.captureDate
                outDataCaptureDate = outData.getCaptureDate();
                // read outData.reportID()
                outDataForm = outData.reportID();
                // read outData.capturedBy
                outDataCapturedBy = outData.getCapturedBy();
                // read outData.setPI()
                outDataPISetPI = outData.setPI();
        }
        // This test repeats the flag check without the null check, so a null model still sends
        // null to each view. For example, setOutData(null) after the first pass sets the flags to
        // 0x1: the read block is skipped, and each setTextIfChanged call receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setTextIfChanged(this.titleText, outDataCaptureDate);
            BindingAdapters.setTextIfChanged(this.subtitleText, outDataPISetPI);
            BindingAdapters.setTextIfChanged(this.valueText, outDataForm);
            BindingAdapters.setTextIfChanged(this.actionText, outDataCapturedBy);
        }
    }
}
