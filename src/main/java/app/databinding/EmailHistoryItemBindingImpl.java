/*
 * Maps an email history row into eleven slots and copies four string fields of the bound entry
 * into the name, email, delivered-date and read-date labels. setEmailHistory and invalidateAll set
 * bits in mDirtyFlags under the lock and request a rebind. executeBindings swaps the flags for
 * zero and refreshes all four labels when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.EmailHistoryModel;

public final class EmailHistoryItemBindingImpl extends EmailHistoryItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 10 are found by ID. Slots 0 to 4, the root and the four text labels, are
        // found by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.divider, 5);
        sViewsWithIds.put(com.talvatec.mia.R.id.txt_email, 6);
        sViewsWithIds.put(com.talvatec.mia.R.id.txt_delivered_On, 7);
        sViewsWithIds.put(com.talvatec.mia.R.id.txt_read_on, 8);
        sViewsWithIds.put(com.talvatec.mia.R.id.ivreadicon, 9);
        sViewsWithIds.put(com.talvatec.mia.R.id.bView, 10);
    }

    // 0x1: emailHistory changed, 0x2: set by invalidateAll()
    public long mDirtyFlags = -1L;

    public EmailHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Views are mapped once and handed to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private EmailHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: readIcon comes from slot 9, deliveredDate from
        // slot 3 and emailText from slot 2.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
        );
        // Checked but not passed to the base binding.
        View bView = (View) bindings[10];
        View divider = (View) bindings[5];
        AppCompatTextView txtDeliveredOn = (AppCompatTextView) bindings[7];
        AppCompatTextView txtEmail = (AppCompatTextView) bindings[6];
        AppCompatTextView txtReadOn = (AppCompatTextView) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        this.deliveredDate.setTag(null);
        this.emailText.setTag(null);
        this.readDate.setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        // Overwrites the initial -1 with 0x2, so the first pass runs even if setEmailHistory is
        // never called.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter that runs during the pass leaves
        // a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvatec.data.EmailHistoryModel emailHistory = mEmailHistory;
        java.lang.String emailHistoryRDate = null;
        java.lang.String emailHistoryName = null;
        java.lang.String emailHistoryDDate = null;
        java.lang.String emailHistoryEmail = null;

        // Mask 0x3 covers both bits. A fresh row holds 0x2 and holds 0x3 after setEmailHistory, so
        // the four getters run whenever the entry is non-null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (emailHistory != null) {
                    // read emailHistory.rDate
                    emailHistoryRDate = emailHistory.getRDate();
                    // read emailHistory.name
                    emailHistoryName = emailHistory.getName();
                    // read emailHistory.dDate
                    emailHistoryDDate = emailHistory.getDDate();
                    // read emailHistory.email
                    emailHistoryEmail = emailHistory.getEmail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null entry all four strings stay null and each label is given null.
            BindingAdapters.setTextIfChanged(this.nameText, emailHistoryName);
            BindingAdapters.setTextIfChanged(this.deliveredDate, emailHistoryDDate);
            BindingAdapters.setTextIfChanged(this.emailText, emailHistoryEmail);
            BindingAdapters.setTextIfChanged(this.readDate, emailHistoryRDate);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setEmailHistory(EmailHistoryModel EmailHistory) {
        this.mEmailHistory = EmailHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }
}
