/*
 * Shows a searchable, paged contact list and lets the user check one contact as the answer to the
 * question passed in. onCreate builds the QuestionModel and any preselected contact from the
 * intent, then calls loadContacts. That call fills the list from ContactStore when there is no
 * network, or otherwise through ContactViewModel, whose LiveData result goes to
 * ContactResponseObserver. Submitting a search, or collapsing the search item, resets pageNumber
 * and isFirstPage before reloading. ContactPaginationScrollListener and the observer use the
 * paging flags declared at the end of the class. The done action turns the checked contact into a
 * SelectedContactModel, writes its name into the question's answer and returns the question as
 * JSON with RESULT_OK.
 */
package com.app.magnitudegoldkotlin.ui.defaultcontact

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import app.assign.contact.AssignContactAdapter
import app.assign.contact.ContactPaginationScrollListener
import app.assign.contact.ContactResponseObserver
import app.assign.contact.ContactViewModel
import app.feedbackdetail.observer.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.talvatec.data.ContactModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.SelectedContactModel
import com.talvatec.data.UserInfoModel
import com.talvatec.mia.R
import app.data.ContactStore
import app.database.DatabaseQueries
import app.databinding.ListScreenBindingBase
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

// Lets the user pick one contact as the answer to a question and returns the question model to the caller.
class AssignToContactSelectActivity : BaseActivity<ListScreenBindingBase>(), SearchView.OnQueryTextListener
{

    // Backs isEndReached and is set back to false before every fresh first-page load.
    var isFirstPage: Boolean = false
    // @JvmField exposes this as a plain field instead of a getter and setter pair.
    @JvmField var userId: Int = 0
    lateinit var viewModel: ContactViewModel
    // Assigned in onCreate and replaced by setupAdapter the first time the list gets an adapter.
    internal lateinit var contactAdapter: AssignContactAdapter
    lateinit var userInfo: UserInfoModel
    // This field and establishmentId come from the intent, default to 0 and are copied into the
    // returned SelectedContactModel.
    var activityId: Int = 0
    var establishmentId: Int = 0
    lateinit var searchView: SearchView
    var isSearchPending: Boolean = false

    // Created in onCreate before the first loadContacts call, because the offline branch shows it
    // with a non-null assertion.
    var offlineSnackbar: Snackbar? = null
    // True when the contacts were loaded from the local database.
    var isOffline: Boolean = false

    // questionId is read only in the offline branch of onCreate, while questionTypeId is set in
    // both branches.
    var questionId: Int = 0
    var questionTypeId: Int = 0
    lateinit var questionModel: QuestionModel
    // Starts as a fresh SelectedContactModel and is replaced when the intent carries
    // KEY_SELECTED_CONTACT; the offline load uses its id to pre-check a row.
    lateinit var selectedContactModel: SelectedContactModel
    // Sent to searchContacts online and used as the adapter filter offline; the empty string is
    // the state after collapse.
    var searchQuery: String = ""
    // Reset to INT_ONE before every fresh load, so a new query always starts from the first page.
    var pageNumber = AppConstants.INT_ONE
    var contactList: ArrayList<ContactModel> = arrayListOf()
    var answer: String = ""

    companion object
    {
        const val DEFAULT_INDEX = 0
    }

    // Creates the adapter on first use, otherwise swaps in the new list.
    fun setupAdapter(contactList: ArrayList<ContactModel>)
    {
        // The test is on the RecyclerView's adapter, not on contactAdapter. The first call
        // therefore creates a new adapter, even though onCreate already made one, and later calls
        // only swap filteredList.
        if (binding.itemList.adapter == null)
        {
            contactAdapter = AssignContactAdapter(this@AssignToContactSelectActivity, contactList)
            binding.itemList.setAdapter(contactAdapter)
        }
        else
        {
            contactAdapter.filteredList = contactList
            // Posting runs the refresh on the view's next message-queue pass instead of inside the
            // current call.
            binding.itemList.post { contactAdapter.notifyDataSetChanged() }
        }
        // Without an item animator, notifyItemChanged redraws a row in place, without a change
        // animation.
        binding.itemList.itemAnimator = null
        // The listener is set again on every call, so it always points at the current adapter.
        contactAdapter.listener = object : AssignContactAdapter.SelectionListener {
            override fun onPositionChanged(oldIndex: Int, newIndex: Int)
            {
                // Both indexes are refreshed so each row redraws with its current checked state.
                // For example, a move from 2 to 5 redraws rows 5 and 2.
                contactAdapter.notifyItemChanged(newIndex)
                contactAdapter.notifyItemChanged(oldIndex)
            }
        }
    }

