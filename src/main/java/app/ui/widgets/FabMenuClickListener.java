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
        // Toggles the menu. Expanding marks it expanded, enables the child touch delegates and runs
        // the expand animation (cancelling a collapse still running).
        FloatingActionsMenu floatingActionsMenu = this.menu;
        boolean expanded = floatingActionsMenu.isExpanded();
        if (expanded) {
            floatingActionsMenu.collapse();
            return;
        }
        if (!expanded) {
            floatingActionsMenu.expand();
        }
    }
}
