/*
 * Displays one feedback report: it reads the report's identity from JSON fragment arguments and
 * reloads the details through FeedbackViewModel on every resume. setupInFormAdapter,
 * setupOutFormAdapter and bindUserInfo fill the two lists and the summary card from a MainModel.
 * While resumed it also tracks the device location, after a permission prompt and a prompt to
 * switch on GPS. showMoreOptions builds a bottom sheet of report actions whose rows show or hide
 * by the report's flags, and the nested BackClickListener classes run the confirmed actions
 * through the view model. The activity field is set in onAttach and cleared in onDetach. The
 * lifecycle runs onAttach, then onViewCreated (arguments, view model, location objects), then
 * onResume (fetch and start updates), then onPause (stop updates).
 */
package app.feedbackdetail

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import androidx.activity.FormQuestionLoader
import app.data.ContactStore
import app.database.DatabaseQueries
import app.util.AppConstants
import app.util.AppUtils
import app.util.BaseBindingFragment
import app.util.LoadingDialogManager
import app.result.ActivityResultHandler
import app.result.ActivityResultHelper
import app.inputcontent.CallbackDispatcher
import app.databinding.MainScreenBinding
import app.databinding.SummaryBaseBinding
import app.feedback.handlers.RemoveClickListener
import app.feedbackdetail.observer.ResponseObserver
import app.home.ResponseObserver2
import app.callbacks.ClickActionListener2
import app.callbacks.DialogDismissListener
import app.contact.ViewClickListener
import app.listeners.BackClickListener
import app.listeners.ItemRemovalListener
import permissions.PermissionHelper
import helper.PermissionUtils
import analytics.Analytics
import androidx.core.content.ContextCompat

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.talvatec.data.MainModel
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R

import pub.devrel.easypermissions.AppSettingsDialog

/**
 * Shows one feedback report inside the detail pager. onViewPagerInit lets the page ask the host to
 * remove it. A page the framework re-creates takes both from its host in onAttach.
 */
