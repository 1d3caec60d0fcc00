/*
 * Edits a working copy of the feedback list's advanced filter in a dialog and hands it to
 * FeedbackFragment on Apply. onCreateView binds the copy to the layout and fills labels from
 * analytics headers and the fragment's counts. It then pushes the copy's values into the spinner,
 * radios, checkboxes, switch and date fields. From then on, radio and checkbox listeners write
 * user choices back into the copy, and row clicks open picker screens through the launchers
 * registered at construction, sending the copy as JSON. Apply reads the compare spinner and date
 * fields into the copy; it rejects a one-sided or reversed date range by alerting and closing, and
 * otherwise hands the copy over and refreshes the fragment. Reset, after confirmation, clears the
 * copy and its views without reaching the fragment.
 */
package app.feedback.handlers

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.activity.FormQuestionLoader
import androidx.activity.ActivityStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import analytics.Analytics
import app.callbacks.DispatchCallback
import app.callbacks.ActivityResultHandler6
import app.databinding.ActivityNewAdvanceFilterBinding
import app.inputcontent.CallbackDispatcher
import app.listeners.BackClickListener
import app.result.ActivityResultHelper
import app.result.ActivityResultHandler
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.CommonActivity
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.establishmentuser.EstablishmentUserActivity
import com.app.magnitudegoldkotlin.ui.establishstatus.EstablishmentStatusFilterActivity
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.app.magnitudegoldkotlin.ui.template.TemplateActivity
import com.google.gson.Gson
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.mia.R

/**
 * Dialog for editing the feedback list's advanced filter. It works on its own copy of the filter.
 * Changes reach FeedbackFragment only when Apply is pressed; cancelling, or a failed date check,
 * leaves the fragment's filter untouched. A dialog recreated by the system goes through the no-arg
 * constructor and takes the fragment and a copy of its filter from the activity's feedback tab in
 * onCreateView; with no feedback tab shown it closes.
 */
