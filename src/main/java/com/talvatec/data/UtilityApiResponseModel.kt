package com.talvatec.data

/**
 * Message is nullable yet starts empty, while Status and Result start null.
 */
data class UtilityApiResponseModel(
    var Status: String? = null,
    var StatusCode: Int = 0,
    var Message: String? = "",
    var Result: String? = null
)
