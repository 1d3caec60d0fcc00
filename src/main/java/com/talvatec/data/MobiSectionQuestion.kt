package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * A section of a mobi form: its number, name, conditions and questions.
 */
data class MobiSectionQuestion(
    @SerializedName("Condition") var condition: ArrayList<ConditionModel> = ArrayList(),
    @SerializedName("IsDefaultRepetitiveBoxDisplay") var isDefaultRepetitiveBoxDisplay: Boolean = false,
    @SerializedName("IsSection") var isSection: Boolean = false,
    @SerializedName("Position") var position: Int = 0,
    @SerializedName("Questions") var questions: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("SectionName") var sectionName: String = "",
    @SerializedName("SectionNo") var sectionNo: Int = 0
)
