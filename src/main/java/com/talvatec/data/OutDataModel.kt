/*
 * Holds one feedback row as Gson maps it to and from the keys in each @SerializedName. Its
 * defaults let Kotlin emit a no-argument constructor, so absent keys keep empty strings, 0, 0f,
 * false or empty lists. A row can nest rows of its own type through inForm, and it carries
 * question lists in formDetails, formDetailsv1 and formDetailsv2 plus its sections and
 * establishment statuses. The body exposes the same fields under several Java and Kotlin names;
 * where a property's generated getter or setter would clash with a hand-written function, @JvmName
 * renames it. Four body properties sit outside the constructor and follow different data-class
 * rules.
 */
package com.talvatec.data

import app.util.AppUtils
import com.google.gson.annotations.SerializedName

/**
 * One feedback row of the in/out lists, drafts and offline captures: the report, its contact,
 * establishment, status, PI and flags, plus the in-forms and form details it carries.
 */
data class OutDataModel(
    @SerializedName("ActivityId") @JvmField var activityId: Int = 0,
    @SerializedName("AllowCaptureEdit") @JvmField var allowCaptureEdit: Boolean = false,
    @SerializedName("AllowViewCaptureEditHistory") @JvmField var allowViewCaptureEditHistory: Boolean = false,
    @SerializedName("AnswerStatus") @JvmField var answerStatus: String = "",
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("CaptureDate") @JvmField var captureDate: String = "",
    @SerializedName("CapturedBy") var capturedBy: String = "",
    @SerializedName("CaptureID") @JvmField var captureID: Int = 0,
    @SerializedName("ChildId") var childId: String = "",
    @SerializedName("ContactData") @JvmField var contactData: String = "",
    @SerializedName("ContactDetails") var contactDetails: String = "",
    @SerializedName("ContactGropName") @JvmField var contactGropName: String = "",
    @SerializedName("ContactGroupId") var contactGroupId: String = "",
    @SerializedName("ContactMasterId") @JvmField var contactMasterId: Int = 0,
    @SerializedName("IsCopy") @JvmField var isCopy: Boolean = false,
    @SerializedName("DisplayText") @JvmField var displayText: String = "",
    @SerializedName("DraftMode") var draftMode: Int = 0,
    @SerializedName("EstablishmentId") @JvmField var establishmentId: Int = 0,
    @SerializedName("EstablishmentInId") var establishmentInId: Int = 0,
    @SerializedName("EstablishmentName") var establishmentName: String = "",
    @SerializedName("EstablishmentStatus") var establishmentStatus: ArrayList<StatusListModel> = ArrayList(),
    @SerializedName("FeedbackSubmitted") var feedbackSubmitted: Int = 0,
    @SerializedName("FormDetails") var formDetails: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("FormDetailsv1") @JvmField var formDetailsv1: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("FormDetailsv2") @JvmField var formDetailsv2: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("FormType") @JvmField var formType: String = "",
    @SerializedName("IsGroup") @JvmField var isGroup: Int = 0,
    @SerializedName("HasMobilink") @JvmField var hasMobilink: Boolean = false,
    @SerializedName("Id") @JvmField var id: Int = 0,
    @SerializedName("InForm") var inForm: ArrayList<OutDataModel> = ArrayList(),
    @SerializedName("IsInSync") @JvmField var isInSync: Boolean = false,
    @SerializedName("IsInWithinOut") @JvmField var isInWithinOut: Boolean = false,
    @SerializedName("IsActioned") var isActioned: Boolean = false,
    @SerializedName("IsDisable") var isDisable: Boolean = false,
    @SerializedName("IsEdit") var isEdit: Boolean = false,
    @SerializedName("IsFirstInTypeRow") var isFirstInTypeRow: Boolean = false,
    @SerializedName("IsFlag") var isFlag: Boolean = false,
    @SerializedName("IsFormIn") var isFormIn: Int = 0,
    @SerializedName("IsGrayOut") var isGrayOut: Boolean = false,
    @SerializedName("IsLastInTypeRow") var isLastInTypeRow: Boolean = false,
    @SerializedName("IsOfflineContact") var isOfflineContact: Int = 0,
    @SerializedName("IsOut") var isOut: Boolean = false,
    @SerializedName("IsOutStanding") var isOutStanding: Boolean = false,
    @SerializedName("IsRecursion") var isRecursion: Boolean = false,
    @SerializedName("IsResend") var isResend: Boolean = false,
    @SerializedName("IsSelected") var isSelected: Boolean = false,
    @SerializedName("IsSubmittedForGroup") var isSubmittedForGroup: Boolean = false,
    @SerializedName("IsTransferred") var isTransferred: Boolean = false,
    @SerializedName("LastChat") @JvmField var lastChat: String = "",
    @SerializedName("LastChatBy") @JvmField var lastChatBy: String = "",
    @SerializedName("Latitude") @JvmField var latitude: String = "",
    @SerializedName("LgReportId") var lgReportId: String = "",
    @SerializedName("Longitude") @JvmField var longitude: String = "",
    @SerializedName("MobiAnswerChildId") var mobiAnswerChildId: String = "",
    @SerializedName("MobiAnswerMasterId") var mobiAnswerMasterId: String = "",
    @SerializedName("MobiLink") @JvmField var mobiLink: String = "",
    @SerializedName("PI") var PI: Float = 0f,
    @SerializedName("ReportId") @JvmField var reportId: Int = 0,
    @SerializedName("IsRowExpanded") @JvmField var isRowExpanded: Boolean = false,
    @SerializedName("RowNum") var rowNum: Int = 0,
    @SerializedName("SectionList") @JvmField var sectionList: ArrayList<Section> = ArrayList(),
    @SerializedName("SeenClientAnswerMasterId") @JvmField var seenClientAnswerMasterId: Int = 0,
    @SerializedName("SeenClientId") var seenClientId: Int = 0,
    @SerializedName("SmileType") @JvmField var smileType: String = "",
    @SerializedName("StatusCounter") @JvmField var statusCounter: String = "",
    @SerializedName("StatusId") @JvmField var statusId: Int = 0,
    @SerializedName("StatusImage") @JvmField var statusImage: String = "",
    @SerializedName("StatusName") @JvmField var statusName: String = "",
    @SerializedName("StatusTime") @JvmField var statusTime: String = "",
    @SerializedName("TempDisplayDate") @JvmField var tempDisplayDate: String = "",
    @SerializedName("TimeOffSet") var timeOffSet: Int = 0,
    @SerializedName("TotalFailed") @JvmField var totalFailed: Int = 0,
    @SerializedName("TransferFrom") @JvmField var transferFrom: String = "",
    @SerializedName("TransferTo") @JvmField var transferTo: String = "",
    @SerializedName("UnreadAction") @JvmField var unreadAction: Int = 0,
    @SerializedName("UpdatedOn") var updatedOn: String = "",
    @SerializedName("UserName") @JvmField var userName: String = ""
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getActivityId(): Int = activityId

    // Without this JvmName the getter of ActivityId would compile to getActivityId(), the same JVM
    // signature as the function above, and the class would not compile; the same reason holds for
    // every @get:JvmName below.
    @get:JvmName("ActivityIdGet")
    val ActivityId: Int
        get() = activityId

    fun getAllowCaptureEdit(): Boolean = allowCaptureEdit

    fun getAllowViewCaptureEditHistory(): Boolean = allowViewCaptureEditHistory

    fun getAnswerStatus(): String = answerStatus

    fun setAnswerStatus(value: String) {
        answerStatus = value
    }

    // AnswerStatus and getAnswerStatus() read, and setAnswerStatus() writes, the one answerStatus
    // field.
    @get:JvmName("AnswerStatusGet")
    val AnswerStatus: String
        get() = answerStatus

    fun getCaptureDate(): String = captureDate

    @get:JvmName("CaptureDateGet")
    val CaptureDate: String
        get() = captureDate

    // captureID carries @JvmField, so it has no generated getter; this property's getCaptureID()
    // clashes with nothing and needs no JvmName.
    val CaptureID: Int
        get() = captureID

    val ContactData: String
        get() = contactData

    val ContactGropName: String
        get() = contactGropName

    fun getContactMasterId(): Int = contactMasterId

    @get:JvmName("ContactMasterIdGet")
    val ContactMasterId: Int
        get() = contactMasterId

    // In Kotlin, copy (this flag over isCopy) and copy(...) (the data-class copy function) are
    // different members; Java sees the flag as getCopy()/setCopy().
    var copy: Boolean
        get() = isCopy
        set(value) {
            isCopy = value
        }

    fun getDisplayText(): String = displayText

    @get:JvmName("DisplayTextGet")
    val DisplayText: String
        get() = displayText

    fun getEstablishmentId(): Int = establishmentId

    @get:JvmName("EstablishmentIdGet")
    val EstablishmentId: Int
        get() = establishmentId

    // Returns the live list; formDetailsv1 and formDetailsv2 are separate lists, and nothing here
    // keeps them in step with formDetails.
    fun getFormDetailsv1(): ArrayList<QuestionModel> = formDetailsv1

    fun getFormDetailsv2(): ArrayList<QuestionModel> = formDetailsv2

    fun getFormType(): String = formType

    // getIsGroup(), group and the isGroup field all hold the same Int.
    fun getIsGroup(): Int = isGroup

    var group: Int
        get() = isGroup
        set(value) {
            isGroup = value
        }

    // Read-only alias; hasMobilink is written through its public field.
    val HasMobilink: Boolean
        get() = hasMobilink

    fun setId(value: Int) {
        id = value
    }

    // inForm holds rows of this same type, so data-class equals, hashCode and toString descend
    // into them; the nesting must not lead back to a containing row.
    fun getINForm(): ArrayList<OutDataModel> = inForm

    // Replaces the list reference itself; the list passed in is stored as it is.
    fun setINForm(value: ArrayList<OutDataModel>) {
        inForm = value
    }

    @get:JvmName("INFormGet")
    val INForm: ArrayList<OutDataModel>
        get() = inForm

    // isInSync is a @JvmField, so Kotlin allows this same-named function beside it; Java can call
    // isInSync() or read the field.
    fun isInSync(): Boolean = isInSync

    var inSync: Boolean
        get() = isInSync
        set(value) {
            isInSync = value
        }

    fun setInWithinOut(value: Boolean) {
        isInWithinOut = value
    }

    // Only the setter is renamed, because setInWithinOut() is already the function above, while
    // the getter getInWithinOut() clashes with nothing.
    @set:JvmName("inWithinOutSet")
    var inWithinOut: Boolean
        get() = isInWithinOut
        set(value) {
            isInWithinOut = value
        }

    fun getIsActioned(): Boolean = isActioned

    fun setIsActioned(value: Boolean) {
        isActioned = value
    }

    // Both accessors are renamed because getIsActioned() and setIsActioned() are already
    // hand-written above; the field property isActioned also gives isActioned()/setActioned().
    @get:JvmName("IsActionedGet")
    @set:JvmName("IsActionedSet")
    var IsActioned: Boolean
        get() = isActioned
        set(value) {
            isActioned = value
        }

    // getIsDisabled(), IsDisable and isDisabled are three names over the one isDisable field.
    fun getIsDisabled(): Boolean = isDisable

    var IsDisable: Boolean
        get() = isDisable
        set(value) {
            isDisable = value
        }

    val isDisabled: Boolean
        get() = isDisable

    fun getIsFlag(): Boolean = isFlag

    // Only the getter needs renaming; no hand-written setIsFlag() exists, so the setter keeps that
    // name.
    @get:JvmName("IsFlagGet")
    var IsFlag: Boolean
        get() = isFlag
        set(value) {
            isFlag = value
        }

    fun getIsGrayOut(): Boolean = isGrayOut

    // getISOfflineContact() and ISOfflineContact read the Int isOfflineContact, whose Kotlin
    // property also gives isOfflineContact()/setOfflineContact().
    fun getISOfflineContact(): Int = isOfflineContact

    @get:JvmName("ISOfflineContactGet")
    val ISOfflineContact: Int
        get() = isOfflineContact

    fun getIsOut(): Boolean = isOut

    fun setIsOut(value: Boolean) {
        isOut = value
    }

    // Renamed both ways to avoid getIsOut()/setIsOut() above; IsOutStanding below follows the same
    // pattern.
    @get:JvmName("IsOutGet")
    @set:JvmName("IsOutSet")
    var IsOut: Boolean
        get() = isOut
        set(value) {
            isOut = value
        }

    fun getIsOutStanding(): Boolean = isOutStanding

    fun setIsOutStanding(value: Boolean) {
        isOutStanding = value
    }

    @get:JvmName("IsOutStandingGet")
    @set:JvmName("IsOutStandingSet")
    var IsOutStanding: Boolean
        get() = isOutStanding
        set(value) {
            isOutStanding = value
        }

    fun getIsRecursion(): Boolean = isRecursion

    // Getter renamed, setter kept as setIsRecursion(), since only getIsRecursion() is
    // hand-written; IsResend below is the same.
    @get:JvmName("IsRecursionGet")
    var IsRecursion: Boolean
        get() = isRecursion
        set(value) {
            isRecursion = value
        }

    fun getIsResend(): Boolean = isResend

    @get:JvmName("IsResendGet")
    var IsResend: Boolean
        get() = isResend
        set(value) {
            isResend = value
        }

    fun getIsSelected(): Boolean = isSelected

    fun setIsSelected(value: Boolean) {
        isSelected = value
    }

    // getIsTransferred(), setIsTransfered(), IsTransfered, IsTransferred and isTransfered all read
    // or write the single isTransferred field; keep them together when changing it.
    fun getIsTransferred(): Boolean = isTransferred

    fun setIsTransfered(value: Boolean) {
        isTransferred = value
    }

    // The setter is renamed because setIsTransfered() is above; the getter getIsTransfered()
    // clashes with nothing.
    @set:JvmName("IsTransferedSet")
    var IsTransfered: Boolean
        get() = isTransferred
        set(value) {
            isTransferred = value
        }

    @get:JvmName("IsTransferredGet")
    val IsTransferred: Boolean
        get() = isTransferred

    // Its getter compiles to isTransfered(), distinct from getIsTransferred(), so no JvmName is
    // needed.
    val isTransfered: Boolean
        get() = isTransferred

    val LastChat: String
        get() = lastChat

    val LastChatBy: String
        get() = lastChatBy

    fun getLatitude(): String = latitude

    fun getLongitude(): String = longitude

    fun getMobiLink(): String = mobiLink

    @get:JvmName("MobiLinkGet")
    val MobiLink: String
        get() = mobiLink

    fun getReportId(): Int = reportId

    fun setReportId(value: Int) {
        reportId = value
    }

    // ReportId, getReportId() and reportID() all read the same Int; only reportID() turns it into
    // text, so 4821 becomes "4821".
    @get:JvmName("ReportIdGet")
    val ReportId: Int
        get() = reportId

    // Only a setter exists; isRowExpanded is read through its public field.
    fun setRowExpanded(value: Boolean) {
        isRowExpanded = value
    }

    // Returns the live list, so changes made through it change this row's sections.
    val SectionList: ArrayList<Section>
        get() = sectionList

    val SeenClientAnswerMasterId: Int
        get() = seenClientAnswerMasterId

    fun getSmileType(): String = smileType

    @get:JvmName("SmileTypeGet")
    val SmileType: String
        get() = smileType

    fun getStatusCounter(): String = statusCounter

    fun setStatusCounter(value: String) {
        statusCounter = value
    }

    @get:JvmName("StatusCounterGet")
    val StatusCounter: String
        get() = statusCounter

    // statusId, statusName, statusImage, statusTime and statusCounter each have their own setter;
    // none updates the others, so a status change must set each one.
    fun getStatusId(): Int = statusId

    fun setStatusId(value: Int) {
        statusId = value
    }

    @get:JvmName("StatusIdGet")
    val StatusId: Int
        get() = statusId

    fun getStatusImage(): String = statusImage

    fun setStatusImage(value: String) {
        statusImage = value
    }

    @get:JvmName("StatusImageGet")
    val StatusImage: String
        get() = statusImage

    fun getStatusName(): String = statusName

    fun setStatusName(value: String) {
        statusName = value
    }

    fun getStatusTime(): String = statusTime

    fun setStatusTime(value: String) {
        statusTime = value
    }

    @get:JvmName("StatusTimeGet")
    val StatusTime: String
        get() = statusTime

    fun getTempDisplayDate(): String = tempDisplayDate

    val TotalFailed: Int
        get() = totalFailed

    fun getTransferFrom(): String = transferFrom

    fun getTransferTo(): String = transferTo

    // The unread counter is stored as given; nothing here stops it going below 0.
    fun getUnreadAction(): Int = unreadAction

    fun setUnreadAction(value: Int) {
        unreadAction = value
    }

    @get:JvmName("UnreadActionGet")
    val UnreadAction: Int
        get() = unreadAction

    // userName carries @JvmField, so getUserName() from this property needs no JvmName.
    val UserName: String
        get() = userName

    // Reference number shown by the row layouts
    fun reportID(): String = reportId.toString()

    // PI text for the row layouts: a whole percent, or "N/A" when the PI is negative
    fun setPI(): String = if (PI >= 0) AppUtils.formatPercent(PI.toString()) else "N/A"

    // Whether the form is released for capture and whether its mobile capture has expired; the
    // feedback list checks both before opening a report.
    @SerializedName("IsReleased") @get:JvmName("getIsReleased") var isReleased: Boolean = true
    // Body properties like this one and isReleased sit outside the primary constructor, so
    // data-class equals, hashCode, toString and copy() ignore them; a copy() gets isReleased true
    // and isMobiExpired false whatever the source held. The getter is renamed to
    // getIsMobiExpired() while the setter stays setMobiExpired().
    @SerializedName("IsMobiExpired") @get:JvmName("getIsMobiExpired") var isMobiExpired: Boolean = false

    // Server-supplied texts shown when the form is not yet released or its mobile capture has
    // expired; an empty one falls back to the bundled string.
    @SerializedName("MobiExpiredValidationMessage") var mobiExpiredValidationMessage: String? = null
    // Unlike the constructor fields, these two messages are nullable and start as null, so a
    // missing key leaves null rather than an empty string, and readers face both cases.
    @SerializedName("ReleaseDateValidationMessage") var releaseDateValidationMessage: String? = null
}
