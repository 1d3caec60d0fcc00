/*
 * Receives the answer of a server call as parsed by Gson, holding every payload list and value the
 * different calls can return on top of the fields of ResponseModel. It is a plain class, not a
 * data class, so equality is by instance. Lists default to empty, while apiurl, applicationUrl,
 * contactGroupId, duplicateContactIds, settings, user, userActivity, userInfo and userInfoAzure
 * default to null and need a check. Gson fills fields by reflection, so an explicit JSON null can
 * still reach a list declared non-null. The members after the constructor only add Java- and
 * Kotlin-facing names over the same fields.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Response of most server operations: the Status, ErrorCode and ErrorText of ResponseModel plus
 * the payload lists and values each operation fills in. Fields an answer does not carry keep
 * their defaults.
 */
class MainModel(
    @SerializedName("ActionList") var actionList: ArrayList<ModelActionDetailList> = ArrayList(),
    @SerializedName("ActionTemplate") var actionTemplate: ArrayList<ModelActionTemplate> = ArrayList(),
    @SerializedName("ActivityEstablishment") var activityEstablishment: ArrayList<ActivityEstablishment> = ArrayList(),
    @SerializedName("ActivityEstablishmentUser") var activityEstablishmentUser: ArrayList<ActivityEstablishmentUser> = ArrayList(),
    @SerializedName("ActivitySlides") var activitySlides: ArrayList<ModelActivitySlides> = ArrayList(),
    @SerializedName("AdvanceRows") @JvmField var advanceRows: ArrayList<OutDataModel> = ArrayList(),
    @SerializedName("AlertEstablishmentUser") var alertEstablishmentUser: ArrayList<ModelAlertAppUser> = ArrayList(),
    @SerializedName("AndroidForceUpdate") var androidForceUpdate: Boolean = false,
    @SerializedName("AndroidVersion") var androidVersion: String = "",
    @SerializedName("Apiurl") var apiurl: String? = null,
    @SerializedName("ApplicationUrl") var applicationUrl: String? = null,
    @SerializedName("Badge") var badge: Int = 0,
    @SerializedName("CaptureChartType") var CaptureChartType: String = "",
    @SerializedName("CaptureQuestions") @JvmField var captureQuestions: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("ConfirmPass") var confirmPass: String = "",
    @SerializedName("Contact") var contact: ArrayList<ContactModel> = ArrayList(),
    @SerializedName("ContactDetails") var contactDetails: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("ContactGroupId") var contactGroupId: String? = null,
    @SerializedName("ContactList") @JvmField var contactList: ArrayList<ContactModel> = ArrayList(),
    @SerializedName("ContactQuestions") @JvmField var contactQuestions: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("CsvPrefixKeyMobi") var CsvPrefixKeyMobi: String = "",
    @SerializedName("CsvPrefixKeySeen") @JvmField var csvPrefixKeySeen: String = "",
    @SerializedName("Date") var date: String = "",
    @SerializedName("DuplicateContactIds") var duplicateContactIds: String? = null,
    @SerializedName("DuplicateContactMessages") var duplicateContactMessages: String = "",
    @SerializedName("FeedbackChartType") var FeedbackChartType: String = "",
    @SerializedName("GetAllEstablishmentStatusIcon") var getAllEstablishmentStatusIcon: ArrayList<StatusListModel> = ArrayList(),
    @SerializedName("GetCurrentStatusList") @JvmField var getCurrentStatusList: ArrayList<GetCurrentStatusList> = ArrayList(),
    @SerializedName("GetStatusHistoryList") var getStatusHistoryList: ArrayList<GetStatusHistoryList> = ArrayList(),
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("InData") var inData: ArrayList<OutDataModel> = ArrayList(),
    @SerializedName("IsPasswordExpired") var isPasswordExpired: Boolean = false,
    @SerializedName("IsTemplateUpdated") var isTemplateUpdated: Boolean = false,
    @SerializedName("LastFormDays") var lastFormDays: Int = 0,
    @SerializedName("MasterIdList") var masterIdList: String = "",
    @SerializedName("MaxFileSize") var maxFileSize: Int = 0,
    @SerializedName("MListUsers") var mListUsers: ArrayList<UserModel> = ArrayList(),
    @SerializedName("MobiQuestions") var MobiQuestions: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("NegativeCount") @JvmField var negativeCount: Int = 0,
    @SerializedName("NewPassword") var newPassword: String = "",
    @SerializedName("NotificationBadge") var notificationBadge: Int = 0,
    @SerializedName("NotificationRows") var notificationRows: ArrayList<NotificationResponseModel> = ArrayList(),
    @SerializedName("NotifyMessage") var notifyMessage: String = "",
    @SerializedName("OfflineContactList") @JvmField var offlineContactList: ArrayList<ContactModel> = ArrayList(),
    @SerializedName("OldPassword") var oldPassword: String = "",
    @SerializedName("OutData") var outData: ArrayList<OutDataModel> = ArrayList(),
    @SerializedName("PassiveCount") @JvmField var passiveCount: Int = 0,
    @SerializedName("PositiveCount") @JvmField var positiveCount: Int = 0,
    @SerializedName("QuestionOptions") @JvmField var questionOptions: ArrayList<QuestionOptionsModel> = ArrayList(),
    @SerializedName("Questions") var questions: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("ReportId") var reportId: Int = 0,
    @SerializedName("RonApiUrl") var ronApiUrl: String = "",
    @SerializedName("ServerDate") @JvmField var serverDate: String = "",
    @SerializedName("Settings") var settings: ArrayList<Setting>? = null,
    @SerializedName("SortByQuestions") var sortByQuestions: ArrayList<SortByQuestions> = ArrayList(),
    @SerializedName("TellUsQuestions") var tellUsQuestions: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("TotalCount") var totalCount: Int = 0,
    @SerializedName("TotalPages") var totalPages: Int = 0,
    @SerializedName("TotalRecords") @JvmField var totalRecords: Int = 0,
    @SerializedName("User") var user: String? = null,
    @SerializedName("UserActivity") var userActivity: ArrayList<ActivityModel>? = null,
    @SerializedName("UserInfo") var userInfo: UserInfoModel? = null,
    @SerializedName("UserInfoAzure") var userInfoAzure: UserInfoModel? = null,
    @SerializedName("UserName") var userName: String = "",
    @SerializedName("UserTheme") var userTheme: ArrayList<ThemeModel> = ArrayList()
) : ResponseModel() {

    /**
     * One entry of the settings answer read at start-up: terms link and the Azure sign-in setup.
     */
    data class Setting(
        @SerializedName("TermsAndCondition") var termsAndCondition: String? = null,
        @SerializedName("Azureflag") var azureflag: Boolean = false,
        @SerializedName("AzureClientId") var azureClientId: String = "",
        @SerializedName("AzureRedirectUrl") var azureRedirectUrl: String = ""
    )

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getAdvanceRows(): ArrayList<OutDataModel> = advanceRows

    // captureQuestions is a @JvmField with no generated getter; this capitalised val gives it
    // getCaptureQuestions and returns the same list, so changes made through it change the model.
    val CaptureQuestions: ArrayList<QuestionModel>
        get() = captureQuestions

    // ContactList and OfflineContactList return two separate lists filled from their own keys;
    // contact is a third list under the Contact key.
    val ContactList: ArrayList<ContactModel>
        get() = contactList

    val ContactQuestions: ArrayList<QuestionModel>
        get() = contactQuestions

    // csvPrefixKeySeen is read-only through this name, unlike CsvPrefixKeyMobi, which is itself a
    // capitalised constructor property with getter and setter.
    val CsvPrefixKeySeen: String
        get() = csvPrefixKeySeen

    // The doubled Get comes from the field name getCurrentStatusList plus the get prefix; the
    // field is @JvmField, so this is its only getter.
    fun getGetCurrentStatusList(): ArrayList<GetCurrentStatusList> = getCurrentStatusList

    // The property's own getter is isTemplateUpdated(), so this name does not clash.
    fun getIsTemplateUpdated(): Boolean = isTemplateUpdated

    // negativeCount, passiveCount and positiveCount are @JvmFields without generated getters;
    // these three functions supply them.
    fun getNegativeCount(): Int = negativeCount

    // Kotlin-facing getter over the @JvmField offlineContactList, returning the list itself.
    val OfflineContactList: ArrayList<ContactModel>
        get() = offlineContactList

    fun getPassiveCount(): Int = passiveCount

    fun getPositiveCount(): Int = positiveCount

    // questionOptions is a @JvmField; this getter returns the list itself, not a copy.
    fun getQuestionOptions(): ArrayList<QuestionOptionsModel> = questionOptions

    // serverDate stays a string as received; nothing here parses it.
    val ServerDate: String
        get() = serverDate

    // totalRecords is separate from totalCount and totalPages, each filled from its own key.
    fun getTotalRecords(): Int = totalRecords

    // A caller can overwrite the parsed value here, so the number read later may not be what the
    // server sent.
    fun setTotalRecords(value: Int) {
        totalRecords = value
    }
}
