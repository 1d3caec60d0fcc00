/*
 * Describes a group of QuestionModel form details with its id, name, repetitive count and a
 * default-display flag; every field starts empty, zero or false.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class RepetitiveDetailModel(
        @SerializedName("FormDetails") var formDetails: ArrayList<QuestionModel> = arrayListOf(),
        @SerializedName("GroupId") var groupId: Int = 0,
        var GroupName: String = "",
        @SerializedName("RepetitiveGroupCount") var repetitiveGroupCount: Int = 0,
        var isDefaultRepetitiveBoxDisplay: Boolean = false
)
