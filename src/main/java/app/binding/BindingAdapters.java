package app.binding;

import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.InverseBindingListener;

import com.talvatec.mia.R;

public final class BindingAdapters {


    /**
     * Returns the text of the edit text.
     * @param view edit text view to get value from
     * @return string value of the edit text
     */
    public static String getTextValue(AppCompatEditText view) {
        return view.getText().toString();
    }

    /**
     * Hooks up the change listener for the edit text view, replacing the previous one.
     *
     * @param view  : view on which the listener is to be added
     * @param listener listener notified on text changes, or null to remove it
     */
    public static void bindTextWatcher(AppCompatEditText view, final InverseBindingListener listener) {
        TextWatcher newValue = null;
        if (listener != null) {
            newValue = new TextWatcherAdapter(listener);
        }
        int listenerKey = BindingConstants.FLAG;
        // The view tag holds the watcher added here. Swapping the tag before removing the old
        // watcher keeps at most one adapter watcher attached across repeated binds.
        final Object oldValue = view.getTag(R.id.textWatcher);
        view.setTag(R.id.textWatcher, newValue);
        if (oldValue != null) {
            view.removeTextChangedListener((TextWatcher) oldValue);
        }
        if (newValue != null) {
            view.addTextChangedListener(newValue);
        }
    }

    /**
     * Sets the top compound drawable of the radio button.
     *
     * @param view : view on which the drawable is to be set
     * @param topDrawable : drawable to show on top
     */
    public static void setTopDrawable(AppCompatRadioButton view, Drawable topDrawable) {
        if (topDrawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set to
            // the intrinsic size first.
            topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(),
                    topDrawable.getIntrinsicHeight());
        }
        // The array order is left, top, right, bottom. Only the top slot is replaced, and the
        // other three are kept.
        Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawables(drawables[0], topDrawable, drawables[2], drawables[3]);

    }

    /**
     * Sets text to the specified {@link TextView}.
     * If already set, new value will not be applied.
     *
     * @param view returns view on which the text is to be set
     * @param text returns the string value
     */
    public static void setTextIfChanged(TextView view, String text) {
        final CharSequence oldValue = view.getText();

        // The same object, or null against empty text, counts as unchanged, so the view is not
        // reset.
        if (text == oldValue || (text == null && oldValue.length() == 0)) {
            return;
        }
        // Matching content is skipped so that text watchers and the cursor position are not
        // disturbed by an identical value.
        if ((text instanceof String) && (text).equals(oldValue.toString())) {
            return;
        }
        view.setText(text);
    }

    public interface ValueListener {
        void onValue();
    }

    public interface ChangeListener {
        void onChanged();
    }

    public interface ActionListener {
        void onAction();
    }


}
