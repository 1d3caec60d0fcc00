/*
 * Abstract data-binding holder for a header of six text views, three titles and three subtitles; a
 * generated subclass finds them and passes them in, and the constructor keeps each in a final
 * field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TopViewFeedbackBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView establishmentSubTv;

  @NonNull
  public final AppCompatTextView contactTv;

  @NonNull
  public final AppCompatTextView captureFormSubTv;

  @NonNull
  public final AppCompatTextView establishmentTv;

  @NonNull
  public final AppCompatTextView contactSubTv;

  @NonNull
  public final AppCompatTextView captureFormTv;

  /**
   * Views are passed positionally in this order, which differs from the field order; titles and
   * subtitles alternate, so a subclass must match it exactly.
   */
  public TopViewFeedbackBinding(Object _bindingComponent, View _root,
      AppCompatTextView establishmentSubTv, AppCompatTextView contactTv,
      AppCompatTextView captureFormSubTv, AppCompatTextView establishmentTv,
      AppCompatTextView contactSubTv, AppCompatTextView captureFormTv) {
    super(0, _root, _bindingComponent);
    this.establishmentSubTv = establishmentSubTv;
    this.contactTv = contactTv;
    this.captureFormSubTv = captureFormSubTv;
    this.establishmentTv = establishmentTv;
    this.contactSubTv = contactSubTv;
    this.captureFormTv = captureFormTv;
  }
}
