/*
 * Base binding for a feedback-detail contact-info row: labelled name, email, phone and address
 * views plus a title, an icon and a note, each set once in the constructor. Two static factories
 * inflate R.layout.row_feedbackdetail_contactinfo: inflateFrom for RecyclerView rows with the
 * default component, and inflate for any parent with a caller-chosen attach flag and no component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public abstract class ContactInfoRowBinding
  extends ViewDataBinding
{
  public final AppCompatImageView icon;
  public final ConstraintLayout contactCard;
  public final LinearLayout contactList;
  public final AppCompatTextView titleText;
  public final ConstraintLayout emailLayout;
  public final ConstraintLayout phoneLayout;
  public final AppCompatTextView emailLabel;
  public final AppCompatTextView emailValue;
  public final AppCompatTextView phoneLabel;
  public final AppCompatTextView phoneValue;
  public final AppCompatTextView addressLabel;
  public final AppCompatTextView addressValue;
  public final AppCompatTextView nameLabel;
  public final AppCompatTextView nameValue;
  public final AppCompatTextView noteText;
  
  /**
   * Ten of the parameters are AppCompatTextView, so swapped arguments still compile; only the
   * caller's argument order ties each label and value to its field.
   */
  public ContactInfoRowBinding(Object bindingComponent, View root, AppCompatImageView iconView, ConstraintLayout cardLayout, LinearLayout listLayout, AppCompatTextView title, ConstraintLayout emailRow, ConstraintLayout phoneRow, AppCompatTextView emailLabelView, AppCompatTextView emailValueView, AppCompatTextView phoneLabelView, AppCompatTextView phoneValueView, AppCompatTextView addressLabelView, AppCompatTextView addressValueView, AppCompatTextView nameLabelView, AppCompatTextView nameValueView, AppCompatTextView note)
  {
    // The count is 0 because no included binding is held.
    super(0, root, bindingComponent);
    icon = iconView;
    contactCard = cardLayout;
    contactList = listLayout;
    titleText = title;
    emailLayout = emailRow;
    phoneLayout = phoneRow;
    emailLabel = emailLabelView;
    emailValue = emailValueView;
    phoneLabel = phoneLabelView;
    phoneValue = phoneValueView;
    addressLabel = addressLabelView;
    addressValue = addressValueView;
    nameLabel = nameLabelView;
    nameValue = nameValueView;
    noteText = note;
  }
  
  public static ContactInfoRowBinding inflateFrom(LayoutInflater inflater, RecyclerView parent)
  {
    // Always passes false for attaching, because RecyclerView adds item views itself and rejects a
    // holder view that is already attached to a parent.
    return (ContactInfoRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_feedbackdetail_contactinfo, parent, false, DataBindingUtil.getDefaultComponent());
  }

    public static ContactInfoRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // Passes null as the binding component, unlike inflateFrom, which uses the DataBindingUtil
        // default.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_feedbackdetail_contactinfo, parent,
                attachToParent, null);
    }
}
