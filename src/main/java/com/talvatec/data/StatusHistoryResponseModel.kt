package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Answer of the status-history request: status 1 means success; outData then holds the status
 * history list (GetStatusHistoryList) and the feedback rows (OutData) of the report.
 */
data class StatusHistoryResponseModel(
    @SerializedName("Status") var status: Int = 0,
    @SerializedName("OutData") var outData: MainModel? = null
)
