/*
 * Routes one LiveData result to one of eight screens, chosen by the integer kind given at
 * construction, while target holds the screen that receives it. Each onChanged call casts value
 * and target to the pair that kind expects, so a kind paired with the wrong screen or payload
 * fails with a cast exception. Most branches close the shared loading dialog and let
 * AppUtils.showServerMessage decide whether a server message is shown before the screen's own
 * follow-up runs. The login branch saves session preferences and may chain ResponseObserver kind 3
 * onto a user-data update, so that request and its reply come after this one.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityUserSelection
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.app.magnitudegoldkotlin.ui.setting.changepassword.ChangePasswordActivity
import com.app.magnitudegoldkotlin.ui.setting.statustimesettings.StatusTimeSettingActivity
import com.app.magnitudegoldkotlin.ui.splace.SplashActivity
import com.app.magnitudegoldkotlin.ui.welcome.WelcomeActivity
import com.talvatec.data.MainModel
import com.talvatec.data.MicroSoftLogin
import com.talvatec.data.UserDataModel
import com.talvatec.data.UserInfoModel
import com.talvatec.mia.R

import app.databinding.LoginBinding
import app.database.DatabaseQueries
import app.notificationlist.UserAdapter
import app.notificationlist.UserSelectionHandler
import app.contact.AllContactFragment
import app.contact.SetContactValueBlock
import util.coroutine.CoroutineLauncher
import app.draft.ResponseObserver
import state.AnswerState
import app.util.AppConstants
import app.util.CoroutinesUtilIo
import app.util.LoadingDialogManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import org.json.JSONException

/**
 * kind picks the branch in onChanged: 0 chat list, 1 contacts fragment, 2 login, 3 user selection,
 * 4 add group, 5 change password, 6 status time settings, and any other value the welcome screen.
 * target is stored untyped and cast inside each branch, so it must be the screen that matches
 * kind.
 */
class ResponseObserver2(val kind: Int, val target: Any) : Observer<Any?> {

    /**
     * value may be null only where a branch casts to a nullable type, which is kind 3 and the
     * welcome branch. The other branches cast straight to MainModel, so a null value there throws.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // The chat list is reloaded only when showServerMessage returns false, so a shown
            // server message leaves the current list in place.
            0 -> /* ActionChatListActivity */ run {
                val model = value as MainModel
                if (!app.util.AppUtils.showServerMessage(
                        target as ActionChatListActivity,
                        model.status, model.errorCode, model.errorText!!
                    )
                ) {
                    target.getActionChatList(true, false)
                }
            }

            1 -> /* AllContactFragment */ run {
                val model = value as MainModel
                val target: AllContactFragment = this.target as AllContactFragment
                val activity = target.hostActivity
                // A true result, when the host activity exists, sets contacts straight from
                // model.contact and leaves the paging state alone. If hostActivity is null the
                // check is skipped, and the paging path below runs for every reply.
                if (activity != null && app.util.AppUtils.showServerMessage(
                        activity,
                        model.status, model.errorCode, model.errorText.toString()
                    )
                ) {
                    LoadingDialogManager.getInstance()
                        ?.dismiss(target.hostActivity!!)
                    target.setContacts(model.contact)
                } else {
                    // offset takes the server's total page count. currentPage goes up once per
                    // reply at the end of this path, whether contacts came back, were empty, or
                    // the launch failed.
                    target.offset = model.totalPages
                    if (!model.contactList.isNullOrEmpty()) {
                        try {
                            // A non-empty contactList is handed to SetContactValueBlock, with the
                            // fragment and model.contact, on an IO-dispatcher coroutine. The
                            // dialog is not closed on this path, so closing it is left to that
                            // block or the fragment. Only an exception thrown by the launch call
                            // is caught below.
                            CoroutineLauncher.launch(
                                CoroutineScope(
                                    Dispatchers.IO
                                ), CoroutinesUtilIo(
                                    SetContactValueBlock(
                                        model.contactList,
                                        target,
                                        model.contact
                                    ),
                                    null
                                )
                            )
                        } catch (e: Exception) {
                            // When the launch fails, the fragment falls back to the same handling
                            // as an empty list: contacts are set directly and the dialog is closed
                            // if hostActivity is non-null.
                            e.printStackTrace()
                            target.setContacts(model.contact)
                            if (target.hostActivity != null) {
                                LoadingDialogManager.getInstance()?.dismiss(target.hostActivity!!)
                            }
                            LoadingDialogManager.getInstance()
                        }
                    } else {
                        // With no contacts to process, contacts are set synchronously on this
                        // thread.
                        target.setContacts(model.contact)
                        if (target.hostActivity != null) {
                            LoadingDialogManager.getInstance()?.dismiss(target.hostActivity!!)
                        }
                        LoadingDialogManager.getInstance()
                    }
                    target.currentPage++
                }
            }

