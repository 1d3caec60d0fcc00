/*
 * Carries the filter and paging values of one feedback-list request; callers set fields, then Gson
 * serialises it under the @SerializedName keys. The set functions are the Java-facing names. Most
 * fields are @JvmField and so have no generated setters, while the Boolean properties get Kotlin
 * setters such as setEdited, leaving names like setIsEdited free. String fields default to empty,
 * not null, so an unset string is still sent as an empty value.
 */
package com.talvatec.data

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Request of the feedback list: paging, dates, the establishments, users and statuses asked
 * for and the advance filter values.
 */
data class FeedbackListReqModel(
    @SerializedName("ActionFilter") @JvmField var actionFilter: JsonObject? = null,
    @SerializedName("ActivityId") @JvmField var activityId: Int = 0,
    @SerializedName("ActivityType") @JvmField var activityType: String = "",
    @SerializedName("AppUserId") @JvmField var appUserId: Int = 0,
    @SerializedName("EstablishmentIds") @JvmField var establishmentIds: String = "",
    @SerializedName("EstablishmentUserIds") @JvmField var establishmentUserIds: String = "",
    @SerializedName("FormQuestions") @JvmField var formQuestions: String = "",
    @SerializedName("FormStatus") @JvmField var formStatus: String = "",
    @SerializedName("FormType") @JvmField var formType: String = "",
    @SerializedName("FromDate") @JvmField var fromDate: String = "",
    @SerializedName("InPage") @JvmField var inPage: Int = 0,
    @SerializedName("InReportId") @JvmField var inReportId: Int = 0,
    @SerializedName("IsEdited") var isEdited: Boolean = false,
    @SerializedName("IsFlag") var isFlag: Boolean = false,
    @SerializedName("IsFromActivity") var isFromActivity: Boolean = false,
    @SerializedName("IsRecursion") var isRecursion: Boolean = false,
    @SerializedName("IsResend") var isResend: Boolean = false,
    @SerializedName("IsResponse") var isResponse: Boolean = false,
    @SerializedName("IsTransfer") var isTransfer: Boolean = false,
    @SerializedName("OrderBy") @JvmField var orderBy: String = "",
    @SerializedName("PIFilter") @JvmField var pIFilter: JsonArray? = null,
    @SerializedName("PIFormTypeValue") @JvmField var pIFormTypeValue: String = "",
    @SerializedName("ReadUnread") @JvmField var readUnread: String = "",
    @SerializedName("ResponseType") @JvmField var responseType: String = "",
    @SerializedName("Search") @JvmField var search: String = "",
    @SerializedName("StatusIds") @JvmField var statusIds: String = "",
    @SerializedName("StatusInitalTime") @JvmField var statusInitalTime: String = "",
    @SerializedName("StatusType") @JvmField var statusType: String = "",
    @SerializedName("ToDate") @JvmField var toDate: String = ""
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setActionFilter(value: JsonObject?) {
        // actionFilter and pIFilter are the only nullable fields; under Gson's default settings a
        // null is left out of the JSON rather than written as null.
        actionFilter = value
    }

    fun setActivityId(value: Int) {
        activityId = value
    }

    fun setActivityType(value: String) {
        activityType = value
    }

    fun setAppUserId(value: Int) {
        appUserId = value
    }

    fun setEstablishmentIds(value: String) {
        establishmentIds = value
    }

    fun setEstablishmentUserIds(value: String) {
        establishmentUserIds = value
    }

    fun setFormQuestions(value: String) {
        formQuestions = value
    }

    fun setFormStatus(value: String) {
        formStatus = value
    }

    fun setFormType(value: String) {
        formType = value
    }

    fun setFromDate(value: String) {
        fromDate = value
    }

    // Left unset, inPage and inReportId are sent as 0.
    fun setInPage(value: Int) {
        inPage = value
    }

    fun setInReportId(value: Int) {
        inReportId = value
    }

    // The Kotlin property's JVM setter is setEdited, so this function adds a second setter over
    // the same flag; the same holds for the other Is functions below.
    fun setIsEdited(value: Boolean) {
        isEdited = value
    }

    fun setIsFlag(value: Boolean) {
        isFlag = value
    }

    fun setIsFromActivity(value: Boolean) {
        isFromActivity = value
    }

    fun setIsRecursion(value: Boolean) {
        isRecursion = value
    }

    fun setIsResend(value: Boolean) {
        isResend = value
    }

    // The property's own getter is isResponse(); this gives Java callers a getIsResponse name for
    // the same flag.
    fun getIsResponse(): Boolean = isResponse

    fun setIsResponse(value: Boolean) {
        isResponse = value
    }

    fun setIsTransfer(value: Boolean) {
        isTransfer = value
    }

    fun setOrderBy(value: String) {
        orderBy = value
    }

    // The JVM field is named pIFilter while the JSON key is PIFilter; renaming the field keeps the
    // key because @SerializedName fixes it.
    fun setPIFilter(value: JsonArray?) {
        pIFilter = value
    }

    fun setPIFormTypeValue(value: String) {
        pIFormTypeValue = value
    }

    fun setReadUnread(value: String) {
        readUnread = value
    }

    fun setResponseType(value: String) {
        responseType = value
    }

    fun setSearch(value: String) {
        search = value
    }

    fun setStatusIds(value: String) {
        statusIds = value
    }

    // Changing a @SerializedName string changes the JSON key, while the Kotlin name alone can be
    // renamed without affecting what is sent.
    fun setStatusInitalTime(value: String) {
        statusInitalTime = value
    }

    fun setStatusType(value: String) {
        statusType = value
    }

    fun setToDate(value: String) {
        toDate = value
    }
}
