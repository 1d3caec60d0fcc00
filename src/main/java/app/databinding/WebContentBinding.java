/*
 * Binds a web content layout. It maps the views, passes the WebView, the container layout and an
 * image to WebViewBinding, and tags the root with itself. It has no expressions, so
 * executeBindings only clears the pending flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class WebContentBinding extends WebViewBinding {
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.analytics_txtReturndashboard, 1);
    sViewsWithIds.put(R.id.analytics_webContent, 2);
    sViewsWithIds.put(R.id.nav_view_homeimage, 3);
  }

  public long mDirtyFlags = -1;

  public WebContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the id table fills slots 1 to 3, and slot 0 is the container layout, whose tag
    // is cleared below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private WebContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.webkit.WebView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
    this.containerLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings true until the scheduled executeBindings
        // resets it to 0.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
