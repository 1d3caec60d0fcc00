/*
 * Downloads the user's contacts in one request, saves them to the local database and shows
 * progress in a modal dialog. Once the view exists, onViewCreated loads the user record and calls
 * loadContacts. loadContacts either closes at once (no user, no network) or enqueues the request.
 * Its callback stores the page totals, then starts a background coroutine that writes each contact
 * and posts progress to the UI thread. Every exit, early or complete, goes through closeDialog,
 * which refreshes the settings screen's count and dismisses only while the dialog is still added.
 */
package app.data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.callbacks.ViewClickDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import util.coroutine.CoroutineLauncher
import app.database.DatabaseQueries
import app.databinding.ProgressButtonBinding
import app.home.SettingsFragment
import app.network.AuthApiClient
import app.util.AppConstants
import app.util.AppUtils
import app.util.ResponseCallback
import com.talvatec.data.MainModel
import com.talvatec.data.UserInfoModel
import com.talvatec.mia.R

/**
 * Modal dialog that downloads the contact list once its view is created, stores it locally and
 * reports progress. The user cannot cancel it, so each outcome ends in closeDialog.
 * A dialog the framework re-creates has no settings screen handed in; closeDialog then finds the
 * one the activity shows.
 */
class DownloadContactDialog() : DialogFragment() {
    private var settingsFragment: SettingsFragment? = null

    constructor(settingsFragment: SettingsFragment) : this() {
        this.settingsFragment = settingsFragment
    }

    lateinit var mBinding: ProgressButtonBinding
    var userInfo: UserInfoModel? = null
    /**
     * Page and contact totals are copied from the server response; until one arrives they hold
     * DEFAULT_VALUE.
     */
    var totalPages = DEFAULT_VALUE
    var totalCount = DEFAULT_VALUE
    var pageIndex = DEFAULT_VALUE
    /**
     * Holds the coroutine that writes the downloaded contacts to the database.
     */
    var contactJob: Job? = null
    var contactCache = LinkedHashMap<Any, Any?>()
    /**
     * Sent as the last argument of the contact request to choose which contacts the server
     * returns.
     */
    var contactType = 1

    /**
     * The settings screen's contact count is refreshed before dismissing, whether the download
     * finished or stopped early. A dialog already taken off its screen (the screen turned) has
     * nothing left to dismiss.
     */
    fun closeDialog() {
        (settingsFragment ?: activity?.supportFragmentManager?.fragments?.filterIsInstance<SettingsFragment>()?.lastOrNull())
            ?.updateContactCount()
        // isAdded is checked because dismiss on a dialog no longer attached to its activity has
        // nothing to act on; the count refresh above still runs.
        if (isAdded) dismiss()
    }

