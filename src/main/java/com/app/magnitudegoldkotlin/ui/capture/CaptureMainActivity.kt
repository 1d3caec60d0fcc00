/*
 * Hosts the capture flow behind a bottom navigation bar with capture, draft, feedback and
 * pending-to-respond tabs, and swaps one child fragment at a time into the dashboard container.
 * onCreate takes the activity id from the intent or from saved preferences, then picks the first
 * screen. It does this either through selectTab, whose change to the bar's selected item runs the
 * navigation listener and so showTabFragment, or by placing a CaptureFragment directly.
 * showTabFragment shares currentFragment, isPendingMode, isCopy, isEdit and pendingArgs with the
 * rest of the class, and ends by replacing the container with currentFragment unless a branch
 * returned early. Back presses go first to the shown fragment, and draft badge counts come from a
 * raw query on the local OfflineCapture table.
 */
package com.app.magnitudegoldkotlin.ui.capture

import android.content.Intent
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.FormQuestionLoader
import androidx.fragment.app.FragmentTransaction
import analytics.Analytics
import app.feedbackdetail.observer.BaseActivity
import app.questions.SafeClickListener
import app.capture.CaptureFragment
import app.capture.LayoutListener
import app.data.ContactStore
import app.databinding.BottomNavExpandableBinding
import app.draft.DraftFragment
import app.util.AppConstants
import app.util.AppUtils
import app.util.BaseBindingFragment
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.app.magnitudegoldkotlin.ui.tellus.StartTellUsActivity
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talvatec.mia.R

class CaptureMainActivity : BaseActivity<BottomNavExpandableBinding>() {
    /**
     * currentFragment instance of the child fragment shown in the container.
     */
    var currentFragment: BaseBindingFragment<*>? = null
    /**
     * Holds the latest transaction; a new one is begun before each commit because a committed
     * FragmentTransaction cannot be committed again.
     */
    private var fragmentTransaction: FragmentTransaction? = null
    /**
     * Scopes the draft query, module lookups and the tell-us check; stays ZERO_VALUE when neither
     * the intent nor the preference supplies an id.
     */
    private var activityId: Int = ZERO_VALUE
    private var isFirstLoad = true
    /**
     * True while the shown FeedbackFragment was opened from the pending tab, so the feedback and
     * pending tabs can tell their two uses of FeedbackFragment apart and rebuild it when switching
     * between them.
     */
    var isPendingMode: Boolean = false
    private var isSilentSelection = false
    /**
     * Read from the intent in onCreate and cleared after the first feedback fragment is built, so
     * only that fragment receives the copy flag.
     */
    private var isCopy = false
    /**
     * Read from the intent in onCreate; only the first feedback build after launch gets the
     * tell-us report type and the edit flag, after which it resets to false.
     */
    private var isEdit = false
    private lateinit var draftMenuItem: MenuItem
    private lateinit var PendingToRespondMenuItem: MenuItem
    /**
     * Both badges are created at the end of onCreate, so calling updateDraftBadge before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var draftBadge: BadgeDrawable
    lateinit var pendingBadge: BadgeDrawable
    /**
     * One-shot argument for the next CaptureFragment built by showTabFragment; it is emptied once
     * used and kept while the capture tab is merely reselected.
     */
    var pendingArgs: String = ""

