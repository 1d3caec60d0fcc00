/*
 * Request body pairing an app user id with an activity order kept as a raw Gson JsonArray.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonArray

data class SetActivitySequenceRequestModel(
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("ActivitySequence") var activitySequence: JsonArray? = null
)
