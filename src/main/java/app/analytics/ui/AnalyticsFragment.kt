/*
 * Shows an analytics menu with five buttons and a header naming the current module. When the view
 * is created, it reads the saved module id from preferences, logs a screen event, and fills both
 * header texts from ActivityStore and ContactStore. Every click goes through onClick, which finds
 * the pressed button by reference. Because offline is fixed, each button only shows the no-access
 * info dialog on hostActivity. The other path checks the network through blockIfOffline, logs an
 * event and opens AnalyticsDetailActivity with a report id and name as extras.
 */
package app.analytics.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ActivityStore
import app.data.ContactStore
import app.databinding.ActionButtonsBinding
import app.util.AppConstants.DIALOG_INFO
import app.util.AppConstants.EXTRA_REPORT
import app.util.AppConstants.EXTRA_REPORT_NAME
import app.util.AppConstants.MODULES
import app.util.AppConstants.PREF_MODULE_ID
import app.util.AppConstants.REPORT_ACTIVITY_BAROMETER
import app.util.AppConstants.REPORT_ITEM_VIEW
import app.util.AppConstants.REPORT_NAME_ACTIVITY_BAROMETER
import app.util.AppConstants.REPORT_NAME_ITEM_VIEW
import app.util.AppConstants.REPORT_NAME_OTHER
import app.util.AppConstants.REPORT_NAME_SNAPSHOT
import app.util.AppConstants.REPORT_NAME_TABLE_VIEW
import app.util.AppConstants.REPORT_OTHER
import app.util.AppConstants.REPORT_SNAPSHOT
import app.util.AppConstants.REPORT_TABLE_VIEW
import app.util.AppUtils.getPreference
import app.util.AppUtils.isNetworkAvailable
import app.util.AppUtils.logItemNameEvent
import app.util.AppUtils.showMessageOnUi
import app.util.BaseBindingFragment
import com.app.magnitudegoldkotlin.ui.analytics.AnalyticsDetailActivity
import com.talvatec.mia.R

class AnalyticsFragment : BaseBindingFragment<ActionButtonsBinding>(), View.OnClickListener {
    /**
     * Set from the context in onViewCreated, and used as the owner of the no-access dialogs, so
     * those dialogs only appear after the view has been created.
     */
    private var hostActivity: Activity? = null
    // Always set: every analytics entry shows the "no access" notice instead of opening
    private val offline = true
    /**
     * Module id read from preferences, or 0 when none is saved. It keys both header lookups in
     * onViewCreated.
     */
    private var moduleId = 0

