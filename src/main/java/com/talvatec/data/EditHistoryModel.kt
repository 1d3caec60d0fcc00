/*
 * One edit-history entry where every string field defaults to empty and TempPagerId defaults to 0.
 */
package com.talvatec.data

data class EditHistoryModel(
       var EditedBy : String = "",
        var QuestionTitle: String= "",
        var PerviousDetail:  String = "",
        var EditedDetail : String = "",
        var CreatedOn: String = ""  ,
        var TempPagerId :    Int = 0
)
