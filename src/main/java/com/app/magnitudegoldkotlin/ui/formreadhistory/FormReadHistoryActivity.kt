/*
 * Shows the read history of one log. On creation it takes the log id and read status from the
 * launching intent, sets up the toolbar and fetches history rows from the web service. The fields
 * for user, dates, search text and sort act as shared filter state that every later request reads.
 * Each fetch goes through loadReadHistory, which enqueues a Retrofit call whose callback posts
 * into a new MutableLiveData that this activity observes. Tapping a row runs onItemClick, which
 * fetches that reader's history unless the count is zero. The toolbar's two layouts open a sort
 * sheet or launch ActivityTaskFilter through filterLauncher.
 */
package com.app.magnitudegoldkotlin.ui.formreadhistory

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ActivityStore
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.feedbackdetail.observer.BaseActivity
import app.callbacks.ClickActionListener
import app.callbacks.SwitchClickListener
import app.callbacks.SwitchClickListener2
import resources.ResourceColorHelper
import app.databinding.ContentListBinding
import app.databinding.SummaryItemBinding
import app.databinding.ToolbarRecyclerBinding
import app.feedback.handlers.DialogDismissListener
import app.feedback.handlers.ScreenFocusListener
import ui.history.ReadHistoryAdapter
import ui.history.ReadHistoryCallback
import ui.history.UserHistoryAdapter
import ui.history.UserHistoryCallback
import history.UserHistoryObserver
import ui.history.UserHistoryViewModel
import app.network.AuthApiClient
import app.feedbackdetail.observer.ResponseObserver
import app.result.ActivityResultHelper
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatec.data.DataWrapper
import com.talvatec.data.ReadHistoryRequestModel
import com.talvatec.data.ReadHistoryResponseModel
import com.talvatec.data.ReadHistoryResult
import com.talvatec.data.ReadUserHistoryResponseModel
import com.talvatec.data.ReadUserHistoryResult
import com.talvatec.mia.R
import retrofit2.Call

