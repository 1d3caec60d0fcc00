/*
 * Declares a user row binding with its container layout, check box, a public user field and an
 * abstract setUser that each subclass must implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.UserModel;

public abstract class UserItemBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public final ConstraintLayout container;
    public UserModel user;

    public UserItemBinding(Object obj, View view, ConstraintLayout constraintLayout, AppCompatCheckBox appCompatCheckBox) {
        super(0, view, obj);
        this.container = constraintLayout;
        this.checkBox = appCompatCheckBox;
    }

    /**
     * Storing the model in user is left to each implementation; this class never writes that
     * field.
     */
    public abstract void setUser(UserModel userModel);
}
