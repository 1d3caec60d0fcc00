package app.util

import com.talvatec.data.OutDataModel

import java.util.Locale

/**
 * Constants shared by the whole app: preference and intent keys, dialog and request codes,
 * question and view types, status texts of the server, date patterns and file extensions, plus a
 * few values the screens share while the app runs.
 *
 * Many names stand for the same value. Where one screen writes a preference or an extra under one
 * name and another screen reads it under another, both names have the same key, so the value
 * arrives. Keys whose value is never compared with data use their own name as key.
 */
object AppConstants {
    // ------------------------------------------------------------------------------------------
    // Dialog types. MessageDialogRunnable (showMessageOnUi) and TransferMessageDialog pick their
    // buttons from these values. The many other dialog names below are the same few types under
    // the names their callers use: an information or error message shows only OK, a question
    // that needs an answer shows OK and Cancel.
    // ------------------------------------------------------------------------------------------

    /** OK only. */
    const val TYPE_HIDE_CANCEL = 0
    /** Yes and No. */
    const val TYPE_YES_NO = 1
    /** Sync now and Sync later. */
    const val TYPE_SYNC = 2
    /** OK and Cancel. */
    const val TYPE_SHOW_CANCEL = 3
    /** Retry and Cancel. */
    const val TYPE_RETRY = 4
    /** Logout and Cancel, with a smaller message text. */
    const val TYPE_LOGOUT = 5
    /** Yes and No with larger buttons. */
    const val TYPE_YES_NO_LARGE = 6
    /** Update now and Update later. */
    const val TYPE_UPDATE = 7
    /** Edit and Capture (ShowMessageDialogRunnable). */
    const val TYPE_EDIT_CAPTURE = 8

    // TransferMessageDialog uses the same values under its own names.
    const val OK_MESSAGE = TYPE_HIDE_CANCEL
    const val YES_NO_MESSAGE = TYPE_YES_NO
    const val SYNC_MESSAGE = TYPE_SYNC
    const val CANCEL_MESSAGE = TYPE_SHOW_CANCEL
    const val RETRY_MESSAGE = TYPE_RETRY

    // Messages that only need to be read: OK only.
    const val ALERT_DIALOG = TYPE_HIDE_CANCEL
    const val ALERT_DIALOG_TYPE = TYPE_HIDE_CANCEL
    const val ALERT_INFO = TYPE_HIDE_CANCEL
    const val ALERT_MESSAGE = TYPE_HIDE_CANCEL
    const val ALERT_MESSAGE_TYPE = TYPE_HIDE_CANCEL
    const val ALERT_NO_INTERNET = TYPE_HIDE_CANCEL
    const val ALERT_TYPE = TYPE_HIDE_CANCEL
    const val ALERT_TYPE_ERROR = TYPE_HIDE_CANCEL
    const val ALERT_TYPE_INFO = TYPE_HIDE_CANCEL
    const val ALERT_TYPE_MESSAGE = TYPE_HIDE_CANCEL
    const val ALERT_TYPE_NO_INTERNET = TYPE_HIDE_CANCEL
    const val CONNECTIVITY_CHECK = TYPE_HIDE_CANCEL
    const val DEFAULT_ALERT = TYPE_HIDE_CANCEL
    const val DIALOG_ALERT = TYPE_HIDE_CANCEL
    const val DIALOG_CODE = TYPE_HIDE_CANCEL
    const val DIALOG_ERROR = TYPE_HIDE_CANCEL
    const val DIALOG_INFO = TYPE_HIDE_CANCEL
    const val DIALOG_MESSAGE = TYPE_HIDE_CANCEL
    const val DIALOG_SUCCESS = TYPE_HIDE_CANCEL
    const val DIALOG_TAG = TYPE_HIDE_CANCEL
    const val DIALOG_TYPE = TYPE_HIDE_CANCEL
    const val DIALOG_TYPE_ALERT = TYPE_HIDE_CANCEL
    const val DIALOG_TYPE_ERROR = TYPE_HIDE_CANCEL
    const val DIALOG_TYPE_INFO = TYPE_HIDE_CANCEL
    const val DIALOG_TYPE_MESSAGE = TYPE_HIDE_CANCEL
    const val ERROR_DIALOG = TYPE_HIDE_CANCEL
    const val ERROR_DIALOG_TYPE = TYPE_HIDE_CANCEL
    const val FATAL_ERROR = TYPE_HIDE_CANCEL
    const val MESSAGE_ALERT = TYPE_HIDE_CANCEL
    const val MESSAGE_DIALOG_TYPE = TYPE_HIDE_CANCEL
    const val MESSAGE_ERROR = TYPE_HIDE_CANCEL
    const val MESSAGE_TYPE = TYPE_HIDE_CANCEL
    const val MESSAGE_TYPE_ALERT = TYPE_HIDE_CANCEL
    const val MESSAGE_TYPE_ERROR = TYPE_HIDE_CANCEL
    const val MESSAGE_TYPE_INFO = TYPE_HIDE_CANCEL
    const val MSG_TYPE_ALERT = TYPE_HIDE_CANCEL
    const val NO_INTERNET = TYPE_HIDE_CANCEL
    const val OK = TYPE_HIDE_CANCEL
    const val application = TYPE_HIDE_CANCEL
    const val attachmentDialogCode = TYPE_HIDE_CANCEL
    const val alertStyle = TYPE_HIDE_CANCEL
    const val dialogNoInternet = TYPE_HIDE_CANCEL
    const val dialogTypeAlert = TYPE_HIDE_CANCEL
    const val messageDialogType = TYPE_HIDE_CANCEL
    const val messageType = TYPE_HIDE_CANCEL
    /** The transfer result message (TransferActivity.showDialog). */
    const val transferDialogId = OK_MESSAGE

    fun alertDefaultType(): Int = TYPE_HIDE_CANCEL
    fun getAttachmentAlertType(): Int = TYPE_HIDE_CANCEL
    fun getDefaultAlertType(): Int = TYPE_HIDE_CANCEL
    fun getErrorDialogType(): Int = TYPE_HIDE_CANCEL

    // Questions the user answers: OK and Cancel.
    const val ALERT_CONFIRM = TYPE_SHOW_CANCEL
    const val ALERT_GPS = TYPE_SHOW_CANCEL
    const val ALERT_TURN_ON_GPS = TYPE_SHOW_CANCEL
    const val ALERT_TYPE_CONFIRM = TYPE_SHOW_CANCEL
    const val ALERT_TYPE_SETTINGS = TYPE_SHOW_CANCEL
    const val CONFIRM_DIALOG = TYPE_SHOW_CANCEL
    const val DIALOG_CLEAR = TYPE_SHOW_CANCEL
    const val DIALOG_CONFIRM = TYPE_SHOW_CANCEL
    const val DIALOG_REMOVE_CONTACT = TYPE_SHOW_CANCEL
    const val DIALOG_TYPE_CONFIRM = TYPE_SHOW_CANCEL
    const val DUPLICATE_CONTACT_DIALOG_ID = TYPE_SHOW_CANCEL
    const val GPS_MESSAGE_TYPE = TYPE_SHOW_CANCEL
    const val MESSAGE_TYPE_CONFIRM = TYPE_SHOW_CANCEL
    const val REMOVE_DIALOG = TYPE_SHOW_CANCEL
    const val REQUEST_REMOVE_IMAGE = TYPE_SHOW_CANCEL
    const val dialogTypeConfirm = TYPE_SHOW_CANCEL
    const val dialogWarning = TYPE_SHOW_CANCEL
    /** Leaving the app from the home screen. */
    const val DIALOG_TYPE_EXIT = TYPE_YES_NO
    /** The logout question of the settings screen. */
    const val dialogInfo = TYPE_LOGOUT
    // Pending data that can be synced now or later.
    const val SYNC_DIALOG = TYPE_SYNC
    const val dialogSync = TYPE_SYNC

    // ------------------------------------------------------------------------------------------
    // Request codes of permission requests and started activities. Codes checked in the same
    // result callback differ.
    // ------------------------------------------------------------------------------------------
    const val CAMERA_PERMISSION_REQUEST = 101
    const val LOCATION_PERMISSION_REQUEST = 102
    const val CAMERA_REQUEST_CODE = 103
    const val REQ_CAMERA_PERMS = 101
    const val REQ_LOCATION_PERMS = 102
    const val REQ_CAMERA_CAPTURE = 103
    const val RC_CAMERA_PERMISSION = 101
    const val RC_LOCATION_PERMISSION = 102
    /** The first location request of the chat screen, which onPermissionsGranted does not handle. */
    const val RC_LOCATION_PERMISSION_INITIAL = 104
    /** Most items the media and document pickers of the chat screen return at once. */
    const val DOCUMENT_PICKER_INPUT = 5
    const val MEDIA_PICKER_INPUT = 5

    // ------------------------------------------------------------------------------------------
    // Server answers.
    // ------------------------------------------------------------------------------------------
    /** Status text of a failed request. */
    const val FAIL_STATUS = "Fail"
    const val LOGIN_FAIL_STATUS = FAIL_STATUS
    const val ERROR_STATUS = FAIL_STATUS
    const val STATUS_ERROR = FAIL_STATUS
    /** ErrorCode of a login with a wrong user name or password. */
    const val INVALID_CREDENTIALS_CODE = 1
    const val LOGIN_FAIL_ERROR_CODE = INVALID_CREDENTIALS_CODE
    /**
     * ErrorCode of an ordinary failure, whose message is shown in the alert dialog. Any other code
     * gets the message dialog, whose OK ends the session and goes back to login.
     */
    const val CODE_SHOW_ALERT = 0
    /** Status codes that end the session. */
    const val STATUS_INVALID_SESSION = 401
    const val STATUS_EXPIRED_SESSION = 440
    /** Login type of a user who signs in with name and password (the default). */
    const val LOGIN_TYPE_APP = 1
    /** Login type of a user who signs in with Microsoft (welcome screen). */
    const val LOGIN_TYPE_AZURE = 2
    const val WELCOME_LOGIN_TYPE = LOGIN_TYPE_AZURE
    /** A session that ends goes back to the login screen for this login type. */
    const val LOGIN_STATE_REQUIRED = LOGIN_TYPE_APP
    /** SettingKey of the privacy policy link among the server settings. */
    const val SETTING_KEY_PRIVACY = "PrivacyPolicy"
    /** SettingKey of the terms and conditions link among the server settings. */
    const val SETTING_KEY_TERMS = "TermsAndCondition"
    /** DeviceType sent with login, token refresh and push token requests. */
    const val DEVICE_TYPE = "Android"
    const val DEVICE_TYPE_ANDROID = DEVICE_TYPE
    /** Platform sent with captured forms. */
    const val PLATFORM = DEVICE_TYPE

    // ------------------------------------------------------------------------------------------
    // Version. The app is version 1.30.58 (code 191); a saved version of one of these older
    // codes asks for an update.
    // ------------------------------------------------------------------------------------------
    const val VERSION_CODE_A = 189
    const val VERSION_CODE_B = 190

    // ------------------------------------------------------------------------------------------
    // Addresses. The main API address comes from the preference PREF_BASE_URL; these are neutral
    // placeholders (no fixed host).
    // ------------------------------------------------------------------------------------------
    /** Base address of the image comparison API (ApiClient): the RON API address the server announces. */
    val BASE_URL: String get() = RON_API_URL.orEmpty()
    /** Prefix of the output image paths the image comparison API returns. */
    val IMAGE_BASE_URL: String get() = BASE_URL
    /** RON API address announced by the server with the activities update. */
    @JvmField
    var RON_API_URL: String? = null
    const val PLAY_STORE_APP_URL = "market://details?id="
    const val PLAY_STORE_URL_MARKET = PLAY_STORE_APP_URL
    const val PLAY_STORE_WEB_URL = "https://play.google.com/store/apps/details?id="
    const val PLAY_STORE_URL_WEB = PLAY_STORE_WEB_URL
    /** File storage account of the CSV and option downloads. */
    const val storageConnectionString = "FileEndpoint=https://files.example/"
    const val ENCRYPTION_KEY = storageConnectionString
    /** File share of the CSV option lists. */
    const val storageContainerName = "csv"
    const val DOWNLOAD_KEY = storageContainerName

    // ------------------------------------------------------------------------------------------
    // Files and folders (under getExternalFilesDir(null)) and preference files.
    // ------------------------------------------------------------------------------------------
    const val DOWNLOAD_FOLDER = "Download"
    const val MEDIA_FOLDER = "Media"
    const val csvFolderName = "Csv"
    /** Preference file; the same file AppUtils.savePreference uses (the package name). */
    const val PREFS_NAME = "com.talvatec.mia"
    const val PREFERENCE_NAME = PREFS_NAME

