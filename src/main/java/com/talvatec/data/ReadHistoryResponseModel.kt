package com.talvatec.data

import java.util.ArrayList

/**
 * Adds a Result list of ReadHistoryResult rows to what ResponseModelCapture carries.
 */
data class ReadHistoryResponseModel(
    val Result: ArrayList<ReadHistoryResult>
) : ResponseModelCapture()
