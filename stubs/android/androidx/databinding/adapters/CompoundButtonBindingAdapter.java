// Project-owned replacement of the data-binding adapters (androidx.databinding.adapters): the served 9.0.0
// adapters need the library's generated R and do not fit the replaced runtime. This class provides:
// setChecked(CompoundButton, boolean), which changes the state only when it differs.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
