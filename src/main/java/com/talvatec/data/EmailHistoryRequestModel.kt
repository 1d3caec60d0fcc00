/*
 * Carries the paging, sorting, search and date-range filters for an email history request; Gson
 * writes the annotated properties under their capitalised keys, and the rest under their own
 * names.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class EmailHistoryRequestModel(
        var FromDate: String ="",
        @SerializedName("Page") var page: Int = 0,
        @SerializedName("ReportId") var reportId: Int = 0,
        @SerializedName("Rows") var rows: Int = 0,
        @SerializedName("SearchText") var searchText: String = "",
        var SortExpression: String = "",
        var SortOrder: String = "",
        var ToDate: String = "",
    @SerializedName("IsFromMobile") var isFromMobile: Boolean = false,
    @SerializedName("IsOut") var isOut: Boolean = false
)
