package com.talvatec.data

/**
 * Neither field has a default, so both QuestionId and QuestionName must be supplied.
 */
data class SortByQuestions (
    val QuestionId: Int,
    val QuestionName: String
)
