/*
 * Binds the advance filter screen's views to a Model_AdvanceFilter: two compare-value text fields
 * and five check boxes. The constructor maps 85 view slots from the inflated layout, passes them
 * to AdvanceFilterBinding and schedules a first pass through invalidateAll. setFilter and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings takes and clears those bits, then copies the filter's values into the views.
 * Text typed into the two fields goes back into the filter through the two InverseBindingListener
 * fields, which executeBindings attaches only on a full pass; the check boxes are only written
 * from the filter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import app.binding.BindingAdapters;
import app.binding.CompoundButtonBinding;

import com.talvatec.data.Model_AdvanceFilter;
import com.talvatec.mia.R;

public final class ActivityNewAdvanceFilterBinding extends AdvanceFilterBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 8 to 84 are found
     * by id. Slots 0 to 7 are not listed here, and the constructor clears their tags. The highest
     * slot, 84, has to stay below the 85 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filterHeaderView, 8);
        sViewsWithIds.put(R.id.commonHeaderResetBtn, 9);
        sViewsWithIds.put(R.id.commonHeaderTitle, 10);
        sViewsWithIds.put(R.id.commonHeaderCancelIv, 11);
        sViewsWithIds.put(R.id.headerDividerView1, 12);
        sViewsWithIds.put(R.id.filterScrollView, 13);
        sViewsWithIds.put(R.id.filterHeaderCard, 14);
        sViewsWithIds.put(R.id.advanceFilterRadioGroupStatus, 15);
        sViewsWithIds.put(R.id.advanceFilteRadioPositive, 16);
        sViewsWithIds.put(R.id.advanceFilteRadioNeutral, 17);
        sViewsWithIds.put(R.id.advanceFilteRadioNegative, 18);
        sViewsWithIds.put(R.id.filterEstablishment, 19);
        sViewsWithIds.put(R.id.filterEstablishmentConstraintLayout, 20);
        sViewsWithIds.put(R.id.filterEstablishmentTitle, 21);
        sViewsWithIds.put(R.id.filterEstablishmentSelectedvalue, 22);
        sViewsWithIds.put(R.id.filterEstablishmentUser, 23);
        sViewsWithIds.put(R.id.filterEstablishmentUserConstraintLayout, 24);
        sViewsWithIds.put(R.id.filterEstablishmentUserTitle, 25);
        sViewsWithIds.put(R.id.filterEstablishmentUserSelectValue, 26);
        sViewsWithIds.put(R.id.filterEstablishmentUserStatus, 27);
        sViewsWithIds.put(R.id.filterEstablishmentUserConstraintLayoutStatus, 28);
        sViewsWithIds.put(R.id.filterEstablishmentUserTitleStatus, 29);
        sViewsWithIds.put(R.id.filterEstablishmentUserSelectValueStatus, 30);
        sViewsWithIds.put(R.id.piLayout, 31);
        sViewsWithIds.put(R.id.piLabel, 32);
        sViewsWithIds.put(R.id.switch_notification, 33);
        sViewsWithIds.put(R.id.constraintLayout5, 34);
        sViewsWithIds.put(R.id.filterPiCompareSpin, 35);
        sViewsWithIds.put(R.id.dateTimeView, 36);
        sViewsWithIds.put(R.id.dateTimeLabel, 37);
        sViewsWithIds.put(R.id.dateLayout, 38);
        sViewsWithIds.put(R.id.tvFromDate, 39);
        sViewsWithIds.put(R.id.tvFromDateValue, 40);
        sViewsWithIds.put(R.id.timeLayout, 41);
        sViewsWithIds.put(R.id.tvEndDate, 42);
        sViewsWithIds.put(R.id.tvEndDateValue, 43);
        sViewsWithIds.put(R.id.formStatusView, 44);
        sViewsWithIds.put(R.id.formStatusConsLay, 45);
        sViewsWithIds.put(R.id.formStatusHeaderView, 46);
        sViewsWithIds.put(R.id.advanceSearchHeaderForm, 47);
        sViewsWithIds.put(R.id.advanceFormExpanding, 48);
        sViewsWithIds.put(R.id.formDisplayLayout, 49);
        sViewsWithIds.put(R.id.formStatusLayout, 50);
        sViewsWithIds.put(R.id.statusTitle, 51);
        sViewsWithIds.put(R.id.formStatusSelection, 52);
        sViewsWithIds.put(R.id.advanceSearchStatusAllBtn, 53);
        sViewsWithIds.put(R.id.advanceSearchStatusResolvedBtn, 54);
        sViewsWithIds.put(R.id.advanceStatusUnresolvedBtn, 55);
        sViewsWithIds.put(R.id.dividerView1, 56);
        sViewsWithIds.put(R.id.advanceFormReadUnread, 57);
        sViewsWithIds.put(R.id.readUnreadTitle, 58);
        sViewsWithIds.put(R.id.advanceFilteRadioGroupReadUnread, 59);
        sViewsWithIds.put(R.id.readUnreadAllBtn, 60);
        sViewsWithIds.put(R.id.readUnreadReadBtn, 61);
        sViewsWithIds.put(R.id.readUnreadUnreadBtn, 62);
        sViewsWithIds.put(R.id.dividerView2, 63);
        sViewsWithIds.put(R.id.fromQuestionView, 64);
        sViewsWithIds.put(R.id.fromQuestionTitle, 65);
        sViewsWithIds.put(R.id.formQuestion, 66);
        sViewsWithIds.put(R.id.dividerView3, 67);
        sViewsWithIds.put(R.id.dividerView4, 68);
        sViewsWithIds.put(R.id.dividerView5, 69);
        sViewsWithIds.put(R.id.dividerView6, 70);
        sViewsWithIds.put(R.id.dividerView7, 71);
        sViewsWithIds.put(R.id.formChatView, 72);
        sViewsWithIds.put(R.id.advancesearch_lnrChat, 73);
        sViewsWithIds.put(R.id.formChatHeaderView, 74);
        sViewsWithIds.put(R.id.headerChatTv, 75);
        sViewsWithIds.put(R.id.advancesearch_chatexpandimg, 76);
        sViewsWithIds.put(R.id.advancesearch_chatlnr, 77);
        sViewsWithIds.put(R.id.fromChatView, 78);
        sViewsWithIds.put(R.id.fromChatTitle, 79);
        sViewsWithIds.put(R.id.formChatSelection, 80);
        sViewsWithIds.put(R.id.dividerView8, 81);
        sViewsWithIds.put(R.id.advancesearch_chkBtnIsUnreadChat, 82);
        sViewsWithIds.put(R.id.dividerView9, 83);
        sViewsWithIds.put(R.id.advancesearch_btnApply, 84);
    }
    /**
     * Writes the minimum field's current text into the bound filter as compare value 1, and runs
     * from the text watcher that executeBindings attaches to minPriceInput. It reads mFilter when
     * it is called, so after setFilter it updates the new model. With no filter set, the typed
     * text stays in the view but is not stored anywhere.
     */
    public final InverseBindingListener compareValue1Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of filter.getCompareValue1()
            //         is filter.setCompareValue1((String) callbackArg_0)
            String callbackArg_0 = BindingAdapters.getTextValue(minPriceInput);
            boolean filterJavaLangObjectNull = false;
            // mFilter is copied once into a local so that the null test and the setter use the
            // same reference.
            Model_AdvanceFilter filter = mFilter;

            filterJavaLangObjectNull = (filter) != (null);
            if (filterJavaLangObjectNull) {
                filter.setCompareValue1(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Counterpart of compareValue1Listener for the maximum field; it stores that field's text as
     * compare value 2 when a filter is set.
     */
    public final InverseBindingListener compareValue2Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of filter.getCompareValue2()
            //         is filter.setCompareValue2((String) callbackArg_0)
            String callbackArg_0 = BindingAdapters.getTextValue(maxPriceInput);
            Model_AdvanceFilter filter = mFilter;
            boolean filterJavaLangObjectNull = false;

            filterJavaLangObjectNull = (filter) != (null);
            if (filterJavaLangObjectNull) {
                filter.setCompareValue2(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Bit 1 means setFilter was called, and bit 2 means a full invalidation that also attaches the
     * text watchers. The field starts at -1L with every bit set, but the constructor's
     * invalidateAll replaces that with 2 before any pass runs.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps the inflated root into an 85-slot array, using sViewsWithIds for id lookups and no
     * included layouts, then hands the array to the private constructor.
     */
    public ActivityNewAdvanceFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 85, null, sViewsWithIds));
    }

    private ActivityNewAdvanceFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to AdvanceFilterBinding strictly by slot and in the order of that constructor's
        // parameters: 1 and 2 are the min and max fields, 3 to 7 the check boxes, and slots from 8
        // on come from sViewsWithIds. Each cast throws ClassCastException if the layout puts a
        // different view type at that slot.
        super(bindingComponent, root, (RadioGroup) bindings[59], (AppCompatRadioButton) bindings[18],
                (AppCompatRadioButton) bindings[17], (AppCompatRadioButton) bindings[16], (RadioGroup) bindings[15], (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[48], (AppCompatRadioButton) bindings[53], (AppCompatRadioButton) bindings[54],
                (AppCompatRadioButton) bindings[55], (AppCompatButton) bindings[84], (AppCompatImageView) bindings[76], (ConstraintLayout) bindings[77],
                (AppCompatCheckBox) bindings[82], (AppCompatImageView) bindings[11], (AppCompatButton) bindings[9],
                (ConstraintLayout) bindings[20], (AppCompatTextView) bindings[22],
                (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[28],
                (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[30],
                (AppCompatTextView) bindings[25], (AppCompatSpinner) bindings[35], (AppCompatEditText) bindings[1], (AppCompatEditText) bindings[2], (ConstraintLayout) bindings[74],
                (AppCompatTextView) bindings[80], (ConstraintLayout) bindings[49], (AppCompatTextView) bindings[66], (ConstraintLayout) bindings[46], (RadioGroup) bindings[52],
                (ConstraintLayout) bindings[78], (ConstraintLayout) bindings[64], (AppCompatCheckBox) bindings[7], (AppCompatCheckBox) bindings[3], (AppCompatCheckBox) bindings[4], (AppCompatCheckBox) bindings[5], (AppCompatCheckBox) bindings[6],
                (AppCompatRadioButton) bindings[60], (AppCompatRadioButton) bindings[61], (AppCompatRadioButton) bindings[62], (SwitchCompat) bindings[33], (AppCompatEditText) bindings[40],
                (AppCompatEditText) bindings[43]);
        // Casting these slots as well checks each view's type while the binding is built, so a
        // layout whose view at one of these slots changed type fails here at once.
        ConstraintLayout advanceFormReadUnread = (ConstraintLayout) bindings[57];
        AppCompatTextView advanceSearchHeaderForm = (AppCompatTextView) bindings[47];
        ConstraintLayout advancesearchLnrChat = (ConstraintLayout) bindings[73];
        AppCompatTextView commonHeaderTitle = (AppCompatTextView) bindings[10];
        ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[34];
        ConstraintLayout dateLayout = (ConstraintLayout) bindings[38];
        AppCompatTextView dateTimeLabel = (AppCompatTextView) bindings[37];
        CardView dateTimeView = (CardView) bindings[36];
        View dividerView1 = (View) bindings[56];
        View dividerView2 = (View) bindings[63];
        View dividerView3 = (View) bindings[67];
        View dividerView4 = (View) bindings[68];
        View dividerView5 = (View) bindings[69];
        View dividerView6 = (View) bindings[70];
        View dividerView7 = (View) bindings[71];
        View dividerView8 = (View) bindings[81];
        View dividerView9 = (View) bindings[83];
        CardView filterEstablishment = (CardView) bindings[19];
        AppCompatTextView filterEstablishmentTitle = (AppCompatTextView) bindings[21];
        CardView filterEstablishmentUser = (CardView) bindings[23];
        CardView filterEstablishmentUserStatus = (CardView) bindings[27];
        AppCompatTextView filterEstablishmentUserTitleStatus = (AppCompatTextView) bindings[29];
        CardView filterHeaderCard = (CardView) bindings[14];
        ConstraintLayout filterHeaderView = (ConstraintLayout) bindings[8];
        AppCompatEditText minPriceInput = (AppCompatEditText) bindings[1];
        AppCompatEditText maxPriceInput = (AppCompatEditText) bindings[2];
        NestedScrollView filterScrollView = (NestedScrollView) bindings[13];
        CardView formChatView = (CardView) bindings[72];
        ConstraintLayout formStatusConsLay = (ConstraintLayout) bindings[45];
        ConstraintLayout formStatusLayout = (ConstraintLayout) bindings[50];
        CardView formStatusView = (CardView) bindings[44];
        AppCompatTextView fromChatTitle = (AppCompatTextView) bindings[79];
        AppCompatTextView fromQuestionTitle = (AppCompatTextView) bindings[65];
        AppCompatTextView headerChatTv = (AppCompatTextView) bindings[75];
        View headerDividerView1 = (View) bindings[12];
        AppCompatCheckBox checkBoxOne = (AppCompatCheckBox) bindings[7];
        AppCompatCheckBox checkBoxTwo = (AppCompatCheckBox) bindings[3];
        AppCompatCheckBox checkBoxThree = (AppCompatCheckBox) bindings[4];
        AppCompatCheckBox checkBoxFour = (AppCompatCheckBox) bindings[5];
        AppCompatCheckBox checkBoxFive = (AppCompatCheckBox) bindings[6];
        AppCompatTextView piLabel = (AppCompatTextView) bindings[32];
        CardView piLayout = (CardView) bindings[31];
        AppCompatTextView readUnreadTitle = (AppCompatTextView) bindings[58];
        AppCompatTextView statusTitle = (AppCompatTextView) bindings[51];
        ConstraintLayout timeLayout = (ConstraintLayout) bindings[41];
        AppCompatTextView tvEndDate = (AppCompatTextView) bindings[42];
        AppCompatTextView tvFromDate = (AppCompatTextView) bindings[39];
        // These are the slots not listed in sViewsWithIds, so mapBindings found them by their view
        // tags; those tags are reset to null once mapping is done.
        this.layoutTypeA.setTag(null);
        this.minPriceInput.setTag(null);
        this.maxPriceInput.setTag(null);
        this.checkBoxOne.setTag(null);
        this.checkBoxTwo.setTag(null);
        this.checkBoxThree.setTag(null);
        this.checkBoxFour.setTag(null);
        this.checkBoxFive.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so that the binding can later be
        // looked up from the root view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass with bit 2 set, which both fills the views from the filter and
        // attaches the two text watchers.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock guards mDirtyFlags, which setFilter and the binding pass both update. Assigning
        // 2 drops any pending bit 1, which does no harm because the 0x3 mask in executeBindings
        // reacts to either bit.
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero value, whether it came from setFilter or from invalidateAll, counts as a
        // pending pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setFilter(Model_AdvanceFilter Filter) {
        // The field is written before the flag, so the pass that the flag triggers sees the new
        // model. A null argument is accepted, and the next pass then shows null text and unchecked
        // boxes.
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // notifyChange informs observers of this binding, and requestRebind schedules
        // executeBindings instead of running it at once.
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Reading and clearing the bits in one locked step means that a setFilter call made while
        // this pass runs sets a fresh bit and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when no filter is set: null text in both fields and every
        // box unchecked.
        boolean filterIsTransfer = false;
        boolean filterIsFlag = false;
        String filterCompareValue1 = null;
        String filterCompareValue2 = null;
        boolean filterIsResend = false;
        boolean filterIsRecursion = false;
        boolean filterIsresponse = false;
        Model_AdvanceFilter filter = mFilter;

        // Mask 0x3 matches bit 1 from setFilter and bit 2 from invalidateAll, so either one
        // rereads all seven filter values. For example, after setFilter alone the flags are 1, 1 &
        // 3 is 1, and the views refresh.
        if ((dirtyFlags & 0x3L) != 0) {
                if (filter != null) {
                    // read filter.isTransfer
                    filterIsTransfer = filter.getIsTransfer();
                    // read filter.isFlag
                    filterIsFlag = filter.getIsFlag();
                    // read filter.compareValue1
                    filterCompareValue1 = filter.getCompareValue1();
                    // read filter.compareValue2
                    filterCompareValue2 = filter.getCompareValue2();
                    // read filter.isResend
                    filterIsResend = filter.getIsResend();
                    // read filter.isRecursion
                    filterIsRecursion = filter.getIsRecursion();
                    // read filter.isresponse
                    filterIsresponse = filter.getIsresponse();
                }
        }
        // Boxes one to five take isFlag, isresponse, isRecursion, isResend and isTransfer in that
        // order. Check states go only from the filter to the views, since no listener in this
        // class writes them back.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setTextIfChanged(this.maxPriceInput, filterCompareValue2);
            BindingAdapters.setTextIfChanged(this.minPriceInput, filterCompareValue1);
            CompoundButtonBinding.setCheckedIfChanged(this.checkBoxOne, filterIsFlag);
            CompoundButtonBinding.setCheckedIfChanged(this.checkBoxTwo, filterIsresponse);
            CompoundButtonBinding.setCheckedIfChanged(this.checkBoxThree, filterIsRecursion);
            CompoundButtonBinding.setCheckedIfChanged(this.checkBoxFour, filterIsResend);
            CompoundButtonBinding.setCheckedIfChanged(this.checkBoxFive, filterIsTransfer);
        }
        // Only a full invalidation, bit 2, attaches the watchers, and on that pass it happens
        // after the texts above are set. When the flags are 1 from setFilter, 1 & 2 is 0, so
        // bindTextWatcher is not called again and the same two listener objects stay in use.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.bindTextWatcher(this.maxPriceInput, compareValue2Listener);
            BindingAdapters.bindTextWatcher(this.minPriceInput, compareValue1Listener);
        }
    }
}
