/*
 * Shows a detail sheet for the activity whose id is saved in preferences: its name, unread chat
 * count and unresolved form count, taken from FormQuestionLoader. Taps on the sheet all go through
 * one onClick that compares the tapped view by identity and either closes the sheet, opens a
 * capture or analytics screen, or forwards a label tap to its check box. Every close route runs
 * backPressedCallback, which saves PREF_SHEET_DETAIL_CLOSED before finishing. Every route that
 * opens another screen finishes the sheet right after, so the sheet never stays under the new
 * screen.
 */
package com.app.magnitudegoldkotlin.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.FormQuestionLoader
import androidx.activity.OnBackPressedCallback
import app.feedbackdetail.observer.BaseActivity
import callback.DetailCallback
import com.app.magnitudegoldkotlin.ui.analytics.AnalyticsDetailActivity
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.google.gson.Gson
import com.talvatec.mia.R
import app.databinding.ChartDetailBinding
import app.util.AppConstants
import app.util.AppUtils

class ActivitySheetDetail : BaseActivity<ChartDetailBinding>(), View.OnClickListener, DetailCallback {

    /**
     * Set in onCreate; the back callback and onClick read it, so neither may run before onCreate.
     * As a lateinit property it throws if read earlier.
     */
    lateinit var mActivity: ActivitySheetDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_sheet_detail)
        mActivity = this@ActivitySheetDetail
        // backPressedCallback is a property initializer, so it already exists here even though it
        // is declared below. Passing the activity as lifecycle owner removes the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(mActivity , backPressedCallback)
        // The close icon, the capture and analytics buttons and the check-box labels are handled in
        // onClick. The counters' branches read chart data the sheet does not have, so they stay
        // without a listener.
        listOf(binding.icon, binding.firstLabel, binding.secondLabel,
            binding.textViews.firstText, binding.textViews.secondText, binding.textViews.thirdText, binding.textViews.fourthText,
            binding.bottom.textView1, binding.bottom.textView2, binding.bottom.textView3).forEach { it.setOnClickListener(this) }
        // The activity whose tile opened the sheet (its id saved by the tile): its name, unread chat
        // messages and unresolved forms, as the tile shows them.
        FormQuestionLoader.getActivityById(AppUtils.getPreference(mActivity, AppConstants.KEY_ACTIVITY_ID, 0) as Int)?.let {
            // Runs only when an activity with the saved id is found. Otherwise the name and both
            // counters keep the layout's text. The name view is looked up by id on the root, not
            // through the binding.
            binding.root.findViewById<TextView>(R.id.activityname).text = it.activityName
            binding.firstValue.text = it.badgeCount.toString()
            binding.secondValue.text = it.unresolved.toString()
        }
    }

    /**
     * Enabled from the start, so it replaces the default back behaviour. It records that the sheet
     * was closed, then finishes.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppUtils.savePreference(mActivity, AppConstants.PREF_SHEET_DETAIL_CLOSED, true)
            mActivity.finish()
        }
    }

    override fun onClick(v: View) {
        if (v === binding.icon) {
            AppUtils.savePreference(this@ActivitySheetDetail, AppConstants.PREF_SHEET_DETAIL_CLOSED, true)
            // Dispatching back runs backPressedCallback, which saves the flag again and finishes.
            // The transition set next applies to that finish.
            this@ActivitySheetDetail.onBackPressedDispatcher.onBackPressed()
            overridePendingTransition(
                com.talvatec.mia.R.anim.slide_in_from_top,
                com.talvatec.mia.R.anim.slide_out_to_bottom
            )
        } else if (v === binding.secondValue || v === binding.detailText) {

                // Offline, the user only sees an info dialog and the sheet stays open.
                if (AppUtils.isNetworkAvailable(mActivity)) {
                    val saInfoList = AppConstants.outDataList
                    // The chart data for the detail view is null here, so this path always throws.
                    throw NullPointerException()
                } else {
                    AppUtils.showMessageOnUi(
                        AppConstants.DIALOG_TYPE_INFO,
                        mActivity,
                        null,
                        mActivity.resources.getString(R.string.app_name),
                        mActivity.resources.getString(R.string.msg_nointernet_notificationmsg),
                        false
                    )
                }
            } else if (v === binding.thirdLabel || v === binding.subtitleText) {
                if (AppUtils.isNetworkAvailable(mActivity)) {
                    // The chart data for the mobile view is null here, so this path always throws.
                    throw NullPointerException()
                } else {
                    AppUtils.showMessageOnUi(
                        AppConstants.DIALOG_TYPE_INFO,
                        this@ActivitySheetDetail,
                        null,
                        resources.getString(R.string.app_name),
                        resources.getString(R.string.msg_notopenmobi),
                        false
                    )
                }
            } else if (v === binding.firstValue || v === binding.footerText) {
                // The data for this action is null here, so this path always throws.
                throw NullPointerException()
            } else if (v === binding.textViews.secondText) {
                // When the submission limit is reached, nothing opens and the sheet stays.
                if (AppUtils.isSubmissionLimitReached(this@ActivitySheetDetail)) return
                val intent = Intent(mActivity, CaptureMainActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_CAPTURE_TYPE, 0)
                // Gson serialises a null reference as the JSON literal "null", so the extra
                // carries that text.
                val modelDeviceDetail = Gson().toJson(null as Any?)
                intent.putExtra(AppConstants.EXTRA_DEVICE_DETAIL, modelDeviceDetail)
                AppUtils.startActivityWithSlide(mActivity, intent)
                // Finishing right after the start removes the sheet from the back stack, so back
                // from the capture screen skips it.
                finish()
            } else if (v === binding.textViews.fourthText || v === binding.bottom.textView2) {
                val intent = Intent(mActivity, CaptureMainActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_CAPTURE_FLAG, false)
                intent.putExtra(
                    AppConstants.EXTRA_CAPTURE_SOURCE,
                    AppConstants.CAPTURE_SOURCE_MENU
                )
                // Together with the menu source and the false flag, this type tells
                // CaptureMainActivity it was opened from the menu.
                intent.putExtra(AppConstants.EXTRA_CAPTURE_TYPE, AppConstants.CAPTURE_TYPE_WITH_SOURCE)
                AppUtils.startActivityWithSlide(mActivity, intent)
                finish()
            } else if (v === binding.textViews.firstText || v === binding.bottom.textView1) {
                // Analytics needs the network. Offline, a dialog is shown and the return keeps the
                // sheet open.
                if (!AppUtils.isNetworkAvailable(mActivity)) {
                    AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_INFO, mActivity, null, resources.getString(R.string.app_name), resources.getString(R.string.msg_internet_unavailable_msg), false)
                    return
                }
                val intent = Intent(mActivity, AnalyticsDetailActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_ANALYTICS_TYPE, AppConstants.ANALYTICS_TYPE_DETAIL)
                intent.putExtra(AppConstants.EXTRA_OPEN_FROM_MENU, true)
                intent.putExtra(AppConstants.EXTRA_OPEN_FROM_LIST, false)
                AppUtils.startActivityWithSlide(mActivity, intent)
                finish()
            } else if (v === binding.textViews.thirdText || v === binding.bottom.textView3) {
                val intent = Intent(mActivity, CaptureMainActivity::class.java)
                intent.putExtra(
                    AppConstants.EXTRA_CAPTURE_TYPE,
                    AppConstants.CAPTURE_TYPE_PLAIN
                )
                AppUtils.startActivityWithSlide(mActivity, intent)
                finish()
            } else if (v === binding.secondLabel) {
                // performClick toggles the box and fires its own listeners, just as a tap on the
                // box itself would.
                binding.secondCheckBox.performClick()
            } else if (v === binding.firstLabel) {
                binding.firstCheckBox.performClick()
            }
        }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
