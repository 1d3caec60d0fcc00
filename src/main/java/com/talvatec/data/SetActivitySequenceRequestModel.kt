package com.talvatec.data

import com.google.gson.JsonArray

/**
 * Without arguments, AppUserId is zero and ActivitySequence stays null until assigned.
 */
data class SetActivitySequenceRequestModel(
    var AppUserId: Int = 0,
    var ActivitySequence: JsonArray? = null
)
