/*
 * Implements a checked-change listener whose callback does nothing, for toggles that need no
 * reaction.
 */
package app.question;

import android.widget.CompoundButton;

public final class EmptyCheckListener implements CompoundButton.OnCheckedChangeListener {

    // Check changes are ignored.
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {}
}
