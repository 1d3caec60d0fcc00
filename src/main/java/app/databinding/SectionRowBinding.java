/*
 * Declares the views of a section row (a count text, a name text and piText inside a root
 * ConstraintLayout) and a bindable Section slot. SectionFeedbackRowBinding fills the views and
 * implements setSection, and the static inflate method creates row_feedback_section typed as this
 * class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.Section;

public abstract class SectionRowBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @Bindable
  public Section mItem;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView piText;

  /**
   * Parameters arrive as count, root, name, piText, while fields are assigned by name, so subclass
   * arguments must follow this order.
   */
  public SectionRowBinding(Object _bindingComponent, View _root,
      AppCompatTextView countText, ConstraintLayout rootLayout, AppCompatTextView nameText,
      AppCompatTextView piText) {
    super(_bindingComponent, _root, 0);
    this.countText = countText;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
    this.piText = piText;
  }

  public abstract void setSection(@Nullable Section section);

    public static SectionRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // The result is cast to this type, so row_feedback_section must map to a subclass of
        // SectionRowBinding.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_feedback_section, parent,
                attachToParent, null);
    }
}
