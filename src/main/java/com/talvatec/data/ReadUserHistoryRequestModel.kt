/*
 * Holds the user, report, date range and out flag for a read-history request, all as strings.
 */
package com.talvatec.data

data class ReadUserHistoryRequestModel(
        val AppUserId: String,
        val FromDate: String,
        val ReportId: String,
        val ToDate: String,
        val isOut: String
)
