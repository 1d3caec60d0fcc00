package com.talvatec.data

import com.google.gson.JsonArray

/**
 * Gson JsonArray kept raw; null by default, so absent unless assigned.
 */
data class ModelRequestSetLastDays(
    var AppUserId: Int = 0,
    var ActivityLastDays: JsonArray? = null,
)
