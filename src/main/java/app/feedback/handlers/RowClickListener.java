/*
 * Row click handler for two adapters, picked by type. Type 0 casts the adapter to
 * AdvanceFilterAdapter and reports the row position to its removeListener. Any other value casts
 * it to ContactInfoAdapter and passes that adapter's question at the position to its listener.
 */
package app.feedback.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.QuestionModel;

import app.questions.ContactInfoAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RowClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;

    /**
     * Arguments are (adapter, position, type). The adapter's class must match the type, or the
     * cast in onClick throws ClassCastException.
     */
    public RowClickListener(RecyclerView.Adapter adapter, int i, int i2) {
        this.type = i2;
        this.adapter = adapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.type;
        // The position is fixed at construction and used as given on click, even if the list has
        // changed since.
        int i2 = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (i) {
            case 0:
                AdvanceFilterAdapter this$0 = (AdvanceFilterAdapter) adapter;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.removeListener.onRemove(i2);
                return;
            default:
                ContactInfoAdapter this$02 = (ContactInfoAdapter) adapter;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                ContactInfoAdapter.OnQuestionClickListener onQuestionClickListener = this$02.listener;
                // A ContactInfoAdapter with no listener set throws here, before the question is
                // looked up.
                Intrinsics.checkNotNull(onQuestionClickListener);
                QuestionModel mSeenContactInfoInput = (QuestionModel) this$02.questions.get(i2);
                Intrinsics.checkNotNullExpressionValue(mSeenContactInfoInput, "mSeenContactInfoList[position]");
                onQuestionClickListener.onQuestionClick(mSeenContactInfoInput);
                return;
        }
    }
}
