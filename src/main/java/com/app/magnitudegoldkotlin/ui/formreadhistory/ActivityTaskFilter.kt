/*
 * Filter screen where the user picks a date range and a set of users, then sends the choice back
 * to the caller as result extras. onCreate reads the incoming dates and comma-separated user ids,
 * fetches the users for the given report id and marks the earlier picks as checked. The isChecked
 * flag on each UserResult in userList is the selection state read by the adapter, the chip row and
 * the apply step. Apply checks the dates, joins the checked ids and finishes with RESULT_OK, while
 * chipsExpanded switches the view between the user list and the chip row.
 */
package com.app.magnitudegoldkotlin.ui.formreadhistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.google.android.material.chip.Chip
import com.talvatec.data.DataWrapper
import com.talvatec.data.ReportIdWiseUserModelResponse
import com.talvatec.data.UserResult
import com.talvatec.mia.R
import app.databinding.SearchFilterBinding
import app.network.AuthApiClient
import ui.history.ReadHistoryViewModel
import ui.history.ReportIdWiseUserCallback
import ui.history.UserFilterHistoryAdapter
import app.util.AppConstants
import app.util.AppUtils
import retrofit2.Call

class ActivityTaskFilter : BaseActivity<SearchFilterBinding>(), View.OnClickListener, UserFilterHistoryAdapter.OnUserClickListener, SearchView.OnQueryTextListener {

