/*
 * Click listener for a group row. On click it checks its captured bindings and question, finds the
 * row root's current index in the root layout, and asks the group listener held by QuestionBinder,
 * if one is set, to delete a MobiSectionGroup. It passes the construction-time position, the
 * question, that index and the root binding.
 */
package app.questions;

import android.view.View;

import app.databinding.GroupQuestionBinding2;
import app.databinding.LinearRootBinding;
import app.listener.GroupActionListener;
import app.util.AppConstants;

import com.talvatec.data.QuestionModel;

import kotlin.jvm.internal.Intrinsics;

public final class MobiSectionRemoveListener implements View.OnClickListener {
  public final LinearRootBinding binding;

  public final GroupQuestionBinding2 rowBinding;

  public final int position;

  public final QuestionModel item;

  public MobiSectionRemoveListener(LinearRootBinding binding, GroupQuestionBinding2 rowBinding, int position, QuestionModel item) {
    this.binding = binding;
    this.rowBinding = rowBinding;
    this.position = position;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    int pos = position;
    LinearRootBinding mBinding = binding;
      Intrinsics.checkNotNullParameter(mBinding, "$mBinding");
      GroupQuestionBinding2 bindingRowSectionsMobiBinding = rowBinding;
      Intrinsics.checkNotNullParameter(bindingRowSectionsMobiBinding, "$bindingRowSectionsMobiBinding");
      QuestionModel itemz = item;
      Intrinsics.checkNotNullParameter(itemz, "$item");
      // Index of rowBinding's root in rootLayout at click time, or -1 if it is no longer a child;
      // position stays the value from construction.
      int index = mBinding.rootLayout.indexOfChild(bindingRowSectionsMobiBinding.getRoot());
      // kListener is read from the static field at click time, so a listener set or cleared after
      // construction is honoured; with no listener set, the click deletes nothing.
      GroupActionListener kListener = QuestionBinder.kListener;
      if (kListener != null) {
        kListener.deleteGroup(AppConstants.GroupType.MobiSectionGroup, pos, itemz, index, mBinding);
      }

      // Throws NullPointerException if the row's count text is null, but only after the delete
      // call has already run.
      Intrinsics.checkNotNullExpressionValue(bindingRowSectionsMobiBinding.countText, "bindingRowSectionsMobiBinding.rowTxtRemove");
  }
}
