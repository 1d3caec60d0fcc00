package com.talvatec.data

/**
 * CurrentAppVersion alone is nullable and starts null, unlike the other strings.
 */
data class UserTokenDetailRequestModel(
    var AppUserId: Int = 0,
    var IMEID: String = "",
    var TokenId: String = "",
    var DeviceType: String = "",
    var CurrentAppVersion: String? = null
)
