/*
 * Holds a report status update whose Gson keys name each JSON property; unset values default to
 * IsOut true, ReportId 0, IsOffline 1 and the shared default status.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import org.jetbrains.annotations.NotNull
import app.util.AppConstants

data class ObjUpdateFormStatu(@NotNull @SerializedName("IsOut") var IsOut: Boolean=true
                              ,@NotNull @SerializedName("R_ReportId")@JvmField var ReportId: Int=0
                              ,@NotNull @SerializedName("Status") @JvmField var Status: String= AppConstants.defaultStatus
                              ,@NotNull @SerializedName("IsOffline") @JvmField var IsOffline:Int=1
                              ,@NotNull @SerializedName("ResolveStatusChangeTime") var ResolveStatusChangeTime:String=""
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getIsOffline(): Int = IsOffline

    fun getReportId(): Int = ReportId

    fun getStatus(): String = Status
}
