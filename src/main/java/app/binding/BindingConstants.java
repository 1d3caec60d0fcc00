package app.binding;

import com.talvatec.mia.R;

/**
 * Keys shared by the binding adapters.
 */
public final class BindingConstants {

    /**
     * View-tag key under which bindTextWatcher keeps the watcher it added.
     */
    public static final int FLAG = R.id.textWatcher;

    private BindingConstants() {
    }
}
