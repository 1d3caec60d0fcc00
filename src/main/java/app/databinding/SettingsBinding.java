/*
 * Binds a settings screen layout to its views: a static table maps each layout view id to a slot
 * in a 64-entry bindings array, the public constructor fills that array from the root view, and
 * the private constructor passes chosen slots to the superclass as typed views. Dirty flags, read
 * and written while synchronized on the instance, track whether a rebind is pending. No variables
 * are bound, so executing the bindings only clears those flags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class SettingsBinding extends ProfileRowsBinding {

    // Layout view ids mapped to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indexes start at 1 because slot 0 holds the root layout, as the private constructor's
        // cast of bindings[0] shows; the highest index, 63, fixes the array length of 64 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.conLaySetting, 1);
        sViewsWithIds.put(com.talvatec.mia.R.id.setting_back_icon, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.common_header_txtHeader, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.scrollList, 4);
        sViewsWithIds.put(com.talvatec.mia.R.id.linLay, 5);
        sViewsWithIds.put(com.talvatec.mia.R.id.conLayImageAndText, 6);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_UserImage, 7);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_txtUser, 8);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_txtUserEmail, 9);
        sViewsWithIds.put(com.talvatec.mia.R.id.conLayOptions, 10);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_txtSync, 11);
        sViewsWithIds.put(com.talvatec.mia.R.id.imgSync, 12);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtSync, 13);
        sViewsWithIds.put(com.talvatec.mia.R.id.menuSyncCount, 14);
        sViewsWithIds.put(com.talvatec.mia.R.id.imgSyncArrow, 15);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_txt_sync_chat, 16);
        sViewsWithIds.put(com.talvatec.mia.R.id.img_sync_chat, 17);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtsynchatmsg, 18);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_clOfflineMode, 19);
        sViewsWithIds.put(com.talvatec.mia.R.id.imgOfflineMode, 20);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtOfflineMode, 21);
        sViewsWithIds.put(com.talvatec.mia.R.id.tbOfflineMode, 22);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_clDownloadContact, 23);
        sViewsWithIds.put(com.talvatec.mia.R.id.imgDownloadContact, 24);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtDownloadContact, 25);
        sViewsWithIds.put(com.talvatec.mia.R.id.ivDownloadContactStatus, 26);
        sViewsWithIds.put(com.talvatec.mia.R.id.tvDownloadContactCount, 27);
        sViewsWithIds.put(com.talvatec.mia.R.id.ivDownloadContactArrow, 28);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_txtNotification, 29);
        sViewsWithIds.put(com.talvatec.mia.R.id.imgNotification, 30);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtNotification, 31);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_txtDefaultContact, 32);
        sViewsWithIds.put(com.talvatec.mia.R.id.imgDefaultContact, 33);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtDefaultContact, 34);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_txtAutoSave, 35);
        sViewsWithIds.put(com.talvatec.mia.R.id.imgAutoSave, 36);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtAutoSave, 37);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_txtClearChat, 38);
        sViewsWithIds.put(com.talvatec.mia.R.id.imgClearChat, 39);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtClearChat, 40);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_linDays, 41);
        sViewsWithIds.put(com.talvatec.mia.R.id.imgLinDays, 42);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtLinDays, 43);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_statusFormate, 44);
        sViewsWithIds.put(com.talvatec.mia.R.id.imgStatusFormate, 45);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtStatusFormate, 46);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_switchAutoSave, 47);
        sViewsWithIds.put(com.talvatec.mia.R.id.conLayOptionsTwo, 48);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_txthowitswork, 49);
        sViewsWithIds.put(com.talvatec.mia.R.id.imgHowitswork, 50);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtHowitswork, 51);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_txtChangepwd, 52);
        sViewsWithIds.put(com.talvatec.mia.R.id.imgChangepwd, 53);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtChangepwd, 54);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_linLanguage, 55);
        sViewsWithIds.put(com.talvatec.mia.R.id.imgAlinLanguage, 56);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtlinLanguage, 57);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_switchLanguage, 58);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_txtLogout, 59);
        sViewsWithIds.put(com.talvatec.mia.R.id.imgLogout, 60);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtLogout, 61);
        sViewsWithIds.put(com.talvatec.mia.R.id.menu_txtReminder, 62);
        // Adding a view after this entry means raising the 64 in the public constructor so that
        // the new index still falls inside the array.
        sViewsWithIds.put(com.talvatec.mia.R.id.settings_txtVersion, 63);
    }
    /**
     * Starts with every bit set, so a pending check before the constructor's invalidateAll already
     * reports work; invalidateAll then narrows the flags to the single bit 0x1.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root, puts each view whose id appears in sViewsWithIds
     * into its indexed slot of a 64-element array, and hands that array to the private
     * constructor.
     */
    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 64, null, sViewsWithIds));
    }
    /**
     * Each cast must match the widget type the layout declares for that id, or a
     * ClassCastException is thrown here; the argument order must follow the superclass
     * constructor's parameters, so slot 26 (ivDownloadContactStatus) fills its first view
     * parameter.
     */
    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.ToggleButton) bindings[47]
            , (android.widget.ToggleButton) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[63]
            , (android.widget.ToggleButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding under the dataBinding id lets a later lookup from the
        // root view find this instance rather than bind the layout again.
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    /**
     * The flag is written inside the lock and requestRebind is called outside it, so the
     * scheduling call never holds this instance's monitor.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, for example 0x1 after invalidateAll or -1 before
     * it, and false only once executeBindings has reset the flags to 0.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no bound variables or expressions, clearing the flags is the whole job;
     * hasPendingBindings then reports false until the next invalidateAll.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
