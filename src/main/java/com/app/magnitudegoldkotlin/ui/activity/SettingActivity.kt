/*
 * Shows SettingsFragment on its own screen inside settings_container. An argument tells the
 * fragment it was opened as an activity rather than as a home tab.
 */
package com.app.magnitudegoldkotlin.ui.activity

import android.os.Bundle
import app.feedbackdetail.observer.BaseActivity
import com.talvatec.mia.R
import app.databinding.EmptyBindingBase
import app.home.SettingsFragment
import app.util.AppConstants

class SettingActivity : BaseActivity<EmptyBindingBase>() {

    private lateinit var settingsFragment: SettingsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentLayout(R.layout.activity_settings)

        val args = Bundle()
        args.putBoolean(AppConstants.ARG_OPENED_AS_ACTIVITY, true)

        settingsFragment = SettingsFragment()
        settingsFragment.arguments = args
        // replace swaps out any fragment already in the container, so it runs again on each
        // onCreate.
        supportFragmentManager.beginTransaction().replace(R.id.settings_container, settingsFragment).commit()
    }

}
