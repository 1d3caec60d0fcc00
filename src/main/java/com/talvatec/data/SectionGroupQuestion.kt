/*
 * Holds one question group of a section as Gson reads it, with questions held in three separate
 * lists: lstQuestions_2, lstQuestionsGroup and questions. Every parameter has a default, so a
 * no-argument constructor exists and keys missing from the JSON keep their defaults. The body adds
 * Java accessor names for the fields, and only GroupId's getter needs @JvmName, because
 * getGroupId() is declared.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * A group of questions inside a section of a form, with its repetition settings and conditions.
 */
data class SectionGroupQuestion(
    @SerializedName("Condition") @JvmField var condition: ArrayList<ConditionModel> = ArrayList(),
    @SerializedName("IsDefaultRepetitiveBoxDisplay") @JvmField var isDefaultRepetitiveBoxDisplay: Boolean = false,
    @SerializedName("GroupBoxId") @JvmField var groupBoxId: Int = 0,
    @SerializedName("GroupId") @JvmField var groupId: Int = 0,
    @SerializedName("GroupName") @JvmField var groupName: String = "",
    @SerializedName("IsRepetitive") var isRepetitive: Boolean = false,
    @SerializedName("lstQuestions_2") var lstQuestions_2: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("LstQuestionsGroup") var lstQuestionsGroup: ArrayList<QuestionModel> = ArrayList(),
    @SerializedName("Position") @JvmField var position: Int = 0,
    @SerializedName("Questions") @JvmField var questions: ArrayList<QuestionModel> = ArrayList()
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setCondition(value: ArrayList<ConditionModel>) {
        condition = value
    }

    fun setDefaultRepetitiveBoxDisplay(value: Boolean) {
        isDefaultRepetitiveBoxDisplay = value
    }

    var GroupBoxId: Int
        get() = groupBoxId
        set(value) {
            groupBoxId = value
        }

    fun getGroupId(): Int = groupId

    fun setGroupId(value: Int) {
        groupId = value
    }

    @get:JvmName("GroupIdGet")
    val GroupId: Int
        get() = groupId

    fun setGroupName(value: String) {
        groupName = value
    }

    fun getGroupName(): String = groupName

    fun setIsRepetitive(value: Boolean) {
        isRepetitive = value
    }

    fun setPosition(value: Int) {
        position = value
    }

    fun setQuestions(value: ArrayList<QuestionModel>) {
        questions = value
    }

    /**
     * Questions returns the stored list itself, so changes made through it alter this group;
     * setQuestions likewise keeps the caller's list.
     */
    val Questions: ArrayList<QuestionModel>
        get() = questions
}
