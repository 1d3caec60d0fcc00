/*
 * Lets the user pick a contact or contact group from a paged list and returns the choice to the
 * caller as Gson JSON in the result Intent. onCreate reads the caller's extras (preselected id,
 * mode flags, optional contact JSON), resets paging and calls loadContacts. Without network,
 * loadContacts fills the adapter at once from the local ContactDetails table; with network, it
 * asks ContactViewModel for a page and observes the reply. The Done menu item either finishes with
 * the checked row or the whole list, or, in multi-select mode, first launches
 * TransparentAddGroupActivity through addGroupLauncher. searchQuery, pageNumber and isLastPage are
 * shared state that each search submit or search collapse resets before reloading.
 */
package com.app.magnitudegoldkotlin.ui.defaultcontact

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvatec.data.ContactModel
import com.talvatec.data.SelectedContactModel
import com.talvatec.data.UserInfoModel
import com.talvatec.mia.R
import app.assign.contact.ContactViewModel
import app.assign.contact.DefaultContactAdapter
import app.assign.contact.EndlessScrollListener
import app.database.DatabaseQueries
import app.databinding.ListContactScreenBinding
import app.callbacks.MainModelObserver2
import org.json.JSONException
import org.xmlpull.v1.XmlPullParserException
import app.data.ContactStore
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import java.io.IOException
import java.util.ArrayList

/**
 * The activity is its own SearchView.OnQueryTextListener; onCreateOptionsMenu registers it.
 */
class DefaultContactSelectActivity : BaseActivity<ListContactScreenBinding>(), SearchView.OnQueryTextListener {

    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same instance
     * survives configuration changes.
     */
    private lateinit var mViewModel: ContactViewModel
    /**
     * Reset to false together with pageNumber = 1 before each fresh load in onCreate,
     * onQueryTextSubmit and on search collapse.
     */
    @JvmField var isLastPage = false

    /**
     * Created empty in onCreate before the first load; its contactListModel is the list that Done
     * and addGroupLauncher scan for checked rows.
     */
    lateinit var adapterContactList: DefaultContactAdapter
    private lateinit var modelUserInfo: UserInfoModel
    @JvmField var pageSize = 0
    /**
     * Copied from the ACTIVITY_ID extra (0 when absent) into the SelectedContactModel returned in
     * single-select mode.
     */
    private var activityId = 0
    /**
     * Copied from the ESTABLISHMENT_ID extra (0 when absent) into the returned
     * SelectedContactModel, like activityId.
     */
    private var establishmentId = 0
    /**
     * Assigned only in onCreateOptionsMenu; onQueryTextSubmit uses it, which works because submits
     * come only from this view after the menu exists.
     */
    private lateinit var searchView: SearchView
    /**
     * When true, single-select Done returns the whole contactList under CONTACT_LIST_JSON instead
     * of one checked row.
     */
    var isJsonResult = false
    var isMultiSelect = false
    /**
     * Filled either from the CONTACT_DATA JSON extra in onCreate or, on the offline path, by the
     * rows read in loadContacts, which replace it.
     */
    @JvmField var contactList: ArrayList<ContactModel> = arrayListOf()
    @JvmField var isVisible = false
    /**
     * From the SELECTED_CONTACT extra, 0 when absent; in multi-select it is added to the
     * individual or the group id list depending on isDefaultContact.
     */
    @JvmField var selectedContactId = 0
    /**
     * Built once in onCreate with LENGTH_INDEFINITE, so once shown it stays until dismissed.
     */
    private var offlineSnackbar: Snackbar? = null
    /**
     * Set true on the offline path of loadContacts and checked there before the offline snackbar
     * is shown.
     */
    @JvmField var hasOfflineContacts = false
    /**
     * Defaults to true when the SHOW_ALL_CONTACTS extra is absent; passed as is to searchContacts.
     */
    private var showAllContacts = true
    private var isDefaultContact = false

    /**
     * Passed to searchContacts; set on submit and set back to empty when the search view
     * collapses.
     */
    @JvmField var searchQuery = ""

