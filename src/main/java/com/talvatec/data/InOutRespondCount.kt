package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * In, out and response counts of one activity.
 */
data class InOutRespondCount(
    @SerializedName("ActivityId") var activityId: Int = 0,
    @SerializedName("InCount") var inCount: Int = 0,
    @SerializedName("OutCount") var outCount: Int = 0,
    @SerializedName("ResponseCount") var responseCount: Int = 0
)
