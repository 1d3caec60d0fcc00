/*
 * Hosts a single fragment chosen by the INTENT_ACTION extra of the launching intent, under a
 * toolbar with a back arrow. onCreate sets up the binding and toolbar, records a view event, and
 * reads the action and header title. Each action branch builds a fragment with its own arguments
 * bundle and passes it to showFragment. showFragment adds the shared extras (the data model JSON,
 * the action and the header title) and adds the fragment to the layout container. An action that
 * matches no branch, including null, shows no fragment.
 */
package com.app.magnitudegoldkotlin.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import app.analytics.ui.AnalyticsFragment
import app.feedbackdetail.observer.BaseActivity
import app.capture.CaptureFragment
import app.contact.ContactListFragment
import app.databinding.ActivityCommonBinding
import app.establishment.EstablishmentFragment
import app.util.AppConstants
import app.util.BaseBindingFragment
import com.google.gson.Gson
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import analytics.Analytics

class CommonActivity : BaseActivity<ActivityCommonBinding>() {

    lateinit var mBinding: ActivityCommonBinding
    private lateinit var thisActivity: CommonActivity
    /**
     * Replaced in onCreate by the intent extra, which may be null.
     */
    private var action: String? = ""
    private var headerTitle=""

    /**
     * Replaced by the shown fragment's own arguments on each showFragment call.
     */
    private var fragmentArguments = Bundle()

    /**
     * requireArguments throws if the fragment has no arguments, so every caller sets a Bundle
     * first. The values put here override the same keys from the caller; for example, the
     * ACTION_CONTACT_CHAT branch's INTENT_ACTION of ACTION_CONTACT_SELECT ends up as
     * ACTION_CONTACT_CHAT.
     */
    private fun showFragment(fragment: BaseBindingFragment<*>) {
        val model: OutDataModel? = Gson().fromJson(
            intent.getStringExtra(AppConstants.INTENT_DATA_MODEL),
            OutDataModel::class.java
        )
        //call Fragment
        fragmentArguments = fragment.requireArguments()
        // Gson returns null for a missing extra, and toJson(null) yields the string "null", so the
        // fragment always receives this key.
        fragmentArguments.putString(AppConstants.INTENT_DATA_MODEL, Gson().toJson(model))
        if (action == AppConstants.ACTION_CONTACT_SELECT) {
            fragmentArguments.putBoolean(AppConstants.IS_BACK_TO_ACTIVITY, true)
        }
        fragmentArguments.putString(AppConstants.INTENT_ACTION, action)
        fragmentArguments.putString(AppConstants.INTENT_HEADER_TITLE, headerTitle)
        fragment.arguments = fragmentArguments
        supportFragmentManager.commit {
            add(R.id.common_act_constraintLayout, fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_common)
        thisActivity = this

        setSupportActionBar(mBinding.toolbarBinding.toolbar)
        title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false)


        action = intent.getStringExtra(AppConstants.INTENT_ACTION)

        // Logs the same Select_Establishment event whatever the action is.
        Analytics.trackView(
            thisActivity,
            mBinding.toolbarBinding.title,
            AppConstants.CLIENT_EVENT.Select_Establishment.value
        )

        val isBackToActivity = intent.getBooleanExtra(AppConstants.IS_BACK_TO_ACTIVITY, false)
        // This must be read before the when below, because showFragment puts headerTitle into the
        // fragment's arguments.
        headerTitle  = intent.getStringExtra(AppConstants.INTENT_HEADER_TITLE) ?: ""

        when (action) {
            AppConstants.ACTION_OPEN_ANALYTICS -> {
                showFragment(AnalyticsFragment().apply { arguments = Bundle() })
            }
            AppConstants.ACTION_REPORT_ESTABLISHMENT -> {
                val model: OutDataModel? = Gson().fromJson(
                    intent.getStringExtra(AppConstants.INTENT_DATA_MODEL),
                    OutDataModel::class.java
                )
                //call Fragment
                val fragment = EstablishmentFragment()

                val bundle = Bundle()
                bundle.putString(AppConstants.INTENT_ACTION, action)
                // This is the only branch that passes on the caller's IS_BACK_TO_ACTIVITY value.
                // ACTION_CONTACT_SELECT gets true from showFragment, and ACTION_CONTACT_CHAT sets
                // it itself.
                bundle.putBoolean(AppConstants.IS_BACK_TO_ACTIVITY, isBackToActivity)
                bundle.putString(AppConstants.INTENT_DATA_MODEL, Gson().toJson(model))

                fragment.arguments = bundle

                showFragment(fragment)
            }
            AppConstants.ACTION_FEEDBACK_AUDIT_ESTABLISHMENT -> {
                val model: Model_AdvanceFilter? = Gson().fromJson(
                    intent.getStringExtra(AppConstants.INTENT_DATA_MODEL_ADVANCE_FILTER),
                    Model_AdvanceFilter::class.java
                )
                //call Fragment
                val fragment = EstablishmentFragment()

                val bundle = Bundle()
                bundle.putString(AppConstants.INTENT_ACTION, AppConstants.ACTION_FEEDBACK_AUDIT_ESTABLISHMENT)
                bundle.putString(AppConstants.INTENT_DATA_MODEL_ADVANCE_FILTER, Gson().toJson(model))

                fragment.arguments = bundle

                showFragment(fragment)
            }
            // This matches the branch above line for line. showFragment then replaces
            // INTENT_ACTION with ACTION_FEEDBACK_FOR_AUDIT, so the two fragments differ only in
            // that value.
            AppConstants.ACTION_FEEDBACK_FOR_AUDIT -> {
                val model: Model_AdvanceFilter? = Gson().fromJson(
                    intent.getStringExtra(AppConstants.INTENT_DATA_MODEL_ADVANCE_FILTER),
                    Model_AdvanceFilter::class.java
                )
                //call Fragment
                val fragment = EstablishmentFragment()

                val bundle = Bundle()
                bundle.putString(AppConstants.INTENT_ACTION, AppConstants.ACTION_FEEDBACK_AUDIT_ESTABLISHMENT)
                bundle.putString(AppConstants.INTENT_DATA_MODEL_ADVANCE_FILTER, Gson().toJson(model))

                fragment.arguments = bundle

                showFragment(fragment)
            }
            AppConstants.ACTION_CONTACT_SELECT -> {
                val fragment = EstablishmentFragment()
                fragment.arguments = Bundle()
                showFragment(fragment)
            }
            AppConstants.ACTION_CONTACT_CHAT -> {
                val fragment = ContactListFragment()
                val bundle = Bundle()
                bundle.putBoolean(AppConstants.IS_BACK_TO_ACTIVITY, true)
                bundle.putString(AppConstants.INTENT_ACTION, AppConstants.ACTION_CONTACT_SELECT)
                fragment.arguments = bundle
                showFragment(fragment)
            }
            AppConstants.ACTION_EVALUATION_CAPTURE -> {
                val fragment = CaptureFragment()
                fragment.arguments = Bundle()
                showFragment(fragment)
            }
            // This is the same as ACTION_EVALUATION_CAPTURE; the fragments differ only in the
            // INTENT_ACTION that showFragment adds.
            AppConstants.ACTION_CAPTURE -> {
                val fragment = CaptureFragment()
                fragment.arguments = Bundle()
                showFragment(fragment)
            }
        }
    }

}
