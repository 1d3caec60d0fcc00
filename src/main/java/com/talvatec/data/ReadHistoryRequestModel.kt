/*
 * Carries the filters for a read-history query: users, date range, report, search text and sort.
 */
package com.talvatec.data

data class ReadHistoryRequestModel(
    val AppUserIds: String,
    val FromDate: String,
    val ReportId: Int,
    val SearchText: String,
    val SortExpression: String,
    val SortOrder: String,
    val ToDate: String,
    val IsOut: Boolean
)
