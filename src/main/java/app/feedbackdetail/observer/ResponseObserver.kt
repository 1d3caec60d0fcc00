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
import com.talvatec.data.DataWrapper
import com.talvatec.data.EmailHistoryResponseModel
import com.talvatec.data.MainModel
import com.talvatec.data.ReadHistoryResponseModel
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import com.app.magnitudegoldkotlin.ui.email_history.EmailHistoryActivity
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity
import emailhistory.EmailHistoryAdapter
import ui.history.ReadHistoryAdapter
import com.talvatec.mia.R
import state.AnswerState

/**
 * Routes one LiveData answer to the screen that asked for it. `kind` picks the branch and `target`
 * must be that branch's screen, or the cast throws ClassCastException.
 * 1: SettingsFragment, the answer of logout.
 * 6: ContactUsActivity, the answer of addContactUs. 8: ChangePasswordActivity, the answer of
 * changePassword. 9: LastDayActivity, the answer of setActivityLastDays. 0: ActionChatListActivity, the
 * answer of resoveUnresolve. 2: AddGroupActivity and 7: TransparentAddGroupActivity, the answer of
 * getContactGroupDetails; 2 also FormReadHistoryActivity, the answer of getReadHistoryLog. 3:
 * EmailHistoryActivity, a page of getEmailHistory.
 * 4: SettingNotificationActivity, the answer of setNotificationStatus, or FeedbackFragment, the
 * answer of setSyncForm for the contacts added offline. 5: FeedbackDetailFragment, the answer of
 * getReportDetails.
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

            2 -> {
                if (target is FormReadHistoryActivity) {
                    // The read log replaces the rows shown; an error shows its message and keeps them.
                    val activity = target as FormReadHistoryActivity
                    val wrapper = value as DataWrapper<*>
                    LoadingDialogManager.getInstance()?.dismiss(activity)
                    val response = wrapper.data as ReadHistoryResponseModel?
                    if (response == null) {
                        if (!wrapper.message.isNullOrEmpty()) AppUtils.showShortToast(activity, wrapper.message)
                        return
                    }
                    activity.readHistoryResults.clear()
                    activity.readHistoryResults.addAll(response.getResult())
                    if (activity.historyAdapter == null) {
                        activity.historyAdapter = ReadHistoryAdapter(activity, activity.readHistoryResults)
                        activity.historyAdapter!!.onUserClick = activity
                        activity.binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                        activity.binding.recyclerView.adapter = activity.historyAdapter
                    } else {
                        activity.historyAdapter!!.notifyDataSetChanged()
                    }
                    val empty = activity.readHistoryResults.isEmpty()
                    activity.binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
                    activity.binding.titleView.visibility = if (empty) View.VISIBLE else View.GONE
                    return
                }
                // AddGroupActivity: the group form's questions, the group's answers and its members.
                val activity = target as com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
                val model = value as MainModel?
                LoadingDialogManager.getInstance()?.dismiss(activity)
                if (model == null) return
                if (!AppUtils.showServerMessage(activity, model.status, model.errorCode, model.errorText)) {
                    activity.filterGroupQuestions(model.questions)
                    activity.mListContactGroupDetails = model.contactDetails
                    activity.mListGroupContacts = model.contact
                    activity.showQuestions()
                    activity.setupContactList()
                }
            }

            3 -> {
                // Page 1 (the first load or a new search) replaces the e-mails shown, a later page
                // takes the place of the loading row. A full page means there may be another one:
                // the page number moves on and scrolling to the end may ask for it.
                val activity = target as EmailHistoryActivity
                val wrapper = value as DataWrapper<*>
                LoadingDialogManager.getInstance()?.dismiss(activity)
                val response = wrapper.data as EmailHistoryResponseModel?
                val emails = response?.Result ?: ArrayList()
                if (activity.page == 1 || !activity.hasAdapter()) {
                    activity.mAdapter = EmailHistoryAdapter(activity, ArrayList(emails))
                    activity.binding.list.layoutManager = LinearLayoutManager(activity)
                    activity.binding.list.adapter = activity.mAdapter
                } else {
                    activity.mAdapter.models.removeAll { it.tempPagerId == -99 }
                    activity.mAdapter.models.addAll(emails)
                    activity.mAdapter.notifyDataSetChanged()
                }
                if (response == null && !wrapper.message.isNullOrEmpty()) AppUtils.showShortToast(activity, wrapper.message)
                activity.hasMore = response != null && emails.size >= activity.rows
                if (activity.hasMore) activity.page++
                activity.searchPending = !activity.hasMore
                activity.fromSearch = false
                val empty = activity.mAdapter.models.isEmpty()
                activity.binding.list.visibility = if (empty) View.GONE else View.VISIBLE
                activity.binding.emptyText.visibility = if (empty) View.VISIBLE else View.GONE
            }

            7 -> {
                // TransparentAddGroupActivity: the group form's questions, shown in its dialog.
                val activity = target as com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
                val model = value as MainModel?
                LoadingDialogManager.getInstance()?.dismiss(activity)
                if (model == null) return
                if (!AppUtils.showServerMessage(activity, model.status, model.errorCode, model.errorText)) {
                    activity.setQuestionList(model.questions)
                    activity.showAttachDialog()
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
