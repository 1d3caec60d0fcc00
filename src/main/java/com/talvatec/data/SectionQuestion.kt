package com.talvatec.data

import app.util.AppUtils
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * lstRepetitiveQuestions and QuestionGroupName are typed Any, so readers must cast them; their
 * defaults are plain Any() objects, never null.
 */
data class SectionQuestion(
    var IsRepetitive: Boolean = false,
    var IsRepetitiveGroupId: Int = 0,
    @JvmField var IsSection: Boolean = false,
    @JvmField var lstQuestions: ArrayList<QuestionModel> = ArrayList(),
    var lstRepetitiveQuestions: Any = Any(),
    @SerializedName("NoofQuestionFail") var noofQuestionFail: Int = 0,
    @SerializedName("Position") var position: Int = 0,
    var QuestionGroupName: Any = Any(),
    @SerializedName("SectionName") var sectionName: String = "",
    @SerializedName("SectionNo") var sectionNo: Int = 0,
    var ChildPosition: Int = 0,
    var SectionPI : Int = 0){

    // Percentage text for the section; negative values show as "0 %"
    fun setSectionPI(): String { if (SectionPI >= 0)
        // Zero still goes through formatRoundedPercent.
        return  (AppUtils.formatRoundedPercent(SectionPI.toString()))
    else
        return "0" + " %" }

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setIsSection(value: Boolean) {
        IsSection = value
    }

    val LstQuestions: ArrayList<QuestionModel>
        get() = lstQuestions
}
