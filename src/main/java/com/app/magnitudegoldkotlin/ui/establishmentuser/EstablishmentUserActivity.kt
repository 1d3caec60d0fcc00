/*
 * Lets the user pick establishment users in one of two modes, chosen by an intent extra. In
 * transfer mode it asks the server for users page by page through fetchUsers and hands each
 * LiveData result to ResultObserver. In filter mode it reads the users of the chosen
 * establishments from the local SQLite table and passes them straight to showUsers. The search box
 * either restarts the server query or filters the adapter's loaded rows. The action button
 * collects the checked users; filter mode returns them as comma-joined ids and names, while
 * transfer mode returns one user through returnResult together with the establishment ids and the
 * OutDataModel it was given.
 */
package com.app.magnitudegoldkotlin.ui.establishmentuser

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.view.View
import androidx.activity.ActivityStore
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.databinding.SearchListBinding2
import app.feedbackdetail.observer.BaseActivity
import app.network.AuthApiClient
import app.ui.handlers.EstablishmentUserAdapter
import app.ui.handlers.EstablishmentViewModel
import app.ui.handlers.ResultObserver
import app.notificationlist.UserCallback
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.gson.Gson
import com.talvatec.data.ActivityEstablishmentUser
import com.talvatec.data.EstablishmentUserRequestModel
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import java.util.regex.Pattern
import analytics.Analytics

class EstablishmentUserActivity : BaseActivity<SearchListBinding2>(), View.OnClickListener, SearchView.OnQueryTextListener {

    lateinit var thisActivity: EstablishmentUserActivity

    lateinit var mBinding: SearchListBinding2
    private lateinit var mUserViewModel:EstablishmentViewModel
    private var is_from_intent=false
    private var adapterEstablishmentList: EstablishmentUserAdapter? = null
    /**
     * Comma-separated establishment ids sent with every server request; only transfer mode assigns
     * it, so in filter mode it keeps its initial value.
     */
    private var establishmentIds = ""
    private var mode: String?=null
    /**
     * Comma-joined user ids: filter mode preloads it from the advance filter, and onClick
     * overwrites it with the checked rows before returnResult parses it as a single integer in
     * transfer mode.
     */
    @JvmField var selectedUserIds = ""
    private var selectedUserNames = ""
    private var advanceFilter: Model_AdvanceFilter? = null
    /**
     * Server page number, set to 1 before a fresh search; showUsers appends to the existing
     * adapter when it is above 1 and rebuilds the adapter otherwise.
     */
    @JvmField var page=0
    @JvmField var pageCount = DEFAULT_INT
    var isForTransfer = false
    private var activityId=DEFAULT_INT
    /**
     * True only in transfer mode when ActivityStore reports paging for the activity; it decides
     * between a server search and local adapter filtering.
     */
    var searchAllowed=false;

    /**
     * Received as JSON in transfer mode and serialized back into the result intent so the caller
     * gets it with the chosen user.
     */
    private var outData: OutDataModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding=   DataBindingUtil.setContentView(this,R.layout.activity_establishment_user)
        thisActivity = this
        AppUtils.logItemNameEvent(thisActivity, "FeedbackDetail Screen")
        thisActivity.setSupportActionBar(mBinding.toolbar.toolbar)
        thisActivity.setTitle("")
        thisActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        thisActivity.supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        thisActivity.supportActionBar!!.show()
        Analytics.applyTitle(thisActivity, mBinding.toolbar.title, AppConstants.TitleKey.Select_User.value)
        mUserViewModel = ViewModelProvider(thisActivity)[EstablishmentViewModel::class.java]

        mBinding.actionButton.setOnClickListener(this)
        mBinding.searchView.setOnQueryTextListener(this)

        intent?.run {
            is_from_intent=getBooleanExtra(AppConstants.INTENT_FROM,false)
        }
        // Activity id from preferences, defaulting to 0; it drives the title, the request model
        // and the local SQL query.
        activityId=AppUtils.getPreference(thisActivity, AppConstants.activityId, DEFAULT_INT) as Int
        mBinding.titleText.text= ActivityStore.getActivityName(activityId)

