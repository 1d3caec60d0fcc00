package com.talvatec.data

/**
 * Message is nullable yet starts empty, while Status and Result start null.
 */
data class UtilityApiResponseModel(
    var Status: String? = null,
    var StatusCode: Int = 0,
    var Message: String? = "",
    @JvmField var Result: String? = null
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setResult(value: String?) {
        Result = value
    }

    fun getResult(): String? = Result
}