    // ------------------------------------------------------------------------------------------
    // Answer status of a report (AnswerStatus). A report is either unresolved ("Open" or
    // "Unresolved") or resolved ("Resolved" or "Closed"); resolving and unresolving toggle
    // between the two groups. The names are the ones each caller uses for these four values.
    // ------------------------------------------------------------------------------------------
    const val ANSWER_STATUS_OPEN = "Open"
    const val ANSWER_STATUS_UNRESOLVED = "Unresolved"
    const val ANSWER_STATUS_RESOLVED = "Resolved"
    const val ANSWER_STATUS_CLOSED = "Closed"
    const val ANSWER_STATUS_START = ANSWER_STATUS_UNRESOLVED
    const val ANSWER_STATUS_UNRESOLVED_OFFLINE = ANSWER_STATUS_UNRESOLVED
    const val ANSWER_STATUS_RESOLVED_OFFLINE = ANSWER_STATUS_RESOLVED
    const val ANSWER_STATUS_RESOLVED_ALT = ANSWER_STATUS_CLOSED
    const val ANSWER_STATUS_SUBMITTED = ANSWER_STATUS_RESOLVED
    const val ANSWER_STATUS_DRAFT = ANSWER_STATUS_CLOSED
    const val ANSWER_STATUS_ANSWERED = ANSWER_STATUS_RESOLVED
    const val ANSWER_STATUS_COMPLETED = ANSWER_STATUS_CLOSED
    const val ANSWER_STATUS_LOCKED = ANSWER_STATUS_RESOLVED
    const val ANSWER_PENDING = ANSWER_STATUS_RESOLVED
    const val ANSWER_DONE = ANSWER_STATUS_CLOSED
    const val STATUS_SUBMITTED = ANSWER_STATUS_RESOLVED
    const val STATUS_DRAFT = ANSWER_STATUS_CLOSED
    const val STATUS_PENDING_SYNC = ANSWER_STATUS_RESOLVED
    const val STATUS_SYNCED = ANSWER_STATUS_UNRESOLVED
    const val STATUS_PENDING = ANSWER_STATUS_UNRESOLVED
    const val START_STATUS = ANSWER_STATUS_UNRESOLVED
    const val RESUME_STATUS = ANSWER_STATUS_OPEN
    const val defaultStatus = ANSWER_STATUS_UNRESOLVED
    /** Answer status a status change in the chat screen moves the report to (queued offline). */
    const val STATUS_TYPE_RESOLVE = ANSWER_STATUS_RESOLVED
    const val STATUS_TYPE_UNRESOLVE = ANSWER_STATUS_UNRESOLVED

    // Status filter of the feedback list.
    const val STATUS_ALL = "All"
    const val STATUS_RESOLVED = ANSWER_STATUS_RESOLVED
    const val STATUS_UNRESOLVED = ANSWER_STATUS_UNRESOLVED
    const val DEFAULT_STATUS = STATUS_ALL
    /** Text of the status filter that hides locally captured forms. */
    const val UNRESOLVED_FILTER = ANSWER_STATUS_UNRESOLVED
    // Form status filter of the notification list (empty is any).
    const val FORM_STATUS_ANY = ""
    const val FORM_STATUS_OPEN = ANSWER_STATUS_RESOLVED
    const val FORM_STATUS_CLOSED = ANSWER_STATUS_UNRESOLVED
    // Read filter of the feedback list (empty is all).
    const val READ_FILTER_READ = "1"
    const val READ_FILTER_UNREAD = "0"
    // Overall result filter (TopFormStatus) of the feedback list.
    const val TOP_FORM_STATUS_POSITIVE = "Positive"
    const val TOP_FORM_STATUS_NEGATIVE = "Negative"
    const val TOP_FORM_STATUS_NEUTRAL = "Neutral"
    // Response and action filters of the feedback list.
    const val RESPONSE_TYPE = "Response"
    const val RESPONSE_TYPE_PENDING = "Pending"
    const val ACTION_FILTER_ACTIONED = "Actioned"
    const val ACTION_FILTER_UNACTIONED = "Unactioned"
    // Form type of the advanced filter: capture questions or feedback questions.
    const val FORM_TYPE_CAPTURE = "Capture"
    const val FORM_TYPE_FEEDBACK = "Feedback"
    const val FORM_TYPE_FORM = FORM_TYPE_CAPTURE
    const val FORM_TYPE_QUESTION = FORM_TYPE_FEEDBACK
    // FormType of a report.
    const val FORM_TYPE_OUT = "Out"
    const val FORM_TYPE_RESENDABLE = "Resend"
    const val FORM_TYPE_WITH_CHECKBOX = "CheckBox"
    // IsOut of the remove-from-statistics request.
    const val FORM_OUT = "true"
    const val FORM_IN = "false"
    const val IS_OUT_YES = FORM_OUT
    const val IS_OUT_NO = FORM_IN

    // Smiley of a report.
    const val SMILE_TYPE_GOOD = "Happy"
    const val SMILE_TYPE_BAD = "Unhappy"
    const val SMILE_GOOD = SMILE_TYPE_GOOD
    const val SMILE_BAD = SMILE_TYPE_BAD
    const val SMILEY_TYPE_GOOD = SMILE_TYPE_GOOD
    const val SMILEY_TYPE_BAD = SMILE_TYPE_BAD
    const val SMILE_TYPE_HAPPY = SMILE_TYPE_GOOD
    const val SMILE_TYPE_UNHAPPY = SMILE_TYPE_BAD

    // ------------------------------------------------------------------------------------------
    // Activity types (Activity.ActivityType).
    // ------------------------------------------------------------------------------------------
    /** Activities whose flag requests always go out as type "1". */
    const val ACTIVITY_TYPE_SEND = "Send"
    const val ACTIVITY_TYPE_MAIN = ACTIVITY_TYPE_SEND
    const val FLAG_ACTIVITY_TYPE = ACTIVITY_TYPE_SEND
    const val SECONDARY_ACTIVITY_TYPE = ACTIVITY_TYPE_SEND
    const val ACTIVITY_TYPE_PI = "PI"
    const val ACTIVITY_TYPE_READ_ONLY = "ReadOnly"
    const val ACTIVITY_TYPE_NONE = "None"
    const val ACTIVITY_TYPE_DUAL_FORM = "DualForm"
    const val ACTIVITY_TYPE_SINGLE_FORM = "SingleForm"
    const val ACTIVITY_TYPE_WITHOUT_CONTACT = "WithoutContact"
    /** Activity type checked by FormQuestionLoader.isActivityPresent. */
    const val activityType = ACTIVITY_TYPE_SEND
    /** Activity type listed by FormQuestionLoader.loadActivities (default contacts). */
    @JvmField
    var selectedActivityType: String = ACTIVITY_TYPE_SEND
    /** Activity type of a notification that belongs to an out form. */
    const val ACTIVITY_TYPE_OUT = "Out"
    // Notification types, and the type filter of the notification list (empty is all).
    const val TYPE_IN = "In"
    const val TYPE_OUT = "Out"
    const val TYPE_ACTION = "Action"
    const val TYPE_ALL = ""
    const val TYPE_FIRST = TYPE_IN
    const val TYPE_SECOND = TYPE_OUT
    const val TYPE_THIRD = TYPE_ACTION
    /** Read action of the notification list. */
    const val ACTION_TYPE_READ = "Read"
    const val ACTION_READ = ACTION_TYPE_READ

    // ------------------------------------------------------------------------------------------
    // Module ids (UserModule.ModuleId).
    // ------------------------------------------------------------------------------------------
    const val MODULE_CAPTURE = 1
    const val MODULE_FEEDBACK = 2
    const val MODULE_DRAFT = 3
    const val MODULES = 4

    // ------------------------------------------------------------------------------------------
    // Form type ids (FormQuestion.FormTypeId).
    // ------------------------------------------------------------------------------------------
    /** Capture form of an activity (seen client). */
    const val CAPTURE_FORM_TYPE = 1
    /** Feedback (mobi) form. */
    const val formId = 2
    /** Contact form. */
    const val CONTACT_FORM_TYPE = 3
    /** Tell-us form. */
    const val TELL_US_FORM_TYPE_ID = 4
    const val captureFormType = CAPTURE_FORM_TYPE
    const val SEEN_CLIENT_FORM = CAPTURE_FORM_TYPE
    const val deleteFlag = CAPTURE_FORM_TYPE
    const val questionActivityId = CAPTURE_FORM_TYPE
    const val QUESTION_SOURCE_CAPTURE = CAPTURE_FORM_TYPE
    const val mobiFormKey = formId
    const val QUESTION_SOURCE_FEEDBACK = formId
    const val contactFormType = CONTACT_FORM_TYPE
    fun getSeenClientFormTypeId(): Int = CAPTURE_FORM_TYPE
    fun getSeenClientCaptureFormTypeId(): Int = TELL_US_FORM_TYPE_ID
    fun getQuestionSubsetFormTypeId(): Int = formId
    fun getHindiLocalizationFormTypeId(): Int = formId
    fun specialFormTypeId(): Int = formId

    // ------------------------------------------------------------------------------------------
    // Question type ids (FormQuestion.QuestionTypeId). The question adapters use the id as view
    // type (1 to 26), so every name maps to one of these:
    //  1 tags, 2 text choices, 3 single-line text, 4 number, 5 check boxes, 6 radio buttons,
    //  7 yes/no, 8 date, 9 time, 10 e-mail, 11 mobile, 12 multi-line text, 13 custom text,
    //  14 radio with text, 15 rating, 16 section heading, 17 attachments, 18 multi-select list,
    //  19 numeric (calculation), 20 decimal, 21 drop-down, 22 date range, 23 image,
    //  24 long text, 25 section footer, 26 lookup list (contacts, CSV options).
    // ------------------------------------------------------------------------------------------
    const val QUESTION_TYPE_TAGS = 1
    const val QUESTION_TYPE_TEXT = 3
    const val SingleLineText = 3
    const val UTILITY_TYPE_ID = 3
    const val Number = 4
    const val QUESTION_TYPE_CHECKBOX = 5
    const val QUESTION_TYPE_MULTI_OPTION = 5
    const val QUESTION_TYPE_COMMA_LIST = 5
    const val QUESTION_TYPE_COMMA_SEPARATED = 5
    const val QUESTION_TYPE_SPLIT1 = 5
    const val QUESTION_TYPE_RADIO = 6
    const val QUESTION_TYPE_CHOICE = 6
    const val QUESTION_TYPE_SWITCH = 7
    const val QUESTION_TYPE_DATE = 8
    const val QUESTION_TYPE_EMAIL = 10
    const val QUESTION_TYPE_EMAIL_ADDRESS = 10
    const val TYPE_EMAIL = 10
    const val TYPE_EMAIL_ALT = 10
    const val LINK_TYPE_ID = 10
    const val QUESTION_TYPE_ACTION_LINK = 10
    const val QUESTION_TYPE_TAPPABLE_DETAIL = 10
    const val QUESTION_TYPE_DETAIL_TAP = 10
    const val TYPE_CONTACT_DETAIL = 10
    const val TYPE_LINK = 10
    const val QUESTION_TYPE_MOBILE = 11
    const val QUESTION_TYPE_PHONE = 11
    const val QUESTION_TYPE_PHONE_NUMBER = 11
    const val Phone = 11
    const val CONTACT_TYPE_ID = 11
    const val SECONDARY_LINK_TYPE_ID = 11
    const val QUESTION_TYPE_LINK = 11
    const val QUESTION_TYPE_CLICKABLE_TEXT = 11
    const val QUESTION_TYPE_DETAIL_CLICK = 11
    const val TYPE_CONTACT_INFO = 11
    const val TYPE_CONTACT = 11
    const val MultiLineText = 12
    const val TYPE_MULTI_TEXT = 12
    const val Custom = 13
    const val QUESTION_TYPE_COMMA_TEXT = 14
    const val QUESTION_TYPE_SPLIT2 = 14
    const val QUESTION_TYPE_RATING = 15
    const val QUESTION_TYPE_HEADING = 16
    const val TYPE_TITLE_ONLY = 16
    const val QUESTION_TYPE_ATTACHMENT = 17
    const val QUESTION_TYPE_MEDIA = 17
    const val QUESTION_TYPE_DOCUMENT = 17
    const val FILE_QUESTION_TYPE = 17
    const val TYPE_ATTACHMENT = 17
    const val TYPE_MEDIA = 17
    const val TYPE_AUDIO = 17
    const val TYPE_DOCUMENT = 17
    const val QUESTION_TYPE_MULTI_SELECT = 18
    const val MULTI_SELECT_TYPE_ID = 18
    const val QUESTION_TYPE_LIST = 18
    const val QUESTION_TYPE_SECOND_LIST = 18
    const val QUESTION_TYPE_LIST2 = 18
    const val QUESTION_TYPE_MULTI_ENTRY = 1
    const val QUESTION_TYPE_LIST1 = 1
    const val QUESTION_TYPE_TILDE_SEPARATED = 18
    const val QUESTION_TYPE_CALCULATION = 19
    const val QUESTION_TYPE_RANGE = 19
    const val QUESTION_TYPE_SPLIT4 = 19
    const val QUESTION_TYPE_MULTI_RANGE = 1
    const val QUESTION_TYPE_DROPDOWN = 21
    const val QUESTION_TYPE_SELECT = 21
    const val QUESTION_TYPE_THIRD_LIST = 21
    const val DROPDOWN_TYPE_ID = 21
    const val QUESTION_TYPE_SPLIT3 = 22
    const val QUESTION_TYPE_IMAGE = 23
    const val TYPE_IMAGE = 23
    const val QUESTION_TYPE_CONTACT = 26
    const val QUESTION_TYPE_LIST3 = 26
    const val ADD_OPTION_TYPE_ID = 26
    /** The lookup list type whose options are read page by page. */
    const val questionTypeId = 26

