package com.talvatec.data

/**
 * Holds one count; DraftCountModel carries these in its Draftcountlist list.
 */
data class Draftcountlist(
    val DraftCount: Int
)
