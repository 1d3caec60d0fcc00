/*
 * Forwards a click on a list row to a control inside that row. The type given at construction
 * picks both the holder class to cast to and the control that receives performClick.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feedback.handlers.FeedbackListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class HolderClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.ViewHolder holder;

    public HolderClickListener(RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        RecyclerView.ViewHolder viewHolder = this.holder;
        switch (i) {
            // Type 0 passes the click to the row's check box; every other type passes it to the
            // feedback row's collapse button.
            case 0:
                // The holder must be an EstablishmentUserAdapter.RowHolder, or the cast below
                // throws ClassCastException.
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                ((EstablishmentUserAdapter.RowHolder) viewHolder).binding.checkBox.performClick();
                return;
            default:
                // Any type other than 0 ends here, so the holder must be a FeedbackRowViewHolder
                // or the cast throws.
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                ((FeedbackListAdapter.FeedbackRowViewHolder) viewHolder).getFeedBackListBinding().closeButton.performClick();
                return;
        }
    }
}
