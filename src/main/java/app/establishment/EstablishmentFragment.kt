package app.establishment

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.ActivityStore
import androidx.activity.FormQuestionLoader
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import app.capture.CaptureFragment
import app.database.DatabaseQueries
import app.databinding.SearchListBinding4
import app.home.ResultObserver2
import app.util.AppConstants
import app.util.AppUtils
import app.util.BaseBindingFragment
import app.util.LoadingDialogManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.establishmentuser.EstablishmentUserActivity
import com.google.gson.Gson
import com.talvatec.data.ActivityEstablishment
import com.talvatec.data.EstablishmentByActivitySearchRequestModel
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import com.app.magnitudegoldkotlin.ui.transferform.TransferActivity
import java.util.Comparator
import java.util.regex.Pattern

class EstablishmentFragment : BaseBindingFragment<SearchListBinding4>(), View.OnClickListener,
    SearchView.OnQueryTextListener, EstablishmentAdapter.Callback {

    override fun onSelectionChanged() {
        // A missing adapter or list counts as empty, because the comparison is true for null as
        // well as for an empty list.
        if (adapterEstablishmentList?.visibleEstablishments?.isEmpty() != false) {
            binding.recyclerView.visibility = View.GONE
            binding.headerText.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.headerText.visibility = View.GONE
        }
    }

    lateinit var mViewModel: EstablishmentViewModel
    var adapterEstablishmentList: EstablishmentAdapter? = null
    var mode: String? = null
    var isForTransfer = false
    var isCacheEnabled = false
    var activityId = 0
    var page = 0
    var pageSize = 0
    var searchText = ""
    var filterEstablishmentIds = ""
    var isForTransferMode = false
    var isForCaptureMode = false
    var outData = OutDataModel()

    private val pickLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return@registerForActivityResult
            val action = data.getStringExtra(AppConstants.EXTRA_RESULT_ACTION)

            if (action.equals(AppConstants.ACTION_SELECT, ignoreCase = true)) {
            }
            // The user picked to take the form over: the transfer screen confirms and sends it.
            if (mode == AppConstants.MODE_TRANSFER) {
                val transfer = Intent(activity, TransferActivity::class.java)
                transfer.putExtra(AppConstants.EXTRA_USER_ID, data.getStringExtra(AppConstants.INTENT_USER_ID))
                transfer.putExtra(AppConstants.EXTRA_RECIPIENT_ID, data.getStringExtra(AppConstants.INTENT_ESTABLISHMENT_ID))
                transfer.putExtra(AppConstants.EXTRA_RECIPIENT_NAME, data.getStringExtra(AppConstants.INTENT_NAME))
                transfer.putExtra(AppConstants.EXTRA_OUT_DATA, data.getStringExtra(AppConstants.INTENT_OUTDATA))
                AppUtils.startActivityWithSlide(requireActivity(), transfer)
                requireActivity().finish()
            }
        }
    }
    private val editLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return@registerForActivityResult
            val action = data.getStringExtra(AppConstants.EXTRA_RESULT_ACTION)

            if (action.equals(AppConstants.ACTION_SAVE, ignoreCase = true)
                || action.equals(AppConstants.ACTION_APPROVE, ignoreCase = true)
                || action.equals(AppConstants.ACTION_DENY, ignoreCase = true)
                || action.equals(AppConstants.ACTION_TRANSFER, ignoreCase = true)
            ) {

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_establishment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Scoped to this fragment, so the ViewModel survives configuration changes.
        mViewModel = ViewModelProvider(this).get(
            EstablishmentViewModel::class.java
        )
        binding.actionButton.setOnClickListener(this)
        binding.searchView.setOnQueryTextListener(this)

        if (arguments != null) {
            isForTransfer = requireArguments().getBoolean(AppConstants.EXTRA_IS_FOR_TRANSFER)
            filterEstablishmentIds = requireArguments().getString(AppConstants.EXTRA_FILTER_IDS, "").toString()
        }
        // Falls back to 0 when no activity id is stored.
        activityId =
            AppUtils.getPreference(activity, AppConstants.PREF_ACTIVITY_ID, DEFAULT_ACTIVITY_ID) as Int
        isCacheEnabled = ActivityStore.isEstablishmentPaging(activityId)
        try {

            // requireArguments throws when the fragment has no arguments. The catch below swallows
            // it and mode stays null, so no list is loaded.
            mode = requireArguments().getString(AppConstants.EXTRA_MODE)
            if (mode == AppConstants.MODE_TRANSFER) {
                outData = Gson().fromJson(
                    requireArguments().getString(AppConstants.EXTRA_OUT_DATA),
                    OutDataModel::class.java
                )
                isForTransferMode = true
                // Transfer mode always fetches from the server, starting at page 1.
                page = 1;
                loadEstablishments(true, true);
            } else if (mode == AppConstants.MODE_ESTABLISHMENT_BY_TYPE) {
                val establishments = FormQuestionLoader.loadEstablishmentsByType(activityId)
                // A null list makes !! throw into the catch below, which also skips setting the
                // empty text.
                onEstablishmentsLoaded(establishments!!)
            } else if (mode == AppConstants.MODE_RESULT) {
                val establishments =
                    FormQuestionLoader.loadEstablishments(activityId)
                val filter = Gson().fromJson(
                    requireArguments().getString(AppConstants.EXTRA_ADVANCE_FILTER),
                    Model_AdvanceFilter::class.java
                )
                // The advance filter's ids replace any filter ids passed in the arguments.
                if (filter != null) {
                    this.filterEstablishmentIds = filter.establishmentID
                }
                onEstablishmentsLoaded(establishments!!)
            } else if (mode == AppConstants.MODE_CAPTURE) {
                val establishments: ArrayList<ActivityEstablishment>? =
                    FormQuestionLoader.loadEstablishments(activityId)
                // Capture mode goes to the server only when nothing is returned locally, and flags
                // the request as a capture request.
                if (establishments == null || establishments.isEmpty()) {
                    isForCaptureMode = true
                    page = 1
                    loadEstablishments(true, true)
                } else {
                    onEstablishmentsLoaded(establishments)
                }
            } else if (mode == AppConstants.MODE_CONTACT) {
                val establishments =
                    FormQuestionLoader.loadEstablishments(activityId)
                onEstablishmentsLoaded(establishments!!)
            }
            // Runs only if no branch above threw.
            binding.emptyText.text = ActivityStore.getActivityName(activityId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val scrollListener: EndlessScrollListener = EndlessScrollListener(this)

        binding.recyclerView
            .addOnScrollListener(scrollListener)
    }

    fun onEstablishmentsLoaded(establishments: ArrayList<ActivityEstablishment>?) {
        // A null or empty page leaves an existing adapter and list untouched. The empty-state
        // header is shown only when nothing has been loaded yet.
        if (establishments != null && !establishments.isEmpty() && establishments.size > 0) {
            if (page == 1 && searchText.isEmpty()) {
                // Keep only establishments referenced by offline captures before storing the fresh list
                val db: SQLiteDatabase? = TalvaTecApp.database
                // Runs only for the first page of an unfiltered list, so later pages and search
                // results do not replace the stored list. Rows
                // still referenced by OfflineCapture are kept, so pending offline captures can
                // still resolve their establishment.
                db?.execSQL("delete from Establishment where EstablishmentId NOT IN (select EstablishmentId from OfflineCapture)")
                ActivityStore.saveEstablishments(
                    activityId,
                    establishments
                )
            }
            // Sorting is per page. After several pages the combined list is ordered within each
            // page but not across pages.
            establishments.sortWith(EstablishmentNameComparator())
            // Pages after the first are appended to the adapter's own list, so the adapter must
            // already exist. If it does not, the page is dropped.
            if (page > 1) {
                val visibleEstablishmentList: ArrayList<ActivityEstablishment>? =
                    adapterEstablishmentList?.visibleEstablishments
                if (visibleEstablishmentList != null) {
                    visibleEstablishmentList.addAll(establishments)
                }
                adapterEstablishmentList?.notifyDataSetChanged()
            } else {
                adapterEstablishmentList = EstablishmentAdapter(
                    requireActivity(),
                    this,
                    establishments,
                    this
                )
                // Posted so the filter runs after the adapter is attached below, since the posted
                // runnable only executes after this method returns. The filter searches names, so
                // it starts empty; the chosen ids are checked as their rows bind.
                binding.recyclerView.post(
                    Runnable {
                        adapterEstablishmentList?.filter?.filter("")
                    }
                )
                binding.recyclerView.adapter = adapterEstablishmentList
                // A single result opens directly, but openEstablishmentUser acts only in transfer
                // mode.
                if (establishments.size == 1) {
                    openEstablishmentUser(establishments[0].establishmentId.toString())
                }
            }
        } else if (adapterEstablishmentList == null) {
            binding.recyclerView.visibility = View.GONE
            binding.headerText.visibility = View.VISIBLE
        }
    }

    fun openEstablishmentUser(establishmentId: String?) {
        // Only transfer mode launches the next screen, and every other mode ignores the call.
        if (mode == AppConstants.MODE_TRANSFER) {
            val intent = Intent(activity, EstablishmentUserActivity::class.java)
            intent.putExtra(
                AppConstants.EXTRA_ESTABLISHMENT_IDS,
                establishmentId
            )
            intent.putExtra(AppConstants.EXTRA_MODE, mode)
            intent.putExtra(
                AppConstants.EXTRA_IS_FOR_TRANSFER,
                isForTransfer
            )
            // outData is passed on as JSON so the next screen receives the same transfer data.
            intent.putExtra(AppConstants.EXTRA_OUT_DATA, Gson().toJson(outData))
            pickLauncher.launch(intent)
        }
    }

    fun search(query: String?) {
        // Past the first page or after a server search, with caching enabled and a network
        // available, the search restarts
        // from page 1 on the server. Otherwise the rows already loaded are filtered locally. A
        // null query keeps the previous searchText.
        if ((page > 1 || searchText.isNotEmpty()) && isCacheEnabled) {
            if (AppUtils.isNetworkAvailable(activity)) {
                page = 1
                if (query != null) searchText = query
                loadEstablishments(showLoading = true, isLoadMore = true)
                return
            }
        }

        adapterEstablishmentList?.let { it.filter.filter(query) }
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // Only clearing the text reacts here, restoring the full list. Other typing waits for
        // submit. Returning false leaves the SearchView's default handling in place.
        if (TextUtils.isEmpty(query)) {
            search("")
        }
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        search(query)
        return false
    }

    override fun onClick(view: View) {
        if (view == binding.actionButton) {
            val establishmentId = StringBuilder()
            val establishmentName = StringBuilder()
            // itemCount is null only when there is no adapter. An adapter with zero rows passes
            // this check.
            if (adapterEstablishmentList?.itemCount == null) {
                AppUtils.showMessageOnUi(
                    AppConstants.ALERT_TYPE,
                    requireActivity(),
                    null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_no_record_establishment_selection),
                    false
                )
                return
            }
            for (i in adapterEstablishmentList?.visibleEstablishments!!.indices) {
                val establishment = adapterEstablishmentList?.visibleEstablishments!![i]
                if (establishment.isChecked) {
                    establishmentId.append(establishment.establishmentId.toString() + ",")
                    establishmentName.append(establishment.establishmentName + ",")
                }
            }
            // Strips the single trailing comma, e.g. "12,15," becomes "12,15", and "" stays "".
            var establishmentIds =
                Pattern.compile(",$").matcher(establishmentId)
                    .replaceAll("")
            val establishmentNames =
                Pattern.compile(",$").matcher(establishmentName)
                    .replaceAll("")
            // An empty selection is allowed only in result mode, where it is sent as "0".
            if (establishmentIds.isEmpty() && mode != AppConstants.MODE_RESULT) {
                AppUtils.showMessageOnUi(
                    AppConstants.ALERT_TYPE,
                    requireActivity(),
                    null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_select_establishment_atleastone),
                    false
                )
                // A validation failure still dismisses any loading dialog before returning.
                if (LoadingDialogManager.getInstance() == null) {
                    LoadingDialogManager.setInstance(LoadingDialogManager())
                }
                if (LoadingDialogManager.getInstance() != null) {
                    LoadingDialogManager.getInstance().dismiss(requireActivity())
                }
                return
            }
            if (mode == AppConstants.MODE_TRANSFER) {
                openEstablishmentUser(establishmentIds)
            } else if (mode == AppConstants.MODE_RESULT) {
                if (establishmentIds.isEmpty()) {
                    establishmentIds = "0"
                }
                val intent = Intent()
                intent.putExtra(
                    AppConstants.EXTRA_ESTABLISHMENT_NAMES,
                    establishmentNames
                )
                intent.putExtra(
                    AppConstants.EXTRA_ESTABLISHMENT_IDS,
                    establishmentIds
                )
                requireActivity().setResult(Activity.RESULT_OK, intent)
                AppUtils.finishWithSlideOut(requireActivity())
            } else if (mode == AppConstants.MODE_CONTACT) {
                val contactsInfo: String? =
                    AppUtils.getContactInfo(activityId, establishmentIds)
                // Contact info is "~"-separated, and the first field must parse as an integer or
                // toInt throws. A value above 0 means a contact is already set.
                val contactInfos = contactsInfo!!.split("~").toTypedArray()

                if (contactInfos[0].toInt() > 0) {
                    val intent = Intent()
                    intent.putExtra(AppConstants.EXTRA_RESULT_ACTION, AppConstants.ACTION_SELECT)
                    intent.putExtra(AppConstants.EXTRA_FILTER_IDS, establishmentIds)
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                } else {
                    if (!DatabaseQueries.getUserInfo(AppUtils.getUserId()).allowChangeContact) {
                        AppUtils.showMessageOnUi(
                            AppConstants.ALERT_TYPE,
                            requireActivity(),
                            null,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.default_contact_not_set),
                            true
                        )
                        if (LoadingDialogManager.getInstance() == null) {
                            LoadingDialogManager.setInstance(LoadingDialogManager())
                        }
                        if (LoadingDialogManager.getInstance() != null) {
                            LoadingDialogManager.getInstance().dismiss(requireActivity())
                        }
                        return
                    } else {
                        val intent = Intent()
                        intent.putExtra(AppConstants.EXTRA_RESULT_ACTION, AppConstants.ACTION_SELECT)
                        intent.putExtra(AppConstants.EXTRA_FILTER_IDS, establishmentIds)
                        requireActivity().setResult(Activity.RESULT_OK, intent)
                        requireActivity().finish()
                    }
                }
            } else if (mode == AppConstants.MODE_CAPTURE) {
                val contactsInfo =
                    AppUtils.getContactInfo(activityId, establishmentIds)
                // Example "42~true" gives contact master id 42 and group flag true. The second
                // field is read only when the id is above 0.
                val contactInfos = contactsInfo!!.split("~").toTypedArray()
                val contactMasterId = contactInfos[0].toInt()
                if (contactMasterId > 0) {
                    // In capture mode the parent must be a CaptureFragment, otherwise the cast
                    // throws.
                    if (parentFragment != null) {
                        (parentFragment as CaptureFragment?)!!.establishmentId = establishmentIds
                        (parentFragment as CaptureFragment?)!!.contactMasterId = contactMasterId
                        (parentFragment as CaptureFragment?)!!.isGroup = contactInfos[1].toBoolean()
                        (parentFragment as CaptureFragment?)!!.switchFragment(3)
                    }
                } else {
                    var contactFlag = false
                    val objUserInfo =
                        DatabaseQueries.getUserInfo(AppUtils.getUserId())
                    if (objUserInfo.isDefaultContact) {
                        contactFlag = true
                    }
                    // When the user may not change contacts, each path shows a message and
                    // returns. A user with a default contact gets the contact-list message instead
                    // of the not-set message.
                    if (!objUserInfo.allowChangeContact) {
                        if (!contactFlag && !objUserInfo.allowChangeContact) {
                            AppUtils.showMessageOnUi(
                                AppConstants.ALERT_TYPE,
                                requireActivity(),
                                null,
                                resources.getString(R.string.app_name),
                                resources.getString(R.string.default_contact_not_set),
                                true
                            )
                            return
                        } else if (objUserInfo.isDefaultContact && !objUserInfo.allowChangeContact) {
                            AppUtils.showMessageOnUi(
                                AppConstants.ALERT_TYPE,
                                requireActivity(),
                                null,
                                resources.getString(R.string.app_name),
                                resources.getString(R.string.default_contact_contactList),
                                true
                            )
                            return
                        }
                        AppUtils.showMessageOnUi(
                            AppConstants.ALERT_TYPE,
                            requireActivity(),
                            null,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.default_contact_not_set),
                            true
                        )
                        return
                    }
                    // Reached only when the user may change contacts, so the flow continues
                    // without a preset contact.
                    if (parentFragment != null) {
                        (parentFragment as CaptureFragment?)!!.establishmentId = establishmentIds
                        (parentFragment as CaptureFragment?)!!.switchFragment(2)
                    }
                }
            }
            // Every branch that does not return ends by dismissing the loading dialog, creating
            // the manager first if none exists.
            if (LoadingDialogManager.getInstance() == null) {
                LoadingDialogManager.setInstance(LoadingDialogManager())
            }
            if (LoadingDialogManager.getInstance() != null) {
                LoadingDialogManager.getInstance().dismiss(requireActivity())
            }
        }
    }

    /**
     * Orders by establishmentName, and compareValues places null names first.
     */
    internal class EstablishmentNameComparator() :
        Comparator<ActivityEstablishment> {
        override fun compare(
            leftEstablishment: ActivityEstablishment,
            rightEstablishment: ActivityEstablishment
        ): Int {
            return compareValues(
                leftEstablishment.establishmentName,
                rightEstablishment.establishmentName
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The request takes the current page, searchText and mode flags, so set these before calling.
     * The observer is bound to the view lifecycle, so a result arriving after the view is
     * destroyed is not delivered.
     */
    fun loadEstablishments(showLoading: Boolean, isLoadMore: Boolean) {
        if (showLoading) {
            if (LoadingDialogManager.getInstance() == null) {
                LoadingDialogManager.setInstance(LoadingDialogManager())
            }
            LoadingDialogManager.getInstance().show(requireActivity())
        }
        val model =
            EstablishmentByActivitySearchRequestModel()
        model.setAppUserId(AppUtils.getUserId())
        model.setActivityId(activityId)
        model.setSearch(searchText)
        model.setPage(page)
        model.setIsForTransfer(isForTransferMode)
        model.setIsForCapture(isForCaptureMode)
        val result = mViewModel.repository.getEstablishmentByActivity(model)
        result.observe(
            viewLifecycleOwner,
            ResultObserver2(
                isLoadMore,
                this
            )
        )
    }

    companion object {
        private const val DEFAULT_ACTIVITY_ID = 0
    }

    /**
     * The establishment chosen on this screen. When a loaded page (ResultObserver2) still lists
     * it, its id is kept in selectedEstablishmentId.
     */
    @JvmField var selectedEstablishment = ActivityEstablishment()
    @JvmField var selectedEstablishmentId = ""
}
