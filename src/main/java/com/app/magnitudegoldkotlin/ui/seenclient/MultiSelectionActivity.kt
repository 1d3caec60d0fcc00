/*
 * Shows a searchable list of answer options for one question, lets the user tick values, and
 * returns the question with its comma-joined answer as JSON in the result intent. onCreate builds
 * the question model from the intent, then loadOptionsForType fills the options field from the
 * local SQLite tables, from the model's own options, or page by page from the server through
 * loadPageFromServer. Every source ends in setupAdapter, which merges previously chosen values
 * into options, marks checked rows and replaces the adapter. Search submits go through
 * performSearch, which either filters the current adapter, reloads locally, or restarts paging at
 * page 1. The fields options, selectedValues, currentPage, isLastPage and isLoading are state
 * shared by all these paths.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import android.app.Dialog
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import app.callbacks.ActionClickListener2
import app.callbacks.ClickHandler
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.gson.Gson
import com.talvatec.data.DatabaseRequestModel
import com.talvatec.data.MainModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.mia.R
import app.databinding.SearchListBinding
import app.database.DatabaseQueries
import app.network.AuthApiClient
import app.questions.DialogDismissListener
import app.questions.InfiniteScrollListener
import questions.MultiSelectionViewModel
import app.questions.OptionListAdapter
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

/**
 * Acts as its own query, filter-done and click listener, so the search view, the adapter, the fab
 * and the submit button all call back into this activity.
 */
class MultiSelectionActivity : BaseActivity<SearchListBinding>(), SearchView.OnQueryTextListener, OptionListAdapter.OnFilterDoneListener, View.OnClickListener {

    /**
     * Assigned only in onCreate, from the intent; every later read goes through getQuestionModel,
     * so it must be set before loadOptionsForType runs.
     */
    private lateinit var questionModel: QuestionModel
    /**
     * Rebuilt by every setupAdapter call; whether it is initialized tells setupAdapter if the
     * saved answer has already been parsed.
     */
    lateinit var adapterMultiSelect: OptionListAdapter
    /**
     * Read from the intent extra, default false, and sent unchanged with each server page request.
     */
    private var isMobi = false

    /**
     * Public, as is isLastPage; set back to false after a later page arrives or its request fails.
     */
    var isLoading = false
    /**
     * Set once the server returns an empty page; reset only by performSearch for paged types.
     */
    var isLastPage = false
    /**
     * Set by performSearch so that a page-1 reply after a search replaces options instead of
     * appending to them.
     */
    private var isFreshSearch = false
    /**
     * Rows asked for in each server page.
     */
    private val pageSize = 50
    /**
     * Page number of the next server request: starts at 1 and moves up by one after each
     * successful page-1 reply or non-final later page, so after the first page of 50 it is 2.
     */
    private var currentPage = 1
    /**
     * Trimmed text of the last submitted search; feeds the local SQL filter, the paged database
     * query, the server request and addMissingOptions.
     */
    private var searchText = ""

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    @JvmField var options = ArrayList<QuestionOptionsModel>()
    /**
     * Answer values the user has chosen, handed to each new adapter; submit joins them with commas
     * into the answer.
     */
    var selectedValues = ArrayList<String>()
    /**
     * Only assigned on submit, right before the activity finishes.
     */
    private var selectedAnswer = ""
    /**
     * initialAnswer and questionId are filled only on the offline path of onCreate and are written
     * back onto the model before an offline paged load.
     */
    private var initialAnswer = ""
    private var questionId = 0
    /**
     * Type id handed to the adapter and compared with the add-option type to decide whether the
     * fab shows.
     */
    private var questionTypeId = 0

