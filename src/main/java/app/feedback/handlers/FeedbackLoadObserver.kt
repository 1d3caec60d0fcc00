/*
 * Handles the result of a feedback-list load for FeedbackFragment. It dismisses the shared loading
 * dialog and shows the refresh layout on the first load. It then shows either the server's error
 * or the returned page. On success the MainModel is stored on the fragment, and with no startDate
 * the advance filter's window is set to run from lastFormDays before today up to the end of today.
 * The rows are then saved to ContactStore, drawn, counted, and handed to the map when it is ready,
 * and every non-error path ends by clearing the search view's focus.
 */
package app.feedback.handlers

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.google.android.gms.maps.SupportMapFragment
import com.talvatec.data.MainModel
import com.talvatec.mia.R
import app.data.ContactStore
import app.databinding.MainScreenBindingBase
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import java.util.Calendar

/**
 * The observed value is cast to MainModel straight away, so a null or any other type makes
 * onChanged throw before any view is touched.
 */
class FeedbackLoadObserver(
    private val mActivity: FragmentActivity?,
    private val fragment: FeedbackFragment,
    private val startDate: String
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        val result = o as MainModel
        // The singleton is created when missing, so the dismiss below always runs against an
        // instance.
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        if (LoadingDialogManager.instance != null) {
            LoadingDialogManager.instance!!.dismiss(mActivity)
        }
        // Clearing isFirstLoad means later loads leave the refresh layout's visibility alone and
        // only the first one reveals it and stops its spinner.
        if (fragment.isFirstLoad) {
            (fragment.binding as MainScreenBindingBase).refreshLayout.visibility = View.VISIBLE
            (fragment.binding as MainScreenBindingBase).refreshLayout.isRefreshing = false
            fragment.isFirstLoad = false
        }

        // A true result from showServerMessage is handled as an error: the list is hidden, the
        // title text shown and errorText toasted. This branch needs mActivity and errorText to be
        // non-null.
        if (AppUtils.showServerMessage(mActivity!!, result.status, result.errorCode, result.errorText.toString())) {
            (fragment.binding as MainScreenBindingBase).titleText.visibility = View.VISIBLE
            (fragment.binding as MainScreenBindingBase).listView.visibility = View.GONE
            AppUtils.showShortToast(mActivity, result.errorText!!)
        } else {
            // isLoadingMore is reset before the rows are checked; only an empty later page sets it
            // back to true below.
            fragment.isLoadingMore = false
            fragment.mainModel = result
            // Example: with lastFormDays = 30, endDate is today at 23:59:59 in DISPLAY_DATE_FORMAT
            // and startDate is addDaysToDate(-30, endDate). The applied and temp pairs get the
            // same values.
            if (startDate.isEmpty()) {
                val calendar = Calendar.getInstance()
                // In java.util.Calendar, fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND,
                // so these three calls move the time to 23:59:59 today.
                calendar.set(11, 23)
                calendar.set(12, 59)
                calendar.set(13, 59)
                val endDate = AppUtils.formatMillis(calendar.timeInMillis, AppConstants.DISPLAY_DATE_FORMAT)
                fragment.modelAdvanceFilter.endDate = endDate
                fragment.modelAdvanceFilter.tempEndDate = endDate
                val lastFormDays = fragment.mainModel.lastFormDays
                fragment.modelAdvanceFilter.startDate = AppUtils.addDaysToDate(-lastFormDays, endDate)
                fragment.modelAdvanceFilter.tempStartDate = AppUtils.addDaysToDate(-fragment.mainModel.lastFormDays, endDate)
            }

            val outDataList = result.advanceRows
            if (outDataList == null || outDataList.isEmpty()) {
                // An empty first page shows the empty state and stops here. An empty later page
                // sets isLoadingMore and falls through to redraw; a missing later page stops there.
                if (fragment.pageNumber == 1) {
                    (fragment.binding as MainScreenBindingBase).titleText.visibility = View.VISIBLE
                    (fragment.binding as MainScreenBindingBase).listView.visibility = View.GONE
                    fragment.updateTotalCount(fragment.mainModel, true)
                    fragment.searchView.clearFocus()
                    return
                }
                fragment.isLoadingMore = true
                if (outDataList == null) {
                    fragment.searchView.clearFocus()
                    return
                }
            }

            // mainModel was set to result above, so this is the same list as outDataList, already
            // known to be non-null here.
            val currentList = fragment.mainModel.advanceRows!!
            ContactStore.saveAdvanceRows(currentList)
            fragment.showOutDataList(fragment.mainModel.advanceRows!!)
            fragment.updateTotalCount(fragment.mainModel, false)
            // getMapAsync is requested only once isMapReady is set, and the fragment itself
            // receives the map callback.
            if (fragment.isMapReady) {
                val mapFragment = fragment.childFragmentManager.findFragmentById(R.id.feedback_map)
                (mapFragment as SupportMapFragment).getMapAsync(fragment)
            }
            fragment.searchView.clearFocus()
        }
    }
}
