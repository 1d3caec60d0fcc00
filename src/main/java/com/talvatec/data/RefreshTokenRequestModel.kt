package com.talvatec.data

import app.util.AppConstants

/**
 * Mutable fields default to empty strings, except DeviceType, which defaults to
 * AppConstants.DEVICE_TYPE.
 */
data class RefreshTokenRequestModel(
        var Access_Token: String = "",
        var Refresh_Token: String = "",
        var IMEID: String = "",
        var DeviceType: String = AppConstants.DEVICE_TYPE,
        var TokenId: String = ""
)
