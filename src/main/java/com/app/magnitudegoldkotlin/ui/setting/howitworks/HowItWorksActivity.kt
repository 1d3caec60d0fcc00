/*
 * Shows a list of activities and opens a detail page for the one the user taps. onCreate builds an
 * ActivityFragment adapter with this screen as its click listener, fills it from ActivityStore,
 * attaches it to the RecyclerView and sets up the toolbar. The adapter calls onClickActivity,
 * which hands the tapped ActivityModel to HowItWorkWebViewActivity as a Gson JSON string under
 * AppConstants.ACTIVITY_MODEL_KEY.
 */
package com.app.magnitudegoldkotlin.ui.setting.howitworks

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.ActivityStore
import app.databinding.ToolbarListBinding
import app.feedbackdetail.observer.BaseActivity
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.setting.howitworkwebview.HowItWorkWebViewActivity
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.mia.R
import activities.ActivityFragment
import activities.ActivityFragment.ActivityClickListener

/**
 * Lists the activities from ActivityStore.getActivities(). Tapping one opens its how-it-works page.
 */
class HowItWorksActivity : BaseActivity<ToolbarListBinding>(), ActivityClickListener {
    lateinit var mAdapter: ActivityFragment

    override fun onClickActivity(model: ActivityModel?) {
        val i = Intent(this, HowItWorkWebViewActivity::class.java)
        // The model travels as JSON text, and HowItWorkWebViewActivity decodes it with
        // Gson.fromJson into ActivityModel, so both screens must use the same key and class.
        val json = Gson().toJson(model)
        i.putExtra(AppConstants.ACTIVITY_MODEL_KEY, json)
        startActivity(i)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_how_it_works)

        // Passing this registers the screen as the ActivityClickListener, which is how taps reach
        // onClickActivity.
        mAdapter = ActivityFragment(this)

        val activities = ActivityStore.getActivities()
        // On an empty result the adapter keeps whatever list it started with. Otherwise its list
        // is cleared, refilled and redrawn.
        if (!activities.isEmpty()) {
            mAdapter.activities.clear()
            mAdapter.activities.addAll(activities)
            mAdapter.notifyDataSetChanged()
        }
        binding.recyclerView.adapter = mAdapter
        AppUtils.Companion.logItemNameEvent(this, "How its Work List Screen")

        setSupportActionBar(binding.toolbarBinding.toolbar)

        // supportActionBar is only set after setSupportActionBar above, so these calls must come
        // after it.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's back arrow reports android.R.id.home. The screen closes with a slide-out,
        // and the item still goes to super.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.Companion.finishWithSlideOut(this)
        }
        return super.onOptionsItemSelected(item)
    }
}
