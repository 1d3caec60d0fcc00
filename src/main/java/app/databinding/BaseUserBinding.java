/*
 * Abstract binding base for a row with a checkbox and a UserResult. getUser returns mUser, which
 * stays null until a subclass's setUser assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.UserResult;

public abstract class BaseUserBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    protected UserResult mUser;

    public BaseUserBinding(final Object o, final View view, final AppCompatCheckBox checkBox) {
        super(0, view, o);
        this.checkBox = checkBox;
    }

    public UserResult getUser() {
        return mUser;
    }

    public abstract void setUser(final UserResult user);
}
