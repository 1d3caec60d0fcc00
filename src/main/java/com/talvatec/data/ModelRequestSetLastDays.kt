/*
 * Gson request pairing a user id with a raw, nullable JSON array of last-days entries.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonArray

data class ModelRequestSetLastDays(
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("ActivityLastDays") var activityLastDays: JsonArray? = null,
)
