/*
 * Wraps the list of read-history entries returned for a request and extends ResponseModelCapture.
 */
package com.talvatec.data

data class ReadUserHistoryResponseModel(
        val Result: ArrayList<ReadUserHistoryResult>

) : ResponseModelCapture()
