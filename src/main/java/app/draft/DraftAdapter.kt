/*
 * Shows draft captures in a RecyclerView, filters them by a search string and deletes single
 * drafts. `allDrafts` holds the full list, and `mFilterList` holds what is on screen.
 * `mFilterList` starts as the same list object and is replaced only when a filter result is
 * published. Binding and deletion both index `mFilterList` by the holder's layout position.
 * `selectionMode` is applied on each bind and pushed to the fragment. Deletion removes local
 * drafts (`draftMode` 1) from three offline tables and from both lists; other drafts are deleted
 * through the fragment's view model when the network is up, and only produce a message when it is
 * down.
 */
package app.draft

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickActionListener
import app.callbacks.SwitchClickListener2
import app.database.DatabaseQueries
import app.databinding.RowDraftBinding
import app.databinding.RowRecyclerviewFooterBinding
import app.listeners.BackClickListener
import app.interfaces.DraftEventHandler
import app.ui.listeners.MultiClickListener
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.talvatec.data.DraftModel
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import java.util.Locale

class DraftAdapter(
    mContext: CaptureMainActivity,
    val allDrafts: ArrayList<OutDataModel>,
    @JvmField val draftFragment: DraftFragment,
    val eventHandler: DraftEventHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Kept as a plain Activity for inflating views, reading string resources and checking the
     * network, including from the static `DraftRowListener`.
     */
    val mContext: Activity = mContext
    /**
     * Read only in `onBindViewHolder`, so a change shows only on rows that are bound again.
     */
    @JvmField var selectionMode = false
    /**
     * At first this is the same object as `allDrafts`, so removing from one removes from the
     * other; the identity checks in `DraftRowListener` rely on this.
     */
    var mFilterList: ArrayList<OutDataModel> = allDrafts

    /**
     * Called from `publishResults` with true when the filtered list is empty.
     */
    fun interface EmptyStateListener {
        fun onEmptyChanged(isEmpty: Boolean)
    }

    /**
     * While null, filter results still update the list but nobody is told about emptiness.
     */
    var listener: EmptyStateListener? = null



    //region RecyclerView Adapter Overrides

    override fun getItemViewType(position: Int): Int = 0

    /**
     * Counts the filtered list, so positions seen by holders and listeners refer to `mFilterList`,
     * not `allDrafts`.
     */
    override fun getItemCount(): Int = mFilterList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)

        // View type 0 inflates a draft row; any other value inflates the footer layout.
        return if (viewType == 0) {
            val binding: RowDraftBinding =
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.row_draft, parent, false, null) as RowDraftBinding
            DraftViewHolder(binding)
        } else {
            val binding: RowRecyclerviewFooterBinding =
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.row_recyclerview_footer, parent, false, null) as RowRecyclerviewFooterBinding
            FooterViewHolder(binding)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is DraftViewHolder -> {
                val groupName: String = mContext.getString(R.string.group_name)
                holder.mBinding.setName(groupName)

                val model = mFilterList[position]
                holder.mBinding.setOutData(model)

                val rowTxtReferenceNO = holder.mBinding.footerText
                // Hidden on every bind so that a recycled view starts from a known state before
                // `setReportIdText` is called.
                rowTxtReferenceNO.visibility = View.GONE

                // The only difference between the two calls is the fourth argument, which is true
                // exactly when the draft is outstanding.
                if (model.isOutStanding) {
                    AppUtils.setReportIdText(mContext, rowTxtReferenceNO, "" + model.reportId, true, false)
                }
                else {
                    AppUtils.setReportIdText(mContext, rowTxtReferenceNO, "" + model.reportId, false, false)
                }

                // The right-hand drawable of `noteText` marks direction: `ic_out` when `isOut` is
                // set, otherwise `ic_in`.
                if (model.isOut) {
                    holder.mBinding.noteText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_out, 0)
                } else {
                    holder.mBinding.noteText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_in, 0)
                }

                // The title shows only when `draftMode` is not 0 and `isFormIn` is not 1. For
                // example, `draftMode` 1 with `isFormIn` 0 shows it, while `draftMode` 0 hides it
                // whatever `isFormIn` is.
                if (model.draftMode == 0) {
                    holder.mBinding.titleText.visibility = View.GONE
                } else if (model.isFormIn == 1) {
                    holder.mBinding.titleText.visibility = View.GONE
                } else {
                    holder.mBinding.titleText.visibility = View.VISIBLE
                }


                // Display text with escaped and HTML line breaks turned into real ones
                if (!TextUtils.isEmpty(model.getDisplayText())) {
                    // Two passes, for example "a\\nb<br />c" becomes three lines: a, b and c. The
                    // literal backslash-n is replaced first, then the HTML break tag.
                    val displayTemp =
                        model.getDisplayText().replace("\\n", "\n")
                    val finalDisplayText =
                        displayTemp.replace("<br />", "\n")
                    holder.mBinding.dateText.setText(finalDisplayText)
                }

                holder.mBinding.labelText.setText(model.captureDate)

                // Selection mode logic
                if (selectionMode) {
                    draftFragment.selectMode = true
                    holder.mBinding.checkBox.visibility = View.VISIBLE
                    holder.mBinding.amountText.isEnabled = false
                    holder.mBinding.amountText.alpha = 0.5f
                    holder.mBinding.valueText.isEnabled = false
                    holder.mBinding.valueText.alpha = 0.5f
                } else {
                    draftFragment.selectMode = false
                    holder.mBinding.checkBox.visibility = View.GONE
                    // Runs on every row bound outside selection mode, so the fragment's select-all
                    // checkbox is refreshed as rows come into view.
                    draftFragment.updateSelectAllCheckbox()
                    holder.mBinding.amountText.isEnabled = true
                    holder.mBinding.amountText.alpha = 1f
                    holder.mBinding.valueText.isEnabled = true
                    holder.mBinding.valueText.alpha = 1f
                }

                // Listeners are created on every bind so each one captures the holder and model
                // currently shown, not those of an earlier use of the view.
                holder.itemView.setOnLongClickListener(LongClickListener(this@DraftAdapter, holder, 0))

                holder.itemView.setOnClickListener(
                    MultiClickListener(this@DraftAdapter, holder, model, 1)
                )

                holder.mBinding.checkBox.setOnCheckedChangeListener(CheckedChangeListener(this@DraftAdapter, model))

                holder.mBinding.valueText.setOnClickListener(
                    ClickActionListener(4, this, holder)
                )

                holder.mBinding.amountText.setOnClickListener(
                    SwitchClickListener2(1, this@DraftAdapter, model)
                )
            }

            is FooterViewHolder -> {
                // Nothing to bind for the footer
            }
        }
    }


    //endregion

    //region Filter

    inner class DraftFilter : Filter() {

        /**
         * `Filter` runs this on a worker thread, which is why it only builds a list and leaves
         * `mFilterList` alone. An empty query returns the `allDrafts` object itself, which puts
         * the two lists back to one shared reference.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val searchString = charSequence.toString()

            var filteredList: ArrayList<OutDataModel>

            if (TextUtils.isEmpty(searchString)) {
                filteredList = allDrafts
            } else {
                filteredList = ArrayList()

                for (model in allDrafts) {
                    // Case-insensitive substring match on the display text or the temp display
                    // date. For example, the query "Jan" keeps a draft whose date text contains
                    // "12 jan". `Locale.ROOT` keeps lowercasing the same on every device locale.
                    if (model.getDisplayText().lowercase(Locale.ROOT).contains(searchString.lowercase(Locale.ROOT), false) ||
                        model.getTempDisplayDate().lowercase(Locale.ROOT).contains(searchString.lowercase(Locale.ROOT), false)
                    ) {
                        filteredList.add(model)
                    }
                }
            }

            // mFilterList is assigned only in publishResults, on the main thread.
            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        /**
         * Runs on the main thread, so swapping `mFilterList` and notifying here cannot race with
         * binding.
         */
        override fun publishResults(charSequence: CharSequence, filterResult: FilterResults) {

            mFilterList = filterResult.values as ArrayList<OutDataModel>

            notifyDataSetChanged()

            // Reported on every published result, even when emptiness has not changed since the
            // last one.
            if (mFilterList.size > 0) {
                listener?.onEmptyChanged(false)
            } else {
                listener?.onEmptyChanged(true)
            }
        }
    }

    /**
     * A new filter is returned on each call; it keeps no state of its own and works on the
     * adapter's lists.
     */
    override fun getFilter(): Filter = DraftFilter()

    //endregion

    //region ViewHolders

    inner class DraftViewHolder(val mBinding: RowDraftBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    inner class FooterViewHolder(binding: RowRecyclerviewFooterBinding) :
        RecyclerView.ViewHolder(binding.root)

    // Deletes the draft of the bound row: local drafts from the offline tables, others through the view model
    class DraftRowListener(
        private val adapter: DraftAdapter,
        private val holder: RecyclerView.ViewHolder
    ) : BackClickListener {

        // Acts only when the clicked view is the leading button and no progress text is passed;
        // any other combination does nothing.
        override fun onClick(
            view: View,
            leadBtn: AppCompatTextView?,
            progressTxt: AppCompatTextView?
        ) {
            if (view == leadBtn && progressTxt == null) {
                if (AppUtils.isNetworkAvailable(adapter.mContext)) {
                    // `draftMode` 1 marks a local draft that lives only in the offline tables, so
                    // it is deleted on the device without a server call.
                    if ((holder as DraftViewHolder).let { adapter.mFilterList[it.layoutPosition].draftMode } == 1) {
                        val captureID = adapter.mFilterList[holder.layoutPosition].captureID
                        val database = TalvaTecApp.database

                        // Rows are removed by capture id from the capture table, its details and
                        // its contact assignments. If the database is null, no row is deleted but
                        // the draft is still dropped from the list below.
                        val delete1 = "delete from OfflineCapture where Id=$captureID"
                        database?.execSQL(delete1)

                        val delete2 = "delete from OfflineCaptureDetails where CaptureId=$captureID"
                        database?.execSQL(delete2)

                        val delete3 = "delete from OfflineAssignContactDetails where CaptureId=$captureID"
                        database?.execSQL(delete3)

                        // When filtering has made `mFilterList` a separate list, the draft is also
                        // taken out of `allDrafts`, so clearing the search does not bring it back.
                        // When both are the same object, the single `removeAt` is enough.
                        val removed = adapter.mFilterList.removeAt(holder.layoutPosition)
                        if (adapter.mFilterList !== adapter.allDrafts) adapter.allDrafts.remove(removed)

                        adapter.draftFragment.captureActivity?.updateDraftBadge()
                        adapter.notifyDataSetChanged()
                    } else {
                        // Report id, position and capture id are read now, before the async
                        // delete, because the holder may be bound to another row by the time the
                        // result arrives.
                        val reportId = adapter.mFilterList[holder.layoutPosition]
                            .lgReportId.toInt()

                        val activityPosition = holder.layoutPosition
                        val captureID = adapter.mFilterList[holder.layoutPosition].captureID

                        adapter.draftFragment.captureActivity?.let {
                            LoadingDialogManager.getInstance()?.show(it)
                        }
                        // Falls back to 0 when no activity id has been stored.
                        val activityId = AppUtils.getPreference(
                            adapter.draftFragment.captureActivity,
                            AppConstants.ACTIVITY_ID_PREF_KEY, 0
                        ) as Int

                        DatabaseQueries.getUserInfo(AppUtils.getUserId())

                        val draftModel = DraftModel()
                        draftModel.setActivityId(activityId)
                        draftModel.setAppUserId(AppUtils.getUserId())
                        draftModel.setIsMobile(true)
                        draftModel.setReportId(reportId)

                        // Observed with the fragment as lifecycle owner, so the result is
                        // delivered only while the fragment is active. `CaptureDeleteObserver`
                        // gets the values captured above to finish the removal.
                        adapter.draftFragment.draftViewModel
                            ?.deleteDraft(draftModel)
                            ?.observe(
                                adapter.draftFragment,
                                CaptureDeleteObserver(
                                    adapter.draftFragment,
                                    reportId,
                                    captureID,
                                    activityPosition
                                )
                            )
                    }
                } else {
                    // Offline, local drafts are still deleted exactly as in the online branch,
                    // since they need no server.
                    if ((holder as DraftViewHolder).let { adapter.mFilterList[it.layoutPosition].draftMode } == 1) {
                        val captureID = adapter.mFilterList[holder.layoutPosition].captureID
                        val database = TalvaTecApp.database

                        var s = "delete from OfflineCapture where Id=$captureID"
                        database?.execSQL(s)

                        s = "delete from OfflineCaptureDetails where CaptureId=$captureID"
                        database?.execSQL(s)

                        s = "delete from OfflineAssignContactDetails where CaptureId=$captureID"
                        database?.execSQL(s)

                        val activityPosition = holder.layoutPosition
                        val removed = adapter.mFilterList.removeAt(activityPosition)
                        if (adapter.mFilterList !== adapter.allDrafts) adapter.allDrafts.remove(removed)

                        adapter.draftFragment.captureActivity?.updateDraftBadge()
                        adapter.notifyDataSetChanged()
                    } else {
                        // Drafts that are not local need the server, so offline they are kept and
                        // a dialog with the app name as title explains this.
                        AppUtils.showMessageOnUi(
                            AppConstants.DIALOG_TYPE,
                            adapter.mContext,
                            null,
                            adapter.mContext.resources.getString(R.string.app_name),
                            adapter.mContext.resources.getString(R.string.draft_delete_msg),
                            false
                        )
                    }
                }
            }
        }
    }

//endregion
}
