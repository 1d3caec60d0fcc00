/*
 * Holds one question's id, title, type id and detail text, each defaulted.
 */
package com.talvatec.data

data class LstContactGroupInfo(
    var Detail: String = "",
    var QuestionId: Int = 0,
    var QuestionTitle: String= "",
    var QuestionTypeId: Int= 0
)
