package com.app.magnitudegoldkotlin.ui.seenclient

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import android.os.CountDownTimer
import android.widget.ProgressBar
import android.widget.TextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.FormQuestionLoader
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.questions.SubmitClickAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.questions.DownloadCsvCoroutine
import com.talvatec.data.QuestionOptionsModel
import app.databinding.SeenClientBinding
import app.questions.AttachmentResultCallback
import app.questions.DetailResultCallback
import app.questions.ImagePickerResultCallback
import app.questions.QrScanResultCallback
import app.questions.SeenClientQuestionAdapter
import app.questions.QuestionBinder
import app.questions.WebCallGetMobiFormCoroutine
import com.talvatec.data.MainModel
import com.talvatec.data.MobiFormRequestModel
import android.app.DatePickerDialog
import androidx.appcompat.widget.AppCompatTextView
import com.talvatec.data.GroupContactDetail
import com.talvatec.data.OutDataModel
import com.talvatec.data.RepetitiveDetailModel
import java.util.Date
import com.talvatec.data.ActivityModel
import com.talvatec.data.GroupQuestionModel
import app.questions.SeenClientResultCallback
import app.questions.SeenClientResultObserver
import app.questions.SeenClientViewModel
import app.util.AppConstants
import app.util.AppUtils
import app.util.BaseBindingFragment
import app.util.LoadingDialogManager
import com.google.gson.Gson
import com.talvatec.data.MediaModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.SetFormRequestModel
import com.talvatec.mia.R
import okhttp3.MediaType
import okhttp3.MultipartBody
import android.net.Uri
import android.provider.OpenableColumns
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The capture form: shows the form's questions (loaded from the local store) in one list and
 * submits the answers through SeenClientViewModel.setSeenClient. Its fields are shared state for
 * the question handlers, result callbacks and upload tasks of app.questions.
 */
class SeenClientFragment : BaseBindingFragment<SeenClientBinding>(), app.listeners.BackClickListener {

    /** The hosting activity, set while attached; null once detached. */
    @JvmField var mActivity: Activity? = null
    @JvmField var hostActivity: Activity? = null
    @JvmField var activity: Activity? = null

    lateinit var mViewModel: SeenClientViewModel

    /** The question whose attachment, picker or camera result is awaited. */
    lateinit var mAttachQuestionModel: QuestionModel

    lateinit var adapterSeenClient: SeenClientQuestionAdapter

    /** The questions shown, and the list as first loaded (before groups were repeated). */
    @JvmField var mListQuestions: ArrayList<QuestionModel> = ArrayList()
    @JvmField var mListQuestionsOrignal: ArrayList<QuestionModel> = ArrayList()

    /** Answers keyed by question id, and answers of removed repeat boxes keyed "box_question". */
    @JvmField var mapQuestionAnswer: HashMap<Int, String> = HashMap()
    @JvmField var mapRemoveQuestionID: HashMap<String, String> = HashMap()

    /** Documents already stored on the server in edit mode, keyed by question tag. */
    @JvmField var uploadedDocuments: HashMap<String, ArrayList<MediaModel>> = HashMap()

    @JvmField var addedBoxIds: ArrayList<Int> = ArrayList()
    @JvmField var lastBoxId: Int = 0

    @JvmField var isEditMode: Boolean = false
    @JvmField var isAddMode: Boolean = false
    @JvmField var isFinishing: Boolean = false
    @JvmField var isSubmitted: Boolean = false
    @JvmField var isSubmitClicked: Boolean = false
    @JvmField var isDraftClicked: Boolean = false
    @JvmField var isActionClicked: Boolean = false
    @JvmField var isFromEdit: Boolean = false
    @JvmField var isFromDraft: Boolean = false
    @JvmField var isDraftEdit: Boolean = false
    @JvmField var isFromMobi: Boolean = false
    @JvmField var isCaptureOpened: Boolean = false
    @JvmField var isExtended: Boolean = false
    @JvmField var showErrorAlert: Boolean = false
    @JvmField var hasReportId: Boolean = false
    @JvmField var isReportSaved: Boolean = false
    @JvmField var shouldReturnResult: Boolean = false

    @JvmField var captureId: Int = 0
    @JvmField var contactId: Int = 0
    @JvmField var formId: Int = 0
    @JvmField var activityId: Int = 0
    @JvmField var localId: Int = 0
    @JvmField var offlineType: Int = 0
    @JvmField var offlineCaptureId: Int = 0
    @JvmField var uploadedCount: Int = 0
    @JvmField var uploadIndex: Int = 0
    @JvmField var uploadedFileCount: Int = 0

    @JvmField var latitude: Double = 0.0
    @JvmField var longitude: Double = 0.0

    @JvmField var mImagePath: String = ""
    @JvmField var attachmentPath: String = ""
    @JvmField var startDate: String = ""
    @JvmField var endDate: String = ""

    /** Content type of the files sent to the upload endpoints. */
    @JvmField var mediaType: MediaType? = "multipart/form-data".toMediaTypeOrNull()

    /** Stopped by the submit and cancel actions before they act. */
    lateinit var countDownTimer: CountDownTimer

    /** The context the fragment is attached to; null once detached. */
    @JvmField var hostContext: Context? = null

    /** Contacts shown above the questions (binding.listView). */
    lateinit var adapterSeenContactInfo: RecyclerView.Adapter<*>

    /** The running copy-and-upload job of picked media. */
    @JvmField var uploadJob: Job? = null

    /** Any of these lets the hosting activity finish on back instead of asking the fragment. */
    @JvmField var exitOnBack: Boolean = false
    @JvmField var leaveOnBack: Boolean = false
    @JvmField var closeOnBack: Boolean = false

    @JvmField var isFormLoaded: Boolean = false
    @JvmField var isFirstLoad: Boolean = true
    @JvmField var isEditing: Boolean = false
    @JvmField var pickingImage: Boolean = false
    @JvmField var isPickerPending: Boolean = false
    @JvmField var isFromCapture: Boolean = false
    @JvmField var closeOnSave: Boolean = false
    @JvmField var returnResultOnSave: Boolean = false
    @JvmField var captureType: Int = 0
    @JvmField var mCameraType: Int = 0
    @JvmField var localCaptureId: Int = 0
    @JvmField var establishmentType: Int = 0
    @JvmField var contactGroupId: Int = 0
    @JvmField var startTime: String? = null

    /** Values returned by the detail, Ron and selection screens. */
    @JvmField var mDetailText: String? = null
    @JvmField var mRonEnabled: Boolean = false
    @JvmField var mRonIndex: Int = 0
    @JvmField var mRonValue: String? = null
    @JvmField var mSelectedFlag: Boolean = false
    @JvmField var mSelectedIndex: Int = 0
    @JvmField var mSelectedValue: String? = null

    /** Upload progress shown while the capture's files are sent. */
    @JvmField var doneCount: Int = 0
    @JvmField var totalCount: Int = 0
    @JvmField var progressText: TextView? = null
    @JvmField var progressBar: ProgressBar? = null

    /** Whether the answers are sent as a draft (set by prepareSubmit). */
    private var isDraftSubmit: Boolean = false

    /** Several images picked from the photo picker (question attachments). */
    val storageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { QrScanResultCallback(this, 0).onActivityResult(it) }

    /** Several videos picked from the photo picker. */
    val videoLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { DetailResultCallback(this, 0).onActivityResult(it) }

