package com.talvatec.data

/**
 * IsOut defaults to false, so omitting it gives the non-out form.
 */
data class ModelRequestActionList(
    @JvmField var AppUserId: Int = 0,
    @JvmField var IsOut: Boolean = false,
    @JvmField var ModuleId: Int = 0,
    @JvmField var ReportId: Int = 0,
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setAppUserId(value: Int) {
        AppUserId = value
    }

    fun setIsOut(value: Boolean) {
        IsOut = value
    }

    fun setModuleId(value: Int) {
        ModuleId = value
    }

    fun setReportId(value: Int) {
        ReportId = value
    }
}
