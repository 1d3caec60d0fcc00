/*
 * Receives one emitted response at a time, chooses a screen-specific handler by the integer kind,
 * and runs it against the target screen. Each handler casts the value to that screen's response
 * model and works inside the target's scope, so it reads and writes that screen's own fields,
 * views and adapters. Most branches first dismiss the shared LoadingDialogManager dialog and then
 * go by the server status: they may save preferences, fill a RecyclerView, write SQLite rows or
 * move a sync queue forward. The login branch can hand off to a second observer, ResponseObserver
 * kind 2, when the stored contact id is "0". The sync branch keeps itself going by posting
 * startSync again after each success.
 */
package app.home

import android.app.Activity
import android.content.ContentValues
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.data.ContactStore

import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.app.magnitudegoldkotlin.ui.setting.notification.SettingNotificationActivity
import com.app.magnitudegoldkotlin.ui.statushistory.StatusHistoryActivity
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity
import com.talvatec.data.DataWrapper
import com.talvatec.data.GetStatusHistoryList
import com.talvatec.data.MainModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.ReadHistoryResponseModel
import com.talvatec.data.UserDataModel
import com.talvatec.data.UserInfoModel
import com.talvatec.mia.R

import ui.history.ReadHistoryAdapter
import app.question.QuestionAdapter
import app.network.AuthApiClient
import app.database.DatabaseQueries
import app.callbacks.ResponseObserver

import org.json.JSONException
import org.jsoup.Jsoup

/**
 * kind picks the branch, and target must be the screen type that branch casts to, or onChanged
 * throws ClassCastException. Any kind outside 0 to 6 falls to the last branch, which expects a
 * TellUsQuestionActivity; for example, ResponseObserver2(3, loginActivity) runs the login
 * handling.
 */
class ResponseObserver2(val kind: Int, val target: Any) : Observer<Any?> {

    /**
     * Each branch runs inside run on the cast target, so unqualified names such as binding,
     * adapter or mActivity resolve to that target's members, and results are stored back into its
     * fields.
     */
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> (target as ActivityListFragment).run {
                val response : MainModel = o as MainModel
                // The match is exact and case-sensitive on the string form of status, so "success"
                // or a null status leaves the preference unchanged.
                if (response.status.toString() == ("Success")) {
                    AppUtils.savePreference(mActivity, AppConstants.HOME_STATUS_UPDATED, true)
                }
            }


            // The cast allows null, so a null emission only dismisses the dialog.
            1 -> (target as Activity).run { val response: MainModel? = o as (MainModel?)

                LoadingDialogManager.getInstance()?.dismiss(this)
                // The server message is only checked when errorCode is 0; a null response or a
                // non-zero code leads to nothing beyond the dismissal.
                if (response != null && response.errorCode == 0) {
                    if (AppUtils.showServerMessage(
                                    this,
                                    response.status,
                                    response.errorCode,
                                    response.errorText.toString()
                            )
                    ) {
                        // The toast shows only when showServerMessage returns true, and
                        // errorText!! throws if the text is null at that point.
                        AppUtils.showShortToast(this, response.errorText!!)
                    }
                }
            }


            2 -> (target as FormReadHistoryActivity).run { val response: DataWrapper<*> = o as (DataWrapper<*>)

                LoadingDialogManager.getInstance()?.dismiss(this)
                // With null data only the title view is made visible, and the recycler's
                // visibility is left as it was.
                if (response.data != null) {
                    // The result list is stored on the activity; the cast throws if data holds any
                    // other model type.
                    readHistoryResults = (response.data!! as ReadHistoryResponseModel).getResult()
                    // An empty list hides the recycler and shows the title view; a non-empty one
                    // does the opposite and sets up the list.
                    if (readHistoryResults!!.size == 0) {
                        binding.recyclerView.setVisibility(
                                View.GONE
                        )
                        binding.titleView.setVisibility(
                                View.VISIBLE
                        )
                    } else {
                        binding.recyclerView.setVisibility(
                                View.VISIBLE
                        )
                        binding.titleView.setVisibility(
                                View.GONE
                        )
                        // A new layout manager and a new adapter are made each time a non-empty
                        // result arrives, replacing the earlier ones.
                        binding.recyclerView.setLayoutManager(
                                LinearLayoutManager(
                                        FormReadHistoryActivity@ this
                                )
                        )

                        // readHistoryResults was already dereferenced with !! above, so this
                        // branch always builds an adapter here.
                        historyAdapter = if (readHistoryResults != null) ReadHistoryAdapter(
                                FormReadHistoryActivity@ this,
                                readHistoryResults!!
                        ) else null
                        binding.recyclerView.setAdapter(historyAdapter)
                        // The activity becomes the click listener, which needs the adapter
                        // assigned on the line before.
                        historyAdapter!!.onUserClick = FormReadHistoryActivity@ this
                    }
                } else {
                    binding.titleView.setVisibility(
                            View.VISIBLE
                    )
                }
            }

