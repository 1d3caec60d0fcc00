/*
 * Lets the user choose feedback statuses, grouped by establishment, and returns or forwards the
 * chosen status ids. onCreate loads the establishments, either all of them for the stored selected
 * id or one database row per id passed in the intent. buildStatusMap then turns them into a
 * name-to-status-list map, which feeds the expandable list adapter with the preselected ids. The
 * search view narrows that adapter. The apply button reads the adapter's checked items into
 * comma-joined id and name strings, and then either returns them as a result or opens the transfer
 * screen, depending on the intent action.
 */
package com.app.magnitudegoldkotlin.ui.establishstatus

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.FormQuestionLoader
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import adapters.StatusExpandableListAdapter
import app.feedbackdetail.observer.BaseActivity
import app.callbacks.ViewClickDispatcher
import app.data.ContactStore
import app.databinding.SearchBaseBinding
import app.util.AppConstants
import app.util.AppUtils
import app.ui.handlers.EstablishmentViewModel
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.transferform.TransferActivity
import com.google.gson.Gson
import com.talvatec.data.ActivityEstablishment
import com.talvatec.data.ActivityEstablishmentUser
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.StatusListModel
import com.talvatec.mia.R
import java.util.TreeMap
import java.util.regex.Matcher
import java.util.regex.Pattern

