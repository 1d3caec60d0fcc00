/*
 * Shows the feedback list of one activity, with paging, sorting, advance filtering, search, a map
 * mode and offline handling. A single Model_AdvanceFilter holds every filter choice. refreshData2
 * resets paging and calls fetchFormList, which reads stored ContactStore lists offline or builds a
 * FeedbackListReqModel for FeedbackStatusViewModel online; the rows reach showOutDataList, which
 * merges locally stored captures and status changes into FeedbackListAdapter. Pending captures,
 * contacts and status updates are counted on open and offered for sync through a dialog and a
 * banner. Location updates are prepared in onViewCreated, started in onResume and stopped in
 * onPause.
 */
package com.app.magnitudegoldkotlin.ui.feedback

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.FormQuestionLoader
import androidx.activity.ActivityStore
import androidx.activity.ToastDismissRunnable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.ContactStore
import app.draft.DraftViewModel
import app.util.AppConstants
import app.util.AppUtils
import app.util.BaseBindingFragment
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.qrscanfeedback.QrScanFeedBackActivity
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.talvatec.data.ActivityModel
import com.talvatec.data.FeedbackListReqModel
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqResolveStatus
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.ObjUpdateFormStatu
import com.talvatec.data.OutDataModel
import com.talvatec.data.SetSyncFormRequestModel
import com.talvatec.mia.R
import app.ui.handlers.ResultObserver as DynamicMessagesObserver
import app.feedback.handlers.AdvanceFilterDialogFragment
import app.callbacks.BottomSheetDismissListener
import app.feedback.handlers.DeleteFeedbackClickListener
import app.feedback.handlers.DetailOptionClickListener
import app.feedback.handlers.DraftCountCallback
import app.feedback.handlers.FeedbackActionClickListener
import app.feedback.handlers.FlagRequestClickListener
import app.feedback.handlers.FeedbackListAdapter
import app.feedback.handlers.FeedbackLoadObserver
import app.feedback.handlers.FeedbackMarkerClickListener
import app.feedback.handlers.FeedbackOptionClickListener
import app.feedback.handlers.FeedbackOptionClickListener2
import app.feedback.handlers.FeedbackRefreshListener
import app.feedback.handlers.FeedbackScrollListener
import app.feedback.handlers.FeedbackStatusAdapter
import app.feedback.handlers.FeedbackStatusViewModel
import app.feedback.handlers.RemoveClickListener
import app.feedback.handlers.ResponseCountCallback
import app.feedback.handlers.ScreenFocusListener
import app.feedback.handlers.SortByAdapter
import app.feedback.handlers.SortUpdateObserver
import permissions.PermissionHelper
import helper.PermissionUtils
import app.database.DatabaseQueries
import app.database.OfflineCaptureStore
import app.databinding.DialogFeedbackstatusBinding
import app.databinding.MainScreenBindingBase
import app.databinding.SummaryBaseBinding
import pub.devrel.easypermissions.AppSettingsDialog
import app.feedbackdetail.observer.ResponseObserver
import app.callbacks.ActionClickListener2
import app.callbacks.ClickActionListener
import app.callbacks.DismissClickListener
import app.callbacks.SearchCloseClickListener
import app.callbacks.SwitchDialogClickListener
import app.home.MainViewModel
import app.home.ResponseObserver3
import app.home.ResultObserver
import analytics.Analytics
import app.ui.listeners.MultiClickListener
import app.sync.upload.SyncViewModel
import app.contact.RowClickListener
import app.draft.UploadResultObserver
import app.feedback.handlers.FeedbackDeleteObserver
import app.feedback.handlers.FeedbackResultObserver
import common.ActivityUpdateHelper
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import app.listeners.BackClickListener

/**
 * The fragment is its own click, switch, permission, map-ready and sort-choice listener; onClick
 * tells its views apart by identity.
 */