    // View types of the question adapters: the question type id itself. The section footer
    // (25) uses the section header layout with another holder.
    const val VIEW_TYPE_CT1 = 1
    const val VIEW_TYPE_CT2 = 2
    const val VIEW_TYPE_CT3 = 3
    const val VIEW_TYPE_CT4 = 4
    const val VIEW_TYPE_CT5 = 5
    const val VIEW_TYPE_CT6 = 6
    const val VIEW_TYPE_CT7 = 7
    const val VIEW_TYPE_CT8 = 8
    const val VIEW_TYPE_CT9 = 9
    const val VIEW_TYPE_CT10 = 10
    const val VIEW_TYPE_CT11 = 11
    const val VIEW_TYPE_CT12 = 12
    const val VIEW_TYPE_CT13 = 13
    const val VIEW_TYPE_CT14 = 14
    const val VIEW_TYPE_CT15 = 15
    const val VIEW_TYPE_CT16 = 16
    const val VIEW_TYPE_CT17 = 17
    const val VIEW_TYPE_CT18 = 18
    const val VIEW_TYPE_CT19 = 19
    const val VIEW_TYPE_CT20 = 20
    const val VIEW_TYPE_CT21 = 21
    const val VIEW_TYPE_CT22 = 22
    const val VIEW_TYPE_CT23 = 23
    const val VIEW_TYPE_CT24 = 24
    const val VIEW_TYPE_CT16_ALT = 25
    const val VIEW_TYPE_CT16_SECOND = 25
    const val VIEW_TYPE_CT26 = 26
    // View types of the advanced filter rows.
    const val CT_1 = 1
    const val CT_3 = 3
    const val CT_4 = 4
    const val CT_5 = 5
    const val CT_6 = 6
    const val CT_7 = 7
    const val CT_8 = 8
    const val CT_9 = 9
    const val CT_10 = 10
    const val CT_11 = 11
    const val CT_12 = 12
    const val CT_13 = 13
    const val CT_18 = 18
    const val CT_19 = 19
    const val CT_20 = 20
    const val CT_21 = 21
    const val CT_22 = 22
    const val CT_24 = 24
    const val CT_26 = 26
    // View types of the repetitive question rows.
    const val FETCH_BULK_DATA = 1
    const val TEXT_CHOICES = 2
    const val FLOW_ANS_SINGLE_LINE_REPETATIVE = 3
    const val FORM_CHOICES = 4
    const val FLOW_ANS = 5
    const val CHOICE_ANS = 6
    const val CHOICE_SINGLE_LINE_ANS = 7
    const val DATE_SINGLE_LINE = 8
    const val TIME_SINGLE_LINE = 9
    const val MULTIPLE_ANS = 10
    const val FLOW_ANS_SINGLE_LINE = 11
    const val TEXT_OR_FLOW_CHOICES = 12
    const val FORM_SINGLE_LINE = 13
    const val FORM_MULTIPLE_CHOICES = 14
    const val FORM_SINGLE_CHOICE = 15
    const val SECTION_HEADER = 16
    const val FLOW_MULTIPLE_CHOICES = 17
    const val FLOW_CHIP_CHOICES = 18
    const val SINGLE_NUMERIC = 19
    const val ADD_ROW = 20
    const val TEXT_VIEW_DATA = 21
    const val FLOW_EDIT_SINGLE_LINE = 22
    const val ROW_QUESTIONS = 23
    const val EDIT_TEXT_QUESTION = 24
    const val SECTION_FOOTER = 25
    const val ANSWERS_QUESTION_VIEW = 26

    /** Options of a question laid out side by side (OptionsDisplayType). */
    const val OPTIONS_DISPLAY_HORIZONTAL = "Horizontal"
    const val OPTIONS_DISPLAY_VERTICAL = "Vertical"
    /** ControlStyleName of the advanced look of a question. */
    const val CONTROL_STYLE_ADVANCE = "Advance"
    /** Mode of the question binder while it fills the advanced search form. */
    const val advanceSearchMode = "AdvanceSearch"
    /** OptionListAdapter limit of a single choice. */
    const val singleSelectType = 1
    /** OptionListAdapter limit when every option may be chosen. */
    const val limitAll = 0
    /** Answer parts of compare and range values are joined with this. */
    const val VALUE_SEPARATOR = "~"

    // Tender (date) questions: each type stores its chosen date in its own slot.
    const val tenderTypeA = "1"
    const val tenderTypeB = "2"
    const val tenderTypeC = "3"
    const val tenderTypeD = "4"
    const val tenderTypeY = "5"
    const val tenderTypeZ = "6"
    const val SET_DATE_KEY_1 = tenderTypeA
    const val SET_DATE_KEY_2 = tenderTypeB
    const val SET_DATE_KEY_3 = tenderTypeC
    const val SET_DATE_KEY_4 = tenderTypeD
    @JvmField
    var SET_DATE_VALUE_1: String = ""
    @JvmField
    var SET_DATE_VALUE_2: String = ""
    @JvmField
    var SET_DATE_VALUE_3: String = ""
    @JvmField
    var SET_DATE_VALUE_4: String = ""
    /** Dates chosen for the tender types, as the date pickers limit each other. */
    var dateC: String
        get() = SET_DATE_VALUE_1
        set(value) { SET_DATE_VALUE_1 = value }
    var dateD: String
        get() = SET_DATE_VALUE_2
        set(value) { SET_DATE_VALUE_2 = value }
    var dateE: String
        get() = SET_DATE_VALUE_3
        set(value) { SET_DATE_VALUE_3 = value }
    var dateF: String
        get() = SET_DATE_VALUE_4
        set(value) { SET_DATE_VALUE_4 = value }

    // ------------------------------------------------------------------------------------------
    // Performance index (PI).
    // ------------------------------------------------------------------------------------------
    // Comparisons offered for a PI value: id (PiValue) and text.
    const val PI_VALUE_1 = 1
    const val PI_VALUE_2 = 2
    const val PI_VALUE_3 = 3
    const val PI_VALUE_4 = 4
    const val PI_VALUE_5 = 5
    const val PI_VALUE_6 = 6
    const val PI_VALUE_7 = 7
    const val PI_ID_1 = "="
    const val PI_ID_2 = "<"
    const val PI_ID_3 = ">"
    const val PI_ID_4 = "<="
    const val PI_ID_5 = ">="
    const val PI_ID_6 = "<>"
    const val PI_ID_7 = "Between"
    /** The comparison that takes two values. */
    const val PI_VALUE_RANGE = PI_VALUE_7
    const val PI_VALUE_FLAG = PI_VALUE_7
    // PI filters of the feedback list.
    const val PI_ID_ONE = 1
    const val PI_ID_TWO = 2
    const val PI_ID_THREE = 3
    const val PI_ID_COMPARE = PI_ID_ONE
    const val ADVANCE_FILTER_PI_ID = PI_ID_ONE
    const val ADVANCE_FILTER_PI_TEXT = "PI"
    const val PI_FILTER_ONE = "1"
    const val PI_FILTER_TWO = "2"
    const val PI_FILTER_THREE = "3"
    /** PI of a report whose value is hidden. */
    const val HIDDEN_PI_VALUE = -2.0f
    const val PI_HIDDEN = HIDDEN_PI_VALUE

    // ------------------------------------------------------------------------------------------
    // Brands and themes. The same six brands appear as client id, theme id, logo style and
    // notification type.
    // ------------------------------------------------------------------------------------------
    const val FIRST_CLIENT_ID = 1
    const val SECOND_CLIENT_ID = 2
    const val THIRD_CLIENT_ID = 3
    const val FOURTH_CLIENT_ID = 4
    const val FIFTH_CLIENT_ID = 5
    const val SIXTH_CLIENT_ID = 6
    const val THEME_LIVE = 1
    const val THEME_QC = 2
    const val THEME_VARIANT_O = 3
    const val THEME_VARIANT_L = 4
    const val THEME_VARIANT_R = 5
    const val THEME_VARIANT_ALT = 6
    const val b5 = 1
    const val c5 = 2
    const val d5 = 3
    const val e5 = 4
    const val f5 = 5
    const val g5 = 6
    const val ANSWER_TYPE_FIRST_LIVE = 1
    const val ANSWER_TYPE_FIRST_QC = 2
    const val ANSWER_TYPE_SECOND_LIVE = 3
    const val ANSWER_TYPE_THIRD_LIVE = 4
    const val ANSWER_TYPE_FOURTH_LIVE = 5
    const val ANSWER_TYPE_REVIEW_LIVE = 6
    const val ANSWER_TYPE_REVIEW_QC = 7
    // Brand code (AnswerState.value).
    /** Brands that show the long terms text on the login screen. */
    const val LONG_TERMS_CLIENT_ID = 1
    const val LONG_TERMS_ALT_CLIENT_ID = 2
    /** Brand that logs in through the other login request. */
    const val ALT_LOGIN_CLIENT_ID = 7
    /** Brands that set the first-launch flag after a logout. */
    const val STATE_CODE_A = 1
    const val STATE_CODE_B = 2
    // Build flavors (AnswerState.state).
    const val FLAVOR_PRIMARY = "primary"
    const val FLAVOR_PRIMARY_STAGING = "primaryStaging"
    const val FLAVOR_PRIMARY_DEMO = "primaryDemo"
    const val FLAVOR_PARTNER = "partner"
    const val FLAVOR_PARTNER_STAGING = "partnerStaging"
    const val FLAVOR_NO_BRANDING = "noBranding"
    const val FLAVOR_NO_BRANDING_STAGING = "noBrandingStaging"
    // Real estate product types (AnswerState.selectedType).
    const val realEstateSmall1 = 1
    const val realEstateSmall2 = 2
    const val realEstateSave = 3
    // Blurred preview of a report (AnswerState).
    const val BLUR_STATE = 1
    const val BLUR_STATE_ID = 1
    const val BLUR_MODE = 1
    const val HIDE_MODE = 1
    const val ANSWER_STATE_FLAG = 1
    const val ANSWER_STATE_CODE = 1
    const val ANSWER_STATE_INCOMPLETE = 1
    const val STATE_LOCKED = 1

    // ------------------------------------------------------------------------------------------
    // Database flags and numbers.
    // ------------------------------------------------------------------------------------------
    const val DB_TRUE = 1
    const val ENABLED_FLAG = 1
    const val FLAG_TRUE = 1
    const val DRAFT_FLAG = 1
    const val TRUE_FLAG = 1
    const val TrueVal = 1
    const val trueValue = 1
    const val HAS_OPTIONS = 1
    const val hasOptions = 1
    const val allowUpdateContactValue = 1
    const val START_VISITED_VALUE = 1
    const val STATUS_ON = 1
    const val TELL_US_SUBMITTED = 1
    const val OFFLINE_STATUS = 1
    const val activeFlag = 1
    /** Contact type of a group; a single contact is 0. */
    const val GROUP_TYPE = 1
    const val GROUP_FLAG = GROUP_TYPE
    const val GROUP_CONTACT_TYPE = GROUP_TYPE
    const val CONTACT_TYPE_GROUP = GROUP_TYPE
    const val IS_GROUP = GROUP_TYPE
    const val groupContactType = GROUP_TYPE
    const val defaultGroupFlag = GROUP_TYPE
    /** Contact type of a single contact. */
    const val CONTACT_KIND = 0
    const val CONTACT_LOOKUP_TYPE = CONTACT_KIND
    const val INT_ZERO = 0
    const val INT_ONE = 1
    /** Offline forms (submitted plus drafts) allowed before a sync. */
    const val OFFLINE_FORM_LIMIT = 10
    /** Contacts downloaded per page. */
    const val CONTACT_PAGE_SIZE = 100
    const val MAX_ATTACHMENTS = 5
    const val MAX_ATTACHMENTS_EXTENDED = 10
    const val MAX_PENDING_ATTACHMENTS = 5
    const val DEFAULT_ESTABLISHMENT_TYPE_ID = "0"
    const val primaryEstablishmentType = "1"
    const val secondaryEstablishmentType = "2"

