package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * A header row of the home screen activity list.
 */
data class HeaderModel(
    @SerializedName("ActivityId") var activityId: Int = 0,
    @SerializedName("HeaderDisplayName") var headerDisplayName: String = "",
    @SerializedName("HeaderId") var headerId: Int = 0,
    @SerializedName("HeaderName") var headerName: String = ""
)
