/*
 * Lists the templates stored in the ActionTemplate table for the activity id kept in preferences,
 * and returns the one the user picks to the screen that started it. onCreate reads the rows
 * through a raw cursor into templateList. It then either hands the list to TemplateAdapter or
 * shows the empty-state text. The adapter calls back onTemplateSelected, which puts the template
 * into the result intent and finishes, so this screen is meant to be started for a result.
 */
package com.app.magnitudegoldkotlin.ui.template

import android.content.Intent
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.gson.Gson
import com.talvatec.data.ModelActionTemplate
import com.talvatec.mia.R
import app.databinding.TextListBinding
import template.TemplateAdapter
import template.TemplateViewModel
import app.util.AppConstants
import app.util.AppUtils

class TemplateActivity : BaseActivity<TextListBinding>(),
    TemplateAdapter.TemplateSelectListener {

    var templateAdapter: TemplateAdapter? = null
    /**
     * Starts empty and is replaced only when the cursor has a first row, so the empty check below
     * also covers a null database, no matching rows or a query that failed at once.
     */
    var templateList: ArrayList<ModelActionTemplate> = ArrayList()

    override fun onTemplateSelected(template: ModelActionTemplate) {
        val intent = Intent()
        // The caller gets both the whole template as JSON and its text alone, under two separate
        // keys.
        intent.putExtra(AppConstants.TEMPLATE_JSON_EXTRA, Gson().toJson(template))
        intent.putExtra(AppConstants.TEMPLATE_TEXT_EXTRA, template.templateText)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_template)
        val viewModel: TemplateViewModel =
            ViewModelProvider(this).get(TemplateViewModel::class.java)
        templateAdapter = TemplateAdapter(this)
        // The default is 0, so with no stored id the query looks for ActivityId=0.
        val activityId = AppUtils.getPreference(this, AppConstants.ACTIVITY_ID_KEY, 0) as Int
        val cursor = TalvaTecApp.database?.rawQuery(
            "Select * from ActionTemplate where ActivityId=" + activityId,
            null
        )

        // use closes the cursor even when reading throws; a null database skips the whole block.
        cursor?.use {
            try {
                if (it.moveToFirst()) {
                    templateList = ArrayList<ModelActionTemplate>()
                    do {
                        templateList.add(ModelActionTemplate().apply {
                            auto_Id =
                                it.getInt(it.getColumnIndexOrThrow("TemplateID"))
                            activityID =
                                it.getInt(it.getColumnIndexOrThrow("ActivityId"))
                            templateText =
                                it.getString(it.getColumnIndexOrThrow("TemplateText"))
                            createdOn =
                                it.getString(it.getColumnIndexOrThrow("CreatedOn"))
                            updatedOn =
                                it.getString(it.getColumnIndexOrThrow("UpdatedOn"))
                            // TemplateID fills both auto_Id and id, so the two always hold the
                            // same value.
                            id =
                                it.getInt(it.getColumnIndexOrThrow("TemplateID"))
                        })
                    } while (it.moveToNext())
                }
            } catch (ex: SQLiteException) {
                // Only SQLiteException is caught; rows added before the failure stay in
                // templateList and are still shown.
                ex.printStackTrace()
            }
        }

        if (!templateList.isNullOrEmpty()) {
            binding.textView.visibility = View.GONE
            templateAdapter!!.submitList(templateList)
            binding.recyclerView.adapter = templateAdapter
        } else {
            binding.textView.visibility = View.VISIBLE
        }

        setSupportActionBar(binding.navBar!!.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        title = getString(R.string.resolutiontemplate)
        supportActionBar!!.show()
    }
}
