package com.talvatec.data

/**
 * With all defaults, the no-argument constructor gives zero IDs, empty IsOut, false.
 */
data class ModelReqRemoveFromStatistics(
    var ReportId: Int = 0,
    var AppUserId: Int = 0,
    var IsOut: String = "",
    var IsDisable: Boolean = false
)