    // ------------------------------------------------------------------------------------------
    // Screens, tabs and modes passed between screens.
    // ------------------------------------------------------------------------------------------
    const val TAB_CAPTURE = 0
    const val TAB_FEEDBACK = 1
    const val TAB_PENDING = 3
    const val TAB_DRAFT = 4
    const val CONTACT_SCREEN = 1
    const val SCREEN_DRAFT = 2
    const val EXIT_CANCEL = 0
    // Actions of the common screen (INTENT_ACTION). The establishment list takes the same value
    // as its mode (EXTRA_MODE is the same key), so each mode below is one of these actions.
    const val ACTION_OPEN_ANALYTICS = "OpenAnalytics"
    /** Establishments to transfer a report to. */
    const val ACTION_REPORT_ESTABLISHMENT = "ReportEstablishment"
    /** Establishments for a capture. */
    const val ACTION_FEEDBACK_AUDIT_ESTABLISHMENT = "FeedbackAuditEstablishment"
    /** Establishments of the advanced filter of the feedback list. */
    const val ACTION_FEEDBACK_FOR_AUDIT = "FeedbackForAudit"
    const val ACTION_CONTACT_SELECT = "ContactSelect"
    const val ACTION_CONTACT_CHAT = "ContactChat"
    const val ACTION_EVALUATION_CAPTURE = "EvaluationCapture"
    const val ACTION_CAPTURE = "Capture"
    const val MODE_TRANSFER = ACTION_REPORT_ESTABLISHMENT
    const val MODE_CAPTURE = ACTION_FEEDBACK_AUDIT_ESTABLISHMENT
    const val MODE_RESULT = ACTION_FEEDBACK_FOR_AUDIT
    const val MODE_CONTACT = ACTION_CONTACT_SELECT
    const val MODE_ESTABLISHMENT_BY_TYPE = "EstablishmentByType"
    const val SCREEN_OUT_DATA = MODE_TRANSFER
    /** A form's establishment picker: the establishment list hands the chosen one back (MODE_CONTACT). */
    const val SCREEN_ESTABLISHMENT = MODE_CONTACT
    const val FROM_ADVANCE_FILTER = MODE_RESULT
    // Modes of the establishment user list and of the status filter.
    const val INTENT_TRANSFER = MODE_TRANSFER
    const val INTENT_FILTER = MODE_RESULT
    const val ACTION_RESULT = MODE_RESULT
    const val ACTION_TRANSFER = "Transfer"
    const val CAPTURE_MODE_SEEN = "Seen"
    const val CAPTURE_TYPE = "Capture"
    /** Home: the capture screen asks to refresh the capture form instead of closing. */
    const val CAPTURE_CHECK_ENABLED = true
    const val IS_MULTI_CAPTURE = true
    /** Upload errors are shown. */
    const val SILENT_ERRORS = false
    const val SHOW_AS_TOAST = false
    // Analytics pages (AnalysisMobile/<page>); the first three take the in/out flag.
    const val REPORT_SNAPSHOT = "Snapshot"
    const val REPORT_ITEM_VIEW = "ItemView"
    const val REPORT_TABLE_VIEW = "TableView"
    const val REPORT_ACTIVITY_BAROMETER = "ActivityBarometer"
    const val REPORT_OTHER = "Other"
    const val IN_OUT_PAGE_FIRST = REPORT_SNAPSHOT
    const val IN_OUT_PAGE_SECOND = REPORT_ITEM_VIEW
    const val IN_OUT_PAGE_THIRD = REPORT_TABLE_VIEW
    const val REPORT_NAME_SNAPSHOT = "Snapshot"
    const val REPORT_NAME_ITEM_VIEW = "Item View"
    const val REPORT_NAME_TABLE_VIEW = "Table View"
    const val REPORT_NAME_ACTIVITY_BAROMETER = "Activity Barometer"
    const val REPORT_NAME_OTHER = "Other"
    // Close types of the chat screen.
    const val CLOSE_TYPE_DEFAULT = "Default"
    const val CLOSE_TYPE_BACK = "Back"
    const val CLOSE_TYPE_COLLAPSE = "Collapse"
    // Sorting.
    // Result of a status or answer screen.
    const val RESULT_TYPE_STATUS = "Status"
    const val RESULT_TYPE_ANSWER = "Answer"
    const val EXTRA_RESULT_VALUE = RESULT_TYPE_STATUS
    const val SORT_DEFAULT = "Default"
    const val SORT_DEFAULT_LABEL = "Sort By"
    const val SORT_DEFAULT_OPTION = "Default"
    const val SORT_BY_ACTIVITY_ID = "1234567"
    const val SORT_BY_ACTIVITY_NAME = "Activity"
    const val SORT_EVERYONE = "Everyone"
    const val SORT_ME = "Me"
    const val SORT_BY_VALUE = SORT_ME
    /** Sort options of the read history (FormReadHistoryActivity.sortOption). */
    const val SORT_BY_NAME = "ReadBy"
    const val SORT_BY_DATE = "ReadOn"
    const val SORT_BY_COUNT = "Count"
    /** Columns the read history is sorted by (its SortExpression). */
    const val SORT_COLUMN_READ_ON = "ReadOn"
    const val sortColumnKey = "Name"
    /** Density folder names of themed images. */
    const val DENSITY_MDPI = "mdpi"
    const val DENSITY_HDPI = "hdpi"
    const val DENSITY_XHDPI = "xhdpi"
    const val DENSITY_XXHDPI = "xxhdpi"
    const val DENSITY_XXXHDPI = "xxxhdpi"
    const val TAG_FILTER = "FilterDialog"
    /** Key prefix of the per-activity last update of the feedback form. */
    const val prefKeyBase = "MobiFormLastUpdate"

    // ------------------------------------------------------------------------------------------
    // Date and time patterns. Dates travel as "dd/MM/yyyy HH:mm:ss" between app, database and
    // server, date answers as "dd/MM/yyyy", time answers as "HH:mm"; the pickers build their text
    // as year-month-day and hour:minute:second, and the screens show "dd MMM yyyy hh:mm a".
    // ------------------------------------------------------------------------------------------
    /** Locale of every date pattern, so the digits and month names do not depend on the device. */
    @JvmField
    val APP_LOCALE: Locale = Locale.US
    const val DATE_FORMAT = "dd/MM/yyyy"
    const val DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss"
    const val SERVER_DATE_FORMAT = DATE_TIME_FORMAT
    const val API_DATE_FORMAT = DATE_TIME_FORMAT
    const val APP_DATE_FORMAT = DATE_TIME_FORMAT
    const val CAPTURE_DATE_FORMAT = DATE_TIME_FORMAT
    const val LOCAL_DATE_FORMAT = DATE_TIME_FORMAT
    const val LIST_DATE_FORMAT = DATE_TIME_FORMAT
    const val STATUS_DATE_FORMAT = DATE_TIME_FORMAT
    const val STATUS_TIME_FORMAT = DATE_TIME_FORMAT
    const val UTC_DATE_FORMAT = DATE_TIME_FORMAT
    const val UTC_DATE_TIME_FORMAT = DATE_TIME_FORMAT
    const val RANGE_SERVER_FORMAT = DATE_TIME_FORMAT
    const val RANGE_DISPLAY_FORMAT = DATE_TIME_FORMAT
    const val serverDateFormat = DATE_TIME_FORMAT
    const val outputDateFormat = DATE_TIME_FORMAT
    const val fromFormat = DATE_TIME_FORMAT
    const val toFormat = DATE_TIME_FORMAT
    const val dateTimeFormat = DATE_TIME_FORMAT
    const val displayFormat = DATE_TIME_FORMAT
    /** Timestamp of a status change sent to the server. */
    const val ISO_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    const val DATE_PATTERN = DATE_FORMAT
    const val DATE_SERVER_FORMAT = DATE_FORMAT
    const val DATE_DISPLAY_FORMAT = DATE_FORMAT
    const val FILTER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val FILTER_SHORT_DATE_FORMAT = "yy-MM-dd HH:mm:ss"
    const val DATE_FORMAT_DISPLAY = DATE_FORMAT
    /** A date and time of the read-history filter as it is sent (the filter compares them in this form). */
    const val OUTPUT_DATE_FORMAT = DATE_TIME_FORMAT
    const val storedDateFormat = DATE_FORMAT
    const val displayDateFormat = DATE_FORMAT
    const val DISPLAY_DATE_FORMAT = "dd MMM yyyy hh:mm a"
    const val DISPLAY_DATE_TIME_FORMAT = DISPLAY_DATE_FORMAT
    const val DISPLAY_INPUT_DATE_FORMAT = DISPLAY_DATE_FORMAT
    const val DISPLAY_TIME_FORMAT = "hh:mm a"
    const val DATE_FORMAT_SHORT = "dd MMM yyyy"
    /** Text built by the date pickers, e.g. "2024-3-07". */
    const val DATE_INPUT_FORMAT = "yyyy-M-dd"
    const val DATE_FORMAT_RAW = "yyyy-M-d"
    /** Text built by the date and time pickers, e.g. "2024-3-07 9:5:00". */
    const val DATE_TIME_INPUT_FORMAT = "yyyy-M-dd H:m:ss"
    /** A date and time of the read-history filter as its pickers show it. */
    const val INPUT_DATE_FORMAT = DISPLAY_DATE_FORMAT
    const val TIME_FORMAT = "HH:mm"
    const val TIME_INPUT_FORMAT = TIME_FORMAT
    const val TIME_SERVER_FORMAT = TIME_FORMAT
    const val storedTimeFormat = TIME_FORMAT
    /** Last update date sent before any update was received. */
    const val DEFAULT_LAST_UPDATED_DATE = "01/01/1900 00:00:00"
    const val DEFAULT_LAST_UPDATE = DEFAULT_LAST_UPDATED_DATE

    // ------------------------------------------------------------------------------------------
    // State shared between screens while the app runs.
    // ------------------------------------------------------------------------------------------
    /** Feedback reports the detail screen pages through. */
    @JvmField
    var outDataList: ArrayList<OutDataModel> = ArrayList()
    val OUT_DATA_LIST: ArrayList<OutDataModel>
        get() = outDataList
    val OUT_DATA_MODELS: ArrayList<OutDataModel>
        get() = outDataList
    /** Pages queued in the detail screen; the swipe tip is shown when there is more than one. */
    val dialogQueue: ArrayList<OutDataModel>
        get() = outDataList
    /** Reports selected in the out-form list. */
    @JvmField
    val selectedModels: ArrayList<OutDataModel> = ArrayList()
    /** A capture waits to be reopened after the message dialog closes. */
    @JvmField
    var CAPTURE_PENDING: Boolean = false
    /** The seen-client list must reload (set after a contact is added). */
    @JvmField
    var REFRESH_SEEN_CLIENTS: Boolean = false
    @JvmField
    var closeContactList: Boolean = false
    @JvmField
    var needsRefresh: Boolean = false
    @JvmField
    var shouldFinishTellUs: Boolean = false
    @JvmField
    var isOfflineMode: Boolean = false
    @JvmField
    var isBackgroundSubmit: Boolean = false
    @JvmField
    var isCaptureMode: Boolean = false
    @JvmField
    var isSyncInProgress: Boolean = false
    @JvmField
    var isUploadInProgress: Boolean = false
    @JvmField
    var isUploadCancelled: Boolean = false
    @JvmField
    var progressHidden: Boolean = false
    @JvmField
    var skippedContact: Boolean = false
    @JvmField
    var capturedAnswers: Int = 0
    @JvmField
    var draftCount: Int = 0
    /** Report of the capture being submitted. */
    @JvmField
    var REPORT_ID: Int = 0
    var reportId: Int
        get() = REPORT_ID
        set(value) { REPORT_ID = value }
    @JvmField
    var lastReportId: Int = 0
    /** Path of the picture the camera writes. */
    @JvmField
    var picturePath: String = ""

    /** Id of the signed-in user. */
    fun sessionUserId(): Int = AppUtils.getUserId()

    // ------------------------------------------------------------------------------------------
    // Nested types.
    // ------------------------------------------------------------------------------------------

    /** Kind of group a list update is about. */
    interface ListType

    /** Group whose box is added or removed. */
    enum class GroupType {
        NormalGroup, CaptureSectionGroup, MobiSectionGroup
    }

    /** Layout of the group a list update refers to. */
    enum class GroupKind : ListType {
        NormalGroup, SectionGroup
    }

    /** Kind of question a scroll goes to. */
    enum class QuestionType : ListType {
        NormalQuestion, NormalGroup, SectionGroup
    }

    /** Contact list a query is for. */
    enum class ScreenType {
        AllContactScreen, RecentContactScreen, AssignToContactScreen
    }

    /** Contact list a query is for. */
    enum class ScreenKind {
        AllContactScreen, RecentContactScreen, AssignToContactScreen
    }

    /** HeaderId of the customizable headers (Header table). */
    enum class HeaderType(val value: Int) {
        Unresolved(1)
    }

    // Names of the labels, titles and headers an organisation can rename.
    enum class Headers(val value: String) {
        IN("In"), OUT("Out"), Pending("Pending"), Select_User("Select User"), Unresolved("Unresolved")
    }

    enum class SettingKey(val value: String) {
        Activities("Activities"), Select_Contact("Select Contact"), Select_Establishment("Select Establishment")
    }

    enum class LabelKey(val value: String) {
        Activities("Activities"), Mobi_Form("Mobi Form"), Select_Contact("Select Contact")
    }

    enum class ToolbarTitle(val value: String) {
        Add_Contact("Add Contact")
    }

    enum class ContactKey(val value: String) {
        Contact_Info("Contact Info")
    }

    enum class TitleKey(val value: String) {
        Select_User("Select User")
    }

    enum class TabStatus(val value: String) {
        Pending("Pending")
    }

    enum class StatusType(val value: String) {
        Unresolved("Unresolved")
    }

    enum class ScreenName(val value: String) {
        Action_Screen("Action Screen"), Activities("Activities"), Feedback_List("Feedback List"), Map_Screen("Map Screen")
    }

    enum class CLIENT_EVENT(val value: String) {
        Select_Establishment("Select Establishment")
    }

    enum class ActivityTitle(val value: String) {
        Select_Establishment("Select Establishment")
    }