            2 -> /* LoginActivity login */ run {
                val target: LoginActivity = this.target as LoginActivity
                val model: MainModel = value as MainModel

                // This local helper runs only for a Success status and saves the session before
                // handing control to the activity. The order matters: login flags, contact master
                // id and tokens are written before target.handleLoginResponse runs, so that method
                // and anything it starts can read them from preferences. Any exception inside,
                // including a non-numeric contactMasterId reaching toInt, is caught at the end,
                // which closes the dialog and only prints the trace.
                fun handleLoginResponse(m: MainModel) {
                    try {
                        if (m.userInfo == null) {
                            app.util.AppUtils.showMessageOnUi(
                                AppConstants.ERROR_DIALOG_TYPE,
                                target.getActivity(),
                                null,
                                target.getResources().getString(R.string.app_name),
                                target.getString(R.string.msg_user_info_notavailable),
                                false
                            )
                        }
                        if (m.serverDate != null) {
                            app.util.AppUtils.savePreference(
                                target.getActivity(),
                                AppConstants.SERVER_DATE_KEY,
                                m.serverDate!!
                            )
                        }
                        // Every successful login marks the user as logged in and not logged out,
                        // and resets keep-logged-in to false.
                        app.util.AppUtils.savePreference(
                            target.getActivity(),
                            AppConstants.LOGGED_OUT_KEY, false
                        )
                        app.util.AppUtils.savePreference(
                            target.getActivity(),
                            AppConstants.LOGGED_IN_KEY, true
                        )
                        app.util.AppUtils.savePreference(
                            target.getActivity(),
                            AppConstants.KEEP_LOGGED_IN_KEY, false
                        )
                        // contactMasterId is stored as an Int. For example "42" is saved as 42,
                        // while a null or empty id is saved as 0.
                        if (!m.userInfo!!.contactMasterId.isNullOrEmpty()) {
                            app.util.AppUtils.savePreference(
                                target.getActivity(),
                                AppConstants.CONTACT_MASTER_ID_KEY,
                                m.userInfo!!.contactMasterId!!.toInt()
                            )
                        } else {
                            app.util.AppUtils.savePreference(
                                target.getActivity(),
                                AppConstants.CONTACT_MASTER_ID_KEY, 0
                            )
                        }
                        // The JWT token, refresh token and application URL are saved only when
                        // present, so a reply without one does not overwrite the stored value
                        // here.
                        if (m.userInfo != null && m.userInfo!!.jwtToken != null) {
                            app.util.AppUtils.savePreference(
                                target.getActivity(),
                                AppConstants.JWT_TOKEN_KEY,
                                m.userInfo!!.jwtToken!!
                            )
                        }
                        if (m.userInfo != null && m.userInfo!!.refreshToken != null) {
                            app.util.AppUtils.savePreference(
                                target.getActivity(),
                                AppConstants.REFRESH_TOKEN_KEY,
                                m.userInfo!!.refreshToken!!
                            )
                        }
                        if (m.userInfo != null && m.userInfo!!.applicationUrl != null) {
                            app.util.AppUtils.savePreference(
                                target.getActivity(),
                                AppConstants.APPLICATION_URL_KEY,
                                m.userInfo!!.applicationUrl!!
                            )
                        }
                        target.handleLoginResponse(m)
                        // A contact master id of exactly "0" takes the user-data path. Profile
                        // fields are copied from the locally stored user record for the current
                        // user id, isWeb is set false, and the update's LiveData is observed with
                        // ResponseObserver kind 3 carrying this model, so navigation continues in
                        // that observer. The dialog stays open on this path.
                        if (m.userInfo!!.contactMasterId == "0") {
                            val userInfo: UserInfoModel = DatabaseQueries.getUserInfo(
                                app.util.AppUtils.getUserId()
                            )
                            target.userData = UserDataModel()
                            target.userData?.contactFormId = userInfo.contactFormId
                            target.userData?.groupId = userInfo.groupId
                            target.userData?.email = userInfo.email
                            target.userData?.mobile = userInfo.mobile
                            target.userData?.isWeb = false
                            target.userData?.appUserId = app.util.AppUtils.getUserId()
                            val viewModel = target.viewModel
                            if (viewModel != null) {
                                viewModel
                                    .updateUserData(target.userData!!).observe(
                                        target,
                                        ResponseObserver(3, target, m)
                                    )
                            }
                        } else {
                            // Any other id closes the dialog and passes the id, still as text, to
                            // navigateToHome.
                            LoadingDialogManager.getInstance()
                                ?.dismiss(target.getActivity())
                            val contactMasterId = m.userInfo?.contactMasterId
                            if (contactMasterId != null) {
                                target.navigateToHome(contactMasterId)
                            }
                        }
                    } catch (e: Exception) {
                        LoadingDialogManager.getInstance()
                            ?.dismiss(target.getActivity())
                        e.printStackTrace()
                    }
                }
                // Status is compared ignoring case. On failure the dialog closes, and a message
                // appears only for the invalid-credentials code, with "</br>" removed from its
                // text. Both input fields are then cleared, and focus goes to editText2. A status
                // that is neither fail nor success changes nothing and leaves the dialog open.
                if (model.status.equals(AppConstants.FAIL_STATUS, true)) {
                    LoadingDialogManager.getInstance()
                        ?.dismiss(target.getActivity())
                    if (model.errorCode == AppConstants.INVALID_CREDENTIALS_CODE) {
                        app.util.AppUtils.showMessageOnUi(
                            AppConstants.ERROR_DIALOG_TYPE,
                            target.getActivity(), null,
                            target.getActivity().resources
                                .getString(R.string.app_name),
                            model.errorText.toString().replace("</br>", ""),
                            false
                        )
                    }
                    (target.binding as LoginBinding).editText2.setText("")
                    (target.binding as LoginBinding).editText2.requestFocus()
                    (target.binding as LoginBinding).editText1.setText("")
                } else if (model.status.equals("Success", true)) {
                    handleLoginResponse(model)
                }
            }

