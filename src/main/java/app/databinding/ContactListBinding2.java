/*
 * Binds a contact-list screen: a linear layout holding a toolbar, a header text and a frame. The
 * static block maps the toolbar, header and frame ids to slots 1 to 3 so mapBindings can place
 * them, while slot 0 holds the outer layout. There are no variables, so executeBindings only
 * clears the single flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ContactListBinding2 extends ToolbarTextBinding {
    /**
     * Created in its initializer, which runs before the static block below fills it, since static
     * initializers run in textual order.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    // runtime
    public long dirtyFlags = -1L;

    public ContactListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the outer layout, 1 the toolbar, 2 the header text, 3 the frame.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    // the views are mapped once and then handed to the superclass
    private ContactListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (Toolbar) bindings[1],
                (AppCompatTextView) bindings[2]
        );
        FrameLayout contactFrame = (FrameLayout) bindings[3];
        LinearLayout contactFrmLayout = (LinearLayout) bindings[0];
        // The outer layout's tag was only needed to find it during mapping and is cleared here.
        contactFrmLayout.setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();

    }

    static {
        VIEWS_WITH_IDS.put(com.talvatec.mia.R.id.contactlistnew_toolbar, 1);
        VIEWS_WITH_IDS.put(com.talvatec.mia.R.id.contactlistnew_txtHeader, 2);
        VIEWS_WITH_IDS.put(com.talvatec.mia.R.id.contact_frame, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }


    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing is bound; it keeps hasPendingBindings true until
            // the next pass clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