    /**
     * One-based page index sent to searchContacts; each new search or reset starts again at 1.
     */
    @JvmField var pageNumber = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_default_contact_select)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        // The action bar title is blanked so only the custom title view in the toolbar layout
        // shows text.
        supportActionBar!!.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar?.show()
        var textfrmApi =
            Analytics.getLabel(this, AppConstants.LabelKey.Select_Contact.value)
        // A non-empty label from Analytics.getLabel wins; an empty label falls back to the
        // selectcontact_header string resource.
        if (textfrmApi.length > 0) {
            binding.toolbarLayout.title.setText(textfrmApi)
        } else {
            binding.toolbarLayout.title.setText(
                getString(R.string.selectcontact_header)
            )
        }

        AppUtils.logItemNameEvent(this, "ContactList Screen")
        mViewModel = ViewModelProvider(this).get(
            ContactViewModel::class.java
        )
        // Starts empty; the offline path fills it in loadContacts.
        adapterContactList = DefaultContactAdapter(this, arrayListOf())

        AppUtils.getUserPassword()
        AppUtils.getLoginUserName()

        // Defaults when extras are missing: id 0, isDefaultContact false, showAllContacts true.
        selectedContactId = intent.getIntExtra(AppConstants.SELECTED_CONTACT, 0)
        isDefaultContact = intent.getBooleanExtra(AppConstants.IS_DEFAULT_CONTACT, false)
        showAllContacts = intent.getBooleanExtra(AppConstants.SHOW_ALL_CONTACTS, true)

        // The JSON-result and multi-select flags are read only when an extras bundle exists;
        // otherwise both stay false.
        if (intent.extras != null) {
            isJsonResult = intent.getBooleanExtra(AppConstants.IS_JSON_RESULT, false)
            isMultiSelect = intent.getBooleanExtra(AppConstants.IS_MULTI_SELECT, false)
            try {
                // Only single-select JSON mode without SKIP_CONTACT_DATA preloads contactList; the
                // TypeToken keeps the generic list type so Gson builds ContactModel items.
                if (isJsonResult && !isMultiSelect) {
                    if (!intent.getBooleanExtra(AppConstants.SKIP_CONTACT_DATA, false)) {
                        val type = object : TypeToken<ArrayList<ContactModel?>?>() {}.type
                        val gson = Gson()
                        contactList = gson.fromJson(
                            intent.getStringExtra(AppConstants.CONTACT_DATA),
                            type
                        )
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            }
        }

        // The stored user record for the current user id supplies the groupId sent with each
        // online search.
        modelUserInfo = DatabaseQueries.getUserInfo(AppUtils.getUserId())

        activityId = intent.getIntExtra(AppConstants.ACTIVITY_ID, 0)
        establishmentId = intent.getIntExtra(AppConstants.ESTABLISHMENT_ID, 0)

        // Anchored to emptyLayout; shown only after an offline load.
        offlineSnackbar = Snackbar.make(binding.emptyLayout, "Offline Contacts", Snackbar.LENGTH_INDEFINITE)

        // Paging is reset before the first load, which shows the loading dialog.
        pageNumber = 1
        isLastPage = false
        loadContacts(true, true)

        // The scroll listener is given this activity.
        binding.itemList.addOnScrollListener(EndlessScrollListener(this))

    }

    @SuppressLint("CheckResult")
    fun loadContacts(showDialog: Boolean, isForSearch: Boolean) {
        if (!AppUtils.isNetworkAvailable(this)) {
            // No network: build the list from the contacts stored in the local database
            hasOfflineContacts = true
            val db = TalvaTecApp.database
            // The bound argument is OFFLINE_STATUS as text; SQL IS NOT also matches rows whose
            // IsOffline is NULL, so those are read here too.
            val res = db?.rawQuery("select * from ContactDetails where IsOffline IS NOT ?", arrayOf(AppConstants.OFFLINE_STATUS.toString()))
            var dataList: ArrayList<ContactModel>? = null
            try {
                // An empty cursor makes moveToFirst return false, leaving dataList null until the
                // check below.
                if (res != null && res.moveToFirst()) {
                    dataList = arrayListOf()
                    do {
                        val model = ContactModel()
                        model.id =
                            res.getInt(res.getColumnIndexOrThrow("Id"))
                        model.isOffline =
                            res.getInt(res.getColumnIndexOrThrow("IsOffline"))
                        model.contactMasterId =
                            res.getInt(res.getColumnIndexOrThrow("ContactMasterId"))

                       // Any positive IsGroup counts as a group: 1 gives true, 0 gives false.
                       model.isGroup = res.getInt(res.getColumnIndexOrThrow("IsGroup")) > 0
                        if (model.isGroup) {
                            // Names in this pass are looked up with 0 as the second argument and
                            // isGroup as the flag; the second pass passes OFFLINE_STATUS instead.
                            model.name =
                                ContactStore.getName(
                                    model.contactMasterId,
                                    0,
                                    true
                                )
                        } else {
                            model.name =
                                ContactStore.getName(
                                    model.contactMasterId,
                                    0,
                                    false
                                )
                        }
                        if (model.isGroup) {
                            model.detail =
                                ContactStore.getDetail(
                                    model.contactMasterId,
                                    true
                                )
                        } else {
                            model.detail =
                                ContactStore.getDetail(
                                    model.contactMasterId,
                                    false
                                )
                        }

                        // As with IsGroup, any positive IsDefault value sets isForDefaultContact.
                        model.isForDefaultContact = res.getInt(res.getColumnIndexOrThrow("IsDefault")) > 0

                        dataList.add(model)

                    } while (res.moveToNext())
                }

            }catch (e: SQLiteException) {
                e.printStackTrace()
            }
            finally {
                // The finally block closes the cursor whether the loop ends normally or with an
                // SQLiteException.
                res?.close()
            }

            // A null or empty first result becomes an empty list so the second pass can append to
            // it.
            if (dataList == null || dataList.size <= 0) {
                dataList = arrayListOf()
            }
            // This second pass reads only rows whose IsOffline equals OFFLINE_STATUS, one per
            // ContactMasterId, and appends them after every row of the first pass. The first query
            // skips these rows, so each one is read only by this pass and named with
            // OFFLINE_STATUS.
            val query = "select * from ContactDetails where  IsOffline=" + AppConstants.OFFLINE_STATUS + " group by ContactMasterId"

            // When TalvaTecApp.database is null, res1 is null and the second pass adds nothing.
            val res1 = db?.rawQuery(query, null)
            try {
                if (res1 != null && res1.moveToFirst()) {
                    do {
                        val model = ContactModel()
                        model.id =
                            res1.getInt(res1.getColumnIndexOrThrow("Id"))
                        model.isOffline =
                            res1.getInt(res1.getColumnIndexOrThrow("IsOffline"))
                        model.contactMasterId =
                            res1.getInt(res1.getColumnIndexOrThrow("ContactMasterId"))
                        model.isGroup = res1.getInt(res1.getColumnIndexOrThrow("IsGroup")) > 0

                        if (model.isGroup) {
                            model.name =
                                ContactStore.getName(
                                    model.contactMasterId,
                                    AppConstants.OFFLINE_STATUS,
                                    true
                                )
                        } else {
                            model.name =
                                ContactStore.getName(
                                    model.contactMasterId,
                                    AppConstants.OFFLINE_STATUS,
                                    false
                                )
                        }
                        if (model.isGroup) {
                            model.detail =
                                ContactStore.getDetail(
                                    model.contactMasterId,
                                    true
                                )
                        } else {
                            model.detail =
                                ContactStore.getDetail(
                                    model.contactMasterId,
                                    false
                                )
                        }

                        model.isForDefaultContact = res1.getInt(res1.getColumnIndexOrThrow("IsDefault")) > 0


                        dataList.add(model)

                    } while (res1.moveToNext())

                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
            finally {
                res1?.close()
            }
            // This replaces any list that onCreate parsed from CONTACT_DATA, so a later JSON
            // result returns these rows.
            contactList = dataList
            binding.itemList.visibility = View.VISIBLE
            // The adapter's list is cleared first, so it holds only the rows read here.
            adapterContactList.contactListModel.clear()
            adapterContactList.contactListModel.addAll(contactList)
            // The adapter is attached again on every offline load, replacing whatever adapter the
            // list had.
            binding.itemList.adapter = adapterContactList
            adapterContactList.notifyDataSetChanged()
            if (hasOfflineContacts) {
                offlineSnackbar!!.show()
            }

            // Returning here skips the network request and the loading dialog.
            return
        }
        if (showDialog) {
            // The loading dialog manager is a lazily created shared instance, reused by every
            // later load.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.show(this)
        }
        // The call receives group id, show-all flag, query, page and user id; the reply is
        // observed with this activity as lifecycle owner.
        mViewModel.searchContacts(
            modelUserInfo.groupId,
            showAllContacts, searchQuery,
            pageNumber,
            AppUtils.getUserId(),
            true
        )!!.observe(this, MainModelObserver2(isForSearch, this, 1))
    }

    /**
     * A submit restarts paging at page 1 with the new query; returning false lets SearchView also
     * run its default action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        searchView.clearFocus()
        searchQuery = query!!
        pageNumber = 1
        isLastPage = false
        loadContacts(true, true)
        return false
    }

    /**
     * Returning false with no reload means typing does not filter; only submit and collapse
     * trigger a load.
     */
    override  fun onQueryTextChange(newText: String?): Boolean {
        return false
    }

    /**
     * Registered in a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. The callback does not read result, so it runs the same way
     * whether TransparentAddGroupActivity returns OK or is cancelled.
     */
    val addGroupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->

        if (isJsonResult) {
            try {
                val intent = Intent()
                intent.putExtra(AppConstants.CONTACT_LIST_JSON, Gson().toJson(contactList))

                setResult(RESULT_OK, intent);
                finish()
            }
            catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            // Each checked row overwrites the model, so the last checked row in list order wins:
            // with A and C checked, C is returned.
            var anyChecked = false
            val selectedContactModel = SelectedContactModel()
            for (contact in adapterContactList.contactListModel) {
                if (contact.isChecked) {
                    anyChecked = true
                    selectedContactModel.id = contact.id
                    selectedContactModel.setName(contact.name)
                    selectedContactModel.isGroup = contact.isGroup
                    selectedContactModel.setEstablishmentId(establishmentId)
                    selectedContactModel.setActivityId(activityId)
                }
            }

            // With nothing checked a message is shown and the activity stays open.
            if (!anyChecked) {
                AppUtils.showMessageOnUi(
                    AppConstants.MESSAGE_TYPE, this, null, resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_valid_empty_contact_or_group), false
                )
            } else {
                val intent = Intent()
                val gson = Gson()
                intent.putExtra(AppConstants.SELECTED_CONTACT, gson.toJson(selectedContactModel))
                setResult(RESULT_OK, intent)
                finish()
                // On API 34 and above the close transition is set with overrideActivityTransition;
                // older versions use overridePendingTransition after finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    overrideActivityTransition(
                        OVERRIDE_TRANSITION_CLOSE,
                        R.anim.slide_in_from_bottom, R.anim.slide_out_to_top
                    )
                } else {
                    overridePendingTransition(
                        R.anim.slide_in_from_bottom,
                        R.anim.slide_out_to_top
                    )
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_done -> {
                // Done needs network even when the list came from the offline path.
                val isConnected: Boolean = AppUtils.isNetworkAvailable(this)
                if (!isConnected) {
                    val title = resources.getString(R.string.app_name)
                    val message =
                        resources.getString(R.string.msg_internet_unavailable_msg)
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE,
                        this, null, title, message, false
                    )
                    // Returning false here skips the super call, so the item is not passed on.
                    return false
                }
                if (isMultiSelect) {
                    val intent = Intent(this, TransparentAddGroupActivity::class.java)
                    // Checked individuals are joined by commas: checked ids 5 and 9 give "5,9".
                    val builderIndividual = StringBuilder()
                    for (contact in adapterContactList.contactListModel) {
                        if (contact.isChecked && !contact.isGroup) {
                            if (builderIndividual.isEmpty()) {
                                builderIndividual.append(contact.id)
                            } else {
                                builderIndividual.append(",").append(contact.id)
                            }
                        }
                    }
                    if (!isDefaultContact) {
                        // When not in default-contact mode, the preselected id is added to the
                        // individual ids unless already present: "5,9" with id 7 gives "5,9,7",
                        // with id 9 it stays "5,9"; an empty builder with id 7 gives "7".
                        if (!builderIndividual.split(",").contains(selectedContactId.toString())) {
                            if (builderIndividual.isEmpty()) {
                                builderIndividual.append(selectedContactId.toString())
                            } else {
                                builderIndividual.append(",").append(selectedContactId)
                            }
                        }
                    }
                    intent.putExtra(
                        AppConstants.INDIVIDUAL_IDS,
                        builderIndividual.toString().trim()
                    )
                    val builderGroup = StringBuilder()
                    for (contact in adapterContactList.contactListModel) {
                        if (contact.isChecked && contact.isGroup) {
                            if (builderGroup.isEmpty()) {
                                builderGroup.append(contact.id)
                            } else {
                                builderGroup.append(",").append(contact.id)
                            }
                        }
                    }
                    // In default-contact mode the preselected id is added to the group list
                    // instead, using the same duplicate check.
                    if (isDefaultContact) {
                        if (!builderGroup.split(",").contains(selectedContactId.toString())) {
                            if (builderGroup.isEmpty()) {
                                builderGroup.append(selectedContactId.toString())
                            } else {
                                builderGroup.append(",").append(selectedContactId)
                            }
                        }
                    }
                    intent.putExtra(
                        AppConstants.GROUP_IDS,
                        builderGroup.toString().trim()
                    )

                    // Both id strings travel to TransparentAddGroupActivity; when it returns,
                    // addGroupLauncher finishes this activity with the chosen result.
                    addGroupLauncher.launch(intent)
                }
                else {
                    // Without multi-select the same result logic as addGroupLauncher runs at once,
                    // with no intermediate activity.
                    if (isJsonResult) {
                        try {
                            val intent = Intent()
                            intent.putExtra(AppConstants.CONTACT_LIST_JSON, Gson().toJson(contactList))

                            setResult(RESULT_OK, intent);
                            finish()
                        }
                        catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        var anyChecked = false
                        val selectedContactModel = SelectedContactModel()
                        for (contact in adapterContactList.contactListModel) {
                            if (contact.isChecked) {
                                anyChecked = true
                                selectedContactModel.id = contact.id
                                selectedContactModel.setName(contact.name)
                                selectedContactModel.isGroup = contact.isGroup
                                selectedContactModel.setEstablishmentId(establishmentId)
                                selectedContactModel.setActivityId(activityId)
                            }
                        }

                        if (!anyChecked) {
                            AppUtils.showMessageOnUi(
                                AppConstants.MESSAGE_TYPE, this, null, resources.getString(R.string.app_name),
                                resources.getString(R.string.msg_valid_empty_contact_or_group), false
                            )
                        } else {
                            val intent = Intent()
                            val gson = Gson()
                            intent.putExtra(AppConstants.SELECTED_CONTACT, gson.toJson(selectedContactModel))
                            setResult(RESULT_OK, intent)
                            finish()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                overrideActivityTransition(
                                    OVERRIDE_TRANSITION_CLOSE,
                                    R.anim.slide_in_from_bottom, R.anim.slide_out_to_top
                                )
                            } else {
                                overridePendingTransition(
                                    R.anim.slide_in_from_bottom,
                                    R.anim.slide_out_to_top
                                )
                            }
                        }
                    }
                }
            }
        }
       // Every item, Done included, still reaches the superclass handler unless the offline early
       // return was taken.
       return super.onOptionsItemSelected(item)
    }

    companion object {
        const val ZERO = 0L.toInt()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_contactlist, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // searchView is assigned here; this activity listens to it, and submit and collapse both
        // restart paging.
        searchView = searchItem.actionView as SearchView
        searchView.setQueryHint(resources.getString(R.string.common_search))
        searchView.isSubmitButtonEnabled = false
        searchView.setOnQueryTextListener(this)
        // Returning false keeps SearchView's default close behaviour.
        searchView.setOnCloseListener { false }
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Returning true lets the search view expand.
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing clears the query and reloads page 1 of the unfiltered list with the
                // loading dialog.
                searchQuery = ""
                pageNumber = 1
                isLastPage = false
                loadContacts(true, true)
                searchView.clearFocus()
                return true // Return true to collapse action view
            }
        })
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // A garbage collection is requested after the activity is destroyed; the runtime treats
        // this only as a hint.
        Runtime.getRuntime().gc()
    }

}