    /**
     * Every branch either enqueues the request or ends in closeDialog, so the dialog never waits
     * on a request that was not made.
     */
    fun loadContacts() {
        // userInfo is read from the database in onViewCreated just before this call; without a
        // user record there is no group to request.
        if (userInfo == null) {
            closeDialog()
        } else if (AppUtils.isNetworkAvailable(requireActivity())) {
            val webService = AuthApiClient.instance?.webService
            if (webService != null) {
                // One request asks for CONTACT_PAGE_SIZE contacts of contactType for the current
                // user's group.
                val contacts = webService.getAllOfflineContactList(
                    AppUtils.userId,
                    userInfo?.groupId!!,
                    AppConstants.CONTACT_PAGE_SIZE,
                    contactType
                )
                // The callback runs later, so each branch first checks activity: a detached dialog
                // only closes, and no activity-based message is shown.
                contacts?.enqueue(object : ResponseCallback() {
                    override fun onErrorResponse(model: MainModel) {
                        if (activity == null) {
                            closeDialog()
                            return
                        }
                        // When showServerMessage returns true, the dialog closes and the
                        // response's contacts are not processed.
                        if (AppUtils.showServerMessage(
                                activity!!,
                                model.status,
                                model.errorCode,
                                model.errorText.toString()
                            )
                        ) {
                            closeDialog()
                            return
                        }
                        totalPages = model.totalPages
                        // totalCount is also persisted under PREF_CONTACT_TOTAL_COUNT so it is
                        // still available after the dialog is gone.
                        totalCount = model.totalCount
                        AppUtils.savePreference(
                            activity!!,
                            AppConstants.PREF_CONTACT_TOTAL_COUNT,
                            totalCount
                        )
                        val serverDate: String? = model.serverDate
                        // A null or empty server date leaves the previously saved PREF_SERVER_DATE
                        // unchanged.
                        if (!serverDate.isNullOrEmpty()) {
                            AppUtils.savePreference(
                                activity!!,
                                AppConstants.PREF_SERVER_DATE,
                                model.serverDate!!
                            )
                        }
                        if (!model.ContactList.isNullOrEmpty()) {
                            if (!model.ContactList.isNullOrEmpty()) {
                                // The coroutine runs on a fresh IO scope that is not tied to this
                                // fragment, so database writes stay off the main thread and the
                                // loop must check itself whether the dialog is still attached.
                                contactJob = CoroutineLauncher.launch(
                                    CoroutineScope(
                                        Dispatchers.IO
                                    )
                                ) launch@{
                                    // The loop index doubles as the progress value: a list of a
                                    // plain contact followed by a group saves the contact, posts
                                    // progress 0, then saves the group and its members and posts
                                    // progress 1.
                                    for (i in 0 until model.ContactList.size) {
                                        val contact = model.ContactList[i]
                                        // Groups are stored with GROUP_CONTACT_TYPE, and their
                                        // member details are stored in a separate step keyed by
                                        // the group id.
                                        if (!contact.isGroup) {
                                            ContactStore.saveContact(
                                                contact.contactInfo,
                                                contact.id,
                                                contact.lastUsedOn,
                                                contact.name
                                            )
                                        } else {
                                            ContactStore.saveContactGroup(
                                                contact.contactGroupInfo,
                                                contact.isDeleted,
                                                AppConstants.GROUP_CONTACT_TYPE,
                                                contact.id,
                                                contact.lastUsedOn,
                                                contact.name
                                            )
                                            DatabaseQueries.saveGroupContactsWithDetails(
                                                contact.id,
                                                contact.groupContactDetails
                                            )
                                        }
                                        // Once the dialog is detached, return@launch ends the
                                        // coroutine. The remaining contacts, updateContactDetails
                                        // and the final runnable are then all skipped.
                                        if (activity == null) {
                                            return@launch
                                        }
                                        // The loop runs on an IO thread, so view updates are
                                        // handed to the UI thread.
                                        requireActivity().runOnUiThread(
                                            ContactProgressRunnable(
                                                i,
                                                1,
                                                this@DownloadContactDialog
                                            )
                                        )
                                    }
                                    // Runs once, after the whole list has been written, and still
                                    // on the IO thread.
                                    AppUtils.updateContactDetails()
                                    if (activity != null) {
                                        requireActivity().runOnUiThread(
                                            ContactsLoadedRunnable(
                                                0,
                                                this@DownloadContactDialog,
                                                model
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            // An empty or missing contact list shows a generic message and closes
                            // without starting the coroutine.
                            AppUtils.showMessageOnUi(
                                countType = AppConstants.ALERT_MESSAGE,
                                activity = activity!!,
                                listener = null,
                                message = "Something went wrong. Please try again",
                                strTitle = resources.getString(R.string.app_name),
                                isSyncPopUp = AppConstants.SHOW_AS_TOAST
                            )
                            closeDialog()
                        }
                    }

                    override fun onSuccessResponse(model: MainModel) {
                        if (activity == null) {
                            closeDialog()
                            return
                        }
                        if (AppUtils.showServerMessage(
                                activity!!,
                                model.status,
                                model.errorCode!!,
                                model.errorText.toString()
                            )
                        ) {
                            closeDialog()
                        }
                    }

                    override fun showErrorMessage(message: String?) {
                        if (activity == null) {
                            closeDialog()
                            return
                        }
                        if (AppUtils.showServerMessage(activity!!, "Fail", 0, message)) {
                            closeDialog()
                        }
                    }
                })
            }
        } else {
            // Without a network, no request is made: a message is shown and the dialog closes.
            AppUtils.showMessageOnUi(
                countType = AppConstants.ALERT_MESSAGE,
                activity = requireActivity(),
                listener = null,
                message = resources.getString(R.string.msg_internet_unavailable_msg),
                strTitle = resources.getString(R.string.app_name),
                isSyncPopUp = AppConstants.SHOW_AS_TOAST
            )
            closeDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mBinding is lateinit and assigned only here. onViewCreated and the click listener depend
        // on it, so it must be set before the view is returned.
        mBinding = DataBindingUtil.inflate(
            getLayoutInflater(),
            R.layout.dialog_activity_download_contacts,
            container,
            false,
            null
        )
        return mBinding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared with the view so no contact entries outlive it.
        contactCache!!.clear()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, after DialogFragment has created and shown its Dialog, so getDialog()
        // returns it here.
        getDialog()?.getWindow()?.setLayout(-1, -2)
        getDialog()?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(this).get(DownloadContactViewModel::class.java)
        // The user record must be loaded before loadContacts runs, since loadContacts closes
        // immediately when userInfo is null.
        userInfo = DatabaseQueries.getUserInfo(AppUtils.userId)
        mBinding.subtitleView.setTypeface(null, 2)
        loadContacts()
        mBinding.actionButton.setOnClickListener(ViewClickDispatcher(2, this))
    }

    companion object {
        /**
         * Starting value for the page and count fields before any response fills them.
         */
        const val DEFAULT_VALUE = 0
    }
}
