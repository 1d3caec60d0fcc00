/*
 * Has no layout of its own: onCreate reads the recipient, user and out-data extras and at once
 * shows one dialog through showDialog. An empty user id leads to an error dialog with finishState
 * true. Any other id leads to a confirm dialog carrying a TransferSubmitAction built from the
 * recipient id, this activity, the user id and the recipient name. showDialog hands a
 * TransferMessageDialog to runOnUiThread unless the activity is already finishing.
 */
package com.app.magnitudegoldkotlin.ui.transferform

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import app.transfer.TransferMessageDialog
import app.transfer.TransferSubmitAction
import app.transfer.TransferViewModel
import app.util.AppConstants

class TransferActivity : FragmentActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    var outData: OutDataModel? = null
    lateinit var thisActivity: TransferActivity
    lateinit var viewModel: TransferViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        thisActivity = this
        viewModel = ViewModelProvider(this).get(TransferViewModel::class.java)
        val recipientId = intent.getStringExtra(AppConstants.EXTRA_RECIPIENT_ID)
        val recipientName = intent.getStringExtra(AppConstants.EXTRA_RECIPIENT_NAME)
        val userId = intent.getStringExtra(AppConstants.EXTRA_USER_ID)
        outData =
            Gson().fromJson(intent.getStringExtra(AppConstants.EXTRA_OUT_DATA), OutDataModel::class.java)
        // EXTRA_USER_ID must be present; only an empty value takes the error branch.
        if (userId!!.isEmpty()) {
            showDialog(
                AppConstants.DIALOG_ERROR,
                thisActivity,
                null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_nouserselection),
                true
            )
        } else {
            // For recipientName "B" the message is the confirm text followed by " B?".
            val message =
                resources.getString(R.string.msg_confirm_transferprocess) + " " + recipientName + "?"
            val title = resources.getString(R.string.app_name)
            showDialog(
                AppConstants.DIALOG_CONFIRM,
                thisActivity,
                TransferSubmitAction(recipientId, this,userId,recipientName),
                title,
                message,
                false
            )
        }
    }



    fun showDialog(
        dialogType: Int,
        activity: TransferActivity,
        action: TransferSubmitAction?,
        title: String?,
        Message: String,
        finishState: Boolean
    ) {
        // No dialog is posted for an activity that is closing.
        if (activity.isFinishing) {
            return
        }
        // TransferMessageDialog is passed as a Runnable; runOnUiThread runs it at once when called
        // on the UI thread, otherwise it queues it there.
        activity.runOnUiThread(
            TransferMessageDialog(
                activity,
                Message,
                dialogType,
                action,
                finishState,
                this
            )
        )
    }
}
