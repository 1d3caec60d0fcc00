package contact

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.callbacks.DismissClickListener
import app.data.ContactStore
import app.databinding.DialogFeedbackstatusBinding
import app.feedbackdetail.OutFormAdapter
import app.feedbackdetail.StatusAdapter
import app.util.AppUtils
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R

/**
 * Status icon of a feedback detail out-form row: opens the status dialog for outData, listing
 * the statuses the user can choose. Location must be on (the chosen status carries the
 * coordinates); while it is off only the turn-on-GPS dialog is shown.
 * The position is the row's position, handed to StatusAdapter for the row update.
 */
class StatusClickListener(
    private val position: Int,
    private val mode: Int,
    private val outData: OutDataModel,
    private val adapter: OutFormAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = adapter.feedbackDetailFragment
        val activity = adapter.activity
        fragment.checkLocationPermission()
        if (!AppUtils.isLocationEnabled(activity)) {
            fragment.requestGpsEnable()
            return
        }
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogLayout: DialogFeedbackstatusBinding =
            DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_feedbackstatus, null, false)
        dialog.window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(android.view.Gravity.CENTER)
        dialog.setContentView(dialogLayout.getRoot())
        dialog.show()
        // Statuses stored for the establishment come first; the row's own list otherwise.
        var list = ContactStore.getContactsByEstablishment(outData.establishmentId)
        if (list.size <= 0) {
            list = outData.establishmentStatus
        }
        dialogLayout.statuslistRecyclerview.adapter =
            StatusAdapter(list, outData, position, dialog, activity, fragment)
        dialogLayout.closeIcon.setOnClickListener(DismissClickListener(dialog, 0))
    }
}
