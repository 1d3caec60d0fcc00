package app.feedbackdetail.observer

import android.content.Intent
import androidx.lifecycle.Observer
import app.home.SettingsFragment
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.login.ContactUsActivity
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.app.magnitudegoldkotlin.ui.splace.SplashActivity
import com.app.magnitudegoldkotlin.ui.setting.changepassword.ChangePasswordActivity
import com.app.magnitudegoldkotlin.ui.setting.lastdays.LastDayActivity
import common.ActivityUpdateHelper
import com.talvatec.data.MainModel
import com.talvatec.mia.R
import state.AnswerState

/**
 * Routes one LiveData answer to the screen that asked for it. `kind` picks the branch and `target`
 * must be that branch's screen, or the cast throws ClassCastException.
 * 1: SettingsFragment, the answer of logout.
 * 6: ContactUsActivity, the answer of addContactUs. 8: ChangePasswordActivity, the answer of
 * changePassword. 9: LastDayActivity, the answer of setActivityLastDays. 0: ActionChatListActivity, the
 * answer of resoveUnresolve. 4: SettingNotificationActivity, the answer of setNotificationStatus, or
 * FeedbackFragment, the answer of setSyncForm for the contacts added offline.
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

            1 -> {
                // SettingsFragment, the answer of logout: a refusal is shown; otherwise the session
                // ends here, and the login screen (or the splash screen) opens on cleared data.
                val fragment = target as SettingsFragment
                val activity = fragment.thisActivity
                val model = value as MainModel?
                LoadingDialogManager.getInstance()?.dismiss(activity)
                if (model == null) return
                if (!AppUtils.showServerMessage(activity, model.status, model.errorCode, model.errorText)) {
                    val next = if (!(AppUtils.getPreference(activity, AppConstants.PREF_REQUIRE_LOGIN, false) as Boolean)
                        && AppUtils.getPreference(activity, AppConstants.PREF_LOGIN_STATE, 1) as Int == AppConstants.LOGIN_STATE_REQUIRED
                    ) LoginActivity::class.java else SplashActivity::class.java
                    val statusCode = AnswerState.statusCode
                    AppUtils.setLanguagePreference(activity)
                    AppUtils.cancelNotifications(activity)
                    AppUtils.clearLocalData(activity)
                    AppUtils.savePreference(activity, AppConstants.PREF_SESSION_EXPIRED,
                        statusCode == AppConstants.STATUS_INVALID_SESSION || statusCode == AppConstants.STATUS_EXPIRED_SESSION)
                    AppUtils.startActivityWithSlide(activity, Intent(activity, next))
                    activity.finish()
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

            4 -> if (target is com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment) {
                // FeedbackFragment, the answer of setSyncForm for the contacts added offline: once
                // the server has them they leave the phone's queue and the list is loaded again.
                val fragment = target
                val model = value as MainModel?
                fragment.activity?.let { ActivityUpdateHelper.instance.dismiss(it) }
                if (model == null || fragment.activity == null) return
                if (!AppUtils.showServerMessage(fragment.requireActivity(), model.status, model.errorCode, model.errorText)) {
                    TalvaTecApp.database?.delete("OfflineContactDetail", null, null)
                    TalvaTecApp.database?.delete("OfflineContact", null, null)
                    fragment.refreshData2()
                }
            } else {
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
