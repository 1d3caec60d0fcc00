/*
 * Shows the signed-in user's activities as a two-column grid under a collapsing toolbar, and
 * routes taps to the TellUs questionnaire, capture, notification, settings or analytics screens.
 * onAttach must run first because every method uses mActivity, and onCreateView sets binding.
 * onResume and onRefresh send the push token when it has not yet been marked as sent and request
 * activity updates, with HomeScreenObserver receiving the response. setupRecycler copies
 * ActivityStore.getActivities() into the activities list that the adapter and every click handler
 * index by position. The selected activity travels through the KEY_ACTIVITY_ID and
 * PREF_ACTIVITY_TYPE preferences and selectedActivityId, and sequenceActive switches taps between
 * navigation and the drag-to-reorder mode whose final order is posted to the server.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.database.sqlite.SQLiteException
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import app.data.ContactStore
import androidx.activity.FormQuestionLoader
import androidx.activity.ActivityStore
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.util.AppConstants
import app.util.AppUtils
import app.util.CountBadgeDrawable
import app.util.LoadingDialogManager
import app.util.NotificationBadgeHelper
import app.drag.ActivityItemTouchCallback
import app.drag.DragListener
import state.AnswerState
import login.LoginViewModel
import app.database.DatabaseQueries
import app.databinding.FragmentActivityBinding
import analytics.Analytics

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.activity.SettingActivity
import com.app.magnitudegoldkotlin.ui.analytics.AnalyticsDetailActivity
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.app.magnitudegoldkotlin.ui.tellus.StartTellUsActivity
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talvatec.data.ActivityModel
import com.talvatec.data.CaptureContactTellUsFormRequestModel
import com.talvatec.data.GetActivitiesUpdateRequestModel
import com.talvatec.data.HeaderModel
import com.talvatec.data.ModelRequestLogout
import com.talvatec.data.SetActivitySequenceRequestModel
import com.talvatec.data.ThemeModel
import com.talvatec.data.UserTokenDetailRequestModel
import com.talvatec.mia.R

import java.util.ArrayList

/**
 * The fragment itself is passed to ActivityListAdapter both as the click target and as the
 * DragListener, so adapter rows call back into openActivity, onActivityItemClick, onActivityClick
 * and startDrag.
 */