    /**
     * Prepends an option for each chosen value that the current list lacks, so saved answers stay
     * visible even when the loaded list does not hold them. A value is considered only if there is
     * no search or it contains the search text, and names are compared trimmed and
     * case-insensitively. Example: selected ["Red", "Blue"], search "bl", options holding "blue":
     * Red fails the search check, Blue already exists, so nothing is added.
     */
    fun addMissingOptions(selectedValues: ArrayList<String>) {
        for (item in selectedValues) {
            if (searchText.isEmpty() || item.trim().lowercase(Locale.ROOT)
                    .contains(searchText.trim().lowercase(Locale.ROOT))
            ) {
                var isExisting = false
                for (model in options) {
                    if (model.getOptionName().trim().lowercase(Locale.ROOT) == item.trim { it <= ' ' }
                            .lowercase(Locale.ROOT)
                    ) {
                        isExisting = true
                        break
                    }
                }
                if (!isExisting) {
                    // The added option gets id -1 and uses the value as both name and value. Each
                    // one goes to index 0, so missing values A then B end up as B, A at the top.
                    val model = QuestionOptionsModel()
                    model.setOptionName(item.trim { it <= ' ' })
                    model.setOptionValue(item.trim { it <= ' ' })
                    model.setOptionId(-1)
                    options.add(0, model)
                }
            }
        }
    }

    val getQuestionModel: QuestionModel
        get() = questionModel

    fun performSearch(query: String?) {
        AppUtils.hideKeyboard(this)
        binding.searchView.clearFocus()

        searchText = query.toString().trim()
        // types 18 and 21 reload from the local table when offline and filter the loaded list when online
        if (getQuestionModel.getQuestionTypeId() == 18 || getQuestionModel.getQuestionTypeId() == 21) {
            if (!AppUtils.isNetworkAvailable(this@MultiSelectionActivity)) {
                loadOptionsForType()
            } else {
                OptionListAdapter.OptionFilter(adapterMultiSelect).filter(searchText)
            }
        } else {
            // Paged types restart from page 1 with the fresh-search flag set, so the first reply
            // replaces the list rather than extending it.
            isLastPage = false
            currentPage = 1
            isFreshSearch = true

            // Type 26 can page through the local table when offline; every other paged type always
            // asks the server.
            if (getQuestionModel.getQuestionTypeId() == 26) {
                if (!AppUtils.isNetworkAvailable(this@MultiSelectionActivity)) {
                    // A null page result becomes an empty list, which still goes through
                    // setupAdapter so the empty state and any missing selected values are shown.
                    options = DatabaseQueries.getQuestionOptionsPage(
                        getQuestionModel.getQuestionId(),
                        currentPage,
                        searchText
                    ) ?: ArrayList()
                    setupAdapter(options, getQuestionModel.isSingleSelect)
                } else {
                    loadPageFromServer()
                }
            } else {
                loadPageFromServer()
            }
        }
    }

    /**
     * Shows either the list or the empty text, never both; null and empty count the same.
     */
    fun updateEmptyState(options: ArrayList<QuestionOptionsModel>?) {
        if (options == null || options.isEmpty()) {
            binding.list.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
        } else {
            binding.list.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
        }
    }

    /**
     * Builds a new adapter over the given list. Only on the first build does the saved answer seed
     * selectedValues, split on commas and trimmed, so "Red, Blue" gives ["Red", "Blue"]; later
     * rebuilds keep whatever the user has chosen since. Every caller passes the options field, so
     * the entries prepended by addMissingOptions are in the list that is checked for emptiness and
     * shown.
     */
    private fun setupAdapter(options: ArrayList<QuestionOptionsModel>, isSingleSelect: Boolean) {
        if (!this::adapterMultiSelect.isInitialized) {
            val previousAnswer = getQuestionModel.getAnswer()
            if (previousAnswer != null && !previousAnswer.isEmpty()) {
                selectedValues = ArrayList<String>().apply {
                    previousAnswer.split(",").forEach { add(it.trim()) }
                }
            }
        }
        // Runs before updateEmptyState, so a list holding only prepended selected values shows the
        // list rather than the empty text.
        addMissingOptions(selectedValues)
        updateEmptyState(options)
        // Checked flags are set on the models before the adapter is built, matching names trimmed
        // and without regard to case.
        markCheckedOptions(options)
        adapterMultiSelect = OptionListAdapter(
            this@MultiSelectionActivity,
            options,
            selectedValues,
            questionTypeId,
            isSingleSelect,
            this@MultiSelectionActivity
        )
        binding.list.adapter = adapterMultiSelect
        binding.list.clipToPadding = false
        binding.list.itemAnimator = null
        // The adapter's filterListener gets a callback that only redraws the clicked row.
        adapterMultiSelect.filterListener = object : OptionListAdapter.OnOptionClickListener {
            override fun onOptionClick(model: QuestionOptionsModel, position: Int) {
                adapterMultiSelect.notifyItemChanged(position)
            }
        }
    }

