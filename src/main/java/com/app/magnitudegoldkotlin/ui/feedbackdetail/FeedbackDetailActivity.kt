/*
 * Shows a swipeable set of feedback detail pages, one FeedbackDetailFragment per OutDataModel in
 * the shared AppConstants.outDataList, built in onCreate from the launching intent's extras. Each
 * page receives the same settings bundle plus its own model serialized with Gson. A page-change
 * callback records the current and previous positions, which removeCurrentPage uses to drop a page
 * from both the shared list and the adapter and then move back to the page seen before. Location
 * permission and GPS checks run on create, with PermissionHelper reporting results back through
 * the permission callbacks. On destroy the shared list is cleared.
 */
package com.app.magnitudegoldkotlin.ui.feedbackdetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.feedbackdetail.observer.BaseActivity
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.gson.Gson
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import app.databinding.ViewPagerBaseBinding
import app.feedbackdetail.FeedbackDetailFragment
import helper.PermissionUtils
import app.listeners.BackClickListener
import app.listeners.ItemRemovalListener
import permissions.PermissionHelper
import pub.devrel.easypermissions.AppSettingsDialog
import app.util.AppConstants
import app.util.AppUtils

class FeedbackDetailActivity : BaseActivity<ViewPagerBaseBinding>(), PermissionHelper.PermissionCallbacks, ItemRemovalListener {
    private lateinit var thisActivity: FeedbackDetailActivity
    private var isOut = false
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private lateinit var adapter: FeedbackPagerAdapter
    private var inFormEnabled = false
    private var formId = 0
    private var outData: OutDataModel = OutDataModel()
    /**
     * Index into a model's INForm list, used only for the page at startPosition when inFormEnabled
     * is set.
     */
    private var subIndex: Int = 0
    private var startPosition: Int = 0
    /**
     * The last two distinct selected page positions, updated by pageChangeCallback and read by
     * removeCurrentPage.
     */
    private var previousIndex = 0
    private var currentIndex = 0
    /**
     * Holds the client, callback and GPS settings launcher that onPause and checkGpsSettings use.
     */
    var locationHelper: FeedbackDetailFragment = FeedbackDetailFragment(this, this)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this@FeedbackDetailActivity,
            R.layout.activity_feedback_detail_new
        )
        thisActivity = this@FeedbackDetailActivity
        startLocationUpdates()
        adapter = FeedbackPagerAdapter(supportFragmentManager, lifecycle)
        onBackPressedDispatcher.addCallback(thisActivity, backCallback)
        AppUtils.logItemNameEvent(thisActivity, "FeedbackDetail Screen")
        checkLocationPermission()

        val username = AppUtils.loginUserName
        val password1 = AppUtils.userPassword
        val mposuserid = AppUtils.userId
        val mBundle = intent
        // Without the extra, the form id falls back to the value saved in preferences, defaulting
        // to 0.
        if (mBundle.hasExtra(AppConstants.EXTRA_FORM_ID)) {
            formId = mBundle.getIntExtra(AppConstants.EXTRA_FORM_ID, 0)
        } else {
            formId = AppUtils.getPreference(thisActivity, AppConstants.EXTRA_FORM_ID, 0) as Int
        }
        if (mBundle.hasExtra(AppConstants.EXTRA_IS_OUT)) {
            isOut = mBundle.getBooleanExtra(AppConstants.EXTRA_IS_OUT, false)

        }
        // The list is cleared before the single decoded model is added, so the pager then has
        // exactly one page.
        if (mBundle.hasExtra(AppConstants.EXTRA_OUT_DATA)) {
            val outDataString = mBundle.getStringExtra(AppConstants.EXTRA_OUT_DATA)
            val outDataModel = Gson().fromJson(outDataString, OutDataModel::class.java)
            AppConstants.outDataList.clear()
            AppConstants.outDataList.add(outDataModel)
        }
        if (mBundle.hasExtra(AppConstants.EXTRA_SUB_INDEX)) {
            subIndex = mBundle.getIntExtra(AppConstants.EXTRA_SUB_INDEX, 0)
        }
        if (mBundle.hasExtra(AppConstants.EXTRA_START_POSITION)) {
            startPosition = mBundle.getIntExtra(AppConstants.EXTRA_START_POSITION, 0)
        }
        if (mBundle.hasExtra(AppConstants.EXTRA_IN_FORM_ENABLED)) {
            inFormEnabled = mBundle.getBooleanExtra(AppConstants.EXTRA_IN_FORM_ENABLED, false)
        }

        if (mBundle.hasExtra(AppConstants.EXTRA_DEFAULT_OUT_DATA)) {
            outData = Gson().fromJson(
                mBundle.getStringExtra(AppConstants.EXTRA_DEFAULT_OUT_DATA),
                OutDataModel::class.java
            )
        }
        // This runs after the EXTRA_OUT_DATA step, so when isOut is set it replaces that list
        // again with one model carrying only the out flag and report id.
        if (isOut) {
            val model = OutDataModel()
            model.setIsOut(intent.getBooleanExtra(AppConstants.EXTRA_MODEL_IS_OUT, false))
            model.setReportId(intent.getIntExtra(AppConstants.EXTRA_REPORT_ID, 0))
            AppConstants.outDataList?.clear()
            AppConstants.outDataList?.add(model)
        }
        // With neither extra present, the pages come from whatever AppConstants.outDataList
        // already holds.
        for (i in AppConstants.outDataList.indices) {
            val fragment: FeedbackDetailFragment = FeedbackDetailFragment(this,this)
            val bundle = Bundle()
            var added = false

            // Only the start page can show an INForm sub-entry. For example, with startPosition 1
            // and subIndex 2, page 1 gets INForm[2] when INForm has 3 entries; with 2 entries it
            // falls back to the whole model.
            if (inFormEnabled && startPosition == i) {
                val outDataModel = AppConstants.outDataList[i]
                if (outDataModel.getINForm() != null && outDataModel.getINForm()!!
                        .isNotEmpty() && outDataModel.getINForm()!!.size > subIndex
                ) {
                    bundle.putString(
                        AppConstants.EXTRA_OUT_DATA, Gson()
                            .toJson(outDataModel.getINForm()!!.get(subIndex))
                    )
                    added = true
                }
            }
            if (!added) {
                val outDataModel = AppConstants.outDataList[i]

                bundle.putString(AppConstants.EXTRA_OUT_DATA, Gson().toJson(outDataModel))
            }
            bundle.putString(AppConstants.EXTRA_DEFAULT_OUT_DATA, Gson().toJson(outData))
            bundle.putBoolean(AppConstants.EXTRA_IS_OUT, isOut)
            bundle.putBoolean(AppConstants.EXTRA_IN_FORM_ENABLED, inFormEnabled)
            bundle.putInt(AppConstants.EXTRA_FORM_ID, formId)
            bundle.putInt(AppConstants.EXTRA_SUB_INDEX, subIndex)
            bundle.putInt(AppConstants.EXTRA_START_POSITION, startPosition)

            fragment.arguments = bundle
            adapter.fragments.add(fragment)
        }

        // Keeps one page on each side of the visible one attached.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Jumps straight to the start page without a scroll animation.
        binding.viewPager.setCurrentItem(startPosition, false)
    }

    fun startLocationUpdates() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(thisActivity)

        // The request and callback are built here, but no updates are requested with them.
        val priority = Priority.PRIORITY_HIGH_ACCURACY
        val locationRequest =
            LocationRequest.Builder(priority, 50000L)
                .setMinUpdateIntervalMillis(50000L)
                .setMinUpdateDistanceMeters(170.0f)
                .build()
        val locationCallback = object : LocationCallback() {

            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult.locations.isEmpty())
                    return

                locationResult.lastLocation?.let {
                    Log.e("------Location-----", it.toString())
                    val latitude = it.latitude
                    val longitude = it.longitude
                }
            }
        }
    }

    private fun checkLocationPermission() {
        // Both coarse and fine location must already be held; otherwise the request result comes
        // back through onPermissionsGranted or onPermissionsDenied.
        if (PermissionHelper.hasPermissions(
                thisActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            startLocationUpdates()
            checkGpsSettings()
        } else {
            PermissionHelper.requestPermissions(
                this@FeedbackDetailActivity,
                getString(R.string.permission_rationale),
                AppConstants.LOCATION_PERMISSION_REQUEST,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    fun checkGpsSettings() {
        // When location services are off, a dialog asks the user to turn them on; updates are
        // started only in the other branch.
        if (!AppUtils.isLocationEnabled(thisActivity)) {

            val titleMessage = resources.getString(R.string.app_name)
            val bodyMessage = resources.getString(R.string.msg_turn_on_gps)
            AppUtils.showMessageOnUi(
                AppConstants.GPS_MESSAGE_TYPE,
                thisActivity,
                object : BackClickListener {
                    override fun onClick(
                        dialogView: View,
                        positiveButton: AppCompatTextView?,
                        negativeButton: AppCompatTextView?
                    ) {

                        // The settings screen opens only when the listener is given a positive
                        // button.
                        positiveButton?.let {
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            locationHelper.gpsSettingsLauncher.launch(intent)
                        }
                    }
                }, titleMessage, bodyMessage, false
            )
        } else {
            startLocationUpdates()
        }
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onDestroy() {
        // Removes the page listener before the shared list is emptied, so no page event runs
        // against a list that is being cleared.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        AppConstants.outDataList.clear()
        super.onDestroy()
    }


    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (currentIndex != position) {
                previousIndex = currentIndex
                currentIndex = position
            }
        }
    }
    override fun onPause() {
        // Stops updates registered through locationHelper's client, not the client built in
        // startLocationUpdates.
        locationHelper.fusedLocationClient?.removeLocationUpdates(locationHelper.locationCallback)

        super.onPause()
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // An out flow returns to the home screen and marks PREF_BACK_TO_HOME; otherwise the
            // caller gets RESULT_OK with an empty intent.
            if (isOut) {
                AppUtils.savePreference(thisActivity, AppConstants.PREF_BACK_TO_HOME, true)
                AppUtils.startActivityClass(thisActivity, HomeScreenActivity::class.java)
                finish()
            } else {
                val intent = Intent()
                thisActivity.setResult(Activity.RESULT_OK, intent)
                AppUtils.finishWithSlideOut(thisActivity)
            }
        }

    }

    /**
     * Permanent denial sends the user to the app settings dialog instead of prompting again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        // Location denials that are not permanent ask again right away, so the prompt repeats
        // until the permission is granted or permanently denied.
        if (PermissionUtils.newInstance(this).somePermissionPermanentlyDenied(perms)) // Denied permanently => Open settings
        {
            AppSettingsDialog.Builder(this).build().show()
        } else if (requestCode == AppConstants.LOCATION_PERMISSION_REQUEST) {
            // Permission denied without "Do not ask again" => ask again
            checkLocationPermission()
        }
    }

    /**
     * Deletes the shown page from the shared list and the adapter at the same index, keeping the
     * two aligned. With pages [A, B, C], previousIndex 2 and currentIndex 0, removing A leaves [B,
     * C]; previousIndex drops to 1, still pointing at C, and the pager moves there. currentIndex
     * is not changed here.
     */
    override fun removeCurrentPage() {
        if (AppConstants.outDataList.isNotEmpty() && adapter.fragments.isNotEmpty()) {

            AppConstants.outDataList.removeAt(currentIndex)
            adapter.fragments.removeAt(currentIndex)
            adapter.notifyDataSetChanged()
            // Once no pages are left, the screen finishes with RESULT_OK and the launching intent.
            if (adapter.fragments.size == 0 || AppConstants.outDataList.size == 0) {
                setResult(Activity.RESULT_OK, intent)

                finish()
            } else {

                // Removing a page before the previous one shifts that page down by one position.
                if (currentIndex < previousIndex) {
                    previousIndex -= 1
                }
                if (previousIndex > adapter.fragments.size || previousIndex > AppConstants.outDataList.size) {
                    finish()
                } else {
                    binding.viewPager.setCurrentItem(previousIndex)

                }

            }


        }
    }


    /**
     * Pages come from a list of fragment instances owned by the activity, so changing the list and
     * calling notifyDataSetChanged adds or removes pages.
     */
    class FeedbackPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle

    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        val fragments = ArrayList<Fragment>()

        override fun createFragment(position: Int): Fragment {

            return fragments[position]
        }

        override fun getItemCount(): Int {

            return fragments.size
        }

        /**
         * Each fragment's hash code serves as its stable id, so after a removal the pages that
         * remain keep their ids and saved state.
         */
        override fun getItemId(position: Int): Long {
            return fragments[position].hashCode().toLong()
        }

        /**
         * Must agree with getItemId so the adapter can tell which ids still belong to a page and
         * drop the state of removed ones.
         */
        override fun containsItem(itemId: Long): Boolean {
            return fragments.any { it.hashCode().toLong() == itemId }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, list: ArrayList<String?>) {
        // The camera opens only for the camera request and only when two permissions were granted.
        if (requestCode == AppConstants.CAMERA_PERMISSION_REQUEST && list.size == 2) {
            startActivityForResult(
                Intent(
                    this@FeedbackDetailActivity,
                    CameraActivity::class.java
                ), AppConstants.CAMERA_REQUEST_CODE
            )
        } else if (requestCode == AppConstants.LOCATION_PERMISSION_REQUEST) {
            // Granting location follows the same path as having it already: updates, then the GPS
            // check.
            startLocationUpdates()
            checkGpsSettings()

        }

    }


    /**
     * Forwards the system result to PermissionHelper, which reports back through
     * onPermissionsGranted or onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults, this
        )
    }

    /**
     * Opens an attachment row of a question: offers the file at the question's URL for download.
     * Signatures are not offered.
     */
    fun openAttachment(path: String, question: com.talvatec.data.QuestionModel) {
        // Spaces are encoded for the URL, while the trimmed path stays the download's display
        // name: " my file.pdf " is fetched as question.getURL() + "my%20file.pdf" and named "my
        // file.pdf".
        try {
            val fileName = path.trim().replace(" ", "%20")
            Log.i("iscancel", fileName)
            if (!question.getIsSignature()) {
                AppUtils.showNamedDownloadDialog(this, question.getURL() + fileName, path.trim())
            }
        } catch (ex: Exception) {
            // Any failure while building or showing the dialog is only printed, and no download is
            // offered.
            ex.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
