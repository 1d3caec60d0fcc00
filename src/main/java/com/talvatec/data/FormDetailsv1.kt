/*
 * Holds one question entry with its group, position, repetition and signature settings and a
 * nested GroupQuestions list. Many fields are typed Any, so readers must check or cast them before
 * use.
 */
package com.talvatec.data

/**
 * Every Any-typed field and GroupQuestions must be supplied, while the Boolean, Int and String
 * fields have defaults.
 */
data class FormDetailsv1(
    val CaptureDate: Any,
    val ChildPosition: Any,
    val Detail: Any,
    val GroupQuestions: List<GroupQuestion>,
    val ImageAlign: Any,
    val ImageHeight: Any,
    val ImageWidth: Any,
    val IsRepetitive: Boolean = false,
    val IsRepetitiveGroupId: Int = 0,
    val IsRepetitiveGroupName: String = "",
    val IsSignature: Boolean = false,
    val Position: Int = 0,
    val QuestionGroupCount: Int = 0,
    val QuestionId: Int = 0,
    val QuestionTitle: Any,
    val QuestionTypeId: Int = 0,
    val QuestionsGroupName: Any,
    val QuestionsGroupNo: Int = 0,
    val ShortName : Any,
    val ThumbnailUrl: Any,
    val URL: Any
)
