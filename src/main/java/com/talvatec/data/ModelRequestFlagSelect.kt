package com.talvatec.data

/**
 * Each instance gets its own new empty Type list, never shared.
 */
data class ModelRequestFlagSelect(
    var Type: ArrayList<ModelReqFlag> = ArrayList(),
    var AppUserId: Int = 0,
    var IsFlag: Boolean = false,
)
