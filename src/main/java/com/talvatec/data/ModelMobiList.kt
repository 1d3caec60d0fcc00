/*
 * Holds one row of the mobi form list as Gson fills it from the JSON keys named in each
 * @SerializedName. Every constructor parameter has a default, so Kotlin also emits a no-argument
 * constructor, and a key missing from the response keeps its default: empty string, 0, 0.0 or
 * false. A row without "PI" therefore has PI 0.0, and gettPi() takes the formatPercent path rather
 * than "N/A"; only a negative PI gives "N/A". The capitalised alias properties below hold no state
 * of their own and only forward to the matching fields.
 */
package com.talvatec.data

import app.util.AppUtils
import com.google.gson.annotations.SerializedName

/**
 * One row of the mobi form list (a captured mobi form with its contact, status and counters).
 */
data class ModelMobiList(
    @SerializedName("ActivityId") var activityId: Int = 0,
    @SerializedName("AnswerStatus") var answerStatus: String = "",
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("CaptureDate") var captureDate: String = "",
    @SerializedName("ChildId") var childId: Int = 0,
    @SerializedName("ContactDetails") var contactDetails: String = "",
    @SerializedName("ContactGropName") var contactGropName: String = "",
    @SerializedName("ContactMasterId") var contactMasterId: Int = 0,
    @SerializedName("CreatedOn") var createdOn: String = "",
    @SerializedName("DisplayText") var displayText: String = "",
    @SerializedName("EstablishmentId") var establishmentId: Int = 0,
    @SerializedName("EstablishmentName") var establishmentName: String = "",
    @SerializedName("FeedbackSubmitted") var feedbackSubmitted: Int = 0,
    @SerializedName("FormType") var formType: String = "",
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("IsActioned") var isActioned: Boolean = false,
    @SerializedName("IsDisable") var isDisable: Boolean = false,
    @SerializedName("IsOut") var IsOut: Boolean = false,
    @SerializedName("IsOutStanding") var IsOutStanding: Boolean = false,
    @SerializedName("IsRecursion") var IsRecursion: Boolean = false,
    @SerializedName("IsResend") var IsResend: Boolean = false,
    @SerializedName("IsTransferred") var isTransferred: Boolean = false,
    @SerializedName("Latitude") var latitude: String = "",
    @SerializedName("Longitude") var longitude: String = "",
    @SerializedName("MobiLink") var mobiLink: String = "",
    @SerializedName("NegativeCount") var negativeCount: Int = 0,
    @SerializedName("OutstandingCount") var outstandingCount: Int = 0,
    @SerializedName("PassiveCount") var passiveCount: Int = 0,
    @SerializedName("PI") var PI: Double = 0.0,
    @SerializedName("PositiveCount") var positiveCount: Int = 0,
    @SerializedName("ReportId") var reportId: String = "",
    @SerializedName("RowNum") var rowNum: Int = 0,
    @SerializedName("SeenClientAnswerMasterId") var seenClientAnswerMasterId: Int = 0,
    @SerializedName("SmileType") var smileType: String = "",
    @SerializedName("TotalPage") var totalPage: Int = 0,
    @SerializedName("TotalRecord") var totalRecord: Int = 0,
    @SerializedName("UnreadAction") var unreadAction: Int = 0,
    @SerializedName("UnresolvedCount") var unresolvedCount: Int = 0,
    @SerializedName("UpdatedOn") var updatedOn: String = "",
    @SerializedName("UserName") var userName: String = ""
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    var IsActioned: Boolean
        get() = isActioned
        set(value) {
            // Writes straight to isActioned, so the alias and the serialized field can never
            // disagree.
            isActioned = value
        }

    // Java sees this alias as getIsDisable()/setIsDisable(), while the isDisable property itself
    // compiles to isDisable()/setDisable(); both pairs touch the same field.
    var IsDisable: Boolean
        get() = isDisable
        set(value) {
            // The setter names isDisable and not field, so the alias has no backing field, and
            // Gson neither reads nor writes it.
            isDisable = value
        }

    // Same forwarding as IsActioned; the stored value lives only in isTransferred.
    var IsTransferred: Boolean
        get() = isTransferred
        set(value) {
            isTransferred = value
        }

    // PI text for the list row: a whole percent, or "N/A" when the PI is negative
    fun gettPi(): String = if (PI >= 0) AppUtils.formatPercent(PI.toString()) else "N/A"
}