    override fun getLayoutId(): Int = R.layout.fragment_analytics

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns true when there is no network, after showing an info dialog titled with the app
     * name, and callers stop on true. Each {0} in msg_notopengraphoffline is replaced by the
     * screen text, so a button labelled X yields a message naming X. With a network, it shows
     * nothing and returns false.
     */
    fun blockIfOffline(screen: String): Boolean {
        if (!isNetworkAvailable(activity)) {
            val activity = requireActivity()
            val title = resources.getString(R.string.app_name)
            var message = resources.getString(R.string.msg_notopengraphoffline)
            message = message.replace("{0}", screen)

            showMessageOnUi(DIALOG_INFO, activity, null, title, message, false)
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast throws if the fragment's context is not an Activity.
        hostActivity = context as Activity
        setHasOptionsMenu(true)
        // The stored preference is cast to Int, so a value of another type under PREF_MODULE_ID
        // would make the cast throw.
        moduleId = getPreference(
            activity,
            PREF_MODULE_ID,
            0
        ) as Int
        binding.buttonFirst.setOnClickListener(this)
        binding.buttonSecond.setOnClickListener(this)
        binding.buttonThird.setOnClickListener(this)
        binding.buttonFourth.setOnClickListener(this)
        binding.buttonFifth.setOnClickListener(this)
        // The screen event is logged only while the fragment is attached to an activity.
        activity?.let {
            logItemNameEvent(it, "Analytics Screen")
        }

        // The primary header shows the name ActivityStore gives the module id, and the secondary
        // header shows the display name of the matching record from ContactStore.
        val moduleDisplayName = ActivityStore.getActivityName(moduleId)
        binding.textPrimary.text = moduleDisplayName
        val moduleData = ContactStore.getModule(MODULES, moduleId)
        binding.textSecondary.text = moduleData.moduleDisplayName
    }

    override fun onClick(v: View) {

        // Buttons are matched by identity against the binding. A view that is none of the five
        // buttons falls through every branch and is ignored.
        if (v === binding.buttonFirst) {
            if (offline) {
                // Shows the no-access message with an empty title. Nothing is shown while
                // hostActivity is still null.
                hostActivity?.let { activity ->
                    val message = resources.getString(R.string.not_access_analytics)
                    showMessageOnUi(DIALOG_INFO, activity, null, "", message, false)
                }
            } else {
                // blockIfOffline has already shown its dialog when it returns true, so returning
                // here keeps the detail screen from opening without a network.
                if (blockIfOffline(binding.buttonFirst.text.toString())) return

                activity?.let { activity -> logItemNameEvent(activity, "Snapshot Screen") }

                // The report constant and its display name travel together as extras, and each
                // button sends its own pair.
                val i = Intent(activity, AnalyticsDetailActivity::class.java)
                i.putExtra(EXTRA_REPORT, REPORT_SNAPSHOT)
                i.putExtra(EXTRA_REPORT_NAME, REPORT_NAME_SNAPSHOT)
                startActivity(i)
            }
        } else if (v === binding.buttonSecond) {
            if (offline) {
                hostActivity?.let { activity ->
                    val message = resources.getString(R.string.not_access_analytics)
                    showMessageOnUi(DIALOG_INFO, activity, null, "", message, false)
                }
            } else {
                if (blockIfOffline(binding.buttonSecond.text.toString())) return

                activity?.let { activity -> logItemNameEvent(activity, "Item View Screen") }

                val i = Intent(activity, AnalyticsDetailActivity::class.java)
                i.putExtra(EXTRA_REPORT, REPORT_ITEM_VIEW)
                i.putExtra(EXTRA_REPORT_NAME, REPORT_NAME_ITEM_VIEW)
                startActivity(i)
            }
        } else if (v === binding.buttonThird) {
            if (offline) {
                hostActivity?.let { activity ->
                    val message = resources.getString(R.string.not_access_analytics)
                    showMessageOnUi(DIALOG_INFO, activity, null, "", message, false)
                }
            } else {
                if (blockIfOffline(binding.buttonThird.text.toString())) return

                activity?.let { activity -> logItemNameEvent(activity, "Table View Screen") }

                val i = Intent(activity, AnalyticsDetailActivity::class.java)
                i.putExtra(EXTRA_REPORT, REPORT_TABLE_VIEW)
                i.putExtra(EXTRA_REPORT_NAME, REPORT_NAME_TABLE_VIEW)
                startActivity(i)
            }
        } else if (v === binding.buttonFourth) {
            if (offline) {
                hostActivity?.let { activity ->
                    val message = resources.getString(R.string.not_access_analytics)
                    showMessageOnUi(DIALOG_INFO, activity, null, "", message, false)
                }
            } else {
                if (blockIfOffline(binding.buttonFourth.text.toString())) return

                activity?.let { activity -> logItemNameEvent(activity, "Activity Barometer Screen") }

                val i = Intent(activity, AnalyticsDetailActivity::class.java)
                i.putExtra(EXTRA_REPORT, REPORT_ACTIVITY_BAROMETER)
                i.putExtra(EXTRA_REPORT_NAME, REPORT_NAME_ACTIVITY_BAROMETER)
                startActivity(i)
            }
        } else if (v === binding.buttonFifth) {
            if (offline) {
                hostActivity?.let { activity ->
                    val message = resources.getString(R.string.not_access_analytics)
                    showMessageOnUi(DIALOG_INFO, activity, null, "", message, false)
                }
            } else {
                if (blockIfOffline(binding.buttonFifth.text.toString())) return

                // Unlike the other four buttons, this one logs no analytics event before opening
                // the detail screen.
                val i = Intent(activity, AnalyticsDetailActivity::class.java)
                i.putExtra(EXTRA_REPORT, REPORT_OTHER)
                i.putExtra(EXTRA_REPORT_NAME, REPORT_NAME_OTHER)
                startActivity(i)
            }
        }
    }

}
