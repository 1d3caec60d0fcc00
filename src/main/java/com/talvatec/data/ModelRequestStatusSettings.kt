/*
 * Gson request pairing a user id with a raw, nullable JSON array of activity status settings.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonArray

data class ModelRequestStatusSettings(
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("ActivityStatusSettings") var activityStatusSettings: JsonArray? = null,
)
