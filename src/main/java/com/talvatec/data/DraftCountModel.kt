package com.talvatec.data

/**
 * No defaults here: every field must be supplied at construction.
 */
data class DraftCountModel(
    val Draftcountlist: List<Draftcountlist>,
    val ErrorCode: Int,
    val ErrorText: String,
    val Status: String
)
