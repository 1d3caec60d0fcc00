/*
 * Request for a report's edit history with nullable search text, a sort field and order, and page
 * and row counts, each written by Gson under a capitalized key.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class EditHistoryRequestModel(
    @SerializedName("ReportId") var reportId : Int = 0,
    @SerializedName("SearchText") var searchText : String? = "",
    @SerializedName("SortExpression") var sortExpression  : String = "",
    @SerializedName("SortOrder") var sortOrder : String = "",
    @SerializedName("Page") var page: Int = 0,
     @SerializedName("Rows") var rows : Int = 0
)
