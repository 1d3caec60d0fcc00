package app.callbacks;

import android.view.ViewTreeObserver;

import app.databinding.SearchFormBinding;

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>Pre-draw listener of {@link ActionChatListActivity}.</p>
 *
 * <p>Before each draw it sets the height of the spacer view to the height of the form panel
 * divided by {@code divisor}.</p>
 */
public final class ChatListPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ActionChatListActivity activity;
    public final int divisor;

    /**
     * divisor must not be zero, or onPreDraw throws ArithmeticException on the first draw.
     */
    public ChatListPreDrawListener(ActionChatListActivity activity, int divisor) {
        this.activity = activity;
        this.divisor = divisor;
    }

    @Override
    public final boolean onPreDraw() {
        int initialValue = ActionChatListActivity.initialValue;
        ActionChatListActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int height = ((SearchFormBinding) activity.getBinding()).filtersLayout.getHeight();
        ((SearchFormBinding) activity.getBinding()).contentLayout.getLayoutParams().height = height / divisor;
        return true;
    }
}
