/*
 * Holds user request parameters; Gson writes each property under the capitalized JSON key named in
 * its SerializedName annotation.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Establishment ids travel as one string; each field defaults to zero, empty or false.
 */
data class EstablishmentUserRequestModel(
    @SerializedName("AppUserId") var appUserId: Int = 0,
    @SerializedName("Search") var search: String = "",
    @SerializedName("Page") var page: Int = 0,
    @SerializedName("EstablishmentIds") var establishmentIds: String = "",
    @SerializedName("IsForTransfer") var isForTransfer: Boolean = false,
    @SerializedName("ActivityId") var activityId: Int = 0

)