            3 -> /* ActivityUserSelection */ run {
                val model: MainModel? = value as MainModel?
                val target: ActivityUserSelection = this.target as ActivityUserSelection
                // The dialog is closed first, whatever the reply.
                LoadingDialogManager.getInstance()?.dismiss(target)
                // A non-null model with errorCode 0 ends the branch when showServerMessage returns
                // true, before any list is shown. A non-zero errorCode skips the check entirely
                // and goes on to the list.
                if (model != null && model.errorCode == 0 && app.util.AppUtils.showServerMessage(
                        target,
                        model.status,
                        model.errorCode,
                        model.errorText.toString()
                    )
                ) {
                    return@run
                }
                // A null model or an empty list hides the list and the select-all box and shows
                // the title text instead. A null list then stops the branch, while an empty list
                // still gets an adapter.
                if (model?.mListUsers.isNullOrEmpty()) {
                    target.mBinding.recyclerView.setVisibility(View.GONE)
                    target.mBinding.checkBox.setVisibility(View.GONE)
                    target.mBinding.titleText.setVisibility(View.VISIBLE)
                } else {
                    target.mBinding.recyclerView.setVisibility(View.VISIBLE)
                    target.mBinding.checkBox.setVisibility(View.VISIBLE)
                    target.mBinding.titleText.setVisibility(View.GONE)
                }
                if (model == null || model.mListUsers == null) return@run
                // The activity keeps the list and the adapter as its own state. The adapter
                // listener, the button and the select-all box are wired again on every reply,
                // replacing the earlier handlers.
                target.userModelList = model.mListUsers!!
                target.userListAdapter = UserAdapter(
                    target, target.userModelList
                )
                target.mBinding.recyclerView.setAdapter(target.userListAdapter)
                target.userListAdapter.listener = UserSelectionHandler(target)
                target.mBinding.button.setOnClickListener(target)

                // The select-all box gets ClickDispatcher kind 6 over the same list object that
                // the adapter shows.
                target.mBinding.checkBox.setOnClickListener(
                    ClickDispatcher(
                        6,
                        model.mListUsers!!, target
                    )
                )
                // A missing extra or "0" means every user starts checked. Otherwise a user is
                // checked when its appUserId text occurs in the extra as a whole token, and the rest keep their
                // current flag.
                val ids: String? =
                    target.getIntent().getStringExtra(AppConstants.EXTRA_SELECTED_USER_IDS)
                // The select-all box is checked only on this path. With a specific id list, it
                // keeps its current state even when every user matches.
                if (ids == null || ids.equals("0", true)) {
                    target.mBinding.checkBox.setChecked(true)
                    for (uim in target.userModelList) {
                        uim.isChecked = target.mBinding.checkBox.isChecked()
                    }
                    target.userListAdapter.notifyDataSetChanged()
                } else {
                    for (uim in target.userModelList) {
                        // The id is escaped and wrapped in lookarounds that reject a letter, digit
                        // or underscore next to it. With ids "12,345", user 12 matches because a
                        // comma follows it. User 34 does not match, since "34" inside "345" has 3
                        // before it and 5 after it.
                        if (Regex("(?<!\\w)" + Regex.escape(uim.appUserId.toString()) + "(?!\\w)")
                                .containsMatchIn(ids)) uim.isChecked =
                            true
                        target.userListAdapter.notifyDataSetChanged()
                    }
                }
            }

