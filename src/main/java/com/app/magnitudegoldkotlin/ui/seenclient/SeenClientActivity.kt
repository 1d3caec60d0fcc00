/*
 * Hosts SeenClientFragment and forwards everything the opening intent carries to it as arguments.
 * onCreate copies a fixed set of extras into public fields and titles the toolbar according to
 * isAdvanceSearch. It then builds the argument bundle from those fields plus every raw extra, and
 * normalizes five form keys before adding the fragment to seenClient_container. System back and
 * the toolbar home button follow the same rule: while the fragment reports none of exitOnBack,
 * leaveOnBack or closeOnBack, it handles the press itself; otherwise the activity finishes with a
 * slide-out.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import androidx.activity.FormQuestionLoader
import androidx.activity.OnBackPressedCallback
import app.feedbackdetail.observer.BaseActivity
import com.talvatec.mia.R
import app.databinding.SeenClientBinding2
import app.questions.KeyboardLayoutListener
import app.util.AppConstants
import app.util.AppUtils

class SeenClientActivity : BaseActivity<SeenClientBinding2>() {

    /**
     * The fields below are filled from intent extras in onCreate, falling back to DEFAULT_INT,
     * false or an empty string when an extra is missing, and are then copied into the fragment's
     * arguments.
     */
    var position: Int = DEFAULT_INT
    var isFromNotification: Boolean = false
    var isFiltered: Boolean = false
    var isAdvanceSearch: Boolean = false
    var rowId: Int = DEFAULT_INT
    var filterText: String = ""
    var pageType: Int = DEFAULT_INT
    var seenClientId: Int = DEFAULT_INT
    var searchText: String = ""
    var count = DEFAULT_INT
    var seenClientFragment: SeenClientFragment? = null
    var isRefresh = false
    var hasFlagX: Boolean = false
    var hasFlagY: Boolean = false
    var hasFlagZ: Boolean = false
    /**
     * Enabled from creation, so it receives system back presses; it is registered in onCreate with
     * this activity as its lifecycle owner.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Only a fragment with all three flags false keeps the activity open and handles the
            // press itself; if any flag is set, both remaining branches end in finishWithSlideOut.
            // The casts rely on seenClientFragment having been assigned in onCreate.
            if (seenClientFragment is SeenClientFragment && !(seenClientFragment as SeenClientFragment).exitOnBack && !(seenClientFragment as SeenClientFragment).leaveOnBack && !(seenClientFragment as SeenClientFragment).closeOnBack) {
                (seenClientFragment as SeenClientFragment).handleBackPress()
            } else if ((seenClientFragment as SeenClientFragment).exitOnBack) {
                AppUtils.finishWithSlideOut(this@SeenClientActivity)
            } else {
                AppUtils.finishWithSlideOut(this@SeenClientActivity)
            }
        }

    }

    companion object {
        /**
         * Used as the default for absent int extras, and for capture and contact master ids found
         * under neither key.
         */
        const val DEFAULT_INT: Int = 0
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_seen_client)
        // Because it is tied to this activity's lifecycle, the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        position = this.getIntent().getIntExtra(AppConstants.POSITION, DEFAULT_INT)
        isFromNotification = this.getIntent()
            .getBooleanExtra(AppConstants.IS_FROM_NOTIFICATION, false)
        // getStringExtra returns null for a missing key, so the elvis operator keeps searchText
        // non-null.
        searchText = this.getIntent().getStringExtra(AppConstants.SEARCH_TEXT) ?: ""
        isAdvanceSearch = this.getIntent()
            .getBooleanExtra(AppConstants.IS_ADVANCE_SEARCH, false)
        isFiltered =
            this.getIntent().getBooleanExtra(AppConstants.IS_FILTERED, false)
        rowId = this.getIntent().getIntExtra(AppConstants.ROW_ID, DEFAULT_INT)
        filterText = this.getIntent().getStringExtra(AppConstants.FILTER_TEXT) ?: ""
        pageType = this.getIntent().getIntExtra(AppConstants.PAGE_TYPE, DEFAULT_INT)
        seenClientId = this.getIntent().getIntExtra(AppConstants.SEEN_CLIENT_ID, DEFAULT_INT)
        isRefresh =
            this.getIntent().getBooleanExtra(AppConstants.IS_REFRESH, false)
        count = this.getIntent().getIntExtra(AppConstants.COUNT, DEFAULT_INT)
        hasFlagX =
            this.getIntent().getBooleanExtra(AppConstants.FLAG_X, false)
        hasFlagY =
            this.getIntent().getBooleanExtra(AppConstants.FLAG_Y, false)
        hasFlagZ =
            this.getIntent().getBooleanExtra(AppConstants.FLAG_Z, false)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setTitle("")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        if (isAdvanceSearch) {
            binding.toolbar.title
                .setText(getString(R.string.advancesearch_responsetitle))
        } else {
            binding.toolbar.title
                .setText(getString(R.string.dashboard_capture))
        }
        // The stored int preference selects the label text through
        // FormQuestionLoader.getActivityName.
        val appColor = AppUtils.getIntPreference(this)
        val formNames = FormQuestionLoader.getActivityName(appColor)

        binding.label.setText(formNames)

        // The explicit puts come first, and putAll below copies every raw extra over them. These
        // values therefore survive only where the intent lacks the key, such as an empty
        // searchText or filterText for an absent string.
        val args = Bundle()
        args.putInt(AppConstants.SEEN_CLIENT_ID, seenClientId)
        args.putInt(AppConstants.POSITION, position)
        args.putBoolean(AppConstants.IS_FROM_NOTIFICATION, isFromNotification)
        args.putString(AppConstants.SEARCH_TEXT, searchText)
        args.putBoolean(AppConstants.IS_ADVANCE_SEARCH, isAdvanceSearch)
        args.putBoolean(AppConstants.IS_FILTERED, isFiltered)
        args.putInt(AppConstants.ROW_ID, rowId)
        args.putString(AppConstants.FILTER_TEXT, filterText)
        args.putInt(AppConstants.COUNT, count)
        args.putInt(AppConstants.PAGE_TYPE, pageType)
        args.putBoolean(AppConstants.IS_REFRESH, isRefresh)
        args.putBoolean(AppConstants.FLAG_X, hasFlagX)
        args.putBoolean(AppConstants.FLAG_Y, hasFlagY)
        args.putBoolean(AppConstants.FLAG_Z, hasFlagZ)
        // The form its callers open (a report to answer, a draft, a contact's form) under the keys
        // the fragment reads: callers name them EXTRA_* or KEY_*.
        args.putAll(intent.extras ?: Bundle())
        // These five puts run after putAll, so their values win; each reads the EXTRA_* key first
        // and falls back to the KEY_* key. For example, EXTRA_CAPTURE_ID=42 with KEY_CAPTURE_ID=7
        // gives 42, only KEY_CAPTURE_ID=7 gives 7, and neither gives 0.
        args.putInt(AppConstants.KEY_CAPTURE_ID, intent.getIntExtra(AppConstants.EXTRA_CAPTURE_ID, intent.getIntExtra(AppConstants.KEY_CAPTURE_ID, DEFAULT_INT)))
        args.putInt(AppConstants.KEY_CONTACT_MASTER_ID, intent.getIntExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, intent.getIntExtra(AppConstants.KEY_CONTACT_MASTER_ID, DEFAULT_INT)))
        // When the establishment id is missing under both keys, it is stored as null rather than
        // omitted.
        args.putString(AppConstants.KEY_ESTABLISHMENT_ID, intent.getStringExtra(AppConstants.EXTRA_ESTABLISHMENT_ID) ?: intent.getStringExtra(AppConstants.KEY_ESTABLISHMENT_ID))
        args.putBoolean(AppConstants.KEY_IS_GROUP, intent.getBooleanExtra(AppConstants.EXTRA_IS_GROUP, intent.getBooleanExtra(AppConstants.KEY_IS_GROUP, false)))
        // EXTRA_OPEN_REPORT decides seen-client mode when present; otherwise KEY_SEEN_CLIENT_MODE
        // is used, then false.
        args.putBoolean(AppConstants.KEY_SEEN_CLIENT_MODE, intent.getBooleanExtra(AppConstants.EXTRA_OPEN_REPORT, intent.getBooleanExtra(AppConstants.KEY_SEEN_CLIENT_MODE, false)))
        seenClientFragment = SeenClientFragment()
        seenClientFragment!!.setArguments(args)
        val transaction = supportFragmentManager.beginTransaction()
        // setArguments has to precede the add, and the added fragment then becomes the target of
        // both back paths.
        transaction.add(R.id.seenClient_container, seenClientFragment!!)
        transaction.commit()
        binding.frame
            .viewTreeObserver
            .addOnGlobalLayoutListener(
                KeyboardLayoutListener(this)
            )


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Applies the same rule as backPressedCallback, so the toolbar arrow and system
                // back behave alike.
                if (seenClientFragment is SeenClientFragment && !(seenClientFragment as SeenClientFragment).exitOnBack && !(seenClientFragment as SeenClientFragment).leaveOnBack && !(seenClientFragment as SeenClientFragment).closeOnBack) {
                    (seenClientFragment as SeenClientFragment).handleBackPress()
                } else if ((seenClientFragment as SeenClientFragment).exitOnBack) {
                    AppUtils.finishWithSlideOut(this@SeenClientActivity)
                } else {
                    AppUtils.finishWithSlideOut(this@SeenClientActivity)
                }
                // Home is consumed in every branch, while other items fall through to the base
                // class.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


}
