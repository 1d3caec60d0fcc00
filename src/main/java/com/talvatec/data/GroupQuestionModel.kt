package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * A group of questions inside a form (a repetitive box when isRepetitive is set), with the
 * conditions that show it and the questions it holds.
 */
data class GroupQuestionModel(
    @SerializedName("Condition") var condition: ArrayList<ConditionModel> = ArrayList(),
    @SerializedName("IsDefaultRepetitiveBoxDisplay") @JvmField var isDefaultRepetitiveBoxDisplay: Boolean = false,
    @SerializedName("GroupBoxId") @JvmField var groupBoxId: Int = 0,
    @SerializedName("GroupId") @JvmField var groupId: Int = 0,
    @SerializedName("GroupName") var groupName: String = "",
    @SerializedName("IsRepetitive") var IsRepetitive: Boolean = false,
    @SerializedName("LstQuestions") var lstQuestions: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("LstQuestionsWithGroup") var lstQuestionsWithGroup: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("Position") var position: Int = 0,
    @SerializedName("Questions") @JvmField var questions: ArrayList<QuestionModel> = ArrayList()
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    var defaultRepetitiveBoxDisplay: Boolean
        get() = isDefaultRepetitiveBoxDisplay
        set(value) {
            isDefaultRepetitiveBoxDisplay = value
        }

    var GroupBoxId: Int
        get() = groupBoxId
        set(value) {
            groupBoxId = value
        }

    val GroupId: Int
        get() = groupId

    val Questions: ArrayList<QuestionModel>
        get() = questions
}