class ActivityListFragment : Fragment(), View.OnClickListener, DragListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView. Any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentActivityBinding
    /**
     * Set only when the host is an Activity. The cast throws ClassCastException if that Activity
     * is not a HomeScreenActivity.
     */
    lateinit var mActivity: HomeScreenActivity
    /**
     * Assigned only by setupRecycler when the loaded list is non-empty. Calling startDrag before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Null until the first non-empty load in setupRecycler. After that it is reused, and only its
     * list is swapped.
     */
    var adapter: ActivityListAdapter? = null
    @JvmField
    var viewModel: MainViewModel? = null
    private var loginViewModel: LoginViewModel? = null
    /**
     * Row positions in the click handlers index this list. setupRecycler hands the same instance
     * to the adapter, so the two stay aligned.
     */
    private var activities = ArrayList<ActivityModel>()
    /**
     * True while reorder mode is on. onActivityClick ignores taps in that state, and turning the
     * mode off posts the current order.
     */
    var sequenceActive = false
    /**
     * Number drawn on the notification badge by refreshBadge. It is forced to 0 whenever
     * refreshPending is true.
     */
    var badgeCount = 0
    /**
     * Sent to the server as the string "true" or "false" in resetBadge, and it also zeroes the
     * badge locally.
     */
    var refreshPending = false
    @JvmField
    var selectedActivityId = 0

    companion object {
        const val requestCode = 0
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // A host of any other Activity type fails here instead of later, because every other
            // method dereferences mActivity.
            mActivity = context as HomeScreenActivity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_activity, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // String concatenation always produces a non-null String, for example "name_42", so the !!
        // on the next line cannot throw.
        val userInfo: String? = AppUtils.getLoginUserName() + "_" + AppUtils.getUserId()
        FirebaseCrashlytics.getInstance().setUserId(userInfo!!)
        // Redraws the badge from the stored count before any network work, so a stale or reset
        // count shows at once.
        refreshBadge()
        updateSequenceVisibility()


        //send user refreshed token to server
        val isTokenSent =
            AppUtils.getPreference(mActivity, AppConstants.HOME_STATUS_UPDATED, false) as Boolean
        // The token is offered again on every resume until something else stores
        // HOME_STATUS_UPDATED as true. sendUserToken itself never writes that flag.
        if (!isTokenSent)
            sendUserToken()

        //fetch data from server
        val appStartTime =
            AppUtils.getPreference(mActivity, AppConstants.Y4, true) as Boolean
        // Y4 defaults to true when it was never stored, so a first resume fetches with the
        // blocking progress dialog. Nothing in this class changes Y4.
        if (appStartTime) {
            fetchActivities(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mSwipeRefreshLayout: SwipeRefreshLayout? =
            requireView().findViewById(R.id.swipeRefreshLayout)
        // The lookup is nullable, so a layout without swipeRefreshLayout simply has no
        // pull-to-refresh instead of crashing.
        mSwipeRefreshLayout?.setOnRefreshListener(this)
        AppUtils.applyThemeBackground(mActivity, binding.rootLayout, false)
        // A null theme means no remote logo, and loadBackground then shows only the bundled
        // drawable chosen below.
        val themeModel = ActivityStore.getTheme("logologin")
        val style = AnswerState.logoStyle

        // logoStyle picks the bundled fallback logo. For example, a style equal to AppConstants.d5
        // selects logodashboard_mco, and any unmatched style uses logodashboard.
        when (style) {
            AppConstants.b5 -> loadBackground(themeModel, R.drawable.logodashboard_hulamin_live)
            AppConstants.c5 -> loadBackground(themeModel, R.drawable.logodashboard_hulamin_qc)
            AppConstants.d5 -> loadBackground(themeModel, R.drawable.logodashboard_mco)
            AppConstants.e5 -> loadBackground(themeModel, R.drawable.logodashboard_mcl)
            AppConstants.f5 -> loadBackground(themeModel, R.drawable.logodashboard_mcr_new)
            AppConstants.g5 -> loadBackground(themeModel, R.drawable.logodashboard_rb_new)
            else -> loadBackground(themeModel, R.drawable.logodashboard)
        }

        // The toolbar becomes the host Activity's action bar, and the collapsing toolbar gets
        // separate text styles for its collapsed and expanded states.
        mActivity.setSupportActionBar(binding.toolbar)
        binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.coll_toolbar_title)
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.exp_toolbar_title)

        updateTitle()
        // ViewModelProvider(this) scopes both view models to this fragment. They survive
        // configuration changes but are not shared with the host Activity.
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        val view = binding.editImage
        val notificationViewBadge = NotificationBadgeHelper(mActivity, view)



        // Two columns. Item spans are not customised, so every activity takes one cell.
        val mLayoutManager =
            GridLayoutManager(mActivity, 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .setLayoutManager(mLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .setItemAnimator(DefaultItemAnimator())
        //populate recyclerview elements


        setupRecycler()

        // The analytics shortcut shows only when PREF_ALLOW_ANALYTICS is true, and onClick opens
        // AnalyticsDetailActivity from it.
        val axess = AppUtils.getPreference(mActivity, AppConstants.PREF_ALLOW_ANALYTICS, false) as Boolean
        if (axess) {
            binding.backImage.visibility = View.VISIBLE
        } else {
            binding.backImage.visibility = View.GONE
        }


        // All four images share the fragment as their listener. onClick tells them apart by
        // comparing view identity with the binding fields.
        binding.editImage.setOnClickListener(this)
        binding.closeImage.setOnClickListener(this)
        binding.logoImage.setOnClickListener(this)
        binding.backImage.setOnClickListener(this)

        AppUtils.logItemNameEvent(mActivity, "ActivityList Screen")
    }

    /**
     * When the localized label is empty, the collapsing toolbar keeps whatever title it already
     * had.
     */
    fun updateTitle() {
        val label = Analytics.getLocalizedLabel(mActivity, AppConstants.LabelKey.Activities.value)
        if (label.isNotEmpty()) {
            binding.collapsingToolbar.title = label
        }
    }

    /**
     * Reloads the list from ActivityStore.getActivities(). The adapter is created once; later calls swap its list and
     * redraw every row. With an empty result, adapter and touch helper are left untouched.
     */
    fun setupRecycler() {
        // The empty list is replaced on the next line. activities ends up as whatever
        // getActivities returns.
        activities = ArrayList()
        activities = ActivityStore.getActivities()
        if (activities.isNotEmpty()) {

            if (adapter == null) {
                // The adapter receives the activities instance itself, so positions passed back to
                // the click handlers index the same rows.
                adapter = ActivityListAdapter(mActivity, this, activities, this)

                requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            } else {
                // Assigning the shared instance keeps adapter positions and activities indexes in
                // step after a reload.
                adapter!!.mList = activities
                adapter?.notifyDataSetChanged()
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
                // Reattaches the adapter when the RecyclerView found now does not hold it, as
                // happens after the view is recreated while the fragment keeps its adapter field.
                if (recyclerView.adapter !== adapter) recyclerView.adapter = adapter
            }


            // A new helper is built on each non-empty reload. startDrag always uses the most
            // recently created one.
            val callback: ItemTouchHelper.Callback = ActivityItemTouchCallback(adapter!!)
            itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))

        }

        // The title is refreshed even when the list came back empty.
        updateTitle()

    }

    /**
     * With a theme, the remote themeUrl image is loaded into shareImage, and resID shows while it
     * loads and if it fails. Without a theme, resID is loaded directly.
     */
    fun loadBackground(themeModel: ThemeModel?, resID: Int) {
        if (themeModel != null) {
            Glide.with(mActivity)
                .load(themeModel.themeUrl)
                .placeholder(resID)
                .error(resID)
                .into(binding.shareImage)
        } else {
            Glide.with(mActivity)
                .load(resID)
                .placeholder(resID)
                .error(resID)
                .into(binding.shareImage)

        }


    }


    /**
     * The spinner is switched on here. Only the offline branch of fetchActivities switches it off
     * in this class.
     */
    override fun onRefresh() {
        val mSwipeRefreshLayout =
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        mSwipeRefreshLayout?.isRefreshing = true
        val isTokenSent =
            AppUtils.getPreference(mActivity, AppConstants.HOME_STATUS_UPDATED, false) as Boolean
        if (!isTokenSent)
            sendUserToken()
        // Passing false skips the blocking progress dialog, because the swipe spinner already
        // shows progress.
        fetchActivities(false)
        refreshBadge()
        updateSequenceVisibility()
    }

    /**
     * Invoked by the adapter through DragListener. The helper must already exist, so this works
     * only after a non-empty setupRecycler.
     */
    override fun startDrag(viewHolder: ActivityListAdapter.ActivityViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    /**
     * Offline, it only shows the no-internet message and saves nothing. Online, it stores the id
     * from mList[i] and the type from activities[i], then opens CaptureMainActivity. i must
     * therefore be a valid index into both lists.
     */
    fun openActivity(
        act: HomeScreenActivity,
        mList: ArrayList<ActivityModel>,
        i: Int
    ) {
        val isNetworkConnected = AppUtils.isNetworkAvailable(act)
        if (!isNetworkConnected) {
            val title = mActivity.resources?.getString(R.string.app_name).toString()
            val msg = mActivity.resources?.getString(R.string.msg_nointernet_notificationmsg).toString()
            AppUtils.showMessageOnUi(AppConstants.TYPE_HIDE_CANCEL, act, null, title, msg, false)

        } else {
            /*save data to preference*/
            AppUtils.savePreference(
                act,
                AppConstants.KEY_ACTIVITY_ID,
                mList[i].activityId
            )

            AppUtils.savePreference(
                mActivity,
                AppConstants.PREF_ACTIVITY_TYPE,
                activities[i].activityType
            )

            // This entry point sends L1 = t4 and N1 = true, unlike the other capture launches
            // below, which send L1 = s4.
            val intent = Intent(mActivity, CaptureMainActivity::class.java)
            intent.putExtra(AppConstants.K1, false)
            intent.putExtra(AppConstants.L1, AppConstants.t4)
            intent.putExtra(AppConstants.b4, AppConstants.l5)
            intent.putExtra(AppConstants.N1, true)
            intent.putExtra(AppConstants.f4, true)
            AppUtils.startActivityWithSlide(mActivity, intent)
        }
    }

    /**
     * Ignores both the network state and sequenceActive. The chosen activity is saved first, and
     * then the downloaded modules decide whether anything opens.
     */
    fun onActivityItemClick(i: Int) {
        val activity = activities[i]
        /*save data to preference*/
        AppUtils.savePreference(
            mActivity,
            AppConstants.KEY_ACTIVITY_ID,
            activities[i].activityId
        )

        AppUtils.savePreference(
            mActivity,
            AppConstants.PREF_ACTIVITY_TYPE,
            activities[i].activityType
        )

        // Reads back the id saved just above. The stored activityId must come back as an Int, or
        // the cast throws ClassCastException.
        selectedActivityId =
            AppUtils.getPreference(
                mActivity,
                AppConstants.KEY_ACTIVITY_ID,
                0
            ) as Int
        val modulesDownloaded: ArrayList<*>? =
            ContactStore.getModules(selectedActivityId)
        // A null or empty module list counts as not downloaded and ends in the msg_no_modules
        // message.
        if (modulesDownloaded != null && modulesDownloaded.isNotEmpty()) {

            // A questionnaire comes first. For example, questionnaireId 3 with isTellUsSubmitted
            // false opens StartTellUsActivity, while 0 or an already submitted form goes straight
            // to capture.
            if (activity.questionnaireId > 0 && !activity.isTellUsSubmitted) {
                val intent = Intent(mActivity, StartTellUsActivity::class.java)
                AppUtils.startActivityWithSlide(mActivity, intent)
            } else {
                val intent = Intent(mActivity, CaptureMainActivity::class.java)
                intent.putExtra(AppConstants.K1, false)
                intent.putExtra(AppConstants.L1, AppConstants.s4)
                intent.putExtra(AppConstants.b4, AppConstants.l5)
                intent.putExtra(AppConstants.f4, true)
                AppUtils.startActivityWithSlide(mActivity, intent)
            }

        } else {
            // m0 is cleared before the message whenever the selected activity has no modules.
            AppUtils.savePreference(mActivity, AppConstants.m0, false)
            val title = resources.getString(R.string.app_name)
            val msg = resources.getString(R.string.msg_no_modules)
            AppUtils.showMessageOnUi(AppConstants.TYPE_HIDE_CANCEL, mActivity, null, title, msg, false)
        }
    }

    /**
     * Works from the stored KEY_ACTIVITY_ID (default 0) instead of a list position. When
     * FormQuestionLoader finds no activity for that id, capture opens.
     */
    fun openTellUsOrCapture() {
        val activityId =
            AppUtils.getPreference(
                mActivity,
                AppConstants.KEY_ACTIVITY_ID,
                0
            ) as Int
        val activity = FormQuestionLoader.getActivityById(activityId)
        if (activity != null && activity.questionnaireId > 0 && !activity.isTellUsSubmitted) {
            val intent = Intent(mActivity, StartTellUsActivity::class.java)
            AppUtils.startActivityWithSlide(mActivity, intent)
        } else {
            // This capture launch sets no f4 extra, unlike the one in onActivityItemClick.
            val intent = Intent(mActivity, CaptureMainActivity::class.java)
            intent.putExtra(AppConstants.K1, false)
            intent.putExtra(AppConstants.L1, AppConstants.s4)
            intent.putExtra(AppConstants.b4, AppConstants.l5)
            AppUtils.startActivityWithSlide(mActivity, intent)
        }
    }

    /**
     * The state reflects connectivity only at the moment of the call. It is refreshed on resume,
     * on refresh and on each toolbar tap, not on network changes.
     */
    fun updateSequenceVisibility() {
        if (!AppUtils.isNetworkAvailable(mActivity)) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {

        // Notifications need the network. Offline, a message shows and the screen is not opened.
        if (view === binding.editImage) {

            updateSequenceVisibility()
            if (!AppUtils.isNetworkAvailable(mActivity)) {
                val msg = resources.getString(R.string.msg_notification_offline)
                AppUtils.showMessageOnUi(AppConstants.TYPE_HIDE_CANCEL, mActivity, null, "", msg, false)
                return
            }
            AppUtils.startActivityClass(mActivity, NotificationListActivity::class.java)
        } else if (view === binding.logoImage) {
            updateSequenceVisibility()
            AppUtils.startActivityClass(mActivity, SettingActivity::class.java)
        } else if (view === binding.closeImage) {
            updateSequenceVisibility()
            if (!AppUtils.isNetworkAvailable(mActivity)) {
                val msg = resources.getString(R.string.msg_sequence_offline)
                AppUtils.showMessageOnUi(AppConstants.TYPE_HIDE_CANCEL, mActivity, null, "", msg, false)
                return
            }
            // Entering the mode changes nothing on the server. Drags made while it is on are sent
            // only when the mode is switched off.
            if (!sequenceActive) {
                binding.closeImage.setImageResource(R.drawable.ic_order_done)
                sequenceActive = true
                val msg = getString(R.string.activity_sequece_activated)
                AppUtils.showShortToast(mActivity, msg)
            } else {
                binding.closeImage.setImageResource(R.drawable.arrangeicnwht)
                sequenceActive = false
                // This repeats the check from above, so the else branch runs only if the
                // connection drops between the two checks.
                if (AppUtils.isNetworkAvailable(mActivity)) {

                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    // The dialog shown here is not dismissed in this class.
                    LoadingDialogManager.instance?.show(mActivity)
                    val requestModel = SetActivitySequenceRequestModel()
                    requestModel.appUserId = (AppUtils.getUserId())

                    // The JSON follows the current list order with 1-based positions. For example,
                    // ids [12, 7] become
                    // [{"ActivityId":12,"SequenceId":1},{"ActivityId":7,"SequenceId":2}].
                    val jsonArray = JsonArray()
                    if (activities.isNotEmpty()) {
                        val size = activities.size
                        var index = 0
                        while (index < size) {
                            // A row that throws is skipped, but the index still advances, so later
                            // rows keep their position-based SequenceId.
                            try {
                                val activityId = activities[index].activityId
                                val model = JsonObject()
                                model.addProperty("ActivityId", activityId)
                                model.addProperty("SequenceId", index + 1)
                                jsonArray.add(model)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            ++index
                        }
                    }

                    requestModel.activitySequence = jsonArray
                    // With no viewModel, no request is sent.
                    if (viewModel != null) {

                        val responseData = viewModel?.setActivitySequence(requestModel)
                        // ResultObserver receives code 0 and the same array that was sent.
                        responseData?.observe(this,
                            ResultObserver(0, this, jsonArray)
                        )
                    }
                } else {
                    val title = resources.getString(R.string.app_name)
                    val msg = resources.getString(R.string.msg_internet_unavailable_msg)
                    AppUtils.showMessageOnUi(
                        AppConstants.TYPE_HIDE_CANCEL,
                        mActivity,
                        null,
                        title,
                        msg,
                        false
                    )
                }
            }
            // Rebinds every row after either toggle direction, but not after the offline early
            // return.
            adapter?.notifyDataSetChanged()
        } else if (view === binding.backImage) {
            // The analytics page needs the network. Offline, only the message shows.
            if (!AppUtils.isNetworkAvailable(mActivity)) {
                val title = resources.getString(R.string.app_name)
                val msg = resources.getString(R.string.msg_internet_unavailable_msg)
                AppUtils.showMessageOnUi(AppConstants.TYPE_HIDE_CANCEL, mActivity, null, title, msg, false)
                return
            }

            val intent = Intent(mActivity, AnalyticsDetailActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_PAGE_NAME, AppConstants.REPORT_ACTIVITY_BAROMETER)
            intent.putExtra(AppConstants.g4, false)
            intent.putExtra(AppConstants.h4, true)
            AppUtils.startActivityWithSlide(mActivity, intent)
        }
    }

    /**
     * Writes the count into the R.id.ic_badge layer of the view's LayerDrawable. The text "0"
     * hides the badge, and any other value, such as "5", shows it.
     */
    fun updateBadge(badgeCount: Int, view: AppCompatImageView) {

        val badge: CountBadgeDrawable
        val unwrappedDrawable = view.drawable
        // Throws ClassCastException when the image is not a LayerDrawable. refreshBadge catches
        // and prints that exception.
        val wrappedDrawable = unwrappedDrawable as LayerDrawable
        val reuse = wrappedDrawable.findDrawableByLayerId(R.id.ic_badge)
        // An existing CountBadgeDrawable layer is reused. A new one replaces any other drawable in
        // that layer.
        if (
            reuse != null && reuse is CountBadgeDrawable
        ) {
            badge = reuse
        } else {
            badge = CountBadgeDrawable(mActivity)
        }
        val strCount = badgeCount.toString()
        badge.count = strCount
        // The text comes from an Int, so only the value 0 hides the badge. Negative counts are
        // drawn as they are.
        badge.visible = !strCount.equals("0", ignoreCase = true)
        badge.invalidateSelf()
        // mutate() keeps the layer change from spreading to other drawables that share the same
        // constant state.
        wrappedDrawable.mutate()
        wrappedDrawable.setDrawableByLayerId(R.id.ic_badge, badge)
        view.invalidate()
    }

    /**
     * The parameter is used as a position in activities. Taps are ignored during reorder mode, so
     * dragging rows never opens a screen.
     */
    fun onActivityClick(activityId: Int) {
        if (sequenceActive) {
            return
        }

        // The id and type are saved before the network check, so an offline tap that ends in a
        // message still changes the stored selection.
        AppUtils.savePreference(
            mActivity,
            AppConstants.KEY_ACTIVITY_ID,
            activities[activityId].activityId
        )

        AppUtils.savePreference(
            mActivity,
            AppConstants.PREF_ACTIVITY_TYPE,
            activities[activityId].activityType
        )

        val isNetworkConnected = AppUtils.isNetworkAvailable(mActivity)
        // Offline, the activity can open only if Establishment rows for it are already stored
        // locally.
        if (!isNetworkConnected) {
            var actID = activities[activityId].activityId
            val qry = "Select * from Establishment where ActivityId=" + actID
            val datacursor = TalvaTecApp.database?.rawQuery(qry, null)
            var establishmentCount = 0
            try {
                // moveToFirst returns false on an empty result, so the count stays 0. A
                // SQLiteException also leaves 0, and the cursor is closed either way.
                if (datacursor != null && datacursor.moveToFirst()) {
                    establishmentCount = datacursor.count
                }
            } catch (exe: SQLiteException) {
                exe.printStackTrace()
            } finally {
                datacursor?.close()
            }

            if (establishmentCount > 0) {
                // Uses the id just stored in preferences instead of actID, so both refer to the
                // same saved selection.
                val selectednewactvtyId = AppUtils.getPreference(
                    mActivity,
                    AppConstants.KEY_ACTIVITY_ID,
                    0
                ) as Int
                val tellusModel = FormQuestionLoader.getActivityById(selectednewactvtyId)

                // The same rule as onActivityItemClick: an unsubmitted questionnaire opens
                // StartTellUsActivity, and anything else, including no model, opens capture.
                if (tellusModel != null && tellusModel.questionnaireId > 0 && !tellusModel.isTellUsSubmitted) {
                    val intent = Intent(mActivity, StartTellUsActivity::class.java)
                    AppUtils.startActivityWithSlide(mActivity, intent)
                }else{
                    val intent = Intent(mActivity, CaptureMainActivity::class.java)
                    intent.putExtra(AppConstants.K1, false)
                    intent.putExtra(AppConstants.L1, AppConstants.s4)
                    intent.putExtra(AppConstants.b4, AppConstants.l5)
                    AppUtils.startActivityWithSlide(mActivity, intent)
                }
            } else {
                val title = mActivity.resources.getString(R.string.app_name)
                val msg =
                    mActivity.resources.getString(R.string.msg_notopenhomescreen2)
                AppUtils.showMessageOnUi(AppConstants.TYPE_HIDE_CANCEL, mActivity, null, title, msg, false)
            }
        } else {
            AppUtils.logScreenView(
                mActivity,
                "Activity Selection Click",
                "Unresolved Click",
                activities[activityId].activityName
            )

            // Loads the saved id into selectedActivityId, which submitContactForm later sends.
            selectedActivityId =
                AppUtils.getPreference(
                    mActivity,
                    AppConstants.KEY_ACTIVITY_ID,
                    0
                ) as Int


            val modulesDownloaded: ArrayList<*>? = ContactStore.getModules(selectedActivityId)
            if (modulesDownloaded != null && modulesDownloaded.isNotEmpty()) {
                // This repeats the check from above, so the else branch runs only if the
                // connection drops between the two checks.
                if (AppUtils.isNetworkAvailable(mActivity)) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.show(mActivity)
                    // The paging flag, density bucket and last update date for this activity are
                    // all sent with the establishment request.
                    val pagingStatus =
                        ActivityStore.isEstablishmentPaging(selectedActivityId)
                    val deviceDensity = AppUtils.getDensityBucket(mActivity)
                    val lastUpdateDate = ActivityStore.getActionLastUpdateDate(
                        selectedActivityId
                    )
                    // With no stored update date (null or empty), DEFAULT_LAST_UPDATED_DATE is sent instead.
                    val savedDate =
                        if (lastUpdateDate == null || lastUpdateDate.isEmpty()) AppConstants.DEFAULT_LAST_UPDATED_DATE else lastUpdateDate
                    // This branch opens no screen itself. The response goes to MainModelObserver
                    // with code 0.
                    viewModel?.fetchEstablishment(
                        AppUtils.getUserId(),
                        selectedActivityId,
                        deviceDensity,
                        savedDate,
                        pagingStatus,
                        AppUtils.getUserType()
                    )?.observe(
                        this,
                        MainModelObserver(this, 0)
                    )
                } else {
                    /*save data to preference*/
                    AppUtils.savePreference(mActivity, AppConstants.m0, false)

                    val qry = "Select * from Establishment where ActivityId=" + selectedActivityId
                    val datacursor = TalvaTecApp.database?.rawQuery(qry, null)
                    var establishmentCount = 0
                    try {
                        if (datacursor != null && datacursor.moveToFirst()) {
                            establishmentCount = datacursor.count
                        }
                    } catch (exe: SQLiteException) {
                        exe.printStackTrace()
                    } finally {
                        datacursor?.close()
                    }
                    // With one or more local rows, nothing more happens here. Only a count of zero
                    // shows msg_notopenhomescreen2.
                    if (establishmentCount <= 0) {
                        val title = resources.getString(R.string.app_name)
                        val msg =
                            resources.getString(R.string.msg_notopenhomescreen2)
                        AppUtils.showMessageOnUi(
                            AppConstants.TYPE_HIDE_CANCEL,
                            mActivity,
                            null,
                            title,
                            msg,
                            false
                        )
                    }
                }
            } else {
                // The same outcome as in onActivityItemClick when the activity has no downloaded
                // modules.
                AppUtils.savePreference(mActivity, AppConstants.m0, false)
                val title = resources.getString(R.string.app_name)
                val msg = resources.getString(R.string.msg_no_modules)
                AppUtils.showMessageOnUi(AppConstants.TYPE_HIDE_CANCEL, mActivity, null, title, msg, false)
            }
        }
    }

    /**
     * While refreshPending is true, the badge is forced to 0 and so hidden. Any exception from
     * updateBadge is printed and the badge stays as it was.
     */
    fun refreshBadge() {
        try {
            val view = binding.editImage

            if (refreshPending) {
                badgeCount = 0
            }
            updateBadge(
                badgeCount = badgeCount,
                view = view,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // fetches activity updates from the server
    fun fetchActivities(isProgress: Boolean) {
        // requireActivity() throws IllegalStateException if the fragment is not attached when this
        // runs.
        if (AppUtils.isNetworkAvailable(requireActivity())) {
            // The blocking dialog shows only for the onResume path. onRefresh relies on the swipe
            // spinner instead.
            if (isProgress) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.show(
                    mActivity,
                )
            }
            val requestModel = GetActivitiesUpdateRequestModel()
            requestModel.appUserId = (AppUtils.getUserId())
            requestModel.groupId =  AppUtils.getGroupId()
            // Sends "true" or "false", telling the server whether the badge count was reset.
            requestModel.resetBadge =  refreshPending.toString()
            requestModel.resolution = AppUtils.getDensityBucket(mActivity)
            requestModel.appVersionCommon = "Android - 1.30.58"

            // Only whether the Header table has any rows matters below. The collected display
            // names are not read again in this method.
            val cursor =
                TalvaTecApp.database?.rawQuery("Select * from Header", null)
            val headerList = ArrayList<HeaderModel>()
            try {
                // An empty table or a SQLiteException leaves headerList empty, which forces the
                // default date below.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val headerModel = HeaderModel()
                        headerModel.headerDisplayName =
                            cursor.getString(cursor.getColumnIndexOrThrow("HeaderDisplayName"))
                        headerList.add(headerModel)
                    } while (cursor.moveToNext())
                }
            } catch (exception: SQLiteException) {
                exception.printStackTrace()
            } finally {
                cursor?.close()
            }

            // With no local Header rows, the stored g3 date is ignored and DEFAULT_LAST_UPDATED_DATE is sent instead,
            // whatever was saved before.
            if (headerList.isEmpty()) {
                requestModel.lastUpdateDate = (AppConstants.DEFAULT_LAST_UPDATED_DATE)
            } else {
                requestModel.lastUpdateDate =
                    AppUtils.getPreference(
                        mActivity,
                        AppConstants.g3,
                        AppConstants.DEFAULT_LAST_UPDATED_DATE
                    ) as String
            }

            //add theme id in request param
            val userModel = DatabaseQueries.getUserInfo(AppUtils.getUserId())
            if (userModel.themeId != 0) {
                requestModel.themeId = userModel.themeId
            } else {
                requestModel.themeId = 0
            }

            //addon of algo last run date.
            val algoLastRunDate =
                AppUtils.getPreference(
                    mActivity,
                    AppConstants.m3,
                    0
                ) as Int

            if (viewModel != null) {

                // The request values are passed as separate arguments, with algoLastRunDate added
                // between lastUpdateDate and resetBadge.
                val responseData = viewModel?.webCallGetActivitiesUpdate(
                    requestModel.appUserId,
                    requestModel.groupId,
                    requestModel.lastUpdateDate,
                    algoLastRunDate,
                    requestModel.resetBadge,
                    requestModel.appVersionCommon
                )
                // HomeScreenObserver receives code 0 here. logout uses the same observer class
                // with code 1.
                responseData?.observe(
                    this,
                    HomeScreenObserver(this, 0)
                )
            }
        } else {
            // Offline, no request is made and the pull-to-refresh spinner is switched off.
            val mSwipeRefreshLayout =
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Requests the contact form questions for selectedActivityId, which is the id saved by the
     * last click that read it back. Offline, it only closes the shared loading dialog.
     */
    fun submitContactForm() {
        if (AppUtils.isNetworkAvailable(mActivity)) {
            val requestModel = CaptureContactTellUsFormRequestModel()
            requestModel.appUserId = AppUtils.getUserId()
            requestModel.activityId = (selectedActivityId)
            requestModel.groupId = (AppUtils.getGroupId())
            requestModel.contactFormId = AppUtils.getContactFormId()
            // Each activity keeps its own questions date, so only questions newer than that date
            // for this activity are asked for.
            requestModel.lastUpdateDate =
                (ActivityStore.getQuestionsLastUpdatedDate(requestModel.activityId))

            if (viewModel != null) {

                val responseData = viewModel?.fetchCaptureContactQuestions(
                    requestModel.appUserId,
                    requestModel.activityId,
                    requestModel.groupId,
                    requestModel.lastUpdateDate,
                    requestModel.contactFormId
                )
                // ResultObserver receives code 1 and the request model. The sequence save uses
                // code 0.
                responseData?.observe(
                    this,
                    ResultObserver(1, this, requestModel)
                )
            }
        } else {
            // The manager is created if needed, so this dismiss call always has an instance to
            // call.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismiss(mActivity)
        }
    }

    fun logout() {
        // Asking ViewModelProvider(this) again returns the same fragment-scoped instance that is
        // stored in the viewModel field.
        val viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        val logoutModel = ModelRequestLogout()
        logoutModel.appUserId = AppUtils.getUserId()
        logoutModel.imeId = AppUtils.getAndroidId(mActivity)
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance!!.show(mActivity)

        // Unlike the other requests, this one is observed with viewLifecycleOwner, so it stops
        // delivering once the fragment's view is destroyed.
        viewModel.logout(logoutModel).observe(
            viewLifecycleOwner,
            HomeScreenObserver(this, 1)
        )
    }

    /**
     * Sends only when online, IS_LOGGED_IN is true and a non-empty token is stored. Any unmet condition
     * makes this a no-op, and HOME_STATUS_UPDATED stays unset for the next resume.
     */
    fun sendUserToken() {
        if (AppUtils.isNetworkAvailable(mActivity)) {
            val sendToken = AppUtils.getPreference(
                mActivity,
                AppConstants.IS_LOGGED_IN,
                false
            ) as Boolean
            if (sendToken) {
                val refreshToken = AppUtils.getStringPreference(
                    mActivity,
                    AppConstants.PREF_TOKEN_ID
                ) as String
                if (!TextUtils.isEmpty(refreshToken)) {
                    val imeiId = AppUtils.getAndroidId(mActivity)
                    val requestModel = UserTokenDetailRequestModel()
                    requestModel.appUserId = (AppUtils.getUserId())
                    requestModel.IMEID = imeiId
                    requestModel.tokenId = refreshToken
                    requestModel.deviceType = AppConstants.DEVICE_TYPE
                    requestModel.currentAppVersion = "191"
                    // With no loginViewModel nothing is sent. The response goes to
                    // ResponseObserver2 with code 0.
                    if (loginViewModel != null) {

                        val responseData =
                            loginViewModel?.setUserTokenDetails(requestModel)
                        responseData?.observe(
                            this,
                            ResponseObserver2(
                                0,
                                this
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads every link inside the same WebView. Returning true tells the WebView that the
     * navigation has already been handled.
     */
    inner class WebUrlClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            view?.loadUrl(request?.url.toString())
            return true
        }
    }

    /**
     * Update button of the forced-update prompt (StoreRedirectListener): opens this app's store
     * listing, falling back to the store web page when no store app can take the link.
     */
    fun handleRating() {
        val packageName = mActivity.packageName
        // Only ActivityNotFoundException is caught. If no app can open the web URL either, the
        // second startActivity throws to the caller.
        try {
            mActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.PLAY_STORE_APP_URL + packageName)))
        } catch (e: ActivityNotFoundException) {
            mActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.PLAY_STORE_WEB_URL + packageName)))
        }
    }
}
