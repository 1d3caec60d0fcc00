/*
 * Concrete binding that finds forty-two views of one layout by id, passes twenty of them plus the
 * root to its superclass constructor, and tracks a single dirty flag. The public constructor asks
 * mapBindings for a 43-slot array filled from the id table. The private constructor casts chosen
 * slots to widget types in the order the superclass expects. It then clears the root's tag, tags
 * the view with this binding and requests a rebind. executeBindings writes no view values and only
 * clears the flag, so widget state is left to code that reads the fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FilterFormBinding extends ContactBinding {

    /**
     * Maps each layout id to a slot from 1 to 42. Slot 0 is left for the root.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewsWithIds = ids;
        ids.put(com.talvatec.mia.R.id.filterHeaderView, 1);
        ids.put(com.talvatec.mia.R.id.commonHeaderResetBtn, 2);
        ids.put(com.talvatec.mia.R.id.commonHeaderTitle, 3);
        ids.put(com.talvatec.mia.R.id.commonHeaderCancelIv, 4);
        ids.put(com.talvatec.mia.R.id.headerDividerView1, 5);
        ids.put(com.talvatec.mia.R.id.filterScrollView, 6);
        ids.put(com.talvatec.mia.R.id.redUnreadTitleLayout, 7);
        ids.put(com.talvatec.mia.R.id.redUnreadTitle, 8);
        ids.put(com.talvatec.mia.R.id.redUnreadRg, 9);
        ids.put(com.talvatec.mia.R.id.redUnreadAll, 10);
        ids.put(com.talvatec.mia.R.id.redUnreadRead, 11);
        ids.put(com.talvatec.mia.R.id.redUnreadUnread, 12);
        ids.put(com.talvatec.mia.R.id.formTypeLayout, 13);
        ids.put(com.talvatec.mia.R.id.formTypeTitle, 14);
        ids.put(com.talvatec.mia.R.id.formTypeRg1, 15);
        ids.put(com.talvatec.mia.R.id.formType_All, 16);
        ids.put(com.talvatec.mia.R.id.formType_In, 17);
        ids.put(com.talvatec.mia.R.id.formType_Out, 18);
        ids.put(com.talvatec.mia.R.id.formType_chat, 19);
        ids.put(com.talvatec.mia.R.id.selActivityLayout, 20);
        ids.put(com.talvatec.mia.R.id.activityTitle, 21);
        ids.put(com.talvatec.mia.R.id.selectedActivity, 22);
        ids.put(com.talvatec.mia.R.id.userLayout, 23);
        ids.put(com.talvatec.mia.R.id.userTitle, 24);
        ids.put(com.talvatec.mia.R.id.selectedUsers, 25);
        ids.put(com.talvatec.mia.R.id.dateTimeView, 26);
        ids.put(com.talvatec.mia.R.id.dateTimeLabel, 27);
        ids.put(com.talvatec.mia.R.id.dateLayout, 28);
        ids.put(com.talvatec.mia.R.id.tvFromDate, 29);
        ids.put(com.talvatec.mia.R.id.tvFromDateValue, 30);
        ids.put(com.talvatec.mia.R.id.timeLayout, 31);
        ids.put(com.talvatec.mia.R.id.tvEndDate, 32);
        ids.put(com.talvatec.mia.R.id.tvEndDateValue, 33);
        ids.put(com.talvatec.mia.R.id.statusLayout, 34);
        ids.put(com.talvatec.mia.R.id.statusTitle, 35);
        ids.put(com.talvatec.mia.R.id.statusRg, 36);
        ids.put(com.talvatec.mia.R.id.status_All, 37);
        ids.put(com.talvatec.mia.R.id.status_Resolved, 38);
        ids.put(com.talvatec.mia.R.id.status_Unresolved, 39);
        ids.put(com.talvatec.mia.R.id.flagCheckBox, 40);
        ids.put(com.talvatec.mia.R.id.bottomApplyView, 41);
        ids.put(com.talvatec.mia.R.id.advancesearch_btnApply, 42);
    }

    public FilterFormBinding(DataBindingComponent dataBindingComponent, View view) {
        // 43 is the highest table slot, 42, plus one, because the array is zero-based.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 43, null, viewsWithIds));
    }

    private FilterFormBinding(DataBindingComponent dataBindingComponent, View view,
            Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order; for example, the
        // form-type entries go as 16, 19, 17, 18. Each cast throws ClassCastException if the view
        // at that slot has another type. Twenty-two mapped slots are not passed on and are not
        // kept.
        super(dataBindingComponent, view, (ConstraintLayout) bindings[0],
                (AppCompatButton) bindings[42],
                (AppCompatImageView) bindings[4],
                (AppCompatButton) bindings[2],
                (AppCompatCheckBox) bindings[40],
                (AppCompatCheckBox) bindings[16],
                (AppCompatCheckBox) bindings[19],
                (AppCompatCheckBox) bindings[17],
                (AppCompatCheckBox) bindings[18],
                (AppCompatRadioButton) bindings[10],
                (AppCompatRadioButton) bindings[11],
                (AppCompatRadioButton) bindings[12],
                (CardView) bindings[20],
                (AppCompatTextView) bindings[22],
                (AppCompatTextView) bindings[25],
                (AppCompatRadioButton) bindings[37],
                (AppCompatRadioButton) bindings[38],
                (AppCompatRadioButton) bindings[39],
                (AppCompatTextView) bindings[33],
                (AppCompatTextView) bindings[30],
                (CardView) bindings[23]);
        // invalidateAll overwrites this at the end of the constructor, so the binding starts with
        // the flag at 1 and reports pending bindings.
        this.dirtyFlags = -1;
        this.layoutRoot.setTag(null);
        // The keyed tag lets library lookups such as DataBindingUtil.getBinding return this
        // binding from the root view.
        view.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
