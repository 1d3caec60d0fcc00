/*
 * Handles clicks for three row kinds picked by kind, casting three captured objects and a
 * position. Kind 0 toggles an activity row and reports it to the adapter's listener; when
 * multiSelect is on, it first clears the adapter's previous selection. Kind 1 opens a
 * notification: it stops with an alert when offline, forwards the click to the row checkbox when
 * that is visible, and shows an access alert when the activity is not found. Otherwise it marks
 * the item read and either opens its detail or runs the read action. Kind 2 asks QuestionBinder's
 * group listener to add a capture section group.
 */
package app.notificationlist;

import android.view.View;

import androidx.activity.ActivityStore;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseSectionGroupBinding;
import app.databinding.LinearRootBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.SearchListBinding3;
import app.questions.QuestionBinder;
import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity;
import com.talvatec.data.ActivityModel;
import com.talvatec.data.NotificationResponseModel;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

import app.listener.GroupActionListener;

import kotlin.jvm.internal.Intrinsics;

	public final class ClickHandler implements View.OnClickListener {
		// Selects which of the captured argument sets onClick works with
		public final int kind;
		/**
		 * Captured arguments cast per kind in onClick; a wrong type fails only on click.
		 */
		public final Object first;
		public final Object second;
		public final Object third;
		public final int position;

		/**
		 * Kind 0: adapter, clicked position, row model and its view holder.
		 */
		public ClickHandler(ActivityAdapter first, int position, ActivityModel second, ActivityAdapter.ActivityViewHolder third) {
			kind = 0;
			this.first = first;
			this.position = position;
			this.second = second;
			this.third = third;
		}

		@Override
		public final void onClick(View view) {
			int i = this.kind;
			final int n = this.position;
			Object thirdArg = this.third;
			Object secondArg = this.second;
			Object firstArg = this.first;
			switch (i) {
				case 0:
					ActivityAdapter activityAdapter = (ActivityAdapter) firstArg;
					ActivityModel mList = (ActivityModel) secondArg;
					ActivityAdapter.ActivityViewHolder holder = (ActivityAdapter.ActivityViewHolder) thirdArg;
					Intrinsics.checkNotNullParameter(activityAdapter, "this$0");
					Intrinsics.checkNotNullParameter(mList, "$mList");
					Intrinsics.checkNotNullParameter(holder, "$holder");
					// With multiSelect on, the old selection is unchecked and redrawn before this
					// row becomes the selected one; a negative selectedPosition skips the
					// clearing.
					if (activityAdapter.multiSelect) {
						int mSelectedPosition = activityAdapter.selectedPosition;
						if (mSelectedPosition >= 0) {
							activityAdapter.items.get(mSelectedPosition).setChecked(false);
							activityAdapter.notifyItemChanged(activityAdapter.selectedPosition);
						}

						activityAdapter.selectedPosition = n;
					}

					// The toggle runs in both modes, after any clearing, and the checkbox mirrors
					// the model's new value.
					mList.setChecked(!mList.isChecked());
					holder.binding.activityItemCheckbox.setChecked(mList.isChecked());
					ActivityAdapter.ActivitySelectionListener mListener = activityAdapter.listener;
					// Throws if the adapter has no listener, after the model has already changed.
					Intrinsics.checkNotNull(mListener);
					mListener.onItemSelected(n, mList);
					return;
				case 1:
					NotificationAdapter notificationAdapter = (NotificationAdapter) firstArg;
					RecyclerView.ViewHolder holder_ = (RecyclerView.ViewHolder) secondArg;
					NotificationResponseModel listModel = (NotificationResponseModel) thirdArg;
					Intrinsics.checkNotNullParameter(notificationAdapter, "this$0");
					Intrinsics.checkNotNullParameter(holder_, "$holder");
					Intrinsics.checkNotNullParameter(listModel, "$listModel");
					AppUtils utils = AppUtils.INSTANCE;
					NotificationListActivity mActivity = notificationAdapter.activity;
					// When offline, shows an alert and stops, leaving the read flag unchanged.
					if (!AppUtils.isNetworkAvailable(mActivity)) {
						String mTitle = mActivity.getResources().getString(R.string.app_name);
						Intrinsics.checkNotNullExpressionValue(mTitle, "mActivity.resources\n    \u2026String(R.string.app_name)");
						String mSubTitle = mActivity.getResources().getString(R.string.msg_internet_unavailable_msg);
						Intrinsics.checkNotNullExpressionValue(mSubTitle, "mActivity.resources.getS\u2026internet_unavailable_msg)");
						AppUtils.showAlertDialog(AppConstants.ALERT_DIALOG_TYPE, mActivity, null, mTitle, mSubTitle, false);
						return;
					}

					// The holder must be a NotificationViewHolder, or this cast throws.
					NotificationItemBinding rowBinding = ((NotificationAdapter.NotificationViewHolder) holder_).binding;
					// Visibility 0 is View.VISIBLE: while selection checkboxes are shown, the
					// click toggles the checkbox instead of opening the item.
					if (rowBinding.selectCheckBox.getVisibility() == 0) {
						rowBinding.selectCheckBox.performClick();
						return;
					}

					Integer activityId = listModel.getActivityId();
					// A notification without an activity id throws here.
					Intrinsics.checkNotNull(activityId);
					// A null lookup result leads to the access-rights alert in the else branch.
					if (androidx.activity.FormQuestionLoader.getActivityById(activityId) != null) {
						if (listModel.getIsRead()) {
							// An already-read item opens with the adapter's entry at the clicked
							// position rather than the captured model.
							Object obj = notificationAdapter.notifications.get(n);
							Intrinsics.checkNotNullExpressionValue(obj, "mModel[position]");
							mActivity.openNotificationDetail(n, (NotificationResponseModel) obj);
							return;
						}

						// The item is marked read and redrawn before the branch below, so the chat
						// count that follows never includes it.
						listModel.setIsRead(true);
						notificationAdapter.notifyDataSetChanged();
						String actionType = AppConstants.ACTION_TYPE_READ;
						mActivity.getClass();
						Intrinsics.checkNotNullParameter(actionType, "actionTypeRead");
						if (Intrinsics.areEqual(listModel.getNotificationType(), "Chat")) {
							// Worked example: getTotalRecord gives 5 and two other unread chat
							// items share the report id, so the count drops to 3. That number is
							// then shown after the filter name in the toolbar title.
							int chatCount = listModel.getTotalRecord();
							listModel.setIsRead(true);
							NotificationAdapter adapter = mActivity.adapterNotification;
							if (adapter == null) {
								Intrinsics.throwUninitializedPropertyAccessException("adapterNotification");
								throw null;
							}

							for (NotificationResponseModel item : adapter.notifications) {
								if (item.getReportId() == listModel.getReportId() && kotlin.text.StringsKt.equals(item.getNotificationType(), "Chat", false) && !item.getIsRead()) {
									item.setIsRead(true);
									chatCount -= 1;
								}
							}

							RecyclerView.Adapter adapter2 = mActivity.adapterNotification;
							if (adapter2 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("adapterNotification");
								throw null;
							}

							adapter2.notifyDataSetChanged();
							((SearchListBinding3) mActivity.getBinding()).toolbar.title.setText(mActivity.getMNotificationFilter() + " " + chatCount);
							mActivity.openNotificationDetail(n, listModel);
						} else {
							// Other notification types go through performNotificationAction with
							// the read action type.
							mActivity.performNotificationAction(listModel, actionType, true, n);
						}
					} else {
						String mTitle = mActivity.getResources().getString(R.string.app_name);
						Intrinsics.checkNotNullExpressionValue(mTitle, "mActivity.resources\n    \u2026String(R.string.app_name)");
						String mSubTitle = mActivity.getResources().getString(R.string.notification_access_rights);
						Intrinsics.checkNotNullExpressionValue(mSubTitle, "mActivity.resources.getS\u2026tification_access_rights)");
						AppUtils.showAlertDialog(AppConstants.ALERT_DIALOG_TYPE, mActivity, null, mTitle, mSubTitle, false);
					}

					return;
				default:
					// Covers any kind other than 0 and 1, which in practice is the kind 2
					// constructor.
					LinearRootBinding mBinding = (LinearRootBinding) firstArg;
					BaseSectionGroupBinding bindingRowSectionsBinding = (BaseSectionGroupBinding) secondArg;
					QuestionModel item = (QuestionModel) thirdArg;
					QuestionBinder questionBinder = QuestionBinder.INSTANCE;
					Intrinsics.checkNotNullParameter(mBinding, "$mBinding");
					Intrinsics.checkNotNullParameter(bindingRowSectionsBinding, "$bindingRowSectionsBinding");
					Intrinsics.checkNotNullParameter(item, "$item");
					// The section row's index among rootLayout's children, or -1 if it is not a
					// direct child.
					int index = mBinding.rootLayout.indexOfChild(bindingRowSectionsBinding.getRoot());
					GroupActionListener mGroupActionListener = QuestionBinder.kListener;
					if (mGroupActionListener != null) {
						mGroupActionListener.addGroup(AppConstants.GroupType.CaptureSectionGroup, n, item, index);
					}

					Intrinsics.checkNotNullExpressionValue(bindingRowSectionsBinding.addMoreText, "bindingRowSectionsBinding.rowTxtAddMore");
					return;
			}
		}

		/**
		 * Kind 1: notification adapter, row holder, notification and position.
		 */
		public ClickHandler(NotificationAdapter first, RecyclerView.ViewHolder second, NotificationResponseModel third, int position) {
			kind = 1;
			this.first = first;
			this.second = second;
			this.third = third;
			this.position = position;
		}

		/**
		 * Kind 2: root layout binding, the section row binding, position and question; here
		 * position comes before third.
		 */
		public ClickHandler(LinearRootBinding first, BaseSectionGroupBinding second, int position, QuestionModel third) {
			kind = 2;
			this.first = first;
			this.second = second;
			this.position = position;
			this.third = third;
		}
	}
