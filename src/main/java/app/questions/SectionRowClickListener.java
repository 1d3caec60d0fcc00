/*
 * Click listener for a group row whose kind picks the action. Kind 0 treats rowBinding as a
 * GroupQuestionBinding and asks QuestionBinder's group listener to add a NormalGroup; any other
 * kind treats it as a BaseSectionGroupBinding and asks it to delete a CaptureSectionGroup. Both
 * pass the construction-time position, the question, and the row root's index in the root layout
 * at click time; the delete call also passes the root binding.
 */
package app.questions;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.BaseSectionGroupBinding;
import app.databinding.GroupQuestionBinding;
import app.databinding.LinearRootBinding;
import app.listener.GroupActionListener;
import app.util.AppConstants;

import com.talvatec.data.QuestionModel;

import kotlin.jvm.internal.Intrinsics;

public final class SectionRowClickListener implements View.OnClickListener {
  public final int kind;

  public final LinearRootBinding binding;

  public final ViewDataBinding rowBinding;

  public final int position;

  public final QuestionModel item;

  public SectionRowClickListener(LinearRootBinding binding, ViewDataBinding rowBinding, int position, QuestionModel item, int kind) {
    this.kind = kind;
    this.binding = binding;
    this.rowBinding = rowBinding;
    this.position = position;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    int payloadInt = kind;
    QuestionModel itemObj = item;
    LinearRootBinding mBinding = binding;
    ViewDataBinding bindingRowSectionsBinding = rowBinding;
    int index;
    switch (payloadInt) {
    case 0: {
      // Throws ClassCastException if rowBinding is not a GroupQuestionBinding, so kind 0 must be
      // paired with that type.
      GroupQuestionBinding groupBinding = (GroupQuestionBinding) bindingRowSectionsBinding;
      Intrinsics.checkNotNullParameter(mBinding, "$mBinding");
      Intrinsics.checkNotNullParameter(groupBinding, "$binding");
      Intrinsics.checkNotNullParameter(itemObj, "$item");
      // The index of groupBinding's root among rootLayout's children is taken at click time, so earlier
      // inserts and removals count; it is -1 if it is not a child.
      index = mBinding.rootLayout.indexOfChild(groupBinding.getRoot());
      GroupActionListener groupActionListener = QuestionBinder.kListener;
      if (groupActionListener != null) {
        // When no group listener is registered, nothing is added.
        groupActionListener.addGroup(AppConstants.GroupType.NormalGroup, position, itemObj, index);
      }

      // Throws NullPointerException if secondText is null, but only after the add call has already
      // run.
      Intrinsics.checkNotNullExpressionValue(groupBinding.secondText, "binding.rowTxtAddMore");
      break;
    }
    default: {
      int pos = position;
      // For any kind other than 0, rowBinding must be a BaseSectionGroupBinding, or this cast
      // throws ClassCastException.
      BaseSectionGroupBinding sectionBinding = (BaseSectionGroupBinding) bindingRowSectionsBinding;
      Intrinsics.checkNotNullParameter(mBinding, "$mBinding");
      Intrinsics.checkNotNullParameter(sectionBinding, "$bindingRowSectionsBinding");
      Intrinsics.checkNotNullParameter(itemObj, "$item");
      // As in kind 0, the index is taken at click time and is -1 if the root is no longer a child.
      index = mBinding.rootLayout.indexOfChild(sectionBinding.getRoot());
      GroupActionListener listener = QuestionBinder.kListener;
      if (listener != null) {
        listener.deleteGroup(AppConstants.GroupType.CaptureSectionGroup, pos, itemObj, index, mBinding);
      }

      Intrinsics.checkNotNullExpressionValue(sectionBinding.removeText, "bindingRowSectionsBinding.rowTxtRemove");
      break;
    }
    }
  }
}
