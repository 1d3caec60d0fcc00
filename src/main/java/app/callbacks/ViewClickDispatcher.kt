/*
 * Runs one of eight click actions chosen by `type` on a single `target` whose class depends on
 * that type. The actions show a bottom sheet, start group creation, cancel a contact download,
 * confirm draft deletion, set every status filter, report a selected question, submit the
 * contact-us form or flip the camera. Several actions first check the network or the input and
 * show an alert through AppUtils.showMessageOnUi instead of acting. In the contact-us action,
 * input is validated field by field. A request is then sent, and its result arrives in a LiveData
 * that a ResponseObserver watches for the life of the activity.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import analytics.Analytics
import app.feedbackdetail.observer.ResponseObserver
import app.contact.ContactListFragment
import app.contactus.ContactUsCallback
import app.data.DownloadContactDialog
import app.draft.DeleteDraftClickListener
import app.draft.DraftFragment
import app.network.AuthApiClient
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import androidx.lifecycle.MutableLiveData
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
import com.app.magnitudegoldkotlin.ui.establishstatus.EstablishmentStatusFilterActivity
import com.app.magnitudegoldkotlin.ui.login.ContactUsActivity
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.talvatec.data.ContactUsRequestModel
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import com.otaliastudios.cameraview.controls.Facing

/**
 * target is cast with `as` inside the chosen branch, so a target of the wrong class throws a
 * ClassCastException only when clicked.
 */
