/*
 * Holds the login fields that Gson turns into JSON, each under the capitalized key named in its
 * SerializedName annotation. Callers may build it with named arguments or fill it through the
 * setters in any order, since every field has a default.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import app.util.AppConstants

data class LoginRequestModel(
    @SerializedName("UserName") @JvmField var userName: String = "",
    @SerializedName("Password") @JvmField var password: String = "",
    @SerializedName("Resolution") @JvmField var resolution: String = "",
    @SerializedName("AzureFlag") @JvmField var azureFlag: Boolean = false,
    @JvmField var IMEID: String = "",
    @SerializedName("TokenId") @JvmField var tokenId: String = "",
    @SerializedName("DeviceType") @JvmField var deviceType: String = AppConstants.DEVICE_TYPE,
    @SerializedName("CurrentAppVersion") @JvmField var currentAppVersion: String = ""
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setAzureFlag(value: Boolean) {
        azureFlag = value
    }

    fun setCurrentAppVersion(value: String) {
        currentAppVersion = value
    }

    fun setDeviceType(value: String) {
        deviceType = value
    }

    fun setIMEID(value: String) {
        IMEID = value
    }

    fun setPassword(value: String) {
        password = value
    }

    fun setResolution(value: String) {
        resolution = value
    }

    fun setTokenId(value: String) {
        tokenId = value
    }

    fun setUserName(value: String) {
        userName = value
    }
}
