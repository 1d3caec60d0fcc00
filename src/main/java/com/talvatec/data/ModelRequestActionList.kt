package com.talvatec.data

/**
 * IsOut defaults to false, so omitting it gives the non-out form.
 */
data class ModelRequestActionList(
    var AppUserId: Int = 0,
    var IsOut: Boolean = false,
    var ModuleId: Int = 0,
    var ReportId: Int = 0,
)
