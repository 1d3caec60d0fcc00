/*
 * Saves the lastDays value of each activity held by LastDayAdapter. It then sends all stored
 * values to the server when there is a network connection. onCreate fills the adapter from
 * ActivityStore and wires the button. onClick writes each item's lastDays into its Activity row in
 * local SQLite. When online, it reads the whole table back into a JSON request for
 * LastDayViewModel.setActivityLastDays.
 */
package com.app.magnitudegoldkotlin.ui.setting.lastdays

import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.ActivityStore
import androidx.lifecycle.ViewModelProvider
import app.databinding.ButtonListBinding2
import app.feedbackdetail.observer.BaseActivity
import app.feedbackdetail.observer.ResponseObserver
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talvatec.data.ModelRequestSetLastDays
import com.talvatec.mia.R
import lastday.LastDayAdapter
import lastday.LastDayViewModel
import common.ActivityUpdateHelper

class LastDayActivity : BaseActivity<ButtonListBinding2>(), View.OnClickListener {
    lateinit var mAdapter: LastDayAdapter

    lateinit var mViewModel: LastDayViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_last_day)

        setSupportActionBar(binding
            .navBar!!
            .toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.show()
        // ViewModelProvider ties the view model to this activity's lifecycle.
        mViewModel = ViewModelProvider(this).get(LastDayViewModel::class.java)
        mAdapter = LastDayAdapter()

        // The adapter list is replaced only when ActivityStore.getActivities() returns something. Otherwise it keeps
        // its current contents.
        val activities = ActivityStore.getActivities()
        if (!activities.isEmpty()) {
            mAdapter.allActivities.clear()
            mAdapter.allActivities.addAll(activities)
            mAdapter.notifyDataSetChanged()
        }

        binding.recyclerView.adapter = mAdapter
        // This screen is the click listener, and onClick checks that the clicked view is this
        // button.
        binding.button.setOnClickListener(this)
        AppUtils.Companion.logItemNameEvent(this, "Last Day Screen")
    }

    override fun onClick(v: View?) {
        if (v == binding.button) {
            val activities = mAdapter.allActivities
            // One UPDATE is run per adapter item. For an item with activityId 3 and lastDays 7,
            // the query is "update Activity set LastDay=7 where ActivityId=3". An id with no
            // matching row changes nothing.
            for (i in activities.indices) {
                val activityID: Int = activities.get(i).activityId
                val lastDays: Int = activities.get(i).lastDays
                val database = TalvaTecApp.database
                val query =
                    "update Activity set LastDay=" + lastDays + " where ActivityId=" + activityID
                Log.i("Query updateDelayTime", query)
                database!!.execSQL(query)
            }


            // The local updates above have already run, so without a connection the new values
            // stay saved on the device and only the upload is skipped.
            if (!AppUtils.Companion.isNetworkAvailable(this)) {
                val title: String = getResources().getString(R.string.app_name)
                val message: String =
                    getResources().getString(R.string.msg_internet_unavailable_msg)
                AppUtils.Companion.showMessageOnUi(
                    AppConstants.DIALOG_TYPE_ERROR,
                    this,
                    null,
                    title,
                    message,
                    false
                )
            } else {
                val obj = ModelRequestSetLastDays()
                obj.appUserId = AppUtils.Companion.getUserId()
                val database1 = TalvaTecApp.database
                Log.i("Query", "Select * from Activity")
                // The request is built from the whole Activity table, not just the adapter list.
                // Rows the adapter does not hold are sent with whatever LastDay they already had.
                val cursor = database1!!.rawQuery("Select * from Activity", null)
                val jsonArray = JsonArray()
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                // A row that fails to read is logged and left out, and the loop
                                // moves on to the next row.
                                try {
                                    val itemObject = JsonObject()
                                    // The JSON key is "LastDays" while the column is "LastDay".
                                    // The row above becomes {"ActivityId":3,"LastDays":7}.
                                    itemObject.addProperty(
                                        "ActivityId", cursor.getInt(
                                            cursor
                                                .getColumnIndexOrThrow("ActivityId")
                                        )
                                    )
                                    itemObject.addProperty(
                                        "LastDays",
                                        cursor.getInt(cursor.getColumnIndexOrThrow("LastDay"))
                                    )
                                    jsonArray.add(itemObject)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } while (cursor.moveToNext())
                        }
                    } catch (e: SQLiteException) {
                        // A SQLiteException ends the loop. The array keeps the rows already added,
                        // and the cursor is still closed.
                        e.printStackTrace()
                    } finally {
                        cursor.close()
                    }
                }
                obj.activityLastDays = jsonArray

                // The shared ActivityUpdateHelper is created on the first submit, and later clicks
                // reuse the same instance.
                if (ActivityUpdateHelper.instance == null) {
                    ActivityUpdateHelper.instance = ActivityUpdateHelper()

                }
                val hourGlassHelper: ActivityUpdateHelper? =
                    ActivityUpdateHelper.instance
                // show is called before the request starts.
                hourGlassHelper!!.show(this)


                // The request object is sent through the view model, and a new ResponseObserver
                // bound to this activity's lifecycle is attached on every online click.
                mViewModel.setActivityLastDays(obj).observe(this,
                    ResponseObserver(9, this))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The back arrow closes the screen with a slide-out, and the item still goes to super.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.Companion.finishWithSlideOut(this)
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
