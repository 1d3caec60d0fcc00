/*
 * Provides the views of a feedback menu dialog: four text entries, a close image and a header
 * ConstraintLayout. The class is abstract and holds no model, so a subclass such as
 * FeedbackMenuBinding maps layout views into these fields and callers work on the views directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFeedbackMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dialogActivityMenuFeedbackTxtAction;

  @NonNull
  public final AppCompatTextView dialogActivityMenuFeedbackTxtActionEveryOne;

  @NonNull
  public final AppCompatTextView dialogActivityMenuFeedbackTxtForm;

  @NonNull
  public final AppCompatTextView dialogActivityMenuFeedbackTxtResponse;

  @NonNull
  public final AppCompatImageView rowfeedbacklistClose;

  @NonNull
  public final ConstraintLayout shortViewHeader;

  /**
   * Each field is assigned from the parameter of the same name, so a subclass must pass the four
   * texts, the close image and the header in the order declared here.
   */
  public DialogFeedbackMenuBinding(Object _bindingComponent, View _root,
      AppCompatTextView dialogActivityMenuFeedbackTxtAction,
      AppCompatTextView dialogActivityMenuFeedbackTxtActionEveryOne,
      AppCompatTextView dialogActivityMenuFeedbackTxtForm,
      AppCompatTextView dialogActivityMenuFeedbackTxtResponse,
      AppCompatImageView rowfeedbacklistClose, ConstraintLayout shortViewHeader) {
    // 0 because the base class has nothing observable to track.
    super(_bindingComponent, _root, 0);
    this.dialogActivityMenuFeedbackTxtAction = dialogActivityMenuFeedbackTxtAction;
    this.dialogActivityMenuFeedbackTxtActionEveryOne = dialogActivityMenuFeedbackTxtActionEveryOne;
    this.dialogActivityMenuFeedbackTxtForm = dialogActivityMenuFeedbackTxtForm;
    this.dialogActivityMenuFeedbackTxtResponse = dialogActivityMenuFeedbackTxtResponse;
    this.rowfeedbacklistClose = rowfeedbacklistClose;
    this.shortViewHeader = shortViewHeader;
  }
}
