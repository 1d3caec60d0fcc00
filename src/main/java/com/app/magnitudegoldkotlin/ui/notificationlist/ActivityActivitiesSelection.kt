/*
 * Lets the user tick activities in a checkbox list and returns the chosen IDs to the caller.
 * onCreate loads the activities from ActivityStore and hands them to ActivityAdapter. It then
 * pre-ticks items from a comma-separated ID string passed in the intent. The items' isChecked
 * flags are the selection state shared by the adapter and onClick. On confirm, onClick joins the
 * ticked IDs, wraps them in an ActivityModel serialized to JSON in the result intent, saves the
 * plain ID string under ACTIVITY_IDS and finishes.
 */
package com.app.magnitudegoldkotlin.ui.notificationlist

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ActivityStore
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.feedbackdetail.observer.BaseActivity
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.mia.R
import app.databinding.CheckboxListBinding
import app.analytics.ui.ViewClickHandler
import app.notificationlist.ActivityAdapter
import app.notificationlist.ActivitySelectionHandler
import app.util.AppConstants
import app.util.AppUtils

class ActivityActivitiesSelection : BaseActivity<CheckboxListBinding>(), View.OnClickListener {

    companion object {
        const val PAD_LEFT = 0

    }

    lateinit var mBinding: CheckboxListBinding;

    /**
     * Same list object given to the adapter, so checkbox changes in rows show up here through each
     * item's isChecked.
     */
    lateinit var mListActivities: ArrayList<ActivityModel>;
    lateinit var mActivityAdapter: ActivityAdapter;
    /**
     * True only when the intent carried no preset IDs; passed to the adapter at construction.
     */
    var showAllActivities = false;
    lateinit var activityModel: ActivityModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_multi_selection_list)
        AppUtils.logItemNameEvent(this, "FeedbackDetail Screen");

        var appBarLayout: Toolbar = mBinding.toolbar.toolbar;
        setupToolbar(appBarLayout, Analytics.getLabel(this, AppConstants.LabelKey.Activities.value));

        mBinding.button.setOnClickListener(this);
        // The show-all checkbox goes through ViewClickHandler instead of this class's onClick.
        var showAllClickListener = ViewClickHandler(6, this);

        mBinding.checkBox.setOnClickListener(showAllClickListener)


        var args = intent
        // Null means the caller gave no preset selection, which also hides the show-all checkbox
        // below.
        var intializationCodes = args.getStringExtra(AppConstants.SELECTED_ACTIVITY_IDS)

        mListActivities = ActivityStore.getActivities();

        if (intializationCodes == null) {
            showAllActivities = true;
            mListActivities = ActivityStore.getActivities();
        }

        // With a null or empty list no adapter is attached and the checkbox visibility is left as
        // the layout sets it.
        if (!mListActivities.isNullOrEmpty()) {
            mActivityAdapter = ActivityAdapter(this, mListActivities, showAllActivities);
            mBinding.recyclerView.adapter = mActivityAdapter;
            mActivityAdapter.listener = ActivitySelectionHandler(this);

            AppUtils.applyThemeBackground(this, mBinding.container as View, false);


            if (intializationCodes != null) {
                // "0" stands for every activity
                if (intializationCodes.equals("0", ignoreCase = true)) {
                    mBinding.checkBox.isChecked = true
                    for (item: ActivityModel in mListActivities) {
                        item.isChecked = mBinding.checkBox.isChecked
                    }
                    mActivityAdapter.notifyDataSetChanged();
                } else {
                    for (item : ActivityModel in mListActivities) {
                        // Exact string match per ID: with "3,7" the item whose activityId is 7 is
                        // ticked, but " 7" with a space would not match. Items not listed keep
                        // their current isChecked.
                        if (intializationCodes.split(",").contains(item.activityId.toString())) {
                            item.isChecked = true;
                        }

                        mActivityAdapter.notifyDataSetChanged();
                    }
                }
                mBinding.checkBox.visibility = View.VISIBLE
            } else {
                mBinding.checkBox.visibility = View.GONE
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == mBinding.button) {
            activityModel = ActivityModel()
            var strBuilder = StringBuilder("");
            var allitemChzcked = true
            for (model in mListActivities) {
                if (model.isChecked) {
                    // The first ticked ID goes in bare and later ones get a leading comma, so
                    // ticking IDs 2 and 5 gives "2,5".
                    if (strBuilder.isNullOrEmpty() || strBuilder.equals("")) {
                        strBuilder.append(model.activityId.toString())
                    } else {
                        strBuilder.append("," + model.activityId)
                    }
                    // Overwritten on every ticked item, so the result carries the name and id of
                    // the last ticked entry in list order.
                    activityModel.activityName = model.activityName
                    activityModel.activityId = model.activityId
                } else {
                    allitemChzcked = false;
                }
            }
            var activities = strBuilder.toString()
            // Nothing ticked: an alert is shown and the screen stays open without a result.
            if (activities.isNullOrEmpty()) {
                var msg: String = resources.getString(R.string.msg_select_activity_atleastone);
                AppUtils.showMessageOnUi(
                    AppConstants.ALERT_TYPE,
                    this,
                    null,
                    "",
                    msg,
                    false
                )
            } else {
                activityModel.activityIds = strBuilder.toString()
                // Ticking every row by hand counts as show-all, so three of three ticked sends "0"
                // rather than "1,2,3".
                if (allitemChzcked)
                    mBinding.checkBox.isChecked = true

                // "0" stands for every activity
                if (mBinding.checkBox.isChecked) {
                    activityModel.activityIds = "0"
                }

                activities = strBuilder.toString()
                val returnIntent = Intent()
                returnIntent.putExtra(AppConstants.ACTIVITY_IDS, Gson().toJson(activityModel))
                // The preference keeps the explicit ID list even when the result says "0";
                // ActivityUserSelection reads this key.
                AppUtils.savePreference(this, AppConstants.ACTIVITY_IDS, activities)
                setResult(RESULT_OK, returnIntent)

                finish()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc();
    }


}