class FormReadHistoryActivity : BaseActivity<ToolbarRecyclerBinding>(),
    ReadHistoryAdapter.OnHistoryClickListener, View.OnClickListener {
    /**
     * Obtained in onCreate through ViewModelProvider, so it stays null until then and the same
     * instance survives configuration changes.
     */
    var viewModel: UserHistoryViewModel? = null
    /**
     * Read from EXTRA_LOG_ID in onCreate and kept at 0 when the extra is absent; it is appended to
     * the title and sent with every request.
     */
    var logId = 0
    /**
     * Assigned an empty list in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var readHistoryResults: ArrayList<ReadHistoryResult>
    var historyAdapter: ReadHistoryAdapter? = null
    /**
     * Sent inverted in requests through !AppUtils.intToBoolean(readStatus), so the value stored
     * here is the opposite sense of the flag the server receives.
     */
    var readStatus = 0
    /**
     * Both dates are passed through AppUtils.reformatDate from INPUT_DATE_FORMAT to
     * OUTPUT_DATE_FORMAT before each request, and are forwarded unchanged to the filter screen.
     */
    var startDate: String = ""
    var endDate: String = ""
    /**
     * Sent as the user field of the main request and handed to the filter screen as
     * EXTRA_USER_IDS.
     */
    @JvmField var userId: String = ""
    /** The reader whose row was tapped last. */
    @JvmField var readerId = 0
    /**
     * Compared case-insensitively against SORT_BY_NAME, SORT_BY_DATE and SORT_BY_COUNT to pick
     * which option is highlighted when the sort sheet opens.
     */
    var sortOption: String = ""
    var sortBy: String = ""
    @JvmField var sortOrder: String = "ASC"

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed. registerForActivityResult must run before the activity reaches STARTED, and
     * moving this into a click handler would throw.
     */
    val filterLauncher =
        registerForActivityResult(
            StartActivityForResult(),
            ActivityResultHelper(8, this)
        )

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content layout has to be set before binding is used below, since the toolbar and
        // footer views are reached through it.
        setContentLayout(R.layout.activity_read_history)
        viewModel =
            ViewModelProvider(this).get(UserHistoryViewModel::class.java)
        readHistoryResults = ArrayList()
        if (getIntent().hasExtra(AppConstants.EXTRA_LOG_ID)) {
            logId = getIntent().getIntExtra(AppConstants.EXTRA_LOG_ID, 0)
        }
        // An explicit status in the intent wins and is saved as a preference. Without one, the
        // last saved value is reused, and it defaults to 0 when nothing was ever saved.
        if (getIntent().hasExtra(AppConstants.EXTRA_READ_STATUS)) {
            readStatus = getIntent().getIntExtra(AppConstants.EXTRA_READ_STATUS, 0)
            AppUtils.savePreference(this, AppConstants.EXTRA_READ_STATUS, readStatus)
        } else {
            readStatus = AppUtils.getPreference(this, AppConstants.EXTRA_READ_STATUS, 0) as Int
        }


        binding.toolbarInclude.sortLayout.setOnClickListener(this)
        binding.toolbarInclude.listLayout.setOnClickListener(this)
        setSupportActionBar(binding.toolbar)
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        getSupportActionBar()!!.show()
        // The title is the readLog string followed directly by the id, so logId 42 yields that
        // string plus "42"; the footer repeats the title.
        setTitle(this.getResources().getString(R.string.readLog) + logId)
        binding.footerView.setText(this.getTitle())

        // The first load uses an empty search, which means no text filter.
        loadReadHistory("")
    }


    /**
     * Builds and shows a bottom sheet for one reader. An empty list is allowed and only matters
     * when readCount is not "(0)".
     */
    fun showUserReadDialog(
        username: String, readCount: String,
        userHistoryList: ArrayList<ReadUserHistoryResult>
    ) {
        val bottomSheetDialog = BottomSheetDialog(this)
        val layoutBinding = DataBindingUtil.inflate<ContentListBinding>(
            LayoutInflater.from(this),
            R.layout.bottom_sheet_read_history_user_data, null, false
        )
        bottomSheetDialog.setContentView(layoutBinding.getRoot())
        layoutBinding.footerView.setText(username)
        // readCount is shown as given, so a value like "(3)" appears as "Total View (3)".
        layoutBinding.titleView.setText("Total View $readCount")

        //get Device Height
        val display = this.getWindowManager().getDefaultDisplay()
        val size = Point()
        display.getSize(size)
        val height = size.y

        //set height dynamically
        val params =
            layoutBinding.rootLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The sheet takes half the screen height, so a display reporting 1920 pixels gives a
        // 960-pixel sheet.
        params.height = height / 2
        layoutBinding.rootLayout.setLayoutParams(params)


        // The count arrives as text with parentheses, and only the exact string "(0)" counts as
        // empty. In that case the subtitle shows and the list is hidden; any other string, such as
        // "(5)", shows the list.
        if (readCount == "(0)") {
            layoutBinding.subtitleView.setVisibility(View.VISIBLE)
            layoutBinding.recyclerView.setVisibility(View.GONE)
        } else {
            layoutBinding.subtitleView.setVisibility(View.GONE)
            layoutBinding.recyclerView.setVisibility(View.VISIBLE)
            layoutBinding.recyclerView.setLayoutManager(LinearLayoutManager(this))
            layoutBinding.recyclerView.setAdapter(
                UserHistoryAdapter(
                    this, userHistoryList
                )
            )
        }

        layoutBinding.imageView.setOnClickListener(DialogDismissListener(bottomSheetDialog, 2))

        bottomSheetDialog.show()
    }

    /**
     * The menu is cleared first so that repeated calls do not stack duplicate items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        this.getMenuInflater().inflate(R.menu.menu_read_history, menu)
        val searchMenu = menu.findItem(R.id.history_search)
        val searchView = searchMenu.getActionView() as SearchView
        searchView.setQueryHint(this.getResources().getString(R.string.common_search))
        searchView.setSubmitButtonEnabled(false)
        searchMenu.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // INVISIBLE rather than GONE keeps the footer's space, so the layout does not
                // shift while the search field is open.
                binding.footerView.setVisibility(View.INVISIBLE)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                binding.footerView.setVisibility(View.VISIBLE)
                return true
            }
        })
        searchView.setOnQueryTextFocusChangeListener(ScreenFocusListener(1))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Clearing the text reloads the unfiltered list. Partial typing triggers no
                // request; only submitting does.
                if (newText != null && newText.length == 0) {
                    loadReadHistory("")
                }
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Blank or whitespace-only submissions are ignored, so a search request always
                // carries some text.
                if (query != null && !query.isBlank()) {
                    loadReadHistory(query)
                }
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Resets all three option texts to the unselected color and then marks optionTxt as selected.
     * It therefore expects optionTxt to be one of the three views in sortBinding.
     */
    fun highlightSortOption(optionTxt: AppCompatTextView, sortBinding: SummaryItemBinding) {
        setSortOptionColor(sortBinding.countText, R.color.color_sort_by_last_unselected)
        setSortOptionColor(sortBinding.valueText, R.color.color_sort_by_last_unselected)
        setSortOptionColor(sortBinding.titleText, R.color.color_sort_by_last_unselected)
        setSortOptionColor(optionTxt, R.color.color_sort_by_last_selected)
    }

    fun setSortOptionColor(optionTxt: AppCompatTextView, resId: Int) {
        optionTxt.setTextColor(
            ResourceColorHelper.getColor(this.getResources(), resId)
        )
    }

    /**
     * Each call creates a new MutableLiveData and a new observer bound to this activity's
     * lifecycle. Results from earlier calls are delivered to their own observers rather than being
     * replaced.
     */
    fun loadReadHistory(search: String) {
        // Without a network, a message is shown and no request or loading dialog is started.
        if (!AppUtils.isNetworkAvailable(this)) {
            val title = this.getResources().getString(R.string.app_name)
            val msg = this.getResources().getString(R.string.msg_internet_unavailable_msg)
            AppUtils.showMessageOnUi(AppConstants.MESSAGE_TYPE, this, null, title, msg, false)
            return
        }

        // Carries the current filter state: user, reformatted start and end dates, log id, search
        // text, sort field and order, and the inverted read status.
        val readHistoryRequestModel = ReadHistoryRequestModel(
            userId,
            AppUtils.reformatDate(AppConstants.INPUT_DATE_FORMAT, AppConstants.OUTPUT_DATE_FORMAT, startDate),
            logId,
            search,
            sortBy,
            sortOrder,
            AppUtils.reformatDate(AppConstants.INPUT_DATE_FORMAT, AppConstants.OUTPUT_DATE_FORMAT, endDate),
            !AppUtils.intToBoolean(readStatus)
        )

        // Show Loading
        if (null == LoadingDialogManager.getInstance()) LoadingDialogManager.setInstance(
            LoadingDialogManager()
        )
        // The loading dialog is a shared singleton, created lazily here if none exists yet.
        LoadingDialogManager.getInstance()?.show(this)
        val dataWrapper = DataWrapper<ReadHistoryResponseModel>()
        val liveData = MutableLiveData<DataWrapper<ReadHistoryResponseModel>>()
        val answer: Call<ReadHistoryResponseModel?>? =
            AuthApiClient.instance?.webService?.getReadHistoryLog(readHistoryRequestModel)
        (answer as Call<Any?>?)?.enqueue(ReadHistoryCallback(dataWrapper, liveData))

        // Observation starts after enqueue; LiveData still delivers a value posted before the
        // observer attaches once the activity is active.
        liveData.observe(this, ResponseObserver(2, this))
    }

    /**
     * readCount uses the same "(0)" form as showUserReadDialog. A zero count opens the sheet at
     * once with an empty list and makes no network call.
     */
    override fun onItemClick(username: String, readCount: String) {
        // The per-user request asks for the tapped reader and keeps the date, log and status
        // filters, with empty search and sort values.
        val readUserHistoryRequestModel = ReadHistoryRequestModel(
            readerId.toString(),
            AppUtils.reformatDate(AppConstants.INPUT_DATE_FORMAT, AppConstants.OUTPUT_DATE_FORMAT, startDate),
            logId,
            "",
            "",
            "",
            AppUtils.reformatDate(AppConstants.INPUT_DATE_FORMAT, AppConstants.OUTPUT_DATE_FORMAT, endDate),
            !AppUtils.intToBoolean(readStatus)
        )
        // The same list instance is handed to UserHistoryObserver, which receives it along with
        // the name and count.
        val userHistoryList = ArrayList<ReadUserHistoryResult>()
        if (readCount == "(0)") showUserReadDialog(
            username,
            readCount,
            userHistoryList
        )
        else {
            // Show Loading
            if (null == LoadingDialogManager.getInstance()) LoadingDialogManager.setInstance(
                LoadingDialogManager()
            )
            // The singleton loading dialog is lazily created and shown in the same way as in
            // loadReadHistory.
            LoadingDialogManager.getInstance()?.show(this)
            val dataWrapper = DataWrapper<ReadUserHistoryResponseModel>()
            val liveData = MutableLiveData<DataWrapper<ReadUserHistoryResponseModel>>()
            val answer: Call<ReadUserHistoryResponseModel?>? =
                AuthApiClient.instance?.webService?.getReadUserHistoryLog(readUserHistoryRequestModel)
            (answer as Call<Any?>?)?.enqueue(
                UserHistoryCallback(
                    dataWrapper,
                    liveData
                )
            )

            liveData.observe(
                this, UserHistoryObserver(
                    this,
                    userHistoryList, username, readCount
                )
            )
        }
    }

    /**
     * Dispatches on which toolbar layout was tapped. Each branch checks the network first and
     * returns early with a message when offline.
     */
    override fun onClick(view: View?) {
        if (view == binding.toolbarInclude.sortLayout) {
            if (!AppUtils.isNetworkAvailable(this)) {
                val title = this.getResources().getString(R.string.app_name)
                val msg = this.getResources().getString(R.string.msg_internet_unavailable_msg)
                AppUtils.showMessageOnUi(AppConstants.MESSAGE_TYPE, this, null, title, msg, false)
                return
            }

            val bottomSheetDialog = BottomSheetDialog(this)
            val layoutBinding = DataBindingUtil.inflate<SummaryItemBinding>(
                LayoutInflater.from(this),
                R.layout.bottom_sheet_read_history_sort_by, null, false
            )
            bottomSheetDialog.setContentView(layoutBinding.getRoot())

            // The sheet is shown before its selection and listeners are set; they are applied to
            // the already-visible views.
            bottomSheetDialog.show()

            // set default selection
            if (sortOption.equals(AppConstants.SORT_BY_NAME, true))
                // The mapping is name to countText, date to valueText and count to titleText, and
                // any other value, including the initial empty string, falls back to countText.
                highlightSortOption(layoutBinding.countText, layoutBinding)
            else if (sortOption.equals(
                    AppConstants.SORT_BY_DATE,
                    true
                )
            )
                highlightSortOption(layoutBinding.valueText, layoutBinding)
            else if (sortOption.equals(
                    AppConstants.SORT_BY_COUNT,
                    true
                )
            )
                highlightSortOption(layoutBinding.titleText, layoutBinding)
            else
                highlightSortOption(layoutBinding.countText, layoutBinding)

            layoutBinding.icon.setOnClickListener(
                DialogDismissListener(
                    bottomSheetDialog,
                    1
                )
            )

            layoutBinding.countText.setOnClickListener(
                SwitchClickListener(
                    3,
                    this,
                    bottomSheetDialog
                )
            )


            layoutBinding.valueText.setOnClickListener(
                ClickActionListener(
                    11,
                    this,
                    bottomSheetDialog
                )
            )

            layoutBinding.titleText.setOnClickListener(
                SwitchClickListener2(
                    6,
                    this,
                    bottomSheetDialog
                )
            )
        } else if (view == binding.toolbarInclude.listLayout) {
            if (!AppUtils.isNetworkAvailable(this)) {
                val title = this.getResources().getString(R.string.app_name)
                val msg = this.getResources().getString(R.string.msg_internet_unavailable_msg)
                AppUtils.showMessageOnUi(AppConstants.MESSAGE_TYPE, this, null, title, msg, false)
                return
            }

            // logId goes out as a String extra, even though onCreate reads EXTRA_LOG_ID with
            // getIntExtra, so the filter screen must read it as text.
            val intent = Intent(this, ActivityTaskFilter::class.java)
            intent.putExtra(AppConstants.EXTRA_LOG_ID, logId.toString())
            intent.putExtra(AppConstants.EXTRA_START_DATE, startDate)
            intent.putExtra(AppConstants.EXTRA_END_DATE, endDate)
            intent.putExtra(AppConstants.EXTRA_USER_IDS, userId)
            // The result is delivered to ActivityResultHelper, which was registered with this
            // activity in filterLauncher.
            filterLauncher.launch(intent)
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