    // ------------------------------------------------------------------------------------------
    // File extensions, lower case and without the dot.
    // ------------------------------------------------------------------------------------------
    const val ARCHIVE_EXTENSION_1 = "zip"
    const val ARCHIVE_EXTENSION_2 = "rar"
    const val ARCHIVE_EXT_1 = "zip"
    const val ARCHIVE_EXT_2 = "rar"
    const val EXCEL_EXTENSION_1 = "xls"
    const val EXCEL_EXTENSION_2 = "xlsx"
    const val EXCEL_EXTENSION_3 = "csv"
    const val EXCEL_EXTENSION_4 = "xlsm"
    const val EXCEL_EXTENSION_5 = "ods"
    const val EXCEL_EXT_1 = "xls"
    const val EXCEL_EXT_2 = "xlsx"
    const val EXCEL_EXT_3 = "csv"
    const val EXCEL_EXT_4 = "xlsm"
    const val EXCEL_EXT_5 = "ods"
    const val EXCLUDED_EXT_1 = "mp4"
    const val EXCLUDED_EXT_2 = "mov"
    const val EXCLUDED_EXT_3 = "avi"
    const val EXCLUDED_EXT_4 = "mkv"
    const val EXCLUDED_EXT_5 = "wmv"
    const val EXCLUDED_EXT_6 = "flv"
    const val EXCLUDED_EXT_7 = "3gp"
    const val EXCLUDED_EXT_8 = "webm"
    const val EXT_3GP = "3gp"
    const val EXT_ARCHIVE_1 = "zip"
    const val EXT_ARCHIVE_2 = "rar"
    const val EXT_AVI = "avi"
    const val EXT_BMP = "bmp"
    const val EXT_CSV = "csv"
    const val EXT_DOC = "doc"
    const val EXT_DOCM = "docm"
    const val EXT_DOCX = "docx"
    const val EXT_EXCEL_1 = "xls"
    const val EXT_EXCEL_2 = "xlsx"
    const val EXT_EXCEL_3 = "csv"
    const val EXT_EXCEL_4 = "xlsm"
    const val EXT_EXCEL_5 = "ods"
    const val EXT_FLV = "flv"
    const val EXT_GIF = "gif"
    const val EXT_IMAGE_1 = "jpg"
    const val EXT_IMAGE_2 = "jpeg"
    const val EXT_IMAGE_3 = "png"
    const val EXT_IMAGE_4 = "gif"
    const val EXT_IMAGE_5 = "bmp"
    const val EXT_JPEG = "jpeg"
    const val EXT_JPG = "jpg"
    const val EXT_LOG = "log"
    const val EXT_M4V = "m4v"
    const val EXT_MKV = "mkv"
    const val EXT_MOV = "mov"
    const val EXT_MP4 = "mp4"
    const val EXT_ODP = "odp"
    const val EXT_ODS = "ods"
    const val EXT_ODT = "odt"
    const val EXT_PDF = "pdf"
    const val EXT_PNG = "png"
    const val EXT_POWERPOINT_1 = "ppt"
    const val EXT_POWERPOINT_2 = "pptx"
    const val EXT_POWERPOINT_3 = "pps"
    const val EXT_POWERPOINT_4 = "odp"
    const val EXT_PPS = "pps"
    const val EXT_PPT = "ppt"
    const val EXT_PPTX = "pptx"
    const val EXT_RAR = "rar"
    const val EXT_RTF = "rtf"
    const val EXT_TEXT_1 = "txt"
    const val EXT_TEXT_2 = "log"
    const val EXT_TXT = "txt"
    const val EXT_VCF = "vcf"
    const val EXT_VIDEO_1 = "mp4"
    const val EXT_VIDEO_2 = "mov"
    const val EXT_VIDEO_3 = "avi"
    const val EXT_VIDEO_4 = "mkv"
    const val EXT_VIDEO_5 = "wmv"
    const val EXT_VIDEO_6 = "flv"
    const val EXT_VIDEO_7 = "3gp"
    const val EXT_VIDEO_8 = "webm"
    const val EXT_WAV = "wav"
    const val EXT_WEBM = "webm"
    const val EXT_WEBP = "webp"
    const val EXT_WMV = "wmv"
    const val EXT_WORD_1 = "doc"
    const val EXT_WORD_2 = "docx"
    const val EXT_WORD_3 = "docm"
    const val EXT_WORD_4 = "odt"
    const val EXT_WORD_5 = "rtf"
    const val EXT_XLS = "xls"
    const val EXT_XLSM = "xlsm"
    const val EXT_XLSX = "xlsx"
    const val EXT_ZIP = "zip"
    const val IMAGE_EXTENSION_1 = "jpg"
    const val IMAGE_EXTENSION_2 = "jpeg"
    const val IMAGE_EXTENSION_3 = "png"
    const val IMAGE_EXTENSION_4 = "gif"
    const val IMAGE_EXTENSION_5 = "bmp"
    const val IMAGE_EXT_1 = "jpg"
    const val IMAGE_EXT_2 = "jpeg"
    const val IMAGE_EXT_3 = "png"
    const val IMAGE_EXT_4 = "gif"
    const val IMAGE_EXT_5 = "bmp"
    const val PDF_EXT = "pdf"
    const val PDF_EXTENSION = "pdf"
    const val POWERPOINT_EXTENSION_1 = "ppt"
    const val POWERPOINT_EXTENSION_2 = "pptx"
    const val POWERPOINT_EXTENSION_3 = "pps"
    const val POWERPOINT_EXTENSION_4 = "odp"
    const val POWERPOINT_EXT_1 = "ppt"
    const val POWERPOINT_EXT_2 = "pptx"
    const val POWERPOINT_EXT_3 = "pps"
    const val POWERPOINT_EXT_4 = "odp"
    const val PPT_EXT_1 = "ppt"
    const val PPT_EXT_2 = "pptx"
    const val PPT_EXT_3 = "pps"
    const val PPT_EXT_4 = "odp"
    const val TEXT_EXTENSION_1 = "txt"
    const val TEXT_EXTENSION_2 = "log"
    const val TEXT_EXT_1 = "txt"
    const val TEXT_EXT_2 = "log"
    const val VCF_EXT = "vcf"
    const val VCF_EXTENSION = "vcf"
    const val VIDEO_3GP = "3gp"
    const val VIDEO_AVI = "avi"
    const val VIDEO_EXTENSION_1 = "mp4"
    const val VIDEO_EXTENSION_2 = "mov"
    const val VIDEO_EXTENSION_3 = "avi"
    const val VIDEO_EXTENSION_4 = "mkv"
    const val VIDEO_EXTENSION_5 = "wmv"
    const val VIDEO_EXTENSION_6 = "flv"
    const val VIDEO_EXTENSION_7 = "3gp"
    const val VIDEO_EXTENSION_8 = "webm"
    const val VIDEO_EXT_1 = "mp4"
    const val VIDEO_EXT_2 = "mov"
    const val VIDEO_EXT_3 = "avi"
    const val VIDEO_EXT_4 = "mkv"
    const val VIDEO_EXT_5 = "wmv"
    const val VIDEO_EXT_6 = "flv"
    const val VIDEO_EXT_7 = "3gp"
    const val VIDEO_EXT_8 = "webm"
    const val VIDEO_M4V = "m4v"
    const val VIDEO_MKV = "mkv"
    const val VIDEO_MOV = "mov"
    const val VIDEO_MP4 = "mp4"
    const val VIDEO_WEBM = "webm"
    const val VIDEO_WMV = "wmv"
    const val WAV_EXT = "wav"
    const val WAV_EXTENSION = "wav"
    const val WORD_EXTENSION_1 = "doc"
    const val WORD_EXTENSION_2 = "docx"
    const val WORD_EXTENSION_3 = "docm"
    const val WORD_EXTENSION_4 = "odt"
    const val WORD_EXTENSION_5 = "rtf"
    const val WORD_EXT_1 = "doc"
    const val WORD_EXT_2 = "docx"
    const val WORD_EXT_3 = "docm"
    const val WORD_EXT_4 = "odt"
    const val WORD_EXT_5 = "rtf"