class FeedbackDetailFragment() : BaseBindingFragment<MainScreenBinding>(),
    View.OnClickListener, PermissionHelper.PermissionCallbacks {

    /**
     * Serves as the Context for the preference reads and the one-time dialog in onViewCreated and
     * fetchReportDetails. Reading it before the constructor or onAttach has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: FeedbackDetailActivity
    lateinit var onViewPagerInit: ItemRemovalListener

    /**
     * Values passed here last only until onAttach. onAttach assigns both fields from the attaching
     * context on every attach, so the host replaces these arguments before any view is created.
     */
    constructor(mActivity: FeedbackDetailActivity, onViewPagerInit: ItemRemovalListener) : this() {
        this.mActivity = mActivity
        this.onViewPagerInit = onViewPagerInit
    }

    /**
     * Assigned only by setupInFormAdapter and setupOutFormAdapter. Reading either one before its
     * setup call throws UninitializedPropertyAccessException.
     */
    lateinit var adapterInForm: FeedbackDetailInFormAdapter
    lateinit var adapterOutForm: OutFormAdapter

    private var isOutFlag = false
    /**
     * Assigned in onViewCreated and replaced on each initLocationTracking call. onResume reads it
     * without a check, while onPause tests isInitialized first.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    /** The location client once tracking has started, else null. */
    val fusedLocationClient: FusedLocationProviderClient?
        get() = if (::mFusedLocationClient.isInitialized) mFusedLocationClient else null
    /**
     * Built only in initLocationTracking. onResume reads it without a check and relies on
     * onViewCreated having already called initLocationTracking.
     */
    private lateinit var locationRequest: LocationRequest
    /**
     * Replaced by a new object on every initLocationTracking call. onPause removes whichever
     * callback the field holds at that moment.
     */
    lateinit var locationCallback: LocationCallback
    /**
     * Stays 0.0 until the first location fix. Only the callback in initLocationTracking writes it,
     * and the same holds for longitude.
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Read from EXTRA_FORM_ID in onViewCreated and forwarded to the chat screen as an extra.
     */
    var formId = 0
    /**
     * Parsed from the EXTRA_OUT_DATA JSON argument. Its reportId and isOut drive
     * fetchReportDetails, and the chat launch when isFromActivity is false.
     */
    @JvmField var outData = OutDataModel()
    /**
     * Read from ARG_ACTIVITY_ID. It keys the module and activity lookups in showMoreOptions and is
     * forwarded to the chat screen.
     */
    @JvmField var activityId = 0
    /**
     * Read once in onViewCreated. loadFormData, the user-record lookup in showMoreOptions and
     * FeedbackDeleteListener all use this cached value, while fetchReportDetails reads
     * AppUtils.getUserId afresh.
     */
    @JvmField var userId = 0
    /**
     * Set in onAttach and onViewCreated and nulled in onDetach. The activity?.let guards make most
     * helpers do nothing once the fragment is detached, while the `as FeedbackDetailActivity`
     * casts on it throw instead.
     */
    @JvmField var activity: Activity? = null
    /**
     * Created in onViewCreated only when activity is non-null, and scoped to this fragment.
     * fetchReportDetails skips the request when it is null, while the other callers use !! and
     * throw.
     */
    @JvmField var viewModel: FeedbackViewModel? = null
    /**
     * Chooses where the chat launch takes its report id and direction: from the host's intent
     * extras when true, from outData when false.
     */
    var isFromActivity = false
    @JvmField var defaultOutData = OutDataModel()
    var currentNote = ""
    var tempOutData = OutDataModel()

    /**
     * All three launchers are registered in field initializers because the Activity Result API
     * requires registration before the fragment is created. Registering later, for example in
     * onViewCreated, would throw.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(9, this)
    )

    /**
     * Launched only from requestGpsEnable, with the system location-settings screen. The returned
     * result is passed to ActivityResultHelper.
     */
    @JvmField
    val gpsSettingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHelper(7, this)
    )

    /**
     * Launched when the summary card is clicked. The result reaches
     * CallbackDispatcher.onActivityResult through a method reference, and that dispatcher is
     * created once, here.
     */
    @JvmField
    val chatLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(7, this)::onActivityResult)


    override fun getLayoutId() = R.layout.fragment_feedback_detail

    /**
     * The cast needs activity to be an attached FeedbackDetailActivity. A null or different host
     * throws before the adapter is built.
     */
    fun setupInFormAdapter(data: MainModel, isFeedback: Boolean) {
        adapterInForm =
            FeedbackDetailInFormAdapter(
                activity as FeedbackDetailActivity,
                data.inData,
                isFeedback,
                this
            )
        binding.secondList.setAdapter(adapterInForm)
        // Nested scrolling is turned off both on the view and through ViewCompat, so the list
        // takes no nested scroll events and the enclosing scrolling layout moves it as a whole.
        binding.secondList.setNestedScrollingEnabled(false)
        ViewCompat.setNestedScrollingEnabled(binding.secondList, false)

    }

    /**
     * Stops the updates that onResume registered, so no fixes arrive while the page is not in the
     * foreground. The check avoids touching the client if the view was never set up.
     */
    override fun onPause() {
        if (::mFusedLocationClient.isInitialized) {
            mFusedLocationClient.removeLocationUpdates(locationCallback)
        }
        super.onPause()
    }

    /**
     * Starts tracking and the GPS prompt only when both coarse and fine location are granted.
     * Otherwise it asks for them, and the answer comes back through onRequestPermissionsResult to
     * onPermissionsGranted or onPermissionsDenied.
     */
    fun checkLocationPermission() {
        // With no activity the let yields null, and null == true is false, so a detached fragment
        // falls through to the request branch.
        if (activity?.let {
                PermissionHelper.hasPermissions(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } == true
        ) {
            initLocationTracking()
            requestGpsEnable()
        } else {
            val rationale =
                getString(R.string.permission_rationale)
            PermissionHelper.requestPermissions(
                this,
                rationale,
                AppConstants.REQ_LOCATION_PERMS,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    fun setupOutFormAdapter(data: MainModel) {
        adapterOutForm =
            OutFormAdapter(
                activity as FeedbackDetailActivity,
                data.outData,
                data.inData,
                this
            )
        binding.thirdList.setAdapter(adapterOutForm)
        binding.thirdList.setNestedScrollingEnabled(false)
        ViewCompat.setNestedScrollingEnabled(binding.thirdList, false)
    }

    /**
     * Shows or hides the in-form list (secondList) itself. GONE also removes the list's space from
     * the layout.
     */
    fun setLoaderVisible(visible: Boolean) {
        if (visible) {
            binding.secondList.setVisibility(View.VISIBLE)
        } else {
            binding.secondList.setVisibility(View.GONE)
        }

    }

    /**
     * Order matters here: the arguments are read first, then the view model and location client
     * are created, and initLocationTracking runs last so that onResume finds locationRequest and
     * locationCallback initialized.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host is not a FeedbackDetailActivity.
        activity = context as FeedbackDetailActivity
        AppUtils.getLoginUserName()
        AppUtils.getUserPassword()
        userId = AppUtils.getUserId()
        if (arguments != null) {
            val json = requireArguments().getString(AppConstants.EXTRA_OUT_DATA)
            // The argument must hold OutDataModel JSON. A missing key gives a null string, and
            // Gson returns null for a null input.
            outData = Gson().fromJson(json, OutDataModel::class.java)
            isFromActivity =
                requireArguments().getBoolean(AppConstants.ARG_IS_FROM_ACTIVITY)
            val outDataModelJson =
                requireArguments().getString(AppConstants.EXTRA_DEFAULT_OUT_DATA)
            val outDataModel: OutDataModel =
                Gson().fromJson(outDataModelJson, OutDataModel::class.java)

            activityId = requireArguments().getInt(AppConstants.ARG_ACTIVITY_ID)
            formId = requireArguments().getInt(AppConstants.EXTRA_FORM_ID)
            requireArguments().getInt(AppConstants.EXTRA_START_POSITION)
            isOutFlag = outData.isOut

        }

        binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.coll_feedbackdetail_title)
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.exp_feedbackdetail_title)
        binding.appBar.setExpanded(true)
        // The cast requires the stored value to be a Boolean. An absent preference yields the
        // default false.
        val showContact = AppUtils.getPreference(
            mActivity,
            AppConstants.PREF_HIDE_CONTACT_INFO,
            false
        ) as Boolean
        // titleText is visible only when the preference reads true. With false or no stored value
        // it is GONE.
        if (!showContact) binding.titleText.visibility = View.GONE
        else binding.titleText.visibility = View.VISIBLE

        val appBarLayout = binding.appBar
        val listener = AppBarOffsetListener(this)
        appBarLayout.addOnOffsetChangedListener(listener)
        val hostContext = activity
        if (hostContext != null) {
            // This client is replaced moments later by the initLocationTracking call at the end of
            // this method.
            mFusedLocationClient =
                LocationServices.getFusedLocationProviderClient(hostContext)
            // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
            // is returned across configuration changes of this fragment.
            viewModel = ViewModelProvider(this)[FeedbackViewModel::class.java]
            // When stored contact info exists, Analytics writes it into emptyText; otherwise the
            // view shows the default contact-detail header string.
            if (Analytics.loadContactInfo(
                    hostContext,
                    AppConstants.ContactKey.Contact_Info.value
                ).isNotEmpty()
            ) {
                Analytics.applyContactInfo(
                    hostContext,
                    binding.emptyText,
                    AppConstants.ContactKey.Contact_Info.value
                )

            } else {
                binding.emptyText.setText(resources.getString(R.string.contactdetail_header))
            }

            // All five views route to this fragment's onClick, which tells them apart by identity.
            binding.valueText.setOnClickListener(this)
            binding.footerText.setOnClickListener(this)
            binding.headerText.setOnClickListener(this)
            binding.subtitleText.setOnClickListener(this)
            binding.menuIcon.setOnClickListener(this)

        }
        // checkLocationPermission may already have called initLocationTracking. The second,
        // unconditional call makes sure the request and callback exist even when permission is
        // still pending, because onResume reads them without checks.
        checkLocationPermission()
        initLocationTracking()

    }

    /**
     * Creating these objects does not start updates; onResume does that. Each call builds a new
     * client, request and callback.
     */
    fun initLocationTracking() {
        mFusedLocationClient =
            LocationServices.getFusedLocationProviderClient((activity as Context?)!!)
        // Fixes are delivered at most once every 50 000 ms, and only after the device has moved at
        // least 170 m. For example, 60 s with 100 m of movement delivers nothing, and 60 s with
        // 200 m delivers a fix.
        locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            50000L
        ).setMinUpdateIntervalMillis(50000)
            .setMinUpdateDistanceMeters(170f).build()
        // Only the last location of each batch is kept. An empty batch or a null lastLocation
        // leaves latitude and longitude unchanged.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val locationList = locationResult.locations
                if (locationList.isNotEmpty()) {
                    val location = locationResult.lastLocation
                    if (location != null) {
                        Log.e("------Location-----", location.toString())
                        latitude = location.latitude
                        longitude = location.longitude

                    }
                }
            }
        }
    }


    /**
     * Does nothing without an activity. When location services are off it shows an alert whose
     * first button opens the location settings; when they are on it rebuilds the tracking objects
     * instead.
     */
    fun requestGpsEnable() {
        activity?.let {
            if (!AppUtils.isLocationEnabled(it)) {
                AppUtils.showMessageOnUi(
                    AppConstants.ALERT_TURN_ON_GPS,
                    it,
                    object : BackClickListener {
                        override fun onClick(
                            dialog: View,
                            button1: AppCompatTextView?,
                            button2: AppCompatTextView?
                        ) {
                            // Only a call with button1 non-null opens the settings screen; a call
                            // with button1 null does nothing here.
                            button1?.let {
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                gpsSettingsLauncher.launch(intent)
                            }
                        }
                    }, resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_turn_on_gps),
                    false
                )
            } else {
                initLocationTracking()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from chat or settings reloads the report. It can also
        // show the one-time dialog and the loading dialog again.
        fetchReportDetails()
        val locationClient = mFusedLocationClient
        val ctx = activity
        if (ctx != null) {
            // This check is looser than checkLocationPermission: either fine or coarse permission
            // alone is enough to start updates here.
            if (ContextCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Passing a null Looper delivers callbacks on the calling thread's looper, which
                // is the main thread here. It relies on locationClient and locationRequest having
                // been initialized in onViewCreated.
                locationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    null
                )
            }
        }
    }

    fun bindUserInfo(data: MainModel) {
        if (data.user.isNullOrEmpty()) {
            // This branch calls data.message!!, which throws when user is empty and message is
            // null. The views switch only when message equals exactly "No Action.".
            if (data.message!! == "No Action.") {
                binding.cardText.valueView.visibility = View.VISIBLE
                binding.cardText.titleView.visibility = View.GONE
                binding.cardText.cardView.visibility = View.GONE
            }
        }
        // The texts are set on every call. The visibility changes above are never set back, so
        // views hidden once stay hidden on later calls with the same binding.
        binding.cardText.detailView.text = data.user
        binding.cardText.subtitleView.text = data.message
        binding.cardText.titleView.text = data.date
        // Clicks on the card go to the cardText.rootLayout branch of onClick, which opens the chat
        // list.
        binding.cardText.rootLayout.setOnClickListener(this)
    }


    fun fetchReportDetails() {
        // The early return sits inside activity?.let, so with no activity an offline check does
        // not stop the method.
        if (!AppUtils.isNetworkAvailable(activity)) {
            activity?.let {
                AppUtils.showMessageOnUi(
                    AppConstants.ALERT_NO_INTERNET,
                    it,
                    null,
                    it.resources.getString(R.string.app_name),
                    it.resources.getString(R.string.msg_internet_unavailable_msg),
                    false
                )
                return
            }
        }
        activity?.let {
            // Nothing in this method hides the loading dialog.
            LoadingDialogManager.getInstance().show(it)
        }
        val reportId = outData.reportId
        val isOut = outData.isOut
        val activityBinding = binding
        // The extra dialog is built only when dialogQueue holds more than one entry.
        if (AppConstants.dialogQueue.size > 1) {
            val dialog =
                Dialog(
                    mActivity,
                    R.style.feedback_detail_dialog
                )
            // Android requires requestWindowFeature to be called before setContentView, so this
            // order must stay.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_feedback_detail)
            dialog.setCanceledOnTouchOutside(false)
            val isShown = AppConstants.PREF_FEEDBACK_DIALOG_SHOWN
            val preferenceValue =
                AppUtils.getPreference(mActivity, isShown, false) as Boolean
            // The dialog appears only while the preference is false; it is then saved as true. The
            // first qualifying call shows it, and later calls build it but never show it.
            if (!preferenceValue) {
                dialog.show()
                isShown.let {
                    AppUtils.savePreference(
                        mActivity,
                        it,
                        true
                    )
                }
            }
            // The close listener is attached even when the dialog was not shown.
            val close = dialog.findViewById<ImageView>(R.id.btnClose)
            close.setOnClickListener(DialogDismissListener(dialog, 1))
        }

        viewModel?.let { vm ->
            val currentUserId =
                AppUtils.getUserId()
            val liveData = vm.getReportDetails(currentUserId, reportId, isOut)
            // The fragment itself is the lifecycle owner, and every call creates a new LiveData
            // with its own observer.
            liveData.observe(this, ResponseObserver(5, this))
        }
        // The Ref boxes capture reportId and isOut as they were during this call; later changes to
        // outData do not reach the listener.
        activityBinding.titleText.setOnClickListener(ClickActionListener2(this,
            kotlin.jvm.internal.Ref.IntRef().also { it.element = reportId },
            kotlin.jvm.internal.Ref.BooleanRef().also { it.element = isOut }, 4))
    }


    /**
     * Requests the form answers for one report behind a network check and the loading dialog. It
     * throws when viewModel is null.
     */
    fun loadFormData(data: OutDataModel, isReadOnly: Boolean) {
        activity?.let { ctx ->
            if (!AppUtils.isNetworkAvailable(ctx)) {
                AppUtils.showMessageOnUi(
                    AppConstants.ALERT_NO_INTERNET,
                    ctx,
                    null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false
                )
                // let is inline, so this return leaves loadFormData itself.
                return
            }
            LoadingDialogManager.getInstance().show(ctx)
            viewModel!!.let { vm ->
                val liveData = vm.readFormData(
                    userId,
                    data.reportId,
                    !FormQuestionLoader.isActivityInForm(data.activityId) && isReadOnly
                )
                liveData.observe(this, ResponseObserver2(1, ctx))
            }
        }
    }

    /**
     * Opens a bottom sheet of actions for one report. Each row's visibility comes from the
     * report's flags, the user record and the activity model, and each row gets a listener object
     * that holds this fragment, the sheet and data.
     */
    fun showMoreOptions(data: OutDataModel, position: Int, isReadOnly: Boolean) {
        val dialog = activity?.let {
            BottomSheetDialog(
                it
            )
        }
        // This local binding shadows the fragment's binding property, so inside this method names
        // such as titleText and valueText refer to the sheet's views, not the screen's. The cast
        // requires the layout to generate SummaryBaseBinding.
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(activity),
                R.layout.bottom_sheet_feedbacklist_more_new,
                null,
                false,
                null as DataBindingComponent?
            ) as SummaryBaseBinding
        dialog?.setContentView(binding.root)
        dialog?.show()
        with(binding) {
            applyText.visibility = View.GONE
            resetText.visibility = View.GONE
            val localrecord = DatabaseQueries.getUserInfo(userId)
            // The delete row (subtitleText) appears only when the local user record allows
            // deletion and the sheet is read-only.
            if (localrecord.allowDeleteFeedback && isReadOnly) {
                subtitleText.visibility = View.VISIBLE
            } else {
                subtitleText.visibility = View.GONE
            }
            val isEmpty = data.statusTime.isNullOrEmpty()
            // The status row needs both a non-empty statusTime and statusId above 0. For example,
            // statusTime "" with statusId 3 stays hidden.
            if (!isEmpty && data.statusId > 0) {
                statusText.visibility = View.VISIBLE
            } else {
                statusText.visibility = View.GONE
            }
            // Editing needs a writable sheet and allowCaptureEdit, and the answer must be neither
            // pending nor done.
            if (!isReadOnly && data.allowCaptureEdit && data.answerStatus != AppConstants.ANSWER_PENDING && data.answerStatus != AppConstants.ANSWER_DONE) {
                dateText.visibility = View.VISIBLE
            } else {
                dateText.visibility = View.GONE
            }
            if (!isReadOnly && data.allowViewCaptureEditHistory) {
                timeText.visibility = View.VISIBLE
            } else {
                timeText.visibility = View.GONE
            }
            // The resend row shows only for resendable forms, while the network is up and the
            // report is marked isResend. Any other case leaves it GONE.
            if (data.formType == AppConstants.FORM_TYPE_RESENDABLE) {
                if (AppUtils.isNetworkAvailable(activity)) {
                    if (data.isResend) {
                        applyText.visibility = View.VISIBLE
                    } else {
                        applyText.visibility = View.GONE
                    }
                } else {
                    applyText.visibility = View.GONE
                }
            } else {
                applyText.visibility = View.GONE
            }
            // The row's label and top drawable toggle, so it offers unflag when the report is
            // flagged and flag otherwise.
            if (data.isFlag) {
                toDateText.text = activity?.resources?.getString(R.string.unflag_text)
                toDateText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.drawable.blue_line,
                    0, 0
                )
            } else {
                toDateText.text = activity?.resources?.getString(R.string.flag_text)
                toDateText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.drawable.blue_fill,
                    0, 0
                )
            }

            val moduleModel =
                ContactStore.getModuleById(AppConstants.MODULE_FEEDBACK, activityId)
            // The titleText decision made here is overridden below whenever the activity type is
            // NONE.
            if (!isReadOnly && !moduleModel.isDeleted) {
                titleText.visibility = View.VISIBLE
            } else {
                titleText.visibility = View.GONE
            }
            val activityModel =
                FormQuestionLoader.getActivityWithDraftCount(
                    activityId
                )
            if (activityModel?.activityType == AppConstants.ACTIVITY_TYPE_NONE) {
                titleText.visibility = View.GONE
            }
            // This compares strings exactly. "0.00"/"0.00" hides the navigation row, but
            // "0.0"/"0.0" or "0"/"0" keep it visible.
            val locationData = data.latitude == "0.00" && data.longitude == "0.00"
            if (locationData) {
                typeText.visibility = View.GONE
            } else {
                typeText.visibility = View.VISIBLE
            }
            // When activityModel is null, the safe call yields null, which is not equal to
            // ACTIVITY_TYPE_NONE, so the row can still show.
            if (!isReadOnly && !data.isTransfered && activityModel?.activityType != AppConstants.ACTIVITY_TYPE_NONE) {
                valueText.visibility = View.VISIBLE
            } else {
                valueText.visibility = View.GONE
            }
            if (isReadOnly) {
                activityText.visibility = View.GONE
            } else {
                activityText.visibility = View.VISIBLE
            }
            if (!isReadOnly && activityModel?.activityType != AppConstants.ACTIVITY_TYPE_NONE) {
                fromDateText.visibility = View.VISIBLE
            } else {
                fromDateText.visibility = View.GONE
            }
            if (data.isRecursion) {
                redUnreadText.visibility = View.VISIBLE
            } else {
                redUnreadText.visibility = View.GONE
            }

            redUnreadText.setOnClickListener(
                RemoveClickListener(
                    dialog,
                    this@FeedbackDetailFragment,
                    data,
                    position,
                    1
                )
            )
            applyText.setOnClickListener(
                ActionClickListener(
                    1,
                    this@FeedbackDetailFragment,
                    dialog,
                    data
                )
            )
            typeText.setOnClickListener(
                NavigationClickListener(
                    0,
                    this@FeedbackDetailFragment,
                    dialog,
                    data
                )
            )
            toDateText.setOnClickListener(
                FlagClickListener(
                    position,
                    this@FeedbackDetailFragment,
                    dialog,
                    data,
                    isReadOnly
                )
            )
            dateText.setOnClickListener(
                MenuClickListener2(
                    this@FeedbackDetailFragment,
                    dialog,
                    data
                )
            )
            titleText.setOnClickListener(
                ClickActionListener2(
                    this@FeedbackDetailFragment,
                    dialog,
                    data,
                    5
                )
            )
            valueText.setOnClickListener(
                ActionClickListener(
                    2,
                    this@FeedbackDetailFragment,
                    dialog,
                    data
                )
            )
            statusText.setOnClickListener(
                NavigationClickListener(
                    1,
                    this@FeedbackDetailFragment,
                    dialog,
                    data
                )
            )
            activityText.setOnClickListener(
                MenuClickListener(
                    this@FeedbackDetailFragment,
                    dialog,
                    data
                )
            )
            fromDateText.setOnClickListener(
                MenuClickListener2(
                    dialog,
                    this@FeedbackDetailFragment,
                    data
                )
            )
            timeText.setOnClickListener(
                ActionClickListener(
                    dialog,
                    this@FeedbackDetailFragment,
                    data
                )
            )
            resetText.setOnClickListener(
                RemoveStatisticsClickListener(
                    position,
                    this@FeedbackDetailFragment,
                    dialog,
                    data,
                    isReadOnly
                )
            )
            applyText.setOnClickListener(
                MenuClickListener(
                    dialog,
                    this@FeedbackDetailFragment,
                    data
                )
            )
            this.subtitleText.setOnClickListener(
                DeleteFeedbackClickListener(
                    position,
                    this@FeedbackDetailFragment,
                    dialog,
                    data,
                    isReadOnly
                )
            )
            // The sheet's button is wired to ViewClickListener with the sheet.
            applyButton.setOnClickListener(ViewClickListener(3, dialog))
        }
    }


    /**
     * Confirmation listener for resending a capture. Confirming runs captureResend behind a
     * network check and the loading dialog, and declining dismisses the bottom sheet.
     */
    class CaptureResendListener(
        private val fragment: FeedbackDetailFragment,
        private val dialog: BottomSheetDialog?,
        private val data: OutDataModel
    ) : BackClickListener {
        override fun onClick(
            dialogView: View,
            positiveButton: AppCompatTextView?,
            negativeButton: AppCompatTextView?
        ) {
            // Exactly one button must be non-null to pick a branch. Both null or both non-null do
            // nothing.
            if (positiveButton != null && negativeButton == null) {
                fragment.activity?.let { ctx ->
                    if (!AppUtils.isNetworkAvailable(ctx)) {
                        AppUtils.showMessageOnUi(
                            AppConstants.ALERT_NO_INTERNET,
                            ctx,
                            null,
                            fragment.resources.getString(R.string.app_name),
                            fragment.resources.getString(R.string.msg_internet_unavailable_msg),
                            false
                        )
                        // let is inline, so this return exits onClick without calling the view
                        // model.
                        return
                    }
                    LoadingDialogManager.getInstance().show(ctx)
                    // Throws when the fragment's viewModel is null.
                    val liveData = fragment.viewModel!!.captureResend(data.reportId)
                    liveData.observe(
                        fragment,
                        app.draft.ResponseObserver(2, ctx, fragment)
                    )
                }
            } else if (negativeButton != null && positiveButton == null) {
                // dialog is null when the sheet was created without an activity, and then nothing
                // is dismissed.
                dialog?.dismiss()
            }
        }
    }

    /**
     * Confirmation listener for removing recursion from a report. It follows the same button rule,
     * network check and loading dialog as CaptureResendListener, and also passes position and the
     * model to the observer.
     */
    class RemoveRecursionListener(
        private val position: Int,
        private val fragment: FeedbackDetailFragment,
        private val dialog: BottomSheetDialog?,
        private val model: OutDataModel
    ) : BackClickListener {
        override fun onClick(
            dialogView: View,
            positiveButton: AppCompatTextView?,
            negativeButton: AppCompatTextView?
        ) {
            if (positiveButton != null && negativeButton == null) {
                fragment.activity?.let {
                    if (!AppUtils.isNetworkAvailable(it)) {
                        AppUtils.showMessageOnUi(
                            AppConstants.ALERT_NO_INTERNET,
                            it,
                            null,
                            fragment.resources.getString(R.string.app_name),
                            fragment.resources.getString(R.string.msg_internet_unavailable_msg),
                            false
                        )
                        return
                    }
                    LoadingDialogManager.getInstance().show(it)
                    val liveData = fragment.viewModel!!.removeRecursion(model.reportId)
                    liveData.observe(
                        fragment,
                        app.feedback.handlers.ResponseObserver(it, model, fragment, position, 2)
                    )
                }
            } else if (negativeButton != null && positiveButton == null) {
                dialog?.dismiss()
            }
        }
    }

    /**
     * Confirmation listener for deleting a report. The position and data are passed on to
     * DeleteResponseObserver.
     */
    class FeedbackDeleteListener(
        private val position: Int,
        private val fragment: FeedbackDetailFragment,
        private val dialog: BottomSheetDialog?,
        private val data: OutDataModel,
        private val isReadOnly: Boolean
    ) : BackClickListener {
        override fun onClick(
            dialogView: View,
            positiveButton: AppCompatTextView?,
            negativeButton: AppCompatTextView?
        ) {
            if (positiveButton != null && negativeButton == null) {
                // The direction sent to feedbackDelete is the inverse of isReadOnly. A sheet
                // opened read-only deletes with isOut false, a writable one with isOut true.
                val isOut = !isReadOnly
                fragment.activity?.let {
                    if (!AppUtils.isNetworkAvailable(it)) {
                        AppUtils.showMessageOnUi(
                            AppConstants.ALERT_NO_INTERNET,
                            it,
                            null,
                            fragment.resources.getString(R.string.app_name),
                            fragment.resources.getString(R.string.msg_internet_unavailable_msg),
                            false
                        )
                        return
                    }
                    LoadingDialogManager.getInstance().show(it)
                    val viewModel = fragment.viewModel
                    val liveData =
                        viewModel!!.feedbackDelete(
                            data.reportId,
                            isOut,
                            fragment.userId
                        )
                    liveData.observe(
                        fragment,
                        DeleteResponseObserver(position, it, fragment, data)
                    )
                }
            } else if (negativeButton != null && positiveButton == null) {
                dialog?.dismiss()
            }
        }
    }

    /**
     * Ignores which button was pressed and asks the host to drop the current pager page.
     * onViewPagerInit must already be set, which onAttach guarantees.
     */
    class ReturnToListListener(private val fragment: FeedbackDetailFragment) : BackClickListener {
        override fun onClick(
            dialogView: View,
            positiveButton: AppCompatTextView?,
            negativeButton: AppCompatTextView?
        ) {
            fragment.onViewPagerInit.removeCurrentPage()
        }
    }

    /**
     * Behaves the same as ReturnToListListener: any press removes the current page.
     */
    class CancelClickListener(private val fragment: FeedbackDetailFragment) : BackClickListener {
        override fun onClick(
            dialogView: View,
            positiveButton: AppCompatTextView?,
            negativeButton: AppCompatTextView?
        ) {
            fragment.onViewPagerInit.removeCurrentPage()
        }
    }

    /**
     * when compares v against each binding view by equality, so only the views registered in
     * onViewCreated and bindUserInfo match; anything else falls through silently.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.footerText -> {
                activity?.let {
                    AppUtils.showMobileDialog(
                        it,
                        binding.footerText.text.toString()
                    )
                }
            }

            binding.valueText -> {
                activity?.let { AppUtils.sendEmail(it, binding.valueText.text.toString()) }
            }

            binding.headerText -> {
                activity?.let {
                    AppUtils.showMobileDialog(
                        it,
                        binding.footerText.text.toString()
                    )
                }
            }

            binding.subtitleText -> {
                activity?.let { AppUtils.sendEmail(it, binding.valueText.text.toString()) }
            }

            // Opens the chat list for this report when the network is up; otherwise it shows an
            // alert and returns.
            binding.cardText.rootLayout -> {
                activity?.let { ctx ->
                    if (!AppUtils.isNetworkAvailable(ctx)) {
                        AppUtils.showMessageOnUi(
                            AppConstants.alertDefaultType(),
                            ctx,
                            null,
                            getResources().getString(R.string.app_name),
                            getResources().getString(R.string.msg_notaccessActionListwithoutinternat),
                            false
                        )

                        return
                    }
                    val isOut: Boolean
                    val reportId: Int
                    // From a host intent, missing extras default to isOut false and reportId 0.
                    if (isFromActivity) {
                        isOut =
                            ctx.intent.getBooleanExtra(AppConstants.extraIsOutFromIntent(), false)
                        reportId =
                            ctx.intent.getIntExtra(AppConstants.extraReportId(), 0)
                    } else {
                        isOut = outData.isOut
                        reportId = outData.reportId
                    }
                    val intent = Intent(ctx, ActionChatListActivity::class.java)
                    intent.putExtra(AppConstants.extraReportId(), reportId)
                    // The user id extra comes from AppConstants.sessionUserId(), not from the
                    // userId field.
                    intent.putExtra(AppConstants.extraUserId(), AppConstants.sessionUserId())
                    intent.putExtra(AppConstants.extraFormId(), formId)
                    intent.putExtra(AppConstants.extraActivityId(), activityId)
                    intent.putExtra(AppConstants.extraIsOut(), isOut)
                    chatLauncher.launch(intent)
                    // API 34 and above use overrideActivityTransition; older versions use
                    // overridePendingTransition right after the launch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ctx.overrideActivityTransition(
                            Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_from_bottom,
                            R.anim.slide_out_to_top
                        )
                    } else {
                        ctx.overridePendingTransition(
                            R.anim.slide_in_from_bottom,
                            R.anim.slide_out_to_top
                        )
                    }
                }
            }

            // The cast throws when activity is null or not a FeedbackDetailActivity.
            binding.menuIcon -> {
                (activity as FeedbackDetailActivity).onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to PermissionHelper is what calls onPermissionsGranted or onPermissionsDenied
        // on this fragment.
        PermissionHelper.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }


    /**
     * When PermissionUtils reports a permanently denied permission, the settings dialog from
     * EasyPermissions is shown. Any other denial calls checkLocationPermission again, which
     * prompts once more.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        if (PermissionUtils.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            checkLocationPermission()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: ArrayList<String?>) {
        // The camera opens only when exactly two permissions come back granted for the camera
        // request code; any other count does nothing.
        if (requestCode == AppConstants.REQ_CAMERA_PERMS && perms.size == 2) {
            activity?.let { ctx ->
                startActivityForResult(
                    Intent(ctx, CameraActivity::class.java),
                    AppConstants.REQ_CAMERA_CAPTURE
                )
            }
        } else if (requestCode == AppConstants.REQ_LOCATION_PERMS) {
            // Same follow-up as the granted branch of checkLocationPermission: build the tracking
            // objects, then prompt for GPS.
            initLocationTracking()
            requestGpsEnable()
        }
    }

    /**
     * Both casts throw if the host is not a FeedbackDetailActivity. Assigning onViewPagerInit from
     * mActivity requires the host itself to be the ItemRemovalListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
        mActivity = context as FeedbackDetailActivity
        onViewPagerInit = mActivity
    }

    /**
     * Only activity is cleared; mActivity and onViewPagerInit keep pointing at the last host.
     */
    override fun onDetach() {
        super.onDetach()
        activity = null

    }

    companion object {
        @JvmField
        val NO_VALUE = 0
    }

}
