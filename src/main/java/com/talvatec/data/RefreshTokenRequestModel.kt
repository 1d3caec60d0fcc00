/*
 * Holds the access and refresh tokens plus device details for a token refresh; every field has a
 * default, the device type comes from AppConstants, and tokenId may be null.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import app.util.AppConstants

data class RefreshTokenRequestModel(
        @SerializedName("Access_Token") var access_Token: String = "",
        @SerializedName("Refresh_Token") var refresh_Token: String = "",
        var IMEID: String = "",
        @SerializedName("DeviceType") var deviceType: String = AppConstants.DEVICE_TYPE,
        @SerializedName("TokenId") var tokenId: String? = ""
)
