package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Pairs a question id with its name, and both values are required.
 */
data class SortByQuestions (
    @SerializedName("QuestionId") val questionId: Int,
    @SerializedName("QuestionName") val questionName: String
)
