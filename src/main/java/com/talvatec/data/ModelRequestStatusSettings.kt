package com.talvatec.data

import com.google.gson.JsonArray

/**
 * Settings are passed as an untyped JsonArray; null until a caller sets it.
 */
data class ModelRequestStatusSettings(
    var AppUserId: Int = 0,
    var ActivityStatusSettings: JsonArray? = null,
)