    /**
     * Sets every model's flag from scratch, so options no longer in selectedValues become
     * unchecked; the match is any-match, so duplicates in selectedValues change nothing.
     */
    fun markCheckedOptions(options: ArrayList<QuestionOptionsModel>) {
        for (model in options) {
            val isChecked = selectedValues.any {
                it.trim().lowercase() == model.getOptionName().trim().lowercase()
            }
            model.setChecked(isChecked)
        }
    }

    /**
     * Picks the option source by question type: 18 and 21 read the local OptionOfQuestion table
     * when offline and the model's own options when online, while all other types load one page at
     * a time, locally when offline and from the server when online.
     */
    private fun loadOptionsForType() {
        if (getQuestionModel.getQuestionTypeId() == 18) {
            if (!AppUtils.isNetworkAvailable(this@MultiSelectionActivity)) {
                val questionId = getQuestionModel.getQuestionId()
                val searchText = (searchText)
                val database = TalvaTecApp.database
                val optionList = ArrayList<QuestionOptionsModel>()
                // The subquery finds this question's FormQuestion row with the multi-select type,
                // and its id selects the options; rows with OptionId 0 are left out. With search
                // text the name must contain it, through the bound LIKE pattern %text%. If the
                // subquery finds no row it yields NULL and no option matches.
                val sql = if (searchText.length > 0)
                    "Select * from OptionOfQuestion where FormOptionId=(select id from FormQuestion where QuestionTypeId = ${AppConstants.MULTI_SELECT_TYPE_ID} and QuestionId=${questionId} ) and OPTIONID != 0  and OptionName like ?"
                else
                    "Select * from OptionOfQuestion where FormOptionId=(select id from FormQuestion where QuestionTypeId = ${AppConstants.MULTI_SELECT_TYPE_ID} and QuestionId=${questionId}) and OPTIONID != 0"
                // With no database the cursor is null, so the list stays empty and an adapter is
                // still built over it.
                val cursor = database?.rawQuery(
                    sql,
                    if (searchText.length > 0) arrayOf("%$searchText%") else null
                )
                cursor?.use {
                    // An SQLiteException while reading is only logged; rows read before it stay in
                    // the list, and use closes the cursor either way.
                    try {
                        if (it.moveToFirst()) {
                            do {
                                val option = QuestionOptionsModel().apply {
                                    setId(it.getInt(it.getColumnIndexOrThrow("Id")))
                                    setFormOptionId(it.getInt(it.getColumnIndexOrThrow("FormOptionId")))
                                    setIsDefaultvalue(
                                        it.getInt(it.getColumnIndexOrThrow("IsDefaultvalue")) > 0
                                    )
                                    setOptionId(it.getInt(it.getColumnIndexOrThrow("OptionId")))
                                    setOptionName(it.getString(it.getColumnIndexOrThrow("OptionName")))
                                    setOptionValue(it.getString(it.getColumnIndexOrThrow("OptionValue")))
                                    setQueueQuestionId(it.getInt(it.getColumnIndexOrThrow("QueueQuestionId")))
                                    setOptionImagePath(it.getString(it.getColumnIndexOrThrow("OptionImagePath")))
                                }
                                optionList.add(option)
                            } while (it.moveToNext())
                        }
                    } catch (e: SQLiteException) {
                        e.printStackTrace()
                    }
                }
                options = optionList
                setupAdapter(options, getQuestionModel.isSingleSelect)
            } else {
                options = getQuestionModel.getQuestionOptions()
                setupAdapter(options, getQuestionModel.isSingleSelect)
            }
        } else if (getQuestionModel.getQuestionTypeId() == 21) {
            if (!AppUtils.isNetworkAvailable(this@MultiSelectionActivity)) {
                val questionId = getQuestionModel.getQuestionId()
                val searchText = (searchText)
                val database = TalvaTecApp.database
                val optionList = ArrayList<QuestionOptionsModel>()
                // Same query as type 18, but against the dropdown type.
                val sql = if (searchText.length > 0)
                    "Select * from OptionOfQuestion where FormOptionId=(select id from FormQuestion where QuestionTypeId = ${AppConstants.DROPDOWN_TYPE_ID} and QuestionId=${questionId} ) and OPTIONID != 0  and OptionName like ?"
                else
                    "Select * from OptionOfQuestion where FormOptionId=(select id from FormQuestion where QuestionTypeId = ${AppConstants.DROPDOWN_TYPE_ID} and QuestionId=${questionId}) and OPTIONID != 0"
                val cursor = database?.rawQuery(
                    sql,
                    if (searchText.length > 0) arrayOf("%$searchText%") else null
                )
                cursor?.use {
                    try {
                        if (it.moveToFirst()) {
                            do {
                                val option = QuestionOptionsModel().apply {
                                    setId(it.getInt(it.getColumnIndexOrThrow("Id")))
                                    setFormOptionId(it.getInt(it.getColumnIndexOrThrow("FormOptionId")))
                                    setIsDefaultvalue(
                                        it.getInt(it.getColumnIndexOrThrow("IsDefaultvalue")) > 0
                                    )
                                    setOptionId(it.getInt(it.getColumnIndexOrThrow("OptionId")))
                                    setOptionName(it.getString(it.getColumnIndexOrThrow("OptionName")))
                                    setOptionValue(it.getString(it.getColumnIndexOrThrow("OptionValue")))
                                    setQueueQuestionId(it.getInt(it.getColumnIndexOrThrow("QueueQuestionId")))
                                    setOptionImagePath(it.getString(it.getColumnIndexOrThrow("OptionImagePath")))
                                }
                                optionList.add(option)
                            } while (it.moveToNext())
                        }
                    } catch (e: SQLiteException) {
                        e.printStackTrace()
                    }
                }
                options = optionList

                // Only the first row is checked for the "-- Select --" name, and it is removed
                // when it matches.
                if (!options.isEmpty()) {
                    if (options[0].getOptionName() == "-- Select --") {
                        options!!.removeAt(0)
                    }
                }
                setupAdapter(options, getQuestionModel.isSingleSelect)
            } else {
                options = getQuestionModel.getQuestionOptions()
                // Same first-row placeholder removal on the model's own option list.
                if (options != null && !options!!.isEmpty()) {
                    if (options!![0].getOptionName() == "-- Select --") {
                        options!!.removeAt(0)
                    }
                }
                setupAdapter(options, getQuestionModel.isSingleSelect)
            }
        } else {
            if (!AppUtils.isNetworkAvailable(this@MultiSelectionActivity)) {
                // Offline, the question id and answer taken from the intent are written back onto
                // the model before the local page query.
                getQuestionModel.setQuestionId(questionId)
                getQuestionModel.setAnswer(initialAnswer)
                options = DatabaseQueries.getQuestionOptionsPage(
                    getQuestionModel.getQuestionId(),
                    currentPage,
                    searchText
                ) ?: ArrayList()
                setupAdapter(options, getQuestionModel.isSingleSelect)
            } else {
                // The scroll listener is added only on this path, and performSearch never reaches
                // it, so it is attached once, when onCreate loads the first page online.
                loadPageFromServer()
                binding.list.addOnScrollListener(InfiniteScrollListener(this))
            }
        }
    }

