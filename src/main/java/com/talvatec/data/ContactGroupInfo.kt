/*
 * Carries one question's title, type id and detail text for a contact group entry.
 */
package com.talvatec.data

data class ContactGroupInfo(
    val Detail: String,
    val QuestionId: Int,
    val QuestionTitle: String,
    val QuestionTypeId: Int
)
