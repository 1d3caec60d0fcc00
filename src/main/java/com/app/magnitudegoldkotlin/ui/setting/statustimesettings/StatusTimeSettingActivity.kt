/*
 * Lets the user edit a status setting for each activity, stores each one in the local Activity
 * table, and when online sends every row's setting to the server. onCreate loads activities from
 * ActivityStore into the adapter, and the submit button triggers onClick. onClick takes data from
 * the adapter list into the database, then reads the full Activity table into a JSON array for
 * ModelRequestStatusSettings. The payload therefore matches the database after the updates,
 * including rows the adapter never showed. The request goes through the view model, and
 * ResponseObserver2 observes it while a loading dialog is shown; offline, only a message appears.
 */
package com.app.magnitudegoldkotlin.ui.setting.statustimesettings

import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.ActivityStore
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import app.callbacks.ResponseObserver2
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talvatec.data.ActivityModel
import com.talvatec.data.ModelRequestStatusSettings
import com.talvatec.mia.R
import app.databinding.ButtonListBinding
import statussettings.StatusTimeSettingAdapter
import statussettings.StatusTimeSettingViewModel
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

/**
 * Activity that lets the user change the status settings of each activity
 */
class StatusTimeSettingActivity : BaseActivity<ButtonListBinding>(), View.OnClickListener {
    var activityList: ArrayList<ActivityModel> = ArrayList()
    lateinit var statusTimeSettingAdapter: StatusTimeSettingAdapter
    lateinit var viewModel: StatusTimeSettingViewModel
    /**
     * Read once in onCreate and used later as the request's appUserId.
     */
    private var appUserId = 0

    /**
     * All initializations of activity includes: toolbar, adapter, binding etc.
     *
     * @param savedInstanceState: saved instance of activity, can be used to retrieve data from last saved instance if needed
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_status_time_setting)
        AppUtils.getLoginUserName()
        AppUtils.getLoginPassword()
        appUserId = AppUtils.getUserId()
        viewModel = ViewModelProvider(this).get(StatusTimeSettingViewModel::class.java)
        activityList = ActivityStore.getActivities()
        statusTimeSettingAdapter = StatusTimeSettingAdapter(this)
        binding.submitButton.setOnClickListener(this)
        // The adapter is attached to itemList only when there is at least one activity; otherwise
        // the list has no adapter.
        if (!activityList.isEmpty()) {
            val list = statusTimeSettingAdapter.activities
            list.clear()
            list.addAll(activityList)
            statusTimeSettingAdapter.notifyDataSetChanged()
            binding.itemList.adapter = statusTimeSettingAdapter
        }
        // The non-null assertions rely on the toolbar being set as the action bar on this line.
        setSupportActionBar(binding.header.toolbar)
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
        // The home arrow closes the screen with a slide-out, and the item still goes on to super.
        if (id == android.R.id.home) {
            AppUtils.finishWithSlideOut(this)
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Stores the status settings of each activity locally and sends them to the server
     */
    override fun onClick(v: View) {
        if (v == binding.submitButton) {
            // Each adapter row updates the table row with the same ActivityId, one statement at a
            // time.
            for (activityModel in statusTimeSettingAdapter.activities) {
                val query = "update Activity set StatusSettings='" + activityModel.statusSettings + "' where ActivityId=" + activityModel.activityId
                Log.i("Query updateDelayTime", query)
                TalvaTecApp.database!!.execSQL(query)
            }
            // The local writes above have already run, whether or not the network is available.
            if (AppUtils.isNetworkAvailable(this)) {
                val modelRequestStatusSettings =
                    ModelRequestStatusSettings()
                modelRequestStatusSettings.appUserId = appUserId
                Log.i("Query", "Select * from Activity")
                // Selects the whole table rather than the adapter list, so the server receives
                // what the database now holds.
                val cursor = TalvaTecApp.database!!.rawQuery("Select * from Activity", null)
                val jsonArray = JsonArray()
                try {
                    if (cursor != null) {
                        // moveToFirst returns false on an empty table, and then an empty array is
                        // sent.
                        if (cursor.moveToFirst()) {
                            do {
                                // The per-row catch skips a row whose column lookup or read
                                // throws, for example when getColumnIndexOrThrow cannot find a
                                // column, and moves on to the next row.
                                try {
                                    val jobj = JsonObject()
                                    jobj.addProperty(
                                        "ActivityId",
                                        cursor.getInt(
                                            cursor
                                                .getColumnIndexOrThrow(
                                                    "ActivityId"
                                                )
                                        )
                                    )
                                    // StatusSettings is read as an int. For example, a row with
                                    // ActivityId 3 and StatusSettings 2 becomes
                                    // {"ActivityId":3,"StatusSettings":2}.
                                    jobj.addProperty(
                                        "StatusSettings",
                                        cursor.getInt(
                                            cursor
                                                .getColumnIndexOrThrow(
                                                    "StatusSettings"
                                                )
                                        )
                                    )
                                    jsonArray.add(jobj)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } while (cursor.moveToNext())
                        }
                    }
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                } finally {
                    // The cursor is closed on every path, including after an exception.
                    cursor?.close()
                }
                modelRequestStatusSettings.activityStatusSettings = jsonArray
                // The dialog is shown before the request starts, and the response is handled
                // through ResponseObserver2.
                LoadingDialogManager.getInstance().show(this)
                viewModel.activityStatusSettings(modelRequestStatusSettings).observe(
                    this@StatusTimeSettingActivity,
                    ResponseObserver2(
                        6, this@StatusTimeSettingActivity
                    )
                )
            } else {
                // With no network, nothing is sent, but the database already holds the new
                // settings.
                AppUtils.showMessageOnUi(
                    AppConstants.application,
                    this@StatusTimeSettingActivity,
                    null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false
                )
            }
        }
    }
}
