/*
 * Holds the values of one form submission: user, capture time, location, activity, establishment
 * and contact ids, flags, rule and date strings, and form data as strings. Every field starts at
 * zero, false or an empty string, and callers fill it through the constructor or the set functions
 * below, which hold no logic of their own.
 */
package com.talvatec.data

// API Request Structure for Submit
data class SetFormRequestModel(
    @JvmField var AppUserId: Int = 0,
    @JvmField var MobCaptureDate: String = "",
    @JvmField var ActivityId: Int = 0,
    @JvmField var SeenClientId: Int = 0,
    @JvmField var Latitude: String = "",
    @JvmField var Longitude: String = "",
    @JvmField var EstablishmentId: Int = 0,
    @JvmField var ContactMasterId: Int = 0,
    @JvmField var IsContactGroup: Boolean = false,
    @JvmField var IsSubmitAndNotify: Boolean = false,
    @JvmField var RemovedContactId: String = "",
    @JvmField var RRules: String = "",
    @JvmField var StartDate: String = "",
    @JvmField var EndDate: String = "",
    @JvmField var ReportId: Int = 0,
    @JvmField var FormData: String = "",
    @JvmField var RepeatedFormData: String = "",
    @JvmField var AttachmentFormData: String = "",
    @JvmField var Platform: String = "",
    @JvmField var SaveDraftEntry: Boolean = false,
    var CopyReferenceId: Int = 0
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setActivityId(value: Int) {
        ActivityId = value
    }

    fun setAppUserId(value: Int) {
        AppUserId = value
    }

    fun setAttachmentFormData(value: String) {
        AttachmentFormData = value
    }

    fun setContactMasterId(value: Int) {
        ContactMasterId = value
    }

    fun setEndDate(value: String) {
        EndDate = value
    }

    fun setEstablishmentId(value: Int) {
        EstablishmentId = value
    }

    fun setFormData(value: String) {
        FormData = value
    }

    fun setIsContactGroup(value: Boolean) {
        IsContactGroup = value
    }

    fun setIsSubmitAndNotify(value: Boolean) {
        IsSubmitAndNotify = value
    }

    fun setLatitude(value: String) {
        Latitude = value
    }

    fun setLongitude(value: String) {
        Longitude = value
    }

    /**
     * The capture date is also a plain string, kept exactly as given.
     */
    fun setMobCaptureDate(value: String) {
        MobCaptureDate = value
    }

    fun setPlatform(value: String) {
        Platform = value
    }

    fun setRemovedContactId(value: String) {
        RemovedContactId = value
    }

    fun setRepeatedFormData(value: String) {
        RepeatedFormData = value
    }

    fun setReportId(value: Int) {
        ReportId = value
    }

    /**
     * RRules is stored exactly as passed, with no parsing or check here.
     */
    fun setRRules(value: String) {
        RRules = value
    }

    fun setSaveDraftEntry(value: Boolean) {
        SaveDraftEntry = value
    }

    fun setSeenClientId(value: Int) {
        SeenClientId = value
    }

    /**
     * StartDate and EndDate are free strings; nothing here checks their format or that one comes
     * before the other.
     */
    fun setStartDate(value: String) {
        StartDate = value
    }
}
