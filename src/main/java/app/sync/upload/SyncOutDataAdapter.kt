/*
 * Lists stored offline captures held in mOptionList, binding each row's activity name, report id,
 * in/out icon, display text, converted capture date and sync progress. Deletion runs through
 * OutDataRemoveListener, which removes entries from both mOptionList and the database, refreshes
 * the adapter and tells listener whether any rows remain. Every position reports view type 0, so
 * only item rows are created. Click listeners are rebuilt on each bind and given the row's current
 * position or its model.
 */
package app.sync.upload

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ActivityStore
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickDispatcher
import app.callbacks.ListItemClickListener
import app.data.ContactStore
import app.database.DatabaseQueries
import app.databinding.ActivityRowBindingBase
import app.databinding.FooterBinding
import app.listeners.BackClickListener
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * RecyclerView adapter for the offline captures listed on the Sync screen.
 *
 * Each row shows a stored capture with:
 * - Activity name and date
 * - Delete button
 * - "In Sync" indicator
 */
class SyncOutDataAdapter(
    @JvmField val activity: SyncActivity,
    items: ArrayList<OutDataModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callback interface used to notify the [SyncActivity] whether the list has become empty.
     * The activity uses this to show/hide the empty view when the data list becomes empty.
     */
    interface SyncStateCallback {
        /**
         * OutDataRemoveListener passes true once the list is empty and false while items remain;
         * SyncLoadingToggle maps true to showing the empty view.
         */
        fun onLoadingChanged(isLoading: Boolean)
    }

    /**
     * Holds the list passed to the constructor, not a copy, so deletions here change the caller's
     * list too.
     */
    val mOptionList = items

    /** Notified to toggle the empty-view visibility. */
    var listener: SyncStateCallback? = null

    /* -----------------------------------------------------------------
       ViewHolders
       ----------------------------------------------------------------- */

    inner class SyncItemHolder(
        val mBinding: ActivityRowBindingBase
    ) : RecyclerView.ViewHolder(mBinding.root) {
    }

    /**
     * Keeps no reference to its binding, since nothing is bound into the footer.
     */
    inner class SyncFooterHolder(
        footerBinding: FooterBinding
    ) : RecyclerView.ViewHolder(footerBinding.root) {
    }

    /* -----------------------------------------------------------------
       Delete click listener
       ----------------------------------------------------------------- */
    /**
     * Handles the confirmation click and deletes the selected offline capture.
     *
     * If the item is an "OUT" capture, it also deletes any pairing "IN" capture
     * that shares the same SeenClientAnswerMasterId.
     * After deletion, notifies the activity to toggle the empty view if needed.
     */
    class OutDataRemoveListener(
        private val adapter: SyncOutDataAdapter,
        private val position: Int
    ) : BackClickListener {

        /**
         * Acts only when the clicked view is the positive button and no negative view is given;
         * any other click does nothing.
         */
        override fun onClick(view: View, positiveView: AppCompatTextView?, negativeView: AppCompatTextView?) {
            if (view == positiveView && negativeView == null) {
                // The id is read before removeAt, which shifts later items down one index.
                val seenClientAnswerMasterId = adapter.mOptionList[position].SeenClientAnswerMasterId
                val list = adapter.mOptionList
                if (list[position].IsOut) {
                    DatabaseQueries.deleteOfflineCaptureById(list[position].CaptureID)
                    list.removeAt(position)
                    // notifyDataSetChanged rebinds every row, so each row's listeners, which
                    // capture the position at bind time, get the row's new index.
                    adapter.notifyItemRemoved(position)
                    adapter.notifyDataSetChanged()
                    // Also remove the matching "IN" captures of the deleted "OUT" capture
                    val iterator = list.iterator()
                    // Scans what is left after the OUT row is gone, and iterator.remove avoids a
                    // ConcurrentModificationException. Example: [OUT id 5, IN id 5, IN id 7],
                    // deleting position 0 leaves only [IN id 7].
                    while (iterator.hasNext()) {
                        val model: OutDataModel = iterator.next()
                        if (!model.IsOut && model.SeenClientAnswerMasterId == seenClientAnswerMasterId) {
                            iterator.remove()
                            DatabaseQueries.deleteOfflineCaptureById(model.CaptureID)
                            adapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    // Deleting an IN capture removes only that row; its OUT capture stays.
                    DatabaseQueries.deleteOfflineCaptureById(list[position].CaptureID)
                    list.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    adapter.notifyDataSetChanged()
                }
                // Runs after either branch, so the empty view is toggled even when a pairing
                // delete empties the list.
                if (list.size > 0) {
                    adapter.listener?.onLoadingChanged(false)
                } else {
                    adapter.listener?.onLoadingChanged(true)
                }
            }
        }
    }

    /* -----------------------------------------------------------------
       ViewHolder creation
       ----------------------------------------------------------------- */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        return if (viewType == 0) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            val binding: ActivityRowBindingBase = DataBindingUtil.inflate(layoutInflater, R.layout.row_sync, parent, false, null)
            SyncItemHolder(binding)
        } else {
            val footerBinding: FooterBinding = DataBindingUtil.inflate(layoutInflater, R.layout.row_recyclerview_footer, parent, false, null)
            SyncFooterHolder(footerBinding)
        }
    }

    /* -----------------------------------------------------------------
       Data binding
       ----------------------------------------------------------------- */

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders need no binding, so only item rows are filled in.
        if (holder is SyncItemHolder) {
            val itemHolder: SyncItemHolder = holder
            val binding: ActivityRowBindingBase = itemHolder.mBinding
            val item: OutDataModel = mOptionList[position]
            // The group_name string goes into the binding's activityName variable, while the name
            // from ActivityStore is written to rowTxtEdit below.
            val groupName: String? = activity.getString(R.string.group_name)
            binding.setActivityName(groupName)
            binding.setOutData(item)
            val activityName: String? = ActivityStore.getActivityName(item.ActivityId)
            binding.rowTxtEdit.setText(activityName)
            val statusText: AppCompatTextView = binding.rowTxtReferenceNO
            // The status view is hidden before setReportIdText runs; IsOutStanding is passed as
            // its first flag.
            statusText.setVisibility(View.GONE)
            if (item.IsOutStanding) {
                AppUtils.setReportIdText(activity, statusText, "${item.ReportId}", true, false)
            } else {
                AppUtils.setReportIdText(activity, statusText, "${item.ReportId}", false, false)
            }
            // The icon is set as the right-hand compound drawable of the capture date: ic_out for
            // OUT captures, ic_in otherwise.
            if (item.IsOut) {
                binding.rowTxtCaptureDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_out, 0)
            } else {
                binding.rowTxtCaptureDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_in, 0)
            }
            // Null or empty DisplayText clears the view so a recycled row does not show an earlier
            // item's text.
            if (!TextUtils.isEmpty(item.DisplayText)) {
                // Turn escaped newline sequences into real line breaks before showing the text.
                val normalizedText: String = item.DisplayText.replace("\\n", "\n")
                val formattedText: String = AppUtils.stripBrackets(normalizedText)
                binding.rowTxtDisplay.setText(formattedText)
            } else {
                binding.rowTxtDisplay.setText("")
            }
            try {
                // The offset is looked up per establishment; a value of 0 skips applyTimeOffset
                // and uses the parsed date unchanged.
                val timeZone: Int = ActivityStore.getEstablishmentTimeOffset(item.EstablishmentId)
                val dateFormat: SimpleDateFormat = SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.US)
                val captureTime: Date = Date()
                try {
                    // CaptureDate is parsed in SERVER_DATE_FORMAT using the device's default zone,
                    // because dateFormat has no zone set.
                    val parsedCaptureDate: Date = dateFormat.parse(item.CaptureDate)
                    println(parsedCaptureDate)
                    val outputFormat: SimpleDateFormat = SimpleDateFormat(AppConstants.OUTPUT_DATE_FORMAT, Locale.US)
                    val dateFormat2: SimpleDateFormat = SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.US)
                    dateFormat2.setTimeZone(TimeZone.getTimeZone("UTC"))
                    val targetTime = if (timeZone != 0) {
                        ContactStore.applyTimeOffset(parsedCaptureDate, timeZone)
                    } else {
                        parsedCaptureDate
                    }
                    outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                    // The result is formatted back to SERVER_DATE_FORMAT in UTC and then converted
                    // by reformatDate to DISPLAY_DATE_FORMAT before it is written to rowTxtDelete.
                    itemHolder.mBinding.rowTxtDelete.setText(AppUtils.reformatDate(AppConstants.SERVER_DATE_FORMAT, AppConstants.DISPLAY_DATE_FORMAT, dateFormat2.format(targetTime)))
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Built with the adapter and the bound position, so a click reports the index the row
            // had at its last bind.
            val syncItemListener: ListItemClickListener? = ListItemClickListener(this, position, 4)
            binding.rowTxtActivityName.setOnClickListener(syncItemListener)
            // This listener receives the model itself rather than a position.
            val dispatchListener: ClickDispatcher? = ClickDispatcher(12, item, this)
            binding.rowTxtDisplay.setOnClickListener(dispatchListener)
            // Shows the progress layout only while the capture is marked isInSync.
            if (item.isInSync) {
                binding.rowRltvSyncProgress.setVisibility(View.VISIBLE)
            } else {
                binding.rowRltvSyncProgress.setVisibility(View.GONE)
            }
        } else if (holder is SyncFooterHolder) {
            val footerHolder: SyncFooterHolder = holder
        }
    }

    /* -----------------------------------------------------------------
       Item count + view type
       ----------------------------------------------------------------- */

    override fun getItemCount(): Int {
        // Counts only mOptionList, with no extra slot added for a footer.
        return mOptionList.size
    }

    /**
     * Every position returns 0, so onCreateViewHolder always takes the row_sync branch.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
