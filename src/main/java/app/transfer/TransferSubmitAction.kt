/*
 * Handles the buttons of the transfer dialog. On OK it parses the amount and mobile number, shows
 * a shared loading dialog, and sends a transferForm request. The request reports to a LiveData
 * that a ResultObserver watches. A press without an OK view finishes the activity with a
 * slide-out.
 */
package app.transfer

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import app.listeners.BackClickListener
import app.home.ResultObserver
import app.network.AuthApiClient
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.transferform.TransferActivity

class TransferSubmitAction(
    private val amount: String?, private val activity: TransferActivity,
    private val mobileNo: String, private val optRemarks: String?
) : BackClickListener {
    override fun onClick(dialog: View, txtOk: AppCompatTextView?, txtCancel: AppCompatTextView?) {
        // A null txtOk marks the cancel path. A null amount makes OK do nothing.
        if (txtOk != null) {
            if (amount != null) {
                // parseInt throws NumberFormatException on text that is not a number or is outside
                // the Int range, for example "3000000000".
                val amountValue = Integer.parseInt(amount)
                val mobileNoValue = Integer.parseInt(mobileNo)
                val remarks = optRemarks!!
                // The loading dialog is a lazily created singleton shared through
                // LoadingDialogManager.instance.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.show(activity.thisActivity)
                val reportId = activity.outData!!.reportId
                val userId = AppUtils.getUserId()
                val result = MutableLiveData<Any>()
                // If the client or its webService is null, the request is skipped and no result is
                // posted.
                AuthApiClient.instance?.webService
                    ?.transferForm(reportId, userId, mobileNoValue, amountValue, true)
                    ?.enqueue(TransferFormCallback(result))
                result.observe(activity, ResultObserver(4, activity, remarks))
            }
        } else {
            AppUtils.finishWithSlideOut(activity.thisActivity)
        }
    }
}
