/*
 * Reads the capture flag and intent id from the launching intent, shows a toolbar with a back
 * arrow and a title, and adds ContactListFragment to the contact_frame container with those two
 * values as its arguments. The fragment is added only on a fresh start. After recreation the
 * fragment manager restores the existing one, so the list is not added twice.
 */
package com.app.magnitudegoldkotlin.ui.contact

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import analytics.Analytics
import app.feedbackdetail.observer.BaseActivity
import com.talvatec.mia.R
import app.contact.ContactListFragment
import app.databinding.ToolbarTextBinding
import app.util.AppConstants
import app.util.AppUtils

// Hosts the contact list fragment and passes the intent extras on to it.
class ContactListNewActivity : BaseActivity<ToolbarTextBinding>()
{
    /**
     * Holds this same activity and is set at the top of onCreate; reading it before then throws,
     * because it is lateinit.
     */
    lateinit var thisActivity: ContactListNewActivity
    var openedFromCapture = false
    var intentId = ""

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_contactlistview)

        thisActivity = this@ContactListNewActivity

        // A missing extra gives false here and an empty string on the next line, so the fragment
        // always receives both arguments.
        openedFromCapture = intent.getBooleanExtra(AppConstants.KEY_OPENED_FROM_CAPTURE, false)
        intentId = intent.getStringExtra(AppConstants.KEY_INTENT_ID) ?: ""

        AppUtils.logItemNameEvent(thisActivity, "ContactList Screen")

        // Toolbar with back arrow.
        setSupportActionBar(binding.toolBarTextLay)
        // The back arrow reports android.R.id.home, which onOptionsItemSelected handles.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar?.show()

        // Title from the saved settings, or the default header text.
        var defaultTitle = Analytics.getStringValue(thisActivity, AppConstants.SettingKey.Select_Contact.value)
        // An empty stored setting falls back to the string resource, so the title is never blank.
        if (defaultTitle.isNotEmpty())
        {
            binding.withoutBackButtonToolbarTitle.text = defaultTitle
        } else
        {
            binding.withoutBackButtonToolbarTitle.text = resources.getString(R.string.selectcontact_header)
        }

        defaultTitle = binding.withoutBackButtonToolbarTitle.text.toString()
        // The fragment is built on every onCreate but committed only in the branch below.
        val fragment = ContactListFragment().apply { arguments = Bundle().apply {
            putBoolean(AppConstants.KEY_OPENED_FROM_CAPTURE, openedFromCapture)
            putString(AppConstants.KEY_INTENT_ID, this@ContactListNewActivity.intentId)
        } }
        // savedInstanceState is null only on a fresh start, so after a rotation the restored
        // fragment is kept and no second copy is stacked in contact_frame.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.contact_frame, fragment, null)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            commit()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId)
        {

            android.R.id.home ->
            {
                // Sends the toolbar arrow through the back dispatcher, so it behaves like the
                // system back button; returning true marks the tap as handled.
                onBackPressedDispatcher.onBackPressed()
                return true

            }

        }
        return super.onOptionsItemSelected(item)
    }
}