            4 -> /* TransparentAddGroupActivity */ run {
                val model = value as MainModel
                val target: TransparentAddGroupActivity = this.target as TransparentAddGroupActivity
                // The dialog is closed before the reply is looked at, so every outcome below runs
                // without it.
                LoadingDialogManager.getInstance()?.dismiss(target.mActivity)
                // Status is matched exactly here, unlike the login branch, so "fail" in another
                // case is not handled as a failure. On failure the activity always finishes after
                // its message: a dialog when errorCode is 0, and a toast dialog otherwise.
                if (model.status == "Fail") {
                    if (model.errorCode == 0 && !model.duplicateContactMessages.isNullOrEmpty()) {
                        app.util.AppUtils.showMessageOnUi(
                            AppConstants.ERROR_DIALOG_TYPE,
                            target.mActivity, null, target.getResources().getString(
                                R.string.app_name
                            ),
                            model.errorText.toString(), true
                        )
                    } else if (model.errorCode == 0) {
                        app.util.AppUtils.showMessageOnUi(
                            AppConstants.ERROR_DIALOG_TYPE,
                            target.mActivity, null, target.getResources().getString(
                                R.string.app_name
                            ),
                            model.errorText.toString(), true
                        )
                    } else {
                        app.util.AppUtils.showToastDialog(
                            target.mActivity, target.getResources().getString(
                                R.string.app_name
                            ),
                            model.errorText.toString()
                        )
                    }
                    target.finish()
                    return@run
                }
                // Duplicate contact ids take priority over success. The duplicate dialog gets an
                // AttachmentClickListener holding the activity and the model, and the activity
                // stays open.
                if (!model.duplicateContactIds.isNullOrEmpty()) {
                    app.util.AppUtils.showMessageOnUi(
                        AppConstants.DUPLICATE_CONTACT_DIALOG_ID,
                        target.mActivity,
                        TransparentAddGroupActivity.AttachmentClickListener(target, model),
                        target.getResources().getString(R.string.app_name),
                        model.duplicateContactMessages!!, false
                    )
                } else if (model.status == "Success") {
                    // The contactGroupId text becomes the selected index. For example "17" gives
                    // 17, and null gives 0. A non-numeric id throws from toInt.
                    target.selectedIndex =
                        if (model.contactGroupId != null) model.contactGroupId!!
                            .toInt() else 0
                    // The result carries a success flag, the group index and the createJson output
                    // as a string. RESULT_OK is set before finish so that the caller receives this
                    // intent.
                    val intent = Intent()
                    intent.putExtra(AppConstants.EXTRA_RESULT_SUCCESS, true)
                    intent.putExtra(
                        AppConstants.EXTRA_CONTACT_GROUP_ID,
                        target.selectedIndex
                    )
                    intent.putExtra(
                        AppConstants.EXTRA_GROUP_NAME,
                        target.createJson().toString()
                    )
                    target.setResult(Activity.RESULT_OK, intent)
                    target.finish()
                }
            }

