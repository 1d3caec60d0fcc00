/*
 * Exposes the web view, container layout and image view of one layout as final fields; the
 * superclass receives the root and binding component with a local field count of zero, so no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  public final WebView webView;

  public final ConstraintLayout containerLayout;

  public final AppCompatImageView imageView;

  public WebViewBinding(Object _bindingComponent, View _root,
      WebView webView, ConstraintLayout containerLayout, AppCompatImageView imageView) {
    super(0, _root, _bindingComponent);
    this.webView = webView;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
  }
}
