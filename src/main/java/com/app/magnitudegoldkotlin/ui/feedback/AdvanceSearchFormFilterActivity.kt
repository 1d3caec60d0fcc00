/*
 * Lets the user assemble an advanced search filter from form questions, answer them, and hand the
 * answers back to the caller as a JSON string. onCreate reads the incoming filter JSON from the
 * launching intent. It then restores previously saved values onto questions loaded from
 * ActivityStore and places them in the AdvanceFilterAdapter list. For feedback forms with a
 * network connection it also asks MainViewModel to fetch the form's questions, and a
 * ResponseHandler observes the result. Tapping the title opens a question list screen; the choice
 * returns through onActivityResult and is held in pendingQuestion until the second button appends
 * it to the adapter. Edited answers come back through the answer and detail launchers into
 * updateQuestionAnswer, and the first button validates the list, serializes each answer by
 * question type and finishes with RESULT_OK.
 */
package com.app.magnitudegoldkotlin.ui.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.FormQuestionLoader
import androidx.activity.ActivityStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.MobiFormRequestModel
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.databinding.ActivityFormFilterAdvanceSearchBinding
import app.feedback.handlers.AdvanceFilterAdapter
import app.feedback.handlers.QuestionDialogs
import app.feedback.handlers.QuestionLauncher
import app.listeners.BackClickListener
import app.draft.ResponseHandler
import org.json.JSONArray
import org.json.JSONObject
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import app.home.MainViewModel

@Suppress(
    "UNCHECKED_CAST",
    "UNCHECKED_CAST",
    "UNCHECKED_CAST",
    "UNCHECKED_CAST",
    "INACCESSIBLE_TYPE", "INACCESSIBLE_TYPE"
)
/**
 * Acts as its own click listener for the title field, both buttons and the toolbar subtitle, and
 * as the adapter's RemoveListener; the adapter's items list is the working state that every
 * handler below reads and mutates.
 */
