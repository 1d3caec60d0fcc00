package com.app.magnitudegoldkotlin.ui.feedback

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.data.ContactStore
import app.draft.UploadResultObserver
import app.feedback.handlers.FeedbackDeleteObserver
import app.feedback.handlers.FeedbackResultObserver
import util.ActivityUpdateHelper
import util.AppConstants
import util.AppUtils
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import listener.BackClickListener

class FeedbackFragment {

     /**
      * Bottom-sheet callback: a non-null tvValue1 alone means the confirm button and a non-null
      * tvValue2 alone means cancel; any other combination does nothing.
      */
     class CaptureResendClickListener(private val fragment: FeedbackFragment, private val dialog: BottomSheetDialog, private val model: OutDataModel) : BackClickListener {
        override fun onClick(view: View, tvValue1: AppCompatTextView?, tvValue2: AppCompatTextView?) {
            if (tvValue1 != null && tvValue2 == null) {
                val model: OutDataModel = model
                fragment.let {
                    // When offline, only a message is shown and no request or progress indicator
                    // is started.
                    if (!AppUtils.isNetworkAvailable(it.requireActivity())) {
                        AppUtils.showMessageOnUi(
                            AppConstants.f0, it.requireActivity(),
                            null, it.resources.getString(R.string.app_name), it.resources.getString(
                                R.string.msg_internet_unavailable_msg
                            ), false
                        )
                    } else {
                        // Progress is shown before the request starts, and the result is observed
                        // with the fragment as lifecycle owner.
                        ActivityUpdateHelper.getInstance()?.show(it.activity as Activity)

                        val removeRecursionResponse = it.mViewModel.captureResend(model.reportId)

                        removeRecursionResponse.observe(
                            it,
                            FeedbackResultObserver(it, 1)
                        )
                    }
                }
            } else if (tvValue1 == null && tvValue2 != null) {
                dialog.dismiss()
            }
        }
    }

    /**
     * The indexes and inForm are fixed when the dialog is built and passed unchanged to the delete
     * observer with the result.
     */
    class FeedbackDeleteClickListener(
        private val removeIndex: Int,
        private val rowIndex: Int,
        private val fragment: FeedbackFragment,
        private val dialog: BottomSheetDialog,
        private val model: OutDataModel,
        private val inForm: Boolean
    ) : BackClickListener {
        override fun onClick(
            view: View,
            tvValue1: AppCompatTextView?,
            tvValue2: AppCompatTextView?
        ) {
            if (tvValue1 != null && tvValue2 == null) {
                val removeIndex = removeIndex
                val inForm = inForm
                val rowIndex = rowIndex
                val model = model
                fragment.let {
                    if (!AppUtils.isNetworkAvailable(it.activity)) {
                        AppUtils.showMessageOnUi(
                            AppConstants.f0, it.requireActivity(),
                            null, it.resources.getString(R.string.app_name), it.resources.getString(
                                R.string.msg_internet_unavailable_msg
                            ), false
                        )
                    } else {
                        ActivityUpdateHelper.getInstance()?.show(it.activity as Activity)

                        val responseData = it.mViewModel.feedbackDelete(it.userId, model.isOut, model.reportId)

                        responseData.observe(
                            it,
                            FeedbackDeleteObserver(
                                it,
                                inForm,
                                removeIndex,
                                model,
                                rowIndex
                            )

                        )
                    }
                }
            } else if (tvValue1 == null && tvValue2 != null) {
                dialog.dismiss()
            }
        }
    }

     /**
      * Same button rules as the other listeners; position and model go to the upload observer
      * along with the removal result.
      */
     class RemoveRecursionClickListener(private val position: Int, private val fragment: FeedbackFragment, private val dialog: BottomSheetDialog, private val model: OutDataModel) : BackClickListener {
        override fun onClick(view: View, tvValue1: AppCompatTextView?, tvValue2: AppCompatTextView?) {
            if (tvValue1 != null && tvValue2 == null) {
                fragment.let {
                    if (!AppUtils.isNetworkAvailable(it.activity)) {
                        AppUtils.showMessageOnUi(
                            AppConstants.f0, it.requireActivity(),
                            null, it.resources.getString(R.string.app_name), it.resources.getString(
                                R.string.msg_internet_unavailable_msg
                            ), false
                        )
                    } else {
                        ActivityUpdateHelper.getInstance()?.show(it.activity as Activity)

                        val removeRecursionResponse = it.mViewModel.removeRecursion(model.reportId)

                        removeRecursionResponse.observe(
                            it,
                            UploadResultObserver(position, 1, it, model)
                        )
                    }
                }
            } else if (tvValue1 == null && tvValue2 != null) {
                dialog.dismiss()
            }
        }
    }

    class SyncOrRetryClickListener(private val mode: Int, private val count: Int, private val fragment: FeedbackFragment) : BackClickListener {
        override fun onClick(view: View, tvValue1: AppCompatTextView?, tvValue2: AppCompatTextView?) {
            if (tvValue1 != null && tvValue2 == null) {
                try {
                    // A direct sync runs only in mode 0 with a positive count; every other case
                    // opens the sync screen and marks the filter as applied.
                    if (mode == 0 && count > 0) {
                        fragment.syncFormRequest()
                        ActivityUpdateHelper.getInstance()?.show(fragment.activity as Activity)
                    } else {
                        fragment.isFilterApplied = true
                        AppUtils.startActivityClass(
                            fragment.activity!!,
                            SyncActivity::class.java
                        )
                    }
                } catch (e: Exception) {
                    // Failures from either branch are reported in a message dialog instead of
                    // propagating.
                    AppUtils.showMessageOnUi(AppConstants.f0, fragment.activity!!, null, fragment.mActivity.resources.getString(R.string.app_name),e.message!!, false)
                }
            } else if (tvValue1 == null && tvValue2 != null) {
                // The preference is saved and unresolved data fetched before the lifecycle check,
                // so both happen even if the fragment is no longer attached.
                AppUtils.savePreference(fragment.getActivity(), AppConstants.H2, true)
                fragment.fetchUnresolvedData()

                    fragment.apply {

                        // Views are only touched while the fragment is attached to an activity.
                        if (this.activity == null || !isAdded) return

                        // When offline, the list is rebuilt from the local store according to the
                        // filter status; when online, only the sync banner is shown.
                        if (!AppUtils.isNetworkAvailable(activity)) {
                            requireActivity()

                            filterStatusText = filter.status

                            binding.subtitleText.visibility = View.VISIBLE

                            // Case-sensitive substring match: any status without "Unresolved",
                            // including an empty one, shows the resolved list.
                            when {
                                filterStatusText.contains("Unresolved") -> {
                                    showOutDataList(ContactStore.getUnresolvedList(activityId))
                                }
                                else -> {
                                    showOutDataList(ContactStore.getResolvedList(activityId))
                                }
                            }

                        } else {
                            binding.subtitleText.visibility = View.VISIBLE

                            showSyncBanner()
                        }

                    }
            }
        }
    }
}
