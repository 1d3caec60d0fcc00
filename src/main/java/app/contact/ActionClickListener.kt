/*
 * Handles taps on contact rows, feedback status entries and activity rows, choosing what to do
 * from an integer action type fixed at construction. The constructor stores the position, the type
 * and two untyped objects, and onClick casts those objects back according to the type, so callers
 * must pass the matching pair. For a contact row, the tap opens a remote check through the
 * fragment's view model when online, or hands the row back to the adapter's selectItem when
 * offline. For a status tap it passes on to StatusClickListener only when the store holds no
 * offline statuses; for any other type it forwards the activity model to the fragment's
 * selected-activity handler.
 */
package app.contact

import activities.ActivityFragment
import android.app.Activity
import android.view.View
import androidx.activity.ActivityStore
import app.feedbackdetail.OutFormAdapter
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.talvatec.data.ActivityModel
import com.talvatec.data.ContactModel
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R

class ActionClickListener : View.OnClickListener {
    /**
     * Builds the activity-row form: action type 2 matches neither 0 nor 1, so onClick takes the
     * else branch, with the fragment as the business object and the model as the data object.
     */
    constructor(activityFragment: ActivityFragment, position: Int, activityModel: ActivityModel) : this(
        position,
        2,
        activityFragment,
        activityModel
    )

    constructor(
        position: Int,
        actionType: Int,
        businessObjectT: Any?,
        dataObjectT: Any?
    ) {
        this.position = position
        this.actionType = actionType
        this.businessObjectT = businessObjectT
        this.dataObjectT = dataObjectT
    }

    /**
     * Row index in the adapter's filtered list, used both for selectItem and for the observer.
     */
    private var position = 0
    private var actionType = 0
    /**
     * Its runtime type depends on actionType: ContactListAdapter for 0, OutDataModel for 1,
     * ActivityFragment otherwise.
     */
    private var businessObjectT: Any? = null
    /**
     * Its runtime type depends on actionType: ContactModel for 0, OutFormAdapter for 1,
     * ActivityModel otherwise.
     */
    private var dataObjectT: Any? = null
    override fun onClick(view: View) {
        // 0: contact row, 1: feedback status, otherwise: activity row
        when (actionType) {
            0 -> {
                val contactListAdapter = businessObjectT as ContactListAdapter?
                val contactModel = dataObjectT as ContactModel?
                var contactMastreID = 0
                // On the recent tab the row's own id is not the master record id, so the
                // contactMasterId field is used instead; on other tabs id already identifies the
                // master contact.
                if (!contactListAdapter!!.fragment.isRecentTabSelected()) {
                    contactMastreID = contactModel!!.id
                } else {
                    contactMastreID = contactModel!!.contactMasterId
                }
                // Offline taps skip the remote check and go straight to selectItem in the else
                // branch.
                if (AppUtils.isNetworkAvailable(contactListAdapter.activity)) {
                    if (AppUtils.isNetworkAvailable(contactListAdapter.fragment.mContext)) {
                        // Creates the shared loading dialog on first use; later taps reuse the
                        // same instance.
                        if (LoadingDialogManager.instance == null) LoadingDialogManager()
                            .also { LoadingDialogManager.instance = it }
                        LoadingDialogManager.instance?.show(contactListAdapter.fragment.mContext as Activity)
                        val clientId = AppUtils.getPreference(
                            contactListAdapter.fragment.mContext,
                            AppConstants.PREF_CLIENT_ID,
                            0
                        ) as Int
                        val seenClientId = ActivityStore.getSeenClientId(
                            clientId
                        )
                        val businessViewModel =
                            contactListAdapter.fragment.viewModel
                        if (businessViewModel != null) {
                            // The observer receives the view-model result for this master id and
                            // group flag, and it is bound to the fragment's view lifecycle so it
                            // stops when the view is destroyed; nothing is observed when the view
                            // model is null.
                            businessViewModel.isContactInformationProper(
                                seenClientId,
                                contactMastreID,
                                contactModel.isGroup
                            )!!
                                .observe(
                                    contactListAdapter.fragment.viewLifecycleOwner,
                                    ContactInformationObserver(
                                        contactListAdapter.fragment,
                                        contactModel,
                                        contactMastreID,
                                        position
                                    )
                                )
                        }
                    } else {
                        // Reached when the adapter's activity reports a network but the fragment's
                        // context does not.
                        AppUtils.showMessageOnUi(
                            AppConstants.CONNECTIVITY_CHECK,
                            contactListAdapter.fragment.mContext as Activity,
                            null,
                            contactListAdapter.fragment.resources
                                .getString(R.string.app_name),
                            contactListAdapter.fragment.resources
                                .getString(R.string.msg_internet_unavailable_msg),
                            false
                        )
                    }
                } else {
                    contactListAdapter.selectItem(position)
                }
            }

            1 -> {
                val outFormNavigationModel = businessObjectT as OutDataModel?
                val outFormAdapter = dataObjectT as OutFormAdapter?
                val status = ActivityStore.getOfflineStatuses(
                    outFormNavigationModel!!.activityId,
                    outFormNavigationModel.reportId
                )
                // A null or empty list means no status for this activity and report is waiting
                // offline, so a new status selection may go ahead.
                if (status == null || status.isEmpty()) {
                    if (status == null || status.isEmpty()) {
                        // Delegates to the status listener with type 1 and the same position,
                        // passing on the view that was tapped.
                        contact.StatusClickListener(
                            position,
                            1,
                            outFormNavigationModel,
                            outFormAdapter!!
                        ).onClick(view)
                    } else {
                        AppUtils.showMessageOnUi(
                            AppConstants.CONNECTIVITY_CHECK,
                            outFormAdapter!!.activity,
                            null,
                            outFormAdapter.activity.resources
                                .getString(R.string.app_name),
                            outFormAdapter.activity.resources
                                .getString(R.string.not_able_to_sync_status),
                            false
                        )
                    }
                } else {
                    // Statuses still pending offline for this activity and report block a new
                    // selection and show the not-able-to-sync message.
                    AppUtils.showMessageOnUi(
                        AppConstants.CONNECTIVITY_CHECK,
                        outFormAdapter!!.activity,
                        null,
                        outFormAdapter.activity.resources
                            .getString(R.string.app_name),
                        outFormAdapter.activity.resources
                            .getString(R.string.not_able_to_sync_status),
                        false
                    )
                }
            }

            else -> {
                val activityFragment: ActivityFragment
                activityFragment = businessObjectT as ActivityFragment
                val activityModel = dataObjectT as ActivityModel
                // Passes the tapped activity to the fragment's selected-activity handler.
                activityFragment.selectedActivity.onClickActivity(activityModel)
            }
        }
    }
}
