/*
 * Holds the body of a form-submission request as a Gson-mapped data class, with each property
 * defaulting to zero or empty so it can be built empty and filled in field by field.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * SaveDraftEntry has no SerializedName, so Gson uses its property name as written for that key.
 */
data class SetMobiFormRequestModel (
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("MobCaptureDate") var mobCaptureDate: String = "",
    @SerializedName("SeenClientAnsMasterId") var seenClientAnsMasterId: Int = 0,
    @SerializedName("SeenClientAnswerChildId") var seenClientAnswerChildId: Int = 0,
    @SerializedName("Latitude") var latitude: String = "",
    @SerializedName("Longitude") var longitude: String = "",
    @SerializedName("EstablishmentId") var establishmentId: Int = 0,
    @SerializedName("FormData") var formData: String = "",
    @SerializedName("RepeatedFormData") var repeatedFormData: String = "",
    @SerializedName("AttachmentFormData") var attachmentFormData:String="",
    @SerializedName("Platform") var platform:String="",
    var SaveDraftEntry:Boolean=false,
    @SerializedName("DynamicDRFromData") var dynamicDRFromData:String=""
)
