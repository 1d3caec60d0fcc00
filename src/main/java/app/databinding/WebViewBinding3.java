/*
 * Binds an ActivityModel to a web view screen: the activity name goes into a title text view,
 * while a common toolbar include, held in slot 2 of the 4-entry array from mapBindings, runs as a
 * nested binding. setModel ORs in bit 0x02 and invalidateAll sets 0x04. Each pass takes the mask
 * under the lock, updates the title only when one of those bits is present, and then executes the
 * toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.ActivityModel;
import com.talvatec.mia.R;

public final class WebViewBinding3 extends WebViewBinding2 {

    public static final IncludedLayouts includeBindings =
            new IncludedLayouts(4);

    static {
        String[] layouts = new String[]{"common_toolbar"};
        // The common_toolbar include occupies slot 2, which the constructor casts to CommonToolbarBinding.
        includeBindings.setIncludes(0, layouts, new int[]{2}, new int[]{R.layout.common_toolbar});
    }

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Only the web view is found by id. The title in slot 1 is a bound view whose tag the
        // constructor clears.
        viewIds.put(R.id.webview, 3);
    }

    public long dirtyFlags = -1L;

    public WebViewBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includeBindings, viewIds));
    }

    private WebViewBinding3(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (CommonToolbarBinding) objects[2],
                (AppCompatTextView) objects[1],
                (WebView) objects[3]);
        if (this.toolbarInclude != null) {
            this.toolbarInclude.mContainingBinding = (this);
        }
        this.titleView.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ActivityModel model = this.model;
        String dataVal1 = null;

        // Example: after setModel the mask is 0x02, and 0x02 & 0x06 is non-zero, so the title is
        // refreshed. A null model leaves dataVal1 null, and the title's text is set to null.
        long dataFlag0 = dirtyFlags & 0x06L;
        if ((dataFlag0 != 0) && (model != null)
        ) {
            dataVal1 = model.getActivityName();
        }

        if ((dataFlag0 != 0)
        ) {
            BindingAdapters.setTextIfChanged(this.titleView, dataVal1);
        }

        // Runs after the title update on every pass, so pending toolbar changes are applied even
        // when this binding's own mask was zero.
        executeBindingsOn(this.toolbarInclude);

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return (this.toolbarInclude.hasPendingBindings());

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x04L;
        }

        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setModel(ActivityModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x02L;
        }
        notifyChange();
        requestRebind();
    }

}
