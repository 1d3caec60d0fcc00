/*
 * Holds one email history entry for Gson: the Event and TempPagerId keys map to lowercase
 * properties, and every other key matches its property name.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class EmailHistoryModel(
    var Email: String = "",
    @SerializedName("Event") var event: String = "",
    var Name: String = "",
    var RefID: Int = 0,
    var RowNum: Int = 0,
    var TimeStampDate: String = "",
    var dDate: String = "",
    var rDate: String = "",
       var IsLoading: Boolean = true,
    @SerializedName("TempPagerId") var tempPagerId: Int = 0
)
