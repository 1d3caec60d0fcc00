/*
 * Presents the notification list's filter options in a dialog fragment. In onCreateView it loads
 * the current values of a NotificationListRequestModel into radio buttons, check boxes and labels,
 * and it writes them back when buttonClose is clicked. Activity and user selections come back
 * through two result launchers as Gson-encoded JSON; each result updates the request's id field
 * and its count label at once. On buttonClose, onClick validates the date range, resets paging on
 * NotificationListActivity, toggles its filter icon and calls fetchNotifications before
 * dismissing. buttonSend asks for confirmation and then resets controls and request, while
 * onCheckedChanged keeps the four type check boxes mutually exclusive.
 */
package com.app.magnitudegoldkotlin.ui.notificationlist

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.listeners.BackClickListener
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.data.UserModel
import com.talvatec.data.NotificationListRequestModel
import com.talvatec.mia.R
import app.databinding.ContactBinding
import app.util.AppConstants
import app.util.AppUtils

/**
 * The Parcelable members write nothing, so an instance built through CREATOR has only the no-arg
 * state and gets its activity and request in onCreateView.
 */
class BottomSheetDialogFilter() : DialogFragment(), View.OnClickListener, Parcelable, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onCreateView; the click and result handlers below read it, so they must not run
     * before the view exists.
     */
    lateinit var mBinding: ContactBinding
    lateinit var mContext: NotificationListActivity
    /**
     * Edits go into the object passed in or taken from the activity. In onCreateView that object
     * is the activity's own request, so launcher results reach the activity before buttonClose is
     * pressed.
     */
    lateinit var notificationReqModel: NotificationListRequestModel

    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires. Any result carrying
     * an Intent is applied, whatever its result code; a result with no data is ignored.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result?.takeIf { it.data != null }?.apply {
                val data: Intent = result.data!!
                // The extra holds JSON for an ActivityModel whose activityIds is a comma-separated
                // id list.
                var ids: String = Gson().fromJson(data.getStringExtra(AppConstants.ACTIVITY_IDS), ActivityModel::class.java).activityIds

                notificationReqModel.activityIds = ids

                // Worked example: "12,15,20" splits into 3 parts and shows total_selected with
                // "3", and "12" shows "1". An empty list or "0" is stored as "0" with a blank
                // label, and "0" is the no-selection marker that onCreateView and the check at the
                // apply step expect.
                if (!TextUtils.isEmpty(ids) && ids != "0") {
                    if (ids.contains(",")) {
                        mBinding.labelFirst.text = resources.getString(
                            R.string.total_selected,
                            ids.split(",").size.toString()
                        )
                    } else {
                        mBinding.labelFirst.text = resources.getString(
                            R.string.total_selected,
                            "1"
                        )
                    }
                } else {
                    notificationReqModel.activityIds = "0"
                    mBinding.labelFirst.text = ""
                }
            }
        }

    /**
     * Same flow as activityLauncher, for the user selection screen, labelSecond and userIds.
     */
    val userLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result?.takeIf { it.data != null }?.apply {
                val data: Intent = result.data!!
                // The extra holds JSON for a UserModel whose appUserIds is a comma-separated id
                // list.
                var ids: String = Gson().fromJson(data.getStringExtra(AppConstants.USER_IDS), UserModel::class.java).appUserIds

                notificationReqModel.userIds = ids

                // Counted the same way as activity ids: "4,9" shows "2", and an empty list or "0"
                // becomes "0" with a blank label.
                if (!TextUtils.isEmpty(ids) && ids != "0") {
                    if (ids.contains(",")) {
                        mBinding.labelSecond.text = resources.getString(
                            R.string.total_selected,
                            ids.split(",").size.toString()
                        )
                    } else {
                        mBinding.labelSecond.text = resources.getString(
                            R.string.total_selected,
                            "1"
                        )
                    }
                } else {
                    notificationReqModel.userIds = "0"
                    mBinding.labelSecond.text = ""
                }
            }
        }

    /**
     * A fragment recreated by the system goes through the no-arg constructor instead and takes
     * mContext and notificationReqModel from its activity in onCreateView.
     */
    constructor(
        context: NotificationListActivity,
        notificationReqModel: NotificationListRequestModel
    ) : this() {
        mContext = context
        this.notificationReqModel = notificationReqModel
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * Every clickable view registered in onCreateView lands here, and the view is picked by
     * identity comparison against the binding.
     */
    override fun onClick(v: View?) {
        // Dismisses without reading the controls. Selections already returned by the launchers
        // stay in the request, because those handlers write to it directly.
        if (v == mBinding.imageHeader) {
            dialog!!.dismiss()
        } else if (v == mBinding.buttonClose) {
            // The radio groups and type boxes leave a field unchanged if none of their options is
            // checked. isRead becomes "" for any, "1" or "0".
            if (mBinding.radioOne.isChecked) {
                notificationReqModel.isRead = ""
            } else if (mBinding.radioTwo.isChecked) {
                notificationReqModel.isRead = "1"
            } else if (mBinding.radioThree.isChecked) {
                notificationReqModel.isRead = "0"
            }

            if (mBinding.radioFour.isChecked) {
                notificationReqModel.formStatus = ""
            } else if (mBinding.radioFive.isChecked) {
                notificationReqModel.formStatus = AppConstants.FORM_STATUS_OPEN
            } else if (mBinding.radioSix.isChecked) {
                notificationReqModel.formStatus = AppConstants.FORM_STATUS_CLOSED
            }

            // The first checked box wins in this order. onCheckedChanged and the click handler
            // below normally leave exactly one checked.
            if (mBinding.checkBoxTwo.isChecked) {
                notificationReqModel.type = ""
            } else if (mBinding.checkBoxFour.isChecked) {
                notificationReqModel.type = AppConstants.TYPE_FIRST
            } else if (mBinding.checkBoxFive.isChecked) {
                notificationReqModel.type = AppConstants.TYPE_SECOND
            } else if (mBinding.checkBoxThree.isChecked) {
                notificationReqModel.type = AppConstants.TYPE_THIRD
            }

            notificationReqModel.isFlag = mBinding.checkBoxOne.isChecked

            // Saved so a rejected date range can put the request back to the dates it had before
            // this click.
            val previousFromDate = notificationReqModel.fromDate
            val previousToDate = notificationReqModel.toDate
            // labelFourth holds the start date and labelThird holds the end date, both in display
            // format; reformatDate converts them to the API format.
            if (!mBinding.labelFourth.text.toString().isEmpty()) {
                notificationReqModel.fromDate = AppUtils.reformatDate(
                    AppConstants.DISPLAY_DATE_FORMAT,
                    AppConstants.API_DATE_FORMAT,
                    mBinding.labelFourth.text.toString()
                )
            } else {
                notificationReqModel.fromDate = ""
            }

            if (!mBinding.labelThird.text.toString().isEmpty()) {
                notificationReqModel.toDate = AppUtils.reformatDate(
                    AppConstants.DISPLAY_DATE_FORMAT,
                    AppConstants.API_DATE_FORMAT,
                    mBinding.labelThird.text.toString()
                )
            } else {
                notificationReqModel.toDate = ""
            }

            // From here on, the activity and this fragment share one request object, so the
            // restores and writes below also reach the activity.
            mContext.notificationReqModel = notificationReqModel

            // Recomputed from the trimmed label text; these values, not the fields set above,
            // drive validation and the final dates.
            var fromDate =
                if (!TextUtils.isEmpty(mBinding.labelFourth.text)) AppUtils.reformatDate(
                    AppConstants.DISPLAY_DATE_FORMAT,
                    AppConstants.API_DATE_FORMAT,
                    mBinding.labelFourth.text.toString().trim()
                )
                else ""
            var toDate =
                if (!TextUtils.isEmpty(mBinding.labelThird.text)) AppUtils.reformatDate(
                    AppConstants.DISPLAY_DATE_FORMAT,
                    AppConstants.API_DATE_FORMAT,
                    mBinding.labelThird.text.toString().trim()
                )
                else ""

            // A rejected date range shows an error and keeps the previous dates; the sheet is
            // closed either way
            run {
                // Both dates are set. A start one day after the end is rejected, while equal dates
                // pass because after is strict.
                if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)) {
                    if (AppUtils.parseDateOrToday(fromDate)
                            .after(AppUtils.parseDateOrToday(toDate))
                    ) {
                        AppUtils.showMessageOnUi(
                            AppConstants.MESSAGE_TYPE_ERROR, requireActivity(),
                            null, "", "End datetime must be greater than Start datetime", false
                        )
                        notificationReqModel.fromDate = previousFromDate
                        notificationReqModel.toDate = previousToDate
                        // Leaves run, so no paging reset or fetch happens. The non-date fields
                        // written above stay in the request, and the dialog is still dismissed
                        // below.
                        return@run
                    }
                } else if (!TextUtils.isEmpty(fromDate) && TextUtils.isEmpty(toDate) ||
                    TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)
                ) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE_ERROR, requireActivity(),
                        null, "",
                        "Please select both start and endDate to apply date filter.", false
                    )
                    notificationReqModel.fromDate = previousFromDate
                    notificationReqModel.toDate = previousToDate
                    return@run
                }

                if (fromDate == "" && toDate == "") {
                    notificationReqModel.fromDate = ""
                    notificationReqModel.toDate = ""
                } else {
                    notificationReqModel.fromDate = fromDate
                    notificationReqModel.toDate = toDate
                }

                // Restarts paging from the first page before the new fetch.
                mContext.mPage = 1
                mContext.isSkipOnResume = false

                // True only when every field holds its default ("" strings, "0" ids, no flag). For
                // example, a request with only isFlag set gives false, so the filter icon is
                // shown.
                var formStatusApplied: Boolean = mContext.notificationReqModel.formStatus == "" && mContext.notificationReqModel.isRead == "" && mContext.notificationReqModel.type == "" && mContext.notificationReqModel.activityIds == "0"
                        && mContext.notificationReqModel.userIds == "0" && mContext.notificationReqModel.fromDate == "" && mContext.notificationReqModel.toDate == "" && !mContext.notificationReqModel.isFlag

                if (formStatusApplied) {
                    mContext.binding.sortFilter.iconImage.visibility = View.GONE
                } else {
                    mContext.binding.sortFilter.iconImage.visibility = View.VISIBLE
                }
                // Reached only when the date range passed, so a rejected range leaves the current
                // list as it is.
                mContext.fetchNotifications()
            }

            // Closes the sheet whether or not validation passed.
            dialog!!.dismiss()
        } else if (v == mBinding.cardFirst) {
            // Sends the current activityIds ("0" when none); the answer comes back through
            // activityLauncher.
            var intent = Intent(
                mContext,
                ActivityActivitiesSelection::class.java
            ).apply {
                putExtra(AppConstants.SELECTED_ACTIVITY_IDS, notificationReqModel.activityIds)
            }
            activityLauncher.launch(intent)
        } else if (v == mBinding.cardSecond) {
            // Sends the current userIds ("0" when none); the answer comes back through
            // userLauncher.
            var intent = Intent(
                mContext,
                ActivityUserSelection::class.java
            ).apply {
                putExtra(AppConstants.EXTRA_SELECTED_USER_IDS, notificationReqModel.userIds)
            }
            userLauncher.launch(intent)
        } else if (v == mBinding.labelFourth) {
            // Nothing is stored here; the chosen date is read back from the label text when
            // buttonClose is clicked.
            AppUtils.showDatePicker(mBinding.labelFourth, mContext)
        } else if (v == mBinding.labelThird) {
            AppUtils.showDatePicker(mBinding.labelThird, mContext)
        } else if (v == mBinding.buttonSend) {
            // Clearing needs confirmation. The listener resets only when it gets an okButton and
            // no cancelButton.
            AppUtils.showMessageOnUi(
                AppConstants.MESSAGE_TYPE_CONFIRM, mContext,
                object : BackClickListener {
                    override fun onClick(view: View, okButton: AppCompatTextView?, cancelButton: AppCompatTextView?) {
                        if (okButton != null && cancelButton == null) {
                            mBinding.radioOne.isChecked = true
                            // The type listeners are already registered, so this runs
                            // onCheckedChanged, which unchecks the other type boxes and shows
                            // cardSecond.
                            mBinding.checkBoxTwo.isChecked = true
                            mBinding.radioFour.isChecked = true
                            mBinding.checkBoxOne.isChecked = false
                            mBinding.checkBoxTwo.setOnCheckedChangeListener(this@BottomSheetDialogFilter)
                            mBinding.checkBoxThree.setOnCheckedChangeListener(this@BottomSheetDialogFilter)
                            mBinding.checkBoxFour.setOnCheckedChangeListener(this@BottomSheetDialogFilter)
                            mBinding.checkBoxFive.setOnCheckedChangeListener(this@BottomSheetDialogFilter)
                            // Blank labels make the next buttonClose write empty dates and "0"
                            // ids, matching the request reset below.
                            mBinding.labelFourth.text = ""
                            mBinding.labelThird.text = ""
                            mBinding.labelSecond.text = ""
                            mBinding.labelFirst.text = ""

                            // The request is reset at once but not fetched. The list changes only
                            // after buttonClose, and dismissing with imageHeader keeps the reset
                            // request.
                            notificationReqModel.isRead = ""
                            notificationReqModel.formStatus = ""
                            notificationReqModel.type = ""
                            notificationReqModel.isFlag = false
                            notificationReqModel.fromDate = ""
                            notificationReqModel.toDate = ""
                            notificationReqModel.userIds = "0"
                            notificationReqModel.activityIds = "0"
                        }
                    }
                }, mContext.resources.getString(R.string.str_confirmation),
                mContext.resources.getString(R.string.msg_advancefilter_clearchanges), false
            )
        } else if (v == mBinding.checkBoxTwo) {
            // CompoundButton toggles itself before its click listener runs, so a click that
            // unchecks a type box is undone here. Together with onCheckedChanged, the four boxes
            // then behave like one radio group.
            mBinding.checkBoxTwo.isChecked = true
        } else if (v == mBinding.checkBoxThree) {
            mBinding.checkBoxThree.isChecked = true
        } else if (v == mBinding.checkBoxFour) {
            mBinding.checkBoxFour.isChecked = true
        } else if (v == mBinding.checkBoxFive) {
            mBinding.checkBoxFive.isChecked = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which onCreate guarantees.
        setStyle(STYLE_NORMAL, R.style.DialogAnimation)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read here rather than in onCreate, which a restored fragment runs before its activity's
        // onCreate has set the request.
        if (!::mContext.isInitialized) {
            // Throws ClassCastException if the host activity is not a NotificationListActivity.
            mContext = requireActivity() as NotificationListActivity
        }
        if (!::notificationReqModel.isInitialized) {
            notificationReqModel = mContext.notificationReqModel
        }
        // The binding must exist before any listener or control state below is set.
        mBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_advane_filter_notification,
            container, false
        )
        mBinding.imageHeader.setOnClickListener(this)
        mBinding.buttonClose.setOnClickListener(this)
        mBinding.cardFirst.setOnClickListener(this)
        mBinding.cardSecond.setOnClickListener(this)
        mBinding.labelFourth.setOnClickListener(this)
        mBinding.labelThird.setOnClickListener(this)
        mBinding.buttonSend.setOnClickListener(this)
        // Registered before the stored type is restored below, so that restore runs
        // onCheckedChanged and sets cardSecond's visibility for the saved type.
        mBinding.checkBoxTwo.setOnCheckedChangeListener(this)
        mBinding.checkBoxThree.setOnCheckedChangeListener(this)
        mBinding.checkBoxFour.setOnCheckedChangeListener(this)
        mBinding.checkBoxFive.setOnCheckedChangeListener(this)
        mBinding.checkBoxTwo.setOnClickListener(this)
        mBinding.checkBoxThree.setOnClickListener(this)
        mBinding.checkBoxFour.setOnClickListener(this)
        mBinding.checkBoxFive.setOnClickListener(this)

        // Mirrors the mapping in onClick; any value other than "1" or "0" shows radioOne.
        if (notificationReqModel.isRead == "1") {
            mBinding.radioTwo.isChecked = true
        } else if (notificationReqModel.isRead == "0") {
            mBinding.radioThree.isChecked = true
        } else {
            mBinding.radioOne.isChecked = true
        }

        // An unrecognised formStatus falls back to radioFour, the same control that the ANY value
        // selects.
        if (notificationReqModel.formStatus == AppConstants.FORM_STATUS_ANY) {
            mBinding.radioFour.isChecked = true
        } else if (notificationReqModel.formStatus == AppConstants.FORM_STATUS_OPEN) {
            mBinding.radioFive.isChecked = true
        } else if (notificationReqModel.formStatus == AppConstants.FORM_STATUS_CLOSED) {
            mBinding.radioSix.isChecked = true
        } else {
            mBinding.radioFour.isChecked = true
        }

        // An unrecognised type falls back to checkBoxTwo. TYPE_FIRST checks checkBoxFour, which
        // hides cardSecond.
        if (notificationReqModel.type == AppConstants.TYPE_ALL) {
            mBinding.checkBoxTwo.isChecked = true
        } else if (notificationReqModel.type == AppConstants.TYPE_FIRST) {
            mBinding.checkBoxFour.isChecked = true
        } else if (notificationReqModel.type == AppConstants.TYPE_SECOND) {
            mBinding.checkBoxFive.isChecked = true
        } else if (notificationReqModel.type == AppConstants.TYPE_THIRD) {
            mBinding.checkBoxThree.isChecked = true
        } else {
            mBinding.checkBoxTwo.isChecked = true
        }

        mBinding.checkBoxOne.isChecked = notificationReqModel.isFlag

        // Stored dates are in API format and are turned back into display format. An empty date
        // stays blank.
        if (notificationReqModel.fromDate == "") {
            mBinding.labelFourth.text = notificationReqModel.fromDate
        } else {
            mBinding.labelFourth.text = AppUtils.reformatDate(
                AppConstants.API_DATE_FORMAT,
                AppConstants.DISPLAY_DATE_FORMAT, notificationReqModel.fromDate
            )
        }

        if (notificationReqModel.toDate == "") {
            mBinding.labelThird.text = notificationReqModel.toDate
        } else {
            mBinding.labelThird.text = AppUtils.reformatDate(
                AppConstants.API_DATE_FORMAT,
                AppConstants.DISPLAY_DATE_FORMAT, notificationReqModel.toDate
            )
        }

        // Uses the same counting rule as the launchers: "3,8" shows "2", and an empty list or "0"
        // leaves the label blank.
        if (notificationReqModel.activityIds != "" && notificationReqModel.activityIds != "0") {
            if (notificationReqModel.activityIds.contains(",")) {
                mBinding.labelFirst.text = resources.getString(
                    R.string.total_selected,
                    notificationReqModel.activityIds.split(",")
                        .size.toString()
                )
            } else {
                mBinding.labelFirst.text = resources.getString(
                    R.string.total_selected,
                    "1"
                )
            }
        } else {
            mBinding.labelFirst.text = ""
        }

        // Same counting rule applied to userIds and labelSecond.
        if (notificationReqModel.userIds != "" && notificationReqModel.userIds != "0") {
            if (notificationReqModel.userIds.contains(",")) {
                mBinding.labelSecond.text = resources.getString(
                    R.string.total_selected,
                    notificationReqModel.userIds.split(",")
                        .size.toString()
                )
            } else {
                mBinding.labelSecond.text = resources.getString(
                    R.string.total_selected,
                    "1"
                )
            }
        } else {
            mBinding.labelSecond.text = ""
        }

        return mBinding.root

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomSheetDialogFilter> {
            // Reads nothing from the parcel and returns a fresh instance from the no-arg
            // constructor.
            override fun createFromParcel(parcel: Parcel) =
                BottomSheetDialogFilter()

            override fun newArray(size: Int) =
                arrayOfNulls<BottomSheetDialogFilter>(size)
        }
    }

    /**
     * Reacts only when a box becomes checked. Unchecking the others re-enters this method with
     * isChecked false, which does nothing. For example, checking checkBoxFour unchecks boxes Two,
     * Three and Five and hides cardSecond, while checking any other box shows it again.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == mBinding.checkBoxTwo) {
            if (isChecked) {
                mBinding.checkBoxThree.isChecked = false
                mBinding.checkBoxFour.isChecked = false
                mBinding.checkBoxFive.isChecked = false
                mBinding.cardSecond.visibility = View.VISIBLE
            }
        } else if (buttonView == mBinding.checkBoxThree) {
            if (isChecked) {
                mBinding.checkBoxTwo.isChecked = false
                mBinding.checkBoxFour.isChecked = false
                mBinding.checkBoxFive.isChecked = false
                mBinding.cardSecond.visibility = View.VISIBLE
            }
        } else if (buttonView == mBinding.checkBoxFour) {
            if (isChecked) {
                mBinding.checkBoxTwo.isChecked = false
                mBinding.checkBoxThree.isChecked = false
                mBinding.checkBoxFive.isChecked = false
                mBinding.cardSecond.visibility = View.GONE
            }
        } else if (buttonView == mBinding.checkBoxFive) {
            if (isChecked) {
                mBinding.checkBoxTwo.isChecked = false
                mBinding.checkBoxThree.isChecked = false
                mBinding.checkBoxFour.isChecked = false
                mBinding.cardSecond.visibility = View.VISIBLE
            }
        }
    }
}
