package s0;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text binding used by the binding classes: sets the text of the view only when it changed.
 */
public final class d {

    public static void c(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
