/*
 * Routes activity results, bottom-navigation selections and corner-size transforms through one
 * class. In onActivityResult, caseId decides how the result value is read and which screen type
 * target is cast to; the other methods each cast target to one fixed type. Most result cases act
 * only when the result code is RESULT_OK and an intent is present, and several decode a JSON extra
 * with Gson and pass the model back to the owning screen. The caller must pair each caseId with a
 * target of the matching type, or the cast throws ClassCastException. The navigation listener
 * blocks leaving an unsubmitted capture and a blocked capture tab before it switches tabs.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.SearchView
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.fragment.app.FragmentActivity

import app.feedback.handlers.AdvanceFilterDialogFragment
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
import app.capture.CaptureFragment
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivitiesActivity
import com.app.magnitudegoldkotlin.ui.feedback.AdvanceSearchFormFilterActivity
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.app.magnitudegoldkotlin.ui.notificationlist.BottomSheetDialogFilter
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.SelectedContactModel
import com.talvatec.mia.R

import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.contact.ContactListFragment
import app.data.ContactStore
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

/** Shared listener; [caseId] selects which owner in [target] a result is handed to. */
class DispatchCallback(@JvmField val caseId: Int, @JvmField val target: Any) :
    ActivityResultCallback<Any?>,
    BottomNavigationView.OnNavigationItemSelectedListener,
    ShapeAppearanceModel.CornerSizeUnaryOperator {

    /**
     * The runtime type of value depends on caseId: case 0 expects a List of Uri and every other
     * case expects an ActivityResult, so a mismatched value fails the cast. Any caseId without its
     * own branch, including 3 and 4, goes to the else branch.
     */
    override fun onActivityResult(value: Any?) {
        when (caseId) {
            0 -> {
                val activity = target as ActionChatListActivity
                @Suppress("UNCHECKED_CAST")
                val uris = value as List<Uri>
                // An empty list skips both the loading dialog and the copy.
                if (!uris.isEmpty()) {
                    // The shared LoadingDialogManager is created lazily and shown on the calling
                    // thread before copying starts; GetFileNameCoroutine in this package dismisses
                    // that same instance.
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    val loadingDialogManager = LoadingDialogManager.instance
                    loadingDialogManager?.show(activity)
                    // launch returns at once, so copyAttachmentFiles runs on an IO dispatcher
                    // thread after onActivityResult has returned.
                    CoroutineScope(Dispatchers.IO).launch { activity.copyAttachmentFiles(uris) }
                }
            }
            1 -> {
                val activity = target as AddContactActivity
                val activityResult = value as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        val returnModel: QuestionModel = Gson()
                            .fromJson(data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL), QuestionModel::class.java)
                        activity.updateQuestionAnswer(returnModel)
                    }
                }
            }
            2 -> {
                val activity = target as AddGroupActivity
                val activityResult = value as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        // When isPicking is set, the intent's data Uri string is used as the
                        // attachment value, with the question id taken from the extra or 0 when
                        // the extra is absent. Otherwise the Uri is resolved to a file path and
                        // paired with the question id of mAttachQuestionModel.
                        if (activity.isPicking) {
                            activity.searchText = data.data?.toString()
                            val questionIdKey = AppConstants.EXTRA_QUESTION_ID
                            activity.onAttachmentPicked(
                                if (data.hasExtra(questionIdKey)) data.getIntExtra(questionIdKey, 0) else 0,
                                activity.searchText
                            )
                        } else {
                            val uri = data.data
                            val path: String?
                            if (uri != null) {
                                // Asks the content resolver for the _data column of the picked
                                // Uri. A provider without that column makes getColumnIndexOrThrow
                                // throw.
                                val projection = arrayOf("_data")
                                val context = activity.mActivity
                                val cursor = context.contentResolver.query(uri, projection, null, null, null)
                                // The result is null when the query gives no cursor or the cursor
                                // has no row, and use closes the cursor in every case.
                                val filePath = cursor?.use {
                                    val columnIndex = it.getColumnIndexOrThrow("_data")
                                    if (it.moveToFirst()) it.getString(columnIndex) else null
                                }
                                path = filePath
                            } else {
                                path = null
                            }
                            // searchText is set first because onAttachmentPicked is given the
                            // value read back from it, and here it may be null.
                            activity.searchText = path
                            activity.onAttachmentPicked(activity.mAttachQuestionModel.questionId, activity.searchText)
                        }
                    }
                }
            }
            5 -> {
                val activity = target as DefaultContactSelectActivitiesActivity
                val activityResult = value as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        val resultModel: SelectedContactModel = Gson()
                            .fromJson(data.getStringExtra(AppConstants.EXTRA_SELECTED_CONTACT), SelectedContactModel::class.java)
                        // Every adapter entry whose activityId matches the returned contact's
                        // activityId gets the contact's id, name and group flag, and the whole
                        // list is redrawn once after the loop.
                        for (activityModel in activity.mAdapter.activityListModel) {
                            if (activityModel.activityId == resultModel.activityId) {
                                activityModel.defaultContactId = resultModel.id
                                // The !! throws NullPointerException when the returned contact has
                                // no name, before the remaining fields of that entry are set.
                                activityModel.contactDetail = resultModel.name!!
                                val name = resultModel.name!!
                                activityModel.defaultContactName = name
                                activityModel.IsGroup = resultModel.IsGroup
                            }
                        }
                        activity.mAdapter.notifyDataSetChanged()
                    }
                }
            }
            6 -> {
                val activity = target as AdvanceSearchFormFilterActivity
                val activityResult = value as ActivityResult
                // This case applies the returned question model whenever an intent comes back,
                // whatever the result code.
                val data = activityResult.data
                if (data != null) {
                    val returnModel: QuestionModel = Gson()
                        .fromJson(data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL), QuestionModel::class.java)
                    activity.updateQuestionAnswer(returnModel)
                }
            }
            7 -> {
                val fragment = target as AdvanceFilterDialogFragment
                val activityResult = value as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        // Both establishment extras are required. A missing ids extra throws here
                        // before any filter field changes.
                        val establishmentId = data.getStringExtra(AppConstants.EXTRA_ESTABLISHMENT_IDS)!!
                        val advanceFilter = fragment.advanceFilter
                        advanceFilter.establishmentID = establishmentId
                        val establishmentName = data.getStringExtra(AppConstants.EXTRA_ESTABLISHMENT_NAMES)!!
                        advanceFilter.establishmentName = establishmentName
                        // The comma-separated ids are parsed one by one with parseInt; for
                        // example, "3,7" gives 3 and 7, and a non-numeric entry throws
                        // NumberFormatException.
                        val ids = advanceFilter.establishmentID.split(",")
                        var users: ArrayList<*> = ArrayList<Any>()
                        val idCount = ids.size
                        for (i in 0 until idCount) {
                            users = ContactStore.getUsers(Integer.parseInt(ids[i]))
                        }
                        val userCount = users.size
                        if (userCount > 0) {
                            fragment.mBinding.layoutSection2.visibility = View.VISIBLE
                        } else {
                            fragment.mBinding.layoutSection2.visibility = View.GONE
                        }
                        // A new establishment choice clears the user and user status chosen
                        // before, with "0" and an empty name as the unset values, and then
                        // bindFilterValues redraws the filter from advanceFilter.
                        advanceFilter.establishmentUserID = "0"
                        advanceFilter.establishmentUserName = ""
                        advanceFilter.establishmentUserStatusName = ""
                        advanceFilter.establishmentUserStatusID = "0"
                        fragment.bindFilterValues()
                    }
                }
            }
            8 -> {
                val fragment = target as FeedbackFragment
                value as ActivityResult
                // The result content is not read; the feedback data is refreshed whenever this
                // launcher returns.
                fragment.refreshData2()
            }
            9 -> {
                val filter = target as BottomSheetDialogFilter
                val activityResult = value as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        val resultModel: ActivityModel = Gson()
                            .fromJson(data.getStringExtra(AppConstants.EXTRA_ACTIVITY_MODEL), ActivityModel::class.java)
                        // An activityIds of "0", compared ignoring case, means all activities: the
                        // label is cleared and the request keeps "0".
                        val allSelected = resultModel.activityIds.equals("0", true)
                        if (!allSelected) {
                            // The label shows how many comma-separated ids were picked; for
                            // example, "4,9,12" splits into 3 ids, so total_selected is formatted
                            // with "3".
                            val ids = resultModel.activityIds.split(",")
                            val totalSelected = filter.resources
                                .getString(R.string.total_selected, ids.size.toString())
                            filter.mBinding.labelFirst.text = totalSelected
                            filter.notificationReqModel.activityIds = resultModel.activityIds
                        } else {
                            filter.mBinding.labelFirst.text = ""
                            filter.notificationReqModel.activityIds = "0"
                        }
                    }
                }
            }
            10 -> {
                val activity = target as TransparentAddGroupActivity
                val activityResult = value as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        val returnModel: QuestionModel = Gson()
                            .fromJson(data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL), QuestionModel::class.java)
                        activity.updateQuestionAnswer(returnModel)
                    }
                }
            }
            else -> {
                // Every caseId without its own branch reaches this one, so target must then be a
                // TellUsQuestionActivity.
                val activity = target as TellUsQuestionActivity
                val activityResult = value as ActivityResult
                val data = activityResult.data
                if (data != null && activityResult.resultCode == Activity.RESULT_OK) {
                    val questionModel: QuestionModel = Gson()
                        .fromJson(data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL), QuestionModel::class.java)
                    activity.updateQuestionAnswer(questionModel)
                }
            }
        }
    }

    /**
     * Here target must be a RectF, and the given corner size is turned into one relative to those
     * bounds.
     */
    override fun apply(cornerSize: CornerSize): CornerSize {
        val bounds = target as RectF
        return RelativeCornerSize.createFromCornerSize(bounds, cornerSize)
    }

    /**
     * Casts target to ContactListFragment and re-initializes its all-contacts child with an empty
     * string; mContext must be a FragmentActivity or that cast throws.
     */
    fun reloadAllContacts() {
        val fragment = target as ContactListFragment
        val allContactFragment = fragment.getAllContactFragment()
        val context = fragment.mContext
        allContactFragment.initialize("", context as FragmentActivity)
    }




    /**
     * Returning true marks the tapped item as selected, and returning false leaves the bottom
     * bar's current selection as it is.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = target as CaptureMainActivity
        // In capture mode, choosing the feedback, pending or draft tab while an unsubmitted
        // CaptureFragment is showing opens the leave confirmation instead of switching tabs.
        if ((item.itemId == R.id.navigation_feedback || item.itemId == R.id.navigation_pending_to_respond
                    || item.itemId == R.id.navigation_draft) && AppConstants.isCaptureMode
        ) {
            val currentFragment = activity.currentFragment
            if (currentFragment is CaptureFragment) {
                if (!currentFragment.isSubmitted) {
                    item.itemId
                    (activity.currentFragment as CaptureFragment).showLeaveConfirmation()
                    return false
                }
            }
        }
        // The capture tab is refused whenever AppUtils.isCaptureBlocked reports true for this
        // activity.
        if (item.itemId == R.id.navigation_capture) {
            if (AppUtils.isCaptureBlocked(activity)) {
                return false
            }
        }
        val isCaptureMode = AppConstants.isCaptureMode
        // Outside capture mode, or when the current fragment is not a CaptureFragment, the tab
        // switches at once and the tapped item becomes selected.
        if (!isCaptureMode || activity.currentFragment !is CaptureFragment) {
            activity.showTabFragment(item.itemId)
            return true
        }
        item.itemId
        // From here a CaptureFragment is showing in capture mode. The first such selection only
        // sets isFirstSelectionHandled, and later ones switch tabs. Either way false is returned,
        // so the earlier item stays highlighted.
        if (activity.isFirstSelectionHandled) {
            if (activity.isCaptureSaved) {
                activity.showTabFragment(item.itemId)
            } else {
                activity.showTabFragment(item.itemId)
            }
        } else {
            activity.isFirstSelectionHandled = true
        }
        return false
    }



}
