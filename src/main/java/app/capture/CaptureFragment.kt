/*
 * Runs the capture flow inside a single child frame, swapping among an establishment picker, a
 * contact list and the seen-client form. onViewCreated chooses the first screen. A report passed
 * as JSON in the arguments opens the form directly. A single establishment for the default contact
 * opens the form or the contact list, and anything else opens the picker. switchFragment lets the
 * host move between the three screens by tab number, and every form or contact-list swap is
 * followed by updateTabColors so the tab strip matches the visible screen. The report and contact
 * fields kept here are copied into each new form's arguments.
 */
package app.capture

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.ActivityStore
import androidx.activity.FormQuestionLoader
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.google.gson.Gson
import com.talvatec.data.ActivityEstablishment
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import androidx.core.content.ContextCompat
import app.contact.ContactListFragment
import app.database.DatabaseQueries
import app.databinding.IncludedListBinding
import app.establishment.EstablishmentFragment
import app.util.AppConstants
import app.util.AppUtils
import app.util.BaseBindingFragment

/*
 * Hosts the seen-client, contact list and establishment screens of the capture flow.
 */
class CaptureFragment : BaseBindingFragment<IncludedListBinding>() {

    /**
     * Set in onAttach and cleared in onDetach. While it is null, updateTabColors skips every
     * drawable and color lookup, setting the tab backgrounds to null and leaving text colors
     * unchanged.
     */
    private var context: Context? = null
    /**
     * The screen currently placed in maincapture_frame, null until a screen is committed. Its
     * runtime type drives switchFragment, updateTabColors, refreshSeenClient and isSubmitted.
     */
    private var currentFragment: BaseBindingFragment<*>? = null

    /**
     * Assigned only when the fragment has arguments, so onViewCreated checks isInitialized before
     * reading it.
     */
    private lateinit var reportDetail: OutDataModel

    /**
     * Held as a string and filled by onViewCreated from the report or the single establishment,
     * then forwarded to the contact list and the form.
     */
    var establishmentId = ""

    private var reportId = 0
    private var captureId = 0
    var contactMasterId = 0
    var isGroup = false
    /**
     * Forwarded unchanged to the seen-client form; no code in this class assigns it.
     */
    var captureMode = 0
    private var isCopy = false
    var isEdit = false

    override fun getLayoutId(): Int = R.layout.fragment_capture

    /**
     * Always builds a new seen-client form from the current field values, with the draft flag
     * fixed to false, and replaces whatever the frame holds.
     */
    fun showSeenClientFragment() {
        val bundle = Bundle()

        bundle.putInt(AppConstants.KEY_CAPTURE_ID, captureId)
        bundle.putInt(AppConstants.KEY_REPORT_ID, reportId)
        bundle.putInt(AppConstants.KEY_CONTACT_MASTER_ID, contactMasterId)
        bundle.putInt(AppConstants.KEY_CAPTURE_MODE, captureMode)
        bundle.putString(AppConstants.KEY_ESTABLISHMENT_ID, establishmentId)
        bundle.putBoolean(AppConstants.KEY_IS_GROUP, isGroup)
        bundle.putBoolean(AppConstants.KEY_IS_COPY, isCopy)
        bundle.putBoolean(AppConstants.KEY_IS_EDIT, isEdit)
        bundle.putBoolean(AppConstants.KEY_IS_DRAFT, false)

        currentFragment = SeenClientFragment().apply {
            arguments = bundle
        }

        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.maincapture_frame, currentFragment!!)
        transaction.commit()

