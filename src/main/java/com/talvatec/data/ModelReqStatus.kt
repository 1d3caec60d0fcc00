/*
 * Holds one status entry for a report, read and written by Gson through the SerializedName keys.
 * Every constructor parameter has a default, so an empty object can be built and then filled
 * through the setters. The setters write the same JVM fields that Gson serializes.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ModelReqStatus(

    @SerializedName("Id") @JvmField var id: Int = 0,
    @SerializedName("ReportId") @JvmField var reportId: Int = 0,
    @SerializedName("AppUserId") @JvmField var appUserId: Int = 0,
    @SerializedName("StatusId") @JvmField var statusId: Int = 0,
    @SerializedName("StatusDateTime") @JvmField var statusDateTime: String = "",
    @SerializedName("Latitude") @JvmField var latitude: String = "",
    @SerializedName("Longitude") @JvmField var longitude: String = "",
    @SerializedName("Message") @JvmField var message: String = ""

) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setAppUserId(value: Int) {
        appUserId = value
    }

    /**
     * Read-only capitalized alias of id; no setter for id is declared here.
     */
    val Id: Int
        get() = id

    fun setLatitude(value: String) {
        latitude = value
    }

    fun setLongitude(value: String) {
        longitude = value
    }

    fun setMessage(value: String) {
        message = value
    }

    fun getReportId(): Int = reportId

    fun setReportId(value: Int) {
        reportId = value
    }

    /**
     * JvmName renames this getter because its default JVM name, getReportId, would clash with the
     * function declared above.
     */
    @get:JvmName("ReportIdGet")
    val ReportId: Int
        get() = reportId

    fun getStatusDateTime(): String = statusDateTime

    fun setStatusDateTime(value: String) {
        statusDateTime = value
    }

    fun setStatusId(value: Int) {
        statusId = value
    }
}
