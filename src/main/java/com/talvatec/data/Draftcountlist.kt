/*
 * One entry of a draft count list, read from the JSON key "DraftCount".
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class Draftcountlist(
    @SerializedName("DraftCount") val draftCount: Int
)
