/*
 * Pairs a contact master id with its list of contact-info questions.
 */
package com.talvatec.data

data class GroupContactDetail(
    val ContactInfo: List<QuestionModel>,
    val ContactMasterId: Int,
)
