package com.talvatec.data

// API Request Structure for Submit
data class SetFormRequestModel(
    var AppUserId: Int = 0,
    var MobCaptureDate: String = "",
    var ActivityId: Int = 0,
    var SeenClientId: Int = 0,
    var Latitude: String = "",
    var Longitude: String = "",
    var EstablishmentId: Int = 0,
    var ContactMasterId: Int = 0,
    var IsContactGroup: Boolean = false,
    var IsSubmitAndNotify: Boolean = false,
    var RemovedContactId: String = "",
    var RRules: String = "",
    var StartDate: String = "",
    var EndDate: String = "",
    var ReportId: Int = 0,
    var FormData: String = "",
    var RepeatedFormData: String = "",
    var AttachmentFormData: String = "",
    var Platform: String = "",
    var SaveDraftEntry: Boolean = false,
    var CopyReferenceId: Int = 0
)
