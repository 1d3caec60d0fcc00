/*
 * Binds a login screen layout. The constructor maps sixteen slots and passes the button, both edit
 * fields, four text views, the logo image and a background layout to LoginBinding. It then tags
 * the root with this binding and invalidates it. There are no variables, so executeBindings only
 * clears the dirty flag and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvatec.mia.R;

public final class LoginBinding2 extends LoginBinding {
    /**
     * Fifteen ids fill slots 1 to 15. Slot 0 gets no entry and is cast to ScrollView in the
     * constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.mainbg, 1);
        viewIds.put(R.id.logologin, 2);
        viewIds.put(R.id.actloginCentrelay, 3);
        viewIds.put(R.id.login_title, 4);
        viewIds.put(R.id.login_subtitle, 5);
        viewIds.put(R.id.actLoginInputTextLayoutUserName, 6);
        viewIds.put(R.id.loginEditUsername, 7);
        viewIds.put(R.id.actLoginInputTextLayoutPassword, 8);
        viewIds.put(R.id.loginEditPassword, 9);
        viewIds.put(R.id.login_txtTermsConditionLink, 10);
        viewIds.put(R.id.login_txtForgotPass, 11);
        viewIds.put(R.id.viewline, 12);
        viewIds.put(R.id.login_txtContact, 13);
        viewIds.put(R.id.login_btnLogin, 14);
        viewIds.put(R.id.login_txtVersion, 15);
    }

    public LoginBinding2(DataBindingComponent bind, View root) {
        // Sixteen is one more than the highest slot in viewIds, 15.
        this(bind, root, ViewDataBinding.mapBindings(bind, root, 16, null, viewIds));
    }

    // Receives the views mapped from the layout
    private LoginBinding2(DataBindingComponent bind, View root, Object[] views) {
        // Arguments follow LoginBinding's parameter order, not slot order: login button (14),
        // password field (9), username field (7), then text views 13, 11, 10 and 15, image 2 and
        // layout 1.
        super(bind, root,
                (AppCompatButton) views[14],
                (TextInputEditText) views[9],
                (TextInputEditText) views[7],
                (AppCompatTextView) views[13],
                (AppCompatTextView) views[11],
                (AppCompatTextView) views[10],
                (AppCompatTextView) views[15],
                (AppCompatImageView) views[2],
                (ConstraintLayout) views[1]);
        // Views kept only as locals are still cast, so a change in their type in the layout fails
        // here with ClassCastException.
        TextInputLayout passwordLayout = (TextInputLayout) views[8];
        TextInputLayout userNameLayout = (TextInputLayout) views[6];
        ConstraintLayout centreLayout = (ConstraintLayout) views[3];
        AppCompatTextView subtitleText = (AppCompatTextView) views[5];
        AppCompatTextView titleText = (AppCompatTextView) views[4];
        View lineView = (View) views[12];
        ((ScrollView) views[0]).setTag(null);
        // Lets lookups on the root view find this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only one bit is used because there are no variables. executeBindings merely clears it, so hasPendingBindings
            // returns false after the first bind until invalidateAll runs again.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
