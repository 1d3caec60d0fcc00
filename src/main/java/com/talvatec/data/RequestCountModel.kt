/*
 * Carries its own error code, error text and status, plus the InOutRespondCount list read from the
 * JSON key InOutRespondCountList.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class RequestCountModel(
        val ErrorCode: Int,
        val ErrorText: String,
        @SerializedName("Status") val status: String,
        @SerializedName("InOutRespondCountList") val inOutRespondCountList: List<InOutRespondCount>
)
