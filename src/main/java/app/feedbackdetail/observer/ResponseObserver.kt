package app.feedbackdetail.observer

import androidx.lifecycle.Observer
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.login.ContactUsActivity
import com.app.magnitudegoldkotlin.ui.setting.changepassword.ChangePasswordActivity
import com.app.magnitudegoldkotlin.ui.setting.lastdays.LastDayActivity
import common.ActivityUpdateHelper
import com.talvatec.data.MainModel
import com.talvatec.mia.R

/**
 * Routes one LiveData answer to the screen that asked for it. `kind` picks the branch and `target`
 * must be that branch's screen, or the cast throws ClassCastException.
 * 6: ContactUsActivity, the answer of addContactUs. 8: ChangePasswordActivity, the answer of
 * changePassword. 9: LastDayActivity, the answer of setActivityLastDays. 0: ActionChatListActivity, the
 * answer of resoveUnresolve. 5: FeedbackDetailFragment, the answer of getReportDetails.
 */
class ResponseObserver(val kind: Int, val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // ActionChatListActivity, the answer of resoveUnresolve: the loader closes, and
                // unless the server sent a message the list is fetched again.
                val activity = target as com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
                val model = value as MainModel?
                ActivityUpdateHelper.instance.dismiss(activity)
                if (model == null) return
                if (!AppUtils.showServerMessage(activity, model.status, model.errorCode, model.errorText)) {
                    activity.getActionChatList(true, false)
                }
            }

            6 -> {
                val activity = target as ContactUsActivity
                val model = value as MainModel?
                LoadingDialogManager.getInstance()?.dismiss(activity)
                if (model == null) return
                // A failure shows its text and the form stays open. Otherwise the server's text is
                // shown with the screen as listener, so its OK closes the contact-us screen.
                if (!AppUtils.showServerMessage(activity, model.status, model.errorCode, model.errorText)) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_DIALOG_TYPE, activity, activity,
                        activity.resources.getString(R.string.app_name), model.errorText, false
                    )
                }
            }

            8 -> {
                val activity = target as ChangePasswordActivity
                val model = value as MainModel?
                LoadingDialogManager.getInstance()?.dismiss(activity)
                if (model == null) return
                // A failure shows its text and the user may try again. On success the server's
                // text is shown in the change dialog, whose OK logs the user out (LogoutClickListener).
                if (!AppUtils.showServerMessage(activity, model.status, model.errorCode, model.errorText)) {
                    activity.showMessageDialog(activity, model.errorText, !model.status.equals("Success", true))
                }
            }

            9 -> {
                val activity = target as LastDayActivity
                val model = value as MainModel?
                ActivityUpdateHelper.instance.dismiss(activity)
                if (model == null) return
                // The values are already saved locally; the server's text is shown either way and
                // the screen stays open.
                if (!AppUtils.showServerMessage(activity, model.status, model.errorCode, model.errorText)) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_DIALOG_TYPE, activity, null,
                        activity.resources.getString(R.string.app_name), model.errorText, false
                    )
                }
            }

            5 -> {
                // FeedbackDetailFragment, the answer of getReportDetails: the loader closes; the
                // header shows the establishment and the contact's mobile and e-mail, the contact
                // info list the contact's details, then the captured form with its answers (out),
                // the forms received in answer (in) and the last action of its chat.
                val fragment = target as app.feedbackdetail.FeedbackDetailFragment
                val model = value as MainModel?
                LoadingDialogManager.getInstance()?.dismiss(fragment.activity)
                if (model == null || fragment.activity == null) return
                if (AppUtils.showServerMessage(fragment.activity, model.status, model.errorCode, model.errorText)) return
                val binding = fragment.binding
                binding.detailText.text = model.outData.firstOrNull()?.establishmentName.orEmpty()
                binding.footerText.text = model.contactDetails.firstOrNull { it.questionTypeId == AppConstants.QUESTION_TYPE_MOBILE }?.detail.orEmpty()
                binding.valueText.text = model.contactDetails.firstOrNull { it.questionTypeId == AppConstants.QUESTION_TYPE_EMAIL }?.detail.orEmpty()
                binding.firstList.adapter = app.feedbackdetail.FeedbackDetailListAdapter(
                    fragment.activity as com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity, model.contactDetails, false
                )
                fragment.setupOutFormAdapter(model)
                fragment.setupInFormAdapter(model, true)
                fragment.setLoaderVisible(model.inData.isNotEmpty())
                fragment.bindUserInfo(model)
            }

            // area: sc2b
            4 -> {
                // SettingNotificationActivity, the answer of setNotificationStatus: the choices are
                // already saved locally; the loader closes and the server's text is shown.
                val activity = target as com.app.magnitudegoldkotlin.ui.setting.notification.SettingNotificationActivity
                val model = value as MainModel?
                LoadingDialogManager.getInstance()?.dismiss(activity)
                if (model == null) return
                if (!AppUtils.showServerMessage(activity, model.status, model.errorCode, model.errorText)) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_DIALOG_TYPE, activity, null,
                        activity.resources.getString(R.string.app_name), model.errorText, false
                    )
                }
            }
        }
    }
}
