/*
 * Shows a report's sent email history page by page, with an optional search filter. The mutable
 * fields page, hasMore, fromSearch, searchText and searchPending are shared state: the search
 * listeners reset them before each load, and loadEmailHistory reads page and searchText to build
 * the request. EmailHistoryScrollListener receives this activity, and the adapter accessors are
 * public, so other classes can read and change that state. Results pass through
 * EmailHistoryCallback into a new LiveData, which ResponseObserver observes with 3 and this
 * activity.
 */
package com.app.magnitudegoldkotlin.ui.email_history

import android.os.Bundle
import android.view.Menu

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import app.databinding.RecyclerToolbarBinding
import app.feedbackdetail.observer.BaseActivity
import app.feedbackdetail.observer.ResponseObserver
import app.network.AuthApiClient
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

import com.talvatec.data.DataWrapper
import com.talvatec.data.EmailHistoryRequestModel
import com.talvatec.data.EmailHistoryResponseModel
import com.talvatec.mia.R

import emailhistory.EmailHistoryAdapter
import emailhistory.EmailHistoryCallback
import emailhistory.EmailHistoryFocusChangeListener
import emailhistory.EmailHistoryScrollListener
import emailhistory.EmailHistoryViewModel

import retrofit2.Call

class EmailHistoryActivity : BaseActivity<RecyclerToolbarBinding>() {

    private lateinit var mViewModel: EmailHistoryViewModel
    private var reportId = 0
    /**
     * This is the page number sent with every request. Each search resets it to 1.
     */
    var page = 1
    val rows = 10
    var fromSearch = false
    var searchText = ""
    var hasMore = false
    var searchPending = false
    lateinit var mAdapter: EmailHistoryAdapter

    fun getAdapter() = this.mAdapter

    /**
     * Lets callers check whether mAdapter has been assigned, because getAdapter throws
     * UninitializedPropertyAccessException until it has.
     */
    fun hasAdapter() = this::mAdapter.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_email_history)
        mViewModel =
            ViewModelProvider(this).get<EmailHistoryViewModel>(EmailHistoryViewModel::class.java)
        if (intent.hasExtra(AppConstants.REPORT_ID_KEY))
            reportId = intent.getIntExtra(AppConstants.REPORT_ID_KEY, 0)
        EmailHistoryRequestModel()
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.show()
        // The report id is appended right after the resource text with no separator, so id 7 adds
        // 7 to the end of that text.
        var footer = resources.getString(
            R.string.email_history
        ) + reportId
        binding.footerText.setText(footer)
        loadEmailHistory()
        // The scroll listener is attached after the first load has been enqueued, and it receives
        // this activity.
        binding.list.addOnScrollListener(EmailHistoryScrollListener(this))
    }

    fun loadEmailHistory() {
        if (!AppUtils.isNetworkAvailable(this)) {
            return
        }


        // Loads started from a search skip the loading dialog. This class only ever sets
        // fromSearch to true, so once a search has run, its own later loads also skip the dialog.
        if (!fromSearch)
            LoadingDialogManager.getInstance()!!.show(this)
        val requestPayLoad = EmailHistoryRequestModel()
        requestPayLoad.reportId = reportId
        requestPayLoad.page = page
        // Every request is marked as outgoing and as coming from mobile.
        requestPayLoad.isOut = true
        requestPayLoad.isFromMobile = true
        requestPayLoad.rows = rows
        requestPayLoad.searchText = searchText
        val store: Any = mViewModel.mMyApplication
        val editHistoryResponseModels = DataWrapper<EmailHistoryResponseModel>()
        val liveData = MutableLiveData<DataWrapper<EmailHistoryResponseModel>>()
        val call: Call<EmailHistoryResponseModel?>? =
            AuthApiClient.instance?.webService?.getEmailHistory(requestPayLoad);
        if (call != null) {
            (call as Call<Any?>).enqueue(EmailHistoryCallback(editHistoryResponseModels, liveData))
        }
        // Each load observes its own new LiveData through ResponseObserver, built with 3 and this
        // activity.
        liveData.observe(this, ResponseObserver(3, this))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu!!.clear()
        menuInflater.inflate(R.menu.menu_read_history, menu)
        val searchView =
            menu.findItem(R.id.history_search).actionView as SearchView
        searchView.queryHint = resources.getString(R.string.common_search)
        searchView.setSubmitButtonEnabled(false)
        searchView.setOnQueryTextFocusChangeListener(EmailHistoryFocusChangeListener())
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // A submission restarts paging at page 1 with the new term and clears the paging
            // flags. Returning false leaves the SearchView's default submit handling in place.
            override fun onQueryTextSubmit(query: String?): Boolean{
                searchText = query.toString()
                page = 1
                hasMore = false
                fromSearch = true
                searchPending = false
                loadEmailHistory()
                return false
            }


            override fun onQueryTextChange(newText: String?): Boolean {
                // A reload happens only when the text becomes blank after trimming, so clearing
                // "abc" reloads the full unfiltered list. Any other edit waits for submission.
                if (newText.toString().trim() == "") {
                    searchText = ""
                    page = 1
                    hasMore = false
                    fromSearch = true
                    searchPending = false
                    loadEmailHistory()
                }
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        val DEFAULT_VALUE = 0
    }
}