        intent.run {
            mode = getStringExtra(AppConstants.INTENT_MODE)
            // Transfer mode starts at page 1 and loads the first page with an empty search key;
            // the !! on the establishment id extra throws if the caller omitted it.
            if ( mode == AppConstants.INTENT_TRANSFER)//for transfer Establishment User
            {
                isForTransfer=true
                page=1
                establishmentIds=getStringExtra(AppConstants.INTENT_ESTABLISHMENT_ID)!!
                outData=Gson().fromJson(getStringExtra(AppConstants.INTENT_OUTDATA), OutDataModel::class.java)
                searchAllowed=ActivityStore.isEstablishmentPaging(activityId)
                fetchUsers("",true,true)
            }
            else if (mode == AppConstants.INTENT_FILTER)
            {
                advanceFilter = Gson().fromJson(getStringExtra(AppConstants.ADVANCE_FILTER_OBJ),
                    Model_AdvanceFilter::class.java
                )
                selectedUserIds = advanceFilter!!.establishmentUserID
                // This local shadows the field, so the field establishmentIds is not changed by
                // filter mode.
                val establishmentIds: String  = advanceFilter!!.establishmentID
                showUsers(getUsersByEstablishmentIds(establishmentIds,activityId))
            }
        }


    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?):Boolean {
        // With paging and a network, every keystroke restarts the server search at page 1;
        // otherwise the text filters only the rows already in the adapter.
        if (searchAllowed) {
            if(AppUtils.isNetworkAvailable(thisActivity)) {
                page = 1
                fetchUsers(newText!!, true, true)
                return false
            }
        }
        adapterEstablishmentList?.filter?.filter(newText)
        return false
    }





    /**
     * Builds the request from current field state (activityId, establishmentIds, isForTransfer,
     * page), so callers set page first. The dialog is only shown here; nothing in this method
     * hides it.
     */
    fun fetchUsers(searchKey: String, showLoading: Boolean,  goNext:Boolean) {

        if (showLoading) {
            LoadingDialogManager.getInstance().show(thisActivity)
        }
        val establishmentUserRequestModel = EstablishmentUserRequestModel()
        establishmentUserRequestModel.appUserId = AppUtils.getUserId()
        establishmentUserRequestModel.activityId = activityId
        establishmentUserRequestModel.establishmentIds=establishmentIds
        establishmentUserRequestModel.isForTransfer = isForTransfer
        establishmentUserRequestModel.search = searchKey
        establishmentUserRequestModel.page = page
        // A new LiveData per call, given to UserCallback for the response and observed with this
        // activity's lifecycle plus the goNext flag.
        val liveData=MutableLiveData<com.talvatec.data.MainModel>()
        AuthApiClient.instance?.webService?.getAppuserByEstablishmentSearch(establishmentUserRequestModel)
            ?.enqueue(UserCallback(liveData))
        liveData.observe(thisActivity, ResultObserver(goNext,thisActivity))
    }


    /**
     * Reads users straight from the local database; if the database is null no cursor exists and
     * an empty list is returned.
     */
    private fun getUsersByEstablishmentIds(mEstablishmentIDs: String, activityId: Int): ArrayList<ActivityEstablishmentUser> {
        val database: SQLiteDatabase? = TalvaTecApp.database
        var users = ArrayList<ActivityEstablishmentUser>()
        val ids = mEstablishmentIDs.split(",")
        // "0" means every establishment of the current activity, found through a subquery;
        // otherwise one placeholder per id, e.g. "4,7" becomes "in (?,?)" with arguments
        // ["4","7"]. group by UserId keeps one row for a user linked to several establishments.
        val cursor: Cursor? = if (mEstablishmentIDs.equals("0", true)) {
            database?.rawQuery("Select * from EstablishmentUser where EstablishmentId in (select EstablishmentId from Establishment where ActivityId=$activityId) group by UserId order by Name  ASC", null)
        } else {
            // one bound argument per establishment id
            database?.rawQuery("Select * from EstablishmentUser where EstablishmentId in (${ids.joinToString(",") { "?" }}) group by UserId order by Name  ASC", ids.toTypedArray())
        }
        // An SQLiteException is only printed, so the rows read before it are still returned; the
        // cursor is closed in every case.
        try {
            if (cursor != null && cursor.moveToFirst()) {
                users = ArrayList()
                do {
                    val user = ActivityEstablishmentUser()
                    user.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                    user.establishmentId = cursor.getInt(cursor.getColumnIndexOrThrow("EstablishmentId"))
                    user.userId = cursor.getInt(cursor.getColumnIndexOrThrow("UserId"))
                    user.userName = cursor.getString(cursor.getColumnIndexOrThrow("UserName"))
                    user.name = cursor.getString(cursor.getColumnIndexOrThrow("Name"))
                    user.establishmentType = cursor.getString(cursor.getColumnIndexOrThrow("EstablishmentType"))
                    user.supplierName = cursor.getString(cursor.getColumnIndexOrThrow("SupplierName"))
                    user.supplierId = cursor.getInt(cursor.getColumnIndexOrThrow("SupplierId"))
                    // Stored as an integer; any positive value counts as an area manager.
                    user.isAreaManager = cursor.getInt(cursor.getColumnIndexOrThrow("IsAreaManager")) > 0
                    users.add(user)
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return users
    }


    fun showUsers(activityUsers:ArrayList<ActivityEstablishmentUser>?) {

        // An empty result hides the list only when no adapter exists yet, so an empty later page
        // leaves the rows already shown.
        if (activityUsers.isNullOrEmpty()) {
            if (adapterEstablishmentList ==null) {
                mBinding.recyclerView.visibility = View.GONE
                mBinding.emptyText.visibility = View.VISIBLE
            }
            return
        }
        // remove current logged in user id
        val displayUserList = ArrayList<ActivityEstablishmentUser>()
        // Transfer mode drops the logged-in user so they cannot pick themselves.
        if (mode== AppConstants.INTENT_TRANSFER) {
            activityUsers.forEach {
                if (it.userId != AppUtils.getUserId()) {
                    displayUserList.add(it)
                }
            }
        }else {
                displayUserList.addAll(activityUsers)
        }
        // Sorting covers only this batch; a later page is appended after earlier rows, not merged
        // into their order.
        displayUserList.sortWith(compareBy { it.name })
        if (page >1)
        {
            // Later pages go straight into the adapter's filteredUsers instead of building a new
            // adapter.
            adapterEstablishmentList?.filteredUsers?.addAll(displayUserList)
            adapterEstablishmentList?.notifyDataSetChanged()
            return
        }
        adapterEstablishmentList = EstablishmentUserAdapter(thisActivity, this@EstablishmentUserActivity, displayUserList)
        mBinding.recyclerView.adapter = adapterEstablishmentList
        // Posting the refresh lets it run after the RecyclerView has taken the new adapter.
        mBinding.recyclerView.post(Runnable { adapterEstablishmentList?.notifyDataSetChanged() })

        // With exactly one candidate and no search query typed, transfer mode returns it at once.
        // In other modes returnResult does nothing.
        if (displayUserList.size==1 && mBinding.searchView.query.isNullOrEmpty())
            returnResult(displayUserList)

    }
    /**
     * Acts only in transfer mode. An empty list means use the row onClick selected; a non-empty
     * list means use its first element.
     */
    private fun returnResult(users: ArrayList<ActivityEstablishmentUser>) {
        var user=ActivityEstablishmentUser()

        if (mode == AppConstants.INTENT_TRANSFER) {
            if (users.isEmpty())
            {
                for (candidate in adapterEstablishmentList!!.filteredUsers) {
                    // selectedUserIds must hold exactly one id here; if no row matches, the
                    // default empty user is returned.
                    if (candidate.userId== selectedUserIds.toInt())
                    {
                        user= candidate
                        break
                    }
                }
            }else {
                user.userId = users[DEFAULT_INT].userId
                // This branch returns userName as the name, while the lookup branch returns the
                // candidate's name field.
                user.name=users[DEFAULT_INT].userName
            }
            val intent = Intent()
            intent.putExtra(AppConstants.INTENT_NAME, user.name)
            intent.putExtra(AppConstants.INTENT_USER_ID, user.userId.toString())
            intent.putExtra(AppConstants.INTENT_ESTABLISHMENT_ID, establishmentIds)
            intent.putExtra(AppConstants.INTENT_OUTDATA, Gson().toJson(outData))
            thisActivity.setResult(Activity.RESULT_OK, intent)
            AppUtils.finishWithSlideOut(thisActivity)
        }
    }

    override fun onClick(v: View?) {

        if (v== mBinding.actionButton)
        {
            val selectedIds = StringBuilder()
            val selectedNames = StringBuilder()

            // No adapter means no list was ever loaded, so there is nothing to select.
            if (adapterEstablishmentList ==null) {
                val title: String = resources.getString(R.string.app_name)
                val msg: String = resources.getString(R.string.msg_no_record_establishment_selection)
                AppUtils.showMessageOnUi(AppConstants.FATAL_ERROR,thisActivity,null,title,msg,false)
                return
            }
            // Only filteredUsers is scanned, so rows hidden by the current search text are not
            // collected even if checked.
            adapterEstablishmentList!!.filteredUsers.forEach {
                if (it.isChecked) {
                    selectedIds.append("${it.userId},")
                    selectedNames.append("${it.userName},")
                }
            }

            // The ",$" pattern strips the trailing comma, e.g. "4,7," becomes "4,7".
            selectedUserIds =
                Pattern.compile(",$").matcher(selectedIds)
                    .replaceAll("")
            selectedUserNames=
                Pattern.compile(",$").matcher(selectedNames)
                    .replaceAll("")

            // Filter mode may return an empty selection; every other mode needs at least one
            // checked user.
            if (selectedUserIds.isEmpty() && mode != AppConstants.INTENT_FILTER) {
                val title: String = resources.getString(R.string.app_name)
                val msg: String = resources.getString(R.string.msg_select_user_atleastone)
                AppUtils.showMessageOnUi(AppConstants.FATAL_ERROR,thisActivity,null,title,msg,false)
                return
            }
            if (mode == AppConstants.INTENT_FILTER) {
                if (selectedUserIds.isEmpty()) {
                    // An empty filter selection is returned as "0".
                    selectedUserIds = "0"
                }
                val intent = Intent()
                intent.putExtra(AppConstants.INTENT_NAME, selectedUserNames)
                intent.putExtra(AppConstants.INTENT_USER_ID, selectedUserIds)
                thisActivity.setResult(Activity.RESULT_OK, intent)
                AppUtils.finishWithSlideOut(thisActivity)
                return
            }
            // An empty list tells returnResult to look up the selected id among the adapter's
            // rows.
            returnResult(ArrayList())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Serves as the default for pageCount and activityId and as index 0 in returnResult.
         */
        const val DEFAULT_INT = 0
    }
}
