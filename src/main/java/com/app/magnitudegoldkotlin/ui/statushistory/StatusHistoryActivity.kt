/*
 * Shows the status history of one item, identified by an integer id from the launching intent, in
 * a two-tab pager with list and map pages. onCreate sets up the toolbar and title, then
 * loadStatusHistory fetches the history when a network is available and calls setupTabs, which
 * builds the pager for the same id. Fetched results are kept in statusHistoryList and also placed
 * in the shared AppConstants.outDataList. Without a network the tabs are built with nothing
 * fetched.
 */
package com.app.magnitudegoldkotlin.ui.statushistory

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvatec.data.GetStatusHistoryList
import com.talvatec.mia.R
import app.databinding.TabPagerBinding
import app.statushistory.StatusHistoryPagerAdapter
import app.statushistory.StatusHistoryViewModel
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

class StatusHistoryActivity : BaseActivity<TabPagerBinding>() {

    private lateinit var mBinding: TabPagerBinding
    lateinit var thisActivity: StatusHistoryActivity

    private var viewModel: StatusHistoryViewModel? = null
    private var historyId: Int = 0
    /**
     * Stays null until a response with status 1 and non-null outData arrives.
     */
    var statusHistoryList: ArrayList<GetStatusHistoryList>?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding=(DataBindingUtil.setContentView(this, R.layout.activity_status_history))
        thisActivity = this


        viewModel = ViewModelProvider(this)[StatusHistoryViewModel::class.java]
        // A missing extra yields 0, which is then used in both the title and the pager.
        historyId = intent.getIntExtra(AppConstants.EXTRA_HISTORY_ID, DEFAULT_VALUE)

        // --- Set Action Bar
        setSupportActionBar(mBinding.toolbar)

        // --- Add Back Button
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.show()

        title = resources.getString(R.string.bottom_sheet_status_history)
        // For id 42 the header reads the status-history string followed by " - #42".
        mBinding.titleText.text = resources.getString(R.string.bottom_sheet_status_history)+" - #${historyId}"

        // --- Show the results
        loadStatusHistory()

    }


    fun setupTabs() {

        // --- Add the tabs
        val tabList = ArrayList<String>()
        // Tab order fixes page order: position 0 is the list view and position 1 the map view.
        tabList.add(resources.getString(R.string.status_history_list_view))
        tabList.add(resources.getString(R.string.status_history_map_view))
        // --- ViewPager Slide Screen
        val pagerAdapter = StatusHistoryPagerAdapter(supportFragmentManager, tabList,historyId, lifecycle)
        mBinding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        // Selecting a tab moves the pager, and the mediator below also keeps tab and page in step
        // and labels each tab from tabList.
        mBinding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    mBinding.pager.currentItem = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        mBinding.pager.adapter = pagerAdapter
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.pager
        ) { tab, position -> tab.text = tabList[position] }.attach()


    }

    private fun loadStatusHistory() {
        // --- Load all results
        if (AppUtils.isNetworkAvailable(thisActivity)) {
            // --- Start loading
            if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
            LoadingDialogManager.instance!!.show(thisActivity)
            // Each emission dismisses the dialog and then calls setupTabs. Tabs are built even
            // when the response is null, has a status other than 1 or lacks outData, and a further
            // emission builds a new adapter and adds another tab listener.
            viewModel?.getStatusHistory(historyId)?.observe(this) { feedback ->
                // --- Stop loading
                LoadingDialogManager.instance?.dismiss(thisActivity)
                if (feedback != null) {
                    if (feedback.status == 1) {
                        if (feedback.outData != null) {
                            try{
                                // If reading outData throws, the exception is only logged, and a
                                // list assigned before the failure keeps its new value.
                                statusHistoryList=feedback.outData!!.getStatusHistoryList
                                AppConstants.outDataList= feedback.outData!!.outData
                            }catch (e:Exception){
                                AppUtils.logInfo(tag, ERROR_MESSAGE + e.message, e)
                            }
                        }
                    }
                }
                // --- Setup the View pager
                setupTabs()
            }
        } else {
            // --- Setup the View pager
            setupTabs()
        }
    }

    override fun onDestroy(){
        super.onDestroy()
        AppConstants.outDataList
    }

    companion object  {
        private const val DEFAULT_VALUE = 0
        private const val tag = "StatusHistoryActivity"
        private const val ERROR_MESSAGE = "Error: "
    }
}
