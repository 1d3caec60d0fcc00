package app.callbacks;

import android.view.View;

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;

/**
 * Focus change listener for the Action Chat list activity.
 *
 * Focus changes are not acted on.
 */
public final class ActionChatFocusListener implements View.OnFocusChangeListener {

    /**
     * Handles focus change events for views.
     *
     * @param it The view whose focus changed
     * @param hasFocus Whether the view has focus
     */
    @Override
    public void onFocusChange(View it, boolean hasFocus) {
        // Only the static field is read. No view or activity state changes on focus.
        int initialValue = ActionChatListActivity.initialValue;
    }
}