    // ------------------------------------------------------------------------------------------
    // Preference and extra keys read and written under several names: one key per meaning.
    // ------------------------------------------------------------------------------------------
    /** Activity the user opened on the home screen (Int preference), also passed as extra. */
    const val KEY_ACTIVITY_ID = "ActivityId"
    const val PREF_ACTIVITY_ID = KEY_ACTIVITY_ID
    const val ACTIVITY_ID = KEY_ACTIVITY_ID
    const val ACTIVITY_ID_KEY = KEY_ACTIVITY_ID
    const val ACTIVITY_ID_PREF = KEY_ACTIVITY_ID
    const val ACTIVITY_ID_PREF_KEY = KEY_ACTIVITY_ID
    const val KEY_COUNT_VALUE = KEY_ACTIVITY_ID
    const val USER_ACTIVITY_ID = KEY_ACTIVITY_ID
    const val activityId = KEY_ACTIVITY_ID
    const val PREF_SELECTED_ID = KEY_ACTIVITY_ID
    const val KEY_PREF_ID = KEY_ACTIVITY_ID
    const val PREF_USER_TYPE = KEY_ACTIVITY_ID
    const val PREF_CLIENT_ID = KEY_ACTIVITY_ID
    const val PREF_MODULE_ID = KEY_ACTIVITY_ID
    const val EXTRA_ACTIVITY_ID = KEY_ACTIVITY_ID
    const val INTENT_PARAM_ACTIVITY_ID = KEY_ACTIVITY_ID
    /** Type of the activity the user opened (String preference). */
    const val PREF_ACTIVITY_TYPE = "ActivityType"
    /** Bearer token of the signed-in user, saved at login and by the token refresh. */
    const val ACCESS_TOKEN_KEY = "AccessToken"
    const val PREF_ACCESS_TOKEN = ACCESS_TOKEN_KEY
    const val JWT_TOKEN = ACCESS_TOKEN_KEY
    const val JWT_TOKEN_KEY = ACCESS_TOKEN_KEY
    /** Refresh token saved at login. */
    const val REFRESH_TOKEN = "RefreshToken"
    const val REFRESH_TOKEN_KEY = REFRESH_TOKEN
    /** Push token, saved by the messaging service and read as a string preference. */
    const val PREF_TOKEN_ID = "TokenId"
    const val DEVICE_TOKEN = PREF_TOKEN_ID
    const val TOKEN_ID_KEY = PREF_TOKEN_ID
    const val TOKEN_KEY = PREF_TOKEN_ID
    /** Set at login; the push token is sent only while it is true. */
    const val IS_LOGGED_IN = "IsLoggedIn"
    const val IS_LOGIN_ALREADY = IS_LOGGED_IN
    const val IS_LOGGED_IN_KEY = IS_LOGGED_IN
    const val LOGGED_IN_KEY = IS_LOGGED_IN
    /** The push token reached the server; a new token clears it. */
    const val HOME_STATUS_UPDATED = "IsTokenSent"
    const val tokenUpdate = HOME_STATUS_UPDATED
    /** Login type of the user (LOGIN_TYPE_APP or LOGIN_TYPE_AZURE). */
    const val LOGIN_TYPE_KEY = "LoginType"
    const val USER_TYPE_KEY = LOGIN_TYPE_KEY
    const val PREF_LOGIN_STATE = LOGIN_TYPE_KEY
    /** Microsoft sign-in client id from the server settings. */
    const val CLIENT_ID_KEY = "AzureClientId"
    const val AZURE_CLIENT_ID_KEY = CLIENT_ID_KEY
    /** Microsoft sign-in redirect address from the server settings. */
    const val REDIRECT_URI_KEY = "AzureRedirectUri"
    const val AZURE_REDIRECT_URL_KEY = REDIRECT_URI_KEY
    /** Auto-save setting of the user. */
    const val PREF_IS_AUTO_SAVE = "IsAutoSave"
    const val AUTO_SAVE_KEY = PREF_IS_AUTO_SAVE
    const val PREF_AUTO_SAVE = PREF_IS_AUTO_SAVE
    const val isAutoSave = PREF_IS_AUTO_SAVE
    /** Server date of the last login or update. */
    const val SERVER_DATE = "ServerDate"
    const val SERVER_DATE_KEY = SERVER_DATE
    const val PREF_SERVER_DATE = SERVER_DATE
    /** Contact of the signed-in user. */
    const val CONTACT_MASTER_ID = "ContactMasterId"
    const val CONTACT_MASTER_ID_KEY = CONTACT_MASTER_ID
    const val keyLoggedInContactId = CONTACT_MASTER_ID
    /** Web portal address sent by the server; the analytics pages are loaded from it. */
    const val APPLICATION_URL_KEY = "ApplicationUrl"
    const val LOGIN_USER_URL = APPLICATION_URL_KEY
    const val PREF_APPLICATION_URL = APPLICATION_URL_KEY
    const val KEY_BASE_URL = APPLICATION_URL_KEY
    /** Address of the main API (AuthApiClient); the login may hand out another one. */
    const val PREF_BASE_URL = "BaseUrl"
    const val API_URL = PREF_BASE_URL
    /** Largest attachment the server accepts. */
    const val PREF_MAX_FILE_SIZE = "MaxFileSize"
    const val MAX_FILE_SIZE_PREF = PREF_MAX_FILE_SIZE
    const val LATITUDE_KEY = "Latitude"
    const val PREF_LATITUDE = LATITUDE_KEY
    const val LONGITUDE_KEY = "Longitude"
    const val PREF_LONGITUDE = LONGITUDE_KEY
    /** The action templates were refreshed. */
    const val TEMPLATE_UPDATED_KEY = "TemplateUpdated"
    const val templateUpdatedKey = TEMPLATE_UPDATED_KEY
    /** Offline mode switched on in the settings. */
    const val KEY_OFFLINE_MODE = "IsOfflineMode"
    const val offlineModeKey = KEY_OFFLINE_MODE
    const val isOffline = KEY_OFFLINE_MODE
    /** The user may use offline mode. */
    const val PREF_ALLOW_OFFLINE = "IsAllowOfflineMode"
    const val isOfflineApp = PREF_ALLOW_OFFLINE
    /** Sort order of the notification list. */
    const val PREF_SORT_BY = "NotificationSortBy"
    const val SORT_BY_PREF_KEY = PREF_SORT_BY
    /** A question passed as Gson JSON to a picker screen and back. */
    const val EXTRA_QUESTION_JSON = "QuestionJson"
    const val EXTRA_QUESTION_MODEL = EXTRA_QUESTION_JSON
    const val KEY_QUESTION_JSON = EXTRA_QUESTION_JSON
    const val KEY_QUESTION_MODEL = EXTRA_QUESTION_JSON
    const val QUESTION_MODEL = EXTRA_QUESTION_JSON
    const val EXTRA_RETURN_MODEL = EXTRA_QUESTION_JSON
    /** Title of a picker screen. */
    const val EXTRA_QUESTION_TITLE = "Title"
    const val KEY_QUESTION_TITLE = EXTRA_QUESTION_TITLE
    const val EXTRA_TITLE = EXTRA_QUESTION_TITLE
    /** Row or question a screen was opened for; it comes back with the result. */
    const val EXTRA_POSITION = "Position"
    const val POSITION = EXTRA_POSITION
    const val KEY_POSITION = EXTRA_POSITION
    const val SELECTED_POSITION = EXTRA_POSITION
    const val EXTRA_LIST_POSITION = EXTRA_POSITION
    const val EXTRA_IMAGE_POSITION = EXTRA_POSITION
    const val REQUEST_ID = EXTRA_POSITION
    const val EXTRA_REQUEST_CODE = EXTRA_POSITION
    const val EXTRA_QUESTION_ID = EXTRA_POSITION
    const val KEY_QUESTION_ID = EXTRA_POSITION
    /** Analytics page to open. */
    const val EXTRA_PAGE_NAME = "PageName"
    const val EXTRA_REPORT = EXTRA_PAGE_NAME
    /** Report shown or acted on. */
    const val EXTRA_REPORT_ID = "ReportId"
    const val KEY_REPORT_ID = EXTRA_REPORT_ID
    const val REPORT_ID_KEY = EXTRA_REPORT_ID
    const val INTENT_REPORT_ID = EXTRA_REPORT_ID
    const val EXTRA_HISTORY_ID = EXTRA_REPORT_ID
    const val EXTRA_LOG_ID = EXTRA_REPORT_ID
    /** The report is an out form. */
    const val EXTRA_IS_OUT = "IsOut"
    const val KEY_IS_OUT = EXTRA_IS_OUT
    /** Out flag of a report opened from a notification. */
    const val EXTRA_NOTIFICATION_IS_OUT = "IsOutGoing"
    const val INTENT_PARAM_IS_OUT_GOING = EXTRA_NOTIFICATION_IS_OUT
    const val EXTRA_MODEL_IS_OUT = EXTRA_NOTIFICATION_IS_OUT
    /** The screen was opened from a notification. */
    const val IS_FROM_NOTIFICATION = "IsFromNotification"
    const val EXTRA_IS_NOTIFICATION = IS_FROM_NOTIFICATION
    const val EXTRA_IS_FROM_NOTIFICATION = IS_FROM_NOTIFICATION
    const val FROM_NOTIFICATION_KEY = IS_FROM_NOTIFICATION
    /** Report passed as Gson JSON to the chat screen. */
    const val EXTRA_OUT_DATA_MODEL = "OutDataModel"
    const val EXTRA_MODEL_JSON = EXTRA_OUT_DATA_MODEL
    const val KEY_FEEDBACK_DATA = EXTRA_OUT_DATA_MODEL
    const val EXTRA_RESULT_OUT_DATA = EXTRA_OUT_DATA_MODEL
    const val EXTRA_ANSWER_MODEL = EXTRA_OUT_DATA_MODEL
    const val OUT_DATA_MODEL = EXTRA_OUT_DATA_MODEL
    const val KEY_OUT_DATA = EXTRA_OUT_DATA_MODEL
    const val EXTRA_OUT_MODEL = EXTRA_OUT_DATA_MODEL
    /** What a status or answer screen returns (RESULT_TYPE_STATUS or RESULT_TYPE_ANSWER). */
    const val EXTRA_RESULT_TYPE = "ResultType"
    const val KEY_RESULT_TYPE = EXTRA_RESULT_TYPE
    const val EXTRA_RESULT_KEY = EXTRA_RESULT_TYPE
    const val STATUS_COUNTER = "StatusCounter"
    const val EXTRA_STATUS_COUNTER = STATUS_COUNTER
    const val KEY_STATUS_COUNTER = STATUS_COUNTER
    const val STATUS_IMAGE = "StatusImage"
    const val EXTRA_STATUS_IMAGE = STATUS_IMAGE
    const val KEY_STATUS_IMAGE = STATUS_IMAGE
    const val STATUS_TIME = "StatusTime"
    const val EXTRA_STATUS_TIME = STATUS_TIME
    const val KEY_STATUS_TIME = STATUS_TIME
    /** Status chosen for a report, returned to the list and detail screens with its name, image, time and counter. */
    const val STATUS_ID = "StatusId"
    const val EXTRA_STATUS_ID = STATUS_ID
    const val KEY_STATUS_ID = STATUS_ID
    const val STATUS_NAME = "StatusName"
    const val EXTRA_STATUS_NAME = STATUS_NAME
    const val KEY_STATUS_NAME = STATUS_NAME
    /** Answer status returned with a status change. */
    const val ANSWER_STATUS = "AnswerStatus"
    const val EXTRA_ANSWER_STATUS = ANSWER_STATUS
    const val KEY_ANSWER_STATUS = ANSWER_STATUS
    const val EXTRA_RESULT_MAIN_MODEL = "MainModel"
    const val EXTRA_RESPONSE = EXTRA_RESULT_MAIN_MODEL
    const val EXTRA_RESULT_HAS_MAIN_MODEL = "HasMainModel"
    const val EXTRA_UPDATED = EXTRA_RESULT_HAS_MAIN_MODEL
    const val EXTRA_RESULT_STATUS = "SelectedStatus"
    const val SELECTED_STATUS = EXTRA_RESULT_STATUS
    const val LATITUDE_EXTRA = "LatitudeExtra"
    const val EXTRA_LATITUDE = LATITUDE_EXTRA
    const val LONGITUDE_EXTRA = "LongitudeExtra"
    const val EXTRA_LONGITUDE = LONGITUDE_EXTRA
    const val EXTRA_FORM_ID = "FormId"
    /** What the common screen and the establishment lists are opened for. */
    const val INTENT_ACTION = "Action"
    const val EXTRA_MODE = INTENT_ACTION
    const val EXTRA_SCREEN = INTENT_ACTION
    const val KEY_SCREEN_TYPE = INTENT_ACTION
    const val EXTRA_FROM = INTENT_ACTION
    const val INTENT_MODE = INTENT_ACTION
    const val ACTION_ACTION = INTENT_ACTION
    /** Report passed as Gson JSON. */
    const val EXTRA_OUT_DATA = "OutData"
    const val INTENT_DATA_MODEL = EXTRA_OUT_DATA
    const val INTENT_OUTDATA = EXTRA_OUT_DATA
    const val EXTRA_FEEDBACK_DATA = EXTRA_OUT_DATA
    /** Advanced filter of the feedback list passed as Gson JSON. */
    const val EXTRA_ADVANCE_FILTER = "AdvanceFilter"
    const val INTENT_DATA_MODEL_ADVANCE_FILTER = EXTRA_ADVANCE_FILTER
    const val FILTER_EXTRA = EXTRA_ADVANCE_FILTER
    const val ADVANCE_FILTER_OBJ = EXTRA_ADVANCE_FILTER
    const val IS_BACK_TO_ACTIVITY = "IsBackToActivity"
    const val EXTRA_FROM_FEEDBACK = IS_BACK_TO_ACTIVITY
    /** Comma-separated establishment ids. */
    const val EXTRA_ESTABLISHMENT_IDS = "EstablishmentIds"
    const val INTENT_ESTABLISHMENT_ID = EXTRA_ESTABLISHMENT_IDS
    const val EXTRA_ESTABLISHMENT_ID = "EstablishmentId"
    const val EXTRA_SELECTED_ESTABLISHMENT_IDS = EXTRA_ESTABLISHMENT_ID
    const val EXTRA_IS_FOR_TRANSFER = "IsForTransfer"
    const val INTENT_FROM = EXTRA_IS_FOR_TRANSFER
    /** Comma-separated ids of the questions already in the filter. */
    const val QUESTION_IDS_EXTRA = "QuestionIds"
    /** Report the detail screen opens on. */
    const val EXTRA_DEFAULT_OUT_DATA = "DefaultOutData"
    const val FEEDBACK_MODEL_KEY = EXTRA_DEFAULT_OUT_DATA
    const val keyOutData = EXTRA_DEFAULT_OUT_DATA
    /** Page the detail screen opens on. */
    const val EXTRA_START_POSITION = "StartPosition"
    const val POSITION_KEY = EXTRA_START_POSITION
    const val keyPosition = EXTRA_START_POSITION
    const val positionKey = EXTRA_START_POSITION
    const val EXTRA_SUB_INDEX = "SubIndex"
    const val indexKey = EXTRA_SUB_INDEX
    const val EXTRA_USER_ID = "UserId"
    fun activityIdKey(): String = KEY_ACTIVITY_ID
    fun getActivityIdPrefKey(): String = KEY_ACTIVITY_ID
    fun extraActivityId(): String = KEY_ACTIVITY_ID
    fun extraReportId(): String = EXTRA_REPORT_ID
    fun extraIsOut(): String = EXTRA_IS_OUT
    fun extraIsOutFromIntent(): String = EXTRA_IS_OUT
    fun extraFormId(): String = EXTRA_FORM_ID
    fun extraUserId(): String = EXTRA_USER_ID