    private var viewModel: ReadHistoryViewModel? = null
    /**
     * True while the user list (rootLayout) is shown and the chips are hidden, false while the
     * chip row is shown; the emptyText toggle and the chip close handler read and flip it.
     */
    private var chipsExpanded: Boolean = false
    lateinit var readHistoryAdapter: UserFilterHistoryAdapter
    /**
     * setupAdapter hands this list to the adapter, and the isChecked flags on its items are what
     * the chips and the apply step read.
     */
    @JvmField var userList: ArrayList<UserResult> = java.util.ArrayList()
    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * Comma-separated ids; after apply it keeps a trailing comma, e.g. "12,7,".
     */
    var selectedUserIds: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.activity_read_history_filter)
        viewModel = ViewModelProvider(this)[ReadHistoryViewModel::class.java]

        val reportId: String? = intent.getStringExtra(AppConstants.EXTRA_REPORT_ID)
        // The caller must pass all three extras, since a missing one makes the !! throw; blank
        // values are allowed and leave the date fields empty.
        startDate = intent.getStringExtra(AppConstants.EXTRA_START_DATE)!!
        endDate = intent.getStringExtra(AppConstants.EXTRA_END_DATE)!!
        selectedUserIds = intent.getStringExtra(AppConstants.EXTRA_USER_IDS)!!

        if (!startDate.isNullOrBlank()) {
            binding.filterInput.setText(startDate, TextView.BufferType.EDITABLE)
        }

        if (!endDate.isNullOrBlank()) {
            binding.searchInput.setText(endDate, TextView.BufferType.EDITABLE)
        }

        // An input of "12, 7," becomes ["12", "7", ""]; an empty string becomes [""], which
        // matches no user, so nothing is pre-checked.
        var selectedUserlist = selectedUserIds.split(",").map { it.trim() }

        if (!reportId.isNullOrBlank()) {
            // A report id that is not numeric makes toInt throw NumberFormatException.
            val userId = reportId.toInt()
            val wrapper = DataWrapper<ReportIdWiseUserModelResponse>()
            val userListLiveData = MutableLiveData<DataWrapper<ReportIdWiseUserModelResponse>>()
            val webServiceAPI: WebServiceAPI? = AuthApiClient.instance?.webService
            // With no web service the request is never sent, so userList stays empty and the
            // search callbacks return early.
            if (webServiceAPI != null) {
                (webServiceAPI.getUserListLog(userId, true) as Call<Any?>).enqueue(ReportIdWiseUserCallback(wrapper, userListLiveData))
            }
            // The observer is tied to this activity's lifecycle. Each non-null result replaces
            // userList and rebuilds the adapter, so the adapter only exists after the first
            // response; that is why the click handlers check isInitialized.
            userListLiveData.observe(this) { response ->
                val users = response.data?.result
                if (users != null) {
                    userList.clear()
                    userList.addAll(users)
                    // Pre-check the users that were picked before this screen was opened
                    for (user in userList) {
                        user.isChecked = selectedUserlist.contains(user.appUserId.toString())
                    }
                    setupAdapter()
                }
            }
        }

        binding.filterInput.setOnClickListener(this)
        binding.searchInput.setOnClickListener(this)
        binding.applyButton.setOnClickListener(this)
        binding.countText.setOnClickListener(this)
        binding.emptyText.setOnClickListener(this)
        binding.selectAllCheckBox.setOnClickListener(this)
        binding.searchView.setOnQueryTextListener(this)
        binding.searchIcon.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
    }

    /**
     * Rebuilds the chip row from scratch, adding one closable chip per checked user, and hides the
     * list. Clearing the views first stops repeated calls from adding duplicate chips.
     */
    fun showSelectedChips() {
        var selectedItem = binding.chipGroup
        selectedItem.removeAllViews()
        binding.rootLayout.visibility = View.GONE
        binding.chipGroup.visibility = View.VISIBLE
        val selectedUsers = userList
        for (user in selectedUsers) {
            if (user.isChecked) {
                val chip = Chip(this)
                chip.text = user.name
                chip.isCloseIconVisible = true
                chip.ellipsize = TextUtils.TruncateAt.END
                chip.setChipIconTintResource(R.color.colorPrimary)
                chip.isClickable = true
                chip.isCheckable = false
                // Closing a chip unchecks its user, updates the count text and either redraws the
                // remaining chips or hides the row.
                chip.setOnCloseIconClickListener {
                    // Clearing chipsExpanded here keeps the toggle on the chip view; the block below
                    // re-renders the remaining chips.
                    chipsExpanded = false
                    binding.chipGroup.removeView(chip)
                    user.isChecked = false
                    // With a single user, closing its chip leaves no user selected.
                    if (userList.size == 1) {
                        binding.countText.setText("Select users")
                        binding.chipGroup.visibility = View.GONE
                    } else {
                        // Example: with three users checked, closing one leaves two, so the text
                        // reads "2 items added" and the chips are rebuilt. When the count reaches
                        // zero the row is hidden and chipsExpanded is set to true.
                        var selectedCount = userList.filter { it.isChecked }.size
                        if (selectedCount > 0) {
                            binding.countText.setText("" + selectedCount + " items added")
                            if (!chipsExpanded) {
                                binding.rootLayout.visibility = View.GONE
                                binding.chipGroup.visibility = View.VISIBLE
                                showSelectedChips()
                            }

                        } else {
                            binding.countText.setText("Select users")
                            binding.chipGroup.visibility = View.GONE
                            chipsExpanded = true
                        }
                    }

                    // Asks the adapter to redraw this user's row so its checkbox shows it is now
                    // unchecked.
                    userList.indexOf(user).let { getReadHistoryAdapter().notifyItemChanged(it) }
                }
                selectedItem.addView(chip)
            }
        }
    }

     /**
      * JvmName gives the JVM method a different name so it does not clash with the
      * getReadHistoryAdapter getter that Kotlin generates for the public lateinit property.
      * Calling it before setupAdapter throws UninitializedPropertyAccessException.
      */
     @JvmName("requireReadHistoryAdapter")
     fun getReadHistoryAdapter(): UserFilterHistoryAdapter {
        return readHistoryAdapter
    }

    /**
     * Each call creates a new adapter over the full userList, which also drops any search filter
     * that was applied.
     */
    fun setupAdapter() {
        readHistoryAdapter = UserFilterHistoryAdapter(this, userList)
        getReadHistoryAdapter().onUserClick = this
        binding.resultsList.isNestedScrollingEnabled = true
        binding.resultsList.adapter = getReadHistoryAdapter()
    }

    /**
     * An empty query rebuilds the adapter to bring back the unfiltered list. Returning true while
     * userList is empty tells SearchView the event is handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        if (userList.isEmpty()) {
            return true
        }
        getReadHistoryAdapter().filter.filter(query)
        if (query == "") {
            setupAdapter()
        }
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        if (userList.isEmpty()) {
            return true
        }
        getReadHistoryAdapter().filter.filter(query)
        if (query == "") {
            setupAdapter()
        }
        return false
    }

    /**
     * Unchecking any single user clears the select-all box. selectedUserIds is cleared here and
     * rebuilt from the flags when apply is pressed.
     */
    override fun onUserSelected(user: UserResult) {
        if (!user.isChecked) {
            binding.selectAllCheckBox.isChecked = false
        }
        selectedUserIds = ""
    }

    override fun onClick(v: View) {
        if (v == binding.filterInput) {
            AppUtils.showDatePickerForEdit(this, binding.filterInput)
        } else if (v == binding.searchInput) {
            AppUtils.showDatePickerForEdit(this, binding.searchInput)
        } else if (v == binding.applyButton) {
            // Each non-empty field is converted from INPUT_DATE_FORMAT to OUTPUT_DATE_FORMAT. If
            // both fields are empty, both results stay empty and no date filter is sent.
            var formattedStartDate: String = ""
            var formattedEndDate: String = ""
            if (!TextUtils.isEmpty(binding.filterInput.text)) {
                formattedStartDate = AppUtils.reformatDate(
                    AppConstants.INPUT_DATE_FORMAT, AppConstants.OUTPUT_DATE_FORMAT, binding.filterInput.text.toString().trim()
                )
            }
            if (!TextUtils.isEmpty(binding.searchInput.text)) {
                formattedEndDate = AppUtils.reformatDate(AppConstants.INPUT_DATE_FORMAT, AppConstants.OUTPUT_DATE_FORMAT, binding.searchInput.text.toString().trim())
            }
            // When both dates are set, a start after the end shows a message and keeps the screen
            // open. Equal dates pass, because after() is a strict comparison.
            if (!TextUtils.isEmpty(formattedStartDate) && !TextUtils.isEmpty(formattedEndDate)) {
                val startDateObj =
                    AppUtils.parseDateOrToday(formattedStartDate)
                val endDateObj =
                    AppUtils.parseDateOrToday(formattedEndDate)
                if (startDateObj.after(endDateObj)) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE,
                        this,
                        null,
                        "",
                        "End datetime must be greater than Start datetime",
                        false
                    )
                    return
                }
            } else if (!TextUtils.isEmpty(formattedStartDate) && TextUtils.isEmpty(formattedEndDate) ||
                TextUtils.isEmpty(formattedStartDate) && !TextUtils.isEmpty(formattedEndDate)
            ) {
                AppUtils.showMessageOnUi(
                    AppConstants.MESSAGE_TYPE,
                    this,
                    null,
                    "",
                    "Please select both start and endDate to apply date filter.",
                    false
                )
                return
            }

            // Checked users with ids 12 and 7 give "12,7,"; if no user is checked the extra is an
            // empty string.
            var userIdStringBuffer: StringBuilder = StringBuilder()
            for (user in userList) {
                if (user.isChecked) {
                    userIdStringBuffer.append("").append(user.appUserId).append(",")
                }
            }
            selectedUserIds = userIdStringBuffer.toString()
            val intent = Intent()
            intent.putExtra(AppConstants.EXTRA_START_DATE, formattedStartDate)
            intent.putExtra(AppConstants.EXTRA_END_DATE, formattedEndDate)
            intent.putExtra(AppConstants.EXTRA_USER_IDS, selectedUserIds)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else if (v == binding.countText) {
            binding.emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.left_arrow, 0)
            showSelectedChips()
        } else if (v == binding.emptyText) {
            // Switches between the chip row (left arrow) and the user list (down icon), keeping
            // chipsExpanded in step with what is visible.
            if (chipsExpanded) {
                showSelectedChips()
                binding.rootLayout.visibility = View.GONE
                binding.chipGroup.visibility = View.VISIBLE
                chipsExpanded = false
                binding.emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.left_arrow, 0)
            } else {
                binding.rootLayout.visibility = View.VISIBLE
                binding.chipGroup.visibility = View.GONE
                chipsExpanded = true
                binding.emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.downdetailicn, 0)
            }
        } else if (v == binding.selectAllCheckBox) {
            // Sets every user's flag to match the box. The adapter is refreshed only if it exists,
            // because the box can be tapped before the user list has loaded.
            if (binding.selectAllCheckBox.isChecked) {
                for ((index, post) in userList.withIndex()) {
                    post.isChecked = true
                }
            } else {
                for ((index, post) in userList.withIndex()) {
                    post.isChecked = false
                }
            }
            if (::readHistoryAdapter.isInitialized) {
                getReadHistoryAdapter().notifyDataSetChanged()
            }
        } else if (v == binding.searchIcon) {
            // Closes without calling setResult, so the caller gets the activity's default result
            // and no extras.
            finish();
        } else if (v == binding.titleText) {
            // Resets the dates, the ids, every check flag and the chip row, but keeps the screen
            // open; the caller only sees the cleared state after apply is pressed.
            startDate = ""
            endDate = ""
            selectedUserIds = ""
            for ((index, post) in userList.withIndex()) {
                post.isChecked = false
            }
            if (::readHistoryAdapter.isInitialized) {
                getReadHistoryAdapter().notifyDataSetChanged()
            }
            binding.selectAllCheckBox.isChecked = false
            binding.filterInput.setText(startDate, TextView.BufferType.EDITABLE)
            binding.searchInput.setText(endDate, TextView.BufferType.EDITABLE)
            binding.rootLayout.visibility = View.VISIBLE
            binding.chipGroup.removeAllViews()
            binding.chipGroup.visibility = View.GONE
        }
    }

    companion object {
        /**
         * JvmField exposes REQUEST_CODE to Java as a plain static field, with no getter.
         */
        @JvmField
        val REQUEST_CODE = 0
    }
}
