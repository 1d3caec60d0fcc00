package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * A form captured offline (or saved as draft), kept in OfflineCapture until it is synced.
 */
data class ModelOfflineCapture(
    @SerializedName("ActivityId") var activityId: Int = 0,
    @SerializedName("CaptureFromId") var captureFromId: Int = 0,
    @SerializedName("ContactMasterId") var contactMasterId: String = "",
    @SerializedName("DisplayText") var displayText: String = "",
    @SerializedName("DraftMode") var draftMode: Int = 0,
    @SerializedName("EndDate") var endDate: String = "",
    @SerializedName("EstablishmentId") var establishmentId: Int = 0,
    @SerializedName("EstablishmentInId") var establishmentInId: Int = 0,
    @SerializedName("FormData") var formData: String = "",
    @SerializedName("GroupFieldJson") var groupFieldJson: String = "",
    @SerializedName("IsAfterAddMore") var isAfterAddMore: Int = 0,
    @SerializedName("IsDraft") var isDraft: Int = 0,
    @SerializedName("IsFromIn") var isFromIn: Int = 0,
    @SerializedName("IsGroup") var isGroup: Int = 0,
    @SerializedName("IsofflineContact") var isofflineContact: Int = 0,
    @SerializedName("IsSubmitNotify") var isSubmitNotify: Int = 0,
    @SerializedName("Latitude") var latitude: String = "",
    @SerializedName("Longitude") var longitude: String = "",
    @SerializedName("MobCaptureDate") var mobCaptureDate: String = "",
    @SerializedName("MobiAnswerChildId") var mobiAnswerChildId: String = "",
    @SerializedName("MobiAnswerMasterId") var mobiAnswerMasterId: String = "",
    @SerializedName("MobileDate") var mobileDate: String = "",
    @SerializedName("RemovedOfflineId") var removedOfflineId: String = "",
    @SerializedName("RemovedOnlineId") var removedOnlineId: String = "",
    @SerializedName("RepeatedFormData") var repeatedFormData: String = "",
    @SerializedName("ReportId") var reportId: Int = 0,
    @SerializedName("RRules") var rRules: String = "",
    @SerializedName("SeenClientId") var seenClientId: Int = 0,
    @SerializedName("StartDate") var startDate: String = "",
    @SerializedName("StatusTimeInital") var statusTimeInital: String = "",
    @SerializedName("UserId") var userId: Int = 0
)