class AdvanceSearchFormFilterActivity : BaseActivity<ActivityFormFilterAdvanceSearchBinding>(),
    View.OnClickListener, AdvanceFilterAdapter.RemoveListener {
    /**
     * Assigned in onCreate and then used as the Context and click listener everywhere; being
     * lateinit, any access before onCreate throws.
     */
    lateinit var thisActivity: AdvanceSearchFormFilterActivity
    private var viewModel: MainViewModel? = null
    /**
     * Read from an int preference in onCreate and used to build the feedback fetch request.
     */
    private var activityId = 0
    lateinit var mBinding: ActivityFormFilterAdvanceSearchBinding
    private var activityModel: ActivityModel? = null
    /**
     * Deserialized from FILTER_EXTRA in onCreate and serialized again when opening the question
     * list screen.
     */
    private lateinit var modelAdvanceFilter: Model_AdvanceFilter
    /**
     * Question chosen on the list screen but not yet added; it starts as an empty QuestionModel,
     * is replaced by each returned selection and is set back to null after the second button adds
     * it.
     */
    private var pendingQuestion: QuestionModel? = null
    private lateinit var adapterFilterFormDynamicView: AdvanceFilterAdapter
    private lateinit var helper: QuestionDialogs
    /**
     * Must equal the code passed to startActivityForResultWithSlide in onClick, or
     * onActivityResult ignores the returned selection.
     */
    private val REQUEST_CODE_QUESTION_LIST_ACTIVITY = 2344

    /**
     * Does the same work as onActivityResult: stages the returned question and shows its short
     * name, falling back to the full title when the short name is empty.
     */
    val questionListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK result with no data intent is ignored.
                val data = result.data ?: return@registerForActivityResult

                val json = data.getStringExtra(AppConstants.QUESTION_EXTRA)

                val gson = Gson()
                val questionModel = gson.fromJson(json, QuestionModel::class.java)

                pendingQuestion = questionModel


                if (TextUtils.isEmpty(pendingQuestion!!.shortName)) {
                    mBinding.titleText.setText(pendingQuestion!!.questionTitle)
                } else if (!TextUtils.isEmpty(pendingQuestion!!.shortName)) {
                    mBinding.titleText.setText(pendingQuestion!!.shortName)
                }
            }
        }

    /**
     * Both this launcher and questionDetailLauncher pass the returned question, serialized as JSON
     * under QUESTION_EXTRA, to updateQuestionAnswer, which copies its answer onto the matching
     * adapter row.
     */
    val questionAnswerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data ?: return@registerForActivityResult
                val answeredQuestion = Gson().fromJson(
                    data.getStringExtra(AppConstants.QUESTION_EXTRA),
                    QuestionModel::class.java
                )
                updateQuestionAnswer(answeredQuestion)
            }
        }

    val questionDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data ?: return@registerForActivityResult
                val answeredQuestion = Gson().fromJson(
                    data.getStringExtra(AppConstants.QUESTION_EXTRA),
                    QuestionModel::class.java
                )
                updateQuestionAnswer(answeredQuestion)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before any other step, since every view access below goes
        // through mBinding.
        mBinding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_form_filter_advance_search
            )
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        thisActivity = this@AdvanceSearchFormFilterActivity

        activityId = AppUtils.getIntPreference(thisActivity)
        // Placeholder so pendingQuestion is non-null until a real selection replaces it.
        pendingQuestion = QuestionModel()

        setSupportActionBar(mBinding.toolbar.toolbar)
        title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.show()
        // QuestionDialogs is referenced as an object, so helper is a single shared instance and
        // the listener set on it at the end of onCreate is visible wherever that object is used.
        helper = QuestionDialogs
        mBinding.firstButton.setOnClickListener(thisActivity)
        mBinding.toolbar.title.text = resources.getString(R.string.advancesearch_form_question)
        // The subtitle doubles as a clear action; its click goes to the subtitle branch of
        // onClick, which asks for confirmation first.
        mBinding.toolbar.subtitle.text = resources.getString(R.string.common_clear)
        mBinding.toolbar.subtitle.visibility = View.VISIBLE
        mBinding.toolbar.subtitle.setTextColor(
            ContextCompat.getColor(
                thisActivity,
                R.color.color_text_white
            )
        )
        mBinding.toolbar.subtitle.setOnClickListener(thisActivity)

        // The caller passes the current filter as JSON; its formType picks the hint text and the
        // question source, and formQuestions holds saved values keyed by question id.
        modelAdvanceFilter = Gson().fromJson(
            intent.getStringExtra(AppConstants.FILTER_EXTRA),
            Model_AdvanceFilter::class.java
        )

        mBinding.secondButton.setOnClickListener(thisActivity)

        mBinding.titleText.setOnClickListener(thisActivity)

        adapterFilterFormDynamicView = AdvanceFilterAdapter(thisActivity, this, modelAdvanceFilter)

        mBinding.recyclerView.adapter = adapterFilterFormDynamicView

        if (modelAdvanceFilter.formType == AppConstants.FORM_TYPE_FEEDBACK) {
            mBinding.titleText.hint =
                resources.getString(R.string.select_feedback_question)
        } else {
            mBinding.titleText.hint =
                resources.getString(R.string.select_capture_question)
        }

        // formQuestions is a JSON object from question id to saved value, for example
        // {"12":"5~10"}; only ids that also appear among the stored questions are restored.
        if (modelAdvanceFilter.formQuestions.isNotEmpty()) {
            // This local reads the same preference as the activityId field.
            val activityId = AppUtils.getIntPreference(thisActivity)

            val source =
                if (modelAdvanceFilter.formType == AppConstants.FORM_TYPE_CAPTURE)
                    AppConstants.QUESTION_SOURCE_CAPTURE
                else
                    AppConstants.QUESTION_SOURCE_FEEDBACK

            // Loads the stored questions for the capture or feedback source; when none come back,
            // the null/empty check in the loop skips every key and the restored list stays empty.
            val preFilledQuestions = ActivityStore.loadUnselectedQuestions(
                source,
                activityId,
                ""
            )

            // org.json throws JSONException here if formQuestions is not a JSON object.
            val jsonObject = JSONObject(modelAdvanceFilter.formQuestions)

            val formQuestionList: ArrayList<QuestionModel> = ArrayList()

            val names = jsonObject.names()

            // Restore the saved filter values onto the matching stored questions
            for (i in 0 until names.length()) {
                val key = names.getString(i)
                val value = jsonObject.getString(key)

                if (preFilledQuestions == null || preFilledQuestions.isEmpty()) continue

                for (j in preFilledQuestions.indices) {
                    // JSON keys are strings, so the id is compared as text: key "12" matches
                    // questionId 12. The saved value goes into detail, not answer, and a key
                    // matching several stored entries adds each of them.
                    if (key == preFilledQuestions[j]!!.questionId.toString()) {
                        preFilledQuestions[j]!!.detail = value
                        formQuestionList.add(preFilledQuestions[j]!!)
                    }
                }
            }
            // Replaces the adapter list with the restored questions, ordered by the saved JSON's
            // keys.
            adapterFilterFormDynamicView.items = formQuestionList
            adapterFilterFormDynamicView.notifyItemInserted(formQuestionList.size - 1)
        }


        // Only feedback forms fetch questions remotely, and only when the network is available.
        if (modelAdvanceFilter.formType == AppConstants.FORM_TYPE_FEEDBACK) {
            if (AppUtils.isNetworkAvailable(thisActivity)) {
                // activityModel is used only for the tell-us flag; when no activity is found, the
                // request sends false.
                activityModel = FormQuestionLoader.getActivityById(activityId)

                val mobiFormRequestModel = MobiFormRequestModel()
                mobiFormRequestModel.appUserId = AppUtils.getUserId()
                mobiFormRequestModel.activityId = activityId
                mobiFormRequestModel.groupId = AppUtils.getGroupId()
                // This request uses a fixed establishment id of "0" and the app's default
                // last-update constant.
                mobiFormRequestModel.setEstablishmentId("0")


                if (activityModel != null) {
                    mobiFormRequestModel.setIsTellUsSubmitted(activityModel!!.getIsTellUsSubmitted())
                } else {
                    mobiFormRequestModel.setIsTellUsSubmitted(false)
                }

                mobiFormRequestModel.lastUpdateDate = AppConstants.DEFAULT_LAST_UPDATE


                // The loading dialog is shown before the fetch starts; the result is observed with
                // this activity as lifecycle owner and handled by ResponseHandler.
                LoadingDialogManager.getInstance()!!.show(thisActivity)

                viewModel!!.fetchMobiFormQuestion(mobiFormRequestModel)
                    .observe(
                        this@AdvanceSearchFormFilterActivity,
                        ResponseHandler(
                            this,
                            mobiFormRequestModel,
                            1
                        )
                    )
            }
        }

        // Binds the shared QuestionDialogs listener to a QuestionLauncher for this activity,
        // replacing whatever listener it held before.
        helper.clickListener = QuestionLauncher(this)
    }


    /**
     * Walks the adapter rows while index tracks the adapter position. A row with questionId 0 is a
     * group row: only its first group's questions are searched, the matching one gets the answer,
     * and the break exits just that inner loop, so scanning continues with the next row. A plain
     * row whose id matches gets the answer and ends the walk. Example: rows [group, q7, q9] with
     * answered id 9 check the group at 0, then q7 at 1, then match at 2 and call
     * notifyItemChanged(2). Any exception, such as an empty groupQuestions list, is printed and
     * the remaining rows stay unchanged.
     */
    fun updateQuestionAnswer(answeredQuestion: QuestionModel?) {
        try {
            var index = 0
            for (question in adapterFilterFormDynamicView.items!!) {
                if (question.questionId == 0) {
                    val groupQues =
                        (question.groupQuestions.get(0) as GroupQuestionModel).questions
                    for (groupQuestion in groupQues) {
                        if (groupQuestion.questionId == answeredQuestion!!.questionId) {
                            groupQuestion.answer = answeredQuestion.answer
                            adapterFilterFormDynamicView.notifyItemChanged(index)
                            break
                        }
                    }
                    index++
                    continue
                } else if (answeredQuestion!!.questionId == question.questionId) {
                    question.answer = answeredQuestion.answer
                    adapterFilterFormDynamicView.notifyItemChanged(index)
                    break
                }
                index++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With one row left, the list is cleared and fully refreshed; otherwise only the row at
     * position is removed and announced.
     */
    override fun onRemove(position: Int) {
        if (adapterFilterFormDynamicView.items!!.size == 1) {
            adapterFilterFormDynamicView.items!!.clear()
            adapterFilterFormDynamicView.notifyDataSetChanged()
        } else {
            adapterFilterFormDynamicView.items!!.removeAt(position)

            if (adapterFilterFormDynamicView.items!!.size > 0) {
                adapterFilterFormDynamicView.notifyItemRemoved(position)
            }
        }
    }

    /**
     * Receives the question list screen's choice, stages it in pendingQuestion and shows its short
     * name or title in the title field, which the second button checks before adding.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_QUESTION_LIST_ACTIVITY) {
            val gson = Gson()
            val questionModel = gson.fromJson(
                data!!.getStringExtra(AppConstants.QUESTION_EXTRA),
                QuestionModel::class.java
            )

            pendingQuestion = questionModel

            if (TextUtils.isEmpty(pendingQuestion!!.shortName)) {
                mBinding.titleText.setText(pendingQuestion!!.questionTitle)
            } else {
                mBinding.titleText.setText(pendingQuestion!!.shortName)
            }
        }
    }


    override fun onClick(v: View?) {
        // Dispatches by view identity, so each branch matches one of the views registered in
        // onCreate.
        when (v) {
            mBinding.titleText -> {
                val intent =
                    Intent(
                        thisActivity,
                        AdvanceSearchFormQuestionListActivity::class.java
                    )

                // The list screen receives the filter and the comma-separated ids already in the
                // list, for example "3,8,15" once dropLastChar removes the trailing comma from
                // "3,8,15,"; it receives an empty string when the list is empty.
                intent.putExtra(AppConstants.FILTER_EXTRA, Gson().toJson(modelAdvanceFilter))

                var questionIds = ""
                if (adapterFilterFormDynamicView.items!!.size > 0) {
                    for (i in adapterFilterFormDynamicView.items!!.indices) {
                        questionIds += adapterFilterFormDynamicView.items!!.get(i).questionId.toString() + ","
                    }

                    questionIds = AppUtils.dropLastChar(questionIds)!!
                }
                intent.putExtra(AppConstants.QUESTION_IDS_EXTRA, questionIds)
                AppUtils.startActivityForResultWithSlide(
                    thisActivity,
                    intent,
                    REQUEST_CODE_QUESTION_LIST_ACTIVITY
                )
            }

            mBinding.secondButton -> {
                // An empty title field means no question has been chosen, so an error dialog is
                // shown and nothing is added.
                if (TextUtils.isEmpty(mBinding.titleText.text.toString())==true) {
                    var msg =
                        resources.getString(R.string.msg_pleaseselect_questiontype)

                    AppUtils.showMessageOnUi(
                        AppConstants.DIALOG_ERROR,
                        thisActivity,
                        null,
                        "",
                        msg,
                        false
                    )

                    return
                }

                // Appends the staged question, then clears the title and pendingQuestion, so
                // another add needs a new selection.
                adapterFilterFormDynamicView.items!!.add(pendingQuestion!!)
                adapterFilterFormDynamicView.notifyItemInserted(adapterFilterFormDynamicView.items!!.size - 1)

                mBinding.titleText.text = ""
                pendingQuestion = null
            }

            // Asks for confirmation before clearing the filter.
            mBinding.toolbar.subtitle -> AppUtils.showMessageOnUi(
                AppConstants.DIALOG_CLEAR,
                thisActivity,
                object : BackClickListener {
                    override fun onClick(
                        view: View,
                        btnPositive: AppCompatTextView?,
                        btnNegative: AppCompatTextView?

                    ) {
                        // Clears only when the tapped view is the positive button and btnNegative
                        // is null.
                        if (view === btnPositive && btnNegative == null) {
                            // Reset the stored PI value of every filtered question
                            for (i in adapterFilterFormDynamicView.items!!.indices) {
                                val questionId = adapterFilterFormDynamicView.items!!.get(i).questionId
                                val sql =
                                    "UPDATE FormQuestion SET PiValue = 0 WHERE QuestionId = " + questionId
                                // Issues one UPDATE per listed question on the app database before
                                // emptying the list.
                                TalvaTecApp.database!!.execSQL(sql)
                            }
                            adapterFilterFormDynamicView.items!!.clear()
                            adapterFilterFormDynamicView.notifyDataSetChanged()
                        }
                    }
                }, "", resources.getString(R.string.msg_advancefilter_clearchanges), false
            )


            // Validates the list and, when it passes, returns the serialized answers to the
            // caller.
            mBinding.firstButton -> {
                var isValid = true
                var i = 0

                for (question in adapterFilterFormDynamicView.items!!) {
                    // Only required questions are checked; the first one with an empty answer, or
                    // an email answer that AppUtils rejects, shows an error and stops the loop. i
                    // keeps step with question, so both refer to the same row.
                    if (question.required) {
                        if (adapterFilterFormDynamicView.items!!.get(i).answer.isNullOrEmpty()) {
                            isValid = false
                            AppUtils.showMessageOnUi(
                                AppConstants.DIALOG_ERROR,
                                thisActivity,
                                null,
                                resources.getString(R.string.app_name),
                                resources.getString(R.string.msg_Please_select) + " " + question.questionTitle + ".",
                                false
                            )
                            break
                        } else if (question.questionTypeId == AppConstants.QUESTION_TYPE_EMAIL) {
                            if (!AppUtils.isValidEmail(question.answer)) {
                                isValid = false
                                val msg =
                                    resources.getString(R.string.msg_enter_valid_email)

                                AppUtils.showMessageOnUi(
                                    AppConstants.DIALOG_ERROR,
                                    thisActivity, null,
                                    resources.getString(R.string.app_name), msg, false
                                )
                                break
                            }
                        }
                    }
                    i++
                }

                if (isValid) {
                    val intent = Intent()

                    if (adapterFilterFormDynamicView.items!!.size > 0) {
                        val jsonData = JSONObject()
                        for (question in adapterFilterFormDynamicView.items!!) {
                            // Range answers are split on "~" and trimmed, so "10 ~ 20" becomes
                            // ["10","20"] under the question id; an empty answer gives an empty
                            // array.
                            if (question.questionTypeId == AppConstants.QUESTION_TYPE_MULTI_RANGE || question.questionTypeId == AppConstants.QUESTION_TYPE_RANGE) {
                                var rangeList: List<String> = ArrayList()
                                if (!question.answer.isNullOrEmpty()) {
                                    rangeList =
                                        question.answer?.split("~")!!.map { it.trim() }
                                }

                                jsonData.put(question.questionId.toString(), JSONArray(rangeList))
                            } else {
                                var answerList: List<String>
                                if (question.questionTypeId == AppConstants.QUESTION_TYPE_MEDIA) {
                                    // The media key has the form
                                    // "<repetitiveGroupId>-<boxId>-<questionId>", and the stored
                                    // value is the number of media items saved under that key;
                                    // with no entry the value is null, and org.json's put removes
                                    // the key.
                                    val key =
                                        question.getIsRepetitiveGroupId().toString() + "-" + question.boxId + "-" + question.questionId
                                    val mediaStorage = AppUtils.mediaByQuestion
                                    jsonData.put(
                                        question.questionId.toString(),
                                        mediaStorage.get(key)?.size
                                    )
                                } else {
                                    if (question.questionTypeId == AppConstants.QUESTION_TYPE_LIST) {
                                        // List answers are split on commas and trimmed, so "a, b"
                                        // becomes ["a","b"].
                                        answerList = question.answer.orEmpty().split(",").map { it.trim() }
                                        jsonData.put(
                                            question.questionId.toString(),
                                            JSONArray(answerList)
                                        )
                                    } else {
                                        // Any other answer containing "~" is split on it and the
                                        // first part is dropped, so "x~b~c" becomes ["b","c"].
                                        if (!question.answer.isNullOrEmpty() && question.answer!!.contains(
                                                "~",
                                                false
                                            )
                                        ) {
                                            answerList =
                                                question.answer?.split("~")!!.map { it.trim() }
                                            val jsonArray = JSONArray(answerList)
                                            // The first "~" part is not a value
                                            jsonArray.remove(0)
                                            jsonData.put(question.questionId.toString(), jsonArray)
                                        } else if (question.questionTypeId == AppConstants.QUESTION_TYPE_CHECKBOX || question.questionTypeId == AppConstants.QUESTION_TYPE_MULTI_SELECT || question.questionTypeId == AppConstants.QUESTION_TYPE_SELECT || question.questionTypeId == AppConstants.QUESTION_TYPE_TAGS || question.questionTypeId == AppConstants.QUESTION_TYPE_CHOICE) {
                                            answerList =
                                                question.answer.orEmpty().split(",").map { it.trim() }
                                            jsonData.put(
                                                question.questionId.toString(),
                                                JSONArray(answerList)
                                            )
                                        } else {
                                            // Other types store the raw answer string; a null
                                            // answer means org.json's put removes the key.
                                            jsonData.put(
                                                question.questionId.toString(),
                                                question.answer
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        Log.i("advance filter Json", jsonData.toString())
                        intent.putExtra(AppConstants.ANSWERS_EXTRA, "" + jsonData.toString())
                    } else {
                        // With no questions in the list, the caller receives an empty string
                        // instead of JSON.
                        intent.putExtra(AppConstants.ANSWERS_EXTRA, "")
                    }
                    // The count is the number of rows in the list, whether or not each one was
                    // answered.
                    intent.putExtra(AppConstants.ANSWER_COUNT_EXTRA, adapterFilterFormDynamicView.items!!.size)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }


    companion object {
        const val DEFAULT_ZERO = 0
    }
}
