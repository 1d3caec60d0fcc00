/*
 * Runs one deferred UI update on target, chosen by kind, and each kind casts target to its own
 * type, so a mismatched pair throws ClassCastException. Kind 1 collapses a toolbar's expanded
 * action view and kind 2 redraws every row of an attachment adapter. Kinds 3 and 4 tell an
 * activity's list adapter that the last row was inserted. Kind 0 and any other unlisted value fall
 * through the switch and do nothing.
 */
package androidx.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AttachmentAdapter;

import com.app.magnitudegoldkotlin.ui.defaultcontact.AssignToContactSelectActivity;
import com.app.magnitudegoldkotlin.ui.seenclient.MultiSelectionActivity;

import app.assign.contact.AssignContactAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUpdateRunnable implements Runnable {
    /**
     * Selects the switch branch in run. It is fixed at construction, so one instance always
     * performs the same update.
     */
    public final int kind;
    public final Object target;

    public ViewUpdateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                ((Toolbar) target).collapseActionView();
                return;
            case 2:
                final AttachmentAdapter attachmentAdapter = (AttachmentAdapter) target;
                Intrinsics.checkNotNullParameter(attachmentAdapter, "this$0");
                // Rebinds every row rather than a single position, so it covers any mix of
                // additions and removals.
                attachmentAdapter.notifyDataSetChanged();
                return;

            case 3:
                AssignToContactSelectActivity assignToContactSelectActivity = (AssignToContactSelectActivity) target;
                Intrinsics.checkNotNullParameter(assignToContactSelectActivity, "this$0");
                AssignContactAdapter assignContactAdapter = assignToContactSelectActivity.contactAdapter;
                // The adapter field is read at run time, so this check catches a runnable that
                // runs before the activity assigns contactAdapter.
                if (assignContactAdapter != null) {
                    // Passes the last index of filteredList. An empty list yields -1.
                    assignContactAdapter.notifyItemInserted(assignContactAdapter.filteredList.size() - 1);
                    return;
                } else {
                    // Reached when the adapter field is unset. If it returns, throw null raises a
                    // NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("contactAdapter");
                    throw null;
                }
            case 4:
                MultiSelectionActivity multiSelectionActivity = (MultiSelectionActivity) target;
                Intrinsics.checkNotNullParameter(multiSelectionActivity, "this$0");
                RecyclerView.Adapter adapter = multiSelectionActivity.adapterMultiSelect;
                if (adapter != null) {
                    // Reports the last index of options, so the new option is expected to be
                    // appended already when this runs.
                    adapter.notifyItemInserted(multiSelectionActivity.options.size() - 1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterMultiSelect");
                    throw null;
                }

        }
    }
}