    // ------------------------------------------------------------------------------------------
    // Other preference, extra and argument keys, and the values passed under them. Each one is its
    // own name.
    // ------------------------------------------------------------------------------------------
    const val ACTION_APPROVE = "ACTION_APPROVE"
    const val ACTION_DENY = "ACTION_DENY"
    const val ACTION_SAVE = "ACTION_SAVE"
    const val ACTION_SELECT = "ACTION_SELECT"
    const val ACTIVITY_IDS = "ACTIVITY_IDS"
    const val ACTIVITY_MODEL_KEY = "ACTIVITY_MODEL_KEY"
    const val ACTIVITY_TYPE_KEY = "ACTIVITY_TYPE_KEY"
    const val ANALYTICS_TYPE_DETAIL = REPORT_ACTIVITY_BAROMETER
    const val ANSWERS_EXTRA = "ANSWERS_EXTRA"
    const val ANSWER_COUNT_EXTRA = "ANSWER_COUNT_EXTRA"
    const val ARG_ACTIVITY_ID = "ARG_ACTIVITY_ID"
    const val ARG_FORM_ID = "ARG_FORM_ID"
    const val ARG_FROM_CONTACT = "ARG_FROM_CONTACT"
    const val ARG_IS_FROM_ACTIVITY = "ARG_IS_FROM_ACTIVITY"
    const val ARG_IS_RESPONSE = "ARG_IS_RESPONSE"
    const val ARG_MODEL = "ARG_MODEL"
    const val ARG_OPENED_AS_ACTIVITY = "ARG_OPENED_AS_ACTIVITY"
    const val ARG_OUT_DATA = "ARG_OUT_DATA"
    const val ARG_START_POSITION = "ARG_START_POSITION"
    const val ARG_STATUS = "ARG_STATUS"
    const val AZURE_FLAG_KEY = "AZURE_FLAG_KEY"
    const val CAPTURE_SOURCE_MENU = "CAPTURE_SOURCE_MENU"
    const val CAPTURE_TYPE_PLAIN = "CAPTURE_TYPE_PLAIN"
    const val CAPTURE_TYPE_VALUE = "CAPTURE_TYPE_VALUE"
    const val CAPTURE_TYPE_WITH_SOURCE = "CAPTURE_TYPE_WITH_SOURCE"
    const val CONTACT_DATA = "CONTACT_DATA"
    const val CONTACT_LIST_JSON = "CONTACT_LIST_JSON"
    const val COUNT = "COUNT"
    const val DEFAULT_CONTACT_ID = "DEFAULT_CONTACT_ID"
    const val DIRECT_RESPONDENT_ID_KEY = "DIRECT_RESPONDENT_ID_KEY"
    const val DIRECT_RESPONDENT_IS_GROUP_KEY = "DIRECT_RESPONDENT_IS_GROUP_KEY"
    const val DIRECT_RESPONDENT_NAME_KEY = "DIRECT_RESPONDENT_NAME_KEY"
    const val DRAFT_COUNT_KEY = "DRAFT_COUNT_KEY"
    const val ESTABLISHMENT_ID = "ESTABLISHMENT_ID"
    const val ESTABLISHMENT_ID_KEY = "ESTABLISHMENT_ID_KEY"
    const val ESTABLISHMENT_USER_ID = "INTENT_USER_ID"
    const val ESTABLISHMENT_USER_NAME = "INTENT_NAME"
    const val EXTRA_ACTIVITY_IDS = "EXTRA_ACTIVITY_IDS"
    const val EXTRA_ACTIVITY_MODEL = ACTIVITY_IDS
    const val EXTRA_ANALYTICS_TYPE = EXTRA_PAGE_NAME
    const val EXTRA_ANSWER = "EXTRA_ANSWER"
    const val EXTRA_ANSWERS_JSON = "EXTRA_ANSWERS_JSON"
    const val EXTRA_ANSWER_MASTER_ID = "EXTRA_ANSWER_MASTER_ID"
    const val EXTRA_BOX_ID = "EXTRA_BOX_ID"
    const val EXTRA_CAMERA_TYPE = "EXTRA_CAMERA_TYPE"
    const val EXTRA_CAPTURE_FLAG = "EXTRA_CAPTURE_FLAG"
    const val EXTRA_CAPTURE_ID = "EXTRA_CAPTURE_ID"
    const val EXTRA_CAPTURE_MODE = "EXTRA_CAPTURE_MODE"
    const val EXTRA_CAPTURE_SOURCE = "EXTRA_CAPTURE_SOURCE"
    const val EXTRA_CAPTURE_TYPE = "EXTRA_CAPTURE_TYPE"
    const val EXTRA_CHILD_ID = "EXTRA_CHILD_ID"
    const val EXTRA_CLIENT_KEY = "EXTRA_CLIENT_KEY"
    const val EXTRA_CLIENT_NAME = "EXTRA_CLIENT_NAME"
    const val EXTRA_CLOSE_TYPE = "EXTRA_CLOSE_TYPE"
    const val EXTRA_CONTACTS = "EXTRA_CONTACTS"
    const val EXTRA_CONTACT_GROUP_ID = "EXTRA_CONTACT_GROUP_ID"
    const val EXTRA_CONTACT_ID = "EXTRA_CONTACT_ID"
    const val EXTRA_CONTACT_MASTER_ID = "EXTRA_CONTACT_MASTER_ID"
    const val EXTRA_CONTACT_NAME = "EXTRA_CONTACT_NAME"
    const val EXTRA_DATA_JSON = "EXTRA_DATA_JSON"
    const val EXTRA_DEFAULT_CONTACT = "EXTRA_DEFAULT_CONTACT"
    const val EXTRA_DETAIL_TEXT = "EXTRA_DETAIL_TEXT"
    const val EXTRA_DEVICE_DETAIL = "EXTRA_DEVICE_DETAIL"
    const val EXTRA_DISPLAY_MESSAGE = "EXTRA_DISPLAY_MESSAGE"
    const val EXTRA_DONE_RESULT = "EXTRA_DONE_RESULT"
    const val EXTRA_EDIT_CONTACT_ID = "EXTRA_EDIT_CONTACT_ID"
    const val EXTRA_EDIT_MODE = "EXTRA_EDIT_MODE"
    const val EXTRA_END_DATE = "EXTRA_END_DATE"
    const val EXTRA_ESTABLISHMENT_NAME = "EXTRA_ESTABLISHMENT_NAME"
    const val EXTRA_ESTABLISHMENT_NAMES = "EXTRA_ESTABLISHMENT_NAMES"
    const val EXTRA_ESTABLISH_ID = "EXTRA_ESTABLISH_ID"
    const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
    const val EXTRA_FEC_ID = "EXTRA_FEC_ID"
    const val EXTRA_FILTER_BY_ACTIVITY = "EXTRA_FILTER_BY_ACTIVITY"
    const val EXTRA_FILTER_IDS = "EXTRA_FILTER_IDS"
    const val EXTRA_FLAG = "EXTRA_FLAG"
    const val EXTRA_FORM_IN_FLAG = "EXTRA_FORM_IN_FLAG"
    const val EXTRA_FORM_QUESTIONS = ANSWERS_EXTRA
    const val EXTRA_FROM_DIALOG = "EXTRA_FROM_DIALOG"
    const val EXTRA_FROM_DRAFT = "EXTRA_FROM_DRAFT"
    const val EXTRA_FROM_GROUP = "EXTRA_FROM_GROUP"
    const val EXTRA_FROM_INTENT = "EXTRA_FROM_INTENT"
    const val EXTRA_FROM_NOTIFICATION = "EXTRA_FROM_NOTIFICATION"
    const val EXTRA_FROM_REPORT = "EXTRA_FROM_REPORT"
    const val EXTRA_FROM_SCREEN = "EXTRA_FROM_SCREEN"
    const val EXTRA_FROM_SEEN = "EXTRA_FROM_SEEN"
    const val EXTRA_GROUP_ID = "EXTRA_GROUP_ID"
    const val EXTRA_GROUP_NAME = "EXTRA_GROUP_NAME"
    const val EXTRA_HAS_CONTACT_GROUP = "EXTRA_HAS_CONTACT_GROUP"
    const val EXTRA_ID = "EXTRA_ID"
    const val EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH"
    const val EXTRA_INDEX = "EXTRA_INDEX"
    const val EXTRA_INITIAL_VALUE_THREE = "GROUP_IDS"
    const val EXTRA_INITIAL_VALUE_TWO = "INDIVIDUAL_IDS"
    const val EXTRA_IN_FORM_ENABLED = "EXTRA_IN_FORM_ENABLED"
    const val EXTRA_IS_CONTACT_SELECTED = "EXTRA_IS_CONTACT_SELECTED"
    const val EXTRA_IS_CREATE_MODE = "EXTRA_IS_CREATE_MODE"
    const val EXTRA_IS_EDIT = "EXTRA_IS_EDIT"
    const val EXTRA_IS_EDITABLE = "EXTRA_IS_EDITABLE"
    const val EXTRA_IS_ENTITY_ANALYTICS = "EXTRA_IS_ENTITY_ANALYTICS"
    const val EXTRA_IS_EVALUATION_ANALYTICS = "EXTRA_IS_EVALUATION_ANALYTICS"
    const val EXTRA_IS_GROUP = "EXTRA_IS_GROUP"
    const val EXTRA_IS_IN = "EXTRA_IS_IN"
    const val EXTRA_IS_INITIATIVE_ANALYTICS = "EXTRA_IS_INITIATIVE_ANALYTICS"
    const val EXTRA_IS_MOBI = "EXTRA_IS_MOBI"
    const val EXTRA_IS_OFFLINE = "EXTRA_IS_OFFLINE"
    const val EXTRA_IS_OFFLINE_DRAFT = "EXTRA_IS_OFFLINE_DRAFT"
    const val EXTRA_IS_OVERLAY_IMAGE = "EXTRA_IS_OVERLAY_IMAGE"
    const val EXTRA_IS_READ = "EXTRA_IS_READ"
    const val EXTRA_IS_RON_AI = "EXTRA_IS_RON_AI"
    const val EXTRA_IS_SINGLE_SELECT = "EXTRA_IS_SINGLE_SELECT"
    const val EXTRA_LABEL = "EXTRA_LABEL"
    const val EXTRA_MAP_MODE = "EXTRA_MAP_MODE"
    const val EXTRA_MAP_TYPE = "EXTRA_MAP_TYPE"
    const val EXTRA_MASTER_ID = "EXTRA_MASTER_ID"
    const val EXTRA_MODULE_ID = "EXTRA_MODULE_ID"
    const val EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID"
    const val EXTRA_NO_CONTACTS = "EXTRA_NO_CONTACTS"
    const val EXTRA_OPENED_FROM_CAPTURE = "EXTRA_OPENED_FROM_CAPTURE"
    const val EXTRA_OPENED_FROM_SEEN = "EXTRA_OPENED_FROM_SEEN"
    const val EXTRA_OPEN_CAPTURE = "EXTRA_OPEN_CAPTURE"
    const val EXTRA_OPEN_FROM_LIST = "EXTRA_OPEN_FROM_LIST"
    const val EXTRA_OPEN_FROM_MENU = "EXTRA_OPEN_FROM_MENU"
    const val EXTRA_OPEN_REPORT = "EXTRA_OPEN_REPORT"
    const val EXTRA_ORIGINAL_IMAGE_PATH = "EXTRA_ORIGINAL_IMAGE_PATH"
    const val EXTRA_PAGE_PATH = "EXTRA_PAGE_PATH"
    const val EXTRA_PASSWORD_EXPIRED = "EXTRA_PASSWORD_EXPIRED"
    const val EXTRA_QUESTION_TYPE_ID = "EXTRA_QUESTION_TYPE_ID"
    const val EXTRA_READ_STATUS = "EXTRA_READ_STATUS"
    const val EXTRA_RECIPIENT_ID = "EXTRA_RECIPIENT_ID"
    const val EXTRA_RECIPIENT_NAME = "EXTRA_RECIPIENT_NAME"
    const val EXTRA_REFRESH = "EXTRA_REFRESH"
    const val EXTRA_REPORT_JSON = EXTRA_OUT_DATA
    const val EXTRA_REPORT_NAME = "EXTRA_REPORT_NAME"
    const val EXTRA_REPORT_TYPE = "EXTRA_REPORT_TYPE"
    const val EXTRA_RESULT_ACTION = "EXTRA_RESULT_ACTION"
    const val EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE"
    const val EXTRA_RESULT_FLAG = "EXTRA_RESULT_FLAG"
    const val EXTRA_RESULT_SUCCESS = "EXTRA_RESULT_SUCCESS"
    const val EXTRA_RESULT_TEXT = "EXTRA_RESULT_TEXT"
    const val EXTRA_RON_ENABLED = "EXTRA_RON_ENABLED"
    const val EXTRA_RON_INDEX = "EXTRA_RON_INDEX"
    const val EXTRA_RON_VALUE = "EXTRA_RON_VALUE"
    const val EXTRA_SCREEN_NAME = "EXTRA_SCREEN_NAME"
    const val EXTRA_SCREEN_TYPE = INTENT_ACTION
    const val EXTRA_SELECTED_CONTACT = "EXTRA_SELECTED_CONTACT"
    const val EXTRA_SELECTED_FLAG = "EXTRA_SELECTED_FLAG"
    const val EXTRA_SELECTED_FORM_QUESTIONS = ANSWER_COUNT_EXTRA
    const val EXTRA_SELECTED_ID = "EXTRA_SELECTED_ID"
    const val EXTRA_SELECTED_INDEX = "EXTRA_SELECTED_INDEX"
    const val EXTRA_SELECTED_USER_IDS = "EXTRA_SELECTED_USER_IDS"
    const val EXTRA_SELECTED_VALUE = "EXTRA_SELECTED_VALUE"
    const val EXTRA_SELECTION_FLAG = "EXTRA_SELECTION_FLAG"
    const val EXTRA_SELECT_FOR_GROUP = "EXTRA_SELECT_FOR_GROUP"
    const val EXTRA_SHOULD_REFRESH = "EXTRA_SHOULD_REFRESH"
    const val EXTRA_SHOW_OPTIONS = "EXTRA_SHOW_OPTIONS"
    const val EXTRA_SIGNATURE_PATH = EXTRA_IMAGE_PATH
    const val EXTRA_SINGLE_SELECTION = "EXTRA_SINGLE_SELECTION"
    const val EXTRA_SOURCE = "EXTRA_SOURCE"
    const val EXTRA_START_DATE = "EXTRA_START_DATE"
    const val EXTRA_TYPE = "EXTRA_TYPE"
    const val EXTRA_TYPE_FLAG = "EXTRA_TYPE_FLAG"
    const val EXTRA_USER_IDS = "EXTRA_USER_IDS"
    const val EXTRA_VALUE = "EXTRA_VALUE"
    const val FCM_MESSAGE = "FCM_MESSAGE"
    const val FILTER_TEXT = "FILTER_TEXT"
    const val FIRST_LAUNCH_FLAG_KEY = "FIRST_LAUNCH_FLAG_KEY"
    const val FLAG_EXTRA = "FLAG_EXTRA"
    const val FLAG_X = "FLAG_X"
    const val FLAG_Y = "FLAG_Y"
    const val FLAG_Z = "FLAG_Z"
    const val FROM = "FROM"
    const val FROM_SEEN_CLIENT = "FROM_SEEN_CLIENT"
    const val FROM_STATUS = "FROM_STATUS"
    const val GROUP_IDS = "GROUP_IDS"
    const val H2 = "H2"
    const val HAS_OVERLAY_MEDIA = "HAS_OVERLAY_MEDIA"
    const val INDIVIDUAL_IDS = "INDIVIDUAL_IDS"
    /** The establishment a contact list is opened for (CaptureFragment puts it under KEY_ESTABLISHMENT_ID). */
    const val INTENT_ESTABILISH_ID = "KEY_ESTABLISHMENT_ID"
    const val INTENT_FROM_CAPTURE = "INTENT_FROM_CAPTURE"
    const val INTENT_HEADER_TITLE = "INTENT_HEADER_TITLE"
    const val INTENT_IS_CREATE = "INTENT_IS_CREATE"
    const val INTENT_IS_RECENT = "INTENT_IS_RECENT"
    const val INTENT_NAME = "INTENT_NAME"
    const val INTENT_PARAM_MESSAGE_FOR_DISCUSSION = "INTENT_PARAM_MESSAGE_FOR_DISCUSSION"
    const val INTENT_PARAM_NOTIFICATION_ID = "INTENT_PARAM_NOTIFICATION_ID"
    const val INTENT_PARAM_REFRESH_LIST = "INTENT_PARAM_REFRESH_LIST"
    const val INTENT_PARAM_UNREAD_ACTION = "INTENT_PARAM_UNREAD_ACTION"
    const val INTENT_SELECTED_ID = "INTENT_SELECTED_ID"
    const val INTENT_USER_ID = "INTENT_USER_ID"
    const val IS_ADVANCE_SEARCH = "IS_ADVANCE_SEARCH"
    const val IS_AZURE_LOGIN_KEY = "IS_AZURE_LOGIN_KEY"
    const val IS_DEFAULT_CONTACT = "IS_DEFAULT_CONTACT"
    const val IS_FILTERED = "IS_FILTERED"
    const val IS_FROM = "IS_FROM"
    const val IS_GROUP_KEY = "IS_GROUP_KEY"
    const val IS_JSON_RESULT = "IS_JSON_RESULT"
    const val IS_MULTI_SELECT = "IS_MULTI_SELECT"
    const val IS_PHOTO = "IS_PHOTO"
    const val IS_REFRESH = "IS_REFRESH"
    const val IS_VIDEO = "IS_VIDEO"
    const val K1 = "K1"
    const val KEEP_LOGGED_IN_KEY = "KEEP_LOGGED_IN_KEY"
    const val KEY_ANALYTICS_PATH = "KEY_ANALYTICS_PATH"
    const val KEY_ANSWER = "KEY_ANSWER"
    const val KEY_BOX_ID = "KEY_BOX_ID"
    const val KEY_CAMERA_OPTION = "KEY_CAMERA_OPTION"
    const val KEY_CAPTURE_ID = "KEY_CAPTURE_ID"
    const val KEY_CAPTURE_MODE = "KEY_CAPTURE_MODE"
    const val KEY_CAPTURE_TYPE = "KEY_CAPTURE_TYPE"
    const val KEY_CHILD_ID = "KEY_CHILD_ID"
    const val KEY_CONTACT_GROUP_ID = "KEY_CONTACT_GROUP_ID"
    const val KEY_CONTACT_ID = "KEY_CONTACT_ID"
    const val KEY_CONTACT_MASTER_ID = "KEY_CONTACT_MASTER_ID"
    const val KEY_ESTABLISHMENT_ID = "KEY_ESTABLISHMENT_ID"
    const val KEY_FROM = "KEY_FROM"
    const val KEY_FROM_SCREEN = "KEY_FROM_SCREEN"
    const val KEY_HOME_SETTING = "KEY_HOME_SETTING"
    const val KEY_IMAGE_PATH = "KEY_IMAGE_PATH"
    const val KEY_INTENT_ID = "KEY_INTENT_ID"
    const val KEY_IS_CHANGE_CONTACT = IS_MULTI_SELECT
    const val KEY_IS_COPY = "KEY_IS_COPY"
    const val KEY_IS_DRAFT = EXTRA_FROM_DRAFT
    const val KEY_IS_EDIT = "KEY_IS_EDIT"
    const val KEY_IS_FROM_OPENING_FEEDBACK = "KEY_IS_FROM_OPENING_FEEDBACK"
    const val KEY_IS_GROUP = "KEY_IS_GROUP"
    const val KEY_IS_PENDING = "KEY_IS_PENDING"
    const val KEY_IS_SELECTION = "KEY_IS_SELECTION"
    const val KEY_IS_SELECT_CONTACT = "KEY_IS_SELECT_CONTACT"
    const val KEY_IS_SELECT_MOBI = "KEY_IS_SELECT_MOBI"
    const val KEY_IS_SINGLE_SELECT = "KEY_IS_SINGLE_SELECT"
    const val KEY_IS_SPANISH = "KEY_IS_SPANISH"
    const val KEY_LANGUAGE = "KEY_LANGUAGE"
    const val KEY_LANGUAGE_TYPE = "KEY_LANGUAGE_TYPE"
    const val KEY_OPENED_FROM_CAPTURE = "KEY_OPENED_FROM_CAPTURE"
    const val KEY_OPEN_CAPTURE = "KEY_OPEN_CAPTURE"
    const val KEY_OPEN_FROM = "KEY_OPEN_FROM"
    const val KEY_PENDING_ARGS = EXTRA_OUT_DATA
    const val KEY_QUESTION_TYPE_ID = "KEY_QUESTION_TYPE_ID"
    const val KEY_REPORT_DETAIL = EXTRA_OUT_DATA
    const val KEY_REPORT_TYPE = "KEY_REPORT_TYPE"
    /** The mode a capture screen opens its child screen in (EstablishmentFragment reads EXTRA_MODE). */
    const val KEY_SCREEN_NAME = EXTRA_MODE
    const val KEY_SEEN_CLIENT_MODE = "KEY_SEEN_CLIENT_MODE"
    const val KEY_SELECTED_CONTACT = "KEY_SELECTED_CONTACT"
    const val KEY_SERVER_SETTING = "KEY_SERVER_SETTING"
    const val KEY_SHOW_RATE_DIALOG = "KEY_SHOW_RATE_DIALOG"
    const val KEY_SOURCE = "KEY_SOURCE"
    const val KEY_TAB_INDEX = "KEY_TAB_INDEX"
    const val L1 = "L1"
    const val LOGGED_OUT_KEY = "LOGGED_OUT_KEY"
    const val LOGIN_RESET_FLAG = "LOGIN_RESET_FLAG"
    const val MAP_TYPE_REPORT = "MAP_TYPE_REPORT"
    const val MARKER_INDEX_EXTRA = "MARKER_INDEX_EXTRA"
    const val MEDIA_URL = "MEDIA_URL"
    const val MODE_ACTION = "MODE_ACTION"
    const val MODE_KEY = "MODE_KEY"
    const val MODE_VIEW_LOCATION = "MODE_VIEW_LOCATION"
    const val N1 = "N1"
    const val OPEN_FROM_CAPTURE = "OPEN_FROM_CAPTURE"
    const val PAGE_TYPE = "PAGE_TYPE"
    const val PREF_ALERTS_PENDING = "PREF_ALERTS_PENDING"
    /** The home screen shows the analytics icon while the user may use analytics. */
    const val PREF_ALLOW_ANALYTICS = "PREF_ALLOW_ANALYTICS"
    const val PREF_ALLOW_EXPORT = "PREF_ALLOW_EXPORT"
    const val PREF_ANALYTICS_SHOWN = "PREF_ANALYTICS_SHOWN"
    const val PREF_BACK_TO_HOME = "PREF_BACK_TO_HOME"
    const val PREF_BADGE_COUNT = "PREF_BADGE_COUNT"
    const val PREF_CAPTURE_FORM_INFO_SHOWN = "PREF_CAPTURE_FORM_INFO_SHOWN"
    const val PREF_CAPTURE_SHOWN = "PREF_CAPTURE_SHOWN"
    const val PREF_CONTACT_DELETED = "PREF_CONTACT_DELETED"
    const val PREF_CONTACT_TOTAL_COUNT = "PREF_CONTACT_TOTAL_COUNT"
    /** CaptureFragment reads the chosen activity under this name: the activity id that the home screen saves. */
    const val PREF_DEFAULT_CONTACT = PREF_ACTIVITY_ID
    const val PREF_DRAFT_SAVED = "PREF_DRAFT_SAVED"
    const val PREF_FEEDBACK_DIALOG_SHOWN = "PREF_FEEDBACK_DIALOG_SHOWN"
    const val PREF_FORCE_UPDATE_SHOWN = "PREF_FORCE_UPDATE_SHOWN"
    const val PREF_GOT_IT = "PREF_GOT_IT"
    /** The feedback detail shows its Export pdf button while the user may export data (PREF_ALLOW_EXPORT). */
    const val PREF_HIDE_CONTACT_INFO = PREF_ALLOW_EXPORT
    const val PREF_HIDE_HOME_ICON = "PREF_HIDE_HOME_ICON"
    const val PREF_IS_SYNCING = "PREF_IS_SYNCING"
    const val PREF_NETWORK_STATE = "PREF_NETWORK_STATE"
    const val PREF_NOTIFICATIONS_ENABLED = "PREF_NOTIFICATIONS_ENABLED"
    const val PREF_NOTIFICATION_BADGE = "PREF_NOTIFICATION_BADGE"
    const val PREF_NOTIFICATION_VISITED = "PREF_NOTIFICATION_VISITED"
    const val PREF_REFRESH_LIST = "PREF_REFRESH_LIST"
    const val PREF_REQUIRE_LOGIN = "PREF_REQUIRE_LOGIN"
    const val PREF_SEARCH_KEY = PREF_SERVER_DATE
    const val PREF_SESSION_EXPIRED = "PREF_SESSION_EXPIRED"
    const val PREF_SHEET_DETAIL_CLOSED = "PREF_SHEET_DETAIL_CLOSED"
    const val PREF_SHOW_INTRO = "PREF_SHOW_INTRO"
    const val PREF_SHOW_REFERENCE = "PREF_SHOW_REFERENCE"
    const val PREF_SHOW_TUTORIAL = "PREF_SHOW_TUTORIAL"
    const val PREF_SYNC_KEY = "PREF_SYNC_KEY"
    const val PREF_UPDATE_REQUIRED = "PREF_UPDATE_REQUIRED"
    const val PRIVACY_URL = "PRIVACY_URL"
    const val PrefKey_LAST_SELECTED_ACTIVITY = "PrefKey_LAST_SELECTED_ACTIVITY"
    const val QR_FEEDBACK_RESULT = "QR_FEEDBACK_RESULT"
    const val QUESTION_EXTRA = "QUESTION_EXTRA"
    const val QUESTION_ID_KEY = "QUESTION_ID_KEY"
    const val QUESTION_MODEL_KEY = "QUESTION_MODEL_KEY"
    const val REFRESH_REQUIRED = "REFRESH_REQUIRED"
    const val REPORT_Details = EXTRA_IS_OUT
    const val REPORT_TYPE_DEFAULT = "REPORT_TYPE_DEFAULT"
    const val REPORT_TYPE_TELL_US = "REPORT_TYPE_TELL_US"
    const val ROW_ID = "ROW_ID"
    const val SCREEN_CAPTURE = MODE_CAPTURE
    const val SCREEN_FEEDBACK_LIST = "SCREEN_FEEDBACK_LIST"
    const val SCREEN_NAME_VALUE = "SCREEN_NAME_VALUE"
    const val SCREEN_TYPE_FORM = ACTION_CAPTURE
    const val SEARCH_TEXT = "SEARCH_TEXT"
    const val SEEN_CLIENT_ID = "SEEN_CLIENT_ID"
    const val SELECTED_ACTIVITY_IDS = "SELECTED_ACTIVITY_IDS"
    const val SELECTED_CONTACT = EXTRA_SELECTED_CONTACT
    const val SELECTED_IDS = "SELECTED_IDS"
    const val SHOW_ALL_CONTACTS = "SHOW_ALL_CONTACTS"
    const val SKIP_CONTACT_DATA = "SKIP_CONTACT_DATA"
    const val SOURCE_DEFAULT = "SOURCE_DEFAULT"
    const val SOURCE_ID = "SOURCE_ID"
    const val SOURCE_SEEN_CLIENT = "SOURCE_SEEN_CLIENT"
    const val TEMPLATE_JSON_EXTRA = "TEMPLATE_JSON_EXTRA"
    const val TEMPLATE_TEXT_EXTRA = "TEMPLATE_TEXT_EXTRA"
    const val TERMS_KEY = "TERMS_KEY"
    const val TERMS_URL = "TERMS_URL"
    const val USER_IDS = "USER_IDS"
    const val VALUE_ACTION_LIST = "VALUE_ACTION_LIST"
    const val Y4 = "Y4"
    const val b4 = "b4"
    const val f4 = "f4"
    const val g3 = "g3"
    const val g4 = "g4"
    const val h4 = "h4"
    /** The settings' language switch (menu_switchLanguage): the key AppUtils.applySettings reads. */
    const val isSideMenuOpenFirst = KEY_IS_SPANISH
    const val keyMode = "keyMode"
    const val l5 = "l5"
    const val m0 = "m0"
    const val m3 = "m3"
    const val s4 = "s4"
    const val strMinimumDownloadContacts = PREF_CONTACT_TOTAL_COUNT
    const val t4 = "t4"
    const val totalSyncCountKey = PREF_CONTACT_TOTAL_COUNT
}
