package com.talvatec.data

import java.util.ArrayList

/**
 * Adds a Result list of ReadHistoryResult rows to what ResponseModelCapture carries.
 */
data class ReadHistoryResponseModel(
    @JvmField val Result: ArrayList<ReadHistoryResult>
) : ResponseModelCapture() {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getResult(): ArrayList<ReadHistoryResult> = Result
}
