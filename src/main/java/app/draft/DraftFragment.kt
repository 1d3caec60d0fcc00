/*
 * Shows the current activity's draft captures in a searchable list, and uploads the attachments of
 * offline drafts before submitting a draft form. loadDrafts reads drafts from OfflineCaptureStore.
 * When online it also fetches the server's drafts in webCallDraftList, and storeServerDrafts saves
 * them locally before bindDraftList formats, sorts and shows them. Sync collects attachment file
 * names into the shared map CM.mediaByQuestion. uploadNextMedia then sends them one at a time
 * through uploadLocalFile or uploadRemoteFile and uploadDraftData or uploadDraftDataWithForm, each
 * success calling it again. When nothing is left, submitDraftForms sends the form with the server
 * file names gathered in attachmentJsonObject. loadDrafts clears the map, and it also creates the
 * view models that the upload and submit steps use.
 */
package app.draft

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity
import com.talvatec.data.DataWrapper
import com.talvatec.data.DraftModel
import com.talvatec.data.DraftResponseModel
import com.talvatec.data.ModelOfflineCapture
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.SetFormRequestModel
import com.talvatec.data.UploadFileResponseModel
import com.talvatec.mia.R
import app.database.DatabaseQueries
import app.database.OfflineCaptureStore
import app.databinding.SearchableListBinding
import app.data.ContactStore
import androidx.activity.FormQuestionLoader
import androidx.activity.ActivityStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks.ViewClickDispatcher
import app.interfaces.DraftEventHandler
import app.network.AuthApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.questions.SeenClientViewModel
import app.util.AppConstants
import app.util.BaseBindingFragment
import app.util.AppUtils as CM
import app.util.LoadingDialogManager
import app.analytics.ui.ViewClickHandler
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.TimeZone

/**
 * DraftAdapter receives this fragment as its owner, and openDraft is this fragment's
 * DraftEventHandler override; search submissions reach onQueryTextSubmit.
 */
