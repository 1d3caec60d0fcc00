/*
 * Declares the views of an email history row (a read icon plus name, email, delivered-date and
 * read-date labels) and the bound history entry. A concrete subclass must implement
 * setEmailHistory.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.EmailHistoryModel;

public abstract class EmailHistoryItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final AppCompatTextView readIcon;

  public final AppCompatTextView nameText;

  public final AppCompatTextView deliveredDate;

  public final AppCompatTextView emailText;

  public final AppCompatTextView readDate;

  /**
   * Holds the last entry given to setEmailHistory and may be null; in that case the implementation
   * below sets all four text labels to null.
   */
  public EmailHistoryModel mEmailHistory;

  public EmailHistoryItemBinding(Object _bindingComponent, View _root,
      AppCompatTextView readIcon, AppCompatTextView nameText, AppCompatTextView deliveredDate,
      AppCompatTextView emailText, AppCompatTextView readDate) {
    super(0, _root, _bindingComponent);
    this.readIcon = readIcon;
    this.nameText = nameText;
    this.deliveredDate = deliveredDate;
    this.emailText = emailText;
    this.readDate = readDate;
  }

  public abstract void setEmailHistory(EmailHistoryModel emailHistory);
}
