package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * With all defaults, the no-argument constructor gives zero IDs, empty IsOut, false.
 */
data class ModelReqRemoveFromStatistics(
    @SerializedName("ReportId") var reportId: Int = 0,
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("IsOut") var isOut: String = "",
    @SerializedName("IsDisable") var isDisable: Boolean = false
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setIsDisable(value: Boolean) {
        isDisable = value
    }
}
