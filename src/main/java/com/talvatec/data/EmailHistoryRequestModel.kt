package com.talvatec.data

/**
 * Every field defaults to zero, empty text or false, so an unset Page or Rows stays 0.
 */
data class EmailHistoryRequestModel(
        var FromDate: String ="",
        var Page: Int = 0,
        var ReportId: Int = 0,
        var Rows: Int = 0,
        var SearchText: String = "",
        var SortExpression: String = "",
        var SortOrder: String = "",
        var ToDate: String = "",
    var IsFromMobile: Boolean = false,
    var IsOut: Boolean = false
)
