package app.binding;

import android.widget.CompoundButton;

public final class CompoundButtonBinding {
    /**
     * Changes the checked state of the {@link CompoundButton} only when it differs.
     *
     * @param compoundButton the view to set value to
     * @param checked the value to set
     */
    public static void setCheckedIfChanged(
            CompoundButton compoundButton, boolean checked) {
        // Comparing first keeps a value echoed back by two-way binding from firing another checked
        // change.
        if (compoundButton.isChecked() != checked) {
            compoundButton.setChecked(checked);
        }
    }
}
