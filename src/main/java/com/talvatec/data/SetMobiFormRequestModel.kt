package com.talvatec.data

/**
 * Every field has a default, so a no-argument instance holds zero ids, empty strings and
 * SaveDraftEntry false.
 */
data class SetMobiFormRequestModel (
    var AppUserId: Int = 0,
    var MobCaptureDate: String = "",
    var SeenClientAnsMasterId: Int = 0,
    var SeenClientAnswerChildId: Int = 0,
    var Latitude: String = "",
    var Longitude: String = "",
    var EstablishmentId: Int = 0,
    var FormData: String = "",
    var RepeatedFormData: String = "",
    var AttachmentFormData:String="",
    var Platform:String="",
    var SaveDraftEntry:Boolean=false,
    var DynamicDRFromData:String=""
)
