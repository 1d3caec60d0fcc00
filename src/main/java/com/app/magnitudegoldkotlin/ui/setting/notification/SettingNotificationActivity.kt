/*
 * Shows the activities with a notification switch for each one, and on the button press saves
 * every switch to the local Activity table and sends the on and off id lists to the server.
 * onCreate fills the adapter's list from ActivityStore and routes button clicks to onClick.
 * onClick reads that same adapter list, so whatever the user toggled in the list is what gets
 * saved. When online, the request goes through the view model while a loading dialog shows, and
 * ResponseObserver handles the result; offline, only the local update happens and a message is
 * shown.
 */
package com.app.magnitudegoldkotlin.ui.setting.notification

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.ActivityStore
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.mia.R
import app.databinding.ToolbarButtonBinding
import app.ui.notifications.NotificationAdapter
import app.ui.notifications.NotificationViewModel
import app.feedbackdetail.observer.ResponseObserver
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

/**
 * Activity class to enable user to turn notifications on or off for each activity
 */
class SettingNotificationActivity : BaseActivity<ToolbarButtonBinding>(), View.OnClickListener {
    lateinit var adapter : NotificationAdapter
    lateinit var viewModel : NotificationViewModel
    /**
     * Ids built up in onClick, each followed by a comma. For example, activity 3 on and activity 5
     * off give "3," here and "5," below.
     */
    private var notificationOnIds = ""
    private var notificationOffIds = ""

    /**
     * All initializations of activity includes: toolbar, adapter, binding etc.
     *
     * @param savedInstanceState: saved instance of activity, can be used to retrieve data from last saved instance if needed
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.activity_setting_notification)
        viewModel = ViewModelProvider(this).get(NotificationViewModel::class.java)
        adapter = NotificationAdapter()
        val activities = ActivityStore.getActivities()
        // If the store is empty, the adapter keeps its initial list. Clearing before addAll keeps
        // rows from being listed twice.
        if (!activities.isEmpty()) {
            val list = adapter.mActivityArrayList
            list.clear()
            list.addAll(activities)
            adapter.notifyDataSetChanged()
        }
        binding.recyclerView.adapter = adapter
        binding.button.setOnClickListener(this)
        setSupportActionBar(binding.toolbar.toolbar)
        // The non-null assertions depend on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.show()
    }

    /**
     * Handles click listener onItem selection
     *
     * @param item: selected MenuItem
     * @return Boolean
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The home arrow closes the screen with a slide-out, but the item is still passed to super
        // afterwards.
        if (id == android.R.id.home) {
            AppUtils.finishWithSlideOut(this)
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Stores the notification state of each activity locally and sends it to the server
     */
    override fun onClick(v: View) {
        if (v == binding.button) {
            // Both strings are reset so that a second click does not add to the ids from the
            // first.
            notificationOnIds = ""
            notificationOffIds = ""
            // Every row is written to the database before the network check, so local state
            // changes even when the request is never sent.
            for (activityModel in adapter.mActivityArrayList) {
                if (activityModel.isNotificationOn) {
                    notificationOnIds += activityModel.activityId.toString() + ","
                    TalvaTecApp.database!!.execSQL(
                        "update Activity set IsNotificationOn=" + AppConstants.STATUS_ON + " where ActivityId=" + activityModel.activityId
                    )
                } else {
                    notificationOffIds += activityModel.activityId.toString() + ","
                    TalvaTecApp.database!!.execSQL(
                        "update Activity set IsNotificationOn=0 where ActivityId=" + activityModel.activityId
                    )
                }
            }
            if (AppUtils.isNetworkAvailable(this)) {
                LoadingDialogManager.getInstance().show(this)
                // dropLastChar removes the trailing comma, so "3,7," becomes "3,7". The assertion
                // throws if it returns null.
                viewModel.setNotificationStatus(AppUtils.getUserId(), AppUtils.dropLastChar(notificationOnIds)!!, AppUtils.dropLastChar(notificationOffIds)!!)
                    .observe(this@SettingNotificationActivity, ResponseObserver(4, this@SettingNotificationActivity))
            } else {
                // Offline, no request is sent, but the local updates above are kept.
                AppUtils.showMessageOnUi(
                    AppConstants.application,
                    this@SettingNotificationActivity,
                    null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false
                )
            }
        }
    }
}
