package com.talvatec.data

import app.util.AppUtils
import java.util.ArrayList

/**
 * lstRepetitiveQuestions and QuestionGroupName are typed Any, so readers must cast them; their
 * defaults are plain Any() objects, never null.
 */
data class SectionQuestion(
    var IsRepetitive: Boolean = false,
    var IsRepetitiveGroupId: Int = 0,
    var IsSection: Boolean = false,
    var lstQuestions: ArrayList<QuestionModel> = ArrayList(),
    var lstRepetitiveQuestions: Any = Any(),
    var NoofQuestionFail: Int = 0,
    var Position: Int = 0,
    var QuestionGroupName: Any = Any(),
    var SectionName: String = "",
    var SectionNo: Int = 0,
    var ChildPosition: Int = 0,
    var SectionPI : Int = 0){

    // Percentage text for the section; negative values show as "0 %"
    fun setSectionPI(): String { if (SectionPI >= 0)
        // Zero still goes through formatRoundedPercent.
        return  (AppUtils.formatRoundedPercent(SectionPI.toString()))
    else
        return "0" + " %" }

}
