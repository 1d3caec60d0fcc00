package com.talvatec.data

/**
 * Result is a non-null list of UserResult entries, inherited from ResponseModelCapture.
 */
data class ReportIdWiseUserModelResponse(
        val Result: ArrayList<UserResult>
) : ResponseModelCapture()
