/*
 * Adapts Android's TextWatcher to data binding by forwarding each text change to an
 * InverseBindingListener, so the bound value can be read back from the view; the before and after
 * callbacks do nothing.
 */
package app.binding;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.InverseBindingListener;

public final class TextWatcherAdapter implements TextWatcher {
    public final InverseBindingListener listener;

    /**
     * Instance of {@link TextWatcherAdapter}.
     * @param listener listener attached
     */
    public TextWatcherAdapter(InverseBindingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null listener makes text changes a no-op instead of throwing.
        if (listener != null) {
            listener.onChange();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Intentionally blank
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Intentionally blank
    }
}