            5 -> /* ChangePasswordActivity */ run {
                val model: MainModel = value as MainModel
                val target: ChangePasswordActivity = this.target as ChangePasswordActivity
                LoadingDialogManager.getInstance()!!.dismiss(target)
                // When showServerMessage returns true the user stays on this screen. Otherwise the
                // password change ends the session and restarts the app flow.
                if (app.util.AppUtils.showServerMessage(
                        target, model.status,
                        model.errorCode, model.errorText!!
                    )
                ) {
                    LoadingDialogManager.getInstance()!!
                } else {
                    val launchIntent: Intent
                    // KEEP_LOGGED_IN_KEY defaults to false and LOGIN_TYPE_KEY defaults to 1 when
                    // unset. So a user with neither value stored goes to the welcome screen only
                    // if WELCOME_LOGIN_TYPE equals 1.
                    val isLoggedIn: Boolean = app.util.AppUtils.getPreference(
                        target,
                        AppConstants.KEEP_LOGGED_IN_KEY, false
                    ) as Boolean

                    // Users who did not keep their session and signed in through the welcome flow go back there
                    launchIntent = if (!isLoggedIn && (app.util.AppUtils.getPreference(
                            target,
                            AppConstants.LOGIN_TYPE_KEY, 1
                        ) as Int) == AppConstants.WELCOME_LOGIN_TYPE
                    ) {
                        Intent(target, WelcomeActivity::class.java)
                    } else {
                        Intent(target, SplashActivity::class.java)
                    }

                    // STATE_CODE_A and STATE_CODE_B both set the first-launch flag to true. Any
                    // other state, including null, sets it to false.
                    val state: Int? = AnswerState.value
                    if (state == AppConstants.STATE_CODE_A) app.util.AppUtils.savePreference(
                        target,
                        AppConstants.FIRST_LAUNCH_FLAG_KEY, true
                    ) else if (state == AppConstants.STATE_CODE_B) app.util.AppUtils.savePreference(
                        target,
                        AppConstants.FIRST_LAUNCH_FLAG_KEY, true
                    ) else app.util.AppUtils.savePreference(
                        target,
                        AppConstants.FIRST_LAUNCH_FLAG_KEY, false
                    )
                    // Language, notifications and local data are handled before the new task
                    // starts. CLEAR_TASK with NEW_TASK removes every existing activity in the
                    // task, so back cannot return to screens from before the change.
                    app.util.AppUtils.setLanguagePreference(target)
                    app.util.AppUtils.cancelNotifications(target)
                    app.util.AppUtils.clearLocalData(target)
                    launchIntent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                                or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    app.util.AppUtils.startActivityWithSlide(target, launchIntent)
                    target.finish()
                }
            }

            6 -> /* StatusTimeSettingActivity */ run {
                val model = value as MainModel
                val target: StatusTimeSettingActivity = this.target as StatusTimeSettingActivity
                // The dialog is force-unwrapped from getInstance here, unlike the null-safe calls
                // in the other branches.
                LoadingDialogManager.getInstance()!!.dismiss(target)
                // The screen is left through the back dispatcher only when showServerMessage
                // returns false. A shown message keeps the user on the settings screen.
                if (app.util.AppUtils.showServerMessage(
                        target, model.status,
                        model.errorCode, model.errorText!!
                    )
                ) {
                    LoadingDialogManager.getInstance()!!
                } else target.onBackPressedDispatcher.onBackPressed()
            }

            else -> /* WelcomeActivity */ run {
                val model = value as MicroSoftLogin?
                val target: WelcomeActivity = this.target as WelcomeActivity
                LoadingDialogManager.getInstance()?.dismiss(target.thisActivity)
                // A null reply only closes the dialog. A non-empty userPrincipalName becomes
                // target.userName and starts the login. TextUtils.isEmpty treats null and ""
                // alike, so either one shows the toast instead.
                if (model != null) {
                    try {
                        target.userName = model.userPrincipalName
                        if (!TextUtils.isEmpty(target.userName)) {
                            target.startLogin()
                        } else {
                            app.util.AppUtils.showToast(
                                target.thisActivity,
                                "Unable to get user email, Try again."
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
