package com.talvatec.data

import app.util.AppConstants

/**
 * Every field has a default, so it can be built with no arguments; DeviceType alone is preset.
 */
data class LoginRequestModel(
    var UserName: String = "",
    var Password: String = "",
    var Resolution: String = "",
    var AzureFlag: Boolean = false,
    var IMEID: String = "",
    var TokenId: String = "",
    var DeviceType: String = AppConstants.DEVICE_TYPE,
    var CurrentAppVersion: String = ""
)