    // Loads contacts from the local database when offline, otherwise from the server.
    fun loadContacts(initialLoad: Boolean, showProgressBar: Boolean)
    {
        // Offline, the whole stored list is loaded at once and initialLoad, showProgressBar,
        // pageNumber and searchQuery are not used; searching is then done by the adapter filter.
        if (!AppUtils.isNetworkAvailable(this@AssignToContactSelectActivity))
        {
            isOffline = true
            contactList = ContactStore.getContactList(AppConstants.ScreenType.AssignToContactScreen, 0, "")
            binding.itemList.visibility = View.VISIBLE
            setupAdapter(contactList)
            // Mark the previously selected contact.
            if (selectedContactModel.id != 0)
            {
                val dialogIndex = contactAdapter.filteredList.size
                for (index in AppConstants.INT_ZERO until dialogIndex)
                {
                    if (contactAdapter.filteredList[index].contactMasterId == selectedContactModel.id)
                    {
                        contactAdapter.filteredList[index].isChecked = true
                        binding.itemList.itemAnimator = null
                        contactAdapter.notifyItemChanged(index)
                        break
                    }
                }
            }
            if (isOffline) {
                offlineSnackbar!!.show()
            }
        }
        else
        {
            isOffline = false
            // The loading dialog appears only for an initial load, while showProgressBar is handed
            // to the observer.
            if (initialLoad) LoadingDialogManager.getInstance()!!.show(this@AssignToContactSelectActivity)
            // A new LiveData is observed on each call with this activity as lifecycle owner, so
            // delivery stops once the activity is destroyed.
            viewModel.searchContacts(userInfo.groupId, true, searchQuery, pageNumber, AppUtils.getUserId(), false)!!.observe(this@AssignToContactSelectActivity, ContactResponseObserver(this@AssignToContactSelectActivity, showProgressBar))
        }
    }