    /**
     * navigationListener tab click listener
     */
    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        showTabFragment(item.itemId)
        // Returning true lets the navigation view mark the tapped item as selected; an item that
        // showTabFragment left unchecked is not selected.
        item.isChecked
    }

    /**
     * backPressedCallback interface for manage android back press operation.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // Checked in order: a non-edit capture screen in multi-capture mode refreshes, a draft
        // list in select mode leaves select mode, and only otherwise does the activity finish.
        override fun handleOnBackPressed() {
            // Saved on every back press, whichever branch below runs.
            AppUtils.savePreference(this@CaptureMainActivity, AppConstants.PREF_GOT_IT, true)
            if (AppConstants.IS_MULTI_CAPTURE && currentFragment is CaptureFragment && !(currentFragment as CaptureFragment).isEdit) {
                (currentFragment as CaptureFragment).refreshSeenClient()
            } else if (currentFragment is DraftFragment && (currentFragment as DraftFragment).selectMode) {
                (currentFragment as DraftFragment).selectMode = false
                (currentFragment as DraftFragment).toggleSelectionMode() // Toggle selection mode
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_capture_main)
        (onBackPressedDispatcher).addCallback(this, backPressedCallback)
        // Used only by the branch below that places a CaptureFragment when no tab index is given.
        fragmentTransaction = supportFragmentManager.beginTransaction()
        binding.bottomNav.setOnNavigationItemSelectedListener(navigationListener)
        binding.homeImage.setOnClickListener(SafeClickListener {
                onBackPressed()
        })
        // An id from the intent is also saved, so a later launch without the extra reuses the last
        // id.
        if (intent.hasExtra(AppConstants.KEY_ACTIVITY_ID)) {
            activityId = intent.getIntExtra(AppConstants.KEY_ACTIVITY_ID, 0)
            AppUtils.savePreference(this, AppConstants.KEY_ACTIVITY_ID, activityId)
        } else {
            activityId = AppUtils.getPreference(this, AppConstants.KEY_ACTIVITY_ID, ZERO_VALUE) as Int
        }
        isCopy = intent.getBooleanExtra(AppConstants.KEY_IS_COPY, false)
        isEdit = intent.getBooleanExtra(AppConstants.KEY_IS_EDIT, false)
        // selectTab changes the bar's selected item, which runs the listener and showTabFragment;
        // an index matching none of its checks places no fragment.
        if (intent.hasExtra(AppConstants.KEY_TAB_INDEX)) {
            selectTab(intent.getIntExtra(AppConstants.KEY_TAB_INDEX, 0), false)
        } else {
            currentFragment = CaptureFragment()
            fragmentTransaction?.replace(R.id.dashboard_container, currentFragment!!)
            fragmentTransaction?.commit()
        }

        updateNavigationItems()
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(ZERO_VALUE, this))


        // Assumes the pending tab sits at menu position 3 and the draft tab at position 4.
        PendingToRespondMenuItem = binding.bottomNav.menu.getItem(3)
        pendingBadge = binding.bottomNav.getOrCreateBadge(PendingToRespondMenuItem.itemId)

        draftMenuItem = binding.bottomNav.menu.getItem(4)
        draftBadge = binding.bottomNav.getOrCreateBadge(draftMenuItem.itemId)

    }

    /**
     * Counts draft rows for the current user and activity and shows that number on the draft
     * badge, for example 3 rows gives a visible badge reading 3. It does nothing while a
     * FeedbackFragment is shown, which leaves the badge as it was. A null database, an empty
     * result or an SQLiteException all yield 0, which hides the badge.
     */
    fun updateDraftBadge() {
        if (currentFragment !is FeedbackFragment) {
            val sql = "Select * from OfflineCapture where isDraft=${AppConstants.DRAFT_FLAG} and UserId=${AppUtils.getUserId()} and ActivityId=$activityId"
            val cursor = TalvaTecApp.database?.rawQuery(sql, null)
            var rows = 0
            try {
                cursor?.let {
                    // moveToFirst returns false on an empty result; count is the total number of
                    // rows, not the cursor position.
                    rows = if (it.moveToFirst()) {
                        it.count
                    } else {
                        0
                    }
                }
            } catch (e: SQLiteException) {
                rows = 0
                e.printStackTrace()
            } finally {
                // Runs on both success and failure, so the cursor is closed either way.
                cursor?.close()
            }
            if (rows > 0) {
                draftBadge.number = rows
                draftBadge.isVisible = true
            } else {
                draftBadge.isVisible = false
            }

        }
    }

    /**
     * Precondition: call only while a DraftFragment is shown, since the cast throws
     * ClassCastException otherwise. It hides the home button during select mode and shows it again
     * outside select mode.
     */
    fun updateDraftVisibility() {
        if ((currentFragment as DraftFragment).selectMode) {
            binding.homeImage.visibility = View.GONE
        } else {
            binding.homeImage.visibility = View.VISIBLE
        }
    }

    /**
     * showTabFragment method to switch the tab fragments.
     */
    fun showTabFragment(itemId: Int) {
        when (itemId) {
            R.id.navigation_capture -> {
                isPendingMode = false
                // Reselecting capture keeps the same instance, and pendingArgs stays stored for a
                // later capture build.
                if (currentFragment !is CaptureFragment) {
                    // Example: pendingArgs "x" builds a CaptureFragment whose arguments hold
                    // KEY_PENDING_ARGS = "x"; the field is then emptied, so the next new capture
                    // fragment gets no arguments.
                    currentFragment = if (pendingArgs.isNotEmpty()) {
                        // Pass pendingArgs to CaptureFragment
                        val bundle = Bundle().apply {
                            putString(AppConstants.KEY_PENDING_ARGS, pendingArgs)
                        }
                        CaptureFragment().apply { arguments = bundle }
                    } else {
                        CaptureFragment()
                    }
                    pendingArgs = ""
                }
            }

            R.id.navigation_draft -> {
                isPendingMode = false
                if (currentFragment !is DraftFragment) {
                    currentFragment = DraftFragment()
                }
            }

            R.id.navigation_feedback -> {
                // The empty branch keeps the existing instance when normal feedback is reselected;
                // coming from pending mode or another tab builds a fresh fragment.
                if (currentFragment is FeedbackFragment && !isPendingMode) {
                } else {
                    isPendingMode = false
                    currentFragment = FeedbackFragment()
                    var bundle = Bundle()
                    // Always false here, because isPendingMode was reset on the line above.
                    bundle.putBoolean(AppConstants.KEY_IS_PENDING, isPendingMode)
                    bundle.putBoolean(AppConstants.KEY_IS_COPY, isCopy)
                    if (isEdit) {
                        bundle.putString(AppConstants.KEY_REPORT_TYPE, AppConstants.REPORT_TYPE_TELL_US)
                        bundle.putBoolean(AppConstants.KEY_IS_EDIT, isEdit)
                        isEdit = false
                    } else {
                        bundle.putString(AppConstants.KEY_REPORT_TYPE, AppConstants.REPORT_TYPE_DEFAULT)
                    }
                    currentFragment?.arguments = bundle
                    isCopy = false
                }
            }

            R.id.navigation_pending_to_respond -> {
                // When offline, an alert is shown and the method returns before the replace, so
                // the shown fragment and the bar stay unchanged.
                if (!AppUtils.isNetworkAvailable(this)) {
                    val title = resources.getString(R.string.app_name)
                    val message = resources.getString(R.string.msg_internet_unavailable_msg)
                    AppUtils.showMessageOnUi(AppConstants.DIALOG_ALERT, this, null, title, message, false)
                    return
                }
                // Reselecting pending while pending feedback is shown keeps the existing instance.
                if (currentFragment is FeedbackFragment && isPendingMode) {
                } else {
                    isPendingMode = true
                    val activityWithDraftCount = FormQuestionLoader.getActivityWithDraftCount(activityId)
                    // An activity with a questionnaire id above 0 whose tell-us is not yet
                    // submitted opens StartTellUsActivity and closes this screen instead of
                    // switching tab.
                    if ((activityWithDraftCount != null) && (activityWithDraftCount.questionnaireId > 0) && !activityWithDraftCount.isTellUsSubmitted) {
                        AppUtils.startActivityWithSlide(this, Intent(this, StartTellUsActivity::class.java))
                        finish()
                        return
                    } else {
                        if (!AppUtils.isNetworkAvailable(this)) {
                            val title = resources.getString(R.string.app_name)
                            val message = resources.getString(R.string.msg_notopenmobi)
                            AppUtils.showMessageOnUi(AppConstants.DIALOG_ALERT, this, null, title, message, false)
                            return
                        }
                        // Null when no activity record was found, which then counts as having no
                        // modules and leads to the no-modules alert.
                        val modules = activityWithDraftCount?.let { ContactStore.getModulesByActivity(it.activityId) }
                        if (!modules.isNullOrEmpty()) {
                            currentFragment = FeedbackFragment()
                            var bundle = Bundle()
                            bundle.putBoolean(AppConstants.KEY_IS_PENDING, isPendingMode)
                            bundle.putString(AppConstants.KEY_REPORT_TYPE, AppConstants.REPORT_TYPE_DEFAULT)
                            currentFragment?.arguments = bundle
                        } else {
                            val title = resources.getString(R.string.app_name)
                            val message = resources.getString(R.string.msg_no_modules)
                            AppUtils.showMessageOnUi(AppConstants.DIALOG_ALERT, this, null, title, message, false)
                        }
                    }
                }
            }

            else -> {}
        }
        // With no fragment to show, neither the bar nor the container is touched.
        val fragment = currentFragment ?: return
        binding.bottomNav.menu.findItem(itemId)?.isChecked = true
        fragmentTransaction = supportFragmentManager.beginTransaction()
        // Also reached when a branch kept the current instance, so reselecting a tab replaces the
        // container with that same fragment.
        fragmentTransaction?.replace(R.id.dashboard_container, fragment)
        fragmentTransaction?.commit()
    }

    /**
     * Maps 0 to capture, then TAB_FEEDBACK, TAB_PENDING and TAB_DRAFT to their items; setting
     * selectedItemId runs the navigation listener, so the fragment switch happens through
     * showTabFragment.
     */
    fun selectTab(tab: Int, isSilent: Boolean) {
        val list = AppConstants.OUT_DATA_LIST
        if (tab == 0) {
            isSilentSelection = isSilent
            binding.bottomNav.selectedItemId = R.id.navigation_capture
        } else if (tab == AppConstants.TAB_FEEDBACK) {
            isSilentSelection = isSilent
            binding.bottomNav.selectedItemId = R.id.navigation_feedback
        } else if (tab == AppConstants.TAB_PENDING) {
            isSilentSelection = isSilent
            binding.bottomNav.selectedItemId = R.id.navigation_pending_to_respond
        } else if (tab == AppConstants.TAB_DRAFT) {
            isSilentSelection = isSilent
            binding.bottomNav.selectedItemId = R.id.navigation_draft
        }
    }

    /**
     * A read-only activity disables capture, draft and pending but leaves feedback as it was.
     * Otherwise each tab follows its module's deleted flag, and draft is disabled only when both
     * capture and feedback are deleted. Disabled icons are then dimmed to alpha 100 of 255.
     * Example: capture deleted and feedback present gives a dimmed, disabled capture tab and an
     * enabled draft tab at alpha 255.
     */
    fun updateNavigationItems() {
        val mPendingMessage = Analytics.translate(this, AppConstants.TabStatus.Pending.value)
        // An empty translation keeps the title set by the menu resource.
        if (mPendingMessage.isNotEmpty()) {
            binding.bottomNav.menu.findItem(R.id.navigation_pending_to_respond).title = mPendingMessage
        }
        val model = FormQuestionLoader.getActivityById(activityId)
        // A null model, for an unknown activity, falls through to the module-based branch.
        if (model?.activityType == AppConstants.ACTIVITY_TYPE_READ_ONLY) {
            binding.bottomNav.menu.findItem(R.id.navigation_capture).isEnabled = false
            binding.bottomNav.menu.findItem(R.id.navigation_draft).isEnabled = false
            binding.bottomNav.menu.findItem(R.id.navigation_pending_to_respond).isEnabled = false
        } else {
            val captureModule = ContactStore.getModule(AppConstants.MODULE_CAPTURE, activityId)
            binding.bottomNav.menu.findItem(R.id.navigation_capture).isEnabled = !captureModule.isDeleted

            val feedbackModule = ContactStore.getModule(AppConstants.MODULE_FEEDBACK, activityId)
            binding.bottomNav.menu.findItem(R.id.navigation_feedback).isEnabled = !feedbackModule.isDeleted
            binding.bottomNav.menu.findItem(R.id.navigation_draft).isEnabled = !(captureModule.isDeleted && feedbackModule.isDeleted)

            val droplabel = ContactStore.getModule(AppConstants.MODULE_DRAFT, activityId)
        }
        // Reads the enabled state back from the menu, so the dimming covers both branches above.
        if (!binding.bottomNav.menu.findItem(R.id.navigation_capture).isEnabled) {
            binding.bottomNav.menu.findItem(R.id.navigation_capture).icon?.alpha = 100
        } else {
            binding.bottomNav.menu.findItem(R.id.navigation_capture).icon?.alpha = 255
        }
        if (!binding.bottomNav.menu.findItem(R.id.navigation_draft).isEnabled) {
            binding.bottomNav.menu.findItem(R.id.navigation_draft).icon?.alpha = 100
        } else {
            binding.bottomNav.menu.findItem(R.id.navigation_draft).icon?.alpha = 255
        }
        if (!binding.bottomNav.menu.findItem(R.id.navigation_feedback).isEnabled) {
            binding.bottomNav.menu.findItem(R.id.navigation_feedback).icon?.alpha = 100
        } else {
            binding.bottomNav.menu.findItem(R.id.navigation_feedback).icon?.alpha = 255
        }
        if (!binding.bottomNav.menu.findItem(R.id.navigation_pending_to_respond).isEnabled) {
            binding.bottomNav.menu.findItem(R.id.navigation_pending_to_respond).icon?.alpha = 100
        } else {
            binding.bottomNav.menu.findItem(R.id.navigation_pending_to_respond).icon?.alpha = 255
        }


    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("onDestroy", "CaptureMainActivity")
        // Drops the fragment reference so the destroyed activity no longer points at it.
        currentFragment = null
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Reapplies the tabs' enabled state and dimming each time the options menu is prepared.
        updateNavigationItems()
        return super.onPrepareOptionsMenu(menu)
    }

    companion object {
        const val ZERO_VALUE: Int = 0

        /**
         * Shared by all instances; reading it before any assignment throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var sharedValue: String

        /** The screen (AppConstants screen id) the capture flow shows, set by its fragments. */
        var shownScreen: Int = 0

        /**
         * JvmStatic lets Java callers use CaptureMainActivity.setCurrentScreen without going
         * through Companion; the value lives in the companion, so it outlasts any one activity
         * instance.
         */
        @JvmStatic
        fun setCurrentScreen(screen: Int) {
            shownScreen = screen
        }
    }

    /** Set by the first bottom-bar selection made while a capture screen shows (that one only records). */
    var isFirstSelectionHandled = false

    /** Whether the capture shown was saved; tab switches behave the same either way. */
    var isCaptureSaved = false
}
