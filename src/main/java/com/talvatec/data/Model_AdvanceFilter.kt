/*
 * Holds the advance filter state for the feedback lists as Gson maps it to and from the keys in
 * each @SerializedName. All defaults are empty strings, 0 or false, and Kotlin emits a no-argument
 * constructor because every parameter has one. Fields with @JvmField become public Java fields
 * with no generated accessors, so the get/set functions below are their only accessor methods.
 * Fields without it, such as isFlag or isResend, keep Kotlin's own accessors as well, so Java can
 * reach one value under two names. Nothing here checks one field against another.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * The advance filter of the feedback lists: dates, establishments, users, statuses, flags and
 * the form questions and PI values to compare.
 */
data class Model_AdvanceFilter(
    @SerializedName("ActionResolutionTemplateIds") @JvmField var actionResolutionTemplateIds: String = "",
    @SerializedName("ActionText") @JvmField var actionText: String = "",
    @SerializedName("ComparedID") @JvmField var comparedID: Int = 0,
    @SerializedName("CompareValue1") @JvmField var compareValue1: String = "",
    @SerializedName("CompareValue2") @JvmField var compareValue2: String = "",
    @SerializedName("EndDate") @JvmField var endDate: String = "",
    @SerializedName("EstablishmentID") @JvmField var establishmentID: String = "",
    @SerializedName("EstablishmentName") var establishmentName: String = "",
    @SerializedName("EstablishmentUserID") @JvmField var establishmentUserID: String = "",
    @SerializedName("EstablishmentUserName") var establishmentUserName: String = "",
    @SerializedName("EstablishmentUserStatusID") @JvmField var establishmentUserStatusID: String = "",
    @SerializedName("EstablishmentUserStatusName") var establishmentUserStatusName: String = "",
    @SerializedName("FormQuestions") @JvmField var formQuestions: String = "",
    @SerializedName("FormType") @JvmField var formType: String = "",
    @SerializedName("IsAction") var isAction: Boolean = false,
    @SerializedName("IsEditedForms") var isEditedForms: Boolean = false,
    @SerializedName("IsFlag") var isFlag: Boolean = false,
    @SerializedName("IsFromActivity") var isFromActivity: Boolean = false,
    @SerializedName("IsRecursion") var isRecursion: Boolean = false,
    @SerializedName("IsResend") var isResend: Boolean = false,
    @SerializedName("Isresponse") @JvmField var isresponse: Boolean = false,
    @SerializedName("IsTransfer") var isTransfer: Boolean = false,
    @SerializedName("IsUnActioned") var isUnActioned: Boolean = false,
    @SerializedName("PIFormTypeValue") @JvmField var pIFormTypeValue: String = "",
    @SerializedName("PIId") @JvmField var PIId: Int = 0,
    @SerializedName("PIIDText") @JvmField var pIIDText: String = "",
    @SerializedName("ReadUnreadFilter") @JvmField var readUnreadFilter: String = "",
    @SerializedName("ReferenceNo") @JvmField var referenceNo: String = "",
    @SerializedName("ResponseType") @JvmField var responseType: String = "",
    @SerializedName("SearchText") @JvmField var searchText: String = "",
    @SerializedName("SelectedFormQuestions") var selectedFormQuestions: Int = 0,
    @SerializedName("StartDate") @JvmField var startDate: String = "",
    @SerializedName("Status") @JvmField var status: String = "",
    @SerializedName("TempEndDate") var tempEndDate: String = "",
    @SerializedName("TempStartDate") var tempStartDate: String = "",
    @SerializedName("TopformStatus") @JvmField var topformStatus: String = ""
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getActionResolutionTemplateIds(): String = actionResolutionTemplateIds

    // No setter function exists for actionText or actionResolutionTemplateIds; they are written
    // through the public fields.
    fun getActionText(): String = actionText

    // comparedID, compareValue1 and compareValue2 are stored independently; nothing here requires
    // the second value to be set when the first is.
    fun getComparedID(): Int = comparedID

    fun setComparedID(value: Int) {
        comparedID = value
    }

    fun getCompareValue1(): String = compareValue1

    fun setCompareValue1(value: String) {
        compareValue1 = value
    }

    fun getCompareValue2(): String = compareValue2

    fun setCompareValue2(value: String) {
        compareValue2 = value
    }

    // The date is kept as the given text, with no parsing and no check against startDate or the
    // TempStartDate/TempEndDate pair.
    fun getEndDate(): String = endDate

    fun setEndDate(value: String) {
        endDate = value
    }

    // Kept as a String, unlike the Int comparedID and PIId, and returned unchanged.
    fun getEstablishmentID(): String = establishmentID

    fun getEstablishmentUserID(): String = establishmentUserID

    fun setEstablishmentUserID(value: String) {
        establishmentUserID = value
    }

    fun getEstablishmentUserStatusID(): String = establishmentUserStatusID

    fun getFormQuestions(): String = formQuestions

    fun getFormType(): String = formType

    // isAction has no @JvmField, so Kotlin also gives Java isAction() and setAction();
    // getIsAction() reads the same field, and no setIsAction() exists.
    fun getIsAction(): Boolean = isAction

    fun getIsEditedForms(): Boolean = isEditedForms

    // For isFlag, Java thus has isFlag()/setFlag() from Kotlin and getIsFlag()/setIsFlag() from
    // here, all over one field.
    fun getIsFlag(): Boolean = isFlag

    fun setIsFlag(value: Boolean) {
        isFlag = value
    }

    fun getIsFromActivity(): Boolean = isFromActivity

    fun setIsFromActivity(value: Boolean) {
        isFromActivity = value
    }

    fun getIsRecursion(): Boolean = isRecursion

    fun setIsRecursion(value: Boolean) {
        isRecursion = value
    }

    fun getIsResend(): Boolean = isResend

    fun setIsResend(value: Boolean) {
        isResend = value
    }

    // isresponse carries @JvmField, so unlike isFlag this pair is its only accessor method.
    fun getIsresponse(): Boolean = isresponse

    fun setIsresponse(value: Boolean) {
        isresponse = value
    }

    fun getIsTransfer(): Boolean = isTransfer

    fun setIsTransfer(value: Boolean) {
        isTransfer = value
    }

    // Only a getter is written here; the Kotlin setter setUnActioned() still exists for writes.
    fun getIsUnActioned(): Boolean = isUnActioned

    fun getPIFormTypeValue(): String = pIFormTypeValue

    fun setPIFormTypeValue(value: String) {
        pIFormTypeValue = value
    }

    // PIId stays 0 when the JSON omits the key; setPIIDText below has no getter function, so
    // pIIDText is read through its field.
    fun getPIId(): Int = PIId

    fun setPIId(value: Int) {
        PIId = value
    }

    fun setPIIDText(value: String) {
        pIIDText = value
    }

    fun getReadUnreadFilter(): String = readUnreadFilter

    fun getReferenceNo(): String = referenceNo

    fun getResponseType(): String = responseType

    fun setResponseType(value: String) {
        responseType = value
    }

    fun getSearchText(): String = searchText

    fun setSearchText(value: String) {
        searchText = value
    }

    fun getStartDate(): String = startDate

    fun setStartDate(value: String) {
        startDate = value
    }

    fun getStatus(): String = status

    fun setStatus(value: String) {
        status = value
    }

    // Read-only here; topformStatus is written through its public field.
    fun getTopformStatus(): String = topformStatus
}
