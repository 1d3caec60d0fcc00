/*
 * Links a user id to device details, a token id and an app version, for Gson serialization.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Only currentAppVersion may be null, and it defaults to null.
 */
data class UserTokenDetailRequestModel(
    @SerializedName("AppUserId") var appUserId: Int = 0,
    var IMEID: String = "",
    @SerializedName("TokenId") var tokenId: String = "",
    @SerializedName("DeviceType") var deviceType: String = "",
    @SerializedName("CurrentAppVersion") var currentAppVersion: String? = null
)
