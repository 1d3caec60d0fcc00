package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var with a default, so this can be built with no arguments and filled in
 * afterwards.
 */
data class MobiFormRequestModel(
    @SerializedName("AppUserId") var appUserId:Int=0,
    @SerializedName("ActivityId") @JvmField var activityId:Int=0,
    @SerializedName("GroupId") var groupId:Int=0,
    @SerializedName("LastUpdateDate") var lastUpdateDate:String="",
    @JvmField var IsTellUsSubmitted:Boolean=false,
    @JvmField var EstablishmentId:String=""
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    val ActivityId: Int
        get() = activityId

    fun setEstablishmentId(value: String) {
        EstablishmentId = value
    }

    fun setIsTellUsSubmitted(value: Boolean) {
        IsTellUsSubmitted = value
    }
}
