/*
 * Base binding for an icon with a title and a subtitle inside a ConstraintLayout, with all four
 * views set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding
  extends ViewDataBinding
{
  public static final int DEFAULT_ID = 0;
  public final AppCompatImageView iconView;
  public final ConstraintLayout rootLayout;
  public final AppCompatTextView subtitleText;
  public final AppCompatTextView titleText;
  
  /**
   * The parameter order (layout, icon, title, subtitle) differs from the field order, and title
   * and subtitle share a type, so swapping them would still compile.
   */
  public IconTextBinding(Object bindingComponent, View root, ConstraintLayout layout, AppCompatImageView icon, AppCompatTextView title, AppCompatTextView subtitle)
  {
    super(0, root, bindingComponent);
    rootLayout = layout;
    iconView = icon;
    titleText = title;
    subtitleText = subtitle;
  }
  
}
