package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Ids default to zero and IsMobile to false until callers set them.
 */
data class DraftModel(
    @SerializedName("AppUserId") @JvmField var appUserId : Int = 0,
     @JvmField var IsMobile : Boolean = false,
     @SerializedName("ActivityId") @JvmField var activityId :Int=  0,
     @JvmField var ReportId  : Int = 0
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setActivityId(value: Int) {
        activityId = value
    }

    fun setAppUserId(value: Int) {
        appUserId = value
    }

    fun setIsMobile(value: Boolean) {
        IsMobile = value
    }

    fun setReportId(value: Int) {
        ReportId = value
    }
}
