/*
 * Shows the edit log of one report, fetched from the web service and optionally filtered by a
 * search term. onCreate reads the report id, sets up the toolbar and title, then loads the
 * unfiltered log; the search menu calls loadHistory again on submit and on collapse. Each load
 * builds a request, enqueues EditHistoryCallback to fill a fresh MutableLiveData, and passes the
 * results to ResponseObserver3, which is bound to this activity.
 */
package com.app.magnitudegoldkotlin.ui.edithistory

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import app.databinding.EditHistoryBinding
import app.edithistory.EditHistoryAdapter
import edithistory.EditHistoryCallback
import edithistory.EditHistoryViewModel
import app.home.ClickHandler
import app.home.ResponseObserver3
import app.network.AuthApiClient
import app.feedbackdetail.observer.BaseActivity
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

import com.talvatec.data.DataWrapper
import com.talvatec.data.EditHistoryModel
import com.talvatec.data.EditHistoryRequestModel
import com.talvatec.data.EditHistoryResponseModel
import com.talvatec.mia.R

import retrofit2.Call

class EditHistoryActivity : BaseActivity<EditHistoryBinding>() {

    /**
     * Every request asks for page 1 with 10 rows, and nothing in this class changes these values,
     * so only the first 10 matching entries are requested.
     */
    private val page = 1
    private val rows = 10
    /**
     * Stays 0 when the launching intent has no REPORT_ID_KEY extra, and that 0 is then sent to the
     * server and shown in the title.
     */
    private var reportId = 0
    private lateinit var mViewModel: EditHistoryViewModel

    lateinit var adapter: EditHistoryAdapter

    lateinit var items: ArrayList<EditHistoryModel>

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_edit_history)
        mViewModel = ViewModelProvider(this).get(EditHistoryViewModel::class.java)
        if (intent.hasExtra(AppConstants.REPORT_ID_KEY))
            reportId = intent.getIntExtra(AppConstants.REPORT_ID_KEY, 0)
        items = arrayListOf()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar?.show()
        // The string resource takes reportId as a format argument, so id 42 fills its placeholder
        // with 42.
        val titleText = resources.getString(R.string.edit_capture_log, reportId)
        binding.titleText.setText(titleText)
        // An empty search text requests the unfiltered log.
        loadHistory("")
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()
        menuInflater.inflate(R.menu.menu_read_history, menu)

        val item = menu?.findItem(R.id.history_search)
        val searchView = item?.actionView as SearchView

        searchView.queryHint = resources.getString(R.string.common_search)
        searchView.isSubmitButtonEnabled = false
        // The title is hidden while the search field is open. Closing the field restores the title
        // and reloads the unfiltered log, which replaces any filtered results.
        item?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                binding.titleText.visibility = View.INVISIBLE
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                binding.titleText.visibility = View.VISIBLE
                loadHistory("")
                return true
            }
        })
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Typing alone sends no request; only a submitted query does.
            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Null or blank submissions are ignored rather than sent as an empty filter.
                if (query == null || query.isBlank())
                    return true
                loadHistory(query)
                return true
            }
        })
        val backButton = searchView.findViewById<ImageView>(R.id.search_close_btn)
        // Setting this listener replaces the close button's own click handling with ClickHandler,
        // built with 2, this search view and this activity.
        backButton.setOnClickListener(ClickHandler(2, searchView, this));
        return super.onCreateOptionsMenu(menu)
    }

    fun loadHistory(searchText: String?) {
        // Without a network the method returns before the loading dialog is shown, so nothing is
        // requested and the screen keeps its current content.
        if (!AppUtils.isNetworkAvailable(this)) {
            return
        }
        LoadingDialogManager.getInstance()!!.show(this)

        val requestPayLoad = EditHistoryRequestModel()
        requestPayLoad.reportId = reportId
        requestPayLoad.page = page
        requestPayLoad.rows = rows
        requestPayLoad.sortExpression = ""
        requestPayLoad.sortOrder = ""
        requestPayLoad.searchText = searchText
        val store: Any = mViewModel.store
        val editHistoryResponseModels = DataWrapper<EditHistoryResponseModel>()
        val liveData = MutableLiveData<DataWrapper<EditHistoryResponseModel>>()
        // If the client or its web service is null, call stays null and no request is enqueued.
        val call: Call<EditHistoryResponseModel?>? =
            AuthApiClient.instance?.webService?.getEditHistory(requestPayLoad);
        if (call != null) {
            (call as Call<Any?>).enqueue(
                EditHistoryCallback(
                    editHistoryResponseModels,
                    liveData
                )
            )
        }
        // Every load creates its own LiveData and observer, each tied to this activity's
        // lifecycle. Each response is delivered to the observer of the load that requested it.
        liveData.observe(this, ResponseObserver3(4, this))
    }

    companion object {
        val INITIAL_INDEX = 0
    }
}
