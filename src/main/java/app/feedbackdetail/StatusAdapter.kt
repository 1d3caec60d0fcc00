/*
 * Lists the statuses a report can move to, loads each icon with Glide, and disables the row that
 * matches the report's current status. Each row stores its position in a tag and gets an
 * ActionClickListener. StatusItemClickListener takes this adapter and a row view; on confirmation
 * it checks the network, dismisses the dialog and passes the tagged row's model to
 * submitStatusData. That method builds a ModelReqStatus with a UTC timestamp and the fragment's
 * location, then sends it only when online and no offline statuses are pending for the report.
 */
package app.feedbackdetail

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionClickListener
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.feedback.handlers.ItemAdapterHolder
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.OutDataModel
import com.talvatec.data.StatusListModel
import com.talvatec.mia.R
import app.databinding.StatusListItemBinding
import app.draft.UploadResultObserver
import app.listeners.BackClickListener
import app.network.AuthApiClient
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * mode is passed unchanged to UploadResultObserver, and dialog may be null, so every dismiss call
 * is null-safe.
 */
class StatusAdapter(
    val statusList: ArrayList<StatusListModel>,
    private val outData: OutDataModel,
    private val mode:Int,
    private val dialog:Dialog?,
    val activity: FeedbackDetailActivity,
    private val requestHelper: FeedbackDetailFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = statusList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        val binding: StatusListItemBinding =
            StatusListItemBinding.inflate(inflater, parent, false)
        return StatusViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StatusViewHolder) {
            holder.binding.setStatusList(statusList[position])

            // An empty image string, compared ignoring case, skips the Glide load entirely.
            // Otherwise defaulticon is shown while loading and on error.
            if (!statusList[position].statusImage.equals("", true)) {
                val options = RequestOptions()
                options.placeholder(R.drawable.defaulticon)
                options.error(R.drawable.defaulticon)
                Glide.with(activity).applyDefaultRequestOptions(options)
                    .load(statusList[position].statusImage).dontTransform().into(holder.binding.statusIcon)
            }

            // The current status is dimmed to half alpha and disabled so it cannot be chosen
            // again. The else branch restores full state because rows are recycled.
            if (outData.statusId == statusList[position].statusId) {
                holder.binding.rootLayout.setClickable(false)
                holder.binding.rootLayout.setEnabled(false)
                holder.binding.statusIcon.alpha = .5f
                holder.binding.statusName.alpha = .5f
            } else {
                holder.binding.rootLayout.setClickable(true)
                holder.binding.rootLayout.setEnabled(true)
                holder.binding.statusIcon.alpha = 1f
                holder.binding.statusName.alpha = 1f
            }

            // StatusItemClickListener reads this tag back with an Int cast to find the model, so
            // it must hold the adapter position.
            holder.binding.rootLayout.tag = position
            holder.binding.rootLayout.setOnClickListener( ActionClickListener(3,this))
        }
    }

    inner class StatusViewHolder(val binding: StatusListItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    class StatusItemClickListener(private val mListener: StatusAdapter, private val mView: View) :
        BackClickListener {
        override fun onClick(
            actionView: View,
            leftButton: AppCompatTextView?,
            rightButton: AppCompatTextView?
        ) {
            // Only a non-null left button with a null right button counts as confirmation; every
            // other combination just dismisses the dialog.
            if (leftButton != null && rightButton == null) {

                // When offline, an alert is shown and the dialog closed, and no request is built.
                if (!AppUtils.isNetworkAvailable(mListener.activity)) {
                    AppUtils.showMessageOnUi(
                        AppConstants.ALERT_TYPE, mListener.activity, null, mListener.activity.resources.getString(R.string.app_name), mListener.activity.getResources().getString(
                            R.string.msg_internet_unavailable_msg), false
                    )
                    mListener.dialog?.dismiss()
                    return
                }
                mListener.dialog?.dismiss()
                val position: Int = mView.tag as Int
                val model: StatusListModel = mListener.statusList[position]
                submitStatusData(mListener.requestHelper, mListener.outData,mListener.mode, model)

            } else {
                mListener.dialog?.dismiss()
            }
        }
    }

    companion object {
        private fun submitStatusData(requestHelper: FeedbackDetailFragment, outData: OutDataModel, mode: Int, model: StatusListModel) {
            // If the fragment has no activity, nothing is sent and no message is shown.
            val context = requestHelper.activity ?: return
            val statusRequest = ModelReqStatus()
            statusRequest.reportId = outData.reportId
            statusRequest.appUserId = requestHelper.userId
            val now = java.util.Calendar.getInstance().time
            // The US locale and UTC zone make the timestamp independent of the device's locale and
            // time zone.
            val df = SimpleDateFormat(AppConstants.ISO_DATE_TIME_FORMAT, java.util.Locale.US)
            df.timeZone = TimeZone.getTimeZone("UTC")
            statusRequest.statusDateTime = df.format(now)

            statusRequest.statusId = model.statusId
            statusRequest.message = ""
            // Latitude and longitude are sent as their toString text, for example 12.5 becomes
            // "12.5".
            statusRequest.latitude = requestHelper.latitude.toString()
            statusRequest.longitude = requestHelper.longitude.toString()

            // When the network is unavailable here, the method returns silently without sending or
            // alerting.
            if (AppUtils.isNetworkAvailable(context)) {
                // The update is only sent when no offline statuses are pending for this report
                val existing = androidx.activity.ActivityStore.getOfflineStatuses(
                    requestHelper.activityId,
                    statusRequest.reportId
                )
                // A null result is treated the same as an empty list, meaning no offline statuses
                // are pending.
                if (existing == null || existing.isEmpty()) {
                    // The shared loading dialog manager is created lazily the first time it is
                    // needed.
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.show(context)

                    val viewModel = requestHelper.viewModel!!
                    val statusUpdateResponse = MutableLiveData<MainModel>()
                    // The call runs asynchronously, and ItemAdapterHolder is given
                    // statusUpdateResponse to receive the result.
                    AuthApiClient.instance?.webService?.statusUpdate(statusRequest)
                        ?.enqueue(ItemAdapterHolder(statusUpdateResponse))

                    // Observing with the fragment as lifecycle owner ties the observer to the
                    // fragment's lifecycle. UploadResultObserver then receives the response along
                    // with mode and the fixed value 2.
                    statusUpdateResponse.observe(
                        requestHelper,
                        UploadResultObserver(
                            mode,
                            2,
                            context,
                            requestHelper
                        )
                    )
                } else {
                    // Pending offline statuses for this report block the online update, and the
                    // user gets an alert instead.
                    val title =
                        requestHelper.resources.getString(R.string.app_name)
                    val message =
                        requestHelper.resources.getString(R.string.not_able_to_sync_status)
                    AppUtils.showMessageOnUi(
                        AppConstants.ALERT_TYPE,
                        context,
                        null,
                        title,
                        message,
                        false
                    )
                }
            }
        }
    }
}
