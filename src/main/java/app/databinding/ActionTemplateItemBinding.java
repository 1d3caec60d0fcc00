/*
 * Declares a row binding with one text view and a bound action template; a concrete subclass must
 * implement setActionTemplate to store the template and update the view from it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ModelActionTemplate;

public abstract class ActionTemplateItemBinding extends ViewDataBinding {
  public final AppCompatTextView actionName;

  public ModelActionTemplate mActionTemplate;

  public ActionTemplateItemBinding(Object _bindingComponent, View _root,
      AppCompatTextView actionName) {
    super(0, _root, _bindingComponent);
    this.actionName = actionName;
  }

  public abstract void setActionTemplate(ModelActionTemplate actionTemplate);
}