            3 ->(target as LoginActivity).run { val response: MainModel = o as (MainModel)

                // LOGIN_FAIL_STATUS is matched ignoring case; the dialog is dismissed on every
                // failure, but a message appears only for LOGIN_FAIL_ERROR_CODE.
                if (response.status.equals(AppConstants.LOGIN_FAIL_STATUS, true)) {

                    LoadingDialogManager.getInstance()?.dismiss(getActivity())
                    if (response.errorCode == AppConstants.LOGIN_FAIL_ERROR_CODE) {

                        // Jsoup parse followed by text() turns the error text into its plain-text
                        // content, so any HTML tags in it do not show in the dialog.
                        AppUtils.showMessageOnUi(
                                AppConstants.MESSAGE_DIALOG_TYPE,
                                getActivity(),
                                null,
                                getActivity().resources.getString(R.string.app_name),
                                Jsoup.parse(response.errorText.toString()).text()
                                , false
                        )
                    }
                } else if (response.status.equals("Success", true)) {

                    // Any exception in the success path dismisses the dialog and prints the trace;
                    // preferences saved before the exception stay saved.
                    try {

                        // A null or empty apiurl keeps whatever API_URL was stored before.
                        if (!response.apiurl.isNullOrEmpty()) {
                            response.apiurl?.let {
                                AppUtils.savePreference(getActivity(), AppConstants.API_URL, it)
                            }
                        }

                        // A missing userInfo shows a message but does not stop this block; the
                        // later userInfo!! then throws and control goes to the catch below.
                        if (response.userInfo == null) {
                            AppUtils.showMessageOnUi(
                                    AppConstants.MESSAGE_DIALOG_TYPE,
                                    getActivity(),
                                    null,
                                    resources.getString(R.string.app_name),
                                    getString(R.string.msg_user_info_notavailable),
                                    false
                            )
                        }
                        /* Store all the Details in Preference */
                        response.userInfo?.jwtToken?.let {
                            AppUtils.savePreference(getActivity(), AppConstants.JWT_TOKEN, it)
                        }
                        response.userInfo?.refreshToken?.let {
                            AppUtils.savePreference(
                                    getActivity(),
                                    AppConstants.REFRESH_TOKEN,
                                    it
                            )
                        }
                        response.userInfo?.applicationUrl?.let {
                            AppUtils.savePreference(
                                    getActivity(),
                                    AppConstants.LOGIN_USER_URL,
                                    it
                            )
                        }
                        response.serverDate?.let {
                            AppUtils.savePreference(getActivity(), AppConstants.SERVER_DATE, it)
                        }
                        // HOME_STATUS_UPDATED is reset to false here and only set back to true by
                        // kind 0 on a "Success" home response.
                        AppUtils.savePreference(getActivity(), AppConstants.HOME_STATUS_UPDATED, false)
                        AppUtils.savePreference(
                                getActivity(),
                                AppConstants.IS_LOGGED_IN,
                                true
                        )
                        AppUtils.savePreference(getActivity(), AppConstants.LOGIN_RESET_FLAG, false)

                        // A non-empty id is parsed with toInt, so "42" stores 42 and "" stores 0.
                        // A non-numeric id throws NumberFormatException, which the catch handles.
                        if (response.userInfo!!.contactMasterId.length > 0) {
                            AppUtils.savePreference(
                                    getActivity(),
                                    AppConstants.CONTACT_MASTER_ID,
                                    response.userInfo!!.contactMasterId.toInt()
                            )
                        } else {
                            AppUtils.savePreference(getActivity(), AppConstants.CONTACT_MASTER_ID, 0)
                        }
                        // Runs only after every login preference above has been written.
                        handleLoginResponse(response)

                        // The shared instance is cleared before Initializer.init is called with
                        // this activity, and both happen after the login values are stored.
                        AuthApiClient.instance = null
                        AuthApiClient.Initializer.init(this)

                        // A stored id of "0" takes the update path. Local user info is pushed
                        // through updateUserData, and ResponseObserver kind 2 handles that result.
                        // If viewModel is null, nothing is sent.
                        if (response.userInfo!!.contactMasterId == "0") {
                            // The user's local record from DatabaseQueries supplies the contact
                            // form, group, email and mobile copied into a new UserDataModel, with
                            // isWeb set to false.
                            val model: UserInfoModel =
                                    DatabaseQueries.getUserInfo(AppUtils.getUserId())
                            userData = UserDataModel()
                            userData?.contactFormId = model.contactFormId
                            userData?.groupId = model.groupId
                            userData?.email = model.email
                            userData?.mobile = model.mobile
                            userData?.isWeb = false
                            userData?.appUserId = AppUtils.getUserId()
                            viewModel?.let {
                                it.updateUserData(userData!!).observe(
                                        this@run,
                                        ResponseObserver(2, this@run, response)
                                )
                            }

                        } else {
                            // For any id other than "0", the id string is passed to
                            // navigateToHome, with the dialog dismissed both before and after.
                            LoadingDialogManager.getInstance()?.dismiss(getActivity())
                            response.userInfo?.let { it.contactMasterId?.let { it1 -> navigateToHome(it1) } }
                            LoadingDialogManager.getInstance()?.dismiss(getActivity())
                        }
                    } catch (e: Exception) {
                        LoadingDialogManager.getInstance()?.dismiss(getActivity())
                        e.printStackTrace()
                    }
                }
            }
            // errorText!! below throws if the server sends no error text.
            4 -> (target as SettingNotificationActivity).run { val model: MainModel = o as (MainModel)

                // This dismisses the dialog
                LoadingDialogManager.getInstance()!!.dismiss(this)

                if (AppUtils.showServerMessage(
                                this,
                                model.status,
                                model.errorCode,
                                model.errorText!!
                        )) {
                    // Only makes sure the dialog manager instance exists
                    LoadingDialogManager.getInstance()!!
                } else {
                    // When showServerMessage returns false the screen goes back; when it returns
                    // true the screen stays open.
                    onBackPressedDispatcher.onBackPressed()
                }
            }
            5 -> (target as StatusHistoryActivity).run{val response: MainModel = o as (MainModel)

                // Only errorCode 0 together with a true showServerMessage dismisses the dialog and
                // returns from onChanged early. Every other case goes on to store the list and
                // build the tabs.
                if (response?.errorCode == 0)
                {
                    if (AppUtils.showServerMessage(
                                    thisActivity, response.status,
                                    response.errorCode,
                                    response.errorText.toString()
                            )
                    ) {
                        LoadingDialogManager.getInstance()!!.dismiss(
                                thisActivity
                        )
                        return
                    }
                }
                val StatusHistoryListItems: List<GetStatusHistoryList> = response.getStatusHistoryList
                // Every inserted row is tagged with the ACTIVITY_ID preference, which defaults to
                // 0.
                val ActivityId: Int = AppUtils.getPreference(
                        thisActivity,
                        AppConstants.ACTIVITY_ID,
                        0
                ) as Int
                // All inserts share one transaction. Because each database call uses ?., a null
                // database skips the writes, but the tabs are still set up afterwards.
                TalvaTecApp.database?.beginTransaction()
                for (list in StatusHistoryListItems) {

                    // One ContentValues per status entry maps each model field to its column in
                    // the StatusHistory table. Nothing here removes rows stored earlier for the
                    // same ActivityId.
                    val cv = ContentValues()
                    cv.put("ActivityId", ActivityId)
                    cv.put("StatusId", list.id)
                    cv.put(
                            "ReportId",
                            list.referenceNo
                    )
                    cv.put("StatusName", list.statusName)
                    cv.put("StatusImage", list.statusImage)
                    cv.put("StatusTime", list.statusDateTime)
                    cv.put("UserName", list.name)
                    cv.put("IsOut", list.isOut)
                    cv.put("Latitude", list.latitude)
                    cv.put("Longitude", list.longitude)
                    cv.put(
                            "EstablishmentGroupName",
                            list.establishmentGroupName
                    )
                    TalvaTecApp.database?.insert(
                            "StatusHistory",
                            null,
                            cv
                    )
                }

                TalvaTecApp.database?.setTransactionSuccessful()
                TalvaTecApp.database?.endTransaction()
                // The list is assigned to the activity before setupTabs is called.
                statusHistoryList = response.getStatusHistoryList
                setupTabs()
                LoadingDialogManager.getInstance()!!.dismiss(
                        thisActivity
                )
            }

