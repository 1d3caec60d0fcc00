package com.talvatec.data

/**
 * Every field has a default, so an empty request can be filled later.
 */
data class ModelReqFlag(
    var Id: String = "",
    var Type: String = "",
    var NotificationId: String = "",
    var ActivityType: Int = 0
)
