/*
 * Lists, inside a dialog, the statuses a feedback row can move to, and applies the one the user
 * confirms. Each row is bound with its icon and name, tagged with its position and wired to
 * ViewClickHandler; the row's current status is dimmed and disabled. FeedbackStatusDialogListener
 * receives the confirm or cancel choice, and on confirm it builds a ModelReqStatus with a UTC
 * timestamp and the fragment's location. When online, it sends the request through the fragment's
 * view model and ResponseObserver takes the answer. When offline, it stores the request with
 * ActivityStore and writes the new status straight into the fragment's visible row.
 */
package app.feedback.handlers

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ActivityStore
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.analytics.ui.ViewClickHandler
import app.listeners.BackClickListener
import app.data.ContactStore
import app.databinding.StatusListItemBinding
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.OutDataModel
import com.talvatec.data.StatusListModel
import com.talvatec.mia.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * outDataModel is the row being changed and rowPosition is its index in
 * fragment.adapter.mListFeedBack. seenClientId is used both by the offline SQL and by
 * ResponseObserver.
 */
class FeedbackStatusAdapter(
    val statusList: ArrayList<StatusListModel>,
    val outDataModel: OutDataModel,
    val rowPosition: Int,
    val dialog: Dialog,
    val fragment: FeedbackFragment,
    val seenClientId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class FeedbackStatusViewHolder(val binding: StatusListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The view must carry the Int position set as its tag in onBindViewHolder; that position
     * selects the chosen entry from statusList.
     */
    class FeedbackStatusDialogListener(private val adapter: FeedbackStatusAdapter, private val view: View) : BackClickListener {

        override fun onClick(dialog: View, positiveButton: AppCompatTextView?, negativeButton: AppCompatTextView?) {
            adapter.dialog.dismiss()

            // A null positiveButton is taken as cancel, so only the dismiss above happens.
            if (positiveButton != null) {
                val position = view.tag as Int
                val statusListModel = adapter.statusList[position]
                val fragment = adapter.fragment
                val out = adapter.outDataModel
                val seenClientId = adapter.seenClientId

                val model = ModelReqStatus()
                model.reportId = out.reportId
                model.appUserId = fragment.userId
                val calendar = Calendar.getInstance()
                val now = calendar.time
                val formatter = SimpleDateFormat(AppConstants.UTC_DATE_TIME_FORMAT, Locale.US)
                // The timestamp is formatted in UTC regardless of the device's time zone.
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                model.statusDateTime = formatter.format(now)
                model.statusId = statusListModel.statusId
                // No message text is sent with a status change made from this list.
                model.message = ""
                model.latitude = fragment.currentLatitude.toString()
                model.longitude = fragment.currentLongitude.toString()
                android.util.Log.d("FeedFrag", fragment.currentLatitude.toString() + "")

                // With a network, the status is sent now, unless ActivityStore.getOfflineStatuses returns entries for this
                // activity; then nothing is sent and the user sees the not-able-to-sync message.
                if (AppUtils.isNetworkAvailable(fragment.activity)) {
                    val offlineList = ActivityStore.getOfflineStatuses(fragment.activityId, 0)
                    if (offlineList == null || offlineList.isEmpty()) {
                        // The singleton is created when missing, so the loading dialog is always
                        // shown before the request goes out.
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        if (LoadingDialogManager.instance != null) {
                            LoadingDialogManager.instance!!.show(fragment.activity as Activity)
                        }

                        val mViewModel = fragment.mViewModel
                        val liveData = mViewModel.updateStatus(model)
                        // The observer is tied to the fragment's lifecycle and receives
                        // rowPosition and out so it can update that row once the server answers.
                        liveData.observe(fragment, ResponseObserver(fragment, seenClientId, adapter.rowPosition, out))
                    } else {
                        val activity = fragment.requireActivity()
                        val title = fragment.resources.getString(R.string.app_name)
                        val message = fragment.resources.getString(R.string.not_able_to_sync_status)
                        AppUtils.showMessageOnUi(AppConstants.MESSAGE_ERROR, activity, null, title, message, false)
                    }
                } else {
                    // Without a network: flag the capture row for this seenClientId, hand the
                    // request to ActivityStore.saveOfflineStatus, then update the visible row locally. If the database is
                    // null, the SQL step is skipped.
                    val mDb = TalvaTecApp.database
                    val sql = "UPDATE OfflineCapture SET StatusInital = 1 WHERE SeenClientAnswerMasterId = ?"
                    mDb?.execSQL(sql, arrayOf<Any>(seenClientId))

                    ActivityStore.saveOfflineStatus(model, fragment.activityId)

                    // A zero offset leaves the current time unchanged; any other value shifts it
                    // through ContactStore.applyTimeOffset.
                    val timeOffset = ActivityStore.getEstablishmentTimeOffset(out.establishmentId)

                    val outDataModel = OutDataModel()
                    val calendar1 = Calendar.getInstance()
                    val now1 = calendar1.time

                    val formatter2 = SimpleDateFormat(AppConstants.UTC_DATE_TIME_FORMAT, Locale.US)

                    // Shift the current time by the establishment's offset before formatting
                    try {
                        // If anything in this block throws, statusTime stays unset, and that unset
                        // value is what is later copied into out and reformatted for the row.
                        val validTime = if (timeOffset != 0) ContactStore.applyTimeOffset(now1, timeOffset) else now1

                        val timeFormatter = SimpleDateFormat(AppConstants.STATUS_TIME_FORMAT, Locale.US)
                        timeFormatter.timeZone = TimeZone.getTimeZone("UTC")
                        outDataModel.statusTime = timeFormatter.format(validTime)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    formatter2.timeZone = TimeZone.getTimeZone("UTC")

                    outDataModel.statusTime = outDataModel.statusTime
                    // Both the local copy and out restart the status counter at 000:00:00.
                    outDataModel.statusCounter = "000:00:00"
                    outDataModel.statusImage = statusListModel.statusImage
                    outDataModel.statusName = statusListModel.statusName
                    outDataModel.statusId = statusListModel.statusId

                    // out is the model the adapter was built with, so its status is changed in
                    // place before it is passed to Analytics.onStatusChanged.
                    out.statusTime = outDataModel.statusTime
                    out.statusCounter = "000:00:00"
                    out.statusImage = statusListModel.statusImage
                    out.statusName = statusListModel.statusName
                    out.statusId = statusListModel.statusId

                    Analytics.onStatusChanged(out)

                    // This needs fragment.adapter to be non-null and rowPosition to be inside
                    // mListFeedBack. The shown time passes through AppUtils.reformatDate with the
                    // two display formats.
                    fragment.adapter!!.mListFeedBack[adapter.rowPosition].statusTime = AppUtils.reformatDate(AppConstants.DISPLAY_DATE_FORMAT, AppConstants.DISPLAY_TIME_FORMAT, outDataModel.statusTime)
                    fragment.adapter!!.mListFeedBack[adapter.rowPosition].statusCounter = "000:00:00"
                    fragment.adapter!!.mListFeedBack[adapter.rowPosition].statusImage = outDataModel.statusImage
                    fragment.adapter!!.mListFeedBack[adapter.rowPosition].statusName = outDataModel.statusName
                    fragment.adapter!!.mListFeedBack[adapter.rowPosition].statusId = outDataModel.statusId

                    // Only the changed row is rebound, not the whole list.
                    fragment.adapter!!.notifyItemChanged(adapter.rowPosition)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return statusList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeedbackStatusViewHolder) {
            val statusModel = statusList[position]
            val binding = holder.binding
            binding.setStatusList(statusModel)
            // Glide loads the image only when the URL is non-empty; defaulticon is used both while
            // loading and when the load fails.
            if (!statusList[position].statusImage.equals("", true)) {
                val requestOptions = RequestOptions()
                requestOptions.placeholder(R.drawable.defaulticon)
                requestOptions.error(R.drawable.defaulticon)
                Glide.with(fragment.requireActivity()).applyDefaultRequestOptions(requestOptions).load(statusList[position].statusImage).into(binding.statusIcon)
            }

            // The row's current status is dimmed and cannot be clicked. Other rows get their
            // clickable, enabled and alpha values set explicitly, because recycled holders keep
            // the values of their previous binding.
            if (outDataModel.statusId == statusList[position].statusId) {
                binding.rootLayout.isClickable = false
                binding.rootLayout.isEnabled = false
                binding.statusIcon.alpha = 0.5f
                binding.statusName.alpha = 0.5f
            } else {
                binding.rootLayout.isClickable = true
                binding.rootLayout.isEnabled = true
                binding.statusIcon.alpha = 1f
                binding.statusName.alpha = 1f
            }
            // The dialog listener reads this tag back as the index into statusList.
            binding.rootLayout.tag = position
            binding.rootLayout.setOnClickListener(ViewClickHandler(4, this))
        }
    }

    /**
     * The binding is inflated against parent without attaching, since RecyclerView adds the item
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(fragment.activity)
        val binding = StatusListItemBinding.inflate(layoutInflater, parent, false)
        return FeedbackStatusViewHolder(binding)
    }
}