    /**
     * Requests page currentPage of pageSize rows matching searchText. Only page 1 shows the
     * blocking loading dialog; every later-page reply removes the last list entry before
     * appending. The reply branches on page number, isLastPage and isFreshSearch, as traced below.
     */
    fun loadPageFromServer() {
        if (currentPage == 1) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.show(this)
        }

        val requestModel = DatabaseRequestModel()
        requestModel.setQuestionsId(getQuestionModel.getQuestionId())
        requestModel.setSearch(searchText)
        requestModel.setPage(currentPage)
        requestModel.setRows(pageSize)
        requestModel.setIsMobi(isMobi)

        AuthApiClient.instance?.webService?.getDatabaseReferenceOptionList(requestModel)?.enqueue(object : Callback<MainModel?> {
            override fun onResponse(call: Call<MainModel?>, response: Response<MainModel?>) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.dismiss(this@MultiSelectionActivity)
                if (response.isSuccessful) {
                    // An empty page marks the end; if nothing has been loaded yet the adapter is
                    // still built so the empty text appears.
                    if (response.body()!!.getQuestionOptions().size <= 0) {
                        isLastPage = true
                        if (options.isEmpty()) {
                            setupAdapter(
                                options,
                                getQuestionModel.isSingleSelect
                            )
                        }
                    }

                    // Later page with data: the last entry is dropped, the page appended, and
                    // currentPage advanced. Example: at page 3 with 100 options plus one trailing
                    // entry, index 100 is removed, 50 rows are added to give 150, and currentPage
                    // becomes 4.
                    if (currentPage > 1 && !isLastPage) {
                        options.removeAt(options.size - 1)
                        adapterMultiSelect.notifyItemRemoved(options.size)
                        options.addAll(response.body()!!.getQuestionOptions())

                        adapterMultiSelect.notifyDataSetChanged()
                        isLoading = false
                        currentPage++
                    } else if (currentPage > 1 && isLastPage) {
                        options.removeAt(options.size - 1)
                        adapterMultiSelect.notifyItemRemoved(options.size)
                        options.addAll(response.body()!!.getQuestionOptions())
                        adapterMultiSelect.notifyDataSetChanged()
                        isLoading = false
                    } else if (currentPage <= 1 && isFreshSearch) {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance!!.dismiss(this@MultiSelectionActivity)
                        options.clear()
                        options.addAll(response.body()!!.getQuestionOptions())
                        setupAdapter(
                            options,
                            getQuestionModel.isSingleSelect
                        )
                        currentPage++
                    } else if (currentPage <= 1 && !isLastPage) {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance!!.dismiss(this@MultiSelectionActivity)
                        options.addAll(response.body()!!.getQuestionOptions())
                        setupAdapter(
                            options,
                            getQuestionModel.isSingleSelect
                        )
                        currentPage++
                    }
                } else {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance!!.dismiss(this@MultiSelectionActivity)
                    Log.e("API CALL", response.message())
                }
            }

            override fun onFailure(call: Call<MainModel?>, t: Throwable) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.dismiss(this@MultiSelectionActivity)
                // A later page's loading footer is taken away, so the next scroll adds one again.
                if (currentPage > 1) {
                    options.removeAt(options.size - 1)
                    adapterMultiSelect.notifyItemRemoved(options.size)
                }
                // isLoading is cleared on any failure and currentPage is not advanced, so the next
                // call asks for the same page again.
                isLoading = false
                if (t.message != null) {
                    Log.e("API CALL", t.message!!)
                }
            }
        })
    }

    /**
     * Shows the empty text when the adapter's display list is null or empty; otherwise, or while
     * no adapter exists yet, shows the list.
     */
    override fun onFilterDone() {
        if (this::adapterMultiSelect.isInitialized) {
            val filteredOptions = adapterMultiSelect.displayList
            if (filteredOptions == null || filteredOptions.isEmpty()) {
                binding.list.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
                return
            }
        }
        binding.list.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
    }

    /**
     * Typing does nothing; a search runs only on submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }

    /**
     * Returning false leaves the SearchView free to run its default submit action as well.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        performSearch(query)
        return false
    }

    /**
     * Handles only the fab and the submit button; clicks from other views do nothing.
     */
    override fun onClick(v: View?) {
        if (v == binding.fab) {
            // The fab opens a non-cancelable dialog for a new value, whose submit button is wired
            // to ActionClickListener2 with the edit text and the dialog.
            val dialog = Dialog(this@MultiSelectionActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.setContentView(R.layout.dialog_add_new_option)
            // This second setLayout, after setContentView, widens the dialog to the full width.
            dialog.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.setCancelable(false)
            dialog.findViewById<View>(R.id.common_header_group).findViewById<AppCompatTextView>(R.id.dialog_header_txtHeader)
                .setText(getString(R.string.add_value))
            dialog.findViewById<View>(R.id.common_header_group)
                .findViewById<AppCompatImageView>(R.id.dialog_header_imgclose)
                .setOnClickListener(DialogDismissListener(dialog, 0))

            // Clearing these flags lets the dialog's edit text take focus and the soft keyboard,
            // which is then asked to show.
            dialog.window!!.clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            val submitButton = dialog.findViewById<AppCompatButton>(R.id.dialogGroup_btnSubmit)
            val addEdtPropertyValue = dialog.findViewById<AppCompatEditText>(R.id.edtAddDbrValue)

            submitButton.setOnClickListener(ActionClickListener2(this, addEdtPropertyValue, dialog, 4))
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } else if (v == binding.submitButton) {
            // Joins the non-empty selected values with commas and drops the trailing comma, so
            // ["Red", "", "Blue"] gives "Red,Blue". With nothing selected the saved answer is the
            // empty string.
            val stringBuilder = StringBuilder()
            if (this::adapterMultiSelect.isInitialized && !selectedValues.isEmpty()) {
                for (selectedValue in selectedValues) {
                    if (selectedValue.length > 0) {
                        stringBuilder.append("$selectedValue,")
                    }
                }
            }
            if (stringBuilder.length > 0) {
                selectedAnswer =
                    stringBuilder.substring(0, stringBuilder.length - 1)
            }
            // The whole model, answer included, goes back as JSON under the question-model key
            // with RESULT_OK.
            getQuestionModel.setAnswer(selectedAnswer)
            Log.d("final", selectedAnswer)
            val resultIntent = Intent()
            resultIntent.putExtra(
                AppConstants.EXTRA_QUESTION_MODEL,
                Gson().toJson(getQuestionModel)
            )
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Builds the question model from the intent, loads the options, then decides whether the
     * add-value fab shows. Extras must be present, because questionModel is set only inside the
     * bundle check and loadOptionsForType reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_multi_selection)
        AppConstants.OUT_DATA_MODELS
        val bundle = intent.extras
        if (bundle != null) {
            // Offline the caller must send separate extras for id, answer, type, box and
            // single-select; online it must send the whole model as JSON. The network is checked
            // at this point, so the caller's format has to match the state seen here.
            if (!AppUtils.isNetworkAvailable(this@MultiSelectionActivity)) {
                questionId = intent.getIntExtra(AppConstants.EXTRA_QUESTION_ID, 0)
                initialAnswer = intent.getStringExtra(AppConstants.EXTRA_ANSWER) ?: ""
                questionTypeId = intent.getIntExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, 0)
                val boxId = intent.getIntExtra(AppConstants.EXTRA_BOX_ID, 0)
                questionModel = QuestionModel()
                getQuestionModel.setQuestionId(questionId)
                getQuestionModel.setAnswer(initialAnswer)
                getQuestionModel.setBoxId(boxId)
                getQuestionModel.isSingleSelect =
                    intent.getBooleanExtra(AppConstants.EXTRA_IS_SINGLE_SELECT, false)
                getQuestionModel.setQuestionTypeId(questionTypeId)
            } else {
                questionModel =
                    Gson().fromJson(
                        intent.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL),
                        QuestionModel::class.java
                    )
                getQuestionModel.setQuestionId(getQuestionModel.getQuestionId())
                getQuestionModel.setAnswer(getQuestionModel.getAnswer())
                questionTypeId = getQuestionModel.getQuestionTypeId()
            }
            isMobi = intent.getBooleanExtra(AppConstants.EXTRA_IS_MOBI, false)
        }
        setSupportActionBar(binding.includedHeader.toolbar)
        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        binding.includedHeader.title.text = intent.getStringExtra(AppConstants.EXTRA_TITLE)
        val viewModel =
            ViewModelProvider(this).get(MultiSelectionViewModel::class.java)
        // Options are loaded before the listeners below are attached.
        loadOptionsForType()
        val database = TalvaTecApp.database!!
        // Only the first UserInfo row is read; a nonzero IsNewOptionAllow together with the
        // add-option question type shows the fab, while a missing row or a read error hides it.
        val cursor = database.rawQuery("Select * from UserInfo", null)
        var isNewOptionAllowed = false
        cursor?.use { cursor ->
            try {
                if (cursor.moveToFirst()) {
                    isNewOptionAllowed =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsNewOptionAllow")) != 0
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }
        if (isNewOptionAllowed && questionTypeId == AppConstants.ADD_OPTION_TYPE_ID) {
            binding.fab.show()
        } else {
            binding.fab.hide()
        }

        // The activity itself handles fab, submit and query events; the search close button gets a
        // ClickHandler instead.
        binding.fab.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)
        binding.searchView.setOnQueryTextListener(this)
        binding.searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
            .setOnClickListener(ClickHandler(6, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        AppConstants.OUT_DATA_MODELS
    }
}
