/*
 * Touch listener shared by two views, with kind choosing the roles of target and argument. Kind 0
 * starts dragging an ActivityListAdapter row on touch down while the host reports sequence mode,
 * and it returns false so the touch still reaches the row. Any other kind reports a touch release
 * on a Ct17Binding question view to the static Analytics attachment listener, passing the question
 * id, the options FlowLayout and the model, and it consumes every event.
 */
package app.home;

import android.view.MotionEvent;
import android.view.View;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.QuestionModel;

import analytics.Analytics;
import app.databinding.Ct17Binding;
import app.listener.AttachmentActionListener;
import kotlin.jvm.internal.Intrinsics;

public final class ViewTouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ViewTouchListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                ActivityListAdapter activityListAdapter = (ActivityListAdapter) target;
                ActivityListAdapter.ActivityViewHolder activityViewHolder = (ActivityListAdapter.ActivityViewHolder) argument;
                Intrinsics.checkNotNullParameter(activityListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(activityViewHolder, "$contentHolder");
                // Start dragging the row on touch down while reordering is enabled
                if (activityListAdapter.host.getSequenceActive() && motionEvent.getActionMasked() == 0) {
                    // getActionMasked removes the pointer index bits, and 0 is
                    // MotionEvent.ACTION_DOWN, so only the first finger going down starts the
                    // drag. When sequence mode is off, nothing happens.
                    activityListAdapter.dragListener.startDrag(activityViewHolder);
                }
                // Returning false leaves the event unconsumed, so the row's own touch and click
                // handling still runs.
                return false;
            default:
                QuestionModel questionModel = (QuestionModel) target;
                Ct17Binding ct17Binding = (Ct17Binding) argument;
                Intrinsics.checkNotNullParameter(questionModel, "$queModel");
                Intrinsics.checkNotNullParameter(ct17Binding, "$mBinding");
                // 1 is MotionEvent.ACTION_UP, compared against the raw action, so the callback
                // fires once, when the finger lifts.
                if (motionEvent.getAction() == 1) {
                    AttachmentActionListener attachmentActionListener = Analytics.attachmentListener;
                    // With no listener registered, the release is still consumed but has no
                    // effect.
                    if (attachmentActionListener != null) {
                        int questionId = questionModel.getQuestionId();
                        FlowLayout flowLayout = ct17Binding.optionsLayout;
                        Intrinsics.checkNotNullExpressionValue(flowLayout, "mBinding.ct17FlowLayout");
                        attachmentActionListener.onAttachmentClick(questionId, flowLayout, questionModel);
                    }
                }
                // Returning true on every event consumes it, so the view's own onTouchEvent, and
                // any click listener it would trigger, never runs.
                return true;
        }
    }
}