class ViewClickDispatcher(
@JvmField val type: Int,
@JvmField val target: Any,
):View.OnClickListener
{override fun onClick(view: View){
// Any `type` other than 0 to 7 does nothing.
when(type)   {
0-> {
    val context=target as ActionChatListActivity
    context.imageList.remove("plus") // Remove existing plus icon if any
    AppUtils.setupBottomSheet(
        context.binding.recyclerImage.container,
        context.binding.mainLayout
    )
    // The main layout is hidden only after the bottom sheet has been set up with it.
    context.binding.mainLayout.visibility = View.GONE
}
1-> {
    val userinfo=target as ContactListFragment
    // The FAB menu collapses on every click, whether or not the network is available.
    userinfo.binding.fabMenu.collapse()
    // With a network, AddGroupActivity opens in create mode with the fragment's selectedId and
    // establishId, and its result returns through activityResultLauncher; without one, an alert is
    // shown and nothing opens.
    if (AppUtils.isNetworkAvailable(userinfo.mContext)) {
        val intent=Intent(userinfo.mContext, AddGroupActivity::class.java)
        intent.putExtra(AppConstants.EXTRA_SELECTED_ID, userinfo.selectedId)
        intent.putExtra(AppConstants.EXTRA_IS_CREATE_MODE, true)
        intent.putExtra(AppConstants.EXTRA_ESTABLISH_ID, userinfo.establishId)
        intent.putExtra(AppConstants.EXTRA_OPENED_FROM_CAPTURE, true)
        userinfo.activityResultLauncher.launch(intent)
    } else {
        AppUtils.showMessageOnUi(
            AppConstants.ALERT_MESSAGE,
            userinfo.mContext as Activity,
            null,
            userinfo.getResources().getString(R.string.app_name),
            userinfo.getResources().getString(R.string.msg_valid_crate_group),
            false
        )
    }
}
2-> {
// contactJob may be null; in that case only the dialog is closed.
var selectedSortCode=target as DownloadContactDialog
// Cancel the Job
selectedSortCode.contactJob?.cancel()
// Close the dialog
selectedSortCode.closeDialog()
}
3-> {
var draftListView=target as DraftFragment
// Check if there is internet available
if (!AppUtils.isNetworkAvailable(draftListView.captureActivity)) {
    draftListView.captureActivity?.let { activity ->
        AppUtils.showMessageOnUi(
            AppConstants.ALERT_MESSAGE, activity,
            null, activity.getResources()
                .getString(R.string.app_name), activity.getResources()
                .getString(R.string.msg_internet_unavailable_msg), false
        )
    }
} else if (draftListView.selectedCount == 0) {
    draftListView.captureActivity?.let { activity ->
        AppUtils.showMessageOnUi(
            AppConstants.ALERT_MESSAGE, activity,
            null, activity.getResources()
                .getString(R.string.app_name),
            activity.getResources()
                .getString(R.string.select_atleast_one_draft), false
        )
    }
} else {
    val draftActivity = draftListView.captureActivity
    if (draftActivity != null) {
        // Nothing is deleted here: the confirm alert has an empty title and the
        // delete_selected_draft text formatted with selectedCount, and DeleteDraftClickListener
        // handles the answer.
        AppUtils.showMessageOnUi(
            AppConstants.ALERT_CONFIRM, draftActivity,
            DeleteDraftClickListener(draftListView), "", String.format(
                draftListView.getResources().getString(R.string.delete_selected_draft),
                draftListView.selectedCount
            ), false
        )
    }
}
}
4-> {
val allCheckBox=target as EstablishmentStatusFilterActivity
val adapter=allCheckBox.expandableListAdapter
// Check if the Adapter is not null
if (adapter != null) {
    // Every status in every group takes this one state; for example, a checked box checks them
    // all. With a null adapter, nothing changes.
    val isSelectAll = allCheckBox.mBinding.selectAllCheckBox.isChecked

    // Apply the checked state to every status of every group
    for ((_, statusList) in adapter.expandableListDetailValue) {
        statusList.forEach{activityStatus->activityStatus.setIsChecked(isSelectAll)}
    }

    adapter.notifyDataSetChanged()
}
}
5-> {
val qModel=target as QuestionModel
// With no questionCallback set, the click is ignored.
var questionCallback_=Analytics.questionCallback
questionCallback_?.onQuestionSelected(qModel)
}
6-> {
val activityFormBinding=target as ContactUsActivity
// The contact-us binding holds the name field as emailField, the e-mail field as nameField and
// the query field as addressField.
var shouldOpenContactus=false
// Validate the fields in order and stop at the first empty or invalid one
if (activityFormBinding.binding.emailField.getText().toString().trim().length == 0) {
AppUtils.showMessageOnUi(
    AppConstants.ALERT_MESSAGE,
    activityFormBinding.mActivity,
    null,
    activityFormBinding.getResources().getString(R.string.app_name),
    activityFormBinding.getResources().getString(R.string.msg_Please_enter) +
            " " + activityFormBinding.getResources()
        .getString(R.string.contactus_pleaseEnterName),
    false
)
shouldOpenContactus = false
} else if (activityFormBinding.binding.phoneField.getText().toString().trim().length == 0) {
AppUtils.showMessageOnUi(
    AppConstants.ALERT_MESSAGE,
    activityFormBinding.mActivity,
    null,
    activityFormBinding.getResources().getString(R.string.app_name),
    activityFormBinding.getResources().getString(R.string.msg_Please_enter) +
            " " + activityFormBinding.getResources()
        .getString(R.string.contactus_pleaseEnterPhone),
    false
)
shouldOpenContactus = false
} else if (!AppUtils.isValidPhone(activityFormBinding.binding.phoneField.getText().toString().trim())) {
AppUtils.showMessageOnUi(
    AppConstants.ALERT_MESSAGE,
    activityFormBinding.mActivity,
    null,
    activityFormBinding.getResources().getString(R.string.app_name),
    activityFormBinding.getResources().getString(R.string.msg_Please_enter) +
            " valid " + activityFormBinding.getResources()
        .getString(R.string.contactus_pleaseEnterPhone),
    false
)
shouldOpenContactus = false
} else if (activityFormBinding.binding.nameField.getText().toString().trim().length == 0) {
AppUtils.showMessageOnUi(
    AppConstants.ALERT_MESSAGE,
    activityFormBinding.mActivity,
    null,
    activityFormBinding.getResources().getString(R.string.app_name),
    activityFormBinding.getResources().getString(R.string.msg_Please_enter) +
            " " + activityFormBinding.getResources()
        .getString(R.string.contactus_pleaseEnterEmail),
    false
)
shouldOpenContactus = false
} else if (!AppUtils.isValidEmail(activityFormBinding.binding.nameField.getText().toString().trim())) {
AppUtils.showMessageOnUi(
    AppConstants.ALERT_MESSAGE,
    activityFormBinding.mActivity,
    null,
    activityFormBinding.getResources().getString(R.string.app_name),
    activityFormBinding.getResources().getString(R.string.msg_Please_enter) +
            " " + activityFormBinding.getResources()
        .getString(R.string.contactus_pleaseEnterValidEmail),
    false
)
shouldOpenContactus = false
} else if (activityFormBinding.binding.addressField.getText().toString().trim().length == 0) {
AppUtils.showMessageOnUi(
    AppConstants.ALERT_MESSAGE,
    activityFormBinding.mActivity,
    null,
    activityFormBinding.getResources().getString(R.string.app_name),
    activityFormBinding.getResources().getString(R.string.msg_Please_enter) +
            " " + activityFormBinding.getResources()
        .getString(R.string.contactus_pleaseEnterQuery),
    false
)
shouldOpenContactus = false
} else {
shouldOpenContactus = true
}
if (shouldOpenContactus) {
if (AppUtils.isNetworkAvailable(activityFormBinding.mActivity)) {
    // The shared LoadingDialogManager is created on first use and then shown before the request
    // starts.
    if (LoadingDialogManager.instance == null) {
        LoadingDialogManager.instance = LoadingDialogManager()
    }
    LoadingDialogManager.instance?.show(activityFormBinding.mActivity)
    val model = ContactUsRequestModel()
    // The values are sent untrimmed, while the checks above used trimmed text.
    model.customerName = activityFormBinding.binding.emailField.getText().toString()
    model.mobile = activityFormBinding.binding.phoneField.getText().toString()
    model.email = activityFormBinding.binding.nameField.getText().toString()
    model.comment = activityFormBinding.binding.addressField.getText().toString()
    if (activityFormBinding.viewModel != null) {
        // Send the request and observe its result
        val contactUs = MutableLiveData<Any?>()
        // If AuthApiClient.instance or its webService is null, no request is enqueued, but the
        // observer is still attached.
        val api = AuthApiClient.instance?.webService
        api?.addContactUs(model)?.enqueue(ContactUsCallback(contactUs))
        // ResponseObserver is given code 6 and the activity. With the activity as lifecycle owner,
        // observing ends when the activity is destroyed.
        contactUs.observe(activityFormBinding, ResponseObserver(6, activityFormBinding))
    }
} else {
    // No Internet Connection
    AppUtils.showMessageOnUi(
        AppConstants.ALERT_MESSAGE, activityFormBinding.mActivity,
        null, activityFormBinding.getResources().getString(R.string.app_name),
        activityFormBinding.getResources().getString(R.string.msg_internet_unavailable_msg), false
    )
}
} // close if(shouldOpenContactus)
}
7-> {
var form=target as CameraActivity
val cameraView = form.binding.camera
// Each click swaps the camera between back and front.
when (cameraView.facing) {
Facing.BACK -> cameraView.setFacing(Facing.FRONT)
Facing.FRONT -> cameraView.setFacing(Facing.BACK)
}
val facing = cameraView.facing
}

}//end switch
}}//end onClick()
