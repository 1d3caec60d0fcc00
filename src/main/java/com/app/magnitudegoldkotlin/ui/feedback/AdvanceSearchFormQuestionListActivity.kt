/*
 * Lists the questions of one form that are not yet selected, so they can be picked for the advance
 * search filter. onCreate reads the form name and a JSON-encoded Model_AdvanceFilter from the
 * launching intent, loads the unselected questions through ActivityStore, sorts them with
 * FeedbackOrderComparator and hands them to FormQuestionAdapter on the list. Both extras must be
 * present: the name is read with !! and the parsed filter is used without a null check.
 */
package com.app.magnitudegoldkotlin.ui.feedback

import android.os.Bundle
import androidx.activity.ActivityStore
import androidx.databinding.DataBindingUtil
import app.util.AppConstants
import app.util.AppUtils
import app.feedback.handlers.FeedbackOrderComparator
import handlers.FormQuestionAdapter
import app.databinding.ListIncludeBinding
import app.feedbackdetail.observer.BaseActivity
import com.google.gson.Gson
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.mia.R

class AdvanceSearchFormQuestionListActivity : BaseActivity<ListIncludeBinding>() {
    lateinit var mBinding: ListIncludeBinding
    lateinit var thisActivity: AdvanceSearchFormQuestionListActivity

    var formName: String = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_form_filter_questionlist)

        thisActivity = this

        setSupportActionBar(mBinding.header.toolbar)
        title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.show()

        formName = this.intent.getStringExtra(AppConstants.QUESTION_IDS_EXTRA)!!

        mBinding.header.title.text = this.resources.getString(R.string.advancesearch_select_question)

        val userId = AppUtils.getIntPreference(thisActivity)

        val gson = Gson()
        val filter = gson.fromJson(this.intent.getStringExtra(AppConstants.EXTRA_ADVANCE_FILTER), Model_AdvanceFilter::class.java)

        // Feedback forms are looked up by AppConstants.formId; every other form type uses
        // CAPTURE_FORM_TYPE.
        val formSettings = ActivityStore.loadUnselectedQuestions(
            if(filter.formType == AppConstants.FORM_TYPE_FEEDBACK)  AppConstants.formId else AppConstants.CAPTURE_FORM_TYPE,
            userId,
            formName,
        )

        // With no questions the list gets no adapter and stays empty.
        if (formSettings.isNullOrEmpty()) return

        formSettings.sortWith(FeedbackOrderComparator(DEFAULT_INDEX))

        val formData = FormQuestionAdapter(thisActivity, formSettings)

        mBinding.itemList.adapter = formData
    }
}