    // Returning false on every keystroke means typing alone never filters or fetches; only
    // submitting does.
    override fun onQueryTextChange(newText: String?): Boolean
    {
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean
    {
        searchView.clearFocus()
        searchQuery = query!!
        // Offline, the rows already in memory are filtered. Online, paging restarts at the first
        // page and the server is queried with the new text.
        if (isOffline)
        {
            contactAdapter.filter.filter(searchQuery)
        } else {
            pageNumber = AppConstants.INT_ONE
            isFirstPage = false
            loadContacts(true, true)
        }
        // Returning false leaves the SearchView's own default submit handling in place as well.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.activity_default_contact_select)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        // The action bar title is cleared so that only the custom title view in the toolbar layout
        // shows text.
        supportActionBar!!.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar?.show()

        // Title from the saved settings, or the default text.
        var defaultTitle = Analytics.getStringValue(this, AppConstants.SettingKey.Select_Contact.value)
        defaultTitle = Analytics.getStringValue(this, AppConstants.SettingKey.Select_Contact.value)
        // A non-empty stored setting is used as the title, and the literal text is used otherwise.
        if (Analytics.getStringValue(this, AppConstants.SettingKey.Select_Contact.value) != "")
        {
            binding.toolbarLayout.title.text = Analytics.getStringValue(this, AppConstants.SettingKey.Select_Contact.value)
        }
        else
        {
            binding.toolbarLayout.title.text = "Select Contact"
        }

        AppUtils.logItemNameEvent(this, "ContactList Screen")
        // ViewModelProvider returns the same ContactViewModel for this activity across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(ContactViewModel::class.java)
        // Gives contactAdapter a value before any load. The RecyclerView does not get this
        // adapter, so the first setupAdapter call makes its own.
        contactAdapter = AssignContactAdapter(this@AssignToContactSelectActivity, arrayListOf())
        userId = AppUtils.getUserId()
        AppUtils.getUserPassword()
        AppUtils.getLoginUserName()
        selectedContactModel = SelectedContactModel()
        // Offline the question is built from single extras, online it arrives as JSON.
        intent.run {
            // Without extras, questionModel and selectedContactModel keep their earlier state, and
            // questionModel is never assigned.
            if (extras != null) run {
                if (!AppUtils.isNetworkAvailable(this@AssignToContactSelectActivity))
                {
                    questionId = intent.getIntExtra(AppConstants.KEY_QUESTION_ID, AppConstants.INT_ZERO)
                    answer = intent.getStringExtra(AppConstants.KEY_ANSWER) ?: ""
                    questionTypeId = intent.getIntExtra(AppConstants.KEY_QUESTION_TYPE_ID, AppConstants.INT_ZERO)

                    val boxId = intent.getIntExtra(AppConstants.KEY_BOX_ID, AppConstants.INT_ZERO)

                    questionModel = QuestionModel()
                    questionModel.questionId = questionId
                    questionModel.answer = answer
                    questionModel.boxId = boxId
                    questionModel.isSingleSelect = intent.getBooleanExtra(AppConstants.KEY_IS_SINGLE_SELECT, false)
                    questionModel.questionTypeId = questionTypeId
                }
                else
                {
                    // Online, the whole question arrives as JSON under KEY_QUESTION_MODEL, the
                    // same key under which the result is sent back.
                    questionModel = Gson().fromJson(intent.getStringExtra(AppConstants.KEY_QUESTION_MODEL), QuestionModel::class.java)
                    questionModel.questionId = questionModel.questionId
                    questionModel.answer = questionModel.answer
                    questionTypeId = questionModel.questionTypeId
                }
                if (extras!!.containsKey(AppConstants.KEY_SELECTED_CONTACT))
                {
                    // The preselected contact is also JSON, and its id drives the pre-check in the
                    // offline load.
                    selectedContactModel = Gson().fromJson(intent.getStringExtra(AppConstants.KEY_SELECTED_CONTACT), SelectedContactModel::class.java)
                }
            }
        }
        // userInfo supplies the groupId used by every online search.
        userInfo = DatabaseQueries.getUserInfo(userId)
        activityId = intent.getIntExtra(AppConstants.KEY_ACTIVITY_ID, AppConstants.INT_ZERO)
        establishmentId = intent.getIntExtra(AppConstants.KEY_ESTABLISHMENT_ID, AppConstants.INT_ZERO)

        // LENGTH_INDEFINITE keeps the offline notice visible until it is dismissed, and it is
        // anchored to emptyLayout.
        offlineSnackbar = Snackbar.make(binding.emptyLayout, "Offline Contacts", Snackbar.LENGTH_INDEFINITE)

        // The first load resets the paging state exactly as a new search does.
        pageNumber = AppConstants.INT_ONE
        isFirstPage = false
        loadContacts(true, true)
        // The scroll listener receives the activity itself, so it can reach the paging flags and
        // loadContacts.
        binding.itemList.addOnScrollListener(ContactPaginationScrollListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        menuInflater.inflate(R.menu.menu_contactlist, menu)
        val item = menu.findItem(R.id.action_search)
        // searchView is assigned only here, and onQueryTextSubmit and the close button both rely
        // on it.
        searchView = item.actionView as SearchView
        searchView.setQueryHint(resources.getString(R.string.common_search))
        searchView.isSubmitButtonEnabled = false
        searchView.setOnQueryTextListener(this)

        // Collapsing the search resets the query and reloads the first page.
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener
        {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean
            {
                return true
            }

            // Collapsing clears the query and reloads the first page, so the full list returns
            // whether the data is online or offline.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean
            {
                searchQuery = ""
                pageNumber = AppConstants.INT_ONE
                isFirstPage = false
                loadContacts(true, true)
                searchView.clearFocus()
                return true
            }
        })
        val searchClose: ImageView = searchView.findViewById(R.id.search_close_btn)
        searchClose.setOnClickListener {
            // Clears the text without submitting, so the list keeps its last results until a new
            // submit or a collapse.
            searchView.setQuery("", false)
        }
        return true

    }

    override fun onDestroy()
    {
        super.onDestroy()
        Runtime.getRuntime().gc()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        if (item.itemId == R.id.action_done)
        {
            val selectedContactModel = SelectedContactModel()
            var isContactSelected = false
            // Only rows in filteredList count, so a checked contact hidden by the current filter
            // is not considered. If several rows are checked, the last one in list order wins.
            for (model in contactAdapter.filteredList)
            {
                if (model.isChecked)
                {

                    // Offline contacts are identified by their master id.
                    selectedContactModel.id = if (isOffline)
                    {
                        model.contactMasterId
                    } else {
                        model.id
                    }
                    selectedContactModel.name = model.name
                    selectedContactModel.isGroup = model.isGroup
                    selectedContactModel.establishmentId = establishmentId
                    selectedContactModel.activityId = activityId
                    isContactSelected = true
                }

            }
            // When nothing is checked, an alert is shown and the screen stays open.
            if (!isContactSelected)
            {
                val message = resources.getString(R.string.msg_valid_empty_contact)
                AppUtils.showMessageOnUi(AppConstants.MESSAGE_TYPE_ALERT, this, null, resources.getString(R.string.app_name), message, false)
            }
            else
            {
                // Returns the question with the chosen contact to the caller.
                val intent = Intent().apply {
                    // A null or empty name gives an empty answer, so the answer is never null.
                    if (selectedContactModel.name.isNullOrEmpty())
                    {
                        questionModel.answer = ""
                    }
                    else
                    {
                        questionModel.answer = selectedContactModel.name!!
                    }
                    questionModel.selectedContactModel = selectedContactModel
                    // The question, now carrying the chosen contact, is serialized with Gson under
                    // KEY_QUESTION_MODEL for the caller to read.
                    putExtra(AppConstants.KEY_QUESTION_MODEL, Gson().toJson(questionModel))
                }

                // The result is set before finish, so the caller receives RESULT_OK with this
                // intent.
                setResult(Activity.RESULT_OK, intent)
                this.finish()
                // From API level 34 the close transition is set with overrideActivityTransition;
                // older versions use the deprecated overridePendingTransition after finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.slide_in_from_bottom, R.anim.slide_out_to_top)
                } else {
                    @Suppress("DEPRECATION")
                    overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top)
                }
            }
        }
        // The superclass call runs for every item, including after done has finished the activity.
        return super.onOptionsItemSelected(item)
    }

    // Paging state read and set by ContactResponseObserver and ContactPaginationScrollListener:
    // a request is under way, the last page has come, a further page is being loaded.
    var isLoading: Boolean = false
    // The end flag is isFirstPage, which every new search resets.
    var isEndReached: Boolean
        get() = isFirstPage
        set(value) { isFirstPage = value }
    var isLoadingMore: Boolean = false
}
