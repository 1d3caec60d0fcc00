package com.talvatec.data

/**
 * Paging and sort fields default to zero or empty until set.
 */
data class EditHistoryRequestModel(
    var  ReportId : Int = 0,
    var SearchText : String = "",
    var SortExpression  : String = "",
    var SortOrder : String = "",
    var Page: Int = 0,
     var Rows : Int = 0
)