        updateTabColors()
    }

    /**
     * Tab 1 is the establishment picker, 2 the contact list and 3 the seen-client form. A new
     * instance is built only when the frame holds a different type; otherwise the existing
     * instance is committed again. Any other number also recommits the current screen, which
     * requires a screen to have been set already.
     */
    fun switchFragment(tabNumber: Int) {

        when (tabNumber) {
            1 -> {
                if (currentFragment !is EstablishmentFragment) {
                    val bundle = Bundle()
                    bundle.putBoolean(AppConstants.KEY_IS_SELECTION, true)
                    bundle.putString(AppConstants.KEY_SCREEN_NAME, AppConstants.SCREEN_CAPTURE)

                    currentFragment = EstablishmentFragment().apply {
                        arguments = bundle
                    }
                }
            }

            2 -> {
                if (currentFragment !is ContactListFragment) {
                    val bundle = Bundle()
                    bundle.putString(AppConstants.KEY_OPEN_FROM, AppConstants.OPEN_FROM_CAPTURE)
                    bundle.putString(AppConstants.KEY_SCREEN_NAME, AppConstants.SCREEN_CAPTURE)
                    // Hands the list the establishment and group flag held by this fragment.
                    bundle.putString(AppConstants.KEY_ESTABLISHMENT_ID, establishmentId)
                    bundle.putBoolean(AppConstants.KEY_IS_GROUP, isGroup)

                    currentFragment = ContactListFragment().apply {
                        arguments = bundle
                    }
                }
            }

            3 -> {
                if (currentFragment !is SeenClientFragment) {
                    val bundle = Bundle()
                    // Carries the same fields as showSeenClientFragment.
                    bundle.putInt(AppConstants.KEY_CAPTURE_ID, captureId)
                    bundle.putInt(AppConstants.KEY_REPORT_ID, reportId)
                    bundle.putInt(AppConstants.KEY_CONTACT_MASTER_ID, contactMasterId)
                    bundle.putInt(AppConstants.KEY_CAPTURE_MODE, captureMode)
                    bundle.putString(AppConstants.KEY_ESTABLISHMENT_ID, establishmentId)
                    bundle.putBoolean(AppConstants.KEY_IS_GROUP, isGroup)
                    bundle.putBoolean(AppConstants.KEY_IS_COPY, isCopy)
                    bundle.putBoolean(AppConstants.KEY_IS_EDIT, isEdit)
                    bundle.putBoolean(AppConstants.KEY_IS_DRAFT, false)

                    currentFragment = SeenClientFragment().apply {
                        arguments = bundle
                    }
                }
            }
        }

        // The replace runs after the when, so each tab ends with a commit and a tab color refresh,
        // including one whose screen was already showing.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.maincapture_frame, currentFragment!!)
        transaction.commit()

        updateTabColors()
    }

    /**
     * Styles the tab strip for the visible screen. On the contact list, the establishment tab is
     * green and the contact tab gets the highlighted drawable with white text. On the form, both
     * earlier tabs are green and the capture-form tab is highlighted. With the establishment
     * picker or no screen, nothing is changed.
     */
    fun updateTabColors() {

        if (currentFragment is ContactListFragment) {

            binding.includedBinding.establishmentTv.background =
                if (context != null) ContextCompat.getDrawable(
                    context!!,
                    R.drawable.drawable_topview_green
                ) else null
            if (context != null) {
                binding.includedBinding.establishmentSubTv.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.topviewgreen_txtColor
                    )
                )
            }

            binding.includedBinding.contactTv.background =
                if (context != null) ContextCompat.getDrawable(
                    context!!,
                    R.drawable.drawable_topcaptureview
                ) else null
            if (context != null) {
                binding.includedBinding.contactSubTv.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.color_tab_color
                    )
                )
            }

            if (context != null) {
                binding.includedBinding.contactTv.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.color_text_white
                    )
                )
            }

        } else if (currentFragment is SeenClientFragment) {

            binding.includedBinding.establishmentTv.background =
                if (context != null) ContextCompat.getDrawable(
                    context!!,
                    R.drawable.drawable_topview_green
                ) else null
            if (context != null) {
                binding.includedBinding.establishmentSubTv.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.topviewgreen_txtColor
                    )
                )
            }

            binding.includedBinding.contactTv.background =
                if (context != null) ContextCompat.getDrawable(
                    context!!,
                    R.drawable.drawable_topview_green
                ) else null
            if (context != null) {
                binding.includedBinding.contactSubTv.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.topviewgreen_txtColor
                    )
                )
            }

            if (context != null) {
                binding.includedBinding.contactTv.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.color_text_white
                    )
                )
            }

            binding.includedBinding.captureFormTv.background =
                if (context != null) ContextCompat.getDrawable(
                    context!!,
                    R.drawable.drawable_topcaptureview
                ) else null
            if (context != null) {
                binding.includedBinding.captureFormSubTv.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.color_tab_color
                    )
                )
            }

            if (context != null) {
                binding.includedBinding.captureFormTv.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.color_text_white
                    )
                )
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // The stored default contact id, 0 when unset, selects which establishments are loaded
        // below.
        val defaultContact =
            AppUtils.getPreference(context, AppConstants.PREF_DEFAULT_CONTACT, 0) as Int

        val list =
            FormQuestionLoader.loadEstablishmentsByType(defaultContact)

        // A report handed in by the caller takes priority over the establishment lookup below.
        if (arguments != null) {

            reportDetail = Gson().fromJson(
                requireArguments().getString(AppConstants.KEY_REPORT_DETAIL),
                OutDataModel::class.java
            )
        }

        if (::reportDetail.isInitialized) {

            // Copies every field the form needs from the report. For example, an isGroup of 1
            // becomes true, and isEdit is also true when the host activity's intent carries the
            // edit extra.
            reportId = reportDetail.reportId
            captureId = reportDetail.captureID
            contactMasterId = reportDetail.contactMasterId
            isGroup = reportDetail.isGroup > 0
            establishmentId = reportDetail.establishmentId.toString()
            isCopy = reportDetail.isCopy
            isEdit = reportDetail.isEdit || requireActivity().intent.getBooleanExtra(AppConstants.EXTRA_IS_EDIT, false)

            showSeenClientFragment()

        } else if (list != null && list!!.isNotEmpty() && list!!.size == 1) {

            // Exactly one establishment is available, so it is chosen without showing the picker.
            establishmentId = (list!![0] as ActivityEstablishment).establishmentId.toString()

            // The stored contact info must exist for this contact and establishment, since the !!
            // throws on null.
            val userConfig =
                AppUtils.getContactInfo(defaultContact, establishmentId)!!

            // Stored as "<contactMasterId>~<isGroup>"
            val array =
                userConfig.split("~").toTypedArray()

            // A positive first part, e.g. "12~true", gives contactMasterId 12 and isGroup true and
            // opens the form directly; in that case the second part must be present. A zero or
            // negative id falls through to the user's contact rules.
            if (array.isNotEmpty() && array[0].toInt() > 0) {

                contactMasterId = array[0].toInt()
                isGroup = array[1].toBoolean()

                showSeenClientFragment()
            } else {

                // The current user's default-contact and allow-change flags decide whether the
                // user may pick a contact or only gets an alert.
                val defaultCheck =
                    DatabaseQueries.getUserInfo(AppUtils.getUserId()).isDefaultContact

                val allowChange =
                    DatabaseQueries.getUserInfo(AppUtils.getUserId()).allowChangeContact

                // When changing contacts is not allowed, an alert is shown whose text depends on
                // whether a default contact is flagged, and no screen is placed in the frame.
                if (!DatabaseQueries.getUserInfo(AppUtils.getUserId()).allowChangeContact) {

                    if (!defaultCheck && !allowChange) {

                        AppUtils.showMessageOnUi(
                            AppConstants.DIALOG_TYPE_ALERT,
                            context as Activity, null,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.default_contact_not_set),
                            true
                        )

                    } else if (defaultCheck && !allowChange) {

                        AppUtils.showMessageOnUi(
                            AppConstants.DIALOG_TYPE_ALERT,
                            context as Activity, null,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.default_contact_contactList),
                            true
                        )

                    } else {

                        AppUtils.showMessageOnUi(
                            AppConstants.DIALOG_TYPE_ALERT,
                            context as Activity, null,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.default_contact_not_set),
                            true
                        )
                    }

                } else {

                    // Changing contacts is allowed, so the contact list opens for the chosen
                    // establishment.
                    val bundle = Bundle()
                    bundle.putString(AppConstants.KEY_OPEN_FROM, AppConstants.OPEN_FROM_CAPTURE)
                    bundle.putString(AppConstants.KEY_SCREEN_NAME, AppConstants.SCREEN_CAPTURE)
                    bundle.putString(AppConstants.KEY_ESTABLISHMENT_ID, establishmentId)
                    bundle.putBoolean(AppConstants.KEY_IS_GROUP, isGroup)

                    currentFragment =
                        ContactListFragment().apply {
                            arguments = bundle
                        }

                    val transaction =
                        childFragmentManager.beginTransaction()

                    transaction.replace(
                        R.id.maincapture_frame,
                        currentFragment!!
                    )

                    transaction.commit()

                    updateTabColors()
                }

            }

        } else {

            // With no report and zero or several establishments, the picker opens in selection
            // mode. Tab colors are not refreshed on this path.
            val bundle = Bundle()

            bundle.putBoolean(AppConstants.KEY_IS_SELECTION, true)
            bundle.putString(AppConstants.KEY_SCREEN_NAME, AppConstants.SCREEN_CAPTURE)

            currentFragment =
                EstablishmentFragment().apply {
                    arguments = bundle
                }

            val transaction = childFragmentManager.beginTransaction()

            transaction.replace(
                R.id.maincapture_frame,
                currentFragment!!
            )

            transaction.commit()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for updateTabColors and for the alerts in onViewCreated, which cast it to Activity.
        this.context = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference lets updateTabColors detect a detached fragment.
        context = null
    }

    override fun onResume() {
        super.onResume()
        // Marks the capture tab in the host. If the host is not CaptureMainActivity, the cast
        // fails and the exception is only printed.
        try {
            (activity as CaptureMainActivity).selectTab(
                AppConstants.TAB_CAPTURE, true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun refreshSeenClient() {
        // Forwards to the form only when it is the visible screen; otherwise does nothing.
        if (currentFragment is SeenClientFragment) {
            (currentFragment as SeenClientFragment).refreshData()
        }
    }

    /**
     * True unless the seen-client form is showing with its answers not yet submitted; the
     * establishment and contact-list screens hold nothing to lose.
     */
    val isSubmitted: Boolean
        get() = (currentFragment as? SeenClientFragment)?.isSubmitted ?: true

    /**
     * Asks whether to leave the unsubmitted capture; Yes leaves the form the way its back action
     * does, No keeps it.
     */
    fun showLeaveConfirmation() {
        // Returns without a dialog when the fragment is not attached to an activity.
        val host = activity ?: return
        // The dialog cannot be dismissed by back or outside taps, so one of the two buttons must
        // be chosen. Yes acts on the form only if it is still the current screen.
        androidx.appcompat.app.AlertDialog.Builder(host)
            .setMessage(host.resources.getString(R.string.msg_exitmessage))
            .setPositiveButton(host.resources.getString(R.string.common_yes)) { dialog, _ ->
                dialog.dismiss()
                (currentFragment as? SeenClientFragment)?.handleBackPress()
            }
            .setNegativeButton(host.resources.getString(R.string.common_no)) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .show()
    }
}
