/*
 * Response holding a list of draft counts with an error code, error text and status string.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class DraftCountModel(
    @SerializedName("Draftcountlist") val draftcountlist: List<Draftcountlist>,
    val ErrorCode: Int,
    val ErrorText: String,
    @SerializedName("Status") val status: String
)