class FeedbackFragment : BaseBindingFragment<MainScreenBindingBase>(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, PermissionHelper.PermissionCallbacks, OnMapReadyCallback,
    SortByAdapter.SortByListener {

    companion object {
        const val ZERO = 0
        const val TAG_ID = 0
        const val CLASS_INIT = 0
        const val REQUEST_CODE = 0
    }

    /**
     * Id of the activity whose feedback is listed, read from the PREF_ACTIVITY_ID preference with
     * 0 as default; every local query and server request here is keyed by it.
     */
    @JvmField var activityId = 0
    lateinit var searchView: SearchView
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationRequest: LocationRequest
    lateinit var locationCallback: LocationCallback
    /**
     * Last position reported by the location callback; both stay 0.0 until the first fix arrives.
     */
    var currentLatitude = 0.0
    var currentLongitude = 0.0
    lateinit var mActivity: CaptureMainActivity
    /**
     * True while the map switch is checked: the list is hidden and bottomLayout shown. isMapReady
     * reads this flag.
     */
    var isSelectAllChecked: Boolean = false
    lateinit var infoWindow: ViewGroup
    /**
     * Set by SyncOrRetryClickListener just before it opens SyncActivity; onResume then reloads
     * once, if rows are shown, and clears it.
     */
    var isFilterApplied = false
    /**
     * Row that the last status dialog or options sheet was opened for.
     */
    var selectedReport: OutDataModel? = null
    var offlineViewModel: MainViewModel? = null
    /**
     * True when the arguments carry ARG_FROM_CONTACT; onViewCreated then downloads the activity's
     * data again instead of loading the list at once.
     */
    var hasContactArgs = false
    @JvmField var adapter: FeedbackListAdapter? = null
    /**
     * showOutDataList reads it to choose how a later page is appended; refreshData2 clears it.
     */
    var isLoadingMore = false
    var hasMorePages = false
    /**
     * While true, fetchFormList skips the loading dialog and uses the first-load date rules;
     * offline it also sets both filter dates to today once and then clears the flag.
     */
    @JvmField var isFirstLoad = false
    var isSubmitting = false
    // True while the map view is shown (the map switch is on); the list loader then refreshes the
    // map with the new rows.
    val isMapReady: Boolean get() = isSelectAllChecked
    lateinit var mViewModel: FeedbackStatusViewModel
    lateinit var msyncViewModel: SyncViewModel
    var draftCountViewModel: DraftViewModel? = null
    /**
     * The one filter object shared with AdvanceFilterDialogFragment, the QR scan result and the
     * search box; every request is built from its state at the time of the call.
     */
    lateinit var modelAdvanceFilter: Model_AdvanceFilter
    /**
     * onMapReady reads its advance rows. It must be assigned before the map is drawn: reading it
     * earlier throws, and onMapReady's catch then draws nothing.
     */
    lateinit var mainModel: MainModel
    var userId: Int = 0
    /**
     * 1-based number of the page to request next. refreshData2 sets it to 1; showOutDataList
     * advances it after the first page and after a later page appended without isLoadingMore.
     */
    @JvmField var pageNumber: Int = 1
    /**
     * Sort question id sent as the order; an empty value, "0" and "1234567" are sent as
     * SORT_DEFAULT instead.
     */
    var sortById: String = ""
    @JvmField var sortByName: String = ""
    /**
     * Start date used when the filter has none; onViewCreated clears it.
     */
    var startDateFilter: String = ""
    /**
     * Text typed in the search box; it reaches the filter only when the query is submitted.
     */
    var searchQuery: String = ""
    /**
     * Rows of the last page shown, sorted by report id, highest first.
     */
    @JvmField var outDataList: ArrayList<OutDataModel> = ArrayList()
    /**
     * Status caption shown above the list, a status name followed by " - " and a count;
     * showOutDataList tests it to hide local captures under the unresolved filter.
     */
    var filterStatusText:String = ""
    /**
     * Translated name of the unresolved status, shown in place of the raw status whenever the
     * filter status is STATUS_UNRESOLVED.
     */
    @JvmField var defaultStatusText:String = ""
    val captureLauncher: ActivityResultLauncher<Intent>
    val offlineSyncLauncher: ActivityResultLauncher<Intent>
    val actionLauncher: ActivityResultLauncher<Intent>
    val refreshLauncher: ActivityResultLauncher<Intent>
    val qrScanLauncher: ActivityResultLauncher<Intent>
    val gpsSettingsLauncher: ActivityResultLauncher<Intent>

    /**
     * All launchers are registered while the fragment is constructed, because the Activity Result
     * API allows registration only before the fragment is created and throws IllegalStateException
     * later.
     */
    init {
        // After a capture screen returns OK the list reloads from page 1, whatever the "refresh"
        // extra holds; any exception in the callback is only logged.
        captureLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            try {
                if (result.resultCode == RESULT_OK) {
                    if (result.data != null) {
                        result.data!!.getStringExtra("refresh")

                    }
                    refreshData2()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Calls fetchFormList without resetting pageNumber, so the answer goes through whichever
        // paging branch of showOutDataList the current page selects.
        offlineSyncLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                fetchFormList()
            }
        }
        // checkOfflineSync runs on every return, cancelled or not, so pending items can be offered
        // for sync again; only an OK result reloads from page 1.
        actionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            checkOfflineSync()
            if (result.resultCode == RESULT_OK) {
                refreshData2()
            }
        }
        // fetchFormList runs on every return; an OK result that carries data also reloads from
        // page 1.
        refreshLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            fetchFormList()
            if (result.resultCode == RESULT_OK) {
                if (result.data != null) {
                    result.data!!.getStringExtra("refresh")
                    refreshData2()
                }
            }
        }
        // A missing extra gives an empty search text through orEmpty, and refreshData2 then
        // reloads from page 1 with it.
        qrScanLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result!!.resultCode == RESULT_OK) {
                // the list is searched for the scanned code
                modelAdvanceFilter.setSearchText(result.data?.getStringExtra(AppConstants.QR_FEEDBACK_RESULT).orEmpty())
                refreshData2()
            }
        }

        // Runs when the user comes back from the location settings screen; updates are prepared
        // only if GPS was switched on there.
        gpsSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val manager = requireActivity().getSystemService(Context.LOCATION_SERVICE)
             // Now get the current GPS status
            val isGPSEnabled = (manager as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isGPSEnabled) {
                startLocationUpdates();
            }
        }
    }

    /**
     * Creates the fused location client, a high-accuracy request and the callback that stores each
     * fix in currentLatitude and currentLongitude. It does not subscribe; onResume does, with
     * these same objects, and onPause unsubscribes the callback.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // Once the callback exists the method returns at once, so the calls from permission, GPS
        // and onViewCreated paths all keep the first request and callback.
        if (this::locationCallback.isInitialized) return
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Updates come at most every 50000 ms and only after a move of at least 170 m.
        locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 50000)
            .setMinUpdateIntervalMillis(50000L)
            .setMinUpdateDistanceMeters(170f)
            .build()
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // lastLocation may still be null when the list has entries, hence the second
                // check.
                if (locationResult.locations.isNotEmpty()) {
                    val location = locationResult.lastLocation
                    Log.e("------Location-----", location.toString() + "")
                    if (location != null) {
                        currentLatitude = location.latitude
                        currentLongitude = location.longitude
                    }
                }
            }
        }

    }

    /**
     * With GPS off it shows a settings alert whose from button opens the location settings through
     * gpsSettingsLauncher, which prepares updates on return; with GPS on it prepares updates
     * directly.
     */
    fun checkGpsLocation() {
        if (!AppUtils.isGpsEnabled(requireActivity())) {
            AppUtils.showAlertDialog(
                AppConstants.ALERT_TYPE_SETTINGS,
                requireActivity(),
                object : BackClickListener {
                    override fun onClick(dialog: View, from: AppCompatTextView?, to: AppCompatTextView?) {
                        if (from != null) {
                            val intent = android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            gpsSettingsLauncher.launch(intent)
                        }
                    }
                },
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_turn_on_gps),
                false
            )
        }
        else{
            startLocationUpdates()
        }
    }

    /**
     * Both coarse and fine location are needed. When they are already granted it prepares updates
     * and checks GPS; otherwise the answer arrives in onPermissionsGranted or onPermissionsDenied
     * with LOCATION_PERMISSION_REQUEST.
     */
    fun requestLocationPermission() {
        if (PermissionHelper.hasPermissions(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            startLocationUpdates()
            checkGpsLocation()
        } else {
            PermissionHelper.requestPermissions(
                this,
                getString(R.string.permission_rationale),
                AppConstants.LOCATION_PERMISSION_REQUEST,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_feedback
    }


    /**
     * Wires the screen and starts the first load. The order matters: the view models and
     * modelAdvanceFilter must exist before refreshData2 or the contact download run, and
     * loadSortLabel reads getIsFromActivity, which the arguments set just before it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity = getActivity() as CaptureMainActivity
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        (activity as AppCompatActivity).supportActionBar!!.title = ""
        // Kept for showOutDataList and updateTotalCount, which show it instead of the raw
        // unresolved status.
        defaultStatusText =
            Analytics.translate(
                mActivity,
                AppConstants.StatusType.Unresolved.value
            )
        mActivity.updateDraftBadge()

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // All view models are scoped to this fragment through ViewModelProvider(this) and survive
        // configuration changes with it.
        mViewModel = ViewModelProvider(this)[FeedbackStatusViewModel::class.java]
        msyncViewModel = ViewModelProvider(this)[SyncViewModel::class.java]
        draftCountViewModel =
            ViewModelProvider(this)[DraftViewModel::class.java]
        offlineViewModel =
            ViewModelProvider(this)[MainViewModel::class.java]
        // Inflated once and reused by every marker's info window in onMapReady.
        infoWindow =
            layoutInflater.inflate(R.layout.custom_info_window, null) as ViewGroup


        activityId =
            AppUtils.getPreference(activity, AppConstants.PREF_ACTIVITY_ID, 0) as Int
        modelAdvanceFilter = Model_AdvanceFilter()
        AppUtils.refreshUserSession()
        AppUtils.refreshUserProfile()
        userId = AppUtils.getUserId()

        binding.backButton.setOnClickListener(this)
        binding.searchBar.sortLayout.setOnClickListener(this)
        binding.searchBar.filterLayout.setOnClickListener(this)
        binding.selectAllChk.setOnCheckedChangeListener(this)

        val formQuestionBoolean = ActivityStore.getActivityName(activityId)
        binding.countText.text = formQuestionBoolean
        // A fresh filter replaces the one created above, so only settings applied after this line
        // take effect.
        modelAdvanceFilter = Model_AdvanceFilter()

        hasContactArgs = requireArguments().getBoolean(AppConstants.ARG_FROM_CONTACT, false)
        modelAdvanceFilter.setIsFromActivity(
            requireArguments().getBoolean(AppConstants.ARG_IS_FROM_ACTIVITY, false)
        )
        // Response mode defaults to true when the argument is absent; fetchFormList turns it into
        // RESPONSE_TYPE on each request.
        val isresponse: Boolean =
            requireArguments().getBoolean(AppConstants.KEY_IS_PENDING, true)
        // An absent or empty ARG_STATUS falls back to DEFAULT_STATUS.
        val favelStatus: String =
            if (requireArguments().getString(AppConstants.ARG_STATUS) != null
                && requireArguments().getString(AppConstants.ARG_STATUS)!!.isNotEmpty()
            ) requireArguments().getString(AppConstants.ARG_STATUS)!! else AppConstants.DEFAULT_STATUS

        modelAdvanceFilter.setStatus(favelStatus)
        modelAdvanceFilter.setIsresponse(isresponse)
        startDateFilter = ""

        // Opened from a contact, the activity's data is downloaded again before the list is
        // loaded. Offline this path only records the network state and closes any loader; the list
        // then loads through checkOfflineSync below, which reloads when offline.
        if (hasContactArgs) {
            activityId =
                AppUtils.getPreference(mActivity, AppConstants.PREF_ACTIVITY_ID, 0) as Int
            if (!AppUtils.isNetworkAvailable(mActivity)) {
                AppUtils.setPreference(
                    mActivity,
                    AppConstants.PREF_NETWORK_STATE,
                    false
                )
                if (LoadingDialogManager.instance == null)
                    LoadingDialogManager.instance = LoadingDialogManager()
                LoadingDialogManager.instance?.dismiss(
                    mActivity
                )
            } else {
                if (LoadingDialogManager.instance == null)
                    LoadingDialogManager.instance = LoadingDialogManager()
                LoadingDialogManager.instance?.show(mActivity)
                val isContact =
                    FormQuestionLoader.isContactActivity(activityId)
                val formType: String? = AppUtils.getFormType(mActivity)
                val establishmentTypeId =
                    FormQuestionLoader.getEstablishmentTypeIds(activityId)
                // An empty or null establishment type list is replaced by
                // DEFAULT_ESTABLISHMENT_TYPE_ID before the request.
                val establishmentTypeIds: String = if (establishmentTypeId.isNullOrEmpty()) {
                    AppConstants.DEFAULT_ESTABLISHMENT_TYPE_ID
                } else {
                    establishmentTypeId
                }

                // ResponseObserver3 with kind 5 handles the answer; fetchUnresolvedData sends the
                // same request.
                offlineViewModel?.syncActivityData(
                    AppUtils.getUserId(),
                    activityId,
                    formType,
                    establishmentTypeIds,
                    isContact,
                    AppUtils.getLastSyncTime()
                )
                    ?.observe(mActivity, ResponseObserver3(5, this))
            }
        } else {
            // Without contact arguments the list loads at once; checkOfflineSync below loads it
            // again when offline.
            refreshData2()
        }

        // Paging on scroll and pull-to-refresh are delegated to listener classes that receive this
        // fragment.
        binding.listView.addOnScrollListener(FeedbackScrollListener(this))
        // Runs on every open: offline it reloads the list, online it may ask the user to sync
        // pending captures or contacts.
        checkOfflineSync()
        loadSortLabel()
        binding.refreshLayout.setOnRefreshListener(FeedbackRefreshListener(this))

        AppUtils.isNetworkAvailable(activity)
        // The intro dialog is built on every open but shown only the first time, tracked by
        // PREF_CAPTURE_FORM_INFO_SHOWN; btnNext is wired with ClickActionListener kind 8 even when
        // the dialog stays hidden.
        val dialog =
            Dialog(mActivity, R.style.feedback_detail_dialog)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setContentView(R.layout.dialog_capture_form)
        dialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog!!.setCanceledOnTouchOutside(false)


        if (!(AppUtils.getPreference(mActivity, AppConstants.PREF_CAPTURE_FORM_INFO_SHOWN, false) as Boolean)) {
            binding.rootLayout.visibility = View.VISIBLE
            dialog!!.show()
            AppUtils.setPreference(
                mActivity,
                AppConstants.PREF_CAPTURE_FORM_INFO_SHOWN,
                true
            )
        }
        val btnNext = dialog!!.findViewById<AppCompatButton>(R.id.btnNext)
        btnNext.setOnClickListener(ClickActionListener(8,dialog,this))
        // Asks for location on every open; with the permission already granted this prepares
        // updates and checks GPS.
        requestLocationPermission()
        // Runs unconditionally so that locationRequest and locationCallback exist before onResume
        // and onPause touch them. Both are lateinit and would throw
        // UninitializedPropertyAccessException there. If requestLocationPermission already built
        // them, it leaves them as they are.
        startLocationUpdates()
        AppUtils.logScreenView(mActivity, "FeedbackList Screen", "Screen View", "")
    }

    /**
     * Uploads only the contacts stored offline: the capture list is sent as the literal "[ ]" and
     * the status list empty. ResponseObserver with kind 4 handles the answer.
     * SyncOrRetryClickListener calls this when only contacts wait.
     */
    private fun syncOfflineContacts() {
        val contact = AppUtils.getOfflineContacts().toString()
        val model = SetSyncFormRequestModel()
        model.setAppUserId(AppUtils.getUserId())
        model.setContact(contact)
        model.setCaptureForm("[ ]")
        model.setPlatform(AppConstants.PLATFORM)
        model.setUpdateFormStatus(ArrayList())
        msyncViewModel.submitSyncForm(model).observe(this, ResponseObserver(4, this))
    }

    /**
     * Offline it just reloads the list. Online, and only while PREF_IS_SYNCING is false, it counts
     * non-draft rows in OfflineCapture and all rows in OfflineContact and asks the user to sync;
     * with a sync already running it does nothing.
     */
    fun checkOfflineSync() {
        if (!AppUtils.isNetworkAvailable(activity)) {
            refreshData2()
        } else {
            val syncNow = AppUtils.getPreference(
                activity,
                AppConstants.PREF_IS_SYNCING, false
            ) as Boolean
            if (!syncNow) {
                val qntyCur = TalvaTecApp.database?.rawQuery(
                    "Select Count(*) from OfflineCapture where isDraft=0", null
                )
                // A failed query or an empty cursor counts as 0; the finally block closes the
                // cursor in every case. The contact count below follows the same rule.
                val countCap: Int = try {
                    if (qntyCur != null &&
                        qntyCur.moveToFirst()
                    ) {
                        qntyCur.moveToFirst()
                        qntyCur.getInt(0)
                    } else {
                        0
                    }
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                    0
                } finally {
                    qntyCur?.close()
                }
                val qntyCurContact = TalvaTecApp.database?.rawQuery(
                    "Select Count(*) from OfflineContact", null
                )
                val countContact: Int = try {
                    if (qntyCurContact != null &&
                        qntyCurContact.moveToFirst()
                    ) {
                        qntyCurContact.moveToFirst()
                        qntyCurContact.getInt(0)
                    } else {
                        0
                    }
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                    0
                } finally {
                    qntyCurContact?.close()
                }


                // count starts from the stored pending total and becomes countCap only when both
                // kinds wait; the dialog opens whenever it is non-zero. Example: countCap 0 and
                // countContact 3 give the contact message with the stored total; countCap 2 and
                // countContact 3 give the capture message with count 2. With both at 0 and a
                // non-zero stored total the dialog opens with an empty message.
                var count = AppUtils.getPendingSyncCount()
                var msg = ""
                if (countCap == 0 && countContact > 0) {
                    msg = resources.getString(
                        R.string.msg_sync_now_contact_confirmation,
                        countContact.toString()
                    )
                } else if (countCap > 0 && countContact == 0) {
                    msg = resources.getString(
                        R.string.msg_sync_now_confirmation,
                        countCap.toString()
                    )
                } else if (countCap > 0 && countContact > 0) {
                    msg = resources.getString(
                        R.string.msg_sync_now_confirmation,
                        countCap.toString()
                    )
                    count = countCap
                }
                if (count != 0) {
                    AppUtils.showAlertDialog(
                        AppConstants.ALERT_TYPE_CONFIRM,
                        mActivity,
                        // Sync now uploads the contacts when only contacts wait, else opens the
                        // sync screen; later shows the banner of the statuses still queued.
                        SyncOrRetryClickListener(countCap, countContact, this),

                        mActivity.resources.getString(R.string.app_name),
                        msg,
                        false
                    )
                }
            }
        }
    }

    /**
     * Shows the offline-status banner (create/resolve).
     * If there is anything to sync, binds the sync button;
     * otherwise hides the banner and reloads the list.
     */
    fun showSyncBanner() {
        val offlineStatus = ContactStore
            .getOfflineStatuses(activityId, 0)
        val offlineResolve = ContactStore
            .getOfflineResolveStatuses(activityId, 0)

        // Only resolve statuses that are still pending count
        val pendingResolveList = ArrayList<ObjUpdateFormStatu>()
        var resolveCount = 0
        if (!offlineResolve.isNullOrEmpty()) {
            for (status in offlineResolve) {
                if (status.getIsOffline() == 0) {
                    pendingResolveList.add(status)
                }
            }
            // Example: three stored resolve entries of which two have getIsOffline() equal to 0
            // give resolveCount 2.
            resolveCount = pendingResolveList.size
        }

        // Drop create-status entries that belong to forms still captured offline
        val offlineCaptures = OfflineCaptureStore.loadSyncedCaptures()
        val validCreateStatusList =
            ArrayList<ModelReqStatus>()
        if (!offlineStatus.isNullOrEmpty()
            && offlineCaptures.isNotEmpty()
        ) {
            // The contains check adds each matching status once even when several captures share
            // its report id; removeAll then drops the matches from offlineStatus itself, so
            // statusCount counts only the rest.
            for (status in offlineStatus) {
                for (offlineCapture in offlineCaptures) {
                    if (status.getReportId() ==
                        offlineCapture.seenClientAnswerMasterId
                        && !validCreateStatusList.contains(status)
                    ) {
                        validCreateStatusList.add(status)
                    }
                }
            }
            if (offlineStatus.isNotEmpty()
                && validCreateStatusList.isNotEmpty()
            ) {
                offlineStatus.removeAll(validCreateStatusList)
            }
        }

        val statusCount = if (!offlineStatus.isNullOrEmpty()) offlineStatus.size else 0

        // msg only decides whether the banner stays visible; the banner text is always
        // offline_status_sync_msg. Example: no create status and two pending resolve entries give
        // the resolve message, so the banner shows. With stored resolve entries of which none is
        // pending and no create status left, msg is empty and the banner is hidden without a
        // reload.
        val msg: String = when {
            resolveCount > 0 && statusCount > 0 ->
                "You have " + statusCount +
                        " unsynced status update and " +
                        resolveCount +
                        " unsynced resolve status update. How would you like to proceed ?"
            resolveCount == 0 && statusCount > 0 ->
                resources.getString(
                    R.string.msg_sync_status,
                    statusCount.toString()
                )
            resolveCount > 0 && statusCount == 0 ->
                resources.getString(
                    R.string.msg_sync_resolve_status,
                    resolveCount.toString()
                )
            else -> ""
        }

        // The emptiness test sees offlineStatus after the matched entries were removed, but
        // offlineResolve unfiltered.
        if (offlineStatus.isNullOrEmpty() && offlineResolve.isNullOrEmpty()) {
            binding.subtitleText.visibility = View.GONE
            refreshData2()
        } else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text =
                resources.getString(R.string.offline_status_sync_msg)
            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.syncbtn, 0, 0, 0
            )
            // ActionClickListener2 with kind 3 gets both lists as they stand after the filtering
            // above.
            binding.subtitleText.setOnClickListener(
                ActionClickListener2(
                    this,
                    offlineStatus,
                    offlineResolve,
                    3
                )
            )
            if (msg == "") {
                binding.subtitleText.visibility = View.GONE
            }
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Shows the resolve-status banner.
     * If there is anything to resolve, binds the sync button;
     * otherwise cleans up stale data and hides the banner.
     */
    fun showResolveSyncBanner() {
        val offlineResolve = ContactStore.getOfflineResolveStatuses(activityId, 0)

        if (offlineResolve != null && offlineResolve.isNotEmpty()) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text =
                resources.getString(R.string.offline_status_sync_msg)
            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.syncbtn, 0, 0, 0
            )

            // Build the validated list for resolve
            val offlineResolveStatusList =
                ArrayList<ObjUpdateFormStatu>()
            for (status in offlineResolve) {
                if (status.getIsOffline() == 0) {
                    offlineResolveStatusList.add(status)
                }
            }

            val modelResolve = ModelReqResolveStatus(
                offlineResolveStatusList,
                AppUtils.getUserId()
            )
            // The pending entries are sent at once; a later tap on the banner sends the same model
            // again through ClickActionListener kind 9.
            resolveOfflineStatuses(modelResolve)

            binding.subtitleText.setOnClickListener(
                ClickActionListener(9, this, modelResolve)
            )
            binding.refreshLayout.isRefreshing = false

            // If nothing left to resolve, clean stale data and hide
            if (offlineResolveStatusList.isEmpty()) {
                deleteStaleBgUpdates()
                binding.refreshLayout.isRefreshing = false
                binding.subtitleText.visibility = View.GONE
                refreshData2()
            }
        } else {
            deleteStaleBgUpdates()
            binding.refreshLayout.isRefreshing = false
            binding.subtitleText.visibility = View.GONE
            refreshData2()
        }
    }

    /**
     * Copies the first current status of a server answer onto the adapter row at position and
     * redraws only that row; an empty status list leaves the row as it is. The adapter must exist
     * and position must index mListFeedBack.
     */
    fun updateStatusInfo(position: Int, resultCurStatus: MainModel) {
        if (resultCurStatus.getGetCurrentStatusList().size > 0) {
            adapter!!.mListFeedBack.get(position).setStatusTime(
                resultCurStatus.getGetCurrentStatusList().get(0).getStatusTime()!!.toString()
            )
            adapter!!.mListFeedBack.get(position).setStatusCounter(
                resultCurStatus.getGetCurrentStatusList().get(0).getStatusCounter()!!.toString()
            )
            adapter!!.mListFeedBack.get(position).setStatusImage(
                resultCurStatus.getGetCurrentStatusList().get(0).getStatusImage()!!.toString()
            )
            adapter!!.mListFeedBack.get(position).setStatusName(
                resultCurStatus.getGetCurrentStatusList().get(0).getStatusName()!!
            )
            adapter!!.mListFeedBack.get(position).setStatusId(
                resultCurStatus.getGetCurrentStatusList().get(0).getStatusId()
            )
            adapter!!.notifyItemChanged(position)
        }
    }


    /**
     * Applies status and action changes stored in FeedbackBgUpdate to the rows already in the
     * adapter, matched by report id. Before the first page has created the adapter it does
     * nothing.
     */
    fun refreshOfflineUpdates() {
        if (adapter != null) {
            var outDataModel: ArrayList<OutDataModel?>? = ArrayList<OutDataModel?>()
            var bgUpdatecountCap: Int = 0

            // A first query only counts the rows, so the full read below runs only when there is
            // something to apply.
            val qntyCur = TalvaTecApp.database?.rawQuery(
                "Select * from FeedbackBgUpdate", null
            )
            try {
                if (qntyCur != null &&
                    qntyCur.moveToFirst()
                ) bgUpdatecountCap = qntyCur.count
            } catch (e: SQLiteException) {
                e.printStackTrace()
                bgUpdatecountCap = 0
            } finally {
                qntyCur?.close()
            }
            if (bgUpdatecountCap > 0) {
                var cursor = TalvaTecApp.database?.rawQuery(
                    "Select * from FeedbackBgUpdate", null
                )
                try {
                    if (cursor != null &&
                        cursor.moveToFirst()
                    ) {
                        outDataModel = ArrayList()
                        do {
                            val newDataModel = OutDataModel()
                            newDataModel.setId(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow("Id")
                                )
                            )
                            newDataModel.setReportId(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow("ReportId")
                                )
                            )
                            newDataModel.setIsOutStanding(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow("IsOutStanding")
                                ) > 0
                            )
                            newDataModel.setIsActioned(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow("IsActioned")
                                ) > 0
                            )
                            newDataModel.setIsTransfered(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow("IsTransferred")
                                ) > 0
                            )
                            newDataModel.setAnswerStatus(
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow("AnswerStatus")
                                )
                            )
                            newDataModel.setUnreadAction(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow("UnreadAction")
                                )
                            )

                            newDataModel.setStatusId(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow("StatusId")
                                )
                            )
                            // StatusChangeTime is stored in DATE_FORMAT and converted to
                            // DISPLAY_DATE_FORMAT; a null or empty value leaves the status time
                            // unset.
                            if (cursor.getString(
                                    cursor.getColumnIndexOrThrow("StatusChangeTime")
                                ) != null &&
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow("StatusChangeTime")
                                ).isNotEmpty()
                            ) {
                                newDataModel.setStatusTime(
                                    cursor.getString(
                                        cursor.getColumnIndexOrThrow("StatusChangeTime")
                                    )
                                )
                                newDataModel.setStatusTime(
                                    AppUtils.convertDateFormat(
                                        AppConstants.DATE_FORMAT,
                                        AppConstants.DISPLAY_DATE_FORMAT,
                                        newDataModel.getStatusTime()
                                    )
                                )
                            }
                            outDataModel.add(newDataModel)
                        } while (cursor.moveToNext())
                    }
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                } finally {
                    cursor?.close()
                }

                // Each stored row is compared with every adapter row. Status image, name and id
                // come from the establishment's status list entry whose id equals the stored
                // status id; with no such entry the row keeps its old status.
                for (j in outDataModel!!.indices) {
                    val model = outDataModel[j]
                    if (adapter!!.mListFeedBack != null &&
                        adapter!!.mListFeedBack.size > 0
                    ) {
                        for (outModelPublic in adapter!!.mListFeedBack) {
                            if (model!!.getReportId() == outModelPublic.getReportId()) {
                                outModelPublic.setUnreadAction(model.getUnreadAction())
                                outModelPublic.setIsOutStanding(model.getIsOutStanding())
                                outModelPublic.setIsActioned(model.getIsActioned())
                                outModelPublic.setAnswerStatus(model.getAnswerStatus())
                                val ucsList = ContactStore.getStatusList(
                                    outModelPublic.getEstablishmentId()
                                )
                                if (ucsList.isNotEmpty()) {
                                    for (status in ucsList) {
                                        if (model.getStatusId() == status!!.getStatusId()) {
                                            outModelPublic.setStatusImage(status.getStatusImage())
                                            outModelPublic.setStatusName(status.getStatusName())
                                            outModelPublic.setStatusId(status.getStatusId())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The whole list is redrawn whenever stored rows were read, whether or not any of
                // them matched.
                adapter!!.notifyDataSetChanged()
            }
        }
    }


    /**
     * Loads one page of feedback for activityId. Offline it shows the stored unresolved or all
     * forms at once; online it builds a FeedbackListReqModel from modelAdvanceFilter, the sort and
     * pageNumber and leaves the answer to FeedbackLoadObserver. Any exception, such as a
     * non-numeric reference number, is logged and the loader closed.
     */
    fun fetchFormList() {
        try {
            // Result callbacks can call this after the fragment is detached; the load stops here
            // then.
            if (!isAdded)
                return
            if (!AppUtils.isNetworkAvailable(activity)) {
                requireActivity()
                filterStatusText = modelAdvanceFilter.getStatus()
                // The offline choice rests on the filter status containing "Unresolved", matched
                // case-sensitively.
                if (filterStatusText.contains("Unresolved", false)) {
                    val objOutData = ContactStore.getUnresolvedOfflineForms(activityId)
                    showOutDataList(objOutData)
                    Log.d("activityId", activityId.toString())
                }else{
                    val listDataX = ContactStore.getOfflineForms(activityId)
                    showOutDataList(listDataX)
                }
                binding.subtitleText.visibility = View.VISIBLE
                // On the first offline load both filter dates become today, so later online
                // requests carry a one-day range.
                if (isFirstLoad) {
                    modelAdvanceFilter.setEndDate(
                        (AppUtils.formatDate(
                            System.currentTimeMillis(),
                            AppConstants.DATE_FORMAT
                        ))
                    )
                    modelAdvanceFilter.setStartDate(
                        (AppUtils.formatDate(
                            System.currentTimeMillis(),
                            AppConstants.DATE_FORMAT
                        ))
                    )
                    binding.refreshLayout.visibility = View.VISIBLE
                    binding.refreshLayout.isRefreshing = false

                    isFirstLoad = false
                }
            } else {
                // The loader shows only for a reload of page 1 after the first load; later pages
                // and the first load show none.
                if (pageNumber == 1 && !isFirstLoad) {
                    if (LoadingDialogManager.instance == null)
                        LoadingDialogManager.instance = LoadingDialogManager()
                    LoadingDialogManager.instance?.show(activity as Activity)
                }
                // Example: with no filter start date and startDateFilter empty, fromDate is empty
                // while toDate falls back to today in DATE_FORMAT, so the final else sends both
                // dates empty. With a filter start date set, both dates are sent on first and
                // later loads alike.
                val fromDate: String =
                    if (TextUtils.isEmpty(modelAdvanceFilter.getStartDate()))
                        startDateFilter
                    else
                        modelAdvanceFilter.getStartDate()
                val toDate: String =
                    if (TextUtils.isEmpty(modelAdvanceFilter.getEndDate()))
                        (AppUtils.formatDate(
                            System.currentTimeMillis(),
                            AppConstants.DATE_FORMAT
                        ))
                    else
                        modelAdvanceFilter.getEndDate()
                val modelList = FeedbackListReqModel()
                modelList.setAppUserId(userId)
                modelList.setActivityId(activityId)
                val activityType =
                    AppUtils.getPreference(mActivity, AppConstants.PREF_ACTIVITY_TYPE,"") as String
                modelList.setActivityType((activityType))

                modelList.setInPage(pageNumber)

                if (isFirstLoad &&fromDate.isEmpty()&&toDate.isEmpty()
                ) {
                    modelList.setFromDate("")
                    modelList.setToDate("")
                }else if (isFirstLoad &&fromDate.isNotEmpty()&&toDate.isNotEmpty()
                ) {
                    modelList.setFromDate(fromDate)
                    modelList.setToDate(toDate)
                }else if (!isFirstLoad &&fromDate.isNotEmpty()&&toDate.isNotEmpty()
                ) {
                    modelList.setFromDate(fromDate)
                    modelList.setToDate(toDate)
                }else{
                    modelList.setFromDate("")
                    modelList.setToDate("")
                }
                // Both branches send SORT_DEFAULT for an empty sortById and for "0" or "1234567",
                // and any other id as it is.
                if (isFirstLoad)
                    modelList.setOrderBy(
                        if (sortById.isEmpty())
                            AppConstants.SORT_DEFAULT
                        else if (sortById != "0" && sortById != "1234567")
                            sortById
                        else
                            AppConstants.SORT_DEFAULT

                    )
                else
                    modelList.setOrderBy(
                        if (sortById.isEmpty())
                            AppConstants.SORT_DEFAULT
                        else if (sortById != "0" && sortById != "1234567")
                            sortById
                        else
                            AppConstants.SORT_DEFAULT
                    )
                modelList.setStatusType(modelAdvanceFilter.getTopformStatus())
                // Empty id lists in the filter are sent as "0".
                modelList.setStatusIds(
                    if (modelAdvanceFilter.getEstablishmentUserStatusID()
                            .isNotEmpty()
                    )
                        modelAdvanceFilter.getEstablishmentUserStatusID()
                    else
                        "0"
                )
                modelList.setEstablishmentIds(
                    if (modelAdvanceFilter.getEstablishmentID().isNotEmpty())
                        modelAdvanceFilter.getEstablishmentID()
                    else
                        "0"
                )

                modelList.setEstablishmentUserIds(
                    if (modelAdvanceFilter.getEstablishmentUserID()
                            .isNotEmpty()
                    )
                        modelAdvanceFilter.getEstablishmentUserID()
                    else
                        "0"
                )
                // The reference number must be numeric: toInt throws on other text and the outer
                // catch ends the load.
                modelList.setInReportId(
                    if (modelAdvanceFilter.getReferenceNo().isNotEmpty())
                        modelAdvanceFilter.getReferenceNo().toInt()
                    else
                        0
                )
                modelList.setFormStatus(modelAdvanceFilter.getStatus())
                modelList.setFormType(modelAdvanceFilter.getFormType())
                modelList.setIsFlag(modelAdvanceFilter.getIsFlag())
                modelList.setFormQuestions(modelAdvanceFilter.getFormQuestions())
                modelList.setReadUnread(modelAdvanceFilter.getReadUnreadFilter())
                modelList.setSearch(modelAdvanceFilter.getSearchText())
                modelList.setIsFromActivity(modelAdvanceFilter.getIsFromActivity())
                modelList.setIsResend(modelAdvanceFilter.getIsResend())
                modelList.setIsRecursion(modelAdvanceFilter.getIsRecursion())
                modelList.setIsTransfer(modelAdvanceFilter.getIsTransfer())
                modelList.setIsEdited(modelAdvanceFilter.getIsEditedForms())
                modelList.setIsResponse(modelAdvanceFilter.getIsresponse())
                modelList.setStatusInitalTime("0")

                // The response type is written back into the filter, so it follows isResponse on
                // every request.
                if (modelList.getIsResponse()) {
                    modelAdvanceFilter.setResponseType(AppConstants.RESPONSE_TYPE)
                } else {
                    modelAdvanceFilter.setResponseType("")
                }
                modelList.setResponseType(modelAdvanceFilter.getResponseType())
                // Only a PI activity forces PIFormTypeValue "true". A missing activity counts as
                // non-PI, because the null-safe equals returns false for a null type.
                val modelActivity: ActivityModel? = FormQuestionLoader.getActivityById(activityId)
                if (!modelActivity?.getActivityType().equals(
                        AppConstants.ACTIVITY_TYPE_PI,
                        false
                    )
                ) {
                    modelList.setPIFormTypeValue(modelAdvanceFilter.getPIFormTypeValue())
                } else {
                    modelList.setPIFormTypeValue("true")
                }


                val filterPI =
                    JsonArray()
                // Example: a PIId equal to PI_ID_TWO gives [PI_FILTER_TWO, [comparedID, value1,
                // value2 or "0"]]. A positive id matching none of the three constants sends only
                // the inner array, and an id of 0 or less sends an empty array.
                if (modelAdvanceFilter.getPIId() > 0) {
                    if (modelAdvanceFilter.getPIId() == AppConstants.PI_ID_ONE) {
                        filterPI.add(AppConstants.PI_FILTER_ONE)
                    } else if (modelAdvanceFilter.getPIId() == AppConstants.PI_ID_THREE) {
                        filterPI.add(AppConstants.PI_FILTER_THREE)
                    } else if (modelAdvanceFilter.getPIId() == AppConstants.PI_ID_TWO) {
                        filterPI.add(AppConstants.PI_FILTER_TWO)
                    }
                    val PIId =
                        JsonArray()
                    PIId.add(modelAdvanceFilter.getComparedID())
                    PIId.add(modelAdvanceFilter.getCompareValue1())
                    PIId.add(if (modelAdvanceFilter.getCompareValue2().length > 0) modelAdvanceFilter.getCompareValue2() else "0")
                    filterPI.add(PIId)
                }

                modelList.setPIFilter(filterPI)

                val actionFilter =
                    JsonObject()
                val actionAll =
                    JsonArray()
                // Actioned sends [ACTION_FILTER_ACTIONED, text, text], un-actioned sends
                // [ACTION_FILTER_UNACTIONED], neither sends an empty Action array. ActionTemplate
                // holds the template ids string or stays empty.
                if (this.modelAdvanceFilter.getIsAction()) {
                    actionAll.add(AppConstants.ACTION_FILTER_ACTIONED)
                    actionAll.add(modelAdvanceFilter.getActionText())
                    actionAll.add(modelAdvanceFilter.getActionText())
                } else if (this.modelAdvanceFilter.getIsUnActioned()) {
                    actionAll.add(AppConstants.ACTION_FILTER_UNACTIONED)
                }
                actionFilter.add("Action", actionAll)
                val actionTemplateId =
                    JsonArray()
                if (!TextUtils.isEmpty(this.modelAdvanceFilter.getActionResolutionTemplateIds())) {
                    actionTemplateId.add(modelAdvanceFilter.getActionResolutionTemplateIds())
                }
                actionFilter.add("ActionTemplate", actionTemplateId)
                modelList.setActionFilter(actionFilter)
                val context = activity
                // The answer is observed on the hosting activity's lifecycle; context!! throws if
                // the fragment has lost its activity, and the outer catch then logs it.
                mViewModel.getFeedbackList(modelList)
                    .observe(context!!, FeedbackLoadObserver(context, this, fromDate))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity?.let { LoadingDialogManager.instance?.dismiss(it) }
        }


    }

    /**
     * Shows one page of rows. The caption becomes the status, " - " and the row count; rows are
     * sorted by report id, highest first, and rows with IN forms start expanded. Page 1 builds a
     * new adapter and merges local captures; later pages are appended to the existing adapter.
     * listDataX must not be null.
     */
    fun showOutDataList(listDataX: ArrayList<OutDataModel>?) {
        val context = activity
        binding.searchBar.subtitleText.setText(
            (if (modelAdvanceFilter.getStatus() == AppConstants.STATUS_UNRESOLVED) {
                if (defaultStatusText.isEmpty()) modelAdvanceFilter.getStatus() else defaultStatusText
            } else {
                modelAdvanceFilter.getStatus()
            }) + (" - ") + listDataX!!.size
        )
        filterStatusText = binding.searchBar.subtitleText.text.trim().toString()

        toggleEmptyView(listDataX)
        // Sorting happens before the rows are stored and shown, so outDataList and the adapter
        // share this order; the list is sorted in place.
        listDataX.sortByDescending { it.getReportId() }

        outDataList = listDataX

        // IN forms nested in a row are marked as shown inside it.
        for (i in listDataX.indices) {
            if (listDataX.get(i).getINForm() != null &&
                listDataX.get(i).getINForm()!!.size > 0
            ) {
                listDataX.get(i).setRowExpanded(true)
                for (j in listDataX.get(i).getINForm()!!.indices) {
                    listDataX.get(i).getINForm()!!.get(j).setInWithinOut(true)
                }
            }
        }

        // For a later page the adapter's last row is removed before the new rows are added.
        // Without isLoadingMore the list is redrawn and pageNumber advances; with it neither
        // happens. hasMorePages turns false in both cases.
        if (pageNumber > 1 && !isLoadingMore) {
            adapter!!.mListFeedBack.removeAt(adapter!!.mListFeedBack.size - 1)
            adapter!!.notifyItemRemoved(adapter!!.mListFeedBack.size)
            adapter!!.mListFeedBack.addAll(outDataList)
            adapter!!.notifyDataSetChanged()
            hasMorePages = false
            pageNumber++
        } else if (pageNumber > 1 && isLoadingMore) {
            adapter!!.mListFeedBack.removeAt(adapter!!.mListFeedBack.size - 1)
            adapter!!.notifyItemRemoved(adapter!!.mListFeedBack.size)
            adapter!!.mListFeedBack.addAll(outDataList)
            hasMorePages = false
        } else if (pageNumber <= 1 && !isLoadingMore) {
            // Page 1 with isLoadingMore true matches no branch and changes nothing. Here each
            // synced capture is replaced by the full record with the same captureID; a record
            // whose report id is 0 first takes its seenClientAnswerMasterId as report id.
            val model = OfflineCaptureStore.loadSyncedCaptures()
            val offlineCaptureModelList = OfflineCaptureStore.loadAllCaptures()
            var index = 0

            for (offline in model) {
                for (offlineCapture in offlineCaptureModelList) {
                    if (offlineCapture.getReportId() == 0) {
                        offlineCapture.setReportId(offlineCapture.seenClientAnswerMasterId)
                    }
                    if (offline.captureID == offlineCapture.captureID)
                        model[index] = offlineCapture
                }
                index++
            }
            OfflineCaptureStore.loadAllCaptures()
            // Local captures are merged below, after the adapter is created and before it is
            // attached to the list.
            adapter = FeedbackListAdapter(context, this, outDataList, activityId)

            val offlineUpdateStatusList: ArrayList<ObjUpdateFormStatu>? =
                ContactStore.getOfflineResolveStatuses(activityId, 0)
            val offlineSeenClientAnswerStatusList: ArrayList<ModelReqStatus>? =
                ContactStore.getOfflineStatuses(activityId, 0)

            if (model.isNotEmpty()) {
                for (buform in model) {
                    // Every synced capture is marked isInSync, also those of other activities.
                    buform.isInSync = true
                    if (buform.getActivityId() == activityId &&
                        buform.getIsOut()
                    ) {
                        // An outgoing capture of this activity takes the answer status of a stored
                        // resolve entry for its report; with several matches the last one wins.
                        if (offlineUpdateStatusList != null &&
                            offlineUpdateStatusList.isNotEmpty()
                        ) {
                            for (status in offlineUpdateStatusList) {
                                if (buform.seenClientAnswerMasterId == status.getReportId()) {
                                    buform.setAnswerStatus(status.getStatus())
                                }
                            }
                        }
                        if (offlineSeenClientAnswerStatusList != null &&
                            offlineSeenClientAnswerStatusList.isNotEmpty()
                        ) {
                            // For a matching stored create status the capture takes image, name
                            // and id from the establishment's status entry equal to its own status
                            // id, the stored time and the counter "000:00:00".
                            val ucsList = ContactStore.getStatusList(
                                buform.getEstablishmentId()
                            )
                            for (status in offlineSeenClientAnswerStatusList) {
                                if (buform.seenClientAnswerMasterId == status.getReportId()) {
                                    if (ucsList.isNotEmpty()) {
                                        for (status1 in ucsList) {
                                            if (status1!!.getStatusId() == buform.getStatusId()) {
                                                buform.setStatusImage(status1.getStatusImage())
                                                buform.setStatusName(status1.getStatusName())
                                                buform.setStatusId(status1.getStatusId())
                                                buform.setStatusTime(status.getStatusDateTime())
                                                buform.setStatusCounter("000:00:00")
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Locally captured forms are not shown while the unresolved filter is active
                        if (!filterStatusText.contains(
                                AppConstants.UNRESOLVED_FILTER, false
                            )
                        ) {
                            adapter?.mListFeedBack?.add(0, buform)
                        }
                    } else if (buform.getActivityId() == activityId &&
                        !buform.getIsOut()
                    ) {
                        // An incoming capture is attached to the IN list of the row with the same
                        // report id, creating that list if needed; with no matching row on this
                        // page it is not shown.
                        for (outModelPublic in outDataList) {
                            if (outModelPublic.getReportId() == buform.seenClientAnswerMasterId) {
                                if (outModelPublic.getINForm() == null) {
                                    outModelPublic.setINForm(ArrayList<OutDataModel>())
                                }
                                outModelPublic.getINForm()!!.add(buform)
                            }
                        }
                    }

                    // The list becomes visible as soon as any synced capture exists, even one of
                    // another activity.
                    binding.titleText.visibility =
                        View.GONE
                    binding.listView.visibility =
                        View.VISIBLE
                }
            }
            binding.listView.adapter = adapter

            // Stored background updates are applied to the new adapter before pageNumber moves to
            // 2.
            refreshOfflineUpdates()
            pageNumber++
        }
    }

    /**
     * Sends only the first stored create status; ResultObserver kind 2 gets the whole list
     * together with the answer. With an empty list it moves on to the resolve banner.
     */
    fun syncOfflineStatuses(modelResolveList: ArrayList<ModelReqStatus>) {
        if (modelResolveList.isNotEmpty() &&
            modelResolveList.size > 0
        ) {
            if (LoadingDialogManager.instance == null)
                LoadingDialogManager.instance = LoadingDialogManager()
            LoadingDialogManager.instance?.show(activity as Activity)
            mViewModel.updateStatus(modelResolveList[0])
                .observe(requireActivity(), ResultObserver(2, this, modelResolveList))
        } else {
            showResolveSyncBanner()
        }

    }

    /**
     * Sets sortById and sortByName and shows the sort label. When the filter comes from an
     * activity the activity sort constants are used; otherwise the activity's row in the Activity
     * table is read. A missing row, an empty name or a name equal to SORT_DEFAULT in any case
     * shows SORT_DEFAULT_LABEL.
     */
    fun loadSortLabel() {
        if (modelAdvanceFilter.getIsFromActivity()) {
            sortById = AppConstants.SORT_BY_ACTIVITY_ID
            sortByName = AppConstants.SORT_BY_ACTIVITY_NAME

        } else {
            // database!! throws when TalvaTecApp holds no database; a query failure is only
            // logged.
            val cursor = TalvaTecApp.database!!.rawQuery(
                "Select SortById,SortByName from Activity where ActivityId=$activityId", null
            )
            var modelActivity: ActivityModel? = null
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    modelActivity = ActivityModel()
                    modelActivity.setSortById(cursor.getString(cursor.getColumnIndexOrThrow("SortById")))
                    modelActivity.setSortByName(cursor.getString(cursor.getColumnIndexOrThrow("SortByName")))
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            // A missing row leaves sortById empty, which fetchFormList sends as SORT_DEFAULT.
            sortById = modelActivity?.getSortById()?.toString().orEmpty()
            sortByName =
                if (modelActivity?.getSortByName() != null && modelActivity.getSortByName()!!
                        .isNotEmpty()
                ) {
                    modelActivity.getSortByName()!!.toString()

                } else {
                    AppConstants.SORT_DEFAULT
                }

        }

        if (!sortByName.equals("", true)) {
            if (sortByName.equals(AppConstants.SORT_DEFAULT, true)) {
                binding.searchBar.titleText.setText(AppConstants.SORT_DEFAULT_LABEL)
            } else {
                binding.searchBar.titleText.setText(sortByName)
            }
        } else {
            binding.searchBar.titleText.setText(AppConstants.SORT_DEFAULT_LABEL)
        }
    }

    /**
     * Reloads from page 1 and then updates the pending and draft badges: from the server when
     * online, from local counts when offline. Most actions on this screen end here.
     */
    fun refreshData2() {
        pageNumber = 1
        isLoadingMore = false
        fetchFormList()
        if (AppUtils.isNetworkAvailable(mActivity)) {

            // The response count is observed on the view lifecycle, so this must run while the
            // view exists; a null view model makes the !! throw.
            offlineViewModel?.getInOutRespondCount(AppUtils.getUserId(), activityId)!!
                .observe(viewLifecycleOwner, Observer(ResponseCountCallback(this)))
        }else{
            updatePendingBadge()
        }
        if (AppUtils.isNetworkAvailable(mActivity)) {

            // The draft count is observed on the activity, not the view.
            draftCountViewModel?.getDraftCount(AppUtils.getUserId(), activityId)
                ?.observe(mActivity, Observer(DraftCountCallback(this)))
        }else{
            updateDraftBadge()
        }
    }

    /**
     * Shows the status caption with the server's total record count; when isSuccess is true the
     * caption shows 0 instead. filterStatusText is taken from the caption afterwards. Nothing
     * happens when the fragment has no activity.
     */
    fun updateTotalCount(
        listData: MainModel,
        isSuccess: Boolean
    ) {
        if (activity != null) {
            binding.searchBar.subtitleText.setText(
                (if (modelAdvanceFilter.getStatus() == AppConstants.STATUS_UNRESOLVED) {
                    if (defaultStatusText.isEmpty()) modelAdvanceFilter.getStatus() else defaultStatusText
                } else {
                    modelAdvanceFilter.getStatus()
                }) + (" - ") + (listData.getTotalRecords())
            )
            if (isSuccess)
                binding.searchBar.subtitleText.setText(
                    (if (modelAdvanceFilter.getStatus() == AppConstants.STATUS_UNRESOLVED) {
                        if (defaultStatusText.isEmpty()) modelAdvanceFilter.getStatus() else defaultStatusText
                    } else {
                        modelAdvanceFilter.getStatus()
                    }) + " - 0"
                )

            filterStatusText = binding.searchBar.subtitleText.text.trim() as String
        }

    }

    /**
     * Offline source of the pending badge: the activity's stored responseCount. The badge hides at
     * 0 or below and stays unchanged when the activity is missing.
     */
    fun updatePendingBadge(){
        val newMoudleActivity = FormQuestionLoader.getActivityWithDraftCount(
            activityId)
        if (newMoudleActivity != null) {
            val responseCount = newMoudleActivity.responseCount
            val captureActivity = mActivity
            if (responseCount > 0) {
                captureActivity.pendingBadge.isVisible = true
                captureActivity.pendingBadge.number = responseCount
            } else {
                captureActivity.pendingBadge.isVisible = false
            }
        }
    }
    /**
     * Draft badge total is the activity's stored draftCount plus this user's drafts in
     * OfflineCapture for the activity, outgoing (isFromIn 0) and incoming (isFromIn FLAG_TRUE).
     * Example: draftCount 2, one outgoing and no incoming draft show 3.
     */
    fun updateDraftBadge(){
        val draftCount:Int? = FormQuestionLoader.getActivityWithDraftCount(activityId)
            ?.draftCount

        var dbCursorBO: Cursor? = null
        var CapturedbCount = 0
        val currentCaptureFormStatus =
            "Select * from OfflineCapture where IsDraftMode=${AppConstants.FLAG_TRUE} and isFromIn=0 and UserId=${
                AppUtils.getUserId()
            } and ActivityId=$activityId"
        dbCursorBO = TalvaTecApp.database?.rawQuery(currentCaptureFormStatus, null)
        try {
            // Each query's row count is its share of the total; a failed query counts 0, and the
            // cursor is closed either way.
            if (dbCursorBO!=null&&dbCursorBO.moveToFirst()) {
                CapturedbCount = dbCursorBO.count
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
            CapturedbCount = 0
        } finally {
            dbCursorBO?.close()
        }


        var InDraftCount = 0
        val getInDraftData =
            "Select * from OfflineCapture where IsDraftMode=${AppConstants.FLAG_TRUE} and isFromIn=${AppConstants.FLAG_TRUE} and UserId=${
                AppUtils.getUserId()
            } and ActivityId=$activityId"
        dbCursorBO = TalvaTecApp.database?.rawQuery(getInDraftData, null)
        try {
            if (dbCursorBO!=null&&dbCursorBO.moveToFirst()) {
                InDraftCount = dbCursorBO.count
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
            InDraftCount = 0
        } finally {
            dbCursorBO?.close()
        }


        // A missing activity leaves draftCount null and the badge untouched, whatever the local
        // drafts.
        val sumInOutDraftCount: Int? = if (draftCount != null) {
            draftCount.toInt() + CapturedbCount + InDraftCount
        } else null
        if (draftCount != null &&
            sumInOutDraftCount != null
        ) {
            val captureActivity = mActivity
            if (sumInOutDraftCount > 0) {
                captureActivity.draftBadge.number = sumInOutDraftCount
                captureActivity.draftBadge.isVisible = true
            } else {
                captureActivity.draftBadge.isVisible = false
            }
        }
    }

    /**
     * Opens the status picker for one row and remembers it in selectedReport. The picker only
     * opens with GPS on; otherwise a GPS dialog with SwitchDialogClickListener kind 1 shows and
     * the method returns. FeedbackStatusAdapter receives the statuses, the row, unreadActionPos,
     * the dialog and the answer id.
     */
    fun showStatusDialog(
        context: FragmentActivity?, objOutData: OutDataModel,
        unreadActionPos: Int, seenClientAnswerMasterId: String
    ) {
        selectedReport = objOutData
        if (!AppUtils.isGpsEnabled(requireActivity())) {
            if (context != null) {
                AppUtils.showGpsDialog(
                    context,
                    getString(R.string.msg_turn_on_gps),
                    SwitchDialogClickListener(1,this)
                )
            }
            return
        }
        // GPS is on at this point, so this only prepares location updates.
        checkGpsLocation()
        val dialog = Dialog(mActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding: DialogFeedbackstatusBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(this.context),
                R.layout.dialog_feedbackstatus,
                dialog.findViewById<ConstraintLayout>(R.id.statusDialog),
                false
            )
        val wid: Int = LinearLayout.LayoutParams.MATCH_PARENT
        val hei: Int = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog.getWindow()!!.setLayout(wid, hei)
        dialog.getWindow()!!.setGravity(Gravity.CENTER)
        dialog.setContentView(binding.root)
        dialog.show()

        // With no statuses for the establishment the dialog opens with an empty list.
        val dataStatu = ContactStore.getStatusList(objOutData.getEstablishmentId())

        if (dataStatu.size > 0) {
            val adapter =
                FeedbackStatusAdapter(
                    dataStatu,
                    objOutData,
                    unreadActionPos,
                    dialog,
                    this,
                    seenClientAnswerMasterId
                )
            binding.statuslistRecyclerview.adapter = adapter
        }
        val a0_ =
            DismissClickListener(dialog,1)
        binding.closeIcon.setOnClickListener(a0_)
    }

    /**
     * Needs network: offline an info alert shows and nothing is sent. Online the loader shows and
     * the report's dynamic messages are requested, observed by DynamicMessagesObserver with
     * isContacts.
     */
    fun fetchDynamicMessages(model: OutDataModel, isContacts: Boolean) {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showAlertDialog(
                AppConstants.ALERT_TYPE_INFO,
                requireActivity(),
                null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false
            )
            return
        }
        if (LoadingDialogManager.instance == null)
            LoadingDialogManager.instance = LoadingDialogManager()
        LoadingDialogManager.instance?.show(activity as Activity)
        mViewModel.getDynamicMessages(model.getReportId())
            .observe(this, DynamicMessagesObserver(this, isContacts))
    }

    /**
     * Sends the resolve entries of modelResolve. Entries with getIsOffline() other than 0 are
     * dropped only when none is pending: the model's list then becomes empty and no request is
     * made. With a mix the full list is sent unchanged. On success with pending entries it goes on
     * to the create statuses through syncOfflineStatuses; otherwise it reloads.
     */
    fun resolveOfflineStatuses(modelResolve: ModelReqResolveStatus) {

        if (LoadingDialogManager.instance == null)
            LoadingDialogManager.instance = LoadingDialogManager()
        LoadingDialogManager.instance?.show(activity as Activity)
        val objUpdateFormStatuList = modelResolve.getObjUpdateFormStatus()

        val offlineResolveStatusList =
            ArrayList<ObjUpdateFormStatu>()
        var changed = false
        if (objUpdateFormStatuList != null &&
            objUpdateFormStatuList.isNotEmpty()
        ) {
            for (objUpdateFormStatu in objUpdateFormStatuList) {
                if (objUpdateFormStatu.getIsOffline() == 0) {
                    offlineResolveStatusList.add(objUpdateFormStatu)
                    changed = true
                }
            }
            if (offlineResolveStatusList.isEmpty()) {
                modelResolve.setObjUpdateFormStatus(offlineResolveStatusList)
            }
        }
        val currentStatusList = modelResolve.getObjUpdateFormStatus()
        if (currentStatusList != null &&
            currentStatusList.isNotEmpty()
        ) {
            mViewModel.resolveStatus(modelResolve)
                .observe(requireActivity()) { result ->
                    try {
                        if (LoadingDialogManager.instance == null)
                            LoadingDialogManager.instance = LoadingDialogManager()
                        LoadingDialogManager.instance?.dismiss(activity as Activity)
                        if (result.data != null) {
                            // changed and a non-empty offlineResolveStatusList always go together,
                            // since both are set in the same loop.
                            if (changed && offlineResolveStatusList.isNotEmpty()) {
                                syncOfflineStatuses(
                                    ContactStore.getOfflineStatuses(activityId, 0) ?: ArrayList()
                                )
                            } else {
                                refreshData2()
                            }
                        } else {
                            // On failure the wrapper's message is shown as the error text, and
                            // the stored statuses are kept.
                            AppUtils.showMessage(
                                AppConstants.ALERT_TYPE_ERROR,
                                activity,
                                result.message, true
                            )
                        }
                    } catch (ex: Exception) {
                        // Any exception while handling the answer is shown as an error message and
                        // logged.
                        AppUtils.showMessage(
                            AppConstants.ALERT_TYPE_ERROR,
                            activity,
                            ex.message, true
                        )
                        ex.printStackTrace()
                    }


                }
        }
    }

    /**
     * With no synced captures the whole FeedbackBgUpdate table is cleared. Otherwise a delete runs
     * only for collected ids equal to 0 while activityId is non-zero, which removes the stored
     * rows whose ReportId is 0; rows of other reports stay.
     */
    fun deleteStaleBgUpdates() {
        val seenClientAnswerMasterIdList =
            ArrayList<Int>()
        val offlineCaptures = OfflineCaptureStore.loadSyncedCaptures()
        if (offlineCaptures.isNotEmpty()) {
            for (offlineCapture in offlineCaptures) {
                seenClientAnswerMasterIdList.add(
                    offlineCapture
                        .seenClientAnswerMasterId
                )
            }
        }
        if (seenClientAnswerMasterIdList.isNotEmpty()) {
            val activityId = activityId
            val db = TalvaTecApp.database
            for (id in seenClientAnswerMasterIdList) {
                if (activityId != 0 && id == 0) {
                    val sqr_to =
                        "delete from FeedbackBgUpdate where ReportId=$id "
                    db?.execSQL(sqr_to)
                }
            }
        } else {
            TalvaTecApp.database?.delete(
                "FeedbackBgUpdate",
                null,
                null
            )
        }
    }

    /**
     * Sort and filter need network and show an info alert offline. The back button scrolls the
     * list to its first row.
     */
    override fun onClick(view: View) {
        if (view == binding.searchBar.sortLayout) {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showAlertDialog(
                    AppConstants.ALERT_TYPE_INFO,
                    requireActivity(),
                    null,
                    resources.getString(R.string.app_name),
                    getString(R.string.msg_internet_unavailable_msg),
                    false
                )
                return
            }
            if (LoadingDialogManager.instance == null)
                LoadingDialogManager.instance = LoadingDialogManager()
            LoadingDialogManager.instance?.show(activity as Activity)
            val activityType =
                AppUtils.getPreference(mActivity, AppConstants.PREF_ACTIVITY_TYPE,"") as String
            // FeedbackResultObserver with kind 0 handles the sort question list; the loader shown
            // above stays until then.
            mViewModel.getSortByQuestion(
                activityId,
                activityType
            )
                .observe(this, FeedbackResultObserver(this, 0))

        } else if (view == binding.searchBar.filterLayout) {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showAlertDialog(
                    AppConstants.ALERT_TYPE_INFO,
                    requireActivity(),
                    null,
                    resources.getString(R.string.app_name),
                    getString(R.string.msg_internet_unavailable_msg),
                    false
                )
                return
            }
            // The dialog gets the live filter object, so choices made there are in place for the
            // next load.
            val addFragment =
                AdvanceFilterDialogFragment(this.modelAdvanceFilter, this)
            addFragment.show(requireActivity().supportFragmentManager, "BottomSheetEx")
        } else if (view == binding.backButton) {
            val layoutManager: LinearLayoutManager? = binding.listView.getLayoutManager() as LinearLayoutManager?
            layoutManager?.smoothScrollToPosition(binding.listView, null, 0)
        }
    }

    /**
     * Draws one marker for each row of mainModel.getAdvanceRows() with real coordinates, plus one
     * for each such IN form, and shows the marker count. Rows whose latitude or longitude is
     * missing, empty or 0 are first removed from that same list, since the cast does not copy it.
     * A coordinate that is not a number throws, and the catch stops drawing there.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            googleMap.clear()
            binding.emptyText.text = ""
            var longitude: String
            var latitude: String
            val mapRows = ArrayList<OutDataModel>()
            val mBounds = LatLngBounds.Builder()
            val markerList =
                ArrayList<MarkerOptions>()
            val mMarkerLatLng =
                ArrayList<Marker>()
            // An empty row list leaves the map cleared and emptyText blank.
            if (mainModel.getAdvanceRows()!!.isEmpty()) {
                return
            }

            val json =
                Gson().toJson(mainModel.getAdvanceRows())
            val typeSeenClientAnswerDetaili =
                object : TypeToken<ArrayList<OutDataModel?>?>() {}.type

            val reportDetailslist =
                mainModel.getAdvanceRows() as ArrayList<OutDataModel>
            val listModelNull =
                ArrayList<OutDataModel>()
            for (model in reportDetailslist) {
                if (model.getLatitude() != null &&
                    model.getLatitude().isNotEmpty() &&
                    model.getLongitude() != null &&
                    model.getLongitude().isNotEmpty() &&
                    model.getLatitude().toDouble() != 0.0 &&
                    model.getLongitude().toDouble() != 0.0
                ) {
                    continue
                }
                listModelNull.add(model)
            }
            reportDetailslist.removeAll(listModelNull)
            for (i in reportDetailslist.indices) {
                if (reportDetailslist.get(i).getLatitude() != null &&
                    reportDetailslist.get(i).getLongitude() != null &&
                    reportDetailslist.get(i).getLatitude().length > 0 &&
                    reportDetailslist.get(i).getLongitude().length > 0 &&
                    reportDetailslist.get(i).getLatitude().toDouble() != 0.0 &&
                    reportDetailslist.get(i).getLongitude().toDouble() != 0.0
                ) {
                    val j = i
                    mapRows.add(reportDetailslist.get(i))

                    latitude = reportDetailslist.get(i).getLatitude()
                    longitude = reportDetailslist.get(i).getLongitude()
                    val setPosition = MarkerOptions()
                        .position(LatLng(latitude.toDouble(), longitude.toDouble()))
                        .title(
                            "#" + reportDetailslist.get(i).getReportId()
                        )
                        .snippet(
                            getResources().getString(R.string.latitude) +
                                    latitude.toDouble() +
                                    "\n" +
                                    resources.getString(R.string.longitude) + longitude.toDouble()
                        )
                        .zIndex(j.toFloat())
                    // The same kind of info window adapter is set again for every marker; it fills
                    // infoWindow's title and snippet from whichever marker is tapped.
                    googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                        override fun getInfoContents(arg0: Marker): View {
                            (infoWindow.findViewById<View>(R.id.title) as AppCompatTextView).text =
                                arg0.title
                            (infoWindow.findViewById<View>(R.id.snippet) as AppCompatTextView).text =
                                arg0.snippet
                            return infoWindow
                        }

                        override fun getInfoWindow(arg0: Marker): View? {
                            // Return null to indicate that the
                            // default window (white bubble)
                            // should be used
                            return null
                        }
                    })
                    markerList.add(setPosition)
                    val marker = googleMap.addMarker(setPosition)
                    if (marker != null) {
                        mMarkerLatLng.add(marker)
                    }
                    // The camera follows each new marker at zoom 30, so the view ends on the last
                    // marker drawn.
                    for (maker in markerList) {
                        mBounds.include(maker.getPosition())
                    }
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                reportDetailslist.get(i).getLatitude()
                                    .toDouble(), reportDetailslist.get(i).getLongitude()
                                    .toDouble()
                            ), 30f
                        )
                    )
                }
                // Child markers for the IN forms of this row
                if (reportDetailslist.get(i).getINForm() != null &&
                    reportDetailslist.get(i).getINForm()!!.size > 0
                ) {
                    for (j in reportDetailslist.get(i).getINForm()!!
                        .indices) {
                        if (reportDetailslist.get(i).getINForm()!!
                                .get(j).getLatitude() != null &&
                            reportDetailslist.get(i).getINForm()!!
                                .get(j).getLongitude() != null &&
                            reportDetailslist.get(i).getINForm()!!
                                .get(j).getLatitude().length > 0 &&
                            reportDetailslist.get(i).getINForm()!!
                                .get(j).getLongitude().length > 0 &&
                            reportDetailslist.get(i).getINForm()!!
                                .get(j).getLatitude().toDouble() != 0.0 &&
                            reportDetailslist.get(i).getINForm()!!
                                .get(j).getLongitude().toDouble() != 0.0
                        ) {
                            // IN-form markers take their parent row's index as z-index, so they
                            // stack at its level.
                            val fakeIndex = i
                            mapRows.add(reportDetailslist.get(i).getINForm()!!.get(j))

                            latitude =
                                reportDetailslist.get(i).getINForm()!!
                                    .get(j).getLatitude()
                            longitude =
                                reportDetailslist.get(i).getINForm()!!
                                    .get(j).getLongitude()
                            val setPosition =
                                MarkerOptions()
                                    .position(
                                        LatLng(
                                            latitude.toDouble(),
                                            longitude.toDouble()
                                        )
                                    )
                                    .title(
                                        "#" + reportDetailslist.get(i).getINForm()!!
                                            .get(j).getReportId()
                                    )
                                    .snippet(
                                        getResources().getString(R.string.latitude) +
                                                latitude.toDouble() + "\n" +
                                                getResources().getString(R.string.longitude) +
                                                longitude.toDouble()
                                    )
                                    .zIndex(fakeIndex.toFloat())
                            googleMap.setInfoWindowAdapter(
                                object : GoogleMap.InfoWindowAdapter {
                                    override fun getInfoContents(arg0: Marker): View {
                                        (infoWindow.findViewById<View>(R.id.title) as AppCompatTextView).text =
                                            arg0.title
                                        (infoWindow.findViewById<View>(R.id.snippet) as AppCompatTextView).text =
                                            arg0.snippet
                                        return infoWindow
                                    }

                                    override fun getInfoWindow(arg0: Marker): View? {
                                        // Return null to indicate that the
                                        // default window (white bubble)
                                        // should be used
                                        return null
                                    }
                                })
                            markerList.add(setPosition)
                            val marker = googleMap.addMarker(setPosition)
                            if (marker != null) {
                                mMarkerLatLng.add(marker)
                            }
                            for (maker in markerList) {
                                mBounds.include(maker.getPosition())
                            }
                            googleMap.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(
                                        reportDetailslist.get(i).getINForm()!!
                                            .get(j).getLatitude()
                                            .toDouble(),
                                        reportDetailslist.get(i).getINForm()!!
                                            .get(j).getLongitude()
                                            .toDouble()
                                    ), 30f
                                )
                            )
                        }
                    }
                }
                // FeedbackMarkerClickListener gets the filtered row list; it is set again for each
                // row.
                googleMap.setOnInfoWindowClickListener(
                    FeedbackMarkerClickListener(
                        this,
                        reportDetailslist
                    )
                )
            }
            // Example: five markers drawn show "1-5".
            if (mMarkerLatLng.size > 0) {
                binding.emptyText.text = "1" + "-" + mMarkerLatLng.size
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the capture date in a custom toast near the top of the screen; ToastDismissRunnable is
     * posted on the main looper with the toast 400 ms later.
     */
    fun showDateToast(captureDate: String) {
        val inflater = getLayoutInflater()
        val layout: View = inflater.inflate(
            R.layout.row_date_toastlay,
            null
        )

        val text: AppCompatTextView?
        text = layout.findViewById<View>(R.id.customTxt) as AppCompatTextView
        text.setText(captureDate)

        val toast =
            Toast
                .makeText(activity, captureDate, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0, 320)
        toast.setView(layout) //setting the view of custom toast layout
        toast.show()
        Handler(Looper.getMainLooper()).postDelayed(ToastDismissRunnable(toast), 400)
    }

    /**
     * Search item of the toolbar menu, set again each time the menu is created.
     */
    var optionsMenuItem: MenuItem? = null
    /**
     * The menu is cleared first so only this fragment's items remain. Expanding search hides the
     * count, the map switch and the scan item; collapsing shows them again, clears the search text
     * and reloads. Typed text stays in searchQuery until it is submitted.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(
            R.menu.menu_feedback_search,
            menu
        )
        optionsMenuItem = menu.findItem(R.id.feedback_search)
        searchView =
            (optionsMenuItem!!.getActionView() as SearchView).also {
                it.queryHint = resources.getString(
                    R.string.common_search
                )
                it.isSubmitButtonEnabled = false
            }



        optionsMenuItem!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                searchView.inputType = InputType.TYPE_CLASS_TEXT
                binding.countText.visibility = View.INVISIBLE
                binding.selectAllChk.visibility = View.INVISIBLE
                menu.findItem(R.id.feedback_scan).setVisible(false)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                binding.countText.visibility = View.VISIBLE
                binding.selectAllChk.visibility = View.VISIBLE
                modelAdvanceFilter.setSearchText("")
                menu.findItem(R.id.feedback_scan).setVisible(true)
                refreshData2()
                return true
            }
        })

        searchView.setOnQueryTextFocusChangeListener(ScreenFocusListener(0))
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {


                override fun onQueryTextChange(s:String?):Boolean {
                    searchQuery = s!!
                    return true
                }

                override fun onQueryTextSubmit(s:String?):Boolean {
                    modelAdvanceFilter.setSearchText(searchQuery)
                    refreshData2()
                    return true
                }
            }
        )
        // The close button gets SearchCloseClickListener with kind 4, which replaces the view's
        // own click handling.
        searchView.findViewById<ImageView>(R.id.search_close_btn)
            .setOnClickListener(SearchCloseClickListener(4, this))
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only the scan item is handled here; its result arrives in qrScanLauncher. Every item still
     * goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.feedback_scan -> {
                val intent = Intent(activity, QrScanFeedBackActivity::class.java)
                qrScanLauncher.launch(intent)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reapplies stored background updates and subscribes to location updates with the request and
     * callback built earlier, when either location permission is granted.
     */
    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        refreshOfflineUpdates()
        if (fusedLocationClient != null) {
            if (ContextCompat.checkSelfPermission(
                    mActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                    mActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PERMISSION_GRANTED
            ) {
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback, null
                )
            }
        }
        // The reload after a sync screen runs only when rows were shown; with an empty list the
        // flag stays set.
        if ((outDataList.isNotEmpty()&&isFilterApplied)) {
            refreshData2()
            isFilterApplied = false
        }
        mActivity.updateDraftBadge()
    }

    /**
     * Stops the updates started in onResume, using the same callback.
     */
    override fun onPause() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Runtime.getRuntime().gc()
    }

    /**
     * The switch toggles map mode: on asks for location permission and swaps the list for
     * bottomLayout before reloading; off reloads before showing the list again. isMapReady follows
     * this flag.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            requestLocationPermission()
            isSelectAllChecked = true
            binding.listView.visibility =
                View.GONE
            binding.bottomLayout.visibility =
                View.VISIBLE
            refreshData2()

        } else {
            isSelectAllChecked = false
            refreshData2()
            binding.listView.visibility =
                View.VISIBLE
            binding.bottomLayout.visibility =
                View.GONE
        }
    }

    /**
     * The results are handed to PermissionHelper together with this fragment as its callbacks.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Builds the options sheet for one row. Each option's visibility comes from the user's rights
     * from DatabaseQueries.getUserInfo, the module permissions, the row's own flags and whether
     * the row is a contact's or the activity is PI. Each option gets its own listener with the
     * sheet and the row, and groups whose options are all hidden lose their footer or divider.
     */
    fun showMoreOptions(
        objOutData: OutDataModel, reportId: Int,
        isContacts: Boolean, captureDateAnswerId: Int
    ) {
        selectedReport = objOutData
        val customDialog = BottomSheetDialog(
            requireActivity()
        )
        val binding: SummaryBaseBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.bottom_sheet_feedbacklist_more_new, null, false
            )
        customDialog.setContentView(binding.root)
        customDialog.show()

        val DBResponse =
            DatabaseQueries.getUserInfo(
                userId
            )
        binding.titleText.visibility = View.GONE
        // Reset follows the user's access right and delete follows the delete-feedback right.
        binding.resetText.visibility = if (DBResponse.getAccess()) View.VISIBLE else View.GONE
        binding.subtitleText.visibility =
            if (DBResponse.getAllowDeleteFeedback()) View.VISIBLE else View.GONE

        if (objOutData.getEstablishmentId() > 0) {
            ActivityStore.readEstablishmentStatusIcon(objOutData.getEstablishmentId())
        }

        // The status option needs a non-contact row with a status time and a positive status id.
        if (!isContacts && !objOutData.getStatusTime().isNullOrEmpty() && objOutData.getStatusId() > 0) {
            binding.statusText.visibility = View.VISIBLE
        } else {
            binding.statusText.visibility = View.GONE
        }

        // Editing needs edit rights on the row and an answer status that is neither locked nor
        // closed.
        binding.userText.visibility = if (!isContacts
            &&
            objOutData.getAllowCaptureEdit()
            &&
            objOutData.getAnswerStatus() != AppConstants.ANSWER_STATUS_LOCKED
            &&
            objOutData.getAnswerStatus() != AppConstants.ANSWER_STATUS_CLOSED
            ) View.VISIBLE else View.GONE
        val modelActivity2: ActivityModel? = FormQuestionLoader.getActivityWithDraftCount(
            activityId
        )
        binding.timeText.visibility = if (!isContacts &&
            objOutData.getAllowViewCaptureEditHistory() &&
            modelActivity2?.getActivityType() != AppConstants.ACTIVITY_TYPE_PI
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Resend shows only for outgoing rows of FORM_TYPE_OUT that allow resending, and only
        // while online.
        if (objOutData.getIsOut() && objOutData.getFormType() == AppConstants.FORM_TYPE_OUT) {
            if (!AppUtils.isNetworkAvailable(activity)) {
                binding.applyText.visibility = View.GONE
            } else {
                if (objOutData.getIsResend()) {
                    binding.applyText.visibility = View.VISIBLE
                } else {
                    binding.applyText.visibility = View.GONE
                }
            }
        } else {
            binding.applyText.visibility = View.GONE
        }

        // A flagged row offers unflag and an unflagged one offers flag, each with its own icon.
        if (objOutData.getIsFlag()) {
            binding.dateText.text = requireActivity().resources.getString(R.string.unflag_text)
            binding.dateText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                R.drawable.blue_line,
                0,
                0
            )
        } else {
            binding.dateText.text = requireActivity().resources.getString(R.string.flag_text)
            binding.dateText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                R.drawable.blue_fill,
                0,
                0
            )
        }

        val modelPermission = ContactStore.getModule(
            AppConstants.MODULE_FEEDBACK, activityId
        )
        // This option needs an outgoing row and a feedback module not marked deleted; PI
        // activities never show it.
        binding.cancelText.visibility =
            if (objOutData.getIsOut() && !modelPermission.isDeleted) View.VISIBLE else View.GONE

        if (modelActivity2?.getActivityType() == AppConstants.ACTIVITY_TYPE_PI) {
            binding.cancelText.visibility = View.GONE
        }
        // The location option hides only when both coordinates are the exact string "0.00"; other
        // spellings of zero keep it visible.
        binding.typeText.visibility =
            if (objOutData.getLatitude() == "0.00" && objOutData.getLongitude() == "0.00") View.GONE else View.VISIBLE

        binding.toDateText.visibility = if (!isContacts && !objOutData.getIsTransferred() &&
            modelActivity2?.getActivityType() != AppConstants.ACTIVITY_TYPE_PI
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (!isContacts) {
            binding.activityText.visibility = View.VISIBLE
        } else {
            binding.activityText.visibility = View.GONE
            binding.timeText.visibility = View.GONE
        }
        binding.redUnreadText.visibility =
            if (!objOutData.getIsRecursion()) View.GONE else View.VISIBLE

        binding.redUnreadText.setOnClickListener(
            RemoveClickListener(
                customDialog,
                this,
                objOutData,
                reportId,
                0
            )
        )
        binding.titleText.setOnClickListener(
            FeedbackOptionClickListener2(
                this,
                customDialog,
                objOutData
            )
        )
        binding.typeText.setOnClickListener(
            DetailOptionClickListener(
                0,
                this,
                customDialog,
                objOutData
            )
        )
        binding.dateText.setOnClickListener(
            FlagRequestClickListener(
                reportId,
                captureDateAnswerId,
                this,
                customDialog,
                objOutData,
                isContacts
            )
        )
        binding.userText.setOnClickListener(
            FeedbackOptionClickListener(
                1,
                this,
                customDialog,
                objOutData
            )
        )
        binding.cancelText.setOnClickListener(
            FeedbackActionClickListener(
                1,
                this,
                customDialog,
                objOutData
            )
        )
        binding.toDateText.setOnClickListener(
            FeedbackOptionClickListener2(
                2,
                this,
                customDialog,
                objOutData
            )
        )
        binding.statusText.setOnClickListener(
            DetailOptionClickListener(
                1,
                this,
                customDialog,
                objOutData
            )
        )
        binding.activityText.setOnClickListener(
            MultiClickListener(
                customDialog,
                this,
                objOutData,
                4
            )
        )
        binding.resetText.setOnClickListener(
            RowClickListener(
                reportId,
                3,
                customDialog,
                this
            )
        )
        binding.applyText.setOnClickListener(
            FeedbackOptionClickListener2(
                0,
                this,
                customDialog,
                objOutData
            )
        )
        binding.subtitleText.setOnClickListener(
            DeleteFeedbackClickListener(
                reportId,
                captureDateAnswerId,
                this,
                customDialog,
                objOutData,
                isContacts
            )
        )
        val b0_ =
            BottomSheetDismissListener(customDialog,0)
        binding.applyButton.setOnClickListener(b0_)
        binding.timeText.setOnClickListener(
            FeedbackOptionClickListener(
                0,
                this,
                customDialog,
                objOutData
            ))

        binding.timeText.setOnClickListener(
            FeedbackActionClickListener(
                0,
                this,
                customDialog,
                objOutData
            )
        )

        // footerLayout hides when every option of the first group, or every option of the second,
        // is hidden; dividerOne hides when the last group is empty.
        if (binding.titleText.visibility == View.GONE && binding.typeText.visibility == View.GONE &&
            binding.toDateText.visibility == View.GONE && binding.cancelText.visibility == View.GONE &&
            binding.userText.visibility == View.GONE
        ) {
            binding.footerLayout.visibility = View.GONE
        }


        if (binding.dividerTwo.visibility == View.GONE && binding.subtitleText.visibility == View.GONE &&
            binding.applyText.visibility == View.GONE && binding.dateText.visibility == View.GONE &&
            binding.redUnreadText.visibility == View.GONE && binding.resetText.visibility == View.GONE
        ) {
            binding.footerLayout.visibility = View.GONE

        }

        if (binding.timeText.visibility == View.GONE && binding.statusText.visibility == View.GONE &&
            binding.activityText.visibility == View.GONE && binding.timeText.visibility == View.GONE
        ) {
            binding.dividerOne.visibility = View.GONE
        }
    }


    /**
     * Shows titleText instead of the list when there are no rows; a null list throws.
     */
    fun toggleEmptyView(listDataX: ArrayList<OutDataModel>?) {
        if (listDataX!!.isEmpty()) {
            binding.titleText.visibility =
                View.VISIBLE
            binding.listView.visibility =
                View.GONE
        } else {
            binding.titleText.visibility =
                View.GONE
            binding.listView.visibility =
                View.VISIBLE
        }
    }

    /**
     * Stores a sort choice on the server. Index 0 means the default sort, with SORT_DEFAULT as
     * both id and name; any other index becomes the id and the question name the label. The loader
     * stays open until the observer handles the answer.
     */
    override fun onSelected(indexSelected: Int, questionName: String, dialog: Dialog) {

        if (LoadingDialogManager.instance == null)
            LoadingDialogManager.instance = LoadingDialogManager()
        LoadingDialogManager.instance?.show(activity as Activity)

        var sName = if (indexSelected == 0)
            AppConstants.SORT_DEFAULT
        else
            questionName
        var sId = if (indexSelected == 0)
            AppConstants.SORT_DEFAULT
        else
            indexSelected.toString()

        // The id "1234567" or the activity sort name switch to the activity's own sort, sent as
        // SORT_DEFAULT with isFromActivity on; any other choice turns isFromActivity off.
        if (sId != "1234567" && sName != AppConstants.SORT_BY_ACTIVITY_NAME) {
            modelAdvanceFilter.setIsFromActivity(false)
        } else {
            modelAdvanceFilter.setIsFromActivity(true)
            sName = AppConstants.SORT_DEFAULT
            sId = sName
        }

        Log.d("setSortByQues", "sortById: $sId,  sortByName: $sName")
        mViewModel.setSortByQuestion(
            sId,
            sName,
            activityId,
            userId
        )
            // Local sort state changes only after the server call emits: SortUpdateObserver
            // closes the loader and the dialog, stores the choice, shows its label and reloads.
            .observe(this, SortUpdateObserver(this, dialog,
                kotlin.jvm.internal.Ref.ObjectRef<String>().also { it.element = sId },
                kotlin.jvm.internal.Ref.ObjectRef<String>().also { it.element = sName }))


    }

    /**
     * A permanent denial opens the app settings dialog; any other denial asks for location again,
     * so the request repeats until it is granted or denied permanently.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        if (PermissionUtils.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * A camera result with both permissions opens CameraActivity with CAMERA_REQUEST_CODE; a
     * location result prepares updates and checks GPS.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: ArrayList<String?>) {
        if (requestCode == AppConstants.CAMERA_PERMISSION_REQUEST && perms.size == 2) {
            startActivityForResult(Intent(requireActivity(), CameraActivity::class.java), AppConstants.CAMERA_REQUEST_CODE)
        } else if (requestCode == AppConstants.LOCATION_PERMISSION_REQUEST){
            startLocationUpdates()
            checkGpsLocation()
        }
    }


     /**
      * Handler for the resend prompt. With only tvValue1 given it checks the network: offline a
      * message shows, online the update loader shows and the report is resent through the view
      * model, FeedbackResultObserver kind 1 handling the answer. With only tvValue2 given the
      * options sheet closes.
      */
     class CaptureResendClickListener(private val fragment: FeedbackFragment, private val dialog: BottomSheetDialog, private val model: OutDataModel) : BackClickListener {
        override fun onClick(view: View, tvValue1: AppCompatTextView?, tvValue2: AppCompatTextView?) {
            if (tvValue1 != null && tvValue2 == null) {
                val model: OutDataModel = model
                fragment.let {
                    if (!AppUtils.isNetworkAvailable(it.requireActivity())) {
                        AppUtils.showMessageOnUi(
                            AppConstants.TYPE_HIDE_CANCEL, it.requireActivity(),
                            null, it.resources.getString(R.string.app_name), it.resources.getString(
                                R.string.msg_internet_unavailable_msg
                            ), false
                        )
                    } else {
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
     * Handler for the delete prompt. With only tvValue1 given and the network up, the report is
     * deleted for the fragment's user, passing whether it is outgoing; FeedbackDeleteObserver
     * receives inForm, removeIndex, the row and rowIndex. Offline a message shows instead. With
     * only tvValue2 given the sheet closes.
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
                            AppConstants.TYPE_HIDE_CANCEL, it.requireActivity(),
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
      * Handler for the remove-recursion prompt. With only tvValue1 given and the network up,
      * recursion is removed for the report and UploadResultObserver kind 1 gets the row's position
      * and the row; offline a message shows. With only tvValue2 given the sheet closes.
      */
     class RemoveRecursionClickListener(private val position: Int, private val fragment: FeedbackFragment, private val dialog: BottomSheetDialog, private val model: OutDataModel) : BackClickListener {
        override fun onClick(view: View, tvValue1: AppCompatTextView?, tvValue2: AppCompatTextView?) {
            if (tvValue1 != null && tvValue2 == null) {
                fragment.let {
                    if (!AppUtils.isNetworkAvailable(it.activity)) {
                        AppUtils.showMessageOnUi(
                            AppConstants.TYPE_HIDE_CANCEL, it.requireActivity(),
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

    /**
     * Buttons of the pending-sync dialog from checkOfflineSync, built with mode as countCap and
     * count as countContact. tvValue1 alone syncs: contacts only when no capture waits, otherwise
     * it sets isFilterApplied and opens SyncActivity, so onResume reloads on return. tvValue2
     * alone stores a preference, downloads the activity data again and then shows the stored lists
     * offline or the sync banner online.
     */
    class SyncOrRetryClickListener(private val mode: Int, private val count: Int, private val fragment: FeedbackFragment) : BackClickListener {
        override fun onClick(view: View, tvValue1: AppCompatTextView?, tvValue2: AppCompatTextView?) {
            if (tvValue1 != null && tvValue2 == null) {
                try {
                    if (mode == 0 && count > 0) {
                        fragment.syncOfflineContacts()
                        ActivityUpdateHelper.getInstance()?.show(fragment.activity as Activity)
                    } else {
                        fragment.isFilterApplied = true
                        AppUtils.startActivityClass(
                            fragment.activity!!,
                            SyncActivity::class.java
                        )
                    }
                } catch (e: Exception) {
                    AppUtils.showMessageOnUi(AppConstants.TYPE_HIDE_CANCEL, fragment.activity!!, null, fragment.mActivity.resources.getString(R.string.app_name),e.message!!, false)
                }
            } else if (tvValue1 == null && tvValue2 != null) {
                AppUtils.savePreference(fragment.getActivity(), AppConstants.H2, true)
                fragment.fetchUnresolvedData()

                    fragment.apply {

                        // The return leaves onClick itself, since apply is inline; nothing more
                        // runs once the fragment is detached.
                        if (this.activity == null || !isAdded) return

                        if (!AppUtils.isNetworkAvailable(activity)) {
                            requireActivity()

                            // Offline the stored unresolved or resolved list is chosen by whether
                            // the filter status contains "Unresolved", matched case-sensitively.
                            filterStatusText = modelAdvanceFilter.status

                            binding.subtitleText.visibility = View.VISIBLE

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

                            // Online the banner decides what follows: with no stored statuses it
                            // hides and the list reloads.
                            showSyncBanner()
                        }

                    }
            }
        }
    }
    /**
     * Downloads the activity's feedback data again for offline use, with the same request the
     * first load sends when online; ResponseObserver3 kind 5 stores the answer. Offline nothing
     * is sent.
     */
    fun fetchUnresolvedData() {
        if (!AppUtils.isNetworkAvailable(mActivity)) return
        val establishmentTypeId = FormQuestionLoader.getEstablishmentTypeIds(activityId)
        offlineViewModel?.syncActivityData(
            AppUtils.getUserId(),
            activityId,
            AppUtils.getFormType(mActivity),
            if (establishmentTypeId.isNullOrEmpty()) AppConstants.DEFAULT_ESTABLISHMENT_TYPE_ID else establishmentTypeId,
            FormQuestionLoader.isContactActivity(activityId),
            AppUtils.getLastSyncTime()
        )?.observe(mActivity, ResponseObserver3(5, this))
    }
}