class DraftFragment : BaseBindingFragment<SearchableListBinding>(), SearchView.OnQueryTextListener,
    DraftEventHandler {
    override fun getLayoutId() = R.layout.fragment_draft

    /**
     * Created in loadDrafts; webCallDraftList sends its request only once this is non-null.
     */
    var draftViewModel: DraftViewModel? = null
    /**
     * Assigned in loadDrafts, so the upload and submit methods, which all call it, need loadDrafts
     * to have run at least once.
     */
    lateinit var seenClientViewModel: SeenClientViewModel
    /**
     * This class only reads the flag, so a caller sets it before calling toggleSelectionMode;
     * onResume also skips reloading while it is true.
     */
    @JvmField var selectMode = false
    /**
     * Rebuilt from zero on each updateSelectedCount call, never adjusted incrementally.
     */
    var selectedCount = 0
    @JvmField var adapter: DraftAdapter? = null
    /**
     * Set in onAttach and cleared in onDetach; UI work goes through activity?., so callbacks that
     * finish after detach show nothing.
     */
    @JvmField var activity: CaptureMainActivity? = null
    /** The host capture screen, for the draft adapter and observers (null while detached). */
    val captureActivity: CaptureMainActivity? get() = activity
    /**
     * Assigned in onCreateOptionsMenu; toggleSelectionMode reads it, so calling that before the
     * menu exists throws UninitializedPropertyAccessException.
     */
    private lateinit var draftMenu: Menu
    /**
     * Counts uploads started in the current sync run; reset when sync starts, and read by
     * uploadNextMedia to decide whether to show the loading dialog.
     */
    private var uploadAttempts: Int = 0

    /**
     * Holds the PREF_ACTIVITY_ID preference, read in loadDrafts, and is the id used to filter
     * local captures in loadDrafts and storeServerDrafts.
     */
    @JvmField var seenClientId = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be CaptureMainActivity; any other host makes this cast throw
        // ClassCastException.
        activity = context as CaptureMainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops items from an earlier inflation from stacking up; the menu is kept
        // so toggleSelectionMode can hide or show its first item.
        menu.clear()
        inflater.inflate(R.menu.menu_sync_update, menu)
        draftMenu = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the sync item is handled; every other item goes straight to super.
        if (item.itemId == R.id.menu_sync_start) {
            if (!CM.isNetworkAvailable(activity)) {
                activity?.let {
                    val title = resources.getString(R.string.app_name)
                    val message = resources.getString(R.string.msg_internet_unavailable_msg)
                    CM.showMessageOnUi(AppConstants.DIALOG_TAG, it, null, title, message, false)
                }
            } else {
                // Zero tells uploadNextMedia that no upload has been started yet in this run.
                uploadAttempts = 0
                val capturedList = ArrayList<OutDataModel>()
                // With an empty draftList nothing happens: no dialog and no message.
                if (!draftList.isNullOrEmpty()) {
                    for (i in draftList.indices) {
                        // Only local drafts (draftMode 1) that are not in-forms (isFormIn 0) are
                        // synced; the same filter is applied again in uploadNextMedia.
                        if (draftList[i].draftMode == 1 && draftList[i].isFormIn == 0) {
                            capturedList.add(draftList[i])
                        }
                    }
                    if (capturedList.isNotEmpty()) {
                        activity?.let { LoadingDialogManager.getInstance()!!.show(it) }
                        for (i in capturedList.indices) {
                            // Each matching capture's stored attachments are added to
                            // CM.mediaByQuestion, which loadDrafts emptied on the last load.
                            val remoteAttachments = OfflineCaptureStore.loadAttachments(capturedList[i].captureID)
                            if (remoteAttachments.isNotEmpty()) {
                                for (attachment in remoteAttachments) {
                                    // fileName holds a comma-separated list, e.g. "a.jpg, b.jpg"
                                    // becomes ["a.jpg", "b.jpg"]; a null fileName fails the cast
                                    // and throws.
                                    val imageListSplit =
                                        attachment.fileName?.split(",")?.map { it.trim() } as ArrayList<String>
                                    // All files of one attachment share a key, so their positions
                                    // in the map's list follow their order in fileName.
                                    val key = CM.buildQuestionKey(attachment)
                                    for (index in 0 until imageListSplit.size) {
                                        CM.addCapturedMedia(key, imageListSplit[index])
                                    }
                                }
                            }
                        }
                        // Starts the one-at-a-time upload chain; if no media were added it goes
                        // straight to submitDraftForms.
                        uploadNextMedia()
                    } else {
                        activity?.let {
                            val title = resources.getString(R.string.app_name)
                            CM.showMessageOnUi(AppConstants.DIALOG_TAG, it, null, title, "All Data Updated ", false)
                        }
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Stored as draftMode for drafts saved from the server; openDraft treats draftMode 0 as a
         * server draft and 1 as a local one.
         */
        const val ZERO_VALUE = 0

        // Helper function to traverse and disable/enable all child views
        fun setViewTreeEnabled(view: View, enabled: Boolean) {
            view.isEnabled = enabled

            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    setViewTreeEnabled(child, enabled)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While selecting, a reload would rebuild the adapter and drop the current selection, so
        // it is skipped.
        if (!selectMode) {
            loadDrafts()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Toolbar setup runs only when attached; if activity is null the !! on the next lines
        // throws.
        activity?.setSupportActionBar(binding.toolbar.toolbar)
        binding.toolbar.title.text = getString(R.string.draft_module)
        // The title is shown in the toolbar's own TextView, so the action bar's title is left
        // blank to avoid showing it twice.
        activity?.supportActionBar!!.title = ""
        activity?.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        activity?.supportActionBar!!.setDisplayShowHomeEnabled(false)
    }

    fun updateSelectedCount() {
        selectedCount = 0
        // Counts rows in the adapter's filtered list, not the whole draftList; the adapter must
        // already exist.
        val list = adapter?.mFilterList!!
        for (country in list) {
            if (country.isSelected) selectedCount++
        }
       binding.secondText.text =
            resources.getString(R.string.notification_selected, selectedCount.toString())
    }

    fun toggleSelectionMode() {
        // Leaving selection mode: clears every selection, re-enables and undims search, and shows
        // the sync item again.
        if (!selectMode) {
            binding.button.text = "Select"
            adapter?.apply {
                selectionMode = false
                notifyDataSetChanged()
            }
            setProgressVisible(false)
            selectAll(false)
            val searchView = binding.searchView
            setViewTreeEnabled(searchView, true)
            binding.searchView.alpha=1.0f
            draftMenu.getItem(0).isVisible = true
            activity?.updateDraftVisibility()
        } else {
            // Entering selection mode: search is disabled and dimmed to half opacity, and sync is
            // hidden so a sync cannot start while rows are selected.
            binding.button.text = "Reset"
            adapter?.apply {
                selectionMode = true
                notifyDataSetChanged()
            }
            setProgressVisible(true)
            binding.searchView.clearFocus() // Clear focus
            val searchView = binding.searchView
            // Setting enabled on a ViewGroup does not pass down to its children, so the whole
            // SearchView tree is walked.
            setViewTreeEnabled(searchView, false)
            binding.searchView.alpha=0.5f
            draftMenu.getItem(0).isVisible = false
            activity?.updateDraftVisibility()
        }
    }

    /**
     * Shared by loadDrafts, bindDraftList (which rewrites dates in place), storeServerDrafts, the
     * sync menu and uploadNextMedia.
     */
    @JvmField var draftList = ArrayList<OutDataModel>()
    private fun loadDrafts() {
        // Each load starts with an empty media map, so a sync only sees attachments it collects
        // itself.
        CM.mediaByQuestion.clear()
        seenClientId = CM.getPreference(activity, AppConstants.PREF_ACTIVITY_ID, 0) as Int
        binding.searchView.setOnQueryTextListener(this)
        // ViewModelProvider(this) returns the same instance on later calls for this fragment, so
        // repeated loads reuse both view models.
        draftViewModel = ViewModelProvider(this).get(DraftViewModel::class.java)
        seenClientViewModel = ViewModelProvider(this).get(SeenClientViewModel::class.java)
        binding.
            button.setOnClickListener(ViewClickHandler(1, this))
        binding.checkBox.setOnClickListener { selectAll((it as CheckBox).isChecked) }
        binding.firstText.setOnClickListener(ViewClickDispatcher(3, this))

        // Offline: only local drafts (list "1") can be shown.
        if (!CM.isNetworkAvailable(activity)) {
            // Load drafts from local storage
            val localDrafts = OfflineCaptureStore.loadCaptureList(seenClientId, "1")
            // With no local drafts, the empty text replaces the list and search; the early return
            // also skips setCurrentScreen.
            if (localDrafts.isNullOrEmpty()) {
                binding.
                recyclerView.visibility = View.GONE
                binding.
                thirdText.visibility = View.VISIBLE
                binding.
                searchView.visibility = View.GONE
                return
            }
            // If drafts exist in DB, use them
            draftList = localDrafts

            if (localDrafts.isNullOrEmpty()) {
                draftList = ArrayList()
                OfflineCaptureStore.loadCaptureList(seenClientId, "2")?.let { draftList.addAll(it) }
            }
            bindDraftList(draftList)
        } else {

            // Online: local drafts decide only whether to return early; the server list is fetched
            // either way.
            val localDrafts = OfflineCaptureStore.loadCaptureList(seenClientId, "1")

            // Without local drafts the server list is fetched and the method returns early, so
            // setCurrentScreen is not called on this path.
            if (localDrafts.isNullOrEmpty()) {
                webCallDraftList()
                return
            }
            // If drafts exist in DB, use them
            draftList = OfflineCaptureStore.loadCaptureList(seenClientId, "1")!!

            if (draftList.isEmpty()) {
                draftList.addAll(OfflineCaptureStore.loadCaptureList(seenClientId, "2")!!)
            }

            webCallDraftList()
        }
        try {
            // Marks the draft screen as current only on the paths that did not return early; any
            // exception is printed and ignored.
            if (activity != null) CaptureMainActivity.setCurrentScreen(AppConstants.SCREEN_DRAFT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun webCallDraftList() {

        // The dialog is left open here; showSyncError dismisses it on failure.
        activity?.let { LoadingDialogManager.getInstance()?.show(it) }

        val activityId = CM.getPreference(activity, AppConstants.PREF_ACTIVITY_ID, 0) as Int
        // Runs before the request is sent, so it happens even if the request later fails.
        DatabaseQueries.deleteDrafts(CM.getUserId())

        val data = DraftModel()
        data.activityId = activityId
        data.appUserId = CM.getUserId()
        data.setIsMobile(true)

        if (draftViewModel != null) {
            // One wrapper carries either data (success) or message (failure); a null message is
            // what the observer treats as success.
            val response = DataWrapper<DraftResponseModel>()
            val responseData = MutableLiveData<DataWrapper<DraftResponseModel>>()
            // On Android, Retrofit delivers callbacks on the main thread, which is why value can
            // be set directly instead of posted. A null client or service sends nothing, so the
            // observer never fires.
            AuthApiClient.instance?.webService?.getDraftList(data)?.enqueue(object : Callback<DraftResponseModel> {
                override fun onResponse(
                    call: Call<DraftResponseModel>,
                    response2: Response<DraftResponseModel>
                ) {
                    if (response2.isSuccessful) {
                        // A successful response with a null body still leaves message null, so the
                        // observer passes it to storeServerDrafts.
                        response.data = response2.body()
                        responseData.value = response
                    } else {
                        response.message = "API failed ${response2.errorBody()}"
                        responseData.value = response
                    }
                }

                override fun onFailure(
                    call: Call<DraftResponseModel>,
                    throwable: Throwable
                ) {
                    response.message = throwable.toString()
                    responseData.value = response
                }
            })

            // Bound to the view's lifecycle, so a response arriving after the view is destroyed is
            // not delivered.
            responseData.observe(viewLifecycleOwner) {
                // On an error the loading dialog is dismissed and the message is shown.
                if (it.message == null) {
                    storeServerDrafts(it, activityId)
                } else {
                    showSyncError(it.message)
                }
            }
        }
    }

    /**
     * Converts the capture date of each local draft (draftMode 1) for display, then shows a copy
     * sorted newest first. Both callers pass the field draftList.
     */
    fun bindDraftList(it: ArrayList<OutDataModel>) {
        if (it.isNotEmpty()) {
            for (i in it.indices) {
                if (it[i].draftMode == 1) {
                    val model = it[i]
                    try {
                        // The establishment's time offset; zero means the parsed time is used as
                        // is.
                        val offset = ActivityStore.getEstablishmentTimeOffset(model.establishmentId)
                        val inputFormat = SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.US)

                        try {
                            // Parsed in the device's default time zone; a null or malformed date
                            // fails, is printed, and leaves that item's date unchanged.
                            var targetTime2 = inputFormat.parse(it[i].captureDate)!!
                            println(targetTime2)
                            val outputFormat = SimpleDateFormat(AppConstants.DISPLAY_DATE_FORMAT, Locale.US)
                            val simpleDateFormat3 = SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.US)
                            // Formatting in UTC before reformatting keeps the shifted time from
                            // being moved again by the device's time zone.
                            simpleDateFormat3.timeZone = TimeZone.getTimeZone("UTC")
                            if (offset != 0) targetTime2 = ContactStore.addOffset(targetTime2, offset)
                            outputFormat.timeZone = TimeZone.getTimeZone("UTC")
                            // Writes into the field draftList at index i; this lines up with it[i]
                            // because every caller passes the field itself.
                            draftList[i].captureDate = CM.reformatDate(
                                oldpattern = AppConstants.SERVER_DATE_FORMAT,
                                newPattern = AppConstants.LIST_DATE_FORMAT,
                                dateString = simpleDateFormat3.format(targetTime2))

                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Sorting parses every captureDate in the list format, so each item's date must already be
        // in that format; a failure here is not caught.
        val simpleDateFormats = SimpleDateFormat(AppConstants.LIST_DATE_FORMAT, Locale.US)
        // This local list shadows the field: the adapter gets a sorted copy, and the field keeps
        // its order.
        val draftList: ArrayList<OutDataModel> = ArrayList<OutDataModel>()
        draftList.addAll(it.sortedByDescending { item -> simpleDateFormats.parse(item.captureDate) })

        // The adapter is only created while attached; adapter!! below assumes it exists.
        adapter = activity?.let { it1 -> DraftAdapter(it1, draftList, this,this@DraftFragment) }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@DraftFragment.adapter
            clipToPadding = false
        }

        binding.thirdText.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        activity?.updateDraftBadge()

        // The adapter reports when its rows become empty or non-empty, so the empty text and list
        // visibility follow filtering and removals.
        adapter!!.listener = DraftAdapter.EmptyStateListener { isEmpty ->
            if (isEmpty) {
                binding.thirdText.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }  else {
                binding.thirdText.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                // Search is made visible again because loadDrafts may have hidden it when the list
                // was empty.
                binding.searchView.visibility = View.VISIBLE
            }
            activity?.updateDraftBadge()

        }
    }

    fun setProgressVisible(visible: Boolean) {
        // firstLayout is shown only while selection mode is on.
        if (visible) binding.firstLayout.visibility = View.VISIBLE
        else binding.firstLayout.visibility = View.GONE
    }

    /**
     * Registered in a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val seenClientLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only an OK result reloads the list; a cancelled edit leaves it as is.
            loadDrafts()
        }
    }

    override fun openDraft(model: OutDataModel) {
        // An in-form draft whose feedback is already submitted cannot be opened, in any network
        // state.
        if (model.isFormIn == 1 && DatabaseQueries.hasSubmittedFeedback(model.captureID)) {
            activity?.let { CM.showMessageOnUi(AppConstants.DIALOG_TAG, it, null, it.resources.getString(R.string.app_name), it.resources.getString(R.string.can_not_open_mobi_form), false) }
            return
        }

        // Online: server drafts open by their server report id; local drafts open by their local
        // capture id.
        if (CM.isNetworkAvailable(activity)) {
            if (model.draftMode != 1) {
                val intent = Intent(activity, SeenClientActivity::class.java)
                if (model.isOut) intent.putExtra(AppConstants.EXTRA_IS_IN, false) else intent.putExtra(AppConstants.EXTRA_IS_IN, true)
                // The network is checked again for each extra, so the capture and report ids come
                // from lgReportId only while it stays online.
                if (!CM.isNetworkAvailable(activity)) intent.putExtra(AppConstants.EXTRA_CAPTURE_ID, model.captureID)
                else intent.putExtra(AppConstants.EXTRA_CAPTURE_ID, model.lgReportId.toInt())

                // An empty mobiAnswerMasterId becomes 0, and "42" becomes 42; non-numeric text
                // makes toInt throw.
                intent.putExtra(AppConstants.EXTRA_ANSWER_MASTER_ID, if (model.mobiAnswerMasterId.isEmpty()) 0 else model.mobiAnswerMasterId.toInt())
                intent.putExtra(AppConstants.EXTRA_CHILD_ID, model.childId)
                if (!CM.isNetworkAvailable(activity)) intent.putExtra(AppConstants.EXTRA_REPORT_ID, model.captureID)
                else intent.putExtra(AppConstants.EXTRA_REPORT_ID, model.lgReportId.toInt())

                intent.putExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, model.contactMasterId)
                intent.putExtra(AppConstants.EXTRA_IS_GROUP, model.isGroup > 0)
                intent.putExtra(AppConstants.EXTRA_ESTABLISHMENT_ID, model.establishmentId.toString())
                intent.putExtra(AppConstants.EXTRA_FROM_DRAFT, true)
                // draftMode 0 sends lgReportId and marks the draft as online; any other mode
                // except 1 is sent as offline with captureID.
                if (model.draftMode == 0) {
                    intent.putExtra(AppConstants.EXTRA_CAPTURE_ID, model.lgReportId.toInt())
                    intent.putExtra(AppConstants.EXTRA_IS_OFFLINE_DRAFT, false)
                } else {
                    intent.putExtra(AppConstants.EXTRA_IS_OFFLINE_DRAFT, true)
                    intent.putExtra(AppConstants.EXTRA_CAPTURE_ID, model.captureID)
                }
                seenClientLauncher.launch(intent)
            } else {
                // Local drafts online get the same extras as offline: captureID, reportId and
                // mobiAnswerChildId as text.
                if (model.draftMode == 1) {
                    val intent = Intent(activity, SeenClientActivity::class.java)
                    if (model.isOut) intent.putExtra(AppConstants.EXTRA_IS_IN, false) else intent.putExtra(AppConstants.EXTRA_IS_IN, true)
                    intent.putExtra(AppConstants.EXTRA_CAPTURE_ID, model.captureID)
                    intent.putExtra(AppConstants.EXTRA_ANSWER_MASTER_ID, if (model.mobiAnswerMasterId.isEmpty()) 0 else model.mobiAnswerMasterId.toInt())
                    intent.putExtra(AppConstants.EXTRA_CHILD_ID, model.mobiAnswerChildId.toString())
                    intent.putExtra(AppConstants.EXTRA_REPORT_ID, model.reportId)
                    intent.putExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, model.contactMasterId)
                    intent.putExtra(AppConstants.EXTRA_IS_GROUP, model.isGroup > 0)
                    intent.putExtra(AppConstants.EXTRA_ESTABLISHMENT_ID, model.establishmentId.toString())
                    intent.putExtra(AppConstants.EXTRA_FROM_DRAFT, true)
                    if (model.draftMode == 0) {
                        intent.putExtra(AppConstants.EXTRA_IS_OFFLINE_DRAFT, false)
                    } else {
                        intent.putExtra(AppConstants.EXTRA_IS_OFFLINE_DRAFT, true)
                    }
                    seenClientLauncher.launch(intent)
                }
            }
        } else {
            // Offline, only local drafts (draftMode 1) open; any other draft shows the
            // draft_edit_msg dialog.
            if (model.draftMode == 1) {
                val intent = Intent(activity, SeenClientActivity::class.java)
                if (model.isOut) intent.putExtra(AppConstants.EXTRA_IS_IN, false) else intent.putExtra(AppConstants.EXTRA_IS_IN, true)
                intent.putExtra(AppConstants.EXTRA_CAPTURE_ID, model.captureID)
                intent.putExtra(AppConstants.EXTRA_ANSWER_MASTER_ID, if (model.mobiAnswerMasterId.isEmpty()) 0 else model.mobiAnswerMasterId.toInt())
                intent.putExtra(AppConstants.EXTRA_CHILD_ID, model.mobiAnswerChildId.toString())
                intent.putExtra(AppConstants.EXTRA_REPORT_ID, model.reportId)
                intent.putExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, model.contactMasterId)
                intent.putExtra(AppConstants.EXTRA_IS_GROUP, model.isGroup > 0)
                intent.putExtra(AppConstants.EXTRA_ESTABLISHMENT_ID, model.establishmentId.toString())
                intent.putExtra(AppConstants.EXTRA_FROM_DRAFT, true)
                if (model.draftMode == 0) {
                    intent.putExtra(AppConstants.EXTRA_IS_OFFLINE_DRAFT, false)
                } else {
                    intent.putExtra(AppConstants.EXTRA_IS_OFFLINE_DRAFT, true)
                }
                seenClientLauncher.launch(intent)
            } else {
                activity?.let {
                    CM.showMessageOnUi(AppConstants.DIALOG_TAG, it, null, it.resources.getString(R.string.app_name), it.resources.getString(R.string.draft_edit_msg), false)
                }
            }
        }
    }


    override fun onQueryTextSubmit(query: String?): Boolean {
        try {
            // Filtering happens only on submit; any exception from the filter is printed and
            // ignored.
            adapter?.let { it.filter.filter(query) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // False lets SearchView also run its default submit handling.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Typing does not filter; onQueryTextSubmit does.
        return false
    }

    fun updateSelectAllCheckbox() {
        // all on an empty filtered list is true, so no rows means the box is checked and labelled
        // unselect all.
        val allSelected = adapter?.mFilterList!!.all { it.isSelected }
        if (allSelected) {
            binding.
            checkBox.setText(resources.getString(R.string.notification_unselect_all))
        } else {
            binding.
            checkBox.setText(resources.getString(R.string.notification_select_all))
        }
        binding.
        checkBox.isChecked = allSelected
    }

    fun showUnsupportedFileError() {
        activity?.let {
            // Dismisses the sync dialog; no callback follows, so the upload chain stops at this
            // file.
            LoadingDialogManager.getInstance()?.dismiss(it)
            CM.showMessageOnUi(
                AppConstants.DIALOG_TAG,
                it,
                null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_fileNotSupported_draft),
                false
            )
        }
    }

    private fun showSyncError(message: String?) {
        activity?.let {
            LoadingDialogManager.getInstance()?.dismiss(it)
            // A null message is shown as an empty string.
            CM.showMessageOnUi(AppConstants.DIALOG_TAG, it, null, resources.getString(R.string.app_name), message ?: "", false)
        }
    }

    fun selectAll(select: Boolean) {
        // Only rows in the filtered list change, so rows hidden by the search keep their state.
        val list = adapter?.mFilterList!!
        for (country in list) {
            country.isSelected = select
        }
        if (select) binding.
        checkBox.text =
            resources.getString(R.string.notification_unselect_all) else binding.
        checkBox.text =
            resources.getString(R.string.notification_select_all)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Finds the first attachment not yet uploaded, scanning keys in the map's iteration order and,
     * within a key, list order. Each successful upload calls back here, so media go up one at a
     * time; when none remain, the drafts are submitted.
     */
    private fun uploadNextMedia() {
        var cameraFilePath = ""
        var mediaExist = false
        var position = 0
        if (!CM.mediaByQuestion.isNullOrEmpty()) {
            for (index in 0 until CM.mediaByQuestion.size) {
                if (index < CM.mediaByQuestion.size) {
                    val mediaList = CM.mediaByQuestion.values.toTypedArray()[index]

                    if (mediaList.isNotEmpty()) {
                        for (j in mediaList.indices) {
                            if (!mediaList[j].isUploaded) {
                                mediaExist = true
                                // Position is the index of the first item not yet uploaded in the
                                // first key that has one, e.g. {"0-1-7": [uploaded, pending]}
                                // gives key "0-1-7" and position 1.
                                position = j
                                break
                            }
                        }
                    }
                    if (mediaExist) {
                        cameraFilePath = CM.mediaByQuestion.keys.toTypedArray()[index]
                        break
                    }
                }
            }
        }

        if (!CM.mediaByQuestion.isNullOrEmpty() && mediaExist && cameraFilePath.isNotEmpty()) {
            // The key's first dash-separated part picks the route: "0-1-7" goes through
            // uploadRemoteFile, "3-1-7" through uploadLocalFile.
            if (cameraFilePath.split("-")[0] == "0") {
                uploadRemoteFile(position, cameraFilePath)
            } else {
                uploadLocalFile(position, cameraFilePath)
            }
            // Counted when the upload is started, not when it succeeds.
            uploadAttempts++
        } else {
            // Shows the dialog only when no upload was started in this run; after uploads, the
            // dialog opened at sync start is still up.
            if (uploadAttempts == 0) {
                activity?.let { LoadingDialogManager.getInstance()!!.show(it) }
            }

            val capturedList = ArrayList<OutDataModel>()

            // Rebuilds the same draft filter as onOptionsItemSelected from the current draftList.
            if (!draftList.isNullOrEmpty()) {
                for (i in draftList.indices) {
                    if (draftList[i].draftMode == 1 && draftList[i].isFormIn == 0) {
                        capturedList.add(draftList[i])
                    }
                }
            }
            submitDraftForms(capturedList)
        }
    }

    /**
     * Sends one local media item, the one at position under key cameraFilePath, through
     * uploadDraftData. Videos are compressed first and sent as "attachmentfiles"; other files go
     * under the key's first part as field name.
     */
    fun uploadLocalFile(position: Int, cameraFilePath: String) {
        val parts = cameraFilePath.split("-")
        val partList = ArrayList<MultipartBody.Part>()
        var uriList = ArrayList<Uri>()

        val mediaList = CM.mediaByQuestion[cameraFilePath]
        // A missing key or out-of-range position has nothing to send, so the chain moves on.
        if (mediaList.isNullOrEmpty() || position >= mediaList.size) {
            uploadNextMedia()
            return
        }
        for (i in mediaList.indices) {
            if (i == position) {
                val file = File(mediaList[i].url)
                val filename = file.name
                // The text after the last dot, e.g. "clip.mp4" gives "mp4"; a name with no dot
                // gives the whole name, because lastIndexOf returns -1.
                val type = filename.substring(
                    filename.lastIndexOf(".") + 1,
                    filename.length
                )
                // Exact string comparison, so an extension matches only if it has exactly the same
                // case as the constant.
                if (type == AppConstants.VIDEO_MP4 ||
                    type == AppConstants.VIDEO_MOV ||
                    type == AppConstants.VIDEO_3GP ||
                    type == AppConstants.VIDEO_MKV ||
                    type == AppConstants.VIDEO_AVI ||
                    type == AppConstants.VIDEO_WEBM ||
                    type == AppConstants.VIDEO_M4V ||
                    type == AppConstants.VIDEO_WMV
                ) {
                    val uri = Uri.fromFile(file)
                    uriList.add(uri)

                    // Compresses the single video at low quality with the minimum bitrate check
                    // off, writing the output to app-specific storage under the original file
                    // name.
                    VideoCompressor.start(
                        context = requireContext(),
                        uris = uriList,
                        isStreamable = false,
                        appSpecificStorageConfiguration = AppSpecificStorageConfiguration(
                            videoName = filename
                        ),
                        configureWith = Configuration(
                            quality = VideoQuality.LOW,
                            isMinBitrateCheckEnabled = false
                        ),
                        listener = object : CompressionListener {
                            override fun onProgress(index: Int, percent: Float) {
                            }

                            override fun onStart(index: Int) {
                            }

                            override fun onSuccess(index: Int, size: Long, path: String?) {
                                // The library reports a file: URI string, so the prefix is removed
                                // to get a plain path; a null path makes !! throw.
                                val compressedFile = File(path!!.removePrefix("file://"))
                                partList.add(
                                    MultipartBody.Part.createFormData(
                                        "attachmentfiles",
                                        compressedFile.name.trim(),
                                        compressedFile.asRequestBody(mediaType)
                                    )
                                )
                                // Local media go through uploadFiles; its observer marks the item
                                // uploaded and calls uploadNextMedia.
                                uploadDraftData(partList, cameraFilePath, position)
                            }

                            override fun onFailure(index: Int, failureMessage: String) {
                                showUnsupportedFileError()
                            }

                            override fun onCancelled(index: Int) {
                            }
                        }
                    )
                } else {
                    // The part is built and sent on the main thread because uploadDraftData
                    // observes LiveData, which must be done on the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        partList.add(
                            MultipartBody.Part.createFormData(
                                parts[0],
                                file.name.trim(),
                                file.asRequestBody(mediaType)
                            )
                        )
                        uploadDraftData(partList, cameraFilePath, position)
                    }
                }
            }
        }
    }

    /**
     * Same as uploadLocalFile, but for keys whose first part is "0", and it sends through
     * uploadDraftDataWithForm and so the repetitive upload call.
     */
    fun uploadRemoteFile(position: Int, cameraFilePath: String) {
        val parts = cameraFilePath.split("-")
        val partList = ArrayList<MultipartBody.Part>()
        var uriList = ArrayList<Uri>()

        val mediaList = CM.mediaByQuestion[cameraFilePath]
        if (mediaList.isNullOrEmpty() || position >= mediaList.size) {
            uploadNextMedia()
            return
        }
        for (i in mediaList.indices) {
            if (i == position) {
                val file = File(mediaList[i].url)
                val filename = file.name
                val type = filename.substring(
                    filename.lastIndexOf(".") + 1,
                    filename.length
                )
                if (type == AppConstants.VIDEO_MP4 ||
                    type == AppConstants.VIDEO_MOV ||
                    type == AppConstants.VIDEO_3GP ||
                    type == AppConstants.VIDEO_MKV ||
                    type == AppConstants.VIDEO_AVI ||
                    type == AppConstants.VIDEO_WEBM ||
                    type == AppConstants.VIDEO_M4V ||
                    type == AppConstants.VIDEO_WMV
                ) {
                    val uri = Uri.fromFile(file)
                    uriList.add(uri)

                    VideoCompressor.start(
                        context = requireContext(),
                        uris = uriList,
                        isStreamable = false,
                        appSpecificStorageConfiguration = AppSpecificStorageConfiguration(
                            videoName = filename
                        ),
                        configureWith = Configuration(
                            quality = VideoQuality.LOW,
                            isMinBitrateCheckEnabled = false,
                        ),
                        listener = object : CompressionListener {
                            override fun onProgress(index: Int, percent: Float) {
                            }

                            override fun onStart(index: Int) {
                            }

                            override fun onSuccess(index: Int, size: Long, path: String?) {
                                val compressedFile = File(path!!.removePrefix("file://"))
                                partList.add(
                                    MultipartBody.Part.createFormData(
                                        "attachmentfiles",
                                        compressedFile.name.trim(),
                                        compressedFile.asRequestBody(mediaType)
                                    )
                                )
                                // The compressed video goes through the repetitive upload call
                                // like the other remote media.
                                uploadDraftDataWithForm(partList, cameraFilePath, position)
                            }

                            override fun onFailure(index: Int, failureMessage: String) {
                                showUnsupportedFileError()
                            }

                            override fun onCancelled(index: Int) {
                            }
                        }
                    )
                } else {
                    // Repetitive feedback path: use repetitive upload API and set attachment field.
                    CoroutineScope(Dispatchers.Main).launch {
                        partList.add(
                            MultipartBody.Part.createFormData(
                                parts[0],
                                file.name.trim(),
                                file.asRequestBody(mediaType)
                            )
                        )
                        uploadDraftDataWithForm(partList, cameraFilePath, position)
                    }
                }
            }
        }
    }

    /**
     * The server's name of an uploaded file ("" when the upload failed), also put into the drafts'
     * AttachmentFormData under "<questionId>_<groupId>_<boxId>_<n>" for the key
     * "<groupId>-<boxId>-<questionId>" and position n - 1.
     */
    private fun uploadedFileName(answer: DataWrapper<UploadFileResponseModel>?, key: String, position: Int): String {
        val model = answer?.data
        // Only a status of exactly "Success" with at least one result counts; anything else
        // returns "" and records nothing.
        if (model == null || model.status != "Success" || model.Result.isEmpty()) return ""
        val parts = key.split("-")
        // For key "3-5-12" and position 0 this stores the first result's FileName under
        // "12_3_5_1".
        attachmentJsonObject.put(parts[2] + "_" + parts[0] + "_" + parts[1] + "_" + (position + 1), model.Result[0].FileName)
        return model.Result[0].FileName
    }

    /**
     * A missing key or out-of-range position is ignored. The url argument is stored as given: the
     * server's name of the uploaded file, or "" when the upload failed.
     */
    fun setMediaUploaded(key: String, url: String, position: Int, uploaded: Boolean) {
        val mediaList = CM.mediaByQuestion[key]
        if (!mediaList.isNullOrEmpty() && position < mediaList.size) {
            mediaList[position].isUploaded = uploaded
            mediaList[position].uploadedUrl = url
        }
    }

    /**
     * Used as the content type of the file parts and of the "false" text part.
     */
    val mediaType = "multipart/form-data".toMediaType()
    /**
     * Collects one entry per uploaded file across the whole sync run; submitDraftForms sends all
     * of it as the attachment form data.
     */
    @JvmField val attachmentJsonObject = JSONObject()

    /**
     * Submits only capturedList[0], so the list must not be empty; only a local draft (draftMode
     * 1) that is not an in-form is sent, anything else just closes the dialog.
     */
    fun submitDraftForms(capturedList: ArrayList<OutDataModel>) {
        val activityId = CM.getPreference(activity, AppConstants.PREF_ACTIVITY_ID, 0) as Int
        // The seen-client id belongs to the activity in preferences, not to the draft.
        val id = ActivityStore.getSeenClientId(activityId)

        val answerJson: JSONObject? = OfflineCaptureStore.loadAnswerJson(capturedList[0].captureID)
        val repetitiveJson: JSONArray? = OfflineCaptureStore.loadRepetitiveDetails(capturedList[0].captureID)
        // Uses the stored offline capture date, or today when it cannot be parsed, written as a
        // UTC date.
        val captureDate = CM.formatUtcDate(
            CM.parseDateOrToday(
                DatabaseQueries.getOfflineCaptureDate(
                    capturedList[0].activityId,
                    capturedList[0].seenClientId
                ).toString()
            )
        )

        if (capturedList[0].draftMode == 1 && capturedList[0].isFormIn == 0) {
            val formData = SetFormRequestModel()
            formData.setAppUserId(CM.getUserId())
            formData.setSaveDraftEntry(true)
            formData.setActivityId(capturedList[0].activityId)
            formData.setMobCaptureDate(captureDate)
            formData.setSeenClientId(id)
            formData.setLatitude(
                CM.getPreference(activity, AppConstants.PREF_LATITUDE, "0.0") as String
            )
            formData.setLongitude(
                CM.getPreference(activity, AppConstants.PREF_LONGITUDE, "0.0") as String
            )
            formData.setEstablishmentId(capturedList[0].establishmentId)
            formData.setContactMasterId(capturedList[0].contactMasterId)
            formData.setIsContactGroup(capturedList[0].isGroup == 1)
            formData.setIsSubmitAndNotify(true)
            formData.setRemovedContactId("")
            formData.setRRules("")
            formData.setStartDate("")
            formData.setEndDate("")
            formData.setReportId(0)
            // A null answer or repetitive JSON is sent as the text "null", because toString on a
            // nullable value gives that.
            formData.setFormData(answerJson.toString())
            formData.setRepeatedFormData(repetitiveJson.toString())

            // Holds the server names of every file uploaded earlier in this run.
            formData.setAttachmentFormData(attachmentJsonObject.toString())
            formData.setPlatform(AppConstants.PLATFORM)
            // ResponseHandler kind 0 handles the server's reply; the observer follows the
            // fragment's lifecycle, not the view's.
            seenClientViewModel.setSeenClient(formData).observe(this, ResponseHandler(this, capturedList, 0))
        } else {
            activity?.let { LoadingDialogManager.getInstance()?.dismiss(it) }
        }
    }

    /**
     * Sends one prepared part list through uploadFilesRepetitive for a key whose first part is
     * "0". Offline, it closes the dialog and shows a message, which ends the chain.
     */
    fun uploadDraftDataWithForm(
        current: ArrayList<MultipartBody.Part>,
        key: String,
        position: Int
    ) {
        // Sent as the text part next to the files on every upload.
        val mediaReq = "false".toRequestBody(mediaType)

        if (CM.isNetworkAvailable(activity)) {
            // A successful upload marks the item uploaded and the chain moves on; a failed one
            // stops the chain and shows an error.
            seenClientViewModel.uploadFilesRepetitive(current, mediaReq).observe(this) {
                val uploadedName = uploadedFileName(it, key, position)
                if (uploadedName.isEmpty()) {
                    showSyncError(it?.message ?: "Upload failed")
                    return@observe
                }
                setMediaUploaded(key, uploadedName, position, true)
                uploadNextMedia()
            }
        } else {
            activity?.let {
                LoadingDialogManager.getInstance()?.dismiss(it)
                val title = resources.getString(R.string.app_name)
                val message =
                    resources.getString(R.string.msg_internet_unavailable_msg)
                CM.showMessageOnUi(
                    AppConstants.DIALOG_TAG,
                    it,
                    null,
                    title,
                    message,
                    false
                )
            }
        }
    }

    /**
     * The local-media counterpart of uploadDraftDataWithForm: same checks and chain, but sends
     * through uploadFiles.
     */
    fun uploadDraftData(
        current: ArrayList<MultipartBody.Part>,
        key: String,
        position: Int
    ) {
        val mediaReq = "false".toRequestBody(mediaType)

        if (CM.isNetworkAvailable(activity)) {
            // A successful upload marks the item uploaded and the chain moves on; a failed one
            // stops the chain and shows an error.
            seenClientViewModel.uploadFiles(current, mediaReq).observe(this) {
                val uploadedName = uploadedFileName(it, key, position)
                if (uploadedName.isEmpty()) {
                    showSyncError(it?.message ?: "Upload failed")
                    return@observe
                }
                setMediaUploaded(key, uploadedName, position, true)
                uploadNextMedia()
            }
        } else {
            activity?.let {
                LoadingDialogManager.getInstance()?.dismiss(it)
                val title = resources.getString(R.string.app_name)
                val message =
                    resources.getString(R.string.msg_internet_unavailable_msg)
                CM.showMessageOnUi(
                    AppConstants.DIALOG_TAG,
                    it,
                    null,
                    title,
                    message,
                    false
                )
            }
        }
    }

    /**
     * Stores the server's drafts (it.data.Result) as local captures with isDraft 1 and draftMode 0
     * on an IO thread, each with the answers of the form's questions of activityId, then shows the
     * local draft list. Used by webCallDraftList and DraftLoadObserver.
     */
    fun storeServerDrafts(it: DataWrapper<DraftResponseModel>, activityId: Int) {
        val latitude = CM.getPreference(activity, AppConstants.PREF_LATITUDE, "0.0") as String
        val longitude = CM.getPreference(activity, AppConstants.PREF_LONGITUDE, "0.0") as String
        CoroutineScope(Dispatchers.IO).launch {
            // The form's question list is loaded once and stored with every server draft.
            val list = FormQuestionLoader.loadQuestions(AppConstants.SEEN_CLIENT_FORM, activityId)

            // A null data (for example, a successful response with no body) makes !! throw on this
            // IO coroutine.
            for (i in 0 until it.data!!.Result.size) {
                val model = it.data!!.Result[i]

                val captureModel = ModelOfflineCapture()
                captureModel.userId = CM.getUserId()
                captureModel.activityId = model.activityId
                captureModel.isDraft =  1
                captureModel.isofflineContact = 0
                captureModel.seenClientId = model.seenClientId
                captureModel.establishmentId = model.establishmentId
                // Overwritten a few lines below by isSubmittedForGroup, which decides the final
                // value.
                captureModel.isGroup = model.getIsGroup()

                captureModel.isSubmitNotify = 0
                captureModel.isFromIn = 0
                captureModel.establishmentInId = model.establishmentId

                var reportId = String.format("%06d", Random().nextInt(999999))
                if (reportId.startsWith("0")) {reportId = String.format(
                    "%06d",
                    Random().nextInt(999999)
                )
                }
                captureModel.reportId = model.reportId
                captureModel.rRules = ""
                captureModel.startDate = ""
                captureModel.endDate = ""
                captureModel.removedOnlineId = ""
                captureModel.removedOfflineId = ""

                if (model.isSubmittedForGroup) {
                    captureModel.isGroup = 1
                } else {
                    captureModel.isGroup = 0
                }
                captureModel.mobileDate = model.getCaptureDate()
                captureModel.groupFieldJson = ""
                captureModel.mobiAnswerMasterId = ""
                captureModel.mobiAnswerChildId = ""
                captureModel.mobCaptureDate = model.captureDate
                // The location was read on the main thread before this IO work started.
                captureModel.latitude = latitude
                captureModel.longitude = longitude
                // for single type of contact
                if (captureModel.isGroup == 1) {
                    // A group draft stores the contact group id as its contact master id.
                    captureModel.contactMasterId = model.contactGroupId.toString()
                } else {
                    captureModel.contactMasterId = model.contactMasterId.toString()
                }
                // A new model's value decides this: null, empty or "0" gives "0", and any other
                // value gives "1".
                if ((captureModel.statusTimeInital.isNullOrEmpty() || captureModel.statusTimeInital =="0")) {
                    captureModel.statusTimeInital = "0"
                } else {
                    captureModel.statusTimeInital = "1"
                }
                if (captureModel.mobiAnswerMasterId == "0")
                    captureModel.mobiAnswerMasterId = reportId

                // Marks the draft as server-sourced; bindDraftList does not reformat its date and
                // openDraft opens it by lgReportId.
                captureModel.draftMode = ZERO_VALUE

                captureModel.displayText = model.displayText

                // The id returned by saveOfflineCapture links the saved question answers to the
                // new capture row.
                OfflineCaptureStore.saveCaptureResponses(
                    list,
                    DatabaseQueries.saveOfflineCapture(captureModel, 0).toInt(),
                    false
                )
            }
            // Reads back all local drafts, server and local alike; with none found, draftList
            // keeps its previous contents.
            val captureList =
                OfflineCaptureStore.loadCaptureList(seenClientId, "1")
            if (captureList.isNullOrEmpty()) {
                // Do nothing
            } else {
                draftList = captureList

                if (captureList.isEmpty()) {
                    draftList.addAll(
                        OfflineCaptureStore.loadCaptureList(seenClientId, "2")!!
                    )
                }
            }
            withContext(Dispatchers.Main) {
                // The fragment's view may be gone by the time the IO work ends, and binding would
                // then fail, so nothing is shown.
                if (view == null) return@withContext
                binding.recyclerView.visibility = View.VISIBLE
                binding.thirdText.visibility = View.GONE
                bindDraftList(draftList)
            }
        }
    }

    /** Every offline draft was sent (ResponseHandler kind 0): the list is loaded again without them. */
    fun onOfflineSyncComplete() {
        loadDrafts()
    }
}