    /** Images or files picked through the document picker. */
    val imageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AttachmentResultCallback(this, 0).onActivityResult(it)
        }
    val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AttachmentResultCallback(this, 0).onActivityResult(it)
        }

    /** A photo taken by the camera screen for mAttachQuestionModel. */
    @JvmField val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ImagePickerResultCallback(this, 0).onActivityResult(it) }

    /** The signature screen returns the edited image path. */
    val signatureLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ImagePickerResultCallback(this, 1).onActivityResult(it) }

    /** Screens that return the answered question model as JSON (EXTRA_RETURN_MODEL). */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { QrScanResultCallback(this, 1).onActivityResult(it) }
    val multiSelectionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SeenClientResultCallback(this, 0).onActivityResult(it) }
    val singleSelectLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SeenClientResultCallback(this, 1).onActivityResult(it) }
    val assignContactLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ImagePickerResultCallback(this, 2).onActivityResult(it) }
    /** The establishment list returns the chosen establishment (EXTRA_FILTER_IDS): the form is captured for it. */
    val establishmentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val ids = result.data?.getStringExtra(AppConstants.EXTRA_FILTER_IDS)
            if (result.resultCode == Activity.RESULT_OK && ids != null) establishmentId = ids
        }
    /** The contact picker returns the chosen contact or group (SelectedContactModel JSON): the form is about it. */
    val defaultContactLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val json = result.data?.getStringExtra(AppConstants.SELECTED_CONTACT)
            if (result.resultCode == Activity.RESULT_OK && json != null) {
                val contact = Gson().fromJson(json, com.talvatec.data.SelectedContactModel::class.java)
                contactId = contact.id
                isContactGroup = contact.isGroup
                showContactInfo()
            }
        }
    /** The contact list returns the chosen contact's master id and group flag: the form is about it. */
    val contactListLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                contactId = data.getIntExtra(AppConstants.KEY_CONTACT_MASTER_ID, contactId)
                isContactGroup = data.getBooleanExtra(AppConstants.KEY_IS_GROUP, false)
                showContactInfo()
            }
        }
    /** The mobi list returns the picked record (ModelMobiList JSON): the form answers that report. */
    val mobiListLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val json = result.data?.getStringExtra(com.app.magnitudegoldkotlin.ui.mobilist.MobieListActivity.EXTRA_MOBI_RECORD)
            if (result.resultCode == Activity.RESULT_OK && json != null) {
                val record = Gson().fromJson(json, com.talvatec.data.ModelMobiList::class.java)
                reportId = record.reportId.toIntOrNull() ?: 0
                hasReportId = reportId != 0
                if (record.establishmentId > 0) establishmentId = record.establishmentId.toString()
                if (record.contactMasterId > 0) contactId = record.contactMasterId
                showContactInfo()
            }
        }

    override fun getLayoutId(): Int = R.layout.fragment_seen_client

    /** The establishment and contact (or contact group) the capture is about, from the capture screen. */
    @JvmField var establishmentId: String = ""
    @JvmField var isContactGroup: Boolean = false
    @JvmField var reportId: Int = 0

    /** A copy of the report is sent as a new form (CopyReferenceId); childId is the answered report's child. */
    @JvmField var isCopy: Boolean = false
    @JvmField var childId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: Bundle()
        captureId = args.getInt(AppConstants.KEY_CAPTURE_ID)
        contactId = args.getInt(AppConstants.KEY_CONTACT_MASTER_ID)
        establishmentId = args.getString(AppConstants.KEY_ESTABLISHMENT_ID, "") ?: ""
        isContactGroup = args.getBoolean(AppConstants.KEY_IS_GROUP)
        reportId = args.getInt(AppConstants.KEY_REPORT_ID)
        isFromEdit = args.getBoolean(AppConstants.KEY_IS_EDIT)
        isEditMode = isFromEdit
        isFromDraft = args.getBoolean(AppConstants.KEY_IS_DRAFT)
        isCopy = args.getBoolean(AppConstants.KEY_IS_COPY)
        // A report opened to be answered takes the activity's in-form (mobi) questions.
        isFromMobi = args.getBoolean(AppConstants.KEY_SEEN_CLIENT_MODE)
        childId = (args.get(AppConstants.EXTRA_CHILD_ID) ?: args.get(AppConstants.KEY_CHILD_ID))?.toString()?.toIntOrNull() ?: 0
        isAddMode = !isEditMode
        hasReportId = reportId != 0
        // The capture form of the activity chosen on the home screen (FormQuestion rows of FormTypeId 1).
        activityId = AppUtils.getPreference(requireContext(), AppConstants.PREF_ACTIVITY_ID, 0) as Int
        formId = if (isFromMobi) AppConstants.formId else AppConstants.CAPTURE_FORM_TYPE
        selectedActivity = FormQuestionLoader.getActivityById(activityId)
        // A new capture starts without the files picked for an earlier form.
        if (isAddMode && !isFromDraft) AppUtils.mediaByQuestion.clear()
        // A saved capture closes its screen (SeenClientResultObserver).
        closeOnSave = true
        countDownTimer = autoSaveTimer()
    }

    /**
     * The auto-save timer: with the user's auto-save on and the activity's AutoSaveLimit (minutes)
     * above 0, the answers are saved as a draft when it runs out. Submit and cancel stop it.
     */
    private fun autoSaveTimer(): CountDownTimer {
        val minutes = selectedActivity?.autoSaveLimit ?: 0
        val timer = object : CountDownTimer(minutes.coerceAtLeast(1) * 60_000L, 60_000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (!isSubmitClicked && !isDraftClicked && isAdded) {
                    isDraftClicked = true
                    saveDraft()
                }
            }
        }
        if (minutes > 0 && app.database.DatabaseQueries.getUserInfo(AppUtils.getUserId()).isAutoSave) timer.start()
        return timer
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mActivity = requireActivity()
        hostActivity = mActivity
        activity = mActivity
        mViewModel = ViewModelProvider(this)[SeenClientViewModel::class.java]
        loadQuestions()
        showContactInfo()
        if (isFromMobi && AppUtils.isNetworkAvailable(mActivity)) loadMobiForm() else if (hasReportId) loadReportAnswers() else if (isFromDraft) loadDraftAnswers()
        val submit = SubmitClickAction(this)
        binding.confirmButton.setOnClickListener { submit(it) }
        binding.applyButton.setOnClickListener {
            isDraftClicked = true
            isSubmitClicked = false
            saveDraft()
        }
        // The header's icons: change the contact, add contacts from the list, change the establishment.
        val changeContact = app.questions.ContactSelectClickAction(this)
        binding.iconView.setOnClickListener { changeContact(it) }
        val addContacts = app.questions.ContactListClickAction(this)
        binding.backIcon.setOnClickListener { addContacts(it) }
        val changeEstablishment = app.questions.EstablishmentClickAction(this)
        binding.moreIcon.setOnClickListener { changeEstablishment(it) }
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
    }

    override fun onDetach() {
        super.onDetach()
        hostContext = null
        mActivity = null
        hostActivity = null
        activity = null
    }

    /** The fragment acts on none of its dialogs' buttons. */
    override fun onClick(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) {
    }

    /** Loads the form's questions from the local store and shows them in the list. */
    fun loadQuestions() {
        registerQuestionHandlers()
        val questions = androidx.activity.ActivityStore.loadAllQuestions(formId, activityId, establishmentId)
        // A repeating group's boxes are numbered from 1, as adding a box renumbers them.
        questions.forEach { question -> question.groupQuestions.forEachIndexed { i, group -> group.groupBoxId = i + 1 } }
        mListQuestions = ArrayList(questions)
        mListQuestionsOrignal = ArrayList(questions)
        adapterSeenClient = SeenClientQuestionAdapter(requireContext(), QuestionModel(), mListQuestions, true, 0)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapterSeenClient
        // A changed row is bound again in place, as the group rows keep their boxes' views (and the lists inside them do the same).
        binding.recyclerView.itemAnimator = null
    }

    /**
     * Shows the details stored on the phone for the form's contact (or group) above the questions;
     * tapping an e-mail or mobile row hands it to SeenClientActionListener.
     */
    fun showContactInfo() {
        val contact = app.data.ContactStore.getContactById(if (isContactGroup) 1 else 0, contactId)
        val adapter = app.questions.ContactInfoAdapter(requireActivity(), false, if (isContactGroup) contact.contactGroupInfo else contact.contactInfo, true, false)
        adapter.listener = app.questions.SeenClientActionListener(this)
        adapterSeenContactInfo = adapter
        binding.listView.adapter = adapter
    }

    /** Asks the server for the activity's in-form questions; ResponseHandler 3 stores and shows them. */
    private fun loadMobiForm() {
        val request = MobiFormRequestModel()
        request.appUserId = AppUtils.getUserId()
        request.activityId = activityId
        request.groupId = AppUtils.getGroupId()
        request.setEstablishmentId(establishmentId)
        request.setIsTellUsSubmitted(selectedActivity?.getIsTellUsSubmitted() ?: false)
        request.lastUpdateDate = AppConstants.DEFAULT_LAST_UPDATE
        if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
        LoadingDialogManager.instance?.show(mActivity)
        ViewModelProvider(this)[app.home.MainViewModel::class.java].fetchMobiFormQuestion(request)
            .observe(this, app.draft.ResponseHandler(this, request, 3))
    }

    /** The answers of the report being edited or copied (its detail's FormDetailsv1) fill the questions. */
    private fun loadReportAnswers() {
        ViewModelProvider(this)[app.feedbackdetail.FeedbackViewModel::class.java].getReportDetails(AppUtils.getUserId(), reportId, true)
            .observe(this) { detail ->
                val given = detail?.outData?.firstOrNull()?.formDetailsv1 ?: return@observe
                given.forEach { it.answer = it.detail }
                getModifiedAnswerList(given, null)
            }
    }

    /** A draft kept on the phone (its OfflineCapture row captureId) shows its stored answers; saved again, it takes that row's place. */
    private fun loadDraftAnswers() {
        offlineCaptureId = captureId
        val answers = app.database.OfflineCaptureStore.loadAnswerJson(captureId)
        for (question in mListQuestions) question.answer = answers.optString(question.questionId.toString(), question.answer)
        refreshQuestions()
    }

    /**
     * The question rows (QuestionBinder) hand their pickers, attachments, group boxes, answers and
     * ID-number checks to this form's handlers.
     */
    private fun registerQuestionHandlers() {
        val attachments = app.questions.AttachmentActionHandler(this)
        QuestionBinder.selectionCallback = attachments
        QuestionBinder.imageCallback = attachments
        val answers = app.questions.QrScanHandler(this)
        QuestionBinder.answerCallback = answers
        QuestionBinder.imageLoader = answers
        QuestionBinder.dateCallback = answers
        QuestionBinder.kListener = app.questions.SeenClientGroupActions(this)
        val actions = app.questions.SeenClientActionHandler(this)
        QuestionBinder.editActionCallback = actions
        QuestionBinder.saIdValidator = actions
        QuestionBinder.isAnswerEditMode = false
        QuestionBinder.isAdvanceSearch = false
        // The group boxes drawn for an earlier form are not this form's.
        QuestionBinder.answerCache.clear()
        QuestionBinder.choiceCache.clear()
    }

    /** Reloads the questions, e.g. after the capture screen switched tabs. */
    fun refreshData() {
        loadQuestions()
    }

    /** Leaves the screen with the given result code (AppConstants.EXIT_*). */
    fun exitScreen(resultCode: Int) {
        val act = mActivity ?: return
        act.setResult(resultCode)
        AppUtils.finishWithSlideOut(act)
    }

    /** Clears the action flags once a save or submit has answered, so the buttons act again. */
    fun resetState() {
        isSubmitClicked = false
        isDraftClicked = false
        isActionClicked = false
    }

    /** Closes the keyboard before a question's picker, dialog or screen opens. */
    fun prepareForQuestionAction() {
        mActivity?.let { AppUtils.hideKeyboard(it) }
    }

    /**
     * True when every required, visible question has an answer, those of a row's sections and
     * group boxes included. The first one without shows "Please enter <question>." and the list
     * scrolls to its row.
     */
    fun isFormValid(): Boolean {
        for ((index, question) in mListQuestions.withIndex()) {
            val inRow = listOf(question) + question.sectionQuestions.flatMap { it.lstQuestions } + question.groupQuestions.flatMap { it.questions }
            val empty = inRow.firstOrNull { it.required && it.isQuestionHide == 0 && it.answer.isBlank() }
            if (empty != null) {
                mActivity?.let {
                    AppUtils.showMessageOnUi(AppConstants.MESSAGE_TYPE, it, null, it.getString(R.string.app_name),
                        it.getString(R.string.msg_Please_enter) + " " + empty.questionTitle + ".", false)
                }
                binding.recyclerView.scrollToPosition(index)
                resetState()
                return false
            }
        }
        return true
    }

    /** Collects the answers by question id; isDraft says whether they are saved as a draft. */
    fun prepareSubmit(isDraft: Boolean) {
        isDraftSubmit = isDraft
        for (question in mListQuestions) {
            // the rows holding a group's boxes or a section carry no answer of their own
            if (question.groupQuestions.isEmpty() && question.sectionQuestions.isEmpty()) mapQuestionAnswer[question.questionId] = question.answer
            for (section in question.sectionQuestions) for (item in section.lstQuestions) mapQuestionAnswer[item.questionId] = item.answer
        }
    }

    /**
     * Sends the answers prepared by prepareSubmit through setSeenClient: FormData is
     * {questionId: answer}, RepeatedFormData the answers of group boxes and AttachmentFormData the
     * uploaded file names, the forms OfflineCaptureStore keeps for a later sync. Without a network
     * the capture is kept in the local database instead (saveOffline).
     */
    fun submitAnswers() {
        if (!AppUtils.isNetworkAvailable(mActivity)) {
            saveOffline()
            return
        }
        // The questions' files go first, one question after another (uploadFile and its
        // FileUploadObserver); onAllFilesUploaded comes back here once a question's files are in.
        val tags = AppUtils.mediaByQuestion.keys.toList()
        if (uploadedCount < tags.size) {
            if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
            LoadingDialogManager.instance?.show(mActivity)
            totalCount = AppUtils.mediaByQuestion.values.sumOf { it.size }
            uploadFile(0, tags[uploadedCount], tags[uploadedCount].substringBefore("-") != "0")
            return
        }
        uploadedCount = 0
        if (isFromMobi) {
            submitMobiForm()
            return
        }
        val request = SetFormRequestModel()
        request.AppUserId = AppUtils.getUserId()
        request.MobCaptureDate = AppUtils.formatUtcDate(Date())
        request.ActivityId = activityId
        request.SeenClientId = selectedActivity?.seenClientId ?: 0
        request.EstablishmentId = establishmentId.toIntOrNull() ?: 0
        request.ContactMasterId = contactId
        request.IsContactGroup = isContactGroup
        request.ReportId = if (isCopy) 0 else reportId
        request.CopyReferenceId = if (isCopy) reportId else 0
        request.Latitude = latitude.toString()
        request.Longitude = longitude.toString()
        request.IsSubmitAndNotify = isSubmitClicked
        request.SaveDraftEntry = isDraftSubmit
        request.RemovedContactId = ""
        request.RRules = rRule
        request.StartDate = startDate
        request.EndDate = endDate
        request.FormData = answersJson().toString()
        request.RepeatedFormData = repeatedAnswersJson().toString()
        request.AttachmentFormData = attachmentsJson().toString()
        request.Platform = AppConstants.PLATFORM
        if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
        LoadingDialogManager.instance?.show(mActivity)
        mViewModel.setSeenClient(request).observe(viewLifecycleOwner, SeenClientResultObserver(this, 0))
    }

    /** Sends the answers to the report this form answers (SeenClientAnsMasterId) through setMobiForm. */
    private fun submitMobiForm() {
        val request = com.talvatec.data.SetMobiFormRequestModel(
            appUserId = AppUtils.getUserId(),
            mobCaptureDate = AppUtils.formatUtcDate(Date()),
            seenClientAnsMasterId = reportId,
            seenClientAnswerChildId = childId,
            latitude = latitude.toString(),
            longitude = longitude.toString(),
            establishmentId = establishmentId.toIntOrNull() ?: 0,
            formData = answersJson().toString(),
            repeatedFormData = repeatedAnswersJson().toString(),
            attachmentFormData = attachmentsJson().toString(),
            platform = AppConstants.PLATFORM,
            SaveDraftEntry = isDraftSubmit
        )
        if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
        LoadingDialogManager.instance?.show(mActivity)
        val answer = androidx.lifecycle.MutableLiveData<Any?>()
        app.network.AuthApiClient.instance?.webService?.setMobiForm(request)?.enqueue(sync.SetMobiFormCallback(answer))
        answer.observe(viewLifecycleOwner, SeenClientResultObserver(this, 0))
    }

    /** The plain answers by question id, as prepareSubmit collected them. */
    private fun answersJson(): org.json.JSONObject {
        val answers = org.json.JSONObject()
        for ((questionId, answer) in mapQuestionAnswer) answers.put(questionId.toString(), answer)
        return answers
    }

    /** The answers inside repetitive group boxes: one object per question and box. */
    private fun repeatedAnswersJson(): org.json.JSONArray {
        val details = org.json.JSONArray()
        for (question in mListQuestions) {
            for (group in question.groupQuestions) {
                for (item in group.questions) {
                    val detail = org.json.JSONObject()
                    detail.put("QuestionId", item.questionId)
                    detail.put("RepetitiveGroupId", group.groupId)
                    detail.put("BoxId", group.groupBoxId)
                    detail.put("Detail", item.answer)
                    details.put(detail)
                }
            }
        }
        return details
    }

    /**
     * The uploaded files of each question, keyed "<questionId>_<groupId>_<boxId>_<n>" with the
     * server's file name, so that each box of a repeated group keeps its own files.
     */
    private fun attachmentsJson(): org.json.JSONObject {
        val files = org.json.JSONObject()
        for ((key, media) in AppUtils.mediaByQuestion) {
            val (groupId, boxId, questionId) = key.split("-")
            media.filter { it.isUploaded }.forEachIndexed { n, it -> files.put("${questionId}_${groupId}_${boxId}_${n + 1}", it.uploadedUrl) }
        }
        return files
    }

    /**
     * Keeps the capture in OfflineCapture/OfflineCaptureDetails for a later sync, unless the
     * offline limit is reached, and leaves the screen; the pending count includes it.
     */
    fun saveOffline() {
        val act = mActivity ?: return
        if (AppUtils.isSubmissionLimitReached(act)) {
            resetState()
            return
        }
        val capture = com.talvatec.data.ModelOfflineCapture()
        capture.activityId = activityId
        capture.seenClientId = selectedActivity?.seenClientId ?: 0
        capture.establishmentId = establishmentId.toIntOrNull() ?: 0
        capture.contactMasterId = contactId.toString()
        capture.isGroup = if (isContactGroup) 1 else 0
        capture.latitude = latitude.toString()
        capture.longitude = longitude.toString()
        capture.isSubmitNotify = if (isSubmitClicked) 1 else 0
        capture.rRules = rRule
        capture.startDate = startDate
        capture.endDate = endDate
        capture.removedOnlineId = ""
        capture.removedOfflineId = ""
        capture.mobileDate = AppUtils.formatUtcDate(Date())
        capture.mobCaptureDate = capture.mobileDate
        capture.isDraft = if (isDraftSubmit) AppConstants.DRAFT_FLAG else 0
        // a draft kept on the phone (draft mode 1), as the drafts tab lists, counts and uploads it
        capture.draftMode = capture.isDraft
        capture.reportId = if (isFromMobi || isCopy) 0 else reportId
        capture.userId = AppUtils.getUserId()
        capture.groupFieldJson = ""
        // A received form's answer is kept as the in-form of the report it answers, as the sync sends it.
        capture.isFromIn = if (isFromMobi) 1 else 0
        capture.establishmentInId = if (isFromMobi) capture.establishmentId else 0
        capture.mobiAnswerMasterId = if (isFromMobi) reportId.toString() else ""
        capture.mobiAnswerChildId = if (isFromMobi) childId.toString() else ""
        capture.statusTimeInital = "0"
        capture.displayText = mListQuestions.firstOrNull { it.answer.isNotBlank() }?.answer ?: ""
        val answered = ArrayList<QuestionModel>()
        for (question in mListQuestions) {
            question.detail = question.answer
            if (question.groupQuestions.isEmpty() && question.sectionQuestions.isEmpty()) answered.add(question)
            for (section in question.sectionQuestions) {
                for (item in section.lstQuestions) {
                    item.detail = item.answer
                    answered.add(item)
                }
            }
            for (group in question.groupQuestions) {
                for (item in group.questions) {
                    item.detail = item.answer
                    item.isRepetitiveGroupId = group.groupId
                    item.boxId = group.groupBoxId
                    answered.add(item)
                }
            }
        }
        localCaptureId = app.database.DatabaseQueries.saveOfflineCapture(capture, offlineCaptureId).toInt()
        app.database.OfflineCaptureStore.saveCaptureResponses(answered, localCaptureId, true)
        isSubmitted = true
        resetState()
        AppUtils.showShortToast(act, act.getString(R.string.capture_is_offline))
        AppUtils.finishWithSlideOut(act)
    }

    /** Sends the answers after a contact was assigned (not a draft). */
    fun submitCapture() {
        prepareSubmit(false)
        submitAnswers()
    }

    /** Saves the answers as a draft. */
    fun saveDraft() {
        prepareSubmit(true)
        submitAnswers()
    }

    /** Downloads a CSV-backed question's options in the background and stores them. */
    fun downloadCsvOptions(questionId: Int, csvFileName: String, questionOptions: ArrayList<QuestionOptionsModel>) {
        CoroutineScope(Dispatchers.IO).launch {
            DownloadCsvCoroutine(csvFileName, Ref.ObjectRef<File?>(), this@SeenClientFragment, questionOptions, questionId)()
        }
    }

    /** Puts a question returned by another screen in place of the one with the same id and box. */
    fun updateQuestionModel(model: QuestionModel) {
        for (i in mListQuestions.indices) {
            val question = mListQuestions[i]
            if (question.questionId == model.questionId && question.boxId == model.boxId) {
                mListQuestions[i] = model
                mapQuestionAnswer[model.questionId] = model.answer
                if (this::adapterSeenClient.isInitialized) adapterSeenClient.notifyItemChanged(i)
                return
            }
        }
    }

    /** Redraws every question after values they show have changed. */
    fun refreshQuestions() {
        // Also called from background work (a confirmed answer's recalculation): the rows are redrawn on the main thread.
        if (this::adapterSeenClient.isInitialized) binding.recyclerView.post { adapterSeenClient.notifyDataSetChanged() }
    }

    /** Offline questions waiting in the local store, and whether a load is running. */
    @JvmField var offlineCount: Int = 0
    @JvmField var isLoading: Boolean = false

    /** Whether a copied capture also copies its attachments, and this form's attachments by question key. */
    @JvmField var isShouldCopyAttachments: Boolean = false
    @JvmField var attachmentMap: LinkedHashMap<String, ArrayList<MediaModel>> = LinkedHashMap()

    /** Set once the mobi answers' media were prepared; skipCopy leaves the media unregistered. */
    @JvmField var isQuestionsPrepared: Boolean = false
    @JvmField var skipCopy: Boolean = false

    /** Shows the attachments picked for the question (its row is redrawn). */
    fun openAttachment(model: QuestionModel) {
        val index = mListQuestions.indexOfFirst { it.questionId == model.questionId && it.boxId == model.boxId }
        if (index >= 0 && this::adapterSeenClient.isInitialized) adapterSeenClient.notifyItemChanged(index)
    }

    /** Reads the form's questions from the local store again (the list shown is filled by showQuestions). */
    fun loadOfflineQuestions() {
        isLoading = true
        val questions = FormQuestionLoader.loadQuestions(formId, activityId).filterNotNull()
        mListQuestions.clear()
        mListQuestions.addAll(questions)
        mListQuestionsOrignal = ArrayList(questions)
        offlineCount = questions.size
        isLoading = false
    }

    /** Shows the current questions in the list. */
    fun showQuestions() {
        if (this::adapterSeenClient.isInitialized) adapterSeenClient.notifyDataSetChanged() else loadQuestions()
    }

    /** Hides the loading dialog. */
    fun hideLoading() {
        isLoading = false
        LoadingDialogManager.instance?.dismiss(mActivity)
    }

    /** Copies picked images or videos into the app folder and adds them to mAttachQuestionModel's media. */
    fun attachUris(uris: List<Uri>) {
        val act = mActivity ?: return
        val key = AppUtils.buildQuestionKey(mAttachQuestionModel)
        for (uri in uris) {
            var name = uri.lastPathSegment ?: continue
            act.contentResolver.query(uri, null, null, null, null)?.use { c ->
                if (c.moveToFirst()) name = c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            }
            val target = File(act.getExternalFilesDir(null), act.getString(R.string.app_folder) + File.separator + File(name).name)
            target.parentFile?.mkdirs()
            act.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(target).use { output -> input.copyTo(output) }
            } ?: continue
            AppUtils.addCapturedMedia(key, target.absolutePath)
        }
    }

    /** Takes the answers of a copied capture into the questions with the same id and box. */
    fun updateQuestions(questions: ArrayList<QuestionModel>) {
        for (model in questions) {
            val question = mListQuestions.firstOrNull { it.questionId == model.questionId && it.boxId == model.boxId } ?: continue
            question.answer = model.answer
            question.detail = model.detail
            mapQuestionAnswer[model.questionId] = model.answer
        }
    }

    /** Downloads the media at url to path (the media of a copied or mobi answer). */
    fun copyMediaFile(url: String, path: String) {
        try {
            val file = File(path)
            file.parentFile?.mkdirs()
            URL(url).openStream().use { input -> FileOutputStream(file).use { output -> input.copyTo(output) } }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /** Back or Up while the fragment decides: leaves the screen unless a save or submit is running. */
    fun handleBackPress() {
        if (isSubmitClicked || isDraftClicked) return
        exitScreen(AppConstants.EXIT_CANCEL)
    }

    /** A question answered by a handler or an upload: its row shows the new answer. */
    fun onQuestionAnswered(question: QuestionModel?) {
        if (question != null) updateQuestionModel(question)
    }

    /** The question redisplayed after its answer changed (edit mode). */
    fun refreshQuestion(question: QuestionModel) {
        updateQuestionModel(question)
    }

    /** The file of an image taken or picked for a question. */
    fun getImageFile(path: String): File = File(path)

    /** The fresh-capture reset of the cancel action: no answers, no media, the list as first loaded. */
    fun resetSelection() {
        mapQuestionAnswer.clear()
        mapRemoveQuestionID.clear()
        AppUtils.mediaByQuestion.clear()
        attachmentMap.clear()
    }

    fun clearFields() {
        for (question in mListQuestions) question.answer = ""
        startDate = ""
        endDate = ""
        attachmentPath = ""
    }

    /** Shows or hides the submit and draft buttons. */
    fun showViews(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.confirmButton.visibility = visibility
        binding.applyButton.visibility = visibility
    }

    fun refreshScreen() {
        resetState()
        loadQuestions()
    }

    /** A file picked for the question is uploaded (several picked files); saveAttachment is the single-file form. */
    fun uploadAttachment(questionId: Int, path: String) {
        val question = mListQuestions.firstOrNull { it.questionId == questionId } ?: mAttachQuestionModel
        AppUtils.addCapturedMedia(AppUtils.buildQuestionKey(question), path)
        openAttachment(question)
    }

    fun saveAttachment(questionId: Int, path: String) {
        uploadAttachment(questionId, path)
    }

    /** Ends an attachment pick (also after the last of several files): the question shows what it holds. */
    fun onAttachmentFailed(question: QuestionModel) {
        LoadingDialogManager.instance?.dismiss(mActivity)
        openAttachment(question)
    }

    /** A capture screen returned: the attached question's row is redrawn. */
    fun updateAttachmentView() {
        if (this::mAttachQuestionModel.isInitialized) openAttachment(mAttachQuestionModel)
    }

    /** Marks the media at index of tag as uploaded under the server's file name (or not). */
    fun markDocumentUploaded(tag: String, name: String, index: Int, uploaded: Boolean) {
        val model = AppUtils.mediaByQuestion[tag]?.getOrNull(index) ?: return
        model.isUploaded = uploaded
        model.uploadedUrl = name
        uploadIndex = index
    }

    /** Every file of a question was sent: the next question's files follow, then the answers. */
    fun onAllFilesUploaded(isRepetitive: Boolean) {
        uploadedCount++
        submitAnswers()
    }

    /**
     * An upload failed: the loader goes and the buttons act again. The message names the size only
     * when a file is not below the server's limit (PREF_MAX_FILE_SIZE); otherwise the connection.
     */
    fun onUploadFailed() {
        LoadingDialogManager.instance?.dismiss(mActivity)
        resetState()
        mActivity?.let {
            val limit = AppUtils.getPreference(it, AppConstants.PREF_MAX_FILE_SIZE, 0) as Int
            val tooLarge = limit > 0 && AppUtils.mediaByQuestion.values.any { media -> media.any { m -> File(m.url).length() >= limit } }
            AppUtils.showMessageOnUi(AppConstants.MESSAGE_TYPE_ERROR, it, null, it.getString(R.string.app_name),
                it.getString(if (tooLarge) R.string.msg_filesizeisbiggerthanserverallows else R.string.msg_internet_unavailable_msg), false)
        }
    }

    /** The mobi form's questions are stored: they are read and shown. */
    fun onMobiFormLoaded() {
        loadOfflineQuestions()
        showQuestions()
        hideLoading()
    }

    /** The activity of this form, looked up again when Back leaves the screen. */
    @JvmField var selectedActivity: ActivityModel? = null

    /** Redraws the row of a question whose answer changed (once the form has loaded). */
    fun showQuestion(question: QuestionModel?) {
        if (question == null || !this::adapterSeenClient.isInitialized) return
        val index = mListQuestions.indexOfFirst { it.questionId == question.questionId && it.boxId == question.boxId }
        if (index >= 0) adapterSeenClient.notifyItemChanged(index) else adapterSeenClient.notifyDataSetChanged()
    }

    /** Group boxes changed: rows bound again get the capture form's styling, not the advance-search one. */
    fun resetSearch() {
        QuestionBinder.isAdvanceSearch = false
    }

    /**
     * Re-evaluates the box bookkeeping after a box was removed: added box numbers that no longer
     * exist are dropped, lastBoxId is the highest one left, and the form counts as edited.
     */
    fun validateFlags() {
        val boxIds = HashSet<Int>()
        for (question in mListQuestions) {
            question.GroupQuestions.forEach { boxIds.add(it.GroupBoxId) }
            question.SectionGroupQuestions.forEach { boxIds.add(it.GroupBoxId) }
        }
        addedBoxIds.retainAll(boxIds)
        lastBoxId = addedBoxIds.maxOrNull() ?: 0
        isEditing = true
    }

    /**
     * Renumbers the remaining boxes of a group to index + 1 after one was removed. Answers kept by
     * "box_question" key and media kept by question key move to the new number; BoxId is set last
     * because both keys are built from the old one.
     */
    fun reindexMobiGroups(groupList: ArrayList<GroupQuestionModel>) {
        groupList.forEachIndexed { index, group ->
            val newBoxId = index + 1
            group.GroupBoxId = newBoxId
            for (question in group.Questions) {
                val boxKey = "${question.BoxId}_${question.QuestionId}"
                if (mapRemoveQuestionID.containsKey(boxKey)) {
                    if (question.BoxId != newBoxId) mapRemoveQuestionID.remove(boxKey)
                    mapRemoveQuestionID["${newBoxId}_${question.QuestionId}"] = question.Answer
                }
                val oldMediaKey = AppUtils.buildQuestionKey(question)
                val media = AppUtils.mediaByQuestion[oldMediaKey]
                if (media != null) {
                    if (question.BoxId != newBoxId) AppUtils.mediaByQuestion.remove(oldMediaKey)
                    AppUtils.mediaByQuestion["${question.IsRepetitiveGroupId}-${newBoxId}-${question.QuestionId}"] = media
                }
                question.BoxId = newBoxId
            }
        }
    }

    /** The out data of the last seen-client response (the subtitle shows while it is non-empty) and its questions. */
    @JvmField var imageOutList: ArrayList<OutDataModel>? = null
    @JvmField var allSeenClientQuestions: ArrayList<QuestionModel>? = null

    /** The contacts of a group capture, with their contact details, from the seen-client response. */
    @JvmField var groupContactDetails: List<GroupContactDetail> = ArrayList()

    fun onSeenClientGroupDetailsResult(details: List<GroupContactDetail>?) {
        groupContactDetails = details ?: ArrayList()
    }

    /** Takes the answers of a copied capture's repetitive boxes into the questions with the same id and box. */
    fun getModifiedRepetitiveList(details: ArrayList<RepetitiveDetailModel>?) {
        details?.forEach { updateQuestions(it.formDetails) }
    }

    /** Takes a copied capture's answers (and those of its repetitive boxes) into the list and redraws it. */
    fun getModifiedAnswerList(copiedAnswers: ArrayList<QuestionModel>, details: ArrayList<RepetitiveDetailModel>?) {
        updateQuestions(copiedAnswers)
        getModifiedRepetitiveList(details)
        refreshQuestions()
    }

    /** Nothing copied: the list shows the response's questions as they came, without earlier answers. */
    fun clearAdapter() {
        val questions = allSeenClientQuestions
        if (!questions.isNullOrEmpty()) {
            mListQuestions.clear()
            mListQuestions.addAll(questions)
            mListQuestionsOrignal = ArrayList(questions)
        }
        refreshQuestions()
    }

    /**
     * Date picker of the recurrence dates (DATE_FORMAT_SHORT text). isStart picks the start date
     * (an end date before it moves to it); otherwise the end date, never before the start date.
     */
    fun showDatePicker(txtStartDate: AppCompatTextView, txtEndDate: AppCompatTextView, isStart: Boolean) {
        val act = mActivity ?: return
        val format = SimpleDateFormat(AppConstants.DATE_FORMAT_SHORT, Locale.getDefault())
        fun parse(text: CharSequence?): Date? = try {
            if (text.isNullOrBlank()) null else format.parse(text.toString())
        } catch (e: ParseException) {
            null
        }
        val start = parse(txtStartDate.text)
        val calendar = Calendar.getInstance()
        (if (isStart) start else parse(txtEndDate.text) ?: start)?.let { calendar.time = it }
        val dialog = DatePickerDialog(act, { _, year, month, day ->
            val picked = Calendar.getInstance()
            picked.set(year, month, day)
            val text = format.format(picked.time)
            if (isStart) {
                txtStartDate.text = text
                startDate = text
                val end = parse(txtEndDate.text)
                if (end != null && end.before(picked.time)) {
                    txtEndDate.text = text
                    endDate = text
                }
            } else {
                txtEndDate.text = text
                endDate = text
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        if (!isStart && start != null) dialog.datePicker.minDate = start.time
        dialog.show()
    }

    /** A mobi form response arrived: it is applied in the background; isCsvUpdate tells whether CSV options were refreshed. */
    fun applyMobiForm(request: MobiFormRequestModel, isCsvUpdate: Ref.BooleanRef, mainModel: MainModel) {
        CoroutineScope(Dispatchers.IO).launch {
            WebCallGetMobiFormCoroutine(request, isCsvUpdate, this@SeenClientFragment, mainModel)
        }
    }

    companion object {
        /**
         * Sets the recurrence end date to the start date (DATE_FORMAT_SHORT text) plus the given
         * number of months. An unreadable start date leaves the end date as it is.
         */
        @JvmStatic
        fun updateEndDate(endDateView: TextView, startDate: String, months: Int) {
            val format = SimpleDateFormat(AppConstants.DATE_FORMAT_SHORT, Locale.getDefault())
            val start = try {
                format.parse(startDate)
            } catch (e: ParseException) {
                null
            } ?: return
            val calendar = Calendar.getInstance()
            calendar.time = start
            calendar.add(Calendar.MONTH, months)
            endDateView.text = format.format(calendar.time)
        }

        /**
         * Downloads the media at url into the app's cache folder (same file name) so it can be
         * uploaded like a local file.
         */
        @JvmStatic
        fun getInputStreamFromUrl(fragment: SeenClientFragment, url: String): File {
            val context = fragment.hostContext ?: fragment.requireContext()
            val file = File(context.cacheDir, File(url).name)
            URL(url).openStream().use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
            return file
        }

        const val COMPANION_MARKER = 0
        const val DEFAULT_INT = 0
        const val initialValue = 0
        const val defaultValue = 0
        const val TAG_ID = 0

        /**
         * Called after the file at index of tag's media was added to uploads: once the last file
         * is in, the parts are sent (the repetitive endpoint for repetitive groups) and the
         * results mark the media uploaded.
         */
        @JvmStatic
        fun uploadRepetitiveDocument(fragment: SeenClientFragment, uploads: ArrayList<MultipartBody.Part>?, tag: String, index: Int, isRepetitive: Boolean) {
            val media = AppUtils.mediaByQuestion[tag] ?: ArrayList()
            if (uploads == null || index + 1 < media.size) return
            val live = if (isRepetitive) fragment.mViewModel.uploadFilesRepetitive(uploads, null)
            else fragment.mViewModel.uploadFiles(uploads, null)
            live.observe(fragment.viewLifecycleOwner) { wrapper ->
                val result = wrapper.data
                if (result == null) {
                    if (!wrapper.isCancelRequest) fragment.onUploadFailed()
                    return@observe
                }
                for (file in result.Result) fragment.markDocumentUploaded(tag, file.FileName, index, true)
                fragment.onAllFilesUploaded(isRepetitive)
            }
        }

        /** The same upload for files resolved one by one (single images and compressed videos). */
        @JvmStatic
        fun uploadRepetitiveDocument2(fragment: SeenClientFragment, uploads: ArrayList<MultipartBody.Part>?, tag: String, index: Int, isRepetitive: Boolean) =
            uploadRepetitiveDocument(fragment, uploads, tag, index, isRepetitive)

        /** A question was answered: the form now holds unsaved changes. */
        @JvmStatic
        fun onAnswerUpdated(fragment: SeenClientFragment) {
            fragment.isEditing = true
        }

        /** Before a box is added or removed: the keyboard closes and the focused field lets go. */
        @JvmStatic
        fun prepareGroupChange(fragment: SeenClientFragment) {
            fragment.prepareForQuestionAction()
            fragment.mActivity?.currentFocus?.clearFocus()
        }

        /**
         * The attachment option of the media dialog: the dialog closes and the document picker
         * opens for any file type (several may be picked); the result returns through
         * documentLauncher. With no app to pick files, a message says so.
         */
        @JvmStatic
        fun showDialog(dialog: android.app.Dialog, fragment: SeenClientFragment, activity: Activity) {
            fragment.pickingImage = false
            dialog.dismiss()
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            intent.type = "*/*"
            if (intent.resolveActivity(activity.packageManager) != null) {
                fragment.documentLauncher.launch(intent)
            } else {
                AppUtils.showMessageOnUi(AppConstants.getErrorDialogType(), activity, null,
                    activity.resources.getString(R.string.app_name),
                    activity.resources.getString(R.string.msg_noappinstalltoselectattachment), false)
            }
        }
    }

    /**
     * The OK of the scan screen's message dialog: backCheckInput is the activity to close,
     * backCheckResult what ActivityStore.takeIfNotFinishing made of it (null when it is gone or already closing).
     */
    @JvmField var backCheckResult: Activity? = null
    val backCheckInput: Activity? get() = mActivity

    /** The list's adapter, or null before the questions were first shown. */
    val adapter: RecyclerView.Adapter<*>? get() = if (this::adapterSeenClient.isInitialized) adapterSeenClient else null

    /** Content type of a taken image sent to the image-compare upload. */
    @JvmField var mImageContentType: MediaType? = "image/jpeg".toMediaTypeOrNull()

    /** Copies picked media (attachUris) off the main thread, then hides the loader. */
    fun attachUrisInBackground(uris: List<Uri>) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                attachUris(uris)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                updateAttachmentView()
                hideLoading()
            }
        }
    }

    /**
     * Uploads the file at index of tag's media (the repetitive endpoint for repetitive groups);
     * its observer records the result and asks for index + 1. Past the last file the form's
     * answers are sent once every question's files are in.
     */
    fun uploadFile(index: Int, tag: String, isRepetitive: Boolean) =
        sendFile(index, isRepetitive, tag) { app.questions.FileUploadObserver(this, tag, index, isRepetitive) }

    /** The same chain as uploadFile, observed by the logging observer. */
    fun uploadFileWithLog(index: Int, tag: String, isRepetitive: Boolean) =
        sendFile(index, isRepetitive, tag) { app.questions.FileUploadLoggingObserver(this, tag, index, isRepetitive) }

    private fun sendFile(index: Int, isRepetitive: Boolean, tag: String, observer: () -> androidx.lifecycle.Observer<Any?>) {
        val media = AppUtils.mediaByQuestion[tag] ?: ArrayList()
        if (index >= media.size) {
            onAllFilesUploaded(isRepetitive)
            return
        }
        val file = File(media[index].url)
        // Parts are named "<questionId>_<n>", in repetitive groups "<questionId>_<groupId>_<boxId>_<n>" (tag is "<groupId>-<boxId>-<questionId>").
        val paths = tag.split("-")
        val partName = if (isRepetitive) "${paths[2]}_${paths[0]}_${paths[1]}_${index + 1}" else "${paths[2]}_${index + 1}"
        val parts = arrayListOf(MultipartBody.Part.createFormData(partName, file.name, file.asRequestBody(mediaType)))
        val live = if (isRepetitive) mViewModel.uploadFilesRepetitive(parts, null) else mViewModel.uploadFiles(parts, null)
        live.observe(viewLifecycleOwner, observer())
    }

    /** A taken or edited image (path) is added to mAttachQuestionModel's media; position is its index there. */
    fun attachImage(position: Int, path: String) {
        if (!this::mAttachQuestionModel.isInitialized) return
        val key = AppUtils.buildQuestionKey(mAttachQuestionModel)
        val media = AppUtils.mediaByQuestion[key]
        if (media != null && position in media.indices) media[position].url = path
        else AppUtils.addCapturedMedia(key, path)
        openAttachment(mAttachQuestionModel)
    }

    /**
     * A repetitive calculation question confirmed in its box: the copy of the question held in
     * the form's group boxes (same question id and box) takes its answer.
     */
    fun updateRepetitiveQuestion(question: QuestionModel) {
        for (scope in arithmeticScopes()) {
            for (model in scope) {
                if (model !== question && model.questionId == question.questionId && model.boxId == question.boxId) {
                    model.answer = question.answer
                }
            }
        }
        mapQuestionAnswer[question.questionId] = question.answer
    }

    /**
     * Recomputes the arithmetic questions inside the repetitive boxes: empty arithmetic answers
     * start at "0" and each box is calculated from its own questions.
     */
    fun recalculateRepetitive() {
        for (scope in arithmeticScopes()) {
            if (scope.none { it.isRepetitive || it.isRepetitiveGroupId > 0 }) continue
            for (model in scope) {
                if (model.isAllowArithmeticOperation && model.answer.isNullOrEmpty()) model.answer = "0"
            }
            calculateScope(scope)
        }
    }

    /** Stores the calculated answers of the repetitive boxes in the answer map. */
    fun updateRepetitiveTotals() {
        for (scope in arithmeticScopes()) {
            for (model in scope) {
                if (model.isAllowArithmeticOperation && (model.isRepetitive || model.isRepetitiveGroupId > 0)) {
                    mapQuestionAnswer[model.questionId] = model.answer
                }
            }
        }
    }

    /** Redraws the questions on the main thread once the repetitive boxes were recalculated. */
    fun refreshRepetitiveViews() {
        CoroutineScope(Dispatchers.Main).launch { refreshQuestions() }
    }

    /**
     * Calculates every arithmetic question (isAllowArithmeticOperation) of the form. Each list of
     * questions shown together (the form's own list, a group box, a section) is one scope: an
     * arithmetic question's ArithmeticFormula is read in its scope, falling back to the whole form
     * for questions it names that the scope lacks; without a formula it shows the total of the
     * other numeric answers of its scope.
     */
    fun calculateArithmeticAnswers() {
        for (scope in arithmeticScopes()) calculateScope(scope)
    }

    /** The form's question lists: the top list, then every group box, section and section box. */
    private fun arithmeticScopes(): List<List<QuestionModel>> {
        val scopes = ArrayList<List<QuestionModel>>()
        fun addQuestion(question: QuestionModel) {
            for (group in question.groupQuestions) scopes.add(group.questions)
            for (section in question.sectionQuestions) {
                scopes.add(section.lstQuestions)
                for (item in section.lstQuestions) {
                    for (group in item.sectionGroupQuestions) scopes.add(group.questions)
                }
            }
            for (section in question.mobiSectionQuestion) {
                scopes.add(section.questions)
                for (item in section.questions) {
                    for (group in item.groupQuestions) scopes.add(group.questions)
                }
            }
        }
        scopes.add(mListQuestions)
        for (question in mListQuestions) addQuestion(question)
        return scopes
    }

    private fun calculateScope(scope: List<QuestionModel>) {
        for (model in scope) {
            if (!model.isAllowArithmeticOperation) continue
            val value = if (model.arithmeticFormula.isNullOrBlank()) {
                scope.filter { it !== model && !it.isAllowArithmeticOperation && it.questionTypeId == AppConstants.QUESTION_TYPE_CALCULATION }
                    .fold(java.math.BigDecimal.ZERO) { sum, it -> sum.add(numberOf(it.answer)) }
            } else {
                evaluateFormula(model.arithmeticFormula, scope)
            } ?: continue
            model.answer = formatNumber(value, model.isDecimal)
        }
    }

    /** An answer as a number; empty or unreadable answers count as 0. */
    private fun numberOf(answer: String?): java.math.BigDecimal =
        answer?.trim()?.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO

    private fun formatNumber(value: java.math.BigDecimal, isDecimal: Boolean): String =
        if (isDecimal) value.setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        else value.setScale(0, java.math.RoundingMode.HALF_UP).toPlainString()

    /**
     * Evaluates an infix formula of numbers, + - * /, brackets and question references, as the
     * server sends it in ArithmeticFormula, e.g. "([2] + [7]) * 2" or "score * 2": a reference is a
     * question id in [ ] or a question's ShortName; its answer is used as a number. Returns null
     * for a formula that cannot be read, a reference to no question, or a division by zero, so the
     * answer stays as it is.
     */
    private fun evaluateFormula(formula: String, scope: List<QuestionModel>): java.math.BigDecimal? {
        val text = formula.trim()
        var pos = 0
        fun skipSpaces() { while (pos < text.length && text[pos].isWhitespace()) pos++ }
        fun lookup(name: String, byId: Boolean): java.math.BigDecimal? {
            val key = name.trim()
            fun find(list: List<QuestionModel>): QuestionModel? = list.firstOrNull {
                if (byId) it.questionId == key.toIntOrNull() else it.shortName.isNotBlank() && it.shortName.equals(key, true)
            }
            val question = find(scope) ?: arithmeticScopes().firstNotNullOfOrNull { find(it) } ?: return null
            return numberOf(question.answer)
        }
        lateinit var expression: () -> java.math.BigDecimal?
        fun factor(): java.math.BigDecimal? {
            skipSpaces()
            if (pos >= text.length) return null
            val c = text[pos]
            when {
                c == '-' -> { pos++; return factor()?.negate() }
                c == '+' -> { pos++; return factor() }
                c == '(' -> {
                    pos++
                    val value = expression() ?: return null
                    skipSpaces()
                    if (pos >= text.length || text[pos] != ')') return null
                    pos++
                    return value
                }
                c == '[' -> {
                    val close = text.indexOf(']', pos + 1)
                    if (close < 0) return null
                    val name = text.substring(pos + 1, close)
                    pos = close + 1
                    return lookup(name, true)
                }
                c.isDigit() || c == '.' -> {
                    val start = pos
                    while (pos < text.length && (text[pos].isDigit() || text[pos] == '.')) pos++
                    return text.substring(start, pos).toBigDecimalOrNull()
                }
                c.isLetter() || c == '_' -> {
                    val start = pos
                    pos++
                    while (pos < text.length && (text[pos].isLetterOrDigit() || text[pos] == '_')) pos++
                    return lookup(text.substring(start, pos), false)
                }
                else -> return null
            }
        }
        fun term(): java.math.BigDecimal? {
            var value = factor() ?: return null
            while (true) {
                skipSpaces()
                if (pos >= text.length || (text[pos] != '*' && text[pos] != '/')) return value
                val op = text[pos++]
                val right = factor() ?: return null
                value = if (op == '*') value.multiply(right) else {
                    if (right.signum() == 0) return null
                    value.divide(right, 10, java.math.RoundingMode.HALF_UP)
                }
            }
        }
        expression = {
            var value = term()
            while (value != null) {
                skipSpaces()
                if (pos >= text.length || (text[pos] != '+' && text[pos] != '-')) break
                val op = text[pos++]
                val right = term()
                value = if (right == null) null else if (op == '+') value.add(right) else value.subtract(right)
            }
            value
        }
        val result = expression()
        skipSpaces()
        return if (pos == text.length) result else null
    }

    /**
     * Opens a date picker for one end of a date range (DATE_FORMAT_SHORT text): the start date
     * into fromDate/startDate, or with isEndDate the end date into toDate/endDate, which cannot
     * be before the start date. A start date after the chosen end date clears the end date.
     */
    fun selectDateRange(fromDate: TextView, toDate: TextView, isEndDate: Boolean) {
        val context = mActivity ?: return
        val format = SimpleDateFormat(AppConstants.DATE_FORMAT_SHORT, Locale.getDefault())
        fun parse(text: String) = try { format.parse(text) } catch (e: ParseException) { null }
        val calendar = Calendar.getInstance()
        val current = parse(if (isEndDate) endDate else startDate)
        if (current != null) calendar.time = current
        val picker = android.app.DatePickerDialog(context, R.style.DatePickerDialog, { _, year, month, day ->
            val picked = Calendar.getInstance()
            picked.set(year, month, day)
            val text = format.format(picked.time)
            if (isEndDate) {
                endDate = text
                toDate.text = text
            } else {
                startDate = text
                fromDate.text = text
                val end = parse(endDate)
                if (end != null && end.before(parse(text))) {
                    endDate = ""
                    toDate.text = ""
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        if (isEndDate) parse(startDate)?.let { picker.datePicker.minDate = it.time }
        picker.show()
    }

    /** A local capture (localCaptureId) that was saved to the server is removed from the local store. */
    fun deleteLocalCapture() {
        app.database.DatabaseQueries.deleteOfflineCaptureById(localCaptureId)
    }

    /**
     * Ron AI image: the question's original image (originalImagePath) is fetched and sent with the
     * taken image (parts[0]) to the grid comparison; its result becomes the attached question's
     * answer and closes dialog. A base image that cannot be fetched closes the dialog at once.
     */
    fun uploadRonImage(
        originalImagePath: String,
        uploadResult: Ref.ObjectRef<MultipartBody.Part?>,
        parts: ArrayList<MultipartBody.Part>,
        dialog: android.app.Dialog
    ) {
        val questionId = mAttachQuestionModel.questionId
        CoroutineScope(Dispatchers.IO).launch {
            val baseImage = try {
                getInputStreamFromUrl(this@SeenClientFragment, originalImagePath)
            } catch (e: IOException) {
                e.printStackTrace()
                kotlinx.coroutines.withContext(Dispatchers.Main) { dialog.dismiss() }
                return@launch
            }
            app.questions.gridApiCall(this@SeenClientFragment, baseImage.absolutePath, uploadResult, parts[0], dialog, questionId)
        }
    }

    /**
     * A box was added: the form scrolls to item itemIndex of box groupIndex (of question
     * questionPosition for section groups) in row sectionPosition, once the list is laid out.
     */
    fun updateList(sectionPosition: Int, questionPosition: Int, groupIndex: Int, itemIndex: Int, type: AppConstants.ListType) {
        val questionType = when (type) {
            is AppConstants.QuestionType -> type
            AppConstants.GroupKind.SectionGroup -> AppConstants.QuestionType.SectionGroup
            else -> AppConstants.QuestionType.NormalGroup
        }
        binding.recyclerView.post(
            app.questions.ScrollToQuestionRunnable(this, questionType, sectionPosition, questionPosition, groupIndex, itemIndex)
        )
    }

    /** The recurrence picked in the rrule dialog ("" for none), sent with the answers. */
    @JvmField var rRule: String = ""

    /** The rrule dialog was confirmed with the picked recurrence (the caller has set endDate from the date shown). */
    fun onFilterSelected(recurrence: String, endDateText: String) {
        rRule = recurrence
    }
}
