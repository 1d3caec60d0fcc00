/*
 * Shows three tappable text rows, each opening one default picker screen: group, activities or
 * establishment. The labels of the activity and establishment rows come from saved settings, with
 * string resources as the fallback. Taps are routed through onClick, which compares the tapped
 * view with each binding view in turn.
 */
package com.app.magnitudegoldkotlin.ui.defaultcontact

import android.os.Bundle
import android.view.View
import analytics.Analytics
import app.feedbackdetail.observer.BaseActivity
import com.talvatec.mia.R
import app.databinding.ToolbarHeaderBinding
import app.util.AppConstants
import app.util.AppUtils

// Menu screen that opens the default group, activity and establishment pickers.
class DefaultContactMainActivity : BaseActivity<ToolbarHeaderBinding>(), View.OnClickListener
{

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.activity_default_contact_main)

        setupToolbar(binding.toolbar.toolbar, getString(R.string.default_contact_header))

        AppUtils.logItemNameEvent(this, "Default Contact")

        // The activity itself is the click listener for all three rows, and onClick tells them
        // apart.
        binding.messageText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)

        // Saved labels are used unless they are empty or hold "null".
        if (Analytics.getStringValue(this, AppConstants.SettingKey.Activities.value).contains("null", true) || Analytics.getStringValue(this, AppConstants.SettingKey.Activities.value).isEmpty())
        {
            // Here the stored Activities value was empty or contained "null" in any letter case,
            // so the default label is used.
            binding.titleText.text = resources.getString(R.string.default_contact_activity)
        }
        else
        {
            binding.titleText.text = Analytics.getStringValue(this, AppConstants.SettingKey.Activities.value)
        }
        // The same check applies as for Activities: a value such as "NULL", or any text containing
        // those letters, counts as unset and gets the default label.
        if (Analytics.getStringValue(this, AppConstants.SettingKey.Select_Establishment.value).contains("null", true) || Analytics.getStringValue(this, AppConstants.SettingKey.Select_Establishment.value).isEmpty())
        {
            binding.subtitleText.text = resources.getString(R.string.default_contact_establishment)
        }
        else
        {
            binding.subtitleText.text = Analytics.getStringValue(this, AppConstants.SettingKey.Select_Establishment.value)
        }

    }

    override fun onClick(view: View?)
    {
        // Views are matched by identity against the binding, so a click from any other view does
        // nothing.
        if (view == binding.messageText)
        {
            // The group row's label is not set in this class; whatever text it has comes from the
            // layout.
            AppUtils.startActivityClass(this, DefaultContactSelectGroupActivity::class.java)
        }
        else if (view == binding.titleText)
        {
            AppUtils.startActivityClass(this, DefaultContactSelectActivitiesActivity::class.java)

        }
        else if (view == binding.subtitleText)
        {
            AppUtils.startActivityClass(this, DefaultContactSelectEstablishmentActivity::class.java)
        }
    }

    override fun onDestroy()
    {
        super.onDestroy()
        Runtime.getRuntime().gc()
    }
}
