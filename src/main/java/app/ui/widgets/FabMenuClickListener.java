package app.ui.widgets;

import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

public final class FabMenuClickListener implements View.OnClickListener {
    public final FloatingActionsMenu menu;

    public FabMenuClickListener(FloatingActionsMenu floatingActionsMenu) {
        this.menu = floatingActionsMenu;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Toggles the menu. Expanding is done by hand: mark it expanded, enable the child touch
        // delegates, then run the expand animation.
        FloatingActionsMenu floatingActionsMenu = this.menu;
        boolean expanded = floatingActionsMenu.mExpanded;
        if (expanded) {
            floatingActionsMenu.collapse();
            return;
        }
        if (!expanded) {
            floatingActionsMenu.mExpanded = true;
            floatingActionsMenu.mTouchDelegateGroup.enabled = true;
            // A collapse still running is cancelled first, so the two animations never play
            // together.
            floatingActionsMenu.mCollapseAnimation.cancel();
            floatingActionsMenu.mExpandAnimation.start();
        }
    }
}
