/*
 * Routes one LiveData result to one of nine screen handlers, chosen by the integer type given at
 * construction. Each handler casts target to its screen and value to the result model that screen
 * expects. Most handlers dismiss the shared LoadingDialogManager singleton, creating it lazily.
 * They then either show the server's error or apply a successful result by writing local tables
 * and preferences, updating the screen's fields or opening another screen. Type and target must
 * match, because each branch casts target without checking, and the type 5 handler chains further
 * requests to other observers.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.activity.FormQuestionLoader
import androidx.activity.ActivityStore
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.assign.contact.EstablishmentAdapter
import app.data.ContactStore
import app.database.DatabaseQueries
import app.databinding.EditHistoryBinding
import app.databinding.ListScreenBindingBase
import app.draft.ResponseObserver
import app.edithistory.EditHistoryAdapter
import app.edithistory.EditHistoryDecorCallback
import app.edithistory.SpaceItemDecoration
import app.feedback.handlers.StatusObserver
import app.tellus.TellUsSuccessListener
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectEstablishmentActivity
import com.app.magnitudegoldkotlin.ui.edithistory.EditHistoryActivity
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.app.magnitudegoldkotlin.ui.splace.SplashActivity
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity
import com.app.magnitudegoldkotlin.ui.welcome.WelcomeActivity
import com.talvatec.data.CaptureContactTellUsFormRequestModel
import com.talvatec.data.DataWrapper
import com.talvatec.data.EditHistoryResponseModel
import com.talvatec.data.MainModel
import com.talvatec.mia.R

// Handles a LiveData result for the screen selected by type.
internal class ResponseObserver3(
    private val type: Int,
    private val target: Any
) : Observer<Any?> {

    /**
     * LiveData calls this with each emitted value. The declared type allows null, but every branch
     * casts value to a non-null type with as, so a null value throws at the cast before any
     * handling.
     */
    override fun onChanged(value: Any?) {
        // Values 0 to 7 each have their own branch, and any other value falls into the else
        // branch, which treats target as WelcomeActivity.
        when (type) {
            0 -> {
                // Type 0: target is an open dialog, and the result is cast but used only to close
                // that dialog.
                val dialog = target as DialogInterface
                val mainModel = value as MainModel
                ActivityListFragment.requestCode
                dialog.dismiss()
            }
            1 -> {
                val activity = target as AddContactActivity
                val mainModel = value as MainModel
                AddContactActivity.NO_VALUE
                // The loader is a shared singleton created on first use. Creating it here gives
                // the dismiss call below an instance to act on even when no other screen has made
                // one yet.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismiss(activity.mActivity)
                // Status is matched as exact strings, so a status that is neither "Fail" nor
                // "Success" closes the loader and shows nothing else.
                if (mainModel.status == "Fail") {
                    // A failure with error code 0 that carries duplicate-contact messages shows
                    // errorText with the last flag true, and the same code without messages passes
                    // false.
                    if (mainModel.errorCode == 0 && !(mainModel.duplicateContactMessages == null || mainModel.duplicateContactMessages!!.isEmpty())) {
                        AppUtils.showMessageOnUi(
                            AppConstants.DIALOG_MESSAGE,
                            activity.mActivity,
                            null,
                            activity.resources.getString(R.string.app_name),
                            mainModel.errorText.toString(),
                            true
                        )
                    } else {
                        if (mainModel.errorCode == 0) {
                            AppUtils.showMessageOnUi(
                                AppConstants.DIALOG_MESSAGE,
                                activity.mActivity,
                                null,
                                activity.resources.getString(R.string.app_name),
                                mainModel.errorText.toString(),
                                false
                            )
                        } else {
                            // Any non-zero error code uses the simpler message dialog, which takes
                            // no listener and no flag.
                            AppUtils.showMessageDialog(
                                activity.mActivity,
                                activity.resources.getString(R.string.app_name),
                                mainModel.errorText.toString()
                            )
                        }
                    }
                } else if (mainModel.status == "Success") {
                    // On success with no duplicate messages, the returned id becomes the contact's
                    // master id. editContactId selects the text: 0 gives the new-upload message,
                    // and any other value gives the update message.
                    if (mainModel.duplicateContactMessages == null || mainModel.duplicateContactMessages!!.isEmpty()) {
                        activity.contactMasterId = mainModel.id
                        val successMessage: String = if (activity.editContactId == 0) {
                            activity.resources.getString(R.string.msg_contactuploaddatasucess)
                        } else {
                            activity.resources.getString(R.string.msg_contactuploUpdatedatasucess)
                        }
                        // The activity is passed in the listener position, where the failure
                        // dialogs pass null, so the activity gets the dialog's callback when the
                        // user closes it.
                        AppUtils.showMessageOnUi(
                            AppConstants.DIALOG_MESSAGE,
                            activity.mActivity,
                            activity.mActivity,
                            activity.resources.getString(R.string.app_name),
                            successMessage,
                            false
                        )
                    } else {
                        // Success with duplicates asks for confirmation instead.
                        // MasterIdSelectListener receives both the activity and the whole result
                        // so it can act on the user's answer.
                        AppUtils.showMessageOnUi(
                            AppConstants.DIALOG_CONFIRM,
                            activity.mActivity,
                            AddContactActivity.MasterIdSelectListener(activity, mainModel),
                            activity.resources.getString(R.string.app_name),
                            mainModel.duplicateContactMessages!!,
                            false
                        )
                    }
                }
            }
            2 -> {
                val activity = target as AddGroupActivity
                val mainModel = value as MainModel
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismiss(activity.mActivity)
                // Failure handling matches type 1, with AddGroupActivity as the screen.
                if (mainModel.status == "Fail") {
                    if (mainModel.errorCode == 0 && !(mainModel.duplicateContactMessages == null || mainModel.duplicateContactMessages!!.isEmpty())) {
                        AppUtils.showMessageOnUi(
                            AppConstants.DIALOG_MESSAGE,
                            activity.mActivity,
                            null,
                            activity.resources.getString(R.string.app_name),
                            mainModel.errorText.toString(),
                            true
                        )
                    } else {
                        if (mainModel.errorCode == 0) {
                            AppUtils.showMessageOnUi(
                                AppConstants.DIALOG_MESSAGE,
                                activity.mActivity,
                                null,
                                activity.resources.getString(R.string.app_name),
                                mainModel.errorText.toString(),
                                false
                            )
                        } else {
                            AppUtils.showMessageDialog(
                                activity.mActivity,
                                activity.resources.getString(R.string.app_name),
                                mainModel.errorText.toString()
                            )
                        }
                    }
                }
                // This check sits outside the failure block, so a failed response with duplicate
                // ids shows the confirm dialog after the error message. The dialog is gated by
                // duplicateContactIds, but its text comes from duplicateContactMessages, which
                // must be non-null whenever ids are present.
                if (!(mainModel.duplicateContactIds == null || mainModel.duplicateContactIds!!.isEmpty())) {
                    AppUtils.showMessageOnUi(
                        AppConstants.DIALOG_CONFIRM,
                        activity.mActivity,
                        AddGroupActivity.MasterIdClickListener(activity, mainModel),
                        activity.resources.getString(R.string.app_name),
                        mainModel.duplicateContactMessages!!,
                        false
                    )
                } else if (mainModel.status == "Success") {
                    // A null contactGroupId stores 0 as clientId; for example, an id of 42 stores
                    // 42.
                    activity.clientId = mainModel.contactGroupId?.toInt() ?: 0
                    // isEditMode picks the update text when true and the create text when false.
                    val successMessage = if (!activity.isEditMode) {
                        activity.resources.getString(R.string.msg_groupuploaddatasucess)
                    } else {
                        activity.resources.getString(R.string.msg_groupuploUpdatedatasucess)
                    }
                    AppUtils.showMessageOnUi(
                        AppConstants.DIALOG_MESSAGE,
                        activity.mActivity,
                        activity.mActivity,
                        activity.resources.getString(R.string.app_name),
                        successMessage,
                        false
                    )
                }
            }
            3 -> {
                // Type 3: selectionCount serves as the activity id for every delete, save and load
                // below.
                val activity = target as DefaultContactSelectEstablishmentActivity
                val mainModel = value as MainModel
                DefaultContactSelectEstablishmentActivity.defaultIndex
                // The early return happens when showServerMessage returns true. Any other
                // response falls through and replaces the stored establishments, users and
                // slides.
                if (mainModel != null) {
                    if (AppUtils.showServerMessage(activity, mainModel.status, mainModel.errorCode, mainModel.errorText.toString())) {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance?.dismiss(activity)
                        return
                    }
                }
                // Old establishments and users for this id are deleted before the new lists are
                // saved, so the tables hold only this response's rows. deleteActivitySlides is
                // called without an id.
                ActivityStore.deleteActivityEstablishments(activity.selectionCount)
                DatabaseQueries.deleteEstablishmentUsers(activity.selectionCount)
                DatabaseQueries.deleteActivitySlides()
                ActivityStore.saveEstablishments(activity.selectionCount, mainModel.activityEstablishment)
                DatabaseQueries.insertEstablishmentUsers(mainModel.activityEstablishmentUser)
                DatabaseQueries.insertActivitySlides(mainModel.activitySlides)
                // On this path the loader is dismissed only after all six table writes finish.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.dismiss(activity)
                val activityId = activity.selectionCount
                // An id of 0 skips the list and menu update. Otherwise establishments are read
                // back from the store and shown through a new EstablishmentAdapter, then the first
                // menu item is enabled. The store must return a list and optionsMenu must already
                // exist, since both are forced with !!.
                if (activityId != 0) {
                    val establishments = FormQuestionLoader.loadEstablishments(activityId)
                    activity.establishmentState = EstablishmentAdapter(activity, establishments!!)
                    (activity.binding as ListScreenBindingBase).itemList.adapter = activity.establishmentState
                    activity.optionsMenu!!.getItem(0).isEnabled = true
                }
            }
            4 -> {
                val activity = target as EditHistoryActivity
                // Type 4: value is a DataWrapper whose data, when present, is an
                // EditHistoryResponseModel.
                val dataWrapper = value as DataWrapper<*>
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismiss(activity)
                // Null data leaves whatever items the activity already holds, and the checks below
                // then run on those items.
                if (dataWrapper.data != null) {
                    activity.items = (dataWrapper.data as EditHistoryResponseModel).getResult()
                }
                // A non-empty list shows the recycler and hides the empty text. An empty list
                // swaps both and replaces items with a fresh ArrayList before building the
                // adapter.
                if (!activity.items.isEmpty()) {
                    activity.binding.recyclerView.visibility = View.VISIBLE
                    activity.binding.emptyText.visibility = View.GONE
                } else {
                    activity.items = ArrayList()
                    activity.binding.recyclerView.visibility = View.GONE
                    activity.binding.emptyText.visibility = View.VISIBLE
                }
                // A new LinearLayoutManager is set on every result, replacing the previous one.
                val gridLayoutManager = LinearLayoutManager(activity)
                activity.binding.recyclerView.layoutManager = gridLayoutManager

                // A new adapter is built for each result and replaces the old one when it is set
                // below.
                activity.adapter = EditHistoryAdapter(
                    activity,
                    activity.items,
                    activity.binding.recyclerView
                )
                // The recycler still has no adapter only on the first result, so the spacing
                // decoration is added once. Each addItemDecoration call adds one more decoration
                // to the list.
                if (activity.binding.recyclerView.adapter == null) {
                    val space = activity.resources.getDimensionPixelSize(R.dimen._25sdp)
                    activity.binding.recyclerView.addItemDecoration(
                        SpaceItemDecoration(
                            space,
                            EditHistoryDecorCallback(activity.adapter)
                        )
                    )
                }
                activity.binding.recyclerView.adapter = activity.adapter
            }
            5 -> {
                // Type 5: feedback fragment. When showServerMessage returns true the loader is
                // closed, but the code still goes on to test for success.
                val fragment = target as FeedbackFragment
                val mainModel = value as MainModel
                // errorCode is forced with !!, so a null error code throws here.
                if (AppUtils.showServerMessage(fragment.mActivity, mainModel?.status, mainModel?.errorCode!!, mainModel.errorText.toString())) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismiss(fragment.mActivity)
                }
                // On success the establishment, user and slide tables are replaced as in type 3,
                // keyed by fragment.activityId, which must be non-null.
                if (mainModel.status == "Success") {
                    ActivityStore.deleteActivityEstablishments(fragment.activityId!!)
                    DatabaseQueries.deleteEstablishmentUsers(fragment.activityId!!)
                    DatabaseQueries.deleteActivitySlides()
                    ActivityStore.saveEstablishments(fragment.activityId!!, mainModel.activityEstablishment)
                    DatabaseQueries.insertEstablishmentUsers(mainModel.activityEstablishmentUser)
                    DatabaseQueries.insertActivitySlides(mainModel.activitySlides)
                    // Status icons are replaced only when the response has at least one, so a null
                    // or empty list keeps the stored icons.
                    if (mainModel.getAllEstablishmentStatusIcon != null && !mainModel.getAllEstablishmentStatusIcon.isEmpty()) {
                        if (!mainModel.getAllEstablishmentStatusIcon.isEmpty()) {
                            ContactStore.deleteEstablishmentStatusIcons(fragment.activityId!!)
                            ContactStore.saveEstablishmentStatusIcons(fragment.activityId!!, mainModel.getAllEstablishmentStatusIcon)
                        }
                    }
                    // A changed template has two paths. Offline, the loader closes and
                    // TEMPLATE_UPDATED_KEY is saved as false. Online, the loader is shown and
                    // fetchActionTemplate is observed by StatusObserver on the host activity.
                    if (mainModel.isTemplateUpdated) {
                        val activityId = fragment.activityId!!
                        if (!AppUtils.isNetworkAvailable(fragment.mActivity)) {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismiss(fragment.mActivity)
                            AppUtils.savePreference(fragment.mActivity, AppConstants.TEMPLATE_UPDATED_KEY, false)
                        } else {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.show(fragment.mActivity)
                            // If offlineViewModel is null, the ?. chain skips the fetch while the
                            // loader stays shown.
                            fragment.offlineViewModel?.fetchActionTemplate(activityId)?.observe(fragment.mActivity, StatusObserver(fragment, activityId))
                        }
                    }
                    // This check is separate from the template branch, so online both fetches
                    // start and share the one loader. The request combines stored user, group and
                    // form ids with this activity's last question update date, and
                    // ResponseObserver type 1 receives the result together with the request.
                    if (AppUtils.isNetworkAvailable(fragment.mActivity)) {
                        val request = CaptureContactTellUsFormRequestModel()
                        request.appUserId = AppUtils.getUserId()
                        request.activityId = fragment.activityId
                        request.groupId = AppUtils.getGroupId()
                        request.contactFormId = AppUtils.getContactFormId()
                        request.lastUpdateDate = ActivityStore.getQuestionsLastUpdatedDate(request.activityId!!)
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        // The loader is shown on fragment.activity cast to Activity, while the
                        // dismiss calls use mActivity.
                        LoadingDialogManager.instance?.show(fragment.activity as Activity)
                        fragment.offlineViewModel?.fetchCaptureContactQuestions(
                            request.appUserId, request.activityId, request.groupId, request.lastUpdateDate, request.contactFormId
                        )?.observe(fragment.mActivity, ResponseObserver(1, fragment, request))
                    } else {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance?.dismiss(fragment.mActivity)
                    }
                    // refreshData2 runs on every success, whether or not either fetch was started.
                    fragment.refreshData2()
                }
            }
            6 -> {
                val activity = target as SplashActivity
                val mainModel = value as MainModel
                SplashActivity.DEFAULT_VALUE
                // Type 6: permissions are requested first for every result, whatever the settings
                // hold.
                activity.requestPermissions()
                // Only the first settings entry is read, and a null or empty list saves nothing.
                if (mainModel.settings != null && !mainModel.settings!!.isEmpty()) {
                    // The terms are written through SharedPreferences with commit(), which writes
                    // synchronously, rather than through savePreference.
                    if (mainModel.settings!![0].termsAndCondition != null) {
                        val sharedPreferences = activity.thisActivity.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE)
                        val editor = sharedPreferences!!.edit()
                        editor!!.putString(AppConstants.TERMS_KEY, mainModel.settings!![0].termsAndCondition)
                        editor.commit()
                    }
                    // The flag is saved unconditionally. The client id and redirect URL are saved
                    // only when non-null, so a null leaves the earlier stored value in place.
                    AppUtils.savePreference(
                        activity.thisActivity,
                        AppConstants.AZURE_FLAG_KEY,
                        mainModel.settings!![0].azureflag
                    )
                    if (mainModel.settings!![0].azureClientId != null) {
                        AppUtils.savePreference(
                            activity.thisActivity,
                            AppConstants.AZURE_CLIENT_ID_KEY,
                            mainModel.settings!![0].azureClientId
                        )
                    }
                    if (mainModel.settings!![0].azureRedirectUrl != null) {
                        AppUtils.savePreference(
                            activity.thisActivity,
                            AppConstants.AZURE_REDIRECT_URL_KEY,
                            mainModel.settings!![0].azureRedirectUrl
                        )
                    }
                }
            }
            7 -> {
                val activity = target as TellUsQuestionActivity
                val mainModel = value as MainModel
                TellUsQuestionActivity.NO_VALUE
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismiss(activity.mActivity)
                // When showServerMessage returns true nothing else happens. Otherwise only a
                // "Success" status marks the questionnaire submitted.
                if (AppUtils.showServerMessage(activity.mActivity, mainModel.status, mainModel.errorCode, mainModel.errorText.toString())) {
                } else {
                    if (mainModel.status == "Success") {
                        // The activity id is read from preferences with a default of 0 and cast to
                        // Int. With no stored id, the update matches rows with ActivityId=0.
                        val activityId = AppUtils.getPreference(activity.mActivity, AppConstants.ACTIVITY_ID_KEY, 0) as Int
                        val questionnaireId = activity.questionnaireId.toInt()
                        // The update marks rows of the matching questionnaire and activity; for
                        // example, questionnaireId 12 and activityId 5 update rows where
                        // QuestionnaireId=12 and ActivityId=5. The database must be open, as it is
                        // forced with !!.
                        TalvaTecApp.database!!
                            .execSQL("update Activity set IsTellUsSubmitted=" + AppConstants.TELL_US_SUBMITTED + " where QuestionnaireId=" + questionnaireId + " and ActivityId=" + activityId)
                        // TellUsSuccessListener receives the callback when the user closes the
                        // success message.
                        AppUtils.showMessageOnUi(AppConstants.DIALOG_MESSAGE, activity.mActivity, TellUsSuccessListener(activity), activity.resources.getString(R.string.app_name), activity.resources.getString(R.string.msg_uploadtellussucess), false)
                    }
                }
            }
            else -> {
                // Any other type: welcome screen. The server message is shown for every result,
                // and a missing userInfoAzure adds a second message even when the status is
                // "Success".
                val activity = target as WelcomeActivity
                val mainModel = value as MainModel
                WelcomeActivity.DEFAULT_FLAG
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismiss(activity.thisActivity)
                AppUtils.showServerMessage(activity.thisActivity, mainModel?.status.toString(), mainModel?.errorCode!!, mainModel.errorText.toString())
                if (mainModel.userInfoAzure == null) {
                    AppUtils.showMessageOnUi(AppConstants.DIALOG_MESSAGE, activity.thisActivity, null, activity.resources.getString(R.string.app_name), activity.getString(R.string.msg_user_info_notavailable), false)
                }
                if (mainModel.status == "Success") {
                    // On success the server date and both tokens are saved only when present, so a
                    // missing value keeps the stored one.
                    if (mainModel.serverDate != null) {
                        AppUtils.savePreference(activity.thisActivity, AppConstants.SERVER_DATE_KEY, mainModel.serverDate)
                    }
                    if (mainModel.userInfoAzure != null) {
                        // isAutoSave must be non-null because it is forced with !!. The same value
                        // is saved again after the login flags.
                        AppUtils.savePreference(activity.thisActivity, AppConstants.AUTO_SAVE_KEY, mainModel.userInfoAzure?.isAutoSave!!)
                        if (mainModel.userInfoAzure?.JWTToken != null) {
                            AppUtils.savePreference(activity.thisActivity, AppConstants.JWT_TOKEN_KEY, mainModel.userInfoAzure?.JWTToken!!)
                        }
                        if (mainModel.userInfoAzure?.refreshToken != null) {
                            AppUtils.savePreference(activity.thisActivity, AppConstants.REFRESH_TOKEN_KEY, mainModel.userInfoAzure?.refreshToken!!)
                        }
                        // Existing user info is deleted before the new user is inserted.
                        DatabaseQueries.deleteUserInfo()
                        val userInfoModel = mainModel.userInfoAzure!!
                        DatabaseQueries.insertUserInfo(userInfoModel)
                    }
                    // The Theme table is emptied on every success and refilled only when the
                    // response carries themes, so an empty list leaves no themes stored.
                    TalvaTecApp.database?.delete("Theme", null, null)
                    if (mainModel.userTheme != null && !mainModel.userTheme.isEmpty()) {
                        ActivityStore.saveThemes(mainModel.userTheme)
                    }
                    // Both login flags are saved before HomeScreenActivity starts, and finish()
                    // then closes the welcome screen.
                    AppUtils.savePreference(activity.thisActivity, AppConstants.IS_LOGGED_IN_KEY, true)
                    AppUtils.savePreference(activity.thisActivity, AppConstants.IS_AZURE_LOGIN_KEY, true)
                    if (mainModel.userInfoAzure != null) {
                        AppUtils.savePreference(activity.thisActivity, AppConstants.AUTO_SAVE_KEY, mainModel.userInfoAzure?.isAutoSave!!)
                    }
                    AppUtils.startActivityClass(activity.thisActivity, HomeScreenActivity::class.java)
                    activity.thisActivity.finish()
                } else {
                    // A non-success status shows errorText in its own dialog, in addition to
                    // whatever showServerMessage displayed.
                    AppUtils.showMessageOnUi(AppConstants.DIALOG_MESSAGE, activity.thisActivity, null, activity.resources.getString(R.string.app_name), mainModel.errorText.toString(), false)
                }
            }
        }
    }
}
