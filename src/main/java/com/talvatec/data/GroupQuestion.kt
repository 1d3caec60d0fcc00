/*
 * Describes one question group, with count, position, name and number, plus its questions;
 * Condition and lstQuestions stay untyped.
 */
package com.talvatec.data

data class GroupQuestion(
    val Condition: List<Any>,
    val IsRepetitive: Boolean = false,
    val Position: Int = 0,
    val QuestionGroupCount: Int = 0,
    val QuestionGroupName: String = "",
    val QuestionGroupNo: Int = 0,
    val lstQuestions: Any,
    val lstQuestionsWithGroup: List<LstQuestionsWithGroup>,
)
