/*
 * One read-history row; readOn is filled from the JSON key ReadOn.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ReadHistoryResult(
    val Id: Int,
    val Name: String,
    @SerializedName("ReadOn") val readOn: String,
    val TotalCount: Int
){
    fun getCount(): String {
        // Gives the total in parentheses, e.g. 7 becomes "(7)".
        return if(TotalCount in 0..9) "(${TotalCount})" else "(${TotalCount})"
    }
}