class EstablishmentStatusFilterActivity : BaseActivity<SearchBaseBinding>(), SearchView.OnQueryTextListener,
    View.OnClickListener {
    lateinit var mBinding: SearchBaseBinding
    lateinit var thisActivity: EstablishmentStatusFilterActivity
    /**
     * Stays null until onCreate builds it, so the search callbacks and the apply handler must
     * tolerate a null adapter.
     */
    var expandableListAdapter: StatusExpandableListAdapter? = null
    private var selectedid = 0
    lateinit var model: EstablishmentViewModel
    private var groupNames: ArrayList<String>? = null
    private var expandableListDetail: java.util.HashMap<String, List<StatusListModel>>? = null
    /**
     * Holds either "0", which means load every establishment through the loader, or a
     * comma-separated list of establishment ids to query one by one.
     */
    private var establishmentIds: String = ""
    /**
     * Starts as the preselected ids from the advance filter extra, and onClick replaces it with
     * the ids the user applies.
     */
    var statusIds: String = ""
    var statusNames: String = ""
    var action: String? = null
    private var establishments: ArrayList<ActivityEstablishment> = ArrayList()
    /**
     * Runs the adapter filter on the submitted text and returns false, so the SearchView still
     * performs its default submit action.
     */
    override fun onQueryTextSubmit(s: String): Boolean {
        if (expandableListAdapter != null) {
            expandableListAdapter!!.StatusFilter().filter(s)
        }
        return false
    }

    /**
     * Only clears the filter once the field is emptied; typed text narrows the list only on
     * submit.
     */
    override fun onQueryTextChange(s: String): Boolean {
        if (TextUtils.isEmpty(s)) {
            if (expandableListAdapter != null) {
                expandableListAdapter!!.StatusFilter().filter("")
            }
        }
        return false
    }

    /**
     * Builds the group map by asking ContactStore for each establishment's statuses, keyed by
     * establishment name. Establishments without statuses get no group. Two establishments with
     * the same name share a key, so the later one's list replaces the earlier. With no
     * establishments the map comes back empty, never null.
     */
    fun buildStatusMap(): java.util.HashMap<String, List<StatusListModel>>? {
        val groupDetailMap =  HashMap<String, List<StatusListModel>>()
        if (establishments.isNotEmpty()) {
            var statusList: ArrayList<StatusListModel>
            var i = 0
            val size = establishments.size
            while (i < size) {
                statusList = ContactStore.getStatusList(establishments[i].establishmentId)
                if (statusList.size > 0) {
                    if (statusList.isNotEmpty()) groupDetailMap[establishments[i].establishmentName.toString()] =
                        statusList
                }
                i++
            }
        }
        return groupDetailMap
    }

    override fun onClick(view: View) {
        when {
            (view == mBinding.applyButton) -> {
                val id = StringBuilder()
                val name = StringBuilder()
                // The safe call yields null only when no adapter exists, which means no
                // establishments were loaded; the user is alerted and nothing is applied.
                if (expandableListAdapter?.groupCount == null) {
                    val errortitle = resources.getString(R.string.app_name)
                    val errormessage =
                        resources.getString(R.string.msg_no_record_establishment_selection)
                    AppUtils.showMessageOnUi(
                        AppConstants.MSG_TYPE_ALERT,
                        thisActivity,
                        null,
                        errortitle,
                        errormessage, false
                    )
                    return
                }
                // Visits every group and appends each checked status's id and name with a trailing
                // comma. Order follows the adapter map's iteration, not the sorted display order.
                for ((key, value) in expandableListAdapter!!.expandableListDetailValue) {
                    for (i in value.indices) {
                        if (expandableListAdapter!!.expandableListDetailValue[key]!![i]
                                .isChecked
                        ) {
                            id.append(expandableListAdapter!!.expandableListDetailValue[key]!![i].statusId)
                                .append(",")
                            name.append(expandableListAdapter!!.expandableListDetailValue[key]!![i].statusName)
                                .append(",")
                        }
                    }
                }
                // Strips the single trailing comma. For example, checked ids 3 and 7 build "3,7,"
                // and become "3,7"; an empty builder stays "".
                var pattern: Pattern = Pattern.compile(",$")
                var matcher: Matcher = pattern.matcher(id)
                statusIds = matcher.replaceAll("")
                pattern = Pattern.compile(",$")
                matcher = pattern.matcher(name)
                statusNames = matcher.replaceAll("")
                // An empty selection is rejected for every action except ACTION_RESULT, which is
                // allowed to apply "no status".
                if (statusIds.isEmpty() && action != AppConstants.ACTION_RESULT) {
                    val errortitle = resources.getString(R.string.app_name)
                    val errormessage =
                        resources.getString(R.string.msg_select_user_atleastone)
                    AppUtils.showMessageOnUi(
                        AppConstants.MSG_TYPE_ALERT,
                        thisActivity,
                        null,
                        errortitle,
                        errormessage, false
                    )
                    return
                } else {
                    if (action == AppConstants.ACTION_RESULT) {
                        // In result mode an empty selection is sent as "0" so the caller still
                        // receives a value.
                        if (statusIds.isEmpty()) {
                            statusIds = "0"
                        }
                        // Sends the names in EXTRA_LABEL and the ids in EXTRA_VALUE back to the
                        // caller, then closes with the slide-out transition.
                        val intent = Intent()
                        intent.putExtra(AppConstants.EXTRA_LABEL, statusNames)
                        intent.putExtra(AppConstants.EXTRA_VALUE, statusIds)
                        setResult(Activity.RESULT_OK, intent)
                        AppUtils.finishWithSlideOut(thisActivity)
                    } else {
                        val establishmentUserList: ArrayList<ActivityEstablishmentUser> =
                            ArrayList()
                        val user = ActivityEstablishmentUser()
                        when (action) {
                            AppConstants.ACTION_TRANSFER -> {
                                if (establishmentUserList.isEmpty()) {
                                    throw NullPointerException()
                                } else {
                                    user.userId = establishmentUserList[0].userId
                                    user.name = establishmentUserList[0].userName
                                    // The transfer screen gets the user name in EXTRA_VALUE and
                                    // the user id in EXTRA_LABEL, the reverse of the result-mode
                                    // pairing. It also gets the establishment ids as they arrived
                                    // in the intent.
                                    val intentt = Intent(
                                        this,
                                        TransferActivity::class.java
                                    )
                                    intentt.putExtra(AppConstants.EXTRA_VALUE, user.name)
                                    intentt.putExtra(
                                        AppConstants.EXTRA_LABEL,
                                        user.userId.toString()
                                    )
                                    intentt.putExtra(
                                        AppConstants.EXTRA_ESTABLISHMENT_IDS,
                                        establishmentIds
                                    )
                                    // Gson serialises a null reference to the JSON text null, so
                                    // this extra always carries that literal.
                                    intentt.putExtra(
                                        AppConstants.EXTRA_DATA_JSON,
                                        Gson().toJson(null as Any?)
                                    )
                                    AppUtils.startActivityWithSlide(thisActivity, intentt)
                                    finish()
                                }
                            }

                        }
                    }
                }
            }
            (view == mBinding.emptyText) -> {
                // Tapping the empty-state text acts as a tap on the select-all checkbox.
                mBinding.selectAllCheckBox.performClick()
            }
        }
    }

    companion object {
        /**
         * Fallback value for the selected-id preference when none has been stored.
         */
        val DEFAULT_ID: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView<SearchBaseBinding>(this,R.layout.activity_status)
        thisActivity = this
        AppUtils.logItemNameEvent(this, "FeedbackDetail Screen")
        setSupportActionBar(mBinding.headerBinding.toolbar)
        mBinding.headerBinding.toolbar.findViewById<AppCompatTextView>(R.id.txtHeader)
            .text = getString(R.string.status_filter)
        // Starts true and is cleared by the scan below as soon as one unchecked status, or no data
        // at all, is found.
        var isAssignAllChecked = true
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar?.show()
        // The view model is scoped to this activity, so it is kept across configuration changes.
        model = ViewModelProvider(thisActivity).get(EstablishmentViewModel::class.java)
        mBinding.applyButton.setOnClickListener(this)
        mBinding.emptyText.setOnClickListener(this)
        intent?.getBooleanExtra(AppConstants.EXTRA_FLAG, false)
        selectedid =
        AppUtils.getPreference(thisActivity, AppConstants.PREF_SELECTED_ID, DEFAULT_ID) as Int

        intent?.let {
            action = it.getStringExtra(AppConstants.ACTION_ACTION)
            establishmentIds = it.getStringExtra(AppConstants.EXTRA_SELECTED_ESTABLISHMENT_IDS).toString()
            statusIds =
                Gson().fromJson(it.getStringExtra(AppConstants.EXTRA_ADVANCE_FILTER), Model_AdvanceFilter::class.java)?.establishmentUserStatusID.toString()

        }
        if(establishmentIds.isNotEmpty() && establishmentIds == "0") {
            establishments =
                FormQuestionLoader.loadEstablishments(selectedid)!!
            expandableListDetail = buildStatusMap()
            // TreeMap sorts the group names alphabetically. For example, keys "Zeta" and "Alpha"
            // give ["Alpha", "Zeta"] for display.
            groupNames = ArrayList(TreeMap(expandableListDetail).keys)
            if(!expandableListDetail.isNullOrEmpty()) {
                if(statusIds.isNotEmpty()) {
                    // Toggle every status whose id appears in the preselected filter
                    for ((key, value) in expandableListDetail!!) {
                        for (statusListModel in value) {
                            // The id string is split again for each status. With statusIds "3,7",
                            // a status with id 7 matches, while one with id 37 does not, because
                            // whole tokens are compared.
                            if (statusIds.split(",").contains(statusListModel.statusId.toString())) {
                                // A matching enabled status becomes checked and disabled. A
                                // matching disabled status goes the other way, unchecked and
                                // enabled.
                                if (statusListModel.isEnable) {
                                    statusListModel.isChecked = true
                                    statusListModel.isEnable = false
                                } else {
                                    statusListModel.isChecked = false
                                    statusListModel.isEnable = true
                                }
                            }
                        }
                    }
                }
            }
            // "Select all" starts checked only when every status is already checked
            if(!expandableListDetail.isNullOrEmpty()) {
                for (statusList in expandableListDetail!!.values) {
                    // One unchecked status in any group is enough to leave select-all unchecked.
                    if (statusList.stream().anyMatch { statusListModel -> !statusListModel.isChecked }) {
                        isAssignAllChecked = false
                        break
                    }
                }
            } else isAssignAllChecked = false
            mBinding.selectAllCheckBox.isChecked = isAssignAllChecked
            // The preselected ids are also passed to the adapter, together with the map whose
            // flags were just set.
            expandableListAdapter = StatusExpandableListAdapter(
                this,
                groupNames!!,
                thisActivity,
                expandableListDetail!!,
                statusIds
            )
            mBinding.expandableList.setAdapter(expandableListAdapter)
        } else {
            val filteredEstablishmentIds: ArrayList<String> =
                ArrayList(establishmentIds.split(","))
            for (i in filteredEstablishmentIds.indices) {
                // This local shadows the field, so each query's rows are gathered separately and
                // then appended to the field at the end of the loop body.
                var establishments: ArrayList<ActivityEstablishment>? = null
                val filteredEstablishmentId = filteredEstablishmentIds[i]
                val query =
                    "Select * from Establishment where EstablishmentId=? order by EstablishmentName ASC "
                Log.i("Query establishment", query)
                // Binds the id as a query argument. When the database is null the cursor is null,
                // so no rows are read for that id.
                val cursor = TalvaTecApp.database?.rawQuery(query, arrayOf(filteredEstablishmentId))
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        establishments = ArrayList()
                        do {
                            val establishment = ActivityEstablishment()
                            establishment.id =
                                cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                            establishment.activityId =
                                cursor.getInt(cursor.getColumnIndexOrThrow("ActivityId"))
                            establishment.establishmentId =
                                cursor.getInt(cursor.getColumnIndexOrThrow("EstablishmentId"))
                            establishment.establishmentName =
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow("EstablishmentName")
                                )
                            // Integer flag columns are read as true when greater than zero.
                            establishment.isAllowToSendEmail =
                                cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowToSendEmail")) > 0
                            establishment.isAllowToSendSMS =
                                cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowToSendSMS")) > 0
                            establishment.defaultContactId =
                                cursor.getInt(cursor.getColumnIndexOrThrow("ContactId"))
                            establishment.isGroup =
                                cursor.getInt(cursor.getColumnIndexOrThrow("IsGroup")) > 0
                            establishment.statusIconEstablishment =
                                cursor.getInt(cursor.getColumnIndexOrThrow("StatusIconEstablishment")) > 0
                            establishment.feedbackOnce =
                                cursor.getInt(cursor.getColumnIndexOrThrow("FeedbackOnce")) > 0
                            // Contact details come from ContactStore, based on the row's contact
                            // id and group flag.
                            establishment.contactDetail = ContactStore.getContactDetail(
                                establishment.defaultContactId,
                                establishment.isGroup
                            )
                            establishment.dynamicSaveButtonText =
                                cursor.getString(cursor.getColumnIndexOrThrow("DynamicSaveButtonText"))
                            establishment.statusIconEstablishment =
                                cursor.getInt(cursor.getColumnIndexOrThrow("StatusIconEstablishment")) > 0
                            establishment.feedbackOnce =
                                cursor.getInt(cursor.getColumnIndexOrThrow("FeedbackOnce")) > 0
                            establishments.add(establishment)
                        } while (cursor.moveToNext())
                    }
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                } finally {
                    // Closing in finally releases the cursor whether the read succeeded or failed.
                    cursor?.close()
                }
                establishments?.let { this.establishments.addAll(it) }
            }

            // The map is rebuilt from every establishment collected above. This path keeps the
            // check flags as ContactStore returned them and does not set select-all.
            this.expandableListDetail = buildStatusMap()
            groupNames = ArrayList(TreeMap(expandableListDetail).keys)
            expandableListAdapter = StatusExpandableListAdapter(
                applicationContext,
                groupNames!!,
                thisActivity,
                expandableListDetail!!,
                statusIds
            )
            mBinding.expandableList.setAdapter(expandableListAdapter)
        }



        mBinding.searchView.setOnQueryTextListener(this)
        // The select-all checkbox click is routed through ViewClickDispatcher, not through this
        // activity's onClick.
        mBinding.selectAllCheckBox.setOnClickListener(ViewClickDispatcher(4,
            this
        )
        )

    }



    override fun onDestroy() {
        super.onDestroy()
    }


}
