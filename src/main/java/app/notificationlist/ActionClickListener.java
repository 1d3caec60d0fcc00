/*
 * Handles clicks for four kinds of row or dialog, chosen by kind, using three captured objects and
 * a position. Kind 0 toggles a user row's checked state and reports the change to the adapter's
 * listener. Kind 1 closes a dialog and starts the camera screen through the fragment's launcher,
 * with extras taken from the fragment's attach question model. Kind 2 asks the shared group
 * listener in QuestionBinder to delete a normal group, and any other kind asks it to add a Mobi
 * section group.
 */
package app.notificationlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.databinding.GroupQuestionBinding;
import app.databinding.GroupQuestionBinding2;
import app.databinding.LinearRootBinding;
import app.questions.QuestionBinder;
import app.util.AppConstants;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.app.magnitudegoldkotlin.utils.CameraActivity;
import com.talvatec.data.QuestionModel;
import com.talvatec.data.UserModel;

import app.listener.GroupActionListener;

import kotlin.jvm.internal.Intrinsics;

	public final class ActionClickListener implements View.OnClickListener {
		/**
		 * Captured arguments whose real types depend on kind; onClick casts them, so a wrong type
		 * fails only when the view is clicked.
		 */
		public final Object first;
		public final Object second;
		public final Object third;
		public final int position;

		/**
		 * Kind 0 form: the row's model, its view holder and the owning adapter.
		 */
		public ActionClickListener(UserModel first, UserAdapter.UserViewHolder second, UserAdapter third, int position) {
			kind = 0;
			this.first = first;
			this.second = second;
			this.third = third;
			this.position = position;
		}

		/**
		 * Generic form for any kind; here position comes before third, unlike the kind 0
		 * constructor.
		 */
		public ActionClickListener(Object first, Object second, final int position, Object third, int kind) {
			this.kind = kind;
			this.first = first;
			this.second = second;
			this.position = position;
			this.third = third;
		}

		@Override
		public final void onClick(View view) {
			final int n = this.position;
			switch (this.kind) {
				case 0:
					UserModel mModel = (UserModel) this.first;
					UserAdapter.UserViewHolder holder = (UserAdapter.UserViewHolder) this.second;
					Object adapter = this.third;
					// Each check throws on a null capture before the model is touched.
					Intrinsics.checkNotNullParameter(mModel, "$mList");
					Intrinsics.checkNotNullParameter(holder, "$holder");
					Intrinsics.checkNotNullParameter(adapter, "this$0");
					// Flips the model, then copies the new value to the checkbox so both agree.
					// For example, false becomes true and the box is ticked.
					mModel.setChecked(!mModel.isChecked());
					holder.binding.checkBox.setChecked(mModel.isChecked());
					UserAdapter.UserSelectionListener mListener = ((UserAdapter) adapter).listener;
					// The adapter's listener must be set by now; otherwise this throws after the
					// toggle has already happened.
					Intrinsics.checkNotNull(mListener);
					mListener.onItemSelected(mModel, n);
					return;
				case 1:
					Dialog mDialog = (Dialog) this.first;
					Activity mActivity = (Activity) this.second;
					SeenClientFragment seenClientFragment = (SeenClientFragment) this.third;
					Intrinsics.checkNotNullParameter(mDialog, "$dialog");
					Intrinsics.checkNotNullParameter(mActivity, "$mActivity");
					Intrinsics.checkNotNullParameter(seenClientFragment, "this$0");
					mDialog.dismiss();
					Intent cameraIntent = new Intent(mActivity, CameraActivity.class);
					cameraIntent.putExtra(AppConstants.EXTRA_POSITION, n);
					cameraIntent.putExtra(AppConstants.EXTRA_CAMERA_TYPE, seenClientFragment.mCameraType);
					QuestionModel attachQuestionModel = seenClientFragment.mAttachQuestionModel;
					// mAttachQuestionModel is re-read and checked before each of the three extras.
					// If it was never assigned, the click throws after the dialog is already
					// dismissed, and no camera is started.
					if (attachQuestionModel == null) {
						Intrinsics.throwUninitializedPropertyAccessException("mAttachQuestionModel");
						throw null;
					}
					cameraIntent.putExtra(AppConstants.EXTRA_IS_RON_AI, attachQuestionModel.getIsRonAI());
					attachQuestionModel = seenClientFragment.mAttachQuestionModel;
					if (attachQuestionModel == null) {
						Intrinsics.throwUninitializedPropertyAccessException("mAttachQuestionModel");
						throw null;
					}
					cameraIntent.putExtra(AppConstants.EXTRA_IS_OVERLAY_IMAGE, attachQuestionModel.getIsOverlayImage());
					attachQuestionModel = seenClientFragment.mAttachQuestionModel;
					if (attachQuestionModel == null) {
						Intrinsics.throwUninitializedPropertyAccessException("mAttachQuestionModel");
						throw null;
					}
					cameraIntent.putExtra(AppConstants.EXTRA_ORIGINAL_IMAGE_PATH, attachQuestionModel.getOriginalImagePath());
					seenClientFragment.cameraLauncher.launch(cameraIntent);
					return;
				case 2:
					LinearRootBinding mBinding = (LinearRootBinding) this.first;
					GroupQuestionBinding binding = (GroupQuestionBinding) this.second;
					QuestionModel item = (QuestionModel) this.third;
					QuestionBinder questionBinder = QuestionBinder.INSTANCE;
					Intrinsics.checkNotNullParameter(mBinding, "$mBinding");
					Intrinsics.checkNotNullParameter(binding, "$binding");
					Intrinsics.checkNotNullParameter(item, "$item");
					// The row's place among rootLayout's children; indexOfChild gives -1 if the
					// row is not a direct child.
					int index = mBinding.rootLayout.indexOfChild(binding.getRoot());
					GroupActionListener mGroupActionListener = QuestionBinder.kListener;
					// With no group listener registered, the click does nothing beyond the null
					// checks.
					if (mGroupActionListener != null) {
						mGroupActionListener.deleteGroup(AppConstants.GroupType.NormalGroup, n, item, index, mBinding);
					}

					Intrinsics.checkNotNullExpressionValue(binding.thirdText, "binding.rowTxtRemove");
					return;
				// Handles every kind other than 0, 1 and 2.
				default:
					LinearRootBinding mobiRootBinding = (LinearRootBinding) this.first;
					GroupQuestionBinding2 bindingRowSectionsMobiBinding = (GroupQuestionBinding2) this.second;
					QuestionModel mobiItem = (QuestionModel) this.third;
					QuestionBinder mobiQuestionBinder = QuestionBinder.INSTANCE;
					Intrinsics.checkNotNullParameter(mobiRootBinding, "$mBinding");
					Intrinsics.checkNotNullParameter(bindingRowSectionsMobiBinding, "$bindingRowSectionsMobiBinding");
					Intrinsics.checkNotNullParameter(mobiItem, "$item");
					int mobiIndex = mobiRootBinding.rootLayout.indexOfChild(bindingRowSectionsMobiBinding.getRoot());
					GroupActionListener mobiGroupActionListener = QuestionBinder.kListener;
					if (mobiGroupActionListener != null) {
						// Unlike the delete branch, the root binding is not passed on.
						mobiGroupActionListener.addGroup(AppConstants.GroupType.MobiSectionGroup, n, mobiItem, mobiIndex);
					}

					Intrinsics.checkNotNullExpressionValue(bindingRowSectionsMobiBinding.subtitleText, "bindingRowSectionsMobiBinding.rowTxtAddMore");
					return;
			}
		}

		// Selects which of the captured argument sets onClick works with
		public final int kind;
	}
