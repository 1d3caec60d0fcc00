/*
 * Base binding for a screen with an included common toolbar, a title and a WebView, carrying an
 * ActivityModel that concrete subclasses receive through setModel.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ActivityModel;

public abstract class WebViewBinding2 extends ViewDataBinding {
   public final CommonToolbarBinding toolbarInclude;
   public final AppCompatTextView titleView;
   public final WebView webView;
   /**
    * Mutable model slot, unlike the final view fields, for a setModel implementation to assign.
    */
   public ActivityModel model;

   public WebViewBinding2(Object bindingComponent, View root, CommonToolbarBinding toolbarInclude, AppCompatTextView titleView, WebView webView) {
      super(bindingComponent, root, 1);
      this.toolbarInclude = toolbarInclude;
      this.titleView = titleView;
      this.webView = webView;
   }

   public abstract void setModel(ActivityModel activityModel);
}