            6 -> (target as SyncActivity).run{val response = o as (MainModel)

                LoadingDialogManager.getInstance()?.dismiss(getActivity())
                // On an exact "Fail", the first queued item is marked not in sync and the menu
                // title is reset. No further sync is scheduled in this path.
                if (response.status == "Fail") {
                    // outDataList!![0] throws if the queue is null or empty.
                    outDataList!![0].inSync = false
                    adapter.notifyDataSetChanged()
                    syncMenuItem?.setTitle(getString(R.string.sync_title))
                    AppUtils.showMessageOnUi(
                            AppConstants.MESSAGE_DIALOG_TYPE,
                            getActivity(),
                            null,
                            resources.getString(R.string.app_name),
                            response.errorText.toString()
                            , false
                    )
                } else if (response.status == "Success") {
                    // On success the first capture is deleted from the database and from the list,
                    // and the adapter is told that position 0 was removed.
                    if (!outDataList!!.isEmpty()) {
                        DatabaseQueries.deleteOfflineCaptureById(
                                outDataList!![0].captureID
                        )
                        outDataList!!.removeAt(0)
                        adapter.notifyItemRemoved(0)
                    }
                    // The next startSync is posted 1.5 seconds later after every success. For
                    // example, three queued captures are sent one at a time, and each success
                    // removes the head of the queue.
                    Handler(Looper.getMainLooper()).postDelayed({ startSync() }, 1500)
                    // Once the queue is empty, the statuses from getUpdateFormStatuses(0, 0) are
                    // submitted if there are any; if not, any pending reqStatuses are submitted
                    // instead.
                    if (outDataList.isNullOrEmpty()) {
                        adapter.listener?.onLoadingChanged(true)
                        val formStatusList = ContactStore.getUpdateFormStatuses(0, 0)
                        resolveStatuses = formStatusList
                        if (!formStatusList.isNullOrEmpty()) {
                            submitResolveStatus(resolveStatuses!!)
                        } else if (!reqStatuses.isNullOrEmpty()) {
                            submitFeedbackStatus(0, reqStatuses!!)
                        }

                    } else {
                        adapter.listener?.onLoadingChanged(false)
                    }
                    try {
                        // When no offline captures remain, the app folder is cleared; a
                        // JSONException from this step is only printed.
                        if (!DatabaseQueries.hasOfflineCaptures()) {
                            AppUtils.clearAppFolder(getActivity())
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

            }

            else -> (target as TellUsQuestionActivity).run{val response: MainModel = o as (MainModel)

                LoadingDialogManager.getInstance()?.dismiss(mActivity)
                // Questions are shown only when showServerMessage returns false and the status is
                // exactly "Success".
                if (!AppUtils.showServerMessage(
                                mActivity,
                                response.status,
                                response.errorCode,
                                response.errorText.toString()
                        ) && response.status == "Success"
                ) {
                    mListQuestions = response.questions
                    if (mListQuestions.isNotEmpty()) {
                        // Questions are sorted in ascending order number, so orders 3, 1, 2 become
                        // 1, 2, 3. Integer.compare avoids the overflow that subtracting the two
                        // values could cause.
                        if (mListQuestions.size > 1) mListQuestions.sortWith(
                                Comparator { lhs: QuestionModel, rhs: QuestionModel ->
                                    Integer.compare(
                                            lhs.getOrderNumber(),
                                            rhs.getOrderNumber()
                                    )
                                }
                        )
                        // An adapter is built only for a non-empty list; an empty response leaves
                        // the recycler's current adapter in place.
                        mAdapter = QuestionAdapter(
                                mActivity,
                                mListQuestions

                        )
                        binding.recyclerView.setAdapter(mAdapter)
                    }
                }


            }

        }

    }

}
