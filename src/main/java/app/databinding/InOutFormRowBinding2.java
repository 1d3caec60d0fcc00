/*
 * Binds one row of an in/out form list to an OutDataModel. The constructor maps 20 slots, hands
 * the views to the superclass, clears the tags of the root and the four text views that receive
 * data, then registers on the root and invalidates. setOutData stores the model and sets dirty bit
 * 0x1, while invalidateAll sets bit 0x2. executeBindings snapshots the flags, and if either bit is
 * set it reads four strings from the model and writes them into four text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

public final class InOutFormRowBinding2 extends OutDataBinding2 {

    
    public  long dirtyFlags = -1L;

    
    public static final SparseIntArray VIEWS_BY_ID;
    static {
          VIEWS_BY_ID = new SparseIntArray();
          VIEWS_BY_ID.put(R.id.rowInOutFormImgBindView, 5);
          VIEWS_BY_ID.put(R.id.rowInOutFormTxtRefNos, 6);
          VIEWS_BY_ID.put(R.id.rowInOutFormImgMore, 7);
          VIEWS_BY_ID.put(R.id.rowInOutFormViewLine, 8);
          VIEWS_BY_ID.put(R.id.rowInOutFormImgGroupIcon, 9);
          VIEWS_BY_ID.put(R.id.rowInOutFormImgINOutForm, 10);
          VIEWS_BY_ID.put(R.id.rowInOutFormImgPosNegIcon, 11);
          VIEWS_BY_ID.put(R.id.rowInOutFormConstLayFailedItems, 12);
          VIEWS_BY_ID.put(R.id.rowInOutFormTxtFailedItems, 13);
          VIEWS_BY_ID.put(R.id.rowInOutTxtFailedItemsCount, 14);
          VIEWS_BY_ID.put(R.id.rowInOutFormImgFlag, 15);
          VIEWS_BY_ID.put(R.id.rowInOutFormRecyclerView, 16);
          VIEWS_BY_ID.put(R.id.rowInOutFormRecyclerviewGroupRepetitive, 17);
          VIEWS_BY_ID.put(R.id.rowInOutFormTxtTransferFrom, 18);
          VIEWS_BY_ID.put(R.id.rowInOutFormTxtTransferTo, 19);
      }

    
    public InOutFormRowBinding2( DataBindingComponent binding,  View root) {
        // Slot 0 is the root, slots 1 to 4 are not in VIEWS_BY_ID and are filled by mapBindings
        // from the layout's binding tags, and slots 5 to 19 are placed by the ID map.
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 20, (ViewDataBinding.IncludedLayouts) null,  VIEWS_BY_ID));
    }

    // Views are mapped once and indexed as in VIEWS_BY_ID
    private InOutFormRowBinding2( DataBindingComponent binding,  View root, Object[] bindings) {
        // Slot 8 is mapped but not passed on. Slots 1 to 4, 14, 18 and 19 become the seven text
        // views, in the superclass's parameter order.
        super(binding, root, (ConstraintLayout) bindings[12], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[11], (RecyclerView) bindings[16], (RecyclerView) bindings[17], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[14]);
  ((ConstraintLayout) bindings[0]).setTag(null);
   // Tags are cleared only on the four text views that executeBindings writes, plus the root.
   this.textOne.setTag(null);
   this.textTwo.setTag(null);
   this.textThree.setTag(null);
   this.textSix.setTag(null);
    root.setTag(R.id.dataBinding, this);
   invalidateAll();
    }




    @Override
    public final void invalidateAll() {
        synchronized(this) {
                     // Bit 0x2 marks everything stale; setOutData uses bit 0x1, and
                     // executeBindings tests both with the mask 0x3.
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step keeps a setOutData arriving
            // mid-pass for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String date = null;
        String refNumber = null;
        String account = null;
        String contactDetails = null;
        OutDataModel outData = this.outData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four strings stay null, and null is still passed for each
                // view below.
                if (outData != null) {
                    // read outData.captureDate
                    date = outData.getCaptureDate();
                    // read outData.reportID()
                    refNumber = outData.reportID();
                    // read outData.setPI()
                    account = outData.setPI();
                    // read outData.contactDetails
                    contactDetails = outData.getContactDetails();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each value goes to a fixed view: the capture date to textOne, setPI() to textTwo,
            // reportID() to textThree and the contact details to textSix.
            BindingAdapters.setTextIfChanged(this.textOne, date);
            BindingAdapters.setTextIfChanged(this.textTwo, account);
            BindingAdapters.setTextIfChanged(this.textThree, refNumber);
            BindingAdapters.setTextIfChanged(this.textSix, contactDetails);
        }
    }

    @Override
    public final void setOutData( OutDataModel Out) {
        this.outData = Out;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers hear of the new model first, then requestRebind schedules executeBindings.
        notifyChange();
        super.requestRebind();
    }


}