class AdvanceFilterDialogFragment() :
    DialogFragment(), View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * onCreateView checks this with isInitialized to tell a dialog built by the two-argument
     * constructor from one recreated by the system. Apply writes into it and calls its refresh
     * methods, so it must be set before any click can reach Apply.
     */
    private lateinit var feedbackFragment: FeedbackFragment
    /**
     * Assigned in onCreateView, and every handler reads views through it. Touching it, or the
     * binding getter, before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityNewAdvanceFilterBinding
    val binding: ActivityNewAdvanceFilterBinding get() = mBinding
    /**
     * Working copy that the radio and checkbox listeners edit and that each picker intent carries
     * as JSON. The fragment only sees it once Apply assigns it to modelAdvanceFilter.
     */
    lateinit var advanceFilter: Model_AdvanceFilter

    /**
     * Registering in field initializers meets the Activity Result API rule that registration
     * happen before the fragment is created. Moving a registerForActivityResult call into a click
     * handler would throw IllegalStateException. Each launcher sends its result to a handler
     * object built with an int and this dialog.
     */
    private val templateLauncher: ActivityResultLauncher<Intent?> = registerForActivityResult(
        StartActivityForResult(),
        ActivityResultHelper(5, this)
    )

    /**
     * The result goes to the onActivityResult of a CallbackDispatcher built with 5 and this
     * dialog. In this class it is launched only from the establishment-user row.
     */
    private val establishmentUserLauncher: ActivityResultLauncher<Intent?> = registerForActivityResult(
        StartActivityForResult(), CallbackDispatcher(5, this)::onActivityResult
    )

    private val establishmentLauncher: ActivityResultLauncher<Intent?> = registerForActivityResult(
        StartActivityForResult(),
        DispatchCallback(7, this)::onActivityResult
    )

    private val statusFilterLauncher: ActivityResultLauncher<Intent?> = registerForActivityResult(
        StartActivityForResult(),
        ActivityResultHandler6(4, this)
    )

    @JvmField val filterLauncher: ActivityResultLauncher<Intent?> = registerForActivityResult(
        StartActivityForResult(),
        ActivityResultHandler(8, this)
    )

    /**
     * Copies the filter by a Gson round trip. Serialising to JSON and parsing into a new
     * Model_AdvanceFilter gives an object, nested values included, that shares no references with
     * the fragment's, so edits here stay local until Apply. Fields Gson skips, such as transient
     * ones, come back at their defaults.
     */
    constructor(filter: Model_AdvanceFilter?, feedbackFragment: FeedbackFragment) : this() {
        this.feedbackFragment = feedbackFragment
        val gSon = Gson()

        //Convert AdvanceFilter model object to json
        //and set to another object
        val gsonStr = gSon.toJson(filter)
        advanceFilter = gSon.fromJson(
            gsonStr,
            Model_AdvanceFilter::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which happens after onCreate, so the
        // DialogAnimation theme is applied to the dialog built for this fragment.
        setStyle(STYLE_NORMAL, R.style.DialogAnimation)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only a recreated dialog reaches this block. The host must be a CaptureMainActivity or
        // the cast throws. If its current tab is not a FeedbackFragment, dismiss() is called and
        // null is returned, so no layout is inflated.
        if (!::feedbackFragment.isInitialized) {
            feedbackFragment = (requireActivity() as CaptureMainActivity).currentFragment as? FeedbackFragment
                ?: return null.also { dismiss() }
            // Same Gson round trip as the constructor, so a recreated dialog also edits a copy of
            // the fragment's current filter rather than the filter itself.
            advanceFilter = Gson().let { it.fromJson(it.toJson(feedbackFragment.modelAdvanceFilter), Model_AdvanceFilter::class.java) }
        }
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_new_advance_filter,
            container,
            false
        )
        // Sets the layout's filter variable to the working copy, so binding expressions that use
        // filter read this object.
        mBinding.setFilter(advanceFilter)
        mBinding.iconTypeC.setOnClickListener(this)
        mBinding.applyButton.setOnClickListener(this)
        mBinding.resetButton.setOnClickListener(this)
        mBinding.layoutDistance.setOnClickListener(this)
        mBinding.layoutPriceRange.setOnClickListener(this)
        mBinding.layoutSection2.setOnClickListener(this)
        mBinding.layoutSection3.setOnClickListener(this)
        mBinding.layoutExtra1.setOnClickListener(this)
        mBinding.layoutExtra2.setOnClickListener(this)
        mBinding.layoutSection1.setOnClickListener(this)
        mBinding.extraInputOne.setOnClickListener(this)
        mBinding.extraInputTwo.setOnClickListener(this)

        // Labels the three sentiment options with the fragment's counts; a positive count of 12,
        // for example, shows as the positive string, " - ", then 12. A failure anywhere in this
        // block is only printed: labels after the failing line keep their layout texts and setup
        // carries on.
        try {
            mBinding.sortOptionC.text = requireActivity().resources
                .getString(R.string.feedbackreport_Positive) + " - " + feedbackFragment.mainModel.getPositiveCount()
            mBinding.sortOptionA.text = requireActivity().resources
                .getString(R.string.feedbackreport_Negative) + " - " + feedbackFragment.mainModel.getNegativeCount()
            mBinding.sortOptionB.text = requireActivity().resources
                .getString(R.string.feedbackreport_Neutral) + " - " + feedbackFragment.mainModel.getPassiveCount()

            Analytics.getHeaderValue(
                requireActivity(),
                AppConstants.Headers.Select_User.value
            )
            // A non-empty Select_User header is applied to labelSection4. An empty one, compared
            // ignoring case, falls back to the establishmentUser string.
            if (!Analytics.getHeaderValue(
                    requireActivity(),
                    AppConstants.Headers.Select_User.value
                ).equals("", true)
            ) {
                Analytics.applyHeaderValue(
                    requireActivity(),
                    mBinding.labelSection4,
                    AppConstants.Headers.Select_User.value
                )
            } else
                mBinding.labelSection4.text = resources.getString(R.string.establishmentUser)

            // The Unresolved and Pending headers replace the option texts only when non-empty;
            // otherwise the layout's own texts stay.
            var str1 = Analytics.getHeaderValue(
                requireActivity(),
                AppConstants.Headers.Unresolved.value
            )
            if (str1.isNotEmpty())
                mBinding.typeOptionC.text = str1

            str1 = Analytics.getHeaderValue(
                requireActivity(),
                AppConstants.Headers.Pending.value
            )
            if (str1.isNotEmpty())
                mBinding.checkBoxTwo.text = str1
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val activityType = ActivityStore.getActivityType(
            AppUtils.getIntPreference(requireActivity())
        )

        // In single-form mode switchEnabled gets no listener, so toggling it there does not pass
        // through CheckedChangeListener.
        if (activityType != AppConstants.ACTIVITY_TYPE_SINGLE_FORM) {
            mBinding.switchEnabled.setOnCheckedChangeListener(CheckedChangeListener(0, this))
        }

        // These listeners are attached before the stored values are pushed into the views below.
        // Checking a button that belongs to one of these groups or boxes therefore also runs a
        // handler, which writes the same value back into advanceFilter.
        mBinding.typeGroup.setOnCheckedChangeListener(this)
        mBinding.distanceGroup.setOnCheckedChangeListener(this)
        mBinding.sortGroup.setOnCheckedChangeListener(this)
        mBinding.checkBoxTwo.setOnCheckedChangeListener(this)
        mBinding.checkBoxThree.setOnCheckedChangeListener(this)
        mBinding.checkBoxFour.setOnCheckedChangeListener(this)
        mBinding.checkBoxFive.setOnCheckedChangeListener(this)
        mBinding.checkBoxOne.setOnCheckedChangeListener(this)
        mBinding.typeCheckBox.setOnCheckedChangeListener(this)

        bindFilterValues()

        //Bind first spinner value
        val strings = arrayOf<String>(
            resources.getString(R.string.txt_equal_to),
            resources.getString(R.string.txt_not_equal_to),
            resources.getString(R.string.txt_between)
        )

        val spinnerAdapter = ArrayAdapter<String>(requireActivity(), R.layout.row_dropdown, strings)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mBinding.citySpinner.adapter = spinnerAdapter

        // comparedID picks the spinner position: 1 gives 0, 2 gives 1 and 7 gives 2. Only 7 shows
        // maxPriceInput and restores compareValue2. Any other id, such as 0, leaves the spinner at
        // its first item and blanks both inputs.
        if (advanceFilter.comparedID == 1) {
            mBinding.citySpinner.setSelection(0)
            mBinding.mFilter!!.compareValue1 = advanceFilter.compareValue1
        } else if (advanceFilter.comparedID == 2) {
            mBinding.citySpinner.setSelection(1)
            mBinding.mFilter!!.compareValue1 = advanceFilter.compareValue1
        } else if (advanceFilter.comparedID == 7) {
            mBinding.citySpinner.setSelection(2)
            mBinding.mFilter!!.compareValue1 = advanceFilter.compareValue1
            mBinding.maxPriceInput.visibility = View.VISIBLE
            mBinding.mFilter!!.compareValue2 = advanceFilter.compareValue2
        } else {
            mBinding.minPriceInput.setText("")
            mBinding.maxPriceInput.setText("")
        }

        // Attached only after the stored selection has been restored; the listener object gets
        // this dialog.
        mBinding.citySpinner.onItemSelectedListener = SpinnerItemListener(this)

        // A topformStatus matching none of the three constants leaves all three sentiment options
        // unchecked. The same holds for status and readUnreadFilter in the blocks below.
        if (advanceFilter.topformStatus == AppConstants.TOP_FORM_STATUS_POSITIVE)
            mBinding.sortOptionC.isChecked = true
        else if (advanceFilter.topformStatus == AppConstants.TOP_FORM_STATUS_NEGATIVE)
            mBinding.sortOptionA.isChecked = true
        else if (advanceFilter.topformStatus == AppConstants.TOP_FORM_STATUS_NEUTRAL)
            mBinding.sortOptionB.isChecked = true

        if (advanceFilter.status == AppConstants.STATUS_ALL)
            mBinding.typeOptionA.isChecked = true
        else if (advanceFilter.status == AppConstants.STATUS_UNRESOLVED)
            mBinding.typeOptionC.isChecked = true
        else if (advanceFilter.status == AppConstants.STATUS_RESOLVED)
            mBinding.typeOptionB.isChecked = true

        // An empty readUnreadFilter means no read filter. It is the same value the radio handler
        // writes for readUnreadAllBtn, so the two stay in step.
        if (advanceFilter.readUnreadFilter == "")
            mBinding.radioOne.isChecked = true
        else if (advanceFilter.readUnreadFilter == AppConstants.READ_FILTER_READ)
            mBinding.radioThree.isChecked = true
        else if (advanceFilter.readUnreadFilter == AppConstants.READ_FILTER_UNREAD)
            mBinding.radioTwo.isChecked = true

        // updateDateViews falls back to the temp dates when no filter date is stored, so the
        // fields are filled even for a fresh filter.
        updateDateViews()

        // This fires the checkbox handler, which records the from-activity flag.
        if (advanceFilter.isFromActivity)
            mBinding.typeCheckBox.isChecked = true

        // pIFormTypeValue is a string, so only the exact text "true" turns the switch on and
        // labels it common_in. Any other value leaves the switch in its layout state.
        if (advanceFilter.pIFormTypeValue == "true") {
            mBinding.switchEnabled.isChecked = true
            mBinding.switchEnabled.text = getString(R.string.common_in)
        }

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reads only advanceFilter, so it can be rerun whenever the selections change. An id of "0"
     * means nothing is chosen and blanks that label. A selectedFormQuestions of 3 shows "3
     * Selected Question(s)", while 0 or less shows nothing.
     */
    fun bindFilterValues() {
        // ---------- Section 1 Labels ----------
        if(advanceFilter.establishmentID == "0"){
            mBinding.labelSection1.text = ""
        } else
            mBinding.labelSection1.text = advanceFilter.establishmentName

        if(advanceFilter.establishmentUserID =="0"){
            mBinding.labelSection2.text = ""
        } else
            mBinding.labelSection2.text = advanceFilter.establishmentUserName

        if(advanceFilter.establishmentUserStatusID =="0"){
            mBinding.labelSection3.text = ""
        } else
            mBinding.labelSection3.text = advanceFilter.establishmentUserStatusName

        if (advanceFilter.selectedFormQuestions > 0) {
            mBinding.labelAge.text = advanceFilter.selectedFormQuestions.toString() + " Selected Question(s)"
        } else {
            mBinding.labelAge.text = ""
        }
    }

    /**
     * Converts stored dates from FILTER_DATE_FORMAT to DISPLAY_DATE_FORMAT for the two input
     * fields. It uses startDate and endDate when they are set and tempStartDate and tempEndDate
     * otherwise. Each end is chosen on its own, so a stored start can appear next to a temp end.
     */
    fun updateDateViews(){
        if (advanceFilter.startDate.isNotEmpty()) {
            val frmD = AppUtils.reformatDate(AppConstants.FILTER_DATE_FORMAT, AppConstants.DISPLAY_DATE_FORMAT, advanceFilter.startDate)
            mBinding.extraInputOne.setText(frmD)
        } else {
            val frmD = AppUtils.reformatDate(AppConstants.FILTER_DATE_FORMAT, AppConstants.DISPLAY_DATE_FORMAT, advanceFilter.tempStartDate)
            mBinding.extraInputOne.setText(frmD)
        }

        if (advanceFilter.endDate.isNotEmpty()) {
            val tillD = AppUtils.reformatDate(AppConstants.FILTER_DATE_FORMAT, AppConstants.DISPLAY_DATE_FORMAT, advanceFilter.endDate)
            mBinding.extraInputTwo.setText(tillD)
        }else {
            val frmD =
                AppUtils.reformatDate(AppConstants.FILTER_DATE_FORMAT, AppConstants.DISPLAY_DATE_FORMAT, advanceFilter.tempEndDate)
            mBinding.extraInputTwo.setText(frmD)
        }
    }

    /**
     * responseType is changed only by checkBoxTwo. It holds RESPONSE_TYPE_PENDING while
     * checkBoxTwo is checked and "" otherwise.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Buttons are matched by identity against the binding's views, and any other button is
        // ignored. Each setter takes the checked state directly, so unchecking a box clears its
        // flag.
        if (buttonView == mBinding.checkBoxTwo) {
            advanceFilter.setIsresponse(isChecked)
            advanceFilter.responseType = if (isChecked) AppConstants.RESPONSE_TYPE_PENDING else ""
        } else if (buttonView == mBinding.checkBoxThree) {
            advanceFilter.setIsRecursion(isChecked)
        } else if (buttonView == mBinding.checkBoxFour) {
            advanceFilter.setIsResend(isChecked)
        } else if (buttonView == mBinding.checkBoxFive) {
            advanceFilter.setIsTransfer(isChecked)
        } else if (buttonView == mBinding.checkBoxOne) {
            advanceFilter.setIsFlag(isChecked)
        } else if (buttonView == mBinding.typeCheckBox) {
            advanceFilter.setIsFromActivity(isChecked)
        }
    }

    /**
     * Groups are told apart by id and the chosen button by checkId. An id matching no case,
     * including the -1 a RadioGroup reports after clearCheck(), leaves the filter unchanged.
     * groupId is dereferenced with !!, so a null group throws.
     */
    override fun onCheckedChanged(groupId: RadioGroup?, checkId: Int) {
        if (groupId!!.id == R.id.advanceFilterRadioGroupStatus) {
            when (checkId) {
                R.id.advanceFilteRadioNegative -> {
                    advanceFilter.topformStatus = AppConstants.TOP_FORM_STATUS_NEGATIVE
                }

                R.id.advanceFilteRadioNeutral -> {
                    advanceFilter.topformStatus = AppConstants.TOP_FORM_STATUS_NEUTRAL
                }

                R.id.advanceFilteRadioPositive -> {
                    advanceFilter.topformStatus = AppConstants.TOP_FORM_STATUS_POSITIVE
                }
            }
        } else if (groupId.id == R.id.formStatusSelection) {
            when (checkId) {
                R.id.advanceSearchStatusAllBtn -> {
                    advanceFilter.status = AppConstants.STATUS_ALL
                }

                R.id.advanceSearchStatusResolvedBtn -> {
                    advanceFilter.status = AppConstants.STATUS_RESOLVED
                }

                R.id.advanceStatusUnresolvedBtn -> {
                    advanceFilter.status = AppConstants.STATUS_UNRESOLVED
                }
            }
        } else if (groupId.id == R.id.advanceFilteRadioGroupReadUnread) {
            when (checkId) {
                // "All" writes "", which onCreateView maps back to radioOne when the dialog is
                // built again.
                R.id.readUnreadAllBtn -> advanceFilter.readUnreadFilter = ""

                R.id.readUnreadReadBtn -> {
                    advanceFilter.readUnreadFilter = AppConstants.READ_FILTER_READ
                }

                R.id.readUnreadUnreadBtn -> {
                    advanceFilter.readUnreadFilter = AppConstants.READ_FILTER_UNREAD
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Each branch compares the clicked view with the view of that id in this dialog's root.
        // The first match wins, and a view that matches none does nothing.
        when {
            view == this.view?.findViewById<View>(R.id.commonHeaderCancelIv) -> {
                dialog!!.dismiss()
            }

            view == this.view?.findViewById<View>(R.id.formStatusHeaderView) -> {
                // Toggles the section: hiding it sets the up icon, showing it sets the down icon.
                // The same pattern applies to layoutTypeB below.
                if (mBinding.layoutAge.visibility == View.VISIBLE) {
                    mBinding.iconTypeA.setImageResource(R.drawable.sel_btn_upwhite)
                    mBinding.layoutAge.visibility = View.GONE
                } else {
                    mBinding.iconTypeA.setImageResource(R.drawable.sel_btn_downwhite)
                    mBinding.layoutAge.visibility = View.VISIBLE
                }
            }

            view == this.view?.findViewById<View>(R.id.formChatHeaderView) -> {
                if (mBinding.layoutTypeB.visibility == View.VISIBLE) {
                    mBinding.iconTypeB.setImageResource(R.drawable.sel_btn_upwhite)
                    mBinding.layoutTypeB.visibility = View.GONE
                } else {
                    mBinding.iconTypeB.setImageResource(R.drawable.sel_btn_downwhite)
                    mBinding.layoutTypeB.visibility = View.VISIBLE
                }
            }

            view == this.view?.findViewById<View>(R.id.fromChatView) -> {
                // Picker screens get the working copy as JSON plus FROM_ADVANCE_FILTER. Their
                // results come back through the matching launcher's handler, not through this
                // method.
                val intent = Intent(activity, TemplateActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_ADVANCE_FILTER, Gson().toJson(advanceFilter))
                intent.putExtra(AppConstants.EXTRA_FROM, AppConstants.FROM_ADVANCE_FILTER)
                templateLauncher.launch(intent)
                // overrideActivityTransition exists from API 34. Older versions use
                // overridePendingTransition, called right after the launch so it applies to the
                // activity just started.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    requireActivity().overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_OPEN,
                        R.anim.push_in_from_left,
                        R.anim.push_out_to_right
                    )
                } else {
                    requireActivity().overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
                }
            }

            view == this.view?.findViewById<View>(R.id.fromQuestionView) -> {
                // Titles come from the OUT and IN headers, with dashboard_capture and feedback as
                // fallbacks when a header is empty.
                val titlesQuestions: String =
                    if (TextUtils.isEmpty(Analytics.getHeaderValue(requireActivity(), AppConstants.Headers.OUT.value))) {
                        resources.getString(R.string.dashboard_capture)
                    } else {
                        Analytics.getHeaderValue(
                            requireActivity(),
                            AppConstants.Headers.OUT.value
                        )
                    }

                val titlesChat: String =
                    if (TextUtils.isEmpty(Analytics.getHeaderValue(requireActivity(), AppConstants.Headers.IN.value))) {
                        resources.getString(R.string.feedback)
                    } else {
                        Analytics.getHeaderValue(
                            requireActivity(),
                            AppConstants.Headers.IN.value
                        )
                    }

                // The stored activity id must be saved as an Int and must name a known activity.
                // Otherwise the cast fails, or the !! on getActivityById throws.
                val activityId = AppUtils.getPreference(activity, AppConstants.PREF_ACTIVITY_ID, 0) as Int
                val model = FormQuestionLoader.getActivityById(activityId)!!

                // Dual-form activities list two entries, the OUT title first and then the IN
                // title; any other type lists only the IN entry. For example, with empty headers
                // and a dual form the entries read dashboard_capture and feedback, each followed
                // by a space and form_question.
                val titles: Array<CharSequence> = if (model.activityType == AppConstants.ACTIVITY_TYPE_DUAL_FORM) {
                    arrayOf<CharSequence>(
                        titlesQuestions + " " + getString(R.string.form_question),
                        titlesChat + " " + getString(R.string.form_question)
                    )
                } else {
                    arrayOf<CharSequence>(titlesChat + " " + getString(R.string.form_question))
                }

                val builder = AlertDialog.Builder(activity)

                builder.setNegativeButton(
                    requireActivity().resources.getString(R.string.common_cancel), NoOpDialogClickListener()
                )
                // A picked item goes to FilterTypeDialogListener along with the titles, the OUT
                // title and this dialog.
                builder.setItems(titles, FilterTypeDialogListener(titles, titlesQuestions, this))

                builder.create().show()
            }

            view == this.view?.findViewById<View>(R.id.filterEstablishmentConstraintLayout) -> {
                val intent = Intent(activity, CommonActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_ADVANCE_FILTER, Gson().toJson(advanceFilter))
                intent.putExtra(AppConstants.EXTRA_FROM, AppConstants.FROM_ADVANCE_FILTER)
                establishmentLauncher.launch(intent)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    requireActivity().overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_OPEN,
                        R.anim.push_in_from_left,
                        R.anim.push_out_to_right
                    )
                } else {
                    requireActivity().overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
                }
            }

            view == this.view?.findViewById<View>(R.id.filterEstablishmentUserConstraintLayout) -> {
                val intent = Intent(activity, EstablishmentUserActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_ADVANCE_FILTER, Gson().toJson(advanceFilter))
                intent.putExtra(AppConstants.EXTRA_FROM, AppConstants.FROM_ADVANCE_FILTER)
                establishmentUserLauncher.launch(intent)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    requireActivity().overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_OPEN,
                        R.anim.push_in_from_left,
                        R.anim.push_out_to_right
                    )
                } else {
                    requireActivity().overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
                }
            }

            view == this.view?.findViewById<View>(R.id.filterEstablishmentUserConstraintLayoutStatus) -> {
                val intent =
                    Intent(activity, EstablishmentStatusFilterActivity::class.java)
                intent.putExtra(
                    AppConstants.EXTRA_ADVANCE_FILTER,
                    Gson().toJson(advanceFilter)
                )
                // Besides the filter JSON, the status screen gets the chosen establishmentID on
                // its own, which is "0" when none is chosen.
                intent.putExtra(AppConstants.EXTRA_ESTABLISHMENT_ID, advanceFilter.establishmentID)
                intent.putExtra(AppConstants.EXTRA_FROM, AppConstants.FROM_ADVANCE_FILTER)
                statusFilterLauncher.launch(intent)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    requireActivity().overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_OPEN,
                        R.anim.push_in_from_left,
                        R.anim.push_out_to_right
                    )
                } else {
                    requireActivity().overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
                }
            }

            view == this.view?.findViewById<View>(R.id.tvFromDateValue) -> {
                // The picker writes only into the edit text. advanceFilter's dates change only
                // when Apply parses the field texts.
                AppUtils.showDatePickerForEdit(
                    requireActivity(),
                    requireView().findViewById<AppCompatEditText>(R.id.tvFromDateValue)
                )
            }

            view == this.view?.findViewById<View>(R.id.tvEndDateValue) -> {
                AppUtils.showDatePickerForEdit(
                    requireActivity(),
                    requireView().findViewById<AppCompatEditText>(R.id.tvEndDateValue)
                )
            }

            view == this.view?.findViewById<View>(R.id.advancesearch_btnApply) -> {
                // PIId follows the spinner only at position 0 (equal to): text in minPriceInput
                // sets PI_ID_COMPARE and an empty field sets 0. At positions 1 and 2, PIId keeps
                // whatever value it already has.
                if (mBinding.citySpinner.selectedItemPosition == 0 && mBinding.minPriceInput.text!!.length > 0)
                    advanceFilter.PIId =
                        AppConstants.PI_ID_COMPARE

                if (mBinding.citySpinner.selectedItemPosition == 0 && mBinding.minPriceInput.text!!.length == 0)
                    advanceFilter.PIId = 0

                // Field texts are converted from DISPLAY_INPUT_DATE_FORMAT to
                // FILTER_SHORT_DATE_FORMAT, and an empty field leaves the value "".
                var frmD = ""
                if (!TextUtils.isEmpty(mBinding.extraInputOne.text)) {
                    frmD = AppUtils.reformatDate(
                        AppConstants.DISPLAY_INPUT_DATE_FORMAT,
                        AppConstants.FILTER_SHORT_DATE_FORMAT,
                        mBinding.extraInputOne.text.toString().trim()
                    )
                }

                var endDt = ""
                if (!TextUtils.isEmpty(mBinding.extraInputTwo.text)) {
                    endDt = AppUtils.reformatDate(
                        AppConstants.DISPLAY_INPUT_DATE_FORMAT,
                        AppConstants.FILTER_SHORT_DATE_FORMAT,
                        mBinding.extraInputTwo.text.toString().trim()
                    )
                }

                // Worked cases: a start with no end, or an end with no start, shows the alert,
                // dismisses and returns without touching the fragment. Both empty skips validation
                // and clears the dates below. Both set goes on to the range check.
                if (TextUtils.isEmpty(frmD) || TextUtils.isEmpty(endDt)) {
                    if (!TextUtils.isEmpty(frmD) && TextUtils.isEmpty(endDt) || TextUtils.isEmpty(frmD) && !TextUtils.isEmpty(
                            endDt
                        )
                    ) {
                        //Show message on UI
                        AppUtils.showMessageOnUi(
                            AppConstants.MESSAGE_TYPE_ALERT,
                            requireActivity(),
                            null,
                            "",
                            "Please select both start and endDate to apply date filter.",
                            false
                        )
                        this.dismiss()
                        return
                    }
                } else {
                    // A text that fails to parse becomes the current time, so the range check then
                    // compares against now instead of stopping.
                    val strtDate = AppUtils.parseDateWithFormat(frmD, AppConstants.FILTER_SHORT_DATE_FORMAT) ?: java.util.Date()
                    val lastDate = AppUtils.parseDateWithFormat(endDt, AppConstants.FILTER_SHORT_DATE_FORMAT) ?: java.util.Date()

                    //Both dates are available then check for date range
                    if (strtDate.after(lastDate)) {
                        //Show message on UI
                        AppUtils.showMessageOnUi(
                            AppConstants.MESSAGE_TYPE_ALERT,
                            requireActivity(),
                            null,
                            "",
                            "End datetime must be greater than Start datetime",
                            false
                        )
                        this.dismiss()
                        return
                    }
                }

                // The else branch is reached only with both dates set, because a one-sided range
                // returned above. Each stored date is "20" followed by the short-format text.
                if (frmD == "" && endDt == "") {
                    advanceFilter.startDate = ""
                    advanceFilter.endDate = ""
                } else {
                    advanceFilter.startDate = "20$frmD"
                    advanceFilter.endDate = "20$endDt"
                }
                // The fragment now holds this object itself, not a copy. It is assigned before
                // refreshData2 and loadSortLabel run, and the dialog closes straight after.
                feedbackFragment.modelAdvanceFilter = advanceFilter
                feedbackFragment.refreshData2()
                feedbackFragment.loadSortLabel()
                this.dismiss()
            }

            view == this.view?.findViewById<View>(R.id.commonHeaderResetBtn) -> {
                // Reset changes only the working copy and the views. The fragment's filter stays
                // as it was until Apply.
                AppUtils.showMessageOnUi(
                    AppConstants.MESSAGE_TYPE_CONFIRM,
                    requireActivity(),
                    object : BackClickListener {
                        override fun onClick(
                            view: View,
                            cancelView: AppCompatTextView?,
                            deleteView: AppCompatTextView?
                        ) {
                            // Acts only when the callback gets a cancel view and no delete view;
                            // any other combination leaves everything as it is.
                            if (cancelView != null && deleteView == null) {
                                // clearCheck() makes each group report -1, which matches no
                                // handler case, so the filter fields are written explicitly right
                                // after.
                                mBinding.typeGroup.clearCheck()
                                mBinding.distanceGroup.clearCheck()
                                mBinding.sortGroup.clearCheck()
                                advanceFilter.topformStatus = ""
                                advanceFilter.status = AppConstants.STATUS_ALL
                                advanceFilter.readUnreadFilter = ""
                                // Unchecking the switch may run its listener where one was
                                // attached. pIFormTypeValue and the common_out label are then set
                                // directly in either case.
                                mBinding.switchEnabled.isChecked = false
                                advanceFilter.pIFormTypeValue = "false"
                                mBinding.switchEnabled.text = getString(R.string.common_out)

                                advanceFilter.PIId = 0

                                // Blank labels and ids of "0" are the state bindFilterValues shows
                                // for nothing chosen.
                                mBinding.labelSection1.text = ""
                                mBinding.labelSection2.text = ""
                                mBinding.labelSection3.text = ""
                                advanceFilter.establishmentID = "0"
                                advanceFilter.establishmentName = ""
                                advanceFilter.establishmentUserName = ""
                                advanceFilter.establishmentUserID = "0"
                                advanceFilter.establishmentUserStatusID = "0"

                                // Position 0 with empty inputs is what Apply turns into a PIId of
                                // 0.
                                mBinding.citySpinner.setSelection(0)
                                mBinding.minPriceInput.setText("")
                                mBinding.maxPriceInput.setText("")

                                advanceFilter.compareValue1 = ""
                                advanceFilter.compareValue2 = ""

                                // With startDate and endDate empty, updateDateViews shows
                                // tempStartDate and tempEndDate, so the date fields are refilled
                                // rather than left blank.
                                advanceFilter.startDate = ""
                                advanceFilter.endDate = ""

                                updateDateViews()

                                // Unchecking a box that was checked also runs the checkbox
                                // handler, which writes the same false value.
                                advanceFilter.responseType = ""
                                advanceFilter.isresponse = false
                                mBinding.checkBoxTwo.isChecked = false

                                advanceFilter.isRecursion = false
                                mBinding.checkBoxThree.isChecked = false

                                advanceFilter.isResend = false
                                mBinding.checkBoxFour.isChecked = false

                                advanceFilter.isTransfer = false
                                mBinding.checkBoxFive.isChecked = false

                                advanceFilter.isFlag = false
                                mBinding.checkBoxOne.isChecked = false

                                advanceFilter.isFromActivity = false
                                mBinding.typeCheckBox.isChecked = false

                                // The question selection is cleared and formType goes back to
                                // "All", matching the reset values written above.
                                advanceFilter.formQuestions = ""
                                advanceFilter.selectedFormQuestions = 0
                                advanceFilter.formType = "All"
                            }
                        }
                    }, "",
                    resources.getString(R.string.msg_advancefilter_clearchanges),
                    false
                )
            }
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE: Int = 0
    }
}
