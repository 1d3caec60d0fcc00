/*
 * Holds the JSON body for resolving an unresolved report, each field written by Gson under its
 * capitalized key; the set functions and IsOut give Java callers setters over the same six fields.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ResolveUnresolvedRequestModel
(
    @SerializedName("ReportId") @JvmField var reportId : Int =0,
    @SerializedName("AnswerStatus") @JvmField var answerStatus: String = "",
    @SerializedName("AppUserId") @JvmField var appUserId: Int = 0,
    @SerializedName("IsOut") var isOut: Boolean = false,
    @SerializedName("Latitude") @JvmField var latitude: String = "",
    @SerializedName("Longitude") @JvmField var longitude: String = "",
    ) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setAnswerStatus(value: String) {
        answerStatus = value
    }

    fun setAppUserId(value: Int) {
        appUserId = value
    }

    fun setIsOut(value: Boolean) {
        isOut = value
    }

    // The renamed setter avoids a JVM signature clash with setIsOut above, and IsOut has no
    // backing field, so Gson adds no seventh key.
    @set:JvmName("IsOutSet")
    var IsOut: Boolean
        get() = isOut
        set(value) {
            isOut = value
        }

    fun setLatitude(value: String) {
        latitude = value
    }

    fun setLongitude(value: String) {
        longitude = value
    }

    fun setReportId(value: Int) {
        reportId = value
    }
}
