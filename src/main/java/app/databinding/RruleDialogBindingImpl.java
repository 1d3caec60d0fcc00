/*
 * Binds a dialog layout whose only bound part is an included header layout. The start-date,
 * end-date and time rows, a radio group of six choices and the submit button are mapped by ID but
 * kept in no field. With no variables of its own, each pass just clears mDirtyFlags and runs the
 * header binding, and invalidation and pending checks cover the header too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RruleDialogBindingImpl extends ContentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: 0 is the root layout, 1 the header binding included inside it, and 2 to
        // 18 the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(
            0, new String[] {"common_dialog_header"},
                new int[] {1},
                new int[] {com.talvatec.mia.R.layout.common_dialog_header});
        // None of these ID-located views has a bound expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleLayStartdate, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleTxtstartdate, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleValuestartdate, 4);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleLayEnddate, 5);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleTxtEnddate, 6);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleValueEnddate, 7);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleLayTime, 8);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleTxtTime, 9);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleValueTime, 10);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleRadiogroup, 11);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleRdoEveryDay, 12);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleRdoEveryWeek, 13);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleRdoEveryMonth, 14);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleRdoEvery3month, 15);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleRdoEvery6month, 16);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleRdoEveryYear, 17);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogRruleBtnSubmit, 18);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces that with 0x2, the only
     * non-zero value this class assigns.
     */
    public long mDirtyFlags = -1L;

    public RruleDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Views are mapped once and handed to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private RruleDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (HeaderBinding) bindings[1]
        );
        // Checked but not passed to the base binding.
        AppCompatButton dialogRruleBtnSubmit = (AppCompatButton) bindings[18];
        ConstraintLayout dialogRruleLayEnddate = (ConstraintLayout) bindings[5];
        ConstraintLayout dialogRruleLayStartdate = (ConstraintLayout) bindings[2];
        ConstraintLayout dialogRruleLayTime = (ConstraintLayout) bindings[8];
        RadioGroup dialogRruleRadiogroup = (RadioGroup) bindings[11];
        AppCompatRadioButton dialogRruleRdoEvery3month = (AppCompatRadioButton) bindings[15];
        AppCompatRadioButton dialogRruleRdoEvery6month = (AppCompatRadioButton) bindings[16];
        AppCompatRadioButton dialogRruleRdoEveryDay = (AppCompatRadioButton) bindings[12];
        AppCompatRadioButton dialogRruleRdoEveryMonth = (AppCompatRadioButton) bindings[14];
        AppCompatRadioButton dialogRruleRdoEveryWeek = (AppCompatRadioButton) bindings[13];
        AppCompatRadioButton dialogRruleRdoEveryYear = (AppCompatRadioButton) bindings[17];
        AppCompatTextView dialogRruleTxtEnddate = (AppCompatTextView) bindings[6];
        AppCompatTextView dialogRruleTxtTime = (AppCompatTextView) bindings[9];
        AppCompatTextView dialogRruleTxtstartdate = (AppCompatTextView) bindings[3];
        AppCompatTextView dialogRruleValueEnddate = (AppCompatTextView) bindings[7];
        AppCompatTextView dialogRruleValueTime = (AppCompatTextView) bindings[10];
        AppCompatTextView dialogRruleValuestartdate = (AppCompatTextView) bindings[4];
        // row is read back after the base constructor has run, and when non-null it is linked to
        // this binding so its rebind requests go through this one.
        ViewDataBinding containedBinding = this.row;
        if (containedBinding != null) {
            containedBinding.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the library look this binding up from its root view.
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        // invalidateAll calls row.invalidateAll(), so row must be non-null at this point.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are cleared without being read, since no bound value depends on any bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn(row) runs on every pass, whatever this binding's flags are.
        executeBindingsOn(row);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts here too, so a clean dialog with a dirty header still
        // reports true.
        if (row.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing changes nothing here, since 0x2 is the only bit in use.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the header as well makes the next pass rebind its views too.
        row.invalidateAll();
        requestRebind();
    }
}
