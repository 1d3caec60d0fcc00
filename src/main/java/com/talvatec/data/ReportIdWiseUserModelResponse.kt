/*
 * Wraps the UserResult list read from the JSON key Result.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ReportIdWiseUserModelResponse(
        @SerializedName("Result") val result: ArrayList<UserResult>
) : ResponseModelCapture()
